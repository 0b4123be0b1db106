/*
 * Holds the reply to an absence approval call: an out-of-office message, the approvers, and debug
 * message lines. Each is set and read through plain accessors with no checks.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class AbsenceApprovalResponse extends SoapResponse {

	public String getOutOfOfficeMessage() {
		return this.outOfOfficeMessage;
	}

	public void setOutOfOfficeMessage(String outOfOfficeMessage) {
		this.outOfOfficeMessage = outOfOfficeMessage;
	}

	public Approver[] getApprovers() {
		return this.approvers;
	}

	public void setApprovers(Approver[] approvers) {
		this.approvers = approvers;
	}

	private String outOfOfficeMessage;

	private Approver[] approvers;

	/**
	 * Arrays are stored and returned as the same reference, so changes a caller makes to a
	 * returned array show through this object.
	 */
	private DebugMessageLine[] debugMessage;

	public DebugMessageLine[] getDebugMessage() {
		return this.debugMessage;
	}

	public void setDebugMessage(DebugMessageLine[] debugMessage) {
		this.debugMessage = debugMessage;
	}
}
