/*
 * Fills the response object created in the constructor. The measurementTypes value becomes an
 * array sized to the nested SoapObject's child count, in the same order as the children, while
 * result and message are stored as an int and a String.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ACEMeasurementType;
import org.obverex.ACEMeasurementsTypesResponse;
import org.ksoap2.serialization.SoapObject;

/**
 * Builds an ACEMeasurementsTypesResponse from the result, the message and the measurementTypes
 * list, using one ACEMeasurementTypeConverter per item.
 */
public final class ACEMeasurementsTypesResponseConverter extends SoapConverter {

	
	ACEMeasurementsTypesResponse delegate;
	
	public ACEMeasurementsTypesResponseConverter() {		
		super();
		delegate=new ACEMeasurementsTypesResponse();
		setDelegate(delegate);
	}
	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
	      	case 0:
	      		ACEMeasurementType[] links;
	      		// A measurementTypes value that is not a SoapObject leaves the list unset.
	      		if (value instanceof SoapObject)
		    	{
	      			SoapObject sContacts = (SoapObject) value;
	      			
	      			// The length follows the child count, so an empty list gives a zero-length
	      			// array, not null.
	      			links= new ACEMeasurementType[sContacts.getPropertyCount()];
	      			for (int i=0;i<links.length;i++)
	      			{
	      				// Each child is cast to SoapObject, so a child of any other type throws
	      				// ClassCastException.
	      				SoapObject sCon=(SoapObject) sContacts.getProperty(i);
	      				ACEMeasurementTypeConverter con=new ACEMeasurementTypeConverter();
	      				links[i]=(ACEMeasurementType) con.convert(sCon);
	      			}
	      			delegate.setMeasurementTypes(links);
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
		// Slot 0 is for the list, and result and message use 100 and 101; the numbers here must
		// equal the case labels in setChildProperty.
		if (propName.equalsIgnoreCase("measurementTypes"))
			iRet=0;
		else if (propName.equalsIgnoreCase("result"))
			iRet=100;
		else if (propName.equalsIgnoreCase("message"))
			iRet=101;
		return iRet;
	}
	
	

	
}
