/*
 * Holds a supplier reply: a result code and message, the supplier's code, default analysis and
 * default currency code, and an array of Currency entries, each value stored and returned as
 * given.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply with a supplier's defaults and the currencies it can be paid in.
 */
public class SupplierDetails extends SoapResponse {

	private int result;

	private String message;

	private String supplierCode;

	private String defaultAnalysis;

	private String defaultCurrencyCode;

	/**
	 * The array is stored and returned as the same reference, not copied, so edits a caller makes
	 * to its elements show here too; it is null until setCurrencies is called.
	 */
	private Currency[] currencies;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public void setDefaultAnalysis(String defaultAnalysis) {
		this.defaultAnalysis = defaultAnalysis;
	}

	public String getDefaultCurrencyCode() {
		return defaultCurrencyCode;
	}

	public void setDefaultCurrencyCode(String defaultCurrencyCode) {
		this.defaultCurrencyCode = defaultCurrencyCode;
	}

	public Currency[] getCurrencies() {
		return currencies;
	}

	public void setCurrencies(Currency[] currencies) {
		this.currencies = currencies;
	}
}
