/*
 * Fills a WorkspaceDataProperty from a SOAP node: the children named key, displayValue and value,
 * matched without regard to case, are each read as a string and stored on the delegate. Any other
 * name maps to -1 and is ignored. WorkspacePageDataItemConverter creates one of these per element
 * of its properties array.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceDataProperty;

public class WorkspaceDataPropertyConverter extends SoapConverter {
    private WorkspaceDataProperty delegate;

    public WorkspaceDataPropertyConverter() {
        delegate = new WorkspaceDataProperty();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("key")) {
            return 0;
        } else if (name.equalsIgnoreCase("displayValue")) {
            return 1;
        } else if (name.equalsIgnoreCase("value")) {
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
                delegate.setKey(this.getStringProperty(obj));
                break;
            case 1:
                delegate.setDisplayValue(this.getStringProperty(obj));
                break;
            case 2:
                delegate.setValue(this.getStringProperty(obj));
                break;
        }
    }

}
