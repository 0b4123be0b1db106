/*
 * Base text-entry dialog: it fills the dialog_edit layout with an optional title and label, an
 * EditText set up from the caller's input type and line count, and done and cancel buttons. A
 * watcher keeps done enabled only while the trimmed text is non-blank and, for email input types,
 * matches a simple address pattern. Done disables itself, hands the untrimmed text to the action
 * and dismisses. Subclasses relabel buttons after calling this constructor.
 */
package com.vellaro.android.ui.dialogs;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EditDialog extends Dialog implements IBaseDialog {

	protected EditText edit;

	public EditDialog(final AMBaseActivity context, String title,String label, String value, final int inputType,
			int lines, final IDialogButtonAction action) {

		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_edit);
		final int inputtype = inputType;
		edit = (EditText) this.findViewById(R.id.dialog_edit_text);

		edit.setInputType(inputType);
		edit.setLines(lines);
		
		// A value that parses as a number truncating to zero opens empty: "0.00" and "0.5" both
		// give intVal 0 and are cleared, while "1.2" gives 1 and stays; non-numeric text is kept
		// as is.
		try {
			double number = Double.parseDouble(value);
			int intVal = (int)number;
			if (intVal == 0) {
				value = "";
			}
		} catch (NumberFormatException e) {
			;//not a number
		}
		edit.setText(value);
		edit.setSingleLine(false);
		

		
		final Button done = (Button)findViewById(R.id.dialog_button_ok);
		
		TextView titleView = (TextView)findViewById(R.id.dialog_title);
		if (AMUtils.isNullOrEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		
		TextView labelView = (TextView)findViewById(R.id.dialog_label);
		if (AMUtils.isNullOrEmpty(label)) {
			labelView.setVisibility(View.GONE);
		} else {
			labelView.setText(label);
		}
		
		
		edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
				 
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				 
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (AMUtils.isNullOrEmpty(s.toString().trim())) {
					done.setEnabled(false);
				}
				else {
					// Checks the variation bits for the email variation, alone or with the text class.
					if ((inputtype & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
							&& ((inputtype & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
							|| (inputtype & InputType.TYPE_MASK_CLASS) == 0)) {
						Pattern pattern;
						Matcher matcher;
						final String EMAIL_PATTERN = ".+@.+\\.[a-z]+";
						pattern = Pattern.compile(EMAIL_PATTERN);
						String email = s.toString().trim();
						matcher = pattern.matcher(email);
			 
						boolean matchFound = matcher.matches();
						if (matchFound) {
							done.setEnabled(true);
						} else {
							done.setEnabled(false);
						}
					} else {
						done.setEnabled(true);
					}
				}
			}
		});
		
		done.setText(context.getTitle("button.done"));
		Button cancel = (Button)findViewById(R.id.dialog_button_cancel);
		cancel.setText(context.getTitle("button.cancel"));
		
		// Without an action, done gets no click listener and its starting state is not checked.
		if (action != null) {
			
			// The watcher runs only on later edits, so the prefilled text is checked here.
			if (AMUtils.isNullOrEmpty(edit.getText().toString().trim())) {
				done.setEnabled(false);
			}
			
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabled first so further taps before dismissal cannot run the action twice.
					done.setEnabled(false);
					action.run(edit.getText().toString());
					EditDialog.this.dismiss();
				}
			});
		}
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditDialog.this.dismiss();
			}
		});
	}

}
