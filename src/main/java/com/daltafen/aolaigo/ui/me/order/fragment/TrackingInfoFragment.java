/*
 * Shows a list of packages as an expandable list in which each package becomes its own group,
 * titled with its 1-based number and holding that package as its single child. onCreateView
 * inflates the layout, binds the views and installs a listener that keeps at most one group open.
 * setPackages must come after that, because it hands the built adapter to the bound list view.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.adapter.PackageTrackInfoAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.PackageInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingInfoFragment extends CommonFragment {
    private Unbinder unbinder;
    private List<PackageInfoBean.PackageBean> packageBeans;
    private PackageTrackInfoAdapter adapter;
    @BindView(R.id.package_lists)
    ExpandableListView mPackageLists;
    @BindView(R.id.tip_info)
    TextView mTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindGroupExpandListener();
        return view;
    }

    /**
     * Makes the list behave as an accordion: when a group expands, every other expanded group
     * collapses. For example, with groups 0 to 2 and group 0 open, expanding group 2 collapses 0
     * and leaves only 2 open.
     */
    private void bindGroupExpandListener() {
        mPackageLists.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int pos= mPackageLists.getExpandableListAdapter().getGroupCount();
                for(int i=0;i<pos;i++){
                    if(i!=groupPosition){
                        if(mPackageLists.isGroupExpanded(i)){
                            mPackageLists.collapseGroup(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null, so setPackages must not be called after this
        // point.
        unbinder.unbind();
    }



    /**
     * Builds a fresh adapter from the given list on every call. A null list makes both builders
     * throw, and an empty list yields an adapter with no groups.
     */
    public void setPackages(List<PackageInfoBean.PackageBean> packageBeans) {
        this.packageBeans = packageBeans;
        adapter = new PackageTrackInfoAdapter(getActivity());
        adapter.setPackageMap(buildGroupTitles(), buildGroupChildren());
        mPackageLists.setAdapter(adapter);
    }

    /**
     * Titles are the fixed prefix plus a 1-based index, so three packages give the prefix followed
     * by 1, 2 and 3, in list order.
     */
    public List<String> buildGroupTitles() {
        List<String> groupTitles = new ArrayList<>();
        for (int i = 0; i < packageBeans.size(); i++) {
            groupTitles.add("订单包裹" + (i + 1));
        }
        return groupTitles;
    }

    /**
     * Keys are the group positions 0 to n-1, each mapped to a one-element list. For three packages
     * the map is {0:[p0], 1:[p1], 2:[p2]}.
     */
    public Map<Integer, List<PackageInfoBean.PackageBean>> buildGroupChildren() {
        Map<Integer, List<PackageInfoBean.PackageBean>> groupChildrens = new HashMap<>();
        for (int i = 0; i < packageBeans.size(); i++) {
            List<PackageInfoBean.PackageBean> childPackageList = new ArrayList<>();
            childPackageList.add(packageBeans.get(i));
            groupChildrens.put(i, childPackageList);
        }
        return groupChildrens;
    }

}
