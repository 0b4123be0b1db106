package stubserver;

/**
 * Part of the stand-in SOAP server: ProjectManagementService.asmx: projects and cost centres. Reads the <ProjectManagementService> section of data.xml.
 */
public class ProjectManagementService {

	static final String SECTION = "ProjectManagementService";

	private final Store store;

	public ProjectManagementService(StubServer server) {
		this.store = server.store();
	}
}
