/*
 * Fills an AbsenceApprovalResponse from SOAP properties. The out-of-office message is stored as a
 * String, and the approvers list is built by converting each child of the nested SoapObject with
 * its own ApproverConverter, keeping the children's order.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AbsenceApprovalResponse;
import org.obverex.Approver;
import org.ksoap2.serialization.SoapObject;

public class AbsenceApprovalResponseConverter extends SoapConverter {

	private AbsenceApprovalResponse delegate;
	
	public AbsenceApprovalResponseConverter() {
		super();
		delegate=new AbsenceApprovalResponse();
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		int iRet=-1;
		if (propName.equalsIgnoreCase("outOfOfficeMessage"))
			iRet=0;
		else if (propName.equalsIgnoreCase("approvers"))
			iRet=1;

		return iRet;
	}

	@Override
	public void setChildProperty(int iNdx, Object value) {
		switch(iNdx){
    	case 0:	delegate.setOutOfOfficeMessage( getStringProperty(value) );
	    	break;
    	case 1:
    		Approver[] links;
    		// Only a SoapObject is converted; any other value leaves approvers unset. An empty
    		// list gives a zero-length array.
    		if (value instanceof SoapObject)
	    	{
    			SoapObject sContacts = (SoapObject) value;
    			
    			links= new Approver[sContacts.getPropertyCount()];
    			for (int i=0;i<links.length;i++)
    			{
    				SoapObject sCon=(SoapObject) sContacts.getProperty(i);
    				ApproverConverter con=new ApproverConverter();
    				links[i]=(Approver) con.convert(sCon);
    			}
    			delegate.setApprovers(links);
	    	}
	    	break;
		}

	}

	
	
}
