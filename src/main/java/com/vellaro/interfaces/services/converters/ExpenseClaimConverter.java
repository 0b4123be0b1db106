/*
 * Converts an expense claim element into an ExpenseClaim. Header fields are copied as strings and
 * the rejected flag as a boolean. The nested expenseLinesData element becomes an ExpenseLineData
 * array, with one ExpenseLineDataConverter per line. ExpenseClaimResponseConverter uses this class
 * for the claim inside its response.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseLineData;
import org.ksoap2.serialization.SoapObject;

public class ExpenseClaimConverter extends SoapConverter
{
    private ExpenseClaim delegate = new ExpenseClaim();

    public ExpenseClaimConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // RejectionReason has index 7 and comes after expenseLinesData, so the numbering follows
        // this list and matching ignores case.
        return pName.equalsIgnoreCase("expenseNo") ? 0 : pName.equalsIgnoreCase("reference") ? 1 : pName.equalsIgnoreCase("resource") ? 2 :
               pName.equalsIgnoreCase("expenseDate") ? 3 : pName.equalsIgnoreCase("currencyCode") ? 4 : pName.equalsIgnoreCase("rejected") ? 5 :
               pName.equalsIgnoreCase("expenseLinesData") ? 6 : pName.equalsIgnoreCase("RejectionReason") ? 7 : -1;
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 0:
                delegate.setExpenseNo(this.getStringProperty(pInfo));
                break;
            case 1:
                delegate.setReference(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setResource(this.getStringProperty(pInfo));
                break;
            case 3:
                delegate.setExpenseDate(this.getStringProperty(pInfo));
                break;
            case 4:
                delegate.setCurrencyCode(this.getStringProperty(pInfo));
                break;
            case 5:
                // rejected is the only boolean here; all other scalar fields, including
                // expenseDate, are kept as strings.
                delegate.setRejected(this.getBooleanProperty(pInfo));
                break;
            case 6:
                // If the lines element is not a SoapObject, no array is set and the lines stay
                // unset.
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    int lineCount = soapObj.getPropertyCount();
                    // The array is sized from the child count, so a claim with no lines gets an
                    // empty array. The loop bound elds.length is that same count.
                    ExpenseLineData[] elds = new ExpenseLineData[lineCount];
                    for (int i = 0; i < elds.length; ++i)
                    {
                        SoapObject lineObject = (SoapObject) soapObj.getProperty(i);
                        // A fresh converter per line gives each entry its own ExpenseLineData
                        // delegate.
                        ExpenseLineDataConverter lineConverter = new ExpenseLineDataConverter();
                        elds[i] = (ExpenseLineData) lineConverter.convert(lineObject);
                    }
                    delegate.setExpenseLinesData(elds);
                }
                break;
            case 7:
                delegate.setRejectionReason(this.getStringProperty(pInfo));
                break;
        }
    }
}
