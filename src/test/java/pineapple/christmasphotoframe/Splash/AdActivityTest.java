package pineapple.christmasphotoframe.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import host.AppsServer;
import host.Host;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pineapple.christmasphotoframe.Activity.My_Creation;
import pineapple.christmasphotoframe.R;

import unnamed.SplashAppAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    @Before
    public void setUp() {
        Host.install();
        // The counter is static and outlives each test, so it is reset here;
        // keptListIsShownWithoutTheServerForSixHours relies on it reading 1 and then 2.
        AppsServer.searchCount = 0;
    }

    /**
     * Lets the grid's picture threads post their pictures now (a layout they cause may start more),
     * so that none lands in the next test, whose application is not up yet.
     */
    @After
    public void letPicturesLand() throws InterruptedException {
        // There are at most 10 rounds of up to 2 s each (200 × 10 ms). Idling after each wait can
        // trigger a layout that starts new picture threads, so the check runs again.
        for (int round = 0; round < 10 && picturesLoading(); round++) {
            for (int i = 0; i < 200 && picturesLoading(); i++) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean picturesLoading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // startsWith also catches nested and anonymous classes such as SplashAppAdapter$1,
                // whose frames show the thread is still loading.
                if (frame.getClassName().startsWith(SplashAppAdapter.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the home screen and idles until its apps grid has an adapter (or time runs out). */
    private static AdActivity open() throws InterruptedException {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        waitFor(activity, 1);
        return activity;
    }

    private static void waitFor(AdActivity activity, int searches) throws InterruptedException {
        // The loop stops once the adapter is set and the server has answered at least searches
        // times. It gives up silently after 200 × 25 ms = 5 s, leaving the failure to the asserts
        // that follow.
        for (int i = 0; i < 200 && (activity.splashGrid.getAdapter() == null || AppsServer.searchCount < searches); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String name(GridView grid, int position) {
        // A null convertView makes the adapter inflate a fresh item, so the name can be read even
        // if the grid has not laid out that position.
        View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.splash_app_name)).getText().toString();
    }

    @Test
    public void opensWithButtonsPermissionRequestAndNoAdBox() throws Exception {
        AdActivity activity = open();
        assertTrue(activity.findViewById(R.id.start_btn).isShown());
        assertTrue(activity.findViewById(R.id.myalbum_btn).isShown());
        assertTrue(activity.findViewById(R.id.homeCameraButton).isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 10 is what the activity uses for its startup request, and CAMERA must be
        // among the permissions asked.
        assertEquals(10, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The ads stand-in reports no fill: the box hides.
        assertEquals(View.GONE, activity.nativeAdContainer.getVisibility());
    }

    @Test
    public void appsGridShowsServerAppsAndOpensTheirUrl() throws Exception {
        AdActivity activity = open();
        GridView grid = activity.splashGrid;
        // Both names come from the server's answer in order, so position 1 is the second app.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Snow Globe Maker", name(grid, 0));
        assertEquals("Winter Card Studio", name(grid, 1));
        // Position 1 with id 1 stands for a tap on the second app, which should open its market
        // link with ACTION_VIEW.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.wintercard", view.getDataString());
        // Only open() fetched; the click itself sends no new search.
        assertEquals(1, AppsServer.searchCount);
    }

    @Test
    public void keptListIsShownWithoutTheServerForSixHours() throws Exception {
        open();
        AdActivity again = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The adapter is checked without waitFor and searchCount stays 1, which shows this second
        // screen built its grid from the kept list, not the server.
        assertNotNull(again.splashGrid.getAdapter());
        assertEquals("Winter Card Studio", name(again.splashGrid, 1));
        assertEquals(1, AppsServer.searchCount);
        // Seven hours later the list is fetched again.
        String old = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 7 * 3600000L));
        // commit() writes synchronously, so the next activity reads the back-dated time. With the
        // time set 7 hours back, it is past the 6-hour window.
        again.getSharedPreferences("Christmas Photo Frame", 0).edit().putString("time_of_get_app_splash", old).commit();
        AdActivity later = Robolectric.buildActivity(AdActivity.class).setup().get();
        // waitFor needs the second search here; otherwise it could return on the kept list's
        // adapter alone.
        waitFor(later, 2);
        assertEquals(2, AppsServer.searchCount);
        assertEquals(2, later.splashGrid.getAdapter().getCount());
    }

    @Test
    public void backRatingTwoStarsShowRateNowWhichOpensComments() throws Exception {
        AdActivity activity = open();
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        View rateNow = rating.findViewById(R.id.ratenow);
        // The rating dialog hides the rate-now button until a star is chosen.
        assertEquals(View.GONE, rateNow.getVisibility());
        rating.findViewById(R.id.star2).performClick();
        // Two stars reveal rate-now. Its click replaces the rating dialog with the comment dialog,
        // which has btn_yes and no banner container.
        assertEquals(View.VISIBLE, rateNow.getVisibility());
        rateNow.performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment.isShowing());
        assertNotNull(comment.findViewById(R.id.btn_yes));
        assertNull(comment.findViewById(R.id.banner_container));
        assertFalse(rating.isShowing());
    }

    @Test
    public void backRatingMaybeLeadsToExitDialog() throws Exception {
        AdActivity activity = open();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog's banner container holds exactly one view. Pressing no only dismisses
        // the dialog and leaves the activity running.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.banner_container)).getChildCount());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenStoreAndLaterBackGoesStraightToExit() throws Exception {
        AdActivity activity = open();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.star5).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link is for the app's own package.
        assertEquals("market://details?id=pineapple.christmasphotoframe", store.getDataString());
        activity.onBackPressed();
        // After rating, a second back press goes straight to the exit dialog, recognised by its
        // banner container, instead of the rating dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.banner_container));
    }

    @Test
    public void myAlbumOpensMyCreationAfterTheInterstitial() throws Exception {
        AdActivity activity = open();
        activity.findViewById(R.id.myalbum_btn).performClick();
        // The interstitial's load ends in no fill, yet the click still starts My_Creation.
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(My_Creation.class.getName(), album.getComponent().getClassName());
        // progressDialog must not be left showing once My_Creation has been started.
        assertFalse(activity.progressDialog.isShowing());
    }
}
