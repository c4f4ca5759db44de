/*
 * Shows the images in the shared static list COM_ELLETIA_MyConstant.allselectedImage and lets each
 * one be removed with its close button. The adapter holds no list of its own, so the count and
 * contents always come from that shared list. Whoever changes the list elsewhere must refresh this
 * adapter. Removal here edits the list, redraws, and then calls OnRemoved.
 */
package com.elletia.multipopupvideoplayer.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elletia.multipopupvideoplayer.COM_ELLETIA_MyConstant;
import com.elletia.multipopupvideoplayer.R;

public class COM_ELLETIA_Ad_selectedImage extends RecyclerView.Adapter<COM_ELLETIA_Ad_selectedImage.Holder> {

    Context cn;
    OnRemoved onRemoved;

    public COM_ELLETIA_Ad_selectedImage(Context cn, OnRemoved onRemoved) {
        this.cn = cn;
        this.onRemoved = onRemoved;
    }

    @NonNull
    @Override
    public COM_ELLETIA_Ad_selectedImage.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(cn).inflate(R.layout.con_elletia_ad_selectedimages,null,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        String path = COM_ELLETIA_MyConstant.allselectedImage.get(position);
        Glide.with(cn).load(path).into(holder.setImage);

        holder.btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the index captured at bind time; the full redraw right after rebinds
                // every cell, so the other close buttons get up-to-date indices.
                COM_ELLETIA_MyConstant.allselectedImage.remove(position);
                notifyDataSetChanged();
                // Called after the list has shrunk, so the listener sees the new size.
                onRemoved.removed();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so it always matches the list's current size.
        return COM_ELLETIA_MyConstant.allselectedImage.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.laymain)
        RelativeLayout laymain;
        @BindView(R.id.close)
        ImageView btnclose;
        @BindView(R.id.setImage)
        ImageView setImage;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRemoved{
        public void removed();
    }
}
