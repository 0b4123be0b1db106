/*
 * Scrollable page filled with a title, one header row and an array of rows.
 */
package com.vellaro.interfaces.ui.components.workspaces;

import com.vellaro.interfaces.dto.workspaces.TableViewItem;

public interface ITableViewPage extends IScrollablePage {

	void setData(String pageTitle, TableViewItem headerRow, TableViewItem[] rows);
}
