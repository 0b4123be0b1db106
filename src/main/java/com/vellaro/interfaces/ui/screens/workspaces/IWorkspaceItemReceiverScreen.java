/*
 * A callback that takes a list item chosen from a workspace, with that workspace passed as a
 * string.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IWorkspaceItemReceiverScreen extends IBaseScreen
{
    void workspaceItemSelected(String workspace, CustomListItem listItem);
}
