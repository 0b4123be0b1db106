/*
 * Wraps the purchase-request SOAP endpoint: each public method builds a Hashtable of string
 * parameters, sends it through the shared connector to ACTION_PURCHASE_REQUEST, and turns the
 * returned SoapObject into a WebResponse. A non-null reply is run through the matching converter,
 * marked RESULT_SUCCESS whatever result code the server sent, given its payload, and then passed
 * to setErrorIntoWebResponse. A null reply leaves the response as the constructor made it,
 * RESULT_FAILURE with no data. Each call stands alone, so the class keeps no state beyond the
 * inherited connector.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.PurchaseRequestApprovalResponseConverter;
import com.vellaro.interfaces.services.converters.PurchaseRequestRecordResponseConverter;
import com.vellaro.interfaces.services.converters.PurchaseRequestsToApproveConverter;
import com.vellaro.interfaces.services.converters.RejectPurchaseResultConverter;

import java.util.Hashtable;

import org.obverex.PurchaseRequestApprovalResponse;
import org.obverex.PurchaseRequestRecordResponse;
import org.obverex.PurchaseRequestsToApprove;
import org.obverex.RejectPurchaseResult;
import org.ksoap2.serialization.SoapObject;

public class PurchaseRequestWebService extends BaseWebService {

    public final static String ACTION_PURCHASE_REQUEST = "/WebServices/PurchaseRequestService.asmx";

    public static final String METHOD_GET_PURCH_APPR_LIST = "GetPurchaseRequestsToApproveList";
    public static final String METHOD_GET_PURCH_RECORD = "GetPurchaseRequestRecord";
    public static final String METHOD_APPROVE_PURCHASE = "ApprovePurchaseRequest";
    public static final String METHOD_APPROVE_PURCHASE_WITH_APPROVER = "ApprovePurchaseRequestWithApprover";
    public static final String METHOD_REJECT_PURCHASE = "RejectPurchaseRequest";


    public PurchaseRequestWebService(AMConnector connector) {
        super(connector);
    }

    public WebResponse getPurchasesToApprove() {
        WebResponse wr = new WebResponse();

        // The list call takes no arguments, so an empty Hashtable is sent.
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_PURCH_APPR_LIST, ACTION_PURCHASE_REQUEST, new Hashtable());
        if (result != null) {
            // convert result
            PurchaseRequestsToApproveConverter converter = new PurchaseRequestsToApproveConverter();
            PurchaseRequestsToApprove res = (PurchaseRequestsToApprove) converter.convert(result);

            // Only the inner list goes into the response, not the wrapper object, so callers cast
            // getData() to that list's type.
            wr.setData(res.getPurchaseRequestsToApprove());
            wr.setResult(WebResponse.RESULT_SUCCESS);

            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * Sends the key as a decimal string under "PurchaseRequestPrimary"; for example
     * purchaseRequestPrimary 42 is sent as "42".
     */
    public WebResponse getPurchaseRecord(int purchaseRequestPrimary) {
        WebResponse wr = new WebResponse();

        Hashtable params = new Hashtable();
        params.put("PurchaseRequestPrimary", String.valueOf(purchaseRequestPrimary));
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_PURCH_RECORD, ACTION_PURCHASE_REQUEST, params);
        if (result != null) {
            // convert result
            PurchaseRequestRecordResponseConverter converter = new PurchaseRequestRecordResponseConverter();
            PurchaseRequestRecordResponse res = (PurchaseRequestRecordResponse) converter.convert(result);

            // Stores just the record from the response, so callers get the record object rather
            // than the envelope.
            wr.setData(res.getPurchaseRequestRec());
            wr.setResult(WebResponse.RESULT_SUCCESS);

            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * The approve call names its key "PRPrimary", unlike the record call, so the two parameter
     * names must not be unified.
     */
    public WebResponse approvePurchase(int purchasePrimary) {
        WebResponse wr = new WebResponse();

        Hashtable params = new Hashtable();
        params.put("PRPrimary", String.valueOf(purchasePrimary));

        SoapObject result = this.connector.executeRequest(this, METHOD_APPROVE_PURCHASE, ACTION_PURCHASE_REQUEST, params);
        if (result != null) {
            // convert result
            PurchaseRequestApprovalResponseConverter converter = new PurchaseRequestApprovalResponseConverter();
            PurchaseRequestApprovalResponse res = (PurchaseRequestApprovalResponse) converter.convert(result);

            // The whole approval response becomes the data, so callers read any approval details
            // from it directly.
            wr.setData(res);
            wr.setResult(WebResponse.RESULT_SUCCESS);

            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * Hashtable rejects null values, so a null UserID makes put throw NullPointerException before
     * any request is sent.
     */
    public WebResponse approvePurchaseWithApprover(int purchasePrimary, String UserID) {
        WebResponse wr = new WebResponse();

        Hashtable params = new Hashtable();
        params.put("PRPrimary", String.valueOf(purchasePrimary));
        params.put("ApproverUserID", UserID);

        SoapObject result = this.connector.executeRequest(this, METHOD_APPROVE_PURCHASE_WITH_APPROVER, ACTION_PURCHASE_REQUEST, params);
        if (result != null) {
            // convert result
            PurchaseRequestApprovalResponseConverter converter = new PurchaseRequestApprovalResponseConverter();
            PurchaseRequestApprovalResponse res = (PurchaseRequestApprovalResponse) converter.convert(result);

            wr.setData(res);
            wr.setResult(WebResponse.RESULT_SUCCESS);

            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * Reject sends the key as "PrimaryKey" with the reason; a null rejectReason throws
     * NullPointerException at put because Hashtable forbids null values.
     */
    public WebResponse rejectPurchase(int purchasePrimary, String rejectReason) {
        WebResponse wr = new WebResponse();

        Hashtable params = new Hashtable();
        params.put("PrimaryKey", String.valueOf(purchasePrimary));
        params.put("RejectReason", rejectReason);

        SoapObject result = this.connector.executeRequest(this, METHOD_REJECT_PURCHASE, ACTION_PURCHASE_REQUEST, params);
        if (result != null) {
            // convert result
            RejectPurchaseResultConverter converter = new RejectPurchaseResultConverter();
            RejectPurchaseResult res = (RejectPurchaseResult) converter.convert(result);

            wr.setData(res);
            wr.setResult(WebResponse.RESULT_SUCCESS);

            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }

    @Override
    public String getTicketParamName(String method) {
        // Only the record call uses "Ticket" as its ticket parameter; every other method keeps the
        // name chosen by BaseWebService.
        if (method.equals(METHOD_GET_PURCH_RECORD)) return "Ticket";
        return super.getTicketParamName(method);
    }

}
