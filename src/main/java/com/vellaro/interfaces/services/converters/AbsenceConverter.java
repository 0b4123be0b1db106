/*
 * Fills an Absence from SOAP properties. Eleven names, matched ignoring case, map to slots 0 to
 * 10, and setChildProperty converts each value by slot: primary as an int, hoursNotDays as a
 * boolean, total as a double and the rest as Strings.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Absence;

public class AbsenceConverter extends SoapConverter {

	private Absence delegate;
	
	public AbsenceConverter() {
		super();
		delegate=new Absence();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// -1 marks a name not listed below. It matches no case in setChildProperty, so such a
		// value is ignored.
		int iRet=-1;
		// Each slot number must stay paired with the case label for the same setter.
		// AbsenceRecordConverter repeats this 0 to 10 layout, so a change here is usually needed
		// there as well.
		if (propName.equalsIgnoreCase("primary"))
			iRet=0;
		else if (propName.equalsIgnoreCase("absenceDate"))
			iRet=1;
		else if (propName.equalsIgnoreCase("resource"))
			iRet=2;
		else if (propName.equalsIgnoreCase("resourceName"))
			iRet=3;
		else if (propName.equalsIgnoreCase("department"))
			iRet=4;
		else if (propName.equalsIgnoreCase("type"))
			iRet=5;
		else if (propName.equalsIgnoreCase("typeName"))
			iRet=6;
		else if (propName.equalsIgnoreCase("dateFrom"))
			iRet=7;
		else if (propName.equalsIgnoreCase("dateTo"))
			iRet=8;
		else if (propName.equalsIgnoreCase("hoursNotDays"))
			iRet=9;
		else if (propName.equalsIgnoreCase("total"))
			iRet=10;
		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		// Dates such as absenceDate, dateFrom and dateTo are kept as the Strings received, not
		// parsed into date types.
		switch(iNdx){
    	case 0:	delegate.setPrimary( getIntProperty(value));
	    	break;
    	case 1:	delegate.setAbsenceDate( getStringProperty(value) );
	    	break;
    	case 2:	delegate.setResource( getStringProperty(value) );
	    	break;
    	case 3:	delegate.setResourceName( getStringProperty(value) );
	    	break;
    	case 4:	delegate.setDepartment( getStringProperty(value) );
	    	break;
    	case 5:	delegate.setType( getStringProperty(value) );
	    	break;
    	case 6:	delegate.setTypeName( getStringProperty(value) );
	    	break;
    	case 7:	delegate.setDateFrom( getStringProperty(value) );
	    	break;
    	case 8:	delegate.setDateTo( getStringProperty(value) );
	    	break;
    	case 9:	delegate.setHoursNotDays( getBooleanProperty(value) );
	    	break;
    	case 10:	delegate.setTotal( getDoubleProperty(value) );
	    	break;
		}

	}

	
	
}
