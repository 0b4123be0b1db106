/*
 * Drives the timesheet approval SOAP endpoint: it lists timesheets awaiting approval, fetches one
 * record, and approves or rejects by timesheet reference. Each method fills a Hashtable, sends it
 * through the shared connector to ACTION_TIMESHEETS, and on a non-null reply converts it, copies
 * result, message and data into a fresh WebResponse, then calls setErrorIntoWebResponse. A null
 * reply leaves the response at RESULT_FAILURE with no data. The one special case is
 * approveTimesheet, which maps a server result of 1 with approvers present to RESULT_SUCCESS.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.TimesheetApprovalRecordConverter;
import com.vellaro.interfaces.services.converters.TimesheetRecordConverter;
import com.vellaro.interfaces.services.converters.TimesheetRejectRecordConverter;
import com.vellaro.interfaces.services.converters.TimesheetsToApproveConverter;

import java.util.Hashtable;

import org.obverex.Timesheet;
import org.obverex.TimesheetApprovalRecord;
import org.obverex.TimesheetRecord;
import org.obverex.TimesheetRejectRecord;
import org.obverex.TimesheetsToApprove;
import org.ksoap2.serialization.SoapObject;

public class TimesheetApproveWebService extends BaseWebService {

    public final static String ACTION_TIMESHEETS = "/WebServices/TimesheetService.asmx";

    public static final String METHOD_GET_TIMESHEETAPPR_LIST = "GetTimesheetsToApproveList";
    public static final String METHOD_GET_TIMESHEETAPPR_RECORD = "GetTimesheetRecord";
    public static final String METHOD_GET_TIMESHEETAPPR_RECORD_APPROVE = "ApproveTimesheet";
    public static final String METHOD_GET_TIMESHEETAPPR_RECORD_REJECT = "RejectTimesheet";
    public static final String METHOD_GET_TIMESHEETAPPR_RECORD_APPROVE_WITH_APPROVER = "ApproveTimesheetWithApprover";

    /**
     * Holds the parameter name "TimesheetReference"; reject and approve-with-approver spell the
     * same string out literally, so both spellings must stay identical.
     */
    private static final String TimesheetReference = "TimesheetReference";

    public TimesheetApproveWebService(AMConnector connector) {
        super(connector);
    }


    public WebResponse getTimesheetsToApprove()
    {
        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_TIMESHEETAPPR_LIST,
                ACTION_TIMESHEETS, params);
        if (result != null )
        {
            TimesheetsToApproveConverter converter = new TimesheetsToApproveConverter();
            TimesheetsToApprove res = (TimesheetsToApprove)converter.convert(result);
            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            // Only the collection of timesheets is stored as data, so callers cast getData() to
            // that collection.
            wr.setData(res.getTimesheets());
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }

    /**
     * timesheet must be non-null and carry a reference, because Hashtable rejects a null value and
     * put would throw NullPointerException.
     */
    public WebResponse getTimesheetRecord(Timesheet timesheet)
    {
        Hashtable params = new Hashtable();
        params.put(TimesheetReference, timesheet.getReference());

        WebResponse wr = new WebResponse();
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_TIMESHEETAPPR_RECORD,
                ACTION_TIMESHEETS, params);
        if (result != null )  {
            TimesheetRecordConverter converter = new TimesheetRecordConverter();
            TimesheetRecord res = (TimesheetRecord)converter.convert(result);

            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            wr.setData(res);
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }



    /**
     * Reference must be non-null for the same Hashtable reason; the reply is read as an approval
     * record.
     */
    public WebResponse approveTimesheet(String Reference)
    {
        Hashtable params = new Hashtable();
        params.put(TimesheetReference, Reference);

        WebResponse wr = new WebResponse();
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_TIMESHEETAPPR_RECORD_APPROVE,
                ACTION_TIMESHEETS, params);
        if (result != null )  {
            TimesheetApprovalRecordConverter converter = new TimesheetApprovalRecordConverter();
            TimesheetApprovalRecord res = (TimesheetApprovalRecord)converter.convert(result);
            // Success needs a result of 1 and a non-null approvers list: a reply with result 1 and
            // approvers present becomes RESULT_SUCCESS (0), while result 1 with null approvers
            // stays 1, which isSend() treats as not sent.
            wr.setResult((res != null && res.getResult() == 1 && res.getApprovers() != null) ? WebResponse.RESULT_SUCCESS : res.getResult());
            wr.setMessage(res.getMessage());
            wr.setData(res);
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * Both the reference and the reason go into a Hashtable, so neither may be null.
     */
    public WebResponse rejectTimesheet(String Reference, String RejectReason)
    {
        Hashtable params = new Hashtable();
        params.put("TimesheetReference", Reference);
        params.put("RejectReason", RejectReason);

        WebResponse wr = new WebResponse();
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_TIMESHEETAPPR_RECORD_REJECT,
                ACTION_TIMESHEETS, params);
        if (result != null )  {
            TimesheetRejectRecordConverter converter = new TimesheetRejectRecordConverter();
            TimesheetRejectRecord res = (TimesheetRejectRecord)converter.convert(result);

            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            wr.setData(res);
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    /**
     * Sends the reference together with "ApproverUserID"; a null UserID throws at put before any
     * request.
     */
    public WebResponse approveTimesheetWithApprover(String Reference, String UserID)
    {
        Hashtable params = new Hashtable();
        params.put("TimesheetReference", Reference);
        params.put("ApproverUserID", UserID);

        WebResponse wr = new WebResponse();
        SoapObject result = this.connector.executeRequest(this, METHOD_GET_TIMESHEETAPPR_RECORD_APPROVE_WITH_APPROVER,
                ACTION_TIMESHEETS, params);
        if (result != null )  {
            TimesheetApprovalRecordConverter converter = new TimesheetApprovalRecordConverter();
            TimesheetApprovalRecord res = (TimesheetApprovalRecord)converter.convert(result);

            // Here result and message come straight from the server. Unlike approveTimesheet, 1 is
            // not mapped to success.
            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            wr.setData(res);
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    @Override
    public String getTicketParamName(String method) {
        // Only the single-record fetch names its ticket parameter "Ticket"; the other calls use
        // the name from BaseWebService.
        if (method.equals(METHOD_GET_TIMESHEETAPPR_RECORD)) return "Ticket";
        return super.getTicketParamName(method);
    }

}
