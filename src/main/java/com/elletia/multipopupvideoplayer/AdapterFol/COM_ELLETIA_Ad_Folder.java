/*
 * Shows one row per folder with its name, a thumbnail, and the number of .mp4 files in it, and
 * highlights the row chosen last. Each bind lists the folder that holds the model's path and
 * counts matching names in the static counter count. A tap stores the row's position in
 * selectedPosition, reports the model through GetSelectedBucket, and redraws every row so only
 * that row shows as selected.
 */
package com.elletia.multipopupvideoplayer.AdapterFol;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elletia.multipopupvideoplayer.COM_ELLETIA_FontTextView;
import com.elletia.multipopupvideoplayer.ModelFol.COM_ELLETIA_BucketMod;
import com.elletia.multipopupvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists folders (buckets) with a thumbnail and a count of .mp4 files. The row whose position
 * equals selectedPosition is drawn as selected, and taps are reported through GetSelectedBucket.
 */
public class COM_ELLETIA_Ad_Folder extends RecyclerView.Adapter<COM_ELLETIA_Ad_Folder.Holder> {

    Context cn;
    ArrayList<COM_ELLETIA_BucketMod> allbucket;
    /**
     * Static, so all adapters share it; it is only meant to hold a running total inside one
     * onBindViewHolder call and is reset to 0 after use.
     */
    public static int count = 0;
    GetSelectedBucket getSelectedBucket;
    /**
     * Starts at 0, so the first folder shows as selected until a row is tapped.
     */
    int selectedPosition=0;
    public COM_ELLETIA_Ad_Folder(Context cn, ArrayList<COM_ELLETIA_BucketMod> allbucket, GetSelectedBucket getSelectedBucket) {
        this.cn = cn;
        this.allbucket = allbucket;
        this.getSelectedBucket = getSelectedBucket;
    }

    @NonNull
    @Override
    public COM_ELLETIA_Ad_Folder.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(cn).inflate(R.layout.con_elletia_ad_folder,null,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        COM_ELLETIA_BucketMod m = allbucket.get(position);

        holder.setFolder.setText(m.getName());
        // The model's path points at a file, so the folder to count is that file's parent.
        File mainFile = new File(m.getPath()).getParentFile();
        File[] files = mainFile.listFiles();
        // A folder that can't be listed, unreadable or removed, gives null and counts no videos.
        if (files == null)
        {
            files = new File[0];
        }
        Log.d("Files", "Size: "+ files.length);
        for (int i = 0; i < files.length; i++)
        {
            // The match is case sensitive and can sit anywhere in the name, so "clip.mp4" and
            // "clip.mp4.tmp" both count but "clip.MP4" does not.
            if(files[i].getName().contains(".mp4")){
                count++;
            }
            Log.d("Files", "FileName:" + files[i].getName());
        }
        holder.settotal.setText(""+count);
        // The counter must go back to 0 here, or the next row's total would start from this
        // folder's count.
        count = 0;

        // Every bind sets the state both ways, because a reused row view may still carry the
        // selected state of an earlier row.
        if(selectedPosition==position)
        {
            holder.laymain.setSelected(true);

        }
        else
        {
            holder.laymain.setSelected(false);
        }

        Glide.with(cn).load(m.getPath()).into(holder.setImage);

        // Scales a 220 px size laid out for a 1080 x 1920 screen to this screen; on 720 x 1280,
        // 220*720/1080 = 146 and 220*1280/1920 = 146. Multiplying before dividing keeps integer
        // precision.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(220 * cn.getResources().getDisplayMetrics().widthPixels/1080,220 * cn.getResources().getDisplayMetrics().heightPixels/1920);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        holder.setImage.setLayoutParams(params);
        // Both image views get the same params object, so they share one size and centring rule.
        holder.setImage2.setLayoutParams(params);

        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when this row was bound, and the full redraw that
                // follows rebinds every row with fresh positions.
                selectedPosition=position;
                getSelectedBucket.selectedBucket(allbucket.get(position));
                // A full redraw is used because both the old and the new selected row must change
                // their look.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return allbucket.size();
    }

    /**
     * ButterKnife fills these package-private fields when the holder is built.
     */
    class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.laymain)
        RelativeLayout laymain;
        @BindView(R.id.setImage)
        ImageView setImage;
        @BindView(R.id.setImage2)
        ImageView setImage2;
        @BindView(R.id.setfolder)
        COM_ELLETIA_FontTextView setFolder;
        @BindView(R.id.settotal)
        TextView settotal;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GetSelectedBucket{
        public void selectedBucket(COM_ELLETIA_BucketMod model);
    }
}
