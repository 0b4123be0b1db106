/*
 * Base for page proxies: each subclass keeps the data for one page and builds the matching
 * scrollable page view when asked.
 */
package com.vellaro.android.ui.components.workspaces;

import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.interfaces.ui.components.workspaces.IScrollablePage;

public abstract class AMBasePageProxy implements IScrollablePage {

	public abstract AMScrollablePage createPage(AMWorkspaceRecordActivity context);
	
}
