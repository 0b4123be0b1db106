/*
 * Builds a status change form. It inflates a header bar into header and the change-status layout
 * into workArea, and hides the footer. Below those it adds a beige message label, a small spacer
 * and the form with one "*Status" text row. The header's left button reads "Task", and the right
 * button is hidden.
 */
package com.vellaro.android.ui.activities.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.FormSeparateLabel;

public class AMChangeStatusActivity extends AMFormActivity {
	 EditText edText;
	 TextView tvHeder;
	 Button leftBtn;
	 Button rightBtn;
	@Override
	protected void buildLayout() {
		super.buildLayout();
		 getLayoutInflater().inflate(R.layout.header_layout,header).requestFocus();
	     getLayoutInflater().inflate(R.layout.change_status_layout,workArea);
	     footerView.setVisibility(View.GONE);
	     FormSeparateLabel line = new FormSeparateLabel(this, null, R.layout.vertical_form_separate_label);
	     line.setArrow(false);
	     line.setBackgroundColor(0xFFF5F5DC);
	     line.setLabel("Message");
	     line.setValue("Select new status");
	     TextView spacer =new TextView(this);
	     spacer.setPadding(0, 5, 0, 0);
	     // Views are added in this order, so the label sits above the spacer and the spacer sits
	     // above the form.
	     workArea.addView(line); 
	     workArea.addView(spacer);    
	     workArea.addView(form);
		 workArea.clearFocus();
	     
	     // The asterisk is only part of the label text. The returned row is kept just to tint its
	     // background.
	     BaseFormRow row= form.addTextRow("*Status", "", null , R.layout.vertical_form_row_text); 
	     row.setBackgroundColor(0xFFF5F5DC);
	     
	     // These lookups find the header views because header_layout was inflated into header
	     // above.
	     tvHeder = (TextView)findViewById(R.id.header_text);
	     leftBtn= (Button) findViewById(R.id.header_btn_left);
	     rightBtn = (Button) findViewById(R.id.header_btn_right);
		 // INVISIBLE keeps the button's space, unlike GONE, so the header title keeps its
		 // position.
		 rightBtn.setVisibility(View.INVISIBLE);
		 leftBtn.setText("Task");
		 tvHeder.setText("Change Status");

	}
}
