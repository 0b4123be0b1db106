/*
 * Declares a screen that receives one timesheet line through setData.
 */
package com.vellaro.interfaces.ui.screens.timesheet;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.TimesheetLine;

public interface ITimesheetDetailsLineScreen extends IBaseScreen
{
    void setData(TimesheetLine timesheetLine);
}
