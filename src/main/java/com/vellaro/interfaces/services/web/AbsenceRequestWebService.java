/*
 * Wraps the absence request service. Each method puts its arguments as strings into a parameter
 * table, sends it through the connector under its method name and converts the reply into a result
 * object. The response starts as success with the converted data. setErrorIntoWebResponse then
 * copies the error code and replaces the message when the reply has non-empty error text. A null
 * reply leaves the response in its default state.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.AbsenceApprovalResponseConverter;
import com.vellaro.interfaces.services.converters.AbsenceRecordResponseConverter;
import com.vellaro.interfaces.services.converters.AbsencesToApproveConverter;
import com.vellaro.interfaces.services.converters.RejectAbsenceResultConverter;

import java.util.Hashtable;

import org.obverex.AbsenceApprovalResponse;
import org.obverex.AbsenceRecordResponse;
import org.obverex.AbsencesToApprove;
import org.obverex.RejectAbsenceResult;
import org.ksoap2.serialization.SoapObject;

public class AbsenceRequestWebService extends BaseWebService {

	public static final String ACTION_ABSENCE_REQUEST = "/WebServices/AbsenceRequestService.asmx";
	
	public static final String METHOD_GET_ABS_APPR_LIST = "GetAbsencesToApproveList";
	
	public static final String METHOD_APPROVE_ABSENCE = "ApproveAbsence";
	
	public static final String METHOD_APPROVE_ABSENCE_WITH_APPROVER = "ApproveAbsenceWithApprover";
	
	public static final String METHOD_GET_ABS_RECORD = "GetAbsenceRecord";
	
	public static final String METHOD_REJECT_ABSENCE = "RejectAbsence";
	
	public AbsenceRequestWebService(AMConnector connector) {
		super(connector);
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse getAbsencesToApprove() {
		WebResponse response = new WebResponse();
		Hashtable params = new Hashtable();
		// No arguments are sent here; the connector adds the ticket and database entries itself.
		SoapObject soap = connector.executeRequest(this, METHOD_GET_ABS_APPR_LIST, ACTION_ABSENCE_REQUEST, params);
		if (soap != null) {
			AbsencesToApproveConverter converter = new AbsencesToApproveConverter();
			AbsencesToApprove result = (AbsencesToApprove) converter.convert(soap);
			// Only the list inside the converted object is returned as data, not the wrapper.
			response.setData(result.getAbsencesToApprove());
			response.setResult(WebResponse.RESULT_SUCCESS);
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse getAbsenceRecord(int primary) {
		WebResponse response = new WebResponse();
		Hashtable params = new Hashtable();
		// The number travels as its decimal string, so 42 is sent as "42". The key here is
		// AbsenceReference, unlike the AbsencePrimary used by the other methods.
		params.put("AbsenceReference", String.valueOf(primary));
		SoapObject soap = connector.executeRequest(this, METHOD_GET_ABS_RECORD, ACTION_ABSENCE_REQUEST, params);
		if (soap != null) {
			AbsenceRecordResponseConverter converter = new AbsenceRecordResponseConverter();
			AbsenceRecordResponse result = (AbsenceRecordResponse) converter.convert(soap);
			response.setData(result.getAbsenceRec());
			response.setResult(WebResponse.RESULT_SUCCESS);
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse rejectAbsence(int primary, String reason) {
		WebResponse response = new WebResponse();
		Hashtable params = new Hashtable();
		params.put("AbsencePrimary", String.valueOf(primary));
		// Hashtable rejects null values, so a null reason makes this put throw; callers must pass
		// a string, even an empty one.
		params.put("RejectReason", reason);
		SoapObject soap = connector.executeRequest(this, METHOD_REJECT_ABSENCE, ACTION_ABSENCE_REQUEST, params);
		if (soap != null) {
			RejectAbsenceResultConverter converter = new RejectAbsenceResultConverter();
			RejectAbsenceResult result = (RejectAbsenceResult) converter.convert(soap);
			// The whole converted result is returned as data so callers can read its fields.
			response.setData(result);
			response.setResult(WebResponse.RESULT_SUCCESS);
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse approveAbsence(int primary) {
		WebResponse response = new WebResponse();
		Hashtable params = new Hashtable();
		params.put("AbsencePrimary", String.valueOf(primary));

		SoapObject soap = connector.executeRequest(this, METHOD_APPROVE_ABSENCE, ACTION_ABSENCE_REQUEST, params);
		if (soap != null) {
			AbsenceApprovalResponseConverter converter = new AbsenceApprovalResponseConverter();
			AbsenceApprovalResponse result = (AbsenceApprovalResponse) converter.convert(soap);
			response.setData(result);
			response.setResult(WebResponse.RESULT_SUCCESS);
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	public WebResponse approveAbsenceWithApprover(int primary, String approverId) {
		WebResponse response = new WebResponse();
		Hashtable params = new Hashtable();
		params.put("AbsencePrimary", String.valueOf(primary));
		// ApproverUserID must be non-null for the same Hashtable reason. Apart from that extra
		// key, the call matches approveAbsence.
		params.put("ApproverUserID", approverId);
		
		SoapObject soap = connector.executeRequest(this, METHOD_APPROVE_ABSENCE_WITH_APPROVER, ACTION_ABSENCE_REQUEST, params);
		if (soap != null) {
			AbsenceApprovalResponseConverter converter = new AbsenceApprovalResponseConverter();
			AbsenceApprovalResponse result = (AbsenceApprovalResponse) converter.convert(soap);
			response.setData(result);
			response.setResult(WebResponse.RESULT_SUCCESS);
			setErrorIntoWebResponse(result, response);
		}
		return response;
	}
	
	@Override
	public String getTicketParamName(String method) {
		if (method.equals(METHOD_GET_ABS_RECORD))
			return AMConnector.PARAM_TICKET;
		return super.getTicketParamName(method);
	}

}
