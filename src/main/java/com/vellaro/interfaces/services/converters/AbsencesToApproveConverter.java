/*
 * Fills an AbsencesToApprove from SOAP properties: an error code, the NLevel flag, a count and the
 * list of absences. Each child of the list is converted into an Absence by its own
 * AbsenceConverter, keeping the children's order.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Absence;
import org.obverex.AbsencesToApprove;
import org.ksoap2.serialization.SoapObject;

public class AbsencesToApproveConverter extends SoapConverter {

	private AbsencesToApprove delegate;
	
	public AbsencesToApproveConverter() {
		super();
		delegate=new AbsencesToApprove();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		if (propName.equalsIgnoreCase("errorCode"))
			iRet=0;
		else if (propName.equalsIgnoreCase("NLevel"))
			iRet=1;
		else if (propName.equalsIgnoreCase("absencesToApproveCount"))
			iRet=2;
		else if (propName.equalsIgnoreCase("absencesToApprove"))
			iRet=3;

		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
    	case 0:	delegate.setErrorCode( getStringProperty(value) );
	    	break;
    	// NLevel becomes true only for the exact lowercase text "true". "TRUE" gives false because
    	// String.equals is case-sensitive, and null gives false because "true".equals(null) is
    	// false.
    	case 1:	delegate.setNLevel( "true".equals(getStringProperty(value)));
    		break;
    	// The count is stored as sent and is not checked against the length of the absences array.
    	case 2:	delegate.setAbsencesToApproveCount(getIntProperty(value) );
    		break;
    	case 3:
    		if (value instanceof SoapObject) {
    			SoapObject sAbsences=(SoapObject) value;
    			// The array size equals the child count, so an empty list gives a zero-length
    			// array.
    			Absence[] absRec= new Absence[sAbsences.getPropertyCount()];
    			for (int i=0; i<absRec.length;i++) {
    				SoapObject sAbs=(SoapObject)sAbsences.getProperty(i);
    				AbsenceConverter con=new AbsenceConverter();
    				Absence abs=(Absence) con.convert(sAbs);
    				absRec[i]=abs;
    			}
    			delegate.setAbsencesToApprove(absRec);
    				
    		}
	    	break;
		}

	}

	
	
}
