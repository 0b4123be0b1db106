/*
 * Builds an ExpenseRecord from a SOAP response. getChildPropertyIndex maps a child name, ignoring
 * case, to an index from 0 to 7, or -1 for an unknown name. setChildProperty stores the header
 * fields on the one delegate as ints or strings. The expenseLines child is expanded into an
 * ExpenseLine array. Each element gets its own ExpenseLineConverter, which also expands that
 * line's detail fields.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseLine;
import org.obverex.ExpenseRecord;
import org.ksoap2.serialization.SoapObject;

public final class ExpenseRecordConverter extends SoapConverter {

	ExpenseRecord delegate = new ExpenseRecord();
	
	public  ExpenseRecordConverter()
	{
		setDelegate( delegate );
		
	}
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		switch ( idx )
		{
		case  0:	delegate.setResult( getIntProperty(val) );
					break;
					
		case  1:	delegate.setMessage( getStringProperty(val) );
					break;
					
		case  2:	delegate.setExpenseNo( getStringProperty(val) );
					break;
					
		case  3:	delegate.setReference( getStringProperty(val) );
					break;
					
		case  4:	delegate.setResource( getStringProperty(val) );
					break;
					
		case  5:	delegate.setResourceName( getStringProperty(val) );
					break;
					
		case  6:	delegate.setExpenseDate( getStringProperty(val) );
					break;
					
		// Without a SoapObject the lines stay unset. With one, the array is sized from its child
		// count, so three line elements fill slots 0 to 2.
		case  7:	if ( val instanceof SoapObject )
					{
						SoapObject lineArray = (SoapObject)val;
						int lineCount = lineArray.getPropertyCount();
						
						// The array is set on the delegate before it is filled, and the elements
						// are then written through getExpenseLines.
						delegate.setExpenseLines( new ExpenseLine[lineCount] );
						
						for ( int i = 0 ; i < lineCount ; i++ )
						{
							SoapObject xLine = (SoapObject)lineArray.getProperty(i);
							
							ExpenseLineConverter converter = new ExpenseLineConverter();
							
							delegate.getExpenseLines()[i] = (ExpenseLine)converter.convert(xLine);
						}
						
					}
					break;
		}
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		return  ( name.equalsIgnoreCase("result")         ? 0
				: name.equalsIgnoreCase("message")        ? 1
				: name.equalsIgnoreCase("expenseNo")      ? 2
				: name.equalsIgnoreCase("reference")      ? 3
				: name.equalsIgnoreCase("resource")       ? 4
				: name.equalsIgnoreCase("resourceName")   ? 5
				: name.equalsIgnoreCase("expenseDate")    ? 6
				: name.equalsIgnoreCase("expenseLines")   ? 7
				: -1 );
	}
	
	
}
