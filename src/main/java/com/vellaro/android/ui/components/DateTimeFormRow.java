/*
 * Date row fixed to format 4 whose click opens a DateTimePickerDialog instead of the date picker,
 * starting at the stored date or at the current time, with the caller's action passed to the
 * dialog.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.dialogs.DateTimePickerDialog;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

import java.util.Calendar;
import java.util.Date;

public class DateTimeFormRow extends DateFormRow {
    public DateTimeFormRow(Context context, final String labelText,
        final Date date, final IDialogButtonAction action) {
        // Uses R.layout.form_row_text as the default layout.
        this(context, labelText, date, action, R.layout.form_row_text);
    }

    public DateTimeFormRow(Context context, final String labelText,
        final Date date, final IDialogButtonAction action, int layout) {
        super(context, labelText, date, layout, 4);

        // Replaces the click listener set by DateFormRow, because a view keeps only one; nothing
        // in this class updates date or the label after a pick.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime((DateTimeFormRow.this.date == null) ? new Date()
                                                                : DateTimeFormRow.this.date);

                DateTimePickerDialog dialog = new DateTimePickerDialog(getContext(),
                        cal.getTime(), action);

                dialog.show();
            }
        });
    }
}
