/*
 * Login prompt that edits the authentication login and password of an AMConnectionSetting. Both
 * fields are prefilled from the settings. Two watchers keep the connect button enabled only while
 * both trimmed fields are non-blank, each checking its own text against the other field's. On
 * connect the untrimmed texts are written back into the same settings object, which then goes to
 * the action before the dialog dismisses; cancel leaves the settings untouched.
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
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;

public class TwoEditDialog extends Dialog implements
		IBaseDialog {

	protected EditText editUsername;
	protected EditText editPassword;
	

	public TwoEditDialog(final AMBaseActivity context, String txt_title,
			String txt_loginLabel, String txt_passwLabel, String txt_cancelButton, String txt_connectButton,
			final AMConnectionSetting settings, final IDialogButtonAction action) {

		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_login_auth);

		editUsername = (EditText) this.findViewById(R.id.dialog_login_auth_username);

		editUsername.setInputType(InputType.TYPE_CLASS_TEXT);
		// settings must be non-null; it is read here and written on connect.
		editUsername.setText(settings.getAuthLogin());
		editUsername.setSingleLine(false);
		
		
		editPassword = (EditText) this.findViewById(R.id.dialog_login_auth_passw);
		
		// No input type is set for the password field here, so the layout's setting applies.
		editPassword.setText(settings.getAuthPassw());
		

		final Button done = (Button) findViewById(R.id.dialog_button_ok);

		TextView titleView = (TextView) findViewById(R.id.dialog_title);
		// The title and both labels are hidden when their text is null or empty.
		if (AMUtils.isNullOrEmpty(txt_title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(txt_title);
		}

		TextView labelViewUsername = (TextView) findViewById(R.id.dialog_label_username);
		if (AMUtils.isNullOrEmpty(txt_loginLabel)) {
			labelViewUsername.setVisibility(View.GONE);
		} else {
			labelViewUsername.setText(txt_loginLabel);
		}

		TextView labelViewPassw = (TextView) findViewById(R.id.dialog_label_passw);
		if (AMUtils.isNullOrEmpty(txt_passwLabel)) {
			labelViewPassw.setVisibility(View.GONE);
		} else {
			labelViewPassw.setText(txt_passwLabel);
		}

		editUsername.addTextChangedListener(new TextWatcher() {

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
				
				// Both fields are rechecked on every username edit: typing a username while the
				// password is blank keeps connect disabled.
				if (AMUtils.isNullOrEmpty(s.toString().trim())||AMUtils.isNullOrEmpty(editPassword.getText().toString().trim())){
					
					done.setEnabled(false);
				}
				else{
					done.setEnabled(true);
				}				
			}
		});

		editPassword.addTextChangedListener(new TextWatcher() {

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
				
				// Mirror of the username check, so clearing the password disables connect even
				// when a username is filled.
				if (AMUtils.isNullOrEmpty(s.toString().trim())||AMUtils.isNullOrEmpty(editUsername.getText().toString().trim())){
					done.setEnabled(false);
				} else {
					done.setEnabled(true);
				}
				
			}
		});

		done.setText(context.getTitle("button.connect"));
		Button cancel = (Button) findViewById(R.id.dialog_button_cancel);
		cancel.setText(context.getTitle("button.cancel"));

		// Without an action, connect gets no click listener, so tapping it does nothing.
		if (action != null) {

			// Watchers fire only on edits, so the prefilled values are checked here. Done starts
			// disabled when either is blank.
			if (AMUtils.isNullOrEmpty(editUsername.getText().toString()
					.trim())
					|| AMUtils.isNullOrEmpty(editPassword.getText().toString()
							.trim()))
				done.setEnabled(false);

			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
									
					// The caller's settings object is changed in place before the action runs, so
					// it keeps the new credentials even if the action ignores its argument.
					settings.setAuthLogin(editUsername.getText().toString());
					settings.setAuthPassw(editPassword.getText().toString());
					action.run(settings);

					TwoEditDialog.this.dismiss();
				}
			});
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TwoEditDialog.this.dismiss();
			}
		});
	}

	

}
