/*
 * Shows a set of CMS entries as a three-column picture grid. On a tap it turns the chosen entry
 * into a HomeCons and passes it to the hosting activity's goToActivityByType. The container is
 * looked up in the constructor, so the activity's layout must already be set. setParticulars must
 * run before initGroup, because the adapter receives that list reference and clicks read the same
 * list by adapter position.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCmsGroupAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;

import java.util.List;

public class CmsGroupHelper implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private GoodsDetailCmsGroupAdapter groupAdapter;
    private RecyclerView recyclerView;
    List<GoodsDetailCmsBean.ParticularsBean> particulars;
    private final LinearLayout groupLayout;

    public List<GoodsDetailCmsBean.ParticularsBean> getParticulars() {
        return particulars;
    }

    public void setParticulars(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        this.particulars = particulars;
    }
    public CmsGroupHelper(Context context) {
        this.context = context;
        // The context must be an Activity, and if ll_cms_group is absent, findViewById yields null
        // and showGroup and hideGroup then throw.
        groupLayout = (LinearLayout) ((Activity) this.context).findViewById(R.id.ll_cms_group);
    }

    public void showGroup() {
        groupLayout.setVisibility(View.VISIBLE);
    }
    public void hideGroup() {
        groupLayout.setVisibility(View.GONE);
    }


    public void initGroup() {
        showGroup();
        recyclerView = (RecyclerView) ((Activity) context).findViewById(R.id.rv_group);
        // Three items per row, using the same item layout as the picture grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        groupAdapter = new GoodsDetailCmsGroupAdapter(R.layout.item_goodsdetail_cms_picture, particulars);
        groupAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(groupAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The context must be a BaseFragmentActivity, and only href2, skuid, typeName and title
        // are carried into the navigation call.
        HomeCons homeCons = toHomeCons(particulars.get(position));
        ((BaseFragmentActivity) context).goToActivityByType(homeCons, "null");
    }
    public HomeCons toHomeCons(GoodsDetailCmsBean.ParticularsBean particulars) {
        HomeCons homeCons = new HomeCons();
        homeCons.setHref2(particulars.getHref2());
        homeCons.setSkuid(particulars.getSkuid());
        homeCons.setTypeName(particulars.getTypeName());
        homeCons.setTitle(particulars.getTitle());
        return homeCons;
    }
}
