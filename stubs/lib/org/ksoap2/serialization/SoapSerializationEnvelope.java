/*
 * Small stand-in for the SOAP library class org.ksoap2.serialization.SoapSerializationEnvelope,
 * written from this app's callers.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the output SoapObject as the Body of a SOAP 1.1 request and reads the reply Body into
 * SoapObject / SoapPrimitive values.
 *
 * Request: the method element is in the service namespace and its parameters are unprefixed children.
 * A KvmSerializable value is written as nested elements (one per property, named by its
 * PropertyInfo); a Vector value is a container with one child per non-null entry, named by the
 * PropertyInfo elementType name, or "item" when there is none. A null value is written as an empty
 * element with i:nil="true". An object of a class given to addMapping carries i:type naming that
 * mapping (unprefixed when it is the element's own namespace).
 *
 * Reply: an element with child elements becomes a SoapObject, an element with only text a
 * SoapPrimitive, an empty element an empty SoapObject, and nil="true" null. A Fault becomes a
 * SoapFault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	/** When true the method element declares the service namespace as default namespace. */
	public boolean dotNet;

	private Object bodyOut;

	/** Class -> { namespace, name } */
	private Hashtable classToType = new Hashtable();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	@SuppressWarnings("unchecked")
	public void addMapping(String namespace, String name, Class clazz) {
		classToType.put(clazz, new String[] { namespace, name });
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * Returns the single child of the first Body element: null when it has none, a Vector of them
	 * when it has several. Throws the fault when the reply was a SOAP Fault.
	 */
	@SuppressWarnings("unchecked")
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		KvmSerializable body = (KvmSerializable) bodyIn;
		if (body == null || body.getPropertyCount() == 0) {
			return null;
		}
		if (body.getPropertyCount() == 1) {
			return body.getProperty(0);
		}
		Vector all = new Vector();
		for (int i = 0; i < body.getPropertyCount(); i++) {
			all.addElement(body.getProperty(i));
		}
		return all;
	}

	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject method = (SoapObject) bodyOut;
		String childNamespace;
		if (dotNet) {
			// children inherit the default namespace
			writer.setPrefix("", method.namespace);
			childNamespace = method.namespace;
		} else {
			writer.setPrefix("n0", method.namespace);
			childNamespace = "";
		}
		writer.startTag(method.namespace, method.name);
		writeObjectBody(writer, method, childNamespace);
		writer.endTag(method.namespace, method.name);
	}

	/** Writes each property of the object as a child element. */
	private void writeObjectBody(XmlSerializer writer, KvmSerializable object, String namespace) throws IOException {
		Hashtable properties = new Hashtable();
		int count = object.getPropertyCount();
		for (int i = 0; i < count; i++) {
			PropertyInfo info = new PropertyInfo();
			object.getPropertyInfo(i, properties, info);
			writeElement(writer, namespace, info.name, object.getProperty(i), info.elementType);
		}
	}

	private void writeElement(XmlSerializer writer, String namespace, String name, Object value,
			PropertyInfo elementType) throws IOException {
		String[] mapping = value == null ? null : (String[]) classToType.get(value.getClass());
		String typePrefix = "";
		if (mapping != null && !mapping[0].equals(namespace)) {
			// a type in another namespace than the element's gets its own prefix
			writer.setPrefix("n1", mapping[0]);
			typePrefix = "n1:";
		}
		writer.startTag(namespace, name);
		if (value == null) {
			writer.attribute(XSI, "nil", "true");
		} else if (value instanceof Vector) {
			String itemName = elementType != null && elementType.name != null ? elementType.name : "item";
			Vector list = (Vector) value;
			for (int i = 0; i < list.size(); i++) {
				if (list.elementAt(i) != null) {
					writeElement(writer, namespace, itemName, list.elementAt(i), null);
				}
			}
		} else if (value instanceof KvmSerializable) {
			if (mapping != null) {
				writer.attribute(XSI, "type", typePrefix + mapping[1]);
			}
			writeObjectBody(writer, (KvmSerializable) value, namespace);
		} else {
			writer.text(value.toString());
		}
		writer.endTag(namespace, name);
	}

	/**
	 * Reads every Body element; the first becomes bodyIn. Called on the Body start tag, leaves the
	 * parser on the Body end tag.
	 */
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		boolean first = true;
		parser.nextTag();
		while (parser.getEventType() == XmlPullParser.START_TAG) {
			Object value;
			if (parser.getName().equals("Fault") && ENV.equals(parser.getNamespace())) {
				value = readFault(parser);
			} else {
				value = readElement(parser);
			}
			if (first) {
				bodyIn = value;
				first = false;
			}
			parser.nextTag();
		}
	}

	/** Builds a SoapFault from the faultstring (or faultcode) child of a Fault element. */
	private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		Object fault = readElement(parser);
		String faultcode = null;
		String faultstring = null;
		if (fault instanceof SoapObject) {
			SoapObject object = (SoapObject) fault;
			for (int i = 0; i < object.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				object.getPropertyInfo(i, null, info);
				if (object.getProperty(i) instanceof SoapPrimitive) {
					if (info.name.equals("faultcode")) {
						faultcode = object.getProperty(i).toString();
					} else if (info.name.equals("faultstring")) {
						faultstring = object.getProperty(i).toString();
					}
				}
			}
		}
		return new SoapFault(faultstring != null ? faultstring : faultcode);
	}

	/**
	 * Reads the element the parser is on, up to its end tag: null when nil="true", a SoapObject
	 * when it has child elements or no content, otherwise a SoapPrimitive with its text. Subclasses
	 * may read some elements themselves.
	 */
	protected Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			if (parser.getAttributeName(i).equals("nil") && "true".equals(parser.getAttributeValue(i))) {
				skipElement(parser);
				return null;
			}
		}
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		int event = parser.next();
		while (event != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				hasChildren = true;
				String name = parser.getName();
				object.addProperty(name, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document", parser, null);
			}
			event = parser.next();
		}
		if (!hasChildren && text.length() > 0) {
			return new SoapPrimitive(text.toString());
		}
		return object;
	}
}
