/*
 * Runs the image carousel at the top of the goods-detail screen: a ViewPager whose adapter is
 * given this object's URL and ImageView lists, plus a row of dot indicators. setImages refills
 * both lists in place, builds one dot per image when there is more than one, and notifies the
 * adapter. Page changes then move the focused dot. recycle drops the image bitmaps and the view
 * list.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.adapter.ImagePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情大图轮播
 */
public class GoodsImageBanner {

    private ViewPager viewPager;//大图
    private List<String> imageUrls = new ArrayList<>();//图片链接
    private List<ImageView> imageViews = new ArrayList<>();
    private LinearLayout pointLayout = null;//点
    private Context context;
    private ImagePagerAdapter adapter;


    public GoodsImageBanner(Context context) {
        this.context = context;
        viewPager = (ViewPager) ((Activity) context).findViewById(R.id.goods_detail_viewPager);
        pointLayout = (LinearLayout) ((Activity) context).findViewById(R.id.linearPoint);
        adapter = new ImagePagerAdapter(this.context, imageUrls, imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots exist only when there are two or more images, so selection is ignored for a
                // single image rather than looking up a dot that was never added.
                if (imageUrls.size() != 1)
                    selectDot(position);
            }
        });

    }

    public void setImages(List<String> picUrls) {
        // The lists are cleared and refilled rather than replaced, which keeps the list objects
        // handed to the adapter; a null argument leaves an empty carousel.
        imageUrls.clear();
        imageViews.clear();
        pointLayout.removeAllViews();
        if (picUrls != null) {
            for (int i = 0; i < picUrls.size(); i++) {
                imageUrls.add(picUrls.get(i));
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(image);
                if (picUrls.size() != 1) {
                    ImageView point = new ImageView(this.context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margins are raw pixels, not density-independent units.
                    params.setMargins(7, 7, 7, 7);
                    point.setLayoutParams(params);
                    if (i == 0) {
                        point.setBackgroundResource(R.drawable.goods_detail_dots_focus);
                    } else {
                        point.setBackgroundResource(R.drawable.goods_detail_dots_normal);
                    }
                    synchronized (pointLayout) {
                        pointLayout.addView(point);
                    }
                }
            }
        }
        //更新数据
        adapter.notifyDataSetChanged();
    }

    public void selectDot(int index) {
        //还原所有dots
        for (int i = 0; i < imageUrls.size(); i++) {
            pointLayout.getChildAt(i).setBackgroundResource(R.drawable.goods_detail_dots_normal);
        }
        pointLayout.getChildAt(index).setBackgroundResource(R.drawable.goods_detail_dots_focus);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != viewPager) {
                        // Requires a non-null result Intent; a missing picId extra falls back to
                        // the first page.
                        int index = data.getIntExtra("picId", 0);
                        viewPager.setCurrentItem(index);
                    }
                }
        }
    }

    /**
     * After this call imageViews is null, so setImages or any other use of the view list must not
     * follow.
     */
    public void recycle() {
        for (ImageView image : imageViews) {
            image.setImageBitmap(null);
        }
        imageViews.removeAll(imageViews);
        imageViews = null;
        Field field[] = this.getClass().getFields();
        for (int i = 0; i < field.length; i++) {
            field[i].setAccessible(true);
            try {
                field[i].get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        // The new list replaces only this field; the adapter keeps the list it was given in the
        // constructor.
        this.imageUrls = imageUrls;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }


}
