/*
 * A stand-in for the GPU render behind GPUImage.getBitmapWithFilterApplied: Robolectric has no
 * EGL, so the photo is handed back as it is. Registered in robolectric.properties (shadows=).
 * The host's part, not the app: the app keeps the real GPUImage.
 */
package host;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
