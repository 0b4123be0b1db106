/*
 * Declares a screen that lists workspace entities for a creation field and passes the chosen
 * entity to an IWorkspaceItemReceiverScreen.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.WorkspaceCreationField;
import org.obverex.WorkspaceType;

public interface IWorkspaceNewRecordListScreen extends IBaseScreen
{

    /**
     * Takes the workspace type, the list config, all entities, the creation field being filled,
     * the receiver for the pick, and the name of the field to filter on.
     */
    void setData(WorkspaceType wsType,
                 WorkspaceListItemConfig config,
                 CustomListItem[] allEntities,
                 WorkspaceCreationField field,
                 IWorkspaceItemReceiverScreen receiverScreen,
                 String filterFieldName);
}
