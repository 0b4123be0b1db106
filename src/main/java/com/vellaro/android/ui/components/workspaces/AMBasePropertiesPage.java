/*
 * Shared setup for property pages: the constructor inflates the layout the subclass names into
 * this view, turns on scrollbar fading and sets the header. It then hands the items to the
 * subclass to render.
 */
package com.vellaro.android.ui.components.workspaces;

import android.app.Activity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;

public abstract class AMBasePropertiesPage extends AMScrollablePage {

	protected String pageKey;
	protected PropertyScreenItem[] items;
	protected Activity context;
	
	public AMBasePropertiesPage(Activity context, String header, String pageKey, PropertyScreenItem[] items) {
		super(context);
		this.context = context;
		this.pageKey = pageKey;
		this.items = items;
		
		// These calls run inside the superclass constructor, so subclass field initializers have
		// not run yet when getLayoutId and addItems are called. The layout must contain
		// properties_scroll and properties_header, because both lookups are used without null
		// checks.
		context.getLayoutInflater().inflate(getLayoutId(), this);
		ScrollView sv = (ScrollView) this.findViewById(R.id.properties_scroll);
		sv.setScrollbarFadingEnabled(true);
		
		TextView text = (TextView) this.findViewById(R.id.properties_header);
		text.setText(header);
		
		this.addItems(items);
	}

	public String getPageKey() {
		return pageKey;
	}

	public PropertyScreenItem[] getItems() {
		return items;
	}
	
	protected abstract int getLayoutId();
	protected abstract void addItems(PropertyScreenItem[] items);
}
