/*
 * Dialog that holds an IOperation and an int id it can return, and can be cancelled.
 */
package com.vellaro.interfaces.ui.screens;

import com.vellaro.business.processes.IOperation;

public interface IBusyDialog extends IBaseDialog {

	public void setOperation(IOperation operation);
	
	public void setDialogId(int dialogId);
	
	public int getDialogId();
	
	public void cancel();
}
