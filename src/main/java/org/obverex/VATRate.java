package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One VAT rate: its code, name and percentage.
 */
public class VATRate extends SoapResponse {

	private String code;

	private String name;

	private double percentage;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	/** The text the VAT rate picker shows. */
	@Override
	public String toString() {
		return code + " - " + name;
	}
}
