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
        // The position indexes AppData.colorCodes, so it must lie within that array.
        this.adapter.this$0.texttstColor = Color.parseColor(Utils.colors[this.position]);
        // selectedTextIndex counts from 1, so the text sticker at index selectedTextIndex - 1 is
        // restyled.
        this.adapter.this$0.updateTextSticker(this.adapter.this$0.textStickers.get(this.adapter.this$0.textStickerIndex - 1), this.adapter.this$0.texttstStyle);
        this.adapter.notifyDataSetChanged();
    }
}
