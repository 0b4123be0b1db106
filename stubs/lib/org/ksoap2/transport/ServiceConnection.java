/*
 * Small stand-in for the SOAP library interface org.ksoap2.transport.ServiceConnection, written from
 * this app's callers.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * One HTTP connection used by a transport to post a request and read the reply.
 */
public interface ServiceConnection {

	void connect() throws IOException;

	void disconnect();

	List getResponseProperties() throws IOException;

	int getResponseCode() throws IOException;

	void setRequestProperty(String name, String value);

	void setRequestMethod(String method) throws IOException;

	void setConnectTimeout(int timeout);

	OutputStream openOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	InputStream getErrorStream();

	String getHost();

	int getPort();

	String getPath();
}
