package pineapple.christmasphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import pineapple.christmasphotoframe.Activity.MainActivity;

/** Test pictures written under the device's external storage. */
public class TestPictures {
    /** Writes the bitmap as a PNG at name (its folder made if missing). */
    public static File write(String name, Bitmap bitmap) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap plain(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The editor opened on the photo with the first frame. */
    public static Intent editor(File photo) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("pathposition", "1");
    }
}
