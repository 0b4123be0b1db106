/*
 * A DateFormRow built with type 3 whose click opens a TimeePickerDialog starting at the row's
 * date, or at the current time when the date is null. The action goes straight to the dialog, so
 * this handler does not update the row itself.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.view.View;

import com.vellaro.android.ui.dialogs.TimeePickerDialog;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

import java.util.Calendar;
import java.util.Date;

public class TimeFormRow extends DateFormRow {
	public TimeFormRow(final Context context, String labelText, Date value, final IDialogButtonAction action,int viewId) {
		super(context, labelText, value, viewId, 3);
		
		setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date==null ? new Date() : date);
				TimeePickerDialog dialog = new TimeePickerDialog(getContext(), cal.getTime(), action);
				dialog.show();				
			}			
		});
	}

}
