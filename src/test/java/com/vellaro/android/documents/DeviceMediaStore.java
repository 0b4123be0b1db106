/*
 * Answers media store queries for the tests from image rows kept in memory by one provider
 * instance. Inserting a row gives it the next id and a file path under the external DCIM folder
 * named by its title. Queries pick rows by the id at the end of the URI, or otherwise by a title
 * selection, and return only the requested columns; deletes and updates change nothing.
 */
package com.vellaro.android.documents;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's media store (authority "media") in the tests: image rows with _id, title and
 * _data (a file under the external DCIM folder), found by id or by the selection title = "..".
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * Rows keep insertion order and are never removed, so a row's id is its position plus one.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A new image row; its file is DCIM/<title>. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The first insert gets id 1, the second id 2, and so on.
        long id = rows.size() + 1;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder is created so the app can write the file at the returned path.
        dcim.mkdirs();
        row.put(MediaStore.Images.Media._ID, id);
        // The values must carry a title, since the file name is built from it.
        row.put(MediaStore.Images.Media.DATA, new File(dcim, values.getAsString(MediaStore.Images.Media.TITLE)).getPath());
        rows.add(row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : match(uri, selection)) {
            // A projection is required; only its columns are returned, in its order.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks comes back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private List<ContentValues> match(Uri uri, String selection) {
        List<ContentValues> out = new ArrayList<>();
        String last = uri.getLastPathSegment();
        // Only a selection that is exactly title = "..." can match by title; any other selection
        // text matches no rows, while no selection matches all of them.
        Matcher title = selection == null ? null : Pattern.compile("title = \"(.*)\"").matcher(selection);
        for (ContentValues row : rows) {
            // A numeric last segment, as in .../images/media/2, selects row 2; any other URI falls
            // back to the title test.
            if (last.matches("\\d+") ? row.getAsLong(MediaStore.Images.Media._ID) == Long.parseLong(last)
                    : title == null || (title.matches() && title.group(1).equals(row.getAsString(MediaStore.Images.Media.TITLE)))) {
                out.add(row);
            }
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Every row is reported as a JPEG, whatever the URI.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes are ignored and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
