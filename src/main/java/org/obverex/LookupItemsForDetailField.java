/*
 * Carries a result code, a message and an array of LookupItem entries, each of whose toString
 * gives its display text. The array is stored and returned by reference and is null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the values offered for an expense detail field.
 */
public class LookupItemsForDetailField extends SoapResponse {

	private int result;

	private String message;

	private LookupItem[] lookupItems;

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

	public LookupItem[] getLookupItems() {
		return lookupItems;
	}

	public void setLookupItems(LookupItem[] lookupItems) {
		this.lookupItems = lookupItems;
	}
}
