/*
 * Registers a SoapResponse as the delegate but maps every property name to index 0 and ignores all
 * values, so no child field is ever copied into it.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;
import com.calnetra.SoapResponse;

public class ServiceResponseConverter extends SoapConverter {

	private SoapResponse delegate = new SoapResponse();

	public ServiceResponseConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		return 0;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {}

}
