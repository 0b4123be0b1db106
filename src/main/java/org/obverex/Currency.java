/*
 * Holds a currency's code, symbol, description and type as strings. Each setter stores its
 * argument as given and each getter returns it, with no validation. A field reads null until its
 * setter runs.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One currency a supplier can be paid in.
 */
public class Currency extends SoapResponse {

	private String code;

	private String symbol;

	private String description;

	private String type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
