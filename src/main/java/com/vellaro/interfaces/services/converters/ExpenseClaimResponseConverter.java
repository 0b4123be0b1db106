/*
 * Converts a response that wraps one expense claim for editing. Result and message are copied as
 * an int and a String. The expenseClaimToEdit element is passed whole to an ExpenseClaimConverter,
 * whose output is stored on the delegate.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseClaimResponse;
import org.ksoap2.serialization.SoapObject;

public class ExpenseClaimResponseConverter extends SoapConverter
{
    private ExpenseClaimResponse delegate = new ExpenseClaimResponse();

    public ExpenseClaimResponseConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Only these three names are recognised; all others give -1 and are ignored.
        return pName.equalsIgnoreCase("result") ? 0 : pName.equalsIgnoreCase("message") ? 1 : pName.equalsIgnoreCase("expenseClaimToEdit") ? 2 : -1;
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
                // A value that is not a SoapObject leaves the claim to edit unset.
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    ExpenseClaimConverter converter = new ExpenseClaimConverter();
                    delegate.setExpenseClaimToEdit((ExpenseClaim) converter.convert(soapObj));
                }
                break;
        }
    }
}
