/*
 * Small stand-in for the SOAP library class org.ksoap2.transport.Transport, written from this app's
 * callers.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base of a SOAP transport: turns an envelope into request bytes and fills the envelope from a reply
 * stream. Sending is left to the subclass's call().
 */
public abstract class Transport {

	/** The endpoint address */
	protected String url;

	public boolean debug;

	/** The reply text, kept by subclasses for logging */
	public String responseDump;

	public Transport() {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** Returns the envelope written as UTF-8 XML. */
	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer writer;
		try {
			writer = XmlPullParserFactory.newInstance().newSerializer();
		} catch (XmlPullParserException e) {
			throw new IOException(e.toString());
		}
		writer.setOutput(bos, "UTF-8");
		envelope.write(writer);
		writer.flush();
		return bos.toByteArray();
	}

	/** Reads the reply envelope from the stream; the Body value goes to envelope.bodyIn. */
	protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(is, null);
		envelope.parse(parser);
	}

	/** Sends the envelope to url with the given SOAPAction and reads the reply into it. */
	public abstract List call(String soapAction, SoapEnvelope envelope, List headers, boolean flag)
			throws IOException, XmlPullParserException;

	public abstract String getHost();

	public abstract String getPath();

	public abstract int getPort();

	/** Releases the connection's resources. */
	public abstract void reset();
}
