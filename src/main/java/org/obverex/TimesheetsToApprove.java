/*
 * Holds a result code and message, an nLevel flag, a count and an array of Timesheet entries; the
 * count is a separate field and is not read from the array's length.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the timesheets awaiting the user's approval.
 */
public class TimesheetsToApprove extends SoapResponse {

	private int result;

	private String message;

	private boolean nLevel;

	private int timesheetsToApproveCount;

	/**
	 * The array reference is stored and returned without copying, and stays null until
	 * setTimesheets is called.
	 */
	private Timesheet[] timesheets;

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

	public void setNLevel(boolean nLevel) {
		this.nLevel = nLevel;
	}

	public void setTimesheetsToApproveCount(int timesheetsToApproveCount) {
		this.timesheetsToApproveCount = timesheetsToApproveCount;
	}

	public Timesheet[] getTimesheets() {
		return timesheets;
	}

	public void setTimesheets(Timesheet[] timesheets) {
		this.timesheets = timesheets;
	}
}
