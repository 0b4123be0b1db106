/*
 * The reply data object for the ACE classifications, filled through its setters. Besides the list,
 * it carries its own result code and message, kept apart from the error code and message inherited
 * from SoapResponse.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the ACE classifications.
 */
public class ACEClassificationResponse extends SoapResponse {

	private ACEClassification[] classifcations;

	/**
	 * 0 until setResult is called.
	 */
	private int result;

	private String message;

	public ACEClassification[] getClassifcations() {
		return classifcations;
	}

	public void setClassifcations(ACEClassification[] classifcations) {
		this.classifcations = classifcations;
	}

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
