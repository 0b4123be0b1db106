/*
 * Declares a screen that gets a workspace type, a WorkspaceListItemConfig and the CustomListItem
 * entries to list, all in one setData call.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.WorkspaceType;

public interface IWorkspaceListScreen extends IBaseScreen
{
    void setData(WorkspaceType wsType, WorkspaceListItemConfig config, CustomListItem[] items);
}
