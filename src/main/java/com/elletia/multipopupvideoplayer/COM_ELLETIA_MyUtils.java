package com.elletia.multipopupvideoplayer;

/**
 * Settings handed to the gallery through static fields: PAGE is 1 from the start screen and 2
 * from the layout choice screen, VIDEO_COUNT is how many videos are to be picked (1, 2 or 4).
 */
public class COM_ELLETIA_MyUtils {

    public static int PAGE;
    public static int VIDEO_COUNT;
}
