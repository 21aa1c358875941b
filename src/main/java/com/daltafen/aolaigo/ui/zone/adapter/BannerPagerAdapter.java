/*
 * Shows banners in a ViewPager, one prebuilt SimpleDraweeView per banner, and opens a screen when
 * a banner is tapped. instantiateItem pairs each view with the banner at the same index, loads its
 * image and sets a click handler. The handler picks a label from the hosting activity's type and
 * calls navigate, which chooses the target activity from the banner's typeName and fills that
 * intent's extras. updateBanners swaps both lists together, and getItemPosition makes the pager
 * rebuild every page afterwards.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.ui.category.activity.NavCategoryActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.zone.activity.ZoneMainActivity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * getCount reads this list but instantiateItem indexes both lists, so it must be as long as
     * banners. Each view object is added to the pager whenever its page is created, so destroyItem
     * must remove it before it can be added again.
     */
    private List<SimpleDraweeView> bannerViews;
    private List<PersonalBarBean.DataEntity.ConsEntity> banners = new ArrayList<>();

    public BannerPagerAdapter(Context context, List<PersonalBarBean.DataEntity.ConsEntity> banners, List<SimpleDraweeView> bannerViews) {
        this.context = context;
        this.banners = banners;
        this.bannerViews = bannerViews;
    }

    public void updateBanners(List<PersonalBarBean.DataEntity.ConsEntity> banners, List<SimpleDraweeView> bannerViews) {
        this.bannerViews = bannerViews;
        this.banners = banners;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return bannerViews.size();
    }

    /**
     * POSITION_NONE tells ViewPager that no existing page keeps its place, so notifyDataSetChanged
     * destroys and re-creates every page from the new lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView bannerView = bannerViews.get(position);
        final PersonalBarBean.DataEntity.ConsEntity banner = banners.get(position);
        String imgUrl = banner.getSrc();
        // A source containing "http" is used as a full URL. Anything else is prefixed with
        // AppTools.icon_img_url, so "/img/a.jpg" becomes that base followed by "/img/a.jpg".
        if (imgUrl.contains(("http"))) {
            bannerView.setImageURI(Uri.parse(imgUrl));
        } else {
            bannerView.setImageURI(Uri.parse(AppTools.icon_img_url + imgUrl));
        }
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label depends on the activity this adapter was built with; in any other
                // context a tap does nothing.
                if (context instanceof HomeActivity) {
                    navigate(banner, "首页_轮播页");
                } else if (context instanceof LoginActivity) {
                    navigate(banner, "登录_广告轮播");
                } else if (context instanceof ZoneMainActivity) {
                    navigate(banner, "好物好语_轮播页");
                }
            }
        });
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * All routing runs inside one try, so a failure such as a null typeName in the switch or
     * malformed search parameters is only printed and no screen opens. Type names not listed fall
     * through with no action.
     */
    public void navigate(PersonalBarBean.DataEntity.ConsEntity shuffling, String returnUrl) {
        JSONObject jsonObject;
        String typeName = shuffling.getTypeName();
        jsonObject = new JSONObject();
        String mUrl = shuffling.getHref2();
        try {
            switch (typeName) {
                case "product_detail":
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("url", "product-detail");
                    intent.putExtra("skuid", shuffling.getSkuid());
                    context.startActivity(intent);
                    break;
                case "category":
                    Intent intent1 = new Intent(context, NavCategoryActivity.class);

                    context.startActivity(intent1);
                    break;
                case "search":
                    Intent it = new Intent(context, SearchResultActivity2.class);
                    // Turns a query string held in skuid into JSON members: "brand=5&cat=2"
                    // becomes brand":"5","cat":"2. The next line wraps that as
                    // {"brand":"5","cat":"2","title":"..."}.
                    String skuid = shuffling.getSkuid().replace("=", "\":\"").replace("&", "\",\"");
                    // The title is bname unless bname is blank after trimming, else the plain
                    // title; new JSONObject throws if the built text is not valid JSON.
                    String params = "{\"" + skuid + "\",\"title\":\"" + (!shuffling.getBname().trim().equals("") ? shuffling.getBname() : shuffling.getTitle()) + "\"}";
                    it.putExtra("params", new JSONObject(params).toString());
                    context.startActivity(it);
                    break;
                case "coupon":
                    if (PreferenceUtil.getInstance(context).getLogin()){

                        context.startActivity(new Intent(context, CouponActivity.class));
                    } else {
                        context.startActivity(new Intent(context, RegisterActivity.class));

                    }
                    break;
                case "activite":
                case "product_introduce":
                case "activityChannel":

                    Intent intent4 = new Intent(context, ChannelActivity.class);
                    // Both channel branches send the same extras: href2 as url and a non-null
                    // title in a JSON params string, plus the banner's typeName.
                    jsonObject.put("url", mUrl);
                    jsonObject.put("title", shuffling.getTitle() != null ? shuffling.getTitle() : "");
                    intent4.putExtra("where", "native_home");
                    intent4.putExtra("typeName", shuffling.getTypeName());
                    intent4.putExtra("params", jsonObject.toString());
                    context.startActivity(intent4);

                    break;
                case "custom":
                    Intent intent2 = new Intent(context, ChannelActivity.class);
                    jsonObject.put("url", mUrl);
                    jsonObject.put("title", shuffling.getTitle() != null ? shuffling.getTitle() : "");
                    intent2.putExtra("where", "native_home");
                    intent2.putExtra("typeName", shuffling.getTypeName());
                    intent2.putExtra("params", jsonObject.toString());
                    context.startActivity(intent2);
                    break;
                case "mycoupon":

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
