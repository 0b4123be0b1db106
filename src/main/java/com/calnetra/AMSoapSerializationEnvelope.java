package com.calnetra;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The serialization envelope the app's connector builds its requests in.
 */
public class AMSoapSerializationEnvelope extends SoapSerializationEnvelope {

	public AMSoapSerializationEnvelope(int version) {
		super(version);
	}
}
