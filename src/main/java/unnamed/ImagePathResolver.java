package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** The file path of a media store image: its "_data" column. */
public class ImagePathResolver {
    public static String getPath(Uri image, Context context) {
        Cursor cursor = context.getContentResolver().query(image, new String[]{"_data"}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }
}
