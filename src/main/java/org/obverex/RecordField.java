package org.obverex;

import com.calnetra.SoapResponse;

/**
 * A detail field of a received line: its name, caption, visibility, value and data type.
 * EditableRecordField extends it with the flags and keys needed to send it back.
 */
public class RecordField extends SoapResponse {

	// Protected so that EditableRecordField can serialize them directly.
	protected String fieldName;

	protected String fieldText;

	protected boolean isVisible;

	protected String value;

	protected String datatype;

	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldText() {
		return this.fieldText;
	}

	public void setFieldText(String fieldText) {
		this.fieldText = fieldText;
	}

	public boolean isVisible() {
		return this.isVisible;
	}

	public void setVisible(boolean visible) {
		this.isVisible = visible;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDatatype() {
		return this.datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
