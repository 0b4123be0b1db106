/*
 * Mutable label settings, one getter and setter pair each for text, key, label visibility, bold,
 * size and int colour.
 */
package com.vellaro.interfaces.ui.components.workspaces;

public interface IWorkspaceListLabel {
	public String getLabel();
	public String getKey();
	public boolean isShowLabel();
	public boolean isBold();
	public int getSize();
	public int getColor();
	public void setLabel(String label);
	public void setKey(String key);
	public void setShowLabel(boolean showLabel);
	public void setBold(boolean bold);
	public void setSize(int size);
	public void setColor(int color);
}
