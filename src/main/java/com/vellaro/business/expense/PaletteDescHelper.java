/*
 * Stores expense palette descriptors, the reusable expense lines with project, coding, quantity,
 * rate and VAT amounts, in one local table. savePaletteDescs clears the table and inserts every
 * given descriptor through the driver in one call, and loadPaletteDescs reads every row back,
 * unboxing the integer and numeric columns into the object's primitive setters. The StorageField
 * constants name the columns, fix their order for the positional insert and give the types used
 * when reading. createTable must have run before loading or saving.
 */
package com.vellaro.business.expense;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.ExpensePaletteDesc;

public class PaletteDescHelper extends AMBaseHelper
{
   protected String getTableName()
   {
      return TABLE_NAME_PaletteDescs;
   }

   private static final String TABLE_NAME_PaletteDescs = "am_palettedescs";

   /**
    * Integer primary key; each row is stored with the value its descriptor carries, and no key is
    * generated here.
    */
   public static final StorageField PRIMARY    = new StorageField("primary_"   , Integer.class);
   public static final StorageField PROJECT    = new StorageField("project"    , String.class);
   public static final StorageField CODE       = new StorageField("code"       , String.class);
   public static final StorageField DESCRIPTION= new StorageField("description", String.class);
   public static final StorageField COST_CENTRE= new StorageField("cost_centre", String.class);
   public static final StorageField ANALYSIS   = new StorageField("analysis"   , String.class);
   /**
    * The five amount columns are Double fields stored as REAL.
    */
   public static final StorageField QUANTITY   = new StorageField("quantity"   , Double.class);
   public static final StorageField RATE       = new StorageField("rate"       , Double.class);
   public static final StorageField NETT       = new StorageField("nett"       , Double.class);
   public static final StorageField VAT        = new StorageField("vat"        , Double.class);
   public static final StorageField GROSS      = new StorageField("gross"      , Double.class);
   public static final StorageField VAT_CODE   = new StorageField("vat_code"   , String.class);
   public static final StorageField CURRENCY_SYMBOL   = new StorageField("currency_symbol", String.class);

   public PaletteDescHelper(IDatabaseDriver databaseDriver)
   {
      super(databaseDriver);
   }

   public boolean createTable()
   {
      // Every column is NOT NULL, so each descriptor must have non-null strings and a primary
      // value unique within the saved array.
      return databaseDriver.executeSQL("CREATE  TABLE  IF NOT EXISTS " + getTableName() + " ("
            + PRIMARY + " INTEGER PRIMARY KEY NOT NULL, "
            + PROJECT + " VARCHAR NOT NULL, "
            + CODE + " VARCHAR NOT NULL, "
            + DESCRIPTION + " VARCHAR NOT NULL, "
            + COST_CENTRE + " VARCHAR NOT NULL, "
            + ANALYSIS + " VARCHAR NOT NULL, "
            + QUANTITY + " REAL NOT NULL, "
            + RATE + " REAL NOT NULL, "
            + NETT + " REAL NOT NULL, "
            + VAT + " REAL NOT NULL, "
            + GROSS + " REAL NOT NULL, "
            + VAT_CODE + " VARCHAR NOT NULL, "
            + CURRENCY_SYMBOL + " VARCHAR NOT NULL "
            + ")");
   }

   /**
    * Performs no migration and always reports success.
    */
   public boolean updateToVersion(int appVersion, int newVersion)
   {
      return true;
   }
   
   public ExpensePaletteDesc[] loadPaletteDescs()
   {
      // The field array lists all thirteen columns with their types so the driver can return
      // Integer and Double objects for the cast-and-unbox steps below.
      Vector result = databaseDriver.executeGet("SELECT * FROM " + getTableName(), new StorageField[]{PRIMARY, PROJECT, CODE, DESCRIPTION, COST_CENTRE, ANALYSIS, QUANTITY, RATE, NETT, VAT, GROSS, VAT_CODE, CURRENCY_SYMBOL});

      ExpensePaletteDesc[] descs;
      if (result != null)
      {
         descs = new ExpensePaletteDesc[result.size()];
         for (int i = 0; i < result.size(); i++)
         {
            Hashtable item = (Hashtable)result.elementAt(i);
            ExpensePaletteDesc obj = new ExpensePaletteDesc();
            // Each Integer or Double cell is cast and unboxed; this relies on the NOT NULL
            // columns, because a missing value would make the unboxing throw a
            // NullPointerException.
            obj.setPrimary(((Integer)item.get(PRIMARY.getName())).intValue());
            obj.setProject((String)item.get(PROJECT.getName()));
            obj.setCode((String)item.get(CODE.getName()));
            obj.setDescription((String)item.get(DESCRIPTION.getName()));
            obj.setCostCentre((String)item.get(COST_CENTRE.getName()));
            obj.setAnalysis((String)item.get(ANALYSIS.getName()));
            obj.setQuantity(((Double)item.get(QUANTITY.getName())).doubleValue());
            obj.setRate(((Double)item.get(RATE.getName())).doubleValue());
            obj.setNett(((Double)item.get(NETT.getName())).doubleValue());
            obj.setVAT(((Double)item.get(VAT.getName())).doubleValue());
            obj.setGross(((Double)item.get(GROSS.getName())).doubleValue());
            obj.setVATCode((String)item.get(VAT_CODE.getName()));
            obj.setCurrencySymbol((String)item.get(CURRENCY_SYMBOL.getName()));
            descs[i] = obj;
         }
      }
      else
      {
         // A null driver result gives an empty array rather than null.
         descs = new ExpensePaletteDesc[0];
      }
      return descs;
   }

   public boolean savePaletteDescs(ExpensePaletteDesc[] descs)
   {
      boolean result = false;
      // A null array leaves the table unchanged and returns false; otherwise the table is cleared
      // before the length check, so an empty array empties it and still returns false.
      if (descs == null) return result;
      if (!clearTable()) return result;
      if (descs.length <= 0) return result;

      // The thirteen placeholders carry no column list and bind by position to the createTable
      // order; changing a column means updating this count, columns and the values array together.
      String sql = "INSERT INTO " + getTableName() + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
      StorageField[] columns = new StorageField[]{PRIMARY, PROJECT, CODE, DESCRIPTION, COST_CENTRE, ANALYSIS, QUANTITY, RATE, NETT, VAT, GROSS, VAT_CODE, CURRENCY_SYMBOL};
      Vector rows = new Vector();
      for (int i = 0; i < descs.length; i++)
      {
         ExpensePaletteDesc data = descs[i];
         // Primitive getters are boxed to match the column types, for example quantity 2 and rate
         // 10.5 go in as Double 2.0 and Double 10.5, and primary 7 as Integer 7.
         Object[] values = new Object[] {new Integer(data.getPrimary()), data.getProject(), data.getCode(), data.getDescription(), 
                                     data.getCostCentre(), data.getAnalysis(), new Double(data.getQuantity()), new Double(data.getRate()), 
                                     new Double(data.getNett()), new Double(data.getVAT()), new Double(data.getGross()), data.getVATCode(), data.getCurrencySymbol()};
         rows.addElement(values);
      }
      // All rows are handed to the driver in one call, and its boolean result is returned
      // unchanged.
      result = databaseDriver.executeSetInTransaction(sql, columns, rows);
      LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);
      return result;
   }
}
