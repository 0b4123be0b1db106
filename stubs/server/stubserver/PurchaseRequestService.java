package stubserver;

/**
 * Part of the stand-in SOAP server: PurchaseRequestService.asmx: purchase requests awaiting approval. Reads the <PurchaseRequestService> section of data.xml.
 */
public class PurchaseRequestService {

	static final String SECTION = "PurchaseRequestService";

	private final Store store;

	public PurchaseRequestService(StubServer server) {
		this.store = server.store();
	}
}
