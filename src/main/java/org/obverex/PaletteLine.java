/*
 * Carries a result code, a message and one ExpenseLineData object. The accessors store and return
 * that object's reference unchanged, so it is null and the result 0 until the setters run.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply holding the expense line data of a palette entry.
 */
public class PaletteLine extends SoapResponse {

	private int result;

	private String message;

	private ExpenseLineData paletteData;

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

	public ExpenseLineData getPaletteData() {
		return paletteData;
	}

	public void setPaletteData(ExpenseLineData paletteData) {
		this.paletteData = paletteData;
	}
}
