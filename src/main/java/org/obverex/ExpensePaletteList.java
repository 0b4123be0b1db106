/*
 * Carries a result code, a message, a count and the array of ExpensePaletteDesc entries. The count
 * is stored apart from the array, and nothing here checks that it equals the array length. The
 * array stays null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the expense palette entries.
 */
public class ExpensePaletteList extends SoapResponse {

	private int result;

	private String message;

	private int expensePaletteCount;

	private ExpensePaletteDesc[] expensePalettes;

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

	public void setExpensePaletteCount(int expensePaletteCount) {
		this.expensePaletteCount = expensePaletteCount;
	}

	public ExpensePaletteDesc[] getExpensePalettes() {
		return expensePalettes;
	}

	public void setExpensePalettes(ExpensePaletteDesc[] expensePalettes) {
		this.expensePalettes = expensePalettes;
	}
}
