/*
 * Fills one RecordField (a name, label, visibility flag, value and datatype) from a SOAP object.
 * SoapConverter's convert maps each child name to a slot here and passes the value to
 * setChildProperty. PurchaseRequestLineWSConverter uses this class for each entry of a line's
 * fields list.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.RecordField;

/**
 *
 * RecordField Converter
 */
public final class RecordFieldConverter extends SoapConverter {
    RecordField delegate = new RecordField();

    /** Constructor */
    public RecordFieldConverter() {
        setDelegate(delegate);
    }



    public void setChildProperty(final int propIndex, final Object value)    {
        switch (propIndex) {
            case 0: //fieldName
                delegate.setFieldName(getStringProperty(value));
                break;
            case 1: //fieldText
                delegate.setFieldText(getStringProperty(value));
                break;
            case 2: //isVisible
                // Visibility is true only for the exact lowercase text "true"; "True", "1", null
                // or a missing value all give false.
                delegate.setVisible("true".equals(getStringProperty(value)));
                break;
            case 3: //value
                delegate.setValue(getStringProperty(value));
                break;
            case 4: //datatype
                delegate.setDatatype(getStringProperty(value));
                break;

        }
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        // Unlisted names give -1 and are skipped by the switch above.
        if (propName.equalsIgnoreCase("fieldName")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("fieldText")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("isVisible")) {
            idx = 2;
        } else if (propName.equalsIgnoreCase("value")) { // value
            idx = 3;
        } else if (propName.equalsIgnoreCase("datatype")) {
            idx = 4;
        }
        return idx;
    }
}
