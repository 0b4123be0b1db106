/*
 * Keeps the values for a notes page and builds an AMNotesPage from them in createPage. setData
 * must be called first: until then the strings are null and editable is false.
 */
package com.vellaro.android.ui.components.workspaces;

import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.interfaces.ui.components.workspaces.INotesPage;

public class AMNotesPageProxy extends AMBasePageProxy implements INotesPage {

	private String title;
	private String value;
	private String pageKey;
	private boolean editable;

	public void setData(String title, String value, String pageKey, boolean editable) {
		this.title = title;
		this.value = value;
		this.pageKey = pageKey;
		this.editable = editable;
	}

	public AMScrollablePage createPage(AMWorkspaceRecordActivity context) {	
		return new AMNotesPage(context, title, value, pageKey, editable);
	}

}
