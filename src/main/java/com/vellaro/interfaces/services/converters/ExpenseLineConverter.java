/*
 * Builds an ExpenseLine from a SOAP element's children. getChildPropertyIndex turns a child name,
 * ignoring case, into an index from 0 to 19, or -1 for an unknown name. setChildProperty switches
 * on that index and stores the value on the one delegate as an int, string or boolean. Both
 * methods share one numbering, so a new field needs the same index in each. The detailFields child
 * is a nested array, and a fresh RecordFieldConverter turns each of its elements into a
 * RecordField.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseLine;
import org.obverex.RecordField;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public final class ExpenseLineConverter extends SoapConverter {

	/**
	 * Built with the converter and passed to setDelegate, so one converter fills exactly one
	 * ExpenseLine.
	 */
	ExpenseLine delegate = new ExpenseLine();
	
	public  ExpenseLineConverter()
	{
		setDelegate( delegate );
	}
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		// An index that matches no case, including -1 from an unknown name, leaves the delegate
		// untouched.
		switch ( idx )
		{
		case  0:	delegate.setPrimary( getIntProperty(val) );
					break;
					
		case  1:	delegate.setExpenseDate( getStringProperty(val) );
					break;
					
		case  2:	delegate.setDescription( getStringProperty(val) );
					break;

		case  3:	delegate.setReceiptAttached( getStringProperty(val) );
					break;
					
		case  4:	delegate.setType( getStringProperty(val) );
					break;
					
		case  5:	delegate.setQty( getStringProperty(val) );
					break;
					
		case  6:	delegate.setRate( getStringProperty(val) );
					break;
					
		case  7:	delegate.setNett( getStringProperty(val) );
					break;
					
		case  8:	delegate.setVat( getStringProperty(val) );
					break;
					
		case  9:	delegate.setGross( getStringProperty(val) );
					break;
					
		case 10:	delegate.setDatabase( getStringProperty(val) );
					break;
					
		// Any value that is not a SoapPrimitive, such as a nested SoapObject or null, stores an
		// empty string.
		case 11:	if ( val instanceof SoapPrimitive )
						delegate.setProject( getStringProperty(val) );
					else
						delegate.setProject( "" );
					break;
					
		case 12:	if ( val instanceof SoapPrimitive )
						delegate.setCostCentre( getStringProperty(val) );
					else
						delegate.setCostCentre( "" );
					break;
					
		// Only the exact lowercase text "true" gives true; "TRUE", "1" or an empty value give
		// false.
		case 13:	delegate.setACEAttached( "true".equals( getStringProperty(val) ) );
					break;
		
		case 14:	delegate.setACEClassification( getStringProperty(val) );
					break;

		case 15:	delegate.setACEConsumptionData( getStringProperty(val) );
					break;

		case 16:	delegate.setACECO2Quantity( getStringProperty(val) );
					break;
		
		case 17:	delegate.setACEC02Measure( getStringProperty(val) );
					break;
		
		case 18:	delegate.setACECO2Total( getStringProperty(val) );
					break;
		
		// A non-SoapObject value leaves the detail fields as they were; a SoapObject with no
		// children gives an empty array.
		case 19:	if ( val instanceof SoapObject )
					{
						SoapObject detailArray = (SoapObject)val;
						int detailCount = detailArray.getPropertyCount();
						
						delegate.setDetailFields( new RecordField[detailCount] );
						
						for ( int i = 0 ; i < detailCount ; i++ )
						{
							// Each child must be a SoapObject, or the cast throws
							// ClassCastException.
							SoapObject xField = (SoapObject)detailArray.getProperty(i);
							
							RecordFieldConverter converter = new RecordFieldConverter();
							
							delegate.getDetailFields()[i] = (RecordField)converter.convert(xField);
						}
					}
					break;
		}
	}

	@Override
	public  int  getChildPropertyIndex(String  name)
	{
		// Matching ignores case, so "EXPENSEDATE" returns 1 and reaches setExpenseDate; a null
		// name throws NullPointerException.
		return  ( name.equalsIgnoreCase("primary")               ? 0
			    : name.equalsIgnoreCase("expenseDate")           ? 1
			    : name.equalsIgnoreCase("description")           ? 2
			    : name.equalsIgnoreCase("receiptAttached")       ? 3
			    : name.equalsIgnoreCase("type")                  ? 4
			    : name.equalsIgnoreCase("qty")                   ? 5
			    : name.equalsIgnoreCase("rate")                  ? 6
			    : name.equalsIgnoreCase("nett")                  ? 7
			    : name.equalsIgnoreCase("vat")                   ? 8
			    : name.equalsIgnoreCase("gross")                 ? 9
			    : name.equalsIgnoreCase("database")              ? 10
			    : name.equalsIgnoreCase("project")               ? 11
			    : name.equalsIgnoreCase("costCentre")            ? 12
			    : name.equalsIgnoreCase("ACEAttached")           ? 13
			    : name.equalsIgnoreCase("ACEClassification")     ? 14
			    : name.equalsIgnoreCase("ACEConsumptionData")    ? 15
			    : name.equalsIgnoreCase("ACECO2Quantity")        ? 16
				: name.equalsIgnoreCase("ACEC02Measure")         ? 17
				: name.equalsIgnoreCase("ACECO2Total")           ? 18
				: name.equalsIgnoreCase("detailFields")          ? 19

			    : -1 );
	}
	

}
