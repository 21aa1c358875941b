/*
 * Renders CMS picture entries in a three-column RecyclerView grid through GoodsDetailCmsAdapter,
 * and routes a tapped entry to the hosting activity. Construction looks up the ll_cms_picture
 * container at once, so the activity's layout must already exist. setParticulars must come before
 * initPicture, since the adapter is built from the list held at that moment. A tap maps the
 * adapter position back into particulars, copies four fields into a HomeCons and calls
 * goToActivityByType.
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
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCmsAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean.ParticularsBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;

import java.util.List;

public class CmsPictureHelper implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private GoodsDetailCmsAdapter pictureAdapter;
    private RecyclerView recyclerView;
    List<ParticularsBean> particulars;
    private final LinearLayout pictureLayout;

    public List<ParticularsBean> getParticulars() {
        return particulars;
    }

    public void setParticulars(List<ParticularsBean> particulars) {
        this.particulars = particulars;
    }
    public CmsPictureHelper(Context context) {
        this.context = context;
        // The context must be an Activity, and showPicture and hidePicture only switch this
        // container between VISIBLE and GONE.
        pictureLayout = (LinearLayout) ((Activity) this.context).findViewById(R.id.ll_cms_picture);
    }

    public void showPicture() {
        pictureLayout.setVisibility(View.VISIBLE);
    }
    public void hidePicture() {
        pictureLayout.setVisibility(View.GONE);
    }


    public void initPicture() {
        showPicture();
        recyclerView = (RecyclerView) ((Activity) context).findViewById(R.id.rv_picture);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new adapter is built on every call and replaces whatever adapter the RecyclerView held
        // before.
        pictureAdapter = new GoodsDetailCmsAdapter(R.layout.item_goodsdetail_cms_picture, particulars);
        pictureAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(pictureAdapter);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeCons homeCons = toHomeCons(particulars.get(position));
        ((BaseFragmentActivity) context).goToActivityByType(homeCons, "null");
    }

    /**
     * Only href2, skuid, typeName and title are copied, so other entry fields never reach the
     * navigation call.
     */
    public HomeCons toHomeCons(GoodsDetailCmsBean.ParticularsBean particulars) {
        HomeCons homeCons = new HomeCons();
        homeCons.setHref2(particulars.getHref2());
        homeCons.setSkuid(particulars.getSkuid());
        homeCons.setTypeName(particulars.getTypeName());
        homeCons.setTitle(particulars.getTitle());
        return homeCons;
    }
}
