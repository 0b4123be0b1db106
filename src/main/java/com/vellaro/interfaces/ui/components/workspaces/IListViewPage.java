/*
 * Scrollable page filled in one call with a title, label config, item array and record index.
 */
package com.vellaro.interfaces.ui.components.workspaces;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;

public interface IListViewPage extends IScrollablePage {

	void setData(String pageTitle, WorkspaceListItemConfig config, CustomListItem[] items, int recIndex);

}
