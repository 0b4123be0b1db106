/*
 * Shows a searchable list of projects; tapping a project passes it straight to the
 * WFProjectsPicker workflow's setDetailProject. The data arrives through Stub.setData, which also
 * rebuilds the picker on screen by copying the new projects into that picker's own stub and
 * running buildLayout again on the UI thread. The editing flag stored with the projects chooses
 * the back label and is sent back with each refresh request. The static instance field links stub
 * calls to the live activity and is cleared in onDestroy.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.ProjectListItem;
import com.vellaro.interfaces.ui.screens.pickers.IProjectPickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.pickers.WFProjectsPicker;

import java.util.Vector;

import org.obverex.Project;

public class AMProjectPickerActivity extends AMListActivity<IProjectPickerScreen>
{
	/**
	 * The last built picker, through which Stub.setData rebuilds the visible screen. It stays null
	 * until the first buildLayout completes, and is cleared again when that picker is destroyed.
	 */
	static AMProjectPickerActivity instance;
	
	public static class Stub extends AMBaseStub implements IProjectPickerScreen
	{
		private Project[] projects;
		private boolean editing;
		
		public Stub(IWorkFlow ownerWF)
		{
			super(AMProjectPickerActivity.class,ownerWF);
		}
				
		public Project[] getProjects() 
		{
			return projects;
		}
		
		public boolean isEditing() 
		{
			return editing;
		}
		
		@Override
		public void setData(Project[] projects,boolean editing) 
		{
			this.projects=projects;
			this.editing=editing;
			
			// rebuild the visible picker with the new data
			if (instance!=null)
			{
				// A refresh sends its list through a new stub, so the picker on screen takes it over.
				((Stub)instance.getStub()).projects=projects;
				((Stub)instance.getStub()).editing=editing;
				// The picker is captured now so the posted rebuild can tell whether it has been
				// replaced or destroyed in the meantime; if instance has changed before the
				// runnable runs, nothing is rebuilt.
				final AMProjectPickerActivity target=instance;
				target.runOnUiThread(new Runnable()
				{
					@Override
					public void run() 
					{
						if (instance==target)
						{
							target.buildLayout();
						}
					}
				});
			}
		}
	}	

	private class ProjectsAdapter extends AMArrayAdapter<ProjectListItem>
	{
	
		public ProjectsAdapter(Context context)
		{
			super(context,R.layout.list_item_project);
		}
			
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final ProjectListItem item=getItem(position);
			View v=(View) item.renderItem(convertView);
			
			// A tap doesn't just check the row here; it hands the project to the workflow at once.
			OnClickListener listener=new OnClickListener() 
			{
				@Override
				public void onClick(View vv) 
				{
					((WFProjectsPicker)getWF()).setDetailProject(item.getProject());
				}
			};
			
			// The checked row gets the focused colour and every other row the normal one.
			if (list.getCheckedItemPosition()==position)
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackgroundFocused ));
			} else
			{
				v.setBackgroundColor(getResources().getColor( R.color.listBackground ));				
			}			
			v.setOnClickListener(listener);
			
			v.setWillNotCacheDrawing(true);
			return v;
		}
	}		
	
	private Search search;
		
	@Override
	protected void buildLayout()
	{
		super.buildLayout();
		
		// Each build, including a rebuild from Stub.setData, inflates a fresh search field and
		// creates a fresh adapter.
		search=(Search)getLayoutInflater().inflate(R.layout.search,null);
		list.setAdapter(new ProjectsAdapter(this));
		workArea.addView(search);
		workArea.addView(list);
	
		initHeader();
		initFooter();
		
		list.requestFocus();
		
		// setData needs the search field inflated and the adapter set. instance is set only once
		// the list has been filled.
		setData(((Stub)getStub()).getProjects());
		instance=this;
		goingBack=true;
	}
	
	@Override
	protected void onDestroy()
	{
		// Only the picker currently stored in the field clears it, so destroying an older picker
		// doesn't detach a newer one.
		if (instance==this)
		{
			instance=null;
		}
		super.onDestroy();
	}
	
	private void initHeader()
	{
		setTitle("sc.projectpiker.title");
		setBackButton(getBackTitle()); 
		hideDocsButton(); 		
	}
	
	private void initFooter()
	{
		ImageButton b=(ImageButton)findViewById(R.id.footer_left_button);
		
		b.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				((ProjectsAdapter)list.getAdapter()).clear(); 
				actionRefresh();
			}
		});
				
		hideFooterSecondButton();
		hideFooterThirdButton();
	}
	
	private String getBackTitle()
	{
		// Editing and adding use different back labels, chosen by the flag stored with the
		// projects.
		return ((Stub)getStub()).isEditing()?"sc.projectpiker.edit.button.back":"sc.projectpiker.add.button.back";	
	}
	
	
	private void setData(Project[] projects)
	{
		// The search text is reset and rebound to the list on every fill, so each build starts
		// with an empty search field.
		search.setText("");
		search.setList(list);
		
		((ProjectsAdapter)list.getAdapter()).clear(); 
		// projects must be non-null, since the for-each loop dereferences it.
		for (Project project:projects)
		{
			((ProjectsAdapter)list.getAdapter()).add(new ProjectListItem(project,this));
		}		
		((ProjectsAdapter)list.getAdapter()).notifyDataSetChanged();

	}
	
	private void actionRefresh()
	{
		((WFProjectsPicker)getWF()).refreshProjectList(((Stub)getStub()).isEditing());
	}
	
	@Override
	protected Vector<AMMenuItem> getMenuItems() 
	{
		Vector<AMMenuItem> menuItems=new Vector<AMMenuItem>();
		
		menuItems.addElement(new AMMenuItem(getTitle(getBackTitle())) { public void run() {runBackAction();} });
		menuItems.addElement(new AMMenuItem(getTitle("button.refresh")) { public void run() {actionRefresh();} });
		
		return menuItems;
	}
}
