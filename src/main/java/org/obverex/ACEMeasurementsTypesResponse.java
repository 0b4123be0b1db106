/*
 * The reply data object for the ACE measurement types, filled through its setters. Besides the
 * list, it carries its own result code and message, kept apart from the error code and message
 * inherited from SoapResponse.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the ACE measurement types.
 */
public class ACEMeasurementsTypesResponse extends SoapResponse {

	private ACEMeasurementType[] measurementTypes;

	/**
	 * 0 until setResult is called; measurementTypes stays null until it is set.
	 */
	private int result;

	private String message;

	public ACEMeasurementType[] getMeasurementTypes() {
		return measurementTypes;
	}

	public void setMeasurementTypes(ACEMeasurementType[] measurementTypes) {
		this.measurementTypes = measurementTypes;
	}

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
}
