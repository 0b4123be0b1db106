/*
 * Base screen that receives a single FPDocumentInfo through setData.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.FPDocumentInfo;

public interface IEmailDocumentDetailsScreen extends IBaseScreen {
	public void setData(FPDocumentInfo fpDoc);
}
