/*
 * Keeps saved documents as files in device storage, with one table row per file holding its name,
 * full path, save time and description. saveDocument writes the bytes first and adds the row only
 * if the write succeeds; deleteDocument removes the file and then the row. loadSavedDocuments
 * returns only rows whose file still exists, and fileInfoExists searches that filtered list, so
 * both depend on the file system as well as the table. The storage folder is chosen on each call:
 * external storage when available, internal otherwise.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.business.IFileSystemDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.services.StorageField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.obverex.FPDocumentInfo;

public class SavedDocumentsHelper extends AMBaseHelper 
{
    public final static StorageField FILE_NAME = new StorageField("FileName", String.class);
    public final static StorageField PATH = new StorageField("Path", String.class);
    /**
     * Stored as milliseconds since the epoch in an INTEGER column and turned back into a Date on
     * load.
     */
    public final static StorageField DATE_SAVED = new StorageField("DateSaved", Long.class);
    public final static StorageField DESCRIPTION = new StorageField("Description", String.class);
    
    private IFileSystemDriver fileSystemDriver;

    public SavedDocumentsHelper(IDatabaseDriver databaseDriver, IFileSystemDriver fileSystemDriver) 
    {
        super(databaseDriver);
        this.fileSystemDriver = fileSystemDriver;
    }

    public SavedDocument[] loadSavedDocuments()
    {
        String sqlQuery = "SELECT * FROM " + getTableName();

        StorageField[] docFields = new StorageField[] { FILE_NAME, PATH, DATE_SAVED, DESCRIPTION };

        Vector result = databaseDriver.executeGet(sqlQuery, docFields);

        // A null result gives an empty array, and so does a table with no rows.
        if (result != null) 
        {
            Vector resVector = new Vector();
            
            for (int i = 0; i < result.size(); i++)
            {
                Hashtable row = (Hashtable)result.elementAt(i);
                
                String filePath = (String) row.get(PATH.getName());
                
                // Rows whose file is gone are skipped but stay in the table.
                if(fileSystemDriver.fileExists(filePath))
                {
                    SavedDocument docInfo = new SavedDocument();
                    
                    docInfo.setFileName((String) row.get(FILE_NAME.getName()));
                    docInfo.setPath(filePath);
                    docInfo.setDescription((String) row.get(DESCRIPTION.getName()));
                    // DATE_SAVED is NOT NULL in the schema, so every stored row has a Long to
                    // unbox here.
                    docInfo.setDateSaved(new Date((Long) row.get(DATE_SAVED.getName())));
                    
                    resVector.addElement(docInfo);
                }
            }
            
            SavedDocument[] infos = new SavedDocument[resVector.size()];
            
            resVector.toArray(infos);
            
            return infos;
        }
        
        return new SavedDocument[0];
    }
   
    public boolean saveDocument(byte[] image, FPDocumentInfo document, String description) 
    {
        if (saveOnFileSystem(image, document)) 
        {
            SavedDocument docInfo = new SavedDocument();
            
            docInfo.setDescription(description);
            docInfo.setDateSaved(new Date());
            docInfo.setFileName(document.getName());
            // The path is built from the storage folder chosen at save time and stored in the row.
            // A later switch between external and internal storage does not change it.
            docInfo.setPath(getFileNameWithPath(document.getName()));
            
            // If the insert fails after the write, the file stays on disk with no row and false is
            // returned.
            return addSavedDocument(docInfo);
        }
        
        return false;
    }

    public void deleteDocument(SavedDocument document) 
    {
        // The file is removed by its stored path, then the row by file name.
        fileSystemDriver.deleteFile(document.getPath());
        deleteDocumentInfo(document);
    }
    
    private void deleteDocumentInfo(SavedDocument document) 
    {
        // The file name is the primary key, so this removes at most one row.
        String sqlQuery = "DELETE FROM " + getTableName() + " WHERE " + FILE_NAME.getName() + " = ?";

        StorageField[] fieldsToDelete = new StorageField[] { FILE_NAME };
        String[] valuesToDelete = new String[] { document.getFileName() };
        databaseDriver.executeSet(sqlQuery, fieldsToDelete, valuesToDelete);
    }

    private boolean saveOnFileSystem(byte[] image, FPDocumentInfo fileInfo) 
    {
        String name = getFileNameWithPath(fileInfo.getName());
        
        // A name that resolves outside the storage folder returns false before any file is deleted
        // or written.
        if(!isInStorageFolder(name))
        {
            return false;
        }
        
        // An existing file with the same name is removed so the new bytes replace it.
        if(fileSystemDriver.fileExists(name))
        {
            fileSystemDriver.deleteFile(name);
        }

        FileOutputStream fos = null;

        try 
        {
            // Any IOException while opening or writing returns false; the finally block closes the
            // stream if it was opened.
            fos = new FileOutputStream(name);
            fos.write(image);
            fos.close();
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            if (fos != null) 
            {
                try {fos.close();} 
                catch (IOException e) { return false; }
            }
        }

        return true;
    }
    
    private String getFileNameWithPath(String fileInfoName)
    {
        return getStoragePath() + fileInfoName;
    }

    private String getStoragePath()
    {
        if(fileSystemDriver.isExternalStorageAvailable())
        {
            return fileSystemDriver.getExternalStoragePath();
        }
        else
        {
            return fileSystemDriver.getInternalStoragePath();
        }
    }

    /**
     * Compares canonical paths, which resolve . and .. parts. Example: with storage /data/app the
     * folder becomes /data/app/, so /data/app/a.pdf passes, while /data/app/../x.pdf resolves to
     * /data/x.pdf and fails. The added separator also makes /data/app2/x.pdf fail. A null or empty
     * storage path falls back to the current directory, and an IOException counts as outside.
     */
    private boolean isInStorageFolder(String path)
    {
        try
        {
            String base = getStoragePath();
            String folder = new File(base == null || base.length() == 0 ? "." : base).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            if (!folder.endsWith(File.separator))
            {
                folder = folder + File.separator;
            }
            return target.startsWith(folder);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private boolean addSavedDocument(SavedDocument documentInfo)
    {
        String sqlQuery = "INSERT INTO " + getTableName() + "(" + FILE_NAME + ", " + PATH + ", " + DATE_SAVED 
                + ", " + DESCRIPTION + ") VALUES(?,?,?,?)";

        StorageField[] docFields = new StorageField[] { FILE_NAME, PATH, DATE_SAVED, DESCRIPTION };

        String fileName = documentInfo.getFileName();
        String path = documentInfo.getPath();
        String description = documentInfo.getDescription();
        // The save time becomes a Long of milliseconds to match DATE_SAVED.
        Long dateSaved = new Long(documentInfo.getDateSaved().getTime());
        Object[] docValues = new Object[] { fileName, path, dateSaved, description };
       
        // An earlier row with the same file name is deleted first so the insert does not conflict
        // with the primary key. This check only sees rows whose file exists, which holds here
        // because saveDocument has just written the file.
        if(fileInfoExists(documentInfo.getFileName()))
        {
            deleteDocumentInfo(documentInfo);
        }

        boolean result = databaseDriver.executeSet(sqlQuery, docFields, docValues);

        LPDebug.printMessage("SavedDocuments Helper | addSavedDocument() | RETURN | " + result);

        return result;
    }
    
    public boolean fileInfoExists(String fileName)
    {
        boolean result = false;
        
        // Loads every row and checks each file on disk, so the cost grows with the size of the
        // table.
        SavedDocument[] fileDetails = loadSavedDocuments();
        
        for(SavedDocument doc : fileDetails)
        {
            if(doc.getFileName().equals(fileName))
            {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * This method creates 'am_saveddocuments' table on database.
     * 
     */
    @Override
    public boolean createTable() 
    {
        // Every column is NOT NULL, so a document with a null description or path cannot be
        // inserted.
        String sqlQuery = "CREATE  TABLE  IF NOT EXISTS " + getTableName() + " ("
                + FILE_NAME + " VARCHAR PRIMARY KEY  NOT NULL  ," + PATH
                + " VARCHAR NOT NULL  ," + DATE_SAVED + " INTEGER NOT NULL  ,"
                + DESCRIPTION + " VARCHAR NOT NULL )";

        return databaseDriver.executeSQL(sqlQuery);
    }

    /**
     * This method returns name of the table.
     * 
     */
    @Override
    protected String getTableName()
    {
        return "am_saveddocuments";
    }

    /**
    * This method updates table structure to a new database version.
    *  For now it does nothing
    * 
    */
    @Override
    public boolean updateToVersion(int appVersion, int newVersion) 
    {
        // Returning true leaves this table unchanged across versions.
        return true;
    }
}
