/*
 * Contract for a list row that renders itself into an untyped object, supplies its filter text and
 * says whether it opens, plus shared text sizes and paddings.
 */
package com.vellaro.interfaces.ui.components;

import android.graphics.Rect;

public interface IListItem {
	
	public final static int textSize_resource = 14;
	public final static int textSize_date = 14;
	public final static int textSize_reference = 12;
	public final static int textSize_gross = 16;
	public final static int textSize_nett = 12;
	public final static int textSize_header = 14;

	public final static Rect paddingHeader = new Rect(10,5,10,5);
	public final static Rect paddingItems = new Rect(0,0,10,0);

	/**
	 * Takes a possibly reusable object and returns the rendered result, both untyped.
	 */
	public Object renderItem(Object recycle);
	
	public String getFilterString();
	
	public boolean isOpenable();
}
