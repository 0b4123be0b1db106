/*
 * Four-line untitled EditDialog without a label for longer free text, prefilled with value.
 */
package com.vellaro.android.ui.dialogs;

import android.text.InputType;
import android.view.Gravity;

import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class TextAreaDialog extends EditDialog {

	private final static int LINES = 4;
	public TextAreaDialog(AMBaseActivity context, String value, IDialogButtonAction action) {
		super(context, null, "", value, InputType.TYPE_CLASS_TEXT, LINES, action);
		// Keeps the text at the top of the four-line box.
		edit.setGravity(Gravity.TOP);
	}

}
