/*
 * Time-only picker dialog: a 24-hour TimePicker starts at initDate's hour and minute, and its
 * change callback copies hour and minute into one Calendar. The select button passes that
 * Calendar's Date to the action when there is one, and always dismisses.
 */
package com.vellaro.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

import java.util.Calendar;
import java.util.Date;

public class TimeePickerDialog extends Dialog implements View.OnClickListener,
		DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private TimePicker timePicker;
	private IDialogButtonAction action;
	private Calendar value = Calendar.getInstance();
	String time;

	public TimeePickerDialog(Context context, Date initDate,
			IDialogButtonAction action) {
		super(context);
		this.action = action;

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_time_picker);

		timePicker = (TimePicker) this.findViewById(R.id.picker_time);
		timePicker.setIs24HourView(true);
		// value is seeded from initDate. Until the time changes, its hour, minute and seconds
		// are those of initDate.
		value.setTime(initDate);
		timePicker.setCurrentHour(initDate.getHours());
		timePicker.setCurrentMinute(initDate.getMinutes());

		timePicker.setOnTimeChangedListener(this);

		timePicker.setOnTimeChangedListener(this);

		// The date fields are then fixed at day 1, Calendar.MONTH 1 (February, as months count
		// from zero) and year 1, so the returned Date's date part does not depend on initDate.
		value.set(Calendar.DAY_OF_MONTH, 1);
		value.set(Calendar.MONTH, 1);
		value.set(Calendar.YEAR, 1);

		Button button = (Button) findViewById(R.id.picker_button);
		button.setText(AMScreenManager.INSTANCE.getCurrentWF().getTitle("button.select"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the date-time dialog, a null action still lets the button close the
				// dialog.
				if (TimeePickerDialog.this.action != null) {
					TimeePickerDialog.this.action.run(value.getTime());
				}
				TimeePickerDialog.this.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Runs the action with the current value without dismissing.
		if (this.action != null) {
			this.action.run(value.getTime());
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		value.set(Calendar.DAY_OF_MONTH, 21);
		value.set(Calendar.MONTH, 4);
		value.set(Calendar.YEAR, 99);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Seconds and milliseconds stay as initDate held them.
		value.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		value.set(Calendar.MINUTE, timePicker.getCurrentMinute());
	}

}
