/*
 * Wraps one SQLite database named "accessmobile" (version 1) behind IDatabaseDriver, binding
 * StorageField-typed values to statements and mapping cursor rows back to typed objects. Every
 * public method opens the database, works through the shared database and statement fields, and
 * closes both in its finally block, so no connection stays open between calls. Reads return a
 * Vector of Hashtables keyed by column name; writes return a success flag instead of throwing.
 * Bind and read conversions use the same type rules, so a value written by executeSet reads back
 * with the same Java type.
 */
package com.vellaro.android.services;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

public class AMDatabaseDriver
	extends SQLiteOpenHelper
	implements IDatabaseDriver
{
	/**
	 * Shared by all methods and reset to null by closeConnection, which lets the next call open a
	 * fresh connection.
	 */
	private volatile SQLiteDatabase   database;
	private volatile SQLiteStatement  statement;

	public AMDatabaseDriver(Context context)
	{
		super(context, "accessmobile", null, 1);
	}
	
	/**
	 * No schema is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	/**
	 * Runs one compiled statement for every row in data, each an Object[] whose entries bind in
	 * order to parameters 1..n using cols[i] for the type. All rows commit together: if any row
	 * fails, setTransactionSuccessful is never reached and the finally block ends the transaction,
	 * rolling back every row and returning false.
	 */
	public boolean executeSetInTransaction(String sql, StorageField[] cols, Vector data) 
	{
		boolean result = true;
		try
		{ 	 
			 LPDebug.printMessage("DD Driver | openTransaction() | OPEN ");
			 database = openDatabase(true);
			 database.beginTransaction();
			 // closeConnection nulls the statement after each call, so this normally compiles a
			 // fresh statement.
			 if(statement == null)
			 {
				 LPDebug.printMsgStart("DD Driver | createStatement() | SQL : " + sql);
				 statement = database.compileStatement(sql);
				 LPDebug.printMessage("DD Driver | createStatement() | END ");
			 }
			 for(int rowIndx = 0; rowIndx < data.size(); rowIndx++)
			 {
				 final Object datas[] = (Object[])data.elementAt(rowIndx);
				 for(int i = 0; i < datas.length; i++)
				 {
					 setStatment(statement, i+1 ,cols[i],datas[i]);
				 }
				 LPDebug.printMessage("DD Driver | executeSetInTransaction() | execute() | START ");
				 statement.execute();
				 LPDebug.printMessage("DD Driver | executeSetInTransaction() | execute() | END ");
				 // Clears the previous row's values so a shorter or null-free next row cannot
				 // reuse them.
				 statement.clearBindings();
				 LPDebug.printMessage("DD Driver | executeSetInTransaction() | reset() ");
			 }
			 if((database) != null)
			 {
				 LPDebug.printMessage("DD Driver | openTransaction() | COMMIT ");
				 database.setTransactionSuccessful();
				 database.endTransaction();
			 }
		}
		catch(Exception e)
		{
			 LPDebug.printError("DD Driver | executeSet() | ERROR | ", e);
			 result = false;
		}
		finally
		{	
			// Still in a transaction here only after an error; ending it without the success mark
			// rolls back.
			if(database != null && database.inTransaction())
				database.endTransaction();
			this.closeConnection();
		}
	  return result;
	}
    
	/**
	 * Reads every cursor row into a Hashtable mapping each cols name to its converted value. On
	 * any error the rows gathered so far are returned, so an empty Vector can mean no rows or a
	 * failure; only the log tells them apart.
	 */
	public Vector executeGet(String sql, StorageField[] cols)
	{
		final Vector result = new Vector();
		Hashtable item;
		try
		{
			LPDebug.printMsgStart("DD Driver | executeGet() | createConnection() : " + sql);
			 // Opens the database read-only and stores the compiled statement so closeConnection
			 // releases it; the rows themselves come from rawQuery below.
			 this.statement = createConnection(sql,false);
			LPDebug.printMsgStart("DD Driver | executeGet() | statement.prepare() | START");
			Cursor cursor = database.rawQuery(sql,null);
			while(cursor.moveToNext())
			{
				item = new Hashtable();
				for (int i = 0; i < cols.length; i++)
					item.put(cols[i].getName(), getDataFromRow(cursor, cols[i]));
				result.addElement(item);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			LPDebug.printError("DD Driver | executeGet() | ERROR | ", e);
		}
		finally
		{
			this.closeConnection();
		}
		LPDebug.printMsgStart("DD Driver | executeGet() | RETURN ");
		return result;
	}

	/**
	 * Runs a statement that returns no rows on a writable connection; an error, including a null
	 * database from openDatabase, is logged and gives false.
	 */
	public boolean executeSQL(String sql)
	{
		boolean result = true;
		try
		{
			this.database = openDatabase(true);
			LPDebug.printMsgStart("DD Driver | executeSQL() | execSQL() | start  : " + sql);
			database.execSQL(sql);
			LPDebug.printMsgStart("DD Driver | executeSQL() | execSQL() | finished ");
		}
		catch (Exception e)
		{
			 LPDebug.printError("DD Driver | executeSQL() | ERROR | ", e);
			 result = false;
		}
		finally
		{
			this.closeConnection();
		}
		return result;
	}
	
	public boolean executeClear(String tableName)
	{
		return executeSQL("DELETE FROM " + tableName);
	}
	
	/**
	 * Binds data[i] to parameter i + 1 with type cols[i], so cols needs at least data.length
	 * entries; for example data {"a", 5} binds ?1 = "a" and ?2 = 5, then executes once outside any
	 * explicit transaction.
	 */
	public boolean executeSet(String sql, StorageField[] cols, Object[] data)
	{
		boolean result = true;
		try
		{
			LPDebug.printMsgStart("DD Driver | executeSet() | createConnection() : " + sql);
			this.statement = createConnection(sql,true);
			LPDebug.printMsgStart("DD Driver | executeSet() | statement.prepare() | START");
			for (int i = 0; i < data.length; i++)
				setStatment(this.statement, i + 1, cols[i], data[i]);
			statement.execute();
			LPDebug.printMsgStart("DD Driver | executeSet() | execute() | finished ");
		}
		catch (Exception e)
		{
			 LPDebug.printError("DD Driver | executeSet() | ERROR | ", e);
			 result = false;
			
		}
		finally
		{	 
			this.closeConnection();
		}
		LPDebug.printMsgStart("DD Driver | executeSet() | RETURN ");
		return result;
	}
	
	/**
	 * Returns null instead of throwing when the database cannot be opened; callers then fail
	 * inside their own try block and report failure.
	 */
	private SQLiteDatabase openDatabase(boolean writable)
	{
		SQLiteDatabase db = null;
		try
		{
			if(writable){
				db = getWritableDatabase();			
			}
			else
			{
				db = getReadableDatabase();
			}
		}catch(Exception e)
		{
			 LPDebug.printError("DD Driver | penDatabase() | ERROR | ", e);
		}

		return db;
	}
	
	private String getDatabaseLocation()
	{
		return "/data/data/accessmobile/databases/";
	}
	
	/**
	 * Closes any connection left in the fields first, so the fields only ever hold one connection.
	 */
	private SQLiteStatement createConnection(String sql,boolean writable)
		throws SQLException
	{
		LPDebug.printMsgStart("DD Driver | OPERATION | START | SQL : " + sql);
		if(database != null)
			closeConnection();
		database = openDatabase(writable);
		return database.compileStatement(sql);
	}

	/**
	 * Closes the statement before its database; errors are printed and swallowed so the finally
	 * blocks that call this never throw.
	 */
	private void closeConnection()
	{
		try{
			if(this.statement != null)	{
				statement.close();
				statement = null;
			}
			if(database !=null)
			{
				database.close();
				database = null;
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally{
			LPDebug.printMessage("DD Driver | closeConnection() | END ");
		}
	}

	/**
	 * Returns null when the column is absent from the cursor, when the type is not one of the five
	 * handled, or when conversion throws. A null String column reads as an empty string, Integer
	 * truncates the stored long to int, and Boolean is true only for the text "true" in any case.
	 */
	private Object getDataFromRow(Cursor row, StorageField field)
	{
		int index = row.getColumnIndex(field.getName());
		if(index != -1){
			try{
				if (field.getType() == String.class){
					String dummy = null;
					if((dummy = row.getString(index)) == null) dummy = new String();
					return dummy;
				}else
				if (field.getType() == Integer.class)
					return new Integer((int)row.getLong(index));
				else
				if (field.getType() == Double.class)
					return new Double( row.getDouble(index));
				else
				if (field.getType() == Boolean.class)
					return new Boolean(row.getString(index));
				else 
				if (field.getType() == Long.class){
					return new Long(row.getLong(index));
				}
			}catch(Exception ex){LPDebug.printError("DD Driver | getDataFromRow() | ERROR | ", ex);}
		}
		return null;
	}

	/**
	 * Null data always binds SQL NULL. Booleans are stored as "true"/"false" text to match
	 * getDataFromRow. An unhandled type leaves the parameter unbound. Bind errors are logged and
	 * rethrown, so the statement does not execute.
	 */
	private void setStatment(SQLiteStatement statement, int index, StorageField field,
			Object data)
	{
		try{
			if(data==null){
				statement.bindNull(index);
			}else
			if (field.getType() == String.class){
				statement.bindString(index, (String)data);
			}
			else
			if (field.getType() == Integer.class) 
				statement.bindLong(index, ((Integer)data).intValue());
			else
			if (field.getType() == Double.class)
				statement.bindDouble(index, ((Double)data).doubleValue());
			else
			if (field.getType() == Boolean.class)
				statement.bindString(index, ((Boolean)data).toString());
			else
			if (field.getType() == Long.class)
				statement.bindLong(index,((Long)data).longValue());
		}catch(Exception e){
			LPDebug.printError("DD Driver | setStatment() | ERROR | ", e);
			throw new RuntimeException(e);
		}
	}
}
