/*
 * Lists the expense palette entries held by the stub and, when one is picked, passes that entry's
 * primary value to the WFMyExpenses workflow's addPaletteItem. The workflow stores the entries
 * with Stub.setData, and buildLayout reads them once to fill the adapter. Rows are highlighted by
 * the list's checked position, and picking acts on that checked row.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.listitems.PaletteListItem;
import com.vellaro.interfaces.ui.screens.myexpenses.IPaletteScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

import org.obverex.ExpensePaletteDesc;

public class AMPaletteActivity extends AMListActivity<IPaletteScreen> 
{
	private class PaletteAdapter extends AMArrayAdapter<PaletteListItem>
	{
		
		public PaletteAdapter(Context context)
		{
			super(context,R.layout.list_item_palette);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			PaletteListItem item=getItem(position);
			View v=(View) item.renderItem(convertView);
			
			// Tapping a row only checks it; the pick itself happens through the footer button or
			// the menu.
			v.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) 
				{
					list.setItemChecked(position, true);
				}
			});

			if (list.getCheckedItemPosition()==position)
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackgroundFocused ));
			} else
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackground ));				
			}
			return v;
		}				
		
	}
	
	protected void buildLayout()
	{
		super.buildLayout();
		
		list.setAdapter(new PaletteAdapter(this));
		workArea.addView(list);
		
		initHeader();
		initFooter();
		
		// The stub's array must be non-null by now, since setData loops over it.
		setData(((Stub)getStub()).getPaletteDescs());
		goingBack=true;
	}
	
	private void setData(ExpensePaletteDesc[] items)
	{
		((PaletteAdapter)list.getAdapter()).clear(); 
		for (ExpensePaletteDesc pd:items)
		{
			((PaletteAdapter)list.getAdapter()).add(new PaletteListItem(pd,this));
		}		
		((PaletteAdapter)list.getAdapter()).notifyDataSetChanged();

	}
	
	private void initHeader()
	{
		setTitle("screen.palette.title");
		setBackButton("button.back");
		hideDocsButton(); 		
	}
	
	private void initFooter()
	{
		hideRefreshButton();
		setFooterHiddenButton("screen.palette.pick",new View.OnClickListener() { public void onClick(View v) {actionPick();}});
		hideFooterSecondButton();
		hideFooterThirdButton();
	}
	
	private void actionPick()
	{
		// With no row checked, picking does nothing.
		if (list.getSelected()!=null)
		{
			// Only the descriptor's primary value is passed on to the workflow, not the descriptor
			// itself.
			ExpensePaletteDesc pd=((PaletteListItem)list.getSelected()).getDesc();			
			((WFMyExpenses)getWF()).addPaletteItem(pd.getPrimary());
		}
	}
	
	/**
	 * The menu repeats the back and pick actions, so both can be reached without the footer.
	 */
	protected Vector<AMMenuItem> getMenuItems() 
	{
		Vector<AMMenuItem> menuItems=new Vector<AMMenuItem>();
		
		menuItems.addElement(new AMMenuItem(getTitle("button.back")) { public void run() {runBackAction();} });
		menuItems.addElement(new AMMenuItem(getTitle("screen.palette.pick")) { public void run() {actionPick();} });
		
		return menuItems;
	}
	
	/**
	 * Carries the palette entries from the workflow to the activity, which reads them only in
	 * buildLayout.
	 */
	public static class Stub extends AMBaseStub implements IPaletteScreen
	{
		private ExpensePaletteDesc[] paletteDescs;
		
		public Stub(IWorkFlow ownerWF)
		{
			super(AMPaletteActivity.class,ownerWF);
		}
				
		public ExpensePaletteDesc[] getPaletteDescs()
		{
			return paletteDescs;
		}
		
		@Override
		public void setData(ExpensePaletteDesc[] paletteDescs)
		{
			this.paletteDescs=paletteDescs;
		}
	}	
}
