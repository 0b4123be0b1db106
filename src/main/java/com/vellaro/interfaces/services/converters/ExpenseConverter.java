/*
 * Converts an expense summary element into an Expense. getChildPropertyIndex maps fifteen names to
 * indices 0 to 14, and setChildProperty writes each value as a String. This includes the amounts
 * nett, VAT and gross, so no numeric parsing happens in this class. Adding a field means giving it
 * a new index in both methods.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Expense;

public final class ExpenseConverter extends SoapConverter
{
    /**
     * Created once per converter, so each Expense needs its own ExpenseConverter.
     */
    Expense delegate = new Expense();

    public ExpenseConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        // Indices outside 0 to 14, including -1, fall through and change nothing.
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
                delegate.setResourceName(this.getStringProperty(pInfo));
                break;
            case 4:
                delegate.setExpenseDate(this.getStringProperty(pInfo));
                break;
            case 5:
                delegate.setCurrency(this.getStringProperty(pInfo));
                break;
            case 6:
                // Amounts are stored as the text received, without parsing.
                delegate.setNett(this.getStringProperty(pInfo));
                break;
            case 7:
                delegate.setVAT(this.getStringProperty(pInfo));
                break;
            case 8:
                delegate.setGross(this.getStringProperty(pInfo));
                break;
            case 9:
                delegate.setStatus(this.getStringProperty(pInfo));
                break;
            case 10:
                delegate.setPreviousAction(this.getStringProperty(pInfo));
                break;
            case 11:
                delegate.setPreviousUser(this.getStringProperty(pInfo));
                break;
            case 12:
                delegate.setStageStatus(this.getStringProperty(pInfo));
                break;
            case 13:
                delegate.setThirdParty(this.getStringProperty(pInfo));
                break;
            case 14:
                delegate.setCurrentStage(this.getStringProperty(pInfo));
                break;
        }
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Example: "vat" matches "VAT" ignoring case and gives 7, which calls setVAT. A name such
        // as "currencyCode" is not listed here and returns -1.
        return pName.equalsIgnoreCase("expenseNo") ? 0 : pName.equalsIgnoreCase("reference") ? 1 :
               pName.equalsIgnoreCase("resource") ? 2 : pName.equalsIgnoreCase("resourceName") ? 3 :
               pName.equalsIgnoreCase("expenseDate") ? 4 : pName.equalsIgnoreCase("currency") ? 5 :
               pName.equalsIgnoreCase("nett") ? 6 : pName.equalsIgnoreCase("VAT") ? 7 : pName.equalsIgnoreCase("gross") ? 8 :
               pName.equalsIgnoreCase("status") ? 9 : pName.equalsIgnoreCase("previousAction") ? 10 :
               pName.equalsIgnoreCase("previousUser") ? 11 : pName.equalsIgnoreCase("stageStatus") ? 12 :
               pName.equalsIgnoreCase("thirdParty") ? 13 : pName.equalsIgnoreCase("currentStage") ? 14 : -1;
    }
}
