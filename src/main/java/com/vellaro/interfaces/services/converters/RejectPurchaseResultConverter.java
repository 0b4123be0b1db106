/*
 * Gives RejectPurchaseResult a converter that sets only the version and error fields handled in
 * SoapConverter; all other elements are ignored.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.RejectPurchaseResult;

/**
 * RejectPurchaseResultConverter<br/>
 * Converter class for converting deserialized SOAP data to/from RejectPurchaseResult objects
 */
public class RejectPurchaseResultConverter extends SoapConverter {
    public RejectPurchaseResult delegate = new RejectPurchaseResult();

    /** Constructor */
    public RejectPurchaseResultConverter() {
        setDelegate( delegate );
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        // Every other name maps to 0, which the empty setChildProperty ignores.
        return 0;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) {
    }
}
