/*
 * Carries one form field's settings and current value, fixed at construction because only getters
 * follow. Callers turn it into either of two library shapes through convertToCreationField or
 * convertToActionItem.
 */
package com.vellaro.interfaces.dto.workspaces;

import org.obverex.ListItem;
import org.obverex.LookupFromViewOptions;
import org.obverex.WorkspaceActionConfigItem;
import org.obverex.WorkspaceCreationField;

public class FormDataItem {
	private String key;
	private String label;
	private String value;
	private String displayValue;
	private String parameterName;
	private int dataType;
	private String qualifierKey;
	private boolean editable;
	private boolean hidden;
	private boolean compulsory;
	private LookupFromViewOptions viewOptions;
	/**
	 * The array is held as passed, and getLookupOptions returns that same array, so a change to
	 * its elements is seen by every holder.
	 */
	private ListItem[] lookupOptions;

	/**
	 * Takes all twelve fields by position. Several Strings and four booleans sit next to each
	 * other, so the argument order must match exactly.
	 */
	public FormDataItem(String key, String label, String value,
			String displayValue, String parameterName, int dataType,
			String qualifierKey, boolean editable, boolean hidden,
			boolean compulsory, LookupFromViewOptions viewOptions,
			ListItem[] lookupOptions) {
		this.key = key;
		this.label = label;
		this.value = value;
		this.displayValue = displayValue;
		this.parameterName = parameterName;
		this.dataType = dataType;
		this.qualifierKey = qualifierKey;
		this.editable = editable;
		this.hidden = hidden;
		this.compulsory = compulsory;
		this.viewOptions = viewOptions;
		this.lookupOptions = lookupOptions;
	}
	
	/**
	 * Copies eight settings, including qualifierKey and viewOptions. The value, displayValue,
	 * editable and hidden settings are not carried, so the created field starts without the
	 * current entry.
	 */
	public WorkspaceCreationField convertToCreationField() {
		WorkspaceCreationField field = new WorkspaceCreationField();
		field.setCompulsory(this.compulsory);
		field.setDataType(this.dataType);
		field.setKey(this.key);
		field.setLabel(this.label);
		field.setLookupOptions(this.lookupOptions);
		field.setParameterName(this.parameterName);
		field.setQualifierKey(this.qualifierKey);
		field.setViewOptions(this.viewOptions);
		return field;
	}
	
	/**
	 * Copies six settings, passing lookupOptions through setOptions. Unlike
	 * convertToCreationField, it drops qualifierKey and viewOptions.
	 */
	public WorkspaceActionConfigItem convertToActionItem() {
		WorkspaceActionConfigItem item = new WorkspaceActionConfigItem();
		item.setCompulsory(this.compulsory);
		item.setDataType(this.dataType);
		item.setKey(this.key);
		item.setLabel(this.label);
		item.setOptions(this.lookupOptions);
		item.setParameterName(this.parameterName);
		return item;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public String getDisplayValue() {
		return displayValue;
	}
	
	public String getParameterName() {
		return parameterName;
	}
	
	public int getDataType() {
		return dataType;
	}

	public String getQualifierKey() {
		return qualifierKey;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isCompulsory() {
		return compulsory;
	}

	public LookupFromViewOptions getViewOptions() {
		return viewOptions;
	}

	public ListItem[] getLookupOptions() {
		return lookupOptions;
	}	
}
