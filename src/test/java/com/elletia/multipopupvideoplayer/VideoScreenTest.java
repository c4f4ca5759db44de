/*
 * Drives the player screen with shadow video views and media players. Each test fills the static
 * picks with four paths, sets VIDEO_COUNT and builds the screen through open. prepare plays the
 * part of decoding: it sets a duration and calls the prepared listener, which is when controls get
 * their lengths and a seek loop starts. The controller is kept so pause and resume can be driven.
 * The main looper is advanced by hand for delayed work and for the replace picker's background
 * query.
 */
package com.elletia.multipopupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The player screen's players, controls, replace, swipes, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

    /**
     * Four paths, one per slot; a count of N plays the first N.
     */
    static final String[] PATHS = {"/videos/one.mp4", "/videos/two.mp4", "/videos/three.mp4", "/videos/four.mp4"};

    ActivityController<COM_ELLETIA_VideoScreenActivity> controller;
    COM_ELLETIA_VideoScreenActivity screen;

    @Before
    public void pick() {
        // The picks are static and other tests change them, so each test starts from these four.
        COM_ELLETIA_MyConstant.allselectedImage.clear();
        COM_ELLETIA_MyConstant.allselectedImage.addAll(Arrays.asList(PATHS));
    }

    void open(int videoCount) {
        COM_ELLETIA_MyUtils.VIDEO_COUNT = videoCount;
        // setup runs create, start and resume, so the videos are already started when open
        // returns.
        controller = Robolectric.buildActivity(COM_ELLETIA_VideoScreenActivity.class).setup();
        screen = controller.get();
    }

    <T extends View> T view(int id) {
        return screen.findViewById(id);
    }

    /** Decoding stands in: the video gets its duration and its prepared listener a player. */
    MediaPlayer prepare(int videoId, int durationMs) {
        VideoView video = view(videoId);
        // Set before the listener runs, so the listener can read it for the seek bar and the end
        // time.
        shadowOf(video).setDuration(durationMs);
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return player;
    }

    int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static void wait(int ms) {
        // Advances the main looper's clock by ms and runs each task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsOnePlayerForEachPickedVideo() {
        int[] videos = {R.id.video1, R.id.video2, R.id.video3, R.id.video4};
        for (int videoCount : new int[]{1, 2, 4}) {
            open(videoCount);
            // f2 is hidden only for one video, and fm2 is shown only for four.
            assertEquals(videoCount == 1 ? View.GONE : View.VISIBLE, view(R.id.f2).getVisibility());
            assertEquals(videoCount == 4 ? View.VISIBLE : View.GONE, view(R.id.fm2).getVisibility());
            for (int slot = 0; slot < videoCount; slot++) {
                VideoView video = view(videos[slot]);
                assertEquals(PATHS[slot], shadowOf(video).getVideoURIString());
                assertTrue(video.isPlaying());
            }
        }
    }

    @Test
    public void eachPlayerHasItsOwnControls() {
        open(4);
        MediaPlayer first = prepare(R.id.video1, 125_500);
        MediaPlayer second = prepare(R.id.video2, 60_000);
        SeekBar bar = view(R.id.seekBar1);
        VideoView video = view(R.id.video1);
        // 125_500 ms gives a seek bar max of 125 whole seconds and an end time of 02:05; 60_000 ms
        // gives 01:00.
        assertEquals(125, bar.getMax());
        assertEquals("02:05", text(R.id.ends));
        assertEquals("01:00", text(R.id.ends2));

        view(R.id.iv_play).performClick();
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.play, icon(R.id.iv_play));
        view(R.id.iv_play).performClick();
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.pause, icon(R.id.iv_play));

        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // Starting a drag pauses the video. Letting go seeks to the bar's 42 seconds, or 42_000
        // ms, and plays again.
        seek.onStartTrackingTouch(bar);
        assertFalse(video.isPlaying());
        bar.setProgress(42);
        seek.onStopTrackingTouch(bar);
        assertTrue(video.isPlaying());
        assertEquals(42_000, video.getCurrentPosition());

        // The second player is set to full volume so the test shows that mute changes only the
        // first.
        second.setVolume(1, 1);
        view(R.id.iv_mute).performClick();
        assertEquals(R.drawable.mute, icon(R.id.iv_mute));
        assertEquals(0f, shadowOf(first).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(second).getLeftVolume(), 0f);
        view(R.id.iv_mute).performClick();
        assertEquals(R.drawable.unmute, icon(R.id.iv_mute));
        assertEquals(1f, shadowOf(first).getLeftVolume(), 0f);

        // Completion turns the button back to play and rewinds to 0.
        shadowOf(video).getOnCompletionListener().onCompletion(first);
        assertEquals(R.drawable.play, icon(R.id.iv_play));
        assertEquals(0, video.getCurrentPosition());
    }

    ShadowActivity.IntentForResult replace(int buttonId) {
        view(buttonId).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** The picker answers with a media store item, whose rows the test gives. */
    void answer(ShadowActivity.IntentForResult picker, String[]... rows) {
        GalleryTest.MediaStoreProvider.rows.clear();
        GalleryTest.MediaStoreProvider.rows.addAll(Arrays.asList(rows));
        Robolectric.setupContentProvider(GalleryTest.MediaStoreProvider.class, "picker");
        // Runs AsyncTask work on the calling thread; wait(0) then runs whatever it posted back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picker/video/7")));
        wait(0);
    }

    @Test
    public void replaceLoadsThePickedVideoInItsSlot() {
        open(2);
        ShadowActivity.IntentForResult picker = replace(R.id.replace2);
        assertEquals(502, picker.requestCode);
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());

        answer(picker, new String[]{"/videos/new.mp4", "Camera"});

        // The new path takes index 1 of the picks and slot 2's video; slot 1 keeps its own.
        assertEquals("/videos/new.mp4", COM_ELLETIA_MyConstant.allselectedImage.get(1));
        assertEquals("/videos/new.mp4", shadowOf((VideoView) view(R.id.video2)).getVideoURIString());
        assertTrue(((VideoView) view(R.id.video2)).isPlaying());
        assertEquals(PATHS[0], shadowOf((VideoView) view(R.id.video1)).getVideoURIString());
    }

    @Test
    public void aPickWithNoRowOrNoPathKeepsTheSlotsVideo() {
        open(2);
        // Answers first with no row, then with a row whose path is null; neither changes the pick
        // or the video.
        answer(replace(R.id.replace2));
        answer(replace(R.id.replace2), new String[]{null, "Camera"});
        assertEquals(PATHS[1], COM_ELLETIA_MyConstant.allselectedImage.get(1));
        assertEquals(PATHS[1], shadowOf((VideoView) view(R.id.video2)).getVideoURIString());
    }

    void swipe(float fromX, float fromY, float toX, float toY) {
        View parent = view(R.id.parentLay);
        long start = SystemClock.uptimeMillis();
        // Sends down, a move halfway and up 40 ms later, which the gesture detector reads as a
        // fling; wait(600) then runs delayed work.
        parent.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        wait(600);
    }

    @Test
    public void swipesStepTheVolumeAndTheBrightness() {
        open(1);
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // dx 10 and dy -200 make the vertical distance larger and negative, so this is a top
        // swipe. It raises the music volume one step, from 5 to 6.
        swipe(150, 300, 160, 100);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("6", text(R.id.volevel));
        assertEquals(View.VISIBLE, view(R.id.volevel).getVisibility());
        // The level label, still shown after the swipe's 600 ms wait, is gone 500 ms later.
        wait(500);
        assertEquals(View.GONE, view(R.id.volevel).getVisibility());
        swipe(150, 100, 160, 300);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("5", text(R.id.volevel));

        // dx 200 and dy 10 make a right swipe. It sets the brightness label to 40% and the
        // window's brightness to 0.3.
        swipe(50, 200, 250, 210);
        assertEquals("40%", text(R.id.progtext));
        assertEquals(0.3f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        // Three more right swipes step 40 to 60, 80 and 100, so each swipe is 20 points.
        swipe(50, 200, 250, 210);
        swipe(50, 200, 250, 210);
        swipe(50, 200, 250, 210);
        assertEquals("100%", text(R.id.progtext));
        swipe(250, 200, 50, 210);
        assertEquals("80%", text(R.id.progtext));
        swipe(250, 200, 50, 210);
        swipe(250, 200, 50, 210);
        swipe(250, 200, 50, 210);
        assertEquals("20%", text(R.id.progtext));
        // A left swipe from 20% stays at 20%, so the level goes no lower.
        swipe(250, 200, 50, 210);
        assertEquals("20%", text(R.id.progtext));
    }

    @Test
    public void leavingStopsPlaybackAndComingBackResetsTheIcons() {
        open(1);
        MediaPlayer player = prepare(R.id.video1, 10_000);
        // Marks the player as started, so pausing the screen has playback to stop.
        shadowOf(player).setState(ShadowMediaPlayer.State.STARTED);
        view(R.id.iv_play).performClick();
        view(R.id.iv_mute).performClick();

        controller.pause();
        assertFalse(player.isPlaying());
        // Resume shows pause and unmute again, whatever the buttons showed before leaving, and
        // plays the video.
        controller.resume();
        assertEquals(R.drawable.pause, icon(R.id.iv_play));
        assertEquals(R.drawable.unmute, icon(R.id.iv_mute));
        assertTrue(((VideoView) view(R.id.video1)).isPlaying());
    }

    /** How many times the loop waits in the main looper's queue. */
    int pending(Runnable loop) {
        int count = 0;
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            count += message.getCallback() == loop ? 1 : 0;
        }
        return count;
    }

    @Test
    public void eachSlotKeepsOneSeekLoopAndNoneWhileAway() {
        open(1);
        prepare(R.id.video1, 10_000);
        prepare(R.id.video1, 10_000);
        // A second prepare of the same slot still leaves a single loop pending.
        assertEquals(1, pending(screen.run));
        // Pause removes the loop; after resume it comes back only with a new prepare.
        controller.pause();
        assertEquals(0, pending(screen.run));
        controller.resume();
        prepare(R.id.video1, 10_000);
        assertEquals(1, pending(screen.run));
    }

    @Test
    public void muteWaitsForThePlayerThatIsShown() {
        open(1);
        // Before any prepare there is no player to mute, so the icon stays unmute.
        view(R.id.iv_mute).performClick();
        assertEquals(R.drawable.unmute, icon(R.id.iv_mute));
        prepare(R.id.video1, 10_000);
        controller.pause();
        controller.resume();
        // After pause and resume the earlier player no longer counts, so mute does nothing until
        // the video is prepared anew.
        view(R.id.iv_mute).performClick();
        assertEquals(R.drawable.unmute, icon(R.id.iv_mute));
    }
}
