/*
 * Declares a cost centre list screen. It gets the field name and title, the choices, and the
 * receiver whose costCentreSelected callback takes a field name.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.CostCentre;

public interface IWorkspaceCostCentrePickerScreen extends IListScreen {
    void setData(String fieldName, String fieldTitle, CostCentre[] costCentres,
                 ICostCentreReceiverScreen receiverScreen);
}
