/*
 * Small stand-in for the SOAP library class org.ksoap2.serialization.SoapPrimitive, written from this
 * app's callers.
 */
package org.ksoap2.serialization;

/**
 * A reply element that held only text. toString() gives the text as sent.
 */
public class SoapPrimitive {

	private String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
