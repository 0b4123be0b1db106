/*
 * Holds the arguments for a list page until createPage turns them into an AMListViewPage. setData
 * must be called first, because the fields start null and the page constructor loops over items.
 */
package com.vellaro.android.ui.components.workspaces;

import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.workspaces.IListViewPage;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;

public class AMListViewPageProxy extends AMBasePageProxy implements IListViewPage {

	private String title;
	private WorkspaceListItemConfig itemConfig;
	private CustomListItem[] items;
	private int itemType;
	
	public AMScrollablePage createPage(AMWorkspaceRecordActivity context) {
		return new AMListViewPage(context, title, itemConfig, items, itemType);
	}

	/**
	 * Keeps the references as given, so later changes to the array show up in any page created
	 * afterwards.
	 */
	public void setData(String title, WorkspaceListItemConfig itemConfig,
			CustomListItem[] items, int itemType) {
		this.title = title;
		this.itemConfig = itemConfig;
		this.items = items;
		this.itemType = itemType;
	}

}
