package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One option of a lookup list: its key, the text shown and the value stored when chosen.
 */
public class ListItem extends SoapResponse {

	private String key;

	private String displayText;

	private String selectedValue;

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	/** The text shown for the option, e.g. in a lookup picker. */
	@Override
	public String toString() {
		return displayText;
	}
}
