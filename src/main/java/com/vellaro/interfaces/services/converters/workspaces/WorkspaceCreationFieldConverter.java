/*
 * Fills a WorkspaceCreationField from a SOAP node by mapping each child name to a slot number and
 * then setting the matching property on its delegate. Key, label, parameter name and qualifier key
 * are read as strings, dataType as an int and compulsory as a boolean. viewOptions is converted
 * whole by a LookupFromViewOptionsConverter, while lookupOptions is a list whose children each
 * become a ListItem through a fresh ListItemConverter. WorkspaceCreationConfigConverter uses this
 * class once per element when it builds a config's fields array.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.ListItem;
import org.obverex.LookupFromViewOptions;
import org.obverex.WorkspaceCreationField;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceCreationFieldConverter extends SoapConverter {
    /**
     * The single object this converter builds; created in the constructor and the target of every
     * setter below.
     */
    private WorkspaceCreationField delegate;

    public WorkspaceCreationFieldConverter() {
        delegate = new WorkspaceCreationField();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // Case-insensitive lookup; the numbers returned must match the case labels in
        // setChildProperty, so renaming or adding a child means editing both methods.
        if (name.equalsIgnoreCase("key")) {
            return 0;
        } else if (name.equalsIgnoreCase("label")) {
            return 1;
        } else if (name.equalsIgnoreCase("parameterName")) {
            return 2;
        } else if (name.equalsIgnoreCase("dataType")) {
            return 3;
        } else if (name.equalsIgnoreCase("qualifierKey")) {
            return 4;
        } else if (name.equalsIgnoreCase("compulsory")) {
            return 5;
        } else if (name.equalsIgnoreCase("viewOptions")) {
            return 6;
        } else if (name.equalsIgnoreCase("lookupOptions")) {
            return 7;
        }
        else {
            // -1 marks a name this converter ignores; setChildProperty has no case for it.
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
                delegate.setLabel(this.getStringProperty(obj));
                break;
            case 2:
                delegate.setParameterName(this.getStringProperty(obj));
                break;
            case 3:
                delegate.setDataType(this.getIntProperty(obj));
                break;
            case 4:
                delegate.setQualifierKey(this.getStringProperty(obj));
                break;
            case 5:
                delegate.setCompulsory(this.getBooleanProperty(obj));
                break;
            case 6:
                // A single nested object, not a list: the whole SoapObject goes to one converter
                // and its result is stored directly. Values that are not a SoapObject leave
                // viewOptions untouched.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    LookupFromViewOptionsConverter converter = new LookupFromViewOptionsConverter();
                    LookupFromViewOptions rec = (LookupFromViewOptions)converter.convert(soapObj);

                    delegate.setViewOptions(rec);
                }
                break;
            case 7:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int lookupOptionsCount = soapObj.getPropertyCount();
                    // One slot per child, in child order; zero children gives an empty array.
                    ListItem[] lookupOptions = new ListItem[lookupOptionsCount];

                    for(int i = 0; i < lookupOptionsCount; i++) {
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A fresh converter for each item, so every array slot is built by a
                        // converter with its own delegate.
                        ListItemConverter converter = new ListItemConverter();
                        lookupOptions[i] = (ListItem)converter.convert(item);
                    }

                    delegate.setLookupOptions(lookupOptions);
                }
                break;
        }
    }

}
