package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One purchase analysis code with its default VAT code and currency.
 */
public class AnalysisCode extends SoapResponse {

	private String code;

	private String name;

	private String vatCode;

	private String currencySymbol;

	private boolean isDefault;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVatCode(String vatCode) {
		this.vatCode = vatCode;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/** The text the analysis code picker shows. */
	@Override
	public String toString() {
		return code + " - " + name;
	}
}
