/*
 * Fills an AvailableFunctions object with thirteen on/off flags, one per feature. They cover
 * expense, absence, timesheet and purchase request approval; the user's own expenses and
 * timesheets; appointments, enquiry and report access; out of office; timesheet entry; and CRM
 * workspaces. getChildPropertyIndex maps each name, ignoring case, to slots 0 to 12, and
 * setChildProperty reads every value with getBooleanProperty.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AvailableFunctions;

public class AvailableFunctionsConverter extends SoapConverter {

	private AvailableFunctions delegate;
	
	public AvailableFunctionsConverter() {
		super();
		delegate=new AvailableFunctions();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// A name missing from this chain yields -1, which no case handles, so that flag is left
		// unset.
		int iRet=-1;
		// Each number here must equal the case label for the same setter, so adding a feature
		// means adding both a name branch and a case.
		if (propName.equalsIgnoreCase("expenseApproval"))
			iRet=0;
		else if (propName.equalsIgnoreCase("absenceApproval"))
			iRet=1;
		else if (propName.equalsIgnoreCase("timesheetApproval"))
			iRet=2;
		else if (propName.equalsIgnoreCase("purchaseRequestApproval"))
			iRet=3;
		else if (propName.equalsIgnoreCase("myExpenses"))
			iRet=4;
		else if (propName.equalsIgnoreCase("myTimesheets"))
			iRet=5;
		else if (propName.equalsIgnoreCase("myAppointmentsAccess"))
			iRet=6;
		else if (propName.equalsIgnoreCase("cutomerEnquiryAccess"))
			iRet=7;
		else if (propName.equalsIgnoreCase("liveReportsAccess"))
			iRet=8;
		else if (propName.equalsIgnoreCase("savedReports"))
			iRet=9;
		else if (propName.equalsIgnoreCase("outOfOffice"))
			iRet=10;
		else if (propName.equalsIgnoreCase("timesheetEntry"))
			iRet=11;
		else if (propName.equalsIgnoreCase("crmWorkspaces"))
			iRet=12;
		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		// Every slot stores a boolean; a new non-boolean property would need a different property
		// reader in its case.
		switch(iNdx){
    	case 0:	delegate.setExpenseApproval( getBooleanProperty(value));
	    	break;
    	case 1:	delegate.setAbsenceApproval( getBooleanProperty(value) );
	    	break;
    	case 2:	delegate.setTimesheetApproval( getBooleanProperty(value) );
	    	break;
    	case 3:	delegate.setPurchaseRequestApproval( getBooleanProperty( value) );
	    	break;
    	case 4:	delegate.setMyExpenses( getBooleanProperty( value) );
    		break;
    	case 5:	delegate.setMyTimesheets( getBooleanProperty( value) );
    		break;
    	case 6:	delegate.setMyAppointmentsAccess(getBooleanProperty( value) );
    		break;
    	case 7:	delegate.setCutomerEnquiryAccess( getBooleanProperty( value)  );
    		break;
    	case 8:	delegate.setLiveReportsAccess( getBooleanProperty( value)  );
    		break;
    	case 9:	delegate.setSavedReports( getBooleanProperty( value)  );
    		break;
    	case 10:delegate.setOutOfOffice( getBooleanProperty( value)  );
			break;
    	case 11:	delegate.setTimesheetEntry( getBooleanProperty( value)  );
			break;
    	case 12:	delegate.setCRMWorkspaces( getBooleanProperty( value)  );
	    	break;
		}

	}

	
	
}
