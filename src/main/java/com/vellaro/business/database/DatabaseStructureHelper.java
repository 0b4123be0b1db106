/*
 * Tracks the schema version in a one-row table and drives upgrades of every helper.
 * verifyDBVersion reads the stored version. When the requested version is higher, it creates
 * missing tables, asks each helper from the storage service to migrate, and records the new number
 * only if all of them succeed. A requested version below 1 first drops and recreates every
 * helper's table.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.services.AMConverter;
import com.vellaro.interfaces.services.IStorageService;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

public class DatabaseStructureHelper extends AMBaseHelper {
    /**
     * Filled by the database, since saveVersion inserts only the Version column.
     */
    public static final StorageField ID = new StorageField("id", Integer.class);
    public static final StorageField VERSION = new StorageField("Version", String.class);

    private IStorageService storageService = null;

    public DatabaseStructureHelper(IDatabaseDriver databaseDriver, IStorageService storageService) {
        super(databaseDriver);
        this.storageService = storageService;
    }

    protected String getTableName() {
        return "am_dbversion";
    }

    public boolean createTable() {
        return databaseDriver.executeSQL("CREATE  TABLE  IF NOT EXISTS " + this.getTableName() + " ("
                + ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT  ,"
                + VERSION + " VARCHAR NOT NULL )");
    }

    public boolean updateToVersion(int appVersion, int newVersion) {
        boolean updateResult = false;

        // Rebuilds the version table when isNeedUpdate reports that step 3 applies; otherwise it
        // returns false, which verifyDBVersion ignores.
        if (isNeedUpdate(3, appVersion, newVersion)) {
            updateResult = dropTable();

            if (updateResult)
                updateResult = createTable();
        }
        return updateResult;
    }

    public boolean verifyDBVersion(int newVersion) {
        boolean verified = false;

        // Read before any table is dropped, including the version table this helper may rebuild in
        // updateToVersion, so every helper's migration sees the old number.
        int currentVersion = getVersion();

        if (newVersion < 1) {
            createTable();
            AMBaseHelper helpers[] = storageService.getAllHelpers();
            for (int i = 0; i < helpers.length; i++) {
                helpers[i].dropTable();
                helpers[i].createTable();
            }
        }

        // A requested version below the stored one returns false with nothing changed. An equal
        // one returns true without work: for example, stored 10 and requested 10.
        if (newVersion >= currentVersion) {
            if (newVersion > currentVersion) {
                createTable();

                updateToVersion(currentVersion, newVersion);

                AMBaseHelper helpers[] = storageService.getAllHelpers();
                for (int i = 0; i < helpers.length; i++) {
                    helpers[i].createTable();

                    // The first helper that reports failure ends the pass before saveVersion, so
                    // the old number stays and the next call repeats the whole pass.
                    if (!helpers[i].updateToVersion(currentVersion, newVersion))
                        return verified;
                }
                
                saveVersion(newVersion);
            }

            verified = true;
        }

        return verified;
    }

    private int getVersion() {
        int version = 0;

        try {
            Vector result = databaseDriver.executeGet("SELECT * FROM " + this.getTableName(), new StorageField[]{VERSION});

            if (result != null && result.size() > 0) {
                Hashtable item = (Hashtable) result.firstElement();
                // Because any failure yields 0, any positive requested version then runs the full
                // create and update pass.
                version = AMConverter.parseInt((String) item.get(VERSION.getName()));
            } else
                version = 0;
        } catch (Exception ex) {
            // a missing or unreadable version table counts as version 0
        }

        return version;
    }

    private boolean saveVersion(int version) {
        boolean saved = false;

        if (clearTable()) {
            String sql = "INSERT INTO " + this.getTableName() + "("
                    + VERSION + ") VALUES(?)";
            // The number is stored as text, so 10 is saved as "10" and getVersion parses it back;
            // the clearTable call above keeps the table to a single row.
            Object[] values = new String[]{"" + version};
            saved = databaseDriver.executeSet(sql, new StorageField[]{VERSION}, values);
        }
        return saved;
    }
}
