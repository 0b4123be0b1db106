/*
 * Stores VAT rates in the am_vatrates table through the driver inherited from AMBaseHelper, with
 * code as the primary key and the percentage in a REAL column. createTable makes the table,
 * loadVATRates turns every stored row into a VATRate, and saveVATRates wipes the table and writes
 * the given rates back in a single transactional batch. The CODE, NAME and PERCENTAGE descriptors
 * are shared by all three statements, so the field arrays and the three VALUES placeholders must
 * stay in the same order.
 */
package com.vellaro.business.expense;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.VATRate;

public class VATRateHelper extends AMBaseHelper {
    public static final StorageField CODE = new StorageField("code",
            String.class);
    public static final StorageField NAME = new StorageField("name",
            String.class);
    /**
     * The Double type here matches both the Double cast used when loading and the Double built for
     * each row when saving.
     */
    public static final StorageField PERCENTAGE = new StorageField("percentage",
            Double.class);

    public VATRateHelper(IDatabaseDriver databaseDriver) {
        super(databaseDriver);
    }

    @Override
    protected String getTableName() {
        return "am_vatrates";
    }

    @Override
    public boolean createTable() {
        String command = "CREATE  TABLE  IF NOT EXISTS " + getTableName()
                + " (" + CODE + " VARCHAR PRIMARY KEY  NOT NULL"
                + "  ," + NAME + " VARCHAR NOT NULL"
                + "  ," + PERCENTAGE + " REAL NOT NULL )";

        return databaseDriver.executeSQL(command);
    }

    /**
     * Reports success with no migration step, so the table keeps the layout created by createTable
     * across version changes.
     */
    @Override
    public boolean updateToVersion(int appVersion, int newVersion) {
        return true;
    }

    public VATRate[] loadVATRates() {
        String command = "SELECT * FROM " + getTableName();
        StorageField[] fields = new StorageField[]{
                CODE, NAME, PERCENTAGE};
        Vector dataSet = databaseDriver.executeGet(command, fields);

        VATRate[] resObjects;
        if (dataSet != null) {
            resObjects = new VATRate[dataSet.size()];
            for (int i = 0; i < dataSet.size(); i++) {
                // Rows arrive as Hashtables keyed by column name; when the driver returns null the
                // method yields an empty array.
                Hashtable rowData = (Hashtable) dataSet.elementAt(i);
                VATRate object = new VATRate();
                object.setCode((String) rowData.get(CODE.getName()));
                object.setName((String) rowData.get(NAME.getName()));
                object.setPercentage((Double) rowData.get(PERCENTAGE.getName()));
                resObjects[i] = object;
            }
        } else {
            resObjects = new VATRate[0];
        }

        return resObjects;
    }

    public boolean saveVATRates(VATRate[] expenses) {
        boolean result = false;
        if (expenses != null) {
            // Clearing first makes each save a full replace: a null array changes nothing and
            // returns false, while an empty array empties the table and still returns false since
            // no insert happens.
            if (clearTable()) {
                if (expenses.length > 0) {
                    String command = "INSERT INTO " + getTableName()
                            + " VALUES(?,?,?)";

                    StorageField[] fields = new StorageField[]{
                            CODE, NAME, PERCENTAGE};

                    Vector data = new Vector();
                    for (int i = 0; i < expenses.length; i++) {
                        VATRate record = expenses[i];
                        // Rows are Object arrays so the percentage can travel as a Double next to
                        // the two strings; for example code S, name Standard and percentage 20.0
                        // become the row {S, Standard, 20.0}.
                        Object[] row = new Object[]{record.getCode(),
                                record.getName(), new Double(record.getPercentage())};
                        data.addElement(row);
                    }

                    result = databaseDriver.executeSetInTransaction(command, fields, data);
                    LPDebug.printMessage("Expenses Helper | saveExpenses() | RETURN | " + result);
                }
            }
        }
        return result;
    }
}
