package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One value of a workspace record: its key, the stored value and the text shown for it.
 */
public class WorkspaceDataProperty extends SoapResponse {

	private String key;

	private String displayValue;

	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
