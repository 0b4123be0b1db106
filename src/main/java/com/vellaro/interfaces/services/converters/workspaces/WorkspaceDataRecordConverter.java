/*
 * Fills a WorkspaceDataRecord from a SOAP node. typeKey and identityKey are plain strings.
 * pageData is a wrapper SoapObject whose children are each converted by a new
 * WorkspacePageDataConverter into a WorkspacePageData array kept in child order.
 * WorkspaceDataRecordResponseConverter uses this class for its single record child.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceDataRecord;
import org.obverex.WorkspacePageData;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceDataRecordConverter extends SoapConverter {
    private WorkspaceDataRecord delegate;

    public WorkspaceDataRecordConverter() {
        delegate = new WorkspaceDataRecord();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("typeKey")) {
            return 0;
        } else if (name.equalsIgnoreCase("identityKey")) {
            return 1;
        } else if (name.equalsIgnoreCase("pageData")) {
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
                delegate.setTypeKey(this.getStringProperty(obj));
                break;
            case 1:
                delegate.setIdentityKey(this.getStringProperty(obj));
                break;
            case 2:
                // Skipped unless the value is a SoapObject, so a null or text value leaves
                // pageData as it was.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    int pageDataCount = soapObj.getPropertyCount();
                    // Array length equals the child count; for 2 pages, children 0 and 1 fill
                    // slots 0 and 1.
                    WorkspacePageData[] pageData = new WorkspacePageData[pageDataCount];

                    for(int i = 0; i < pageDataCount; i++) {
                        // Each child is cast directly, so a child that is not a SoapObject throws
                        // ClassCastException.
                        SoapObject item = (SoapObject)soapObj.getProperty(i);
                        WorkspacePageDataConverter converter = new WorkspacePageDataConverter();
                        pageData[i] = (WorkspacePageData)converter.convert(item);
                    }

                    delegate.setPageData(pageData);
                }
                break;
        }
    }

}
