/*
 * Small stand-in for the maps library class com.google.android.gms.maps.CameraUpdate, written from
 * this app's callers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: the position to centre on and the zoom level.
 */
public class CameraUpdate {

	LatLng target;
	float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
