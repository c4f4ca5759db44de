/*
 * Plays up to four videos at once in a full-screen activity, each slot with its own play/pause,
 * mute, seek bar, elapsed and total time labels and a replace button. onCreate only looks up views
 * and applies the starting brightness. onResume sets each shown slot's URI and listeners every
 * time it runs, and each prepared listener keeps its MediaPlayer in mP1–mP4 and starts a
 * one-second SeekUpdation loop on that slot's own Handler. A replace button opens a video picker,
 * and onActivityResult passes the returned Uri to AsyncHelper, which resolves a file path off the
 * main thread, writes it into the shared allselectedImage list, stops sound and calls onResume
 * again so the players are rebuilt. Vertical swipes on parentLay step the music stream volume and
 * horizontal swipes step window brightness, each briefly showing a level label.
 */
package com.elletia.multipopupvideoplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/**
 * Shows one, two or four VideoViews depending on COM_ELLETIA_MyUtils.VIDEO_COUNT. Each has its own play,
 * mute, seek and replace controls. Slot 1 reads COM_ELLETIA_MyConstant.allselectedImage index 0,
 * slot 2 index 1, and so on. Players are built in onResume, not onCreate, so they are set up again
 * every time the activity returns to the foreground.
 */
public class COM_ELLETIA_VideoScreenActivity extends Activity {

    /**
     * parentLay receives the swipe gestures; FM2 is the lower row, hidden when one or two videos
     * are shown; seeks1–seeks4 are the control rows that onResume resizes for the chosen layout.
     */
    LinearLayout parentLay, FM2, seeks1, seeks2, seeks3, seeks4;
    COM_ELLETIA_CustomVideoView video1, video2, video3, video4;
    /**
     * Filled in by the prepared listeners and cleared by STOP_SOUNDS, so each is null from onPause
     * until its video is prepared again; the mute buttons check for that null.
     */
    MediaPlayer mP1,mP2,mP3,mP4;
    ImageView ivPlay, ivMute, ivPlay2, ivMute2, ivPlay3, ivMute3, ivPlay4, ivMute4;
    ImageView replace1, replace2, replace3, replace4;
    /**
     * Set to the current position when a slot is paused by its button and reset to 0 on
     * completion, where it is passed to seekTo; the play branch only logs it.
     */
    int stopPosition, stopPosition2, stopPosition3, stopPosition4;

    private SeekBar sb, sb2, sb3, sb4;
    private COM_ELLETIA_FontTextView starts, starts2, starts3, starts4, ends, ends2, ends3, ends4;
    AudioManager audioManager;
    int currentVolume;
    ImageView brights;
    TextView volevel, progtext;
    /**
     * Window attributes reused by the swipe handlers, which fetch them again before each change.
     */
    WindowManager.LayoutParams attributes;
    RelativeLayout F1, F2, F3, F4;
    /**
     * Stored brightness level as a 0–1 fraction. The swipe handlers keep it between 0.20000002f
     * and about 1, and the label maps a few exact float values of it to percentages.
     */
    float mBrightness_ = 0.20000002f;
    /**
     * m1–m4 are true while a slot is unmuted; han–han4 each drive one slot's seek-bar loop so the
     * loops can be stopped separately.
     */
    boolean m1 = true;
    Handler han = new Handler();
    boolean m2 = true;
    Handler han2 = new Handler();
    boolean m3 = true;
    Handler han3 = new Handler();
    boolean m4 = true;
    Handler han4 = new Handler();
    /**
     * Set to 1 by onPause and read once by onResume to reset the icons and mute flags, then
     * cleared.
     */
    int paused = 0;

    /**
     * run–run4 each call their slot's SeekUpdation, which posts the same runnable again, so
     * together they form a once-per-second refresh loop that lasts until onPause removes it.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            SeekUpdation();
        }
    };
    Runnable run2 = new Runnable() {
        @Override
        public void run() {
            SeekUpdation2();
        }
    };
    Runnable run3 = new Runnable() {
        @Override
        public void run() {
            SeekUpdation3();
        }
    };
    Runnable run4 = new Runnable() {
        @Override
        public void run() {
            SeekUpdation4();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only views and window settings are set up here; playback setup lives in onResume, which
        // needs these references to be assigned first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_elletia_activity_video_screen);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        F1 = findViewById(R.id.f1);
        F2 = findViewById(R.id.f2);
        F3 = findViewById(R.id.f3);
        F4 = findViewById(R.id.f4);
        FM2 = findViewById(R.id.fm2);

        parentLay = findViewById(R.id.parentLay);

        video1 = findViewById(R.id.video1);
        video2 = findViewById(R.id.video2);
        video3 = findViewById(R.id.video3);
        video4 = findViewById(R.id.video4);

        replace1 = findViewById(R.id.replace1);
        replace2 = findViewById(R.id.replace2);
        replace3 = findViewById(R.id.replace3);
        replace4 = findViewById(R.id.replace4);

        volevel = findViewById(R.id.volevel);
        progtext = findViewById(R.id.progtext);

        seeks1 = findViewById(R.id.seeks);
        seeks2 = findViewById(R.id.seeks2);
        seeks3 = findViewById(R.id.seeks3);
        seeks4 = findViewById(R.id.seeks4);


        // screenBrightness is a 0–1 fraction that overrides the system brightness for this window
        // only, so the activity opens at the stored starting level.
        attributes = getWindow().getAttributes();
        attributes.screenBrightness = mBrightness_;
        getWindow().setAttributes(attributes);


        sb = findViewById(R.id.seekBar1);
        ivPlay = findViewById(R.id.iv_play);
        starts = findViewById(R.id.starts);
        ends = findViewById(R.id.ends);
        ivMute = findViewById(R.id.iv_mute);

        sb2 = findViewById(R.id.seekBar2);
        ivPlay2 = findViewById(R.id.iv_play2);
        starts2 = findViewById(R.id.starts2);
        ends2 = findViewById(R.id.ends2);
        ivMute2 = findViewById(R.id.iv_mute2);

        sb3 = findViewById(R.id.seekBar3);
        ivPlay3 = findViewById(R.id.iv_play3);
        starts3 = findViewById(R.id.starts3);
        ends3 = findViewById(R.id.ends3);
        ivMute3 = findViewById(R.id.iv_mute3);

        sb4 = findViewById(R.id.seekBar4);
        ivPlay4 = findViewById(R.id.iv_play4);
        starts4 = findViewById(R.id.starts4);
        ends4 = findViewById(R.id.ends4);
        ivMute4 = findViewById(R.id.iv_mute4);

        // Both level labels stay hidden until a swipe shows them for about half a second.
        volevel.setVisibility(View.GONE);
        progtext.setVisibility(View.GONE);

    }

    /**
     * Refreshes slot 1's seek bar and elapsed label from the player position, then schedules
     * itself again after one second.
     */
    public void SeekUpdation() {
        if (video1 != null) {
            // The seek bar's max is the duration in seconds (see the prepared listeners), so
            // progress is also in whole seconds; 75 500 ms gives 75.
            int mCurrentPosition = video1.getCurrentPosition() / 1000;
            sb.setProgress(mCurrentPosition);
            // Minutes, then seconds left over within the minute: 75 500 ms gives 1 minute and 75 −
            // 60 = 15 seconds, shown as "01:15". From 100 minutes on, the minute field grows past
            // two digits.
            String elapsedText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(video1.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(video1.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video1.getCurrentPosition())));
            starts.setText(elapsedText);
            // A loop already waiting is dropped, so a player prepared again keeps one loop.
            han.removeCallbacks(run);
            han.postDelayed(run, 1000);
        }
    }

    /**
     * Same loop as SeekUpdation, for slot 2 with sb2, starts2 and han2.
     */
    public void SeekUpdation2() {
        if (video2 != null) {
            int mCurrentPosition = video2.getCurrentPosition() / 1000;
            sb2.setProgress(mCurrentPosition);
            String elapsedText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(video2.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(video2.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video2.getCurrentPosition())));
            starts2.setText(elapsedText);
            han2.removeCallbacks(run2);
            han2.postDelayed(run2, 1000);
        }
    }

    /**
     * Same loop for slot 3 with sb3, starts3 and han3.
     */
    public void SeekUpdation3() {
        if (video3 != null) {
            int mCurrentPosition = video3.getCurrentPosition() / 1000;
            sb3.setProgress(mCurrentPosition);
            String elapsedText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(video3.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(video3.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video3.getCurrentPosition())));
            starts3.setText(elapsedText);
            han3.removeCallbacks(run3);
            han3.postDelayed(run3, 1000);
        }
    }

    /**
     * Same loop for slot 4 with sb4, starts4 and han4.
     */
    public void SeekUpdation4() {
        if (video4 != null) {
            int mCurrentPosition = video4.getCurrentPosition() / 1000;
            sb4.setProgress(mCurrentPosition);
            String elapsedText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(video4.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(video4.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video4.getCurrentPosition())));
            starts4.setText(elapsedText);
            han4.removeCallbacks(run4);
            han4.postDelayed(run4, 1000);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens a picker for any video type; code is the request code that onActivityResult uses to
     * tell which slot the result is for.
     */
    private void getVideoFromAlbum(int code) {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_PICK);
            // The chooser lets the user pick among apps that handle the pick. Any exception thrown
            // while starting it, such as no matching app, is only logged, and the slot keeps its
            // video.
            startActivityForResult(Intent.createChooser(intent, "Select Video"), code);
        } catch (Exception e) {
            Log.i("Error", e.toString());
        }
    }


    /**
     * Turns a content Uri into a file path by reading the media DATA column of the first matching
     * row. Called from AsyncHelper's background thread.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Audio.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        // If the resolver returns no cursor or no row, the path is null.
        if (cursor != null) {
            // This throws if the provider's result has no such column; the exception is not caught
            // here.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        } else
            return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 501–504 come from the four replace buttons and map to list indexes 0–3. A
        // cancelled pick or a result with no data falls through every branch and changes nothing.
        if (requestCode == 501 && resultCode == RESULT_OK && null != data) {
            selectedVideo1 = data.getData();
            new AsyncHelper(selectedVideo1, 0).execute();

        } else if (requestCode == 502 && resultCode == RESULT_OK && null != data) {
            selectedVideo2 = data.getData();
            new AsyncHelper(selectedVideo2, 1).execute();
        } else if (requestCode == 503 && resultCode == RESULT_OK && null != data) {
            selectedVideo3 = data.getData();
            new AsyncHelper(selectedVideo3, 2).execute();
        } else if (requestCode == 504 && resultCode == RESULT_OK && null != data) {
            selectedVideo4 = data.getData();
            new AsyncHelper(selectedVideo4, 3).execute();
        }
    }

    /**
     * The last Uri picked for each slot; it is only handed to AsyncHelper along with its list
     * index.
     */
    private Uri selectedVideo1, selectedVideo2, selectedVideo3, selectedVideo4;


    @Override
    protected void onPause() {
        // Set first so the next onResume knows to reset the controls.
        paused = 1;
        STOP_SOUNDS();
        // The seek loops stop here; onResume prepares the players again, which starts them anew.
        han.removeCallbacks(run);
        han2.removeCallbacks(run2);
        han3.removeCallbacks(run3);
        han4.removeCallbacks(run4);
        super.onPause();
    }

    /**
     * Stops each player that is playing and sets its icons to the look onResume gives a restarted
     * slot. Players that are paused are not stopped here but are still dropped by the clearing
     * below.
     */
    public void STOP_SOUNDS() {
        try {
            // If one check or stop throws, the later slots are skipped, but the catch still falls
            // through to clearing all four references.
            if (mP1 != null && mP1 .isPlaying()) {
                ivPlay.setImageResource(R.drawable.pause);
                mP1 .stop();
                ivMute.setImageResource(R.drawable.unmute);
            }
            if (mP2 != null && mP2.isPlaying()) {
                ivPlay2.setImageResource(R.drawable.pause);
                mP2.stop();
                ivMute2.setImageResource(R.drawable.unmute);
            }
            if (mP3 != null && mP3.isPlaying()) {
                ivPlay3.setImageResource(R.drawable.pause);
                mP3.stop();
                ivMute3.setImageResource(R.drawable.unmute);
            }
            if (mP4 != null && mP4.isPlaying()) {
                ivPlay4.setImageResource(R.drawable.pause);
                mP4.stop();
                ivMute4.setImageResource(R.drawable.unmute);
            }
        } catch (Exception e) {

        }
        // VideoView releases these players once onResume sets the videos again; the prepared
        // listeners hand on the new ones.
        mP1 = mP2 = mP3 = mP4 = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback restarts below, so every icon and mute flag goes back to playing, unmuted.
        if (paused == 1) {
            m1 = m2 = m3 = m4 = true;
            ivPlay.setImageResource(R.drawable.pause);
            ivPlay2.setImageResource(R.drawable.pause);
            ivPlay3.setImageResource(R.drawable.pause);
            ivPlay4.setImageResource(R.drawable.pause);
            ivMute.setImageResource(R.drawable.unmute);
            ivMute2.setImageResource(R.drawable.unmute);
            ivMute3.setImageResource(R.drawable.unmute);
            ivMute4.setImageResource(R.drawable.unmute);
            paused = 0;
        }


        // Installed on every run, so the newest listener replaces the old one.
        parentLay.setOnTouchListener(new COM_ELLETIA_OnSwipeTouchListener(COM_ELLETIA_VideoScreenActivity.this) {
            public void onSwipeTop() {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Flags 0 shows no system volume UI, so the change is shown only through volevel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, 0);
                // The label appears after 500 ms and the next runnable hides it at 1000 ms, so it
                // shows for about half a second. Rapid swipes queue more pairs, and an earlier
                // hide can cut a later label short.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The level is read when the runnable fires, as the stream clamped it.
                        volevel.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "");
                        volevel.setVisibility(View.VISIBLE);
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        volevel.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            public void onSwipeRight() {
                // Only applies when the stored level is between 0.20000002f and 1; at or above 1,
                // the swipe only shows the label.
                if ( mBrightness_ >= 0.20000002f && mBrightness_ < 1) {
                    attributes = getWindow().getAttributes();
                    // The window gets the stored level plus one 0.1 step, and the stored level
                    // then moves a further 0.1 past that. So from about 0.2 the window goes to
                    // about 0.3 and the stored level to about 0.4, one step ahead of the window.
                    attributes.screenBrightness = mBrightness_ + 0.1f;
                    getWindow().setAttributes(attributes);
                    mBrightness_ = attributes.screenBrightness + 0.1f;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Float equality against fixed constants: only those exact values get 20%,
                        // 40%, 60% or 80%, and any other value, including ones that differ by
                        // rounding, shows "100%".
                        if ( mBrightness_ == 0.20000002f) {
                            progtext.setText("20%");
                        } else if ( mBrightness_ == 0.4f) {
                            progtext.setText("40%");
                        } else if ( mBrightness_ == 0.6f) {
                            progtext.setText("60%");
                        } else if ( mBrightness_ == 0.8000001f) {
                            progtext.setText("80%");
                        } else {
                            progtext.setText("100%");
                        }
                        Log.d("BRIGHT", "run: " +  mBrightness_);
                        progtext.setVisibility(View.VISIBLE);
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progtext.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            public void onSwipeLeft() {
                // Only applies when the stored level is above 0.20000002f and no more than
                // 1.0000001f, so it can't go below the lowest step.
                if ( mBrightness_ <= 1.0000001f &&  mBrightness_ > 0.20000002f) {
                    attributes = getWindow().getAttributes();
                    attributes.screenBrightness = mBrightness_ - 0.1f;
                    getWindow().setAttributes(attributes);
                    // Mirrors the right swipe: from about 0.6 the window goes to about 0.5 and the
                    // stored level to about 0.4.
                    mBrightness_ = attributes.screenBrightness - 0.1f;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ( mBrightness_ == 0.20000002f) {
                            progtext.setText("20%");
                        } else if ( mBrightness_ == 0.4f) {
                            progtext.setText("40%");
                        } else if ( mBrightness_ == 0.6f) {
                            progtext.setText("60%");
                        } else if ( mBrightness_ == 0.8000001f) {
                            progtext.setText("80%");
                        } else {
                            progtext.setText("100%");
                        }
                        Log.d("BRIGHT", "run: " +  mBrightness_);
                        progtext.setVisibility(View.VISIBLE);
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progtext.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            public void onSwipeBottom() {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Lowers the music stream one step; the stream's own limit keeps it from going
                // below its minimum.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        volevel.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "");
                        volevel.setVisibility(View.VISIBLE);
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        volevel.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });



        // VIDEO_COUNT chooses the layout. 1 shows only slot 1, 2 hides the lower row (FM2), and any other
        // value shows all four. allselectedImage must hold at least as many entries as slots
        // shown, since each slot calls get on its index.
        if (COM_ELLETIA_MyUtils.VIDEO_COUNT == 1) {

            F2.setVisibility(View.GONE);
            FM2.setVisibility(View.GONE);
            // Sizes are scaled from a 1920×1080 reference, multiplying before the integer
            // division: on a 1280×720 screen, 1280 × 90 / 1920 = 60 px and 720 × 90 / 1080 = 60
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 90 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 90 / 1080);
            // The same params object is shared by the play and mute icons, so both get the same
            // size and centring.
            params.gravity = Gravity.CENTER;
            ivPlay.setLayoutParams(params);
            ivMute.setLayoutParams(params);

            // The single slot's control row spans the full width and is 125/1080 of the screen
            // height, with side margins of 70/1920 of the width.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels ,
                    getResources().getDisplayMetrics().heightPixels * 125 / 1080);
            params3.setMargins(getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    0,
                    getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    0);
            seeks1.setLayoutParams(params3);

            // The replace button uses the same 90/1920 by 90/1080 scaling as the play and mute
            // icons.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 90 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 90 / 1080);
            replace1.setLayoutParams(params2);

            // Each entry of allselectedImage is parsed as a URI string, either a content Uri or
            // the file path stored by AsyncHelper.
            video1.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(0)));
            // Runs once the player for this URI is ready, and again each time onResume sets a URI.
            // It stores the new MediaPlayer for mute and STOP_SOUNDS, sets looping, sets the seek
            // bar max to whole seconds and writes the total time label.
            video1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mP1  = mediaPlayer;
                        mediaPlayer.setLooping(true);
                        // For a 125 000 ms video, max is 125 and the label reads "02:05", matching
                        // the seconds used by SeekUpdation.
                        sb.setMax(video1.getDuration() / 1000);
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video1.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video1.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video1.getDuration())));
                        ends.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    // Outside the try, so the refresh loop starts even if the duration setup
                    // threw.
                    SeekUpdation();
                }
            });
            // At the end of playback, shows the play icon and seeks back to the start without
            // restarting.
            video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setImageResource(R.drawable.play);
                    stopPosition = 0;
                    video1.seekTo(stopPosition);
                }
            });

            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and the slot just stays still.
            video1.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });

            // Called before preparation finishes; VideoView records the request and starts
            // playback once the player is prepared.
            video1.start();

        } else if(COM_ELLETIA_MyUtils.VIDEO_COUNT == 2) {

            // Two videos: slot 1 and slot 2 stay visible side by side, and only the lower row is
            // hidden. The icons use the smaller 70/1920 by 70/1080 scaling, and the control rows
            // are 106/1080 of the height with no side margins.
            FM2.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 70 / 1080);
            params.gravity = Gravity.CENTER;
            ivPlay.setLayoutParams(params);
            ivPlay2.setLayoutParams(params);
            ivMute.setLayoutParams(params);
            ivMute2.setLayoutParams(params);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels * 106 / 1080);
            seeks1.setLayoutParams(params3);
            seeks2.setLayoutParams(params3);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 70 / 1080);
            replace1.setLayoutParams(params2);
            replace2.setLayoutParams(params2);

            // Slot 1 reads index 0 and slot 2 below reads index 1, so the list needs at least two
            // entries in this layout.
            video1.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(0)));
            video1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP1  = mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video1.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video1.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video1.getDuration())));
                        sb.setMax(video1.getDuration() / 1000);
                        ends.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation();
                }
            });
            video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setImageResource(R.drawable.play);
                    stopPosition = 0;
                    video1.seekTo(stopPosition);
                }
            });

            video1.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });

            video1.start();


            // Same setup as slot 1, with slot 2's player field, seek bar, labels and refresh loop.
            video2.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(1)));
            video2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP2= mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video2.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video2.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video2.getDuration())));
                        sb2.setMax(video2.getDuration() / 1000);
                        ends2.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation2();
                }
            });
            video2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay2.setImageResource(R.drawable.play);
                    stopPosition2 = 0;
                    video2.seekTo(stopPosition2);
                }
            });

            video2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });

            video2.start();

        } else {

            // Any VIDEO_COUNT other than 1 or 2, including 0 or more than 4, shows all four slots
            // with the 70-based icon sizes and reads list indexes 0 to 3.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 70 / 1080);
            params.gravity = Gravity.CENTER;
            ivPlay.setLayoutParams(params);
            ivPlay2.setLayoutParams(params);
            ivMute.setLayoutParams(params);
            ivMute2.setLayoutParams(params);
            ivPlay3.setLayoutParams(params);
            ivPlay4.setLayoutParams(params);
            ivMute3.setLayoutParams(params);
            ivMute4.setLayoutParams(params);
            // One params object is shared by all four control rows, so they all share one size.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels * 106 / 1080);
            seeks1.setLayoutParams(params3);
            seeks2.setLayoutParams(params3);
            seeks3.setLayoutParams(params3);
            seeks4.setLayoutParams(params3);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels * 70 / 1920,
                    getResources().getDisplayMetrics().heightPixels * 70 / 1080);
            replace1.setLayoutParams(params2);
            replace2.setLayoutParams(params2);
            replace3.setLayoutParams(params2);
            replace4.setLayoutParams(params2);
            // Slots 1–4 are set up in order with identical listeners, each tied to its own player
            // field, seek bar, labels and loop.
            video1.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(0)));
            video1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP1 = mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video1.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video1.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video1.getDuration())));
                        sb.setMax(video1.getDuration() / 1000);
                        ends.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation();
                }
            });
            video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setImageResource(R.drawable.play);
                    stopPosition = 0;
                    video1.seekTo(stopPosition);
                }
            });

            video1.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
            video1.start();


            // Slot 2 reads index 1.
            video2.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(1)));
            video2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP2 = mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video2.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video2.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video2.getDuration())));
                        sb2.setMax(video2.getDuration() / 1000);
                        ends2.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation2();
                }
            });
            video2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay2.setImageResource(R.drawable.play);
                    stopPosition2 = 0;
                    video2.seekTo(stopPosition2);
                }
            });

            video2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });


            video2.start();

            // Slot 3 reads index 2 and feeds mP3, sb3, ends3 and SeekUpdation3.
            video3.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(2)));
            video3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP3 = mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video3.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video3.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video3.getDuration())));
                        sb3.setMax(video3.getDuration() / 1000);
                        ends3.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation3();
                }
            });
            video3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay3.setImageResource(R.drawable.play);
                    stopPosition3 = 0;
                    video3.seekTo(stopPosition3);
                }
            });

            video3.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });


            video3.start();

            // Slot 4 reads index 3 and feeds mP4, sb4, ends4 and SeekUpdation4.
            video4.setVideoURI(Uri.parse(COM_ELLETIA_MyConstant.allselectedImage.get(3)));
            video4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mP4 = mediaPlayer;
                        String durationText = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(video4.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds(video4.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video4.getDuration())));

                        sb4.setMax(video4.getDuration() / 1000);
                        ends4.setText(durationText);
                    } catch (Exception e) {
                        Log.e("JJ", e.toString());
                    }
                    SeekUpdation4();
                }
            });
            video4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay4.setImageResource(R.drawable.play);
                    stopPosition4 = 0;
                    video4.seekTo(stopPosition4);
                }
            });

            video4.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });


            video4.start();
        }

        // Toggles on the VideoView's own playing state. The icon shows pause while playing and
        // play while stopped.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video1.isPlaying()) {
                    ivPlay.setImageResource(R.drawable.play);
                    video1.pause();
                    // Read after pausing, so the logged value is where playback stopped; start
                    // below resumes from VideoView's own position.
                    stopPosition = video1.getCurrentPosition();
                    Log.e("stop->", "" + stopPosition);
                } else {
                    ivPlay.setImageResource(R.drawable.pause);
                    Log.e("start->", "" + stopPosition);
                    video1.start();

                }
            }
        });

        // Dragging pauses the video; on release it starts again and seeks to the chosen second.
        // onProgressChanged is empty, so nothing seeks during the drag itself.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (video1 != null) {
                    video1.start();
                }
                // Progress is in seconds, so 42 becomes 42 000 ms.
                video1.seekTo(sb.getProgress() * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (video1 != null) {
                    video1.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });


        // Mutes only this slot's MediaPlayer through its own volume and leaves the music stream
        // volume alone, so the other slots and the volume swipes are unaffected.
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Until its player is prepared there is nothing to mute.
                if (mP1 == null) {
                    return;
                }
                // m1 and the icon are flipped together; onResume sets m1 back to true after a
                // pause because the new player starts at full volume.
                if (m1) {
                    ivMute.setImageResource(R.drawable.mute);
                    // MediaPlayer volume takes left and right gains from 0 to 1: 0 silences this
                    // player and 1 restores its full level.
                    mP1.setVolume(0,0);
                    m1 = false;
                } else {
                    ivMute.setImageResource(R.drawable.unmute);
                    mP1.setVolume(1,1);
                    m1 = true;
                }

            }
        });


        // Same play/pause toggle as slot 1, for video2.
        ivPlay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video2.isPlaying()) {
                    ivPlay2.setImageResource(R.drawable.play);
                    video2.pause();
                    stopPosition2 = video2.getCurrentPosition();
                    Log.e("stop->", "" + stopPosition2);
                } else {
                    ivPlay2.setImageResource(R.drawable.pause);
                    Log.e("start->", "" + stopPosition2);
                    video2.start();

                }
            }
        });

        // Same pause-on-drag and seek-on-release handling as slot 1, for video2 and sb2.
        sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (video2 != null) {
                    video2.start();
                }
                video2.seekTo(sb2.getProgress() * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (video2 != null) {
                    video2.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });


        // Same mute toggle as slot 1, for mP2 and m2.
        ivMute2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mP2 == null) {
                    return;
                }
                if (m2) {
                    ivMute2.setImageResource(R.drawable.mute);
                    mP2.setVolume(0,0);
                    m2 = false;
                } else {
                    ivMute2.setImageResource(R.drawable.unmute);
                    mP2.setVolume(1,1);
                    m2 = true;
                }

            }
        });


        // Same play/pause toggle as slot 1, for video3.
        ivPlay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video3.isPlaying()) {
                    ivPlay3.setImageResource(R.drawable.play);
                    video3.pause();
                    stopPosition3 = video3.getCurrentPosition();
                    Log.e("stop->", "" + stopPosition3);
                } else {
                    ivPlay3.setImageResource(R.drawable.pause);
                    Log.e("start->", "" + stopPosition3);
                    video3.start();

                }
            }
        });

        // Same seek handling as slot 1, for video3 and sb3.
        sb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (video3 != null) {
                    video3.start();
                }
                video3.seekTo(sb3.getProgress() * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (video3 != null) {
                    video3.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });


        // Same mute toggle as slot 1, for mP3 and m3.
        ivMute3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mP3 == null) {
                    return;
                }
                if (m3) {
                    ivMute3.setImageResource(R.drawable.mute);
                    mP3.setVolume(0,0);
                    m3 = false;
                } else {
                    ivMute3.setImageResource(R.drawable.unmute);
                    mP3.setVolume(1,1);
                    m3 = true;
                }

            }
        });


        // Same play/pause toggle as slot 1, for video4.
        ivPlay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video4.isPlaying()) {
                    ivPlay4.setImageResource(R.drawable.play);
                    video4.pause();
                    stopPosition4 = video4.getCurrentPosition();
                    Log.e("stop->", "" + stopPosition4);
                } else {
                    ivPlay4.setImageResource(R.drawable.pause);
                    Log.e("start->", "" + stopPosition4);
                    video4.start();

                }
            }
        });

        // Same seek handling as slot 1, for video4 and sb4.
        sb4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (video4 != null) {
                    video4.start();
                }
                video4.seekTo(sb4.getProgress() * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (video4 != null) {
                    video4.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });


        // Same mute toggle as slot 1, for mP4 and m4.
        ivMute4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mP4 == null) {
                    return;
                }
                if (m4) {
                    ivMute4.setImageResource(R.drawable.mute);
                    mP4.setVolume(0,0);
                    m4 = false;
                } else {
                    ivMute4.setImageResource(R.drawable.unmute);
                    mP4.setVolume(1,1);
                    m4 = true;
                }

            }
        });


        // Each replace button passes its own request code, 501–504, which onActivityResult turns
        // back into list index 0–3.
        replace1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoFromAlbum(501);
            }
        });

        replace2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoFromAlbum(502);
            }
        });

        replace3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoFromAlbum(503);
            }
        });

        replace4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoFromAlbum(504);
            }
        });

    }

    /**
     * Resolves a picked Uri to a file path on a background thread while a blocking progress dialog
     * is shown. On the main thread it then stores the path in the slot's list entry and rebuilds
     * playback through STOP_SOUNDS and onResume.
     */
    class AsyncHelper extends AsyncTask<Void, Void, Void> {

        /**
         * as_uri is the picked video, as_pos is its index in allselectedImage, and PATH is the
         * resolved path, written in the background and read after it finishes.
         */
        Uri as_uri;
        int as_pos;
        String PATH;
        ProgressDialog dialog;

        public AsyncHelper(Uri uri, int pos) {
            this.as_pos = pos;
            this.as_uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(COM_ELLETIA_VideoScreenActivity.this);
            // Not cancelable, so the user can't dismiss it before the path lookup ends and the
            // slot is reloaded.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // PATH stays null when the resolver returns no cursor, no row or no path.
            PATH = getRealPathFromURI(as_uri);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns, so touching views and the
            // shared list here is done on the UI thread.
            super.onPostExecute(aVoid);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Without a path the slot keeps its video.
            if (PATH != null) {
                // as_pos must be below the list's size, or set throws; the slot's old entry is
                // overwritten in place.
                COM_ELLETIA_MyConstant.allselectedImage.set(as_pos, PATH);
            }
            // Stops sound first so the players are dropped before onResume assigns new URIs.
            STOP_SOUNDS();
            // Called directly to run the setup again with the updated list. paused stays 0 here,
            // so the icon and mute-flag reset at the top of onResume is skipped; STOP_SOUNDS has
            // already set the icons for the slots that were playing.
            onResume();
        }
    }



}
