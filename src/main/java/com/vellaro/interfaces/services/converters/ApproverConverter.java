/*
 * Fills an Approver from the SOAP properties userID, userName and defaultApprover.
 * AbsenceApprovalResponseConverter creates one of these for each approver in its list.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Approver;

public final class ApproverConverter extends SoapConverter{
	
	Approver delegate;
	
	public ApproverConverter() {		
		super();
		delegate=new Approver();
		setDelegate(delegate);
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
      	case 0:	delegate.setUserID( getStringProperty(value)) ;
	    	break;
      	case 1:	delegate.setUserName( getStringProperty(value) );
      		break;
      	case 2: delegate.setDefaultApprover( getBooleanProperty(value) );
      		break;
		}

	}
	
	@Override
	public int getChildPropertyIndex(String propName) {
		// Any other name gives -1, which matches no case in setChildProperty, so its value is
		// skipped.
		int iRet=-1;
		if (propName.equalsIgnoreCase("userID"))
			iRet=0;
		else if (propName.equalsIgnoreCase("userName"))
			iRet=1;
		else if (propName.equalsIgnoreCase("defaultApprover"))
			iRet=2;
		
		return iRet;
	}
	
	
}
