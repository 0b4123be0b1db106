/*
 * Stores workspace page items in two tables: one row per item holding only its identity key, and
 * one row per property linked back by item id. loadItems joins the two tables and folds the flat
 * rows into item objects. saveItems empties both tables and rewrites everything from the given
 * array. Each subclass supplies the item table name and, through createPropertyHelper, the helper
 * that owns the property table. Create, clear and drop act on the item table first and touch the
 * property table only if that step succeeded.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.obverex.WorkspaceDataProperty;
import org.obverex.WorkspacePageDataItem;

public abstract class BaseWorkspaceItemsHelper extends AMBaseHelper {
	/**
	 * Primary key of the item table; loadItems joins it against the property table's item id
	 * column.
	 */
	private static final StorageField IDENTITY_KEY = new StorageField("IdentityKey", String.class);
	protected BaseWorkspaceItemPropertyHelper propertyHelper;

	public BaseWorkspaceItemsHelper(IDatabaseDriver databaseDriver) {
		super(databaseDriver);
		// Because this call is made from the constructor, a subclass override runs before the
		// subclass's own fields are initialised and must not depend on them.
		propertyHelper = createPropertyHelper(databaseDriver);		
	}
	
	@SuppressWarnings("unchecked")
	public WorkspacePageDataItem[] loadItems() {
		// The left outer join keeps items that have no properties: item A with two properties and
		// item B with none give three rows, (A,k1), (A,k2) and (B,null), which fold into A with
		// two properties and B with zero.
		Vector result = databaseDriver.executeGet("SELECT * FROM " + this.getTableName() + " LEFT OUTER JOIN " + propertyHelper.getTableName()
				+ " ON " + IDENTITY_KEY + " = " + BaseWorkspaceItemPropertyHelper.ITEM_ID, new StorageField[] { IDENTITY_KEY, 
				BaseWorkspaceItemPropertyHelper.KEY, BaseWorkspaceItemPropertyHelper.VALUE, BaseWorkspaceItemPropertyHelper.DISPLAY_VALUE });

		// An empty or null result gives null rather than an empty array, so callers must check for
		// null.
		if (result == null || result.size() == 0)
			return null;

		// idMap holds one item object per identity key and propertyVectorMap collects that item's
		// properties while the rows are scanned; both use the same id as key so they stay in step.
		Hashtable idMap = new Hashtable();
		Hashtable propertyVectorMap = new Hashtable();
		for (int i = 0; i < result.size(); i++) {			
			Hashtable item = (Hashtable)result.elementAt(i);
			String id = (String) item.get(IDENTITY_KEY.getName());

			Vector properties;
			// A repeated id is another property row for an item already seen, so only its property
			// vector is fetched.
			if (idMap.containsKey(id)) {
				WorkspacePageDataItem existing = (WorkspacePageDataItem) idMap.get(id);
				properties = (Vector) propertyVectorMap.get(id);
			} else {
				WorkspacePageDataItem data = new WorkspacePageDataItem();
				data.setIdentityKey(id);				
				idMap.put(id, data);

				properties = new Vector();
				propertyVectorMap.put(id, properties);
			}

			// A null key means the join found no property for this item, so the item is kept
			// without adding a property.
			if (item.get(BaseWorkspaceItemPropertyHelper.KEY.getName()) != null) {
				WorkspaceDataProperty prop = new WorkspaceDataProperty();
				prop.setKey((String) item.get(BaseWorkspaceItemPropertyHelper.KEY.getName()));
				prop.setValue((String) item.get(BaseWorkspaceItemPropertyHelper.VALUE.getName()));
				prop.setDisplayValue((String) item.get(BaseWorkspaceItemPropertyHelper.DISPLAY_VALUE.getName()));				
				properties.addElement(prop);
			}
		}

		// Hashtable enumeration order is unrelated to insertion order, so the returned array is
		// not in database row order.
		Enumeration ids = idMap.keys();
		WorkspacePageDataItem[] items = new WorkspacePageDataItem[idMap.size()];

		for (int i = 0; ids.hasMoreElements(); i++) {
			String id = (String) ids.nextElement();
			WorkspacePageDataItem data = (WorkspacePageDataItem) idMap.get(id);
			Vector properties = (Vector) propertyVectorMap.get(id);
			// copyInto fills whatever array getProperties returns, so this depends on that getter
			// handing back the array just passed to setProperties.
			data.setProperties(new WorkspaceDataProperty[properties.size()]);
			properties.copyInto(data.getProperties());

			items[i] = data;
		}

		return items;
	}

	public boolean saveItems(WorkspacePageDataItem[] collection) {
		LPDebug.printMessage("BaseWorkspaceItems Helper | saveItems() | START | ");

		boolean saved = true;
		// clearTable runs before the length test, so an empty array still empties both tables and
		// then returns false; a null array or a failed clear also returns false and skips the
		// inserts.
		if (collection != null && clearTable() && collection.length > 0) {

			Vector rowsBatch = new Vector();
			Vector propertiesBatch = new Vector();			

			for (int i = 0; i < collection.length; i++) {
				WorkspacePageDataItem data = collection[i];

				// Only the identity key goes into the item table; each property becomes its own
				// row carrying that key as its item id.
				Object[] values = new Object[] { data.getIdentityKey() };

				rowsBatch.addElement(values);

				for (int j = 0; j < data.getProperties().length; j++) {
					WorkspaceDataProperty prop = data.getProperties()[j];
					// The order here is key, item id, value, display value, matching the property
					// table's columns, because the insert uses positional placeholders.
					Object[] propValues = new Object[] { 
							prop.getKey(),
							data.getIdentityKey(),
							prop.getValue(),
							prop.getDisplayValue()
					};					
					propertiesBatch.addElement(propValues);
				}

			}			

			if (saved && rowsBatch.size() > 0)
				saved = saveBatch(rowsBatch, propertiesBatch);
			LPDebug.printMessage("BaseWorkspaceItems Helper | saveItems() | RETURN | "+saved);
			return saved;
		}
		LPDebug.printMessage("BaseWorkspaceItems Helper | saveItems() | RETURN | FALSE ");
		return false;

	}

	/**
	 * Writes the item rows and then the property rows through two separate executeSetInTransaction
	 * calls. The property insert is skipped when the item insert fails, and a failed property
	 * insert returns false without removing any item rows written here.
	 */
	private boolean saveBatch(Vector rowsBatch, Vector propertiesBatch) {		
		boolean saved = false;
		String sql = "INSERT INTO " + this.getTableName() + " VALUES(?)";
		StorageField[] columns = new StorageField[] { IDENTITY_KEY };
		boolean result = databaseDriver.executeSetInTransaction(sql, columns, rowsBatch );

		if (result) {
			sql = "INSERT INTO " + propertyHelper.getTableName() + " VALUES(?,?,?,?)";
			StorageField[] propertyColumns = new StorageField[] { BaseWorkspaceItemPropertyHelper.KEY, 
					BaseWorkspaceItemPropertyHelper.ITEM_ID, 
					BaseWorkspaceItemPropertyHelper.VALUE,
					BaseWorkspaceItemPropertyHelper.DISPLAY_VALUE};

			if (result && databaseDriver.executeSetInTransaction(sql, propertyColumns, propertiesBatch))
				result = true;
			else
				result = false;
		}
		saved = result;
		return saved;
	}	

	public boolean createTable() {
		boolean result = databaseDriver.executeSQL("CREATE TABLE IF NOT EXISTS " + this.getTableName() 
				+ " ("+IDENTITY_KEY+" VARCHAR PRIMARY KEY NOT NULL)");

		return result && propertyHelper.createTable();
	}

	public boolean clearTable() {
		return super.clearTable() && propertyHelper.clearTable();
	}

	public boolean dropTable() {
		return super.dropTable() && propertyHelper.dropTable();
	}

	/**
	 * Item tables have no migrations, so any version change succeeds and lets the caller's update
	 * loop go on.
	 */
	public boolean updateToVersion(int appVersion, int newVersion) {
		return true;
	}

	/**
	 * Called once, from the constructor; the returned helper owns the property table that every
	 * load, save, create, clear and drop pairs with the item table.
	 */
	protected abstract BaseWorkspaceItemPropertyHelper createPropertyHelper(IDatabaseDriver databaseDriver);

	/**
	 * The property table has no primary key and requires only the key and item id, so one item can
	 * hold many rows and value and display value may be null.
	 */
	public static abstract class BaseWorkspaceItemPropertyHelper extends AMBaseHelper {
		public BaseWorkspaceItemPropertyHelper(IDatabaseDriver databaseDriver) {
			super(databaseDriver);
		}

		public static final StorageField KEY = new StorageField("_Key", String.class);
		public static final StorageField ITEM_ID = new StorageField("ItemId", String.class);
		public static final StorageField VALUE = new StorageField("Value", String.class);
		public static final StorageField DISPLAY_VALUE = new StorageField("DisplayValue", String.class);

		public boolean createTable() {
			String query = "CREATE TABLE IF NOT EXISTS " + this.getTableName() 
					+ " (" + KEY + " VARCHAR NOT NULL ," + ITEM_ID + " VARCHAR NOT NULL ,"
					+ VALUE + " VARCHAR ," + DISPLAY_VALUE +" VARCHAR)";

			boolean result = databaseDriver.executeSQL(query);

			return result;
		}

		public boolean updateToVersion(int appVersion, int newVersion) {
			return true;
		}
	}

}
