package com.calnetra;

import com.vellaro.android.ui.AMScreenManager;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The serialization envelope the app's connector builds its requests in. A document's content
 * (FPDocumentBinary) is not kept in memory as text: its base64 goes to the local file "temp" and the
 * value read is the marker "___TEMP_FILE", which DocumentResponseConverter reads from that file.
 */
public class AMSoapSerializationEnvelope extends SoapSerializationEnvelope {

	private static final String DOCUMENT_BINARY = "FPDocumentBinary";
	private static final String TEMP_FILE = "temp";
	private static final String TEMP_FILE_MARKER = "___TEMP_FILE";

	public AMSoapSerializationEnvelope(int version) {
		super(version);
	}

	@Override
	protected Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (!DOCUMENT_BINARY.equalsIgnoreCase(parser.getName())) {
			return super.readElement(parser);
		}
		// text of the element, up to its end tag
		String content = parser.nextText();
		OutputStream out = AMScreenManager.INSTANCE.getCurrentActivity().openFileOutput(TEMP_FILE, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes("US-ASCII"));
		} finally {
			out.close();
		}
		return TEMP_FILE_MARKER;
	}
}
