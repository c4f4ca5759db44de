/*
 * Groups the device's videos by folder and lets the user pick a fixed number of them. loadVideos
 * reads the media store once in onCreate, filling a map from folder name to paths and a matching
 * list of folder models. A folder tap calls showBucket, which refills the grid's list in place,
 * and a grid tap calls pick. Picks live in the static COM_ELLETIA_MyConstant.allselectedImage,
 * which onCreate clears first; after every change both adapters are notified.
 */
package com.elletia.multipopupvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletia.multipopupvideoplayer.AdapterFol.COM_ELLETIA_Ad_Folder;
import com.elletia.multipopupvideoplayer.AdapterFol.COM_ELLETIA_Ad_Image;
import com.elletia.multipopupvideoplayer.AdapterFol.COM_ELLETIA_Ad_selectedImage;
import com.elletia.multipopupvideoplayer.ModelFol.COM_ELLETIA_BucketMod;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the device's videos by folder, shows the selected folder's videos in a grid and the picked
 * ones in a strip. Once COM_ELLETIA_MyUtils.VIDEO_COUNT videos are picked the player screen opens.
 */
public class COM_ELLETIA_MyGallery extends Activity {

    /**
     * Maps each folder name to its video paths; the linked map keeps folders in the order their
     * first video comes from the cursor.
     */
    LinkedHashMap<String, ArrayList<String>> videosByBucket = new LinkedHashMap<>();
    /**
     * Holds one model per folder, added when its first video is seen, so it follows the map's key
     * order.
     */
    ArrayList<COM_ELLETIA_BucketMod> allbucket = new ArrayList<>();
    /**
     * The grid's list; showBucket refills it in place, so the list object given to adImage stays
     * the same.
     */
    ArrayList<String> allImage = new ArrayList<>();
    COM_ELLETIA_Ad_Image adImage;
    COM_ELLETIA_Ad_selectedImage adSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_elletia_activity_my_gallery);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Drops picks left over from an earlier visit, so each opening of the gallery starts with
        // none.
        COM_ELLETIA_MyConstant.allselectedImage.clear();
        loadVideos();

        RecyclerView rvFolder = findViewById(R.id.rvFolder);
        RecyclerView rvImage = findViewById(R.id.rvImage);
        RecyclerView rvSelected = findViewById(R.id.rvSelected);

        rvFolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFolder.setAdapter(new COM_ELLETIA_Ad_Folder(this, allbucket, new COM_ELLETIA_Ad_Folder.GetSelectedBucket() {
            @Override
            public void selectedBucket(COM_ELLETIA_BucketMod model) {
                showBucket(model.getName());
            }
        }));

        adImage = new COM_ELLETIA_Ad_Image(this, allImage, new COM_ELLETIA_Ad_Image.OnItemClick() {
            @Override
            public void onClick(int pos, String path) {
                pick(path);
            }
        });
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(adImage);

        adSelected = new COM_ELLETIA_Ad_selectedImage(this, new COM_ELLETIA_Ad_selectedImage.OnRemoved() {
            @Override
            public void removed() {
                adImage.notifyDataSetChanged();
            }
        });
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setAdapter(adSelected);

        // Shows the first folder's videos at start. This must come after adImage is set, because
        // showBucket notifies adImage; with no videos the grid stays empty.
        if (!allbucket.isEmpty()) {
            showBucket(allbucket.get(0).getName());
        }
    }

    /**
     * Reads every video's path and bucket from the media store, grouped by bucket in the order
     * they come. No cursor leaves the lists empty.
     */
    void loadVideos() {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // With no selection and no sort order, every video comes back in the provider's default
        // order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            String bucket = cursor.getString(bucketColumn);
            ArrayList<String> paths = videosByBucket.get(bucket);
            if (paths == null) {
                paths = new ArrayList<>();
                videosByBucket.put(bucket, paths);
                // The model keeps the first path seen in its folder. With rows a (Camera), c
                // (Movies), b (Camera), the models are Camera with a and Movies with c, and
                // Camera's list becomes [a, b].
                allbucket.add(new COM_ELLETIA_BucketMod(bucket, path));
            }
            paths.add(path);
        }
        cursor.close();
    }

    void showBucket(String bucket) {
        allImage.clear();
        allImage.addAll(videosByBucket.get(bucket));
        adImage.notifyDataSetChanged();
    }

    /**
     * A picked path is unpicked; another is picked while fewer than VIDEO_COUNT are, and the player
     * opens when the last one is picked.
     */
    void pick(String path) {
        // Picks keep tapping order. With VIDEO_COUNT 2, tapping c then b gives [c, b], and the
        // player opens on the second tap.
        ArrayList<String> selected = COM_ELLETIA_MyConstant.allselectedImage;
        if (selected.contains(path)) {
            // The unpick branch is checked first, so a tap on a picked video works even when the
            // count is full.
            selected.remove(path);
        } else if (selected.size() < COM_ELLETIA_MyUtils.VIDEO_COUNT) {
            selected.add(path);
            if (selected.size() == COM_ELLETIA_MyUtils.VIDEO_COUNT) {
                startActivity(new Intent(this, COM_ELLETIA_VideoScreenActivity.class));
            }
        } else {
            Toast.makeText(this, "You can pick only " + COM_ELLETIA_MyUtils.VIDEO_COUNT + " videos", Toast.LENGTH_SHORT).show();
        }
        // Both lists are refreshed on every branch, so the grid's check marks and the strip follow
        // the picks.
        adImage.notifyDataSetChanged();
        adSelected.notifyDataSetChanged();
    }
}
