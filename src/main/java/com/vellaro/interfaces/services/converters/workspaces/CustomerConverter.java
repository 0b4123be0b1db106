/*
 * Fills a Customer from a SOAP element. Code, name, type, phone and email are copied as strings,
 * and the nested address element is handed to a new AddressRecordConverter and stored as an
 * AddressRecord.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.AddressRecord;
import org.obverex.Customer;
import org.ksoap2.serialization.SoapObject;

public class CustomerConverter extends SoapConverter {
	
	private Customer delegate = new Customer();
	
	public CustomerConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Indices 0 to 4 are flat strings; only address at index 5 is a nested element.
		return propName.equalsIgnoreCase("code") ? 0 :
		       propName.equalsIgnoreCase("name") ? 1 :
		       propName.equalsIgnoreCase("type") ? 2 :
		       propName.equalsIgnoreCase("phone") ? 3 :
		       propName.equalsIgnoreCase("email") ? 4 :
		       propName.equalsIgnoreCase("address") ? 5 : -1;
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
		          delegate.setType(getStringProperty(propValue));
		          break;
		     case 3:
		    	 delegate.setPhone(getStringProperty(propValue));
		    	 break;
		     case 4:
		    	 delegate.setEmail(getStringProperty(propValue));
		    	 break;
		     case 5:
		    	 // A non-SoapObject address, such as a primitive or null, leaves the customer's
		    	 // address unset.
		    	 if (propValue instanceof SoapObject) {
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 // A fresh AddressRecordConverter per call means each customer gets its own
		    		 // AddressRecord.
		    		 AddressRecordConverter converter = new AddressRecordConverter();
		    		 AddressRecord rec = (AddressRecord)converter.convert(soapObj);
		    		 delegate.setAddress(rec);
		    	 }
		    	 break;
		}
	}

}
