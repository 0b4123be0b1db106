/*
 * Shows the projects held by the Stub in a searchable list and reports the user's pick to the
 * workspace workflow. buildLayout inflates the search box, attaches the adapter and fills the list
 * from the stub's projects. The stub therefore has to be filled through setData before the
 * activity is built. Tapping a row sends the stub's key and receiver screen to the workflow along
 * with the chosen project. Refresh, from the footer or the menu, sends that same key and receiver,
 * so the refreshed picker still reports to the same screen.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.ProjectListItem;
import com.vellaro.interfaces.ui.screens.workspaces.IProjectReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceProjectPickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.Project;

public class AMWorkspaceProjectPickerActivity extends AMListActivity<IWorkspaceProjectPickerScreen>{
	private Search search; 
	
	protected void buildLayout()	{
		super.buildLayout();
		
		// The search box is inflated without a parent and added to the work area before the list,
		// so it sits above the list.
		search = (Search)getLayoutInflater().inflate(R.layout.search, null);
		list.setAdapter(new ProjectsAdapter(this));
		workArea.addView(search);
		workArea.addView(list);
		
		initHeader();
		initFooter();
		
		 list.requestFocus();
		
		// A null projects array in the stub would throw NullPointerException in the for-each loop
		// of setData.
		setData(((Stub)getStub()).getProjects());
		goingBack = true;
	}
	
	private void initHeader() {
		setTitle("sc.projectpiker.title");
		setBackButton(getBackTitle());
		
		hideDocsButton();
	}

	

	private void initFooter() {
		ImageButton refresh = (ImageButton)findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actionRefresh();
			}
		});
		
		hideFooterSecondButton();
		hideFooterThirdButton();
	}
	
	private String getBackTitle() {
		return "button.cancel";
	}

	/**
	 * The search text is cleared and the search box is linked to the list before the adapter is
	 * refilled. Items are added one by one and the adapter is notified only once, at the end.
	 */
	private void setData(Project[] projects) {
		search.setText("");
		search.setList(list);
		
		((ProjectsAdapter)list.getAdapter()).clear();
		for (Project project : projects) {
			((ProjectsAdapter)list.getAdapter()).add(new ProjectListItem(project, this));
		}		
		((ProjectsAdapter)list.getAdapter()).notifyDataSetChanged();
	}

	private void actionRefresh() {
		Stub stub = (Stub)getStub();
		((WFWorkspace)getWF()).refreshProjectPickerScreen(stub.getKey(), stub.getReceiverScreen());
	}
	

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
		
		vector.addElement(new AMMenuItem(getTitle(getBackTitle())) {
			public void run() {
				runBackAction();
			}
		});
		
		vector.addElement(new AMMenuItem(getTitle("button.refresh")) {
			public void run() {
				actionRefresh();
			}
		});
		

		
		return vector;
	}

	private class ProjectsAdapter extends AMArrayAdapter<ProjectListItem> {
		public ProjectsAdapter(Context context) {
        	super(context, R.layout.list_item_workspace);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ProjectListItem item = (ProjectListItem) this.getItem(position);
			// ProjectListItem renders the row itself and may reuse convertView.
			View view = (View)item.renderItem(convertView);
			
			// The label passed on is the code and the name joined by " - ", so code P01 with name
			// Alpha gives "P01 - Alpha".
			View.OnClickListener listener = new View.OnClickListener()	{
				public void onClick(View v) {
					Stub stub = (Stub)getStub();
					((WFWorkspace)getWF()).projectSelected(stub.getKey(), item.getProject().getCode(), item.getProject().getCode() + " - " + item.getProject().getName(), stub.getReceiverScreen());
				}
			};
			
			// Both branches set a color because a recycled view may still carry the focused
			// background from another row.
			if(list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));
			}
			
			view.setOnClickListener(listener);
			view.setWillNotCacheDrawing(true);
			return view;
		}
		
		
	}
	
	/**
	 * Holds the picker's data for the activity to read in buildLayout. The one-argument setData
	 * replaces only the projects and keeps the earlier key and receiver screen.
	 */
	public static class Stub extends AMBaseStub implements IWorkspaceProjectPickerScreen {
		private Project[] projects;
		private String key;
		private IProjectReceiverScreen receiverScreen;
		
		public Stub(IWorkFlow ownerWF) {
			super(AMWorkspaceProjectPickerActivity.class, ownerWF);
		}

		public Project[] getProjects() {
			return projects;
		}

		public String getKey() {
			return key;
		}

		public IProjectReceiverScreen getReceiverScreen() {
			return receiverScreen;
		}

		public void setData(Project[] projects) {
			this.projects = projects;
		}

		public void setData(Project[] projects, String key, IProjectReceiverScreen receiverScreen) {
			this.projects = projects;
			this.key = key;
			this.receiverScreen = receiverScreen;
		}
	}
}
