/*
 * Shows the first few coupons of a coupon list in a two-column grid on the goods detail screen,
 * and opens a bottom dialog with the whole list when a grid cell or the "more" button is tapped.
 * Tapping a coupon to claim it first reads the login flag from PreferenceUtil. A logged-in user
 * triggers GoodDetailApi.fetchCoupon with the coupon code and AppTools.UID, and anyone else gets a
 * toast and is sent to LoginActivity. The claim result comes back on handler as message 1, and its
 * message text is toasted. setCoupons must run before initCoupons, because the grid is filled from
 * coupons at that moment.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.CmsGetCouponAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GetCouponContentAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GetNewCouponContentAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GetCouponBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.publish.ToastUtil;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GetCouponView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, GetNewCouponContentAdapter.OnCouponClickListener {

    /**
     * Must be an Activity: the constructor and initCoupons cast it to look up views in the
     * activity's current layout.
     */
    private Context context;

    private RecyclerView couponRecycler;
    private CmsGetCouponAdapter couponAdapter;
    /**
     * Full coupon list. It starts empty, and setCoupons replaces the reference rather than copying
     * entries.
     */
    private List<GoodsDetailCouponBean> coupons = new ArrayList<>();

    private final RelativeLayout couponLayout;
    private Button moreButton;

    //弹出框
    private View dialogView;
    private ImageView closeButton;
    private RecyclerView dialogRecycler;
    private GetCouponContentAdapter contentAdapter;
    private GetNewCouponContentAdapter newContentAdapter;
    /**
     * Backing list of the grid adapter. It holds a prefix of coupons, so grid positions 0 to 3
     * match indices in coupons.
     */
    private List<GoodsDetailCouponBean> displayedCoupons = new ArrayList<>();
    private View footerView;
    private Button secondButton;
    private Dialog dialog;

    /**
     * The lookup of rl_getcoupon needs the activity's content view to be set already.
     */
    public GetCouponView(Context context) {
        this.context=context;
        couponLayout = (RelativeLayout)((Activity)this.context).findViewById(R.id.rl_getcoupon);
    }

    public void showCouponLayout(){
        couponLayout.setVisibility(View.VISIBLE);
    }

    public void hideCouponLayout(){
        couponLayout.setVisibility(View.GONE);
    }


    public List<GoodsDetailCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<GoodsDetailCouponBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * More than four coupons are cut to the first four; four or fewer are all shown. For example,
     * 6 coupons show 4 cells and 3 coupons show 3.
     */
    public void initCoupons(){
        showCouponLayout();
        if(coupons.size()>4){
            addPreviewCoupons(coupons);
        }else{
            displayedCoupons.addAll(coupons);
        }

        couponRecycler = (RecyclerView)((Activity)context).findViewById(R.id.rv_getcoupon);
        moreButton=(Button)((Activity)context).findViewById(R.id.btn_getcoupon_more);
        moreButton.setOnClickListener(this);

        couponRecycler.setLayoutManager(new GridLayoutManager(context,2));
        couponAdapter = new CmsGetCouponAdapter(R.layout.item_getcoupon, displayedCoupons);
        couponAdapter.setOnItemClickListener(this);
        couponRecycler.setAdapter(couponAdapter);

    }

    /**
     * Assumes at least four entries; it is only reached when size is above four.
     */
    private void addPreviewCoupons(List<GoodsDetailCouponBean> coupons){
        for (int i=0;i<4;i++){
            displayedCoupons.add(coupons.get(i));
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.item_getcoupon:
                onPreviewCouponClick(position);
                break;
            case R.id.item_content_getcoupon:
                claimCoupon(position);
                break;
        }
    }

    public boolean isLoggedIn() {
        return PreferenceUtil.getInstance(context).getLogin();
    }

    /**
     * 领取优惠券
     *
     * @param position
     */
    private void claimCoupon(int position) {
        if (isLoggedIn()) {
            String couponCode = coupons.get(position).getCoupon_code();

            String customerCode = AppTools.UID;
            GoodDetailApi.fetchCoupon(context, couponCode, customerCode, handler);
        } else {

            ToastUtil.showShort(context.getString(R.string.please_login_and_register));
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 详情页优惠券点击弹框
     * @param position
     */
    private void onPreviewCouponClick(int position) {
            showCouponDialog();
    }

    /**
     * 优惠券 弹出框
     */
    private void showCouponDialog() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_getcoupon, null);
        closeButton=(ImageView)dialogView.findViewById(R.id.img_close);
        dialogRecycler=(RecyclerView)dialogView.findViewById(R.id.rv_getcoupon_content);
        dialogRecycler.setLayoutManager(new LinearLayoutManager(context));
        newContentAdapter = new GetNewCouponContentAdapter(context,coupons);
        newContentAdapter.setOnCouponClickListener(this);
        dialogRecycler.setAdapter(newContentAdapter);


        closeButton.setOnClickListener(this);

        dialog = DialogUtils.createTallBottomDialog(context, dialogView);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                dialog.dismiss();
                break;
            case R.id.btn_getcoupon_more:
                showCouponDialog();
                break;
        }
    }

    @Override
    public void onCouponClick(int position) {
        if (isLoggedIn()) {
            String couponCode = coupons.get(position).getCoupon_code();
            String customerCode = AppTools.UID;
            GoodDetailApi.fetchCoupon(context, couponCode, customerCode, handler);
        } else {

            ToastUtil.showShort(context.getString(R.string.please_login_and_register));
            context.startActivity(new Intent(context, LoginActivity.class));
        }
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
