/*
 * Small stand-in for the maps library class com.google.android.gms.maps.CameraUpdateFactory, written
 * from this app's callers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Creates camera moves.
 */
public class CameraUpdateFactory {

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
