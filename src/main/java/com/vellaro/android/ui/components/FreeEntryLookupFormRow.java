/*
 * A text row seeded from an EditableRecordField whose click opens a LookupFreeEntryDialog in place
 * of the inherited edit dialog. The result is shown as the value and then passed to the optional
 * action. The context must be an AMBaseActivity because of the cast.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.view.View;

import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.dialogs.LookupFreeEntryDialog;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

import org.obverex.EditableRecordField;

public class FreeEntryLookupFormRow extends TextFormRow {
	public FreeEntryLookupFormRow(final Context context,final EditableRecordField record, final IDialogButtonAction action) {
		super(context, record.getFieldText(), record.getValue(), action);
		setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				LookupFreeEntryDialog dialog = new LookupFreeEntryDialog((AMBaseActivity)context, record, new IDialogButtonAction(){

					public void run(Object dialogResult) {
						setValue(dialogResult.toString());
						if (action!=null) {
							action.run(dialogResult);
						}
					}
				});
				dialog.show();
				
			}
			
		});
		
	}

}
