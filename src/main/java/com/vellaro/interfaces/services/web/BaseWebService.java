/*
 * Holds the connector, supplies ticket and database parameter names that subclasses may override
 * per method, and merges reply errors into responses.
 */
package com.vellaro.interfaces.services.web;

import com.calnetra.SoapResponse;

public class BaseWebService {
	
	protected AMConnector connector;
		
	public BaseWebService(AMConnector connector) {
		super();
		this.connector = connector;
	}
	
	public String getDatabaseParamName(String method) {
		return AMConnector.PARAM_DATABASE;
	}
	
	public String getTicketParamName(String method) {
		return "ticket";
	}
	
	protected void setErrorIntoWebResponse(SoapResponse result, WebResponse response) {
		if (result != null) {
			response.setErrorCode(result.getErrorCode());
			// For any non-null result the code is copied, but the message only when non-empty, so
			// blank error text keeps the existing message.
			if (result.getErrorMessage() != null && result.getErrorMessage().length() > 0) {
				response.setMessage(result.getErrorMessage());
			}
		}
	}

}
