/*
 * Holds one expense line as a mutable record that kSOAP2 can send as a SOAP object through the
 * KvmSerializable interface. getPropertyCount, getProperty and getPropertyInfo work as a set: the
 * serializer asks for the count, then for each index 0 to 34 it reads the name and type from
 * getPropertyInfo and the value from getProperty. All three must keep the same index order, or
 * values go out under the wrong element names. Most numbers are sent as strings, and some fields
 * (palette and saved flags, user text and date fields, justification, notes, classification
 * description) are kept locally only. cloneForEditing builds a separate copy, including new
 * detail-field objects.
 */
package org.obverex;

import com.calnetra.SoapResponse;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ExpenseLineData extends SoapResponse implements KvmSerializable {

	/**
	 * Sent as property index 0, boxed as an Integer.
	 */
	private int primary;
	private boolean isPalette = false;
	private boolean saved;
	private String expenseDate;
	private String projectCode;
	private String type;
	/**
	 * These five amounts start at negative infinity rather than 0.0, so an amount never set is
	 * sent by getProperty as the string "-Infinity". The _C amounts and the other numbers start at
	 * the Java default of 0.0.
	 */
	private double qty = Double.NEGATIVE_INFINITY;
	private double rate = Double.NEGATIVE_INFINITY;
	private double nett = Double.NEGATIVE_INFINITY;
	private double vat = Double.NEGATIVE_INFINITY;
	private double gross = Double.NEGATIVE_INFINITY;
	private double rate_C;
	private double nett_C;
	private double vat_C;
	private double gross_C;
	private String description;
	private String resource;
	private String analysisCode;
	private String vatCode;
	private String costCentreCode;
	private String currencySymbol;
	private double exchangeRate;
	private String userChar1;
	private String userChar2;
	private String userChar3;
	private double userNum1;
	private double userNum2;
	private double userNum3;
	private String userDate1;
	private String userDate2;
	private String userDate3;
	private int userFlag1;
	private int userFlag2;
	private int userFlag3;
	private String justification;
	private String notes;
	private int receiptAttached;
	private int locationPrimary;
	private boolean deleteMarker;
	private int ACEClassificationPrimary;
	private String ACEClassificationDesc;
	/**
	 * May stay null; the getter then substitutes the expense date.
	 */
	private String ACEConsumptionDate;
	private double ACEQuantity;
	private double ACEMeasure;
	private String ACEMeasureDesc;
	/**
	 * May be null. getProperty sends null as an empty list, and cloneForEditing leaves a null
	 * array null in the copy.
	 */
	private EditableRecordField[] detailFields;

	public boolean isPalette() {
		return isPalette;
	}

	public void setPalette(boolean isPalette) {
		this.isPalette = isPalette;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getNett() {
		return nett;
	}

	public void setNett(double nett) {
		this.nett = nett;
	}

	public double getVat() {
		return vat;
	}

	public void setVat(double vat) {
		this.vat = vat;
	}

	public double getGross() {
		return gross;
	}

	public void setGross(double gross) {
		this.gross = gross;
	}

	public double getRate_C() {
		return rate_C;
	}

	public void setRate_C(double rateC) {
		rate_C = rateC;
	}

	public double getNett_C() {
		return nett_C;
	}

	public void setNett_C(double nettC) {
		nett_C = nettC;
	}

	public double getVat_C() {
		return vat_C;
	}

	public void setVat_C(double vatC) {
		vat_C = vatC;
	}

	public double getGross_C() {
		return gross_C;
	}

	public void setGross_C(double grossC) {
		gross_C = grossC;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getAnalysisCode() {
		return analysisCode;
	}

	public void setAnalysisCode(String analysisCode) {
		this.analysisCode = analysisCode;
	}

	public String getVatCode() {
		return vatCode;
	}

	public void setVatCode(String vatCode) {
		this.vatCode = vatCode;
	}

	public String getCostCentreCode() {
		return costCentreCode;
	}

	public void setCostCentreCode(String costCentreCode) {
		this.costCentreCode = costCentreCode;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getUserChar1() {
		return userChar1;
	}

	public void setUserChar1(String userChar1) {
		this.userChar1 = userChar1;
	}

	public String getUserChar2() {
		return userChar2;
	}

	public void setUserChar2(String userChar2) {
		this.userChar2 = userChar2;
	}

	public String getUserChar3() {
		return userChar3;
	}

	public void setUserChar3(String userChar3) {
		this.userChar3 = userChar3;
	}

	public double getUserNum1() {
		return userNum1;
	}

	public void setUserNum1(double userNum1) {
		this.userNum1 = userNum1;
	}

	public double getUserNum2() {
		return userNum2;
	}

	public void setUserNum2(double userNum2) {
		this.userNum2 = userNum2;
	}

	public double getUserNum3() {
		return userNum3;
	}

	public void setUserNum3(double userNum3) {
		this.userNum3 = userNum3;
	}

	public String getUserDate1() {
		return userDate1;
	}

	public void setUserDate1(String userDate1) {
		this.userDate1 = userDate1;
	}

	public String getUserDate2() {
		return userDate2;
	}

	public void setUserDate2(String userDate2) {
		this.userDate2 = userDate2;
	}

	public String getUserDate3() {
		return userDate3;
	}

	public void setUserDate3(String userDate3) {
		this.userDate3 = userDate3;
	}

	public int getUserFlag1() {
		return userFlag1;
	}

	public void setUserFlag1(int userFlag1) {
		this.userFlag1 = userFlag1;
	}

	public int getUserFlag2() {
		return userFlag2;
	}

	public void setUserFlag2(int userFlag2) {
		this.userFlag2 = userFlag2;
	}

	public int getUserFlag3() {
		return userFlag3;
	}

	public void setUserFlag3(int userFlag3) {
		this.userFlag3 = userFlag3;
	}

	public String getJustification() {
		return justification;
	}

	public void setJustification(String justification) {
		this.justification = justification;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public int getReceiptAttached() {
		return receiptAttached;
	}

	public void setReceiptAttached(int receiptAttached) {
		this.receiptAttached = receiptAttached;
	}

	public int getLocationPrimary() {
		return locationPrimary;
	}

	public void setLocationPrimary(int locationPrimary) {
		this.locationPrimary = locationPrimary;
	}

	public boolean isDeleteMarker() {
		return deleteMarker;
	}

	public void setDeleteMarker(boolean deleteMarker) {
		this.deleteMarker = deleteMarker;
	}

	public int getACEClassificationPrimary() {
		return ACEClassificationPrimary;
	}

	public void setACEClassificationPrimary(int aCEClassificationPrimary) {
		ACEClassificationPrimary = aCEClassificationPrimary;
	}

	public String getACEClassificationDesc() {
		return ACEClassificationDesc;
	}

	public void setACEClassificationDesc(String aCEClassificationDesc) {
		ACEClassificationDesc = aCEClassificationDesc;
	}

	/**
	 * Falls back to the expense date while no consumption date is set, so index 29 is never null
	 * unless the expense date is also null. Example: expense date "X" and no consumption date
	 * gives "X".
	 */
	public String getACEConsumptionDate() {
		return (ACEConsumptionDate == null ? getExpenseDate() : ACEConsumptionDate);
	}

	public void setACEConsumptionDate(String aCEConsumptionDate) {
		ACEConsumptionDate = aCEConsumptionDate;
	}

	public double getACEQuantity() {
		return ACEQuantity;
	}

	public void setACEQuantity(double aCEQuantity) {
		ACEQuantity = aCEQuantity;
	}

	public double getACEMeasure() {
		return ACEMeasure;
	}

	public void setACEMeasure(double aCEMeasure) {
		ACEMeasure = aCEMeasure;
	}

	public String getACEMeasureDesc() {
		return ACEMeasureDesc;
	}

	public void setACEMeasureDesc(String aCEMeasureDesc) {
		ACEMeasureDesc = aCEMeasureDesc;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements change this line.
	 */
	public EditableRecordField[] getDetailFields() {
		return detailFields;
	}

	/**
	 * Stores the given array reference without copying it.
	 */
	public void setDetailFields(EditableRecordField[] detailFields) {
		this.detailFields = detailFields;
	}

	/**
	 * Maps a serializer index to the value sent for it. The index order must match
	 * getPropertyInfo, and any index outside 0 to 34 falls through to null.
	 */
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			// Integer-typed properties are boxed so they fit the Object return type.
			return new Integer(primary);
		case 1:
			return getExpenseDate();
		case 2:
			return getProjectCode();
		case 3:
			return getType();
		case 4:
			// Doubles become text here. For example, qty 3 gives "3.0", and an unset qty gives
			// "-Infinity". getPropertyInfo declares these indexes as STRING_CLASS to match.
			return String.valueOf(qty);
		case 5:
			return String.valueOf(rate);
		case 6:
			return String.valueOf(nett);
		case 7:
			return String.valueOf(vat);
		case 8:
			return String.valueOf(gross);
		case 9:
			return String.valueOf(rate_C);
		case 10:
			return String.valueOf(nett_C);
		case 11:
			return String.valueOf(vat_C);
		case 12:
			return String.valueOf(gross_C);
		case 13:
			return getDescription();
		case 14:
			return getResource();
		case 15:
			return getVatCode();
		case 16:
			return getCostCentreCode();
		case 17:
			return getCurrencySymbol();
		case 18:
			return String.valueOf(exchangeRate);
		case 19:
			return String.valueOf(userNum1);
		case 20:
			return String.valueOf(userNum2);
		case 21:
			return String.valueOf(userNum3);
		case 22:
			return new Integer(userFlag1);
		case 23:
			return new Integer(userFlag2);
		case 24:
			return new Integer(userFlag3);
		case 25:
			return new Integer(receiptAttached);
		case 26:
			return new Integer(locationPrimary);
		case 27:
			return new Boolean(deleteMarker);
		case 28:
			return new Integer(ACEClassificationPrimary);
		case 29:
			// Uses the getter rather than the field, so the expense-date fallback is what gets
			// sent.
			return getACEConsumptionDate();
		case 30:
			return String.valueOf(ACEQuantity);
		case 31:
			return String.valueOf(ACEMeasure);
		case 32:
			return ACEMeasureDesc;
		case 33:
			return analysisCode;
		case 34:
			// A null array is sent as an empty Vector rather than null, so the DetailFields
			// element is still written.
			if (detailFields == null) {
				return new Vector();
			} else {
				// Copies the array references into a Vector, the collection type kSOAP2 serializes
				// as a list. Element order follows the array.
				Vector fields = new Vector(detailFields.length);
				for (int i = 0; i < detailFields.length; i++) {
					fields.addElement(detailFields[i]);
				}
				return fields;
			}

		}
		// Reached only for indexes without a case above.
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo (0 to 34). Raising it
	 * without adding both cases would send null values with unset names.
	 */
	public int getPropertyCount() {
		return 35;
	}

	/**
	 * Fills the supplied PropertyInfo with the element name and type for one index. The properties
	 * table is not used. Names here become the element names on the wire.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			// Primary is declared INTEGER_CLASS to match the boxed Integer from getProperty.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Primary";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ExpenseDate";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ProjectCode";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Type";
			break;
		case 4:
			// Declared as strings because getProperty converts each of these doubles with
			// String.valueOf.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Qty";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Rate";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Nett";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Vat";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Gross";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Rate_C";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Nett_C";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Vat_C";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Gross_C";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Description";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Resource";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VatCode";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CostCentreCode";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CurrencySymbol";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ExchangeRate";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UserNum1";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UserNum2";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UserNum3";
			break;
		case 22:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "UserFlag1";
			break;
		case 23:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "UserFlag2";
			break;
		case 24:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "UserFlag3";
			break;
		case 25:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ReceiptAttached";
			break;
		case 26:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "LocationPrimary";
			break;
		case 27:
			// The only boolean property; it matches the Boolean returned for index 27.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "DeleteMarker";
			break;
		case 28:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ACEClassificationPrimary";
			break;
		case 29:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ACEConsumptionDate";
			break;
		case 30:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ACEQuantity";
			break;
		case 31:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ACEMeasure";
			break;
		case 32:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ACEMeasureDesc";
			break;
		case 33:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AnalysisCode";
			break;
		case 34:
			// For the list property, a separate PropertyInfo describes each element. Each detail
			// field is written as an EditableRecordField element inside DetailFields.
			PropertyInfo pi1 = new PropertyInfo();
			pi1.type = EditableRecordField.class;
			pi1.name = "EditableRecordField";
			// Setting elementType tells the serializer that the Vector from getProperty holds
			// EditableRecordField items.
			info.elementType = pi1;
			info.type = EditableRecordField.class;
			info.name = "DetailFields";
			break;

		}
	}

	public void setProperty(int index, Object value) {
	}

	/**
	 * Returns a copy of this line for editing, with its detail fields copied one by one.
	 */
	public ExpenseLineData cloneForEditing() {
		// Assigns every field of this class by hand. A field added later has to be added here too,
		// or edited copies will lose it.
		ExpenseLineData eld = new ExpenseLineData();
		eld.primary = primary;
		eld.isPalette = isPalette;
		eld.expenseDate = expenseDate;
		eld.projectCode = projectCode;
		eld.type = type;
		eld.qty = qty;
		eld.rate = rate;
		eld.nett = nett;
		eld.vat = vat;
		eld.gross = gross;
		eld.description = description;
		eld.analysisCode = analysisCode;
		eld.vatCode = vatCode;
		eld.costCentreCode = costCentreCode;
		eld.resource = resource;
		eld.currencySymbol = currencySymbol;
		eld.ACEClassificationDesc = ACEClassificationDesc;
		eld.ACEClassificationPrimary = ACEClassificationPrimary;
		// Copies the raw field rather than the getter result, so a null consumption date stays
		// null and still falls back to the copy's own expense date.
		eld.ACEConsumptionDate = ACEConsumptionDate;
		eld.ACEMeasure = ACEMeasure;
		eld.ACEMeasureDesc = ACEMeasureDesc;
		eld.ACEQuantity = ACEQuantity;
		eld.receiptAttached = receiptAttached;
		eld.locationPrimary = locationPrimary;
		eld.exchangeRate = exchangeRate;
		eld.saved = saved;
		eld.rate_C = rate_C;
		eld.nett_C = nett_C;
		eld.vat_C = vat_C;
		eld.gross_C = gross_C;
		eld.userChar1 = userChar1;
		eld.userChar2 = userChar2;
		eld.userChar3 = userChar3;
		eld.userNum1 = userNum1;
		eld.userNum2 = userNum2;
		eld.userNum3 = userNum3;
		eld.userDate1 = userDate1;
		eld.userDate2 = userDate2;
		eld.userDate3 = userDate3;
		eld.userFlag1 = userFlag1;
		eld.userFlag2 = userFlag2;
		eld.userFlag3 = userFlag3;
		eld.justification = justification;
		eld.notes = notes;
		eld.deleteMarker = deleteMarker;
		// A null array stays null in the copy, and an empty array becomes a new empty array.
		if (this.detailFields != null) {
			int noDetailFields = detailFields.length;
			eld.detailFields = new EditableRecordField[noDetailFields];
			if (noDetailFields > 0) {
				for (int i = 0; i < noDetailFields; i++) {
					// Each element gets a new EditableRecordField, so editing the copy's detail
					// fields does not change this line's fields. A null element in the source
					// array would throw a NullPointerException at the next call.
					eld.detailFields[i] = new EditableRecordField();
					eld.detailFields[i].setColumnName(this.detailFields[i].getColumnName());
					eld.detailFields[i].setCompulsory(this.detailFields[i].isCompulsory());
					eld.detailFields[i].setDatatype(this.detailFields[i].getDatatype());
					eld.detailFields[i].setEnabled(this.detailFields[i].isEnabled());
					eld.detailFields[i].setFieldName(this.detailFields[i].getFieldName());
					eld.detailFields[i].setFieldText(this.detailFields[i].getFieldText());
					eld.detailFields[i].setFixedEntry(this.detailFields[i].isFixedEntry());
					eld.detailFields[i].setPrimaryKey(this.detailFields[i].getPrimaryKey());
					// The value object is assigned as returned by getValue. Whether the copy
					// shares it with the source depends on what that getter returns.
					eld.detailFields[i].setValue(this.detailFields[i].getValue());
					eld.detailFields[i].setVisible(this.detailFields[i].isVisible());
				}
			}
		}
		// The copy shares string references and the value objects noted above with this line, but
		// no arrays or detail-field objects.
		return eld;
	}

}
