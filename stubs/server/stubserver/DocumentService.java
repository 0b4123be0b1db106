package stubserver;

/**
 * Part of the stand-in SOAP server: DocumentService.asmx: documents attached to records. Reads the <DocumentService> section of data.xml.
 */
public class DocumentService {

	static final String SECTION = "DocumentService";

	private final Store store;

	public DocumentService(StubServer server) {
		this.store = server.store();
	}
}
