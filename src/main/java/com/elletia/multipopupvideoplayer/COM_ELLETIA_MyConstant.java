/*
 * Process-wide static state shared between screens. It holds selected image paths, a 720×720 image
 * size, and working file paths. Apart from the list and the sizes, every field starts null until
 * other code assigns it.
 */
package com.elletia.multipopupvideoplayer;

import com.elletia.multipopupvideoplayer.ModelFol.COM_ELLETIA_ImageDetailMod;

import java.io.File;
import java.util.ArrayList;

public class COM_ELLETIA_MyConstant {

    public static ArrayList<String> allselectedImage = new ArrayList<>();
    public static int imageWidth = 720;
    public static int imageHeight = 720;

    public static ArrayList<String> allselectedFile;

    public static String audioPath, capturePath;
    public static String tmpvideo;
    public static String finalvideoPath;
    public static String duplicateImagepath;
    public static File tmpfile;
    public  static ArrayList<COM_ELLETIA_ImageDetailMod> allImageDetails = null;
}
