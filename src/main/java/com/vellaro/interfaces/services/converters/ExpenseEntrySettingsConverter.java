/*
 * Reads expense entry settings into an ExpenseEntrySettings. Apart from message, which is a
 * String, every setting including result is read with getIntProperty. Flags such as
 * autoExpenseReference or hideSubLedgerSelection therefore arrive as integers rather than
 * booleans.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseEntrySettings;

public class ExpenseEntrySettingsConverter extends SoapConverter
{
    private ExpenseEntrySettings delegate = new ExpenseEntrySettings();

    public ExpenseEntrySettingsConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Eleven names map to indices 0 to 10 in the order of the switch below. For example,
        // "hideSubLedgerSelection" returns 8, and case 8 calls setHideSubLedgerSelection with its
        // int value.
        return pName.equalsIgnoreCase("result") ? 0 : pName.equalsIgnoreCase("message") ? 1 :
               pName.equalsIgnoreCase("autoExpenseReference") ? 2 : pName.equalsIgnoreCase("allowNoProjectAndCCDetails") ? 3 :
               pName.equalsIgnoreCase("limitExpenseAge") ? 4 : pName.equalsIgnoreCase("expenseDataDefault") ? 5 :
               pName.equalsIgnoreCase("expenseTypeSort") ? 6 : pName.equalsIgnoreCase("showCurrencyCodeLookup") ? 7 :
               pName.equalsIgnoreCase("hideSubLedgerSelection") ? 8 : pName.equalsIgnoreCase("allowAnalysisEntry") ? 9 :
               pName.equalsIgnoreCase("expenseDetailFieldsType") ? 10 : -1;
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        // An unknown name yields -1, which no case handles, so that element leaves the delegate
        // unchanged.
        switch (pIndex)
        {
            case 0:
                delegate.setResult(this.getIntProperty(pInfo));
                break;
            case 1:
                delegate.setMessage(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setAutoExpenseReference(this.getIntProperty(pInfo));
                break;
            case 3:
                delegate.setAllowNoProjectAndCCDetails(this.getIntProperty(pInfo));
                break;
            case 4:
                // limitExpenseAge is stored as the integer received, with no range check here.
                delegate.setLimitExpenseAge(this.getIntProperty(pInfo));
                break;
            case 5:
                delegate.setExpenseDataDefault(this.getIntProperty(pInfo));
                break;
            case 6:
                delegate.setExpenseTypeSort(this.getIntProperty(pInfo));
                break;
            case 7:
                delegate.setShowCurrencyCodeLookup(this.getIntProperty(pInfo));
                break;
            case 8:
                delegate.setHideSubLedgerSelection(this.getIntProperty(pInfo));
                break;
            case 9:
                delegate.setAllowAnalysisEntry(this.getIntProperty(pInfo));
                break;
            case 10:
                delegate.setExpenseDetailFieldsType(this.getIntProperty(pInfo));
                break;
        }
    }
}
