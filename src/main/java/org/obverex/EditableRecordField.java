/*
 * Extends a record field with editing flags, a column name and a primary key, and exposes ten
 * properties for ksoap2 serialization. getProperty returns each value by index, and
 * getPropertyInfo gives the matching element name and type at that same index. The two switches
 * and getPropertyCount must therefore stay in step.
 */
package org.obverex;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class EditableRecordField extends RecordField implements KvmSerializable {

	/**
	 * Converts the text value to the flag form. Null, or any text other than "true" (case
	 * ignored), gives "0". For example, "TRUE" gives "1" and "yes" gives "0".
	 */
	private String getFlagValue() {
		if (value == null)
			return "0";
		else if (value.equalsIgnoreCase("true"))
			return "1";
		else
			return "0";
	}

	public boolean isEnabled() {
		return this.isEnabled;
	}

	public void setEnabled(boolean enabled) {
		this.isEnabled = enabled;
	}

	public boolean isCompulsory() {
		return this.isCompulsory;
	}

	public void setCompulsory(boolean compulsory) {
		this.isCompulsory = compulsory;
	}

	public boolean isFixedEntry() {
		return this.isFixedEntry;
	}

	public void setFixedEntry(boolean fixedEntry) {
		this.isFixedEntry = fixedEntry;
	}

	public String getColumnName() {
		return this.columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public int getPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(int primaryKey) {
		this.primaryKey = primaryKey;
	}

	private boolean isEnabled;

	private boolean isCompulsory;

	private boolean isFixedEntry;

	private String columnName;

	private int primaryKey;

	@Override
	public Object getProperty(int index) {
		// Index order fixes the order in which properties are serialized. Booleans and the key are
		// boxed because the interface returns Object, and an index outside 0 to 9 yields null.
		switch (index) {
		case 0:
			return fieldName;
		case 1:
			return fieldText;
		case 2:
			return new Boolean(isVisible);
		case 3:
			return datatype;
		case 4:
			return new Boolean(isEnabled);
		case 5:
			return new Boolean(isCompulsory);
		case 6:
			return new Boolean(isFixedEntry);
		case 7:
			return columnName;
		case 8:
			return new Integer(primaryKey);
		case 9:
			// Flag fields are sent as "1" or "0"
			String retValue = "";
			if (datatype.equalsIgnoreCase("flag"))
				retValue = getFlagValue();
			else
				retValue = value;
			return retValue;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo; a smaller count would
		// stop serialization before the trailing Value property.
		return 10;
	}

	@Override
	public void setProperty(int index, Object value) {

	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// The names set here are the element names that getProperty's values are sent under, index
		// for index; for example, index 9 goes out as Value.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FieldName";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FieldText";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsVisible";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Datatype";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsEnabled";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsCompulsory";
			break;
		case 6:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsFixedEntry";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ColumnName";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "PrimaryKey";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Value";
			break;
		}
	}
}
