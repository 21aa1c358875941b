/*
 * Shows the post-payment success screen for an order, driven by a string array extra "info" (index
 * 0 order id, 2 consignee name, 3 address, 5 pay type) and an optional PayIntentData parcelable.
 * onCreate fills and styles the views, reports the purchased goods from AppConfig to an ad SDK,
 * may show a lottery dialog, and asks OrderRequest for award info. That reply comes back on
 * awardHandler with what 2 and can open an AwardDialogFragment. initView must run before
 * bindClickListeners, because the listeners are attached to the views it looks up. Back, home and
 * the back key all hand off through openActivity(1) from the base class.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayOrderSuccEventActivity;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.identitycard.IdentityCardInfoActivity;
import com.daltafen.aolaigo.ui.me.order.bean.AwardInfo;
import com.daltafen.aolaigo.ui.me.order.bean.AwardInfoBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodListBean;
import com.daltafen.aolaigo.ui.me.order.dialog.AwardDialogFragment;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.ui.me.order.view.PayLotteryDialogHelper;
import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.bridenia.sdk.ad.open.PYOrder;
import com.bridenia.sdk.ad.open.PYProduct;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderSuccActivity extends PayOrderSuccEventActivity implements View.OnClickListener {
    private TextView backView, infoView, consigneeNameView, consigneeAddressView, uploadIdentityView;
    private Button orderButton;
    private ImageView homeImage;
    private LinearLayout identityLayout;
    private TextView safeNoticeView;
    private String[] safeNoticeContents;
    private String safeNoticeTitle;
    private SpannableString noticeSpan;
    private PayIntentData payIntentData;
    /**
     * Receives the award reply posted by OrderRequest.requestShakeInfo under what 2. Any exception
     * while reading the bean is caught and printed, so a malformed reply leaves the screen without
     * a dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler awardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        AwardInfoBean awardInfoBean = (AwardInfoBean) msg.obj;
                        if (awardInfoBean != null) {
                            if (!TextUtils.isEmpty(awardInfoBean.getCode())) {
                                // Only code "0" goes on to the dialog; a null bean, an empty code
                                // or any other code shows nothing.
                                if ("0".equals(awardInfoBean.getCode())) {
                                    String url = awardInfoBean.getData2();

                                    List<AwardInfo> awardInfos = awardInfoBean.getData();
                                    if (awardInfos != null && awardInfos.size() > 0) {
                                        List<AwardInfo> awardInfoList = new ArrayList<>();
                                        for (AwardInfo info : awardInfos) {
                                            // Keeps an award when either coupon field is set, e.g.
                                            // three awards with one having both null gives two. If
                                            // none pass, the dialog still opens with an empty
                                            // list.
                                            if (info.getOffCouponBM() != null || info.getCouponBM() != null) {
                                                awardInfoList.add(info);
                                            }
                                        }
                                        showAwardDialog(awardInfoList, url);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_succ);
        initView();
        bindClickListeners();
        // Runs before the pay type is read; it reads info[0] itself and swallows its own errors.
        reportOrderToAd();


        // The "info" array must have at least six entries. A missing extra, a shorter array or a
        // null pay type throws here, and nothing in onCreate catches it.
        String payType = getIntent().getStringArrayExtra("info")[5];
        String orderId = getIntent().getStringArrayExtra("info")[0];
        payIntentData = getIntent().getParcelableExtra("PayIntentData");
        if (payType.equals("0")) {
            PayLotteryDialogHelper payLotteryDialogHelper = new PayLotteryDialogHelper();
            payLotteryDialogHelper.showPayLottery(this, payType);
        }
        // replace removes every "-1", not just a suffix, e.g. "5001-1" becomes "5001" and "12-10"
        // becomes "120".
        if(orderId.contains("-1")){
            orderId = orderId.replace("-1","");
        }
        // The reply is delivered to awardHandler with what 2, which must match the case that
        // handler checks.
        OrderRequest.requestShakeInfo(this, orderId, awardHandler, 2, false);

    }


    /**
     * Left empty: views are looked up in initView instead.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {
        safeNoticeView = (TextView) findViewById(R.id.safe_notice);
        identityLayout = (LinearLayout) findViewById(R.id.lv_identity);
        backView = (TextView) findViewById(R.id.s_back);
        orderButton = (Button) findViewById(R.id.button_order);

        infoView = (TextView) findViewById(R.id.textView1);
        uploadIdentityView = (TextView) findViewById(R.id.txt_up_identity);
        String ntext = "您的订单中包含海外商品!为了不影响您的正常收货请即时填写和上传与收货人相符的身份证信息。";
        // Produces orange notice text, then an icon, then a blue "去上传" link whose LinkSpan opens
        // the identity card screen.
        setLinkText(ntext, "去上传", uploadIdentityView);
        consigneeNameView = (TextView) findViewById(R.id.order_consignee_name);
        consigneeAddressView = (TextView) findViewById(R.id.order_consignee_addre);

        homeImage = (ImageView) findViewById(R.id.s_return_home);
        String orderResultIdString = getIntent().getStringArrayExtra("info")[1];
        String consigneeName = getIntent().getStringArrayExtra("info")[2];
        String consigneeAddress = getIntent().getStringArrayExtra("info")[3];
        if (!TextUtils.isEmpty(consigneeName)) {
            consigneeNameView.setText(consigneeName);
        } else {
            // An empty consignee name is treated as a pickup order and shows a pickup label with
            // AppTools.TEL.
            consigneeNameView.setText("自提人，" + AppTools.TEL);
        }
        // Address is hidden when empty, or when ZITI_NUMS is 1 and has_ziti is set; otherwise it
        // is shown. INVISIBLE keeps its space in the layout.
        if (!TextUtils.isEmpty(consigneeAddress)) {
            if (AppTools.ZITI_NUMS == 1) {
                if (AppTools.has_ziti) {
                    consigneeAddressView.setVisibility(View.INVISIBLE);
                } else {
                    consigneeAddressView.setVisibility(View.VISIBLE);
                }
            } else {
                consigneeAddressView.setVisibility(View.VISIBLE);
            }
        } else {
            consigneeAddressView.setVisibility(View.INVISIBLE);
        }
        consigneeAddressView.setText(consigneeAddress);
        // Hidden in every case here, so its click listener never fires from the screen.
        identityLayout.setVisibility(View.INVISIBLE);
        initSafeNotice();
    }

    private void showAwardDialog(List<AwardInfo> awardInfoList, String url) {
        // The cast requires an ArrayList; awardHandler builds one, but any other List
        // implementation would throw ClassCastException.
        ArrayList<AwardInfo> awardInfo = (ArrayList<AwardInfo>) awardInfoList;
        FragmentManager fragmentManager = getFragmentManager();
        AwardDialogFragment awardDialogFragment = AwardDialogFragment.newInstance(awardInfo, url);
        awardDialogFragment.show(fragmentManager, "AwardDialogFragment");
    }

    /**
     * Builds a 16dip red title followed by three 13dip red lines; the true argument makes the
     * sizes dip rather than pixels.
     */
    private void initSafeNotice() {
        safeNoticeTitle = getString(R.string.safe_notice_title);
        safeNoticeContents = new String[3];
        safeNoticeContents[0] = getString(R.string.safe_notice_content_first);
        safeNoticeContents[1] = getString(R.string.safe_notice_content_second);
        safeNoticeContents[2] = getString(R.string.safe_notice_content_third);
        SpannableString spanTitle = new SpannableString(safeNoticeTitle);
        spanTitle.setSpan(new AbsoluteSizeSpan(16, true), 0, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_red)), 0, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        safeNoticeView.setText(spanTitle);
        safeNoticeView.append("\n");
        for (int i = 0; i < safeNoticeContents.length; i++) {
            noticeSpan = new SpannableString(safeNoticeContents[i]);
            noticeSpan.setSpan(new AbsoluteSizeSpan(13, true), 0, noticeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_red)), 0, noticeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            safeNoticeView.append(noticeSpan);
            // Newlines go only between items, giving title, A, B and C on four lines with no
            // trailing blank line.
            if (i != safeNoticeContents.length - 1) {
                safeNoticeView.append("\n");
            }
        }
    }

    public void setLinkText(String part1, String part2, TextView textview) {
        SpannableString spstring1 = new SpannableString(part1);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7800"));
        spstring1.setSpan(span, 0, spstring1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spstring1);
        TagImageSpan iconSpan = new TagImageSpan(this, R.drawable.icon_pay_off_page_overseas_purchase_02);
        // The "0" character is the placeholder the image span draws over (range 0 to 1); the space
        // separates the icon from the link.
        SpannableString spstringImage = new SpannableString("0" + " ");
        spstringImage.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.append(spstringImage);

        SpannableString spstring2 = new SpannableString(part2);
        LinkSpan linkSpan = new LinkSpan(spstring2);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview.setClickable(true);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        spstring2.setSpan(linkSpan, 0, spstring2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spstring2.setSpan(new ForegroundColorSpan(Color.parseColor("#4da0ff")), 0, spstring2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.append(spstring2);

    }


    public void bindClickListeners() {
        backView.setOnClickListener(this);
        uploadIdentityView.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click on a bound view resets the shared ZITI_NUMS to 0 before dispatching.
        AppTools.ZITI_NUMS = 0;
        switch (v.getId()) {
            case R.id.s_return_home:
            case R.id.s_back:
                finish();
                openActivity(1);
                break;
            case R.id.button_order:
                // Without PayIntentData the order detail opens; with it, CouponActivity opens with
                // type 3.
                if (payIntentData == null){
                    openOrderDetail();
                }else {
                    startActivity(new Intent(SubmitOrderSuccActivity.this, CouponActivity.class).putExtra("type",3));
                }
                break;
            default:
                break;
        }
    }

    /**
     * img src values are parsed as drawable resource ids, so a non-numeric src throws
     * NumberFormatException. The last four characters become the link, so text shorter than four
     * characters makes setSpan throw.
     */
    public void setHtmlText(String str, TextView textview) {
        Spanned span = Html.fromHtml(str, new Html.ImageGetter() {
            public Drawable getDrawable(String resourceName) {
                Integer imageResource = Integer.parseInt(resourceName);
                Drawable drawable = getResources().getDrawable(imageResource);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);

        SpannableString spstring = new SpannableString(span);
        LinkSpan linkSpan = new LinkSpan(spstring);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview.setClickable(true);
        textview.setMovementMethod(LinkMovementMethod.getInstance());

        spstring.setSpan(linkSpan, spstring.length() - 4, spstring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spstring);
    }

    /**
     * Draws its text blue and underlined; a tap opens IdentityCardInfoActivity.
     */
    class LinkSpan extends ClickableSpan {

        SpannableString text;

        public LinkSpan(SpannableString string) {
            text = string;
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View widget) {

            openIdentityCard(text);
        }

    }

    private void openIdentityCard(SpannableString text) {
        startActivity(new Intent(SubmitOrderSuccActivity.this, IdentityCardInfoActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // openActivity(1) runs first, then super still handles the key, so default back behaviour
        // follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An id containing "-" is a child order whose parent is the prefix before the first "-", e.g.
     * "1001-2" gives childId "1001-2" and parentId "1001". Otherwise the whole id opens the parent
     * detail. This uses the raw info[0], not the id stripped in onCreate.
     */
    private void openOrderDetail() {
        try {
            String orderResultIdString = getIntent().getExtras()
                    .getStringArray("info")[0];
            if (orderResultIdString != null
                    && orderResultIdString.contains("-")) {
                Intent intent = new Intent(SubmitOrderSuccActivity.this,
                        OrderDetailChildActivity.class);
                intent.putExtra("childId", orderResultIdString);
                intent.putExtra("parentId", orderResultIdString.substring(0,
                        orderResultIdString.indexOf("-")));
                startActivity(intent);
            } else {
                Intent intent = new Intent(SubmitOrderSuccActivity.this,
                        OrderDetailParentActivity.class);
                intent.putExtra("parentId", orderResultIdString);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each AppConfig.goodList entry into a PYProduct (count, price, sku id) and sends
     * them with AppConfig.money, keyed by the unstripped info[0]. Any failure is swallowed so
     * reporting cannot break the screen.
     */
    private void reportOrderToAd() {
        try {
            List<PYProduct> pyProducts = new ArrayList<PYProduct>();
            if (AppConfig.goodList != null) {
                for (int i = 0; i < AppConfig.goodList.size(); i++) {
                    GoodListBean goodListBean = AppConfig.goodList.get(i);
                    PYProduct product = new PYProduct();
                    product.setNum(goodListBean.getNum());
                    product.setPrice(goodListBean.getPrice());
                    product.setProductId(goodListBean.getSkuid());
                    pyProducts.add(product);
                }
            }
            PYOrder pyOrder = new PYOrder();
            pyOrder.setPlist(pyProducts);
            pyOrder.setMoney(AppConfig.money);
            String orderNum = getIntent().getStringArrayExtra("info")[0];
            pyOrder.setUniqueId(orderNum);
            AnalyticsTracker.trackOrderConversionTertiary(getApplicationContext(), pyOrder);
        } catch (Exception e) {

        }
    }

}
