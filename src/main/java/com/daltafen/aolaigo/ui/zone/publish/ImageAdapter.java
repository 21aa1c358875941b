/*
 * Binds image items into a grid of square thumbnails, with an optional camera cell at position 0
 * and optional check marks. Each bound cell forwards clicks with its position and item to the
 * registered OnImageClickListener. toggleSelection flips an item's membership in selectedItems and
 * rebinds every cell, so the check marks follow. Thumbnails load through the loader held by the
 * ImageConfig host, and each image cell's height is set equal to its width after its first layout.
 */
package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ImageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a grid with images in your folder
 */

public class ImageAdapter extends BaseAdapter2<ImageItem> {
    private          Context          context;
    private          OnImageClickListener listener;
    private   boolean          showCamera;
    private   boolean          showCheckbox;
    private   List<ImageItem>  selectedItems   = new ArrayList<>();
    private ImageConfig host;

    public ImageAdapter(Context context, List<ImageItem> datas, ImageConfig host) {
        super(context, datas, R.layout.zone_item_img_sel, R.layout.zone_item_img_sel_take_photo);
        this.context = context;
        this.host = host;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final ImageItem item) {
        // The listener is set again on every bind, so the captured position and item always match
        // the data now shown; with no listener registered, a click does nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position, item);
                }
            }
        });
        // Uses the same test as getItemViewType, so only position 0 with showCamera set gets the
        // take-photo icon, and that cell never loads an image.
        if (position == 0 && showCamera) {
            ImageView imageView = holder.getView(R.id.ivTakePhoto);
            imageView.setImageResource(R.drawable.ic_take_photo);
        } else {
            final ImageView imageView   = holder.getView(R.id.ivImage);
            final FrameLayout  frameLayout = holder.getView(R.id.pi_picture_choose_item_select);
        host.imageLoader.loadImage(context, item.path, imageView);
            // The listener removes itself on its first call, so the height is fixed up once per
            // bound view, after layout has settled the width.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16 on; older versions only have
                    // removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }else{
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // The cast requires the image view's parent in the item layout to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams)
                            imageView.getLayoutParams();
                    imgParams.height = imgParams.width;
                    imageView.setLayoutParams(imgParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                }
            });

            // contains uses ImageItem.equals, so two items whose paths differ only in case count
            // as the same selection.
            if(showCheckbox) {
                holder.setVisible(R.id.ivPhotoCheaked, true);
                if (selectedItems.contains(item)) {
                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.zone_phone_check_pressed);
              holder.setVisibility(R.id.pi_picture_choose_item_select,View.GONE);

                } else {
                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.zone_phone_check_normal);
                    holder.setVisibility(R.id.pi_picture_choose_item_select,View.GONE);
                }
            } else {
                holder.setVisible(R.id.ivPhotoCheaked, false);
            }
        }
    }

    public void setShowCamera(boolean b) {
        showCamera = b;
    }

    public void setShowCheckbox(boolean b) {
        showCheckbox = b;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the camera cell and 0 every image cell; convert tests the same condition, so
        // both agree on which cell is the camera.
        return (position == 0 && showCamera) ? 1 : 0;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void toggleSelection(ImageItem item,int position) {
        if(selectedItems.contains(item)){
            selectedItems.remove(item);
        }else{
            selectedItems.add(item);
        }
        // Rebinding the whole grid is what redraws the check mark of the toggled item.
        notifyDataSetChanged();
    }
}
