/*
 * Declares a screen that shows one expense claim and can be told to append a line, replace the
 * line at a given position, or redraw its list.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseLineData;

public interface INewExpenseDetailsScreen extends IBaseScreen {
    void setData(ExpenseClaim data);

    void addExpenseLine(ExpenseLineData newLine);
    void replaceExpenseLine(int position, ExpenseLineData newLine);
    void refreshList();
}
