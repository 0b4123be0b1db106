/*
 * A purchase request extended with its detail lines. The array is null until setDetailLines is
 * called.
 */
package org.obverex;

public class PurchaseRequestRecord extends PurchaseRequestWS
{
	private PurchaseRequestLineWS[] detailLines;

	public PurchaseRequestLineWS[] getDetailLines() {
		return detailLines;
	}

	public void setDetailLines(PurchaseRequestLineWS[] detailLines) {
		this.detailLines = detailLines;
	}
}
