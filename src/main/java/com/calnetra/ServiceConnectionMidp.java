/*
 * Adapts a java.net HTTP or HTTPS connection to the ksoap2 ServiceConnection interface, so a SOAP
 * transport can set headers, write the request body and read the response through it. The
 * constructor creates one connection object for the URL, and most methods delegate straight to it,
 * so an instance serves a single request. Set the method, headers and timeout before opening the
 * output stream, because the connection fixes its request once it starts sending.
 */
package com.calnetra;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.ksoap2.transport.ServiceConnection;

public class ServiceConnectionMidp  implements ServiceConnection {
	final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
                return true;
        }
	};
    private HttpURLConnection connection;
    
    /**
     * Only the protocol picks the branch, and both give a connection that is not yet connected; a
     * malformed URL surfaces as an IOException from the URL constructor.
     */
    public ServiceConnectionMidp(String url) throws IOException {
            URL thisUrl = new URL(url);
            connection = null;
            
            if (thisUrl.getProtocol().toLowerCase().equals("https")) {
                    HttpsURLConnection https = (HttpsURLConnection) thisUrl.openConnection();
                    connection = https;
                    Log.i("AUK HttpsURLConnection", "HTTPS TLS connection successful");
            } else {
                    connection = (HttpURLConnection) thisUrl.openConnection();
            }
    }
    
    public int getResponseCode() throws IOException {
            return connection.getResponseCode();
    }
    
    public void disconnect() {
            connection.disconnect();
    }
    
    
    public void setConnectTimeout(int timeout) {
            // A negative value would make setConnectTimeout throw IllegalArgumentException, so it
            // is clamped to 0, which the library treats as no timeout.
            if (timeout < 0) {
                    timeout = 0;
            }
            connection.setConnectTimeout(timeout);
    }
    
    public void setRequestProperty(String name, String soapAction)
                    throws IllegalStateException, NullPointerException {
            connection.setRequestProperty(name, soapAction);
    }
    
    public void setRequestMethod(String method) throws IOException {
            connection.setRequestMethod(method);
    }
    
    public OutputStream openOutputStream() throws IOException {
            // Output must be enabled before getOutputStream, otherwise the connection will not
            // supply a request body stream.
            connection.setDoOutput(true);
            return connection.getOutputStream(); 	
    }
    
    public InputStream openInputStream() throws IOException {
            return connection.getInputStream();
    }
    
    /**
     * Calling this always throws RuntimeException; the connection is opened implicitly when the
     * output or input stream is first requested.
     */
    public void connect() throws IOException {
            throw new RuntimeException(
                  "ServiceConnectionMidp.connect is not available.");
    }
    
    public InputStream getErrorStream() {
            throw new RuntimeException(
                  "ServiceConnectionMidp.getErrorStream is not available.");
    }
    
    public String getHost() {
            return connection.getURL().getHost();
    }
    
    public String getPath() {
            return connection.getURL().getPath();
    }
    
    public int getPort() {
            // getPort returns -1 when the URL names no port, so the scheme default is used
            // instead, e.g. 443 for an https URL without a port.
            int port = connection.getURL().getPort();
            return port != -1 ? port : connection.getURL().getDefaultPort();
    }
    
    /**
     * Always an empty list, so callers see no response headers through this connection.
     */
    public java.util.List getResponseProperties() throws IOException {
            return new ArrayList();
    }

}
