/*
 * Declares a map screen given one selected item, all items, and a flag that controls whether
 * tapping a pin shows the creation screen.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IMapScreen extends IBaseScreen
{
    void setData(CustomListItem selectedItem, CustomListItem[] allItems, boolean showCreationScreenOnPinTap);
}
