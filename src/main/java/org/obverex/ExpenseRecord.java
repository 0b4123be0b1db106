/*
 * Carries one claim's result code and message, its header strings and an ExpenseLine array, plus
 * the currency and total strings. Every accessor stores or returns the value exactly as given,
 * without parsing or formatting.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply holding one expense claim with its lines. Currency and total are not sent by the
 * server: the caller sets them from the expense header and the summed line gross.
 */
public class ExpenseRecord extends SoapResponse {

	private int result;

	private String message;

	private String expenseNo;

	private String reference;

	private String resource;

	private String resourceName;

	private String expenseDate;

	/**
	 * The array reference is kept as given, so changes to its elements are visible through
	 * getExpenseLines.
	 */
	private ExpenseLine[] expenseLines;

	private String currency;

	/**
	 * Total is text rather than a number. The summed line gross must be formatted before setTotal
	 * is called, and any arithmetic on it needs parsing back first. It reads null until set.
	 */
	private String total;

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

	public String getExpenseNo() {
		return expenseNo;
	}

	public void setExpenseNo(String expenseNo) {
		this.expenseNo = expenseNo;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public ExpenseLine[] getExpenseLines() {
		return expenseLines;
	}

	public void setExpenseLines(ExpenseLine[] expenseLines) {
		this.expenseLines = expenseLines;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
