package com.vellaro.interfaces.ui.screens.workspaces;

import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceDataRecord;

/**
 * Every picker type can call back into this screen with its selection.
 */
public interface IWorkspaceActionScreen extends ILookupSelectionReceiverScreen, ICustomerReceiverScreen,
        IWorkspaceItemReceiverScreen, IProjectReceiverScreen, ICostCentreReceiverScreen {
    void setData(WorkspaceActionConfig action, WorkspaceDataRecord newRecord, String deviceUniqueId);
}
