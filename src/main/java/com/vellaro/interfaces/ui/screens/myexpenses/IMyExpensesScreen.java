/*
 * Declares a list screen that is handed an array of Expense records through setData.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.Expense;

public interface IMyExpensesScreen extends IListScreen  {
    void setData(Expense[] data);
}
