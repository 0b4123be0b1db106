/*
 * Builds a VATRatesResponse from a SOAP reply. Result and message are copied directly, and the
 * vatrates child is turned into a VATRate array by one VATRateConverter per nested element.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.VATRate;
import org.obverex.VATRatesResponse;
import org.ksoap2.serialization.SoapObject;

public class VATRatesResponseConverter extends SoapConverter {

	private VATRatesResponse delegate = new VATRatesResponse();

	public VATRatesResponseConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// The list name is matched as vatrates in any case, so VATRates also resolves to index 2.
		return propName.equalsIgnoreCase("result") ? 0 :
		       propName.equalsIgnoreCase("message") ? 1 :
		       propName.equalsIgnoreCase("vatrates") ? 2 : -1;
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
		    	 if (propValue instanceof SoapObject) {
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 // An element with no children gives a zero-length array rather than null.
		    		 int rateCount = soapObj.getPropertyCount();
		    		 VATRate[] rates = new VATRate[rateCount];
		    		 for (int i = 0; i < rateCount; i++ ){
		    			 SoapObject item = (SoapObject)soapObj.getProperty(i);
		    			 // A new VATRateConverter is made per item because each instance owns the
		    			 // one VATRate created with it.
		    			 VATRateConverter converter = new VATRateConverter();
		    			 rates[i] = (VATRate)converter.convert(item);
		    		 }
		    		 delegate.setVATRates(rates);
		    	 }
		    	 break;
		}
	}

}
