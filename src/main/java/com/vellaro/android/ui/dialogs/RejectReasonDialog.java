/*
 * Single-line text entry with a title and no label, whose confirm and cancel labels are looked up
 * from caller-given text ids through the activity's getTitle.
 */
package com.vellaro.android.ui.dialogs;

import android.text.InputType;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;

public class RejectReasonDialog extends EditDialog implements
		IBaseDialog {

	public RejectReasonDialog(AMBaseActivity context, String title,
			String okButtonTextId, String cancelButtonTextId, IDialogButtonAction action) {
		super(context, title, "", "", InputType.TYPE_CLASS_TEXT, 1, action);

		// Runs after EditDialog set the default done and cancel texts, so these replace them.
		Button done = (Button)findViewById(R.id.dialog_button_ok);
		done.setText(context.getTitle(okButtonTextId));
		Button cancel = (Button)findViewById(R.id.dialog_button_cancel);
		cancel.setText(context.getTitle(cancelButtonTextId));
	}

}
