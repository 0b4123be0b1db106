/*
 * Holds one field of a workspace properties page, filled through its setters, and builds the form
 * row for it with convertToFormDataItem. The page keeps these items, while the form works with the
 * FormDataItem they produce.
 */
package com.vellaro.interfaces.dto.workspaces;

import org.obverex.ListItem;
import org.obverex.LookupFromViewOptions;

/**
 * One field shown on a workspace properties page.
 */
public class PropertyScreenItem {
	private String key;
	private String label;
	private String value;
	/**
	 * displayValue, qualifierKey, viewOptions and lookupOptions have no getters, so they leave
	 * this object only through convertToFormDataItem.
	 */
	private String displayValue;
	private String qualifierKey;
	private int dataType;
	private boolean editable;
	private boolean hidden;
	private LookupFromViewOptions viewOptions;
	private ListItem[] lookupOptions;

	public PropertyScreenItem() {
	}

	/**
	 * The form row for this field. Properties have no parameter name and are never compulsory.
	 */
	public FormDataItem convertToFormDataItem() {
		// Each call makes a new FormDataItem, so later setter calls don't reach rows built
		// earlier. Arguments go by position: a field added here must go in the matching place of
		// the FormDataItem constructor.
		return new FormDataItem(key, label, value, displayValue, null, dataType,
				qualifierKey, editable, hidden, false, viewOptions, lookupOptions);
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public void setQualifierKey(String qualifierKey) {
		this.qualifierKey = qualifierKey;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setViewOptions(LookupFromViewOptions viewOptions) {
		this.viewOptions = viewOptions;
	}

	public void setLookupOptions(ListItem[] lookupOptions) {
		this.lookupOptions = lookupOptions;
	}
}
