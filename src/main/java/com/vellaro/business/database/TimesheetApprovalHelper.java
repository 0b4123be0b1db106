/*
 * Stores timesheet approval entries in one local table, one row per timesheet keyed by its
 * reference. createTable must run before the load, save and delete calls. saveTimesheets replaces
 * the whole table content by clearing it and then inserting every given timesheet through the
 * driver in one call, while loadTimesheets reads every row back into Timesheet objects. The
 * StorageField constants link these steps: they name the columns in the table definition, the
 * insert column list and the keys looked up in each result row, and their declared types match the
 * casts done on load. deleteTimesheet removes a single row by its reference.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.Timesheet;

public class TimesheetApprovalHelper extends AMBaseHelper
{
   protected String getTableName()
   {
      return TABLE_NAME_TimesheetApprovalHelper;
   }

   private static final String TABLE_NAME_TimesheetApprovalHelper = "am_timesheetApprovalsList";

   /**
    * The order in which these columns appear in createTable is the order that the positional
    * INSERT in saveTimesheets relies on.
    */
   public static final StorageField REFERENCE      = new StorageField("reference"             , String.class);
   public static final StorageField RESOURCE       = new StorageField("resource"              , String.class);
   public static final StorageField RES_NAME       = new StorageField("resourceName"          , String.class);
   public static final StorageField TSH_DATE       = new StorageField("timesheetDate"         , String.class);
   /**
    * The two week flags are the only Boolean columns; they are stored as BOOL defaulting to 0 and
    * are cast to Boolean on load.
    */
   public static final StorageField WEEK_BEG       = new StorageField("weekBegining"          , Boolean.class);
   public static final StorageField WEEK_END       = new StorageField("weekEnding"            , Boolean.class);
   public static final StorageField WD_MOND        = new StorageField("monday"                , String.class);
   public static final StorageField WD_TUESD       = new StorageField("tuesday"               , String.class);
   public static final StorageField WD_WEDN        = new StorageField("wednesday"             , String.class);
   public static final StorageField WD_THURD       = new StorageField("thursday"              , String.class);
   public static final StorageField WD_FRID        = new StorageField("friday"                , String.class);
   public static final StorageField WD_SATUD       = new StorageField("saturday"              , String.class);
   public static final StorageField WD_SUND        = new StorageField("sunday"                , String.class);
   public static final StorageField TOTAL_HOURS    = new StorageField("totalHours"            , String.class);
   public static final StorageField STATUS         = new StorageField("status"                , String.class);
   public static final StorageField PREV_ACTION    = new StorageField("previousAction"        , String.class);
   public static final StorageField PREV_USER      = new StorageField("previousUser"          , String.class);
   public static final StorageField STAGE_STAT     = new StorageField("stageStatus"           , String.class);
   public static final StorageField OLD_STAT       = new StorageField("oldStatus"             , String.class);
   public static final StorageField CURRENT_STATE  = new StorageField("currentStage"          , String.class);

   public TimesheetApprovalHelper(IDatabaseDriver databaseDriver)
   {
      super(databaseDriver);
   }

   /**
    * Creates the table only when it is absent, so repeated calls keep existing rows; returns the
    * driver's result for the statement. REFERENCE is the primary key, so two timesheets with the
    * same reference cannot both be stored.
    */
   public boolean createTable()
   {
      return databaseDriver.executeSQL("CREATE TABLE IF NOT EXISTS " + getTableName() + " ("
            + REFERENCE      + " VARCHAR PRIMARY KEY  NOT NULL  ,"
            + RESOURCE       + " VARCHAR ,"
            + RES_NAME       + " VARCHAR ,"
            + TSH_DATE       + " VARCHAR ,"
            + WEEK_BEG       + " BOOL DEFAULT 0 ,"
            + WEEK_END       + " BOOL DEFAULT 0 ,"
            + WD_MOND        + " VARCHAR ,"
            + WD_TUESD       + " VARCHAR ,"
            + WD_WEDN        + " VARCHAR ,"
            + WD_THURD       + " VARCHAR ,"
            + WD_FRID        + " VARCHAR ,"
            + WD_SATUD       + " VARCHAR ,"
            + WD_SUND        + " VARCHAR ,"
            + TOTAL_HOURS    + " VARCHAR ,"
            + STATUS         + " VARCHAR ,"
            + PREV_ACTION    + " VARCHAR ,"
            + PREV_USER      + " VARCHAR ,"
            + STAGE_STAT     + " VARCHAR ,"
            + OLD_STAT       + " VARCHAR ,"
            + CURRENT_STATE  + " VARCHAR"
            + ")");
   }

   /**
    * Performs no migration for any pair of versions and always reports success.
    */
   public boolean updateToVersion(int appVersion, int newVersion)
   {
      return true;
   }

   public Timesheet[] loadTimesheets()
   {
      // The driver returns a Vector with one Hashtable per row, keyed by column name; the field
      // array tells it which columns to read and with which types.
      Vector result = databaseDriver.executeGet("SELECT * FROM " + getTableName(), new StorageField[]{REFERENCE, RESOURCE, RES_NAME,
            TSH_DATE, WEEK_BEG, WEEK_END, WD_MOND, WD_TUESD, WD_WEDN, WD_THURD, WD_FRID, WD_SATUD, WD_SUND, TOTAL_HOURS, STATUS,
            PREV_ACTION, PREV_USER, STAGE_STAT, OLD_STAT, CURRENT_STATE});
      // A null or empty result gives null rather than an empty array, so callers must check for
      // null before reading the length.
      if (result == null || result.size() == 0) return null;
      Timesheet[] timesheets = new Timesheet[result.size()];
      for (int i = 0; i < result.size(); i++)
      {
         Hashtable item = (Hashtable)result.elementAt(i);

         Timesheet obj = new Timesheet();
         obj.setReference((String)item.get(REFERENCE.getName()));
         obj.setResource((String)item.get(RESOURCE.getName()));
         obj.setResourceName((String)item.get(RES_NAME.getName()));
         obj.setTimesheetDate((String)item.get(TSH_DATE.getName()));
         obj.setWeekBegining((Boolean)item.get(WEEK_BEG.getName()));
         obj.setWeekEnding((Boolean)item.get(WEEK_END.getName()));
         obj.setMonday((String)item.get(WD_MOND.getName()));
         obj.setTuesday((String)item.get(WD_TUESD.getName()));
         obj.setWednesday((String)item.get(WD_WEDN.getName()));
         obj.setThursday((String)item.get(WD_THURD.getName()));
         obj.setFriday((String)item.get(WD_FRID.getName()));
         obj.setSaturday((String)item.get(WD_SATUD.getName()));
         obj.setSunday((String)item.get(WD_SUND.getName()));
         obj.setTotalHours((String)item.get(TOTAL_HOURS.getName()));
         obj.setStatus((String)item.get(STATUS.getName()));
         obj.setPreviousAction((String)item.get(PREV_ACTION.getName()));
         obj.setPreviousUser((String)item.get(PREV_USER.getName()));
         obj.setStageStatus((String)item.get(STAGE_STAT.getName()));
         obj.setOldStatus((String)item.get(OLD_STAT.getName()));
         obj.setCurrentStage((String)item.get(CURRENT_STATE.getName()));
         timesheets[i] = obj;
      }
      return timesheets;
   }

   public boolean deleteTimesheet(String reference)
   {
      // Quote the reference as an SQL string literal, doubling embedded single quotes
      String value = reference == null ? "null" : "'" + reference.replace("'", "''") + "'";
      // For example, the reference O'Neil becomes 'O''Neil', giving WHERE reference='O''Neil'; a
      // null reference puts the bare word null into the condition.
      return databaseDriver.executeSQL("DELETE FROM " + getTableName() + " WHERE " + REFERENCE.getName() + "=" + value);
   }

   /**
    * A null array returns false and leaves the table untouched. Otherwise the table is cleared
    * first, so a failed clear returns false before any insert, and an empty array empties the
    * table yet still returns false.
    */
   public boolean saveTimesheets(Timesheet[] collection)
   {
      boolean result = false;
      if (collection == null) return result;
      if (!clearTable()) return result;
      if (collection.length <= 0) return result;

      // The twenty placeholders have no column list, so they bind by position to the column order
      // from createTable; adding or reordering a column means changing createTable, this count,
      // columns and values together.
      String sql = "INSERT INTO " + getTableName() + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      StorageField[] columns = new StorageField[]{REFERENCE, RESOURCE, RES_NAME, TSH_DATE, WEEK_BEG, WEEK_END, WD_MOND, WD_TUESD,
            WD_WEDN, WD_THURD, WD_FRID, WD_SATUD, WD_SUND, TOTAL_HOURS, STATUS, PREV_ACTION, PREV_USER, STAGE_STAT, OLD_STAT,
            CURRENT_STATE};
      Vector rows = new Vector();
      for (int i = 0; i < collection.length; i++)
      {
         Timesheet data = collection[i];
         // The week flags are boxed as Boolean to match their BOOL columns; every other value is
         // passed on as its getter returns it, in the same order as columns.
         Object[] values = new Object[] {data.getReference(), data.getResource(), data.getResourceName(), data.getTimesheetDate(),
               new Boolean(data.isWeekBegining()), new Boolean(data.isWeekEnding()), data.getMonday(), data.getTuesday(),
               data.getWednesday(), data.getThursday(), data.getFriday(), data.getSaturday(), data.getSunday(), data.getTotalHours(),
               data.getStatus(), data.getPreviousAction(), data.getPreviousUser(), data.getStageStatus(), data.getOldStatus(),
               data.getCurrentStage()
         };
         rows.addElement(values);
      }
      // All rows go to the driver in a single call, and its boolean result becomes the method's
      // return value.
      result = databaseDriver.executeSetInTransaction(sql, columns, rows);
      LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);
      return result;
   }


}
