/*
 * Pages a ViewPager through a caller-built list of ImageViews, attaching one view per page and
 * loading the URL at the same index into it. The imageUrls and imageViews lists are index-aligned,
 * and getCount uses imageViews, so imageUrls must be at least as long. Tapping any image opens the
 * hosting activity's picture viewer with every URL, starting at the tapped position. That click
 * handler casts the context to IntegrationGoodsDetailActivity.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * These views are reused across the pager's life: destroyItem detaches a view but keeps it in
     * the list so it can be re-added later.
     */
    public List<ImageView> imageViews;
    private Context context;
    private List<String> imageUrls;
    private ImageLoaderHelper imageLoader;


    public ImagePagerAdapter(Context context, List<String> imageUrls, List<ImageView> imageViews) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageViews = imageViews;
        imageLoader = ImageLoaderHelper.getInstance(context);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(imageViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(imageViews.get(position), 0);
        // URLs containing "http" are resized through ImageUrlUtils. Any other value is treated as
        // a relative path: it gets the icon_img_url prefix, and its "." characters are replaced by
        // dpToPxDetail.
        if (imageUrls.get(position).contains("http")) {
            imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(imageUrls.get(position), AppTools.dpToPxDetail), imageViews.get(position));
        } else {
            imageLoader.displayImage(AppTools.icon_img_url + imageUrls.get(position).replace(".", AppTools.dpToPxDetail), imageViews.get(position));
        }
        imageViews.get(position).setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Rebuilds the whole URL list with the same two rules as the page
                                // loader, so the viewer shows every image and not just the tapped
                                // one.
                                List<String> picList = new ArrayList<>();
                                for (int i = 0; i < imageUrls.size(); i++) {
                                    if (imageUrls.get(i).contains("http")) {
                                        picList.add(ImageUrlUtils.getSizedImageUrl(imageUrls.get(i), AppTools.dpToPxDetail));
                                    } else {
                                        picList.add(AppTools.icon_img_url + imageUrls.get(i).replace(".", AppTools.dpToPxDetail));
                                    }
                                }
                                String json = new Gson().toJson(picList);
                                // Builds the viewer's argument by hand. Tapping page 2 gives
                                // {"imgindex":2,"pics":[...]}, with pics holding the Gson-encoded
                                // URL array.
                                String param = "{\"imgindex\":" + position + ",\"pics\":" + json + "}";
                                ((IntegrationGoodsDetailActivity) context).openPictures(param, "");
                            }
                        }
                );
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return imageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
