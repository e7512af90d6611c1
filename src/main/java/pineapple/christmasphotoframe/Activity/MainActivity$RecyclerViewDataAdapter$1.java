package pineapple.christmasphotoframe.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.view.View;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import pineapple.christmasphotoframe.R;

import unnamed.AppData;
import unnamed.by;
import unnamed.dy;
import unnamed.ey;
import unnamed.fy;
import unnamed.gy;
import unnamed.hy;
import unnamed.iy;
import unnamed.jy;
import unnamed.kx;
import unnamed.ky;
import unnamed.ly;
import unnamed.my;
import unnamed.nx;
import unnamed.ny;
import unnamed.ox;
import unnamed.px;
import unnamed.py;
import unnamed.sx;
import unnamed.tx;
import unnamed.ux;
import unnamed.vx;

/**
 * Click handler for one item in the effect strip; position is fixed when the handler is created.
 */
public class MainActivity$RecyclerViewDataAdapter$1 implements View.OnClickListener {
    public final MainActivity.EffectAdapter adapter;
    public final int position;

    public MainActivity$RecyclerViewDataAdapter$1(MainActivity.EffectAdapter effectAdapter, int position) {
        this.adapter = effectAdapter;
        this.position = position;
    }

    /**
     * Scrolls the strip, selects the effect, sets the matching filter on gpuImage and shows the
     * original bitmap filtered through it.
     */
    @Override
    public void onClick(View view) {
        int firstVisible = this.adapter.this$0.filterLayoutManager.l1();
        int lastVisible = this.adapter.this$0.filterLayoutManager.n1();
        // Scroll so that the neighbour of an item at the edge becomes visible
        if (this.position == firstVisible || this.position == firstVisible + 1) {
            // Position 0 has no left neighbour to scroll to.
            if (!(this.position == 0)) {
                this.adapter.this$0.filterRecyclerView.l0(this.position - 1);
            }
        } else if (this.position == lastVisible || this.position == lastVisible - 1) {
            this.adapter.this$0.filterRecyclerView.l0(this.position + 1);
        }
        // AppData.selectedEffectPosition is set first because effectNames is then indexed through
        // it.
        AppData.selectedEffectPosition = this.position;
        MainActivity mainActivity = this.adapter.this$0;
        String effectName = mainActivity.effectNames[AppData.selectedEffectPosition];
        // Map the effect name to its filter type
        int effectType;
        switch (effectName) {
            case "Original":
                effectType = 0;
                break;
            case "Gamma":
                effectType = 1;
                break;
            case "Blur":
                effectType = 2;
                break;
            case "Gray":
                effectType = 3;
                break;
            case "Exposure":
                effectType = 4;
                break;
            case "Hue":
                effectType = 5;
                break;
            case "Vignette":
                effectType = 6;
                break;
            case "Sepia":
                effectType = 7;
                break;
            case "Red":
                effectType = 8;
                break;
            case "Green":
                effectType = 9;
                break;
            case "Blue":
                effectType = 10;
                break;
            case "Sketch":
                effectType = 11;
                break;
            case "Invert":
                effectType = 12;
                break;
            case "Mono":
                effectType = 13;
                break;
            case "Sharpen":
                effectType = 14;
                break;
            case "Emboss":
                effectType = 15;
                break;
            case "Lookup":
                effectType = 16;
                break;
            case "Haze":
                effectType = 17;
                break;
            // "Original" (0) and any unknown name (-1) both fall to the default branch, so
            // gpuImage.f keeps whatever filter it already had.
            default:
                effectType = -1;
                break;
        }
        switch (effectType) {
            // Every case follows the same order: assign gpuImage.f, pass the same filter to
            // renderer.e through nx, then call gpuImage.a().
            case 1: {
                GPUImage gpuImage = mainActivity.gpuImage;
                by filter = new by(mainActivity.filterIntensity);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 2: {
                GPUImage gpuImage = mainActivity.gpuImage;
                dy filter = new dy();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 3: {
                GPUImage gpuImage = mainActivity.gpuImage;
                ey filter = new ey();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 4: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // The constructor gets a quarter of filterIntensity. For example, an intensity of
                // 2.0 gives 0.5.
                ux filter = new ux(mainActivity.filterIntensity / 4.0f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 5: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // The constructor gets ten times filterIntensity. For example, an intensity of 2.0
                // gives 20.0.
                gy filter = new gy(mainActivity.filterIntensity * 10.0f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 6: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Both PointF coordinates are filterIntensity / 4. For example, an intensity of
                // 2.0 gives (0.5, 0.5).
                py filter = new py(new PointF(mainActivity.filterIntensity / 4.0f, mainActivity.filterIntensity / 4.0f), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 7: {
                GPUImage gpuImage = mainActivity.gpuImage;
                ky filter = new ky();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 8: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Red, Green and Blue differ only in which of the three jy arguments is 1.2
                // instead of 1.0.
                jy filter = new jy(1.2f, 1.0f, 1.0f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 9: {
                GPUImage gpuImage = mainActivity.gpuImage;
                jy filter = new jy(1.0f, 1.2f, 1.0f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 10: {
                GPUImage gpuImage = mainActivity.gpuImage;
                jy filter = new jy(1.0f, 1.0f, 1.2f);
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 11: {
                GPUImage gpuImage = mainActivity.gpuImage;
                my filter = new my();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 12: {
                GPUImage gpuImage = mainActivity.gpuImage;
                sx filter = new sx();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 13: {
                GPUImage gpuImage = mainActivity.gpuImage;
                iy filter = new iy(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 14: {
                ly sharpenFilter = new ly();
                // The value 2.0 is written to field l and also passed to k, so change both
                // together.
                sharpenFilter.l = 2.0f;
                sharpenFilter.k(sharpenFilter.k, 2.0f);
                GPUImage gpuImage = mainActivity.gpuImage;
                gpuImage.f = sharpenFilter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, sharpenFilter));
                gpuImage.a();
                break;
            }
            case 15: {
                GPUImage gpuImage = mainActivity.gpuImage;
                tx filter = new tx();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            case 16: {
                // The lookup bitmap is decoded from resources again on every tap of this effect.
                ny lookupFilter = new hy();
                lookupFilter.l(BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.lookup_amatorka));
                GPUImage gpuImage = mainActivity.gpuImage;
                gpuImage.f = lookupFilter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, lookupFilter));
                gpuImage.a();
                break;
            }
            case 17: {
                GPUImage gpuImage = mainActivity.gpuImage;
                fy filter = new fy();
                gpuImage.f = filter;
                ox renderer = gpuImage.b;
                renderer.e(new nx(renderer, filter));
                gpuImage.a();
                break;
            }
            default:
                break;
        }
        // Position 0 skips the off-screen pass and shows originalBitmap as it is, whatever name
        // effectNames[0] holds.
        if (this.position == 0) {
            if (!(this.adapter.this$0.originalBitmap == null)) {
                this.adapter.this$0.zoomImageView.setImageBt(this.adapter.this$0.originalBitmap);
            }
        } else {
            MainActivity owner = this.adapter.this$0;
            Bitmap originalBitmap = owner.originalBitmap;
            if (originalBitmap != null) {
                Zoonimageview zoomImageView = owner.zoomImageView;
                GPUImage gpuImage = owner.gpuImage;
                // Java requires wait() to be called inside a block synchronized on the same
                // object. This thread blocks until gpuImage.f is notified. An interrupt only
                // prints the stack trace and carries on.
                if (gpuImage.d != null || gpuImage.e != null) {
                    gpuImage.b.c();
                    gpuImage.b.e(new kx(gpuImage));
                    synchronized (gpuImage.f) {
                        gpuImage.a();
                        try {
                            gpuImage.f.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Render the bitmap through the current filter off-screen
                ox offscreenRenderer = new ox(gpuImage.f);
                ox screenRenderer = gpuImage.b;
                offscreenRenderer.g(Rotation.NORMAL, screenRenderer.o, screenRenderer.p);
                offscreenRenderer.q = gpuImage.h;
                // The pixel buffer is sized to originalBitmap, so the captured result has the same
                // width and height.
                px pixelBuffer = new px(originalBitmap.getWidth(), originalBitmap.getHeight());
                pixelBuffer.a = offscreenRenderer;
                // Surface setup runs only when the current thread's name equals pixelBuffer.l.
                if (Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h);
                    pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c);
                }
                offscreenRenderer.f(originalBitmap, false);
                GLSurfaceView.Renderer bufferRenderer = pixelBuffer.a;
                // If the renderer is null or the thread name differs, filteredBitmap stays null,
                // and null is later passed to setImageBt.
                Bitmap filteredBitmap = null;
                if (bufferRenderer != null && Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    // The capture bitmap is pixelBuffer.b wide and pixelBuffer.c high, in
                    // ARGB_8888.
                    pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888);
                    GPUImageNativeLibrary.adjustBitmap(pixelBuffer.d);
                    filteredBitmap = pixelBuffer.d;
                }
                // The filter and off-screen renderer are torn down before the EGL objects they
                // were drawn with are released.
                gpuImage.f.a();
                offscreenRenderer.c();
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                // Release the off-screen EGL resources
                EGL10 egl = pixelBuffer.e;
                EGLDisplay display = pixelBuffer.f;
                EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                // The context is unbound from the thread before its surface and context are
                // destroyed and the display is terminated.
                egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
                pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j);
                pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i);
                pixelBuffer.e.eglTerminate(pixelBuffer.f);
                // Restore the filter and image of the on-screen renderer
                ox currentRenderer = gpuImage.b;
                vx currentFilter = gpuImage.f;
                currentRenderer.e(new nx(currentRenderer, currentFilter));
                // gpuImage.g is put back on the on-screen renderer only when it is non-null.
                Bitmap currentBitmap = gpuImage.g;
                if (currentBitmap != null) {
                    gpuImage.b.f(currentBitmap, false);
                }
                gpuImage.a();
                zoomImageView.setImageBt(filteredBitmap);
            }
        }
        this.adapter.a.b();
    }
}
