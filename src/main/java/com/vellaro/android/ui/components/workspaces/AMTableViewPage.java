/*
 * Shows a header above a table whose first row is the head item and whose following rows are the
 * given items, each with a label and three item columns.
 */
package com.vellaro.android.ui.components.workspaces;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.interfaces.dto.workspaces.TableViewItem;

public class AMTableViewPage extends AMScrollablePage {

	private Activity context;
	
	public AMTableViewPage(Activity context, String header, TableViewItem head, TableViewItem[] rows) {
		super(context);
		this.context = context;
		
		context.getLayoutInflater().inflate(R.layout.table_view_layout, this);
		ScrollView sv = (ScrollView) this.findViewById(R.id.table_scroll);
		sv.setScrollbarFadingEnabled(true);
		
		TextView text = (TextView) this.findViewById(R.id.table_header);
		text.setText(header);
		
		this.fillTable(head, rows);
	}

	private void fillTable(TableViewItem head, TableViewItem[] rows) {
		// The head is added first so it sits above the data rows; rows must not be null.
		this.addRow(head);
		
		for(TableViewItem row : rows)
			this.addRow(row);
	}

	private void addRow(TableViewItem item) {
		ViewGroup rows = (ViewGroup) this.findViewById(R.id.table_container);
		
		// The row is inflated without a parent, so its layout params come from addView rather than
		// from the root of the row layout.
		ViewGroup row = (ViewGroup)context.getLayoutInflater().inflate(R.layout.table_view_row, null); 
		TextView text = (TextView)row.findViewById(R.id.table_row_label);
		text.setText(item.getLabel());
		
		text = (TextView) row.findViewById(R.id.table_row_item1);
		text.setText(item.getItem1());
		
		text = (TextView) row.findViewById(R.id.table_row_item2);
		text.setText(item.getItem2());
		
		text = (TextView) row.findViewById(R.id.table_row_item3);
		text.setText(item.getItem3());
		
		rows.addView(row);
	}
}
