/*
 * Wraps the expense operations of a SOAP service behind methods that each return a WebResponse.
 * Every method follows one path: it fills a Hashtable with named request parameters, sends it
 * through the inherited connector to ACTION_EXPENSES under one METHOD_ operation name, and, when a
 * SoapObject comes back, turns it into a typed reply with a converter chosen for that operation.
 * The reply's result code, and usually its message and payload, are copied onto the WebResponse
 * before setErrorIntoWebResponse is given both objects. A null SoapObject skips all of that, so
 * callers must cope with a response whose fields were not set here.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.interfaces.services.converters.ACEClassificationResponseConverter;
import com.vellaro.interfaces.services.converters.ACEMeasurementsTypesResponseConverter;
import com.vellaro.interfaces.services.converters.ExpenseApprovalRecordConverter;
import com.vellaro.interfaces.services.converters.ExpenseClaimResponseConverter;
import com.vellaro.interfaces.services.converters.ExpenseEntrySettingsConverter;
import com.vellaro.interfaces.services.converters.ExpensePaletteListConverter;
import com.vellaro.interfaces.services.converters.ExpenseRecordConverter;
import com.vellaro.interfaces.services.converters.ExpenseRejectRecordConverter;
import com.vellaro.interfaces.services.converters.ExpenseTypeSettingsConverter;
import com.vellaro.interfaces.services.converters.ExpenseTypesConverter;
import com.vellaro.interfaces.services.converters.ExpensesToApproveConverter;
import com.vellaro.interfaces.services.converters.LookupItemsForDetailFieldConverter;
import com.vellaro.interfaces.services.converters.PaletteLineConverter;
import com.vellaro.interfaces.services.converters.StringResponseConverter;
import com.vellaro.interfaces.services.converters.UserExpensesConverter;

import java.util.Hashtable;

import org.obverex.ACEClassificationResponse;
import org.obverex.ACEMeasurementsTypesResponse;
import org.obverex.Expense;
import org.obverex.ExpenseApprovalRecord;
import org.obverex.ExpenseClaim;
import org.obverex.ExpenseClaimResponse;
import org.obverex.ExpenseEntrySettings;
import org.obverex.ExpenseLine;
import org.obverex.ExpensePaletteList;
import org.obverex.ExpenseRecord;
import org.obverex.ExpenseRejectRecord;
import org.obverex.ExpenseTypeSettings;
import org.obverex.ExpenseTypes;
import org.obverex.ExpensesToApprove;
import org.obverex.LookupItemsForDetailField;
import org.obverex.PaletteLine;
import org.obverex.StringResponse;
import org.obverex.UserExpenses;
import org.ksoap2.serialization.SoapObject;

public class ExpenseApproveWebService extends BaseWebService
{

    /**
     * Operation names passed as written to executeRequest; XML element names are case sensitive,
     * so each must match the service's spelling exactly.
     */
    public static final String METHOD_GET_EXPAPPR_LIST = "GetExpensesToApproveList";
    public static final String METHOD_GET_EXPAPPR_RECORD = "GetExpenseRecord";
    public static final String METHOD_GET_EXPAPPR_RECORD_APPROVE = "ApproveExpense";
    public static final String METHOD_GET_EXPAPPR_RECORD_APPROVE_WITH_APPROVER = "ApproveExpenseWithApprover"; 
    public static final String METHOD_GET_EXPAPPR_RECORD_REJECT = "RejectExpense";
    public static final String METHOD_GET_MYEXPENSES_LIST = "GetUserExpenses";
    public static final String METHOD_GET_EXPENSE_ENTRY_SETTINGS = "GetExpenseEntrySettings";
    public static final String METHOD_GET_EXPENSE_TYPES = "GetExpenseTypes";
    public static final String METHOD_GET_LOOKUP_ITEMS_FOR_DETAIL_FIELD = "GetLookupItemsForDetailField";
    public static final String METHOD_GET_EXPENSE_TYPE_SETTINGS = "GetExpenseTypeSettings";
    public static final String METHOD_GET_ACE_CLASSIFICATION_TYPES = "GetACEClassificationTypes";
    public static final String METHOD_GET_ACE_MEASUREMENT_TYPES = "GetACEMeasurementTypes";
    public static final String METHOD_GET_EXPENSE_PALETTE_LIST = "GetExpensePaletteList";
    public static final String METHOD_GET_EXPENSE_PALETTE_ITEM = "GetExpensePaletteItem";

    public static final String METHOD_SUBMIT_EXPENSE = "SubmitExpense";
    public static final String METHOD_SUBMIT_EXPENSE_WITH_APPROVER = "SubmitExpenseWithApprover";
    public static final String METHOD_UNSUBMIT_EXPENSE = "UnsubmitExpense";
    public static final String METHOD_SAVE_EXPENSE_CLAIM = "SaveExpenseClaim";
    
	/**
	 * Starts in lower case unlike the other names; it is sent exactly as written.
	 */
	public static final String METHOD_GET_EDITABLE_EXPENSE_CLAIM = "getEditableExpenseClaim";

    /**
     * Endpoint path shared by every request in this class; only the operation name and parameters
     * differ between calls.
     */
    public static final String ACTION_EXPENSES = "/WebServices/ExpenseService.asmx";

    /**
     * Hands the connector to the base class; each method below sends its request through the
     * inherited connector field.
     */
    public ExpenseApproveWebService(AMConnector con)
    {
        super(con);
    }

    /**
     * Asks for the expenses awaiting approval, filtered by Type=E, and returns only the converted
     * expense list as data rather than the whole ExpensesToApprove reply.
     */
    public WebResponse getExpensesToApprove()
    {
        Hashtable params = new Hashtable();
        params.put("Type", "E");

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPAPPR_LIST, ACTION_EXPENSES, params);
        // A null reply leaves the response as freshly constructed, with no result, message or data
        // written by this method.
        if (obj != null)
        {
            // A new converter is built on each call, so nothing carries over from one reply to the
            // next.
            ExpensesToApproveConverter converter = new ExpensesToApproveConverter();
            ExpensesToApprove result = (ExpensesToApprove) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getExpenses());
            // Runs after result, message and data are copied, so it sees the response already
            // filled from the reply.
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The expense's number keys the request and its currency is copied onto the record and every
     * line, e.g. a header in EUR with three lines leaves the record and all three lines in EUR.
     */
    public WebResponse getExpenseRecord(Expense expense)
    {
        Hashtable params = new Hashtable();
        // getExpenseNo is called on the argument here, so a null expense fails before any request
        // is sent.
        params.put("ExpenseNo", expense.getExpenseNo());

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPAPPR_RECORD, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseRecordConverter converter = new ExpenseRecordConverter();
            ExpenseRecord result = (ExpenseRecord) converter.convert(obj);
            //the record itself carries no currency, so we take it from the expense header
            result.setCurrency(expense.getCurrency());
            //now we have to set it to details
            ExpenseLine[] expenseLines = result.getExpenseLines();
            // A record without lines keeps only the header currency; the array is updated in
            // place, so the lines inside the returned record are the ones changed.
            if (expenseLines != null)
                for (int i=0;i<expenseLines.length; i++)
                    expenseLines[i].setCurrency(expense.getCurrency());
            // Result and message come from the reply, while data is the record itself carrying the
            // copied currencies.
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The whole approval record becomes data, so callers can still read the approvers list when
     * the result code is rewritten below.
     */
    public WebResponse approveExpense(String expenseNo)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", expenseNo);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPAPPR_RECORD_APPROVE, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseApprovalRecordConverter converter = new ExpenseApprovalRecordConverter();
            ExpenseApprovalRecord result = (ExpenseApprovalRecord) converter.convert(obj);
			// a result of 1 with approvers attached is reported as 0
			response.setResult(result != null && result.getResult() == 1 && result.getApprovers() != null ? 0
					: result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Sends both the expense number and the free-text reason; the converted reject record is
     * returned whole as data.
     */
    public WebResponse rejectExpense(String expenseNo, String rejectReason)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", expenseNo);
        params.put("RejectReason", rejectReason);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPAPPR_RECORD_REJECT, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseRejectRecordConverter converter = new ExpenseRejectRecordConverter();
            ExpenseRejectRecord result = (ExpenseRejectRecord) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Names the approver by user ID; unlike approveExpense, the server's result code is copied
     * unchanged, so 1 stays 1 even when approvers are attached.
     */
    public WebResponse approveExpenseWithApprover(String expenseNo, String approver)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", expenseNo);
        params.put("ApproverUserID", approver);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPAPPR_RECORD_APPROVE_WITH_APPROVER, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseApprovalRecordConverter converter = new ExpenseApprovalRecordConverter();
            ExpenseApprovalRecord result = (ExpenseApprovalRecord) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Sends the same Type=E filter as getExpensesToApprove but to GetUserExpenses, and returns the
     * converted expense array as data.
     */
    public WebResponse getUserExpenses()
    {
        Hashtable params = new Hashtable();
        params.put("Type", "E");

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_MYEXPENSES_LIST, ACTION_EXPENSES, params);
        if (obj != null)
        {
            UserExpensesConverter converter = new UserExpensesConverter();
            UserExpenses result = (UserExpenses) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getExpenses());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Takes no inputs, so an empty table is sent; the whole settings object becomes data.
     */
    public WebResponse getExpenseEntrySettings()
    {
        Hashtable params = new Hashtable();

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPENSE_ENTRY_SETTINGS, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseEntrySettingsConverter converter = new ExpenseEntrySettingsConverter();
            ExpenseEntrySettings result = (ExpenseEntrySettings) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Returns only the type names array as data, not the full ExpenseTypes reply.
     */
    public WebResponse getExpenseTypes()
    {
		 Hashtable params = new Hashtable();
		 params.put("Type", "E");

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPENSE_TYPES, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseTypesConverter converter = new ExpenseTypesConverter();
            ExpenseTypes result = (ExpenseTypes) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getExpenseTypeNames());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The expense type is sent as ExpenseTypeCode and the field as FieldName; data is the lookup
     * items array alone.
     */
    public WebResponse getLookupItemsForDetailField(String type, String detailField)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseTypeCode", type);
        params.put("FieldName", detailField);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_LOOKUP_ITEMS_FOR_DETAIL_FIELD, ACTION_EXPENSES, params);
        if (obj != null)
        {
            LookupItemsForDetailFieldConverter converter = new LookupItemsForDetailFieldConverter();
            LookupItemsForDetailField result = (LookupItemsForDetailField) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getLookupItems());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The code goes out under the key Code, unlike the ExpenseTypeCode key used by
     * getLookupItemsForDetailField; the whole settings object is data.
     */
    public WebResponse getExpenseTypeSettings(String expenseTypeCode)
    {
        Hashtable params = new Hashtable();
        params.put("Code", expenseTypeCode);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPENSE_TYPE_SETTINGS, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseTypeSettingsConverter converter = new ExpenseTypeSettingsConverter();
            ExpenseTypeSettings result = (ExpenseTypeSettings) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The int key is sent as decimal text under GroupPrimary, e.g. 7 becomes "7"; the whole
     * classification response is data.
     */
    public WebResponse getACEClassificationTypes(int primary)
    {
        Hashtable params = new Hashtable();
        params.put("GroupPrimary", String.valueOf(primary));

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_ACE_CLASSIFICATION_TYPES, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ACEClassificationResponseConverter converter = new ACEClassificationResponseConverter();
            ACEClassificationResponse result = (ACEClassificationResponse) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }

        return response;
    }

    /**
     * Same shape as getACEClassificationTypes but keyed by ClassificationPrimary; the whole
     * measurement types response is data.
     */
    public WebResponse getACEMeasurementTypes(int primary)
    {
        Hashtable params = new Hashtable();
        params.put("ClassificationPrimary", String.valueOf(primary));

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_ACE_MEASUREMENT_TYPES, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ACEMeasurementsTypesResponseConverter converter = new ACEMeasurementsTypesResponseConverter();
            ACEMeasurementsTypesResponse result = (ACEMeasurementsTypesResponse) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * No parameters; data is only the palette array taken from the converted list.
     */
    public WebResponse getExpensePaletteList()
    {
        Hashtable params = new Hashtable();

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPENSE_PALETTE_LIST, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpensePaletteListConverter converter = new ExpensePaletteListConverter();
            ExpensePaletteList result = (ExpensePaletteList) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getExpensePalettes());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * The palette key travels as decimal text under PalettePrimary; data is the palette data of
     * the converted line, not the line itself.
     */
    public WebResponse getExpensePaletteItem(int primary)
    {
        Hashtable params = new Hashtable();
        params.put("PalettePrimary", String.valueOf(primary));

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EXPENSE_PALETTE_ITEM, ACTION_EXPENSES, params);
        if (obj != null)
        {
            PaletteLineConverter converter = new PaletteLineConverter();
            PaletteLine result = (PaletteLine) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getPaletteData());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    
    /**
     * The claim object itself goes into the table, unlike the string values the other methods
     * send, so its serialization is left to the connector; data is the string value from the
     * reply.
     */
    public WebResponse saveExpenseClaim(ExpenseClaim claim)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseClaim", claim);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_SAVE_EXPENSE_CLAIM, ACTION_EXPENSES, params);
        if (obj != null)
        {
            StringResponseConverter converter = new StringResponseConverter();
            StringResponse result = (StringResponse) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getStringValue());
            setErrorIntoWebResponse(result, response);
        }
        else
            response.setMessage("Connection error or sesrver does not answer (SaveExpense)");
        return response;
    }

    /**
     * The claim argument is the expense number; the approval record returned for the submission
     * becomes data, with result and message copied from it.
     */
    public WebResponse submitExpenseClaim(String claim)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", claim);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_SUBMIT_EXPENSE, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseApprovalRecordConverter converter = new ExpenseApprovalRecordConverter();
            ExpenseApprovalRecord result = (ExpenseApprovalRecord) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        else
            response.setMessage("Connection error or server does not answer (SubmitExpense)");
        return response;
    }

    public WebResponse deleteExpenseClaim(String claim)
    {
        return null;
    }

    /**
     * Names the approver by user ID; only the result code is copied from the reply, the message is
     * not, and data is set to a new plain Object rather than the converted record.
     */
    public WebResponse submitExpenseClaimWithApprover(String claim, String approverCode)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", claim);
        params.put("ApproverUserID", approverCode);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_SUBMIT_EXPENSE_WITH_APPROVER, ACTION_EXPENSES, params);
        if (obj != null)
        {
            ExpenseApprovalRecordConverter converter = new ExpenseApprovalRecordConverter();
            ExpenseApprovalRecord result = (ExpenseApprovalRecord) converter.convert(obj);
            response.setResult(result.getResult());
            response.setData(new Object());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

    /**
     * Converts the reply as a StringResponse but, unlike saveExpenseClaim, puts the whole
     * StringResponse into data instead of its string value.
     */
    public WebResponse unsubmitExpenseClaim(String claim)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", claim);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_UNSUBMIT_EXPENSE, ACTION_EXPENSES, params);
        if (obj != null)
        {
            StringResponseConverter converter = new StringResponseConverter();
            StringResponse result = (StringResponse) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result);
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }
    
    /**
     * Fetches a claim by expense number for editing; data is the claim held in the
     * ExpenseClaimResponse, not the response wrapper.
     */
    public WebResponse getEditableExpenseClaim(String claim)
    {
        Hashtable params = new Hashtable();
        params.put("ExpenseNo", claim);

        WebResponse response = new WebResponse();
        SoapObject obj = connector.executeRequest(this, METHOD_GET_EDITABLE_EXPENSE_CLAIM, ACTION_EXPENSES, params);
        if (obj != null)
        {
        	ExpenseClaimResponseConverter converter = new ExpenseClaimResponseConverter();
        	ExpenseClaimResponse result = (ExpenseClaimResponse) converter.convert(obj);
            response.setResult(result.getResult());
            response.setMessage(result.getMessage());
            response.setData(result.getExpenseClaimToEdit());
            setErrorIntoWebResponse(result, response);
        }
        return response;
    }

}
