/*
 * Fills a WorkspacePageDataItem from a SOAP node: identityKey is a string, and properties becomes
 * a WorkspaceDataProperty array, with each child of the properties wrapper converted by its own
 * WorkspaceDataPropertyConverter. Both WorkspacePageDataConverter and
 * WorkspaceListDataResponseConverter build their item arrays from this class.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceDataProperty;
import org.obverex.WorkspacePageDataItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspacePageDataItemConverter extends SoapConverter {
    private WorkspacePageDataItem delegate;

    public WorkspacePageDataItemConverter() {
        delegate = new WorkspacePageDataItem();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        // The two indices must match the case labels in setChildProperty; matching ignores case,
        // and any other name returns -1.
        if (name.equalsIgnoreCase("identityKey")) {
            return 0;
        } else if (name.equalsIgnoreCase("properties")) {
            return 1;
        }
        else {
            return -1;
        }

    }

    @Override
    public void setChildProperty(int index, Object obj) {
        switch (index) {
            case 0:
                delegate.setIdentityKey(this.getStringProperty(obj));
                break;
            case 1:
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int propertiesCount = soapObj.getPropertyCount();
                    // One slot per child; with 3 properties, children 0, 1 and 2 fill slots 0, 1
                    // and 2 in order.
                    WorkspaceDataProperty[] properties = new WorkspaceDataProperty[propertiesCount];

                    for(int i = 0; i < propertiesCount; i++) {
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A new converter per property, as each converter writes into the single
                        // delegate from its constructor.
                        WorkspaceDataPropertyConverter converter = new WorkspaceDataPropertyConverter();
                        properties[i] = (WorkspaceDataProperty)converter.convert(item);
                    }

                    delegate.setProperties(properties);
                }
                break;
        }
    }

}
