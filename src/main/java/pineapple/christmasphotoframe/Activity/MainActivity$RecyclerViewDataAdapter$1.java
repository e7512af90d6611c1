/*
 * Handles a tap on an effect item. It first nudges the effect list so that a neighbour of an item
 * at the visible edge scrolls into view. It then records the position in
 * Utils.selectedFilterPosition, looks up that position's name in filterNames, and installs the
 * matching GPUImage filter on the activity's gpuImage, with Gamma, Exposure, Hue and Vignette
 * scaled from filterIntensity. Finally it shows in touchimageView either the unfiltered original
 * for position 0 or original rendered through gpuImage, and rebinds the list.
 */
package pineapple.christmasphotoframe.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import pineapple.christmasphotoframe.R;

import unnamed.Utils;

/**
 * One instance is bound per list item and holds that item's position; the adapter reference gives
 * access to the activity whose fields are read and written.
 */
public class MainActivity$RecyclerViewDataAdapter$1 implements View.OnClickListener {
    public final MainActivity.RecyclerViewDataAdapter adapter;
    public final int position;

    public MainActivity$RecyclerViewDataAdapter$1(MainActivity.RecyclerViewDataAdapter effectAdapter, int position) {
        this.adapter = effectAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int firstVisible = this.adapter.activity.llm.findFirstVisibleItemPosition();
        int lastVisible = this.adapter.activity.llm.findLastVisibleItemPosition();
        // Scroll so that the neighbour of an item at the edge becomes visible
        if (this.position == firstVisible || this.position == firstVisible + 1) {
            // Position 0 has no item before it, so no scroll is made; for example, with items 3 to
            // 8 visible, tapping 3 scrolls to 2 and tapping 8 scrolls to 9.
            if (!(this.position == 0)) {
                this.adapter.activity.frame_rec.smoothScrollToPosition(this.position - 1);
            }
        } else if (this.position == lastVisible || this.position == lastVisible - 1) {
            this.adapter.activity.frame_rec.smoothScrollToPosition(this.position + 1);
        }
        // Utils.selectedFilterPosition is set first because filterNames is then indexed through
        // it.
        Utils.selectedFilterPosition = this.position;
        MainActivity mainActivity = this.adapter.activity;
        // The position must lie within filterNames, since the name is read straight from that
        // array.
        String effectName = mainActivity.filterNames[Utils.selectedFilterPosition];
        // Map the effect name to its filter type
        int effectType;
        // A switch on a String compares with equals, so a null entry in filterNames would throw a
        // NullPointerException here.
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
            // gpuImage keeps whatever filter it already had.
            default:
                effectType = -1;
                break;
        }
        // Each branch builds a new filter object and replaces gpuImage's current filter, and that
        // filter stays on gpuImage after this method returns.
        switch (effectType) {
            case 1: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Gamma takes filterIntensity unchanged.
                GPUImageGammaFilter filter = new GPUImageGammaFilter(mainActivity.filterIntensity);
                gpuImage.setFilter(filter);
                break;
            }
            case 2: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 3: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageGrayscaleFilter filter = new GPUImageGrayscaleFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 4: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Exposure uses a quarter of filterIntensity, so 2.0 gives 0.5.
                GPUImageExposureFilter filter = new GPUImageExposureFilter(mainActivity.filterIntensity / 4.0f);
                gpuImage.setFilter(filter);
                break;
            }
            case 5: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Hue uses ten times filterIntensity, so 2.0 gives 20.
                GPUImageHueFilter filter = new GPUImageHueFilter(mainActivity.filterIntensity * 10.0f);
                gpuImage.setFilter(filter);
                break;
            }
            case 6: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Both centre coordinates are filterIntensity / 4, so 2.0 puts the centre at (0.5,
                // 0.5); the vignette colour is {0.3, 0, 0}, with start 0.1 and end 0.7.
                GPUImageVignetteFilter filter = new GPUImageVignetteFilter(new PointF(mainActivity.filterIntensity / 4.0f, mainActivity.filterIntensity / 4.0f), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
                gpuImage.setFilter(filter);
                break;
            }
            case 7: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageSepiaToneFilter filter = new GPUImageSepiaToneFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 8: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Red, Green and Blue differ only in which of the three RGB arguments is 1.2
                // instead of 1.0.
                GPUImageRGBFilter filter = new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
                gpuImage.setFilter(filter);
                break;
            }
            case 9: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageRGBFilter filter = new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
                gpuImage.setFilter(filter);
                break;
            }
            case 10: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageRGBFilter filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
                gpuImage.setFilter(filter);
                break;
            }
            case 11: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageSketchFilter filter = new GPUImageSketchFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 12: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageColorInvertFilter filter = new GPUImageColorInvertFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 13: {
                GPUImage gpuImage = mainActivity.gpuImage;
                // Monochrome runs at intensity 1.0 with the RGBA tint 0.6, 0.45, 0.3, 1.0.
                GPUImageMonochromeFilter filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                gpuImage.setFilter(filter);
                break;
            }
            case 14: {
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                // Sharpness is set on the filter before the filter is handed to gpuImage.
                sharpenFilter.setSharpness(2.0f);
                GPUImage gpuImage = mainActivity.gpuImage;
                gpuImage.setFilter(sharpenFilter);
                break;
            }
            case 15: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageEmbossFilter filter = new GPUImageEmbossFilter();
                gpuImage.setFilter(filter);
                break;
            }
            case 16: {
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // The lookup table bitmap is decoded from the drawable again on every tap of this
                // item.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.lookup_amatorka));
                GPUImage gpuImage = mainActivity.gpuImage;
                gpuImage.setFilter(lookupFilter);
                break;
            }
            case 17: {
                GPUImage gpuImage = mainActivity.gpuImage;
                GPUImageHazeFilter filter = new GPUImageHazeFilter();
                gpuImage.setFilter(filter);
                break;
            }
            default:
                break;
        }
        // Position 0 skips the off-screen pass and shows original as it is, whatever name
        // filterNames[0] holds.
        if (this.position == 0) {
            // When original is null, neither branch shows anything, but the filter chosen above
            // stays installed.
            if (!(this.adapter.activity.original == null)) {
                this.adapter.activity.touchimageView.setImageBt(this.adapter.activity.original);
            }
        } else {
            MainActivity owner = this.adapter.activity;
            Bitmap original = owner.original;
            if (original != null) {
                Zoonimageview zoomImageView = owner.touchimageView;
                GPUImage gpuImage = owner.gpuImage;
                // Render the bitmap through the current filter off-screen
                Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied(original);
                zoomImageView.setImageBt(filteredBitmap);
            }
        }
        // Rebinds every item so the list reflects the new Utils.selectedFilterPosition.
        this.adapter.notifyDataSetChanged();
    }
}
