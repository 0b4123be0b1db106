/*
 * List screen that receives a whole array of Expense entries in one call.
 */
package com.vellaro.interfaces.ui.screens.expense;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.Expense;

public interface IExpenseApprovalScreen extends IListScreen {

	public void setData(Expense[] list);
}
