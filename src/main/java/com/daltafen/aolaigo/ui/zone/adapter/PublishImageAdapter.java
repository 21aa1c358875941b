/*
 * Binds a list of image paths to a RecyclerView, showing an add-photo picture for empty paths and
 * the loaded image otherwise. Taps and focus changes on each item's second image report that
 * item's index to a single OnPhotoClickListener. updatePhotos swaps the list and refreshes all
 * rows.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.publish.ImageLoader2;
import com.daltafen.aolaigo.ui.zone.publish.RoundedImageView;

import java.util.ArrayList;

public class PublishImageAdapter extends RecyclerView.Adapter {

    private ArrayList<String> photos = new ArrayList<>();
    private int maxCount = 6;
    private Context context;
    private RecyclerView recyclerView;

    public PublishImageAdapter(Context context, ArrayList<String> photos, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.photos = photos;

    }

    public void updatePhotos(ArrayList<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zone_item_relation_goods, parent, false);
        return new PublishImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PublishImageHolder holder = (PublishImageHolder) viewHolder;
        String path = photos.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the add-photo
        // drawable instead of loading a path.
        if (TextUtils.isEmpty(path)) {
            ImageLoader2.loadResource(context, holder.imageView, R.drawable.addphoto);
        } else {
            ImageLoader2.loadImage(context, holder.imageView, path);
        }

        holder.secondImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
        // Called both on gaining and on losing focus, each time reporting the same index as a tap.
        holder.secondImageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PublishImageHolder extends RecyclerView.ViewHolder {

        RoundedImageView imageView;
        RoundedImageView secondImageView;

        public PublishImageHolder(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.riv_img_photo);
            secondImageView = (RoundedImageView) view.findViewById(R.id.riv_img_photo2);
        }
    }

    /**
     * Null paths are ignored, and a missing list is created first. The insert does not notify the
     * adapter, so it shows only after a later refresh. position must lie between 0 and the list
     * size, or ArrayList.add throws.
     */
    public void addPhoto(int position, String path) {
        if (path == null) {
            return;
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }

        photos.add(position, path);
    }


    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public OnPhotoClickListener listener;

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

}
