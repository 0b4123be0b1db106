/*
 * Holds a result code, a message and an array of Expense entries, each stored and returned as
 * given.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the user's own expense claims.
 */
public class UserExpenses extends SoapResponse {

	private int result;

	private String message;

	/**
	 * Null until setExpenses is called; the getter returns the stored array itself, not a copy.
	 */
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

	public Expense[] getExpenses() {
		return expenses;
	}

	public void setExpenses(Expense[] expenses) {
		this.expenses = expenses;
	}
}
