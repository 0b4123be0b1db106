/*
 * Checked I/O exception that carries a response code with its message, plus constants for the
 * no-connection, rejected and unauthorized cases.
 */
package com.calnetra;

import java.io.IOException;

public class RequestExecutionExeption extends IOException {
	public final static int NO_UNAUTHORIZED = 401;
	public final static int NO_REJECTED = 0;
	public final static int NO_CONNECTION = -1;
	
	private int responceCode = NO_CONNECTION; 
	
	public RequestExecutionExeption(int responceCode, String detailMessage) {
		super(detailMessage);
		this.responceCode = responceCode;
	}

	public int getResponceCode() {
		return responceCode;
	}
	
	@Override
	public String getMessage() {
		// Only codes other than the three constants get the code and a settings hint appended;
		// code 500 gives the message, " [CODE - 500] ", then the hint on a new line.
		if(responceCode != NO_CONNECTION && responceCode != NO_REJECTED && responceCode != NO_UNAUTHORIZED){
			return super.getMessage() + " [CODE - " + responceCode + "] " + "\n" +
					" Please check your settings and that you are using a compatible version of  AccessMobile";
		}
		return super.getMessage();
	}
	
}
