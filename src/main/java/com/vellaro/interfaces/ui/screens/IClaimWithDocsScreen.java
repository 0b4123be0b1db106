/*
 * Base screen that also reports a type string; the expense claim screen extends it.
 */
package com.vellaro.interfaces.ui.screens;

public interface IClaimWithDocsScreen  extends IBaseScreen {
	
	public String getType();

}
