/*
 * Declares a workspace record screen that implements the same five receiver callbacks. It is set
 * up with the record, its workspace type, a unique id and the title field name, and it can take
 * extra scrollable pages through addPage.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.components.workspaces.IScrollablePage;

import org.obverex.WorkspaceDataRecord;
import org.obverex.WorkspaceType;

public interface IWorkspaceRecordScreen extends IWorkspaceItemReceiverScreen,
        IProjectReceiverScreen,
        ICostCentreReceiverScreen,
        ILookupSelectionReceiverScreen,
        ICustomerReceiverScreen
{
    void setData(WorkspaceDataRecord record,
                 WorkspaceType wsType,
                 String uniqueId,
                 String titleFieldName);
    void addPage(IScrollablePage page);
}
