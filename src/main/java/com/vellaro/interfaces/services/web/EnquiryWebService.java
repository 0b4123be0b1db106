/*
 * Wraps two SOAP operations of one enquiry endpoint: a view query with requested columns and a
 * filter, and a customer list that takes no parameters. Both send through the inherited connector.
 * On a non-null reply, each converts it, stores the payload as data and derives the result code
 * from the reply's error-code text.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.workspaces.CustomerListResponseConverter;
import com.vellaro.interfaces.services.converters.workspaces.QueryViewDataResponseConverter;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.CustomerListResponse;
import org.obverex.EnquiryListQualifierColumn;
import org.obverex.QueryViewDataResponse;
import org.ksoap2.serialization.SoapObject;

public class EnquiryWebService extends BaseWebService {

	public final static String ACTION_WORKSPACE = "/WebServices/EnquiryService.asmx";
	public final static String METHOD_QUERY_VIEW = "QueryView";
	public final static String METHOD_GET_CUSTOMER = "GetCustomerList";
	
	public EnquiryWebService(AMConnector connector) {
		super(connector);
	}
	
	public WebResponse queryView(Vector columns, EnquiryListQualifierColumn filterInfo){
		WebResponse response = new WebResponse(); 
		Hashtable params = new Hashtable(); 
		params.put("APIKey", "YOUR_API_KEY");
		// Both values must be non-null, because Hashtable.put throws NullPointerException on null.
		params.put("Columns", columns);
		params.put("FilterInfo", filterInfo);		
		SoapObject result = connector.executeRequest(this, 	METHOD_QUERY_VIEW,	ACTION_WORKSPACE, params);
		if(result!=null){
			QueryViewDataResponseConverter converter = new QueryViewDataResponseConverter();
			QueryViewDataResponse objres = (QueryViewDataResponse)converter.convert(result);
			// The data is set before the code is parsed, so a reply whose code fails to parse
			// still keeps its data.
			response.setData(objres.getData());
			try {
				// For example "0" gives result 0 and "-1" gives -1, while null or "ERR" throws
				// NumberFormatException and falls back to RESULT_FAILURE.
				response.setResult(Integer.parseInt(objres.getErrorCode()));
			} catch (NumberFormatException e) {
				response.setResult(WebResponse.RESULT_FAILURE);
			}
			setErrorIntoWebResponse(objres, response);        
		}
		return response;
	}
	
	public WebResponse getCustomerList(){
		WebResponse response = new WebResponse(); 
		// An empty table, so the operation is sent with no arguments.
		Hashtable params = new Hashtable(); 
		SoapObject result = connector.executeRequest(this, 	METHOD_GET_CUSTOMER,	ACTION_WORKSPACE, params);
		if(result!=null){
			CustomerListResponseConverter converter = new CustomerListResponseConverter();
			CustomerListResponse objres = (CustomerListResponse)converter.convert(result);
			response.setData(objres.getCustomers());
			try {
				// Parsed the same way as in queryView, with the same fallback to RESULT_FAILURE.
				response.setResult(Integer.parseInt(objres.getErrorCode()));
			} catch (NumberFormatException e) {
				response.setResult(WebResponse.RESULT_FAILURE);
			}
			setErrorIntoWebResponse(objres, response);        
		}
		return response;
	}
}
