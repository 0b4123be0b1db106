/*
 * Holds one line of debug text; the approval responses carry an array of these to return several
 * lines.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public final class DebugMessageLine extends SoapResponse
  {

  public void setMessageLine(String messageLine)
    {
    this.messageLine = messageLine;
    }

  public String getMessageLine()
    {
    return messageLine;
    }

  private String messageLine;
  }
