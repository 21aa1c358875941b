/*
 * Shows the details of one coupon. The coupon's fields arrive as a positional string list in the
 * "data" extra, and its status arrives as a string in the "info" extra. onCreate calls
 * findViewById first, which reads both extras and binds the views, and then initView, which fills
 * those views from fixed list indices. Tapping the copy button puts the coupon code on the
 * clipboard. Tapping the applicable-range row requests the covered brands, products or categories
 * through HttpRequest; BrandResultHandler joins the reply into separator-delimited strings and
 * opens CouponApplicableBrandActivity. couponData is the state that every step reads.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.CouponBrandBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponDetailActivity extends BaseActivity implements View.OnClickListener{
    private Button copyButton;//复制按钮
    private TextView couponCodeText;//优惠码
    private TextView validityText;//有效期
    private TextView validityDateText;//有效期到期的日期
    private TextView noteText;//注意事项的具体内容
    private TextView fitAreaText;//适用地区的具体内容
    private TextView couponText;
    private SimpleDraweeView couponPicView;//优惠券图片
    private TextView rangeText;//适用范围的内容
    /**
     * Positional coupon fields, read by index from here on. Index 0 is the coupon kind, 1 the
     * amount, 2 the applicable-range type, 3 the code, 4 the validity text, 8 the spending
     * threshold, 10 the activity code, 28 to 31 times, 32 an image and 33 an explanation. initView
     * reads up to index 33, so the list needs at least 34 entries.
     */
    private ArrayList<String> couponData;
    /**
     * Overwritten by the "info" extra in findViewById. initView and updateCopyButton call equals
     * on it, so the caller must always supply that extra.
     */
    private String couponStatus="";
    private FrameLayout frameContainer;
    private RelativeLayout applicableBrandLayout;//适用品牌的条目
    private TextView brandNameText;//适用品牌的名字
    private TextView lookBrandText;//查看品牌商品
    private TextView discountText;//满减的优惠券文字
    private ImageView brandNextIcon;//小的下一页
    /**
     * Built when the field is initialised, with the no-argument Handler constructor, so it runs
     * its messages on the thread that constructed the activity, which is the main thread.
     */
    private BrandResultHandler brandHandler = new BrandResultHandler();

    private TextView validityHintText;
    private TextView amountText;//无用
    private TextView infoText;
    private TextView extraText;//无用
    private TextView conditionText;//优惠券门槛，如 满30.00元可用
    private TextView explainText;//优惠券说明

    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    private TextView unusedText;
    private TextView explainArrow;//小的备注箭头
    private ImageView flagNew;//新优惠券标记
    private ImageView flagRemain;//快过期标记
    private ImageView flagExpire;//已使用或已过期标记
    //适用范围的类型
    private String applicableType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.coupon_online_shopping_detail_content);
        // Must come before initView, because initView reads couponData and writes to the views
        // that are assigned here.
        findViewById();
        initView();
    }

    /**
     * 此方法在oncreate中被调用，用于在xml中由于获取逻辑控件对象
     *
     */
    @Override
    protected void findViewById() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(this, "优惠券详情", 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        // Both extras are read here rather than in onCreate, so they are only available after this
        // method has run.
        couponData = getIntent().getStringArrayListExtra("data");
        couponStatus = getIntent().getStringExtra("info");
        copyButton = (Button) findViewById(R.id.button_copy);
        couponCodeText = (TextView) findViewById(R.id.txt_coupon_code);
        validityText = (TextView) findViewById(R.id.textView_validate);
        validityDateText = (TextView) findViewById(R.id.text_vildate1);

        noteText = (TextView) findViewById(R.id.tv_note);
        fitAreaText = (TextView) findViewById(R.id.tv_fit_area);
        couponText = (TextView) findViewById(R.id.tx_coupon);
        couponPicView = (SimpleDraweeView) findViewById(R.id.iv_coupon_pic);
        rangeText = (TextView) findViewById(R.id.tv_range);
        lookBrandText = (TextView) findViewById(R.id.tv_look_brand_proudect);
        applicableType = couponData.get(2);
        // Matches with contains, so a type that merely includes one of these phrases still gets a
        // label. If none of the phrases match, the link keeps the text set in the layout.
        if(applicableType.contains("部分品牌参加")){
            lookBrandText.setText("查看适用品牌");
        }else if(applicableType.contains("部分商品参加")){
            lookBrandText.setText("查看适用商品");
        }else if(applicableType.contains("部分类目参加")) {
            lookBrandText.setText("查看适用类目");
        }
        applicableBrandLayout = (RelativeLayout) findViewById(R.id.rv_applicable_brand);
        applicableBrandLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        brandNextIcon = (ImageView) findViewById(R.id.img_brand_page_next);
        brandNameText = (TextView) findViewById(R.id.tv_brand_name);
        infoText = (TextView) findViewById(R.id.textView_info);
        conditionText = (TextView) findViewById(R.id.tv_condition);
        validityHintText = (TextView) findViewById(R.id.textView_validate);
        explainText = (TextView) findViewById(R.id.tv_explain);

        explainArrow = (TextView) findViewById(R.id.tv_explain_arrow);

        flagNew = (ImageView)findViewById(R.id.iv_flag_new);
        flagRemain = (ImageView) findViewById(R.id.iv_flag_remain);
        flagExpire = (ImageView) findViewById(R.id.iv_flag_expire);
    }

    @Override
    public void onClick(View v) {
        // Only the copy button and the applicable-brand row register this listener, and each has
        // its own case.
        switch (v.getId()) {
            case R.id.button_copy: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same index-3 code that initView shows in couponCodeText.
                cmb.setText(couponData.get(3));
                DisplayToast("复制优惠券成功！");
                break;
            }
            case R.id.rv_applicable_brand:
                String brandIdAndName;
                // Here the match is exact equals, unlike the contains check in findViewById. Any
                // other range type falls through to break, so tapping the row does nothing.
                String type = couponData.get(2);
                if(type.equals("部分品牌参加")
                        ||type.equals("部分商品参加")
                        ||type.equals("部分类目参加")) {
                    brandIdAndName = couponData.get(10);
                    // An empty activity code closes this screen instead of sending a request.
                    if (TextUtils.isEmpty(brandIdAndName)) {
                        finish();
                        break;
                    }
                    HttpRequest<CouponBrandBean> request = new HttpRequest<CouponBrandBean>();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("cmd", "29");
                    params.put("opt", "9");
                    params.put("act_code", brandIdAndName);
                    // The fixed command fields and the activity code are passed through
                    // SearchFactory.initParam before the map is sent.
                    SearchFactory.initParam(params);
                    // The reply goes to brandHandler, which acts only on msg.what 1 and expects a
                    // CouponBrandBean in msg.obj.
                    request.requestData(this, AppTools.COUPPON_BRAND, params, CouponBrandBean.class, 1, true, brandHandler);
                }
                break;

        }
    }

    /**
     * 此方法在onCreate中被调用，主要是用于逻辑关系的处理
     *
     */
    @Override
    protected void initView() {
        String brandName = couponData.get(2);
        // The range type is shown as the brand name. The arrow shows only for the three
        // partial-range types; INVISIBLE keeps its space in the layout.
        brandNameText.setText(brandName);
        if(brandName.equals("部分品牌参加")
                ||brandName.equals("部分商品参加")
                ||brandName.equals("部分类目参加")){
            brandNextIcon.setVisibility(View.VISIBLE);
       }else {
            brandNextIcon.setVisibility(View.INVISIBLE);
       }
        String pricetag = couponData.get(0);//优惠券的名称
        String maximumPriceDis = couponData.get(11);
        String maximumDisCount = couponData.get(12);
        couponData.get(9).split(",");
        String brandIdName = couponData.get(2);
        String timeStart = couponData.get(28);
        String endTime = couponData.get(29);
        String perTime = couponData.get(30);
        String receiveTime = couponData.get(31);
        String tipName = couponData.get(0);
        String tipAmount = couponData.get(1);
        String explain = couponData.get(27);
        String preMoney = couponData.get(8);
        String url = couponData.get(32);
        String networkExplan = couponData.get(33);
        // Turns a JSON-like array text into a readable list. For example, ["A","B"] loses its
        // quotes to give [A,B], loses its brackets to give A,B, and then each ASCII comma becomes
        // ";   " to give "A;   B". Full-width commas become ", ".
        String range = couponData.get(26).replaceAll("\"","").
                replace("[","").replace("]","").replace(",",";   ").replace("，",", ");
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append(range);

        // Index 28 (start) and index 31 (receive) use the slash parser, and index 30 (expiry) uses
        // the dot parser. The expiry-flag logic below compares these three values in milliseconds.
        long timeToStart = DateUtils.parseDashDateTimeFromSlash(timeStart);
        DateUtils.parseDotDateTimeToMillis(endTime);
        long timeToExpire = DateUtils.parseDotDateTimeToMillis(perTime);
        long timeForReceive = DateUtils.parseDashDateTimeFromSlash(receiveTime);
        // The face of the coupon (amount, threshold, colours, flags and explanation) is filled
        // only for these three statuses. Any other status skips to the copy button and the shared
        // fields below.
        if(couponStatus.equals("未使用") ||couponStatus.equals("已使用") || couponStatus.equals("已过期")) {
            infoText.setText(brandIdName);
            // Each branch is an exact match on the kind in index 0 and sets the large text, the
            // threshold line and their colour. Only the amount-style kinds draw the yuan amount.
            if(tipName.equals("优惠券")){
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextSize(28f);
                infoText.setTextColor(Color.parseColor("#d61518"));
                conditionText.setText("满" + preMoney + "可用");
                conditionText.setTextColor(Color.parseColor("#d61518"));

                // For example, tipAmount "20" gives "¥20". The small style covers [0,1), which is
                // the symbol, and the middle style covers [1,3), which is the digits.
                SpannableString ss = new SpannableString("¥" +tipAmount );
                final TextAppearanceSpan textAppearanceSpanSmall = new TextAppearanceSpan(this, R.style.coupon_style_normal);
                ss.setSpan(textAppearanceSpanSmall, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                final TextAppearanceSpan textAppearanceSpanBig = new TextAppearanceSpan(this, R.style.coupon_style_middle);
                ss.setSpan(textAppearanceSpanBig, 1, 1+tipAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                infoText.setText(ss, TextView.BufferType.SPANNABLE);

            }else if(tipName.equals("餐饮满减券")){
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextSize(28f);
                infoText.setTextColor(Color.parseColor("#d61518"));

                conditionText.setText("满" + preMoney + "可用");
                conditionText.setTextColor(Color.parseColor("#d61518"));
                SpannableString ss = new SpannableString("¥" +tipAmount );
                final TextAppearanceSpan textAppearanceSpanSmall = new TextAppearanceSpan(this, R.style.coupon_style_normal);
                ss.setSpan(textAppearanceSpanSmall, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                final TextAppearanceSpan textAppearanceSpanBig = new TextAppearanceSpan(this, R.style.coupon_style_middle);
                ss.setSpan(textAppearanceSpanBig, 1, 1+tipAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                infoText.setText(ss, TextView.BufferType.SPANNABLE);
            }else if(tipName.equals("餐饮折扣券")){
                // Discount kinds show their own name, and in place of a threshold they show the
                // cleaned range text built above.
                infoText.setText("餐饮折扣券");
                infoText.setTextSize(28f);
                conditionText.setTextColor(Color.parseColor("#ee8c00"));
                infoText.setTextColor(Color.parseColor("#ee8c00"));
                conditionText.setText(TextUtils.isEmpty(builder.toString())?"":builder.toString());
            }
            else if(tipName.equals("免邮券")){
                infoText.setVisibility(View.VISIBLE);
                infoText.setText("免邮券");
                infoText.setTextSize(28f);
                conditionText.setText("满" + preMoney + "元可用");
                infoText.setTextColor(Color.parseColor("#f000ff"));
                conditionText.setTextColor(Color.parseColor("#f000ff"));
            }else if(tipName.equals("满免券")){
                infoText.setVisibility(View.VISIBLE);
                // This kind is labelled differently on screen from its tipName.
                infoText.setText("抵扣券");
                infoText.setTextSize(28f);
                conditionText.setText("满" + preMoney + "元可用");
                infoText.setTextColor(Color.parseColor("#ff4800"));
                conditionText.setTextColor(Color.parseColor("#ff4800"));
            }else if(tipName.equals("折扣券")){
                infoText.setText("折扣券");
                infoText.setTextSize(28f);
                conditionText.setTextColor(Color.parseColor("#ee8c00"));
                infoText.setTextColor(Color.parseColor("#ee8c00"));
                conditionText.setText(TextUtils.isEmpty(builder.toString())?"":builder.toString());
            }else{
                infoText.setVisibility(View.VISIBLE);
                // preMoney must parse as a float, or Float.valueOf throws a NumberFormatException.
                // "0" or "0.00" shows the no-threshold text; "30.00" shows the "满30.00可用" text.
                if(Float.valueOf(preMoney) == 0) {
                    conditionText.setText("无金额门槛");
                }else{

                    conditionText.setText("满"+preMoney+"可用");
                }
                conditionText.setTextColor(Color.parseColor("#41a9f9"));
                infoText.setTextColor(Color.parseColor("#41a9f9"));

                SpannableString ss = new SpannableString("¥" +tipAmount );
                final TextAppearanceSpan textAppearanceSpanSmall = new TextAppearanceSpan(this, R.style.coupon_style_normal);
                ss.setSpan(textAppearanceSpanSmall, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                final TextAppearanceSpan textAppearanceSpanBig = new TextAppearanceSpan(this, R.style.coupon_style_middle);
                ss.setSpan(textAppearanceSpanBig, 1, 1+tipAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                infoText.setText(ss, TextView.BufferType.SPANNABLE);
            }

            // Runs after the kind branches so that its grey replaces whatever colour they set. It
            // also swaps any new or expiring flag for the used or expired badge.
            if("已使用".equals(couponStatus) || "已过期".equals(couponStatus)){
                infoText.setTextColor(Color.parseColor("#c2c2c2"));
                conditionText.setTextColor(Color.parseColor("#c2c2c2"));
                explainText.setTextColor(Color.parseColor("#c2c2c2"));
                validityHintText.setTextColor(Color.parseColor("#c2c2c2"));

                flagNew.setVisibility(View.GONE);
                flagRemain.setVisibility(View.GONE);
                explainArrow.setVisibility(View.GONE);
                flagExpire.setVisibility(View.VISIBLE);
                if("已使用".equals(couponStatus)){
                    flagExpire.setImageResource(R.drawable.bg_coopon_used);
                }else {
                    flagExpire.setImageResource(R.drawable.bg_coopon_expired);
                }
            }else{
                flagExpire.setVisibility(View.GONE);
                // Compares expiry (index 30) with start (index 28), where one day is 86,400,000 ms
                // and fits in int even when tripled. Under one day shows one badge, one to two
                // days another, and two to three days a third. For example, a 22-hour gap picks
                // the first. A gap of exactly one or two days, or of three days or more, falls to
                // the else branch.
                if(timeToExpire - timeToStart > 0 && timeToExpire - timeToStart < 1000 * 60 * 60 * 24){
                    flagRemain.setVisibility(View.VISIBLE);
                    flagNew.setVisibility(View.GONE);
                    flagRemain.setImageResource(R.drawable.bg_coopon_not_used_time);
                }else if(timeToExpire - timeToStart > 1000 * 60 * 60 * 24 * 2 && timeToExpire - timeToStart < 1000 * 60 * 60 * 24 * 3){
                    flagRemain.setVisibility(View.VISIBLE);
                    flagNew.setVisibility(View.GONE);
                    flagRemain.setImageResource(R.drawable.bg_coopon_not_used_time_3);
                }else if(timeToExpire - timeToStart > 1000 * 60 * 60 * 24 && timeToExpire - timeToStart < 1000 * 60 * 60 * 24 * 2){
                    flagRemain.setVisibility(View.VISIBLE);
                    flagNew.setVisibility(View.GONE);
                    flagRemain.setImageResource(R.drawable.bg_coopon_not_used_time_2);
                }else{
                    // When no expiry badge applies, the new flag shows if start minus receive time
                    // is under one day, and that includes a negative gap.
                    if(timeToStart - timeForReceive < 1000 * 60 * 60 * 24){
                        flagRemain.setVisibility(View.GONE);
                        flagNew.setVisibility(View.VISIBLE);

                    }
                    else{
                        flagNew.setVisibility(View.GONE);
                        flagRemain.setVisibility(View.GONE);
                    }
                }
            }

            // The explanation from index 33 takes priority; index 27 is used only when index 33 is
            // empty.
            if(TextUtils.isEmpty(networkExplan)) {
                explainText.setText(explain);
            }else{
                explainText.setText(networkExplan);
            }
        }
        // Runs for every status, including ones that skipped the block above.
        updateCopyButton(couponStatus);
        couponCodeText.setText(couponData.get(3));
        validityText.setText(couponData.get(4));
        validityDateText.setText("有效期："+couponData.get(4));
        String note = stripQuotes(couponData.get(5));
        noteText.setText(note);

        // An empty index 6 falls back to the range type in index 2.
        if (couponData.get(6).equals("")) {
            rangeText.setText(couponData.get(2));
        } else {
            rangeText.setText(couponData.get(6));
        }
        String fitArea = couponData.get(7);
        // The literal text "null" is treated the same as an empty area.
        if(TextUtils.isEmpty(fitArea) || fitArea.equals("null")){
            fitArea = "";
        }
        fitAreaText.setText(fitArea);
        if (!TextUtils.isEmpty(url)) {
            couponPicView.setVisibility(View.VISIBLE);
            // The index-32 value is turned into a Bitmap by ImageUtils.toBitmap. When it is empty,
            // the view is hidden.
            Bitmap bitmap = ImageUtils.toBitmap(url);
            couponPicView.setImageBitmap(bitmap);
        } else {
            couponPicView.setVisibility(View.GONE);
        }

    }
    /**
     * Returns "" when the text has no double quote. When the first quote is at index 1 and the
     * last is at length minus 2, it drops two characters from each end. For example, ["abc"] has
     * length 7, with quotes at 1 and 5, and returns abc. Any other quoted text is returned
     * unchanged.
     */
    private String stripQuotes(String text) {
        if(text.contains("\"")){
            if(text.lastIndexOf("\"") == (text.length() - 2 )&& text.indexOf("\"") == 1)
                text = text.substring(2, text.length()-2);
        }else{
            text = "";
        }

        return text;
    }

    /**
     * Unused coupons get an enabled red button, and used or expired ones get a disabled grey one.
     * Any other status leaves the button as the layout defined it.
     */
    public void updateCopyButton(String status) {
        if(status.equals("未使用")){
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_enable);
            copyButton.setEnabled(true);
            copyButton.setTextColor(Color.parseColor("#ff0000"));
        }else if(status.equals("已使用")){
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_disenable);
            copyButton.setEnabled(false);
            copyButton.setTextColor(Color.parseColor("#333333"));
        }else if(status.equals("已过期")){
            copyButton.setBackgroundResource(R.drawable.coupon_detail_copy_circle_disenable);
            copyButton.setEnabled(false);
            copyButton.setTextColor(Color.parseColor("#333333"));
        }
    }
    private void desaturate(SimpleDraweeView draweeView)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        draweeView.setColorFilter(filter);
    }
    /**
     * Only status decides the result; the other two arguments are not read. An unknown status
     * returns 0 rather than a drawable id.
     */
    public int getCouponBackground(String status, String middle,String index){
        if(status.equals("未使用")){
            return R.drawable.bg_coopon;
        }else if(status.equals("已使用")){
            return R.drawable.bg_coopon_02;
        }else if(status.equals("已过期")){
            return R.drawable.bg_coopon_03;
        }
        return 0;
    }
    public void showDiscountText(){
        discountText.setText("满"+couponData.get(8)+"减"+couponData.get(1));
        discountText.setTextSize(28f);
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
     * An unknown status gets the same colour as an unused coupon.
     */
    public String getStatusColor(String status){
        if(status.equals("未使用")){
            return "#f8274e";
        }else if(status.equals("已使用")){
            return "#c2c2c2";
        }else if(status.equals("已过期")){
            return "#c2c2c2";
        }
        return "#f8274e";
    }
    /**
     * Created on the main thread, so handleMessage may touch views and start activities directly.
     */
    class BrandResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    CouponBrandBean brandBean = (CouponBrandBean) msg.obj;
                    List<CouponBrandBean.DataEntity> list = brandBean.getData();
                    String brandNameList = "";
                    String brandIdList  = "";
                    // A null or empty list opens nothing, so the tap has no visible result.
                    if(list!=null && list.size()>0){
                        for(int i=0; i<list.size(); i++){
                            // For example, names A and B with ids 1 and 2 build "A#@#B#@#" and
                            // "\"1\"#&#\"2\"#&#". The substring calls below cut off the trailing
                            // separator.
                            brandNameList = brandNameList+list.get(i).getName()+"#@#";
                            brandIdList = brandIdList+"\""+list.get(i).getId()+"\"#&#";
                        }
                        brandNameList = brandNameList.substring(0, brandNameList.lastIndexOf("#@#"));
                        brandIdList = brandIdList.substring(0, brandIdList.lastIndexOf("#&#"));
                        Intent intent = new Intent(CouponDetailActivity.this, CouponApplicableBrandActivity.class);
                        intent.putExtra("brandName", brandNameList);
                        // Wrapping the ids in brackets gives a text such as ["1"#&#"2"].
                        intent.putExtra("opid", "["+brandIdList+"]");
                        // Chooses the next screen's title by the same substring rules as the link
                        // label, and falls back to the brand title.
                        String type = couponData.get(2);
                        if(type.contains("部分品牌参加")){
                            intent.putExtra("title","适用品牌");
                        }else if(type.contains("部分商品参加")){
                            intent.putExtra("title","适用商品");
                        }else if(type.contains("部分类目参加")){
                            intent.putExtra("title","适用类目");
                        }else {
                            intent.putExtra("title","适用品牌");
                        }

                        intent.putExtra("type","1");
                        CouponDetailActivity.this.startActivity(intent);
                    }
                    break;
                }

            }
        }
    }

}
