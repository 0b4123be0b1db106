/*
 * Builds a CostCentreList from a response holding a result code, a message and a nested list of
 * cost centres. The scalar fields go straight to the delegate. The list element is walked child by
 * child, each child is handed to its own CostCentreConverter, and the resulting array replaces the
 * delegate's list in one call.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.CostCentre;
import org.obverex.CostCentreList;
import org.ksoap2.serialization.SoapObject;

/**
 * Converter for converting CostCentreList result set
 */
public class CostCentreListConverter extends SoapConverter
{

    private CostCentreList delegate = new CostCentreList();

    public CostCentreListConverter()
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
        return pName.equalsIgnoreCase("result") ? 0 : pName.equalsIgnoreCase("message") ? 1 : pName.equalsIgnoreCase("costCentres") ? 2 : -1;
    }

    /*
     * (non-Javadoc)
     * @see com.vellaro.interfaces.services.converters.SoapConverter#setChildProperty(int, java.lang.Object)
     */
    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 0:
                delegate.setResult(this.getIntProperty(pInfo));
                break;
            case 1:
                delegate.setMessage(this.getStringProperty(pInfo));
                break;
            case 2:
                // If the list element is not a SoapObject, the cost centre array is never set.
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    int costCentreCount = soapObj.getPropertyCount();

                    // The array is sized from the child count, so an empty list element gives a
                    // zero-length array rather than null.
                    CostCentre[] costCentres = new CostCentre[costCentreCount];
                    for (int i = 0; i < costCentreCount; i++)
                    {
                        // Each child must itself be a SoapObject, or this cast throws
                        // ClassCastException.
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        // A new converter per item gives each element its own CostCentre delegate,
                        // since a converter creates exactly one when it is built.
                        CostCentreConverter converter = new CostCentreConverter();
                        costCentres[i] = (CostCentre) converter.convert(item);
                    }

                    delegate.setCostCentres(costCentres);
                }
                break;
        }
    }

}
