/*
 * Shows the details of one store coupon from a string list passed in the launching Intent, reading
 * each field by its fixed index. onCreate sets the layout, then findViewById binds the views,
 * reads the "data" list and the "info" status extras and fills the brand and store headings.
 * initView, which needs those fields already set, parses the dates and the store and product JSON
 * lists and styles the page by coupon type and status. A tap on the brand row sends a request
 * whose reply reaches BrandListHandler, which opens the applicable-brand screen; the copy button
 * and the more-stores link copy the code or open the full store list.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponAdressAdapter;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponGoodAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.ProductsListEntity;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponBrandBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoresListEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 :优惠券详情-门店优惠券
 */
public class CouponStoreDetailActivity extends BaseActivity implements View.OnClickListener {

    private ListView addressListView;
    private ListView goodsListView;
    private TextView explainArrowView;
    private ImageView brandNextArrow;    //品牌下面的next按钮
    private TextView arrowBrandNameView;
    private ImageView newFlagView;
    private ImageView remainFlagView;
    private ImageView expireFlagView;
    private LinearLayout goodsLayout;
    private ScrollView scrollView;
    private Button copyButton;
    private SimpleDraweeView barCodeImageView;
    private TextView statusView;
    private TextView barCodeIdView;
    private TextView couponCodeView;
    private TextView validityView;
    private TextView noteView;
    private TextView discountView;
    private TextView fitAreaView;
    private TextView couponView;
    private TextView rangeView;
    private TextView lookBrandProductView;
    private RelativeLayout applicableBrandLayout;
    private TextView brandNameView;
    private SimpleDraweeView brandImageView;
    private TextView infoView;
    private TextView conditionView;
    private TextView validateView;
    private TextView explainView;
    private TextView detailView;
    private TextView validityDateView;
    private RelativeLayout couponBrandLayout;
    private TextView couponHintView;
    private TextView contentTitleView;
    private TextView mostStoreAddressView;
    private TextView addressTitleView;
    private TextView contentHintView;
    private TextView rulesView;

    /**
     * Parsed in initView from the JSON at index 18 and may be null; initView treats null or empty
     * as no stores, and the more-stores link passes the whole list on, not only the rows shown
     * here.
     */
    private ArrayList<StoresListEntity> storesList;
    private ArrayList<ProductsListEntity> productsList;
    /**
     * Fixed-position fields from the "data" extra; the code reads indices 0 through 31, so a
     * shorter list throws IndexOutOfBoundsException.
     */
    private ArrayList<String> couponData;
    /**
     * Index 22; when empty the brand row is hidden, otherwise it is shown, and this text becomes
     * the title of the applicable-brand screen.
     */
    private String brandTitle;
    private String storeName;
    /**
     * Replaced by the "info" extra in findViewById; later code calls status.equals, so if the
     * extra is absent those calls throw NullPointerException.
     */
    private String status = "";         //状态
    private FrameLayout contentFrame;


    /**
     * Built with the activity, so it uses the main thread's Looper and its handleMessage can touch
     * views and start activities.
     */
    private BrandListHandler brandHandler = new BrandListHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before findViewById binds views, and findViewById must run before
        // initView, because initView reads couponData, status and the bound views.
        setContentView(R.layout.coupon_store_detail_content);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // The home icon is made INVISIBLE, not GONE, so it still keeps its space in the title bar.
        TitleBarHelper titleBarHelper = new TitleBarHelper(CouponStoreDetailActivity.this, "优惠券详情", 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        // Both extras are read here because initView, which runs next, depends on couponData and
        // status being set.
        couponData = getIntent().getStringArrayListExtra("data");
        status = getIntent().getStringExtra("info");

        scrollView = (ScrollView) findViewById(R.id.sv_layout);

        copyButton = (Button) findViewById(R.id.button_copy);               //复制按钮
        couponCodeView = (TextView) findViewById(R.id.txt_coupon_code);  //优惠券码

        validityView = (TextView) findViewById(R.id.textView_validate);
        validityDateView = (TextView) findViewById(R.id.text_vildate1);
        noteView = (TextView) findViewById(R.id.tv_note);           //备注
        fitAreaView = (TextView) findViewById(R.id.tv_fit_area);
        couponView = (TextView) findViewById(R.id.tx_coupon);
        rangeView = (TextView) findViewById(R.id.tv_range);
        lookBrandProductView = (TextView) findViewById(R.id.tv_look_brand_proudect);

        applicableBrandLayout = (RelativeLayout) findViewById(R.id.rv_applicable_brand);

        applicableBrandLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        brandNextArrow = (ImageView) findViewById(R.id.img_brand_page_next);
        brandNameView = (TextView) findViewById(R.id.tv_brand_name);
        barCodeImageView = (SimpleDraweeView) findViewById(R.id.iv_coupon_bar_code_pic);     //条形码图片

        statusView = (TextView) findViewById(R.id.tv_coupon_status);//优惠券状态
        barCodeIdView = (TextView) findViewById(R.id.tv_coupon_bar_code_id);//条形码ID
        addressListView = (ListView) findViewById(R.id.lv_address);
        goodsListView = (ListView) findViewById(R.id.lv_goods_layout);
        goodsLayout = (LinearLayout) findViewById(R.id.ll_coupon_good_layout);//商品布局

        couponHintView = (TextView) findViewById(R.id.tv_coupon_hint);
        contentTitleView = (TextView) findViewById(R.id.tv_coupon_content_title);
        mostStoreAddressView = (TextView) findViewById(R.id.tv_most_store_address);
        addressTitleView = (TextView) findViewById(R.id.tv_coupon_address_title);
        contentHintView = (TextView) findViewById(R.id.tv_coupon_content_hint);
        rulesView = (TextView) findViewById(R.id.tv_coupon_rules);


        mostStoreAddressView.setOnClickListener(this);

        couponBrandLayout = (RelativeLayout) findViewById(R.id.ll_coupon_brand);
        couponBrandLayout.setOnClickListener(this);
        // Index 23, the store name, is reused as the address section title and inside the "查看更多"
        // link text.
        brandTitle = couponData.get(22);
        storeName = couponData.get(23);
        // TextUtils.isEmpty counts both null and "" as empty, so either hides the brand row.
        if (TextUtils.isEmpty(brandTitle)) {
            couponBrandLayout.setVisibility(View.GONE);
        } else {
            couponBrandLayout.setVisibility(View.VISIBLE);
        }
        addressTitleView.setText(storeName);
        arrowBrandNameView = (TextView) findViewById(R.id.tv_arrow_brand_name);
        arrowBrandNameView.setText(couponData.get(2));
        mostStoreAddressView.setText("查看更多" + storeName);
        infoView = (TextView) findViewById(R.id.textView_info);
        conditionView = (TextView) findViewById(R.id.tv_condition);
        // Same id as validityView, so both fields point at one view: initView sets its text
        // through validityView and greys it through validateView.
        validateView = (TextView) findViewById(R.id.textView_validate);
        explainView = (TextView) findViewById(R.id.tv_explain);
        explainArrowView = (TextView) findViewById(R.id.tv_explain_arrow);
        newFlagView = (ImageView) findViewById(R.id.iv_flag_new);
        remainFlagView = (ImageView) findViewById(R.id.iv_flag_remain);
        expireFlagView = (ImageView) findViewById(R.id.iv_flag_expire);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //跳去优惠券品牌页面
            case R.id.ll_coupon_brand:
                // Index 24 is sent as the configid; when it is empty the screen closes instead of
                // sending a request.
                String configid = couponData.get(24);
                if (TextUtils.isEmpty(configid)) {
                    finish();
                } else {
                    HttpRequest request = new HttpRequest();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("configid", configid);
                    map.put("page", "1");
                    // Integer.MAX_VALUE as the page size, sent as "2147483647", asks for every
                    // brand on the first page.
                    map.put("pageSize", Integer.MAX_VALUE + "");
                    map.put("cmd", "35");
                    map.put("opt", "9");
                    SearchFactory.initParam(map);
                    // The reply is handled by brandHandler, whose only case is what 1 carrying a
                    // StoreCouponBrandBean.
                    request.requestData(this, AppTools.COUPPON_BRAND, map, StoreCouponBrandBean.class, 1, true,
                            brandHandler);

                }
                break;
            case R.id.button_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies index 3, the same code shown in couponCodeView; updateCopyButton disables
                // this button for used or expired coupons.
                cm.setText(couponData.get(3));
                DisplayToast("复制优惠券成功！");
                break;
            case R.id.tv_most_store_address:
                // Passes the full storesList, while the list on this page shows at most two rows.
                CouponMostAddressActivity.launch(this, storesList, storeName);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        String brandName = couponData.get(2);
        brandNameView.setText(brandName);
        // The arrow shows only for the three partial-participation labels, which are the cases
        // with a brand, product or category list to open.
        if (brandName.equals("部分品牌参加") || brandName.equals("部分商品参加") || brandName.equals("部分类目参加")) {
            brandNextArrow.setVisibility(View.VISIBLE);
        } else {
            brandNextArrow.setVisibility(View.INVISIBLE);
        }

        String display_order = couponData.get(0);//线下优惠券类型
        String startTime = couponData.get(11);
        String endTime = couponData.get(12);
        String no_applicable_activities = couponData.get(9);
        String[] strings = no_applicable_activities.split(",");
        String couponBrandName = couponData.get(2);

        // Indices 28 to 31 hold time strings; 28 becomes the reference now, 30 the end date and 31
        // the query time used for the flags below.
        String rule = couponData.get(28);
        String start = couponData.get(29);
        String use = couponData.get(30);
        String end = couponData.get(31);
        String couponType = couponData.get(0);//线下优惠券类型
        String faceValue = couponData.get(1);
        String ruleText = couponData.get(27);

        String fullReduceValue = couponData.get(8);


        String url = couponData.get(15);
        String couponId = couponData.get(16);
        StringBuilder sb = new StringBuilder();
        String infoText = couponData.get(26);
        // Strips quotes and brackets, then spaces out the entries: for example ["满100减10","限周末"]
        // becomes 满100减10;   限周末, and a full-width comma inside an entry becomes ", ".
        String result = infoText.replaceAll("\"", "").replace("[", "").replace("]", "").replace(",", ";   ")
                .replace("，", ", ");

        sb.append(result);


        // The parsed values are compared with 86400000, one day in milliseconds, so they are
        // treated as epoch milliseconds.
        long currentTime = DateUtils.parseDashDateTimeFromSlash(rule);


        DateUtils.parseDotDateTimeToMillis(start);
        long endDate = DateUtils.parseDotDateTimeToMillis(use);
        long query_time = DateUtils.parseDashDateTimeFromSlash(end);

        String storesListText = couponData.get(18);
        String productsListText = couponData.get(19);
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type so Gson builds StoresListEntity
        // objects and not plain maps.
        storesList = gson.fromJson(storesListText, new TypeToken<List<StoresListEntity>>() {
        }.getType());
        productsList = gson.fromJson(productsListText, new TypeToken<List<ProductsListEntity>>() {
        }.getType());

        // Any other status skips the type styling and flags, but still reaches updateCopyButton
        // and the fields below.
        if (status.equals("未使用") || status.equals("已使用") || status.equals("已过期")) {
            infoView.setText(couponBrandName);
            updateContentHint(status, display_order, "优惠券详情");
            if (couponType.equals("优惠券")) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setTextSize(28);
                infoView.setTextColor(Color.parseColor("#d61518"));
                conditionView.setText("满" + fullReduceValue + "可用");
                conditionView.setTextColor(Color.parseColor("#d61518"));

                // For faceValue "50" the text is "¥50": the normal style covers the ¥ at 0 to 1
                // and the middle style covers the digits at 1 to 3.
                SpannableString spannableString = new SpannableString("¥" + faceValue);
                spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.coupon_style_normal), 0, 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.coupon_style_middle), 1, faceValue.length() + 1, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                infoView.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else if (couponType.equals("满免券")) {

                infoView.setVisibility(View.VISIBLE);
                infoView.setText("抵扣券");
                infoView.setTextSize(28);
                conditionView.setText("满" + fullReduceValue + "可用");
                infoView.setTextColor(Color.parseColor("#ff4800"));
                conditionView.setTextColor(Color.parseColor("#ff4800"));
            } else if (couponType.equals("折扣券")) {
                infoView.setText("折扣券");
                infoView.setTextSize(28);
                conditionView.setTextColor(Color.parseColor("#ee8c00"));
                infoView.setTextColor(Color.parseColor("#ee8c00"));
                conditionView.setText(TextUtils.isEmpty(sb.toString()) ? "" : sb.toString());
            } else {
                infoView.setVisibility(View.VISIBLE);
                // Float.valueOf throws NumberFormatException on non-numeric text; "0" and "0.00"
                // both compare equal to 0 and show "无金额门槛".
                float fullReduceValueFloat = Float.valueOf(fullReduceValue);
                if (fullReduceValueFloat == 0) {
                    conditionView.setText("无金额门槛");
                } else {
                    conditionView.setText("满" + fullReduceValue + "可用");
                }

                conditionView.setTextColor(Color.parseColor("#41a9f9"));
                infoView.setTextColor(Color.parseColor("#41a9f9"));

                SpannableString spannableString = new SpannableString("¥" + faceValue);
                spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.coupon_style_normal), 0, 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.coupon_style_middle), 1, faceValue.length() + 1, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                infoView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            // Runs after the type styling, so the grey colour overrides any type colour set above
            // for used or expired coupons.
            if ("已使用".equals(status) || "已过期".equals(status)) {
                infoView.setTextColor(Color.parseColor("#c2c2c2"));
                conditionView.setTextColor(Color.parseColor("#c2c2c2"));
                explainView.setTextColor(Color.parseColor("#c2c2c2"));
                validateView.setTextColor(Color.parseColor("#c2c2c2"));
                newFlagView.setVisibility(View.GONE);
                remainFlagView.setVisibility(View.GONE);
                explainArrowView.setVisibility(View.GONE);
                expireFlagView.setVisibility(View.VISIBLE);
                if ("已使用".equals(status)) {
                    expireFlagView.setImageResource(R.drawable.bg_coopon_used);
                } else {
                    expireFlagView.setImageResource(R.drawable.bg_coopon_expired);
                }
            } else {
                expireFlagView.setVisibility(View.GONE);

                // Checks in the order 0 to 1 day, 2 to 3 days, then 1 to 2 days left; for example
                // 10 hours (36000000 ms) shows the one-day flag and 2.5 days shows the three-day
                // flag, and exact day boundaries fall through to the new check.
                if (endDate - currentTime > 0 &&
                        endDate - currentTime < 86400000) {
                    remainFlagView.setVisibility(View.VISIBLE);
                    newFlagView.setVisibility(View.GONE);
                    remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time);
                } else if (endDate - currentTime > 86400000 * 2 &&
                        endDate - currentTime < 86400000 * 3) {
                    remainFlagView.setVisibility(View.VISIBLE);
                    newFlagView.setVisibility(View.GONE);
                    remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time_3);
                } else if (endDate - currentTime > 86400000 && endDate - currentTime <
                        86400000 * 2) {
                    remainFlagView.setVisibility(View.VISIBLE);
                    newFlagView.setVisibility(View.GONE);
                    remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time_2);
                } else if (currentTime - query_time < 86400000) {
                    remainFlagView.setVisibility(View.GONE);
                    newFlagView.setVisibility(View.VISIBLE);
                } else {
                    newFlagView.setVisibility(View.GONE);
                    remainFlagView.setVisibility(View.GONE);
                }
            }
            explainView.setText(TextUtils.isEmpty(ruleText) ? "" : ruleText);
            statusView.setText("券状态:" + status);
            barCodeIdView.setText(couponId);

            if (!TextUtils.isEmpty(url)) {
                barCodeImageView.setVisibility(View.VISIBLE);
                // A URL without "http" is treated as a path and prefixed with
                // AppTools.icon_img_url, so "a.png" becomes icon_img_url followed by "a.png".
                if (!url.contains("http")) {
                    url = AppTools.icon_img_url + url;
                }
                barCodeImageView.setImageURI(Uri.parse(url));
            } else {
                barCodeImageView.setVisibility(View.GONE);
            }
        }
        // Runs for every status; a status other than the three known states leaves the button as
        // the layout defines it.
        updateCopyButton(status);
        couponCodeView.setText(couponData.get(3));                   //优惠券码
        validityView.setText("有效期:" + couponData.get(4));          //有效期
        validityDateView.setText(couponData.get(4));          //有效期
        noteView.setText(couponData.get(20));
        rulesView.setText(couponData.get(21));
        // An empty index 6 falls back to the brand label at index 2; equals("") throws if index 6
        // is null.
        if (couponData.get(6).equals("")) {
            rangeView.setText(couponData.get(2));
        } else {
            rangeView.setText(couponData.get(6));                    //适用范围
        }
        String withNotSpecialItems = couponData.get(7);            //不适用哪些活动,null转""
        String activityText =  withNotSpecialItems;
        // The literal text "null" is shown as empty, the same as a missing value.
        if (TextUtils.isEmpty(withNotSpecialItems) || withNotSpecialItems.equals("null")) {
            activityText = "";
        }
        fitAreaView.setText(activityText);                       //不适用哪些活动

        //适用点选择，如果适用点多于2，显示两个面板 +  查看更多   如果小于1小于0 null 掉面板
        //如果只有一项，不显示  查看更多
      if (storesList == null || storesList.size() == 0) {
            addressListView.setVisibility(View.GONE);
            addressTitleView.setVisibility(View.GONE);
            mostStoreAddressView.setVisibility(View.GONE);
        } else {
            addressListView.setVisibility(View.VISIBLE);
            addressTitleView.setVisibility(View.VISIBLE);
            // With 5 stores the adapter gets a count of 2 and the more-stores link is shown; with
            // 2 stores both are shown and the link stays hidden.
            if (storesList.size() > 2) {
                mostStoreAddressView.setVisibility(View.VISIBLE);
                addressListView.setAdapter(new CouponAdressAdapter(storesList, 2, this));
            } else {
                mostStoreAddressView.setVisibility(View.GONE);
                addressListView.setAdapter(new CouponAdressAdapter(storesList, storesList.size(), this));
            }
        }

        //商品列表显示
        if (productsList == null || productsList.size() == 0) {
            goodsLayout.setVisibility(View.GONE);
        } else {
            goodsLayout.setVisibility(View.VISIBLE);
            goodsListView.setAdapter(new CouponGoodAdapter(productsList, this));
        }
        // Scrolls back to the top once all content is set, so the page opens at its header.
        contentTitleView.setFocusable(true);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Rewraps a single quoted entry in brackets: ["ab"] has its first quote at 1 and its last at
     * length minus 2, giving [ab]; text with no quote becomes "", and quotes elsewhere leave it
     * unchanged.
     */
    private String formatBrackets(String text) {
        if (text.contains("\"")) {
            if (text.lastIndexOf("\"") == text.length() - 2 && text.indexOf("\"") == 1) {
                text = "[" + text.substring(2, text.length() - 2) + "]";
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Only "未使用" enables the button in red; "已使用" and "已过期" disable it in grey, and any other
     * value leaves it as it was.
     */
    public void updateCopyButton(String status) {
        if (status.equals("未使用")) {
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_enable);
            copyButton.setEnabled(true);
            copyButton.setTextColor(Color.parseColor("#ff0000"));
        } else if (status.equals("已使用")) {
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_disenable);
            copyButton.setEnabled(false);
            copyButton.setTextColor(Color.parseColor("#333333"));
        } else if (status.equals("已过期")) {
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_disenable);
            copyButton.setEnabled(false);
            copyButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Sets the cashier instruction and shows the extra hint only for unused coupons; the used and
     * expired states hide the hint.
     */
    public void updateContentHint(String status, String name, String title) {
        if (status.equals("未使用")) {
            contentTitleView.setText("结算时请出示条形码给到收银台扫码核销");
            contentHintView.setVisibility(View.VISIBLE);
        } else if (status.equals("已使用")) {
            contentTitleView.setText("您已使用该券");
            contentHintView.setVisibility(View.GONE);
        } else if (status.equals("已过期")) {
            contentTitleView.setText("该券已过期");
            contentHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "满X减Y" from indices 8 and 1, so 100 and 10 give "满100减10"; nothing is set when index
     * 1 is exactly "0".
     */
    public void updateDiscountText() {
        if (!couponData.get(1).equals("0")) {
            discountView.setText("满" + couponData.get(8) + "减" + couponData.get(1));
            discountView.setTextSize(28);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 根据状态值返回对应颜色值
     *
     * @param name 状态
     * @return 颜色值
     */

    public String getStatusColor(String name) {
        // The default equals the unused colour, so any unknown status name also returns it.
        String color = "#f8274e";

        if (name.equals("未使用")) {
            color = "#f8274e";
        } else if (name.equals("已使用") || name.equals("已过期")) {
            color = "#c2c2c2";
        }
        return color;
    }

    /**
     * 品牌的商品信息
     */
    class BrandListHandler extends Handler {
        /**
         * Joins the returned brand names and ids into delimited strings and opens
         * CouponApplicableBrandActivity; a reply with no data or an empty brand list opens
         * nothing.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StoreCouponBrandBean brandBean = (StoreCouponBrandBean) msg.obj;
                    List<StoreCouponBrandBean.DataEntity.BrandsEntity> brands = null;

                    // Null data leaves brands null, and the size check below then skips the whole
                    // step.
                    if (brandBean.getData() != null) {
                        brands = brandBean.getData().getBrands();
                    }
                    if (brands != null && brands.size() > 0) {
                        String brandName = "";
                        String opId = "";
                        // For brands A with id 7 and B with id 9 this builds "A#@#B#@#" and
                        // "\"7\"#&#\"9\"#&#" before the trailing delimiters are cut.
                        for (int i = 0; i < brands.size(); i++) {
                            brandName += brands.get(i).getBrandName() + "#@#";
                            opId += "\"" + brands.get(i).getBrandId() + "\"#&#";
                        }
                        // Trims the last delimiter, so the example gives "A#@#B"; the ids become
                        // ["7"#&#"9"] once they are wrapped in brackets below.
                        brandName = brandName.substring(0, brandName.lastIndexOf("#@#"));
                        opId = opId.substring(0, opId.lastIndexOf("#&#"));
                        Intent intent = new Intent(CouponStoreDetailActivity.this, CouponApplicableBrandActivity.class);
                        intent.putExtra("brandName", brandName);
                        intent.putExtra("opid", "[" + opId + "]");
                        // Reuses the brand heading from index 22 as the title of the next screen.
                        intent.putExtra("title", brandTitle);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
