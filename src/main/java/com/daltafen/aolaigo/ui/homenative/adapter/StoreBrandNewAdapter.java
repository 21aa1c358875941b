/*
 * Binds each HomeData row to three sections. A banner ViewPager is filled from the first component
 * through BannerPagerAdapter2. A horizontal goods list comes from the second component through
 * SecondKillGoodsAdapter, and a horizontal name list comes from the third through
 * SecondKillBrandAdapter. Taps in either list open the first banner entry through the activity's
 * goToActivityByType, tagged with the row position. All three sections share one try block, so an
 * exception stops every section after the step that failed.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页品牌专区adapter
 */

public class StoreBrandNewAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show; null or empty yields zero items.
     */
    private List<HomeData> homeDataList;
    private Context context;
    private String tag = "";

    public StoreBrandNewAdapter(Context context, List<HomeData> homeDataList) {
        this.context = context;
        this.homeDataList = homeDataList;
    }

    class BrandNewViewHolder extends RecyclerView.ViewHolder {
        ImageView brandImage;
        RecyclerView innerList;
        /**
         * Horizontal list of names, filled from the third component.
         */
        RecyclerView innerNameList;
        /**
         * Banner pager, filled from the first component.
         */
        ViewPager bannerPager;
        /**
         * Container for the banner position dots.
         */
        LinearLayout pointLayout;//点的容器

        public BrandNewViewHolder(View view) {
            super(view);
            this.brandImage = (ImageView) view.findViewById(R.id.store_brand_img);
            this.innerList = (RecyclerView) view.findViewById(R.id.store_brand_inner_list);
            this.innerNameList = (RecyclerView) view.findViewById(R.id.store_brand_inner_name_list);
            this.bannerPager = (ViewPager) view.findViewById(R.id.home_banner_viewPager);
            this.pointLayout = (LinearLayout) view.findViewById(R.id.linearPoint);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateHolder, so the cast to BrandNewViewHolder holds.
        bindItem((BrandNewViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public BrandNewViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_store_brand_item_new, null);
        return new BrandNewViewHolder(view);
    }

    public void bindItem(final BrandNewViewHolder holder, final int position) {
        // Returns early on a missing or empty list, leaving the holder as it is.
        if (homeDataList == null || homeDataList.size() == 0) return;
        final HomeData data = homeDataList.get(position);
        if (data != null) {

            try {
                //1.顶部大图图片区
                BannerPagerAdapter2 adapter;
                //轮播图区域图片
                List<SimpleDraweeView> views = new ArrayList<>();
                // The same list later serves as the click target of both inner lists, through its
                // first entry.
                List<HomeCons> bannerInfoList = data.getComs().get(0).getCons();
                if (bannerInfoList != null && bannerInfoList.size() > 0) {
                    for (int i = 0; i < bannerInfoList.size(); i++) {
                        // Inflates one new view per banner entry, so the views and entries line up
                        // index by index as BannerPagerAdapter2 expects.
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.banner_store_simple_drawable_view, null);
                        views.add(simpleDraweeView);
                    }
                }
                // Uses the three-argument constructor, so the banner source prefix is not set
                // here.
                adapter = new BannerPagerAdapter2(context, bannerInfoList, views);
                // A new pager adapter is set on each bind, so a recycled holder shows only this
                // row's banners.
                holder.bannerPager.setAdapter(adapter);


                //2.列表区
                SecondKillGoodsAdapter adapter2 = new SecondKillGoodsAdapter(context,
                        data.getComs().get(1).getCons(), "" + position);
                adapter2.setOnItemClickListener(new SecondKillGoodsAdapter.SecondKillGoodsClickListener() {
                    @Override
                    public void onItemClick(View view, int viewPosition) {
                        // Taps are ignored when there are no goods; otherwise the target is the
                        // first banner entry, whichever item was tapped.
                        List<HomeCons> list = data.getComs().get(1).getCons();
                        if (list == null || list.size() == 0) return;
                        HomeCons homeCons = data.getComs().get(0).getCons().get(0);
                        ((BaseFragmentActivity) context).goToActivityByType(homeCons, position + "_home_major_suit_0");
                    }
                });
                LinearLayoutManager manager = new FullyLinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.innerList.setLayoutManager(manager);
                // Horizontal layout, set on each bind along with a new adapter.
                holder.innerList.setAdapter(adapter2);


                //3.列表区name
                SecondKillBrandAdapter adapter3 = new SecondKillBrandAdapter(context,
                        data.getComs().get(2).getCons(), "" + position);
                adapter3.setOnItemClickListener(new SecondKillBrandAdapter.SecondKillBrandClickListener() {
                    @Override
                    public void onItemClick(View view, int viewPosition) {
                        // Same rule as the goods list: empty names are ignored, and otherwise the
                        // first banner entry opens with tag position + "_home_major_suit_0".
                        List<HomeCons> list = data.getComs().get(2).getCons();
                        if (list == null || list.size() == 0) return;
                        HomeCons homeCons = data.getComs().get(0).getCons().get(0);
                        ((BaseFragmentActivity) context).goToActivityByType(homeCons, position + "_home_major_suit_0");
                    }
                });
                LinearLayoutManager manager2 = new FullyLinearLayoutManager(context);
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.innerNameList.setLayoutManager(manager2);
                // Second horizontal layout manager, because a layout manager can serve only one
                // RecyclerView.
                holder.innerNameList.setAdapter(adapter3);


            } catch (Exception e) {
                // Any failure lands here and skips the remaining sections of this row.
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {
        // Null-tolerant count, which matches the guard in bindItem.
        return homeDataList == null ? 0 : homeDataList.size();
    }
}
