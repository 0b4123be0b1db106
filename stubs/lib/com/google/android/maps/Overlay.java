/*
 * Small stand-in for the maps library class com.google.android.maps.Overlay, written from this app's
 * callers.
 */
package com.google.android.maps;

/**
 * Something drawn over a MapView; listed in MapView.getOverlays().
 */
public abstract class Overlay {
}
