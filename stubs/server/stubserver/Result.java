package stubserver;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: a reply object. The Result a handler returns becomes the
 * <MethodResult> element; its children are leaves (text) or nested objects and lists. Written as
 * untyped text, an empty value as an empty element.
 */
public class Result {

	private final String name;

	private String text = "";

	private final Vector<Result> children = new Vector<Result>();

	public Result() {
		this(null);
	}

	private Result(String name) {
		this.name = name;
	}

	/** result 0, empty message, ErrorCode 0, empty ErrorMessage. */
	public static Result ok() {
		return new Result().put("result", 0).put("message", "").put("ErrorCode", 0).put("ErrorMessage", "");
	}

	/** result 1 and ErrorCode 1 with the message under both names; no data. */
	public static Result failure(String message) {
		return new Result().put("result", 1).put("message", message).put("ErrorCode", 1).put("ErrorMessage", message);
	}

	/** Sets a leaf, replacing one of the same name (any case); null is sent empty. */
	public Result put(String name, String value) {
		Result leaf = null;
		for (Result c : children) {
			if (c.name.equalsIgnoreCase(name)) {
				leaf = c;
			}
		}
		if (leaf == null) {
			leaf = new Result(name);
			children.add(leaf);
		}
		leaf.text = value == null ? "" : value;
		leaf.children.clear();
		return this;
	}

	public Result put(String name, int value) {
		return put(name, String.valueOf(value));
	}

	public Result put(String name, boolean value) {
		return put(name, String.valueOf(value));
	}

	/** Appends a nested object or list element and returns it. */
	public Result child(String name) {
		Result c = new Result(name);
		children.add(c);
		return c;
	}

	/** Appends a copy of a store record (its child elements; attributes are not sent). */
	public Result addRecord(Element record) {
		return addRecord(Store.name(record), record);
	}

	/** Appends a copy of a store record under another element name. */
	public Result addRecord(String name, Element record) {
		children.add(from(name, record));
		return this;
	}

	/** Copies a record's fields into this object: leaves replace same-named leaves, objects are appended. */
	public Result addFields(Element record) {
		for (Element field : Store.children(record)) {
			if (Store.children(field).isEmpty()) {
				put(Store.name(field), Store.text(field));
			} else {
				children.add(from(Store.name(field), field));
			}
		}
		return this;
	}

	private static Result from(String name, Element e) {
		Result r = new Result(name);
		Vector<Element> fields = Store.children(e);
		if (fields.isEmpty()) {
			String text = Store.text(e);
			r.text = text == null ? "" : text;
		}
		for (Element field : fields) {
			r.children.add(from(Store.name(field), field));
		}
		return r;
	}

	void write(StringBuilder sb, String elementName) {
		if (children.isEmpty() && text.length() == 0) {
			sb.append('<').append(elementName).append("/>");
			return;
		}
		sb.append('<').append(elementName).append('>');
		if (children.isEmpty()) {
			sb.append(escape(text));
		}
		for (Result c : children) {
			c.write(sb, c.name);
		}
		sb.append("</").append(elementName).append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
