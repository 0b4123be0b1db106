/*
 * Dialog action that does nothing with the result it receives.
 */
package com.vellaro.interfaces.ui.dialogs;

public class EmptyDialogAction implements IDialogButtonAction {

	@Override
	public void run(Object result) {}

}
