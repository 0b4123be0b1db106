/*
 * Reads the result code and message of an expense rejection reply into an ExpenseRejectRecord.
 * getChildPropertyIndex gives 0 or 1, and any other name yields -1, which setChildProperty
 * ignores.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseRejectRecord;

public final class ExpenseRejectRecordConverter extends SoapConverter {

	ExpenseRejectRecord delegate = new ExpenseRejectRecord();
	
	public  ExpenseRejectRecordConverter()
	{
		setDelegate( delegate );
		
	}
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		switch ( idx )
		{
		case 0:		delegate.setResult( getIntProperty(val) );
					break;
					
		case 1:		delegate.setMessage( getStringProperty(val) );
					break;
		}
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		return  ( name.equalsIgnoreCase("result")   ? 0
			    : name.equalsIgnoreCase("message")  ? 1
			    : -1 );
	}
	
	
}
