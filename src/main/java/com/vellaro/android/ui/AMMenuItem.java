package com.vellaro.android.ui;

/**
 * An options menu entry: the title shown, and the action run when it is chosen.
 */
public abstract class AMMenuItem {
	private String title;

	public AMMenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public abstract void run();
}
