/*
 * Extends the claim-with-documents screen contract and fills it from a single timesheet record.
 */
package com.vellaro.interfaces.ui.screens.timesheet;

import com.vellaro.interfaces.ui.screens.IClaimWithDocsScreen;

import org.obverex.TimesheetRecord;

public interface ITimesheetClaimScreen extends IClaimWithDocsScreen
{
    void setData(TimesheetRecord timesheetRecord);
}
