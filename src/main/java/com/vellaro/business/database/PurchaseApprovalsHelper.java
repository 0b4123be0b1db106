/*
 * Keeps purchase requests in one table keyed by request number and converts its rows to and from
 * PurchaseRequestWS objects. savePurchases calls clearTable and then inserts the whole array in
 * one transactional call, loadPurchases reads every row back, and deletePurchase removes one. The
 * field arrays and the column order in createTable list the same eighteen fields in the same
 * order, because the insert binds values by position. updateToVersion reports success without
 * changing the table.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.PurchaseRequestWS;

public class PurchaseApprovalsHelper extends AMBaseHelper
{
    /**
     * The request number is the one Integer field, stored in an INTEGER column, and TOTAL is the
     * one Double field, stored in a REAL column. The casts in loadPurchases and the boxing in
     * savePurchases must agree with these classes.
     */
    public final static StorageField PURCHASE_REQUEST_NO = new StorageField("PurchaseRequestNo", Integer.class);
    public final static StorageField TYPE_ID = new StorageField("TypeId", String.class);
    public final static StorageField TYPE_NAME = new StorageField("TypeName", String.class);
    public final static StorageField SUPPLIER_CODE = new StorageField("SupplierCode", String.class);
    public final static StorageField SUPPLIER_NAME = new StorageField("SupplierName", String.class);
    public final static StorageField PROJECT_CODE = new StorageField("ProjectCode", String.class);
    public final static StorageField PROJECT_NAME = new StorageField("ProjectName", String.class);
    public final static StorageField COST_CENTRE_CODE = new StorageField("CostCentreCode", String.class);
    public final static StorageField COST_CENTRE_NAME = new StorageField("CostCentreName", String.class);
    public final static StorageField REFERENCE = new StorageField("Reference", String.class);
    public final static StorageField DESCRIPTION = new StorageField("Description", String.class);
    public final static StorageField STATUS = new StorageField("Status", String.class);
    public final static StorageField TOTAL = new StorageField("Total", Double.class);
    public final static StorageField RESOURCE_CODE = new StorageField("ResourceCode", String.class);
    public final static StorageField RESOURCE_NAME = new StorageField("ResourceName", String.class);
    public final static StorageField CURRENCY_SYMBOL = new StorageField("CurrencySymbol", String.class);
    public final static StorageField ORDER_NUMBER = new StorageField("OrderNumber", String.class);
    public final static StorageField PURCHASE_REQUEST_DATE = new StorageField("PurchaseRequestDate", String.class);
    
    public PurchaseApprovalsHelper(IDatabaseDriver databaseDriver)
    {
        super(databaseDriver);
    }
    
    public PurchaseRequestWS[] loadPurchases() 
    {
        String sqlQuery = "SELECT * FROM " + getTableName();
        
        StorageField[] purchaseFields = new StorageField[] 
        { 
             PURCHASE_REQUEST_NO, TYPE_ID, TYPE_NAME, SUPPLIER_CODE, SUPPLIER_NAME, PROJECT_CODE,
             PROJECT_NAME, COST_CENTRE_CODE, COST_CENTRE_NAME, REFERENCE, DESCRIPTION, STATUS, TOTAL,
             RESOURCE_CODE, RESOURCE_NAME, CURRENCY_SYMBOL, ORDER_NUMBER, PURCHASE_REQUEST_DATE
        };
        
        // The driver returns one Hashtable per row, keyed by column name, with the field classes
        // given here.
        Vector result = databaseDriver.executeGet(sqlQuery, purchaseFields);
        
        // A null result and an empty table both give null rather than an empty array.
        if (result != null && result.size() != 0) 
        {
            PurchaseRequestWS[] purchasesDetail = new PurchaseRequestWS[result.size()];

            for (int i = 0; i < result.size(); i++) 
            {
                Hashtable row = (Hashtable) result.elementAt(i);
                
                PurchaseRequestWS purchase = new PurchaseRequestWS();
                
                // The Integer and Double casts here and for TOTAL must match the classes declared
                // in PURCHASE_REQUEST_NO and TOTAL.
                purchase.setPurchaseRequestNo((Integer)row.get(PURCHASE_REQUEST_NO.getName()));
                purchase.setTypeID((String) row.get(TYPE_ID.getName()));
                purchase.setTypeName((String) row.get(TYPE_NAME.getName()));
                purchase.setSupplierCode((String) row.get(SUPPLIER_CODE.getName()));
                purchase.setSupplierName((String) row.get(SUPPLIER_NAME.getName()));
                purchase.setProjectCode((String) row.get(PROJECT_CODE.getName()));
                purchase.setProjectName((String) row.get(PROJECT_NAME.getName()));
                purchase.setCostCentreCode((String) row.get(COST_CENTRE_CODE.getName()));
                purchase.setCostCentreName((String) row.get(COST_CENTRE_NAME.getName()));
                purchase.setReference((String) row.get(REFERENCE.getName()));
                purchase.setDescription((String) row.get(DESCRIPTION.getName()));
                purchase.setStatus((String) row.get(STATUS.getName()));
                purchase.setTotal((Double)row.get(TOTAL.getName()));
                purchase.setResourceCode((String) row.get(RESOURCE_CODE.getName()));
                purchase.setResourceName((String) row.get(RESOURCE_NAME.getName()));
                purchase.setCurrencySymbol((String) row.get(CURRENCY_SYMBOL.getName()));
                purchase.setOrderNumber((String) row.get(ORDER_NUMBER.getName()));
                purchase.setPurchaseRequestDate((String) row.get(PURCHASE_REQUEST_DATE.getName()));
                
                purchasesDetail[i] = purchase;
            }

            return purchasesDetail;
        }

        return null;
    }
    public boolean savePurchases(PurchaseRequestWS[] collection) 
    {
        LPDebug.printMessage("Purchases Helper | savePurchases() | START | ");
        
        // A null collection returns false before clearTable is called. An empty array still calls
        // clearTable and then returns false. If clearTable returns false, nothing is inserted.
        if (collection != null && clearTable() && collection.length > 0) 
        {
            // Eighteen placeholders, one per entry in purchaseFields, filled by position.
            String sqlQuery = "INSERT INTO " + getTableName() + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            StorageField[] purchaseFields = new StorageField[] 
            { 
                PURCHASE_REQUEST_NO, TYPE_ID, TYPE_NAME, SUPPLIER_CODE, SUPPLIER_NAME, PROJECT_CODE,
                PROJECT_NAME, COST_CENTRE_CODE, COST_CENTRE_NAME, REFERENCE, DESCRIPTION, STATUS, TOTAL,
                RESOURCE_CODE, RESOURCE_NAME, CURRENCY_SYMBOL, ORDER_NUMBER, PURCHASE_REQUEST_DATE
            };
            
            Vector values = new Vector();

            for (int i = 0; i < collection.length; i++) 
            {
                PurchaseRequestWS purchase = collection[i];
                // The request number and total are boxed as Integer and Double to match their
                // field types; every other value is passed on exactly as its getter returns it.
                Object[] purchaseValues =  new Object[] 
                { 
                   new Integer(purchase.getPurchaseRequestNo()), purchase.getTypeID(), purchase.getTypeName(),
                   purchase.getSupplierCode(), purchase.getSupplierName(), purchase.getProjectCode(),
                   purchase.getProjectName(), purchase.getCostCentreCode(), purchase.getCostCentreName(),
                   purchase.getReference(), purchase.getDescription(), purchase.getStatus(),
                   new Double(purchase.getTotal()), purchase.getResourceCode(), purchase.getResourceName(),
                   purchase.getCurrencySymbol(), purchase.getOrderNumber(), purchase.getPurchaseRequestDate()
                };
                values.addElement(purchaseValues);
            }

            // Every row goes in one executeSetInTransaction call; two requests with the same
            // number conflict with the INTEGER PRIMARY KEY.
            boolean result = databaseDriver.executeSetInTransaction(sqlQuery, purchaseFields, values);

            LPDebug.printMessage("Purchases Helper | savePurchases() | RETURN | " + result);

            return result;
        }

        LPDebug.printMessage("Purchases Helper | savePurchases() | RETURN | FALSE ");

        return false;
    }
    
    public boolean deletePurchase (int requestNo) 
    {
        // The number is appended to the SQL text instead of being bound. Example: requestNo 42
        // puts =42 after the column name.
        String query = "DELETE FROM " + getTableName() + " WHERE " + PURCHASE_REQUEST_NO.getName() + "=" + requestNo;
        return databaseDriver.executeSQL(query);
    }
    
    /**
     * This method creates 'am_purchases' table on database.
     * 
     */
    @Override
    public boolean createTable() 
    {
        // The request number is the primary key, so each request is stored at most once; IF NOT
        // EXISTS keeps an existing table and its rows.
        String sqlQuery = "CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + PURCHASE_REQUEST_NO + " INTEGER PRIMARY KEY NOT NULL  ,"
                + TYPE_ID + " VARCHAR ," + TYPE_NAME + " VARCHAR ," + SUPPLIER_CODE + " VARCHAR ,"
                + SUPPLIER_NAME + " VARCHAR ," + PROJECT_CODE + " VARCHAR ,"
                + PROJECT_NAME + " VARCHAR ," + COST_CENTRE_CODE + " VARCHAR ,"
                + COST_CENTRE_NAME + " VARCHAR ," + REFERENCE + " VARCHAR ,"
                + DESCRIPTION + " VARCHAR ," + STATUS + " VARCHAR ," 
                + TOTAL + " REAL ,"
                + RESOURCE_CODE + " VARCHAR ," + RESOURCE_NAME + " VARCHAR ,"
                + CURRENCY_SYMBOL + " VARCHAR ," + ORDER_NUMBER + " VARCHAR ,"
                + PURCHASE_REQUEST_DATE + " VARCHAR)";
       return databaseDriver.executeSQL(sqlQuery);
    }

    /**
     * This method returns name of the table.
     * 
     */
    @Override
    protected String getTableName() 
    {
        return "am_purchases";
    }

    /**
     * This method updates table structure to a new database version. No actions required.
     * 
     */
    @Override
    public boolean updateToVersion(int appVersion, int newVersion) 
    {

        // Returning true lets the version upgrade go on with no change to this table.
        return true;
    }
}
