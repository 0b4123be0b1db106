/*
 * A SoapResponse subclass carrying rows of list data, each row a WorkspacePageDataItem.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceListDataResponse extends SoapResponse{

	private WorkspacePageDataItem[] items;

	public WorkspacePageDataItem[] getItems() {
		return items;
	}

	public void setItems(WorkspacePageDataItem[] items) {
		this.items = items;
	}
	
	
}
