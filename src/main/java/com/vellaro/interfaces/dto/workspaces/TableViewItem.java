/*
 * A plain holder for one row of a workspace table page: a label and three cell texts, set and read
 * through its accessors. Each field stays null until its setter is called.
 */
package com.vellaro.interfaces.dto.workspaces;

/**
 * One row of a workspace table page: a label and three cells.
 */
public class TableViewItem {
	private String label;
	private String item1;
	private String item2;
	private String item3;

	public TableViewItem() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getItem1() {
		return item1;
	}

	public void setItem1(String item1) {
		this.item1 = item1;
	}

	public String getItem2() {
		return item2;
	}

	public void setItem2(String item2) {
		this.item2 = item2;
	}

	public String getItem3() {
		return item3;
	}

	public void setItem3(String item3) {
		this.item3 = item3;
	}
}
