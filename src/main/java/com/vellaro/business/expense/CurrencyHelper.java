/*
 * Keeps the list of currencies in a local table, one row per currency code. saveCurrencies
 * rewrites the table by clearing it and inserting every given currency, and loadCurrencies reads
 * every row back into Currency objects keyed by the same StorageField constants that define the
 * columns. createTable must have run before either call.
 */
package com.vellaro.business.expense;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.Currency;

public class CurrencyHelper extends AMBaseHelper
{
   protected String getTableName()
   {
      return TABLE_NAME_Currencies;
   }

   private static final String TABLE_NAME_Currencies = "am_currencies";

   public static final StorageField CODE = new StorageField("code", String.class);
   public static final StorageField SYMBOL = new StorageField("symbol", String.class);
   public static final StorageField DESCRIPTION = new StorageField("description", String.class);
   public static final StorageField TYPE = new StorageField("type", String.class);

   public CurrencyHelper(IDatabaseDriver databaseDriver)
   {
      super(databaseDriver);
   }

   public boolean createTable()
   {
      // Every column is NOT NULL, so a currency with a null symbol, description or type is
      // rejected by the table; code is the primary key, so duplicate codes within one save
      // collide.
      return databaseDriver.executeSQL("CREATE  TABLE  IF NOT EXISTS " + getTableName() + " ("
            + CODE + " VARCHAR PRIMARY KEY  NOT NULL  ,"
            + SYMBOL + " VARCHAR NOT NULL  ,"
            + DESCRIPTION + " VARCHAR NOT NULL  ,"
            + TYPE + " VARCHAR NOT NULL "
            + ")");
   }

   /**
    * Performs no migration and always reports success.
    */
   public boolean updateToVersion(int appVersion, int newVersion)
   {
      return true;
   }

   public Currency[] loadCurrencies()
   {
      Vector result = databaseDriver.executeGet("SELECT * FROM " + getTableName(), new StorageField[]{CODE, SYMBOL, DESCRIPTION, TYPE});

      Currency[] currencys;
      // A null driver result becomes an empty array, so this method never returns null.
      if (result != null)
      {
         currencys = new Currency[result.size()];
         for (int i = 0; i < result.size(); i++)
         {
            Hashtable item = (Hashtable)result.elementAt(i);

            Currency obj = new Currency();
            obj.setCode((String)item.get(CODE.getName()));
            obj.setSymbol((String)item.get(SYMBOL.getName()));
            obj.setDescription((String)item.get(DESCRIPTION.getName()));
            obj.setType((String)item.get(TYPE.getName()));
            currencys[i] = obj;
         }
      }
      else
      {
         currencys = new Currency[0];
      }
      return currencys;
   }

   public boolean saveCurrencies(Currency[] currencies)
   {
      boolean result = false;
      if (currencies == null) return result;
      // Clearing comes before the length check, so an empty array empties the table yet returns
      // false.
      if (!clearTable()) return result;
      if (currencies.length <= 0) return result;

      String sql = "INSERT INTO " + getTableName() + " VALUES(?,?,?,?)";
      StorageField[] columns = new StorageField[]{CODE, SYMBOL, DESCRIPTION, TYPE};
      Vector rows = new Vector();
      for (int i = 0; i < currencies.length; i++)
      {
         Currency data = currencies[i];
         // A String array serves as the row because all four columns are strings; its order must
         // match both columns and the table's column order.
         Object[] values = new String[] {data.getCode(), data.getSymbol(), data.getDescription(), data.getType()};
         rows.addElement(values);
      }
      result = databaseDriver.executeSetInTransaction(sql, columns, rows);
      LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);
      return result;
   }
}
