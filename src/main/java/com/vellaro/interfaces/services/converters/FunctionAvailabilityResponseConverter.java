/*
 * Decodes a function-availability response whose single functions element is passed whole to an
 * AvailableFunctionsConverter; the resulting AvailableFunctions object is stored on the delegate.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AvailableFunctions;
import org.obverex.FunctionAvailabilityResponse;
import org.ksoap2.serialization.SoapObject;

public class FunctionAvailabilityResponseConverter extends SoapConverter {

	private FunctionAvailabilityResponse delegate;
	
	public FunctionAvailabilityResponseConverter(){
		delegate = new FunctionAvailabilityResponse();
		setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String propertyName) {
		return 
			(propertyName.equalsIgnoreCase("functions") ? 0 : -1);
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			// Only a complex element is converted; any other value leaves functions unset, and
			// there is no list to loop over.
			if (value instanceof SoapObject) {
				SoapObject soapFunctions = (SoapObject) value;
				AvailableFunctionsConverter converter = new AvailableFunctionsConverter();
				AvailableFunctions functions = (AvailableFunctions) converter.convert(soapFunctions);

				delegate.setFunctions(functions);
			}
			break;
		}
	}

}
