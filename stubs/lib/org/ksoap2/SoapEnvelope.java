/*
 * Small stand-in for the SOAP library class org.ksoap2.SoapEnvelope, written from this app's callers.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * SOAP 1.1 envelope: writes the Envelope and Body elements around the request and reads them around
 * the reply. Subclasses write and read what goes inside the Body.
 */
public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	/** SOAP 1.1 envelope namespace */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** XML schema instance namespace, used for the nil and type attributes */
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** The value read from the reply Body: the first Body element, or a SoapFault */
	public Object bodyIn;

	/**
	 * Only SOAP 1.1 (VER11) is written and read, so the version is not kept.
	 */
	public SoapEnvelope(int version) {
	}

	/** Writes the whole envelope; the Body content comes from writeBody. */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("soap", ENV);
		writer.setPrefix("i", XSI);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
	}

	/**
	 * Reads the whole envelope. A Header is skipped; parseBody is called on the Body start tag and
	 * must leave the parser on the Body end tag.
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Header")) {
			skipElement(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		parseBody(parser);
		parser.require(XmlPullParser.END_TAG, ENV, "Body");
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
	}

	/** Moves the parser from a start tag to its matching end tag. */
	protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document", parser, null);
			}
		}
	}

	protected abstract void writeBody(XmlSerializer writer) throws IOException;

	protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}
