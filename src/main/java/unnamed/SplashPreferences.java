package unnamed;

import android.content.Context;

/** The home screen's kept apps list and its fetch time, in the prefsName preferences. */
public class SplashPreferences {
    public static Context context;
    public static String prefsName;
    public static SplashPreferences instance;

    public String getValue(String key) {
        return context.getSharedPreferences(prefsName, 0).getString(key, "");
    }
}
