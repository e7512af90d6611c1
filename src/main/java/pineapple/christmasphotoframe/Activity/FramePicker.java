/*
 * Reads the "picture" and "mode" extras once, then shows Utils.frameList as a grid in which every
 * cell decodes frame_original/<Utils.getFrameName(key)>.png on each getView call, with no cache. A
 * tap first records its position in the shared static Utils.selectedFramePosition, which
 * FrameRecyclerAdapter reads for its highlight. Only mode 2 hands the key back and finishes; any
 * other mode value, including a missing extra, opens the editor.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import pineapple.christmasphotoframe.R;

import unnamed.Utils;

/**
 * The frames of Utils.frameList as thumbnails. Mode 0 opens the editor with "picture" and the
 * tapped frame; mode 2 returns the frame's key as "pathposition" with RESULT_OK.
 */
public class FramePicker extends AppCompatActivity {
    public String picture;
    public int mode;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame_picker);
        picture = getIntent().getStringExtra("picture");
        mode = getIntent().getIntExtra("mode", 0);
        GridView frameGrid = (GridView) findViewById(R.id.frame_grid);
        frameGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.frame_item, Utils.frameList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView is cast back without re-inflating, so the root of
                // R.layout.frame_item has to be an ImageView or this cast fails.
                ImageView thumb = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.frame_item, parent, false));
                thumb.setImageBitmap(MainActivity.decodeAsset(FramePicker.this, "frame_original/" + Utils.getFrameName(getItem(position)) + ".png"));
                return thumb;
            }
        });
        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is set before either branch, so the choice is remembered both when
                // returning a result and when opening the editor.
                Utils.selectedFramePosition = position;
                if (mode == 2) {
                    // The extra carries the key string from Utils.frameList, not the integer
                    // position.
                    setResult(RESULT_OK, new Intent().putExtra("pathposition", Utils.frameList[position]));
                    finish();
                    return;
                }
                // The picker does not finish in this branch, so Back from the editor returns to
                // this grid; "path" is null when the launching intent had no "picture".
                Intent intent = new Intent(FramePicker.this, MainActivity.class);
                intent.putExtra("path", picture);
                intent.putExtra("pathposition", Utils.frameList[position]);
                startActivity(intent);
            }
        });
    }
}
