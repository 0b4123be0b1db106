/*
 * Unwraps a WorkspaceDataRecordResponse whose only recognised child is record. That child is
 * handed to a WorkspaceDataRecordConverter, and the resulting WorkspaceDataRecord is stored on the
 * delegate. Any other child name gets -1 and is ignored.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceDataRecord;
import org.obverex.WorkspaceDataRecordResponse;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceDataRecordResponseConverter extends SoapConverter {
    private WorkspaceDataRecordResponse delegate;

    public WorkspaceDataRecordResponseConverter() {
        delegate = new WorkspaceDataRecordResponse();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String name) {

        if (name.equalsIgnoreCase("record")) {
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
                // A record value that is null or not a SoapObject is not set, so the response
                // keeps whatever record its delegate already had.
                if(obj instanceof SoapObject) {
                    SoapObject soapObj = (SoapObject)obj;

                    WorkspaceDataRecordConverter converter = new WorkspaceDataRecordConverter();
                    WorkspaceDataRecord rec = (WorkspaceDataRecord)converter.convert(soapObj);

                    delegate.setRecord(rec);
                }
                break;
        }
    }

}
