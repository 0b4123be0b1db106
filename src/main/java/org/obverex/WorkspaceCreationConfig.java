/*
 * Stores the settings for creating a workspace record as plain values: two flags, a key, a name
 * and a message, a stored procedure name with two parameter names, and the array of fields to fill
 * in. Nothing here calls the procedure or checks that the names are set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * How a new workspace record is created: the stored procedure, its parameter names and the
 * fields the user fills in.
 */
public class WorkspaceCreationConfig extends SoapResponse {

	private boolean isDefault;

	private String key;

	private String name;

	private boolean visible;

	private String message;

	private String storedProcedureName;

	private String userIDParamName;

	private String keyParamName;

	/**
	 * getFields returns this array itself, so a caller that edits its elements changes this
	 * config; it is null until setFields is called.
	 */
	private WorkspaceCreationField[] fields;

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStoredProcedureName(String storedProcedureName) {
		this.storedProcedureName = storedProcedureName;
	}

	public void setUserIDParamName(String userIDParamName) {
		this.userIDParamName = userIDParamName;
	}

	public void setKeyParamName(String keyParamName) {
		this.keyParamName = keyParamName;
	}

	public WorkspaceCreationField[] getFields() {
		return fields;
	}

	public void setFields(WorkspaceCreationField[] fields) {
		this.fields = fields;
	}
}
