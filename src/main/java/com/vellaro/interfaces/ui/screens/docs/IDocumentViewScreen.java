/*
 * Base screen that receives a single SavedDocument rather than an FPDocumentInfo.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IDocumentViewScreen extends IBaseScreen {
	public void setData(SavedDocument document);
}
