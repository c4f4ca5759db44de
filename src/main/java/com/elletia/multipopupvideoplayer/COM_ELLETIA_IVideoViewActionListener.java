/*
 * Callback that receives the target position of each seek.
 */
package com.elletia.multipopupvideoplayer;

public interface COM_ELLETIA_IVideoViewActionListener {
    void onTimeBarSeekChanged(int msec);
}
