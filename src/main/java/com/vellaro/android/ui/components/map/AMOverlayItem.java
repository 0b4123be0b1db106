/*
 * Map overlay item that keeps a reference to its workspace item. The title comes from the item's
 * display text value and the snippet from the supplied distance string, which can be empty.
 */
package com.vellaro.android.ui.components.map;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

@Deprecated
public class AMOverlayItem extends OverlayItem {

	private CustomListItem item;

	public AMOverlayItem(GeoPoint point, CustomListItem item,
			String distanceString) {
		super(point, item.getValue(CustomListItem.DISPLAY_TEXT_KEY).toString(), distanceString);
		this.item = item;
	}

	public CustomListItem getItem() {
		return item;
	}

}
