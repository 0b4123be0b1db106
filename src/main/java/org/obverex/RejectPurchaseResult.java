package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Has no fields of its own. The outcome is carried only by what it inherits from SoapResponse.
 */
public class RejectPurchaseResult extends SoapResponse
{
	// just the standard response
}
