/*
 * Holds the display settings for one field shown in a workspace list row: the key of the value to
 * show, an optional caption, text size, color index, and bold and caption-visibility flags. Every
 * member is a plain setter or getter with no checks or conversion, so the values come back exactly
 * as they were set.
 */
package com.vellaro.android.ui.components.listitems.workspaces;

import com.vellaro.interfaces.ui.components.workspaces.IWorkspaceListLabel;

public class AMWorkspaceListLabel implements IWorkspaceListLabel {
	private String key;
	private String label;
	private int size;
	/**
	 * Holds an index into the fixed palette in WorkspaceListItem.getColor, not an ARGB value.
	 */
	private int color;
	private boolean bold;
	/**
	 * When false, the row shows only the value and leaves out the caption.
	 */
	private boolean showLabel;
	
	public AMWorkspaceListLabel() {}
	
	@Override
	public void setBold(boolean bold) {
		this.bold = bold;
	}
	@Override
	public void setColor(int color) {
		this.color = color;
	}
	@Override
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public void setLabel(String label) {
		this.label = label;
	}
	@Override
	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}
	
	@Override
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public String getLabel() {
		return label;
	}
	
	@Override
	public int getSize() {
		return size;
	}
	
	@Override
	public int getColor() {
		return color;
	}
	
	@Override
	public boolean isBold() {
		return bold;
	}
	
	@Override
	public boolean isShowLabel() {
		return showLabel;
	}

}
