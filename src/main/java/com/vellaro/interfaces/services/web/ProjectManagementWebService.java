/*
 * Fetches project and cost-centre lists from the project management SOAP service, choosing the
 * operation name and extra filter parameters from the server version held in ServerVersionStorage.
 * Both public methods read the version once, build the parameter table through
 * addNewApiParamsIfMust, pick the old or new operation, and convert the reply into a WebResponse
 * the same way the expense service does. Below version 1320700 no source or filter parameters are
 * added; from that version a source tag taken from the current workflow is added, and from 1320990
 * the filter becomes a composite string built from the expense line held in
 * CodeTypeSettingsStorage.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.interfaces.services.converters.CostCentreListConverter;
import com.vellaro.interfaces.services.converters.ProjectListConverter;
import com.vellaro.interfaces.ui.screens.myexpenses.CodeTypeSettingsStorage;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.ServerVersionStorage;
import com.vellaro.interfaces.workflows.WFExpense;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Hashtable;

import org.obverex.CostCentreList;
import org.obverex.ExpenseLineData;
import org.obverex.ProjectList;
import org.ksoap2.serialization.SoapObject;

public class ProjectManagementWebService extends BaseWebService
{
    
    /**
     * Endpoint path used by both requests; the operation name varies with the server version.
     */
    public static final String ACTION_PROJECT_MANAGEMENT = "/WebServices/ProjectManagementService.asmx";
    
    private static final String METHOD_GET_COST_CENTRE_LIST_OLD = "GetCostCentreList";
    private static final String METHOD_GET_PROJECT_LIST_OLD = "GetProjectList";
    
    private static final String METHOD_GET_COST_CENTRE_LIST_NEW = "FetchCostCentres";
    private static final String METHOD_GET_PROJECT_LIST_NEW = "FetchProjects";
    
    private static final String PARAM_DATABASE = "database";
    private static final String PARAM_FILTER_CODE = "FilterCode";
    private static final String PARAM_PROJECT_CODE = "ProjectCode";
    private static final String PARAM_SOURCE = "source";
    
    /**
     * Thresholds compared with >= against the stored version, e.g. 1320800 gets the new operations
     * with a plain FilterCode, while 1320990 or above also gets the composite filter.
     */
    private static final int VERSION_WITH_NEW_API = 1320700;
    private static final int VERSION_WITH_SUPER_NEW_API = 1320990;
    
    /**
     * Returns database for every operation name, so all calls of this service name that parameter
     * the same way.
     */
    @Override
    public String getDatabaseParamName(String methodName)
    {
        return PARAM_DATABASE;
    }
    public ProjectManagementWebService(AMConnector con)
    {
        super(con);
    }
    
    public WebResponse getProjectList()
    {
        // The version is read once and reused for both the parameters and the operation name, so
        // the two choices always agree within a call.
        int ver = ServerVersionStorage.getServerVersion();
        Hashtable params = new Hashtable();
        addNewApiParamsIfMust(params, ver, false); 
        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, getActualMethodGetProjects(ver), ACTION_PROJECT_MANAGEMENT, params);
        if (obj != null)
        {
            ProjectListConverter converter = new ProjectListConverter();
            ProjectList result = (ProjectList) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getProjects());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    public WebResponse getCostCentreList(String projectCode)
    {
        int ver = ServerVersionStorage.getServerVersion();
        Hashtable params = new Hashtable();
        // ProjectCode is sent in every version; in the composite filter the project comes instead
        // from the stored expense line, not from this argument.
        params.put(PARAM_PROJECT_CODE, projectCode);
        addNewApiParamsIfMust(params, ver, true);
        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, getActualMethodGetCostCentres(ver), ACTION_PROJECT_MANAGEMENT, params);
        if (obj != null)
        {
            CostCentreListConverter converter = new CostCentreListConverter();
            CostCentreList result = (CostCentreList) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getCostCentres());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    private String getActualMethodGetCostCentres(int ver)
    {
        return ver >= VERSION_WITH_NEW_API ? METHOD_GET_COST_CENTRE_LIST_NEW : METHOD_GET_COST_CENTRE_LIST_OLD;
    }
    
    private String getActualMethodGetProjects(int ver)
    {
        return ver >= VERSION_WITH_NEW_API ? METHOD_GET_PROJECT_LIST_NEW : METHOD_GET_PROJECT_LIST_OLD;
    }
    
    /**
     * Does nothing below VERSION_WITH_NEW_API. Otherwise source is EXP in the expense workflow, TS
     * in timesheet approvals and empty in any other workflow, and below the second threshold
     * FilterCode is the stored code type settings only in the expense workflow and empty
     * elsewhere.
     */
    private void addNewApiParamsIfMust(Hashtable params, int ver, boolean costCentre)
    {
        if (ver >= VERSION_WITH_NEW_API)
        {
            String filterCode = "";
            String source = "";
            IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
            if (wf instanceof WFExpense)
            {
                source = "EXP";
                filterCode = CodeTypeSettingsStorage.getCodeTypeSettings();
            }
            else if (wf instanceof WFTimesheetApprovals)
            {
                source = "TS";
            }
            // At the newest version the filterCode worked out above is not sent; the composite
            // value takes its place.
            if (ver >= VERSION_WITH_SUPER_NEW_API)
                addSuperNewApiParam(params, ver, costCentre);
            else
                params.put(PARAM_FILTER_CODE, filterCode);
            params.put(PARAM_SOURCE, source);
        }
    }

    private void addSuperNewApiParam(Hashtable params, int ver, boolean costCentre)
    {
        ExpenseLineData expenseLineForExpenses = CodeTypeSettingsStorage.getExpenseLineForExpenses();
        String date = expenseLineForExpenses != null ? expenseLineForExpenses.getExpenseDate() : "";
        String primaryKey = expenseLineForExpenses != null ? String.valueOf(expenseLineForExpenses.getPrimary()) : "";
        String project = expenseLineForExpenses != null ? expenseLineForExpenses.getProjectCode() : "";
        String value = getValue(date, CodeTypeSettingsStorage.getCodeTypeSettings(), primaryKey);
        if (costCentre)
        {
            value = value + "&@Project=" + project;
        }
        params.put(PARAM_FILTER_CODE, value);
    }
    /**
     * Joins the parts in the fixed order Date, Type, PrimaryKey with & between them, inserting
     * each value as given.
     */
    private String getValue(String date, String codeTypeSettings, String primaryKey)
    {
        return "@Date=" + date + "&@Type=" + codeTypeSettings + "&@PrimaryKey=" + primaryKey;
    }
}
