package stubserver;

/**
 * Part of the stand-in SOAP server: SystemService.asmx. Reads the <SystemService> section:
 * <UserAccessSettings login=".."> and <functions login=".."> (reply fields as children),
 * <CompanyName database="..">text</CompanyName> and <FocalpointVersion database="..">text</FocalpointVersion>.
 */
public class SystemService {

	static final String SECTION = "SystemService";

	private final Store store;

	public SystemService(StubServer server) {
		this.store = server.store();
		server.register("GetUserAccessSettings", this::getUserAccessSettings);
		server.register("GetCombinedApprovalTotals", this::getCombinedApprovalTotals);
		server.register("GetFunctionAvailability", this::getFunctionAvailability);
		server.register("GetCompanyName", this::getCompanyName);
		server.register("GetFocalpointVersion", this::getFocalpointVersion);
	}

	/** The user's access flags and the resource code of the User record. */
	private Result getUserAccessSettings(Request req) {
		return Result.ok()
				.addFields(store.find(SECTION, "UserAccessSettings", "login", req.login()))
				.put("resourceCode", Store.get(req.user(), "resourceCode"));
	}

	/** Counts of the records now awaiting the user's approval in the four approval sections. */
	private Result getCombinedApprovalTotals(Request req) {
		return Result.ok()
				.put("expenseApprovals", store.toApprove("ExpenseService", "Expense", req.login()).size())
				.put("absenceApprovals", store.toApprove("AbsenceRequestService", "Absence", req.login()).size())
				.put("timesheetApprovals", store.toApprove("TimesheetService", "Timesheet", req.login()).size())
				.put("purchaseRequestApprovals", store.toApprove("PurchaseRequestService", "PurchaseRequest", req.login()).size());
	}

	private Result getFunctionAvailability(Request req) {
		return Result.ok().addRecord(store.find(SECTION, "functions", "login", req.login()));
	}

	private Result getCompanyName(Request req) {
		return Result.ok().put("stringValue", store.find(SECTION, "CompanyName", "database", req.database()).getTextContent());
	}

	private Result getFocalpointVersion(Request req) {
		return Result.ok().put("stringValue", store.find(SECTION, "FocalpointVersion", "database", req.database()).getTextContent());
	}
}
