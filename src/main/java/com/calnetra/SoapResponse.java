package com.calnetra;

/**
 * Base of every reply data class: the version number and the error code and message that any
 * SOAP reply may carry. SoapConverter fills them from the versionNo, ErrorID or ErrorCode and
 * ErrorMessage elements.
 */
public class SoapResponse {

	private String versionNo;

	private String errorCode;

	private String errorMessage;

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
