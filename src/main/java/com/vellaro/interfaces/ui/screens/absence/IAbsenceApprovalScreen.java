/*
 * List screen that receives a whole array of Absence entries in one call.
 */
package com.vellaro.interfaces.ui.screens.absence;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.Absence;

public interface IAbsenceApprovalScreen extends IListScreen {

	public void setData(Absence[] list);
}
