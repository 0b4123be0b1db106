/*
 * Carries a result code, a message and an array of ExpenseTypeDesc entries, whose toString gives
 * the text a picker shows. The array reference is stored and returned unchanged and is null until
 * set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the expense types.
 */
public class ExpenseTypes extends SoapResponse {

	private int result;

	private String message;

	private ExpenseTypeDesc[] expenseTypeNames;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ExpenseTypeDesc[] getExpenseTypeNames() {
		return expenseTypeNames;
	}

	public void setExpenseTypeNames(ExpenseTypeDesc[] expenseTypeNames) {
		this.expenseTypeNames = expenseTypeNames;
	}
}
