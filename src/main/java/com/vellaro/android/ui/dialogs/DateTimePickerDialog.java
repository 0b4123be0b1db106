/*
 * Dialog with a date picker and a 24-hour time picker, both seeded from initDate, that hands the
 * picked moment to an action. Each picker's change callback copies its date or time fields into
 * one Calendar. The select button passes that Calendar's Date to the action and dismisses.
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

public class DateTimePickerDialog extends Dialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private IDialogButtonAction action;
	/**
	 * Starts at initDate and changes only on picker change events.
	 */
	private Calendar value = Calendar.getInstance();
	Button button;

	public DateTimePickerDialog(Context context, Date initDate,
			IDialogButtonAction action) {

		super(context);

		this.action = action;
		value.setTime(initDate);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_date_time_picker);

		datePicker = (DatePicker) this.findViewById(R.id.picker_date);
		timePicker = (TimePicker) this.findViewById(R.id.picker_time);

		// Date.getYear counts from 1900, so 1900 is added back; getMonth is already zero-based
		// like the DatePicker month, and init also registers this dialog as the date listener.
		datePicker.init(1900 + initDate.getYear(), initDate.getMonth(),
				initDate.getDate(), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(initDate.getHours());
		timePicker.setCurrentMinute(initDate.getMinutes());

		timePicker.setOnTimeChangedListener(this);
		
		button = (Button) findViewById(R.id.picker_button);
		button.setText(AMScreenManager.INSTANCE.getCurrentWF().getTitle("button.select"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null action the button does nothing and the dialog stays open.
				if (DateTimePickerDialog.this.action != null) {
					DateTimePickerDialog.this.action.run(value.getTime());
					DateTimePickerDialog.this.dismiss();
				}
			}
		});
	}

	

	

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only the date fields change; the hour and minute already in value are kept.
		value.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
		value.set(Calendar.MONTH, datePicker.getMonth());
		value.set(Calendar.YEAR, datePicker.getYear());

		 
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Seconds and milliseconds keep whatever initDate held at construction.
		value.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		value.set(Calendar.MINUTE, timePicker.getCurrentMinute());

 
	}

}
