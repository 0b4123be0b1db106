/*
 * Shows an accounts notes screen. It inflates a header bar, attaches the inflated notes layout to
 * workArea, labels the left header button "Accounts", and hides the right one.
 */
package com.vellaro.android.ui.activities.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.screens.home.IMenuScreen;

public class AMNotesActivity extends AMBaseActivity<IMenuScreen> {
	EditText edText;
	TextView tvHeder;
	Button leftBtn;
	Button rightBtn;
	
	@Override
	protected void buildLayout() {
		super.buildLayout();
		getLayoutInflater().inflate(R.layout.header_layout,header).requestFocus();
		// With a null parent, the root element's layout attributes are not applied by the
		// inflater; addView attaches the view afterwards.
		View wview =getLayoutInflater().inflate(R.layout.notes_layout,null);
		workArea.addView(wview);
		workArea.clearFocus();
		tvHeder=(TextView)findViewById(R.id.header_text);
		leftBtn = (Button)findViewById(R.id.header_btn_left);
		rightBtn = (Button)findViewById(R.id.header_btn_right);
		// INVISIBLE keeps the right button's space, unlike GONE.
		rightBtn.setVisibility(View.INVISIBLE);
		leftBtn.setText("Accounts");
		tvHeder.setText("ACCOUNTS");
		

	}

}
