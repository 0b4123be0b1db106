/*
 * A SoapResponse subclass holding the settings of a notes page: the key of the notes value,
 * whether the notes may be edited, and the parameter name sent when they are updated.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceNotesPageOptions extends SoapResponse{

	private String notesKey;
	private boolean notesEditable;
	private String updateParamName;
	
	public String getNotesKey() {
		return notesKey;
	}
	public void setNotesKey(String notesKey) {
		this.notesKey = notesKey;
	}
	public boolean isNotesEditable() {
		return notesEditable;
	}
	public void setNotesEditable(boolean notesEditable) {
		this.notesEditable = notesEditable;
	}
	public String getUpdateParamName() {
		return updateParamName;
	}
	public void setUpdateParamName(String updateParamName) {
		this.updateParamName = updateParamName;
	}
	
	
}
