/*
 * Fills a WorkspacePageData from a SOAP node: pageKey is read as a string, and items is expanded
 * into a WorkspacePageDataItem array with one element per child of the items wrapper, each from a
 * new WorkspacePageDataItemConverter. WorkspaceDataRecordConverter creates one of these for each
 * element of a record's pageData.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspacePageData;
import org.obverex.WorkspacePageDataItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspacePageDataConverter extends SoapConverter {
    private WorkspacePageData delegate;

    public WorkspacePageDataConverter() {
        delegate = new WorkspacePageData();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("pageKey")) {
            return 0;
        } else if (name.equalsIgnoreCase("items")) {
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
                delegate.setPageKey(this.getStringProperty(obj));
                break;
            case 1:
                // A value that is not a SoapObject, null included, leaves items unset.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int itemsCount = soapObj.getPropertyCount();
                    // Length equals the child count, so an empty wrapper gives a zero-length
                    // array, not null.
                    WorkspacePageDataItem[] items = new WorkspacePageDataItem[itemsCount];

                    for(int i = 0; i < itemsCount; i++) {
                        // A child that is not a SoapObject makes this cast throw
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
