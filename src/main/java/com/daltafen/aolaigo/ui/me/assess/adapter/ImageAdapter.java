/*
 * Shows the images chosen for a review as a grid of local files followed by an add cell. The last
 * entry of the paths list is never drawn as an image: its cell shows a camera icon that calls
 * AddImageListener.onAddClick. Every earlier entry is loaded from disk through Fresco and gets a
 * delete icon that removes it from the list. For example, with three paths, positions 0 and 1 show
 * photos with delete buttons and position 2 shows the camera icon; an empty list shows nothing,
 * not even the add cell.
 */
package com.daltafen.aolaigo.ui.me.assess.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list, kept by reference; its last element only reserves the add cell, and
     * deletions here change the caller's list too.
     */
    private List<String> paths;
    private AddImageListener listener;

    public ImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View take = LayoutInflater.from(context).inflate(R.layout.assess_img_item_layout,
                null);
        return new ImageViewHolder(take);
    }

    public void bindHolder(ImageViewHolder holder, final int position) {

        // Every view's visibility is set in both branches, so a recycled cell switching between
        // photo and add roles shows the right icons.
        if (position == paths.size() - 1) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.cameraIcon.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.cameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the add cell does nothing.
                    if(listener != null)
                        listener.onAddClick();
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.cameraIcon.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            // Decodes the file with 220 by 220 resize options and EXIF rotation for the thumbnail.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(paths.get(position))))
                    .setResizeOptions(new ResizeOptions(220, 220))
                    .setAutoRotateEnabled(true)
                    .build();
            // Reusing the holder's previous controller lets Fresco recycle it when the cell is
            // rebound.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(holder.image.getController())
                    .setImageRequest(request)
                    .build();
            holder.image.setController(controller);

            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path, then rebinds all cells so each delete handler gets its
                    // shifted position and the add cell moves up by one.
                    paths.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setListener(AddImageListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder h = (ImageViewHolder) holder;
        bindHolder(h, position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public ImageView deleteIcon;
        public ImageView cameraIcon;

        public ImageViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.img_show);
            deleteIcon = (ImageView) view.findViewById(R.id.icon_cancel);
            cameraIcon = (ImageView) view.findViewById(R.id.carema);
        }
    }

    public interface AddImageListener {
        void onAddClick();
    }
}
