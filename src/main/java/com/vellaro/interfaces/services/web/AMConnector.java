/*
 * Holds one shared connection to the SOAP back end. createConnection stores the server, database
 * and credentials, clears the cached ticket and fetches a new one. executeRequest builds a call
 * for any service method: it first obtains the ticket through getTicket and adds it, with the
 * database name, to the parameters. It then sends the call over the shared HTTP transport and
 * returns either the reply or an error object carrying a numeric code. createConnection must run
 * first, because until then getTicket reports missing parameters.
 */
package com.vellaro.interfaces.services.web;

import com.vellaro.android.services.web.AMHttpTransport;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.converters.TicketResponseConverter;
import com.calnetra.AMSoapSerializationEnvelope;
import com.calnetra.RequestExecutionExeption;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.obverex.AvailableFunctions;
import org.obverex.DataUpdateEntity;
import org.obverex.ExpenseClaim;
import org.obverex.ExpenseLineData;
import org.obverex.TicketResponse;
import org.obverex.UserAccessSettings;
import org.obverex.WorkspaceActionData;
import org.obverex.WorkspaceCreationData;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.Transport;

public class AMConnector {
	
	public static final String SERVER_URL = "http://tempuri.org/";
	
	public static final String PARAM_LOGIN = "Username";
	
	public static final String PARAM_PASSW = "Password";
	
	public static final String PARAM_DATABASE = "Database";
	
	public static final String PARAM_TICKET = "Ticket";
	
	private static final String WORKSPACE_SERVER_URL = "http://com.theaccessgroup.workspaceservice/";
	
	public static final AMConnector INSTANCE = new AMConnector(); 

	/**
	 * The cached session ticket is static, so every user of the class shares it. getTicket reuses
	 * it while it is non-empty, and createConnection sets it to null to force a fresh login.
	 */
	private static String TICKET = null;
	
	private AvailableFunctions availableFunctions;
	
	private String companyName;
	
	private String server,
				   database,
				   login,
				   password;
	
	/**
	 * Set true when a ticket is obtained. Set false on ticket errors other than code "4", or
	 * through setNotConnected.
	 */
	private boolean connected;
	
	private boolean isReconnect;

	private final String METHOD_GET_TICKET = "GetUserTicket";
	
	private final String ACTION_AUTHENT =  "/WebServices/AuthenticationService.asmx";
	
	private String authLogin = null, authPassw = null;
	
	private boolean isAuthenticated = false;
	
	private UserAccessSettings userAccessSettings;
	
	private AMConnector() {
		
	}
	
	/**
	 * Stores the parameters and then calls getTicket at once, so the returned response shows
	 * whether login worked. The HTTP transport receives the second pair of credentials for its own
	 * authentication.
	 */
	public synchronized WebResponse createConnection(String server,
									String database, 
									String login,
									String password,
									String authLogin,
									String authPassw) {
		this.server = server;
		this.database = database;
		this.login = login;
		this.password = password;
		this.authLogin = authLogin;
		this.authPassw = authPassw;
		TICKET = null;
		AMHttpTransport.INSTANCE.setAuthenticationSettings(authLogin, authPassw);
		return getTicket();
	}
	
	public boolean isConnected() {
		return this.connected;
	}
	
	public void setNotConnected() {
		this.connected = false;
	}

	public UserAccessSettings getUserAccessSettings() {
		return userAccessSettings;
	}

	public void setUserAccessSettings(UserAccessSettings userAccessSettings) {
		this.userAccessSettings = userAccessSettings;
	}

	public AvailableFunctions getAvailableFunctions() {
		return availableFunctions;
	}

	public void setAvailableFunctions(AvailableFunctions availableFunctions) {
		this.availableFunctions = availableFunctions;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@SuppressWarnings("unchecked")	
	protected WebResponse getTicket() {
		WebResponse response;
		// A non-empty cached ticket short-circuits the service call entirely.
		if (TICKET != null && TICKET.length() > 0) {
			response = new WebResponse(WebResponse.RESULT_SUCCESS, TICKET);
		} else {
			response = new WebResponse();
			// Server, database, login and password must all be non-empty. Otherwise an error
			// response is returned without sending any request.
			if (AMUtils.isNotEmpty(server) && AMUtils.isNotEmpty(database) && AMUtils.isNotEmpty(login) && AMUtils.isNotEmpty(password)) {
				Hashtable params = new Hashtable();
				params.put(PARAM_LOGIN, login);
				params.put(PARAM_PASSW, password);
				params.put(PARAM_DATABASE, database);
				// A null service makes executeRequest use the default Ticket and Database names.
				// The ticket method name makes it skip its own ticket lookup, which would
				// otherwise call back into this method.
				SoapObject resp = executeRequest(null, METHOD_GET_TICKET, ACTION_AUTHENT, params);		

				TicketResponseConverter converter = new TicketResponseConverter ();
				TicketResponse ticketResponse = (TicketResponse)converter.convert(resp);
				TICKET = ticketResponse.getTicket();
				if (TICKET != null && TICKET.length() > 0) {
					response.setResult(WebResponse.RESULT_SUCCESS);
					response.setData(TICKET);
					connected = true;
				} else {
					response.setResult(WebResponse.RESULT_ERROR);
					response.setMessage(ticketResponse.getErrorMessage());
					// Code "4" keeps the current connected flag; executeRequest uses 4 for
					// transport failures with response code 0. Code "401" turns the result into
					// unauthorized.
					if (!ticketResponse.getErrorCode().equalsIgnoreCase("4")) {
						connected = false;
					}
					if (ticketResponse.getErrorCode().equalsIgnoreCase("401")) {
						response.setResult(WebResponse.RESULT_UNAUTHORIZED);
					}
				}
				
			} else {
				response.setResult(WebResponse.RESULT_ERROR);
				response.setMessage("No Connection parameters. Create connection.");
			}
		}
		
		return response;
	}
	
	public String getServer() {
		return server == null ? "http://default-server.example/mobile" : server;
	}

	@SuppressWarnings("unchecked")
	public synchronized SoapObject executeRequest(BaseWebService service, String method, String action, Hashtable params) {
		return executeRequest(service, method, action, params, SERVER_URL);
	}
	
	@SuppressWarnings("unchecked")
	public synchronized SoapObject executeRequest(BaseWebService service, String method, String action, Hashtable params, String serverUrl) {

		SoapObject response = null;		
		
		LPDebug.printMessage("executeRequest() | 2-1 | START | "+AMUtils.getClassName(service)+" : "+method+action);
		
		// Every method except the ticket call needs a valid ticket. If none can be obtained, the
		// ticket error is returned as an error object and nothing is sent. The caller's params
		// table is changed in place by the two puts below.
		if (!method.equals(METHOD_GET_TICKET)) {
			WebResponse tickWR = getTicket();
			if (!tickWR.isSuccessful()) {
				return new ErrSoapObject(tickWR.getResult(), tickWR.getMessage());
			}
			params.put(service == null ? PARAM_TICKET : service.getTicketParamName(method), (String)tickWR.getData());
			params.put(service == null ? PARAM_DATABASE : service.getDatabaseParamName(method), database);
		}
		
		SoapObject client = new SoapObject(serverUrl, method);
		// Values that are KvmSerializable or Vector are added as objects for the envelope to
		// serialize. Every other value must be a String, or the cast throws.
		for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
			String key = (String)keys.nextElement();
			
			if (params.get(key) instanceof KvmSerializable || params.get(key) instanceof Vector)
				client.addProperty(key, params.get(key));
			else {
				client.addProperty(key, (String)params.get(key));
			}
		}		
		
		SoapSerializationEnvelope envelope = new AMSoapSerializationEnvelope(SoapEnvelope.VER11);
		// These type mappings let the envelope serialize expense and workspace objects under their
		// namespaces. Setting dotNet below selects the .NET-style encoding that ksoap2 offers.
		envelope.addMapping("http://tempuri.org/", "ExpenseClaim", ExpenseClaim.class);
		envelope.addMapping("http://tempuri.org/", "ExpenseLinesData", (new ExpenseLineData[]{}).getClass());
		envelope.addMapping("http://tempuri.org/", "ExpenseLineData", ExpenseLineData.class);
		envelope.addMapping(WORKSPACE_SERVER_URL, "WorkspaceCreationData", WorkspaceCreationData.class);
		envelope.addMapping(WORKSPACE_SERVER_URL, "WorkspaceActionData", WorkspaceActionData.class);
		envelope.addMapping(WORKSPACE_SERVER_URL, "DataUpdateEntity", DataUpdateEntity.class);		
		envelope.setOutputSoapObject(client);
		envelope.dotNet = true;
		// The endpoint is the server address followed by the service path passed in action.
		Transport transport = AMHttpTransport.INSTANCE.initialize(getServer() + action);
		transport.debug = true;
		try {
			// The SOAP action is the namespace plus the method name. The last argument is true
			// only for FetchListDataForWorkspace.
			transport.call(serverUrl + method, envelope, null, "FetchListDataForWorkspace".equals(method));
			response = (SoapObject) envelope.getResponse();			
		} catch (RequestExecutionExeption ree) {
			LPDebug.printError("executeRequest () | 2-3 | ERROR | ", ree);
			// Response code 0 becomes error 4, 401 stays 401, and any other code becomes 3. Any
			// other exception also yields 3.
			if (ree.getResponceCode() == 0)
				response = new ErrSoapObject(4, ree.getMessage());
			else if (ree.getResponceCode() == 401)
				response = new ErrSoapObject(401, ree.getMessage());
			else 
				response = new ErrSoapObject(3, ree.getMessage());
		} catch (Exception e) {
			LPDebug.printError("executeRequest () | 2-3 | ERROR | ", e);
			response = new ErrSoapObject(3, "Request execution error");
		} finally {
			LPDebug.printMessage("executeRequest() | 2-4 | END | "+AMUtils.getClassName(service)+" : "+method+action);
		}
		return response;
	}
	
	/**
	 * An error reply shaped like a normal response. The same code and text are stored under both
	 * result/message and ErrorCode/ErrorMessage, so converters reading either pair find them.
	 */
	private class ErrSoapObject extends SoapObject {
		
		public ErrSoapObject(int resultID, String message) {
			super("", "");
			this.addProperty("result", new Integer(resultID));
			this.addProperty("message", message);
			this.addProperty("ErrorCode", new Integer(resultID));
			this.addProperty("ErrorMessage", message);
		}
		
	}
	
	public boolean isReconnect(){
		return isReconnect;
	}
	
	public void setReconnect(boolean isReconnect){
		this.isReconnect = isReconnect;
	}
	
}
