/*
 * The host's part of a run: what the device and the outside world give the app. The start and
 * the tests call install() before they launch an activity. Not part of the app.
 */
package host;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public static void install() {
        Context context = RuntimeEnvironment.getApplication();
        // GPUImage asks the activity manager for GL ES 2.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // The device's media store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Each run is a new device with its own storage folders: FileProvider keeps the roots it
        // found in a static cache, which would outlive the device the run before.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The apps server behind apps.example (the JVM's jdk.net.hosts.file points it here).
        AppsServer.start();
    }
}
