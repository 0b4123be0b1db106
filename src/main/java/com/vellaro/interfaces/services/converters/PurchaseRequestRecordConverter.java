/*
 * Fills one PurchaseRequestRecord, a purchase request header plus its detail lines, from a SOAP
 * object. The inherited convert maps each child name to a slot with getChildPropertyIndex, then
 * setChildProperty coerces the value and calls the matching setter on the delegate. Slots 0 to 17
 * carry the same names as in PurchaseRequestWSConverter. Slot 18, detailLines, is a nested list
 * handed line by line to PurchaseRequestLineWSConverter. PurchaseRequestRecordResponseConverter
 * uses this class for its single nested record.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.PurchaseRequestLineWS;
import org.obverex.PurchaseRequestRecord;
import org.ksoap2.serialization.SoapObject;

/**
 * PurchaseRequestRecordConverter<br/>
 * Converter class for converting deserialized SOAP data to/from PurchaseRequestRecord objects
 * @see SoapConverter
 * @see org.obverex.PurchaseRequestRecord
 */
public class PurchaseRequestRecordConverter extends SoapConverter {
    /**
     * This object is handed to the base class in the constructor, so convert fills and returns
     * this same instance. A second convert call on one converter would overwrite it rather than
     * make a new record.
     */
    private PurchaseRequestRecord delegate = new PurchaseRequestRecord();

    /** Constructor */
    public PurchaseRequestRecordConverter() {
        setDelegate( delegate );
    }

    /**
     * Comparisons ignore case and run in order, so the first matching name wins. A name not listed
     * returns -1, which setChildProperty's switch does not match, so the value is dropped.
     */
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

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
        } else if (propName.equalsIgnoreCase("purchaseRequestDate")) {
            idx = 17;
        } else if (propName.equalsIgnoreCase("detailLines")) {
            idx = 18;
        }
        return idx;
    }

    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // purchaseRequestNo
                // The request number must be numeric text or an Integer. An empty or missing value
                // makes Integer.parseInt throw NumberFormatException, which stops the whole
                // conversion.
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
                // The total is parsed as a double from the value's text by AMUtils.parseDouble.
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
                // The date is kept as the string received, with no parsing.
                delegate.setPurchaseRequestDate( getStringProperty(value) );
                break;
            case 18:  // detailLines
                // Only a SoapObject value is expanded; anything else leaves detailLines as the
                // delegate already had them.
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    int lineCount = soapObj.getPropertyCount();
                    PurchaseRequestLineWS[] lines = new PurchaseRequestLineWS[lineCount];
                    for (int i=0; i < lineCount; i++) {
                        // Every child of detailLines must itself be a SoapObject, or this cast
                        // throws.
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        // A fresh line converter for each child keeps each array slot a distinct
                        // object, because each converter owns exactly one delegate. For two
                        // children, lines gets length two and holds two separate
                        // PurchaseRequestLineWS objects.
                        PurchaseRequestLineWSConverter converter = new PurchaseRequestLineWSConverter();
                        lines[i] = (PurchaseRequestLineWS) converter.convert(item);
                    }
                    delegate.setDetailLines(lines);
                }
                break;
        }
    }
}
