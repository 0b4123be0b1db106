/*
 * A SoapResponse subclass that carries one field definition for a new workspace, filled through
 * its setters. convertToFormDataItem turns it into a FormDataItem so the field can be shown as a
 * form input.
 */
package org.obverex;

import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.calnetra.SoapResponse;

public class WorkspaceCreationField extends SoapResponse{

	private String key;
	private String label;
	private String parameterName;
	private int dataType;
	private String qualifierKey;
	private boolean compulsory;
	private LookupFromViewOptions viewOptions;
	private ListItem[] lookupOptions;
	
	/**
	 * Builds the item from this object's current field values in the constructor's order. The two
	 * empty strings and the literals true and false are fixed here, so every item made by this
	 * method gets the same values in those positions, whatever was set.
	 */
	public FormDataItem convertToFormDataItem(){
		return new FormDataItem(key, label, "", "", parameterName, dataType, qualifierKey, true, false, compulsory, viewOptions, lookupOptions);
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getParameterName() {
		return parameterName;
	}
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getQualifierKey() {
		return qualifierKey;
	}
	public void setQualifierKey(String qualifierKey) {
		this.qualifierKey = qualifierKey;
	}
	public boolean isCompulsory() {
		return compulsory;
	}
	public void setCompulsory(boolean compulsory) {
		this.compulsory = compulsory;
	}

	public LookupFromViewOptions getViewOptions() {
		return viewOptions;
	}

	public void setViewOptions(LookupFromViewOptions viewOptions) {
		this.viewOptions = viewOptions;
	}

	public ListItem[] getLookupOptions() {
		return lookupOptions;
	}

	public void setLookupOptions(ListItem[] lookupOptions) {
		this.lookupOptions = lookupOptions;
	}
	
}
