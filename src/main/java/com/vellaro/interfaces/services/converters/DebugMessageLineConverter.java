/*
 * Converts a debug message element into a DebugMessageLine, whose only mapped field is messageLine
 * at index 0.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.DebugMessageLine;

public final class DebugMessageLineConverter extends SoapConverter
{
    DebugMessageLine delegate = new DebugMessageLine();

    public DebugMessageLineConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 0:
                delegate.setMessageLine(this.getStringProperty(pInfo));
                break;
        }
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Every other name gives -1, which setChildProperty ignores.
        return pName.equalsIgnoreCase("messageLine") ? 0 : -1;
    }
}
