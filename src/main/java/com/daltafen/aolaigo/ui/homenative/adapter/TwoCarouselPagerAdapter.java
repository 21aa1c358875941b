/*
 * Shows a carousel where each page is a prebuilt LinearLayout holding a left and a right image,
 * filled from the matching group of HomeCons. The first entry of a group goes left and the second
 * goes right; later entries are not shown. An empty source clears that image. Each tap forwards
 * its entry to the hosting activity's goToActivityByType, with a tag numbering the images two per
 * page.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 2对2楼层轮播图的pageradapter
 */

public class TwoCarouselPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * One group per page, matched to pages by index.
     */
    private List<List<HomeCons>> groups;
    /**
     * Prebuilt page layouts; the page count is this list's size.
     */
    private List<LinearLayout> pages;
    /**
     * Resolved left source for the page being instantiated, overwritten on each call.
     */
    private String leftSrc;
    private String rightSrc;
    /**
     * Point at the image views of the page instantiated most recently; the click handlers read
     * from pair, not from these fields.
     */
    private SimpleDraweeView rightPic;
    private SimpleDraweeView leftPic;

    public TwoCarouselPagerAdapter(Context context, List<List<HomeCons>> groups, List<LinearLayout> views) {
        this.context = context;
        this.groups = groups;
        this.pages = views;
    }

    /**
     * Both lists are replaced before notifying, so the pager reads the new groups and pages
     * together.
     */
    public void updateData(List<List<HomeCons>> groups, List<LinearLayout> views) {
        this.pages = views;
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout page = pages.get(position);
        //1.初始化左右两张图片
        leftPic = (SimpleDraweeView) page.findViewById(R.id.sdv_left_pic);
        rightPic = (SimpleDraweeView) page.findViewById(R.id.sdv_right_pic);
        //2.加载做成左右
        final List<HomeCons> pair = groups.get(position);
        int size = pair.size();
        if (size > 0) {
            // A single-entry group gets a blank right source, so the right image is cleared below.
            if (size == 1) {
                leftSrc = pair.get(0).getSrc();
                rightSrc = "";
            } else {
                leftSrc = pair.get(0).getSrc();
                rightSrc = pair.get(1).getSrc();
            }
        }

        if (!TextUtils.isEmpty(leftSrc)) {
            // A source without "http" gets AppTools.icon_img_url put in front of it; a full URL is
            // used as it is.
            leftSrc = leftSrc.contains("http") ? leftSrc : AppTools.icon_img_url + leftSrc;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(leftSrc)).setAutoPlayAnimations(true).build();
            leftPic.setController(controller);
        } else {
            // A null Uri clears any image left in the view from earlier use.
            leftPic.setImageURI((Uri) null);
        }

        if (!TextUtils.isEmpty(rightSrc)) {
            rightSrc = rightSrc.contains("http") ? rightSrc : AppTools.icon_img_url + rightSrc;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(rightSrc)).setAutoPlayAnimations(true).build();
            rightPic.setController(controller);
        } else {
            rightPic.setImageURI((Uri) null);
        }

        //进行点击事件条约设置
        leftPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two images per page: page 1 gives tags 0 and 1, and page 2 gives tags 2 and 3
                // (left is (position-1)*2, right adds one).
                String tag = "home_twocarsousel_" + (position - 1) * 2;
                // The left tap does nothing for an empty group.
                if (pair.size() > 0) {
                    if (context instanceof HomeActivity) {
                        ((BaseFragmentActivity) context).goToActivityByType(pair.get(0), tag);
                    } else if (context instanceof LoginActivity) {
                        LoginActivity activity = (LoginActivity) context;
                        activity.goToActivityByType(pair.get(0), tag);
                    }
                }
            }
        });
        rightPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = "home_twocarsousel_" + ((position - 1) * 2 + 1);
                // The right tap needs a second entry, so it does nothing on single-entry pages.
                if (pair.size() > 1) {
                    if (context instanceof HomeActivity) {
                        ((BaseFragmentActivity) context).goToActivityByType(pair.get(1), tag);
                    } else if (context instanceof LoginActivity) {
                        LoginActivity activity = (LoginActivity) context;
                        activity.goToActivityByType(pair.get(1), tag);
                    }
                }

            }
        });

        // The page is a prebuilt view, so destroyItem must remove it before the page can be added
        // again.
        container.addView(page);
        return page;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page; the layout stays in pages for reuse.
        container.removeView((View) object);
    }
}
