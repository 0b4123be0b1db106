/*
 * Builds a WorkspacePageConfig from a SOAP response. getChildPropertyIndex maps ten child names to
 * slots 0 to 9, and setChildProperty dispatches on that slot: key, title and the two procedure
 * names are strings, while type and order are ints. fields is a list of WorkspaceProperty built
 * child by child. listConfig, tableViewOptions and notesOptions are single nested objects, each
 * handed whole to its own converter. Every nested branch runs only when the value is a SoapObject,
 * so other values leave the matching property untouched.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceListConfig;
import org.obverex.WorkspaceNotesPageOptions;
import org.obverex.WorkspacePageConfig;
import org.obverex.WorkspaceProperty;
import org.obverex.WorkspaceTableViewOptions;
import org.ksoap2.serialization.SoapObject;

public class WorkspacePageConfigConverter extends SoapConverter {
    /**
     * The object under construction; created once per converter in the constructor and written to
     * by every case below.
     */
    private WorkspacePageConfig delegate;

    public WorkspacePageConfigConverter() {
        delegate = new WorkspacePageConfig();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // Case-insensitive: "KEY" and "key" both return 0. Adding a child means a new number here
        // and a matching case in setChildProperty.
        if (name.equalsIgnoreCase("key")) {
            return 0;
        } else if (name.equalsIgnoreCase("type")) {
            return 1;
        } else if (name.equalsIgnoreCase("title")) {
            return 2;
        } else if (name.equalsIgnoreCase("order")) {
            return 3;
        } else if (name.equalsIgnoreCase("storedProcedureName")) {
            // Both procedure-name children are read as strings; the second is matched under the
            // exact spelling "updateStoreProcedureName", ignoring only case.
            return 4;
        } else if (name.equalsIgnoreCase("updateStoreProcedureName")) {
            return 5;
        } else if (name.equalsIgnoreCase("fields")) {
            return 6;
        } else if (name.equalsIgnoreCase("listConfig")) {
            return 7;
        } else if (name.equalsIgnoreCase("tableViewOptions")) {
            return 8;
        } else if (name.equalsIgnoreCase("notesOptions")) {
            return 9;
        }
        else {
            // -1 means the child is not mapped and nothing is set for it.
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
                delegate.setType(this.getIntProperty(obj));
                break;
            case 2:
                delegate.setTitle(this.getStringProperty(obj));
                break;
            case 3:
                delegate.setOrder(this.getIntProperty(obj));
                break;
            case 4:
                delegate.setStoredProcedureName(this.getStringProperty(obj));
                break;
            case 5:
                delegate.setUpdateStoreProcedureName(this.getStringProperty(obj));
                break;
            case 6:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int fieldsCount = soapObj.getPropertyCount();
                    // Sized from the wrapper's child count; with 4 children, slots 0 to 3 are
                    // filled in child order, and with none an empty array is set.
                    WorkspaceProperty[] fields = new WorkspaceProperty[fieldsCount];

                    for(int i = 0; i < fieldsCount; i++) {
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A new converter per property, so each slot gets an object from a
                        // converter with its own delegate.
                        WorkspacePropertyConverter converter = new WorkspacePropertyConverter();
                        fields[i] = (WorkspaceProperty)converter.convert(item);
                    }

                    delegate.setFields(fields);
                }
                break;
            case 7:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    // Unlike fields, listConfig is one object: the whole SoapObject goes to a
                    // single converter and its result is stored directly.
                    WorkspaceListConfigConverter converter = new WorkspaceListConfigConverter();
                    WorkspaceListConfig rec = (WorkspaceListConfig)converter.convert(soapObj);

                    delegate.setListConfig(rec);
                }
                break;
            case 8:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    // Same single-object pattern as listConfig, here producing the page's table
                    // view options.
                    WorkspaceTableViewOptionsConverter converter = new WorkspaceTableViewOptionsConverter();
                    WorkspaceTableViewOptions rec = (WorkspaceTableViewOptions)converter.convert(soapObj);

                    delegate.setTableViewOptions(rec);
                }
                break;
            case 9:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    WorkspaceNotesPageOptionsConverter converter = new WorkspaceNotesPageOptionsConverter();
                    WorkspaceNotesPageOptions rec = (WorkspaceNotesPageOptions)converter.convert(soapObj);

                    delegate.setNotesOptions(rec);
                }
                break;
        }
    }

}
