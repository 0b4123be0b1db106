/*
 * Fills a WorkspaceProperty, one field of a page config, from a SOAP node. Eleven child names map
 * to slots 0 to 10: the keys, label and updateParameter are strings, datatype is an int, and the
 * read-only, hidden and compulsory flags are booleans. lookupOptions is a list turned into a
 * ListItem array child by child, while lookupViewOptions is a single nested object given whole to
 * a LookupFromViewOptionsConverter. WorkspacePageConfigConverter creates one of these per element
 * of a page's fields.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.ListItem;
import org.obverex.LookupFromViewOptions;
import org.obverex.WorkspaceProperty;
import org.ksoap2.serialization.SoapObject;

public class WorkspacePropertyConverter extends SoapConverter {
    private WorkspaceProperty delegate;

    public WorkspacePropertyConverter() {
        delegate = new WorkspaceProperty();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // Lookup is case-insensitive, so "datatype" here also matches "dataType" as spelled
        // elsewhere in this package. Each number must match a case label in setChildProperty.
        if (name.equalsIgnoreCase("key")) {
            return 0;
        } else if (name.equalsIgnoreCase("displayKey")) {
            return 1;
        } else if (name.equalsIgnoreCase("filterKey")) {
            return 2;
        } else if (name.equalsIgnoreCase("label")) {
            return 3;
        } else if (name.equalsIgnoreCase("datatype")) {
            return 4;
        } else if (name.equalsIgnoreCase("isReadOnly")) {
            return 5;
        } else if (name.equalsIgnoreCase("isHidden")) {
            return 6;
        } else if (name.equalsIgnoreCase("isCompulsory")) {
            return 7;
        } else if (name.equalsIgnoreCase("lookupOptions")) {
            return 8;
        } else if (name.equalsIgnoreCase("lookupViewOptions")) {
            return 9;
        } else if (name.equalsIgnoreCase("updateParameter")) {
            return 10;
        }
        else {
            // Unmapped names give -1 and are ignored.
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
                delegate.setDisplayKey(this.getStringProperty(obj));
                break;
            case 2:
                delegate.setFilterKey(this.getStringProperty(obj));
                break;
            case 3:
                delegate.setLabel(this.getStringProperty(obj));
                break;
            case 4:
                delegate.setDatatype(this.getIntProperty(obj));
                break;
            case 5:
                // The child names isReadOnly, isHidden and isCompulsory feed setReadOnly,
                // setHidden and setCompulsory, so the "is" prefix appears only in the child names.
                delegate.setReadOnly(this.getBooleanProperty(obj));
                break;
            case 6:
                delegate.setHidden(this.getBooleanProperty(obj));
                break;
            case 7:
                delegate.setCompulsory(this.getBooleanProperty(obj));
                break;
            case 8:
                // Only a SoapObject is expanded; null or text leaves lookupOptions unset.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int lookupOptionsCount = soapObj.getPropertyCount();
                    // Array length is the child count; zero children set an empty array rather
                    // than null.
                    ListItem[] lookupOptions = new ListItem[lookupOptionsCount];

                    for(int i = 0; i < lookupOptionsCount; i++) {
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A fresh ListItemConverter per item, so each slot comes from a converter
                        // with its own delegate.
                        ListItemConverter converter = new ListItemConverter();
                        lookupOptions[i] = (ListItem)converter.convert(item);
                    }

                    delegate.setLookupOptions(lookupOptions);
                }
                break;
            case 9:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    // A single nested object, not a list: the whole node goes to one converter.
                    LookupFromViewOptionsConverter converter = new LookupFromViewOptionsConverter();
                    LookupFromViewOptions rec = (LookupFromViewOptions)converter.convert(soapObj);

                    delegate.setLookupViewOptions(rec);
                }
                break;
            case 10:
                // updateParameter sits at 10, after the two nested-object slots, so new children
                // should take 11 onward unless both methods are renumbered together.
                delegate.setUpdateParameter(this.getStringProperty(obj));
                break;
        }
    }

}
