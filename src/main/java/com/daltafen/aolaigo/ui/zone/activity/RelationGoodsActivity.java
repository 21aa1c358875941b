/*
 * Lets the user attach goods to each selected image before publishing. start fills the static
 * imagePaths and goodsList, one bean per path, before launching, so every instance reads the same
 * shared state. initView shows the paths as horizontal thumbnails and the beans as pager pages
 * with matching indexes; tapping a thumbnail turns to that page. A result whose request code
 * equals a page index stores the returned goods in that bean, and Next passes goodsList to
 * PublishActivity.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.adapter.PublishImageAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.RelationGoodsPagerAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationAndTypeGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用：商品关联
 */
public class RelationGoodsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView returnButton;//返回按钮
    private TextView nextButton;//下一步按钮
    private RecyclerView thumbnailList;
    private ViewPager viewPager;
    private static PublishImageAdapter thumbnailAdapter;
    private RelationGoodsPagerAdapter pagerAdapter;
    private LinearLayoutManager thumbnailLayoutManager;
    private static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * A string flag; onActivityResult checks Activity.RESULT_OK, not this constant.
     */
    public static final String RESULT_OK = "resultok";//回传标识
    /**
     * 商品关联集合
     */
    private static List<CustomRelationAndTypeGoodsBean> goodsList = new ArrayList<>();
    private Intent publishIntent;//发布页面跳转意图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_relation_goods_layout);
        findViewById();
        initView();
        // Registered so PublishActivity can finish it after a successful post.
        AppActivityManager.addSecondaryActivity(this);

    }

    /**
     * 按图片路径初始化商品关联集合并打开页面
     */
    public static void start(Activity context, ArrayList<String> paths) {
        Intent intent = new Intent(context, RelationGoodsActivity.class);
        // goodsList is rebuilt from scratch, so opening the page through start discards earlier
        // goods. Example: two paths give two beans with only nameUrl set.
        imagePaths = paths;
        goodsList.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            CustomRelationAndTypeGoodsBean imagePath = new CustomRelationAndTypeGoodsBean();
            imagePath.setNameUrl(imagePaths.get(i));
            goodsList.add(imagePath);
        }
        context.startActivity(intent);
    }

    @Override
    protected void findViewById() {
        returnButton = (ImageView) findViewById(R.id.zone_relation_goods_return);
        nextButton = (TextView) findViewById(R.id.btn_next);
        thumbnailList = (RecyclerView) findViewById(R.id.rv_little_pic);
        viewPager = (ViewPager) findViewById(R.id.vp_viewpager);

        nextButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Both adapters are built from lists filled by the same start call, so thumbnail i and
        // page i refer to the same image.
        thumbnailAdapter = new PublishImageAdapter(this, imagePaths, thumbnailList);
        thumbnailLayoutManager = new LinearLayoutManager(this);
        thumbnailLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(thumbnailLayoutManager);
        thumbnailList.setAdapter(thumbnailAdapter);
        pagerAdapter = new RelationGoodsPagerAdapter(this, goodsList);
        viewPager.setAdapter(pagerAdapter);
        thumbnailAdapter.setOnPhotoClickListener(new PublishImageAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int index) {
                viewPager.setCurrentItem(index);
                // A thumbnail tap also empties the shared relationGoods list.
                AppActivityManager.relationGoods.clear();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zone_relation_goods_return:
                // Going back clears the shared goods and cached paths before closing.
                AppActivityManager.relationGoods.clear();
                AppActivityManager.cachedPaths.clear();
                finish();
                break;
            case R.id.btn_next://下一步
                AppActivityManager.relationGoods.clear();
                publishIntent = new Intent(RelationGoodsActivity.this, PublishActivity.class);
                // goodsList is passed under the key PublishActivity reads, including any goods
                // attached so far.
                publishIntent.putExtra("RelationGoodsTypeActivity", (Serializable) goodsList);
                startActivity(publishIntent);
                AppActivityManager.addSecondaryActivity(RelationGoodsActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < goodsList.size(); i++) {
            // Only an OK result whose request code equals a bean's index is applied: code 2
            // updates the third bean.
            if (requestCode == i && resultCode == Activity.RESULT_OK) {
                List list = (List) data.getSerializableExtra("RelationGoodsTypeActivity");
                goodsList.get(i).setList(list);
                // The pager adapter is recreated and turned to page i so the updated goods are
                // shown.
                pagerAdapter = new RelationGoodsPagerAdapter(this, goodsList);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(i);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
