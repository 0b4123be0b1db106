/*
 * Base for a list screen that shows the lines of one expense claim. The workflow stores the lines
 * in a Stub. buildLayout attaches an ExpenseDetailsAdapter to the list, adds the list to the work
 * area, lets the subclass set the header and footer, then loads one ExpenseDetailListItem per
 * line. Tapping a row marks it checked and highlights it. The row's arrow, or actionOpenItem for
 * the selected row, asks the workflow to show that single line.
 */
package com.vellaro.android.ui.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellaro.android.R;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.listitems.ExpenseDetailListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFExpense;

import org.obverex.ExpenseLine;

public abstract class AMBaseExpenseDetailsActivity extends AMListActivity<IExpenseDetailsScreen> {

	@SuppressWarnings("serial")
	public static class Stub extends AMBaseStub implements IExpenseDetailsScreen {

		private ExpenseLine[] lines;

		public Stub(Class<?> activityClass, IWorkFlow parentWF) {
			super(activityClass, parentWF);
		}
		
		@Override
		public void setData(ExpenseLine[] lines) {
			this.lines = lines;
		}

		public ExpenseLine[] getLines() {
			return lines;
		}
		
	}

	@Override
	protected void buildLayout() {
		super.buildLayout();
		
		list.setAdapter(new ExpenseDetailsAdapter(this));
		workArea.addView(list);

		setHeaderAndFooter();
		
		setData(((Stub)getStub()).getLines());
		
	}

	protected abstract void setHeaderAndFooter();

	private void setData(ExpenseLine[] lines) {
		((ExpenseDetailsAdapter)list.getAdapter()).clear();
		// The adapter is cleared first, so calling this again replaces the rows instead of adding
		// to them. lines must not be null here.
		for (ExpenseLine claimLine : lines) {
			((ExpenseDetailsAdapter)list.getAdapter()).add(new ExpenseDetailListItem(claimLine, this));
		}
		((ExpenseDetailsAdapter)list.getAdapter()).notifyDataSetChanged();
	}
	
	protected void actionOpenItem() {
		// Only an openable selected item is opened. When nothing is selected, nothing happens.
		if (list.getSelected() != null && list.getSelected().isOpenable()) {
			actionOpenItem(list.getSelected());
		}
	}

	protected void actionOpenItem(IListItem item) {
		// goingBack is cleared before the workflow moves on to the line screen.
		goingBack  = false;
		((WFExpense)getWF()).showExpenseDetailsLine(((ExpenseDetailListItem)item).getLine());
	}
	
	public class ExpenseDetailsAdapter extends AMArrayAdapter<ExpenseDetailListItem> {
		
		public ExpenseDetailsAdapter(Context context) {
			super(context, R.layout.list_item_expense_detail);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
		    final ExpenseDetailListItem item = getItem(position);
			// The item renders into the reused view when one is given. The listeners are set again
			// on every call, because the view may have shown another position before.
			View view = (View) item.renderItem(convertView);

			//
			// arrow button
			//
			item.getArrow().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionOpenItem(item);
				}
			});

			//
			// row selection
			//
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// This only marks the row as checked. The highlight below follows the list's
					// checked position, and every other row is reset to the normal color because
					// views are reused.
					list.setItemChecked(position, true);
				}
				
			});
			
			//
			// row background
			//

			if (list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));
			}
			
			view.setWillNotCacheDrawing(true);
			return view;
		}
		
	}
	
	
}
