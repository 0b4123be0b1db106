/*
 * Shows a contact information screen. It inflates a header bar and the information layout, hides
 * the footer, and then appends the form with five hard-coded text rows (Code, Name, Address, City,
 * Post Code). The header's left button reads "Contacts", and the right button is hidden.
 */
package com.vellaro.android.ui.activities.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMFormActivity;

public class AMInformationActivity extends AMFormActivity {
	EditText edText;
	TextView tvHeder;
	Button leftBtn;
	Button rightBtn;
	@Override
	protected void buildLayout() {
		super.buildLayout();
		getLayoutInflater().inflate(R.layout.header_layout,header).requestFocus();
		getLayoutInflater().inflate(R.layout.information_layout,workArea);
		footerView.setVisibility(View.GONE);
		LinearLayout ll= (LinearLayout)findViewById(R.id.accounts_information_layout_id);
		ll.setPadding(0, 0, 0, 0);
		TextView tv= (TextView)findViewById(R.id.accounts_information_title);
		tv.setPadding(0, 0, 0, 0);
		tv.setText("Information");
		// The form is added after the inflated layout, so its rows appear below the "Information"
		// title.
		workArea.addView(form);
		workArea.clearFocus();
		form.addTextRow("Code", "CUST10 1",null,1);
		form.addTextRow("Name", "Mr J Smith",null,1);
		form.addTextRow("Address", "Unit 3 Sample Industrial Estate",null,1);
		form.addTextRow("City", "Sampletown",null,1);
		form.addTextRow("Post Code", "XX1 1XX",null,1);
		tvHeder = (TextView)findViewById(R.id.header_text);
		leftBtn = (Button)findViewById(R.id.header_btn_left);
		rightBtn = (Button)findViewById(R.id.header_btn_right);
		// INVISIBLE keeps the button's space, unlike GONE.
		rightBtn.setVisibility(View.INVISIBLE);
		leftBtn.setText("Contacts");
		tvHeder.setText("CONTACTS");
	    

	}
}
