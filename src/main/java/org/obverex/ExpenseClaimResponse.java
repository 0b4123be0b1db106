/*
 * Pairs a result code and message with the ExpenseClaim to edit. The accessors pass values through
 * unchanged, so the claim is null and the result 0 until the setters run.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply holding an expense claim to edit.
 */
public class ExpenseClaimResponse extends SoapResponse {

	private int result;

	private String message;

	private ExpenseClaim expenseClaimToEdit;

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

	public ExpenseClaim getExpenseClaimToEdit() {
		return expenseClaimToEdit;
	}

	public void setExpenseClaimToEdit(ExpenseClaim expenseClaimToEdit) {
		this.expenseClaimToEdit = expenseClaimToEdit;
	}
}
