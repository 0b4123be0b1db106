/*
 * Fills an ExpenseTypeSettings object from a SOAP response element. getChildPropertyIndex maps
 * each element name, ignoring case, to a number from 0 to 42. setChildProperty uses that number to
 * pick the delegate setter and the conversion helper (int, string, boolean or double) applied to
 * the raw value. The delegate is created in the constructor and registered with the base
 * converter, so every value set here lands on that one instance. The detailFields element is
 * expanded into an array by running one EditableRecordFieldConverter per child element.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.EditableRecordField;
import org.obverex.ExpenseTypeSettings;
import org.ksoap2.serialization.SoapObject;

public class ExpenseTypeSettingsConverter extends SoapConverter {

	/**
	 * Target object that receives every decoded value; it is assigned only in the constructor, so
	 * one converter instance builds one ExpenseTypeSettings.
	 */
	private ExpenseTypeSettings delegate;
	
	/**
	 * Registers the delegate with the base class before any property is set; callers in these
	 * files create a fresh converter for each element, which matches the single delegate.
	 */
	public ExpenseTypeSettingsConverter(){
		delegate = new ExpenseTypeSettings();
		setDelegate(delegate);
	}
	
	/**
	 * Returns the index for a property name, compared case-insensitively, or -1 for any unlisted
	 * name; for example "MAX" yields 8 and "maximum" yields -1. The numbers must stay in step with
	 * the case labels in setChildProperty. propertyName must not be null, since equalsIgnoreCase
	 * is called on it.
	 */
	public int getChildPropertyIndex(String propertyName) {
		return 
			(propertyName.equalsIgnoreCase("result") ? 0 :
			(propertyName.equalsIgnoreCase("message") ? 1 :
			(propertyName.equalsIgnoreCase("code") ? 2 :
			(propertyName.equalsIgnoreCase("description") ? 3 :
			(propertyName.equalsIgnoreCase("entryType") ? 4 :			
			(propertyName.equalsIgnoreCase("allowNegatives") ? 5 :
			(propertyName.equalsIgnoreCase("defaultValue") ? 6 :
			(propertyName.equalsIgnoreCase("min") ? 7 :
			(propertyName.equalsIgnoreCase("max") ? 8 :
			(propertyName.equalsIgnoreCase("defaultCheckRateNotValue") ? 9 :
			(propertyName.equalsIgnoreCase("defaultProjectCode") ? 10:
			(propertyName.equalsIgnoreCase("defaultCostCentreCode") ? 11:
			(propertyName.equalsIgnoreCase("fixedCostCentre") ? 12 :
			(propertyName.equalsIgnoreCase("nonChargeable") ? 13 :
			(propertyName.equalsIgnoreCase("compulsoryCosting") ? 14 :
			(propertyName.equalsIgnoreCase("VATRecieptNotRequired") ? 15 :
			(propertyName.equalsIgnoreCase("VATReceiptEnabledForCurrency") ? 16 :
			(propertyName.equalsIgnoreCase("VATCodeVisible") ? 17 :
			(propertyName.equalsIgnoreCase("VATCodeEnabled") ? 18 :
			(propertyName.equalsIgnoreCase("VATValueVisible") ? 19 :
			(propertyName.equalsIgnoreCase("VATValueEnabled") ? 20 :
			(propertyName.equalsIgnoreCase("hideCosting") ? 21 :
			(propertyName.equalsIgnoreCase("defaultVatCode") ? 22 :
			(propertyName.equalsIgnoreCase("defaultVatRate") ? 23 : 
			(propertyName.equalsIgnoreCase("entryMessage") ? 24 :
			(propertyName.equalsIgnoreCase("useDefaultProject") ? 25 :
			(propertyName.equalsIgnoreCase("useDefaultCostCentre") ? 26 :
			(propertyName.equalsIgnoreCase("type") ? 27 :
			(propertyName.equalsIgnoreCase("ACEEntry") ? 28 :
			(propertyName.equalsIgnoreCase("ACEEmissionGroupPrimary") ? 29 :
			(propertyName.equalsIgnoreCase("ACEEmissionGroupDesc") ? 30 :
			(propertyName.equalsIgnoreCase("ACEEntryCompulsory") ? 31 :
			(propertyName.equalsIgnoreCase("ACEDefaultCO2Quantity") ? 32 :
			(propertyName.equalsIgnoreCase("ACEDefaultClassificationPrimary") ? 33 :
			(propertyName.equalsIgnoreCase("ACEDefaultClassificationDesc") ? 34 :
			(propertyName.equalsIgnoreCase("ACEClassificationIsEditable") ? 35:
			(propertyName.equalsIgnoreCase("ACEDefaultCarbonMeasurePrimary") ? 36 :
			(propertyName.equalsIgnoreCase("ACEDefaultCarbonMeasureFactor") ? 37 :
			(propertyName.equalsIgnoreCase("ACDDefaultCarbonMeasureDesc") ? 38 :
			(propertyName.equalsIgnoreCase("detailFields") ? 39 :
			(propertyName.equalsIgnoreCase("HideProject") ? 40 :
			(propertyName.equalsIgnoreCase("HideCostCentre") ? 41 :
			(propertyName.equalsIgnoreCase("FixedProject") ? 42 :
			 -1)))))))))))))))))))))))))))))))))))))))))));
	}

	/**
	 * Converts value with the helper that matches the target field's type and passes it to the
	 * delegate; an index with no case, including -1, falls through the switch and is ignored.
	 */
	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0:
			delegate.setResult(getIntProperty(value));
			break;
		case 1:
			delegate.setMessage(getStringProperty(value));
			break;
		case 2:
			delegate.setCode(getStringProperty(value));
			break;
		case 3:
			delegate.setDescription(getStringProperty(value));
			break;
		case 4:
			delegate.setEntryType(getIntProperty(value));
			break;
		case 5:
			delegate.setAllowNegatives(getBooleanProperty(value));
			break;
		// defaultValue, min and max are all read as doubles and stored as received, with no range
		// check between them.
		case 6:
			delegate.setDefaultValue(getDoubleProperty(value));
			break;
		case 7:
			delegate.setMin(getDoubleProperty(value));
			break;
		case 8:
			delegate.setMax(getDoubleProperty(value));
			break;
		case 9:
			delegate.setDefaultCheckRateNotValue(getBooleanProperty(value));
			break;
		case 10:
			// Project and cost-centre defaults arrive as string codes, while the related fixed,
			// use-default and hide flags come separately as booleans in cases 12, 25, 26, 40, 41
			// and 42.
			delegate.setDefaultProjectCode(getStringProperty(value));
			break;
		case 11:
			delegate.setDefaultCostCentreCode(getStringProperty(value));
			break;
		case 12:
			delegate.setFixedCostCentre(getBooleanProperty(value));
			break;
		case 13:
			delegate.setNonChargeable(getBooleanProperty(value));
			break;
		case 14:
			delegate.setCompulsoryCosting(getBooleanProperty(value));
			break;
		case 15: 
			delegate.setVATRecieptNotRequired(getBooleanProperty(value));
			break;
		case 16:
			delegate.setVATReceiptEnabledForCurrency(getBooleanProperty(value));
			break;
		case 17:
			delegate.setVATCodeVisible(getBooleanProperty(value));
			break;
		case 18:
			delegate.setVATCodeEnabled(getBooleanProperty(value));
			break;
		case 19:
			delegate.setVATValueVisible(getBooleanProperty(value));
			break;
		case 20:
			delegate.setVATValueEnabled(getBooleanProperty(value));
			break;
		case 21:
			delegate.setHideCosting(getBooleanProperty(value));
			break;
		case 22:
			delegate.setDefaultVatCode(getStringProperty(value));
			break;
		case 23:
			delegate.setDefaultVatRate(getDoubleProperty(value));
			break;
		case 24:
			delegate.setEntryMessage(getStringProperty(value));
			break;
		case 25:
			delegate.setUseDefaultProject(getBooleanProperty(value));
			break;
		case 26:
			delegate.setUseDefaultCostCentre(getBooleanProperty(value));
			break;
		case 27:
			delegate.setType(getIntProperty(value));
			break;
		case 28:
			delegate.setACEEntry(getBooleanProperty(value));
			break;
		case 29:
			// Each ACE primary value is read as an int and paired with a description string, as in
			// cases 29 and 30 or 33 and 34; the carbon measure factor in case 37 is a double.
			delegate.setACEEmissionGroupPrimary(getIntProperty(value));
			break;
		case 30:
			delegate.setACEEmissionGroupDesc(getStringProperty(value));
			break;
		case 31:
			delegate.setACEEntryCompulsory(getBooleanProperty(value));
			break;
		case 32:
			delegate.setACEDefaultCO2Quantity(getDoubleProperty(value));
			break;
		case 33:
			delegate.setACEDefaultClassificationPrimary(getIntProperty(value));
			break;
		case 34:
			delegate.setACEDefaultClassificationDesc(getStringProperty(value));
			break;
		case 35:
			delegate.setACEClassificationIsEditable(getBooleanProperty(value));
			break;
		case 36:
			delegate.setACEDefaultCarbonMeasurePrimary(getIntProperty(value));
			break;
		case 37:
			delegate.setACEDefaultCarbonMeasureFactor(getDoubleProperty(value));
			break;
		case 38:
			delegate.setACDDefaultCarbonMeasureDesc(getStringProperty(value));
			break;
		case 39:
			// Only a complex element is expanded; any other value, such as a primitive or null,
			// leaves the delegate's detail fields untouched.
			if (value instanceof SoapObject) {					
				SoapObject soapDetailFields = (SoapObject) value;
				// The array is sized to the number of child elements, so an empty detailFields
				// element yields a zero-length array rather than null.
				int count = soapDetailFields.getPropertyCount();

				EditableRecordField[] detailFields = new EditableRecordField[count];
				for (int i = 0; i < count; i++) {
					// Each child is cast to SoapObject, so every item must itself be a complex
					// element; a new EditableRecordFieldConverter is used per item because each
					// converter builds one object.
					SoapObject detailField = (SoapObject) soapDetailFields.getProperty(i);
					EditableRecordFieldConverter converter = new EditableRecordFieldConverter();
					detailFields[i] = (EditableRecordField)converter.convert(detailField);
				}
				// The finished array is set once after the loop, replacing any earlier value.
				delegate.setDetailFields(detailFields);
			}
			break;	
		case 40:
			delegate.setHideProject(getBooleanProperty(value));
			break;
		case 41:
			delegate.setHideCostCentre(getBooleanProperty(value));
			break;
		case 42:
			delegate.setFixedProject(getBooleanProperty(value));
			break;	
		}
	}
}
