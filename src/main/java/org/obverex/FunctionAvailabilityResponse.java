/*
 * Wraps one AvailableFunctions value in a SOAP response. The value is null until setFunctions is
 * called.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class FunctionAvailabilityResponse extends SoapResponse
{
	private AvailableFunctions functions;

	public AvailableFunctions getFunctions() {
		return functions;
	}

	public void setFunctions(AvailableFunctions functions) {
		this.functions = functions;
	}
}
