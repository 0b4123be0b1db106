/*
 * Base screen that receives an array of ExpenseLine entries in one call.
 */
package com.vellaro.interfaces.ui.screens.expense;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ExpenseLine;

public interface IExpenseDetailsScreen  extends IBaseScreen {
	
	public void setData(ExpenseLine[] expenseLines);

}
