/*
 * Carries only a result code and a message from the reject call. The result reads 0 and the
 * message null until their setters run.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply to rejecting an expense claim.
 */
public class ExpenseRejectRecord extends SoapResponse {

	private int result;

	private String message;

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
}
