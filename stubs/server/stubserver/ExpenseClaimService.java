package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: ExpenseService.asmx, the user's own claims: list, edit, save, submit, unsubmit, and the entry lookups. Reads the <ExpenseService> section of data.xml.
 *
 * The user's claims are <Expense> records in the claim format described at the top of ExpenseService.java
 * (owner = the User record's resourceCode), so a submitted claim is in GetExpensesToApproveList and
 * GetExpenseRecord (ExpenseService) serves them. Each <ExpenseLine> of such a claim also keeps the fields the
 * claim editor needs (ExpenseLineData), in step with the shown ones:
 *   typeCode (type = that type's description), projectCode (= project), costCentreCode (= costCentre),
 *   vatCode, analysisCode, currencySymbol, exchangeRate, resource, rate_C, nett_C, vat_C, gross_C,
 *   userChar1..3, userNum1..3, userDate1..3, userFlag1..3, justification, notes, locationPrimary,
 *   ACEClassificationPrimary, ACEClassificationDesc, ACEConsumptionDate, ACEQuantity, ACEMeasure (the
 *   measure's factor), ACEMeasureDesc, detailFields (<EditableRecordField> list, read by both line shapes).
 *   receiptAttached is kept as true/false and sent to the editor as 1/0; missing numbers are sent as 0.
 * Claim header keeps currencyCode besides the list fields.
 * Store-only attribute submitApprover="true": SubmitExpense answers result 1 with the <Approver> records
 * and the app then calls SubmitExpenseWithApprover, which submits the claim to the chosen approver.
 *
 * Entry lookups (records of the section): <ExpenseEntrySettings login=".."> (reply fields),
 * <ExpenseType> (the ExpenseTypeSettings fields; GetExpenseTypes lists code and
 * description), <LookupItem type="<type code>" field="<field name>"> (Value, DisplayText, IsDefault),
 * <ACEClassification group="<emission group primary>"> (primary, description),
 * <ACEMeasurementType classification="<classification primary>"> (primary, desc, factor),
 * <ExpensePalette login=".."> (PaletteDesc fields; GetExpensePaletteItem builds the line from them).
 */
public class ExpenseClaimService {

	static final String SECTION = "ExpenseService";

	/** ExpenseLineData fields sent to the claim editor, by kind. */
	static final String[] EDIT_INT_FIELDS = { "primary", "userFlag1", "userFlag2", "userFlag3", "locationPrimary",
			"ACEClassificationPrimary" };
	static final String[] EDIT_DOUBLE_FIELDS = { "qty", "rate", "nett", "vat", "gross", "rate_C", "nett_C", "vat_C",
			"gross_C", "exchangeRate", "userNum1", "userNum2", "userNum3", "ACEQuantity", "ACEMeasure" };
	static final String[] EDIT_TEXT_FIELDS = { "expenseDate", "projectCode", "description", "resource", "analysisCode",
			"vatCode", "costCentreCode", "currencySymbol", "userChar1", "userChar2", "userChar3", "userDate1", "userDate2",
			"userDate3", "justification", "notes", "ACEClassificationDesc", "ACEConsumptionDate", "ACEMeasureDesc" };

	/** Request fields (the ExpenseLineData of SaveExpenseClaim) stored as sent, under the reply name. */
	static final String[] SAVED_TEXT_FIELDS = { "ExpenseDate", "Description", "Resource", "VatCode", "AnalysisCode",
			"CurrencySymbol", "ACEConsumptionDate", "ACEMeasureDesc" };
	static final String[] SAVED_INT_FIELDS = { "UserFlag1", "UserFlag2", "UserFlag3", "LocationPrimary",
			"ACEClassificationPrimary" };
	static final String[] SAVED_MONEY_FIELDS = { "Nett", "Vat", "Gross", "Rate_C", "Nett_C", "Vat_C", "Gross_C" };
	static final String[] SAVED_NUMBER_FIELDS = { "Qty", "Rate", "ExchangeRate", "UserNum1", "UserNum2", "UserNum3",
			"ACEQuantity", "ACEMeasure" };

	private final Store store;

	public ExpenseClaimService(StubServer server) {
		this.store = server.store();
		server.register("GetUserExpenses", this::getUserExpenses);
		server.register("getEditableExpenseClaim", this::getEditableExpenseClaim);
		server.register("GetExpenseEntrySettings", this::getExpenseEntrySettings);
		server.register("GetExpenseTypes", this::getExpenseTypes);
		server.register("GetExpenseTypeSettings", this::getExpenseTypeSettings);
		server.register("GetLookupItemsForDetailField", this::getLookupItemsForDetailField);
		server.register("GetACEClassificationTypes", this::getACEClassificationTypes);
		server.register("GetACEMeasurementTypes", this::getACEMeasurementTypes);
		server.register("GetExpensePaletteList", this::getExpensePaletteList);
		server.register("GetExpensePaletteItem", this::getExpensePaletteItem);
		server.register("SaveExpenseClaim", this::saveExpenseClaim);
		server.register("SubmitExpense", this::submitExpense);
		server.register("SubmitExpenseWithApprover", this::submitExpenseWithApprover);
		server.register("UnsubmitExpense", this::unsubmitExpense);
	}

	// **************** 	Claims		****************************

	/** The user's claims in every status, as Expense list items. */
	private Result getUserExpenses(Request req) {
		Result r = Result.ok();
		Result list = r.child("expenses");
		for (Element claim : ownClaims(req)) {
			Result item = list.child("Expense");
			for (String field : ExpenseService.LIST_FIELDS) {
				item.put(field, text(claim, field));
			}
		}
		return r;
	}

	/** A Pending or Rejected claim of the user in the ExpenseClaim shape, lines as ExpenseLineData. */
	private Result getEditableExpenseClaim(Request req) {
		Element claim = ownClaim(req);
		if (claim == null) {
			return notOwn(req);
		}
		String status = text(claim, "status");
		if (!status.equals("Pending") && !status.equals("Rejected")) {
			return Result.failure("Expense claim " + req.str("ExpenseNo") + " is " + status + " and cannot be edited.");
		}
		Result r = Result.ok();
		Result edit = r.child("expenseClaimToEdit");
		for (String field : new String[] { "expenseNo", "reference", "resource", "expenseDate", "currencyCode", "RejectionReason" }) {
			edit.put(field, text(claim, field));
		}
		edit.put("rejected", "true".equals(text(claim, "rejected")));
		Result lines = edit.child("expenseLinesData");
		for (Element line : lines(claim)) {
			lineData(lines.child("ExpenseLineData"), line);
		}
		return r;
	}

	/** Creates (ExpenseNo "") or updates the user's claim and its lines; answers the claim number. */
	private Result saveExpenseClaim(Request req) {
		Element sent = req.param("ExpenseClaim");
		if (sent == null) {
			return Result.failure("No expense claim was sent.");
		}
		String expenseNo = text(sent, "ExpenseNo");
		Element claim;
		if (expenseNo.length() == 0) {
			claim = newClaim(req);
		} else {
			claim = store.find(SECTION, "Expense", "expenseNo", expenseNo);
			if (claim == null || !claim.getAttribute("owner").equals(resource(req))) {
				return Result.failure("Expense claim " + expenseNo + " is not one of your claims.");
			}
			String status = text(claim, "status");
			if (!status.equals("Pending") && !status.equals("Rejected")) {
				return Result.failure("Expense claim " + expenseNo + " is " + status + " and cannot be changed.");
			}
		}
		Store.set(claim, "reference", text(sent, "Reference"));
		Store.set(claim, "expenseDate", text(sent, "ExpenseDate"));
		Store.set(claim, "currencyCode", text(sent, "CurrencyCode"));
		Store.set(claim, "currency", currencySymbol(req, text(sent, "CurrencyCode")));

		Element lines = Store.child(claim, "expenseLines");
		for (Element data : Store.children(Store.child(sent, "ExpenseLinesData"))) {
			int primary = intValue(text(data, "Primary"));
			boolean deleted = "true".equals(text(data, "DeleteMarker"));
			Element line = primary == 0 ? null : lineOf(lines, primary);
			if (deleted) {
				// a marked line that was never stored is ignored
				if (line != null) {
					store.remove(line);
				}
				continue;
			}
			if (line == null) {
				line = store.add(lines, "ExpenseLine");
				Store.set(line, "primary", String.valueOf(nextLinePrimary()));
			}
			saveLine(req, line, data);
		}
		updateTotals(claim);
		return Result.ok().put("stringValue", text(claim, "expenseNo"));
	}

	/** Submits the user's Pending or Rejected claim for approval, or asks for the approver first. */
	private Result submitExpense(Request req) {
		Element claim = ownClaim(req);
		if (claim == null) {
			return notOwn(req);
		}
		String status = text(claim, "status");
		if (!status.equals("Pending") && !status.equals("Rejected")) {
			return Result.failure("Expense claim " + req.str("ExpenseNo") + " is " + status + " and cannot be submitted.");
		}
		if ("true".equals(claim.getAttribute("submitApprover"))) {
			// result 1 with approvers: the app shows the picker and calls SubmitExpenseWithApprover
			return ExpenseService.askApprover(store, "Select the approver for this claim.");
		}
		submit(req, claim, "", "Line manager");
		return ExpenseService.approvalRecord();
	}

	/** Submits the user's claim to the chosen approver. */
	private Result submitExpenseWithApprover(Request req) {
		Element claim = ownClaim(req);
		if (claim == null) {
			return notOwn(req);
		}
		Element approver = store.find(SECTION, "Approver", "userID", req.str("ApproverUserID"));
		if (approver == null) {
			return Result.failure("Approver " + req.str("ApproverUserID") + " is not known.");
		}
		submit(req, claim, Store.get(approver, "userID"), Store.get(approver, "userName"));
		return ExpenseService.approvalRecord();
	}

	/** Takes a submitted claim back: Pending again and out of the approval lists. */
	private Result unsubmitExpense(Request req) {
		Element claim = ownClaim(req);
		if (claim == null) {
			return notOwn(req);
		}
		if (!text(claim, "status").equals("Submitted")) {
			return Result.failure("Expense claim " + req.str("ExpenseNo") + " is " + text(claim, "status") + " and cannot be unsubmitted.");
		}
		claim.setAttribute("approval", "");
		claim.setAttribute("approver", "");
		Store.set(claim, "status", "Pending");
		Store.set(claim, "stageStatus", "");
		Store.set(claim, "currentStage", "");
		Store.set(claim, "previousAction", "Unsubmitted");
		Store.set(claim, "previousUser", Store.get(req.user(), "resourceName"));
		return Result.ok().put("stringValue", text(claim, "expenseNo"));
	}

	// **************** 	Entry lookups		****************************

	private Result getExpenseEntrySettings(Request req) {
		Element settings = store.find(SECTION, "ExpenseEntrySettings", "login", req.login());
		if (settings == null) {
			return Result.failure("No expense entry settings for user " + req.login());
		}
		return Result.ok().addFields(settings);
	}

	/** Codes and descriptions of every expense type. */
	private Result getExpenseTypes(Request req) {
		Result r = Result.ok();
		Result list = r.child("expenseTypeNames");
		for (Element type : store.records(SECTION, "ExpenseType")) {
			list.child("ExpenseTypeDesc").put("code", text(type, "code")).put("desc", text(type, "description"));
		}
		return r;
	}

	private Result getExpenseTypeSettings(Request req) {
		Element type = store.find(SECTION, "ExpenseType", "code", req.str("Code"));
		if (type == null) {
			return Result.failure("Expense type " + req.str("Code") + " was not found.");
		}
		return Result.ok().addFields(type);
	}

	/**
	 * Lookup values of a type's detail field. ExpenseTypeCode is the type code, or the query form
	 * Nom1=..&...&@Type=<code>&... whose @Type names the type.
	 */
	private Result getLookupItemsForDetailField(Request req) {
		String type = req.str("ExpenseTypeCode");
		if (type != null && type.contains("@Type=")) {
			type = type.substring(type.indexOf("@Type=") + 6);
			if (type.contains("&")) {
				type = type.substring(0, type.indexOf('&'));
			}
		}
		Result r = Result.ok();
		Result list = r.child("Items");
		for (Element item : store.records(SECTION, "LookupItem")) {
			if (item.getAttribute("type").equals(type) && item.getAttribute("field").equalsIgnoreCase(req.str("FieldName"))) {
				list.addRecord(item);
			}
		}
		return r;
	}

	/** Carbon classifications of an emission group. */
	private Result getACEClassificationTypes(Request req) {
		Result r = Result.ok();
		Result list = r.child("classifcations");
		for (Element c : store.records(SECTION, "ACEClassification")) {
			if (c.getAttribute("group").equals(req.str("GroupPrimary"))) {
				list.addRecord(c);
			}
		}
		return r;
	}

	/** Carbon measures of a classification. */
	private Result getACEMeasurementTypes(Request req) {
		Result r = Result.ok();
		Result list = r.child("measurementTypes");
		for (Element m : store.records(SECTION, "ACEMeasurementType")) {
			if (m.getAttribute("classification").equals(req.str("ClassificationPrimary"))) {
				list.addRecord(m);
			}
		}
		return r;
	}

	/** The user's palette entries. */
	private Result getExpensePaletteList(Request req) {
		Vector<Element> entries = palette(req);
		Result r = Result.ok().put("expensePaletteCount", entries.size());
		Result list = r.child("expensePalettes");
		for (Element entry : entries) {
			list.addRecord("PaletteDesc", entry);
		}
		return r;
	}

	/** A palette entry as a new line (ExpenseLineData) dated today. */
	private Result getExpensePaletteItem(Request req) {
		Element entry = null;
		for (Element e : palette(req)) {
			if (text(e, "primary").equals(req.str("PalettePrimary"))) {
				entry = e;
			}
		}
		if (entry == null) {
			return Result.failure("Palette entry " + req.str("PalettePrimary") + " was not found.");
		}
		Result r = Result.ok();
		Result data = r.child("paletteData");
		data.put("primary", 0).put("expenseDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()))
				.put("type", text(entry, "code")).put("description", text(entry, "description"))
				.put("projectCode", text(entry, "project")).put("costCentreCode", text(entry, "costCentre"))
				.put("analysisCode", text(entry, "analysis")).put("vatCode", text(entry, "VATCode"))
				.put("currencySymbol", text(entry, "currencySymbol")).put("resource", resource(req))
				.put("qty", number(text(entry, "quantity"))).put("rate", number(text(entry, "rate")))
				.put("nett", number(text(entry, "nett"))).put("vat", number(text(entry, "VAT")))
				.put("gross", number(text(entry, "gross"))).put("exchangeRate", "1.00")
				.put("receiptAttached", doubleValue(text(entry, "VAT")) != 0 ? 1 : 0)
				.put("deleteMarker", false);
		for (String field : EDIT_INT_FIELDS) {
			if (!field.equals("primary")) {
				data.put(field, 0);
			}
		}
		data.child("detailFields");
		return r;
	}

	// **************** 	Helpers		****************************

	private static String resource(Request req) {
		return Store.get(req.user(), "resourceCode");
	}

	/** The user's claims, in store order. */
	private Vector<Element> ownClaims(Request req) {
		Vector<Element> own = new Vector<Element>();
		for (Element claim : store.records(SECTION, "Expense")) {
			if (claim.getAttribute("owner").equals(resource(req))) {
				own.add(claim);
			}
		}
		return own;
	}

	/** The user's claim of param ExpenseNo, or null. */
	private Element ownClaim(Request req) {
		for (Element claim : ownClaims(req)) {
			if (text(claim, "expenseNo").equals(req.str("ExpenseNo"))) {
				return claim;
			}
		}
		return null;
	}

	private static Result notOwn(Request req) {
		return Result.failure("Expense claim " + req.str("ExpenseNo") + " is not one of your claims.");
	}

	/** A new Pending claim of the user with the next free number E<n>. */
	private Element newClaim(Request req) {
		int next = 1;
		for (Element claim : store.records(SECTION, "Expense")) {
			String no = text(claim, "expenseNo");
			if (no.matches("E\\d+")) {
				next = Math.max(next, Integer.parseInt(no.substring(1)) + 1);
			}
		}
		Element claim = store.add(SECTION, "Expense");
		claim.setAttribute("owner", resource(req));
		claim.setAttribute("approval", "");
		claim.setAttribute("approver", "");
		Store.set(claim, "expenseNo", "E" + next);
		Store.set(claim, "reference", "");
		Store.set(claim, "resource", resource(req));
		Store.set(claim, "resourceName", Store.get(req.user(), "resourceName"));
		for (String field : new String[] { "expenseDate", "currency", "nett", "VAT", "gross" }) {
			Store.set(claim, field, "");
		}
		Store.set(claim, "status", "Pending");
		for (String field : new String[] { "previousAction", "previousUser", "stageStatus", "thirdParty", "currentStage" }) {
			Store.set(claim, field, "");
		}
		Store.set(claim, "rejected", "false");
		Store.set(claim, "RejectionReason", "");
		Store.set(claim, "currencyCode", "");
		store.add(claim, "expenseLines");
		return claim;
	}

	/** Puts the claim into the approval lists: waiting for approver (a login), "" = any approver. */
	private void submit(Request req, Element claim, String approver, String stage) {
		claim.setAttribute("approval", "pending");
		claim.setAttribute("approver", approver);
		Store.set(claim, "status", "Submitted");
		Store.set(claim, "stageStatus", "Awaiting approval");
		Store.set(claim, "currentStage", stage);
		Store.set(claim, "previousAction", "Submitted");
		Store.set(claim, "previousUser", Store.get(req.user(), "resourceName"));
		Store.set(claim, "rejected", "false");
	}

	/** A stored line as ExpenseLineData for the claim editor. */
	private static void lineData(Result data, Element line) {
		for (String field : EDIT_INT_FIELDS) {
			data.put(field, String.valueOf(intValue(text(line, field))));
		}
		for (String field : EDIT_DOUBLE_FIELDS) {
			data.put(field, number(text(line, field)));
		}
		for (String field : EDIT_TEXT_FIELDS) {
			data.put(field, text(line, field));
		}
		data.put("type", text(line, "typeCode"));
		data.put("receiptAttached", "true".equalsIgnoreCase(text(line, "receiptAttached")) ? 1 : 0);
		data.put("deleteMarker", false);
		Element fields = Store.child(line, "detailFields");
		if (fields != null && !Store.children(fields).isEmpty()) {
			data.addRecord("detailFields", fields);
		} else {
			data.child("detailFields");
		}
	}

	/** Writes a sent ExpenseLineData into a stored line, with the shown fields in step. */
	private void saveLine(Request req, Element line, Element data) {
		for (String field : SAVED_TEXT_FIELDS) {
			Store.set(line, lower(field), text(data, field));
		}
		for (String field : SAVED_INT_FIELDS) {
			Store.set(line, lower(field), String.valueOf(intValue(text(data, field))));
		}
		for (String field : SAVED_MONEY_FIELDS) {
			Store.set(line, lower(field), money(doubleValue(text(data, field))));
		}
		for (String field : SAVED_NUMBER_FIELDS) {
			Store.set(line, lower(field), number(text(data, field)));
		}
		String typeCode = text(data, "Type");
		Element type = store.find(SECTION, "ExpenseType", "code", typeCode);
		Store.set(line, "typeCode", typeCode);
		Store.set(line, "type", type == null ? typeCode : text(type, "description"));
		Store.set(line, "projectCode", text(data, "ProjectCode"));
		Store.set(line, "project", text(data, "ProjectCode"));
		Store.set(line, "costCentreCode", text(data, "CostCentreCode"));
		Store.set(line, "costCentre", text(data, "CostCentreCode"));
		Store.set(line, "receiptAttached", String.valueOf(intValue(text(data, "ReceiptAttached")) == 1));
		Store.set(line, "database", req.database());

		// carbon details: attached once a classification or a quantity is given
		int classification = intValue(text(data, "ACEClassificationPrimary"));
		double quantity = doubleValue(text(data, "ACEQuantity"));
		String classificationDesc = "";
		Element c = store.find(SECTION, "ACEClassification", "primary", String.valueOf(classification));
		if (c != null) {
			classificationDesc = text(c, "description");
		} else if (type != null && quantity != 0) {
			classificationDesc = text(type, "ACEDefaultClassificationDesc");
		}
		boolean ace = classification != 0 || quantity != 0;
		Store.set(line, "ACEClassificationDesc", classificationDesc);
		Store.set(line, "ACEAttached", String.valueOf(ace));
		Store.set(line, "ACEClassification", ace ? classificationDesc : "");
		Store.set(line, "ACEConsumptionData", ace ? text(data, "ACEConsumptionDate") : "");
		Store.set(line, "ACECO2Quantity", ace ? number(text(data, "ACEQuantity")) : "");
		Store.set(line, "ACEC02Measure", ace ? text(data, "ACEMeasureDesc") : "");
		Store.set(line, "ACECO2Total", ace ? money(quantity * doubleValue(text(data, "ACEMeasure"))) : "");

		Element old = Store.child(line, "detailFields");
		if (old != null) {
			store.remove(old);
		}
		Element sentFields = Store.child(data, "DetailFields");
		if (sentFields != null && !Store.isNil(sentFields)) {
			store.copy(line, "detailFields", sentFields);
		} else {
			store.add(line, "detailFields");
		}
	}

	/** Header nett, VAT and gross = sums of the lines. */
	private static void updateTotals(Element claim) {
		double nett = 0, vat = 0, gross = 0;
		for (Element line : lines(claim)) {
			nett += doubleValue(text(line, "nett"));
			vat += doubleValue(text(line, "vat"));
			gross += doubleValue(text(line, "gross"));
		}
		Store.set(claim, "nett", money(nett));
		Store.set(claim, "VAT", money(vat));
		Store.set(claim, "gross", money(gross));
	}

	private static Vector<Element> lines(Element claim) {
		Element lines = Store.child(claim, "expenseLines");
		return lines == null ? new Vector<Element>() : Store.children(lines);
	}

	private static Element lineOf(Element lines, int primary) {
		for (Element line : Store.children(lines)) {
			if (intValue(text(line, "primary")) == primary) {
				return line;
			}
		}
		return null;
	}

	/** One more than the largest line primary of every claim of the section. */
	private int nextLinePrimary() {
		int max = 0;
		for (Element claim : store.records(SECTION, "Expense")) {
			for (Element line : lines(claim)) {
				max = Math.max(max, intValue(text(line, "primary")));
			}
		}
		return max + 1;
	}

	/** Symbol of a currency of the user's supplier record (AccountsService section), else the code. */
	private String currencySymbol(Request req, String code) {
		Element supplier = store.find(AccountsService.SECTION, "SupplierDetails", "login", req.login());
		if (supplier != null) {
			for (Element currency : Store.children(Store.child(supplier, "currencies"))) {
				if (text(currency, "code").equals(code)) {
					return text(currency, "symbol");
				}
			}
		}
		return code;
	}

	private Vector<Element> palette(Request req) {
		Vector<Element> entries = new Vector<Element>();
		for (Element e : store.records(SECTION, "ExpensePalette")) {
			if (e.getAttribute("login").equals(req.login())) {
				entries.add(e);
			}
		}
		return entries;
	}

	/** A field's text, "" when missing. */
	private static String text(Element record, String field) {
		String value = Store.get(record, field);
		return value == null ? "" : value.trim();
	}

	/** Request name to the stored (reply) name: first letter lower case, ACE... kept. */
	private static String lower(String field) {
		return field.startsWith("ACE") ? field : Character.toLowerCase(field.charAt(0)) + field.substring(1);
	}

	private static int intValue(String text) {
		return text.matches("-?\\d+") ? Integer.parseInt(text) : 0;
	}

	/** A sent double (Java text: 2.5, 1.0E7, -Infinity for unset) or a stored decimal; unset = 0. */
	private static double doubleValue(String text) {
		try {
			double d = Double.parseDouble(text);
			return Double.isInfinite(d) || Double.isNaN(d) ? 0 : d;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Plain decimal with two places. */
	private static String money(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Plain decimal, at least two places (e.g. 0.45, 120.00, 0.271). */
	private static String number(String text) {
		BigDecimal b = BigDecimal.valueOf(doubleValue(text)).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros();
		return (b.scale() < 2 ? b.setScale(2) : b).toPlainString();
	}
}
