/*
 * Fills an AddressRecord from a SOAP address element. All seven fields, coordinates included, are
 * stored as strings with no numeric parsing, and CustomerConverter uses this class for a
 * customer's nested address.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.AddressRecord;

public class AddressRecordConverter extends SoapConverter {
	
	private AddressRecord delegate = new AddressRecord();
	
	public AddressRecordConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// The coordinate is matched under the spelling longtitude, so a child spelled longitude
		// gets -1 and is dropped.
		return propName.equalsIgnoreCase("address") ? 0 :
		       propName.equalsIgnoreCase("city") ? 1 :
		       propName.equalsIgnoreCase("country") ? 2 :
		       propName.equalsIgnoreCase("longtitude") ? 3 :
		       propName.equalsIgnoreCase("latitude") ? 4 :
		       propName.equalsIgnoreCase("state") ? 5 :
		       propName.equalsIgnoreCase("zip") ? 6 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0: 
		          delegate.setAddress(getStringProperty(propValue));
		          break;
		     case 1:
		          delegate.setCity(getStringProperty(propValue));
		          break;
		     case 2:
		          delegate.setCountry(getStringProperty(propValue));
		          break;
		     case 3:
		          // Coordinates come through getStringProperty, so a value such as 12.5 is kept as
		          // the text 12.5, not a number.
		          delegate.setLongtitude(getStringProperty(propValue));
		          break;
		     case 4:
		          delegate.setLatitude(getStringProperty(propValue));
		          break;
		     case 5:
		          delegate.setState(getStringProperty(propValue));
		          break;
		     case 6:
		          delegate.setZip(getStringProperty(propValue));
		          break;
		}
	}

}
