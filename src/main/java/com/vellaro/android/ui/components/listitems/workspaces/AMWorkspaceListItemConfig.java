/*
 * Subclasses the shared workspace list item config so that each label it creates is an
 * AMWorkspaceListLabel; the item configs passed in go straight to the parent constructor.
 */
package com.vellaro.android.ui.components.listitems.workspaces;

import com.vellaro.interfaces.ui.components.workspaces.IWorkspaceListLabel;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;

import org.obverex.WorkspaceListConfigItem;

public class AMWorkspaceListItemConfig extends WorkspaceListItemConfig {
	
	public AMWorkspaceListItemConfig(WorkspaceListConfigItem[] itemsConfig) {
		super(itemsConfig);
	}
	
	/**
	 * Called by the parent class whenever it needs a new label object. Each call returns a new
	 * AMWorkspaceListLabel with every field at its Java default.
	 */
	@Override
	protected IWorkspaceListLabel createLabel() {
		return new AMWorkspaceListLabel();
	}
}
