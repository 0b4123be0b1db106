/*
 * Base for workflows that route localized titles and date formatting to a shared ILocalized and
 * drive screens through an IScreenManager. Its inner BaseWebOperation gives subclass web calls a
 * default failure path that shows the response message and closes the busy dialog afterwards.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.processes.WebOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;

import java.util.Date;

public abstract class IWorkFlow implements ILocalized {

	protected final IScreenManager screenManager;
	protected final ILocalized messages;
	
	public IWorkFlow(IScreenManager screenManager, ILocalized messages) {
		this.screenManager = screenManager;
		this.messages = messages;
	}
	
	@Override
	public String getTitle(String key) {
		return messages.getTitle(key);
	}

	@Override
	public String formatDate(Date date) {
		return messages.formatDate(date);
	}
	
	public void runBackAction() {
		screenManager.runAppBaseWF();
	}
	
	public abstract void closeWorkFlow();
	
	/**
	 * Inner (non-static) class, so operation callbacks reach the enclosing workflow's
	 * screenManager.
	 */
	public abstract class BaseWebOperation extends WebOperation {
		
		protected BaseWebOperation() {}
		
		@Override
		public void onFailure() {
			screenManager.showInfoDialog(response.getMessage());
		}
		
		@Override
		public void onAnyway() {
			screenManager.closeBusyDialog(dialogId);
		}
	}
}
