/*
 * Shows the list of expenses waiting for approval and sends the approve, reject, open and refresh
 * choices to the approvals workflow. The workflow hands data to the Stub, which holds it until the
 * activity exists; buildLayout then loads it into the list, and later calls go straight to
 * setData. Selecting a row enables the Approve and Reject buttons and sets isOpenButton, and
 * getMenuItems reads those same three flags each time it is called. Approve and reject act on the
 * selected row's expense number and pass false to the workflow, while the claim screen passes
 * true.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import android.content.Context;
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
import com.vellaro.android.ui.components.listitems.ExpenseApprovalListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.expense.IExpenseApprovalScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;

import java.util.Vector;

import org.obverex.Expense;

public class AMExpenseApprovalsActivity extends AMListActivity<IExpenseApprovalScreen> {

	/**
	 * Link between the workflow and this activity: it outlives the activity, so data can arrive
	 * before the screen is built.
	 */
	public static class Stub extends AMBaseStub implements IExpenseApprovalScreen {

		/**
		 * Buffered array, set only while there is no context and read once by buildLayout.
		 */
		private Expense[] expenses;

		public Stub(IWorkFlow ownerWF) {
			super(AMExpenseApprovalsActivity.class, ownerWF);
		}

		// Keeps the data until the activity is shown, otherwise passes it on directly
		@Override
		public void setData(Expense[] expenses) {
			if (getContext() == null)
				this.expenses = expenses;
			else
				((AMExpenseApprovalsActivity) getContext()).setData(expenses);

		}

		public Expense[] getExpenses() {
			return expenses;
		}

	}

	private Button approve;
	private Button reject;
	private Search search;
	/**
	 * Tracks whether a row is selected, so getMenuItems knows whether to offer Open.
	 */
	private boolean isOpenButton = false;

	@Override
	protected void buildLayout() {
		super.buildLayout();
		search = (Search) getLayoutInflater().inflate(R.layout.search, null);
		list.setAdapter(new ExpenseApprovalsAdapter(this));
		// value is the new selection state, so Approve, Reject and the Open menu entry turn on and
		// off together.
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {

			@Override
			public void onItemSelected(List list, int position, boolean value) {
				approve.setEnabled(value);
				reject.setEnabled(value);
				
				isOpenButton = value;
			}
		});
		workArea.addView(search);
		workArea.addView(list);

		// initFooter must assign approve and reject before any selection event reaches the
		// listener above.
		initHeader();
		initFooter();

		list.requestFocus();

		// Needs the adapter set earlier and the inflated search view, because setData uses both.
		setData((((Stub) getStub()).getExpenses()));
		
		search.setText("");
		search.setList(list);

	}

	private void initHeader() {
		setTitle("screen.expappr.title");
		setBackButton("workflow.expappr.screen.expense.approval.back");
		hideDocsButton();
	}

	private void initFooter() {
		ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionRefresh();
			}
		});

		approve = (Button) findViewById(R.id.footer_right_button1);
		approve.setText(getTitle("button.approve"));
		approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionApprove();
			}
		});
		// Stays disabled until a row is selected, so approve cannot run with nothing chosen.
		approve.setEnabled(false);

		reject = (Button) findViewById(R.id.footer_right_button2);
		reject.setText(getTitle("button.reject"));
		reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionReject();
			}
		});
		reject.setEnabled(false);
	}

	
	/**
	 * Rebuilds the whole list rather than merging, for example three expenses give exactly three
	 * rows and no old ones remain. The array must not be null, since the loop walks it directly;
	 * an empty array leaves the list empty.
	 */
	public void setData(Expense[] expenses) {
		ExpenseApprovalsAdapter adapter = (ExpenseApprovalsAdapter) list.getAdapter();
		adapter.clear();

		for(Expense exp : expenses) {
			ExpenseApprovalListItem item = new ExpenseApprovalListItem(exp, this);
			adapter.add(item);
		}

		adapter.notifyDataSetChanged();
		// Clears any filter text so every new row is visible.
		search.setText("");
	}
	
	
	
	private void actionRefresh() {
		// Clears goingBack before handing control to the workflow, as the other forward actions
		// here do.
		goingBack = false;
		((WFExpenseApprovals) getWF()).refreshExpenseList();
	}

	protected void actionOpenItem() {

		// Does nothing when no row is selected or the selected item reports it cannot be opened.
		if (list.getSelected() != null && list.getSelected().isOpenable()) {
			actionOpenItem(list.getSelected());
		}
	}

	private void actionOpenItem(final IListItem item) {
		goingBack = false;
		((WFExpenseApprovals) getWF()).showExpenseClaim(((ExpenseApprovalListItem) item).getExpense());
	}

	private void actionApprove() {
		ExpenseApprovalListItem selected = null;
		if (list.getSelected() != null) 
		{
			// With no selection the method returns quietly; otherwise the expense number goes to
			// the workflow with false, the value this list screen always uses.
			selected = (ExpenseApprovalListItem) list.getSelected();
			Expense expense = selected.getExpense();
			((WFExpenseApprovals) getWF()).approveExpense(expense.getExpenseNo(), false);
		}
	}

	private void actionReject() {
		ExpenseApprovalListItem selected = null;
		if (list.getSelected() != null) 
		{
			selected = (ExpenseApprovalListItem) list.getSelected();	
			Expense expense = selected.getExpense();
			((WFExpenseApprovals) getWF()).rejectExpense(expense.getExpenseNo(), false);
		}
	}
	
	
	protected String getBackTitleId() {
		return getTitle("workflow.expappr.screen.expense.approval.back");
	}

	/**
	 * Binds each list item to its row view and gives the row click handling plus a highlight when
	 * it is checked.
	 */
	private class ExpenseApprovalsAdapter extends AMArrayAdapter<ExpenseApprovalListItem> {

		public ExpenseApprovalsAdapter(Context context) {
			super(context, R.layout.list_item_expense_approval);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ExpenseApprovalListItem  item = (ExpenseApprovalListItem ) getItem(position);
			View v = (View)item.renderItem(convertView);
			View.OnClickListener listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View vv) {
					actionOpenItem(item);
				}
			};
			// The row's inner button opens that row's claim directly, whether or not the row is
			// selected.
			item.getiButton().setOnClickListener(listener);
			
			// The colour is worked out again on every getView call, so a reused view never keeps
			// another row's highlight.
			if (list.getCheckedItemPosition() == position) {
				v.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			} else {
				v.setBackgroundColor(getResources().getColor(R.color.listBackground));
			}
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a row checks it; the highlight follows on the next redraw of the
					// views.
					list.setItemChecked(position, true);
				}
			});
			
			v.setWillNotCacheDrawing(true);
			return v;
		}

	}

	
	/**
	 * Built fresh on each call so it matches the current selection. With nothing selected it holds
	 * only Home and Refresh; with a row selected it holds Home, Open, Approve, Reject, Refresh.
	 */
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> result = new Vector<AMMenuItem>();

		result.addElement(new AMMenuItem(getTitle("button.home")) {

			@Override
			public void run() {
				runBackAction();
			}
		});

		if (isOpenButton) {
			result.addElement(new AMMenuItem(getTitle("menu.open")) {

				@Override
				public void run() {
					actionOpenItem();
				}
			});
		}
		
		if (approve.isEnabled()) {
			result.addElement(new AMMenuItem(getTitle("button.approve")) {

				@Override
				public void run() {
					actionApprove();
				}
			});
		}
		if (reject.isEnabled()) {
			result.addElement(new AMMenuItem(getTitle("button.reject")) {

				@Override
				public void run() {
					actionReject();
				}
			});
		}
		result.addElement(new AMMenuItem(getTitle("button.refresh")) {
			
			@Override
			public void run() {
				actionRefresh();
			}
		});
		return result;
	}

}
