/*
 * Extends the claim-with-documents screen contract and fills it from a single purchase request
 * record.
 */
package com.vellaro.interfaces.ui.screens.purchase;

import com.vellaro.interfaces.ui.screens.IClaimWithDocsScreen;

import org.obverex.PurchaseRequestRecord;

public interface IPurchaseClaimScreen extends IClaimWithDocsScreen
{
    void setData(PurchaseRequestRecord request_record);
}
