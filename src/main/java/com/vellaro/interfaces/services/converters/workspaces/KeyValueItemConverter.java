/*
 * Fills a KeyValueItem from a SOAP element holding a key and a value, both kept as strings; names
 * match regardless of case, and any other name maps to -1 and is ignored.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.KeyValueItem;

public class KeyValueItemConverter extends SoapConverter {

	private KeyValueItem delegate = new KeyValueItem();

	public KeyValueItemConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		return propName.equalsIgnoreCase("key") ? 0 : 
		       propName.equalsIgnoreCase("value") ? 1 : -1;       
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 delegate.setKey(getStringProperty(propValue));
		    	 break;
		     case 1:
		    	 delegate.setValue(getStringProperty(propValue));
		    	 break;		    
		}
	}

}
