/*
 * Calls the accounts service for supplier details, VAT rates and purchase analysis codes through
 * the shared connector. Each method converts the reply and copies the result code and message from
 * the converted object into the response. For the purchase analysis list, the error fields are
 * then merged on top. The database parameter name is overridden for every method.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.PurchaseAnalysisListConverter;
import com.vellaro.interfaces.services.converters.SupplierDetailsConverter;
import com.vellaro.interfaces.services.converters.VATRatesResponseConverter;

import java.util.Hashtable;

import org.obverex.PurchaseAnalysisList;
import org.obverex.SupplierDetails;
import org.obverex.VATRatesResponse;
import org.ksoap2.serialization.SoapObject;

public class AccountsWebService extends BaseWebService {

	public static final String ACTION_ACCOUNTS = "/WebServices/AccountsService.asmx";
	
	/**
	 * The lower-case database key this service expects, sent in place of the connector's default.
	 */
	private static final String PARAM_DATABASE = "database";
	
	public static final String METHOD_GET_SUPPLDETAILS = "GetSupplierDetails";
	
	public static final String METHOD_GET_PURCHASE_ANALYSIS_LIST = "GetPurchaseAnalysisList";
	
	public static final String METHOD_GET_VAT_RATES = "GetVatRates";
	
	
	public AccountsWebService(AMConnector connector) {
		super(connector);
	}
	
	@Override
	public String getDatabaseParamName(String method) {
		// Returns the same name for every method, so each call here sends the database under it.
		return PARAM_DATABASE;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse getSupplierDetails() {
		Hashtable params = new Hashtable();
		WebResponse response = new WebResponse();
		SoapObject soap = connector.executeRequest(this, METHOD_GET_SUPPLDETAILS, ACTION_ACCOUNTS, params);
		if (soap != null) {
			SupplierDetailsConverter converter = new SupplierDetailsConverter();
			SupplierDetails result = (SupplierDetails) converter.convert(soap);
			// The result code comes from the converted reply rather than being set to success
			// here.
			response.setResult(result.getResult());
			response.setMessage(result.getMessage());
			response.setData(result);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse getVATCodes() {
		Hashtable params = new Hashtable();
		WebResponse response = new WebResponse();
		SoapObject soap = connector.executeRequest(this, METHOD_GET_VAT_RATES, ACTION_ACCOUNTS, params);
		if (soap != null) {
			VATRatesResponseConverter converter = new VATRatesResponseConverter();
			VATRatesResponse result = (VATRatesResponse) converter.convert(soap);
			response.setResult(result.getResult());
			response.setMessage(result.getMessage());
			response.setData(result.getVATRates());
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse getPurchaseAnalysisList(String currency) {
		Hashtable params = new Hashtable();
		// Hashtable rejects null values, so a null currency makes this put throw.
		params.put("Currency", currency);
		WebResponse response = new WebResponse();
		SoapObject soap = connector.executeRequest(this, METHOD_GET_PURCHASE_ANALYSIS_LIST, ACTION_ACCOUNTS, params);
		if (soap != null) {
			PurchaseAnalysisListConverter converter = new PurchaseAnalysisListConverter();
			PurchaseAnalysisList result = (PurchaseAnalysisList) converter.convert(soap);
			response.setResult(result.getResult());
			response.setMessage(result.getMessage());
			response.setData(result.getAnalysisCodes());
			// A non-empty error message from the reply overrides the message set above.
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
}
