/*
 * Holds the title, key and items for a read-only properties page and builds an
 * AMPropertiesReadonlyPage from them in createPage. setData must come first, because the fields
 * start null and the page loops over the items.
 */
package com.vellaro.android.ui.components.workspaces;

import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;
import com.vellaro.interfaces.ui.components.workspaces.IPropertiesReadonlyPage;

public class AMPropertiesReadonlyPageProxy extends AMBasePageProxy implements IPropertiesReadonlyPage {

	private String title;
	private String pageKey;
	private PropertyScreenItem[] items;

	public AMScrollablePage createPage(AMWorkspaceRecordActivity context) {
		return new AMPropertiesReadonlyPage(context, title, pageKey, items);
	}

	public void setData(String title, String pageKey, PropertyScreenItem[] items) {
		this.title = title;
		this.pageKey = pageKey;
		this.items = items;
	}

}
