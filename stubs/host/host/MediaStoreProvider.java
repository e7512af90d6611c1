/*
 * A stand-in for the device's media store (authority "media"), registered by Host.install():
 * it serves, as MediaStore.Images rows (_id, "_data", bucket_display_name), the image files the
 * run made under the external storage folder. A Uri ending in an id gives that image alone.
 * Not part of the app.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    /** Ids stay with a file's path for the whole run. */
    private static final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "bucket_display_name"};
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (File file : images()) {
            long id = ids.computeIfAbsent(file.getPath(), p -> ids.size() + 1L);
            if (last.matches("\\d+") && Long.parseLong(last) != id) {
                continue;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(column.equals("_id") ? (Object) id
                        : column.equals("_data") ? file.getPath()
                        : column.equals("bucket_display_name") ? file.getParentFile().getName() : null);
            }
        }
        return cursor;
    }

    private static List<File> images() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), found);
        Collections.sort(found);
        return found;
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (file.getName().matches("(?i).*\\.(jpe?g|png)")) {
                found.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
