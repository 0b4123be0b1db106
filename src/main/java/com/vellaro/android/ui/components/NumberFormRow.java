/*
 * A text row whose edit dialog always uses the number input class and which can put a formatted
 * zero in place of an empty value. Values live as strings in the value label, and getDoubleValue
 * and setDoubleValue convert through AMUtils.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.text.InputType;

import com.vellaro.android.R;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class NumberFormRow extends TextFormRow {
	
	boolean initValue = true;

	public NumberFormRow(Context context, String labelText, String value, final int inputType, final IDialogButtonAction action, int viewId, boolean initValue) {
		super(context, labelText, value, action, viewId);
		// The class bit is ORed into the caller's flags, so any variation or flag bits passed in
		// are kept.
		this.inputType = (inputType | InputType.TYPE_CLASS_NUMBER);
		this.initValue = initValue;
	}
	public NumberFormRow(Context context, String labelText, String value, final int inputType, final IDialogButtonAction action) {
		this(context, labelText, value, inputType, action,R.layout.form_row_text);
	}

	public NumberFormRow(Context context, String labelText, String value, final int inputType, final IDialogButtonAction action, int viewId) {
		this(context, labelText, value, inputType, action, viewId, true);
	}
	@Override
	public void setValue(String value) {
		// With initValue set, null or empty becomes 0.0 through setDoubleValue. That sends
		// AMUtils.formatNumber(0.0, 2) back here as a non-empty string, which ends in the else
		// branch.
		if (value==null ||  AMUtils.isNullOrEmpty(value)) {
			if (initValue) {
				setDoubleValue(0.0d);
			}else {
				super.setValue(value);
			}
		}else {
			super.setValue(value);	
		}
	}
		
	public double getDoubleValue() {
		return AMUtils.parseDouble(valueLabel.getText().toString());
	}
	public void setDoubleValue(double value) {
		setValue(AMUtils.formatNumber(value, 2));
	}
}
