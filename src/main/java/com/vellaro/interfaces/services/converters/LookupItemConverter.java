/*
 * Builds one LookupItem (value, display text and default flag) from a SOAP element; Value,
 * DisplayText and IsDefault map case-insensitively to 0–2.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.LookupItem;

public class LookupItemConverter extends SoapConverter {
	
	private LookupItem delegate;
	
	public LookupItemConverter(){
		delegate = new LookupItem();
		setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("Value") ? 0 : 
			(propertyName.equalsIgnoreCase("DisplayText") ? 1 : 
			 (propertyName.equalsIgnoreCase("IsDefault") ? 2 : -1)));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setValue(getStringProperty(value));
			break;
		case 1: 
			delegate.setDisplayText(getStringProperty(value));
			break;
		case 2: 
			// IsDefault is true only for the exact string "true"; "TRUE" or "1" gives false.
			delegate.setDefault("true".equals(getStringProperty(value)));
			break;
		}
	}
	
}
