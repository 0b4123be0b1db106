/*
 * A SoapResponse subclass describing one page of a workspace. It holds the page's key, integer
 * type, title and order, the stored procedures for loading and updating it, and its field
 * definitions. It also holds option objects for list, table and notes layouts, plus any page data
 * already loaded. getFieldForKey is the only logic; every other member reads or writes a field.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspacePageConfig extends SoapResponse{

	private String key;
	private int type;
	private String title;
	private int order;
	private String storedProcedureName;
	private String updateStoreProcedureName;
	private WorkspaceProperty[] fields;
	private WorkspaceListConfig listConfig;
	private WorkspaceTableViewOptions tableViewOptions;
	private WorkspaceNotesPageOptions notesOptions;
	private WorkspacePageDataItem[] pageData;
	
	/**
	 * Scans fields in array order and returns the first entry whose key equals the argument, or
	 * null when none matches. For example, with keys "a", "b", "a", a lookup of "a" returns the
	 * entry at index 0. The fields array must be set first, because a null array makes the length
	 * check throw NullPointerException.
	 */
	public WorkspaceProperty getFieldForKey(String key){
		WorkspaceProperty result = null;
		for(int i = 0;i < fields.length;i++){
			if(fields[i].getKey().equals(key)){
				result = fields[i];
				break;
			}
		}
		return result;
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getStoredProcedureName() {
		return storedProcedureName;
	}
	public void setStoredProcedureName(String storedProcedureName) {
		this.storedProcedureName = storedProcedureName;
	}
	public String getUpdateStoreProcedureName() {
		return updateStoreProcedureName;
	}
	public void setUpdateStoreProcedureName(String updateStoreProcedureName) {
		this.updateStoreProcedureName = updateStoreProcedureName;
	}
	public WorkspaceProperty[] getFields() {
		return fields;
	}
	public void setFields(WorkspaceProperty[] fields) {
		this.fields = fields;
	}
	public WorkspaceListConfig getListConfig() {
		return listConfig;
	}
	public void setListConfig(WorkspaceListConfig listConfig) {
		this.listConfig = listConfig;
	}
	public WorkspaceTableViewOptions getTableViewOptions() {
		return tableViewOptions;
	}
	public void setTableViewOptions(WorkspaceTableViewOptions tableViewOptions) {
		this.tableViewOptions = tableViewOptions;
	}

	public WorkspaceNotesPageOptions getNotesOptions() {
		return notesOptions;
	}

	public void setNotesOptions(WorkspaceNotesPageOptions notesOptions) {
		this.notesOptions = notesOptions;
	}

	public WorkspacePageDataItem[] getPageData() {
		return pageData;
	}

	public void setPageData(WorkspacePageDataItem[] pageData) {
		this.pageData = pageData;
	}
}
