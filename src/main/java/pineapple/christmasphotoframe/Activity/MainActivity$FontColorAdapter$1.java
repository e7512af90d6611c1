package pineapple.christmasphotoframe.Activity;

import android.graphics.Color;
import android.view.View;

import unnamed.Utils;

public class MainActivity$FontColorAdapter$1 implements View.OnClickListener {
    public final MainActivity.FontColorAdapter adapter;
    public final int position;

    public MainActivity$FontColorAdapter$1(MainActivity.FontColorAdapter fontColorAdapter, int position) {
        this.adapter = fontColorAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position indexes Utils.colors, so it must lie within that array.
        this.adapter.activity.texttstColor = Color.parseColor(Utils.colors[this.position]);
        // textStickerIndex counts from 1, so the text sticker at index textStickerIndex - 1 is
        // restyled.
        this.adapter.activity.updateTextSticker(this.adapter.activity.textStickers.get(this.adapter.activity.textStickerIndex - 1), this.adapter.activity.texttstStyle);
        this.adapter.notifyDataSetChanged();
    }
}
