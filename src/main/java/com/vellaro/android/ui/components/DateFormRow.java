/*
 * Text row whose value label shows a date; a click opens a DatePickerDialog. The dialog starts on
 * the stored date, or on today when no date is set. A pick stores and shows the new date and
 * notifies the DateSelectedListener if one is set. The second constructor keeps a format code and
 * uses it both at the start and after each pick.
 */
package com.vellaro.android.ui.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.vellaro.business.AMUtils;

import java.util.Calendar;
import java.util.Date;

public class DateFormRow extends TextFormRow {
    /**
     * Null until setDateSelectedListener is called; after that every pick is reported.
     */
    protected DateSelectedListener listener;
    /**
     * The last date set; in setValue(Date, int), a null date shows an empty label.
     */
    protected Date date;

    public DateFormRow(Context context, final String labelText,
        final Date date) {
        super(context, labelText, null, null);

        setValue(date);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime((DateFormRow.this.date == null) ? new Date()
                                                            : DateFormRow.this.date);

                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                int monthOfYear, int dayOfMonth) {
                                Calendar cal = Calendar.getInstance();
                                // Calendar.getInstance keeps the current time of day, so the
                                // chosen date carries the clock time of the pick; monthOfYear is
                                // zero-based like Calendar.MONTH and is passed on unchanged.
                                cal.set(year, monthOfYear, dayOfMonth);
                                setValue(cal.getTime());

                                if (listener != null) {
                                    listener.dateSelected(cal.getTime());
                                }
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));

                dialog.show();
            }
        });
    }

    /**
     * Same as the first constructor, but with a layout chosen by the caller and a format code kept
     * for every later display.
     */
    public DateFormRow(Context context, final String labelText, final Date value,
        int layout, final int format) {
        super(context, labelText, null, null, layout);

        setValue(value, format);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime((DateFormRow.this.date == null) ? new Date()
                                                            : DateFormRow.this.date);

                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                int monthOfYear, int dayOfMonth) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(year, monthOfYear, dayOfMonth);
                                setValue(cal.getTime(), format);

                                if (listener != null) {
                                    listener.dateSelected(cal.getTime());
                                }
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));

                dialog.show();
            }
        });
    }

    public void setValue(Date date, int format) {
        this.date = date;

        // A null date clears the label whatever the format.
        if (date == null) {
            valueLabel.setText("");
        } else {
            // 3 = time only, 4 = date and time, anything else = date only
            switch (format) {
            case 3:
                valueLabel.setText(AMUtils.formatTime(date));

                break;

            case 4:
                valueLabel.setText(AMUtils.formatDateTime(date));

                break;

            default:
                valueLabel.setText(AMUtils.formatDate(date));

                break;
            }
        }
    }

    /**
     * Always uses the date-only format.
     */
    public void setValue(Date date) {
        this.date = date;

        valueLabel.setText(AMUtils.formatDate(date));
    }

    public void setDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    public interface DateSelectedListener {
        public void dateSelected(Date date);
    }
}
