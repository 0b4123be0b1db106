/*
 * Carries an array of document info entries, stored and returned by reference without copying.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class DocumentListResponse extends SoapResponse {

	public void setDocumentList(FPDocumentInfo[] documentList) {
		this.documentList = documentList;
	}

	public FPDocumentInfo[] getDocumentList() {
		return this.documentList;
	}

	private FPDocumentInfo[] documentList;

}
