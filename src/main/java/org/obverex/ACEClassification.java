package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One ACE classification an expense line can be booked against.
 */
public class ACEClassification extends SoapResponse {

	private int primary;

	private String description;

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The text the carbon classification picker shows. */
	@Override
	public String toString() {
		return description;
	}
}
