/*
 * Shows the goods from the user's purchases as selectable items, using two chained requests on one
 * handler. onCreate asks ZoneApi for product ids (code 110). onPidLoaded joins those ids and
 * requests the matching goods (code 111). showData maps the first SKU of each returned item into a
 * CustomRelationGoodsBean, checks it against AppActivityManager.relationGoods and fills the
 * inherited adapter. A failed id request or a missing goods payload goes straight to
 * showEmptyView.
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
import com.daltafen.aolaigo.ui.zone.bean.BuyBean;
import com.daltafen.aolaigo.ui.zone.bean.BuyPidBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends BaseZoneFragment{
    /**
     * Holds the ids from the first reply. showEmptyView also checks this list, so a null or empty
     * id list shows the empty view even when goods were loaded.
     */
    private List<String> productIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        ZoneApi.getBuyPids(getActivity(),handler,110,true);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    // Code 110 is the id reply: error "0" continues the chain, and anything else
                    // ends it with the empty view while goodsList is still null.
                    BuyPidBean bean = (BuyPidBean) msg.obj;
                    if("0".equals(bean.getError())){
                        onPidLoaded(bean);
                    }else{
                        showEmptyView();
                    }
                    break;
                case 111:
                    // Code 111 is the goods reply, which follows the id request sent by
                    // onPidLoaded.
                    BuyBean buyBean = (BuyBean) msg.obj;
                    if (buyBean.getData() != null) {
                        showData(buyBean);
                    } else {
                        showEmptyView();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void showData(BuyBean bean) {
        goodsList = new ArrayList<>();
        // getData() and getMainOutputVM() are assumed non-null; only the final SKU list is
        // checked.
        List<BuyBean.DataEntity.MainOutputVMEntity.OutputSkuInfoVMsEntity> data = bean.getData().getMainOutputVM().getOutputSkuInfoVMs();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CustomRelationGoodsBean goodsBean = new CustomRelationGoodsBean();
                // Image and skuid come from the first element of getWskus(), so each item needs at
                // least one; name and prices come from the item itself.
                goodsBean.setImgUrl(data.get(i).getWskus().get(0).getPic_url());
                goodsBean.setSkuid(data.get(i).getWskus().get(0).getSku_id());
                goodsBean.setName(data.get(i).getWname());
                goodsBean.setOriginalPrice(data.get(i).getMprice());
                goodsBean.setPreferentialPrice(data.get(i).getSprice());
                goodsBean.setCheck(0);
                for (int j = 0; j < AppActivityManager.relationGoods.size(); j++) {
                    if(goodsBean.getSkuid().equals(AppActivityManager.relationGoods.get(j).getSkuid())){
                        goodsBean.setCheck(1);
                    }
                }
                goodsList.add(goodsBean);
            }
        }
        relationGoodsAdapter.updateBeans(goodsList);
        showEmptyView();
    }

    private void onPidLoaded(BuyPidBean bean) {
        // The id list is read from getDate(). A null list skips the loop, and the goods request is
        // still sent with an empty id string.
        productIds = bean.getDate();
        StringBuffer ids = new StringBuffer();
        if(productIds != null){
            // Ids are joined with "_" and no separator after the last one; for example, [12, 34,
            // 56] becomes "12_34_56".
            for (int i = 0; i < productIds.size(); i++) {
                    if (i == (productIds.size() -1)) {
                        ids.append(productIds.get(i));
                    }else{
                        ids.append(productIds.get(i)+ "_");
                    }
            }
        }
        // Concatenating with "" turns the buffer into a String; the reply comes back to this
        // handler as code 111.
        ZoneApi.getBuyByPid(getActivity(),ids + "",handler,111,true);
    }

    private void showEmptyView() {
        // On the failed-id path goodsList is still null, so this branch is always taken there.
        if(goodsList == null || goodsList.size() == 0 || productIds == null || productIds.size() == 0){
            View emptyView = View.inflate(getActivity(), R.layout.zone_buy_notdata_view_layout,null);
            emptyView.findViewById(R.id.bt_buy_goto_home).setOnClickListener(new View.OnClickListener() {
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
