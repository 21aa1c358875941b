/*
 * Shows the hot-sale shop list inside the find-mall page. initView builds a vertical RecyclerView
 * whose layout manager has its own vertical scrolling turned off, attaches a MallShopAdapter, and
 * wires the "all stores" link. initData passes the list straight to the adapter. setProjectCode
 * stores the code that the link later sends to AllClassifyStoreActivity.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.AllClassifyStoreActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.adapter.MallShopAdapter;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;

import java.util.List;

/**
 * 描述:热门特卖
 */

public class PopShopView extends BaseDetailView<List<PopShopBean.DataEntity>> {


    private RecyclerView recyclerView;
    private TextView tv_find_shop_all_store;
    private MallShopAdapter adapter;
    private String projectCode;

    public PopShopView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.find_shop_pop_shop_layout, null);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_find_shop_layout);
        tv_find_shop_all_store = (TextView) mRootView.findViewById(R.id.tv_find_shop_all_store);
        // canScrollVertically returns false, so the list never scrolls by itself; vertical
        // scrolling is left to whatever contains this view.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MallShopAdapter(mContext);
        recyclerView.setAdapter(adapter);
        tv_find_shop_all_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AllClassifyStoreActivity.class);
                // projectCode is read when the link is tapped, so setProjectCode may be called any
                // time before that. If it was never set, the extra is null.
                intent.putExtra("code", projectCode);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public void initData(List<PopShopBean.DataEntity> data) {
        adapter.setShops(data);
    }

    @Override
    public void setProjectCode(String code) {
        this.projectCode = code;
    }
}
