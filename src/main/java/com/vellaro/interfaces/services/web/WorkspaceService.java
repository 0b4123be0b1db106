/*
 * Builds SOAP requests for the workspace endpoint and turns each reply into a WebResponse. Every
 * public call follows the same path: pack the arguments into a Hashtable with a fixed CRMMode
 * flag, then pass it to the connector with a method name, the workspace action path and the
 * namespace URL. If a SoapObject comes back, the matching converter runs, its payload is copied
 * into the response, and its error code is parsed into the result. No fields are declared beyond
 * constants, so calls do not depend on each other's order.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.workspaces.ServiceResponseConverter;
import com.vellaro.interfaces.services.converters.workspaces.WorkspaceConfigurationResponseConverter;
import com.vellaro.interfaces.services.converters.workspaces.WorkspaceDataRecordResponseConverter;
import com.vellaro.interfaces.services.converters.workspaces.WorkspaceListDataResponseConverter;
import com.calnetra.SoapResponse;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.obverex.DataUpdateEntity;
import org.obverex.WorkspaceActionData;
import org.obverex.WorkspaceConfigurationResponse;
import org.obverex.WorkspaceCreationData;
import org.obverex.WorkspaceDataRecordResponse;
import org.obverex.WorkspaceListDataResponse;
import org.obverex.WorkspacePageUpdate;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceService extends BaseWebService {


    /**
     * Workspace web service name.
     */
    public static final String ACTION_WORKSPACE = "/WebServices/WorkspaceService.asmx";
    /**
     * Enquiry service name.
     */
    public static final String ACTION_ENQUIRY = "/WebServices/EnquiryService.asmx";
    /**
     * Service URL.
     */
    private static final String SERVER_URL = "http://com.theaccessgroup.workspaceservice/";
    /**
     * Fetch workspace configuration.
     */
    public static final String METHOD_FETCH_WS_CONFIG = "FetchWorkspaceConfiguration";
    /**
     * Fetch list data for workspace.
     */
    public static final String METHOD_FETCH_LIST_DATA = "FetchListDataForWorkspace";
    /**
     * Fetch data for selected object.
     */
    public static final String METHOD_FETCH_RECORD_DATA = "FetchRecordDataForWorkspace";
    /**
     * Creates application workspace for selected entity.
     */
    public static final String METHOD_PROCESS_WS_ENTITY_CREATION = "ProcessWorkspaceEntityCreation";
    /**
     * Updates pages data for current entity.
     */
    public static final String METHOD_PROCESS_WS_UPDATE = "ProcessWorkspaceUpdate";
    /**
     * Sends command to current workspace.
     */
    public static final String METHOD_PROCESS_WS_ACTION = "ProcessWorkspaceAction";

    /**
     * Passes the connector straight to the base class; nothing else is set up here.
     */
    public WorkspaceService(AMConnector amWebServices) {
        super(amWebServices);
    }

    /**
     * Requests one workspace's configuration and returns the config object as data. A fresh
     * WebResponse is built per call, and when the connector yields null it is returned untouched,
     * holding only what WebResponse's constructor set.
     */
    public WebResponse fetchWorkspaceConfiguration(String workspaceKey) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        // Hashtable rejects null values, so a null workspaceKey throws NullPointerException here
        // before any request is sent.
        requestParams.put("workspaceKey", workspaceKey);
        // The flag is sent as the string "true", not a Boolean, in every request this class makes.
        requestParams.put("CRMMode", "true");

        SoapObject response = connector.executeRequest(this, METHOD_FETCH_WS_CONFIG, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            WorkspaceConfigurationResponseConverter converter = new WorkspaceConfigurationResponseConverter();

            WorkspaceConfigurationResponse result = (WorkspaceConfigurationResponse) converter.convert(response);

            amWebResponse.setData(result.getConfig());

            // Integer.valueOf parses the reply's error code text: "0" gives 0, while null, empty
            // or non-numeric text such as "E1" throws NumberFormatException and falls back to
            // RESULT_FAILURE.
            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            // Called last, once data and result are already in place on the response.
            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Same flow as fetchWorkspaceConfiguration, but the data set is the reply's item collection.
     */
    public WebResponse fetchListDataForWorkspace(String workspaceKey) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        requestParams.put("workspaceKey", workspaceKey);
        requestParams.put("CRMMode", "true");

        SoapObject response = connector.executeRequest(this, METHOD_FETCH_LIST_DATA, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            WorkspaceListDataResponseConverter converter = new WorkspaceListDataResponseConverter();

            WorkspaceListDataResponse result = (WorkspaceListDataResponse) converter.convert(response);

            amWebResponse.setData(result.getItems());

            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Needs both keys, and either being null throws NullPointerException from Hashtable.put before
     * the request goes out.
     */
    public WebResponse fetchRecordDataForWorkspace(String workspaceKey, String identityKey) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        requestParams.put("workspaceKey", workspaceKey);
        requestParams.put("identityKey", identityKey);
        requestParams.put("CRMMode", "true");


        SoapObject response = connector.executeRequest(this, METHOD_FETCH_RECORD_DATA, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            WorkspaceDataRecordResponseConverter converter = new WorkspaceDataRecordResponseConverter();

            WorkspaceDataRecordResponse result = (WorkspaceDataRecordResponse) converter.convert(response);

            amWebResponse.setData(result.getRecord());

            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Puts the creation object under "data" as is and reads back only the generic error code.
     */
    public WebResponse processEntityCreation(WorkspaceCreationData data) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        requestParams.put("data", data);
        requestParams.put("CRMMode", "true");

        SoapObject response = connector.executeRequest(this, METHOD_PROCESS_WS_ENTITY_CREATION, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            ServiceResponseConverter converter = new ServiceResponseConverter();
            SoapResponse result = (SoapResponse) converter.convert(response);
            // The generic reply carries no payload, so data is set to a new bare Object, which
            // keeps data non-null after any non-null reply.
            amWebResponse.setData(new Object());

            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Mirrors processEntityCreation, differing only in argument type and the remote method name.
     */
    public WebResponse processWorkspaceAction(WorkspaceActionData data) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        requestParams.put("data", data);
        requestParams.put("CRMMode", "true");

        SoapObject response = connector.executeRequest(this, METHOD_PROCESS_WS_ACTION, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            ServiceResponseConverter converter = new ServiceResponseConverter();
            SoapResponse result = (SoapResponse) converter.convert(response);
            amWebResponse.setData(new Object());

            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Turns a map from page key to DataUpdateEntity[] into one WorkspacePageUpdate per page, all
     * tagged with the same workspaceKey, and sends them together as a Vector under "data". Two
     * keys give a Vector of two page updates, an empty map sends an empty Vector, and a null map
     * throws NullPointerException.
     */
    public WebResponse processWorkspaceRecordUpdate(String workspaceKey, String identityKey, Hashtable pagesUpdates) {
        WebResponse amWebResponse = new WebResponse();
        Hashtable requestParams = new Hashtable();

        Enumeration keys = pagesUpdates.keys();
        Vector __entitiesUpdateData = new Vector();
        // Hashtable enumeration order is unspecified, so pages may be sent in any order.
        while(keys.hasMoreElements()){
            // Keys must be Strings and values DataUpdateEntity arrays, or these casts throw
            // ClassCastException.
            String key = (String) keys.nextElement();
            WorkspacePageUpdate pageUpdate = new WorkspacePageUpdate();
            pageUpdate.setWorkspaceKey(workspaceKey);
            pageUpdate.setWorkspacePageKey(key);
            DataUpdateEntity[] dataUpdateEntities = (DataUpdateEntity[]) pagesUpdates.get(key);
            pageUpdate.setUpdatedDataEntities(dataUpdateEntities);
            __entitiesUpdateData.addElement(pageUpdate);
        }

        // workspaceKey travels only inside each page update, not as a top-level parameter.
        requestParams.put("identityKey", identityKey);
        requestParams.put("data", __entitiesUpdateData);
        requestParams.put("CRMMode", "true");

        SoapObject response = connector.executeRequest(this, METHOD_PROCESS_WS_UPDATE, ACTION_WORKSPACE,
                requestParams, SERVER_URL);

        if (response != null) {
            ServiceResponseConverter converter = new ServiceResponseConverter();
            SoapResponse result = (SoapResponse) converter.convert(response);
            amWebResponse.setData(new Object());

            try {
                amWebResponse.setResult(Integer.valueOf(result.getErrorCode()));
            } catch (NumberFormatException e) {
                amWebResponse.setResult(WebResponse.RESULT_FAILURE);
            }

            setErrorIntoWebResponse(result, amWebResponse);
        }
        return amWebResponse;
    }

    /**
     * Gives the same parameter name for every method, ignoring the method argument.
     */
    @Override
    public String getDatabaseParamName(String method) {
        return "database";
    }
}
