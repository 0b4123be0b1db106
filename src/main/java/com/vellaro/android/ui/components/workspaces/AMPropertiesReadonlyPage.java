/*
 * A read-only property page that lists each visible item as a label followed by its value. Phone,
 * email and URL values are stacked under their label and made into clickable links. Flag values
 * are shown as the workflow's yes or no title.
 */
package com.vellaro.android.ui.components.workspaces;

import android.app.Activity;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;
import com.vellaro.interfaces.dto.workspaces.WorkspaceEntryDataType;
import com.vellaro.interfaces.workflows.IWorkFlow;

public class AMPropertiesReadonlyPage extends AMBasePropertiesPage {

	public AMPropertiesReadonlyPage(Activity context, String header,
			String pageKey, PropertyScreenItem[] items) {
		super(context, header, pageKey, items);
	}

	
	@Override
	protected void addItems(PropertyScreenItem[] items) {
		ViewGroup layout = (ViewGroup) this.findViewById(R.id.properties_container);
		
		// Hidden items are skipped and get no row at all.
		for(PropertyScreenItem item : items) {
			if(!item.isHidden())
				this.addItem(item, layout);
		}
	}

	private void addItem(PropertyScreenItem item, ViewGroup layout) {
		LinearLayout itemContainer = new LinearLayout(context);
		// Adds a 10 px gap below each item.
		itemContainer.setPadding(0, 0, 0, 10);
		
		TextView label = (TextView)context.getLayoutInflater().inflate(R.layout.property_label, null);
		// The trailing space separates the label from the value when they sit side by side.
		label.setText(item.getLabel() + " ");
		
		TextView value = (TextView)context.getLayoutInflater().inflate(R.layout.property_label, null);
		
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		String valueText = item.getValue();
		
		switch(item.getDataType()) {
		case WorkspaceEntryDataType.PHONE_NUMBER:
		case WorkspaceEntryDataType.EMAIL:
		case WorkspaceEntryDataType.URL:
			itemContainer.setOrientation(LinearLayout.VERTICAL);
			value.setAutoLinkMask(Linkify.ALL);
			value.setLinksClickable(true);
			break;
		case WorkspaceEntryDataType.FLAG:
			// yes/no value
			IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
			// Only "1" counts as yes; null, "0" or any other text shows no.
			if(valueText == null || !valueText.equals("1"))
				valueText = wf.getTitle("button.no");
			else
				valueText = wf.getTitle("button.yes");
			break;
		}
		
		value.setText(valueText);
		
		itemContainer.addView(label);
		itemContainer.addView(value);
		
		layout.addView(itemContainer);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.properties_readonly_layout;
	}
}
