package stubserver;

/**
 * Part of the stand-in SOAP server: WorkspaceService.asmx: CRM workspaces. Reads the <WorkspaceService> section of data.xml.
 */
public class WorkspaceService {

	static final String SECTION = "WorkspaceService";

	private final Store store;

	public WorkspaceService(StubServer server) {
		this.store = server.store();
	}
}
