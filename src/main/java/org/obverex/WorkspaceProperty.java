/*
 * Stores one workspace page field's settings as given: keys for its value, display and filter, a
 * label, an int data type code, read-only, hidden and compulsory flags, lookup options as a
 * ListItem array or as LookupFromViewOptions, and an update parameter name.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One field of a workspace page: its label, data type, flags and lookup options.
 */
public class WorkspaceProperty extends SoapResponse {

	private String key;

	private String displayKey;

	private String filterKey;

	private String label;

	/**
	 * datatype is an int code stored unchanged; this class maps it to nothing.
	 */
	private int datatype;

	/**
	 * isReadOnly, isHidden and isCompulsory are independent flags, so any combination, such as
	 * hidden and compulsory together, can be held.
	 */
	private boolean isReadOnly;

	private boolean isHidden;

	private boolean isCompulsory;

	/**
	 * A field can hold a fixed ListItem array and view lookup options at the same time; nothing
	 * here makes them exclusive or picks one over the other.
	 */
	private ListItem[] lookupOptions;

	private LookupFromViewOptions lookupViewOptions;

	private String updateParameter;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDisplayKey(String displayKey) {
		this.displayKey = displayKey;
	}

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getDatatype() {
		return datatype;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public void setCompulsory(boolean isCompulsory) {
		this.isCompulsory = isCompulsory;
	}

	public ListItem[] getLookupOptions() {
		return lookupOptions;
	}

	public void setLookupOptions(ListItem[] lookupOptions) {
		this.lookupOptions = lookupOptions;
	}

	public LookupFromViewOptions getLookupViewOptions() {
		return lookupViewOptions;
	}

	public void setLookupViewOptions(LookupFromViewOptions lookupViewOptions) {
		this.lookupViewOptions = lookupViewOptions;
	}

	public void setUpdateParameter(String updateParameter) {
		this.updateParameter = updateParameter;
	}
}
