/*
 * Free-text editor for one EditableRecordField that can also fill the field from a lookup list.
 * Both the activity and its workflow are cast, so the context must be an
 * AMNewExpenseDetailsLineActivity whose workflow is a WFMyExpenses. The spinner button opens that
 * workflow's detail lookup picker for the record's field name and copies the chosen LookupItem's
 * value into the text. Done is enabled only for non-blank trimmed text; on click it disables
 * itself, passes the untrimmed text to the action and dismisses.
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
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.obverex.EditableRecordField;
import org.obverex.ExpenseLineData;
import org.obverex.LookupItem;

public class LookupFreeEntryDialog extends Dialog implements IBaseDialog {

	protected EditText edit;

	public LookupFreeEntryDialog(final AMBaseActivity context,
			final EditableRecordField record, final IDialogButtonAction action) {

		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_free_entry_lookup);

		edit = (EditText) this.findViewById(R.id.dialog_edit_text);

		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		edit.setMaxLines(1);

		// The cast throws ClassCastException for any other activity; the line data is captured for
		// the picker callback.
		final ExpenseLineData data = ((AMNewExpenseDetailsLineActivity) context).getLineData();
		
		Button spinnerButton = (Button) findViewById(R.id.field_button_spinner);
		spinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((WFMyExpenses)context.getWF()).showDetailLookupPicker(data, record.getFieldName(), new IDialogButtonAction() {
					@Override
					public void run(Object dialogResult) {
						// Setting the text fires the watcher below, so picking a non-blank item
						// enables done.
						edit.setText(((LookupItem)dialogResult).getValue());
					}										
				});										
			}
		});
		
		// A null record value starts as empty text, and with an action done then starts disabled.
		edit.setText(record.getValue()!=null?record.getValue():"");
		edit.setSingleLine(false);

		final Button done = (Button) findViewById(R.id.dialog_button_ok);

		 
		TextView labelView = (TextView) findViewById(R.id.dialog_label);
		// The label shows the record's field text and is hidden when that is null or empty.
		if (AMUtils.isNullOrEmpty(record.getFieldText())) {
			labelView.setVisibility(View.GONE);
		} else {
			labelView.setText(record.getFieldText());
		}

		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (AMUtils.isNullOrEmpty(s.toString().trim())) {
					done.setEnabled(false);
				} else {
					if (edit.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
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
		Button cancel = (Button) findViewById(R.id.dialog_button_cancel);
		cancel.setText(context.getTitle("button.cancel"));

		if (action != null) {

			// The watcher fires only on edits, so the prefilled record value is checked here;
			// without an action done gets no click listener.
			if (AMUtils.isNullOrEmpty(edit.getText().toString().trim())) {
				done.setEnabled(false);
			}

			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabled before running the action so repeated taps cannot submit twice.
					done.setEnabled(false);
					action.run(edit.getText().toString());
					LookupFreeEntryDialog.this.dismiss();
				}
			});
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LookupFreeEntryDialog.this.dismiss();
			}
		});
	}

}
