package stubserver;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: AuthenticationService.asmx. Issues tickets to the users of the
 * <AuthenticationService> section: <User login=".." password=".." database=".." resourceCode=".."
 * resourceName=".."/>.
 */
public class AuthenticationService {

	static final String SECTION = "AuthenticationService";

	private final StubServer server;

	public AuthenticationService(StubServer server) {
		this.server = server;
		server.registerOpen("GetUserTicket", this::getUserTicket);
	}

	/**
	 * A new ticket when user name (any case), password and database (any case) match a User; else an
	 * empty ticket with ErrorCode 1 (not 401, which would make the app ask for HTTP credentials).
	 */
	private Result getUserTicket(Request req) {
		String login = req.str("Username");
		String password = req.str("Password");
		String database = req.str("Database");
		boolean knownDatabase = false;
		Result r = new Result();
		for (Element user : server.store().records(SECTION, "User")) {
			if (!Store.get(user, "database").equalsIgnoreCase(database)) {
				continue;
			}
			knownDatabase = true;
			if (Store.get(user, "login").equalsIgnoreCase(login) && Store.get(user, "password").equals(password)) {
				return r.put("ticket", server.newTicket(user)).put("ErrorCode", 0).put("ErrorMessage", "");
			}
		}
		return r.put("ticket", "").put("ErrorCode", 1)
				.put("ErrorMessage", knownDatabase ? "Invalid user name or password" : "Unknown database " + database);
	}
}
