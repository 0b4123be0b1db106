/*
 * Fills a ToApproveCount from a SOAP reply. The names result, message and timesheetsToApproveCount
 * are matched without regard to case and map to indices 0 to 2, and each index picks the setter
 * that receives the converted value.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ToApproveCount;

public final class ToApproveCountConverter extends SoapConverter {

	ToApproveCount delegate = new ToApproveCount();
	
	public ToApproveCountConverter(){
		setDelegate(delegate); 
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Any other name yields -1, which matches no case in setChildProperty, so its value is
		// dropped.
		return propName.equalsIgnoreCase("result") ? 0 :
			     propName.equalsIgnoreCase("message") ? 1 :
			     propName.equalsIgnoreCase("timesheetsToApproveCount") ? 2 : -1;
	}
	
	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
			      delegate.setResult(getIntProperty(propValue));
			      break;
		     case 1:
			      delegate.setMessage(getStringProperty(propValue));
			      break;
		     case 2:
			      delegate.setTimesheetsToApproveCount(getIntProperty(propValue));
		 }
	}
}
