/*
 * Lists the activity coupon entries (particulars) in a horizontal RecyclerView inside ll_coupon
 * and claims the tapped entry. A tap reads the login flag from PreferenceUtil. A logged-in user
 * sends GoodDetailApi.fetchCoupon with that entry's coupon code and AppTools.UID, and anyone else
 * is toasted and sent to LoginActivity. The claim result returns on handler as message 1, and its
 * message text is toasted. setParticulars must be called before initCoupons, since initCoupons
 * hands the list and its size to the adapter and would fail on a null list.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.CouponRvAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GetCouponBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.publish.ToastUtil;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.List;

/**
 * 商品详情 优惠券切换(活动)
 */

public class GoodsDetailCouponView implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Must be an Activity; views are looked up through a cast to Activity.
     */
    private Context context;

    private  RecyclerView couponRecycler;
    private CouponRvAdapter couponAdapter;
    /**
     * Shared with the adapter by reference, so tap positions index this same list.
     */
    private List<GoodsDetailCmsBean.ParticularsBean> particulars;

    private final LinearLayout couponLayout;
    private boolean couponVisible;

    public GoodsDetailCouponView(Context context) {
        this.context=context;
        couponLayout = (LinearLayout)((Activity)this.context).findViewById(R.id.ll_coupon);
    }

    public List<GoodsDetailCmsBean.ParticularsBean> getParticulars() {
        return particulars;
    }

    public void setParticulars(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        this.particulars = particulars;
    }

    public void showCouponLayout(){
        couponLayout.setVisibility(View.VISIBLE);
    }

    public void hideCouponLayout(){
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * The third adapter argument is the list size at this moment and does not follow later changes
     * to particulars.
     */
    public void initCoupons(){
        showCouponLayout();
        couponRecycler = (RecyclerView)((Activity) context).findViewById(R.id.rv_coupon);
        couponRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        couponAdapter = new CouponRvAdapter(R.layout.item_goodsdetail_coupon, particulars,
                particulars.size());
        couponAdapter.setOnItemClickListener(this);
        couponRecycler.setAdapter(couponAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (isLoggedIn()) {
            String couponCode = particulars.get(position).getCoupon_code();

            String customerCode = AppTools.UID;
            GoodDetailApi.fetchCoupon(context, couponCode, customerCode, handler);
        } else {

            ToastUtil.showShort(context.getString(R.string.please_login_and_register));
            context.startActivity(new Intent(context, LoginActivity.class));
        }

    }

    public boolean isLoggedIn() {
        return PreferenceUtil.getInstance(context).getLogin();
    }

    /**
     * 领取优惠券
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    GetCouponBean getCouponBean = (GetCouponBean) msg.obj;

                    if (getCouponBean != null) {
                        ToastUtil.showShort(getCouponBean.getMsg());
                    }

                    break;
            }

        }
    };
}
