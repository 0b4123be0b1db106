/*
 * A single shared kSOAP transport that posts a SOAP envelope through a ServiceConnectionMidp and
 * parses the reply back into the same envelope. call serializes the envelope, sets the headers
 * (with Basic authentication when both credentials are set), writes the body, buffers a 200
 * response in memory and then parses it. The connection, streams, connected flag and responseCode
 * are instance state shared by call, reset and rejectRequest. Failures become a
 * RequestExecutionExeption whose message is chosen from responseCode.
 */
package com.vellaro.android.services.web;

import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.LPDebug;
import com.calnetra.RequestExecutionExeption;
import com.calnetra.ServiceConnectionMidp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

public class AMHttpTransport extends Transport {

	/**
	 * The constructor is private, so every caller shares this one object and its connection state.
	 */
	public static final AMHttpTransport INSTANCE = new AMHttpTransport();
	private volatile boolean connected = false;
	/**
	 * -1 means no status was read, 0 marks a timeout or a rejected request, and any other value is
	 * the HTTP status.
	 */
	private int responseCode = -1;
	private ServiceConnectionMidp connection;
	private InputStream is;
	private OutputStream os;

	private String authLogin = null;
	private String authPassw = null;

	/**
	 * 120000 ms, applied only as the connect timeout.
	 */
	private int timeout = 60 * 2 * 1000; // 2 min

	private AMHttpTransport() {
	}

	public Transport initialize(String url) {
		// Any open connection is closed before the URL changes, so the next call opens a new one
		// on the new URL.
		rejectRequest(" HTTP call() | 3-3 | - action rejecte (new connection requared)");
		setUrl(url);
		return this;
	}

	public void cancelRequest() {
		rejectRequest(" HTTP call() | 3-3 | - action cancel");		
	}

	public void setAuthenticationSettings(String authLogin, String authPassw) 
	{
		// Authentication is turned off only when both values are empty; with a login but a null
		// password both are stored, yet call sends no header.
		if(AMUtils.isNullOrEmpty(authLogin) && AMUtils.isNullOrEmpty(authPassw))
		{
			// no credentials given: disable authentication
			this.authLogin = null;
			this.authPassw = null;
		}
		else
		{
			this.authLogin = authLogin;
			this.authPassw = authPassw;	
		}

	}

	private void rejectRequest(String title) {
		try {
			// With no open connection nothing is reset or logged.
			if (connection != null) {
				responseCode = 0;
				reset();
				LPDebug.printMessage(title);
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public synchronized List call(String soapAction, SoapEnvelope envelope
			, List headers, boolean loadingWorkspace ) throws IOException, XmlPullParserException {


		if (soapAction == null) {
			// An empty quoted string is sent as the SOAPAction header value.
			soapAction = "\"\"";
		}

		byte[] requestData = createRequestData(envelope);

		if (LPDebug.DEBUG_MODE)
			LPDebug.printMsgStart("HTTP call() | 3-1 | RequeST : "
					+ new String(requestData, 0, Math.min(requestData.length,
							1000)));

		// Cleared before connecting, so a failure before a status arrives ends in the "Unable to
		// connect" message.
		responseCode = -1;
		try {

			connection = getServiceConnection();

			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty("Content-Length", ""
					+ requestData.length);
			connection.setRequestProperty("User-Agent",
					"kSOAP/2.0");

			// basic authentication when credentials are set
			if (authLogin != null && authPassw != null) 
			{
				// For login "a" and password "b", the encoded text is "a:b".
				connection.setRequestProperty("Authorization",  "basic "
						+ Base64.encode((authLogin +  ":" + authPassw).getBytes()));
			}

			connection.setRequestMethod("POST");
			connection.setConnectTimeout(timeout);

			os = connection.openOutputStream();

			os.write(requestData, 0, requestData.length);
			os.close();

			System.gc();

			responseCode = connection.getResponseCode();

			LPDebug.printMessage ("Connection response code " + responseCode);
			// Any other status leaves connected false, so the finally block throws, for example
			// 401 as Unauthorized and 500 as a wrong response.
			if (responseCode == 200) {

				if (loadingWorkspace)
				{
					is = connection.openInputStream();
				}
				else
				{
					is = connection.openInputStream();
				}

				connected = true;

				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				byte[] buf = new byte[256];

				while (true) {
					// Reads 256-byte chunks until the stream returns -1.
					int rd = is.read(buf, 0, 256);

					if (rd == -1) {
						break;
					}

					bos.write(buf, 0, rd);
				}

				bos.flush();
				buf = bos.toByteArray();

				if(LPDebug.DEBUG_MODE || LPDebug.DEBUG_MODE_SERVER_LOGS)
					responseDump = new String(buf);

				is.close();

				is = new ByteArrayInputStream(buf);

				if(LPDebug.DEBUG_MODE || LPDebug.DEBUG_MODE_SERVER_LOGS)
				{
					LPDebug.printMessage("RESPONSE !!!!! " + responseDump);
					LPDebug.printServerDumpToLogCat(responseDump, LPDebug.ServerLogType.responsedump);
				}


				parseResponse(envelope, is);
			} 

		} catch (SocketTimeoutException e) {
			LPDebug.printMessage("Caught socket timeout");
			responseCode = 0;
			connected = false;
		} catch (Exception e) {
			LPDebug.printError("HTTP call() | 3-3 | ERROR : ", e);
			connected = false;
		} finally {
			// The finally block resets in both branches; the throw here replaces any caught
			// exception.
			if (connected == false) {
				reset();
				if (responseCode == -1) {
					throw new RequestExecutionExeption (responseCode, "Unable to connect to Server. Please check internet connection or try to refresh connection.");
				}
				else if (responseCode == 0)
				{
					throw new RequestExecutionExeption (responseCode, "Connection timeout");
				} 
				else if (responseCode == 401) {
					throw new RequestExecutionExeption (responseCode, "Unauthorized: Access is denied due to invalid credentials");
				} 
				else {
					throw new RequestExecutionExeption (responseCode, "Wrong server response on request");
				}
			} else
				reset();
		}
		// A fault parsed into bodyIn is thrown only after the connection has been released;
		// results are returned through the envelope, not the list.
		if (envelope.bodyIn instanceof SoapFault) {
			throw (SoapFault) envelope.bodyIn;
		}
		return null;

	}

	@Override
	public String getHost() {
		return null;
	}

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public int getPort() {
		return 0;
	}

	/** Releases any resources associated with the connection. */
	@Override
	public void reset() {
		// Each close swallows its own error, so one failure does not stop the rest from being
		// released.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
			}
			is = null;
		}
		if (os != null) {
			try {
				os.close();
			} catch (Exception e) {
			}
			os = null;
		}
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (Exception e) {
			}
			connection = null;
		}
		connected =false;
		LPDebug.printMessage("HTTP call() | 3-4 | CONNECTION CLOSED ");
	}

	protected ServiceConnectionMidp getServiceConnection() throws IOException {
		// A new connection to the stored url is made on each call; a subclass can override this
		// method.
		return new ServiceConnectionMidp(url);
	}
}
