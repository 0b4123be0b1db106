/*
 * Shows a project's cost centres in a searchable list so the user can pick one. The workflow
 * pushes the project code, cost centres and editing flag into the nested Stub. If a picker has
 * already been built, the stub asks it to rebuild on the UI thread. buildLayout reads the stub's
 * data, fills the list and registers itself in the static instance field. Tapping a row hands that
 * row's cost centre to the workflow. Refresh asks the workflow to reload using the project code
 * and editing flag stored in the stub.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.CostCentreListItem;
import com.vellaro.interfaces.ui.screens.pickers.ICostCentrePickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.pickers.WFCostCentre;

import java.util.Vector;

import org.obverex.CostCentre;

public class AMCostCentrePickerActivity extends
		AMListActivity<ICostCentrePickerScreen> {

	/**
	 * Set at the end of buildLayout. Stub.setData uses it to rebuild whichever activity was built
	 * last. It stays null until the first build, and is cleared again when that activity is destroyed.
	 */
	static AMCostCentrePickerActivity instance;
	
	private Search search;
	
	/**
	 * Data holder the workflow talks to. It keeps the last values pushed in so the activity can
	 * read them whenever it builds its layout.
	 */
	public static class Stub extends AMBaseStub implements ICostCentrePickerScreen {

		private String projectCode;
		private CostCentre[] costCentres;
		private boolean editing;
		
		public Stub(IWorkFlow OwnerWF) {
			super(AMCostCentrePickerActivity.class, OwnerWF);
		}

		/**
		 * Returns the costCentres
		 */
		public CostCentre[] getCostCentres() {
			return costCentres;
		}

		/**
		 * Returns the projectCode
		 */
		public String getProjectCode() {
			return projectCode;
		}

		/**
		 * Returns the editing
		 */
		public boolean isEditing() {
			return editing;
		}

		@Override
		public void setData(final String projectCode,
				CostCentre[] costCentres, boolean editing) {
			// All three fields are stored before any rebuild is posted, because buildLayout and
			// getBackTitle read them back from the stub.
			this.projectCode = projectCode;
			this.costCentres = costCentres;
			this.editing = editing;
			
			if (instance != null) {
				// Captures the current activity in a local so the posted runnable can check it is
				// still the registered one. If onDestroy cleared it, or a newer build replaced it,
				// before the runnable runs, the rebuild is skipped.
				final AMCostCentrePickerActivity target = instance;
				target.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (instance == target) {
							target.buildLayout();
						}
						
					}
				});
			}
		}

	}
	
	@Override
	protected void buildLayout() {
		super.buildLayout();

		// Inflated without a parent, so it only appears once it is added to workArea, just before
		// the list.
		search = (Search)getLayoutInflater().inflate(R.layout.search, null);
		list.setAdapter(new CostCentresAdapter(this));
		workArea.addView((View)search);
		workArea.addView(list);
		
		initHeader();
		initFooter();
		
		list.requestFocus();
		
		// Needs search to exist already, since setData resets its text and binds it to the list.
		// The stub's array must be non-null here because setData iterates it.
		setData(((Stub)getStub()).getCostCentres());
		// Assigned only after the layout and list contents are in place, so a rebuild requested by
		// Stub.setData always targets a fully built activity.
		instance = this;
		
		goingBack = true;
	}

	@Override
	protected void onDestroy() {
		// Clears the field only when it still points here, so destroying an older picker cannot
		// unregister a newer one built since.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initHeader() {
		setTitle("sc.costcentrepicker.title");
		// The back label depends on the stub's editing flag; see getBackTitle.
		setBackButton(getBackTitle());
		hideDocsButton();
	}

	private void initFooter() {
		ImageButton refresh = (ImageButton)findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((CostCentresAdapter)list.getAdapter()).clear();
				// Runs after the adapter is cleared, so the list shows empty until new cost
				// centres are pushed in.
				actionRefresh();
			}
		});
		hideFooterSecondButton();
		hideFooterThirdButton();
	}

	/**
	 * Renders each CostCentreListItem. A tap on a row sends that row's cost centre to the workflow
	 * as the chosen detail.
	 */
	@SuppressWarnings("serial")
	private class CostCentresAdapter extends AMArrayAdapter<CostCentreListItem> {

		public CostCentresAdapter(Context context) {
			super(context, R.layout.list_item_cost_centre);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CostCentreListItem item = getItem(position);
			View view = (View)item.renderItem(convertView);
			
			View.OnClickListener listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((WFCostCentre)getWF()).setDetailCostCentre(item.getCostCentre());
				}
			};
			
			// A view that is focusable in touch mode uses its first tap to take focus and does not
			// click. Requesting focus on ACTION_DOWN means the view is already focused by
			// ACTION_UP, so one tap both focuses and fires the click listener. Returning false
			// lets the event continue to that normal click handling.
			view.setFocusableInTouchMode(true);
			view.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.requestFocus();
					}
					return false;
				}
			});
			
			// Only the list's checked position gets the focused background. Every other row is
			// reset to the plain background, because recycled views may still carry the highlight.
			if (list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(AMCostCentrePickerActivity.this.getResources().getColor(R.color.listBackgroundFocused));
			}
			else {
				view.setBackgroundColor(AMCostCentrePickerActivity.this.getResources().getColor(R.color.listBackground));
			}			
			
			view.setOnClickListener(listener);
			view.setWillNotCacheDrawing(true);
			
			return view;
		}

	}

	private String getBackTitle() {
		// For example, with editing true the back key is sc.costcentrepicker.edit.button.back;
		// otherwise it is the add variant.
		return ((Stub)getStub()).isEditing() ? "sc.costcentrepicker.edit.button.back" : "sc.costcentrepicker.add.button.back";
	}
	
	/**
	 * Resets the search text and rebinds the search to the list, then replaces the adapter
	 * contents with one item per cost centre. Duplicates are kept. The list is notified once,
	 * after all adds.
	 */
	private void setData(CostCentre[] costCentres) {
		search.setText("");
		search.setList(list);

		((CostCentresAdapter)list.getAdapter()).clear();
		
		for (CostCentre cc : costCentres) {
			((CostCentresAdapter)list.getAdapter()).add(new CostCentreListItem(cc, this));
		}
		((CostCentresAdapter)list.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Reuses the project code and editing flag stored in the stub, so the reload matches the
	 * request that opened the picker.
	 */
	private void actionRefresh() {
		((WFCostCentre)getWF()).refreshCostCentreList(((Stub)getStub()).getProjectCode(), ((Stub)getStub()).isEditing());
	}

	/**
	 * The back entry uses the same label as the header. Unlike the footer button, the refresh
	 * entry does not clear the list first.
	 */
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle(getBackTitle())) {
			
			@Override
			public void run() {
				runBackAction();
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.refresh")) {
			
			@Override
			public void run() {
				actionRefresh();
			}
		});
		return items;
	}
}
