/*
 * Fills a PurchaseAnalysisList from a deserialized SOAP object: the inherited convert passes each
 * child's name to getChildPropertyIndex, then hands the slot and value to setChildProperty, which
 * stores the value on the delegate. The AnalysisCodes child is a nested list that is converted
 * entry by entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.AnalysisCode;
import org.obverex.PurchaseAnalysisList;
import org.ksoap2.serialization.SoapObject;

/**
 * Converter for PurchaseAnalysisList
 * @see SoapConverter
 * @see PurchaseAnalysisList
 */
public class PurchaseAnalysisListConverter extends SoapConverter {
    private PurchaseAnalysisList delegate = new PurchaseAnalysisList();

    /** Constructor */
    public PurchaseAnalysisListConverter() {
        setDelegate(delegate);
    }


    /**
     * Names match regardless of case. Any other name yields -1, which matches no case in
     * setChildProperty, so its value is ignored.
     */
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        if (propName.equalsIgnoreCase("result")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("message")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("AnalysisCodes")) { //AnalysisCodes
            idx = 2;
        }
        return idx;
    }

    public void setChildProperty(final int propIndex, final Object value) {
        SoapObject soapObj;
        switch (propIndex) {
            case 0:  // result
                delegate.setResult(getIntProperty(value));
                break;
            case 1:  // message
                delegate.setMessage(getStringProperty(value));
                break;
            case 2:  // AnalysisCodes
                if (value instanceof SoapObject) {
                    soapObj = (SoapObject) value;
                    int typeCount = soapObj.getPropertyCount();
                    AnalysisCode[] analysisCodes = new AnalysisCode[typeCount];
                    for (int i = 0; i < typeCount; i++) {
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        // Each entry needs its own converter, because a converter fills and
                        // returns one delegate; reusing one would put the same object in every
                        // slot.
                        AnalysisCodeConverter converter = new AnalysisCodeConverter();
                        analysisCodes[i] = (AnalysisCode) converter.convert(item);
                    }
                    delegate.setAnalysisCodes(analysisCodes);
                }
                break;
        }
    }
}
