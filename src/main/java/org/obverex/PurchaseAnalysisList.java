/*
 * Carries a result code, a message and an array of AnalysisCode entries, whose toString gives the
 * code and name a picker shows. The array is kept by reference and is null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the purchase analysis codes.
 */
public class PurchaseAnalysisList extends SoapResponse {

	private int result;

	private String message;

	private AnalysisCode[] analysisCodes;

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

	public AnalysisCode[] getAnalysisCodes() {
		return analysisCodes;
	}

	public void setAnalysisCodes(AnalysisCode[] analysisCodes) {
		this.analysisCodes = analysisCodes;
	}
}
