/*
 * Shows a read-only customer summary built from eleven hard-coded key/value properties. After the
 * header bar and the inflated summary layout, the loop appends one row per property into the
 * customer_summary_id layout, in the order of the properties array. Phone, Email and Web rows
 * stack the key above a linkified value and add a blank line. Every other key gets a single "Key :
 * value" line.
 */
package com.vellaro.android.ui.activities.accounts;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.screens.home.IMenuScreen;

import org.obverex.WorkspaceDataProperty;

public class AMCustomerSummaryActivity extends AMBaseActivity<IMenuScreen>{
	
	WorkspaceDataProperty codeProperty;
	WorkspaceDataProperty nameProperty;
	WorkspaceDataProperty addressProperty;
	WorkspaceDataProperty contactProperty;
	WorkspaceDataProperty phoneProperty;
	WorkspaceDataProperty faxProperty;
	WorkspaceDataProperty emailProperty;
	WorkspaceDataProperty webProperty;
	WorkspaceDataProperty balanceProperty;
	WorkspaceDataProperty creditLimitProperty;
	WorkspaceDataProperty onStopProperty;
	TextView tvHeder;
	TextView tvPageTitle;
	Button leftBtn;
	Button rightBtn;
	@Override 
	protected void buildLayout() {
		super.buildLayout();
		// New property objects are created on every call, so each build shows these fixed values
		// again.
		codeProperty = new WorkspaceDataProperty();
		nameProperty =new WorkspaceDataProperty();
		addressProperty = new WorkspaceDataProperty();
		contactProperty = new WorkspaceDataProperty();
		phoneProperty =new WorkspaceDataProperty();
		faxProperty = new WorkspaceDataProperty();
		emailProperty= new WorkspaceDataProperty();
		webProperty = new WorkspaceDataProperty();
		balanceProperty = new WorkspaceDataProperty();
		creditLimitProperty = new WorkspaceDataProperty();
		onStopProperty = new WorkspaceDataProperty();
		// The order of this array is the order in which the rows are displayed.
		WorkspaceDataProperty[] properties 
		=  {codeProperty,nameProperty,addressProperty,contactProperty,phoneProperty,faxProperty,emailProperty,webProperty,balanceProperty
		,creditLimitProperty,onStopProperty};
		codeProperty.setKey("Code");
		nameProperty.setKey("Name");
		addressProperty.setKey("Address");
		contactProperty.setKey("Contact");
		phoneProperty.setKey("Phone");
		faxProperty.setKey("Fax");
		emailProperty.setKey("Email");
		webProperty.setKey("Web");
		balanceProperty.setKey("Balance");
		creditLimitProperty.setKey("Credit Limit");
		onStopProperty.setKey("OnStop");
		codeProperty.setValue("ST012");
		nameProperty.setValue("Sample Trading");
		addressProperty.setValue("Unit13");
		contactProperty.setValue("Mr John Smith");
		phoneProperty.setValue("01234567890");
		faxProperty.setValue("01234567891");
		emailProperty.setValue("john.smith@sampletrading.example");
		// An empty Web value still produces a row: the "Web : " label, an empty value view and the
		// spacer.
		webProperty.setValue("");
		balanceProperty.setValue("0");
		creditLimitProperty.setValue("0");
		onStopProperty.setValue("No");
		getLayoutInflater().inflate(R.layout.header_layout,header).requestFocus();
		// With a null parent, the inflater does not apply the root element's layout attributes
		// from its parent; the view is attached to workArea on the next line.
		View summaryView =getLayoutInflater().inflate(R.layout.customer_summary_layout,null);
		workArea.addView(summaryView);
		workArea.clearFocus();
		
		// This view can be found only once summaryView is attached to workArea.
		LinearLayout actLayout= (LinearLayout) findViewById(R.id.customer_summary_id);
		actLayout.setPadding(10, 10, 0, 5);
		
		tvHeder =(TextView)findViewById(R.id.header_text);
		tvPageTitle = (TextView)findViewById(R.id.customer_summary_tv);
		leftBtn =(Button)findViewById(R.id.header_btn_left);
		rightBtn = (Button)findViewById(R.id.header_btn_right);
		// INVISIBLE keeps the right button's space in the header, unlike GONE.
		rightBtn.setVisibility(View.INVISIBLE);
		
		leftBtn.setText("Accounts");
		tvHeder.setText("ACCOUNTS");
		tvPageTitle.setText("Customer Summary");
		// The single-argument setTextSize uses scaled pixels (sp).
		tvPageTitle.setTextSize(18);
		
		// For example, the balance property produces the single line "Balance : 0", while Phone
		// produces "Phone : " with 01234567890 on the line below it.
		for (int i = 0; i< properties.length;i++){
			LinearLayout ll = new LinearLayout(this);
			ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			ll.setPadding(10, 0, 0, 5);
			TextView keyView = new TextView(this);
			TextView valueView = new TextView(this);
			keyView.setTextSize(14);
			valueView.setTextSize(14);
			// Linkify.ALL makes web URLs, email addresses, phone numbers and map addresses in the
			// value clickable.
			valueView.setAutoLinkMask(Linkify.ALL);
			valueView.setLinksClickable(true);
			keyView.setTextColor(Color.WHITE);
			valueView.setTextColor(Color.WHITE);
			if(properties[i].getKey().equals("Phone")|| properties[i].getKey().equals("Email") || properties[i].getKey().equals("Web")){
				keyView.setText(properties[i].getKey()+ " : ");
				valueView.setText(properties[i].getValue());
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.addView(keyView);
				ll.addView(valueView);
				// This empty TextView adds a blank line after each stacked entry.
				ll.addView(new TextView(this));
				
			}else{
				// Other keys show "Key : value" on one line. valueView is never added for them, so their
				// values are not linkified.
				keyView.setText(properties[i].getKey()+ " : "+properties[i].getValue());
				ll.addView(keyView);
			
			}actLayout.addView(ll);	 	
		}
	}

}
