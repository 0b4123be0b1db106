/*
 * Describes how to fill a lookup list from a named data view. It names the view, the columns for
 * the code, the display text and the qualifier, and a fixed filter value.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class LookupFromViewOptions extends SoapResponse
{
	/**
	 * Column names are kept as plain strings and nothing here checks them against the view. A null
	 * value means that option was never set.
	 */
	private String viewName,viewCodeColumn,viewDisplayColumn,viewQualifierColumn;
	private String fixedFilterValue;
	/**
	 * Integer selectors for the filter comparison and for how filter conditions are joined. No
	 * mapping of their values is defined here, and both read 0 until set.
	 */
	private int operatorType,filterLinkType;
	
	public String getViewName() {
		return viewName;
	}
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	public String getViewCodeColumn() {
		return viewCodeColumn;
	}
	public void setViewCodeColumn(String viewCodeColumn) {
		this.viewCodeColumn = viewCodeColumn;
	}
	public String getViewDisplayColumn() {
		return viewDisplayColumn;
	}
	public void setViewDisplayColumn(String viewDisplayColumn) {
		this.viewDisplayColumn = viewDisplayColumn;
	}
	public String getViewQualifierColumn() {
		return viewQualifierColumn;
	}
	public void setViewQualifierColumn(String viewQualifierColumn) {
		this.viewQualifierColumn = viewQualifierColumn;
	}
	public String getFixedFilterValue() {
		return fixedFilterValue;
	}
	public void setFixedFilterValue(String fixedFilterValue) {
		this.fixedFilterValue = fixedFilterValue;
	}
	public int getOperatorType() {
		return operatorType;
	}
	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}
	public int getFilterLinkType() {
		return filterLinkType;
	}
	public void setFilterLinkType(int filterLinkType) {
		this.filterLinkType = filterLinkType;
	}
}
