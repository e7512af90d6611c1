package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Shared editor state and helpers: the frames, the chosen frame and effect, the text colours and
 * the number of the last saved picture.
 */
public class Utils {
    /** Frame keys; each names frame_original/<getFrameName(key)>.png in the assets. */
    public static String[] frameList = {"1", "2", "3", "4"};
    public static int selectedFramePosition = 0;
    public static int selectedFilterPosition = 0;
    /** Colours of the text colour grid, each readable by Color.parseColor. */
    public static String[] colors = {"#000000", "#FFFFFF", "#D32F2F", "#388E3C", "#1976D2", "#FBC02D",
            "#7B1FA2", "#F57C00", "#5D4037", "#C2185B"};
    /** The number in the name Img<n>.png of the picture saved last. */
    public static long savedImageId;

    public static String getFrameName(String key) {
        return "frame_" + key;
    }

    /** A mirrored copy: type 1 flips top to bottom, any other (2) left to right. */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
