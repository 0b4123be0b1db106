/*
 * Single-line text editor with a title, no label and an empty start value, whose confirm button
 * reads as a save button.
 */
package com.vellaro.android.ui.dialogs;

import android.text.InputType;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;

public class DocumentDescriptionDialog extends EditDialog implements
		IBaseDialog {

	public DocumentDescriptionDialog(AMBaseActivity context, String title, IDialogButtonAction action) {
		super(context, title, "", "", InputType.TYPE_CLASS_TEXT, 1, action);
		
		 
		// Runs after EditDialog has set the done text, so this label replaces it.
		Button ok = (Button)findViewById(R.id.dialog_button_ok);
		ok.setText(context.getTitle("button.save"));
	}
}
