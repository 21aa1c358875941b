/*
 * Shows the products of one package. launch packs the list into an Intent extra, and onCreate
 * reads it back and feeds it to a PackageDetailAdapter on the bound ListView.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.PackageDetailAdapter;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.utils.TitleBarHelper;

import java.util.ArrayList;

public class PackageDetailActivity extends BaseActivity {

    @BindView(R.id.package_detail_list)
    ListView mPackageDetailList;
    private ArrayList<ProductListEntity> packageList;
    private PackageDetailAdapter adapter;

    public static void launch(Context context, ArrayList<ProductListEntity> packageList) {
        Intent intent = new Intent(context, PackageDetailActivity.class);
        // ArrayList is Serializable, so putExtra stores the list as a Serializable extra. Its
        // ProductListEntity elements must also be serializable for the intent to be delivered.
        intent.putExtra("package_list", packageList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        ButterKnife.bind(this);

        // loadPackageList must run first, because setupList hands packageList to the adapter. If
        // the screen is launched without the extra, the adapter receives null.
        loadPackageList();
        setupList();
    }

    private void setupList() {
        adapter = new PackageDetailAdapter(this, packageList);
        mPackageDetailList.setAdapter(adapter);
    }

    private void loadPackageList() {
        // The unchecked cast relies on the extra having been stored by launch as an ArrayList of
        // ProductListEntity.
        packageList = (ArrayList<ProductListEntity>) getIntent().getSerializableExtra("package_list");
        TitleBarHelper titleBarHelper = new TitleBarHelper(this, "包裹详情", 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
    }

}
