/*
 * Holds a result code, a message and one text value, each kept as given through a getter and
 * setter with no checks or conversion.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply carrying a single text value.
 */
public class StringResponse extends SoapResponse {

	private int result;

	private String message;

	/**
	 * Null until setStringValue is called, as with any Java object field.
	 */
	private String stringValue;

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

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
}
