/*
 * Reports pending approval counts for four areas (expenses, absences, timesheets and purchase
 * requests), plus a numeric result and a message. All counts are plain ints that default to 0 when
 * not set. A zero therefore cannot be told apart from a count that was never filled in.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class CombinedApprovalsCountResponse extends SoapResponse
  {

  public int getExpenseApprovals()
    {
    return expenseApprovals;
    }

  public void setExpenseApprovals(int expenseApprovals)
    {
    this.expenseApprovals = expenseApprovals;
    }

  public int getAbsenceApprovals()
    {
    return absenceApprovals;
    }

  public void setAbsenceApprovals(int absenceApprovals)
    {
    this.absenceApprovals = absenceApprovals;
    }

  public int getTimesheetApprovals()
    {
    return timesheetApprovals;
    }

  public void setTimesheetApprovals(int timesheetApprovals)
    {
    this.timesheetApprovals = timesheetApprovals;
    }

  public int getPurchaseRequestApprovals()
    {
    return purchaseRequestApprovals;
    }

  public void setPurchaseRequestApprovals(int purchaseRequestApprovals)
    {
    this.purchaseRequestApprovals = purchaseRequestApprovals;
    }

  public int getResult()
    {
    return result;
    }

  public void setResult(int result)
    {
    this.result = result;
    }

  public String getMessage()
    {
    return message;
    }

  public void setMessage(String message)
    {
    this.message = message;
    }

  private int expenseApprovals;

  private int absenceApprovals;

  private int timesheetApprovals;

  private int purchaseRequestApprovals;

  /**
   * This class does not define what result values mean; it stores the value and returns it
   * unchanged alongside message.
   */
  private int result;

  private String message;

  }
