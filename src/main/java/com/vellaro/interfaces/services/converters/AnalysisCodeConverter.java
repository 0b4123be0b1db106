/*
 * Fills an AnalysisCode from the SOAP properties Code, Name, VATCode, CurrencySymbol and
 * IsDefault, matched ignoring case. All are stored as Strings except IsDefault, which becomes a
 * boolean.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AnalysisCode;

public class AnalysisCodeConverter extends SoapConverter {

	private AnalysisCode delegate;
	
	public AnalysisCodeConverter() {
		super();
		delegate=new AnalysisCode();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		if (propName.equalsIgnoreCase("Code"))
			iRet=0;
		else if (propName.equalsIgnoreCase("Name"))
			iRet=1;
		else if (propName.equalsIgnoreCase("VATCode"))
			iRet=2;
		else if (propName.equalsIgnoreCase("CurrencySymbol"))
			iRet=3;
		else if (propName.equalsIgnoreCase("IsDefault"))
			iRet=4;
		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
    	case 0:	delegate.setCode( getStringProperty(value));
	    	break;
    	case 1:	delegate.setName( getStringProperty(value) );
	    	break;
    	case 2:	delegate.setVatCode( getStringProperty(value) );
	    	break;
    	case 3:	delegate.setCurrencySymbol( getStringProperty( value) );
	    	break;
    	// The flag is true only when the text equals "true" exactly; for example "True" or "1"
    	// both give false.
    	case 4:	delegate.setDefault("true".equals(getStringProperty( value)));
    		break;
		}

	}

	
	
}
