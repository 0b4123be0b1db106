/*
 * Builds a WorkspaceCreationConfig from a SOAP response node, one named child property at a time.
 * getChildPropertyIndex turns a child's name into a slot number, and setChildProperty uses that
 * same number to pick which setter on the delegate receives the value, so the two numberings must
 * stay in step. Scalar slots are read through the inherited typed getters. The "fields" slot walks
 * a nested SoapObject and hands each child to its own WorkspaceCreationFieldConverter, producing
 * an array in the same order as the children.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceCreationConfig;
import org.obverex.WorkspaceCreationField;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceCreationConfigConverter extends SoapConverter {
    /**
     * Created once in the constructor and registered with the base class; every setter call in
     * setChildProperty writes onto this same instance.
     */
    private WorkspaceCreationConfig delegate;

    public WorkspaceCreationConfigConverter() {
        delegate = new WorkspaceCreationConfig();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // Matching ignores case, so "ISDEFAULT" or "isdefault" both give 0; a null name throws
        // NullPointerException here.
        if (name.equalsIgnoreCase("isDefault")) {
            return 0;
        } else if (name.equalsIgnoreCase("key")) {
            return 1;
        } else if (name.equalsIgnoreCase("name")) {
            return 2;
        } else if (name.equalsIgnoreCase("visible")) {
            return 3;
        } else if (name.equalsIgnoreCase("message")) {
            return 4;
        } else if (name.equalsIgnoreCase("storedProcedureName")) {
            return 5;
        } else if (name.equalsIgnoreCase("userIDParamName")) {
            return 6;
        } else if (name.equalsIgnoreCase("keyParamName")) {
            return 7;
        } else if (name.equalsIgnoreCase("fields")) {
            return 8;
        }
        else {
            // Unknown names yield -1, which has no case in setChildProperty, so such children
            // leave the delegate unchanged.
            return -1;
        }

    }

    @Override
    public void setChildProperty(int index, Object obj) {
        switch (index) {
            case 0:
                delegate.setDefault(this.getBooleanProperty(obj));
                break;
            case 1:
                delegate.setKey(this.getStringProperty(obj));
                break;
            case 2:
                delegate.setName(this.getStringProperty(obj));
                break;
            case 3:
                delegate.setVisible(this.getBooleanProperty(obj));
                break;
            case 4:
                delegate.setMessage(this.getStringProperty(obj));
                break;
            case 5:
                delegate.setStoredProcedureName(this.getStringProperty(obj));
                break;
            case 6:
                delegate.setUserIDParamName(this.getStringProperty(obj));
                break;
            case 7:
                delegate.setKeyParamName(this.getStringProperty(obj));
                break;
            case 8:
                // Anything other than a SoapObject, null included, is skipped and fields keeps its
                // previous value.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int fieldsCount = soapObj.getPropertyCount();
                    // Sized from the child count: a wrapper with 3 children gives a 3-slot array
                    // filled in order, and a wrapper with no children sets an empty array, not
                    // null.
                    WorkspaceCreationField[] fields = new WorkspaceCreationField[fieldsCount];

                    for(int i = 0; i < fieldsCount; i++) {
                        // Each child must itself be a SoapObject or this cast throws
                        // ClassCastException.
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A new converter per child, since each converter builds into the one
                        // delegate it created in its constructor.
                        WorkspaceCreationFieldConverter converter = new WorkspaceCreationFieldConverter();
                        fields[i] = (WorkspaceCreationField)converter.convert(item);
                    }

                    delegate.setFields(fields);
                }
                break;
        }
    }

}
