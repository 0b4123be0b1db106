/*
 * Holds one boolean per feature or approval area, each set and read independently through its own
 * getter and setter pair; nothing links one flag to another. Every field is a primitive boolean,
 * so any flag whose setter is never called reads false. This means a feature is off by default
 * until something sets it to true.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class AvailableFunctions extends SoapResponse
  {
  private boolean expenseApproval;
  private boolean absenceApproval;
  private boolean timesheetApproval;
  private boolean purchaseRequestApproval;
  private boolean myExpenses;
  private boolean myTimesheets;
  private boolean myAppointmentsAccess;
  private boolean cutomerEnquiryAccess;
  private boolean liveReportsAccess;
  private boolean savedReports;
  private boolean outOfOffice;
  private boolean timesheetEntry;
  /**
   * Unlike the other fields, this name starts with capitals; its accessors are isCRMWorkspaces and
   * setCRMWorkspaces.
   */
  private boolean CRMWorkspaces;

  /**
   * Each getter returns its field directly and each setter overwrites it, with no side effects and
   * no change notification.
   */
  public boolean isExpenseApproval()
    {
    return expenseApproval;
    }

  public void setExpenseApproval(boolean expenseApproval)
    {
    this.expenseApproval = expenseApproval;
    }

  public boolean isAbsenceApproval()
    {
    return absenceApproval;
    }

  public void setAbsenceApproval(boolean absenceApproval)
    {
    this.absenceApproval = absenceApproval;
    }

  public boolean isTimesheetApproval()
    {
    return timesheetApproval;
    }

  public void setTimesheetApproval(boolean timesheetApproval)
    {
    this.timesheetApproval = timesheetApproval;
    }

  public boolean isPurchaseRequestApproval()
    {
    return purchaseRequestApproval;
    }

  public void setPurchaseRequestApproval(boolean purchaseRequestApproval)
    {
    this.purchaseRequestApproval = purchaseRequestApproval;
    }

  public boolean isMyExpenses()
    {
    return myExpenses;
    }

  public void setMyExpenses(boolean myExpenses)
    {
    this.myExpenses = myExpenses;
    }

  public boolean isMyTimesheets()
    {
    return myTimesheets;
    }

  public void setMyTimesheets(boolean myTimesheets)
    {
    this.myTimesheets = myTimesheets;
    }

  public boolean isMyAppointmentsAccess()
    {
    return myAppointmentsAccess;
    }

  public void setMyAppointmentsAccess(boolean myAppointmentsAccess)
    {
    this.myAppointmentsAccess = myAppointmentsAccess;
    }

  public boolean isCutomerEnquiryAccess()
    {
    return cutomerEnquiryAccess;
    }

  public void setCutomerEnquiryAccess(boolean cutomerEnquiryAccess)
    {
    this.cutomerEnquiryAccess = cutomerEnquiryAccess;
    }

  public boolean isLiveReportsAccess()
    {
    return liveReportsAccess;
    }

  public void setLiveReportsAccess(boolean liveReportsAccess)
    {
    this.liveReportsAccess = liveReportsAccess;
    }

  public boolean isSavedReports()
    {
    return savedReports;
    }

  public void setSavedReports(boolean savedReports)
    {
    this.savedReports = savedReports;
    }

  /**
   * This flag is a plain boolean and is not tied to any out-of-office message text held by other
   * response types.
   */
  public boolean isOutOfOffice()
    {
    return outOfOffice;
    }

  public void setOutOfOffice(boolean outOfOffice)
    {
    this.outOfOffice = outOfOffice;
    }

  public boolean isTimesheetEntry()
    {
    return timesheetEntry;
    }

  public void setTimesheetEntry(boolean timesheetEntry)
    {
    this.timesheetEntry = timesheetEntry;
    }

  public boolean isCRMWorkspaces()
    {
    return CRMWorkspaces;
    }

  /**
   * The parameter differs from the field only in the case of its first letter, so the plain
   * assignment reaches the field without needing this.
   */
  public void setCRMWorkspaces(boolean cRMWorkspaces)
    {
    CRMWorkspaces = cRMWorkspaces;
    }
  }
