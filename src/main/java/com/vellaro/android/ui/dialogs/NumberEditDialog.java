/*
 * Untitled single-line EditDialog whose keyboard follows the caller's input type; a value
 * truncating to zero opens as empty text.
 */
package com.vellaro.android.ui.dialogs;

import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class NumberEditDialog extends EditDialog {

	public NumberEditDialog(AMBaseActivity context, String label, String value, int inputType, IDialogButtonAction action) {
		super(context, null, label, value, inputType, 1, action);
	}

}
