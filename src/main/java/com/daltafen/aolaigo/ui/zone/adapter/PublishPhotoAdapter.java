/*
 * Shows picked photo paths in a RecyclerView, with an empty-string entry at the end standing for
 * the add-photo slot. After every bind, refreshPlaceholder runs on a later frame and keeps that
 * slot in line with maxCount. It removes the slot once it would be a seventh entry and appends it
 * again when there is room. hasAddPlaceholder records whether the slot was taken out, so it is
 * restored only once.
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

public class PublishPhotoAdapter extends RecyclerView.Adapter {

    ArrayList<String> photos;
    Context context;
    RecyclerView recyclerView;
    private boolean showPlaceholder = true;
    int maxCount = 6;

    public PublishPhotoAdapter(Context context, ArrayList<String> photos, RecyclerView recyclerView) {
        this.photos = photos;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zone_item_relation_goods, recyclerView, false);
        return new PublishPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PublishPhotoHolder holder = (PublishPhotoHolder) viewHolder;
        String path = photos.get(position);
        // An empty path shows the add-photo drawable only while showPlaceholder is set; otherwise
        // it goes to loadImage like any other path.
        if (TextUtils.isEmpty(path) && showPlaceholder) {
            ImageLoader2.loadResource(context, holder.imageView, R.drawable.addphoto);
        } else {
            ImageLoader2.loadImage(context, holder.imageView, path);
        }
        // Re-checks the placeholder after each bind. This may change the list and refresh it, so it
        // runs once the layout pass is over: RecyclerView throws on a refresh while it binds.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                refreshPlaceholder();
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    public class PublishPhotoHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;

        public PublishPhotoHolder(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.riv_img_photo);
        }
    }

    /**
     * Set to false only when refreshPlaceholder removes the slot; while it is false, the next
     * refresh puts the slot back if there is room.
     */
    private boolean hasAddPlaceholder = true;

    /**
     * With maxCount 6, six photos plus the slot give size 7 and last 6, so the empty last entry is
     * removed. If a photo is then taken out, the size is 5 and last is 4. The flag is false, so a
     * slot is appended.
     */
    public void refreshPlaceholder() {
        int last = photos.size() - 1;
        if (last == maxCount) {
            String lastPath = photos.get(last);
            if (lastPath != null && TextUtils.isEmpty(photos.get(last))) {
                photos.remove(last);
                hasAddPlaceholder = false;
                notifyDataSetChanged();
            } else if (!hasAddPlaceholder) {
                appendPlaceholder();
            }
        } else if (!hasAddPlaceholder) {
            appendPlaceholder();
        }
    }

    public void appendPlaceholder() {

        // Appends only while there are fewer than maxCount entries, so exactly six photos get no
        // slot.
        if (photos.size() < maxCount) {
            addPhoto(photos.size(), "");
            hasAddPlaceholder = true;
            notifyDataSetChanged();

        }
    }


    public void addPhoto(int position, String path) {
        if (path == null) {
            return;
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }

        photos.add(position, path);
        notifyDataSetChanged();
    }


}
