/*
 * Shared base for the zone fragments that show goods in a vertical list. Subclasses fill goodsList
 * and hand it to the inherited adapter. onCreateView reuses the root view and the adapter once
 * they exist. It also wires a selection listener that copies the shared
 * AppActivityManager.relationGoods into the host activity's selected list and count label. The
 * host must be a RelationGoodsTypeActivity, because the listener casts getActivity() to that type.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.EdgeOffsetDecoration;
import com.daltafen.aolaigo.ui.zone.activity.RelationGoodsTypeActivity;
import com.daltafen.aolaigo.ui.zone.adapter.RelationGoodsAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseZoneFragment extends Fragment{
    protected RelationGoodsAdapter relationGoodsAdapter;
    View rootView;
    RecyclerView recyclerView;
    protected List<CustomRelationGoodsBean> goodsList;
    List<CustomRelationGoodsBean> relationGoods = new ArrayList<>();
    LinearLayout contentLayout;

    /**
     * Returns this fragment's own list, which starts empty and is separate from
     * AppActivityManager.relationGoods, the list the selection listener reads.
     */
    public List<CustomRelationGoodsBean> getRelationGoods() {
        return relationGoods;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once per fragment instance, so a recreated view gets the same
        // root and children back.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.zone_item_relation_goods_type_faragment,null);
        }
         recyclerView = (RecyclerView) rootView.findViewById(R.id.relation_recyclerview);

        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout_content);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Spacing between items is 4dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new EdgeOffsetDecoration(ImageUrlUtils.dp2px(getActivity(), 4.0F)));
        // The adapter is created only once, so a reused root view keeps the goods it already
        // shows.
        if(relationGoodsAdapter == null){
            relationGoodsAdapter = new RelationGoodsAdapter(getActivity(),true);
        }
        recyclerView.setAdapter(relationGoodsAdapter);
        // The label shows the selected count against the literal 6; for example, three shared
        // items give "3/6".
        relationGoodsAdapter.setOnSelectionChangedListener(new RelationGoodsAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                ((RelationGoodsTypeActivity) getActivity()).selectedAdapter.updateGoods(AppActivityManager.relationGoods);
                ((RelationGoodsTypeActivity) getActivity()).countText.setText(AppActivityManager.relationGoods.size()+"/6");
            }
        });
        return rootView;
    }
}
