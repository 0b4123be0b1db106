/*
 * Stores expense records in one table of fifteen text columns keyed by expense number, and
 * converts between table rows and Expense objects. Subclasses pick the table by supplying
 * getTableName, so the same schema and SQL serve each of them. createTable and updateToVersion
 * build the table. addExpense and deleteExpenses change one row, saveExpenses calls clearTable and
 * then inserts a whole array, and loadExpenses reads every row back. The inserts bind values by
 * position, so the field arrays, the value arrays and the column order in createTable must all
 * list the fields in the same order.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.Expense;

public abstract class ExpenseHelper extends AMBaseHelper
{
    /**
     * Every field is declared with String.class, so all values, including the amounts in NETT, VAT
     * and GROSS, are written and read back as text.
     */
    public static final StorageField EXP_NO = new StorageField("expenseNo", String.class);
    public static final StorageField REFERENCE = new StorageField("reference", String.class);
    public static final StorageField RESOURCE = new StorageField("resource", String.class);
    public static final StorageField RES_NAME = new StorageField("resourceName", String.class);
    public static final StorageField EXP_DATE = new StorageField("expenseDate", String.class);
    public static final StorageField CURRENCY = new StorageField("currency", String.class);
    public static final StorageField NETT = new StorageField("nett", String.class);
    public static final StorageField VAT = new StorageField("VAT", String.class);
    public static final StorageField GROSS = new StorageField("gross", String.class);
    public static final StorageField STATUS = new StorageField("status", String.class);
    public static final StorageField PREV_ACTION = new StorageField("previousAction", String.class);
    public static final StorageField PREV_USER = new StorageField("previousUser", String.class);
    public static final StorageField STAGE_STAT = new StorageField("stageStatus", String.class);
    public static final StorageField THIRD_PARTY = new StorageField("thirdParty", String.class);
    /**
     * CURRENT_STATE maps the column named currentStage and is filled from getCurrentStage and
     * setCurrentStage.
     */
    public static final StorageField CURRENT_STATE = new StorageField("currentStage", String.class);

    public ExpenseHelper(IDatabaseDriver databaseDriver)
    {
        super(databaseDriver);

    }

    /**
     * This method creates the expenses table on database.
     *
     */
    @Override
    public boolean createTable()
    {
        // EXP_NO is the primary key, so inserting an expense number that is already stored
        // conflicts with an existing row instead of adding a duplicate. IF NOT EXISTS leaves an
        // existing table and its rows as they are, which lets this run again after dropTable in
        // updateToVersion.
        String sqlQuery = "CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + EXP_NO + " VARCHAR PRIMARY KEY  NOT NULL  ,"
                + REFERENCE + " VARCHAR ," + RESOURCE + " VARCHAR ,"+ RES_NAME + " VARCHAR ,"+EXP_DATE + " VARCHAR ,"+CURRENCY + " VARCHAR ,"+
                NETT + " VARCHAR ,"+VAT+" VARCHAR ,"+GROSS+" VARCHAR ,"+STATUS+" VARCHAR ,"+
                PREV_ACTION+" VARCHAR ,"+PREV_USER+" VARCHAR ,"+STAGE_STAT+" VARCHAR ,"+THIRD_PARTY+" VARCHAR ,"+CURRENT_STATE+" VARCHAR)";
        return databaseDriver.executeSQL(sqlQuery);


    }

    /**
     * Drops and recreates the table when an update for version 4 is needed.
     *
     * @return true if no update was needed or the table was recreated.
     */
    @Override
    public boolean updateToVersion(int appVersion, int newVersion)
    {

        // Starts true so a call that needs no update reports success without touching the table.
        boolean isDatabaseUpdated = true;
        if(isNeedUpdate(4,appVersion,newVersion))
        {

            LPDebug.printMessage("ExpenseHelper | updateToVersion() | EXECUTES");
            // The table is dropped and recreated rather than altered, so rows stored under the old
            // layout are not carried over. The result reflects createTable only, because the
            // result of dropTable is not checked.
            dropTable();
            isDatabaseUpdated = createTable();
        }

        return  isDatabaseUpdated;
    }


    public boolean addExpense(Expense expense)
    {
        LPDebug.printMessage("Expenses Helper | addExpense() | START | ");
        // The fifteen placeholders match the fifteen fields and values below and fill the columns
        // in the order createTable declares them, so adding a column means changing all three in
        // step.
        String sqlQuery = "INSERT INTO " + getTableName() +" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        StorageField[] expenseFields = new StorageField[] { EXP_NO, REFERENCE, RESOURCE,RES_NAME,EXP_DATE,CURRENCY,NETT,VAT,
        GROSS,STATUS,PREV_ACTION,PREV_USER,STAGE_STAT,THIRD_PARTY,CURRENT_STATE};
        String expenseNo = expense.getExpenseNo();
        String reference = expense.getReference();
        String resource = expense.getResource();
        String resourceName = expense.getResourceName();
        String expenseDate = expense.getExpenseDate();
        String currency = expense.getCurrency();
        String nett = expense.getNett();
        String vat = expense.getVAT();
        String gross = expense.getGross();
        String status = expense.getStatus();
        String previousAction = expense.getPreviousAction();
        String previousUser = expense.getPreviousUser();
        String stageStatus = expense.getStageStatus();
        String thirdParty = expense.getThirdParty();
        String currentStage = expense.getCurrentStage();
        String[] values = new String[] { expenseNo, reference, resource, resourceName, expenseDate, currency, nett,
                           vat, gross, status, previousAction,  previousUser, stageStatus, thirdParty, currentStage};

        // Inserts exactly one row; an expense number already in the table conflicts with the
        // primary key, so replacing stored rows goes through saveExpenses instead.
        boolean result = databaseDriver.executeSet(sqlQuery, expenseFields, values);
        LPDebug.printMessage("Expenses Helper | addExpense() | RETURN | " + result);
        return result;
    }

    public Expense[] loadExpenses()
    {
        String sqlQuery = "SELECT * FROM " + getTableName();

        StorageField[] expenseFields = new StorageField[] { EXP_NO, REFERENCE, RESOURCE,RES_NAME,EXP_DATE,CURRENCY,NETT,VAT,
                GROSS,STATUS,PREV_ACTION,PREV_USER,STAGE_STAT,THIRD_PARTY,CURRENT_STATE};

        Vector result = databaseDriver.executeGet(sqlQuery, expenseFields);

        // A null result from the driver and an empty table both give null, not an empty array, so
        // callers must check for null.
        if (result != null && result.size() != 0) {
            Expense[] expenseDetail = new Expense[result.size()];

            for (int i = 0; i < result.size(); i++)
            {
                // Each row is a Hashtable keyed by column name, which is why the values below are
                // looked up with getName().
                Hashtable row = (Hashtable)result.elementAt(i);

                Expense expense = new Expense();
                expense.setExpenseNo((String)row.get(EXP_NO.getName()));
                expense.setReference((String) row.get(REFERENCE.getName()));
                expense.setResource((String)row.get(RESOURCE.getName()));
                expense.setResourceName((String) row.get(RES_NAME.getName()));
                expense.setExpenseDate((String)row.get(EXP_DATE.getName()));
                expense.setCurrency((String) row.get(CURRENCY.getName()));
                expense.setNett((String) row.get(NETT.getName()));
                expense.setVAT((String) row.get(VAT.getName()));
                expense.setGross((String) row.get(GROSS.getName()));
                expense.setStatus((String) row.get(STATUS.getName()));
                expense.setPreviousAction((String) row.get(PREV_ACTION.getName()));
                expense.setPreviousUser((String) row.get(PREV_USER.getName()));
                expense.setStageStatus((String) row.get(STAGE_STAT.getName()));
                expense.setThirdParty((String) row.get(THIRD_PARTY.getName()));
                expense.setCurrentStage((String) row.get(CURRENT_STATE.getName()));

                expenseDetail[i] = expense;
            }

            return expenseDetail;
        }

        return null;
    }

    public boolean deleteExpenses(String expenseNo) {
        // The expense number is bound as a parameter; a number with no matching row deletes
        // nothing.
        String query = "DELETE FROM " + getTableName() + " WHERE " + EXP_NO.getName() + " = ?";
        StorageField[] fieldsToDelete = new StorageField[] { EXP_NO };
        String[] valuesToDelete = new String[] { expenseNo };
        return databaseDriver.executeSet(query, fieldsToDelete, valuesToDelete);
    }

    public boolean saveExpenses(Expense[] collection)
    {
        LPDebug.printMessage("Expenses Helper | saveExpenses() | START | ");
          boolean result = false;


        // The order of tests matters. A null collection stops before clearTable is called, but an
        // empty array is tested only after clearTable, so it still triggers clearTable and then
        // returns false. If clearTable returns false, nothing is inserted.
        if (collection != null && clearTable() && collection.length > 0)
            {
                String sqlQuery = "INSERT INTO " + getTableName() +" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                StorageField[] expenseFields = new StorageField[] { EXP_NO,REFERENCE,RESOURCE,RES_NAME,EXP_DATE,CURRENCY,NETT,
                        VAT,GROSS,STATUS,PREV_ACTION,PREV_USER,STAGE_STAT,THIRD_PARTY,CURRENT_STATE};

                // Holds one String array per expense, each in the column order of expenseFields.
                Vector values = new Vector();

                for (int i = 0; i < collection.length; i++)
                {

                    // Each element must be non-null, because its getters are called directly.
                    Expense Expense = collection[i];
                    String[] stringValues = new String[] { Expense.getExpenseNo(), Expense.getReference(),
                                      Expense.getResource(), Expense.getResourceName(),
                            Expense.getExpenseDate(), Expense.getCurrency(), Expense.getNett(), Expense.getVAT(),
                            Expense.getGross(),Expense.getStatus(),
                                      Expense.getPreviousAction(), Expense.getPreviousUser(),
                                      Expense.getStageStatus(),Expense.getThirdParty(),
                                      Expense.getCurrentStage()};

                    values.addElement(stringValues);
                }

                // All rows go to the driver in one executeSetInTransaction call. Example: three
                // expenses give three value arrays for one statement. Two expenses with the same
                // number conflict with the primary key.
                result = databaseDriver.executeSetInTransaction(sqlQuery, expenseFields, values);
                LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);

                return result;
            }

            LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | FALSE ");

            return result;



    }

}
