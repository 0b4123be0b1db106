/*
 * A SoapResponse subclass grouping the data items of one workspace page under that page's key, as
 * held in WorkspaceDataRecord.getPageData.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspacePageData extends SoapResponse{

	private String pageKey;
	private WorkspacePageDataItem[] items;
	
	public String getPageKey() {
		return pageKey;
	}
	public void setPageKey(String pageKey) {
		this.pageKey = pageKey;
	}
	public WorkspacePageDataItem[] getItems() {
		return items;
	}
	public void setItems(WorkspacePageDataItem[] items) {
		this.items = items;
	}

	
	
}
