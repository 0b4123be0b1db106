/*
 * Shows the expense lines of a claim being created as a selectable list, and edits that claim's
 * line array in place. The workflow hands the claim to Stub.setData before the screen is built,
 * and buildLayout reads it back through the stub. The stub's addExpenseLine, replaceExpenseLine
 * and refreshList calls are forwarded to the activity through getContext(), and each change ends
 * in refreshList, which rebuilds every row from the array. Opening, adding, deleting and the
 * palette go to the WFMyExpenses workflow, while the delete button and menu entry switch between
 * delete and undelete by the selected line's delete marker.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.listitems.NewExpenseDetailListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseDetailsScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseLineData;

public class AMNewExpenseDetailsActivity extends AMListActivity<INewExpenseDetailsScreen> 
{
	/**
	 * Each row is rendered by its own list item. A row whose item isn't openable has its arrow
	 * hidden; otherwise the arrow opens that line, passing this row's position as its index.
	 */
	private class NewExpenseDetailsAdapter extends AMArrayAdapter<NewExpenseDetailListItem>
	{
		
		public NewExpenseDetailsAdapter(Context context)
		{
			super(context,R.layout.list_item_new_expense_detail);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final NewExpenseDetailListItem item=getItem(position);
			View v=(View) item.renderItem(convertView);
			
			if (!item.isOpenable())
			{
				item.getArrow().setVisibility(View.GONE);
			} else
				item.getArrow().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0)
					{
						actionOpenItem(item,position);
					}
				});
			// The checked row is painted with the focused colour and every other row with the
			// normal one, so the highlight follows the list's checked position whenever rows are
			// redrawn.
			if (list.getCheckedItemPosition()==position)
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackgroundFocused ));
			} else
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackground ));				
			}
			// Tapping a row only checks it. The selection listener set in buildLayout then updates
			// the delete button.
			v.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{	
					list.setItemChecked(position,true);
				}
			});
						
			v.setWillNotCacheDrawing(true);
			return v;
		
		}
	}		

		
	/**
	 * True when the selected line can be deleted, false when it carries the delete marker;
	 * getMenuItems reads it to label the delete entry.
	 */
	private boolean del;
	
	protected void buildLayout() 
	{
		super.buildLayout();
		
		list.setAdapter(new NewExpenseDetailsAdapter(this));
		
		workArea.addView(list);
		
		initHeader();
		initFooter();
		
		// This must follow setAdapter and initFooter, because refreshList fills the adapter and
		// may call updateDeleteButton, which uses the delete button.
		setData(((Stub)getStub()).getNewClaim());
		
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
			
			@Override
			public void onItemSelected(List l, int index, boolean selected) 
			{
				NewExpenseDetailListItem s=(NewExpenseDetailListItem)l.getSelected();
				updateDeleteButton(s);				
			}
		});
	}
	
	private void initHeader()
	{
		setTitle("screen.expensedetailsline.title");
		setBackButton("workflow.myexpenses.screen.detail.back");
		setDocsButton("screen.expensedetails.palette",new View.OnClickListener() { public void onClick(View v) {actionPalette();}});
	}

	private Button delete;
	private ExpenseClaim newClaim;
	
	private String deleteId="button.delete";
	
	private void initFooter()
	{
		hideRefreshButton();
		hideFooterSecondButton();
		
		setFooterHiddenButton("button.add",new View.OnClickListener() { public void onClick(View v) {actionAdd();}});
		delete=(Button)findViewById(R.id.footer_right_button2);
		delete.setText(getTitle(deleteId));
		delete.setOnClickListener(new OnClickListener() { public void onClick(View v) {actionDelete();}});
		// The button stays disabled until a line is selected; updateDeleteButton is the only place
		// that enables it.
		delete.setEnabled(false);
	}
	
	private void setData(ExpenseClaim newClaim)
	{
		this.newClaim=newClaim;
		refreshList();
	}
	
	protected void actionOpenItem()
	{
		if (list.getSelected()!=null &&
			list.getSelected().isOpenable())
		{
			actionOpenItem(list.getSelected(),list.getCheckedItemPosition());
		}
	}
	
	/**
	 * The row position matches the line's index in the claim's array because refreshList adds rows
	 * in array order, and replaceExpenseLine takes that same index.
	 */
	private void actionOpenItem(IListItem item,int itemIndex)		
	{
		goingBack=false;
		((WFMyExpenses)getWF()).showNewExpenseLine(((NewExpenseDetailListItem)item).getLine(),itemIndex);
	}
	
	private void refreshList()
	{
		// A claim without lines is given an empty array, so the loop below has an array to read.
		if (newClaim.getExpenseLinesData()==null)
			newClaim.setExpenseLinesData(new ExpenseLineData[0]);
		
		((NewExpenseDetailsAdapter)list.getAdapter()).clear(); 
		for (int i=0;i<newClaim.getExpenseLinesData().length;i++)
		{
			((NewExpenseDetailsAdapter)list.getAdapter()).add(new NewExpenseDetailListItem(newClaim.getExpenseLinesData()[i],this));
		}		
		((NewExpenseDetailsAdapter)list.getAdapter()).notifyDataSetChanged();
		
		if (list.getSelected()!=null)
		{
			updateDeleteButton((NewExpenseDetailListItem)list.getSelected());			
		}
	}
	
	public void addExpenseLine(ExpenseLineData line)
	{
		if (newClaim.getExpenseLinesData()==null)
			newClaim.setExpenseLinesData(new ExpenseLineData[0]);
		
		// we set the currency here
		line.setCurrencySymbol(newClaim.getCurrencyCode());
		
		// The array is copied into a list sized one larger, the new line is appended, and the list
		// is copied back into a new array. For example, a claim with 2 lines ends with 3, and the
		// new one sits at index 2.
		ArrayList<ExpenseLineData> lines=new ArrayList<ExpenseLineData>(newClaim.getExpenseLinesData().length+1);
		
		lines.addAll(Arrays.asList(newClaim.getExpenseLinesData()));
		lines.add(line);
		
		ExpenseLineData[] claims=new ExpenseLineData[lines.size()];
		
		lines.toArray(claims);
		
		newClaim.setExpenseLinesData(claims);
		
		refreshList();
	}
	
	public void replaceExpenseLine(int itemToReplace,ExpenseLineData newLine)
	{
		// An index outside the array is ignored and no refresh happens; with 3 lines, an index of
		// 3 or -1 changes nothing.
		if (itemToReplace>=0 && itemToReplace<newClaim.getExpenseLinesData().length)
		{
			newClaim.getExpenseLinesData()[itemToReplace]=newLine;
			refreshList();
		}		
	}
	
	private void actionAdd()
	{
		// This asks for the line screen with no line and index -1, whereas opening passes an
		// existing line and its row index.
		goingBack=false;
		((WFMyExpenses)getWF()).showNewExpenseLine(null,-1);
	}
	
	private void actionDelete()
	{
		if (list.getSelected()!=null)
		{
			// The selected line is only handed to the workflow. The list isn't changed here and is
			// redrawn only when refreshList runs again.
			ExpenseLineData line=((NewExpenseDetailListItem)list.getSelected()).getLine();
			
			((WFMyExpenses)getWF()).deleteExpenseLine(line);
		}		
	}
	
	private void actionPalette()
	{
		goingBack=false;
		((WFMyExpenses)getWF()).showPalette();
	}
	
	private void updateDeleteButton(NewExpenseDetailListItem s)
	{
		delete.setEnabled(true);
		// A line that already carries the delete marker offers undelete instead.
		if (s.getLine().isDeleteMarker())
		{
			delete.setText(getTitle("button.undelete"));
			del=false;
		} else
		{
			delete.setText(getTitle("button.delete"));
			del=true;
		}
	}	
	
	protected Vector<AMMenuItem> getMenuItems() 
	{
		Vector<AMMenuItem> menuItems=new Vector<AMMenuItem>();
		
		menuItems.addElement(new AMMenuItem(getTitle("workflow.myexpenses.screen.detail.back")) { public void run() {runBackAction();} });
		menuItems.addElement(new AMMenuItem(getTitle("menu.open")) { public void run() {actionOpenItem();} });
		menuItems.addElement(new AMMenuItem(getTitle("screen.expensedetails.palette")) { public void run() {actionPalette();} });
		menuItems.addElement(new AMMenuItem(getTitle("button.add")) { public void run() {actionAdd();} });
		// The menu label follows del, so it matches the footer button once a line has been
		// selected.
		if (del)
			deleteId="button.delete";
		else
			deleteId="button.undelete";			
		menuItems.addElement(new AMMenuItem(getTitle(deleteId)) { public void run() {actionDelete();} });
		
		return menuItems;
	}
		
	/**
	 * Holds the claim between the workflow's setData and the activity's buildLayout. Its other
	 * calls cast getContext() to this activity.
	 */
	public static class Stub extends AMBaseStub implements INewExpenseDetailsScreen
	{
		private ExpenseClaim newClaim;
		
		public Stub(IWorkFlow ownerWF)
		{
			super(AMNewExpenseDetailsActivity.class,ownerWF);
		}

		public ExpenseClaim getNewClaim()
		{
			return newClaim;
		}
				
		@Override
		public void addExpenseLine(ExpenseLineData line)
		{
			((AMNewExpenseDetailsActivity)getContext()).addExpenseLine(line);
		}
		
		@Override
		public void replaceExpenseLine(int itemToReplace,ExpenseLineData newLine)
		{
			((AMNewExpenseDetailsActivity)getContext()).replaceExpenseLine(itemToReplace,newLine);
		}
		
		@Override
		public void refreshList()
		{
			((AMNewExpenseDetailsActivity)getContext()).refreshList();
		}
		
		@Override
		public void setData(ExpenseClaim newClaim)
		{
			this.newClaim=newClaim;
		}
	}		
}
