package stubserver;

/**
 * Part of the stand-in SOAP server: AbsenceRequestService.asmx: absences awaiting approval. Reads the <AbsenceRequestService> section of data.xml.
 */
public class AbsenceRequestService {

	static final String SECTION = "AbsenceRequestService";

	private final Store store;

	public AbsenceRequestService(StubServer server) {
		this.store = server.store();
	}
}
