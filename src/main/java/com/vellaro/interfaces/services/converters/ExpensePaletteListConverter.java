/*
 * Builds an ExpensePaletteList from a SOAP response. Result, message and count are stored
 * directly. The expensePalettes child is expanded into an ExpensePaletteDesc array, using one
 * ExpensePaletteDescConverter per element. getChildPropertyIndex supplies the index from 0 to 3
 * that setChildProperty switches on.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpensePaletteDesc;
import org.obverex.ExpensePaletteList;
import org.ksoap2.serialization.SoapObject;

public class ExpensePaletteListConverter extends SoapConverter {

	
	private ExpensePaletteList delegate = new ExpensePaletteList();

	
	public  ExpensePaletteListConverter()
	{
		setDelegate( delegate );
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		return  ( name.equalsIgnoreCase("result")                ? 0
				: name.equalsIgnoreCase("message")               ? 1
				: name.equalsIgnoreCase("expensePaletteCount")   ? 2
				: name.equalsIgnoreCase("expensePalettes")       ? 3
				: -1 );
	}
	
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		switch ( idx )
		{
		case 0:	    delegate.setResult( getIntProperty(val) );
					break;

		case 1:	    delegate.setMessage( getStringProperty(val) );
					break;

		case 2:	    delegate.setExpensePaletteCount( getIntProperty(val) );
					// falls through; a primitive count is never a SoapObject

		case 3:		if ( val instanceof SoapObject )
					{
						// The array length comes from the children actually present, not from
						// expensePaletteCount, so the two values can differ.
						SoapObject expPalettesObj = (SoapObject)val;
						
						int expPaletteCount = expPalettesObj.getPropertyCount();
						
						ExpensePaletteDesc[] expPalettes = new ExpensePaletteDesc[expPaletteCount];
						
						for ( int i = 0 ; i < expPaletteCount ; i++ )
						{
							// Each element must be a SoapObject. A primitive element throws
							// ClassCastException before setExpensePalettes runs.
							SoapObject xExpPalette = (SoapObject)expPalettesObj.getProperty(i);
		
							ExpensePaletteDescConverter converter = new ExpensePaletteDescConverter();
		
							expPalettes[i] = (ExpensePaletteDesc)converter.convert(xExpPalette);
						}
						
						delegate.setExpensePalettes( expPalettes );
					}
					break;
		}
	}

}
