/*
 * Declares a list screen that is handed an array of saved documents through setData.
 */
package com.vellaro.interfaces.ui.screens.saveddocs;

import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.screens.IListScreen;

public interface ISavedDocumentListScreen extends IListScreen
{
    void setData(SavedDocument[] datasource);
}
