package stubserver;

/**
 * Part of the stand-in SOAP server: ExpenseService.asmx, the user's own claims: list, edit, save, submit, unsubmit, and the entry lookups. Reads the <ExpenseService> section of data.xml.
 */
public class ExpenseClaimService {

	static final String SECTION = "ExpenseService";

	private final Store store;

	public ExpenseClaimService(StubServer server) {
		this.store = server.store();
	}
}
