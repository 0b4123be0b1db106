/*
 * Shows a header above a list of workspace records. Tapping a row marks it checked and highlights
 * it, while tapping its arrow opens that record in the activity. Each CustomListItem is wrapped in
 * a WorkspaceListItem and added to an inner adapter, which renders the rows and wires both click
 * handlers. The itemType given at construction picks the workspace id passed to actionShowRecord.
 */
package com.vellaro.android.ui.components.workspaces;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.listitems.workspaces.WorkspaceListItem;
import com.vellaro.interfaces.dto.workspaces.CustomListDataType;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.dto.workspaces.WorkspaceGuid;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;

public class AMListViewPage extends AMScrollablePage {

	private List list;
	private int itemType;
	private Drawable arrow;
	private AMWorkspaceRecordActivity context;
	
	public AMListViewPage(AMWorkspaceRecordActivity context, String header, WorkspaceListItemConfig itemConfig, CustomListItem[] items, int itemType) {
		super(context);
		this.context = context;
		this.itemType = itemType;
		// This is a shared source drawable: each row gets a new mutated copy, so changing one
		// arrow's state leaves the others alone.
		this.arrow = context.getResources().getDrawable(R.drawable.blue_arrow_btn_background);
		
		context.getLayoutInflater().inflate(R.layout.list_view_layout, this);
		TextView text = (TextView) this.findViewById(R.id.list_view_header);
		text.setText(header);
		
		list = (List) this.findViewById(R.id.list);
		
		ListViewAdapter adapter = new ListViewAdapter(context);
		
		// items must not be null; an empty array gives an empty list.
		for(final CustomListItem item : items) {	
			WorkspaceListItem listItem = new WorkspaceListItem(itemConfig, item, context);
			adapter.add(listItem);
		}
		
		adapter.notifyDataSetChanged();
		list.setAdapter(adapter);
	}

	private class ListViewAdapter extends AMArrayAdapter<WorkspaceListItem> {
		public ListViewAdapter(Activity context) {
			super(context, R.layout.list_item_workspace);
		}
		
		/**
		 * The handlers and background are set on every call, so a recycled view never keeps
		 * settings from an earlier position.
		 */
		public View getView(final int position, View view, ViewGroup group) {
			final WorkspaceListItem item = this.getItem(position);
			view = (View) item.renderItem(view);
			
			View.OnClickListener listener = new View.OnClickListener() {
				public void onClick(View v) {
					actionOpenItem(item);
				} };
			
			item.getArrow().setBackgroundDrawable(arrow.getConstantState().newDrawable().mutate());
			item.getArrow().setOnClickListener(listener);
			
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A tap on the row body only marks it checked; opening goes through the arrow
					// or actionOpenSelectedItem.
					list.setItemChecked(position, true);
				} });
			
			// Only the checked position gets the focused background; every other row is reset to
			// the normal colour.
			if(list.getCheckedItemPosition() == position)
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			else
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));
			
			view.setWillNotCacheDrawing(true);
			
			return view;
		}
	}
	
	public WorkspaceListItem getSelectedItem() {
		return (WorkspaceListItem) list.getSelected();
	}
	
	/**
	 * Does nothing when no row is selected.
	 */
	public void actionOpenSelectedItem() {
		if(list.getSelected() != null)
			actionOpenItem((WorkspaceListItem)list.getSelected());
	}
	
	private void actionOpenItem(WorkspaceListItem item) {
		context.actionShowRecord(item.getItem().getIdentityKey(), this.getWorkspaceGuid(itemType));
	}
	
	/**
	 * Maps the list data type to a workspace id. Any value other than the five cases returns null,
	 * and that null is passed on to actionShowRecord as it is.
	 */
	private String getWorkspaceGuid(int itemType) {
		String wsGuid = null;
		
		switch(itemType)
		{
			case CustomListDataType.ACCOUNT:
				wsGuid = WorkspaceGuid.ACCOUNTS;
				break;
			case CustomListDataType.CONTACT:
				wsGuid = WorkspaceGuid.CONTACTS;
				break;
			case CustomListDataType.ACTIVITY:
				wsGuid = WorkspaceGuid.ACTIVITIES;
				break;
			case CustomListDataType.OPPORTUNITY:
				wsGuid = WorkspaceGuid.OPPORTUNITIES;
				break;
			case CustomListDataType.CASE:
				wsGuid = WorkspaceGuid.CASES;
				break;	
		}
		
		return wsGuid;
	}
}
