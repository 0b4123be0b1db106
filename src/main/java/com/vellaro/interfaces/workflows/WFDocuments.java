/*
 * Drives the document screens for a record: fetching and listing its documents, uploading a new
 * one, deleting one after confirmation, viewing a downloaded one, and emailing or saving it to
 * local storage. Each step hands control to the next through IDialogButtonAction callbacks passed
 * into screens and dialogs created by subclasses through the abstract create methods. Network
 * calls run either on a background thread or inside a BaseWebOperation given to the busy dialog.
 * The docListScreen field is shared state: a non-refresh list load sets it, and refresh, cancel
 * and back actions later reuse it.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.database.SavedDocumentsHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.docs.UploadDocumentDetailsInfo;

import org.obverex.FPDocumentInfo;

public abstract class WFDocuments extends IWorkFlow {

	/**
	 * Assigned only by a non-refresh showDocumentsList, so the refresh, cancel and back paths that
	 * use it expect a list to have been shown first.
	 */
	protected IDocumentListScreen docListScreen;

	protected DocumentWebService documentWebService;

	public WFDocuments(IScreenManager screenManager, ILocalized messages, DocumentWebService documentWebService) {
		super(screenManager, messages);
		this.documentWebService = documentWebService;
	}

	public void showDocumentsList(final String recordID, final String type) {
		showDocumentsList(recordID, type, false);
	}

	/**
	 * With refresh true the stored list screen is refilled in place instead of a new one being
	 * created and shown; deleteDocument uses this so the visible list updates after a delete.
	 */
	public void showDocumentsList(final String recordID, final String type, final boolean refresh) {

		screenManager.showBusyDialog(getTitle("dialog.title.downloading"));

		(new Thread() {
			public void run() {
				if (type != null) {
					final WebResponse resp = documentWebService.getDocumentList(type, recordID);
					if (resp.isSuccessful()) {
						if(refresh){
							// Only the refill of the already displayed screen is posted through
							// invokeLater; the non-refresh branch builds and fills its new screen
							// on this thread and then passes it to showScreen.
							screenManager.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									docListScreen.setData((FPDocumentInfo[]) resp.getData(), recordID, type);
								}
							});
						} else {
							// The new screen replaces the stored one, so later back and cancel
							// actions return to this instance.
							docListScreen = createDocumentListScreen(type);
							docListScreen.setData((FPDocumentInfo[]) resp.getData(), recordID, type);
							screenManager.showScreen(docListScreen);
						}

					} else {
						// On a failed response the service message is shown and the stored list
						// screen is left as it was.
						screenManager.showInfoDialog(resp.getMessage());
					}
				}

				screenManager.closeBusyDialog();

			}
		}).start();
	}

	/**
	 * The chain runs source dialog, then camera or gallery, then uploadAction with an
	 * UploadDocumentDetailsInfo result, then the details screen, whose OK starts the upload under
	 * a busy dialog and whose cancel reloads the list.
	 */
	public void uploadNewDocument(final String recordID, final String recordType) {

		final IDialogButtonAction uploadAction = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				final UploadDocumentDetailsInfo uploadInfo = (UploadDocumentDetailsInfo) dialogResult;
				// The picked filename is captured before the details screen can change info, so
				// the upload sends both the edited name from info and this original path.
				final String fullPath = uploadInfo.getFilename();
				showUploadDocumentDetailsScreen(uploadInfo, recordID, recordType,

				new IDialogButtonAction() {

					@Override
					public void run(Object dialogResult) {
						UploadDocumentDetailsInfo info = (UploadDocumentDetailsInfo) dialogResult;

						screenManager.showBusyDialog(getTitle("dialog.title.uploading"),
								operationUploadDocument(recordID, recordType, info, fullPath), false);

					}
				}, new IDialogButtonAction() {

					@Override
					public void run(Object dialogResult) {
						// Cancelling the details screen fetches the list again and shows a new
						// list screen.
						showDocumentsList(recordID, recordType);
					}
				});

			}
		};

		final IDialogButtonAction cancelAction = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				// Cancelling the camera or gallery returns to the stored list screen with no new
				// request.
				screenManager.showScreen(docListScreen);
			}
		};

		final IDialogButtonAction actionGallery = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				showDocumentPickerScreen(uploadAction, cancelAction);
			}
		};

		final IDialogButtonAction actionCamera = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				showCameraScreen(uploadAction, cancelAction);
			}
		};

		showDocumentSourceSelectionDialog(actionCamera, actionGallery);

	}

	/**
	 * The busy dialog calls getWebResponce to perform the upload; on success the list is fetched
	 * again and shown as a new screen because refresh is false.
	 */
	private IOperation operationUploadDocument(final String recordID, final String recordType,
			final UploadDocumentDetailsInfo info, final String fullPath) {
		return new BaseWebOperation() {

			@Override
			public void onSuccess() {
				showDocumentsList(recordID, recordType);
			}

			@Override
			public WebResponse getWebResponce() {
				return documentWebService.uploadDocument(recordType, recordID, info.getFilename(), info.getDescription(), fullPath);
			}

		};
	}

	protected void showUploadDocumentDetailsScreen(UploadDocumentDetailsInfo uploadInfo, final String recordID,
			final String recordType, final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel) {
		IUploadDocumentDetailsScreen uploadDocumentDetails = createUploadDocumentDetailsScreen(actionOK, actionCancel);
		uploadDocumentDetails.setData(uploadInfo, recordID, recordType);
		// Pressing back on the details screen runs actionCancel with a null result, the same path
		// as its cancel button.
		uploadDocumentDetails.setBackAction(new Runnable() {

			@Override
			public void run() {
				actionCancel.run(null);
			}
		});
		uploadDocumentDetails.setUploadAction(actionOK);
		screenManager.showScreen(uploadDocumentDetails);
	}

	public void showDocumentPickerScreen(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel) {
		screenManager.invokeLater(new Runnable() {

			@Override
			public void run() {
				IImagesPickerDialog picturePicker = createPicturePickerDialog(actionOK, actionCancel);
				// Picker implementations may be full screens or dialogs; this check chooses
				// showScreen or showDialog to match.
				if (picturePicker instanceof IBaseScreen) {
					screenManager.showScreen((IBaseScreen) picturePicker);
				} else {
					screenManager.showDialog(picturePicker);
				}
			}
		});

	}

	protected abstract IDocumentListScreen createDocumentListScreen(String type);

	protected abstract IUploadDocumentDetailsScreen createUploadDocumentDetailsScreen(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel);

	protected abstract IImagesPickerDialog createPicturePickerDialog(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel);

	public void showDocumentSourceSelectionDialog(final IDialogButtonAction actionCamera, final IDialogButtonAction actionGallery) {
		screenManager.invokeLater(new Runnable() {

			@Override
			public void run() {
				IBaseDialog picker = createDocumentSourceSelectionDialog(actionCamera, actionGallery);
				screenManager.showDialog(picker);
			}
		});

	}

	protected abstract IBaseDialog createDocumentSourceSelectionDialog(final IDialogButtonAction actionCamera, final IDialogButtonAction actionGallery);

	protected abstract void showCameraScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel);

	public void deleteDocument(final FPDocumentInfo document, final String recordID, final String recordType) {
		// A null document does nothing; otherwise the delete waits for confirmation, and the
		// cancel action's handler is empty.
		if (document != null) {
			this.showConfirmationDialog(getTitle("dialog.title.warning"), getTitle("screen.fp.documents.delete_confirmation"), new IDialogButtonAction() {

				@Override
				public void run(Object dialogResult) {
					// DeleteDocument runs on the busy dialog's thread, not in the button handler.
					screenManager.showBusyDialog(getTitle("dialog.title.deleting"), new BaseWebOperation() {

						@Override
						public void onSuccess() {
							// Refresh is true here so the stored list screen is refilled rather
							// than replaced.
							showDocumentsList(recordID, recordType, true);
						}

						@Override
						public WebResponse getWebResponce() {
							// The numeric document ID is sent to the service as a string.
							return documentWebService.deleteDocument(String.valueOf(document.getDocumentID()));
						}
					});
				}
			}, new IDialogButtonAction() {

				@Override
				public void run(Object dialogResult) {
				}
			});

		}

	}

	public void showConfirmationDialog(String title, String message, IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		IBaseDialog confirmDialog = createConfirmationDialog(title, message, actionOK, actionCancel);
		screenManager.showDialog(confirmDialog);
	}

	public abstract IBaseDialog createConfirmationDialog(String title, String message, IDialogButtonAction actionOK, IDialogButtonAction actionCancel);

	public void showDocumentDetailsScreen(final FPDocumentInfo document) {
		// The document bytes are downloaded under the busy dialog; onSuccess passes them from the
		// response to a new details screen whose back action returns to the stored list screen.
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), new BaseWebOperation() {

			@Override
			public void onSuccess() {
				IDocumentScreen documentScreen = createDocumentDetailsScreen();
				documentScreen.setData(document, (byte[]) response.getData());
				documentScreen.setBackAction(new Runnable() {

					@Override
					public void run() {
						screenManager.showScreen(docListScreen);
					}
				});
				screenManager.showScreen(documentScreen);
			}

			@Override
			public void onFailure() {

				// result 4: the document is too big to be shown
				if (response.getResult() == 4) {
					screenManager.showInfoDialog(getTitle("msg.info.image_too_big"));
				} else
					super.onFailure();

			}

			@Override
			public WebResponse getWebResponce() {
				return documentWebService.getDocument(String.valueOf(document.getDocumentID()));
			}
		});

	}

	protected abstract IDocumentScreen createDocumentDetailsScreen();

	public void emailDocument(final byte[] image, final FPDocumentInfo document) {
		// The callback passed to the subclass reopens the details screen, which downloads the
		// document again through showDocumentDetailsScreen.
		emailDocument(image, document, new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				showDocumentDetailsScreen(document);
			}
		});
	}

	protected abstract void emailDocument(final byte[] image, final FPDocumentInfo document, final IDialogButtonAction action);

	/* Save Image Section */

	public void saveDocument(final byte[] image, final FPDocumentInfo document) {
		// The description dialog's result is cast to a String and used as the saved description.
		IBaseDialog dialog = createDocumentDescriptionDialog(new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				saveDocument(image, document, (String) dialogResult);
			}
		});
		screenManager.showDialog(dialog);
	}

	private void saveDocument(final byte[] image, final FPDocumentInfo document, final String description) {
		SavedDocumentsHelper helper = screenManager.getStorageService().getSavedDocumentsHelper();
		// Existence is checked by document name only; a match asks for overwrite confirmation,
		// otherwise the save happens at once.
		if (helper.fileInfoExists(document.getName())) {
			IBaseDialog dialog = createOverwriteFileDialog(new IDialogButtonAction() {

				@Override
				public void run(Object dialogResult) {
					doSaveDocument(image, document, description);
				}
			});
			screenManager.showDialog(dialog);
		} else {
			doSaveDocument(image, document, description);
		}
	}

	private void doSaveDocument(final byte[] image, final FPDocumentInfo document, final String description) {
		SavedDocumentsHelper helper = screenManager.getStorageService().getSavedDocumentsHelper();
		// The helper's boolean result chooses between the saved and not-saved message.
		if (helper.saveDocument(image, document, description)) {
			screenManager.showInfoDialog(getTitle("dialog.title.information"), getTitle("screen.fp.document.view.message.saved"));
		} else {
			screenManager.showInfoDialog(getTitle("dialog.title.information"), getTitle("screen.fp.document.view.message.not_saved"));
		}
	}

	protected abstract IBaseDialog createDocumentDescriptionDialog(final IDialogButtonAction action);

	protected abstract IBaseDialog createOverwriteFileDialog(final IDialogButtonAction action);

	// End Save Image Section

}
