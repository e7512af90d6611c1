/*
 * A photo-frame editor screen: a zoomable background photo sits under a frame bitmap from assets,
 * inside frameCard, which updateFrameLayout scales to fit above whichever bottom panel is visible.
 * Image stickers are StickerView children of rel_frame, tracked in two lists, with currentSticker
 * owning the option panel built by showStickerOperation. Text stickers are TextStickerItem objects
 * held by the shared strw view and mirrored in textStickers; the texttst* fields and fontSettings
 * hold the working style, which updateTextSticker copies onto the sticker at textStickerIndex. A
 * single onClick dispatches every toolbar, panel and text-style button, while the gallery and
 * frame pickers report back through onActivityResult and a "sticker" broadcast adds category
 * stickers. Saving turns strw's drawing cache into a PNG on external storage, registers it with
 * the media scanner and then loads an interstitial ad. onCreate has to finish its view lookups
 * before any other method reads these fields.
 */
package pineapple.christmasphotoframe.Activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import pineapple.christmasphotoframe.Galary.GalleryView;
import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.Splash.AdActivity;
import pineapple.christmasphotoframe.Subfile.DemoStickerView;
import pineapple.christmasphotoframe.Subfile.StickerImageView;
import pineapple.christmasphotoframe.sticker.library.StickerView;

import unnamed.BitmapLoader;
import unnamed.FrameClickHandler;
import unnamed.FrameRecyclerAdapter;
import unnamed.GalleryStickerListener;
import unnamed.SaveAdListener;
import unnamed.StickerItem;
import unnamed.StickerNameComparator;
import unnamed.StickerThumbAdapter;
import unnamed.TextStickerItem;
import unnamed.TextStickerListener;
import unnamed.Utils;

public class MainActivity extends Activity implements View.OnClickListener, FrameClickHandler.Listener {
    /**
     * The image sticker whose panel is open. It is set in showStickerOperation, and the
     * rotate and flip buttons dereference it.
     */
    public StickerView currentSticker;
    /**
     * Scale factor applied to frameCard, recomputed on every updateFrameLayout call. It is static,
     * so all instances share the last value.
     */
    public static float scalef = 1.0f;
    /**
     * Static handle on the view that holds and draws the text stickers. deselectAllSticker,
     * updateTextSticker and the save path all go through it, so it must be assigned in onCreate
     * before any of them run.
     */
    public static pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView strw;
    /**
     * Every image sticker goes into this list and into arl_stickerViews. The delete paths remove
     * from both lists, so the two stay in step.
     */
    public ArrayList<StickerView> arl_stickerView = new ArrayList<>();
    public RelativeLayout layout_shadow;
    public SeekBar seekBar;
    public LinearLayout btn_sticker;
    public LinearLayout btn_sticker_arrow;
    /**
     * Frame file name including the ".png" suffix. It comes from the launch intent or from the
     * frame picker result, and is resolved under frame_original/ in assets.
     */
    public String frameName;
    public LinearLayout btn_text;
    public RelativeLayout rel_frame;
    public RelativeLayout layout_underline;
    public RelativeLayout frameHolder;
    public CardView frameCard;
    public RelativeLayout re_user;
    public RelativeLayout colorOpacityLayout;
    public ImageView btn_r;
    public Animation scaledown;
    public RelativeLayout right_layout;
    public ImageView img_downloadbtn;
    public RecyclerView rvListandFont;
    public RelativeLayout lineardownload;
    public float density;
    public RelativeLayout seekbarLayout;
    public Bundle extras;
    public Animation sludown;
    public Animation sluup;
    public RecyclerViewDataAdapter effectAdapter;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressdialog;
    public FontColorAdapter fontColorAdapter;
    public LinearLayout opt_stickere;
    public ImageView fontcolorimg;
    public FontListAdapter fontListAdapter;
    public Stickercategoryadaper stickerCategoryAdapter;
    public int textOpacity;
    public ImageView imgfontstyleimg;
    public String[] category;
    public String[] fontNames;
    public RecyclerView frame_rec;
    /**
     * Pixel height of frame_bp, written by updateFrameLayout. The same name is shadowed there by a
     * local holding the available screen height.
     */
    public int frmheight;
    /**
     * Pixel width of frame_bp, written by updateFrameLayout. The same name is shadowed there by a
     * local holding the available screen width.
     */
    public int frmwidth;
    public RecyclerView textColorGridRecyclerview;
    public FrameRecyclerAdapter frameAdapter;
    /**
     * Current frame bitmap. It is null when decodeAsset fails, and updateFrameLayout reads its
     * width and height.
     */
    public Bitmap frame_bp;
    public ImageView frame;
    public RelativeLayout re_taxtStickerLayout;
    public LinearLayout re1;
    public ImageView alignCentreimg;
    public GPUImage gpuImage;
    public String fontName;
    public ImageView alignLeftimg;
    /**
     * Layout manager of frame_rec. It is also passed to each FrameRecyclerAdapter that filterAdd
     * and onCreate create.
     */
    public MyCustomLayoutManager llm;
    /**
     * Text of the sticker being edited. updateTextSticker sizes and fills the sticker from it, and
     * the dialog's OK button replaces it.
     */
    public String texttst;
    public ImageView alignRightimg;
    public RelativeLayout addTextTab;
    public Zoonimageview touchimageView;
    public RelativeLayout alignCentre;
    public RelativeLayout colorTab;
    public RelativeLayout alignLeft;
    public RelativeLayout keyboard;
    public Animation scaleup;
    public RelativeLayout alignRight;
    public RelativeLayout doneTab;
    /**
     * Background photo as loaded, before any effect; it is handed to touchimageView with
     * setImageBt.
     */
    public Bitmap original;
    public RelativeLayout fontStyleTab;
    public RelativeLayout ll_bottom;
    public RelativeLayout listTab;
    public ArrayList<Integer> stickers;
    public LinearLayout btnlayout1;
    public HorizontalListView stickers_list;
    public LinearLayout btn_add;
    public ImageView img_bold;
    public StickerThumbAdapter stickerAdapter;
    public LinearLayout btn_arrow;
    public ImageView img_bolditalic;
    public StickerImageView lastStickerImage;
    public RelativeLayout btn_back;
    public ImageView img_italic;
    public Integer selectedStickerId;
    public RelativeLayout lay_txtBold;
    public ImageView img_normal;
    public int stickerCount;
    public RelativeLayout lay_txtBoldItalic;
    public ImageView img_shadow;
    public LinearLayout btn_delete;
    public ImageView img_underline;
    public LinearLayout btn_filter;
    public ImageView arrowimg;
    public LinearLayout btn_flip;
    public ImageView img_filter;
    public LinearLayout btn_fliph;
    public ImageView img_frame;
    public LinearLayout btn_flipv;
    public ImageView img_galary;
    public LinearLayout btn_frame;
    public ImageView img_sticker;
    public LinearLayout btn_galary;
    public ImageView img_text;
    public RelativeLayout lay_txtItalic;
    public RelativeLayout lay_txtNormal;
    public ImageView listimg;
    public LinearLayout btn_rotate;
    public LinearLayout btn_save;
    public LinearLayout mainLayout;
    /**
     * Alignment given to the current text sticker: ALIGN_NORMAL, ALIGN_CENTER or ALIGN_OPPOSITE
     * for the left, centre and right buttons.
     */
    public Layout.Alignment texttstalign = Layout.Alignment.ALIGN_CENTER;
    public float filterIntensity = 2.0f;
    /**
     * Order matters: a position in this array is what Utils.selectedFilterPosition stores, and
     * RecyclerViewDataAdapter derives each thumbnail drawable name from the lower-cased entry.
     */
    public String[] filterNames = {"Original", "Gamma", "Blur", "Gray", "Exposure", "Hue", "Vignette", "Sepia", "Red", "Green",
            "Blue", "Mono", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "Invert"};
    // [0] = typeface style, [1] = font asset path
    public String[] fontSettings = new String[2];
    // 1-based position of the text sticker being edited in textStickers
    public int textStickerIndex = 1;
    /**
     * When true, the next OK in showTextStickerDialog edits the current text sticker instead of
     * creating one. OK and Cancel both reset it to false.
     */
    public boolean keyboard_click = false;
    public ArrayList<View> arl_stickerViews = new ArrayList<>();
    /**
     * Path of the background photo from the launch intent. It stays "" when no extras arrive, and
     * onCreate passes it to BitmapLoader.
     */
    public String imagePath = "";
    /**
     * Picks what the download button opens: StickerActivity when true, FramePicker when false.
     * btn_add sets it to true and filterAdd sets it to false.
     */
    public boolean isStickerOption = false;
    /**
     * Receives the "sticker" broadcast registered in onCreate. Its "pos" extra indexes the sorted
     * category array; a missing extra falls back to 0.
     */
    public BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs category to be filled by LoadStickersTask first. If the asset can't be
            // decoded, a null bitmap is what gets passed on to addStickerView.
            MainActivity.this.addStickerView(MainActivity.decodeAsset(MainActivity.this.getApplicationContext(),
                    "stick/" + MainActivity.this.category[intent.getIntExtra("pos", 0)]), MainActivity.this.rel_frame);
        }
    };
    /**
     * One of "Normal", "Bold", "Italic" or "Bolditalic". selectUnselectTextEffect matches these
     * exact strings, and updateTextSticker stores the value on the sticker.
     */
    public String texttstStyle = "Normal";
    public ArrayList<TextStickerItem> textStickers = new ArrayList<>();
    /**
     * Shadow toggle for the current text sticker; updateTextSticker turns it into a shadow layer
     * of radius 5 on the paint.
     */
    public boolean shadow_effect_bool = false;
    /**
     * Color for the current text sticker. FontColorAdapter highlights the swatch whose parsed
     * value equals this.
     */
    public int texttstColor = Color.BLACK;
    /**
     * Underline toggle for the current text sticker, applied through setUnderlineText in
     * updateTextSticker.
     */
    public boolean underline_effect_bool = false;
    /**
     * View ids that removeStickerPaddings looks up in rel_frame to hide the controls of
     * StickerImageView children.
     */
    public ArrayList<Integer> list_stickerid = new ArrayList<>();
    public DemoStickerView.Callback demoStickerListener = new DemoStickerView.Callback() {
    };

    /**
     * Space in dp added back to fabSize when the vertical offset is computed in updateFrameLayout,
     * which moves the frame 15 dp lower than an even split would.
     */
    private final int margin = 30;

    /**
     * Decodes an asset path into a bitmap. It returns null on IOException, and also when
     * BitmapFactory can't decode the stream; try-with-resources closes the stream on both paths.
     */
    public static Bitmap decodeAsset(Context context, String filename) {
        try (InputStream in = context.getAssets().open(filename)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFrameClick(String str) {
        // The click value is mapped to a file name by Utils.getFrameName and resolved under
        // frame_original/.
        frame_bp = decodeAsset(getApplicationContext(), "frame_original/" + Utils.getFrameName(str) + ".png");
        startAlphaAnimation(frame);
        frame.setImageBitmap(frame_bp);
        // The new frame can have a different pixel size, so the scale and centering must be
        // computed again.
        updateFrameLayout();
    }

    /**
     * Adds bitmap as a new image sticker filling rel_frame, centred vertically,
     * fades it in, tracks it in arl_stickerViews and arl_stickerView,
     * and opens its panel with the opacity slider only.
     */
    public void addStickerView(Bitmap bitmap, RelativeLayout relativeLayout) {
        // Each call creates a new view, so adding the same bitmap twice gives two independent
        // stickers.
        final StickerView animationImageView = new StickerView(this);
        animationImageView.setBitmap(bitmap);
        // MATCH_PARENT lets the sticker view cover all of rel_frame; the bitmap is positioned
        // inside it by the view's own matrix.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        animationImageView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                // The two lists drop currentSticker, while the view removed from rel_frame is this
                // sticker. Afterwards the panel closes.
                MainActivity.this.arl_stickerViews.remove(MainActivity.this.currentSticker);
                MainActivity.this.arl_stickerView.remove(MainActivity.this.currentSticker);
                MainActivity.this.rel_frame.removeView(animationImageView);
                MainActivity.this.rel_frame.invalidate();
                MainActivity.this.hide_stickerOpt();
            }

            @Override
            public void onEdit(StickerView stickerView) {
            }

            @Override
            public void onTop(StickerView stickerView) {
            }

            @Override
            public void onSelect(StickerView stickerView) {
            }
        });
        animationImageView.setLayoutParams(layoutParams);
        this.rel_frame.addView(animationImageView);
        this.arl_stickerViews.add(animationImageView);
        // The sticker fades in over 400 ms.
        startAlphaAnimation(animationImageView);
        arl_stickerView.add(animationImageView);
        animationImageView.invalidate();
        this.rel_frame.invalidate();
        // false means the panel gets only the opacity slider. Gallery stickers pass true and get a
        // shadow slider as well.
        showStickerOperation(animationImageView, false);
    }

    /**
     * Fits the frame bitmap into the screen area left above the bottom panels and centers it.
     * frameHolder keeps the frame's own pixel size and only frameCard is scaled, so the views inside it work
     * in frame pixels. Example on a 1080x2160 screen at density 3 with the bottom list shown
     * (fabSize 215): the fit box is 1080-90=990 by 2160-645=1515 px, and a 1000x1500 frame gives
     * scalef=min(0.99, 1.01)=0.99.
     */
    @SuppressLint("WrongConstant")
    public void updateFrameLayout() {
        // The scale is reset to 1 before anything is measured, so the new factor is applied to an
        // unscaled card rather than multiplied onto the old one.
        this.frameCard.setScaleX(1.0f);
        this.frameCard.setScaleY(1.0f);
        this.frmwidth = this.frame_bp.getWidth();
        this.frmheight = this.frame_bp.getHeight();
        // Values are in dp and are multiplied by density below: 125 when no panel is shown, 250
        // for the text panel, 215 for the bottom list or the sticker panel.
        int fabSize = 125;
        // space reserved below the frame depends on which bottom panel is shown
        if (this.re_taxtStickerLayout.getVisibility() == View.VISIBLE) {
            fabSize = 250;
        } else if (this.ll_bottom.getVisibility() == View.VISIBLE || this.opt_stickere.getVisibility() == View.VISIBLE) {
            fabSize = 215;
        }
        // 30 dp of horizontal margin in total. Screen sizes come from the system display metrics.
        int frmwidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels - 30 * density);
        int frmheight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels - fabSize * density);
        // The smaller ratio wins, so the whole frame fits inside both limits and keeps its aspect
        // ratio.
        scalef = Math.min((float) frmwidth / this.frmwidth, (float) frmheight / this.frmheight);

        // frameHolder keeps the frame's real pixel size. The photo and stickers inside it
        // therefore work in frame pixels, and only the card's scale changes what the user sees.
        this.frameHolder.setLayoutParams(new FrameLayout.LayoutParams(this.frmwidth, this.frmheight));

        // With the pivot at the top-left, the scaled card starts at the origin, so the
        // translations below are simply the leftover space halved.
        this.frameCard.setPivotX(0.0f);
        this.frameCard.setPivotY(0.0f);
        this.frameCard.setScaleX(scalef);
        this.frameCard.setScaleY(scalef);
        // Example from the method comment: (1080 - 1000*0.99)/2 = 45 px from the left.
        this.frameCard.setTranslationX((Resources.getSystem().getDisplayMetrics().widthPixels - ((float) this.frmwidth * scalef)) / 2);
        // Same example: (2160 - (215-30)*3 - 1500*0.99)/2 = (2160 - 555 - 1485)/2 = 60 px from the
        // top.
        this.frameCard.setTranslationY((Resources.getSystem().getDisplayMetrics().heightPixels - (fabSize - margin) * density - ((float) this.frmheight * scalef)) / 2);
    }

    /**
     * Clears the image-sticker selection and the text-sticker selection together, so neither set
     * of handles stays drawn. strw must already be assigned.
     */
    public void deselectAllSticker() {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView stickerView = strw;
        stickerView.handlingSticker = null;
        stickerView.invalidate();
    }

    /**
     * Does nothing unless the panel is visible. INVISIBLE (not GONE) is the state
     * showStickerOperation checks before showing it again.
     */
    @SuppressLint("WrongConstant")
    public void hide_stickerOpt() {
        if (opt_stickere.getVisibility() == View.VISIBLE) {
            opt_stickere.startAnimation(scaledown);
            opt_stickere.setVisibility(View.INVISIBLE);
            // With the bottom list collapsed, filterAdd re-opens it on the frame list; it slides
            // in only when the arrow tag is "up".
            if (ll_bottom.getVisibility() != View.VISIBLE) {
                filterAdd();
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void hide_textOpt() {
        // Does nothing unless the text panel is visible.
        if (re_taxtStickerLayout.getVisibility() == View.VISIBLE) {
            re_taxtStickerLayout.setVisibility(View.GONE);
            re_taxtStickerLayout.startAnimation(sludown);
            // With the bottom list collapsed, filterAdd brings it back. Otherwise the frame is
            // refitted now that the 250 dp text-panel reservation no longer applies.
            if (ll_bottom.getVisibility() != View.VISIBLE) {
                filterAdd();
            } else {
                updateFrameLayout();
            }
        }
    }

    /**
     * Safe to call before any dialog exists: a null or already-hidden dialog is skipped.
     */
    public final void dismissProgrssDialog() {
        if (this.progressdialog != null && this.progressdialog.isShowing()) {
            this.progressdialog.dismiss();
        }
    }

    /**
     * Confirms leaving the editor. Discard opens AdActivity and finishes this screen; Cancel only
     * closes the dialog.
     */
    public void backDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.discard_msg);
        builder.setMessage(message);

        String discardText = getResources().getString(R.string.discard_btn);
        DialogInterface.OnClickListener discardListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, AdActivity.class));
                MainActivity.this.finish();
            }
        };
        builder.setPositiveButton(discardText, discardListener);

        String cancelText = getResources().getString(R.string.cancel);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        builder.setNegativeButton(cancelText, cancelListener);

        builder.create().show();
    }

    /**
     * a == 1 slides the bottom list in; any other value slides it out. The whole re1 container
     * moves by ll_bottom's height over 200 ms.
     */
    @SuppressLint("WrongConstant")
    public void animation(int a) {
        TranslateAnimation TopAnimation;
        if (a == 1) {
            // opening
            TopAnimation = new TranslateAnimation(0, 0, ll_bottom.getHeight(), 0);
            // Visibility is set before the animation starts, so the updateFrameLayout call on
            // animation end sees the list as visible and reserves its space.
            ll_bottom.setVisibility(View.VISIBLE);
            TopAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateFrameLayout();
                }
            });
        } else {
            // closing
            TopAnimation = new TranslateAnimation(0, 0, 0, ll_bottom.getHeight());
            TopAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only once the slide ends, so the list stays visible while it moves.
                    // The refit then uses the smaller 125 dp reservation.
                    ll_bottom.setVisibility(View.GONE);
                    updateFrameLayout();
                }
            });
        }
        TopAnimation.setDuration(200);
        TopAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
        re1.startAnimation(TopAnimation);
    }

    /**
     * Counts the pieces of str split at '\n', '\r' or '|' (the bracket class also contains '|').
     * Trailing empty pieces are dropped, so "a\n" gives 1, "a\r\nb" gives 3 and "" gives 1.
     */
    public int getcount(String str) {
        return str.split("[\n|\r]").length;
    }

    /**
     * Tints all five tab icons with the primary color, then tints the one matching i with the
     * accent color. 0 or any other id leaves all five unhighlighted.
     */
    public void resetAlltabs(int i) {
        this.img_frame.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.img_galary.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.img_filter.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.img_sticker.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.img_text.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        switch (i) {
            case R.id.btn_filter:
                this.img_filter.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.btn_frame:
                this.img_frame.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.btn_galary:
                this.img_galary.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.btn_sticker:
                this.img_sticker.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.btn_text:
                this.img_text.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            default:
                return;
        }
    }

    /**
     * Re-opens the bottom list only when the arrow tag is "up", which means collapsed. The tag and
     * icon then switch to "down" so the next arrow tap collapses it again.
     */
    public void revelattion() {
        if (this.arrowimg.getTag().equals("up")) {
            animation(1);
            this.arrowimg.setImageResource(R.drawable.arrow_down);
            this.arrowimg.setTag("down");
        }
    }

    @SuppressLint("WrongConstant")
    public void filterAdd() {
        // Order: open the list, drop any sticker selection, then swap the list content to frames.
        revelattion();
        deselectAllSticker();
        stickers_list.setVisibility(View.INVISIBLE);

        resetAlltabs(R.id.btn_frame);

        // Scrolls only when the stored index falls inside frameList; an out-of-range index leaves
        // the scroll position unchanged.
        for (int i = 0; i < Utils.frameList.length; i++) {
            if (Utils.selectedFramePosition == i) {
                this.frame_rec.scrollToPosition(i);
            }
        }

        // The download button is shown with frames and stickers, and hidden with filters.
        lineardownload.setVisibility(View.VISIBLE);

        // A new adapter is built on each call rather than reusing frameAdapter, so it picks up the
        // current selection state as it binds.
        frameAdapter = new FrameRecyclerAdapter(this, 1, Utils.frameList, "", frame, llm, this.frame_rec);
        this.frame_rec.setAdapter(frameAdapter);

        // Sends the download button to FramePicker instead of StickerActivity.
        isStickerOption = false;
    }

    /**
     * Hides the controls of each listed StickerImageView. Ids that are missing from rel_frame, or
     * that belong to another view type, are skipped by the instanceof check.
     */
    public final void removeStickerPaddings() {
        for (int i = 0; i < this.list_stickerid.size(); i++) {
            View findViewById = this.rel_frame.findViewById(this.list_stickerid.get(i).intValue());
            if (findViewById instanceof StickerImageView) {
                ((StickerImageView) findViewById).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Handles three round trips: request 1 (background photo from GalleryView, expects result 1),
     * request 2 (image sticker from GalleryView, expects result 2) and request 12 (frame from
     * FramePicker, expects RESULT_OK). Any other pair, including a cancel, is ignored. For
     * matching pairs the data Intent must not be null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Gallery sticker: a null path adds nothing. The sticker is built the same way as in
        // addStickerView but uses GalleryStickerListener.
        if (requestCode == 2 && resultCode == 2) {
            String path = intent.getStringExtra("path");
            if (path != null) {
                Bitmap a = BitmapLoader.getInstance().loadBitmap(path);

                final StickerView animationImageView = new StickerView(this);
                animationImageView.setBitmap(a);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                animationImageView.setOperationListener(new GalleryStickerListener(this, animationImageView));
                animationImageView.setLayoutParams(layoutParams);
                this.rel_frame.addView(animationImageView);
                this.arl_stickerViews.add(animationImageView);
                startAlphaAnimation(animationImageView);
                arl_stickerView.add(animationImageView);
                animationImageView.invalidate();
                this.rel_frame.invalidate();
                // true adds the shadow slider to the panel, which only gallery stickers get.
                showStickerOperation(animationImageView, true);
            }
        } else if (requestCode == 1 && resultCode == 1) {
            String path = intent.getStringExtra("path");
            if (path != null) {
                // New background photo. Resetting the filter index to 0 puts the filter list back
                // on "Original" before the frame list is shown.
                this.original = BitmapLoader.getInstance().loadBitmap(path);
                this.touchimageView.setImageBt(this.original);
                Utils.selectedFilterPosition = 0;
                filterAdd();
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            for (int i = 0; i < Utils.frameList.length; i++) {
                if (Utils.selectedFramePosition == i) {
                    this.frame_rec.scrollToPosition(i);
                }
            }
            // The picker returns the chosen frame under "pathposition"; it is resolved the same
            // way as in onCreate.
            this.frameName = Utils.getFrameName(intent.getStringExtra("pathposition")) + ".png";
            this.frame_bp = decodeAsset(getApplicationContext(), "frame_original/" + this.frameName);
            this.frame.setImageBitmap(this.frame_bp);
            // The adapter is refreshed so the frame list redraws with the new choice.
            this.frameAdapter.notifyDataSetChanged();
            updateFrameLayout();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // The first back press only closes an open sticker panel; otherwise the discard dialog
        // asks before leaving.
        if (opt_stickere.getVisibility() == View.VISIBLE) {
            hide_stickerOpt();
        } else {
            backDialog();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Switches on the clicked view id through nested switch blocks; every case returns, so
        // exactly one action runs per click.
        switch (view.getId()) {
            case R.id.alignCenter:
                // This and the other alignment and style buttons need at least one text sticker,
                // since they restyle textStickers at index textStickerIndex - 1.
                this.texttstalign = Layout.Alignment.ALIGN_CENTER;
                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                this.alignLeftimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                this.alignCentreimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                this.alignRightimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.alignLeft:
                // ALIGN_NORMAL lays text from the paragraph's start edge, which is the left for
                // left-to-right text.
                this.texttstalign = Layout.Alignment.ALIGN_NORMAL;
                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                this.alignLeftimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                this.alignCentreimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                this.alignRightimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.alignRight:
                // ALIGN_OPPOSITE is the end edge, which is the right for left-to-right text.
                this.texttstalign = Layout.Alignment.ALIGN_OPPOSITE;
                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                this.alignLeftimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                this.alignCentreimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                this.alignRightimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                return;
            default:
                switch (view.getId()) {
                    // Switches the bottom list to sticker categories. stickerCategoryAdapter
                    // exists only after LoadStickersTask finishes; before that the field is still
                    // null when it is set on the list.
                    case R.id.btn_add:
                        hide_stickerOpt();
                        revelattion();
                        deselectAllSticker();
                        resetAlltabs(R.id.btn_sticker);
                        isStickerOption = true;
                        lineardownload.setVisibility(View.VISIBLE);
                        this.frame_rec.setAdapter(this.stickerCategoryAdapter);
                        return;
                    case R.id.btn_arrow:
                        Object tag = this.arrowimg.getTag();
                        // "down" means the list is open, so this collapses it and clears every tab
                        // highlight. Otherwise filterAdd re-opens it on the frame list.
                        if (tag.equals("down")) {
                            animation(0);
                            this.arrowimg.setImageResource(R.drawable.arrow_up);
                            this.arrowimg.setTag("up");
                            resetAlltabs(0);
                            return;
                        }
                        filterAdd();
                        return;
                    case R.id.btn_back:
                        backDialog();
                        return;
                    case R.id.btn_delete:
                        // Same removal as the sticker's own delete callback: both lists, the view
                        // and the panel.
                        arl_stickerViews.remove(currentSticker);
                        arl_stickerView.remove(currentSticker);
                        this.rel_frame.removeView(currentSticker);
                        this.rel_frame.invalidate();
                        hide_stickerOpt();
                        return;
                    default:
                        switch (view.getId()) {
                            // Filters hide the download button and scroll to the filter last
                            // applied.
                            case R.id.btn_filter:
                                revelattion();
                                deselectAllSticker();
                                stickers_list.setVisibility(View.INVISIBLE);
                                resetAlltabs(R.id.btn_filter);
                                for (int i = 0; i < this.filterNames.length; i++) {
                                    if (Utils.selectedFilterPosition == i) {
                                        this.frame_rec.scrollToPosition(i);
                                    }
                                }
                                lineardownload.setVisibility(View.GONE);
                                this.frame_rec.setAdapter(this.effectAdapter);
                                return;
                            case R.id.btn_flip: {
                                Zoonimageview zoonimageview = this.touchimageView;
                                // Flips the photo's mainBitmap through Utils.flipBitmap with mode
                                // 2 and toggles isFlipped, so two taps restore the flag.
                                zoonimageview.setImageBitmap(Utils.flipBitmap(zoonimageview.mainBitmap, 2));
                                if (!zoonimageview.isFlipped) {
                                    zoonimageview.isFlipped = true;
                                } else {
                                    zoonimageview.isFlipped = false;
                                }
                                return;
                            }
                            case R.id.btn_fliph: {
                                // Like rotate and the vertical flip, this needs an open sticker
                                // panel: currentSticker is dereferenced at once.
                                StickerView sticker = currentSticker;
                                StickerView.OperationListener listener = sticker.operationListener;
                                if (listener != null) {
                                    // The listener hears about the edit before the matrix changes.
                                    listener.onEdit(sticker);
                                }
                                PointF center = new PointF();
                                sticker.getCenterPoint(center);
                                Matrix matrix = new Matrix();
                                // Scaling x by -1 about the sticker centre mirrors it in place.
                                // isHorizontalMirror is toggled to match, so two taps give back
                                // the original matrix and flag.
                                matrix.postScale(-1.0f, 1.0f, center.x, center.y);
                                sticker.applyMatrix(matrix);
                                sticker.isHorizontalMirror = !sticker.isHorizontalMirror;
                                sticker.invalidate();
                                return;
                            }
                            case R.id.btn_flipv: {
                                StickerView sticker = currentSticker;
                                StickerView.OperationListener listener = sticker.operationListener;
                                if (listener != null) {
                                    listener.onEdit(sticker);
                                }
                                PointF center = new PointF();
                                sticker.getCenterPoint(center);
                                Matrix matrix = new Matrix();
                                // Scaling y by -1 about the centre mirrors the sticker top to
                                // bottom in place. Unlike the horizontal flip, no mirror flag is
                                // toggled here.
                                matrix.postScale(1.0f, -1.0f, center.x, center.y);
                                sticker.applyMatrix(matrix);
                                sticker.invalidate();
                                return;
                            }
                            case R.id.btn_frame:
                                filterAdd();
                                return;
                            case R.id.btn_galary: {
                                deselectAllSticker();
                                stickers_list.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(getApplicationContext(), GalleryView.class);
                                // Request 1 with "fromsticker" 2; onActivityResult expects result
                                // code 1 and uses the returned path as the new background photo.
                                intent.putExtra("fromsticker", 2);
                                startActivityForResult(intent, 1);
                                return;
                            }
                            // Turns the sticker 90 degrees about its center.
                            case R.id.btn_rotate: {
                                StickerView sticker = currentSticker;
                                StickerView.OperationListener listener = sticker.operationListener;
                                if (listener != null) {
                                    listener.onEdit(sticker);
                                }
                                PointF center = new PointF();
                                sticker.getCenterPoint(center);
                                Matrix matrix = new Matrix();
                                // In screen coordinates (y down), positive degrees turn clockwise,
                                // so four taps bring the sticker back to its starting angle.
                                matrix.postRotate(90.0f, center.x, center.y);
                                sticker.applyMatrix(matrix);
                                sticker.invalidate();
                                return;
                            }
                            case R.id.btn_save: {
                                // Selections, control padding and the sticker panel are cleared
                                // first, so no handles end up in the captured image.
                                deselectAllSticker();
                                removeStickerPaddings();
                                if (currentSticker != null) {
                                    currentSticker.setInEdit(false);
                                }
                                hide_stickerOpt();
                                strw.invalidate();
                                strw.postInvalidate();
                                // The output bitmap is strw's drawing cache, built after the
                                // invalidate calls above.
                                strw.setDrawingCacheEnabled(true);
                                strw.buildDrawingCache();

                                String[] paths = new String[1];
                                Bitmap bm = strw.getDrawingCache();
                                // Images go into a folder named after the app at the root of
                                // external storage; mkdirs creates it and any missing parents.
                                File folder = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + getResources().getString(R.string.app_name));
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }
                                // A random int, which may be negative: a value of -42 gives
                                // "Img-42.png". The same value is kept in Utils.savedImageId.
                                long value = new Random().nextInt();

                                File file = new File(folder, "Img" + value + ".png");
                                Utils.savedImageId = value;
                                // A file that already has the random name is deleted, so the new
                                // image takes its place.
                                if (file.exists()) {
                                    file.delete();
                                }

                                try (FileOutputStream fOut = new FileOutputStream(file)) {
                                    // PNG is lossless, so the quality argument of 100 has no
                                    // effect on the output.
                                    bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                    fOut.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                paths[0] = String.valueOf(file.getAbsolutePath());
                                // The media scanner indexes the new file so gallery apps can list
                                // it.
                                MediaScannerConnection.scanFile(this, paths, new String[]{"image/png"}, null);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
                                dismissProgrssDialog();

                                // A blocking progress dialog stays up while the interstitial
                                // loads; setCancelable(false) keeps the back button from closing
                                // it.
                                progressdialog = new ProgressDialog(this);
                                progressdialog.setTitle("Please wait...");
                                progressdialog.setMessage("Ad is loading...");
                                progressdialog.setCancelable(false);
                                progressdialog.show();

                                interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstile2));
                                // SaveAdListener receives the ad's load and display callbacks.
                                interstitialAd.setAdListener(new SaveAdListener(this));
                                interstitialAd.loadAd();

                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                return;
                            }
                            case R.id.btn_sticker:
                                // Shows the bottom list and the horizontal thumbnail strip over
                                // it, then refills the strip.
                                ll_bottom.setVisibility(View.VISIBLE);

                                stickers_list.setVisibility(View.VISIBLE);
                                // A fresh list of thumbnail drawable ids on each tap. Its
                                // positions line up with the strip items, which the click handler
                                // relies on.
                                stickers = new ArrayList<Integer>();
                                stickers.add(R.drawable.thumb_sticker_00001);
                                stickers.add(R.drawable.thumb_sticker_00002);
                                stickers.add(R.drawable.thumb_sticker_00003);
                                stickers.add(R.drawable.thumb_sticker_00004);
                                stickers.add(R.drawable.thumb_sticker_00010);
                                stickers.add(R.drawable.thumb_sticker_00011);
                                stickers.add(R.drawable.thumb_sticker_00012);
                                stickers.add(R.drawable.thumb_sticker_00018);
                                stickers.add(R.drawable.thumb_sticker_00019);
                                stickers.add(R.drawable.thumb_sticker_00024);
                                stickers.add(R.drawable.thumb_sticker_00025);
                                stickers.add(R.drawable.thumb_sticker_00026);
                                stickers.add(R.drawable.thumb_sticker_00027);
                                stickers.add(R.drawable.thumb_sticker_00028);
                                stickers.add(R.drawable.thumb_sticker_00029);
                                stickers.add(R.drawable.thumb_sticker_00030);
                                stickers.add(R.drawable.thumb_sticker_00031);
                                stickers.add(R.drawable.thumb_sticker_00033);
                                stickers.add(R.drawable.thumb_sticker_00034);
                                stickers.add(R.drawable.thumb_sticker_00035);
                                stickers.add(R.drawable.thumb_sticker_00036);
                                stickers.add(R.drawable.thumb_sticker_00038);
                                stickers.add(R.drawable.thumb_sticker_00039);
                                stickers.add(R.drawable.thumb_sticker_00040);
                                stickers.add(R.drawable.thumb_sticker_00041);
                                stickers.add(R.drawable.thumb_sticker_00051);
                                stickers.add(R.drawable.thumb_sticker_00054);
                                stickers.add(R.drawable.thumb_sticker_00056);
                                stickers.add(R.drawable.thumb_sticker_00057);
                                stickers.add(R.drawable.thumb_sticker_00063);
                                stickers.add(R.drawable.thumb_sticker_00064);
                                stickers.add(R.drawable.thumb_sticker_00065);
                                stickers.add(R.drawable.thumb_sticker_00067);
                                stickers.add(R.drawable.thumb_sticker_00073);
                                stickers.add(R.drawable.thumb_sticker_00071);
                                stickers.add(R.drawable.thumb_sticker_00070);
                                stickers.add(R.drawable.thumb_sticker_00068);
                                stickers.add(R.drawable.thumb_sticker_00069);
                                stickers.add(R.drawable.thumb_sticker_00066);

                                stickerAdapter = new StickerThumbAdapter(MainActivity.this, stickers);

                                stickers_list.setAdapter(stickerAdapter);
                                stickers_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                        // A tap decodes the drawable at the same position at full
                                        // resolution and adds it as an image sticker.
                                        addStickerView(BitmapFactory.decodeResource(getResources(), stickers.get(position)), rel_frame);
                                    }
                                });
                                // A long press adds it as a StickerImageView instead (MainActivity$13).
                                final MainActivity$13 stickerImageTap = new MainActivity$13(MainActivity.this);
                                stickers_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                                        stickerImageTap.onItemClick(parent, itemView, position, id);
                                        return true;
                                    }
                                });
                                return;
                            case R.id.btn_sticker_arrow:
                                // Closes the panel and turns off edit mode on the current sticker;
                                // the sticker itself stays.
                                if (currentSticker != null) {
                                    currentSticker.setInEdit(false);
                                }
                                hide_stickerOpt();
                                return;
                            case R.id.btn_text:
                                deselectAllSticker();
                                stickers_list.setVisibility(View.INVISIBLE);
                                removeStickerPaddings();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                // keyboard_click is false here, so confirming the dialog creates a
                                // new text sticker seeded with "Hello!".
                                showTextStickerDialog("Hello!");
                                return;
                            default:
                                switch (view.getId()) {
                                    case R.id.download_layout:
                                    case R.id.downloadbtn:
                                        // Stickers open StickerActivity without waiting for a
                                        // result. Frames use FramePicker with request 12, handled
                                        // in onActivityResult.
                                        if (isStickerOption) {
                                            Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
                                            startActivity(intent);
                                            return;
                                        }
                                        Intent intent = new Intent(getApplicationContext(), FramePicker.class);
                                        intent.putExtra("mode", 2);
                                        startActivityForResult(intent, 12);
                                        return;
                                    default:
                                        switch (view.getId()) {
                                            case R.id.txtBold:
                                                if (fontName != null) {
                                                    fontSettings[1] = fontName;
                                                    // fontSettings[0] holds a Typeface style as text: 0
                                                    // normal, 1 bold, 2 italic, 3 bold italic. A null
                                                    // fontName falls back to the first font in the list.
                                                    fontSettings[0] = String.valueOf(1);
                                                } else {
                                                    fontSettings[1] = fontNames[0];
                                                    fontSettings[0] = String.valueOf(1);
                                                }
                                                texttstStyle = "Bold";
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                selectUnselectTextEffect(texttstStyle);
                                                return;
                                            case R.id.txtBoldItalic:
                                                if (fontName != null) {
                                                    fontSettings[1] = fontName;
                                                    fontSettings[0] = String.valueOf(3);
                                                } else {
                                                    fontSettings[1] = fontNames[0];
                                                    fontSettings[0] = String.valueOf(3);
                                                }
                                                texttstStyle = "Bolditalic";
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                selectUnselectTextEffect(texttstStyle);
                                                return;
                                            case R.id.txtItalic:
                                                if (fontName != null) {
                                                    fontSettings[1] = fontName;
                                                    fontSettings[0] = String.valueOf(2);
                                                } else {
                                                    fontSettings[1] = fontNames[0];
                                                    fontSettings[0] = String.valueOf(2);
                                                }
                                                texttstStyle = "Italic";
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                selectUnselectTextEffect(texttstStyle);
                                                return;
                                            case R.id.txtNormal:
                                                // Style 0 is normal; the font path is taken from
                                                // fontName.
                                                fontSettings[1] = fontName;
                                                fontSettings[0] = String.valueOf(0);
                                                texttstStyle = "Normal";
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                selectUnselectTextEffect(texttstStyle);
                                                return;
                                            case R.id.txtShadow:
                                                // Flips the shadow flag and its icon tint, then
                                                // re-applies every style setting to the current text
                                                // sticker.
                                                if (shadow_effect_bool) {
                                                    img_shadow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                    shadow_effect_bool = false;
                                                } else {
                                                    img_shadow.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                    shadow_effect_bool = true;
                                                }
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                return;
                                            case R.id.txtUnderline:
                                                // Flips the underline flag and its icon tint, then
                                                // re-applies every style setting to the current text
                                                // sticker.
                                                if (underline_effect_bool) {
                                                    img_underline.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                    underline_effect_bool = false;
                                                } else {
                                                    img_underline.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                    underline_effect_bool = true;
                                                }
                                                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                return;
                                            default:
                                                switch (view.getId()) {
                                                    case R.id.addTextTab:
                                                        showTextStickerDialog("Hello!");
                                                        return;
                                                    case R.id.colorTab:
                                                        // Shows only the color grid and opacity slider,
                                                        // hiding the font list and style buttons.
                                                        rvListandFont.setVisibility(View.GONE);
                                                        btnlayout1.setVisibility(View.GONE);
                                                        colorOpacityLayout.setVisibility(View.VISIBLE);

                                                        fontColorAdapter = new FontColorAdapter();
                                                        // A one-span grid laid out horizontally forms a
                                                        // single scrolling row of swatches.
                                                        LinearLayoutManager colorLayoutManager = new GridLayoutManager(this, 1);
                                                        colorLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                                        textColorGridRecyclerview.setLayoutManager(colorLayoutManager);
                                                        textColorGridRecyclerview.setAdapter(fontColorAdapter);
                                                        listimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        imgfontstyleimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        fontcolorimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                        seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        seekBar.getThumb().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                                                        // 255 matches the full alpha range of text opacity.
                                                        // The slider starts at the current sticker's stored
                                                        // opacity.
                                                        seekBar.setMax(255);
                                                        if (textStickers.size() != 0) {
                                                            seekBar.setProgress(textStickers.get(textStickerIndex - 1).opacity);
                                                        }

                                                        // Setting a listener replaces the previous one, so
                                                        // repeated taps don't stack handlers. Each change
                                                        // stores the value and restyles the current sticker.
                                                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                                            @Override
                                                            public void onStopTrackingTouch(SeekBar seekBar) {
                                                            }

                                                            @Override
                                                            public void onStartTrackingTouch(SeekBar seekBar) {
                                                            }

                                                            @Override
                                                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                                if (textStickers.size() != 0) {
                                                                    textOpacity = progress;
                                                                    updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                                                                }
                                                            }
                                                        });
                                                        return;
                                                    case R.id.doneTab:
                                                        // Clears the text selection, closes the text panel
                                                        // and hides the style buttons.
                                                        strw.handlingSticker = null;
                                                        strw.invalidate();
                                                        hide_textOpt();
                                                        btnlayout1.setVisibility(View.GONE);
                                                        return;
                                                    case R.id.fontStyleTab:
                                                        rvListandFont.setVisibility(View.VISIBLE);
                                                        colorOpacityLayout.setVisibility(View.GONE);
                                                        btnlayout1.setVisibility(View.GONE);
                                                        fontListAdapter = new FontListAdapter();
                                                        // A one-span vertical grid works as a plain vertical
                                                        // list of fonts.
                                                        LinearLayoutManager fontLayoutManager = new GridLayoutManager(this, 1);
                                                        fontLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                                        rvListandFont.setLayoutManager(fontLayoutManager);
                                                        rvListandFont.setAdapter(fontListAdapter);
                                                        listimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        imgfontstyleimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                        fontcolorimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        return;
                                                    case R.id.keyBoardTab:
                                                        // Sets edit mode, so the dialog rewrites the current
                                                        // sticker's text instead of adding one.
                                                        keyboard_click = true;
                                                        if (textStickers.size() != 0) {
                                                            showTextStickerDialog(textStickers.get(textStickerIndex - 1).text);
                                                            return;
                                                        }
                                                        showTextStickerDialog("");
                                                        return;
                                                    case R.id.listTab:
                                                        rvListandFont.setVisibility(View.GONE);
                                                        colorOpacityLayout.setVisibility(View.GONE);
                                                        // Before the style buttons appear, their tints are
                                                        // synced with the stored style, underline and shadow
                                                        // state.
                                                        selectUnselectTextEffect(texttstStyle);
                                                        if (underline_effect_bool) {
                                                            img_underline.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                        } else {
                                                            img_underline.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        }
                                                        if (shadow_effect_bool) {
                                                            img_shadow.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                        } else {
                                                            img_shadow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        }
                                                        btnlayout1.setVisibility(View.VISIBLE);
                                                        listimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                                                        imgfontstyleimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                                        fontcolorimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

                                                        // Requires fontListAdapter to have been created by
                                                        // the font tab or by creating a new text sticker.
                                                        fontListAdapter.notifyDataSetChanged();
                                                        return;
                                                    case R.id.right_btn:
                                                    case R.id.right_layout:
                                                        // Request 2 with "fromsticker" 1; a result code of 2
                                                        // adds the chosen image as a gallery sticker.
                                                        Intent galleryIntent = new Intent(getApplicationContext(), GalleryView.class);
                                                        galleryIntent.putExtra("fromsticker", 1);
                                                        startActivityForResult(galleryIntent, 2);
                                                        return;
                                                    default:
                                                        return;
                                                }
                                        }
                                }
                        }
                }
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        density = this.getResources().getDisplayMetrics().density;

        // "path" is the background photo and "pathposition" selects the frame. Without extras,
        // imagePath stays "" and frameName stays null.
        extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("path");
            frameName = Utils.getFrameName(extras.getString("pathposition")) + ".png";
        }

        stickers_list = (HorizontalListView) findViewById(R.id.stickers_list);
        frame_bp = decodeAsset(getApplicationContext(), "frame_original/" + frameName);
        ll_bottom = (RelativeLayout) findViewById(R.id.bottmomlayout);
        frameHolder = (RelativeLayout) findViewById(R.id.save_rel);
        frameCard = (CardView) findViewById(R.id.frame_rel);
        opt_stickere = (LinearLayout) findViewById(R.id.sticker_opt);
        seekbarLayout = (RelativeLayout) findViewById(R.id.seekbarlayout);
        touchimageView = (Zoonimageview) findViewById(R.id.touchimg);
        frame = (ImageView) findViewById(R.id.frameimageview);
        re_user = (RelativeLayout) findViewById(R.id.rel_user);
        rel_frame = (RelativeLayout) findViewById(R.id.rel_frame);
        mainLayout = (LinearLayout) findViewById(R.id.activity_main);
        // Touches on the root layout hide controls, clear selections and close both panels.
        // Returning false leaves the event for other handlers.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // touching outside deselects every sticker and closes their panels
                MainActivity.this.removeStickerPaddings();
                MainActivity.this.deselectAllSticker();
                MainActivity.this.hide_stickerOpt();
                MainActivity.this.hide_textOpt();
                return false;
            }
        });

        frame.setImageBitmap(frame_bp);
        // A new session starts on the "Original" filter.
        Utils.selectedFilterPosition = 0;

        // Asset listing runs in the background; category and stickerCategoryAdapter are filled in
        // later, on the UI thread.
        new LoadStickersTask().execute();

        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_filter = (LinearLayout) findViewById(R.id.btn_filter);
        btn_galary = (LinearLayout) findViewById(R.id.btn_galary);
        btn_save = (LinearLayout) findViewById(R.id.btn_save);
        btn_frame = (LinearLayout) findViewById(R.id.btn_frame);
        btn_sticker = (LinearLayout) findViewById(R.id.btn_sticker);
        btn_text = (LinearLayout) findViewById(R.id.btn_text);
        btn_flip = (LinearLayout) findViewById(R.id.btn_flip);
        btn_arrow = (LinearLayout) findViewById(R.id.btn_arrow);

        btn_r = (ImageView) findViewById(R.id.right_btn);
        right_layout = (RelativeLayout) findViewById(R.id.right_layout);

        img_downloadbtn = (ImageView) findViewById(R.id.downloadbtn);
        lineardownload = (RelativeLayout) findViewById(R.id.download_layout);

        img_frame = (ImageView) findViewById(R.id.img_frame);
        img_galary = (ImageView) findViewById(R.id.img_galary);
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_sticker = (ImageView) findViewById(R.id.img_sticker);
        img_text = (ImageView) findViewById(R.id.img_text);
        arrowimg = (ImageView) findViewById(R.id.img_arrow);

        sludown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        sluup = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        re_taxtStickerLayout = (RelativeLayout) findViewById(R.id.textStickerOperationLayout);
        keyboard = (RelativeLayout) findViewById(R.id.keyBoardTab);
        fontStyleTab = (RelativeLayout) findViewById(R.id.fontStyleTab);
        listTab = (RelativeLayout) findViewById(R.id.listTab);
        colorTab = (RelativeLayout) findViewById(R.id.colorTab);
        addTextTab = (RelativeLayout) findViewById(R.id.addTextTab);
        doneTab = (RelativeLayout) findViewById(R.id.doneTab);

        listimg = (ImageView) findViewById(R.id.img_list);
        imgfontstyleimg = (ImageView) findViewById(R.id.img_fontStyle);
        fontcolorimg = (ImageView) findViewById(R.id.img_font_color);

        img_normal = (ImageView) findViewById(R.id.txt_normal);
        img_bold = (ImageView) findViewById(R.id.txt_bold);
        img_italic = (ImageView) findViewById(R.id.txt_italic);
        img_bolditalic = (ImageView) findViewById(R.id.txt_bolditalic);
        img_underline = (ImageView) findViewById(R.id.txt_underline);
        img_shadow = (ImageView) findViewById(R.id.txt_shadow);

        alignCentreimg = (ImageView) findViewById(R.id.img_aC);
        alignLeftimg = (ImageView) findViewById(R.id.img_aL);
        alignRightimg = (ImageView) findViewById(R.id.img_aR);

        strw = (pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView) findViewById(R.id.str);

        alignLeft = (RelativeLayout) findViewById(R.id.alignLeft);
        alignCentre = (RelativeLayout) findViewById(R.id.alignCenter);
        alignRight = (RelativeLayout) findViewById(R.id.alignRight);

        colorOpacityLayout = (RelativeLayout) findViewById(R.id.colorOpacityLayout);
        rvListandFont = (RecyclerView) findViewById(R.id.rvListandFont);
        seekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        textColorGridRecyclerview = (RecyclerView) findViewById(R.id.textColorGridRecyclerview);

        lay_txtNormal = (RelativeLayout) findViewById(R.id.txtNormal);
        lay_txtBold = (RelativeLayout) findViewById(R.id.txtBold);
        lay_txtItalic = (RelativeLayout) findViewById(R.id.txtItalic);
        lay_txtBoldItalic = (RelativeLayout) findViewById(R.id.txtBoldItalic);

        layout_shadow = (RelativeLayout) findViewById(R.id.txtShadow);
        layout_underline = (RelativeLayout) findViewById(R.id.txtUnderline);

        btnlayout1 = (LinearLayout) findViewById(R.id.btnLayout);

        re1 = (LinearLayout) findViewById(R.id.fullBottom);

        RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);

        btn_rotate = (LinearLayout) findViewById(R.id.btn_rotate);
        btn_flipv = (LinearLayout) findViewById(R.id.btn_flipv);
        btn_fliph = (LinearLayout) findViewById(R.id.btn_fliph);
        btn_add = (LinearLayout) findViewById(R.id.btn_add);
        btn_delete = (LinearLayout) findViewById(R.id.btn_delete);
        btn_sticker_arrow = (LinearLayout) findViewById(R.id.btn_sticker_arrow);

        // onClick handles every button registered here.
        btn_back.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        btn_galary.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_frame.setOnClickListener(this);
        btn_sticker.setOnClickListener(this);
        btn_r.setOnClickListener(this);
        right_layout.setOnClickListener(this);
        btn_text.setOnClickListener(this);
        btn_flip.setOnClickListener(this);
        btn_arrow.setOnClickListener(this);

        img_downloadbtn.setOnClickListener(this);
        lineardownload.setOnClickListener(this);

        keyboard.setOnClickListener(this);
        fontStyleTab.setOnClickListener(this);
        listTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        addTextTab.setOnClickListener(this);
        doneTab.setOnClickListener(this);

        alignLeft.setOnClickListener(this);
        alignRight.setOnClickListener(this);
        alignCentre.setOnClickListener(this);

        lay_txtNormal.setOnClickListener(this);
        lay_txtBold.setOnClickListener(this);
        lay_txtItalic.setOnClickListener(this);
        lay_txtBoldItalic.setOnClickListener(this);

        layout_shadow.setOnClickListener(this);
        layout_underline.setOnClickListener(this);

        btn_rotate.setOnClickListener(this);
        btn_flipv.setOnClickListener(this);
        btn_fliph.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_sticker_arrow.setOnClickListener(this);

        re_user.invalidate();

        // The photo view gets the frame and user containers and the bottom list before it receives
        // the bitmap.
        original = BitmapLoader.getInstance().loadBitmap(imagePath);
        touchimageView.setimg(rel_frame);
        touchimageView.setrel(re_user);
        touchimageView.bottomLayout = ll_bottom;
        touchimageView.setImageBt(original);

        frame_rec = (RecyclerView) findViewById(R.id.filter_recycleview);
        // This layout manager forces a horizontal list and ignores smooth scrolls, so
        // scrollToPosition jumps straight to an item.
        llm = new MyCustomLayoutManager(getApplicationContext());
        this.frame_rec.setLayoutManager(this.llm);

        gpuImage = new GPUImage(getApplicationContext());
        // The filter adapter is built once and reused by each tap on the filter tab.
        effectAdapter = new RecyclerViewDataAdapter();

        // Same behaviour as the root listener, for touches inside the frame area.
        rel_frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removeStickerPaddings();
                deselectAllSticker();
                hide_stickerOpt();
                hide_textOpt();
                return false;
            }
        });
        strw = (pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView) findViewById(R.id.str);

        scaleup = AnimationUtils.loadAnimation(this, R.anim.scal_up);
        scaledown = AnimationUtils.loadAnimation(this, R.anim.scal_down);

        // All five transition types are disabled, so stickers added to or removed from strw appear
        // and vanish without layout animation.
        final LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGING);
        strw.setLayoutTransition(transition);

        // Font entries are asset paths passed to Typeface.createFromAsset; the first entry is the
        // default font.
        fontNames = getResources().getStringArray(R.array.FontFamily);

        texttst = "Hello!";

        fontSettings[1] = fontNames[0];

        // Defaults for text stickers: fully opaque, centred, black, with no shadow or underline.
        textOpacity = 255;
        texttstalign = Layout.Alignment.ALIGN_CENTER;
        texttstColor = Color.BLACK;
        underline_effect_bool = false;
        shadow_effect_bool = false;

        // TextStickerListener receives strw's sticker callbacks; showTextStickerDialog reaches
        // this activity back through its activity field.
        strw.setOnStickerOperationListener(new TextStickerListener(this));

        deselectAllSticker();

        for (int i = 0; i < Utils.frameList.length; i++) {
            if (Utils.selectedFramePosition == i) {
                this.frame_rec.scrollToPosition(i);
            }
        }

        lineardownload.setVisibility(View.VISIBLE);
        // The editor opens with the bottom list showing frames, the same state filterAdd sets up.
        ll_bottom.setVisibility(View.VISIBLE);

        frameAdapter = new FrameRecyclerAdapter(this, 1, Utils.frameList, "", frame, llm, this.frame_rec);
        this.frame_rec.setAdapter(this.frameAdapter);
        isStickerOption = false;

        // Runs last, because the fitting depends on which panels are visible.
        updateFrameLayout();

        // Registered once, here, and unregistered in onDestroy, so the receiver stays
        // active while the activity is paused (each resume used to add it again).
        IntentFilter intentFilter = new IntentFilter();
        // Registered once here and removed in onDestroy, which matches the comment above.
        intentFilter.addAction("sticker");
        registerReceiver(this.br, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // br is nulled after unregistering, so a second onDestroy skips the unregister call.
        if (this.br != null) {
            unregisterReceiver(this.br);
            this.br = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the working text, alignment, opacity, style, shadow, underline, font and color onto
     * sticker, then swaps it into strw. Example: "Hello!" is one line of 6 characters, so width =
     * 6*22+50 = 182 and height = 1*30+50 = 80.
     */
    public void updateTextSticker(TextStickerItem sticker, String style) {
        int textHeight = getcount(texttst) * 30 + 50;
        int textWidth;
        if (getcount(texttst) > 1) {
            // Multi-line text uses 3.5 px per character: "ab\ncd" (5 characters, 2 lines) gives
            // (int)(17.5+50) = 67 wide and 2*30+50 = 110 high.
            textWidth = (int) ((texttst.length() * 3.5f) + 50.0f);
        } else {
            textWidth = texttst.length() * 22 + 50;
        }

        sticker.textHeight = textHeight;
        sticker.textWidth = textWidth;
        // A transparent background drawable gives the sticker its bounds without drawing anything
        // behind the text.
        sticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background));
        sticker.text = texttst;
        sticker.alignment = texttstalign;
        sticker.opacity = textOpacity;
        sticker.fontStyle = style;
        if (shadow_effect_bool) {
            // A radius-5 black shadow centred under the glyphs; radius 0 with color 0 removes it
            // again.
            sticker.textPaint.setShadowLayer(5, 0, 0, Color.BLACK);
            sticker.hasShadow = true;
        } else {
            sticker.textPaint.setShadowLayer(0, 0, 0, 0);
            sticker.hasShadow = false;
        }
        if (underline_effect_bool) {
            sticker.textPaint.setUnderlineText(true);
            sticker.isUnderline = true;
        } else {
            sticker.textPaint.setUnderlineText(false);
            sticker.isUnderline = false;
        }
        // Loads the font file from assets, then derives the weight and slant from the style number
        // stored in fontSettings[0].
        Typeface typeface = Typeface.create(Typeface.createFromAsset(getAssets(), fontSettings[1]), Integer.parseInt(fontSettings[0]));
        sticker.fontPath = fontSettings[1];
        sticker.textPaint.setTypeface(typeface);
        sticker.textColor = texttstColor;
        sticker.textPaint.setColor(texttstColor);
        // resizeText runs after every paint change, so the layout uses the final font, size and
        // style.
        sticker.resizeText();

        // replace the sticker being edited, keeping its position
        pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView stickerView = strw;
        StickerItem current = stickerView.handlingSticker;
        // Without a handled sticker, only the item's fields change and strw is not redrawn.
        if (current != null) {
            // The old transform is copied, so the restyled sticker keeps its position, scale and
            // rotation, and also its flip state.
            sticker.matrix.set(current.matrix);
            StickerItem handling = stickerView.handlingSticker;
            sticker.isFlipped = handling.isFlipped;
            List<StickerItem> list = stickerView.stickers;
            // The new item replaces the old one at the same index, which keeps the drawing order.
            list.set(list.indexOf(handling), sticker);
            stickerView.handlingSticker = sticker;
            stickerView.invalidate();
        }
    }

    /**
     * Makes stickerView the current image sticker, shows its panel and rebuilds the controls
     * inside seekbarLayout. shadow_control adds a shadow slider, which gallery images get; asset
     * stickers get only the opacity slider.
     */
    @SuppressLint("WrongConstant")
    public void showStickerOperation(final StickerView stickerView, boolean shadow_control) {
        // Any previous selection is cleared before this sticker becomes current and enters edit
        // mode.
        deselectAllSticker();
        currentSticker = stickerView;
        // Brought to the front so it draws over, and receives touches before, the other rel_frame
        // children.
        stickerView.bringToFront();
        currentSticker.setInEdit(true);
        // The text panel closes, since only one panel is shown at a time.
        hide_textOpt();
        if (this.opt_stickere.getVisibility() == View.INVISIBLE) {
            this.opt_stickere.startAnimation(this.scaleup);
            this.opt_stickere.setVisibility(View.VISIBLE);
            // If the bottom list is visible, the 215 dp reservation is already in place, and the
            // sticker panel uses the same value, so no refit is needed.
            if (this.ll_bottom.getVisibility() != View.VISIBLE) {
                updateFrameLayout();
            }
        }

        // The old controls are removed, so repeated calls don't stack slider rows.
        this.seekbarLayout.removeAllViews();
        this.seekbarLayout.invalidate();

        // A transparent full-size button is added first, under the slider rows.
        Button view = new Button(this.getApplicationContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout relativeLayout = new RelativeLayout(this.getApplicationContext());
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(view);
        this.seekbarLayout.addView(relativeLayout);
        LinearLayout linearLayout2 = new LinearLayout(this.getApplicationContext());
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = new LinearLayout(this.getApplicationContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout linearLayout3 = new LinearLayout(this.getApplicationContext());
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on each row makes the rows share the height equally: one row fills it, and two
        // rows get half each.
        rowParams.weight = 1.0f;
        linearLayout.setLayoutParams(rowParams);
        linearLayout3.setLayoutParams(rowParams);
        ImageView opacityIcon = new ImageView(this.getApplicationContext());
        opacityIcon.setImageResource(R.drawable.opacity);
        opacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        LinearLayout.LayoutParams opacityIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 20 dp between the icon and its slider.
        opacityIconParams.rightMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f);
        opacityIcon.setLayoutParams(opacityIconParams);
        linearLayout.addView(opacityIcon);
        SeekBar opacityseekbar = new SeekBar(this.getApplicationContext());
        LinearLayout.LayoutParams opacitySeekBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        opacitySeekBarParams.gravity = Gravity.CENTER;
        opacityseekbar.setLayoutParams(opacitySeekBarParams);
        // The custom progress drawable is applied only on API 23 and newer; older versions keep
        // the default track.
        if (Build.VERSION.SDK_INT >= 23) {
            opacityseekbar.setProgressDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.progress_seekbar));
        }
        opacityseekbar.setThumb(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.thumb_drawable));
        // Alpha runs from 0 to 255; the slider starts at the sticker's current alpha.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(stickerView.getalpha());
        opacityseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                stickerView.setalphabt(i);
            }
        });

        linearLayout.addView(opacityseekbar);
        linearLayout2.addView(linearLayout);
        if (shadow_control) {
            ImageView shadow = new ImageView(this.getApplicationContext());
            shadow.setImageResource(R.drawable.shadow);
            shadow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            LinearLayout.LayoutParams shadowIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shadowIconParams.rightMargin = (int) (20.0f * Resources.getSystem().getDisplayMetrics().density);
            shadow.setLayoutParams(shadowIconParams);
            linearLayout3.addView(shadow);

            // The stored shadow level is applied again when the panel opens, except for 0 and 1.
            if (!(stickerView.getprogress() == 1 || stickerView.getprogress() == 0)) {
                stickerView.setshadow(stickerView.getprogress());
            }
            SeekBar shadowseekbar = new SeekBar(this.getApplicationContext());
            LinearLayout.LayoutParams shadowSeekBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shadowSeekBarParams.gravity = Gravity.CENTER;
            shadowseekbar.setLayoutParams(shadowSeekBarParams);
            if (Build.VERSION.SDK_INT >= 23) {
                shadowseekbar.setProgressDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.progress_seekbar));
            }
            shadowseekbar.setThumb(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.thumb_drawable));
            // Shadow levels run from 0 to 50, and the slider starts at the stored level.
            shadowseekbar.setMax(50);
            shadowseekbar.setProgress(stickerView.getprogress());
            shadowseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    // Zero swaps in the default filter and returns early, so the stored level
                    // keeps its previous value.
                    if (i == 0) {
                        // no shadow: restore the default filter
                        StickerView stickerImageView = stickerView;
                        stickerImageView.shadowFilter = stickerImageView.defaultFilter;
                        stickerImageView.invalidate();
                        return;
                    }
                    stickerView.setshadow(i);
                    stickerView.setprogress(i);
                }
            });
            linearLayout3.addView(shadowseekbar);
            linearLayout2.addView(linearLayout3);
        }
        this.seekbarLayout.addView(linearLayout2);
    }

    /**
     * Fades view from fully transparent to opaque over 400 ms.
     */
    public final void startAlphaAnimation(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(400L);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Resets all four style icons to the primary tint, then highlights the one matching effect. An
     * unknown string leaves them all unhighlighted.
     */
    public void selectUnselectTextEffect(String effect) {
        img_normal.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        img_bold.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        img_italic.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        img_bolditalic.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        switch (effect) {
            case "Normal":
                img_normal.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                break;
            case "Bold":
                img_bold.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                break;
            case "Italic":
                img_italic.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                break;
            case "Bolditalic":
                img_bolditalic.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable text input prefilled with initialText. OK with blank or whitespace-only text
     * keeps the dialog open with an error; otherwise the untrimmed text becomes texttst. With
     * keyboard_click false a new text sticker is created with default styling; with it true only
     * the current sticker is restyled. In both cases keyboard_click is cleared and the current
     * sticker is updated.
     */
    public void showTextStickerDialog(String initialText) {
        final Dialog dialog = new Dialog(this);
        // The title feature has to be dropped before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.input_dialog);
        // setCancelable(false) means back and outside taps do nothing; only the two buttons close
        // the dialog.
        dialog.setCancelable(false);
        final EditText editText = (EditText) dialog.findViewById(R.id.edittext);

        editText.setText(initialText);
        // Puts the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();

        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        ((Button) dialog.findViewById(R.id.okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Blank or whitespace-only input shows an error and keeps the dialog open.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(getString(R.string.et_error));
                    return;
                }
                texttst = editText.getText().toString();

                // a new text sticker is created unless the existing one is being edited
                if (!keyboard_click) {
                    strw.handlingSticker = null;
                    // A new sticker opens the text panel on the font list, with the centre
                    // alignment highlighted.
                    colorOpacityLayout.setVisibility(View.GONE);
                    btnlayout1.setVisibility(View.GONE);
                    rvListandFont.setVisibility(View.VISIBLE);

                    fontListAdapter = new FontListAdapter();
                    LinearLayoutManager fontLayoutManager = new GridLayoutManager(MainActivity.this, 1);
                    fontLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvListandFont.setLayoutManager(fontLayoutManager);
                    rvListandFont.setAdapter(fontListAdapter);

                    listimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    imgfontstyleimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    alignCentreimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    alignRightimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    alignLeftimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    fontcolorimg.getDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

                    // A new sticker starts from the defaults: first font, normal style, fully
                    // opaque, centred, black, no shadow or underline.
                    fontSettings[1] = fontNames[0];
                    fontSettings[0] = String.valueOf(0);
                    fontName = fontNames[0];
                    textOpacity = 255;
                    texttstalign = Layout.Alignment.ALIGN_CENTER;
                    texttstColor = Color.BLACK;
                    shadow_effect_bool = false;
                    underline_effect_bool = false;
                    texttstStyle = "Normal";

                    pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView stickerView = strw;
                    StickerItem handling = stickerView.handlingSticker;
                    if (stickerView.stickers.contains(handling)) {
                        stickerView.stickers.remove(handling);
                        pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView.OnStickerOperationListener listener = stickerView.onStickerOperationListener;
                        if (listener != null) {
                            ((TextStickerListener) listener).activity.hide_textOpt();
                        }
                        if (stickerView.handlingSticker == handling) {
                            stickerView.handlingSticker = null;
                        }
                        stickerView.invalidate();
                    }

                    // Same size rule as updateTextSticker, so the first layout matches later
                    // restyles.
                    int textHeight = getcount(texttst) * 30 + 50;
                    int textWidth;
                    if (getcount(texttst) > 1) {
                        textWidth = (int) ((texttst.length() * 3.5f) + 50.0f);
                    } else {
                        textWidth = texttst.length() * 22 + 50;
                    }

                    TextStickerItem sticker = new TextStickerItem(MainActivity.this);
                    sticker.textWidth = textWidth;
                    sticker.textHeight = textHeight;
                    sticker.setDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.sticker_transparent_background));
                    sticker.text = texttst;
                    sticker.alignment = texttstalign;

                    // Created without a style argument; the style update at the end of the click
                    // applies style 0 from fontSettings[0].
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontSettings[1]);
                    sticker.fontPath = fontSettings[1];
                    sticker.textPaint.setTypeface(typeface);
                    sticker.opacity = textOpacity;

                    sticker.textColor = texttstColor;
                    sticker.textPaint.setColor(texttstColor);
                    sticker.resizeText();

                    // center the new sticker and fit it to half the shorter side
                    pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView sv = strw;
                    // Centres the text box in strw. Example: a 1000x1500 view and a 182x80 box
                    // give an offset of (409, 710).
                    sticker.matrix.postTranslate((sv.getWidth() - sticker.textWidth) / 2, (sv.getHeight() - sticker.textHeight) / 2);

                    // The scale targets half the shorter side of the view. In a 1000-wide portrait
                    // view, a drawable 500 px wide gets 1000/500/2 = 1.0.
                    float scaleFactor = sv.getWidth() < sv.getHeight()
                            ? (float) sv.getWidth() / sticker.drawable.getIntrinsicWidth() / 2f
                            : (float) sv.getHeight() / sticker.drawable.getIntrinsicHeight() / 2f;
                    // Scaling about the view centre keeps the already centred box centred.
                    sticker.matrix.postScale(scaleFactor, scaleFactor, sv.getWidth() / 2, sv.getHeight() / 2);

                    sv.handlingSticker = sticker;
                    sv.stickers.add(sticker);
                    sv.invalidate();
                    // textStickers only grows. The index is 1-based, so the first sticker gets 1
                    // and is read back with get(0).
                    textStickers.add(sticker);
                    textStickerIndex = sticker.stickerIndex = textStickers.size();
                    // When the value changes and the color tab's listener is attached, this also
                    // sets textOpacity to 255 and restyles the sticker.
                    seekBar.setProgress(255);

                    if (currentSticker != null) {
                        currentSticker.setInEdit(false);
                    }
                    // The image panel closes and the text panel opens; the refit then reserves 250
                    // dp for the text panel.
                    hide_stickerOpt();
                    re_taxtStickerLayout.setVisibility(View.VISIBLE);
                    updateFrameLayout();
                }
                keyboard_click = false;
                // Applies the working state to the sticker at textStickerIndex, which is the new
                // sticker, or the existing one in edit mode.
                updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears edit mode; no sticker is created or changed.
                keyboard_click = false;
                dialog.dismiss();
            }
        });
        // The keyboard opens together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Category thumbnails from assets/stick in the sorted order of category. A tap adds that
     * sticker (MainActivity$Stickercategoryadaper$1).
     */
    public class Stickercategoryadaper extends RecyclerView.Adapter {
        /**
         * Outer instance reference, kept alongside the implicit one.
         */
        public final MainActivity activity = MainActivity.this;

        @Override
        public int getItemCount() {
            // Uses the category array from LoadStickersTask, which creates this adapter only after
            // the listing step has run.
            return category.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            stimg_view_Holder holder = (stimg_view_Holder) viewHolder;
            // Each bind decodes the thumbnail from assets on the UI thread, using the sorted name
            // at that position.
            holder.stim_img.setImageBitmap(decodeAsset(getApplicationContext(), "stick/" + category[i]));
            holder.stim_img.setOnClickListener(new MainActivity$Stickercategoryadaper$1(this, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new stimg_view_Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickercategory_item, viewGroup, false));
        }

        public class stimg_view_Holder extends RecyclerView.ViewHolder {
            public ImageView stim_img;

            public stimg_view_Holder(View view) {
                super(view);
                stim_img = (ImageView) view.findViewById(R.id.sticker_img);
            }
        }
    }

    public class LoadStickersTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Lists the file names under assets/stick and sorts them with
                // StickerNameComparator. That order is what the broadcast's "pos" and the category
                // adapter both index.
                category = getAssets().list("stick");
                Arrays.sort(category, new StickerNameComparator(this));
            } catch (Exception e) {
                // listing failures leave the sticker categories empty
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, so the adapter appears only after the listing
            // finishes. btn_add shows it from then on.
            stickerCategoryAdapter = new Stickercategoryadaper();
        }
    }

    /**
     * Filter list. Each thumbnail is the drawable named by the lower-case filter name, e.g.
     * "Sepia" uses drawable/sepia, and getIdentifier returns 0 for a missing name. A tap runs
     * MainActivity$RecyclerViewDataAdapter$1, which applies that effect to the photo.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter {

        public final MainActivity activity = MainActivity.this;
        public int pad = 0;

        public RecyclerViewDataAdapter() {
            // The selected item's padding: 3 dp, converted to pixels.
            this.pad = (int) (MainActivity.this.getResources().getDisplayMetrics().density * 3.0f);
        }

        @Override
        public int getItemCount() {
            return MainActivity.this.filterNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
            // Holders are recycled, so the background and padding are reset before the selected
            // item is highlighted.
            effectViewHolder.rel.setCardBackgroundColor(Color.TRANSPARENT);
            effectViewHolder.rel.setContentPadding(0, 0, 0, 0);
            if (pos == Utils.selectedFilterPosition) {
                // The selected filter gets an accent background and padding, which shows as a
                // colored border around its thumbnail.
                effectViewHolder.rel.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                CardView cardView = effectViewHolder.rel;
                int i = this.pad;
                cardView.setContentPadding(i, i, i, i);
            }
            // Looks the thumbnail up by name, e.g. "Blur" resolves drawable/blur in this package.
            effectViewHolder.img.setImageResource(MainActivity.this.getResources().getIdentifier("drawable/" + MainActivity.this.filterNames[pos].toLowerCase(), null, MainActivity.this.getPackageName()));
            effectViewHolder.text.setText(MainActivity.this.filterNames[pos]);
            effectViewHolder.img.setOnClickListener(new MainActivity$RecyclerViewDataAdapter$1(this, pos));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_effect_img, viewGroup, false));
        }

        public class EffectViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public TextView text;
            public CardView rel;

            public EffectViewHolder(View view) {
                super(view);
                this.img = (ImageView) view.findViewById(R.id.recycleImage);
                this.text = (TextView) view.findViewById(R.id.txt_effect);
                this.rel = (CardView) view.findViewById(R.id.filter_rel);
            }
        }
    }

    public class MyCustomLayoutManager extends LinearLayoutManager {
        public MyCustomLayoutManager(Context context) {
            // The LinearLayoutManager constructor calls setOrientation, which is overridden below,
            // so this manager ends up horizontal even though VERTICAL is passed here.
            super(context, RecyclerView.VERTICAL, false);
        }

        // always horizontal, whatever orientation is requested
        @Override
        @SuppressLint("WrongConstant")
        public void setOrientation(int i) {
            // Any requested value is replaced with HORIZONTAL.
            super.setOrientation(RecyclerView.HORIZONTAL);
        }

        // smooth scrolling is disabled
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        }
    }

    public class FontListAdapter extends RecyclerView.Adapter {

        public final MainActivity activity = MainActivity.this;

        @Override
        public int getItemCount() {
            // One row per font asset path in fontNames.
            return fontNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            fontlist_view_Holder holder = (fontlist_view_Holder) viewHolder;
            final int pos = i;
            // Each row is drawn in its own font, loaded from assets on every bind.
            holder.fontText.setTypeface(Typeface.createFromAsset(getAssets(), fontNames[i]));
            // The row for the current font in fontSettings[1] gets the accent color.
            if (fontSettings[1].equals(fontNames[i])) {
                holder.fontText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
            } else {
                holder.fontText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
            }
            holder.fontText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap sets the font, restyles the current text sticker, redraws the list so
                    // the highlight moves, and closes the image sticker panel.
                    fontSettings[1] = fontNames[pos];
                    fontName = fontNames[pos];
                    updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                    fontListAdapter.notifyDataSetChanged();
                    hide_stickerOpt();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new fontlist_view_Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_list, viewGroup, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same font
            // row.
            return position;
        }

        public class fontlist_view_Holder extends RecyclerView.ViewHolder {
            public TextView fontText;

            public fontlist_view_Holder(View view) {
                super(view);
                RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.lay);
                fontText = (TextView) view.findViewById(R.id.textStyle);
            }
        }
    }

    public class FontColorAdapter extends RecyclerView.Adapter {

        public final MainActivity activity = MainActivity.this;

        @Override
        public int getItemCount() {
            // One swatch per color string in Utils.colors; each is parsed with Color.parseColor.
            return Utils.colors.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            GridViewViewHolder holder = (GridViewViewHolder) viewHolder;
            final int pos = position;
            holder.txtcolor.setBackgroundColor(Color.parseColor(Utils.colors[position]));
            holder.rel.setBackgroundColor(Color.TRANSPARENT);
            // The selected swatch gets a background in its own color, found by comparing parsed
            // values with texttstColor.
            if (texttstColor == Color.parseColor(Utils.colors[position])) {
                holder.rel.setBackgroundColor(Color.parseColor(Utils.colors[position]));
            } else {
                holder.rel.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.txtcolor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap stores the color, restyles the current text sticker and redraws the
                    // grid so the highlight moves.
                    texttstColor = Color.parseColor(Utils.colors[pos]);
                    updateTextSticker(textStickers.get(textStickerIndex - 1), texttstStyle);
                    FontColorAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GridViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a swatch holder is never reused for another
            // color.
            return position;
        }

        public class GridViewViewHolder extends RecyclerView.ViewHolder {
            public ImageView txtcolor;
            public ImageView rel;

            public GridViewViewHolder(View view) {
                super(view);
                txtcolor = (ImageView) view.findViewById(R.id.colorimg);
                rel = (ImageView) view.findViewById(R.id.simg);
            }
        }
    }
}
