/*
 * Binds each HomeData row to a header image and a horizontal goods list. The header comes from the
 * first entry of the first component, and the goods come from the second component through
 * SecondKillGoodsAdapter. A tap on the header or on any goods item opens the header entry through
 * the activity's goToActivityByType, tagged with the row position. The two sections are wrapped in
 * separate try blocks, so a row with no second component still shows its header. The context is
 * cast to BaseFragmentActivity on every click.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

/**
 * 首页品牌专区adapter
 */

public class StoreBrandAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show; null or empty yields zero items.
     */
    private List<HomeData> homeDataList;
    private Context context;
    private String tag = "";

    public StoreBrandAdapter(Context context, List<HomeData> homeDataList) {
        this.context = context;
        this.homeDataList = homeDataList;
    }

    /**
     * Caches the header image and the inner goods list found in home_store_brand_item.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        ImageView brandImage;
        RecyclerView innerList;

        public BrandViewHolder(View view) {
            super(view);
            this.brandImage = (ImageView) view.findViewById(R.id.store_brand_img);
            this.innerList = (RecyclerView) view.findViewById(R.id.store_brand_inner_list);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateHolder, so the cast to BrandViewHolder holds.
        bindItem((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public BrandViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_store_brand_item, null);
        return new BrandViewHolder(view);
    }

    public void bindItem(final BrandViewHolder holder, final int position) {
        // Returns early on a missing or empty list, leaving the holder as it is.
        if (homeDataList == null || homeDataList.size() == 0) return;
        final HomeData data = homeDataList.get(position);
        if (data != null) {

            try {
                //1.顶部大图图片区
                final HomeCons homeCons = data.getComs().get(0).getCons().get(0);
                String brandImgUrl = homeCons.getSrc();
                if (!TextUtils.isEmpty(brandImgUrl)) {
                    // Same rule as the banners: a source without "http" gets AppTools.icon_img_url
                    // put in front of it.
                    if (!brandImgUrl.contains("http")) {
                        brandImgUrl = AppTools.icon_img_url + brandImgUrl;
                    }
                    // An empty source skips this call, so a recycled holder keeps the image from
                    // its previous row.
                    holder.brandImage.setImageURI(Uri.parse(brandImgUrl));
                }
                // For example, row 4 sends the tag "4_home_major_suit_0".
                holder.brandImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseFragmentActivity) context).goToActivityByType(homeCons, position + "_home_major_suit_0");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //2.列表区
                SecondKillGoodsAdapter adapter = new SecondKillGoodsAdapter(context,
                        data.getComs().get(1).getCons(), "" + position);
                adapter.setOnItemClickListener(new SecondKillGoodsAdapter.SecondKillGoodsClickListener() {
                    @Override
                    public void onItemClick(View view, int viewPosition) {
                        // Taps are ignored when the goods list is empty; otherwise the target is
                        // the header entry, whichever goods item was tapped.
                        List<HomeCons> list = data.getComs().get(1).getCons();
                        if (list == null || list.size() == 0) return;
                        HomeCons homeCons = data.getComs().get(0).getCons().get(0);
                        ((BaseFragmentActivity) context).goToActivityByType(homeCons, position + "_home_major_suit_0");
                    }
                });
                // Horizontal, so the goods scroll sideways inside the vertical row.
                LinearLayoutManager manager = new FullyLinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.innerList.setLayoutManager(manager);
                // A new adapter is set on each bind, so a recycled holder never shows the goods of
                // an earlier row.
                holder.innerList.setAdapter(adapter);

            } catch (Exception e) {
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
