package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Part of the stand-in SOAP server: the in-memory store, the DOM of data.xml. Each top-level element
 * is one service's section; its child elements are records, changed in place by the handlers. In a
 * record, attributes are store-only keys and child elements are the fields sent in replies. The static
 * helpers read request elements the same way (names matched case-insensitively).
 */
public class Store {

	private final Document doc;

	public Store(File data) throws Exception {
		InputStream in = new FileInputStream(data);
		try {
			doc = parse(in);
		} finally {
			in.close();
		}
	}

	/** Parses XML keeping namespaces, so local names can be matched. */
	static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	/** The top-level section of that name, created empty when data.xml has none. */
	public Element section(String name) {
		Element section = child(doc.getDocumentElement(), name);
		if (section == null) {
			section = add(doc.getDocumentElement(), name);
		}
		return section;
	}

	/** The records of a section with that element name. */
	public Vector<Element> records(String section, String recordName) {
		Vector<Element> records = new Vector<Element>();
		for (Element e : children(section(section))) {
			if (name(e).equalsIgnoreCase(recordName)) {
				records.add(e);
			}
		}
		return records;
	}

	/** The first record whose field (attribute or child) equals value, or null. */
	public Element find(String section, String recordName, String field, String value) {
		for (Element e : records(section, recordName)) {
			if (value != null && value.equals(get(e, field))) {
				return e;
			}
		}
		return null;
	}

	/** Appends a new empty record to a section. */
	public Element add(String section, String recordName) {
		return add(section(section), recordName);
	}

	/** Appends a new empty element to a record or list element. */
	public Element add(Element parent, String name) {
		Element e = doc.createElementNS(null, name);
		parent.appendChild(e);
		return e;
	}

	/**
	 * Appends a copy of a request element (e.g. a nested request object) under parent, named name:
	 * child elements by local name and text, without attributes; nil becomes empty.
	 */
	public Element copy(Element parent, String name, Element from) {
		Element e = add(parent, name);
		Vector<Element> fields = children(from);
		if (fields.isEmpty()) {
			String text = text(from);
			e.setTextContent(text == null ? "" : text);
		}
		for (Element field : fields) {
			copy(e, name(field), field);
		}
		return e;
	}

	public void remove(Element record) {
		record.getParentNode().removeChild(record);
	}

	/** One more than the largest integer field of the section's records (1 when none). */
	public int nextId(String section, String recordName, String field) {
		int max = 0;
		for (Element e : records(section, recordName)) {
			String value = get(e, field);
			if (value != null && value.trim().matches("-?\\d+")) {
				max = Math.max(max, Integer.parseInt(value.trim()));
			}
		}
		return max + 1;
	}

	/**
	 * Records awaiting this user's approval: attribute approval="pending" and an approver attribute
	 * that is absent, empty or the user's login.
	 */
	public Vector<Element> toApprove(String section, String recordName, String login) {
		Vector<Element> pending = new Vector<Element>();
		for (Element e : records(section, recordName)) {
			String approver = e.getAttribute("approver");
			if ("pending".equals(e.getAttribute("approval")) && (approver.length() == 0 || approver.equalsIgnoreCase(login))) {
				pending.add(e);
			}
		}
		return pending;
	}

	/** The record whose field has the value (trimmed) if it awaits this user's approval, else null. */
	public Element awaiting(String section, String recordName, String login, String field, String value) {
		for (Element e : toApprove(section, recordName, login)) {
			if (value != null && value.trim().equals(get(e, field))) {
				return e;
			}
		}
		return null;
	}

	/** The records whose field equals one of the space-separated values, in that order (unknown ones skipped). */
	public Vector<Element> findAll(String section, String recordName, String field, String values) {
		Vector<Element> found = new Vector<Element>();
		for (String value : values.trim().split("\\s+")) {
			Element e = find(section, recordName, field, value);
			if (e != null) {
				found.add(e);
			}
		}
		return found;
	}

	// **************** 	Element helpers		****************************

	/** Local name of a node (tag name for nodes made without namespaces). */
	public static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	/** Child elements in document order. */
	public static Vector<Element> children(Element e) {
		Vector<Element> list = new Vector<Element>();
		NodeList nodes = e.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** First child element with that local name, any case, or null. */
	public static Element child(Element e, String name) {
		if (e == null) {
			return null;
		}
		for (Element c : children(e)) {
			if (name(c).equalsIgnoreCase(name)) {
				return c;
			}
		}
		return null;
	}

	/** True when the element carries nil="true" (any prefix). */
	public static boolean isNil(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			if (name(attrs.item(i)).equals("nil") && "true".equals(attrs.item(i).getNodeValue())) {
				return true;
			}
		}
		return false;
	}

	/** Text of an element; null when the element is null or nil. */
	public static String text(Element e) {
		return e == null || isNil(e) ? null : e.getTextContent();
	}

	/** A field of a record: its attribute of that name, else its child element's text; null if none. */
	public static String get(Element record, String field) {
		Attr attr = attribute(record, field);
		return attr != null ? attr.getValue() : text(child(record, field));
	}

	/** Sets a field: the attribute if the record has one of that name, else the child element (added if missing). */
	public static void set(Element record, String field, String value) {
		Attr attr = attribute(record, field);
		if (attr != null) {
			attr.setValue(value == null ? "" : value);
			return;
		}
		Element e = child(record, field);
		if (e == null) {
			e = record.getOwnerDocument().createElementNS(null, field);
			record.appendChild(e);
		}
		e.setTextContent(value == null ? "" : value);
	}

	/** Attribute without namespace (so not xsi:type, xmlns) matching the name in any case. */
	private static Attr attribute(Element e, String name) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getNamespaceURI() == null && name(attr).equalsIgnoreCase(name)) {
				return attr;
			}
		}
		return null;
	}
}
