/*
 * Shows the records of one workspace as a searchable, selectable list, with footer buttons for
 * refresh, map and contacts and a header "+" button for creating a record. The workflow hands data
 * to the nested Stub, which stores it and, once the activity exists, pushes it into the list
 * adapter; buildLayout reads the same stored data when the screen is built. Selecting a row sets
 * which footer buttons are enabled and the openButton flag, and getMenuItems reads that state to
 * build the options menu. Every action hands control to WFWorkspace, cast from getWF().
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.workspaces.WorkspaceListItem;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceListScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.WorkspaceType;

public class AMWorkspaceListActivity extends AMListActivity<IWorkspaceListScreen> {
	private ImageButton mapButton;
	private ImageButton contactsButton;
	private Button docs;
	/**
	 * Template drawable for the row arrows; each openable row gets its own mutated copy of it in
	 * getView.
	 */
	private Drawable arrow;
	private Search search;

	/**
	 * Set by the selection listener only when the selected row is openable; getMenuItems reads it
	 * to decide whether to add the "open" entry.
	 */
	private boolean openButton = false;
	/**
	 * Set in initHeader from the creation config; controls the new-record menu entry.
	 */
	private boolean isNewRecordButton = false;

	@Override
	protected void onResume() {
		super.onResume();

		// The workflow can flag the list as stale while another screen is on top, so the list
		// reloads when this screen returns.
		if (((WFWorkspace) getWF()).isNeedRefresh())
			actionRefresh();
	}

	@Override
	protected void buildLayout() {
		super.buildLayout();

		// Clears the inherited footer content so that only the workspace footer layout remains.
		footer.removeAllViews();
		arrow = getResources().getDrawable(R.drawable.blue_arrow_btn_background);
		getLayoutInflater().inflate(R.layout.workspace_list_footer_layout, footer);
		// Inflated without a parent; it is added to workArea before the list, so it sits above it.
		search = (Search) getLayoutInflater().inflate(R.layout.search, null);
		// Must be set before setData below, which casts list.getAdapter() to this adapter type.
		list.setAdapter(new WorkspaceListAdapter(this));
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {

			@Override
			public void onItemSelected(List list, int position, boolean value) {
				final WorkspaceListItem item = ((WorkspaceListItem) list.getItemAtPosition(position));
				// A deselection (value false) disables both buttons, whatever the row holds.
				mapButton.setEnabled(value && item.getItem().hasMappingInfo());
				contactsButton.setEnabled(value && item.getItem().hasContactInfo());
				openButton = value && item.isOpenable();
			}
		});
		workArea.addView(search);
		workArea.addView(list);
		// initHeader must run before initFooter: it assigns docs, and initFooter attaches the
		// click listener to it.
		initHeader();
		initFooter();
		Stub stub = (Stub) getStub();
		setData(stub.getItemConfig(), stub.getItems());
		list.requestFocus();
	}

	private void initHeader() {
		TextView tv = (TextView) findViewById(R.id.header_text);
		docs = (Button) findViewById(R.id.header_btn_right);

		if (tv != null) {
			tv.setText(((Stub) getStub()).getWorkspaceConfig().getTitle());
		}
		setBackButton("screen.workspace.list.back");

		WorkspaceType config = ((Stub) getStub()).getWorkspaceConfig();

		// The "+" button appears only for a non-null creation config with at least one field; a
		// null config or a zero-length fields array hides it.
		if (config.getCreationConfig() != null && config.getCreationConfig().getFields() != null && config.getCreationConfig().getFields().length > 0) {
			// show new record button
			isNewRecordButton = true;
			docs.setText("+");
		} else {
			isNewRecordButton = false;
			hideDocsButton();
		}
	}

	private void initFooter() {
		ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionRefresh();
			}
		});

		mapButton = (ImageButton) findViewById(R.id.footer_right_button1);
		mapButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionMap();
			}
		});
		contactsButton = (ImageButton) findViewById(R.id.footer_right_button2);
		contactsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionContacts();
			}
		});

		// Starts with map and contacts disabled when nothing is selected; the selection listener
		// enables them later.
		if (list == null || list.getSelected() == null || ((WorkspaceListItem) list.getSelected()).getItem() == null) {
			mapButton.setEnabled(false);
			contactsButton.setEnabled(false);
		}

		docs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionShowNewRecord();
			}
		});
	}

	/**
	 * Rebuilds the adapter from the given items, then clears the search text and rebinds it to the
	 * list, so filtering starts again from the full set. Called from buildLayout and from
	 * Stub.setData when the activity is live.
	 */
	private void setData(WorkspaceListItemConfig itemConfig, CustomListItem[] items) {
		((WorkspaceListAdapter) list.getAdapter()).clear();
		for (CustomListItem item : items) {
			((WorkspaceListAdapter) list.getAdapter()).add(new WorkspaceListItem(itemConfig, item, this));
		}

		(((WorkspaceListAdapter) list.getAdapter())).notifyDataSetChanged();

		// clear and update search field

		search.setText("");
		search.setList(list);
	}

	private void actionRefresh() {
		goingBack = false;
		((WFWorkspace) getWF()).setNeedRefresh(false);
		((WFWorkspace) getWF()).refreshList();
	}

	private void actionOpenItem() {
		if (list.getSelected() != null)
			actionOpenItem((IListItem) list.getSelected());
	}

	/**
	 * Opens the record by its identity key together with the key of the current workspace.
	 */
	private void actionOpenItem(IListItem item) {
		goingBack = false;
		((WFWorkspace) getWF()).showRecordScreen(((WorkspaceListItem) item).getItem().getIdentityKey(), ((Stub) getStub()).getWorkspaceConfig().getKey());
	}

	private void actionMap() {
		if (checkInternetConnection()) {
			// Relies on a selected row; the button and menu entry are enabled only after the
			// selection listener has seen one with mapping info.
			CustomListItem item = ((WorkspaceListItem) list.getSelected()).getItem();
			((WFWorkspace) getWF()).showMapChoiceDialog(item, ((Stub) getStub()).getItems(), this);
		} else {
			AMScreenManager.INSTANCE.showInfoDialog(getTitle("msg.info.no.internet.connection"));
		}
	}

	private void actionContacts() {
		CustomListItem item = ((WorkspaceListItem) list.getSelected()).getItem();
		((WFWorkspace) getWF()).showContactChoiceDialog(item);
	}

	private void actionShowNewRecord() {
		((WFWorkspace) getWF()).showNewRecordScreen();
	}

	public boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Counts as online only when an active network exists and reports both available and
		// connected.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds each row through WorkspaceListItem.renderItem and wires its taps: the row body
	 * selects, the arrow opens.
	 */
	private class WorkspaceListAdapter extends AMArrayAdapter<WorkspaceListItem> {

		public WorkspaceListAdapter(Context context) {
			super(context, R.layout.list_item_workspace);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final WorkspaceListItem item = getItem(position);
			View view = (View) item.renderItem(convertView);
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actionOpenItem(item);
				}
			};

			if (item.isOpenable()) {
				// newDrawable().mutate() gives this arrow its own drawable state, so state changes
				// do not carry over to other arrows built from the same template.
				item.getArrow().setBackgroundDrawable(arrow.getConstantState().newDrawable().mutate());
				item.getArrow().setOnClickListener(listener);
			} else {
				openButton = false;
				item.getArrow().setVisibility(View.INVISIBLE);
			}
			// Highlights the row that the list reports as checked; every other row gets the normal
			// background.
			if (list.getCheckedItemPosition() == position)
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			else
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the row only checks it; opening happens through the arrow, the menu
					// or actionOpenItem.
					list.setItemChecked(position, true);
				}
			});
			view.setSaveEnabled(true);
			view.setWillNotCacheDrawing(true);
			return view;
		}
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
		vector.addElement(new AMMenuItem(getTitle("button.home")) {

			@Override
			public void run() {
				runBackAction();
			}
		});

		if (openButton) {
			vector.addElement(new AMMenuItem(getTitle("menu.open")) {

				@Override
				public void run() {
					actionOpenItem();
				}
			});
		}
		if (isNewRecordButton)
			vector.addElement(new AMMenuItem(getTitle("workflow.workspace.new_record")) {

				@Override
				public void run() {
					actionShowNewRecord();
				}
			});

		if (mapButton.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("workflow.workspace.show_navigation_optns")) {

				@Override
				public void run() {
					actionMap();
				}
			});

		}

		// Enabled contacts add three entries: the choice dialog, call and email, all for the
		// selected row.
		if (contactsButton.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("workflow.workspace.show_contact_optns")) {

				@Override
				public void run() {
					actionContacts();
				}
			});
			vector.addElement(new AMMenuItem(getTitle("workflow.workspace.call")) {

				@Override
				public void run() {
					((WFWorkspace) getWF()).callContact(((WorkspaceListItem) list.getSelected()).getItem());
				}
			});

			vector.addElement(new AMMenuItem(getTitle("workflow.workspace.email_contact")) {

				@Override
				public void run() {
					((WFWorkspace) getWF()).emailContact(((WorkspaceListItem) list.getSelected()).getItem());
				}
			});
		}

		vector.addElement(new AMMenuItem(getTitle("button.refresh")) {

			@Override
			public void run() {
				actionRefresh();
			}
		});

		return vector;
	}

	/**
	 * Holds the workspace config, the row layout config and the items for the activity, so the
	 * data can arrive before the activity is built.
	 */
	public static class Stub extends AMBaseStub implements IWorkspaceListScreen {
		private WorkspaceType workspaceConfig;
		private WorkspaceListItemConfig itemConfig;
		private CustomListItem[] items;

		public Stub(IWorkFlow ownerWF) {
			super(AMWorkspaceListActivity.class, ownerWF);
		}

		public WorkspaceType getWorkspaceConfig() {
			return workspaceConfig;
		}

		public WorkspaceListItemConfig getItemConfig() {
			return itemConfig;
		}

		public CustomListItem[] getItems() {
			return items;
		}

		@Override
		public void setData(WorkspaceType workspaceConfig, WorkspaceListItemConfig itemConfig, CustomListItem[] items) {
			this.workspaceConfig = workspaceConfig;
			this.itemConfig = itemConfig;
			this.items = items;
			// With no activity yet, the data is only stored, and buildLayout reads it later.
			if (getContext() != null) {
				((AMWorkspaceListActivity) getContext()).setData(itemConfig, items);
			}
		}
	}

}
