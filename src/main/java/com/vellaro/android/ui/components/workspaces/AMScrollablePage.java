package com.vellaro.android.ui.components.workspaces;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A page of the AMPageScroller. Subclasses inflate their layout into it. Each page is as wide as
 * the screen, so the scroller snaps page by page.
 */
public class AMScrollablePage extends LinearLayout {

	public AMScrollablePage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getResources().getDisplayMetrics().widthPixels;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
