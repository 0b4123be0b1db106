/*
 * Declares a new workspace record screen that is set up from a workspace type and accepts picks
 * back through all five receiver callbacks it extends.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import org.obverex.WorkspaceType;

public interface IWorkspaceNewRecordScreen extends IWorkspaceItemReceiverScreen,
        IProjectReceiverScreen,
        ICostCentreReceiverScreen,
        ILookupSelectionReceiverScreen,
        ICustomerReceiverScreen
{
    void setData(WorkspaceType wsType);
}
