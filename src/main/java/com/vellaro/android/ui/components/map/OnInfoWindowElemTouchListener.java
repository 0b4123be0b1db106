package com.vellaro.android.ui.components.map;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a view inside a marker's info window (the touches come from
 * MapWrapperLayout). It shows the pressed state while a finger is down on the view, and confirms a
 * click when the finger is lifted inside it.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {

	private final View view;
	private Marker marker;
	private boolean pressed = false;

	public OnInfoWindowElemTouchListener(View view) {
		this.view = view;
	}

	/**
	 * The marker whose info window holds the view now.
	 */
	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
				&& event.getY() >= 0 && event.getY() <= view.getHeight();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(inside);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!inside) {
					setPressed(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				boolean click = pressed && inside;
				setPressed(false);
				if (click) {
					onClickConfirmed(view, marker);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				break;
		}
		// The view still gets the event.
		return false;
	}

	/**
	 * The info window is a picture of its view, so it is shown again to make the new pressed state
	 * visible.
	 */
	private void setPressed(boolean pressed) {
		if (this.pressed != pressed) {
			this.pressed = pressed;
			view.setPressed(pressed);
			if (marker != null) {
				marker.showInfoWindow();
			}
		}
	}

	/**
	 * Called when the view is clicked; marker is the one whose info window holds it.
	 */
	protected abstract void onClickConfirmed(View v, Marker marker);
}
