/*
 * Carries a status result, a message and a set of integer settings that a SOAP response returns to
 * configure expense entry. It is a plain holder: each setter stores its argument unchanged and
 * each getter returns it, with no validation, no links between fields and no defaults beyond
 * Java's zero and null.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class ExpenseEntrySettings extends SoapResponse {

	private int result;
	private String message;
	/**
	 * Every option from here down is an int, not a boolean, so whatever number the response
	 * supplies is stored as is and callers decide how to interpret it.
	 */
	private int autoExpenseReference;
	private int allowNoProjectAndCCDetails;
	private int limitExpenseAge;
	private int expenseDataDefault;
	private int expenseTypeSort;
	private int showCurrencyCodeLookup;
	private int hideSubLedgerSelection;
	private int allowAnalysisEntry;
	/**
	 * Like the other settings, it stays 0 when the response never sets it.
	 */
	private int expenseDetailFieldsType;

	public int getResult() {
		return result;
	}

	public void setResult(int value) {
		result = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		message = value;
	}

	public int getAutoExpenseReference() {
		return autoExpenseReference;
	}

	public void setAutoExpenseReference(int value) {
		autoExpenseReference = value;
	}

	public int getAllowNoProjectAndCCDetails() {
		return allowNoProjectAndCCDetails;
	}

	public void setAllowNoProjectAndCCDetails(int value) {
		allowNoProjectAndCCDetails = value;
	}

	public int getLimitExpenseAge() {
		return limitExpenseAge;
	}

	public void setLimitExpenseAge(int value) {
		limitExpenseAge = value;
	}

	public int getExpenseDataDefault() {
		return expenseDataDefault;
	}

	public void setExpenseDataDefault(int value) {
		expenseDataDefault = value;
	}

	public int getExpenseTypeSort() {
		return expenseTypeSort;
	}

	public void setExpenseTypeSort(int value) {
		expenseTypeSort = value;
	}

	public int getShowCurrencyCodeLookup() {
		return showCurrencyCodeLookup;
	}

	public void setShowCurrencyCodeLookup(int value) {
		showCurrencyCodeLookup = value;
	}

	public int getHideSubLedgerSelection() {
		return hideSubLedgerSelection;
	}

	public void setHideSubLedgerSelection(int value) {
		hideSubLedgerSelection = value;
	}

	public int getAllowAnalysisEntry() {
		return allowAnalysisEntry;
	}

	public void setAllowAnalysisEntry(int value) {
		allowAnalysisEntry = value;
	}
	
	public int getExpenseDetailFieldsType() {
		return expenseDetailFieldsType;
	}

	public void setExpenseDetailFieldsType(int value) {
		expenseDetailFieldsType = value;
	}

}
