/*
 * Declares a screen that receives a single saved document through setData.
 */
package com.vellaro.interfaces.ui.screens.saveddocs;

import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface ISavedDocumentScreen extends IBaseScreen
{
    void setData(SavedDocument savedDocument);
}
