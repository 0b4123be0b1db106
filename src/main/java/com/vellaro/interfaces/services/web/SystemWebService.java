/*
 * Calls the system SOAP endpoint for user access settings, combined approval totals, function
 * availability, company name and the version string, each through the shared connector at
 * ACTION_SYSTEM with an empty parameter table. A non-null reply is converted with the matching
 * converter and packed into a WebResponse, then handed to setErrorIntoWebResponse; a null reply
 * leaves the response at RESULT_FAILURE with no data. The settings and totals calls copy the
 * server's result code and message, while the other three force RESULT_SUCCESS once the reply
 * converts. getDatabaseParamName is overridden so every request from this class names its database
 * parameter "database".
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.CombinedApprovalsCountResponseConverter;
import com.vellaro.interfaces.services.converters.FunctionAvailabilityResponseConverter;
import com.vellaro.interfaces.services.converters.SettingsConverter;
import com.vellaro.interfaces.services.converters.StringResponseConverter;

import java.util.Hashtable;

import org.obverex.CombinedApprovalsCountResponse;
import org.obverex.FunctionAvailabilityResponse;
import org.obverex.StringResponse;
import org.obverex.UserAccessSettings;
import org.ksoap2.serialization.SoapObject;

public class SystemWebService extends BaseWebService {

    public final static String ACTION_SYSTEM = "/WebServices/SystemService.asmx";

    public static final String METHOD_GET_USER_ACCESS = "GetUserAccessSettings";
    public static final String METHOD_GET_COMBINED_APPROVAL_TOTAL	= "GetCombinedApprovalTotals";
    public static final String METHOD_GET_FUNCTION_AVAILABILITY = "GetFunctionAvailability";
    public static final String METHOD_GET_COMPANY_NAME = "GetCompanyName";
    public static final String METHOD_GET_FOCALPOINT_VERSION = "GetFocalpointVersion";

    /**
     * The database parameter name this endpoint expects, returned for every method below.
     */
    private static final String PARAM_DATABASE		= "database";


    public SystemWebService(AMConnector connector) {
        super(connector);
    }

    @Override
    public String getDatabaseParamName(String method) {
        return PARAM_DATABASE;
    }


    // **************** 	Response methods		****************************

    public WebResponse getUserAccessSettings() {

        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();

        SoapObject result = connector.executeRequest(this, METHOD_GET_USER_ACCESS,
                ACTION_SYSTEM, params);
        if (result != null) {
            // convert result
            SettingsConverter converter = new SettingsConverter();
            UserAccessSettings res = (UserAccessSettings)converter.convert(result);

            // The server's own result code is kept here, so a converted reply can still report a
            // non-success result.
            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            // The full settings object is the data, not a field of it.
            wr.setData(res);
            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }

    public WebResponse getCombinedApprovalTotals() {
        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();
        SoapObject result = connector.executeRequest(this, METHOD_GET_COMBINED_APPROVAL_TOTAL,
                ACTION_SYSTEM, params);
        if (result != null) {
            // convert result
            CombinedApprovalsCountResponseConverter converter = new CombinedApprovalsCountResponseConverter();
            CombinedApprovalsCountResponse res = (CombinedApprovalsCountResponse)converter.convert(result);

            // As with the settings call, the result and message come from the server reply rather
            // than being forced to success.
            wr.setResult(res.getResult());
            wr.setMessage(res.getMessage());
            wr.setData(res);
            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }


    public WebResponse getFunctionAvailability() {
        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();
        SoapObject result = connector.executeRequest(this, METHOD_GET_FUNCTION_AVAILABILITY, ACTION_SYSTEM, params);
        if (result != null) {
            // convert result
            FunctionAvailabilityResponseConverter converter = new FunctionAvailabilityResponseConverter();
            FunctionAvailabilityResponse res = (FunctionAvailabilityResponse)converter.convert(result);
            // Success is set as soon as the reply converts, and only the functions collection is
            // stored as data.
            wr.setResult(WebResponse.RESULT_SUCCESS);
            wr.setData(res.getFunctions());
            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }

    public WebResponse getCompanyName() {
        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();
        SoapObject result = connector.executeRequest(this, METHOD_GET_COMPANY_NAME, ACTION_SYSTEM, params);
        if (result != null) {
            // convert result
            StringResponseConverter converter = new StringResponseConverter();
            StringResponse res = (StringResponse)converter.convert(result);

            // The company name is returned as a plain string, so getData() yields the text rather
            // than the response wrapper.
            wr.setResult(WebResponse.RESULT_SUCCESS);
            wr.setData(res.getStringValue());
            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }
    /**
     * Works exactly like getCompanyName, only against the version method, and also stores just the
     * string value.
     */
    public WebResponse getFocalpointVersion() {
        Hashtable params = new Hashtable();
        WebResponse wr = new WebResponse();
        SoapObject result = connector.executeRequest(this, METHOD_GET_FOCALPOINT_VERSION, ACTION_SYSTEM, params);
        if (result != null) {
            // convert result
            StringResponseConverter converter = new StringResponseConverter();
            StringResponse res = (StringResponse)converter.convert(result);

            wr.setResult(WebResponse.RESULT_SUCCESS);
            wr.setData(res.getStringValue());
            // set error properties
            setErrorIntoWebResponse(res, wr);
        }
        return wr;
    }



}
