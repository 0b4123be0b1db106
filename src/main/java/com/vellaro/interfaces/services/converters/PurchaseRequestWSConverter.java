/*
 * Fills one PurchaseRequestWS, a purchase request summary without detail lines, from a SOAP
 * object. The inherited convert maps each child name to a slot through getChildPropertyIndex and
 * passes the slot and value to setChildProperty, which coerces the value and calls one setter. The
 * 18 names and slots 0 to 17 are the same as in PurchaseRequestRecordConverter, which adds
 * detailLines as slot 18. PurchaseRequestsToApproveConverter builds one of these objects for each
 * entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.PurchaseRequestWS;

/**
 * PurchaseRequestWSConverter<br/>
 * Converter class for converting deserialized SOAP data to/from PurchaseRequestWS objects
 * @see SoapConverter
 * @see org.obverex.PurchaseRequestWS
 */
public class PurchaseRequestWSConverter extends SoapConverter {
    /**
     * This object is registered as the base class's delegate in the constructor, so convert
     * returns this instance; each request therefore needs its own converter.
     */
    private PurchaseRequestWS delegate = new PurchaseRequestWS();

    /** Constructor */
    public PurchaseRequestWSConverter() {
        setDelegate( delegate );
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        // The index stays -1 for any unlisted name, including detailLines, so those values are
        // ignored.
        int idx = -1;

        // equalsIgnoreCase makes PurchaseRequestNo and purchaserequestno both map to slot 0.
        if (propName.equalsIgnoreCase("purchaseRequestNo")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("typeId")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("typeName")) {
            idx = 2;
        } else if (propName.equalsIgnoreCase("supplierCode")) {
            idx = 3;
        } else if (propName.equalsIgnoreCase("supplierName")) {
            idx = 4;
        } else if (propName.equalsIgnoreCase("projectCode")) {
            idx = 5;
        } else if (propName.equalsIgnoreCase("projectName")) {
            idx = 6;
        } else if (propName.equalsIgnoreCase("costCentreCode")) {
            idx = 7;
        } else if (propName.equalsIgnoreCase("costCentreName")) {
            idx = 8;
        } else if (propName.equalsIgnoreCase("reference")) {
            idx = 9;
        } else if (propName.equalsIgnoreCase("description")) {
            idx = 10;
        } else if (propName.equalsIgnoreCase("status")) {
            idx = 11;
        } else if (propName.equalsIgnoreCase("total")) {
            idx = 12;
        } else if (propName.equalsIgnoreCase("resourceCode")) {
            idx = 13;
        } else if (propName.equalsIgnoreCase("resourceName")) {
            idx = 14;
        } else if (propName.equalsIgnoreCase("currencySymbol")) {
            idx = 15;
        } else if (propName.equalsIgnoreCase("orderNumber")) {
            idx = 16;
        }  else if (propName.equalsIgnoreCase("purchaseRequestDate")) {
            idx = 17;
        }
        return idx;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) {
        // There is no default case: slot -1 and any number outside 0 to 17 do nothing, which is
        // how unknown elements are skipped.
        switch (propIndex) {
            case 0:  // purchaseRequestNo
                // An Integer is used as is; anything else is parsed from its text, so an empty
                // value throws NumberFormatException out of convert.
                delegate.setPurchaseRequestNo( getIntProperty(value) );
                break;
            case 1:  // typeId
                delegate.setTypeID( getStringProperty(value) );
                break;
            case 2:  // typeName
                delegate.setTypeName( getStringProperty(value) );
                break;
            case 3:  // supplierCode
                delegate.setSupplierCode( getStringProperty(value) );
                break;
            case 4:  // supplierName
                delegate.setSupplierName( getStringProperty(value) );
                break;
            case 5:  // projectCode
                delegate.setProjectCode( getStringProperty(value) );
                break;
            case 6:  // projectName
                delegate.setProjectName( getStringProperty(value) );
                break;
            case 7:  // costCentreCode
                delegate.setCostCentreCode( getStringProperty(value) );
                break;
            case 8:  // costCentreName
                delegate.setCostCentreName( getStringProperty(value) );
                break;
            case 9:  // reference
                delegate.setReference( getStringProperty(value) );
                break;
            case 10:  // description
                delegate.setDescription( getStringProperty(value) );
                break;
            case 11:  // status
                delegate.setStatus( getStringProperty(value) );
                break;
            case 12:  // total
                // The total is the only double here. It is parsed from the string form of the
                // value, which is an empty string for null or unsupported types.
                delegate.setTotal( getDoubleProperty(value) );
                break;
            case 13:  // resourceCode
                delegate.setResourceCode( getStringProperty(value) );
                break;
            case 14:  // resourceName
                delegate.setResourceName( getStringProperty(value) );
                break;
            case 15:  // currencySymbol
                delegate.setCurrencySymbol( getStringProperty(value) );
                break;
            case 16:  // orderNumber
                delegate.setOrderNumber( getStringProperty(value) );
                break;
            case 17:  // purchaseRequestDate
                // The date stays as text, exactly as sent.
                delegate.setPurchaseRequestDate( getStringProperty(value) );
                break;
            }
    }
}
