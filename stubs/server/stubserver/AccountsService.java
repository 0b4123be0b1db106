package stubserver;

/**
 * Part of the stand-in SOAP server: AccountsService.asmx: supplier details, VAT rates, analysis codes. Reads the <AccountsService> section of data.xml.
 */
public class AccountsService {

	static final String SECTION = "AccountsService";

	private final Store store;

	public AccountsService(StubServer server) {
		this.store = server.store();
	}
}
