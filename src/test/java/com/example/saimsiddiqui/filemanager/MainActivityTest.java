/*
 * Robolectric tests for MainActivity, the start screen. They cover its ten-tile grid of file kinds
 * and its centred white title. They also cover the storage permission request made at launch, and
 * tile taps that open ListActivity only once access is granted. The rest cover the share menu
 * item, leaving on a quick second back press, a restart counter kept in shared preferences, and an
 * interstitial ad shown at start. Permissions are granted through the shadow application before
 * start(), because the activity asks for them during setup.
 */
package com.example.saimsiddiqui.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The three permissions the activity asks for; granting all of them before start() means no
     * request is made.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE};

    private MainActivity start() {
        // setup() runs the lifecycle through resume, so the permission request and the ad are
        // already done when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTenTilesAndTitle() {
        MainActivity activity = start();

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 5 is the PDF tile; the tap test below uses the same position.
        View tile = grid.getAdapter().getView(5, null, grid);
        assertEquals("PDF", ((TextView) tile.findViewById(R.id.heading)).getText().toString());
        assertEquals("Portable Document Format", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText matches any text containing "FILE EX" while ignoring case, so the
        // title view is found without its id.
        activity.getWindow().getDecorView().findViewsWithText(titles, "FILE EX", View.FIND_VIEWS_WITH_TEXT);
        TextView title = (TextView) titles.get(0);
        assertEquals(View.TEXT_ALIGNMENT_CENTER, title.getTextAlignment());
        Spanned text = (Spanned) title.getText();
        // The white colour comes from a ForegroundColorSpan on the text, not from the view's text
        // colour.
        assertEquals(Color.WHITE, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void permissionAnswersReachTheCallback() {
        MainActivity refused = start();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        // None are granted yet, so all three are asked for in one request.
        assertEquals(3, request.requestedPermissions.length);
        // The answer goes to the activity itself with one denial, and it must reach the wrapper's
        // callback, which shows exactly one "Permission denied" toast.
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        ShadowToast.reset();
        Application application = RuntimeEnvironment.getApplication();
        // Granting before start means the request finds nothing missing, so no system request is
        // recorded and no toast is shown.
        shadowOf(application).grantPermissions(PERMISSIONS);
        MainActivity granted = start();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void tileTapOpensListOnlyWithStoragePermission() {
        // Pausing frames ties the dismissal of the progress dialog to the looper clock moved
        // below.
        ShadowChoreographer.setPaused(true);
        MainActivity denied = start();
        // Drops anything started during setup so the next check sees only what the tap starts.
        shadowOf(denied).clearNextStartedActivities();
        GridView grid = denied.findViewById(R.id.gridview);
        // Without permission the tap starts nothing.
        grid.performItemClick(null, 5, 5);
        assertNull(shadowOf(denied).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = start();
        grid = activity.findViewById(R.id.gridview);
        grid.performItemClick(null, 5, 5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PDF", intent.getStringExtra("Format"));
        // The tap also shows a dialog, which must be gone once two seconds have passed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareItemStartsChooserWithRecommendation() {
        ShadowChoreographer.setPaused(true);
        MainActivity activity = start();
        // The share item is handled, and the method reports true.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_share)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }

    @Test
    public void onlyASecondBackWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and only toasts; the third press, made at once, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachRestartCountsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each restart adds one to "count" in "Ads Counter" and the first launch adds nothing, so
        // two restarts give 2.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        assertEquals(2, controller.get().getSharedPreferences("Ads Counter", 0).getInt("count", 0));
    }

    @Test
    public void interstitialIsRequestedAndShown() {
        MainActivity activity = start();
        String adUnitId = activity.getString(R.string.interstitial_full_screen);
        // The first log line under that tag shows that show ran, with the activity's ad unit id.
        assertEquals("shown " + adUnitId, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
