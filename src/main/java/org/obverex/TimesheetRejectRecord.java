/*
 * Holds the result code and message of a timesheet rejection, each stored and returned as given.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply to rejecting a timesheet.
 */
public class TimesheetRejectRecord extends SoapResponse {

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
