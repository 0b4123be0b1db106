package com.vellaro.android.ui.components.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds the map fragment. The map shows an info window only as a picture of its view, so this
 * layout passes touches on to that view itself, moved into the view's own coordinates; its buttons
 * then react as if they were on screen. Touches the info window does not take go to the map.
 */
public class MapWrapperLayout extends RelativeLayout {

	private GoogleMap map;
	/** Distance in pixels from the marker's point up to the bottom of its info window. */
	private int bottomOffsetPixels;
	private Marker marker;
	private View infoWindow;

	public MapWrapperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * bottomOffsetPx is usually the marker icon's height, since the info window sits above it.
	 */
	public void init(GoogleMap map, int bottomOffsetPx) {
		this.map = map;
		this.bottomOffsetPixels = bottomOffsetPx;
	}

	/**
	 * The marker whose info window is shown, and the view that window was made from.
	 */
	public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
		this.marker = marker;
		this.infoWindow = infoWindow;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (map != null && marker != null && infoWindow != null && marker.isInfoWindowShown()) {
			// The window is centred above the marker's point, bottomOffsetPixels higher.
			Point point = map.getProjection().toScreenLocation(marker.getPosition());
			MotionEvent copy = MotionEvent.obtain(ev);
			copy.offsetLocation(-point.x + infoWindow.getWidth() / 2,
					-point.y + infoWindow.getHeight() + bottomOffsetPixels);
			handled = infoWindow.dispatchTouchEvent(copy);
			copy.recycle();
		}
		return handled || super.dispatchTouchEvent(ev);
	}
}
