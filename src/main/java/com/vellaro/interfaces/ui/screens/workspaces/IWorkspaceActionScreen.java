package com.vellaro.interfaces.ui.screens.workspaces;

import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceDataRecord;

/**
 * Lookup and customer pickers can call back into this screen with their selections.
 */
public interface IWorkspaceActionScreen extends ILookupSelectionReceiverScreen, ICustomerReceiverScreen {
    void setData(WorkspaceActionConfig action, WorkspaceDataRecord newRecord, String deviceUniqueId);
}
