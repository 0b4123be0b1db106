/*
 * Converts a cost centre element into a CostCentre. The names code, name and status map to indices
 * 0 to 2, and each value is written as a String into the one delegate registered in the
 * constructor.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.CostCentre;

/**
 * Converter for converting SoapObject to CostCentre class
 */
public class CostCentreConverter extends SoapConverter
{

    private CostCentre delegate = new CostCentre();

    public CostCentreConverter()
    {
        this.setDelegate(delegate);
    }

    /*
     * (non-Javadoc)
     * @see com.vellaro.interfaces.services.converters.SoapConverter#getChildPropertyIndex(java.lang.String)
     */
    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Any other name yields -1, so unknown elements are ignored rather than rejected.
        return pName.equalsIgnoreCase("code") ? 0 : pName.equalsIgnoreCase("name") ? 1 : pName.equalsIgnoreCase("status") ? 2 : -1;
    }

    /*
     * (non-Javadoc)
     * @see com.vellaro.interfaces.services.converters.SoapConverter#setChildProperty(int, java.lang.Object)
     */
    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        // All three fields are read as strings, and an index outside 0 to 2 leaves the delegate
        // unchanged.
        switch (pIndex)
        {
            case 0:
                delegate.setCode(this.getStringProperty(pInfo));
                break;
            case 1:
                delegate.setName(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setStatus(this.getStringProperty(pInfo));
                break;
        }
    }

}
