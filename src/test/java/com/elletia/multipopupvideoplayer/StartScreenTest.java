/*
 * Drives the start screen, its exit dialog, the policy screen and the layout choice screen,
 * checking each click by the intent it starts. The click helpers tap a view and take the next
 * started intent not yet taken, or null. A test that expects none must therefore clear earlier
 * intents first. The layout buttons and the gallery button are checked through the static PAGE and
 * VIDEO_COUNT they leave set.
 */
package com.elletia.multipopupvideoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start screen, its buttons and exit dialog, and the layout choice screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * The store page that the share text ends with and the rate button opens.
     */
    static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.elletia.multipopupvideoplayer";

    /**
     * JUnit makes a new test object per test, so each test gets a freshly created, started and
     * resumed start screen.
     */
    COM_ELLETIA_FirstActivity start = Robolectric.buildActivity(COM_ELLETIA_FirstActivity.class).setup().get();

    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Intents from dialog buttons are read from the owner activity's queue.
     */
    static Intent click(Dialog dialog, Activity owner, int id) {
        dialog.findViewById(id).performClick();
        return shadowOf(owner).getNextStartedActivity();
    }

    /**
     * A share is a chooser wrapping a plain-text ACTION_SEND whose text ends with a blank line and
     * the store link.
     */
    static void assertSharesStoreLink(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + STORE_PAGE));
    }

    static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launchIsFullScreenAndAsksForStorageWithCode100() {
        assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The screen must ask with code 100 for both storage permissions, in this order.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void launchAsksNothingOnceBothPermissionsAreGranted() {
        // With both permissions already granted, a new start screen requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        COM_ELLETIA_FirstActivity again = Robolectric.buildActivity(COM_ELLETIA_FirstActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void shareOffersTheStoreLink() {
        assertSharesStoreLink(click(start, R.id.sapp));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent rate = click(start, R.id.rapp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_PAGE), rate.getData());
    }

    @Test
    public void moreAppsSearchesTheStoreForTheDeveloper() {
        Intent more = click(start, R.id.mapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps searches the store by the developer name string.
        assertEquals(Uri.parse("market://search?q=" + start.getString(R.string.dev_name)), more.getData());
    }

    @Test
    public void policyButtonOpensThePolicyText() {
        Intent policy = click(start, R.id.papp);
        assertEquals(COM_ELLETIA_PolicyAct.class.getName(), opened(policy));
        Activity screen = Robolectric.buildActivity(COM_ELLETIA_PolicyAct.class, policy).setup().get();
        // The policy layout's root is a scrolling group whose first child is the text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Clears intents started at launch, so the null after "no" means the dialog started
        // nothing.
        shadowOf(start).clearNextStartedActivities();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog without leaving or starting anything.
        assertNull(click(dialog, start, R.id.no));
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The dialog's share starts the same chooser and closes the dialog.
        assertSharesStoreLink(click(dialog, start, R.id.share));
        assertFalse(dialog.isShowing());

        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, start, R.id.yes);
        assertTrue(start.isFinishing());
    }

    @Test
    public void startLeadsToTheLayoutChoiceWhichOpensTheGallery() {
        Intent choice = click(start, R.id.start);
        assertEquals(COM_ELLETIA_MainActivity.class.getName(), opened(choice));
        COM_ELLETIA_MainActivity main = Robolectric.buildActivity(COM_ELLETIA_MainActivity.class, choice).setup().get();
        // Pairs each button id with the video count it must set: 1, 2 or 4.
        int[][] buttons = {{R.id.singlesc, 1}, {R.id.doublesc, 2}, {R.id.foursc, 4}};
        for (int[] button : buttons) {
            // Reset each round, so reading 2 afterwards proves this click set it.
            COM_ELLETIA_MyUtils.PAGE = 0;
            assertEquals(COM_ELLETIA_MyGallery.class.getName(), opened(click(main, button[0])));
            assertEquals(2, COM_ELLETIA_MyUtils.PAGE);
            assertEquals(button[1], COM_ELLETIA_MyUtils.VIDEO_COUNT);
        }
        // Back on the choice screen opens the start screen and finishes the choice screen.
        assertEquals(COM_ELLETIA_FirstActivity.class.getName(), opened(click(main, R.id.backy)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void galleryButtonOpensTheGalleryForOneVideo() {
        // Preset to 4 to show that the gallery button overwrites it with 1.
        COM_ELLETIA_MyUtils.VIDEO_COUNT = 4;
        assertEquals(COM_ELLETIA_MyGallery.class.getName(), opened(click(start, R.id.gallery)));
        assertEquals(1, COM_ELLETIA_MyUtils.PAGE);
        assertEquals(1, COM_ELLETIA_MyUtils.VIDEO_COUNT);
    }
}
