/*
 * Callback that takes untyped extra parameters and authentication parameters together.
 */
package com.vellaro.interfaces.ui.dialogs;

public interface IDialogLoginAuthAction {
	public void run(Object extraParams, Object authParams);
}
