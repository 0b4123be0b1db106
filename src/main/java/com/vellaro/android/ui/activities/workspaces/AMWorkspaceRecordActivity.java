/*
 * Shows one workspace record as a series of pages in a page scroller, built from page proxies that
 * the Stub collects through addPage. Scrolling records the first visible page's index in the stub
 * and keeps that page as the active page. Picker screens report selections through the Stub, which
 * forwards them to the activity. The activity hands each selection to the properties page at the
 * stub's active index. After a page calls onDataUpdated, the Update button and menu item appear;
 * Update gathers the values of the editable properties and notes pages, keyed by page key, and
 * submits them through the workflow.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.components.workspaces.AMBasePageProxy;
import com.vellaro.android.ui.components.workspaces.AMListViewPage;
import com.vellaro.android.ui.components.workspaces.AMNotesPage;
import com.vellaro.android.ui.components.workspaces.AMPageScroller;
import com.vellaro.android.ui.components.workspaces.AMPropertiesPage;
import com.vellaro.android.ui.components.workspaces.AMScrollablePage;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;
import com.vellaro.interfaces.ui.components.workspaces.IScrollablePage;
import com.vellaro.interfaces.ui.screens.workspaces.ILookupSelectionReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceRecordScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.obverex.DataUpdateEntity;
import org.obverex.ListItem;
import org.obverex.WorkspaceDataRecord;
import org.obverex.WorkspaceType;

public class AMWorkspaceRecordActivity extends AMBaseActivity<IWorkspaceRecordScreen> {
	private Button updateButton;
	private Button actionButton;
	/**
	 * Created along with the activity and used only to re-enable the action button after a delay.
	 */
	private Handler handler = new Handler();
	/**
	 * Null until the first onScroll callback; the menu's Open item reads it.
	 */
	private AMScrollablePage activePage;
	private AMPageScroller scroller;
	/**
	 * Set by onDataUpdated and not cleared anywhere here; it decides whether the menu offers
	 * Update.
	 */
	private boolean isUpdateButton = false;

	public String getRecordTitle() {
		return ((Stub)getStub()).getRecordTitle();
	}

	protected void buildLayout()	{
		super.buildLayout();

		// The work area is reassigned to the second work-area view before the record layout is
		// inflated into it.
		workArea = (LinearLayout)findViewById(R.id.work_screen_work_area2);

		getLayoutInflater().inflate(R.layout.workspace_record_layout, workArea);
		getLayoutInflater().inflate(R.layout.header_layout, header);
		getLayoutInflater().inflate(R.layout.footer_layout, footer);

		scroller = (AMPageScroller)findViewById(R.id.scroller);
		
		scroller.setListener(new AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			// firstVisibleItem is used as an index into the scroller's page list, so it must stay
			// below the number of pages added.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				((Stub)getStub()).setActivePage(firstVisibleItem);
				activePage = scroller.getPages().get(firstVisibleItem);
			}
		});

		initHeader();
		initFooter();

		// Pages are added only after the scroll listener is installed, so positioning the scroller
		// can already update the active page.
		setData(((Stub)getStub()));
	}

	private void initHeader() {
		Stub stub = (Stub)getStub();
		TextView tv = (TextView)findViewById(R.id.header_text);
		tv.setText(stub.getRecordTitle());

		updateButton = (Button)findViewById(R.id.header_btn_right);
		updateButton.setText(getTitle("screen.workspace.record.update"));
		// INVISIBLE keeps the button's space in the header; onDataUpdated makes it visible.
		updateButton.setVisibility(View.INVISIBLE);
		updateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actionUpdate();
			}
		});

		Button back = (Button)findViewById(R.id.header_btn_left);
		back.setText(stub.getBackTitle());
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runBackAction();
			}
		});
	}

	private void initFooter() {
		hideRefreshButton();
		hideFooterSecondButton();

		actionButton = (Button)findViewById(R.id.footer_right_button2);
		actionButton.setText(getTitle("screen.workspace.record.action"));
		actionButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabling the button for 200 ms ignores a quick second tap, so the action is not
				// started twice.
				actionButton.setEnabled(false);
				
				handler.postDelayed(new Runnable() {
					public void run() {
						actionButton.setEnabled(true);
						
					}
				}, 200);
				
				actionAction();
			}
		});
	}

	private void actionAction() {
		Stub stub = (Stub)getStub();
		((WFWorkspace)getWF()).showActionPickerOrGoToAction(stub.getRecord(), stub.getRecordTitle());
	}	

	/**
	 * Each properties or notes page gets one entry under its page key; pages of other types add
	 * nothing. Because Hashtable rejects null keys, a page with a null page key would throw
	 * NullPointerException.
	 */
	private void actionUpdate() {
		Hashtable<String, DataUpdateEntity[]> pageUpdates = new Hashtable<String, DataUpdateEntity[]>(); 
		for(AMScrollablePage page : scroller.getPages()) {
			if(page instanceof AMPropertiesPage) {
				AMPropertiesPage propPage = (AMPropertiesPage)page;
				addPropertiesUpdates(propPage, pageUpdates);
			}
			else if(page instanceof AMNotesPage) {
				AMNotesPage notesPage = (AMNotesPage)page;
				addNotesUpdates(notesPage, pageUpdates);
			}
		}

		Stub stub = (Stub)getStub();
		((WFWorkspace)getWF()).submitUpdate(stub.getWorkspaceConfig().getKey(),
				stub.getRecord().getIdentityKey(), pageUpdates);
	}

	/**
	 * Only editable items are sent, and each value is looked up in the page manager's action data
	 * by the item's key. For example, three items of which two are editable give an array of two
	 * entities. A page with no editable items still gets an entry, with an empty array.
	 */
	private void addPropertiesUpdates(AMPropertiesPage propPage,
			Hashtable<String, DataUpdateEntity[]> pageUpdates) {
		List<DataUpdateEntity> items = new ArrayList<DataUpdateEntity>();
		for(PropertyScreenItem item : propPage.getItems()) {
			if(item.isEditable()) {
				DataUpdateEntity entity = new DataUpdateEntity();
				entity.setKey(item.getKey());
				entity.setValue(propPage.getManager().getActionData().get(item.getKey()));

				items.add(entity);
			}
		}
		DataUpdateEntity[] array = new DataUpdateEntity[items.size()];
		items.toArray(array);
		pageUpdates.put(propPage.getPageKey(), array);
	}

	/**
	 * The entity key is not taken from the page; it comes from the notes options in the workspace
	 * config's page config for this page key. A notes page that is not editable still gets an
	 * entry, with an empty array.
	 */
	private void addNotesUpdates(AMNotesPage notesPage,
			Hashtable<String, DataUpdateEntity[]> pageUpdates) {
		List<DataUpdateEntity> items = new ArrayList<DataUpdateEntity>();
		if(notesPage.isEditable()) {
			Stub stub = (Stub)getStub();
			DataUpdateEntity entity = new DataUpdateEntity();
			entity.setKey(stub.getWorkspaceConfig().getPageConfigForKey(notesPage.getPageKey()).getNotesOptions().getNotesKey());
			entity.setValue(notesPage.getValue());

			items.add(entity);
		}
		DataUpdateEntity[] array = new DataUpdateEntity[items.size()];
		items.toArray(array);
		pageUpdates.put(notesPage.getPageKey(), array);
	}

	/**
	 * The current header text is passed on as the third argument when the list-view record screen
	 * is shown.
	 */
	public void actionShowRecord(String identityKey, String workspaceGuid) {
		TextView tv = (TextView)findViewById(R.id.header_text);
		((WFWorkspace)getWF()).showListViewRecordScreen(identityKey, workspaceGuid, tv.getText().toString());
	}

	private void setData(Stub stub) {
		for(IScrollablePage page : stub.getPages()) {
			// Each proxy builds its concrete page with this activity as its context.
			scroller.addPage(((AMBasePageProxy)page).createPage(this));
		}

		// Restores the index last saved by onScroll, or 0 on first display.
		scroller.setPosition(stub.getActivePage());
	}

	/**
	 * Holds the record, the workspace config, the titles and the page proxies the activity is
	 * built from. activePage carries the scroll position between the scroll listener and the
	 * selection handlers.
	 */
	public static class Stub extends AMBaseStub implements IWorkspaceRecordScreen {
		private WorkspaceDataRecord record;
		private WorkspaceType workspaceConfig;
		private String recordTitle;
		private int activePage = 0;
		private String backTitle;
		private ILookupSelectionReceiverScreen receiverScreen;
		private List<IScrollablePage> pages = new ArrayList<IScrollablePage>();

		public Stub(IWorkFlow ownerWF) {
			super(AMWorkspaceRecordActivity.class, ownerWF);
		}

		public WorkspaceDataRecord getRecord() {
			return record;
		}

		public WorkspaceType getWorkspaceConfig() {
			return workspaceConfig;
		}

		public String getRecordTitle() {
			return recordTitle;
		}

		public List<IScrollablePage> getPages() {
			return pages;
		}

		public int getActivePage() {
			return activePage;
		}

		public void setActivePage(int activePage) {
			this.activePage = activePage;
		}

		public String getBackTitle() {
			return backTitle;
		}

		public ILookupSelectionReceiverScreen getReceiverScreen() {
			return receiverScreen;
		}


		public void setData(WorkspaceDataRecord record, WorkspaceType config, String title, String backTitle) {
			this.record = record;
			this.workspaceConfig = config;
			this.recordTitle = title;
			this.backTitle = backTitle;
		}

		public void addPage(IScrollablePage page) {
			pages.add(page);
		}

		/**
		 * Each selection callback casts the stub's context to this activity and forwards the call
		 * to it.
		 */
		public void workspaceItemSelected(String key, CustomListItem item) {
			((AMWorkspaceRecordActivity)getContext()).workspaceItemSelected(key, item);
		}

		public void projectSelected(String key, String code, String name) {
			((AMWorkspaceRecordActivity)getContext()).projectSelected(key, code, name);
		};

		public void costCentreSelected(String key, String code, String name) {
			((AMWorkspaceRecordActivity)getContext()).costCentreSelected(key, code, name);
		};

		public void lookupItemSelected(String lookup, ListItem item) {
			((AMWorkspaceRecordActivity)getContext()).lookupItemSelected(lookup, item);
		}

		public void customerSelected(String key, String code, String name) {
			((AMWorkspaceRecordActivity)getContext()).customerSelected(key, code, name);
		}
	}

	public void workspaceItemSelected(String key, CustomListItem item) {
		Stub stub = (Stub)getStub();
		// The page at the active index is cast to AMPropertiesPage, so a selection that arrives
		// while a page of another type is active throws ClassCastException.
		AMPropertiesPage page = (AMPropertiesPage)scroller.getPages().get(stub.getActivePage());
		page.workspaceItemSelected(key, item);
	}

	public void projectSelected(String key, String code, String name) {
		Stub stub = (Stub)getStub();
		AMPropertiesPage page = (AMPropertiesPage)scroller.getPages().get(stub.getActivePage());
		page.projectSelected(key, code, name);
	};

	public void costCentreSelected(String key, String code, String name) {
		Stub stub = (Stub)getStub();
		AMPropertiesPage page = (AMPropertiesPage)scroller.getPages().get(stub.getActivePage());
		page.costCentreSelected(key, code, name);
	};

	public void lookupItemSelected(String lookup, ListItem item) {
		Stub stub = (Stub)getStub();
		AMPropertiesPage page = (AMPropertiesPage)scroller.getPages().get(stub.getActivePage());
		page.lookupItemSelected(lookup, item);
	}

	public void customerSelected(String key, String code, String name) {
		Stub stub = (Stub)getStub();
		AMPropertiesPage page = (AMPropertiesPage)scroller.getPages().get(stub.getActivePage());
		page.customerSelected(key, code, name);
	}

	/**
	 * Called when page data changes; it shows the header Update button and enables the Update menu
	 * item.
	 */
	public void onDataUpdated() {
		updateButton.setVisibility(View.VISIBLE);
		isUpdateButton = true;
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		// Items appear in this order: back, then Update once data has changed, then Action, then
		// Open when the active page allows it.
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(((Stub)getStub()).getBackTitle()) {
			public void run() {
				runBackAction();
			}
		});

		if(isUpdateButton) {
			vector.addElement(new AMMenuItem(getTitle("screen.workspace.record.update")) {
				public void run() {
					actionUpdate();
				}
			});
		}

		vector.addElement(new AMMenuItem(getTitle("screen.workspace.record.action")) {
			public void run() {
				actionAction();
			}
		});
		
		// Open is offered only on a list view page whose selected item can be opened.
		if(activePage != null && activePage instanceof AMListViewPage && ((AMListViewPage)activePage).getSelectedItem() != null && ((AMListViewPage)activePage).getSelectedItem().isOpenable()) {
			vector.addElement(new AMMenuItem(getTitle("menu.open")) {
				public void run() {
					((AMListViewPage)activePage).actionOpenSelectedItem();
				}
			});
		}

		return vector;
	}
}
