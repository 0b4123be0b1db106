/*
 * Wraps a single PurchaseRequestRecord: the inherited convert finds the purchaseRequestRec child,
 * and this class hands it to a new PurchaseRequestRecordConverter and stores the result on the
 * response delegate.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.PurchaseRequestRecord;
import org.obverex.PurchaseRequestRecordResponse;
import org.ksoap2.serialization.SoapObject;

/**
 * PurchaseRequestRecordResponseConverter<br/>
 * Converter class for converting deserialized SOAP data to/from PurchaseRequestRecordResponse objects
 * @see SoapConverter
 * @see org.obverex.PurchaseRequestRecordResponse
 */
public class PurchaseRequestRecordResponseConverter extends SoapConverter {
    private PurchaseRequestRecordResponse delegate = new PurchaseRequestRecordResponse();

    /** Constructor */
    public PurchaseRequestRecordResponseConverter() {
        setDelegate( delegate );
    }

    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        // Only purchaseRequestRec is recognised; every other name gives -1 and is ignored.
        if (propName.equalsIgnoreCase("purchaseRequestRec")) {
            idx = 0;
        }
        return idx;
    }

    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // purchaseRequestRec
                // A value that is not a SoapObject skips the setter, leaving the record as the
                // delegate held it.
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    PurchaseRequestRecordConverter converter = new PurchaseRequestRecordConverter();
                    PurchaseRequestRecord rec = (PurchaseRequestRecord) converter.convert( soapObj );
                    delegate.setPurchaseRequestRec( rec );
                }
                break;
        }
    }
}
