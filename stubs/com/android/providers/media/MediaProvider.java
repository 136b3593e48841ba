// Small working replacement for the device's MediaStore provider (authority "media"), which the
// host does not provide in a usable form. It answers the external Files table as the platform's
// media scanner would record the files under external storage, scanning them anew on each call.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, mime_type TEXT,"
                + " media_type INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        scan();
        // The uri picks nothing here: every uri reads the whole files table, whereas the
        // platform's provider limits image, audio and video uris to their own rows.
        Cursor cursor = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Removes the matching rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        scan();
        Cursor cursor = db.query("files", new String[]{FileColumns.DATA}, selection, selectionArgs,
                null, null, null);
        while (cursor.moveToNext()) {
            new File(cursor.getString(0)).delete();
        }
        cursor.close();
        return db.delete("files", selection, selectionArgs);
    }

    private void scan() {
        db.delete("files", null, null);
        scan(Environment.getExternalStorageDirectory());
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                scan(file);
                continue;
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            int mediaType = FileColumns.MEDIA_TYPE_NONE;
            if (mimeType != null && mimeType.startsWith("image/")) {
                mediaType = FileColumns.MEDIA_TYPE_IMAGE;
            } else if (mimeType != null && mimeType.startsWith("audio/")) {
                mediaType = FileColumns.MEDIA_TYPE_AUDIO;
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                mediaType = FileColumns.MEDIA_TYPE_VIDEO;
            }
            ContentValues values = new ContentValues();
            values.put(FileColumns.DATA, file.getAbsolutePath());
            values.put(FileColumns.MIME_TYPE, mimeType);
            values.put(FileColumns.MEDIA_TYPE, mediaType);
            // date_added is taken from the file's modified time here, while the platform records
            // when the file entered the store.
            values.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
            db.insert("files", null, values);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting always throws here, unlike the platform provider, which accepts new rows.
        throw new UnsupportedOperationException("The scanner records the files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The scanner records the files");
    }
}
