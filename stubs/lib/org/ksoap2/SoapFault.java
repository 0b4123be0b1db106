/*
 * Small stand-in for the SOAP library class org.ksoap2.SoapFault, written from this app's callers.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault read from the reply Body. The message is the faultstring (or the faultcode when the
 * fault has no faultstring).
 */
public class SoapFault extends IOException {

	public SoapFault(String message) {
		super(message);
	}
}
