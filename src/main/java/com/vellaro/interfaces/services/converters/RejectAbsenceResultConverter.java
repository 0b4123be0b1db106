package com.vellaro.interfaces.services.converters;

import org.obverex.RejectAbsenceResult;

/**
 * RejectAbsenceResultConverter<br/>
 * Converter class for converting deserialized SOAP data to/from RejectAbsenceResult objects
 * @see SoapConverter
 * @see org.obverex.RejectAbsenceResult
 */
public class RejectAbsenceResultConverter extends SoapConverter {
    private RejectAbsenceResult delegate = new RejectAbsenceResult();

    /** Constructor */
    public RejectAbsenceResultConverter() {
        setDelegate( delegate );
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        // Every name that is not a base property maps to 0, which setChildProperty ignores, so
        // only version and error fields are filled.
        return 0;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value) { }
}
