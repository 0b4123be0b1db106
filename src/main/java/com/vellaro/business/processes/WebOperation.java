/*
 * Runs one web request as a cancellable operation, fetching the response and routing it to
 * onSuccess or onFailure.
 */
package com.vellaro.business.processes;

import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.web.WebResponse;

public abstract class WebOperation extends IOperation {
	protected WebResponse response;
	private volatile boolean cancel = false;

	public abstract WebResponse getWebResponce();

	public abstract void onSuccess();

	public abstract void onFailure();
	
	public void onAnyway() {
	}

	/**
	 * Cancels any chained inner operation first, then flags this one and clears the shared CURRENT
	 * slot.
	 */
	public synchronized void cancel() {
		if(innerOperation != null) {
			innerOperation.cancel();
		}
		cancel = true;
		CURRENT = null;
	}
	
	public boolean isCancel() {
		return cancel;
	}
	
	@Override
	public final void run() {
		try {
			CURRENT = this;
			LPDebug.printMessage("WEBOperation | 0-1 | STARTED ");
			if (!isCancel()) {
				response = getWebResponce();
				if(!isCancel() && response != null) {
					if (response.isSuccessful()) {
						onSuccess();
					} else {
						onFailure();
					}
					// onAnyway runs only when no inner operation was chained, so in a chain only
					// the last operation gets it.
					if (innerOperation == null) {
						onAnyway();
					}
				}
			}
		} catch (Exception e) {
			LPDebug.printError("WEBOperation | 0-1.5 | opration error", e);
			cancel();
		} finally {
			// A null response or an exception still notifies the listener here; when an inner
			// operation exists, that operation holds the same listener and reports completion
			// instead.
			if (listener != null && innerOperation == null) {
				listener.operationComplete();
			}
			LPDebug.printMessage("WEBOperation | 0-2 | FINALLY");
		}
	}
}
