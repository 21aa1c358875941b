/*
 * Builds a carousel for a goods-detail page from a list of CMS entries, and opens the matching
 * page when a slide is tapped. The caller supplies the entries with setParticulars, which also
 * looks up the banner container, so it must run before showBanner, hideBanner or initBanner.
 * initBanner turns each entry's picture path into an image URL, starts the Banner with Glide
 * loading and registers this object as the click listener. A tap turns the entry at that position
 * into a HomeCons and hands it to the hosting BaseFragmentActivity.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CmsBannerHelper implements OnBannerListener {


    private Context context;
    /**
     * Filled in entry order, so each slide position matches the same index in particulars.
     */
    private List<String> imageUrls=new ArrayList<>();
    private String picUrl;
    private Banner banner;
    private LinearLayout bannerLayout;
    private HomeCons homeCons;
    private GoodsDetailCmsBean.ParticularsBean selectedItem;

    public List<GoodsDetailCmsBean.ParticularsBean> getParticulars() {
        return particulars;
    }

    public void setParticulars(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        this.particulars = particulars;
        // The context must be an Activity whose layout holds ll_banner, and the lookup happens
        // here rather than in the constructor.
        bannerLayout = (LinearLayout) ((Activity) context).findViewById(R.id.ll_banner);
    }

    private List<GoodsDetailCmsBean.ParticularsBean> particulars;


    public CmsBannerHelper(Context context){

        this.context=context;




    }
    public void showBanner(){
        bannerLayout.setVisibility(View.VISIBLE);
    }
    public void hideBanner(){
        bannerLayout.setVisibility(View.GONE);
    }

    public void initBanner() {

        showBanner();
        loadImageUrls();
        banner = (Banner) ((Activity) context).findViewById(R.id.cms_banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.setOnBannerListener(this);
        banner.start();
    }

    private void loadImageUrls() {
        for (int i=0; i<particulars.size();i++){
            picUrl=particulars.get(i).getContent_pic();
            // Paths containing "http" are used as they are, and anything else, null included, is
            // prefixed with AppTools.icon_img_url.
            if(picUrl!=null && picUrl.contains("http")){
                imageUrls.add(picUrl);
            }else{
                imageUrls.add(AppTools.icon_img_url+picUrl);
            }
        }

    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position indexes particulars directly, which relies on the slides having been
        // built from this same list.
        selectedItem = particulars.get(position);

        HomeCons homeCons = toHomeCons(selectedItem);
        ((BaseFragmentActivity) context).goToActivityByType(homeCons, "null");
    }
    public HomeCons toHomeCons(GoodsDetailCmsBean.ParticularsBean particulars) {
        homeCons = new HomeCons();
        homeCons.setHref2(particulars.getHref2());
        homeCons.setSkuid(particulars.getSkuid());
        homeCons.setTypeName(particulars.getTypeName());
        homeCons.setTitle(particulars.getTitle());
        return homeCons;
    }
}
