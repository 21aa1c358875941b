/*
 * Builds one SimpleDraweeView per brand entry, each loading that entry's image, and hands the
 * views together with the entries to BrandRecommendAdapter on the ViewPager found in the passed
 * view. The constructor runs initData before initView, because the adapter is created with the
 * image list that initData fills. The entry list is kept by reference, not copied.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.adapter.BrandRecommendAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌推荐 介绍
 */
public class BrandRecommendView {


    private Context context;


    private View view;

    private ViewPager viewpager;

    private List<SimpleDraweeView> imageViewList;
    private List<HomeCons> brandRecommendList; // 品牌推荐model


    public BrandRecommendView(Context content, View view, List<HomeCons> brandRecommendList) {
        this.context = content;
        this.view = view;
        this.brandRecommendList = brandRecommendList;
        initData();
        initView();


    }

    private void initData() {

        imageViewList = new ArrayList<SimpleDraweeView>();

        // A null list throws here. An empty list gives the adapter an empty image list.
        if (!brandRecommendList.isEmpty() && brandRecommendList.size() > 0) {
            for (int i = 0; i < brandRecommendList.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(context);
                // 相对路径需拼接图片服务器地址
                if (brandRecommendList.get(i).getSrc().contains("http")) {
                    imageView.setImageURI(Uri.parse(brandRecommendList.get(i).getSrc()));
                    imageViewList.add(imageView);
                } else {
                    imageView.setImageURI(Uri.parse(AppTools.icon_img_url + brandRecommendList.get(i).getSrc()));
                    imageViewList.add(imageView);
                }


            }


        }
    }

    private void initView() {
        viewpager = (ViewPager) view.findViewById(R.id.home_BrandRecommendView_viewpager);
        BrandRecommendAdapter brandRecommendAdapter = new BrandRecommendAdapter(context, imageViewList, brandRecommendList);
        viewpager.setAdapter(brandRecommendAdapter);

    }
}
