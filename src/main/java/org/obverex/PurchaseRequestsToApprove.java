/*
 * Lists purchase requests waiting for approval, together with a count.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class PurchaseRequestsToApprove extends SoapResponse
{
	/**
	 * Set separately from the array and never taken from its length, so the count and the number
	 * of elements can differ. A null array can also sit beside a non-zero count.
	 */
	private int purchaseRequestsToApproveCount;
	private PurchaseRequestWS[] purchaseRequestsToApprove;

	public int getPurchaseRequestsToApproveCount() {
		return purchaseRequestsToApproveCount;
	}

	public void setPurchaseRequestsToApproveCount(int purchaseRequestsToApproveCount) {
		this.purchaseRequestsToApproveCount = purchaseRequestsToApproveCount;
	}

	public PurchaseRequestWS[] getPurchaseRequestsToApprove() {
		return purchaseRequestsToApprove;
	}

	public void setPurchaseRequestsToApprove(PurchaseRequestWS[] purchaseRequestsToApprove) {
		this.purchaseRequestsToApprove = purchaseRequestsToApprove;
	}
	 
}
