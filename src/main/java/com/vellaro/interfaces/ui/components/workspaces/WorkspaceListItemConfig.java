/*
 * Builds one label config per input item at construction and exposes the resulting array;
 * subclasses choose the label type through createLabel.
 */
package com.vellaro.interfaces.ui.components.workspaces;

import org.obverex.WorkspaceListConfigItem;

public abstract class WorkspaceListItemConfig {
	
	/**
	 * createLabel runs inside this super constructor, before subclass fields are initialised, so
	 * implementations must not rely on them.
	 */
	public WorkspaceListItemConfig(WorkspaceListConfigItem[] items)
	{
		setLabels(items);
	}
	
	protected IWorkspaceListLabel[] labelConfigs;

	/**
	 * Returns the internal array itself, so caller edits change this config.
	 */
	public IWorkspaceListLabel[] getLabelConfigs() {
		return labelConfigs;
	}
	
	private void setLabels(WorkspaceListConfigItem[] items)
	{
		// The array length equals items.length; an empty input gives an empty array, and a null
		// input throws NullPointerException.
		labelConfigs = new IWorkspaceListLabel[items.length];
		for (int idx = 0; idx < items.length; idx++)
		{
			WorkspaceListConfigItem item = items[idx];
			
			labelConfigs[idx] = createLabel();
			labelConfigs[idx].setKey(item.getKey());
			labelConfigs[idx].setLabel(item.getLabel());
			labelConfigs[idx].setColor(item.getColour());
			labelConfigs[idx].setSize(item.getSize());
			labelConfigs[idx].setBold(item.isBold());
			labelConfigs[idx].setShowLabel(item.isShowLabel());
		}
	}
	
	protected abstract IWorkspaceListLabel createLabel();
}
