/*
 * Holds the outcome of an expense approval call: a numeric result and message, an out-of-office
 * message, the approvers, and debug lines.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public final class ExpenseApprovalRecord extends SoapResponse
  {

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

  public String getOutOfOfficeMessage()
    {
    return outOfOfficeMessage;
    }

  public void setOutOfOfficeMessage(String outOfOfficeMessage)
    {
    this.outOfOfficeMessage = outOfOfficeMessage;
    }

  public Approver[] getApprovers()
    {
    return approvers;
    }

  public void setApprovers(Approver[] approvers)
    {
    this.approvers = approvers;
    }

  /**
   * result is an int, so it reads 0 until set; nothing here defines what its values mean.
   */
  private int result;

  private String message;

  private String outOfOfficeMessage;

  /**
   * Arrays are kept by reference and are null until set.
   */
  private Approver[] approvers;

  public DebugMessageLine[] getDebugMessage()
    {
    return debugMessage;
    }

  public void setDebugMessage(DebugMessageLine[] debugMessage)
    {
    this.debugMessage = debugMessage;
    }

  private DebugMessageLine[] debugMessage;

  }
