package unnamed;

import android.view.View;

import java.util.Arrays;

import pineapple.christmasphotoframe.Activity.MainActivity;
import pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker.StickerView;

/**
 * Text stickers of strw: a tapped one becomes the one the text panel edits, with its own text and
 * style loaded back into the editor.
 */
public class TextStickerListener implements StickerView.OnStickerOperationListener {
    public MainActivity activity;

    public TextStickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClicked(StickerItem stickerItem) {
        TextStickerItem sticker = (TextStickerItem) stickerItem;
        activity.textStickerIndex = sticker.stickerIndex;
        activity.texttst = sticker.text;
        activity.texttstalign = sticker.alignment;
        activity.textOpacity = sticker.opacity;
        activity.texttstStyle = sticker.fontStyle;
        // the style names in Typeface order: NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3
        activity.fontSettings[0] = String.valueOf(Arrays.asList("Normal", "Bold", "Italic", "Bolditalic").indexOf(sticker.fontStyle));
        activity.fontSettings[1] = activity.fontName = sticker.fontPath;
        activity.texttstColor = sticker.textColor;
        activity.shadow_effect_bool = sticker.hasShadow;
        activity.underline_effect_bool = sticker.isUnderline;
        activity.hide_stickerOpt();
        activity.re_taxtStickerLayout.setVisibility(View.VISIBLE);
        activity.updateFrameLayout();
    }
}
