package com.elletia.multipopupvideoplayer.ModelFol;

/**
 * One folder (bucket) of videos: its display name and the path of one video file in it.
 */
public class COM_ELLETIA_BucketMod {

    String name;
    String path;

    public COM_ELLETIA_BucketMod(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
