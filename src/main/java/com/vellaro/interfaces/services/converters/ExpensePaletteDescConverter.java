/*
 * Fills an ExpensePaletteDesc from a SOAP element. getChildPropertyIndex maps a child name,
 * ignoring case, to an index from 0 to 12, or -1 for an unknown name. setChildProperty stores the
 * value on the single delegate at that index. Quantity and the money amounts are read as doubles,
 * primary as an int and the rest as strings. ExpensePaletteListConverter creates one of these per
 * palette entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpensePaletteDesc;

public class ExpensePaletteDescConverter extends SoapConverter {

	
	private ExpensePaletteDesc delegate = new ExpensePaletteDesc();

	
	public  ExpensePaletteDescConverter()
	{
		setDelegate( delegate );
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		// "VAT" and "VATCode" are separate entries, and matching ignores case, so "vat" returns 9
		// and "vatcode" returns 11.
		return  ( name.equalsIgnoreCase("primary")            ? 0
				: name.equalsIgnoreCase("project")            ? 1
				: name.equalsIgnoreCase("code")               ? 2
				: name.equalsIgnoreCase("description")        ? 3
				: name.equalsIgnoreCase("costCentre")         ? 4
				: name.equalsIgnoreCase("analysis")           ? 5
				: name.equalsIgnoreCase("quantity")           ? 6
				: name.equalsIgnoreCase("rate")               ? 7
				: name.equalsIgnoreCase("nett")               ? 8
				: name.equalsIgnoreCase("VAT")                ? 9
				: name.equalsIgnoreCase("gross")              ? 10
				: name.equalsIgnoreCase("VATCode")            ? 11
				: name.equalsIgnoreCase("currencySymbol")     ? 12
				: -1 );
	}
	
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		// There is no default branch, so an index of -1 or above 12 sets nothing.
		switch ( idx )
		{
		case  0:	delegate.setPrimary( getIntProperty(val) );
					break;
					
		case  1:	delegate.setProject( getStringProperty(val) );
					break;
					
		case  2:	delegate.setCode( getStringProperty(val) );
					break;
					
		case  3:	delegate.setDescription( getStringProperty(val) );
					break;
					
		case  4:	delegate.setCostCentre( getStringProperty(val) );
					break;
					
		case  5:	delegate.setAnalysis( getStringProperty(val) );
					break;
					
		case  6:	delegate.setQuantity( getDoubleProperty(val) );
					break;
					
		case  7:	delegate.setRate( getDoubleProperty(val) );
					break;
					
		case  8:	delegate.setNett( getDoubleProperty(val) );
					break;
					
		case  9:	delegate.setVAT( getDoubleProperty(val) );
					break;
					
		case 10:	delegate.setGross( getDoubleProperty(val) );
					break;
					
		case 11:	delegate.setVATCode( getStringProperty(val) );
					break;
					
		case 12:	delegate.setCurrencySymbol( getStringProperty(val) );
					break;
		}
	}

}
