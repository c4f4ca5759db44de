/*
 * Runs the gallery against a content provider registered under the media store's authority, with
 * real files in a temporary folder. Each test sets the static rows and VIDEO_COUNT, builds the
 * activity through open, then taps list rows by adapter position. It reads back the static picks,
 * check drawables, folder texts and started intents. idle must run after each step so the lists
 * lay out their rows before any row is looked up.
 */
package com.elletia.multipopupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Picking videos by folder in the gallery, over a media store that the test stands in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The media store: one row a video, with its path and its folder's name. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the activity's query sees what the test set. VideoScreenTest fills it too, so
         * each user clears it first.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // These column names are the values of MediaStore.Video.Media.DATA and
            // BUCKET_DISPLAY_NAME. The query ignores the uri, projection, selection and order and
            // returns every row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    String a, b, c;
    COM_ELLETIA_MyGallery gallery;

    /**
     * notes.txt sits in Camera on disk but not in the rows, yet Camera still counts 2, so the
     * count leaves it out. The rows put Movies between the two Camera videos to test grouping.
     */
    @Before
    public void makeVideos() throws Exception {
        a = video("Camera", "a.mp4");
        b = video("Camera", "b.mp4");
        video("Camera", "notes.txt");
        c = video("Movies", "c.mp4");
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.addAll(Arrays.asList(
                new String[]{a, "Camera"}, new String[]{c, "Movies"}, new String[]{b, "Camera"}));
    }

    String video(String folder, String name) throws Exception {
        File file = new File(storage.getRoot(), folder + "/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getPath();
    }

    void open(int videoCount, boolean withMediaStore) {
        if (withMediaStore) {
            // Registers under the authority "media", which EXTERNAL_CONTENT_URI uses. Without it
            // the resolver finds no provider and returns a null cursor.
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }
        // Set before the activity is built, since pick reads it on each tap.
        COM_ELLETIA_MyUtils.VIDEO_COUNT = videoCount;
        gallery = Robolectric.buildActivity(COM_ELLETIA_MyGallery.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView list(int id) {
        return gallery.findViewById(id);
    }

    View row(int listId, int position) {
        // Only positions already laid out have a view holder.
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int listId, int position, int viewId) {
        row(listId, position).findViewById(viewId).performClick();
        idle();
    }

    boolean checked(int position) {
        ImageView box = row(R.id.rvImage, position).findViewById(R.id.checkbox);
        // Tells picked from unpicked by the drawable resource the check box image was made from.
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_selected;
    }

    String text(int position, int viewId) {
        return ((TextView) row(R.id.rvFolder, position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void picksVideosFolderByFolderThenPlaysThem() {
        // A leftover pick shows that onCreate clears the shared list.
        COM_ELLETIA_MyConstant.allselectedImage.add("an earlier pick");
        open(2, true);
        assertTrue(COM_ELLETIA_MyConstant.allselectedImage.isEmpty());

        assertEquals(2, list(R.id.rvFolder).getAdapter().getItemCount());
        assertEquals("Camera", text(0, R.id.setfolder));
        assertEquals("2", text(0, R.id.settotal));
        assertEquals("Movies", text(1, R.id.setfolder));
        assertEquals("1", text(1, R.id.settotal));
        // The first folder is shown and marked selected at start.
        assertTrue(row(R.id.rvFolder, 0).isSelected());
        assertEquals(2, list(R.id.rvImage).getAdapter().getItemCount());

        tap(R.id.rvImage, 0, R.id.laymain);
        assertEquals(Collections.singletonList(a), COM_ELLETIA_MyConstant.allselectedImage);
        assertTrue(checked(0));
        assertFalse(checked(1));
        assertEquals(1, list(R.id.rvSelected).getAdapter().getItemCount());

        tap(R.id.rvSelected, 0, R.id.close);
        assertTrue(COM_ELLETIA_MyConstant.allselectedImage.isEmpty());
        assertFalse(checked(0));
        assertEquals(0, list(R.id.rvSelected).getAdapter().getItemCount());

        // Movies has one video; picking it makes one of two picks, so no screen starts yet.
        tap(R.id.rvFolder, 1, R.id.laymain);
        assertTrue(row(R.id.rvFolder, 1).isSelected());
        assertFalse(row(R.id.rvFolder, 0).isSelected());
        assertEquals(1, list(R.id.rvImage).getAdapter().getItemCount());
        tap(R.id.rvImage, 0, R.id.laymain);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Camera's second video, b, completes the count, so the picks read [c, b] and the player
        // screen starts.
        tap(R.id.rvFolder, 0, R.id.laymain);
        tap(R.id.rvImage, 1, R.id.laymain);
        assertEquals(Arrays.asList(c, b), COM_ELLETIA_MyConstant.allselectedImage);
        assertEquals(COM_ELLETIA_VideoScreenActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapPastTheCountIsRefusedAndATapOnAPickUnpicksIt() {
        // With a count of 1, the second tap is refused with a toast and the first pick stays.
        open(1, true);
        tap(R.id.rvImage, 0, R.id.laymain);
        tap(R.id.rvImage, 1, R.id.laymain);
        assertEquals(Collections.singletonList(a), COM_ELLETIA_MyConstant.allselectedImage);
        assertFalse(checked(1));
        assertEquals("You can pick only 1 videos", ShadowToast.getTextOfLatestToast());

        // Tapping the picked video still unpicks it, though the count is full.
        tap(R.id.rvImage, 0, R.id.laymain);
        assertTrue(COM_ELLETIA_MyConstant.allselectedImage.isEmpty());
    }

    @Test
    public void noVideosOrNoMediaStoreLeaveTheListsEmpty() {
        open(1, false);
        assertEquals(0, list(R.id.rvFolder).getAdapter().getItemCount());
        // A provider with no rows gives an empty cursor. That means no folder and, with no first
        // folder to show, an empty grid.
        MediaStoreProvider.rows.clear();
        open(1, true);
        assertEquals(0, list(R.id.rvFolder).getAdapter().getItemCount());
        assertEquals(0, list(R.id.rvImage).getAdapter().getItemCount());
    }

    @Test
    public void aFolderThatCannotBeListedCountsNoVideos() {
        MediaStoreProvider.rows.clear();
        // This folder is never made on disk, so its count is 0 though the row lists one video.
        MediaStoreProvider.rows.add(new String[]{storage.getRoot() + "/Gone/d.mp4", "Gone"});
        open(1, true);
        assertEquals("Gone", text(0, R.id.setfolder));
        assertEquals("0", text(0, R.id.settotal));
    }
}
