/*
 * Shows an indeterminate progress dialog for a running IOperation and turns a user cancel into a
 * two-step shutdown. With no operation, or no current one, a cancel closes the dialog by id at
 * once. Otherwise the first cancel marks the operation cancelled, aborts the HTTP request and
 * shows a canceling message, and the listener closes the dialog once the cancelled operation
 * completes.
 */
package com.vellaro.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.vellaro.android.services.web.AMHttpTransport;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.OperationListener;
import com.vellaro.interfaces.ui.screens.IBusyDialog;

public class BusyDialog extends ProgressDialog implements IBusyDialog {

	private IOperation operation;
	private int id;
	
	
	public BusyDialog(Context context, String title) {
		super(context);
		setIndeterminate(true);		
		setMessage(title);
	}



	@Override
	public void cancel() {
		if (operation == null || null == IOperation.CURRENT) {
			AMScreenManager.INSTANCE.closeBusyDialog(id);
		} else {
			// Later cancels on an already cancelled operation do nothing, so the canceling message
			// stays until completion.
			if (!operation.isCancel()) {
				operation.cancel();
				AMHttpTransport.INSTANCE.cancelRequest();
				setMessage(AMScreenManager.INSTANCE.getMessages().getTitle(
						"dialog.title.canceling"));	
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		AMScreenManager.INSTANCE.setDialog(null);	
	}

	@Override
	public void setOperation(IOperation operation) {
		this.operation = operation;
		if (null != operation) {
			operation.setOperationListener(createOperationListener());
		}
	}

	private OperationListener createOperationListener() {
		return new OperationListener() {
			
			@Override
			public void operationComplete() {				
				// A normal completion leaves this listener idle; only a cancelled run closes the
				// dialog.
				if (operation.isCancel()){
					AMScreenManager.INSTANCE.closeBusyDialog(id);
				}
			}		
		};
	}

	@Override
	public int getDialogId() {
		return id;
	}

	@Override
	public void setDialogId(int id) {
		this.id = id;
	}
}
