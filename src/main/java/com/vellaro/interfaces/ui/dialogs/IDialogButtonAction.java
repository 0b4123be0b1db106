/*
 * Single-method callback that receives one untyped result object.
 */
package com.vellaro.interfaces.ui.dialogs;

public interface IDialogButtonAction {
	public void run(Object result);
}
