/*
 * Carries a result code, a message and an array of CostCentre objects. The accessors store and
 * return the same array reference, so the array is not copied. The array stays null, and the
 * result 0, until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the cost centres.
 */
public class CostCentreList extends SoapResponse {

	private int result;

	private String message;

	private CostCentre[] costCentres;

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

	public CostCentre[] getCostCentres() {
		return costCentres;
	}

	public void setCostCentres(CostCentre[] costCentres) {
		this.costCentres = costCentres;
	}
}
