package stubserver;

/*
 * Stand-in for the SOAP server the app talks to (the .asmx services under /WebServices/ that
 * AMConnector calls). A small working server on 127.0.0.1: it reads each SOAP 1.1 request leniently,
 * dispatches on the body element name (the method) and answers from an in-memory Store seeded from
 * one data file (stubs/server/data.xml). Every answer is computed from the store and the request.
 *
 * How to add a service:
 *  1. Write a class (e.g. ExpenseService) whose constructor takes this server and registers its methods:
 *         server.register("ApproveExpense", this::approveExpense);
 *     register() = the core checks the ticket first (the parameter named "ticket", any case) and answers
 *     Result.failure(...) itself when it is unknown; registerOpen() = no ticket needed (GetUserTicket).
 *     A handler is  Result approveExpense(Request req) throws Exception.
 *  2. Add one line to the constructor below:  new ExpenseService(this);
 *  3. Put the service's seed records in data.xml in its own top-level section, named after the SOAP
 *     service (<ExpenseService>, <AbsenceRequestService>, <TimesheetService>, ...).
 *
 * Params:  req.str("ExpenseNo") (case-insensitive; null when absent or nil), req.num(..), req.bool(..),
 *          req.param("ExpenseClaim") for a nested object (read it with Store.get / Store.child / Store.children).
 * Session: req.user() = the AuthenticationService User record the ticket was issued for; req.login(),
 *          req.database(), Store.get(req.user(), "resourceCode").
 * Store:   Store store = server.store();  store.records("ExpenseService", "Expense"),
 *          store.find(section, record, field, value), Store.get(rec, field), Store.set(rec, field, value),
 *          store.add(section or parent, name), store.copy(parent, name, requestElement), store.remove(rec),
 *          store.nextId(section, record, field). Records are DOM elements changed in place: attributes are
 *          store-only keys (never sent), child elements are the reply fields.
 * Approvals: a record awaits the user's approval when it has attribute approval="pending" and its
 *          approver attribute is absent, empty or the user's login; store.toApprove(section, record, login)
 *          lists them. SystemService.GetCombinedApprovalTotals counts <Expense> in <ExpenseService>,
 *          <Absence> in <AbsenceRequestService>, <Timesheet> in <TimesheetService> and <PurchaseRequest>
 *          in <PurchaseRequestService> that way, so the to-approve lists must use the same records.
 * Result:  Result r = Result.ok();  (result 0, message, ErrorCode 0, ErrorMessage)
 *          r.put("expensesToApproveCount", n);  Result list = r.child("expenses");  list.addRecord(rec);
 *          r.addFields(rec) copies a record's fields into r.  Result.failure(msg) (result 1, message,
 *          ErrorCode 1, ErrorMessage, no data) makes every reply shape fail in the app.
 *          The core wraps the Result as <MethodResponse><MethodResult>...</MethodResult></MethodResponse>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Locale;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StubServer {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	/** A SOAP method: builds the Result element's children from the request and the store. */
	public interface Handler {
		Result call(Request req) throws Exception;
	}

	private final Store store;

	private final String authUser, authPass;

	private final HttpServer http;

	/** Registered methods by name (lower case), and whether each needs a ticket. */
	private final Hashtable<String, Handler> handlers = new Hashtable<String, Handler>();
	private final Hashtable<String, Boolean> needsTicket = new Hashtable<String, Boolean>();

	/** Issued tickets and the User record each was issued for. */
	private final Hashtable<String, Element> tickets = new Hashtable<String, Element>();

	private StubServer(int port, File data, String authUser, String authPass) throws Exception {
		this.store = new Store(data);
		this.authUser = authUser;
		this.authPass = authPass;

		// One line per service.
		new AuthenticationService(this);
		new SystemService(this);
		new ExpenseService(this);
		new ExpenseClaimService(this);
		new DocumentService(this);
		new TimesheetService(this);
		new AbsenceRequestService(this);
		new PurchaseRequestService(this);
		new AccountsService(this);
		new ProjectManagementService(this);
		new EnquiryService(this);
		new WorkspaceService(this);

		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/**
	 * Starts a server on 127.0.0.1 (port 0 = any free port) with the store seeded from data. With
	 * authUser/authPass set, requests without the matching basic Authorization header get HTTP 401.
	 */
	public static StubServer start(int port, File data, String authUser, String authPass) throws Exception {
		return new StubServer(port, data, authUser, authPass);
	}

	/** Arguments: port, data file, optionally basic-auth login and password. */
	public static void main(String[] args) throws Exception {
		StubServer server = start(Integer.parseInt(args[0]), new File(args[1]),
				args.length > 3 ? args[2] : null, args.length > 3 ? args[3] : null);
		System.out.println("Stub SOAP server listening on http://127.0.0.1:" + server.port());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public Store store() {
		return store;
	}

	/** Registers a method whose ticket the core checks before calling the handler. */
	public void register(String method, Handler handler) {
		handlers.put(method.toLowerCase(Locale.ROOT), handler);
		needsTicket.put(method.toLowerCase(Locale.ROOT), Boolean.TRUE);
	}

	/** Registers a method called without a ticket. */
	public void registerOpen(String method, Handler handler) {
		handlers.put(method.toLowerCase(Locale.ROOT), handler);
		needsTicket.put(method.toLowerCase(Locale.ROOT), Boolean.FALSE);
	}

	/** Issues a new ticket for a User record; it stays valid while the server runs. */
	public String newTicket(Element user) {
		String ticket = UUID.randomUUID().toString();
		tickets.put(ticket, user);
		return ticket;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			if (authUser != null && !authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
				ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stub\"");
				ex.sendResponseHeaders(401, -1);
				return;
			}
			int status;
			String reply;
			synchronized (this) {
				try {
					Document doc = Store.parse(new ByteArrayInputStream(body));
					NodeList bodies = doc.getElementsByTagNameNS("*", "Body");
					Element call = bodies.getLength() == 0 ? null : Store.children((Element) bodies.item(0)).firstElement();
					String method = call == null ? "" : Store.name(call);
					Handler handler = handlers.get(method.toLowerCase(Locale.ROOT));
					if (handler == null) {
						status = 500;
						reply = fault("Unknown method: " + method);
					} else {
						Request req = new Request(method, call);
						Result result;
						if (needsTicket.get(method.toLowerCase(Locale.ROOT))) {
							String ticket = req.str("ticket");
							req.user = ticket == null ? null : tickets.get(ticket);
						}
						if (needsTicket.get(method.toLowerCase(Locale.ROOT)) && req.user == null) {
							result = Result.failure("Invalid or expired ticket. Please refresh the connection.");
						} else {
							result = handler.call(req);
						}
						status = 200;
						reply = envelope(method, call.getNamespaceURI(), result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = 500;
					reply = fault(String.valueOf(e));
				}
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(status, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} finally {
			ex.close();
		}
	}

	/** True when the header is "basic <base64(user:pass)>", scheme in any case. */
	private boolean authorized(String header) {
		if (header == null || !header.regionMatches(true, 0, "basic ", 0, 6)) {
			return false;
		}
		try {
			String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
			return pair.equals(authUser + ":" + authPass);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static String envelope(String method, String ns, Result result) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\"><soap:Body>");
		sb.append('<').append(method).append("Response xmlns=\"").append(Result.escape(ns == null ? "" : ns)).append("\">");
		result.write(sb, method + "Result");
		sb.append("</").append(method).append("Response>");
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static String fault(String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
				+ "<faultcode>soap:Client</faultcode><faultstring>" + Result.escape(message) + "</faultstring>"
				+ "</soap:Fault></soap:Body></soap:Envelope>";
	}
}
