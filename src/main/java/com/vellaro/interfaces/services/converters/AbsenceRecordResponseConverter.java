/*
 * Fills an AbsenceRecordResponse from SOAP properties. errorCode is stored as a String, and
 * absenceRec, when it arrives as a SoapObject, is turned into an AbsenceRecord by a new
 * AbsenceRecordConverter, which in turn converts any nested holiday calculations.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AbsenceRecord;
import org.obverex.AbsenceRecordResponse;
import org.ksoap2.serialization.SoapObject;

public class AbsenceRecordResponseConverter extends SoapConverter {

	private AbsenceRecordResponse delegate;
	
	public AbsenceRecordResponseConverter() {
		super();
		delegate=new AbsenceRecordResponse();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		if (propName.equalsIgnoreCase("errorCode"))
			iRet=0;
		else if (propName.equalsIgnoreCase("absenceRec"))
			iRet=1;

		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
    	case 0:	delegate.setErrorCode( getStringProperty(value) );
	    	break;
    	case 1:
    		// Any other value type leaves absenceRec unset instead of failing.
    		if (value instanceof SoapObject) {
    			SoapObject s=(SoapObject)value;
    			AbsenceRecordConverter con= new AbsenceRecordConverter();
				AbsenceRecord res=(AbsenceRecord) con.convert(s);
				delegate.setAbsenceRec(res);
			}
	    	break;
		}

	}

	
	
}
