/*
 * Fills a WorkspaceListDataResponse whose only recognised child is items, a wrapper whose children
 * each become a WorkspacePageDataItem through a new WorkspacePageDataItemConverter. The array
 * keeps child order, and its length equals the child count. Any other child name maps to -1 and is
 * ignored.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceListDataResponse;
import org.obverex.WorkspacePageDataItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceListDataResponseConverter extends SoapConverter {
    private WorkspaceListDataResponse delegate;

    public WorkspaceListDataResponseConverter() {
        delegate = new WorkspaceListDataResponse();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("items")) {
            return 0;
        }
        else {
            return -1;
        }

    }

    @Override
    public void setChildProperty(int index, Object obj) {
        switch (index) {
            case 0:
                // Only a SoapObject is expanded; null or a primitive value leaves items unset.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int itemsCount = soapObj.getPropertyCount();
                    WorkspacePageDataItem[] items = new WorkspacePageDataItem[itemsCount];

                    for(int i = 0; i < itemsCount; i++) {
                        // Every child must be a SoapObject, otherwise the cast throws
                        // ClassCastException.
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        WorkspacePageDataItemConverter converter = new WorkspacePageDataItemConverter();
                        items[i] = (WorkspacePageDataItem)converter.convert(item);
                    }

                    delegate.setItems(items);
                }
                break;
        }
    }

}
