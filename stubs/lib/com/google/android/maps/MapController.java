/*
 * Small stand-in for the maps library class com.google.android.maps.MapController, written from this
 * app's callers.
 */
package com.google.android.maps;

/**
 * Keeps the centre and zoom level a MapView was asked to show.
 */
public class MapController {

	private GeoPoint center;
	private int zoom;

	MapController() {
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setZoom(int zoomLevel) {
		zoom = zoomLevel;
	}
}
