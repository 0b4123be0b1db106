/*
 * Stores project records in the am_projects table through the database driver inherited from
 * AMBaseHelper. createTable builds the table with code as the primary key. loadProjects reads
 * every row back into Project objects. saveProjects replaces the whole table contents with a given
 * array in one transactional batch insert. The three StorageField constants name the columns and
 * are shared by the create, select and insert statements, so the order of the field arrays must
 * match the three VALUES placeholders.
 */
package com.vellaro.business.expense;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.Project;

public class ProjectHelper extends AMBaseHelper {
    /**
     * When these column descriptors are joined into SQL text, each StorageField's toString() is
     * used, while row lookups use getName().
     */
    public static final StorageField CODE = new StorageField("code",
            String.class);
    public static final StorageField NAME = new StorageField("name",
            String.class);
    public static final StorageField STATUS = new StorageField("status",
            String.class);

    public ProjectHelper(IDatabaseDriver databaseDriver) {
        super(databaseDriver);
    }

    @Override
    protected String getTableName() {
        return "am_projects";
    }

    @Override
    public boolean createTable() {
        String command = "CREATE  TABLE  IF NOT EXISTS " + getTableName()
                + " (" + CODE + " VARCHAR PRIMARY KEY  NOT NULL"
                + "  ," + NAME + " VARCHAR NOT NULL"
                + "  ," + STATUS + " VARCHAR NOT NULL )";

        return databaseDriver.executeSQL(command);
    }

    /**
     * Reports success without touching the schema, so any version upgrade leaves this table
     * exactly as createTable built it.
     */
    @Override
    public boolean updateToVersion(int appVersion, int newVersion) {
        return true;
    }

    public Project[] loadProjects() {
        String command = "SELECT * FROM " + getTableName();
        StorageField[] fields = new StorageField[]{
                CODE, NAME, STATUS};
        // Each element of the result is cast to a Hashtable keyed by column name; a null result
        // gives an empty array, never null.
        Vector dataSet = databaseDriver.executeGet(command, fields);

        Project[] resObjects;
        if (dataSet != null) {
            resObjects = new Project[dataSet.size()];
            for (int i = 0; i < dataSet.size(); i++) {
                Hashtable rowData = (Hashtable) dataSet.elementAt(i);
                Project object = new Project();
                object.setCode((String) rowData.get(CODE.getName()));
                object.setName((String) rowData.get(NAME.getName()));
                object.setStatus((String) rowData.get(STATUS.getName()));
                resObjects[i] = object;
            }
        } else {
            resObjects = new Project[0];
        }

        return resObjects;
    }

    public boolean saveProjects(Project[] expenses) {
        boolean result = false;
        if (expenses != null) {
            // The table is emptied before inserting, so a save is a full replace; a null array
            // leaves the table untouched and returns false, and an empty array clears the table
            // yet still returns false because no insert runs.
            if (clearTable()) {
                if (expenses.length > 0) {
                    String command = "INSERT INTO " + getTableName()
                            + " VALUES(?,?,?)";

                    StorageField[] fields = new StorageField[]{
                            CODE, NAME, STATUS};

                    Vector data = new Vector();
                    for (int i = 0; i < expenses.length; i++) {
                        Project record = expenses[i];
                        String[] row = new String[]{record.getCode(),
                                record.getName(), record.getStatus()};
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
