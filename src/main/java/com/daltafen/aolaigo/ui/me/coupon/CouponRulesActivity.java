/*
 * Shows the rules of one coupon, passed in the launching Intent as a serialized CouponRulesDetails
 * under "data", and lets the user open the brands, goods, categories or stores it applies to.
 * onCreate binds the views and fills them once from the details, caching the coupon sort, param
 * code and range type that the click handler reads later. Tapping the range row disables it, then
 * either opens the store list directly or sends a MemberRequest. The reply arrives on
 * resultHandler as message 1 or 2, which joins the names and ids, starts
 * CouponApplicableBrandActivity and re-enables the row.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.CouponBrandBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponRulesDetails;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponBrandBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;

import java.util.List;

public class CouponRulesActivity extends BaseActivity {

    @BindView(R.id.ll_coupon_brand)
    RelativeLayout mLayoutCouponBrand;
    @BindView(R.id.tv_arrow_brand_name)
    TextView mBrandArrow;
    @BindView(R.id.tv_coupon_rules)
    TextView mCouponRules;
    @BindView(R.id.tv_note)
    TextView mCouponNotes;
    @BindView(R.id.tv_fit_area)
    TextView mCouponArea;
    @BindView(R.id.range_type_name)
    TextView mRangeName;
    @BindView(R.id.title_back)
    TextView mTitleBack;

    private CouponRulesDetails rulesDetails;
    private int couponSort;
    private String paramCode;
    private String rangeType;

    // Joins the returned names with "#@#" and the quoted ids with "#&#", then opens the list page
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // msg.what is the request code passed to MemberRequest: 1 for the store-coupon brand
            // request, 2 for the coupon brand request.
            switch (msg.what){
                case 1:{
                    StoreCouponBrandBean storeBrandBean = (StoreCouponBrandBean) msg.obj;
                    List<StoreCouponBrandBean.DataEntity.BrandsEntity> brands = null;
                    // When the reply has no data, brands stays null and no page is opened.
                    if (storeBrandBean.getData() != null){
                        brands = storeBrandBean.getData().getBrands();
                    }
                    if (brands != null && brands.size() > 0){
                        // Example: brands A (id 7) and B (id 9) build names "A#@#B#@#" and ids
                        // "\"7\"#&#\"9\"#&#". Cutting at lastIndexOf drops the trailing separator,
                        // giving "A#@#B" and "\"7\"#&#\"9\"".
                        String ids = "";
                        String names = "";
                        for(int i = 0; i < brands.size(); i++){
                            names += brands.get(i).getBrandName() + "#@#";
                            ids += "\"" + brands.get(i).getBrandId() + "\"#&#";
                        }
                        String brandNameList = names.substring(0, names.lastIndexOf("#@#"));
                        String opIdList = ids.substring(0, ids.lastIndexOf("#&#"));
                        Intent intent = new Intent(getBaseContext(), CouponApplicableBrandActivity.class);
                        intent.putExtra("brandName", brandNameList);
                        // Wrapping the quoted ids in brackets gives, for the example above,
                        // ["7"#&#"9"].
                        intent.putExtra("opid", "[" + opIdList + "]");
                        intent.putExtra("title", "指定品牌");
                        // Store-coupon replies always send type "3" and a fixed title, while case
                        // 2 sends type "1" and a title chosen from the range type.
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        // Re-enables the row that Onclick disabled before sending the request.
                        mLayoutCouponBrand.setEnabled(true);
                    }
                }
                break;
                case 2:{
                    CouponBrandBean brandData = (CouponBrandBean) msg.obj;
                    List<CouponBrandBean.DataEntity> data = brandData.getData();
                    // Uses the same joining and trimming as case 1, but reads name and id from
                    // each CouponBrandBean entry.
                    if (data != null && data.size() > 0){
                        String ids = "";
                        String names = "";
                        for(int i = 0; i < data.size(); i++){
                            names += data.get(i).getName() + "#@#";
                            ids += "\"" + data.get(i).getId() + "\"#&#";
                        }
                        String brandNameList = names.substring(0, names.lastIndexOf("#@#"));
                        String opIdList = ids.substring(0, ids.lastIndexOf("#&#"));
                        Intent intent = new Intent(getBaseContext(), CouponApplicableBrandActivity.class);
                        intent.putExtra("brandName", brandNameList);
                        intent.putExtra("opid", "[" + opIdList + "]");
                        // The title defaults to the brand wording. contains() also matches range
                        // types that carry extra text, and the checks run in brand, goods,
                        // category order.
                        String title = "适用品牌";
                        if (rangeType.contains("部分品牌参加")){
                            title = "适用品牌";
                        }else if (rangeType.contains("部分商品参加")){
                            title = "适用商品";
                        }else if (rangeType.contains("部分类目参加")){
                            title = "适用类目";
                        }
                        intent.putExtra("title", title);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        mLayoutCouponBrand.setEnabled(true);
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_rules);
        ButterKnife.bind(this);

        // The Intent must carry a CouponRulesDetails under "data", because populateViews reads it
        // straight away.
        rulesDetails = (CouponRulesDetails) getIntent().getSerializableExtra("data");
        populateViews();
    }

    private void populateViews(){
        // These three values are kept in fields because Onclick and resultHandler read them after
        // this method returns.
        couponSort = rulesDetails.getCoupon_sort();
        paramCode = rulesDetails.getParam_code();
        rangeType = rulesDetails.getRange_type();

        // Sort 1 shows the usage range text, or "无" when it is empty. Sort 2 hides that text and
        // sets up the range row from rangeType. Any other sort leaves both as laid out.
        switch (couponSort){
            case 1:
                mCouponRules.setVisibility(View.VISIBLE);
                String userRange = TextUtils.isEmpty(rulesDetails.getUse_range()) ? "无" : rulesDetails.getUse_range();
                mCouponRules.setText(userRange);
                break;
            case 2:
                mCouponRules.setVisibility(View.GONE);

                // A switch on a String throws NullPointerException when rangeType is null, so
                // sort-2 coupons need a range type.
                switch (rangeType){
                    case "部分品牌参加":
                        mBrandArrow.setVisibility(View.VISIBLE);
                        mRangeName.setText("查看适用品牌");
                        break;
                    case "部分商品参加":
                        mBrandArrow.setVisibility(View.VISIBLE);
                        mRangeName.setText("查看适用商品");
                        break;

                    case "部分类目参加":
                        mBrandArrow.setVisibility(View.VISIBLE);
                        mRangeName.setText("查看适用类目");
                        break;

                    case "全场商品参加":
                        mBrandArrow.setVisibility(View.GONE);
                        mRangeName.setText("全场商品参加");
                        break;
                    // Range types not listed still show the arrow and the brand label.
                    default:
                        mBrandArrow.setVisibility(View.VISIBLE);
                        mRangeName.setText("查看适用品牌");
                        break;
                }
                // The right arrow appears only for the three partial-range types that have a
                // non-empty param code. These are the same cases in which Onclick sends a request
                // for sort 2.
                if (rangeType.equals("部分品牌参加") || rangeType.equals("部分商品参加") || rangeType.equals("部分类目参加")){
                    if(TextUtils.isEmpty(paramCode)) {
                        setBrandArrowDrawable(null);
                    }else {
                        applyRightArrow();
                    }
                }else {
                    setBrandArrowDrawable(null);
                }
                break;
        }
        // For every sort, the arrow view's text becomes the range type, with the icon set above
        // kept on its right.
        mBrandArrow.setText(TextUtils.isEmpty(rangeType) ? "" : rangeType);

        String note = rulesDetails.getNote_items();
        if (!TextUtils.isEmpty(note)){
            // Each <br/> in the notes becomes a newline, since setText here shows plain text.
            if (note.contains("<br/>")){
                note = note.replace("<br/>", "\n");
            }
            mCouponNotes.setText(note);
        }else {
            mCouponNotes.setText("无");
        }

        // The applicable-area field repeats the range type, or shows "无" when it is empty.
        mCouponArea.setText(TextUtils.isEmpty(rangeType) ? "无" : rangeType);
    }

    @OnClick({R.id.title_back, R.id.ll_coupon_brand})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_coupon_brand:
                // The row is disabled so repeated taps cannot send duplicate requests. It is
                // re-enabled by the store branch below or by resultHandler.
                mLayoutCouponBrand.setEnabled(false);
                switch (couponSort) {
                    case 1:
                        // For sort 1, the "指定门店" range type opens the store list from rulesDetails
                        // without any request. Any other range type fetches brands with request
                        // code 1.
                        if ("指定门店".equals(rangeType)) {
                            CouponMostAddressActivity.launch(this, rulesDetails.getStoreList(), rangeType);
                            mLayoutCouponBrand.setEnabled(true);
                        } else {
                            MemberRequest.getStoreCouponBrand(this, paramCode, resultHandler, 1, true);
                        }

                        break;
                    case 2:
                        // For sort 2, a request with code 2 is sent only for the three
                        // partial-range types and only when paramCode is non-empty.
                        if ((rangeType.equals("部分品牌参加") || rangeType.equals("部分商品参加") || rangeType.equals("部分类目参加"))) {
                            if (!TextUtils.isEmpty(paramCode)) {
                                MemberRequest.getCouponBrand(this, paramCode, resultHandler, 2, true);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so a drawable passed in must
     * already be sized. Passing null removes the right-hand icon.
     */
    private void setBrandArrowDrawable(Drawable drawable){
        mBrandArrow.setCompoundDrawables(null, null, drawable, null);
    }

    private void applyRightArrow(){
        Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.btn_arrow_right);
        // The bounds are set to the intrinsic size because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, does not size the drawable itself.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setBrandArrowDrawable(drawable);
    }
}
