/*
 * Base screen given one FPDocumentInfo together with its raw content bytes.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.FPDocumentInfo;

public interface IDocumentScreen extends IBaseScreen {
	
	public void setData(FPDocumentInfo fpDoc, byte[] content);
}
