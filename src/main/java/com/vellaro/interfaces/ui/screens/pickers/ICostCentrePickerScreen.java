/*
 * Declares a list screen given a project name, its cost centres and a canChange flag.
 */
package com.vellaro.interfaces.ui.screens.pickers;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.CostCentre;

public interface ICostCentrePickerScreen extends IListScreen {
    void setData(String projectName, CostCentre[] costCentres, boolean canChange);
}
