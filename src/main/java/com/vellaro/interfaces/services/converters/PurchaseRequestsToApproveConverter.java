/*
 * Fills a PurchaseRequestsToApprove from a SOAP object, made up of a count plus a list of
 * requests. The inherited convert maps each child name to a slot here, and the list child is
 * expanded into a PurchaseRequestWS array with one new PurchaseRequestWSConverter for each entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.PurchaseRequestWS;
import org.obverex.PurchaseRequestsToApprove;
import org.ksoap2.serialization.SoapObject;

/**
 * Converter for PurchaseRequestsToApprove
 * @see SoapConverter
 * @see PurchaseRequestsToApprove
 */
public class PurchaseRequestsToApproveConverter extends SoapConverter {
    private PurchaseRequestsToApprove delegate = new PurchaseRequestsToApprove();

    /**
     * Constructor
     */
    public PurchaseRequestsToApproveConverter() {
        setDelegate( delegate );
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        if (propName.equalsIgnoreCase("purchaseRequestsToApproveCount")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("purchaseRequestsToApprove")) { //purchaseRequestsToApprove
            idx = 1;
        }
        return idx;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // purchaseRequestsToApproveCount
                // The count is stored as received and is not checked against the length of the
                // array built below.
                delegate.setPurchaseRequestsToApproveCount(getIntProperty(value));
                break;
            case 1:  // purchaseRequestsToApprove
                // Without a SoapObject value the setter is not called. With five children the
                // array gets five entries, each filled by its own converter so that the slots are
                // distinct objects.
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    int purCount = soapObj.getPropertyCount();
                    PurchaseRequestWS[] purchases = new PurchaseRequestWS[purCount];
                    for (int i = 0; i< purCount; i++) {
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        PurchaseRequestWSConverter converter = new PurchaseRequestWSConverter();
                        purchases[i] = (PurchaseRequestWS) converter.convert(item);
                    }
                    delegate.setPurchaseRequestsToApprove(purchases);
                }
                break;
        }
    }
}
