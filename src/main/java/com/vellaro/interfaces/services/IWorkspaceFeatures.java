/*
 * Declares the actions a workspace list item offers, namely map directions, map display, email and
 * phone call, each acting on a CustomListItem.
 */
package com.vellaro.interfaces.services;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;

public interface IWorkspaceFeatures {

	public abstract void showMapDirections(CustomListItem item);

	public abstract void showOnMap(CustomListItem item,
			CustomListItem[] allItems, boolean bShowAll);

	public abstract void sendEmail(CustomListItem item);

	public abstract void phoneCall(CustomListItem item);
}
