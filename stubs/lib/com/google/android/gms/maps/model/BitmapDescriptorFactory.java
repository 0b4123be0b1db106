/*
 * Small stand-in for the maps library class
 * com.google.android.gms.maps.model.BitmapDescriptorFactory, written from this app's callers.
 */
package com.google.android.gms.maps.model;

/**
 * Creates marker images.
 */
public class BitmapDescriptorFactory {

	/** Returns an image that keeps the drawable resource id. */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
