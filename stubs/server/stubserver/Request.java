package stubserver;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: one SOAP call, its parameters (the children of the body element,
 * looked up by local name in any case) and the User record of its ticket.
 */
public class Request {

	private final String method;

	private final Element call;

	/** User record of the ticket; set by the core for methods registered with a ticket. */
	Element user;

	Request(String method, Element call) {
		this.method = method;
		this.call = call;
	}

	public String method() {
		return method;
	}

	/** Text of a parameter; null when absent or nil. */
	public String str(String name) {
		return Store.text(Store.child(call, name));
	}

	/** Integer parameter (i-text). */
	public int num(String name) {
		return Integer.parseInt(str(name).trim());
	}

	/** Boolean parameter: true only for the text true. */
	public boolean bool(String name) {
		return "true".equalsIgnoreCase(str(name));
	}

	/** A nested object or list parameter; null when absent or nil. */
	public Element param(String name) {
		Element e = Store.child(call, name);
		return e == null || Store.isNil(e) ? null : e;
	}

	/** The AuthenticationService User record the ticket was issued for. */
	public Element user() {
		return user;
	}

	public String login() {
		return Store.get(user, "login");
	}

	public String database() {
		return Store.get(user, "database");
	}
}
