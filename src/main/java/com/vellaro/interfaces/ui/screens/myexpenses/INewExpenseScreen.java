/*
 * Declares an expense claim screen that gets the claim, supplier, entry settings and user access
 * settings in one setData call and can be told to refresh.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseEntrySettings;
import org.obverex.SupplierDetails;
import org.obverex.UserAccessSettings;

public interface INewExpenseScreen extends  IBaseScreen {
    void setData(ExpenseClaim data, SupplierDetails supplier, ExpenseEntrySettings requestRecord, UserAccessSettings companyDetails);
    void refresh();
}
