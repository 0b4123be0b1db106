/*
 * Stores one list row value's display settings: a key, label text, text size and colour as ints,
 * and bold and show-label flags, each returned exactly as given.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * How one value of a workspace list row is shown: its label, text size, colour and weight.
 */
public class WorkspaceListConfigItem extends SoapResponse {

	private String key;

	private String label;

	/**
	 * size and colour are plain ints with no range check, so any int set is returned unchanged.
	 */
	private int size;

	private int colour;

	private boolean isBold;

	/**
	 * showLabel is kept apart from label, so a label can be held while showLabel is false.
	 */
	private boolean showLabel;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public boolean isBold() {
		return isBold;
	}

	public void setBold(boolean isBold) {
		this.isBold = isBold;
	}

	public boolean isShowLabel() {
		return showLabel;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}
}
