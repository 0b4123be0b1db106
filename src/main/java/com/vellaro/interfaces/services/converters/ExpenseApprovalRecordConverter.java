/*
 * Fills an ExpenseApprovalRecord from an approval response. Result, message and out-of-office text
 * are copied directly, and approvers are converted one child at a time through ApproverConverter.
 * Debug message lines are built by applying each child's properties to a DebugMessageLineConverter
 * by hand. Both arrays are created on the delegate first and then filled through its getters, so
 * each getter must return the array just set.
 */
package com.vellaro.interfaces.services.converters;

import java.util.Hashtable;

import org.obverex.Approver;
import org.obverex.DebugMessageLine;
import org.obverex.ExpenseApprovalRecord;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class ExpenseApprovalRecordConverter extends SoapConverter
{
    ExpenseApprovalRecord delegate = new ExpenseApprovalRecord();

    public ExpenseApprovalRecordConverter()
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
                delegate.setOutOfOfficeMessage(this.getStringProperty(pInfo));
                break;
            case 3:
                // A value that is not a SoapObject, such as an absent list, leaves the approvers
                // unset.
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    int count = soapObj.getPropertyCount();
                    // The array is allocated at full size before conversion starts, so if a child
                    // cast fails partway the delegate keeps an array with null slots.
                    delegate.setApprovers(new Approver[count]);
                    for (int i = 0; i < count; i++)
                    {
                        // Every child must be a SoapObject, or the cast throws ClassCastException.
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        ApproverConverter converter = new ApproverConverter();
                        delegate.getApprovers()[i] = (Approver) converter.convert(item);
                    }
                }
                break;
            case 4:
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    int count = soapObj.getPropertyCount();
                    delegate.setDebugMessage(new DebugMessageLine[count]);
                    // This converter is replaced on each pass of the loop below, so every line
                    // gets its own DebugMessageLine delegate.
                    DebugMessageLineConverter converter = new DebugMessageLineConverter();

                    for (int i = 0; i < count; i++)
                    {
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        converter = new DebugMessageLineConverter();

                        // Each child property's name is read into a PropertyInfo and mapped with
                        // getChildPropertyIndex. Names other than messageLine give -1, and
                        // setChildProperty ignores them.
                        int len = item.getPropertyCount();
                        for (int j = 0; j < len; j++)
                        {
                            PropertyInfo pinf = new PropertyInfo();
                            item.getPropertyInfo(j, new Hashtable(), pinf);
                            int indx = converter.getChildPropertyIndex(pinf.name);
                            converter.setChildProperty(indx, item.getProperty(j));
                        }

                        // The properties were already applied above, so convert receives null and
                        // its result is cast to DebugMessageLine for slot i.
                        delegate.getDebugMessage()[i] = (DebugMessageLine) converter.convert(null);
                    }

                }
                break;
        }
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Indices 0 to 4 must stay in step with the switch in setChildProperty, and unknown names
        // give -1.
        return pName.equalsIgnoreCase("result") ? 0 : pName.equalsIgnoreCase("message") ? 1 :
               pName.equalsIgnoreCase("outOfOfficeMessage") ? 2 : pName.equalsIgnoreCase("approvers") ? 3 :
               pName.equalsIgnoreCase("debugMessage") ? 4 : -1;
    }
}
