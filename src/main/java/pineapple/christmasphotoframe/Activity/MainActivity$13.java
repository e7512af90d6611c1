/*
 * Handles a tap on a sticker list item by building a StickerImageView for the chosen drawable,
 * giving it a random non-negative id that is also recorded in list_stickerid, and adding it to
 * rel_frame; a later tap on that sticker shows its control items.
 */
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
        // lastStickerImage is overwritten here, so after this call it refers to the sticker just
        // created.
        this.activity.lastStickerImage = new StickerImageView(this.activity, this.activity.demoStickerListener);
        this.activity.selectedStickerId = this.activity.stickers.get(position);
        this.activity.lastStickerImage.setImageResource(this.activity.selectedStickerId);
        this.activity.stickerCount = new Random().nextInt();
        // Keep the view id non-negative
        if (this.activity.stickerCount < 0) {
            // Subtracting twice a negative value negates it: for -5, -5 - (-10) gives 5.
            this.activity.stickerCount -= this.activity.stickerCount * 2;
        }
        this.activity.lastStickerImage.setId(this.activity.stickerCount);
        // The random id is also stored in list_stickerid, so the sticker can be found again by id
        // later.
        this.activity.list_stickerid.add(Integer.valueOf(this.activity.stickerCount));
        this.activity.lastStickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });
        this.activity.rel_frame.addView(this.activity.lastStickerImage);
    }
}
