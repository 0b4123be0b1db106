package org.obverex;

import com.calnetra.SoapResponse;

/**
 * A user who can approve the next stage of a request.
 */
public class Approver extends SoapResponse {

	private String userID;

	private String userName;

	private boolean defaultApprover;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setDefaultApprover(boolean defaultApprover) {
		this.defaultApprover = defaultApprover;
	}

	/** The name the approver picker shows. */
	public String toString() {
		return userName;
	}
}
