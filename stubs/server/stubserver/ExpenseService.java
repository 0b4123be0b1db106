package stubserver;

/**
 * Part of the stand-in SOAP server: ExpenseService.asmx, approval side: the to-approve list, claim records, approve and reject. Reads the <ExpenseService> section of data.xml.
 */
public class ExpenseService {

	static final String SECTION = "ExpenseService";

	private final Store store;

	public ExpenseService(StubServer server) {
		this.store = server.store();
	}
}
