/*
 * Small stand-in for the maps library class com.google.android.gms.maps.Projection, written from this
 * app's callers.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Turns map points into screen pixels: the camera target sits in the middle of the map's view and
 * one degree spans 256 * 2^zoom / 360 pixels.
 */
public class Projection {

	private LatLng target;
	private double pixelsPerDegree;
	private int width;
	private int height;

	Projection(LatLng target, float zoom, int width, int height) {
		this.target = target;
		this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng point) {
		double dx = target == null ? 0 : point.longitude - target.longitude;
		double dy = target == null ? 0 : target.latitude - point.latitude;
		return new Point((int) Math.round(width / 2 + dx * pixelsPerDegree), (int) Math.round(height / 2 + dy * pixelsPerDegree));
	}
}
