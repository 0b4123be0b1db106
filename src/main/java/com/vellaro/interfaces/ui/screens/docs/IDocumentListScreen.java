/*
 * Base screen given an array of FPDocumentInfo entries together with a title and a subtitle.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.FPDocumentInfo;

public interface IDocumentListScreen extends IBaseScreen {

	public void setData(FPDocumentInfo[] list, String title, String subTitle);
}
