/*
 * Fills a Timesheet from SOAP child properties. getChildPropertyIndex maps twenty names to indexes
 * 0 to 19, and setChildProperty sends each index to the matching Timesheet setter on the delegate
 * created with the converter. Every value is read as a string except the two week flags, which are
 * read as booleans.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Timesheet;

public final class TimesheetConverter extends SoapConverter {
	
	/**
	 * Initialized before the constructor body runs, so setDelegate receives this object, and every
	 * setChildProperty call updates it.
	 */
	Timesheet delegate = new Timesheet();
	
	public TimesheetConverter() {
		super();
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		// Matching ignores letter case only, so a name must otherwise be spelled exactly as
		// listed, such as "weekBegining". For example, "TOTALHOURS" passes the totalHours test and
		// gives 13.
		if(name.equalsIgnoreCase("reference"))
			return 0;
		else if (name.equalsIgnoreCase("resource"))
			return 1;
		else if(name.equalsIgnoreCase("resourceName"))
			return 2;
		else if (name.equalsIgnoreCase("timesheetDate"))
			return 3;
		else if(name.equalsIgnoreCase("weekBegining"))
			return 4;
		else if(name.equalsIgnoreCase("weekEnding"))
			return 5;
		else if(name.equalsIgnoreCase("monday"))
			return 6;
		else if(name.equalsIgnoreCase("tuesday"))
			return 7;
		else if(name.equalsIgnoreCase("wednesday"))
			return 8;
		else if(name.equalsIgnoreCase("thursday"))
			return 9;
		else if(name.equalsIgnoreCase("friday"))
			return 10;
		else if(name.equalsIgnoreCase("saturday"))
			return 11;
		else if(name.equalsIgnoreCase("sunday"))
			return 12;
		else if(name.equalsIgnoreCase("totalHours"))
			return 13;
		else if(name.equalsIgnoreCase("oldStatus"))
			return 14;
		else if(name.equalsIgnoreCase("status"))
			return 15;
		else if(name.equalsIgnoreCase("previousAction"))
			return 16;
		else if(name.equalsIgnoreCase("previousUser"))
			return 17;
		else if(name.equalsIgnoreCase("currentStage"))
			return 18;
		else if(name.equalsIgnoreCase("stageStatus"))
			return 19;
		// The -1 returned for unknown names falls through the switch in setChildProperty without
		// touching the delegate.
		return -1;
	}

	public void setChildProperty(int index, Object obj) {
		switch(index) {
		case 0:
			delegate.setReference(getStringProperty(obj));
			break;
		case 1:
			delegate.setResource(getStringProperty(obj));
			break;
		case 2:
			delegate.setResourceName(getStringProperty(obj));
			break;
		case 3:
			delegate.setTimesheetDate(getStringProperty(obj));
			break;
		// Indexes 4 and 5 go through getBooleanProperty, and every other case uses
		// getStringProperty.
		case 4:
			delegate.setWeekBegining(getBooleanProperty(obj));
			break;
		case 5:
			delegate.setWeekEnding(getBooleanProperty(obj));
			break;
		case 6:
			delegate.setMonday(getStringProperty(obj));
			break;
		case 7:
			delegate.setTuesday(getStringProperty(obj));
			break;
		case 8:
			delegate.setWednesday(getStringProperty(obj));
			break;
		case 9:
			delegate.setThursday(getStringProperty(obj));
			break;
		case 10:
			delegate.setFriday(getStringProperty(obj));
			break;
		case 11:
			delegate.setSaturday(getStringProperty(obj));
			break;
		case 12:
			delegate.setSunday(getStringProperty(obj));
			break;
		case 13:
			delegate.setTotalHours(getStringProperty(obj));
			break;
		case 14:
			delegate.setOldStatus(getStringProperty(obj));
			break;
		case 15:
			delegate.setStatus(getStringProperty(obj));
			break;
		case 16:
			delegate.setPreviousAction(getStringProperty(obj));
			break;
		case 17:
			delegate.setPreviousUser(getStringProperty(obj));
			break;
		case 18:
			delegate.setCurrentStage(getStringProperty(obj));
			break;
		case 19:
			delegate.setStageStatus(getStringProperty(obj));
			break;
		}
	}
}
