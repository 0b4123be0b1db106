/*
 * Lists the user's expense claims with a search box above them. From here the user can open, edit,
 * create or refresh claims through the WFMyExpenses workflow. The nested Stub holds the expenses
 * until the activity has a context and, after that, forwards them straight to the activity.
 * Selecting a row recomputes the footer Edit button, which is enabled only for pending or rejected
 * claims. The options menu offers the same actions as the footer and includes Edit only while that
 * button is enabled.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.MyExpenseListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.myexpenses.IMyExpensesScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

import org.obverex.Expense;

public class AMMyExpensesActivity extends
		AMListActivity<IMyExpensesScreen> {

	/**
	 * Receives expense data from the workflow. It buffers the data or passes it on, depending on
	 * whether its activity exists yet.
	 */
	public static class Stub extends AMBaseStub implements IMyExpensesScreen {

		private Expense[] expenses;
		
		public Stub(IWorkFlow OwnerWF) {
			super(AMMyExpensesActivity.class, OwnerWF);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.vellaro.interfaces.ui.screens.myexpenses.IMyExpensesScreen
		 * #setData(org.obverex.Expense[])
		 */
		@Override
		public void setData(Expense[] expenses) {
			// With no context yet, the array is stored for buildLayout to read. Once a context
			// exists, updates go to the activity alone, so getExpenses keeps returning the earlier
			// array.
			if (getContext() == null) {
				this.expenses = expenses;
			}
			else {
				((AMMyExpensesActivity)getContext()).setData(expenses);
			}
		}

		/**
		 * Returns the expenses
		 */
		public Expense[] getExpenses() {
			return expenses;
		}
		
	}
	
	private Search search;
	private Button edit, newExp;
	/**
	 * Result of the last pending-or-rejected check in updateButtons.
	 */
	private boolean showEdit;
	
	private Menu menu;
	
	@Override
	protected void buildLayout() {
		super.buildLayout();
	
		search = (Search)getLayoutInflater().inflate(R.layout.search, null);
		list.setAdapter(new MyExpensesAdapter(this));
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
			
			@Override
			public void onItemSelected(List aagList, int position, boolean newItem) {
				// A true newItem recomputes Edit from the selected row; any other callback
				// disables Edit.
				MyExpenseListItem item = (MyExpenseListItem)aagList.getSelected();
				
				if (newItem) {
					updateButtons(item);
				}
				else {
					edit.setEnabled(false);
				}
			}
		});
		
		workArea.addView((View)search);
		workArea.addView(list);
		
		initHeader();
		initFooter();
		
		list.requestFocus();
		
		// Fills the list first, then binds the search to the list. This class's setData does not
		// bind the search itself. The stub's array must be non-null because setData iterates it.
		setData(((Stub)getStub()).getExpenses());
		search.setList(list);
	}

	private void updateButtons(MyExpenseListItem item) {
		// A row with no expense leaves the Edit button as it was.
		if (item.getExpense() != null) {
			// For example, a selected claim whose status equals STATUS_REJECTED enables Edit. Any
			// status other than pending or rejected disables it.
			showEdit = Expense.STATUS_PENDING.equals(item.getExpense().getStatus()) || Expense.STATUS_REJECTED.equals(item.getExpense().getStatus());
			edit.setEnabled(showEdit);
		}
	}

	private void initHeader() {
		setTitle("screen.myexpenses.title");
		setBackButton("button.home");
		hideDocsButton();
	}

	private void initFooter() {
		ImageButton refresh = (ImageButton)findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionRefresh();
			}
		});
		
		edit = (Button)findViewById(R.id.footer_right_button1);
		edit.setText(getTitle("button.edit"));
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionEdit();
			}
		});
		// Edit starts disabled until a selection passes the status check in updateButtons.
		edit.setEnabled(false);
		
		newExp = (Button)findViewById(R.id.footer_right_button2);
		newExp.setText(getTitle("button.new"));
		newExp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionNew();
			}
		});
	
	}

	private void actionRefresh() {
		// Every forward action in this class clears goingBack before handing control to the
		// workflow.
		goingBack = false;
		((WFMyExpenses)getWF()).refreshExpenseList(true);
	}

	/**
	 * The menu's Open entry acts on the selected row only if it is openable, the same test getView
	 * uses to show a row's arrow.
	 */
	protected void actionOpenItem() {
		goingBack = false;
		if (list.getSelected() != null && list.getSelected().isOpenable()) {
			actionOpenItem(list.getSelected());
		}
	}
	
	private void actionOpenItem(IListItem item) {
		goingBack = false;
		((WFMyExpenses)getWF()).showExpenseClaim(((MyExpenseListItem)item).getExpense());
	}

	/**
	 * showNewExpense is shared by edit and new: edit passes the selected claim's expense number,
	 * while actionNew passes null.
	 */
	private void actionEdit() {
		if (list.getSelected() != null) {
			goingBack = false;
			((WFMyExpenses)getWF()).showNewExpense(((MyExpenseListItem)list.getSelected()).getExpense().getExpenseNo());
		}
	}

	private void actionNew() {
		goingBack = false;
		((WFMyExpenses)getWF()).showNewExpense(null);
	}

	/**
	 * Clears the search text and replaces the rows with one item per expense, notifying the list
	 * once at the end.
	 */
	private void setData(Expense[] expenses) {
		search.setText("");
		((MyExpensesAdapter)list.getAdapter()).clear();
		
		for (Expense exp : expenses) {
			((MyExpensesAdapter)list.getAdapter()).add(new MyExpenseListItem(exp, this));
		}
		((MyExpensesAdapter)list.getAdapter()).notifyDataSetChanged();
	}

	@SuppressWarnings("serial")
	private class MyExpensesAdapter extends AMArrayAdapter<MyExpenseListItem> {
		public MyExpensesAdapter(Context context) {
			super(context, R.layout.list_item_my_expense);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final MyExpenseListItem item = getItem(position);
			View view = (View)item.renderItem(convertView);
			
			// Only openable items get a visible, clickable arrow. Other items use GONE, so the
			// hidden arrow takes no layout space.
			if (item.isOpenable()) {
				item.getArrow().setVisibility(View.VISIBLE);
				item.getArrow().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						actionOpenItem(item);
					}
				});
			}
			else {
				item.getArrow().setVisibility(View.GONE);
			}
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping a row only checks it. Opening a claim goes through the arrow or the
					// menu.
					list.setItemChecked(position, true);
				}
			});
			
			// The checked row gets the focused colour. Every other row is reset, because recycled
			// views may still carry the highlight.
			if (list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(AMMyExpensesActivity.this.getResources().getColor(R.color.listBackgroundFocused));
			}
			else {
				view.setBackgroundColor(AMMyExpensesActivity.this.getResources().getColor(R.color.listBackground));
			}
			
			view.setWillNotCacheDrawing(true);
			
			return view;
		}
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle("button.home")) {
			
			@Override
			public void run() {
				runBackAction();
			}
		});
		items.addElement(new AMMenuItem(getTitle("menu.open")) {
			
			@Override
			public void run() {
				actionOpenItem();
			}
		});

		items.addElement(new AMMenuItem(getTitle("button.new")) {
			
			@Override
			public void run() {
				actionNew();
			}
		});
		
		// Built from the button's state at the time the menu is built, so Edit follows the same
		// pending-or-rejected rule as the footer.
		if (edit.isEnabled()) {
			items.addElement(new AMMenuItem(getTitle("button.edit")) {
				
				@Override
				public void run() {
					actionEdit();
				}
			});
		}
		
		items.addElement(new AMMenuItem(getTitle("button.refresh")) {
			
			@Override
			public void run() {
				actionRefresh();
			}
		});
		return items;
	}
	
}
