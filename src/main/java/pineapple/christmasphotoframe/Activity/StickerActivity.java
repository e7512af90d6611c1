/*
 * Reads the names under assets/stick, sorts them with StickerNameComparator and adds one ImageView
 * per name to the grid, so a grid index matches an index in that sorted order. Tapping sends a
 * package-limited broadcast carrying that index and closes, leaving the receiver to map the index
 * back to a sticker.
 */
package pineapple.christmasphotoframe.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;

import pineapple.christmasphotoframe.R;

import unnamed.StickerNameComparator;

/**
 * Lists the stickers of assets/stick in the order MainActivity sorts them. A tap sends the
 * "sticker" broadcast with "pos", the tapped sticker's index in that order, and closes.
 */
public class StickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        GridLayout grid = (GridLayout) findViewById(R.id.sticker_grid);
        String[] names;
        try {
            names = getAssets().list("stick");
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset listing fails, the grid stays empty and the activity stays open.
            return;
        }
        // The receiver only finds the right sticker if it sorts the same list with the same
        // comparator, since only the index travels.
        Arrays.sort(names, new StickerNameComparator(null));
        for (int i = 0; i < names.length; i++) {
            // A per-iteration final copy is what the click listener captures; the loop variable
            // itself cannot be.
            final int pos = i;
            ImageView image = new ImageView(this);
            image.setImageBitmap(MainActivity.decodeAsset(this, "stick/" + names[i]));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setPackage limits delivery to receivers of this app.
                    sendBroadcast(new Intent("sticker").setPackage(getPackageName()).putExtra("pos", pos));
                    finish();
                }
            });
            grid.addView(image);
        }
    }
}
