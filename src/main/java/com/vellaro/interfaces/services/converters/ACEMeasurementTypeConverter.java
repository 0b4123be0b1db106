/*
 * Fills an ACEMeasurementType from SOAP properties. Names are matched ignoring case, and
 * setChildProperty stores primary as an int, desc as a String and factor as a double on the
 * delegate created in the constructor.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ACEMeasurementType;

public final class ACEMeasurementTypeConverter extends SoapConverter{
	
	ACEMeasurementType delegate;
	
	public ACEMeasurementTypeConverter() {		
		super();
		delegate=new ACEMeasurementType();
		setDelegate(delegate);
	}
	
	@Override
	public int getChildPropertyIndex(String propName) {
		// -1 marks an unknown name. No case in setChildProperty matches it, so that value is
		// dropped without error.
		int iRet=-1;
		if (propName.equalsIgnoreCase("primary"))
			iRet=0;
		else if (propName.equalsIgnoreCase("desc"))
			iRet=1;
		else if (propName.equalsIgnoreCase("factor"))
			iRet=2;
		else if (propName.equalsIgnoreCase("result"))
			iRet=100;
		else if (propName.equalsIgnoreCase("message"))
			iRet=101;
		return iRet;
	}
	
	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
	      	case 0:	delegate.setPrimary( getIntProperty(value));
		    	break;
	      	case 1:	delegate.setDesc( getStringProperty(value));
		    	break;
	      	case 2:	delegate.setFactor( getDoubleProperty(value));
  			break;
	      	
		}
}
}
