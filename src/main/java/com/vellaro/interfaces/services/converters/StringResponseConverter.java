package com.vellaro.interfaces.services.converters;

import org.obverex.StringResponse;

/**
 * Converter for StringResponse
 * @see SoapConverter
 * @see StringResponse
 */
public class StringResponseConverter extends SoapConverter {
    private StringResponse delegate = new StringResponse();

    /** Constructor */
    public StringResponseConverter() {
        setDelegate( delegate );
    }

    /**
     * Get the Property index
     * @param propName property name
     * @return index value
     */
    public int getChildPropertyIndex(final String propName) {
        // Indices 0 to 2 must match the case labels in setChildProperty; other names give -1 and
        // are ignored.
        int idx = -1;

        if (propName.equalsIgnoreCase("result")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("message")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("stringValue")) {

            idx = 2;
        }
        return idx;
    }

    /**
     * Sets the property defined by supplied index to the value
     *
     * @param propIndex index of property to set
     * @param value value to set
     */
    public void setChildProperty(final int propIndex, final Object value) {
        switch (propIndex) {
            case 0: // result
                // Throws NumberFormatException if result is null or not a whole number.
                delegate.setResult(getIntProperty(value));
                break;
            case 1: // message
                delegate.setMessage(getStringProperty(value));
                break;
            case 2: // stringValue
                // A null or unrecognised value is stored as "", never null.
                delegate.setStringValue(getStringProperty(value));
                break;
        }
    }

}
