/*
 * Backs a photo grid of at most maxCount pictures, in which an item whose name URL is empty acts
 * as the add-photo cell. addPlaceholder appends that cell while the list is below maxCount, and
 * removeEmptyTail drops it once maxCount photos are present. removeEmptyLast drops it before
 * appendAll adds photos, so the cell stays last. hasEmptyItem tracks whether the cell is present,
 * and getPhotoCount subtracts it. Tapping the add cell reports its position to the remove listener
 * and finishes activities through AppActivityManager, while tapping a delete icon removes that
 * photo and the matching entry in AppActivityManager.cachedPaths.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.ViewFinder;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationAndTypeGoodsBean;
import com.daltafen.aolaigo.ui.zone.publish.ImageLoader2;

import java.util.List;

public class NinePicturesAdapter extends
        BaseAblistViewAdapter<CustomRelationAndTypeGoodsBean> {

    /**
     * Stays true within this class, so an empty URL alone decides that a cell shows the add image.
     */
    private boolean addPhotoEnabled = true;// 是否能添加照片

    private int maxCount = 0;

    /**
     * Set once a delete empties the grid and an empty cell is added; it stays set, so that refill
     * happens only once per adapter.
     */
    private boolean addedEmptyItem = false; // 是否已经添加空项
    private boolean hasEmptyItem = true; // 最后一个是否是空的

    private OnPictureRemoveListener removeListener;// 有图片删除监听器


    public NinePicturesAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
        // Starts the grid with one add cell when maxCount is above 0.
        addPlaceholder();
    }

    public NinePicturesAdapter(Context context, int maxCount, OnPictureRemoveListener listener) {
        super(context);
        this.maxCount = maxCount;
        this.removeListener = listener;
        addPlaceholder();
    }

    public void setRemoveListener(OnPictureRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.zone_item_grid_photo, parent, false);
        }
        ImageView imgPhoto = (ImageView) ViewFinder.findView(convertView, R.id.img_photo);
        ImageView imgDel = (ImageView) ViewFinder.findView(convertView, R.id.img_delete);
        // Each item's name URL decides its cell: an empty URL shows the add image without a delete
        // icon, any other URL shows the photo with one.
        final String photoUrl = getItems().get(position).getNameUrl();
        /**
         * 加载图片
         */
        if (TextUtils.isEmpty(photoUrl) && addPhotoEnabled) {
            ImageLoader2.loadResource(context, imgPhoto, R.drawable.addphoto);
            imgDel.setVisibility(View.GONE);
        } else {
            imgDel.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, imgPhoto, photoUrl);
        }
        // Runs on every bind, so the add cell is dropped or restored as the list reaches or falls
        // below maxCount photos.
        removeEmptyTail();
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts to a tap; a tap on a photo cell does nothing.
                if (TextUtils.isEmpty(photoUrl)) {
                    if (removeListener != null) {
                        removeListener.onPictureRemove(position);
                        AppActivityManager.finishAllActivities();

                    }
                }

            }
        });
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound and indexes both the adapter list
                // and cachedPaths; a failure while removing from cachedPaths is printed and
                // ignored.
                removeAt(position);
                try{
                    AppActivityManager.cachedPaths.remove(position);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Refills an emptied grid with an add cell.
                if (!addedEmptyItem && getCount() < 1) {
                    add(new CustomRelationAndTypeGoodsBean());
                    addedEmptyItem = true;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public void setItems(List<CustomRelationAndTypeGoodsBean> items) {
        // Any item with an empty URL, not only the last one, counts as the add cell; items and its
        // elements must not be null.
        boolean hasEmpty = false;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getNameUrl())) {
                hasEmpty = true;
                break;
            }
        }
        super.setItems(items);
        hasEmptyItem = hasEmpty;
        // Example: with maxCount 9 and three photos, no empty item is found, so an empty fourth
        // item is appended and hasEmptyItem becomes true.
        if (!hasEmpty) {
            addPlaceholder();
        }
    }

    @Override
    public void appendAll(List<CustomRelationAndTypeGoodsBean> list) {
        // Removing the add cell first keeps it at the end; addPlaceholder puts it back after the
        // new photos if room remains.
        if (hasEmptyItem) {
            removeEmptyLast();
        }
        super.appendAll(list);
        addPlaceholder();
    }

    /**
     * 设置照片，判断是否添加最后一项无图片的
     */
    public void removeEmptyTail() {
        // Example: with maxCount 9, ten items whose last one is empty give size 9, so the add cell
        // is removed and nine photos remain.
        int size = getItems().size() - 1;

        if (size == maxCount && getItems().get(size) != null
                    && TextUtils.isEmpty(getItems().get(size).getNameUrl())) {
                getItems().remove(size);
                hasEmptyItem = false;
                notifyDataSetChanged();
            }
        else if (!hasEmptyItem){
            addPlaceholder();
        }
    }

    public void removeEmptyLast() {
        int size = getItems().size() - 1;
        // size is -1 for an empty list; an item is removed only when it is last and its URL is
        // empty.
        if (size != -1 && getItems().get(size) != null
                    && TextUtils.isEmpty(getItems().get(size).getNameUrl())) {
                getItems().remove(size);
                hasEmptyItem = false;
                notifyDataSetChanged();
            }

    }

    public void addPlaceholder() {
        // Example: with maxCount 9, a list of 9 items gets nothing, while a list of 8 gets an
        // empty ninth item.
        if (getItems().size() < maxCount) {
            insert(getItems().size(), new CustomRelationAndTypeGoodsBean());
            hasEmptyItem = true;
            notifyDataSetChanged();
        }
    }

    public int getPhotoCount() {
        // Example: three photos plus the add cell give getCount 4 and a photo count of 3.
        if (hasEmptyItem) {
            return getCount() - 1;
        } else {
            return getCount();
        }
    }

    /**
     * 图片移除监听,主要是添加最后一项
     */
    public interface OnPictureRemoveListener {
        public void onPictureRemove(int position);
    }

}
