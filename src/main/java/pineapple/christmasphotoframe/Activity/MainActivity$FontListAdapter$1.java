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
        // The chosen font name goes into both fontName and fontSettings[1], and both are
        // set before updateTextSticker reads the style.
        this.adapter.activity.fontName = this.adapter.activity.fontNames[this.position];
        this.adapter.activity.fontSettings[1] = this.adapter.activity.fontNames[this.position];
        this.adapter.activity.updateTextSticker(this.adapter.activity.textStickers.get(this.adapter.activity.textStickerIndex - 1), this.adapter.activity.texttstStyle);
        this.adapter.notifyDataSetChanged();
    }
}
