/*
 * A text row that uses a vertical layout by default and edits its value in a TextAreaDialog seeded
 * with the current text. Its click listener replaces the one TextFormRow set. The result is
 * written to the value view and then given to the optional action, which is kept in a field
 * because the parent holds it only inside its own handler.
 */
package com.vellaro.android.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.dialogs.TextAreaDialog;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class TextAreaFormRow extends TextFormRow {
	private IDialogButtonAction action;
	public TextAreaFormRow(final Context context, String label, String value, IDialogButtonAction action) {
		this(context, label, value, action,R.layout.vertical_form_row_text);
	}

	public TextAreaFormRow(final Context context, String label, String value, IDialogButtonAction action, int viewId) {
		super(context, label, value, action, viewId);
		this.action = action;
		setOnClickListener(new OnClickListener(){

			public void onClick(View view) {
				showDialog();
				
			}
			
		});
	}
	public void showDialog() {
		Dialog dialog = new TextAreaDialog((AMBaseActivity)getContext(),valueLabel.getText().toString(), new IDialogButtonAction(){
			public void run(Object dialogResult) {
				// Sets the text directly rather than through setValue, so setValue overrides do
				// not run here.
				valueLabel.setText(dialogResult.toString());
				if (action!=null) {
					action.run(dialogResult);
				}
			}
		});
		dialog.show();
		
	}

}
