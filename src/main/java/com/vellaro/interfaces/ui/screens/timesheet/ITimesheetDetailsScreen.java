/*
 * Declares a screen that is handed an array of timesheet lines through setData.
 */
package com.vellaro.interfaces.ui.screens.timesheet;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.TimesheetLine;

public interface ITimesheetDetailsScreen extends IBaseScreen {
    void setData(TimesheetLine[] data);
}
