/*
 * Keeps the list of expense type codes and their descriptions in a local table keyed by code.
 * saveExpenseTypes clears the table and inserts every given entry in one driver call, and
 * loadExpenseTypes maps every row back into ExpenseTypeDesc objects through the CODE and DESC
 * field names. createTable must have run before either call.
 */
package com.vellaro.business.expense;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.ExpenseTypeDesc;

public class ExpenseTypeHelper extends AMBaseHelper
{
   protected String getTableName()
   {
      return TABLE_NAME_ExpenseTypeDescs;
   }

   private static final String TABLE_NAME_ExpenseTypeDescs = "am_expensetypes";

   public static final StorageField CODE = new StorageField("code"        , String.class);
   public static final StorageField DESC = new StorageField("desc"        , String.class);

   public ExpenseTypeHelper(IDatabaseDriver databaseDriver)
   {
      super(databaseDriver);
   }

   public boolean createTable()
   {
      // Both columns are NOT NULL and code is the primary key, so null values or repeated codes in
      // one save are rejected by the table.
      return databaseDriver.executeSQL("CREATE  TABLE  IF NOT EXISTS " + getTableName() + " ("
            + CODE + " VARCHAR PRIMARY KEY  NOT NULL  ,"
            + DESC + " VARCHAR NOT NULL "
            + ")");
   }

   /**
    * Performs no migration and always reports success.
    */
   public boolean updateToVersion(int appVersion, int newVersion)
   {
      return true;
   }

   public ExpenseTypeDesc[] loadExpenseTypes()
   {
      Vector result = databaseDriver.executeGet("SELECT * FROM " + getTableName(), new StorageField[] {CODE, DESC});

      ExpenseTypeDesc[] descs;
      // A null driver result becomes an empty array rather than null.
      if (result != null)
      {
         descs = new ExpenseTypeDesc[result.size()];
         for (int i = 0; i < result.size(); i++)
         {
            Hashtable item = (Hashtable)result.elementAt(i);

            ExpenseTypeDesc obj = new ExpenseTypeDesc();
            obj.setCode((String)item.get(CODE.getName()));
            obj.setDesc((String)item.get(DESC.getName()));
            descs[i] = obj;
         }
      }
      else
      {
         descs = new ExpenseTypeDesc[0];
      }
      return descs;
   }

   public boolean saveExpenseTypes(ExpenseTypeDesc[] expTypes)
   {
      boolean result = false;
      if (expTypes == null) return result;
      // The table is cleared before the length check, so an empty array removes all stored types
      // and returns false.
      if (!clearTable()) return result;
      if (expTypes.length <= 0) return result;

      // The two placeholders bind by position to code then desc, the order used in createTable and
      // in each row array.
      String sql = "INSERT INTO " + getTableName() + " VALUES(?,?)";
      StorageField[] columns = new StorageField[]{CODE, DESC};
      Vector rows = new Vector();
      for (int i = 0; i < expTypes.length; i++)
      {
         ExpenseTypeDesc data = expTypes[i];
         Object[] values = new String[] {data.getCode(), data.getDesc()};
         rows.addElement(values);
      }
      result = databaseDriver.executeSetInTransaction(sql, columns, rows);
      LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);
      return result;
   }

}
