/*
 * Holds a document's raw bytes; the setter stores the caller's array itself, not a copy.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class DocumentResponse extends SoapResponse {

	public byte[] getFPDocumentBinary() {
		return this.FPDocumentBinary;
	}

	public void setFPDocumentBinary(byte[] dBinary) {
		this.FPDocumentBinary = dBinary;
	}

	private byte[] FPDocumentBinary;

}
