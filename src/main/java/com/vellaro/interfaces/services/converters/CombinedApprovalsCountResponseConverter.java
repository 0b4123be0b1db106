/*
 * Maps a SOAP response carrying approval counts onto a CombinedApprovalsCountResponse.
 * getChildPropertyIndex turns an element name into an index from 0 to 5, and setChildProperty uses
 * that index to choose which setter on the single delegate receives the value. The inherited
 * helpers convert the value to an int, or to a String for the message. The two methods must keep
 * the same numbering.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.CombinedApprovalsCountResponse;

public class CombinedApprovalsCountResponseConverter extends SoapConverter
{
    CombinedApprovalsCountResponse delegate = new CombinedApprovalsCountResponse();

    public CombinedApprovalsCountResponseConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 0:
                delegate.setResult(this.getIntProperty(pInfo));
                break;
            case 1:
                delegate.setMessage(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setExpenseApprovals(this.getIntProperty(pInfo));
                break;
            case 3:
                delegate.setAbsenceApprovals(this.getIntProperty(pInfo));
                break;
            case 4:
                delegate.setTimesheetApprovals(this.getIntProperty(pInfo));
                break;
            case 5:
                delegate.setPurchaseRequestApprovals(this.getIntProperty(pInfo));
                break;
        }
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Names match ignoring case, so "TimesheetApprovals" and "timesheetapprovals" both give 4.
        // Any unknown name gives -1, which matches no case in setChildProperty and is dropped.
        return pName.equalsIgnoreCase("result") ? 0 : pName.equalsIgnoreCase("message") ? 1 :
               pName.equalsIgnoreCase("expenseApprovals") ? 2 : pName.equalsIgnoreCase("absenceApprovals") ? 3 :
               pName.equalsIgnoreCase("timesheetApprovals") ? 4 : pName.equalsIgnoreCase("purchaseRequestApprovals") ? 5 : -1;
    }
}
