/*
 * Shows documents saved in local storage as a list and as single-document screens, and handles
 * emailing and deleting them. The list screen is kept in a field so document back actions and
 * refreshes reuse it; all screen work is deferred through screenManager.invokeLater.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.database.SavedDocumentsHelper;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentListScreen;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentScreen;

public abstract class WFSavedDocuments extends IWorkFlow {

	/**
	 * Set by showDocumentList and cleared by closeWorkFlow; refreshDocumentList and document back
	 * actions depend on it being set.
	 */
	private ISavedDocumentListScreen docListScreen;
	
	public WFSavedDocuments(IScreenManager screenManager, ILocalized messages) {
		super(screenManager, messages);
	}

	public void showDocumentList() {
		
		screenManager.invokeLater(new Runnable(){
			public void run() {
				
				SavedDocumentsHelper helper = screenManager.getStorageService().getSavedDocumentsHelper();
				
				// A fresh list screen is created each time, loaded with all saved documents from
				// storage.
				docListScreen = createDocumentListScreen();		
				docListScreen.setData(helper.loadSavedDocuments());
				screenManager.showScreen(docListScreen);		
			}
		});
	}
	
	public void refreshDocumentList() {
		
		screenManager.invokeLater(new Runnable(){
			public void run() {
				
				SavedDocumentsHelper helper = screenManager.getStorageService().getSavedDocumentsHelper();
				
				// Reloads into the existing list screen without creating or showing a new one.
				docListScreen.setData(helper.loadSavedDocuments());
			}
		});
	}
	
	public void showDocument(final SavedDocument document) {
		
		screenManager.invokeLater(new Runnable(){
			public void run() {
				
				// The document screen is not kept in a field; its back action returns to the
				// shared list screen.
				ISavedDocumentScreen screen = createDocumentScreen();
				
				screen.setBackAction(new Runnable() {
					public void run() {
						screenManager.showScreen(docListScreen);
					}
				});
				
				screen.setData(document);
				screenManager.showScreen(screen);
			}
		});
	}
	
	public void emailDocument(byte[] image, final SavedDocument document) {
		
		// The supplied action reopens the document view once the email step's dialog action runs.
		emailDocument(image, document, new IDialogButtonAction() {
			public void run(Object dialogResult) {
				showDocument(document);				
			}
		});	
	}
	
	public void deleteDocument(final SavedDocument document, final boolean refresh) {

		showDeleteConfirmationDialog(new IDialogButtonAction(){
			public void run(Object dialogResult) {
				
				// The storage delete runs only after the user confirms in the warning dialog.
				screenManager.getStorageService().getSavedDocumentsHelper().deleteDocument(document);
				// refresh true reloads the list in place; false creates and shows a new list
				// screen.
				if (refresh) {
					refreshDocumentList();	
				} else {
					showDocumentList();
				}
			}
		});
	}

	public void showDeleteConfirmationDialog(IDialogButtonAction action) {
		
		IBaseDialog confirmDialog = createDeleteConfirmationDialog(
				getTitle("dialog.title.warning"),			
				getTitle("screen.fp.documents.delete_confirmation"), action);
		
		screenManager.showDialog(confirmDialog);
	}
	
	
	@Override
	public void closeWorkFlow() {
		docListScreen = null;
	}
	
	//
	// Abstract methods
	//--------------------------------------------------------------------------------
	
	public abstract IBaseDialog createDeleteConfirmationDialog(String title, String message,
			IDialogButtonAction action);
	
	protected abstract ISavedDocumentListScreen createDocumentListScreen();
	
	protected abstract ISavedDocumentScreen createDocumentScreen();

	protected abstract void emailDocument(byte[] image, SavedDocument document, IDialogButtonAction action);

}
