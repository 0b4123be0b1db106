/*
 * Fills one PurchaseRequestLineWS, a single detail line of a purchase request, from a SOAP object.
 * The inherited convert asks getChildPropertyIndex for a slot for each child name and passes the
 * slot and value to setChildProperty. The two methods must stay in step, since the slot numbers
 * are the only link between them. Text fields are copied as strings, amounts as doubles and
 * primary as an int, and the fields child becomes a RecordField array.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.PurchaseRequestLineWS;
import org.obverex.RecordField;
import org.ksoap2.serialization.SoapObject;

/**
 * PurchaseRequestLineWSConverter<br/>
 * Converter class for converting deserialized SOAP data to/from PurchaseRequestLineWS objects
 * @see SoapConverter
 * @see org.obverex.PurchaseRequestLineWS
 */
public class PurchaseRequestLineWSConverter extends SoapConverter {
    /**
     * This is the object convert returns; it is created once per converter, so each line needs a
     * new converter instance.
     */
    private PurchaseRequestLineWS delegate = new PurchaseRequestLineWS();

    /** Constructor */
    public PurchaseRequestLineWSConverter() {
        setDelegate( delegate );
    }


    @Override
    public int getChildPropertyIndex(final String propName) {
        // Slots run from 0 to 11, apart from the 9997 to 9999 range the base class keeps for
        // version and error fields. An unknown name stays at -1 and is ignored.
        int idx = -1;

        if (propName.equalsIgnoreCase("primary")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("type")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("currencySymbol")) {
            idx = 2;
        }else if (propName.equalsIgnoreCase("analysis")) {
            idx = 3;
        } else if (propName.equalsIgnoreCase("description")) {
            idx = 4;
        } else if (propName.equalsIgnoreCase("code")) {
            idx = 5;
        } else if (propName.equalsIgnoreCase("quantity")) {
            idx = 6;
        } else if (propName.equalsIgnoreCase("unitPrice")) {
            idx = 7;
        } else if (propName.equalsIgnoreCase("nett")) {
            idx = 8;
        } else if (propName.equalsIgnoreCase("vat")) {
            idx = 9;
        } else if (propName.equalsIgnoreCase("gross")) {
            idx = 10;
        } else if (propName.equalsIgnoreCase("fields")) { //fields
            idx = 11;
        }
        return idx;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // primary
                // getIntProperty reads an Integer directly and otherwise parses the text, so an
                // empty or non-numeric primary throws NumberFormatException.
                delegate.setPrimary( getIntProperty(value) );
                break;
            case 1:  // type
                delegate.setType( getStringProperty(value) );
                break;
            case 2:  // currencySymbol
                delegate.setCurrencySymbol( getStringProperty(value) );
                break;
            case 3:  // analysis
                delegate.setAnalysis( getStringProperty(value) );
                break;
            case 4:  // description
                delegate.setDescription( getStringProperty(value) );
                break;
            case 5:  // code
                delegate.setCode( getStringProperty(value) );
                break;
            case 6:  // quantity
                // Amounts go through getStringProperty first, so a value that is not a
                // SoapPrimitive, String or Integer is parsed as an empty string.
                delegate.setQuantity( getDoubleProperty(value) );
                break;
            case 7:  // unitPrice
                delegate.setUnitPrice( getDoubleProperty(value) );
                break;
            case 8:  // nett
                delegate.setNett( getDoubleProperty(value) );
                break;
            case 9:  // vat
                delegate.setVAT( getDoubleProperty(value) );
                break;
            case 10:  // gross
                delegate.setGross( getDoubleProperty(value) );
                break;
            case 11:  // fields
                // A fields value that is not a SoapObject leaves the delegate's fields untouched.
                // Otherwise each child becomes one RecordField, so four children give an array of
                // length four.
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    int lineCount = soapObj.getPropertyCount();
                    RecordField[] fields = new RecordField[lineCount];
                    for (int i=0; i < lineCount; i++) {
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        RecordFieldConverter converter = new RecordFieldConverter();
                        fields[i] = (RecordField) converter.convert(item);
                    }
                    delegate.setFields(fields);
                }
                break;
        }
    }
}
