package pineapple.christmasphotoframe.Activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Random;

import pineapple.christmasphotoframe.Subfile.StickerImageView;

public class MainActivity$13 implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MainActivity$13(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each tap creates a new sticker view; lastStickerImage always points at the sticker added
        // most recently.
        this.activity.lastStickerImage = new StickerImageView(this.activity, this.activity.stickerOperationListener);
        this.activity.selectedStickerId = this.activity.stickerThumbIds.get(position);
        this.activity.lastStickerImage.setImageResource(this.activity.selectedStickerId);
        this.activity.stickerIndex = new Random().nextInt();
        // Keep the view id non-negative
        if (this.activity.stickerIndex < 0) {
            // Subtracting twice a negative value negates it. For example, -7 - (-14) = 7.
            this.activity.stickerIndex -= this.activity.stickerIndex * 2;
        }
        this.activity.lastStickerImage.setId(this.activity.stickerIndex);
        // The random id is also stored in stickerViewIds, so the sticker can be found again by id
        // later.
        this.activity.stickerViewIds.add(Integer.valueOf(this.activity.stickerIndex));
        this.activity.lastStickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity$13.this.activity.lastStickerImage.setControlItemsHidden(false);
            }
        });
        this.activity.frameContainer.addView(this.activity.lastStickerImage);
    }
}
