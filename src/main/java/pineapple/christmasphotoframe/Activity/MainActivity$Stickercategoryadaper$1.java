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
        // result is added to frameContainer.
        this.adapter.this$0.addStickerView(MainActivity.decodeAsset(this.adapter.this$0.getApplicationContext(), new StringBuilder("stick/").append(this.adapter.this$0.category[this.position]).toString()), this.adapter.this$0.rel_frame);
    }
}
