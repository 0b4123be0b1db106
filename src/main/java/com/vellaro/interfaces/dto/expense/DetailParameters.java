/*
 * Holds one field's value with two flags: visible by default, enabled not.
 */
package com.vellaro.interfaces.dto.expense;

public class DetailParameters {

	public String value;
	public boolean visible = true;
	public boolean enabled = false;
}
