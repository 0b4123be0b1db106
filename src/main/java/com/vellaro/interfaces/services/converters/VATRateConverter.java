/*
 * Fills one VATRate from a SOAP element: code and name are strings and percentage is a double.
 * VATRatesResponseConverter makes one of these per rate.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.VATRate;

public class VATRateConverter extends SoapConverter {

	/**
	 * The VATRate is created with the converter, so repeated setChildProperty calls on one
	 * instance overwrite the same object.
	 */
	private VATRate delegate = new VATRate();

	public VATRateConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		return propName.equalsIgnoreCase("code") ? 0 :
		       propName.equalsIgnoreCase("name") ? 1 :
		       propName.equalsIgnoreCase("percentage") ? 2 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		          delegate.setCode(getStringProperty(propValue));
		          break;
		     case 1:
		          delegate.setName(getStringProperty(propValue));
		          break;
		     case 2:
		          delegate.setPercentage(getDoubleProperty(propValue));
		          break;
		}
	}

}
