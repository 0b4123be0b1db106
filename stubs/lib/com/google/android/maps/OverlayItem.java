/*
 * Small stand-in for the maps library class com.google.android.maps.OverlayItem, written from this
 * app's callers.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * One marked point of an ItemizedOverlay, with a title, a snippet and its marker drawable.
 */
public class OverlayItem {

	private GeoPoint point;
	private String title;
	private String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
