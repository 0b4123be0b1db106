/*
 * Declares a list screen handed an array of timesheets through setData.
 */
package com.vellaro.interfaces.ui.screens.timesheet;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.Timesheet;

public interface ITimesheetApprovalScreen extends IListScreen {
    void setData(Timesheet[] data);
}
