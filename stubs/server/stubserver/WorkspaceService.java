package stubserver;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: WorkspaceService.asmx: CRM workspaces. Reads the <WorkspaceService> section of data.xml:
 * <Workspace guid=".." prefix=".." phone=".." email=".." address=".." contact=".."> holds a workspace's <config>
 * (sent as it is); <Record workspace=".." identityKey=".."> holds a record's field values as leaf children by key,
 * and <Row page=".."> children for the rows of its table pages. A list page's store-only attributes linkWorkspace and
 * linkKey name the records it lists: those of that workspace whose linkKey field holds this record's identity key.
 * Display values come from the config: fixed lookups, view lookups (EnquiryService view rows), customers, projects,
 * cost centres and linked records. Update and creation store values, taking a lookup's display text back to its code;
 * an action sets the record fields its entities name and is logged as <ActionLog>.
 */
public class WorkspaceService {

	static final String SECTION = "WorkspaceService";

	private final Store store;

	public WorkspaceService(StubServer server) {
		this.store = server.store();
		server.register("FetchWorkspaceConfiguration", this::fetchWorkspaceConfiguration);
		server.register("FetchListDataForWorkspace", this::fetchListData);
		server.register("FetchRecordDataForWorkspace", this::fetchRecordData);
		server.register("ProcessWorkspaceUpdate", this::processUpdate);
		server.register("ProcessWorkspaceAction", this::processAction);
		server.register("ProcessWorkspaceEntityCreation", this::processCreation);
	}

	private Result fetchWorkspaceConfiguration(Request req) {
		Element ws = workspace(req.str("workspaceKey"));
		if (ws == null) {
			return Result.failure("Unknown workspace " + req.str("workspaceKey"));
		}
		return Result.ok().addRecord("config", Store.child(ws, "config"));
	}

	/** One item per record of the workspace: its list columns, display text, contact details and coordinates. */
	private Result fetchListData(Request req) {
		Element ws = workspace(req.str("workspaceKey"));
		if (ws == null) {
			return Result.failure("Unknown workspace " + req.str("workspaceKey"));
		}
		Result r = Result.ok();
		Result items = r.child("items");
		Element listConfig = Store.child(config(ws), "listConfig");
		for (Element rec : records(ws.getAttribute("guid"))) {
			Result props = listItem(items, rec, listConfig);
			property(props, "__DISPLAYTEXT", displayText(ws, rec), null);
			for (String special : new String[] { "phone", "email", "address", "contact" }) {
				if (ws.hasAttribute(special)) {
					String key = ws.getAttribute(special);
					property(props, "__" + special.toUpperCase(), display(ws, key, value(rec, key)), null);
				}
			}
			if (value(rec, "__LAT").length() > 0 && value(rec, "__LONG").length() > 0) {
				property(props, "__LAT", value(rec, "__LAT"), null);
				property(props, "__LONG", value(rec, "__LONG"), null);
			}
		}
		return r;
	}

	/** The record's data for every page of its workspace's config. */
	private Result fetchRecordData(Request req) {
		Element ws = workspace(req.str("workspaceKey"));
		Element rec = record(req.str("workspaceKey"), req.str("identityKey"));
		if (ws == null || rec == null) {
			return Result.failure("The record " + req.str("identityKey") + " no longer exists.");
		}
		Result r = Result.ok();
		Result record = r.child("record");
		record.put("typeKey", ws.getAttribute("guid"));
		record.put("identityKey", rec.getAttribute("identityKey"));
		Result pages = record.child("pageData");
		for (Element page : kids(Store.child(config(ws), "pageConfigs"))) {
			Result pageData = pages.child("WorkspacePageData");
			pageData.put("pageKey", Store.get(page, "key"));
			Result items = pageData.child("items");
			switch (Integer.parseInt(Store.get(page, "type").trim())) {
			case 0:
			case 1: {
				Result props = item(items, rec.getAttribute("identityKey"));
				for (Element field : kids(Store.child(page, "fields"))) {
					String key = Store.get(field, "key");
					property(props, key, value(rec, key), display(ws, key, value(rec, key)));
				}
				break;
			}
			case 2: {
				Element listConfig = Store.child(page, "listConfig");
				for (Element linked : records(page.getAttribute("linkWorkspace"))) {
					if (value(linked, page.getAttribute("linkKey")).equals(rec.getAttribute("identityKey"))) {
						listItem(items, linked, listConfig);
					}
				}
				break;
			}
			case 3: {
				int n = 0;
				for (Element row : kids(rec)) {
					if (Store.name(row).equals("Row") && row.getAttribute("page").equals(Store.get(page, "key"))) {
						Result props = item(items, rec.getAttribute("identityKey") + "-" + (++n));
						for (Element cell : kids(row)) {
							property(props, Store.name(cell), Store.text(cell), null);
						}
					}
				}
				break;
			}
			case 4: {
				String key = Store.get(Store.child(page, "notesOptions"), "notesKey");
				property(item(items, rec.getAttribute("identityKey")), key, value(rec, key), null);
				break;
			}
			}
		}
		return r;
	}

	/** Sets the values of each page update on the record; nil values (fields the form never held) are left alone. */
	private Result processUpdate(Request req) {
		Vector<Element> pages = kids(req.param("data"));
		String guid = pages.isEmpty() ? null : Store.get(pages.firstElement(), "WorkspaceKey");
		Element rec = record(guid, req.str("identityKey"));
		if (rec == null) {
			return Result.failure("The record " + req.str("identityKey") + " no longer exists.");
		}
		Element ws = workspace(guid);
		for (Element page : pages) {
			for (Element entity : kids(Store.child(page, "UpdatedDataEntities"))) {
				String value = Store.get(entity, "Value");
				if (value != null) {
					Store.set(rec, Store.get(entity, "Key"), code(ws, Store.get(entity, "Key"), value));
				}
			}
		}
		return Result.ok();
	}

	/** Checks the action's compulsory items, logs it and sets the record fields its entities name. */
	private Result processAction(Request req) {
		Element data = req.param("data");
		String guid = Store.get(data, "WorkspaceKey");
		Element rec = record(guid, Store.get(data, "IdentityKey"));
		Element action = null;
		Element ws = workspace(guid);
		if (ws != null) {
			for (Element a : kids(Store.child(config(ws), "actions"))) {
				if (Store.get(a, "key").equals(Store.get(data, "WorkspaceActionKey"))) {
					action = a;
				}
			}
		}
		if (rec == null || action == null) {
			return Result.failure("The action " + Store.get(data, "WorkspaceActionKey") + " cannot be run on " + Store.get(data, "IdentityKey") + ".");
		}
		Vector<Element> entities = kids(Store.child(data, "ActionDataEntities"));
		String missing = missing(Store.child(action, "items"), entities);
		if (missing != null) {
			return Result.failure(missing);
		}
		Element log = store.add(SECTION, "ActionLog");
		log.setAttribute("workspace", guid);
		log.setAttribute("identityKey", rec.getAttribute("identityKey"));
		log.setAttribute("action", Store.get(action, "key"));
		for (Element entity : entities) {
			String key = Store.get(entity, "Key");
			Store.set(log, key, Store.get(entity, "Value"));
			if (Store.child(rec, key) != null) {
				Store.set(rec, key, Store.get(entity, "Value"));
			}
		}
		return Result.ok();
	}

	/** Adds a record with a new identity key made of the workspace's prefix and the next number. */
	private Result processCreation(Request req) {
		Element data = req.param("data");
		Element ws = workspace(Store.get(data, "WorkspaceKey"));
		if (ws == null) {
			return Result.failure("Unknown workspace " + Store.get(data, "WorkspaceKey"));
		}
		Vector<Element> entities = kids(Store.child(data, "CreationDataEntities"));
		String missing = missing(Store.child(Store.child(config(ws), "creationConfig"), "fields"), entities);
		if (missing != null) {
			return Result.failure(missing);
		}
		int next = 1;
		for (Element rec : records(ws.getAttribute("guid"))) {
			String id = rec.getAttribute("identityKey");
			next = Math.max(next, Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)) + 1);
		}
		Element rec = store.add(SECTION, "Record");
		rec.setAttribute("workspace", ws.getAttribute("guid"));
		rec.setAttribute("identityKey", ws.getAttribute("prefix") + "-" + next);
		for (Element entity : entities) {
			String key = Store.get(entity, "Key");
			Store.set(rec, key, code(ws, key, Store.get(entity, "Value")));
		}
		return Result.ok();
	}

	// **************** 	Helpers		****************************

	/** Child elements; none for a missing element. */
	private static Vector<Element> kids(Element e) {
		return e == null ? new Vector<Element>() : Store.children(e);
	}

	private Element workspace(String guid) {
		return store.find(SECTION, "Workspace", "guid", guid);
	}

	private static Element config(Element ws) {
		return Store.child(ws, "config");
	}

	private Vector<Element> records(String guid) {
		Vector<Element> list = new Vector<Element>();
		for (Element rec : store.records(SECTION, "Record")) {
			if (rec.getAttribute("workspace").equals(guid)) {
				list.add(rec);
			}
		}
		return list;
	}

	private Element record(String guid, String identityKey) {
		for (Element rec : records(guid)) {
			if (rec.getAttribute("identityKey").equals(identityKey)) {
				return rec;
			}
		}
		return null;
	}

	/** A field value of a record; "" when it has none. */
	private static String value(Element rec, String key) {
		String value = Store.text(Store.child(rec, key));
		return value == null ? "" : value;
	}

	/** The record's display text: the value of its workspace's first list column. */
	private static String displayText(Element ws, Element rec) {
		Element first = kids(Store.child(Store.child(config(ws), "listConfig"), "items")).firstElement();
		return value(rec, Store.get(first, "key"));
	}

	/** Appends an item with the record's value for every column of a list config. */
	private static Result listItem(Result items, Element rec, Element listConfig) {
		Result props = item(items, rec.getAttribute("identityKey"));
		for (Element column : kids(Store.child(listConfig, "items"))) {
			property(props, Store.get(column, "key"), value(rec, Store.get(column, "key")), null);
		}
		return props;
	}

	/** Appends a PageDataItem and returns its properties list. */
	private static Result item(Result items, String identityKey) {
		Result item = items.child("WorkspacePageDataItem");
		item.put("identityKey", identityKey);
		return item.child("properties");
	}

	private static void property(Result props, String key, String value, String display) {
		props.child("WorkspaceDataProperty").put("key", key).put("displayValue", display == null ? value : display).put("value", value);
	}

	/** The first field of the config's pages, creation fields or action items with that key, or null. */
	private static Element field(Element ws, String key) {
		Element config = config(ws);
		Vector<Element> fields = new Vector<Element>();
		for (Element page : kids(Store.child(config, "pageConfigs"))) {
			fields.addAll(kids(Store.child(page, "fields")));
		}
		fields.addAll(kids(Store.child(Store.child(config, "creationConfig"), "fields")));
		for (Element action : kids(Store.child(config, "actions"))) {
			fields.addAll(kids(Store.child(action, "items")));
		}
		for (Element field : fields) {
			if (key.equals(Store.get(field, "key"))) {
				return field;
			}
		}
		return null;
	}

	private static int dataType(Element field) {
		String type = Store.get(field, "datatype") != null ? Store.get(field, "datatype") : Store.get(field, "dataType");
		return Integer.parseInt(type.trim());
	}

	/** The lookup options of a field (lookupOptions or options). */
	private static Vector<Element> options(Element field) {
		Element options = Store.child(field, "lookupOptions") != null ? Store.child(field, "lookupOptions") : Store.child(field, "options");
		return options == null ? new Vector<Element>() : kids(options);
	}

	private static Element viewOptions(Element field) {
		return Store.child(field, "lookupViewOptions") != null ? Store.child(field, "lookupViewOptions") : Store.child(field, "viewOptions");
	}

	/** The text shown for a stored value: the option, view row, customer, project, cost centre or record it names. */
	private String display(Element ws, String key, String value) {
		Element field = field(ws, key);
		if (field == null || value.length() == 0) {
			return value;
		}
		int type = dataType(field);
		if (type == 6) {
			for (Element option : options(field)) {
				if (value.equals(Store.get(option, "selectedValue"))) {
					return Store.get(option, "displayText");
				}
			}
		} else if (type == 7) {
			Element view = viewOptions(field);
			Element row = store.find(EnquiryService.SECTION, "ViewRow", Store.get(view, "viewCodeColumn"), value);
			if (row != null) {
				return Store.get(row, Store.get(view, "viewDisplayColumn"));
			}
		} else if (type == 11) {
			Element customer = store.find(EnquiryService.SECTION, "Customer", "code", value);
			if (customer != null) {
				return Store.get(customer, "name");
			}
		} else if (type == 12 || type == 13) {
			Element found = store.find("ProjectManagementService", type == 12 ? "Project" : "CostCentre", "code", value);
			if (found != null) {
				return value + " - " + Store.get(found, "name");
			}
		} else if (type >= 14 && type <= 18) {
			Element target = linkedWorkspace(type);
			Element rec = record(target.getAttribute("guid"), value);
			if (rec != null) {
				return displayText(target, rec);
			}
		}
		return value;
	}

	/**
	 * The value to store for what the app sent: a lookup's display text (sent for lookups the user left as they
	 * were) becomes its code; anything else is kept.
	 */
	private String code(Element ws, String key, String value) {
		Element field = field(ws, key);
		if (field == null) {
			return value;
		}
		int type = dataType(field);
		if (type == 6) {
			for (Element option : options(field)) {
				if (value.equals(Store.get(option, "displayText"))) {
					return Store.get(option, "selectedValue");
				}
			}
		} else if (type == 7) {
			Element view = viewOptions(field);
			Element row = store.find(EnquiryService.SECTION, "ViewRow", Store.get(view, "viewDisplayColumn"), value);
			if (row != null && store.find(EnquiryService.SECTION, "ViewRow", Store.get(view, "viewCodeColumn"), value) == null) {
				return Store.get(row, Store.get(view, "viewCodeColumn"));
			}
		} else if (type == 11) {
			Element customer = store.find(EnquiryService.SECTION, "Customer", "name", value);
			if (customer != null && store.find(EnquiryService.SECTION, "Customer", "code", value) == null) {
				return Store.get(customer, "code");
			}
		} else if (type == 12 || type == 13) {
			for (Element found : store.records("ProjectManagementService", type == 12 ? "Project" : "CostCentre")) {
				if (value.equals(Store.get(found, "code") + " - " + Store.get(found, "name"))) {
					return Store.get(found, "code");
				}
			}
		} else if (type >= 14 && type <= 18) {
			Element target = linkedWorkspace(type);
			if (record(target.getAttribute("guid"), value) == null) {
				for (Element rec : records(target.getAttribute("guid"))) {
					if (value.equals(displayText(target, rec))) {
						return rec.getAttribute("identityKey");
					}
				}
			}
		}
		return value;
	}

	/** The workspace of record types 14 to 18: accounts, contacts, activities, opportunities, cases. */
	private Element linkedWorkspace(int type) {
		String[] guids = { "e76e2670-149c-4028-b09c-9f36fc5cbcdf", "1cb9f399-cd78-4708-91da-489846e4b9b3",
				"95cb3d2d-7c97-4f08-883a-6c8245da85b6", "32e7c164-0a99-441c-9571-b9370773d483", "b7a06706-3bbb-495a-99fd-f6858593d3d1" };
		return workspace(guids[type - 14]);
	}

	/** "<label> is compulsory." for each compulsory field without a value among the entities, or null. */
	private static String missing(Element fields, Vector<Element> entities) {
		String msg = null;
		for (Element field : kids(fields)) {
			if (!"true".equals(Store.get(field, "compulsory"))) {
				continue;
			}
			boolean given = false;
			for (Element entity : entities) {
				String value = Store.get(entity, "Value");
				given |= Store.get(field, "key").equals(Store.get(entity, "Key")) && value != null && value.length() > 0;
			}
			if (!given) {
				msg = (msg == null ? "" : msg + "\n") + Store.get(field, "label") + " is compulsory.";
			}
		}
		return msg;
	}
}
