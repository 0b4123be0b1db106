/*
 * Fills an ExpenseLineData from a SOAP element. getChildPropertyIndex maps a child name, ignoring
 * case, to an index from 0 to 43, or -1 for an unknown name. setChildProperty switches on that
 * index and stores the value on the one delegate. Amounts, the exchange rate and the user numbers
 * are read as doubles. Flags and keys are read as ints, the delete marker as a boolean and
 * everything else as a string. Both methods must keep the same numbering. detailFields is a nested
 * array, converted element by element with EditableRecordFieldConverter.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.EditableRecordField;
import org.obverex.ExpenseLineData;
import org.ksoap2.serialization.SoapObject;

public class ExpenseLineDataConverter extends SoapConverter {

	
	/**
	 * Passed to setDelegate in the constructor, and every setter call below writes into this
	 * instance, so one converter yields one record.
	 */
	private ExpenseLineData delegate = new ExpenseLineData();

	
	public  ExpenseLineDataConverter()
	{
		setDelegate( delegate );
		
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		// "rate" and "rate_C" are separate names with indices 5 and 9. The chain tests the names
		// in order and stops at the first match, so "VAT_C" returns 11.
		return  ( name.equalsIgnoreCase("primary")           ? 0
				: name.equalsIgnoreCase("expenseDate")       ? 1
				: name.equalsIgnoreCase("projectCode")       ? 2
				: name.equalsIgnoreCase("type")              ? 3
				: name.equalsIgnoreCase("qty")               ? 4
				: name.equalsIgnoreCase("rate")              ? 5
				: name.equalsIgnoreCase("nett")              ? 6
				: name.equalsIgnoreCase("vat")               ? 7
				: name.equalsIgnoreCase("gross")             ? 8
				: name.equalsIgnoreCase("rate_C")            ? 9
				: name.equalsIgnoreCase("nett_C")            ? 10
				: name.equalsIgnoreCase("vat_C")             ? 11
				: name.equalsIgnoreCase("gross_C")           ? 12
				: name.equalsIgnoreCase("description")       ? 13
				: name.equalsIgnoreCase("resource")          ? 14
				: name.equalsIgnoreCase("analysisCode")      ? 15
				: name.equalsIgnoreCase("vatCode")           ? 16
				: name.equalsIgnoreCase("costCentreCode")    ? 17
				: name.equalsIgnoreCase("currencySymbol")    ? 18
				: name.equalsIgnoreCase("exchangeRate")      ? 19
				: name.equalsIgnoreCase("userChar1")         ? 20
				: name.equalsIgnoreCase("userChar2")         ? 21
				: name.equalsIgnoreCase("userChar3")         ? 22
				: name.equalsIgnoreCase("userNum1")          ? 23
				: name.equalsIgnoreCase("userNum2")          ? 24
				: name.equalsIgnoreCase("userNum3")          ? 25
				: name.equalsIgnoreCase("userDate1")         ? 26
				: name.equalsIgnoreCase("userDate2")         ? 27
				: name.equalsIgnoreCase("userDate3")         ? 28
				: name.equalsIgnoreCase("userFlag1")         ? 29
				: name.equalsIgnoreCase("userFlag2")         ? 30
				: name.equalsIgnoreCase("userFlag3")         ? 31
				: name.equalsIgnoreCase("justification")     ? 32
				: name.equalsIgnoreCase("notes")             ? 33
				: name.equalsIgnoreCase("receiptAttached")   ? 34
				: name.equalsIgnoreCase("locationPrimary")   ? 35
				: name.equalsIgnoreCase("deleteMarker")      ? 36
				
				: name.equalsIgnoreCase("ACEClassificationPrimary")  ? 37
				: name.equalsIgnoreCase("ACEClassificationDesc")   ? 38
				: name.equalsIgnoreCase("ACEConsumptionDate")   ? 39
				: name.equalsIgnoreCase("ACEQuantity")   ? 40
				: name.equalsIgnoreCase("ACEMeasure")  ? 41
				: name.equalsIgnoreCase("ACEMeasureDesc")   ? 42
				
				: name.equalsIgnoreCase("detailFields")    ? 43
				
				: -1 );
	}
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		// Unknown names arrive as -1 and fall to the empty default, so that child is skipped
		// without error.
		switch ( idx )
		{
		case  0:	delegate.setPrimary( getIntProperty(val) );
					break;
					
		case  1:	delegate.setExpenseDate( getStringProperty(val) );
					break;

		case  2:	delegate.setProjectCode( getStringProperty(val) );
					break;

		case  3:	delegate.setType( getStringProperty(val) );
					break;

		// getDoubleProperty is used here and for indices 5 to 12, 19, 23 to 25, 40 and 41. If a
		// field's type changes on ExpenseLineData, the getter in its case must change too.
		case  4:	delegate.setQty( getDoubleProperty(val) );
					break;

		case  5:	delegate.setRate( getDoubleProperty(val) );
					break;

		case  6:	delegate.setNett( getDoubleProperty(val) );
					break;

		case  7:	delegate.setVat( getDoubleProperty(val) );
					break;

		case  8:	delegate.setGross( getDoubleProperty(val) );
					break;

		case  9:	delegate.setRate_C( getDoubleProperty(val) );
					break;

		case 10:	delegate.setNett_C( getDoubleProperty(val) );
					break;

		case 11:	delegate.setVat_C( getDoubleProperty(val) );
					break;

		case 12:	delegate.setGross_C( getDoubleProperty(val) );
					break;

		case 13:	delegate.setDescription( getStringProperty(val) );
					break;

		case 14:	delegate.setResource( getStringProperty(val) );
					break;

		case 15:	delegate.setAnalysisCode( getStringProperty(val) );
					break;

		case 16:	delegate.setVatCode( getStringProperty(val) );
					break;

		case 17:	delegate.setCostCentreCode( getStringProperty(val) );
					break;

		case 18:	delegate.setCurrencySymbol( getStringProperty(val) );
					break;

		case 19:	delegate.setExchangeRate( getDoubleProperty(val) );
					break;

		case 20:	delegate.setUserChar1( getStringProperty(val) );
					break;

		case 21:	delegate.setUserChar2( getStringProperty(val) );
					break;

		case 22:	delegate.setUserChar3( getStringProperty(val) );
					break;

		case 23:	delegate.setUserNum1( getDoubleProperty(val) );
					break;

		case 24:	delegate.setUserNum2( getDoubleProperty(val) );
					break;

		case 25:	delegate.setUserNum3( getDoubleProperty(val) );
					break;

		case 26:	delegate.setUserDate1( getStringProperty(val) );
					break;

		case 27:	delegate.setUserDate2( getStringProperty(val) );
					break;

		case 28:	delegate.setUserDate3( getStringProperty(val) );
					break;

		// The user flags, like receiptAttached and locationPrimary further down, are read as ints.
		// Only deleteMarker uses getBooleanProperty.
		case 29:	delegate.setUserFlag1( getIntProperty(val) );
					break;

		case 30:	delegate.setUserFlag2( getIntProperty(val) );
 					break;

		case 31:	delegate.setUserFlag3( getIntProperty(val) );
					break;

		case 32:	delegate.setJustification( getStringProperty(val) );
					break;

		case 33:	delegate.setNotes( getStringProperty(val) );
					break;

		case 34:	delegate.setReceiptAttached( getIntProperty(val) );
					break;
					
		case 35:	delegate.setLocationPrimary( getIntProperty(val) );
					break;
					
		case 36:	delegate.setDeleteMarker( getBooleanProperty(val) );
					break;
					
		case 37:	delegate.setACEClassificationPrimary( getIntProperty(val) );
					break;
					
		case 38:	delegate.setACEClassificationDesc( getStringProperty(val) );
					break;
					
		case 39:	delegate.setACEConsumptionDate( getStringProperty(val) );
					break;
					
		case 40:	delegate.setACEQuantity( getDoubleProperty(val) );
					break;
					
		case 41:	delegate.setACEMeasure( getDoubleProperty(val) );
					break;
					
		case 42:	delegate.setACEMeasureDesc( getStringProperty(val) );
					break;
					
		// A non-SoapObject value leaves detailFields unset. Otherwise the array length equals the
		// child count, so zero children gives an empty array.
		case 43:    if ( val instanceof SoapObject )
					{
						SoapObject detailArray = (SoapObject)val;
						int detailCount = detailArray.getPropertyCount();
						
						// The array is filled completely before setDetailFields is called once, so
						// an exception in the loop leaves the delegate's detail fields unchanged.
						EditableRecordField[] detailFields = new EditableRecordField[detailCount];
						
						for ( int i = 0 ; i < detailCount ; i++ )
						{
							// Each element must be a SoapObject, or the cast throws
							// ClassCastException and the whole array is abandoned.
							SoapObject xField = (SoapObject)detailArray.getProperty(i);
							
							// A new converter is made for each element, since each converter class
							// shown here holds one delegate for its whole lifetime.
							EditableRecordFieldConverter converter = new EditableRecordFieldConverter();
							
							detailFields[i] = (EditableRecordField)converter.convert(xField);
						}
						
						delegate.setDetailFields( detailFields );
					}
					break;
				
		default:
		}
	}

}
