package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One value offered for an expense detail field.
 */
public class LookupItem extends SoapResponse {

	private String value;

	private String displayText;

	private boolean isDefault;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/** The text the detail field lookup picker shows. */
	@Override
	public String toString() {
		return displayText;
	}
}
