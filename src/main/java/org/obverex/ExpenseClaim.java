/*
 * Holds one expense claim's header fields and its expense lines, and exposes seven of them to
 * ksoap2 through KvmSerializable so the claim can be read from and written to SOAP messages. The
 * serializer walks indices 0 to getPropertyCount() - 1, asking getPropertyInfo for each name and
 * type, then calling getProperty to write or setProperty to fill in a value. The three switches
 * must keep the same index-to-field mapping. The rejection reason and the saved flag have no
 * index, so they change only through their ordinary setters.
 */
package org.obverex;

import com.calnetra.SoapResponse;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ExpenseClaim extends SoapResponse implements KvmSerializable {

	private String expenseNo;
	private String reference;
	private String expenseDate;
	private String currencyCode;
	private boolean rejected;
	private String rejectionReason;
	private String resource;
	private ExpenseLineData expenseLinesData[];
	/**
	 * Not part of the SOAP property set; only setSaved changes it.
	 */
	private boolean saved;

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public String getExpenseNo() {
		return expenseNo;
	}

	public void setExpenseNo(String expenseNo) {
		this.expenseNo = expenseNo;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String value) {
		reference = value;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String value) {
		resource = value;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String value) {
		expenseDate = value;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String value) {
		currencyCode = value;
	}

	public boolean isRejected() {
		return rejected;
	}

	public void setRejected(boolean value) {
		rejected = value;
	}

	public String getRejectionReason() {
		return rejectionReason;
	}

	public void setRejectionReason(String value) {
		rejectionReason = value;
	}

	public ExpenseLineData[] getExpenseLinesData() {
		// A null array is replaced by an empty one and kept, so callers can loop without a null
		// check and later calls return that same instance.
		if (expenseLinesData == null) {
			expenseLinesData = new ExpenseLineData[0];
		}
		return expenseLinesData;
	}

	public void setExpenseLinesData(ExpenseLineData[] value) {
		expenseLinesData = value;
	}

	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return expenseNo;
		case 1:
			return reference;
		case 2:
			return resource;
		case 3:
			return expenseDate;
		case 4:
			return currencyCode;
		case 5:
			return new Boolean(rejected);
		case 6:

			// With no lines an empty Vector is returned instead of null, so the list property is
			// still written as an empty list.
			if (expenseLinesData == null)
				return new Vector();
			Vector vector = new Vector(expenseLinesData.length);
			for (int i = 0; i < expenseLinesData.length; i++) {
				vector.addElement(expenseLinesData[i]);

			}
			return vector;
		}
		return null;
	}

	public int getPropertyCount() {

		// Must equal the number of indices handled in getProperty, getPropertyInfo and
		// setProperty, which is 0 to 6.
		return 7;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ExpenseNo";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Reference";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Resource";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ExpenseDate";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CurrencyCode";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Rejected";
			break;
		case 6:
			// elementType describes each entry of the list, so a reader builds an ExpenseLineData
			// for every child element of ExpenseLinesData.
			info.elementType = new PropertyInfo();
			info.elementType.type = ExpenseLineData.class;
			info.elementType.name = "ExpenseLineData";
			info.type = ExpenseLineData.class;
			info.name = "ExpenseLinesData";

			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			expenseNo = (String) value;
			break;
		case 1:
			reference = (String) value;
			break;
		case 2:
			resource = (String) value;
			break;
		case 3:
			expenseDate = (String) value;
			break;
		case 4:
			currencyCode = (String) value;
			break;
		case 5:
			// Only a Boolean TRUE sets the flag; null, Boolean FALSE or any other object, such as
			// the string "true", leaves it false.
			rejected = Boolean.TRUE.equals(value);
			break;
		case 6:
			// A Vector of 3 lines becomes a new array of length 3 filled by copyInto. Any other
			// value is cast to an array, so null clears the lines and an unrelated type throws
			// ClassCastException.
			if (value instanceof Vector) {
				Vector lines = (Vector) value;
				expenseLinesData = new ExpenseLineData[lines.size()];
				lines.copyInto(expenseLinesData);
			} else {
				expenseLinesData = (ExpenseLineData[]) value;
			}
			break;
		default:
			break;
		}
	}

}
