/*
 * Small stand-in for the maps library class com.google.android.gms.maps.model.BitmapDescriptor,
 * written from this app's callers.
 */
package com.google.android.gms.maps.model;

/**
 * A marker image, given as a drawable resource id.
 */
public class BitmapDescriptor {

	private int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
