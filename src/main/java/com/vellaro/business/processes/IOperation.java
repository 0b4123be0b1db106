/*
 * Base for cancellable operations that run as Runnables and can chain a follow-up operation.
 * CURRENT is one static slot shared by every subclass, set when an operation starts and cleared
 * when one is cancelled.
 */
package com.vellaro.business.processes;

public abstract class IOperation implements Runnable {
	public static IOperation CURRENT;
	
	protected IOperation innerOperation;
	protected OperationListener listener;
	protected int dialogId;

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	public void setOperationListener(OperationListener listener) {
		this.listener = listener;
	}
	
	public abstract void run();

	public IOperation getInnerOperation() {
		return innerOperation;
	}

	/**
	 * Runs the inner operation synchronously on the caller's thread after giving it this
	 * operation's dialog id and listener; any exception it throws is printed and swallowed.
	 */
	public void setInnerOperation(IOperation innerOperation) {
		this.innerOperation = innerOperation;
		if(innerOperation != null && !isCancel()) {
			this.innerOperation.setDialogId(dialogId);
			innerOperation.setOperationListener(listener);
			if(isCancel()) {
				innerOperation.cancel();
			}
			try {
				innerOperation.run();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	public abstract void cancel();
	public abstract boolean isCancel();
}
