/*
 * Shows one ViewPager page per group of related goods: a header image and a vertical list of that
 * group's goods with hidden check boxes. Tapping the header area opens RelationGoodsTypeActivity
 * with the group's index. Page views are inflated once in the constructor and reused each time a
 * page is created.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.activity.RelationGoodsActivity;
import com.daltafen.aolaigo.ui.zone.activity.RelationGoodsTypeActivity;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationAndTypeGoodsBean;
import com.daltafen.aolaigo.ui.zone.publish.ImageLoader2;
import com.daltafen.aolaigo.ui.zone.publish.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RelationGoodsPagerAdapter extends PagerAdapter {

    List<View> pageViews = new ArrayList<>();
    List<CustomRelationAndTypeGoodsBean> groups;
    Context context;

    /**
     * The context must be a RelationGoodsActivity, because it is cast to that type for the
     * inflater and for image loading. The page count is fixed here from groups.size().
     */
    public RelationGoodsPagerAdapter(Context context, List<CustomRelationAndTypeGoodsBean> groups) {
        this.groups = groups;
        this.context = context;
        for (int i = 0; i < groups.size(); i++) {
            pageViews.add(((RelationGoodsActivity) context).getLayoutInflater().inflate(R.layout.zone_item_relation_goods_viewpger, null));
        }
    }


    /**
     * Only the data changes; pageViews is not rebuilt, so the page count stays as built and groups
     * needs at least that many entries.
     */
    public void updateGroups(List<CustomRelationAndTypeGoodsBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged, so
     * updateGroups rebinds the pages with the new groups.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        RoundedImageView imageView = (RoundedImageView) pageViews.get(position).findViewById(R.id.riv_img_photo);
        LinearLayout layout = (LinearLayout) pageViews.get(position).findViewById(R.id.ll_relation_layout);
        // An empty header URL shows the add-photo drawable; otherwise the group's image is loaded.
        if (TextUtils.isEmpty(groups.get(position).getNameUrl())) {
            ImageLoader2.loadResource(((RelationGoodsActivity) context), imageView, R.drawable.addphoto);
        } else {
            ImageLoader2.loadImage(((RelationGoodsActivity) context), imageView, groups.get(position).getNameUrl());
        }
//        Traversing Relation GoodList
        RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.relation_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A new adapter is built on each instantiation; passing false hides the check boxes, so
        // the goods are only listed.
        RelationGoodsAdapter adapter = new RelationGoodsAdapter(context, groups.get(position).getList(), false);
        recyclerView.setAdapter(adapter);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationGoodsTypeActivity.start(context, position);
            }
        });
        layout.setFocusable(true);
        return pageViews.get(position);
    }
}
