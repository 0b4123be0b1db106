/*
 * Fills a TimesheetRecord from SOAP child properties. getChildPropertyIndex gives each of
 * fifty-one names an index from 0 to 50, and setChildProperty routes that index to one setter on
 * the delegate owned by the converter. Result and message come first, then the timesheet header
 * fields, then the seven days in blocks of six. Index 50 carries a nested list that a new
 * TimesheetLineConverter for each entry turns into TimesheetLine objects.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.TimesheetLine;
import org.obverex.TimesheetRecord;
import org.ksoap2.serialization.SoapObject;

public final class TimesheetRecordConverter extends SoapConverter {

	/**
	 * Created with the converter and passed to setDelegate in the constructor; every case in
	 * setChildProperty writes into this one object.
	 */
	TimesheetRecord delegate = new TimesheetRecord();
	
	public TimesheetRecordConverter() {
		super();
		this.setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String name) {
		// Indexes 2 to 7 match the header fields of TimesheetConverter shifted up by two, so
		// "reference" is 2 here and 0 there. Each day then takes six consecutive indexes starting
		// at 8 + 6 × d, with d running from 0 for mon to 6 for sun, in the order Period1Start,
		// Period1Finish, Period2Start, Period2Finish, Flag1, Flag2. For example, wedFlag1 is 8 +
		// 12 + 4 = 24 and sunFlag2 is 8 + 36 + 5 = 49.
		if (name.equalsIgnoreCase("result"))
			return 0;
		else if (name.equalsIgnoreCase("message"))
			return 1;
		else if(name.equalsIgnoreCase("reference"))
			return 2;
		else if(name.equalsIgnoreCase("resource"))
			return 3;
		else if(name.equalsIgnoreCase("resourceName"))
			return 4;
		else if(name.equalsIgnoreCase("timesheetDate"))
			return 5;
		else if(name.equalsIgnoreCase("weekBegining"))
			return 6;
		else if(name.equalsIgnoreCase("weekEnding"))
			return 7;
		else if(name.equalsIgnoreCase("monPeriod1Start"))
			return 8;
		else if(name.equalsIgnoreCase("monPeriod1Finish"))
			return 9;
		else if(name.equalsIgnoreCase("monPeriod2Start"))
			return 10;
		else if(name.equalsIgnoreCase("monPeriod2Finish"))
			return 11;
		else if(name.equalsIgnoreCase("monFlag1"))
			return 12;
		else if(name.equalsIgnoreCase("monFlag2"))
			return 13;
		else if(name.equalsIgnoreCase("tuePeriod1Start"))
			return 14;
		else if(name.equalsIgnoreCase("tuePeriod1Finish"))
			return 15;
		else if(name.equalsIgnoreCase("tuePeriod2Start"))
			return 16;
		else if(name.equalsIgnoreCase("tuePeriod2Finish"))
			return 17;
		else if(name.equalsIgnoreCase("tueFlag1"))
			return 18;
		else if(name.equalsIgnoreCase("tueFlag2"))
			return 19;
		else if(name.equalsIgnoreCase("wedPeriod1Start"))
			return 20;
		else if(name.equalsIgnoreCase("wedPeriod1Finish"))
			return 21;
		else if(name.equalsIgnoreCase("wedPeriod2Start"))
			return 22;
		else if(name.equalsIgnoreCase("wedPeriod2Finish"))
			return 23;
		else if(name.equalsIgnoreCase("wedFlag1"))
			return 24;
		else if(name.equalsIgnoreCase("wedFlag2"))
			return 25;
		else if(name.equalsIgnoreCase("thuPeriod1Start"))
			return 26;
		else if(name.equalsIgnoreCase("thuPeriod1Finish"))
			return 27;
		else if(name.equalsIgnoreCase("thuPeriod2Start"))
			return 28;
		else if(name.equalsIgnoreCase("thuPeriod2Finish"))
			return 29;
		else if(name.equalsIgnoreCase("thuFlag1"))
			return 30;
		else if(name.equalsIgnoreCase("thuFlag2"))
			return 31;
		else if(name.equalsIgnoreCase("friPeriod1Start"))
			return 32;
		else if(name.equalsIgnoreCase("friPeriod1Finish"))
			return 33;
		else if(name.equalsIgnoreCase("friPeriod2Start"))
			return 34;
		else if(name.equalsIgnoreCase("friPeriod2Finish"))
			return 35;
		else if(name.equalsIgnoreCase("friFlag1"))
			return 36;
		else if(name.equalsIgnoreCase("friFlag2"))
			return 37;
		else if(name.equalsIgnoreCase("satPeriod1Start"))
			return 38;
		else if(name.equalsIgnoreCase("satPeriod1Finish"))
			return 39;
		else if(name.equalsIgnoreCase("satPeriod2Start"))
			return 40;
		else if(name.equalsIgnoreCase("satPeriod2Finish"))
			return 41;
		else if(name.equalsIgnoreCase("satFlag1"))
			return 42;
		else if(name.equalsIgnoreCase("satFlag2"))
			return 43;
		else if(name.equalsIgnoreCase("sunPeriod1Start"))
			return 44;
		else if(name.equalsIgnoreCase("sunPeriod1Finish"))
			return 45;
		else if(name.equalsIgnoreCase("sunPeriod2Start"))
			return 46;
		else if(name.equalsIgnoreCase("sunPeriod2Finish"))
			return 47;
		else if(name.equalsIgnoreCase("sunFlag1"))
			return 48;
		else if(name.equalsIgnoreCase("sunFlag2"))
			return 49;
		else if(name.equalsIgnoreCase("timesheetLines"))
			return 50;
		// Names not in the list, including any that differ by more than letter case, give -1.
		return -1;
	}

	/**
	 * Handles one property per call; an index of -1 or above 50 hits no case and changes nothing.
	 */
	public void setChildProperty(int index, Object obj) {
		switch(index) {
		case 0:
			delegate.setResult(getIntProperty(obj));
			break;
		case 1:
			delegate.setMessage(getStringProperty(obj));
			break;
		case 2:
			delegate.setReference(getStringProperty(obj));
			break;
		case 3:
			delegate.setResource(getStringProperty(obj));
			break;
		case 4:
			delegate.setResourceName(getStringProperty(obj));
			break;
		case 5:
			delegate.setTimesheetDate(getStringProperty(obj));
			break;
		// The week flags at 6 and 7 are booleans, read through getBooleanProperty.
		case 6:
			delegate.setWeekBegining(getBooleanProperty(obj));
			break;
		case 7:
			delegate.setWeekEnding(getBooleanProperty(obj));
			break;
		// In each day block the first four cases are period start and finish values read as
		// strings, and the last two are flags read as booleans; Monday uses 8 to 13.
		case 8:
			delegate.setMonPeriod1Start(getStringProperty(obj));
			break;
		case 9:
			delegate.setMonPeriod1Finish(getStringProperty(obj));
			break;
		case 10:
			delegate.setMonPeriod2Start(getStringProperty(obj));
			break;
		case 11:
			delegate.setMonPeriod2Finish(getStringProperty(obj));
			break;
		// Monday's flags are 12 and 13; the same pattern gives Tuesday 18 and 19, and so on up to
		// Sunday's 48 and 49.
		case 12:
			delegate.setMonFlag1(getBooleanProperty(obj));
			break;
		case 13:
			delegate.setMonFlag2(getBooleanProperty(obj));
			break;
		case 14:
			delegate.setTuePeriod1Start(getStringProperty(obj));
			break;
		case 15:
			delegate.setTuePeriod1Finish(getStringProperty(obj));
			break;
		case 16:
			delegate.setTuePeriod2Start(getStringProperty(obj));
			break;
		case 17:
			delegate.setTuePeriod2Finish(getStringProperty(obj));
			break;
		case 18:
			delegate.setTueFlag1(getBooleanProperty(obj));
			break;
		case 19:
			delegate.setTueFlag2(getBooleanProperty(obj));
			break;
		case 20:
			delegate.setWedPeriod1Start(getStringProperty(obj));
			break;
		case 21:
			delegate.setWedPeriod1Finish(getStringProperty(obj));
			break;
		case 22:
			delegate.setWedPeriod2Start(getStringProperty(obj));
			break;
		case 23:
			delegate.setWedPeriod2Finish(getStringProperty(obj));
			break;
		// In the Wednesday block, where d = 2, indexes 20 to 23 are its periods and 24 and 25 its
		// flags.
		case 24:
			delegate.setWedFlag1(getBooleanProperty(obj));
			break;
		case 25:
			delegate.setWedFlag2(getBooleanProperty(obj));
			break;
		case 26:
			delegate.setThuPeriod1Start(getStringProperty(obj));
			break;
		case 27:
			delegate.setThuPeriod1Finish(getStringProperty(obj));
			break;
		case 28:
			delegate.setThuPeriod2Start(getStringProperty(obj));
			break;
		case 29:
			delegate.setThuPeriod2Finish(getStringProperty(obj));
			break;
		case 30:
			delegate.setThuFlag1(getBooleanProperty(obj));
			break;
		case 31:
			delegate.setThuFlag2(getBooleanProperty(obj));
			break;
		case 32:
			delegate.setFriPeriod1Start(getStringProperty(obj));
			break;
		case 33:
			delegate.setFriPeriod1Finish(getStringProperty(obj));
			break;
		case 34:
			delegate.setFriPeriod2Start(getStringProperty(obj));
			break;
		case 35:
			delegate.setFriPeriod2Finish(getStringProperty(obj));
			break;
		case 36:
			delegate.setFriFlag1(getBooleanProperty(obj));
			break;
		case 37:
			delegate.setFriFlag2(getBooleanProperty(obj));
			break;
		case 38:
			delegate.setSatPeriod1Start(getStringProperty(obj));
			break;
		case 39:
			delegate.setSatPeriod1Finish(getStringProperty(obj));
			break;
		case 40:
			delegate.setSatPeriod2Start(getStringProperty(obj));
			break;
		case 41:
			delegate.setSatPeriod2Finish(getStringProperty(obj));
			break;
		case 42:
			delegate.setSatFlag1(getBooleanProperty(obj));
			break;
		case 43:
			delegate.setSatFlag2(getBooleanProperty(obj));
			break;
		case 44:
			delegate.setSunPeriod1Start(getStringProperty(obj));
			break;
		case 45:
			delegate.setSunPeriod1Finish(getStringProperty(obj));
			break;
		case 46:
			delegate.setSunPeriod2Start(getStringProperty(obj));
			break;
		case 47:
			delegate.setSunPeriod2Finish(getStringProperty(obj));
			break;
		case 48:
			delegate.setSunFlag1(getBooleanProperty(obj));
			break;
		case 49:
			delegate.setSunFlag2(getBooleanProperty(obj));
			break;
		case 50:
			// The lines arrive as a SoapObject whose children are the individual lines; any other
			// value leaves the lines unchanged.
			if (obj instanceof SoapObject) {
				SoapObject soapObj = (SoapObject) obj;
				int count = soapObj.getPropertyCount();
				// The array is sized from the child count, so an empty list gives a zero-length
				// array; it is set on the delegate before being filled through
				// getTimesheetLines().
				delegate.setTimesheetLines(new TimesheetLine[count]);
				for(int i=0;i<count;i++) {
					// Each child must be a SoapObject, or the cast throws ClassCastException.
					SoapObject item = (SoapObject) soapObj.getProperty(i);
					// A new converter for each line, because each TimesheetLineConverter fills a
					// single TimesheetLine of its own.
					TimesheetLineConverter converter = new TimesheetLineConverter();
					delegate.getTimesheetLines()[i] = (TimesheetLine) converter.convert(item);
				}
			}
			break;
		}
		
	}
}
