/*
 * Stores Absence records in one local table and reads them back as Absence objects. Saving
 * replaces the whole table: it clears it, then inserts every record in one transaction, so the
 * table mirrors the last collection saved. The column list in createTable, the field arrays in
 * loadAbsences and saveAbsences and the value indices must stay in the same order, because inserts
 * are positional.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.Absence;

/**
 * Responsible for storing and loading the collection of Absence objects in the local database.
 *
 */
public class AbsenceApprovalsHelper extends AMBaseHelper {
	/**
	 * Column names and Java types, used both to build the schema and to map rows; the names are
	 * the keys in each row hashtable returned by executeGet.
	 */
	public static final StorageField PRIMARY			= new StorageField("_Primary", Integer.class);
	public static final StorageField ABSENCE_DATE = new StorageField("AbsenceDate",String.class);
	public static final StorageField RESOURCE = new StorageField("Resource",String.class);
	public static final StorageField RESOURCE_NAME = new StorageField("ResourceName",String.class);
	public static final StorageField DEPARTMENT = new StorageField("Department",String.class);
	public static final StorageField TYPE = new StorageField("_Type",String.class);
	public static final StorageField TYPE_NAME = new StorageField("TypeName",String.class);

	public static final StorageField DATE_FROM = new StorageField("DateFrom",String.class);
	public static final StorageField DATE_TO = new StorageField("DateTo",String.class);
	public static final StorageField HOURS_NOT_DAYS = new StorageField("HoursNotDays",Boolean.class);
	public static final StorageField TOTAL = new StorageField("Total",Double.class);

	public AbsenceApprovalsHelper(IDatabaseDriver databaseDriver) {
		super(databaseDriver);	
	}
	
	/**
	 * Returns null, not an empty array, when the query fails or the table is empty, so callers
	 * must check for null.
	 */
	public Absence[] loadAbsences() {
		String selectQuery = "SELECT * FROM " + getTableName();

		StorageField[] fields = {PRIMARY, ABSENCE_DATE, RESOURCE, RESOURCE_NAME, DEPARTMENT, TYPE, TYPE_NAME, DATE_FROM, DATE_TO, HOURS_NOT_DAYS, TOTAL};
		Vector dataVector = databaseDriver.executeGet(selectQuery, fields);
		
		
		if (dataVector == null || dataVector.size() == 0) {
			return null;
		}

		Absence[] result = new Absence[dataVector.size()];

		for (int i=0; i<dataVector.size(); i++) {
			Hashtable currentHt = (Hashtable)dataVector.elementAt(i);
			Absence obj	= new Absence();
			
			// Each value is looked up by column name and cast to the class declared for that
			// field.
			obj.setPrimary((Integer)currentHt.get(PRIMARY.getName()));
			obj.setAbsenceDate((String) currentHt.get(ABSENCE_DATE.getName()));
			obj.setResource((String) currentHt.get(RESOURCE.getName()));
			obj.setResourceName((String) currentHt.get(RESOURCE_NAME.getName()));
			obj.setDepartment((String) currentHt.get(DEPARTMENT.getName()));
			obj.setType((String) currentHt.get(TYPE.getName()));
			obj.setTypeName((String) currentHt.get(TYPE_NAME.getName()));
			obj.setDateFrom((String) currentHt.get(DATE_FROM.getName()));
			obj.setDateTo((String) currentHt.get(DATE_TO.getName()));
			obj.setHoursNotDays((Boolean) currentHt.get(HOURS_NOT_DAYS.getName()));
			obj.setTotal((Double) currentHt.get(TOTAL.getName()));
			

			result[i] = obj;
		}

		return result;
	}
	
	/**
	 * Returns false for null input, for a failed clear and for an empty array; an empty array
	 * still leaves the table cleared.
	 */
	public boolean saveAbsences(Absence[] collection) {		
		LPDebug.printMessage("Absences Helper | saveAbsences() | START | ");
		if (collection == null) {
			LPDebug.printMessage("Absences Helper | saveAbsences() | RETURN | FALSE ");
			return false;
		}
		else if (!clearTable()) {
			LPDebug.printMessage("Absences Helper | saveAbsences() | RETURN | FALSE ");
			return false;
		}

		if (0 < collection.length) {

			// Eleven placeholders, one per field, filled in field order from each values array.
			String insertQuery = "INSERT INTO " + getTableName() + " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			StorageField[] fields = {PRIMARY, ABSENCE_DATE,RESOURCE,RESOURCE_NAME,DEPARTMENT,TYPE,TYPE_NAME,DATE_FROM,DATE_TO,HOURS_NOT_DAYS,TOTAL};

			Vector allValues = new Vector();

			for (int i = 0; i < collection.length; i++) {
				Absence data		= collection[i];
				Object[] values		= new Object[fields.length];
				// Indices match the fields array above; e.g. index 9 is HOURS_NOT_DAYS, stored as
				// a Boolean.
				values[0]			= new Integer(data.getPrimary());
				values[1]			= data.getAbsenceDate();
				values[2]			= data.getResource();
				values[3]			= data.getResourceName();
				values[4]			= data.getDepartment();
				values[5]			= data.getType();
				values[6]			= data.getTypeName();
				values[7]			= data.getDateFrom();
				values[8]			= data.getDateTo();
				values[9]			= new Boolean(data.isHoursNotDays());
				values[10]			= new Double(data.getTotal());

				allValues.addElement(values);
			}

			// All rows go in one transaction, so the result reports the batch as a whole.
			boolean result =  databaseDriver.executeSetInTransaction(insertQuery, fields, allValues);
			LPDebug.printMessage("Absences Helper | saveAbsences() | RETURN | " + result);
			return result;
		}
		LPDebug.printMessage("Absences Helper | saveAbsences() | RETURN | FALSE ");
		return false;
	}
	
	/**
	 * Deletes an absence from the database
	 */
	public boolean deleteAbsence(int primary){
		// primary is an int joined into the query text, so only a number can reach the WHERE
		// clause.
		String deleteQuery = "DELETE FROM " + getTableName() + " WHERE " + PRIMARY.getName() + "="+ primary;
		
		return databaseDriver.executeSQL(deleteQuery);
	}

	/**
	 * _Primary is the integer primary key; HoursNotDays defaults to 0 when no value is given.
	 */
	public boolean createTable() {
		String createQuery = "CREATE TABLE IF NOT EXISTS " + getTableName()		+ " (" 
		+ PRIMARY + " INTEGER PRIMARY KEY  NOT NULL  ,"
		+ ABSENCE_DATE + " VARCHAR ,"		
		+ RESOURCE + " VARCHAR ,"
		+ RESOURCE_NAME + " VARCHAR ,"
		+ DEPARTMENT + " VARCHAR ,"
		+ TYPE + " VARCHAR ,"
		+ TYPE_NAME + " VARCHAR ,"
		+ DATE_FROM + " VARCHAR ,"
		+ DATE_TO + " VARCHAR ,"
		+ HOURS_NOT_DAYS + " BOOL DEFAULT 0 ,"
		+ TOTAL + " REAL)";


		return databaseDriver.executeSQL(createQuery);	
	}
	
	/**
	 * This table has no migrations, so every version step reports success.
	 */
	public boolean updateToVersion(int appVersion, int newVersion) {
		return true;
	}
	
	protected String getTableName() {
		return "am_absences";
	}	
}
