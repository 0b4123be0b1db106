/*
 * Callback an operation uses to report that its whole chain has finished.
 */
package com.vellaro.business.processes;

public interface OperationListener {
	public void operationComplete();
}
