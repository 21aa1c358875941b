/*
 * Pages through a given set of SimpleDraweeView pages, loading each page's picture from the URL at
 * the same index when the page is created. The constructor leaves the URLs unset, so setData must
 * supply them before any page is built. getCount follows the view list, so the URL list needs at
 * least as many entries.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {
    private List<SimpleDraweeView> views;
    private List<String> imageUrls;
    private Context context;
    public ImagePagerAdapter2(Context context, List<SimpleDraweeView> views) {
        this.context=context;
        this.views=views;
    }

    /**
     * 更新数据
     */
    public void setData(List<String> imageUrls,List<SimpleDraweeView> circleImages){

        this.views=circleImages;
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so new URLs from
        // setData are shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View photoView = views.get(position);
        // An empty URL gets the avatar placeholder, and one without a dot gets the generic empty
        // image. Any other URL is resized with the 480x480 string and prefixed with
        // AppTools.icon_img_url unless it holds "http".
        if (TextUtils.isEmpty(imageUrls.get(position))) {
            final SimpleDraweeView sdv = ((SimpleDraweeView) photoView);
            sdv.setImageResource(R.drawable.icon_assessment_center_name);
        } else {
             if ( !TextUtils.isEmpty(imageUrls.get(position))&&imageUrls.get(position).contains(".")) {
                String url = ImageUrlUtils.resizeImageUrl(imageUrls.get(position),"=480x480.");
                if (!imageUrls.get(position).contains("http")){
                    url= AppTools.icon_img_url+url;
                }
                ((SimpleDraweeView) photoView).setImageURI(Uri.parse(
                        url));
            } else {
                ((SimpleDraweeView) photoView).setImageResource(
                        R.drawable.ic_default_empty);
            }
        }
        // The view object is both the page and its key, matched by identity in isViewFromObject;
        // destroyItem must detach it before it can be added again.
        container.addView(photoView);
        return photoView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
