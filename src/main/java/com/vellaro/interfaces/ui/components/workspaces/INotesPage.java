/*
 * Scrollable page set with a title, key, text value and editable flag.
 */
package com.vellaro.interfaces.ui.components.workspaces;

public interface INotesPage extends IScrollablePage {

	void setData(String title, String key, String value, boolean editable);

}
