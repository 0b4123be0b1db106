/*
 * Wraps a single purchase request record in a SOAP response. The record is null until it is set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class PurchaseRequestRecordResponse extends SoapResponse
{
	private PurchaseRequestRecord purchaseRequestRec;

	public PurchaseRequestRecord getPurchaseRequestRec() {
		return purchaseRequestRec;
	}

	public void setPurchaseRequestRec(PurchaseRequestRecord purchaseRequestRec) {
		this.purchaseRequestRec = purchaseRequestRec;
	}
}
