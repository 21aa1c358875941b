/*
 * Lets the user pick goods for one image across three tabs, bought, browsed and collected, each a
 * fragment in a ViewPager tied to a TabLayout. The picks live in the static
 * AppActivityManager.relationGoods, which is cleared on entry and shown in a horizontal list whose
 * adapter works on that same list; a delete there refreshes the count text. Confirm sends a copy
 * of the list back as the result, while back just finishes.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.adapter.SelectedGoodsAdapter;
import com.daltafen.aolaigo.ui.zone.fragment.BrowseFragment;
import com.daltafen.aolaigo.ui.zone.fragment.BuyFragment;
import com.daltafen.aolaigo.ui.zone.fragment.CollectionFragment;

import java.util.ArrayList;

/**
 * 为一张图片选择关联商品（已购买/浏览过/已收藏），最多6件；确定后把所选商品回传给RelationGoodsActivity
 */
public class RelationGoodsTypeActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Tab titles, in the same order as the fragments array below.
     */
    private static final String[] TITLES = {"已购买", "浏览过", "已收藏"};
    /**
     * Both are public fields; within this class only the delete listener rewrites the count text.
     */
    public SelectedGoodsAdapter selectedAdapter;
    public TextView countText;

    /**
     * position为图片序号，作为requestCode回到RelationGoodsActivity.onActivityResult
     */
    public static void start(Context context, int position) {
        ((Activity) context).startActivityForResult(new Intent(context, RelationGoodsTypeActivity.class), position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_relation_goods_type_layout);
        // Clearing on each creation keeps picks from an earlier visit out of this one. It must run
        // before the adapter below is bound to the same list.
        AppActivityManager.relationGoods.clear();
        countText = (TextView) findViewById(R.id.tv_select_count);
        // The 6 is fixed text; only the number before the slash tracks the list size.
        countText.setText("0/6");
        findViewById(R.id.iv_relation_type_back).setOnClickListener(this);
        findViewById(R.id.btn_relation_confirm).setOnClickListener(this);
        RecyclerView selectedList = (RecyclerView) findViewById(R.id.rv_selected_goods);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectedGoodsAdapter(this, AppActivityManager.relationGoods);
        selectedAdapter.setOnGoodsDeleteListener(new SelectedGoodsAdapter.OnGoodsDeleteListener() {
            @Override
            public void onDelete() {
                // Recomputed from the shared list at the moment of the callback, e.g. a list of 2
                // shows 2/6.
                countText.setText(AppActivityManager.relationGoods.size() + "/6");
            }
        });
        selectedList.setAdapter(selectedAdapter);
        final Fragment[] fragments = {new BuyFragment(), new BrowseFragment(), new CollectionFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_relation_type);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit of 3 keeps all three tab fragments alive, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(fragments.length);
        ((TabLayout) findViewById(R.id.tl_relation_type)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_relation_confirm:
                Intent data = new Intent();
                // A copy is sent so that a later clear of the shared list, such as on the next
                // visit, does not empty the result. The caller gets it with the requestCode that
                // start received as the image position.
                data.putExtra("RelationGoodsTypeActivity", new ArrayList<>(AppActivityManager.relationGoods));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.iv_relation_type_back:
                // No result is set, so the caller sees RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
    }
}
