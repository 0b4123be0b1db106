/*
 * Small stand-in for the maps library class com.google.android.maps.MapActivity, written from this
 * app's callers.
 */
package com.google.android.maps;

import android.app.Activity;

/**
 * An activity that shows a MapView.
 */
public abstract class MapActivity extends Activity {

	/** Whether the map shows route information. */
	protected abstract boolean isRouteDisplayed();
}
