/*
 * Runs a local task through operation() with the same chaining, cancel and completion rules as
 * WebOperation.
 */
package com.vellaro.business.processes;

import com.vellaro.interfaces.LPDebug;

public abstract class WorkOperation extends IOperation {
	private volatile boolean cancel = false;

	public abstract void operation();

	public void onAnyway() {
	}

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
			LPDebug.printMessage("WorkOperation | 0-1 | STARTED ");
			// No cancel check comes before this call, so the work runs even if cancel() was called
			// earlier.
			operation();
			if (innerOperation == null) {
				onAnyway();
			}
		} catch (Exception e) {
			LPDebug.printError("WorkOperation | 0-1.5 | opration error", e);
			cancel();
		} finally {
			// The listener is notified only when no inner operation was chained; after an
			// exception, this runs once cancel() has finished.
			if (listener != null && innerOperation == null) {
				listener.operationComplete();
			}
			LPDebug.printMessage("WorkOperation | 0-2 | FINALLY");
		}
	}
}
