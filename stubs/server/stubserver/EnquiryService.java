package stubserver;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: EnquiryService.asmx: view lookups and customers. Reads the <EnquiryService> section of data.xml:
 * <ViewRow view=".."> records (one row of a view, its columns as children) and <Customer> records (sent as they are).
 * QueryView knows a view by the columns asked for: it answers the rows holding the code and display columns whose
 * filter column equals the filter value.
 */
public class EnquiryService {

	static final String SECTION = "EnquiryService";

	private final Store store;

	public EnquiryService(StubServer server) {
		this.store = server.store();
		server.register("QueryView", this::queryView);
		server.register("GetCustomerList", this::getCustomerList);
	}

	/** Columns: code column, then display column; FilterInfo: ColumnName, FilterValue, OperatorType. */
	private Result queryView(Request req) {
		Vector<Element> columns = Store.children(req.param("Columns"));
		String code = Store.get(columns.get(0), "ColumnName");
		String display = Store.get(columns.get(1), "ColumnName");
		Element filter = req.param("FilterInfo");
		String filterColumn = filter == null ? null : Store.get(filter, "ColumnName");
		String filterValue = filter == null ? null : Store.get(filter, "FilterValue");
		Result r = Result.ok();
		Result data = r.child("data");
		for (Element row : store.records(SECTION, "ViewRow")) {
			if (Store.child(row, code) == null || Store.child(row, display) == null) {
				continue;
			}
			if (filterColumn != null && !String.valueOf(filterValue).equalsIgnoreCase(Store.get(row, filterColumn))) {
				continue;
			}
			data.child("ListItem").put("key", Store.get(row, code)).put("displayText", Store.get(row, display)).put("selectedValue", Store.get(row, code));
		}
		return r;
	}

	private Result getCustomerList(Request req) {
		Result r = Result.ok();
		Result customers = r.child("customers");
		for (Element customer : store.records(SECTION, "Customer")) {
			customers.addRecord(customer);
		}
		return r;
	}
}
