/*
 * Shows image paths in a grid and marks each one whose path is in the shared
 * COM_ELLETIA_MyConstant.allselectedImage list. The adapter never changes that list itself: a tap
 * only passes the position and path to OnItemClick. Whatever handles the tap must change the
 * shared list and refresh this adapter for the checkbox to update.
 */
package com.elletia.multipopupvideoplayer.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elletia.multipopupvideoplayer.COM_ELLETIA_MyConstant;
import com.elletia.multipopupvideoplayer.R;

import java.util.ArrayList;

public class COM_ELLETIA_Ad_Image extends RecyclerView.Adapter<COM_ELLETIA_Ad_Image.Holder> {

    Context cn;
    ArrayList<String> allImage;
    OnItemClick onItemClick;

    public COM_ELLETIA_Ad_Image(Context cn, ArrayList<String> allImage, OnItemClick onItemClick) {
        this.cn = cn;
        this.allImage = allImage;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public COM_ELLETIA_Ad_Image.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(cn).inflate(R.layout.con_elletia_ad_image,null,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        String allImages = allImage.get(position);
        // indexOf compares the strings with equals, so a path counts as selected only if it
        // matches exactly.
        if(COM_ELLETIA_MyConstant.allselectedImage.indexOf(allImages)>=0){
            holder.checkbox.setImageResource(R.drawable.checkbox_selected);
        }else{
            holder.checkbox.setImageResource(R.drawable.checkbox_up);
        }

        // Each bind sizes the cell again, because a cell inflated with a null parent has no layout
        // params of its own.
        setUIRelative(holder.laymain,350,350);
        Glide.with(cn).load(allImage.get(position)).into(holder.setImage);

        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and path were captured when this cell was bound, and they stay
                // valid only until the list changes without a rebind.
                onItemClick.onClick(position,allImage.get(position));
            }
        });

    }

    /**
     * Converts sizes planned for a 1080 x 1920 screen to the current one; for 350 x 350 on 1440 x
     * 2560 that is 350*1440/1080 = 466 by 350*2560/1920 = 466. The result is integer, rounded
     * down.
     */
    public void setUIRelative(View view, int wi, int he){
        view.setLayoutParams(new RelativeLayout.LayoutParams(wi*cn.getResources().getDisplayMetrics().widthPixels/1080,he*cn.getResources().getDisplayMetrics().heightPixels/1920));
    }

    @Override
    public int getItemCount() {
        return allImage.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.laymain)
        LinearLayout laymain;
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.setImage)
        ImageView setImage;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick{
        public void onClick(int pos, String path);
    }
}
