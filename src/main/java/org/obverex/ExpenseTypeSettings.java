/*
 * Holds the settings for one expense type as a bean carried in a SOAP response. It covers the code
 * and description, entry limits and defaults, VAT and costing switches, carbon defaults, extra
 * detail fields, and a result code with message. Each member is a private field with a getter and
 * setter that store and return the value unchanged. No field is derived from another and no call
 * order is needed. A field left unset keeps its Java default: false for booleans, 0 or 0.0 for
 * numbers, null for Strings and the array.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class ExpenseTypeSettings extends SoapResponse
{
    /**
     * Four entry-mode codes, 0 to 3. Neither setType nor setEntryType checks its argument against
     * them, so those fields keep whatever int the caller passes.
     */
    public static final int FREE = 0;
    public static final int FIXED = 1;
    public static final int QTY_FREE = 2;
    public static final int QTY_FIXED = 3;
	
	private String code, description;
	private int type, entryType;
	/**
	 * Nine independent VAT and costing flags. Setting one never changes another, so, for example,
	 * VATCodeEnabled can be true while VATCodeVisible is false.
	 */
	private boolean nonChargeable, allowNegatives, compulsoryCosting, VATRecieptNotRequired, VATReceiptEnabledForCurrency, VATCodeVisible, VATCodeEnabled, VATValueVisible, VATValueEnabled;
	/**
	 * Bounds and default for an entered amount. The setters never compare them, so a min above
	 * max, or a defaultValue outside the range, is kept exactly as given.
	 */
	private double min, max, defaultValue;
	private double defaultVatRate;
	private String defaultVatCode, entryMessage;
	/**
	 * Carbon settings come as pairs: an int primary value with a String description for the
	 * emission group, the default classification and the default carbon measure. Each half of a
	 * pair has its own setter, and nothing checks the two against each other.
	 */
	private boolean ACEEntry;
	private int ACEEmissionGroupPrimary;
	private String ACEEmissionGroupDesc;
	private boolean ACEEntryCompulsory;
	private double ACEDefaultCO2Quantity;
	private int ACEDefaultClassificationPrimary;
	private String ACEDefaultClassificationDesc;
	private boolean ACEClassificationIsEditable;
	private int ACEDefaultCarbonMeasurePrimary;
	private double ACEDefaultCarbonMeasureFactor;
	private String ACDDefaultCarbonMeasureDesc;
	/**
	 * Visibility and locking flags for project and cost centre, all false until set. HideProject
	 * and FixedProject are independent, so both may be true at once.
	 */
	private boolean HideCostCentre,HideProject,FixedProject;
	/**
	 * useDefaultProject and useDefaultCostCentre are kept apart from defaultProjectCode and
	 * defaultCostCentreCode. A true flag with a null code is accepted.
	 */
	private boolean hideCosting,useDefaultProject, useDefaultCostCentre,fixedCostCentre;
	private boolean defaultCheckRateNotValue;
	/**
	 * Extra editable fields for the expense detail, null until set.
	 */
	private EditableRecordField[] detailFields;
	/**
	 * Outcome code and text for the request that produced these settings. No meaning for
	 * particular result values is defined here.
	 */
	private int result;
	private String message, defaultProjectCode, defaultCostCentreCode;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getEntryType() {
		return entryType;
	}

	public void setEntryType(int entryType) {
		this.entryType = entryType;
	}

	public boolean isAllowNegatives() {
		return allowNegatives;
	}

	public void setAllowNegatives(boolean allowNegatives) {
		this.allowNegatives = allowNegatives;
	}

	/**
	 * Returned exactly as stored. It is not clamped to the min and max fields.
	 */
	public double getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public boolean isDefaultCheckRateNotValue() {
		return defaultCheckRateNotValue;
	}

	public void setDefaultCheckRateNotValue(boolean defaultCheckRateNotValue) {
		this.defaultCheckRateNotValue = defaultCheckRateNotValue;
	}

	public String getDefaultProjectCode() {
		return defaultProjectCode;
	}

	public void setDefaultProjectCode(String defaultProjectCode) {
		this.defaultProjectCode = defaultProjectCode;
	}

	public String getDefaultCostCentreCode() {
		return defaultCostCentreCode;
	}

	public void setDefaultCostCentreCode(String defaultCostCentreCode) {
		this.defaultCostCentreCode = defaultCostCentreCode;
	}

	public boolean isFixedCostCentre() {
		return fixedCostCentre;
	}

	public void setFixedCostCentre(boolean fixedCostCentre) {
		this.fixedCostCentre = fixedCostCentre;
	}

	public boolean isNonChargeable() {
		return nonChargeable;
	}

	public void setNonChargeable(boolean nonChargeable) {
		this.nonChargeable = nonChargeable;
	}

	public boolean isCompulsoryCosting() {
		return compulsoryCosting;
	}

	public void setCompulsoryCosting(boolean compulsoryCosting) {
		this.compulsoryCosting = compulsoryCosting;
	}

	public boolean isVATRecieptNotRequired() {
		return VATRecieptNotRequired;
	}

	/**
	 * The parameter starts with a lower-case letter, so the bare assignment reaches the
	 * capitalised field without needing this. The same pattern is used by every setter for a field
	 * whose name starts with a capital.
	 */
	public void setVATRecieptNotRequired(boolean vATRecieptNotRequired) {
		VATRecieptNotRequired = vATRecieptNotRequired;
	}

	public boolean isVATReceiptEnabledForCurrency() {
		return VATReceiptEnabledForCurrency;
	}

	public void setVATReceiptEnabledForCurrency(boolean vATReceiptEnabledForCurrency) {
		VATReceiptEnabledForCurrency = vATReceiptEnabledForCurrency;
	}

	public boolean isVATCodeVisible() {
		return VATCodeVisible;
	}

	public void setVATCodeVisible(boolean vATCodeVisible) {
		VATCodeVisible = vATCodeVisible;
	}

	public boolean isVATCodeEnabled() {
		return VATCodeEnabled;
	}

	public void setVATCodeEnabled(boolean vATCodeEnabled) {
		VATCodeEnabled = vATCodeEnabled;
	}

	public boolean isVATValueVisible() {
		return VATValueVisible;
	}

	public void setVATValueVisible(boolean vATValueVisible) {
		VATValueVisible = vATValueVisible;
	}

	public boolean isVATValueEnabled() {
		return VATValueEnabled;
	}

	public void setVATValueEnabled(boolean vATValueEnabled) {
		VATValueEnabled = vATValueEnabled;
	}

	public boolean isHideCosting() {
		return hideCosting;
	}

	public void setHideCosting(boolean hideCosting) {
		this.hideCosting = hideCosting;
	}

	public String getDefaultVatCode() {
		return defaultVatCode;
	}

	public void setDefaultVatCode(String defaultVatCode) {
		this.defaultVatCode = defaultVatCode;
	}

	/**
	 * Stored as given with no range check. The rate and defaultVatCode are set independently.
	 */
	public double getDefaultVatRate() {
		return defaultVatRate;
	}

	public void setDefaultVatRate(double defaultVatRate) {
		this.defaultVatRate = defaultVatRate;
	}

	public String getEntryMessage() {
		return entryMessage;
	}

	public void setEntryMessage(String entryMessage) {
		this.entryMessage = entryMessage;
	}

	public boolean isUseDefaultProject() {
		return useDefaultProject;
	}

	public void setUseDefaultProject(boolean useDefaultProject) {
		this.useDefaultProject = useDefaultProject;
	}

	public boolean isUseDefaultCostCentre() {
		return useDefaultCostCentre;
	}

	public void setUseDefaultCostCentre(boolean useDefaultCostCentre) {
		this.useDefaultCostCentre = useDefaultCostCentre;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isACEEntry() {
		return ACEEntry;
	}

	/**
	 * Turning ACEEntry off leaves the other ACE values as they were. They are not cleared.
	 */
	public void setACEEntry(boolean aCEEntry) {
		ACEEntry = aCEEntry;
	}

	public int getACEEmissionGroupPrimary() {
		return ACEEmissionGroupPrimary;
	}

	public void setACEEmissionGroupPrimary(int aCEEmissionGroupPrimary) {
		ACEEmissionGroupPrimary = aCEEmissionGroupPrimary;
	}

	public String getACEEmissionGroupDesc() {
		return ACEEmissionGroupDesc;
	}

	public void setACEEmissionGroupDesc(String aCEEmissionGroupDesc) {
		ACEEmissionGroupDesc = aCEEmissionGroupDesc;
	}

	public boolean isACEEntryCompulsory() {
		return ACEEntryCompulsory;
	}

	public void setACEEntryCompulsory(boolean aCEEntryCompulsory) {
		ACEEntryCompulsory = aCEEntryCompulsory;
	}

	public double getACEDefaultCO2Quantity() {
		return ACEDefaultCO2Quantity;
	}

	public void setACEDefaultCO2Quantity(double aCEDefaultCO2Quantity) {
		ACEDefaultCO2Quantity = aCEDefaultCO2Quantity;
	}

	public int getACEDefaultClassificationPrimary() {
		return ACEDefaultClassificationPrimary;
	}

	public void setACEDefaultClassificationPrimary(int aCEDefaultClassificationPrimary) {
		ACEDefaultClassificationPrimary = aCEDefaultClassificationPrimary;
	}

	public String getACEDefaultClassificationDesc() {
		return ACEDefaultClassificationDesc;
	}

	public void setACEDefaultClassificationDesc(String aCEDefaultClassificationDesc) {
		ACEDefaultClassificationDesc = aCEDefaultClassificationDesc;
	}

	public boolean isACEClassificationIsEditable() {
		return ACEClassificationIsEditable;
	}

	public void setACEClassificationIsEditable(boolean aCEClassificationIsEditable) {
		ACEClassificationIsEditable = aCEClassificationIsEditable;
	}

	public int getACEDefaultCarbonMeasurePrimary() {
		return ACEDefaultCarbonMeasurePrimary;
	}

	public void setACEDefaultCarbonMeasurePrimary(int aCEDefaultCarbonMeasurePrimary) {
		ACEDefaultCarbonMeasurePrimary = aCEDefaultCarbonMeasurePrimary;
	}

	public double getACEDefaultCarbonMeasureFactor() {
		return ACEDefaultCarbonMeasureFactor;
	}

	public void setACEDefaultCarbonMeasureFactor(double aCEDefaultCarbonMeasureFactor) {
		ACEDefaultCarbonMeasureFactor = aCEDefaultCarbonMeasureFactor;
	}

	public String getACDDefaultCarbonMeasureDesc() {
		return ACDDefaultCarbonMeasureDesc;
	}

	public void setACDDefaultCarbonMeasureDesc(String aCDDefaultCarbonMeasureDesc) {
		ACDDefaultCarbonMeasureDesc = aCDDefaultCarbonMeasureDesc;
	}

	/**
	 * Returns the stored array itself, not a copy. A caller that changes an element changes these
	 * settings.
	 */
	public EditableRecordField[] getDetailFields() {
		return detailFields;
	}

	/**
	 * Keeps the caller's array reference. Later edits to that array show through getDetailFields,
	 * and passing null clears the field.
	 */
	public void setDetailFields(EditableRecordField[] detailFields) {
		this.detailFields = detailFields;
	}

	public boolean isHideCostCentre() {
		return HideCostCentre;
	}

	public void setHideCostCentre(boolean hideCostCentre) {
		HideCostCentre = hideCostCentre;
	}

	public boolean isHideProject() {
		return HideProject;
	}

	public void setHideProject(boolean hideProject) {
		HideProject = hideProject;
	}

	/**
	 * Reads only FixedProject. The project code in defaultProjectCode is not consulted.
	 */
	public boolean isFixedProject() {
		return FixedProject;
	}

	public void setFixedProject(boolean fixedProject) {
		FixedProject = fixedProject;
	}
	
}
