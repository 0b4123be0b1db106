/*
 * Fills an ACEClassification from SOAP properties. getChildPropertyIndex matches a name, ignoring
 * case, to a slot number, and setChildProperty stores the value for that slot on the delegate
 * created in the constructor.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ACEClassification;

public final class ACEClassificationConverter extends SoapConverter{
	
	ACEClassification delegate;
	
	public ACEClassificationConverter() {		
		super();
		delegate=new ACEClassification();
		setDelegate(delegate);
	}
	
	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		if (propName.equalsIgnoreCase("primary"))
			iRet=0;
		else if (propName.equalsIgnoreCase("description"))
			iRet=1;
		return iRet;
	}
	
	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
	      	case 0:	delegate.setPrimary( getIntProperty(value));
		    	break;
	      	case 1:	delegate.setDescription( getStringProperty(value));
		    	break;
		}
}
}
