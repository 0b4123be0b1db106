/*
 * Base screen that receives one ExpenseLine through setData.
 */
package com.vellaro.interfaces.ui.screens.expense;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ExpenseLine;

public interface IExpenseDetailsLineScreen extends IBaseScreen {
	public void setData(ExpenseLine rec);
}
