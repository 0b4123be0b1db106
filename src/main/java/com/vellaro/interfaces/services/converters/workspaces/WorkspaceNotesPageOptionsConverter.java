/*
 * Fills a WorkspaceNotesPageOptions from a SOAP node: notesKey and updateParamName are read as
 * strings and notesEditable as a boolean. Names are matched ignoring case, and any other name maps
 * to -1, which setChildProperty has no case for. WorkspacePageConfigConverter builds one of these
 * for a page's notesOptions child.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceNotesPageOptions;

public class WorkspaceNotesPageOptionsConverter extends SoapConverter {
    private WorkspaceNotesPageOptions delegate;

    public WorkspaceNotesPageOptionsConverter() {
        delegate = new WorkspaceNotesPageOptions();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // The indices 0 to 2 here must match the case labels in setChildProperty.
        if (name.equalsIgnoreCase("notesKey")) {
            return 0;
        } else if (name.equalsIgnoreCase("notesEditable")) {
            return 1;
        } else if (name.equalsIgnoreCase("updateParamName")) {
            return 2;
        }
        else {
            return -1;
        }

    }

    @Override
    public void setChildProperty(int index, Object obj) {
        switch (index) {
            case 0:
                delegate.setNotesKey(this.getStringProperty(obj));
                break;
            case 1:
                delegate.setNotesEditable(this.getBooleanProperty(obj));
                break;
            case 2:
                delegate.setUpdateParamName(this.getStringProperty(obj));
                break;
        }
    }

}
