/*
 * Holds a result code, a message and a count of timesheets awaiting approval, each stored as given
 * by its setter.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply with the number of timesheets awaiting approval.
 */
public class ToApproveCount extends SoapResponse {

	private int result;

	private String message;

	private int timesheetsToApproveCount;

	public void setResult(int result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTimesheetsToApproveCount(int timesheetsToApproveCount) {
		this.timesheetsToApproveCount = timesheetsToApproveCount;
	}
}
