/*
 * Binds a ViewPager of product images to a row of dot indicators, both looked up in the host
 * activity when the gallery is built, so the context must be an Activity whose layout is already
 * set. The constructor passes the gallery's own URL and ImageView lists to the pager adapter.
 * loadImages clears and refills those same lists, rebuilds the dots and then notifies the adapter.
 * Dots exist only when there are two or more images, and each page selection moves the focused dot
 * to the matching position.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ImagePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailImageGallery {

    private Context context;

    private ViewPager viewPager;

    private List<String> imageUrls = new ArrayList<String>();

    private List<ImageView> imageViews = new ArrayList<ImageView>();

    private ImagePagerAdapter adapter;

    private LinearLayout pointLayout = null;

    public GoodsDetailImageGallery(Context context) {
        this.context = context;
        viewPager = (ViewPager) ((Activity) context)
                .findViewById(R.id.goods_detail_viewPager);
        pointLayout = (LinearLayout) ((Activity) context)
                .findViewById(R.id.linearPoint);
        // The adapter is given the very list objects this class later clears and refills, not
        // copies of them.
        adapter = new ImagePagerAdapter(this.context, imageUrls, imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With a single image no dots are created, so there would be no child to
                // highlight; this check skips that case.
                if (imageUrls.size() != 1) {
                    highlightDot(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null list clears the images and dots, and the pager is told that the lists were emptied.
     */
    public void loadImages(List<String> images) {
        // Both lists and the dot row are emptied first, so a second call replaces the previous
        // images instead of appending to them.
        imageUrls.clear();
        imageViews.clear();
        pointLayout.removeAllViews();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add(images.get(i));
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);
                // Dots are made only for two or more images, one per URL, with the first focused
                // to match page 0; three URLs give three page views and three dots, one URL gives
                // one view and no dots.
                if (images.size() != 1) {
                    ImageView dotView = new ImageView(context);
                    LinearLayout.LayoutParams pointlayooutparam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    pointlayooutparam.setMargins(7, 7, 7, 7);
                    dotView.setLayoutParams(pointlayooutparam);
                    if (i == 0) {
                        dotView
                                .setBackgroundResource(R.drawable.goods_detail_dots_focus);
                    } else {
                        dotView
                                .setBackgroundResource(R.drawable.goods_detail_dots_normal);
                    }
                    synchronized (pointLayout) {
                        pointLayout.addView(dotView);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets every dot to the normal drawable, then focuses the one at index. This relies on there
     * being one dot per URL, so it only works when there are at least two images and index is one
     * of their positions.
     */
    public void highlightDot(int index) {
        for (int i = 0; i < imageUrls.size(); i++) {
            pointLayout.getChildAt(i).setBackgroundResource(
                    R.drawable.goods_detail_dots_normal);
        }
        pointLayout.getChildAt(index).setBackgroundResource(
                R.drawable.goods_detail_dots_focus);
    }

    /**
     * For request code 0 with an OK result, the pager jumps to the page in the "picId" extra, or
     * to page 0 if the extra is absent. Any other request code or result leaves the pager where it
     * is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK && viewPager != null) {
                    int position = data.getIntExtra("picId", 0);
                    viewPager.setCurrentItem(position);
                } else {
                    break;
                }
                break;
        }
    }

    /**
     * Drops the bitmap from each page view, empties the view list and then sets the field to null,
     * so getImageViews returns null after this call.
     */
    public void recycle() {
        for (ImageView view : imageViews) {
            view.setImageBitmap(null);
        }
        imageViews.removeAll(imageViews);
        imageViews = null;
        Field[] fields = getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            try {
                fields[i].get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }
}
