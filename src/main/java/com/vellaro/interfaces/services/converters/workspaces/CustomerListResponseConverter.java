/*
 * Builds a CustomerListResponse whose only mapped child is customers. Each nested item goes
 * through a new CustomerConverter, which in turn converts that customer's address.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.Customer;
import org.obverex.CustomerListResponse;
import org.ksoap2.serialization.SoapObject;

public class CustomerListResponseConverter extends SoapConverter {
	
	private CustomerListResponse delegate = new CustomerListResponse();
	
	public CustomerListResponseConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Every other name, including any result or message sent with the list, returns -1 and is
		// ignored.
		return propName.equalsIgnoreCase("customers") ? 0 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 if (propValue instanceof SoapObject){
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 int customersCount = soapObj.getPropertyCount();
		    		 Customer[] customers = new Customer[customersCount];
		    		 for (int i = 0; i < customersCount; i++){		    			 
		    			 // Items are cast straight to SoapObject; with three customers the loop
		    			 // fills slots 0, 1 and 2 in reply order.
		    			 SoapObject item = (SoapObject)soapObj.getProperty(i);
		    			 CustomerConverter converter = new CustomerConverter();
		    			 customers[i] = (Customer)converter.convert(item);
		    		 }		    		 
		    		 delegate.setCustomers(customers);
		    	 }
		    	 break;
		}
	}

}
