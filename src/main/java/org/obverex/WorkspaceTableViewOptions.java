/*
 * A SoapResponse subclass holding a table page's column count and its headings as key-value items,
 * with lookup of a heading by key.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceTableViewOptions extends SoapResponse{

	private int numberOfColumns;
	private KeyValueItem[] columnHeadings;
	
	/**
	 * Returns the first heading whose key matches, or null if none does. columnHeadings must be
	 * set first.
	 */
	public KeyValueItem getItem(String key){
		KeyValueItem result = null;
		for(int i = 0;i < columnHeadings.length;i++){
			if(columnHeadings[i].getKey().equals(key)){
				result = columnHeadings[i];
				break;
			}
		}
		return result;
	}
	
	public int getNumberOfColumns() {
		return numberOfColumns;
	}
	public void setNumberOfColumns(int numberOfColumns) {
		this.numberOfColumns = numberOfColumns;
	}
	public KeyValueItem[] getColumnHeadings() {
		return columnHeadings;
	}
	public void setColumnHeadings(KeyValueItem[] columnHeadings) {
		this.columnHeadings = columnHeadings;
	}
	
	
}
