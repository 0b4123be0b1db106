/*
 * Builds the view for one workspace list row from a data item and the label configs. renderItem
 * inflates the row layout and adds one TextView per configured label, in config order. Each
 * TextView gets its text from the item value under the label key, with the caption in front when
 * asked, and takes its styling from the label. Filtering and whether the row can be opened are
 * passed on to the wrapped CustomListItem.
 */
package com.vellaro.android.ui.components.listitems.workspaces;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.components.workspaces.IWorkspaceListLabel;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;

public class WorkspaceListItem implements IListItem {

	private WorkspaceListItemConfig itemConfig;
	private CustomListItem item;
	private AMBaseActivity context;
	/**
	 * Set only by renderItem, so getArrow returns null until the row has been rendered once.
	 */
	private ImageButton arrow;

	public WorkspaceListItem(WorkspaceListItemConfig itemConfig,
			CustomListItem item, AMBaseActivity context) {
		this.itemConfig = itemConfig;
		this.item = item;
		this.context = context;
	}

	public CustomListItem getItem() {
		return item;
	}

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public Object renderItem(Object oldContainer) {
			// Inflates a new row layout on every call, so labels added below never pile up from
			// earlier renders.
			View container = context.getLayoutInflater().inflate(
					R.layout.list_item_workspace, null);
			this.arrow = (ImageButton) container
					.findViewById(R.id.list_item_image_btn);
			ViewGroup labelContainer = (ViewGroup) container
					.findViewById(R.id.list_item_workspace_container);
			// Adds one TextView per label config, in the order getLabelConfigs returns them, so
			// the config order is the top-to-bottom order of the lines.
			for (IWorkspaceListLabel label : itemConfig.getLabelConfigs()) {
				TextView tv = new TextView(context);
				// With the caption shown, caption and value are joined with one space. A caption
				// of "Owner" and a value of "Smith" give "Owner Smith".
				if (label.isShowLabel())
					tv.setText(TextUtils.join(" ", new String[]{label.getLabel(), item.getValue(label.getKey()).toString()}));
				else
					tv.setText(item.getValue(label.getKey()).toString());
				// TextView.setTextSize(float) reads the number in scaled pixels (sp), so a size of
				// 14 shows as 14sp.
				tv.setTextSize(label.getSize());
				tv.setTextColor(getColor(label.getColor()));
				tv.setTypeface(label.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				labelContainer.addView(tv);
			}
			return container;

	}

	// maps the configured color index to an Android color
	private int getColor(int color) {
		int actualColor;
		// Only indexes 0 to 4 have their own entry. Index 4 gives blue, and any other index, such
		// as 7 or -1, falls back to black, the same as index 3.
		switch (color) {
		case 0:
			actualColor = android.graphics.Color.WHITE;
			break;
		case 1:
			actualColor = android.graphics.Color.LTGRAY;
			break;
		case 2:
			actualColor = android.graphics.Color.DKGRAY;
			break;
		case 3:
			actualColor = android.graphics.Color.BLACK;
			break;
		case 4:
			actualColor = android.graphics.Color.BLUE;
			break;
		default:
			actualColor = android.graphics.Color.BLACK;
		}
		return actualColor;
	}

	@Override
	public String toString() {
		// Returns the filter string, so any code that prints this object gets the same text that
		// filtering matches against.
		return getFilterString();
	}
	
	@Override
	public String getFilterString() {
		return item.getFilterString();
	}
	
	@Override 
	public boolean isOpenable() {
		// A row can be opened only when the item does not report itself as not drillable.
		return !item.isNotDrillable();
	}

}
