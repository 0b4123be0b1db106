/*
 * Scrollable page set with a title, a record name and property items.
 */
package com.vellaro.interfaces.ui.components.workspaces;

import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;

public interface IPropertiesPage extends IScrollablePage {

	void setData(String pageTitle, String recName, PropertyScreenItem[] items);
}
