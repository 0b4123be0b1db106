/*
 * Fills an ACEClassificationResponse from SOAP properties. classifcations maps to slot 0, while
 * result and message map to slots 100 and 101. The classification list arrives as a nested
 * SoapObject, and a new ACEClassificationConverter converts each of its children into an array
 * element, keeping the children's order.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ACEClassification;
import org.obverex.ACEClassificationResponse;
import org.ksoap2.serialization.SoapObject;

public final class ACEClassificationResponseConverter extends SoapConverter {

	
	ACEClassificationResponse delegate;
	
	public ACEClassificationResponseConverter() {		
		super();
		delegate=new ACEClassificationResponse();
		setDelegate(delegate);
	}
	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
	      	case 0:
	      		ACEClassification[] links;
	      		// Only a SoapObject value is converted; any other value leaves the classifications
	      		// unset rather than setting an empty array.
	      		if (value instanceof SoapObject)
		    	{
	      			SoapObject sContacts = (SoapObject) value;
	      			
	      			links= new ACEClassification[sContacts.getPropertyCount()];
	      			for (int i=0;i<links.length;i++)
	      			{
	      				SoapObject sCon=(SoapObject) sContacts.getProperty(i);
	      				// Each element gets its own converter, because each converter is built
	      				// around the single delegate object created in its constructor.
	      				ACEClassificationConverter con=new ACEClassificationConverter();
	      				links[i]=(ACEClassification) con.convert(sCon);
	      			}
	      			delegate.setClassifcations(links);
		    	}
		    	break;

	      	case 100:	delegate.setResult( getIntProperty(value));
	      		break;
	      		
	      	case 101:	delegate.setMessage( getStringProperty(value));
  		break;
		}

	}
	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		// These slot numbers must match the case labels in setChildProperty; an unknown name gives
		// -1, which no case handles.
		if (propName.equalsIgnoreCase("classifcations"))
			iRet=0;
		else if (propName.equalsIgnoreCase("result"))
			iRet=100;
		else if (propName.equalsIgnoreCase("message"))
			iRet=101;
		return iRet;
	}
	
	

	
}
