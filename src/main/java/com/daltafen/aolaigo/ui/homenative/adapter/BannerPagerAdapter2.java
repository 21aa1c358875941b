/*
 * Shows one prebuilt SimpleDraweeView per banner page, loads its image with Fresco from the
 * HomeCons entry at the same index, and forwards taps to the hosting activity's goToActivityByType
 * with a source tag. The views and cons lists are read index by index, and the page count comes
 * from views, so cons needs at least as many entries. updateData swaps both lists together and
 * tells the pager to rebuild its pages.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    /**
     * Prebuilt page views; the page count is this list's size, and each page reuses the view at
     * its own index.
     */
    private List<SimpleDraweeView> views;
    private Context context;
    /**
     * Entries matching views index by index; entry i supplies the image source and click target of
     * page i.
     */
    private List<HomeCons> cons;
    /**
     * URL resolved for the page instantiated most recently; each instantiateItem call overwrites
     * it.
     */
    private String currentSrc;
    /**
     * Start of the click source tag; only the four-argument constructor sets it.
     */
    private String sourcePrefix;

    public BannerPagerAdapter2(Context context, List<HomeCons> cons, List<SimpleDraweeView> views) {
        this.context = context;
        this.cons = cons;
        this.views = views;
    }

    public BannerPagerAdapter2(Context context, List<HomeCons> cons, List<SimpleDraweeView> views, String source) {
        this.context = context;
        this.cons = cons;
        this.views = views;
        this.sourcePrefix = source;
    }


    /**
     * Both lists are replaced before notifying, so the pager reads the new views and entries
     * together when it rebuilds.
     */
    public void updateData(List<HomeCons> cons, List<SimpleDraweeView> views) {
        this.views = views;
        this.cons = cons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView itemView = views.get(position);
        final HomeCons homeCons = cons.get(position);
        // A source containing "http" is used as a full URL; otherwise it is taken as relative to
        // AppTools.icon_img_url, so "a.png" becomes AppTools.icon_img_url + "a.png".
        if (homeCons.getSrc().contains("http")) {
            currentSrc = homeCons.getSrc();
        } else {
            currentSrc = AppTools.icon_img_url + homeCons.getSrc();
        }
        // Auto-play makes animated images start as soon as they finish loading.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(currentSrc)).setAutoPlayAnimations(true).build();
        itemView.setController(controller);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = sourcePrefix + "_home_major_suit_";
                // For example, prefix "store" and page 2 give the tag "store_home_major_suit_1".
                final String source2 = tag + (position - 1);
                //homeActivity和LoginActivity中导航到某个类型的页面
                if (context instanceof HomeActivity) {
                    ((BaseFragmentActivity) context).goToActivityByType(homeCons, source2);
                } else if (context instanceof LoginActivity) {
                    ((LoginActivity) context).goToActivityByType(homeCons, source2);
                }
            }
        });
        // The view comes from the list, not a new inflation, so destroyItem must remove it before
        // the same page can be added again.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view; the view itself stays in the views list for reuse.
        container.removeView((View) object);
    }
}
