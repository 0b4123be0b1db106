/*
 * Small stand-in for the maps library class com.google.android.gms.maps.model.LatLng, written from
 * this app's callers.
 */
package com.google.android.gms.maps.model;

/**
 * A position in degrees.
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
