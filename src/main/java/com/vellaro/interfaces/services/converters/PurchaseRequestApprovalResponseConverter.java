/*
 * Fills a PurchaseRequestApprovalResponse from a SOAP object through the inherited convert, which
 * maps each child name to a slot here and then stores the coerced value. The approvers child is
 * expanded into an Approver array, with a fresh ApproverConverter for each entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Approver;
import org.obverex.PurchaseRequestApprovalResponse;
import org.ksoap2.serialization.SoapObject;

/**
 * Converter for PurchaseRequestApprovalResponse
 * @see PurchaseRequestApprovalResponse
 * @see SoapConverter
 */
public class PurchaseRequestApprovalResponseConverter extends SoapConverter {
    private PurchaseRequestApprovalResponse delegate = new PurchaseRequestApprovalResponse();

    /** Constructor */
    public PurchaseRequestApprovalResponseConverter() {
        setDelegate( delegate );
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        if (propName.equalsIgnoreCase("outOfOfficeMessage")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("approvers")) { //approvers
            idx = 1;
        }
        return idx;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // out of office
                delegate.setOutOfOfficeMessage(getStringProperty(value));
                break;
            case 1:  // Approvers
                // If approvers is not a SoapObject, the array setter is skipped and the delegate's
                // approvers stay as they were. With three child entries the array gets length
                // three.
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    int count = soapObj.getPropertyCount();
                    Approver[] approvers = new Approver[count];
                    for (int i = 0; i< count; i++) {
                        // Each child must itself be a SoapObject, or this cast throws
                        // ClassCastException.
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        ApproverConverter converter = new ApproverConverter();
                        approvers[i] = (Approver) converter.convert(item);
                    }
                    delegate.setApprovers(approvers);
                }
                break;
        }
    }
}
