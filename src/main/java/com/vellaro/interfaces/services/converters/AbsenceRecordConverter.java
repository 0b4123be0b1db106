/*
 * Fills an AbsenceRecord from SOAP properties. Slots 0 to 10 use the same names and value types as
 * AbsenceConverter. Slots 11 to 19 add the from and to periods, notes, allowance and booking
 * figures and the showLieuForUser flag. Slot 20 takes a nested SoapObject, which a
 * HolidayCalcsConverter turns into a HolidayCalcs object stored as absenceCalculations.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AbsenceRecord;
import org.obverex.HolidayCalcs;
import org.ksoap2.serialization.SoapObject;

public class AbsenceRecordConverter extends SoapConverter {

	private AbsenceRecord delegate;
	
	public AbsenceRecordConverter() {
		super();
		delegate=new AbsenceRecord();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Unknown names return -1, and setChildProperty has no default case, so their values are
		// dropped.
		int iRet=-1;
		// Each name is matched exactly as written in this chain, ignoring only case, so the SOAP
		// property must use the same spelling, for example remainginPending.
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
		else if (propName.equalsIgnoreCase("fromPeriod"))
			iRet=11;
		else if (propName.equalsIgnoreCase("toPeriod"))
			iRet=12;
		else if (propName.equalsIgnoreCase("notes"))
			iRet=13;
		else if (propName.equalsIgnoreCase("holidayAllowance"))
			iRet=14;
		else if (propName.equalsIgnoreCase("bookedApproved"))
			iRet=15;
		else if (propName.equalsIgnoreCase("bookedPending"))
			iRet=16;
		else if (propName.equalsIgnoreCase("remainingApproved"))
			iRet=17;
		else if (propName.equalsIgnoreCase("remainginPending"))
			iRet=18;
		else if (propName.equalsIgnoreCase("showLieuForUser"))
			iRet=19;
		else if (propName.equalsIgnoreCase("absenceCalculations"))
			iRet=20;
		
		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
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
    	case 11:	delegate.setFromPeriod( getStringProperty(value) );
    		break;
    	case 12:	delegate.setToPeriod( getStringProperty(value) );
    		break;
    	case 13:	delegate.setNotes( getStringProperty(value) );
    		break;
    	// The allowance and booking figures in slots 14 to 18 are stored as Strings, not parsed
    	// into numbers, so callers handle any formatting or arithmetic.
    	case 14:  	delegate.setHolidayAllowance(getStringProperty(value));
    		break;
    	case 15:	delegate.setBookedApproved( getStringProperty(value));
    		break;
    	case 16:	delegate.setBookedPending( getStringProperty(value) );
    		break;
    	case 17:	delegate.setRemainingApproved( getStringProperty(value) );
	    	break;
    	case 18:	delegate.setRemainginPending( getStringProperty(value));
    		break;
    	// showLieuForUser goes through getBooleanProperty, whereas AbsencesToApproveConverter
    	// compares the text with "true" for its flag.
    	case 19:	delegate.setShowLieuForUser( getBooleanProperty(value));
			break;
    	case 20:
    		// A value that is not a SoapObject leaves absenceCalculations unset. Otherwise a new
    		// HolidayCalcsConverter converts it, and its result is cast to HolidayCalcs.
    		if (value instanceof SoapObject) {
	    		HolidayCalcsConverter con= new HolidayCalcsConverter();
				HolidayCalcs res=(HolidayCalcs) con.convert((SoapObject)value);
				delegate.setAbsenceCalculations(res);
			}
	    	break;
		}

	}

	
	
}
