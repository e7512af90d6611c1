package pineapple.christmasphotoframe.Activity;

import android.view.View;

public class MainActivity$Stickercategoryadaper$1 implements View.OnClickListener {
    public final MainActivity.Stickercategoryadaper adapter;
    public final int position;

    public MainActivity$Stickercategoryadaper$1(MainActivity.Stickercategoryadaper stickerCategoryAdapter, int position) {
        this.adapter = stickerCategoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The asset path is "stick/" followed by the category name at this position. The decoded
        // result is added to rel_frame.
        this.adapter.activity.addStickerView(MainActivity.decodeAsset(this.adapter.activity.getApplicationContext(), new StringBuilder("stick/").append(this.adapter.activity.category[this.position]).toString()), this.adapter.activity.rel_frame);
    }
}
