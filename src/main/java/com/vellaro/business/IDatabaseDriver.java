package com.vellaro.business;

import com.vellaro.interfaces.services.StorageField;

import java.util.Vector;

/**
 * The main portal through which to execute SQL commands and queries against the application's database.
 */
public interface IDatabaseDriver {
	/** the name of this mobile application in the database*/
	String applicationDBName = "accessmobile";
	
	/**
	 * Execute an SQL query that's not a GET command (for this purpose, use {@link #executeGet(String, StorageField[])}
	 * @param query The SQL command.
	 * @return true if the command was successfully executed, otherwise - false.
	 */
	boolean executeSQL(String query);

	/**
	 * Execute a query within the mobile-field's database.
	 * @param selectQuery The select query.
	 * @param fields - The database table's fields (columns).
	 * @return A {@link Vector} containing the fetched rows (in the form of a {@link java.util.Hashtable} each), or <code>null</code> if an error has occurred.
	 */
	Vector executeGet(String selectQuery, StorageField[] fields);

	/**
	 * Execute an SQL set (insert/update of data) query.
	 * @param query
	 * @param fields
	 * @param values
	 * @return <code>true</code> if the data was successfully updated; otherwise - <code>false</code>.
	 */
	boolean executeSet(String query, StorageField[] fields, Object[] values);

	/**
	 * Execute an SQL clear command for a specified table within the mobile-field's database.
	 * @param table The name of the table to clear.
	 * @return <code>true</code> if all records were deleted from the table; otherwise - <code>false</code>.
	 */
	boolean executeClear(String table);

	/**
	 * Executes an mass-insert query in a transaction. The executed SQL query will be parsed by the values in <i>values</i>.
	 * @param query The query to execute.
	 * @param fields The fields (table columns).
	 * @param values A vector of values, each object in it is in itself an Object array (Object[]) containing the specific values for the query.
	 */
	boolean executeSetInTransaction(String query, StorageField[] fields, Vector values);
}
