/*
 * Claim screen, and so also reports a type string, that receives a single ExpenseRecord.
 */
package com.vellaro.interfaces.ui.screens.expense;

import com.vellaro.interfaces.ui.screens.IClaimWithDocsScreen;

import org.obverex.ExpenseRecord;

public interface IExpenseClaimScreen  extends IClaimWithDocsScreen {
	public void setData(ExpenseRecord rec);

}
