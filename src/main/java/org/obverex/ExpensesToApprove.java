/*
 * Carries a result code, a message, a boolean flag, a count and the array of Expense claims. The
 * count is kept apart from the array, and nothing here checks one against the other.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the expense claims awaiting the user's approval.
 */
public class ExpensesToApprove extends SoapResponse {

	private int result;

	private String message;

	/**
	 * Set through setNLevel; reads false until set.
	 */
	private boolean nLevel;

	private int expensesToApproveCount;

	private Expense[] expenses;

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

	public void setNLevel(boolean nLevel) {
		this.nLevel = nLevel;
	}

	public void setExpensesToApproveCount(int expensesToApproveCount) {
		this.expensesToApproveCount = expensesToApproveCount;
	}

	public Expense[] getExpenses() {
		return expenses;
	}

	public void setExpenses(Expense[] expenses) {
		this.expenses = expenses;
	}
}
