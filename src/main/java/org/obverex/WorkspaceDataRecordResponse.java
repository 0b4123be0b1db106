/*
 * A SoapResponse subclass that wraps a single WorkspaceDataRecord, which stays null until
 * setRecord is called.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceDataRecordResponse extends SoapResponse{

	private WorkspaceDataRecord record;

	public WorkspaceDataRecord getRecord() {
		return record;
	}

	public void setRecord(WorkspaceDataRecord record) {
		this.record = record;
	}
	
}
