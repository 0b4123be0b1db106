/*
 * Fills a WorkspaceListConfig from a SOAP node: dataType is read as an int, storedProcedureName as
 * a string, and items becomes an array built by converting each child of the items wrapper with
 * its own WorkpaceListConfigItemConverter. The numbers from getChildPropertyIndex are the case
 * labels of setChildProperty, so both must change together. WorkspacePageConfigConverter uses this
 * class for a page's listConfig.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceListConfig;
import org.obverex.WorkspaceListConfigItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceListConfigConverter extends SoapConverter {
    private WorkspaceListConfig delegate;

    public WorkspaceListConfigConverter() {
        delegate = new WorkspaceListConfig();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("dataType")) {
            return 0;
        } else if (name.equalsIgnoreCase("storedProcedureName")) {
            return 1;
        } else if (name.equalsIgnoreCase("items")) {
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
                delegate.setDataType(this.getIntProperty(obj));
                break;
            case 1:
                delegate.setStoredProcedureName(this.getStringProperty(obj));
                break;
            case 2:
                // Values that are not a SoapObject, null included, leave items unset.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int itemsCount = soapObj.getPropertyCount();
                    // One slot per child, in order; an empty wrapper sets a zero-length array
                    // rather than null.
                    WorkspaceListConfigItem[] items = new WorkspaceListConfigItem[itemsCount];

                    for(int i = 0; i < itemsCount; i++) {
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        // A new converter per child, since each converter carries its own delegate
                        // from construction.
                        WorkpaceListConfigItemConverter converter = new WorkpaceListConfigItemConverter();
                        items[i] = (WorkspaceListConfigItem)converter.convert(item);
                    }

                    delegate.setItems(items);
                }
                break;
        }
    }

}
