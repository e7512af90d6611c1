package pineapple.christmasphotoframe.Activity;

import android.view.View;

public class MainActivity$FontListAdapter$1 implements View.OnClickListener {
    public final MainActivity.FontListAdapter adapter;
    public final int position;

    public MainActivity$FontListAdapter$1(MainActivity.FontListAdapter fontListAdapter, int position) {
        this.adapter = fontListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The chosen font name goes into both selectedFontName and fontSettings[1], and both are
        // set before applyTextStyle reads the style.
        this.adapter.this$0.fontName = this.adapter.this$0.fontNames[this.position];
        this.adapter.this$0.fontSettings[1] = this.adapter.this$0.fontNames[this.position];
        this.adapter.this$0.updateTextSticker(this.adapter.this$0.textStickers.get(this.adapter.this$0.textStickerIndex - 1), this.adapter.this$0.texttstStyle);
        this.adapter.notifyDataSetChanged();
    }
}
