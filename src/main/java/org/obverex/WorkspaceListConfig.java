/*
 * A SoapResponse subclass describing how a list page is loaded: the stored procedure name, an
 * integer data type and the WorkspaceListConfigItem entries. It holds values only and runs nothing
 * itself.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceListConfig extends SoapResponse{

	private String storedProcedureName;
	private int dataType;
	private WorkspaceListConfigItem[] items;
	
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getStoredProcedureName() {
		return storedProcedureName;
	}
	public void setStoredProcedureName(String storedProcedureName) {
		this.storedProcedureName = storedProcedureName;
	}
	public WorkspaceListConfigItem[] getItems() {
		return items;
	}
	public void setItems(WorkspaceListConfigItem[] items) {
		this.items = items;
	}

}
