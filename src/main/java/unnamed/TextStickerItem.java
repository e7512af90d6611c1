package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: text laid out with its alignment in a textWidth x textHeight box, in textPaint
 * with the alpha opacity. The other fields keep the editor's choices for this sticker.
 */
public class TextStickerItem extends StickerItem {
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public int opacity = 255;
    public String fontStyle;
    public boolean hasShadow;
    public boolean isUnderline;
    public String fontPath;
    public int textColor;
    public int textWidth;
    public int textHeight;
    public int stickerIndex;
    private StaticLayout staticLayout;

    public TextStickerItem(Context context) {
    }

    @Override
    public int getWidth() {
        return textWidth;
    }

    @Override
    public int getHeight() {
        return textHeight;
    }

    /** Lays the text out again at the largest size whose lines fit the box. */
    public void resizeText() {
        float size = textHeight;
        do {
            textPaint.setTextSize(size);
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setAlignment(alignment).setIncludePad(false).build();
            size--;
        } while (size > 1 && staticLayout.getHeight() > textHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        canvas.concat(matrix);
        textPaint.setAlpha(opacity);
        canvas.translate(0, (textHeight - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
