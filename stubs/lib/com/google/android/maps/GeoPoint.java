/*
 * Small stand-in for the maps library class com.google.android.maps.GeoPoint, written from this app's
 * callers.
 */
package com.google.android.maps;

/**
 * A map position in microdegrees (degrees * 1E6).
 */
public class GeoPoint {

	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
