package stubserver;

/**
 * Part of the stand-in SOAP server: EnquiryService.asmx: view lookups and customers. Reads the <EnquiryService> section of data.xml.
 */
public class EnquiryService {

	static final String SECTION = "EnquiryService";

	private final Store store;

	public EnquiryService(StubServer server) {
		this.store = server.store();
	}
}
