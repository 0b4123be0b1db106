/*
 * Holds a result code, a message and an array of VATRate entries, each stored and returned as
 * given.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the VAT rates.
 */
public class VATRatesResponse extends SoapResponse {

	private int result;

	private String message;

	private VATRate[] vatRates;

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

	/**
	 * Returns the stored array itself, or null if setVATRates was never called.
	 */
	public VATRate[] getVATRates() {
		return vatRates;
	}

	public void setVATRates(VATRate[] vatRates) {
		this.vatRates = vatRates;
	}
}
