/*
 * A VideoView that tells an optional listener about each seekTo call. The listener is notified
 * only after super.seekTo has been handed the new position.
 */
package com.elletia.multipopupvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class COM_ELLETIA_CustomVideoView extends VideoView {
    private COM_ELLETIA_IVideoViewActionListener mVideoViewListener;

    public void setVideoViewListener(COM_ELLETIA_IVideoViewActionListener videoViewListener) {
        mVideoViewListener = videoViewListener;
    }

    public COM_ELLETIA_CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        // With no listener set, seeks behave as in a plain VideoView. The listener receives msec
        // unchanged.
        if(mVideoViewListener!=null){
            mVideoViewListener.onTimeBarSeekChanged(msec);
        }
    }
}
