/*
 * Shows the goods returned by ZoneApi.getCollections as selectable items. onCreate sends the
 * request with code 110. When error is "0", showData builds a CustomRelationGoodsBean for each
 * entry, using the collected goods id as its skuid. It marks an item checked when that id is in
 * AppActivityManager.relationGoods, then fills the inherited adapter and calls showEmptyView.
 * Unlike its sibling list fragments, this one catches and prints any exception thrown while
 * showing the empty state.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.bean.CollectionBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseZoneFragment{
    /**
     * No request in this class reads page.
     */
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        ZoneApi.getCollections(getActivity(),handler,110, true);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    CollectionBean bean = (CollectionBean) msg.obj;
                    // Only the exact string "0" leads to showData; any other reply leaves the
                    // screen unchanged.
                    if("0".equals(bean.getError())){
                        showData(bean);
                    }else if(bean.getMsg() != null &&"".equals(bean.getMsg())){

                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showData( CollectionBean bean) {
        goodsList = new ArrayList<>();
        // Here getData() is the entry list itself, with no nested wrapper; a null list gives an
        // empty goodsList and so the empty view.
        List<CollectionBean.DataEntity> data = bean.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CustomRelationGoodsBean goodsBean = new CustomRelationGoodsBean();
                goodsBean.setImgUrl(data.get(i).getCollect_goods_img());
                // The collected goods id fills the skuid field, so selection matching compares it
                // against the skuid values in the shared list.
                goodsBean.setSkuid(data.get(i).getCollect_goods_id());
                goodsBean.setName(data.get(i).getCollect_goods_title());
                goodsBean.setOriginalPrice(data.get(i).getCollect_goods_original_pice());
                goodsBean.setPreferentialPrice(data.get(i).getCollect_goods_pice());
                goodsBean.setCheck(0);
                // The check flag becomes 1 if any shared item has the same skuid, and stays 0
                // otherwise.
                for (int j = 0; j < AppActivityManager.relationGoods.size(); j++) {
                    if(goodsBean.getSkuid().equals(AppActivityManager.relationGoods.get(j).getSkuid())){
                        goodsBean.setCheck(1);
                    }
                }
                goodsList.add(goodsBean);
            }
        }
        // The adapter gets the new list before showEmptyView decides between the list and the
        // empty view.
        relationGoodsAdapter.updateBeans(goodsList);
        showEmptyView();
    }

    private void showEmptyView() {
        // Any exception raised while inflating or attaching the empty view is printed, and the
        // screen stays as it was.
        try {
            if(goodsList == null || goodsList.size() == 0 ){
                View emptyView = View.inflate(getActivity(), R.layout.zone_collect_notdata_view_layout,null);
                emptyView.findViewById(R.id.bt_collect_goto_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going home opens MainActivity, broadcasts tab position 0 and empties the
                        // shared selection.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag",0));
                        AppActivityManager.relationGoods.clear();
                    }
                });
                recyclerView.setVisibility(View.GONE);
                // The empty view is added next to the list, which is hidden rather than removed.
                contentLayout.addView(emptyView);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
