/*
 * Shows a copy of a HomeCons list in the grid_recommand_you grid, sets the grid's height from its
 * children, and opens GoodsDetailActivity with the tapped item's skuid.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.adapter.RecommandProductAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.Toolkit;

import java.util.ArrayList;
import java.util.List;

public class RecommandProductView {
    private View view;
    private Context mContext;
    private List<HomeCons> homeConses;
    private GridView mRecommandList;
    private RecommandProductAdapter mRecommandProductAdapter;

    public RecommandProductView(Context context, View view, List<HomeCons> homeConses) {
        mContext = context;
        this.view = view;
        // The list is copied, so later changes to the caller's list do not reach the adapter or
        // the click lookup.
        this.homeConses = new ArrayList<>();
        this.homeConses.addAll(homeConses);
        initView();
        // initView must run first, because setListener uses the grid that initView looks up.
        setListener();
    }

    private void setListener() {
        mRecommandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String skuId = homeConses.get(position).getSkuid();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The skuid is passed as a plain skuid extra, not wrapped in a params JSON string
                // as LimitSpikeView does.
                intent.putExtra("skuid", skuId);
                mContext.startActivity(intent);
            }
        });
    }

    private void initView() {
        mRecommandList = (GridView) view.findViewById(R.id.grid_recommand_you);

        mRecommandProductAdapter = new RecommandProductAdapter(mContext, homeConses);
        mRecommandList.setAdapter(mRecommandProductAdapter);
        // Runs after setAdapter so the helper has the adapter's children to measure.
        Toolkit.setGridViewHeightBasedOnChildren(mRecommandList, 2, true);
    }
}
