/*
 * Returns the result of approving a purchase request. It carries an out-of-office message, the
 * list of approvers and debug message lines.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class PurchaseRequestApprovalResponse extends SoapResponse
{

	private String outOfOfficeMessage;
	private Approver[] approvers;
	/**
	 * Both arrays are null until set. Their setters keep the caller's reference, so later changes
	 * to that array show through the getters.
	 */
	private DebugMessageLine[] debugMessage;
	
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
	public DebugMessageLine[] getDebugMessage() {
		return debugMessage;
	}
	public void setDebugMessage(DebugMessageLine[] debugMessage) {
		this.debugMessage = debugMessage;
	}
	

	
}
