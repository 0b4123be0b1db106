/*
 * Result of a timesheet approval. It holds a result code and message, an out-of-office message,
 * the approvers and debug lines.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class TimesheetApprovalRecord extends SoapResponse
{
	private String message, outOfOfficeMessage;
	/**
	 * Stays 0 until setResult is called. No meaning for particular codes is given here.
	 */
	private int result;
	private Approver[] approvers;
	/**
	 * Null until set. The setter keeps the caller's array rather than a copy.
	 */
	private DebugMessageLine[] debugMessages;
	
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

	public String getOutOfOfficeMessage() {
		return outOfOfficeMessage;
	}

	public void setOutOfOfficeMessage(String outOfOfficeMessage) {
		this.outOfOfficeMessage = outOfOfficeMessage;
	}

	public Approver[] getApprovers() {
		return approvers;
	}

	public void setApprovers(Approver[] approvers) {
		this.approvers = approvers;
	}

	public DebugMessageLine[] getDebugMessages() {
		return debugMessages;
	}

	public void setDebugMessages(DebugMessageLine[] debugMessages) {
		this.debugMessages = debugMessages;
	}
	
}
