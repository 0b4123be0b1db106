/*
 * Adapts a Project for a list that works through IListItem. renderItem inflates the project row
 * layout and fills a header with the project's code and name, plus a status line. toString and
 * getFilterString both defer to the project's own filter text, and the row reports itself as not
 * openable.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Project;

public class ProjectListItem implements IListItem {

	private Project project;
	private AMBaseActivity context;
	
	public ProjectListItem(Project project, AMBaseActivity context) {
		this.project = project;
		this.context = context;
	}

	public Project getProject() {
		return project;
	}

	/**
	 * Inflates a new row on every call and ignores oldContainer. The header is code, a spaced
	 * dash, then name, so code 42 with name "Bridge" reads "42 - Bridge".
	 */
	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_project, null);
		TextView header = (TextView) container.findViewById(R.id.list_item_project_header);
		header.setText(new StringBuilder(String.valueOf(project.getCode())).append(" - ").append(project.getName()).toString());
		TextView status = (TextView) container.findViewById(R.id.list_item_project_status);
		status.setText(project.getStatus());
		return container;
	}
	
	public String toString() {
		return getFilterString();
	}

	public String getFilterString() {
		return project.getFilterString();
	}

	public boolean isOpenable() {
		return false;
	}

	
}
