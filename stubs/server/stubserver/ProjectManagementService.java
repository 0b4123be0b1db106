package stubserver;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: ProjectManagementService.asmx: projects and cost centres. Reads the <ProjectManagementService> section of data.xml:
 * <Project> records (code, name, status) and <CostCentre project="<project code>"> records (code, name, status).
 * GetProjectList/GetCostCentreList (server version below 1320700) and FetchProjects/FetchCostCentres (from
 * 1320700, with source and FilterCode, which are accepted and not used to filter) give the same lists.
 */
public class ProjectManagementService {

	static final String SECTION = "ProjectManagementService";

	private final Store store;

	public ProjectManagementService(StubServer server) {
		this.store = server.store();
		server.register("GetProjectList", this::getProjectList);
		server.register("FetchProjects", this::getProjectList);
		server.register("GetCostCentreList", this::getCostCentreList);
		server.register("FetchCostCentres", this::getCostCentreList);
	}

	/** All projects. */
	private Result getProjectList(Request req) {
		Result r = Result.ok();
		Result list = r.child("projects");
		for (Element project : store.records(SECTION, "Project")) {
			list.addRecord(project);
		}
		return r;
	}

	/** The cost centres of the project named by ProjectCode. */
	private Result getCostCentreList(Request req) {
		String projectCode = req.str("ProjectCode");
		Result r = Result.ok();
		Result list = r.child("costCentres");
		for (Element costCentre : store.records(SECTION, "CostCentre")) {
			if (costCentre.getAttribute("project").equals(projectCode)) {
				list.addRecord(costCentre);
			}
		}
		return r;
	}
}
