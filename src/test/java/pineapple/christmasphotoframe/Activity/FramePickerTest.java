/*
 * Robolectric tests of FramePicker and of the two ways the home AdActivity reaches it. tapFrame
 * launches the picker with a picture and a mode, taps a frame and checks the shared
 * Utils.selectedFramePosition; mode 0 must then start MainActivity and mode 2 must return the
 * frame to its caller. The other two tests go through the home screen, a gallery pick and a camera
 * capture, and use framePickerOpenedBy to deliver the result and check that the picker opens in
 * mode 0 with the right picture.
 */
package pineapple.christmasphotoframe.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.Splash.AdActivity;

import unnamed.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {
    @Before
    public void setUp() {
        host.Host.install();
    }

    /**
     * Starts FramePicker with a fixed picture path and the given mode, taps the frame at position,
     * and checks that the tap was stored in Utils.selectedFramePosition before returning the
     * picker for further checks.
     */
    private FramePicker tapFrame(int mode, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FramePicker.class)
                .putExtra("picture", "/photo.jpg").putExtra("mode", mode);
        FramePicker picker = Robolectric.buildActivity(FramePicker.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.frame_grid)).performItemClick(position);
        assertEquals(position, Utils.selectedFramePosition);
        return picker;
    }

    /**
     * Delivers an activity result to the home screen and returns the next activity it started,
     * asserting it is FramePicker in mode 0; the default of -1 makes a missing mode extra fail.
     */
    private Intent framePickerOpenedBy(AdActivity home, Intent request, int resultCode, Intent data) {
        shadowOf(home).receiveResult(request, resultCode, data);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FramePicker.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("mode", -1));
        return opened;
    }

    @Test
    public void modeZeroOpensTheEditorWithThePhotoAndTheFrame() {
        Intent editor = shadowOf(tapFrame(0, 2)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/photo.jpg", editor.getStringExtra("path"));
        // Position 2 arrives as "3", the third key in Utils.frameList, while the picture path
        // passes through unchanged as "path".
        assertEquals("3", editor.getStringExtra("pathposition"));
    }

    @Test
    public void modeTwoReturnsTheFrame() {
        FramePicker picker = tapFrame(2, 1);
        assertTrue(picker.isFinishing());
        // In mode 2 the chosen frame comes back as a result: position 1 returns "2" under
        // pathposition with RESULT_OK, and the picker finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("pathposition"));
    }

    @Test
    public void pickedPhotoOpensTheFramePicker() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        AdActivity home = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The picked Uri is built from the _id in the first row of the external images store,
        // which the later assertion expects to be this file.
        Cursor cursor = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null);
        cursor.moveToFirst();
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
        cursor.close();
        // The start button launches an ACTION_PICK request for a result; its intent is reused
        // below to deliver both simulated results.
        home.findViewById(R.id.start_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent opened = framePickerOpenedBy(home, pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(photo.getPath(), opened.getStringExtra("picture"));
        // A picked image the store has no row for opens nothing.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999")));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoOpensTheFramePicker() throws Exception {
        ComponentName camera = new ComponentName("camera.example", "camera.example.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        AdActivity home = Robolectric.buildActivity(AdActivity.class).setup().get();
        home.findViewById(R.id.homeCameraButton).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content Uri under the app's own provider authority as the place to
        // write the photo.
        assertEquals("pineapple.christmasphotoframe.frame.nature.provider", output.getAuthority());
        // The result data is null because the camera writes to EXTRA_OUTPUT; the picker must
        // receive the path the home screen kept in currentPhotoPath.
        Intent opened = framePickerOpenedBy(home, capture, Activity.RESULT_OK, null);
        assertEquals(home.currentPhotoPath, opened.getStringExtra("picture"));
        // The file must exist even though no camera wrote to it, so the home screen creates it
        // before starting the capture.
        assertTrue(new File(home.currentPhotoPath).exists());
    }
}
