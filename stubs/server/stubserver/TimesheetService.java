package stubserver;

/**
 * Part of the stand-in SOAP server: TimesheetService.asmx: timesheets awaiting approval. Reads the <TimesheetService> section of data.xml.
 */
public class TimesheetService {

	static final String SECTION = "TimesheetService";

	private final Store store;

	public TimesheetService(StubServer server) {
		this.store = server.store();
	}
}
