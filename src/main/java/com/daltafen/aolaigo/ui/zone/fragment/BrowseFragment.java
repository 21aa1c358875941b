/*
 * Shows the user's browse history as selectable goods. onCreate requests page 1 through ZoneApi,
 * and the reply arrives on this handler with code 110. When error is "0", showData turns each
 * entry into a CustomRelationGoodsBean and marks it checked if its skuid is already in
 * AppActivityManager.relationGoods. It then passes the list to the inherited adapter.
 * showEmptyView either shows the list or hides it behind a view whose button returns to the main
 * screen.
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
import com.daltafen.aolaigo.ui.zone.bean.BrowerBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class BrowseFragment extends BaseZoneFragment{
    /**
     * Sent as a string with the request; this class never changes it, so only the first page is
     * asked for.
     */
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        ZoneApi.getBrowseHistory(getActivity(),page + "",handler,110, true);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    BrowerBean bean = (BrowerBean) msg.obj;
                    // Only the exact string "0" counts as success; any other reply leaves the
                    // screen unchanged and does not call showEmptyView.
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

    private void showData( BrowerBean bean) {
        goodsList = new ArrayList<>();
        // bean.getData() must be non-null here, because only the inner list is null-checked; a
        // null inner list gives an empty goodsList and the empty view.
        List<BrowerBean.DataEntityX.DataEntity> data = bean.getData().getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CustomRelationGoodsBean goodsBean = new CustomRelationGoodsBean();
                goodsBean.setImgUrl(data.get(i).getProduct_image());
                goodsBean.setSkuid(data.get(i).getSku_id());
                goodsBean.setName(data.get(i).getProduct_name());
                goodsBean.setOriginalPrice(data.get(i).getM_price());
                goodsBean.setPreferentialPrice(data.get(i).getP_price());
                goodsBean.setCheck(0);
                // The check flag becomes 1 if the skuid matches any item in the shared selection,
                // and stays 0 otherwise.
                for (int j = 0; j < AppActivityManager.relationGoods.size(); j++) {
                    if(goodsBean.getSkuid().equals(AppActivityManager.relationGoods.get(j).getSkuid())){
                        goodsBean.setCheck(1);
                    }
                }
                goodsList.add(goodsBean);
            }
        }
        // This uses relationGoodsAdapter, recyclerView and contentLayout, which are set in
        // onCreateView, so the reply has to arrive after the view exists.
        relationGoodsAdapter.updateBeans(goodsList);
        showEmptyView();
    }

    private void showEmptyView() {
        if(goodsList == null || goodsList.size() == 0){
            // The empty view is added to contentLayout beside the list, which is hidden rather
            // than removed.
            View emptyView = View.inflate(getActivity(), R.layout.zone_browse_notdata_view_layout,null);
            emptyView.findViewById(R.id.bt_browse_goto_home).setOnClickListener(new View.OnClickListener() {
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
            contentLayout.addView(emptyView);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


}
