/*
 * Base screen whose upload callback is set apart from its data, which is an
 * UploadDocumentDetailsInfo plus the orig and folder strings.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IUploadDocumentDetailsScreen extends IBaseScreen {
	public void setUploadAction(IDialogButtonAction uploadAction);
	public void setData(UploadDocumentDetailsInfo dd, String orig, String folder);
}
