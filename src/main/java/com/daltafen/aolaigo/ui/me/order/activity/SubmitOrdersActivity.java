/*
 * Shows an order confirmation screen and submits the order. onCreate binds every view through
 * findViewById, and each onResume requests the order through RequstClient with an
 * OrderRequestCallback. initView fills the screen from the order field, which must already be set
 * when it runs. The first goods line goes into a fixed header and the rest into an expandable
 * list; coupons are offered in a bottom dialog built on each tap. The submit button checks the
 * address and remark before calling RequstClient.subOrder. expandCount, expandIcon and expandText
 * are public statics, shared beyond this instance.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.SubOrderGoodsListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.OrderBySub;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChannelUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.GoodsTagHelper;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.ExpandableLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SubmitOrdersActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private RelativeLayout couponLayout;
    private LinearLayout giftLayout;
    TextView prefMoneyText;
    private CheckBox invoiceCheckBox;
    private RelativeLayout goodsHeaderLayout;
    private ExpandableLayout goodsExpandLayout;
    private RelativeLayout noAddressLayout;
    private LinearLayout addressLayout;
    private TextView receiverText;
    private TextView addressDetailText;
    private TextView itemCountText;
    private TextView goodsHeaderTitle;
    private TextView goodsHeaderCount;
    private TextView goodsHeaderPrice;
    private TextView goodsNumText;
    private TextView giftNumText;
    private TextView totalMoneyText;
    private TextView tagView;
    private TextView goodsAttrText;
    private TextView goodsPriceText;
    private TextView goodsAmountText;
    TextView freightText;
    private TextView giftCountText;
    private TextView pointsText;
    private EditText invoiceInput;
    private EditText remarkInput;
    private Button submitButton;
    private SimpleDraweeView goodsImage;
    private ListView goodsListView;
    TextView couponHintText;
    TextView payAmountText;
    TextView payTotalText;
    ListView couponListView;
    Dialog couponDialog;
    String orderKey;
    String couponId = "0";
    /**
     * Public statics shared with other classes; each new instance overwrites the two view
     * references in findViewById, and initView sets expandCount to the number of goods lines after
     * the first.
     */
    public static int expandCount = 0;
    public static ImageView expandIcon;
    public static TextView expandText;
    private SubOrderGoodsListAdapter goodsAdapter;
    private ArrayList<HashMap<String, Object>> otherGoods;
    ArrayList<String> couponNames;;
    /**
     * Total minus preferential money, formatted with priceFormat, with and without the currency
     * sign; freight is not included in either.
     */
    String displayPayAmount = "0.00";
    String payAmountValue = "0.00";
    /**
     * The pattern keeps two decimals and at least one integer digit, so 5.5 formats as "5.50" and
     * 0.456 as "0.46".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * -1 means no coupon has been chosen; any other value is a row index that initView replays
     * after a reload.
     */
    int selectedCouponIndex = -1;
    OrderBySub order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_orders);
        findViewById();
    }

    /**
     * Called from initView, so each reload installs a fresh CheckChangeListener in place of the
     * previous one.
     */
    private void bindInvoiceCheckListener() {
        invoiceCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    /**
     * Shows the invoice field for true and removes it from layout for false; a null Boolean throws
     * on unboxing.
     */
    public void setInvoiceInputVisible(Boolean visible) {
        this.invoiceInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means that coming back from AddressListActivity refreshes the
        // address; any exception thrown while starting the request is only printed.
        try {
            loadOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadOrder() {
        RequstClient.requstOrder( new OrderRequestCallback(this,this));

    }

    @Override
    protected void initView() {
        // An empty receiver name means there is no address: the address block hides and the
        // placeholder that opens the address list shows. A null name throws here.
        if (!order.getAddress_name().equals("")) {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        }
        receiverText.setText("收货人：" + order.getAddress_name());
        addressDetailText.setText("收货人地址：" + order.getAddress_detail());
        int point = order.getPoint();
        // Each point is worth 0.01, so 250 points read as 2.5; the product is printed as an
        // unformatted double.
        pointsText.setText("可用" + point + "积分抵用" + point * 0.01 + "元");
        prefMoneyText.setText("-￥" + order.getPref_money());
        Log.v("abc","" +order.getTotal_money());
        totalMoneyText.setText("￥" + order.getTotal_money());
        payAmountValue = priceFormat.format(order.getTotal_money() - order.getPref_money());
        displayPayAmount = "￥" + payAmountValue;
        // Freight is waived once total minus preferential money reaches freefreight. For example,
        // total 80, pref 10, freefreight 99 and freight 10 give 70, which is below 99, so both pay
        // labels show "￥80.00".
        if (order.getTotal_money() - order.getPref_money() >= order.freefreight) {
            freightText.setText("+￥0.0");
            payAmountText.setText(displayPayAmount);
            payTotalText.setText(displayPayAmount);
        } else {

            freightText.setText("+￥" + order.freight);

            payAmountText.setText("￥" + priceFormat.format(order.getTotal_money() - order.getPref_money() + order.freight));
            payTotalText.setText("￥" + priceFormat.format(order.getTotal_money() - order.getPref_money() + order.freight));
        }
        goodsNumText.setText("商品数量：" + order.getGoods_num());
        giftNumText.setText("赠品数量：" + order.getGift_num());
        ArrayList<HashMap<String, Object>> goods = order.getGoods();
        ArrayList<HashMap<String, Object>> gifts = order.getGifts();
        otherGoods = new ArrayList<HashMap<String, Object>>();
        // For each goods line, gifts whose gift_mainskuid equals its skuid are collected; when
        // several match, "giftno" ends up holding the last match's gift_num.
        for (int i = 0; i < goods.size(); i++) {
            HashMap<String, Object> gift = new HashMap<String, Object>();
            ArrayList<HashMap<String, Object>> goodsGifts = new ArrayList<HashMap<String, Object>>();
            for (int j = 0; j < gifts.size(); j++) {
                if (goods.get(i).get("skuid").equals(gifts.get(j).get("gift_mainskuid"))) {
                    goodsGifts.add(gifts.get(j));
                    goods.get(i).put("giftno", gifts.get(j).get("gift_num"));
                }
            }
            // Only the first goods line fills the header views; every later line is wrapped with
            // its gift count into otherGoods for the list adapter.
            if (i == 0) {
                // The image is first set from the raw value, then set again by the block below,
                // which prefixes values lacking "http" with AppTools.icon_img_url; the second call
                // decides what loads.
                if (goods.get(0).get("order_goods_img") != null) {
                    goodsImage.setImageURI(Uri.parse(goods.get(0).get("order_goods_img").toString()));
                }

                if (goods.get(0).get("order_goods_img") != null) {
                    if (goods.get(0).get("order_goods_img").toString().contains("http")) {
                        goodsImage.setImageURI(Uri.parse(goods.get(0).get("order_goods_img").toString()));
                    } else {
                        goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + goods.
                                get(0).get("order_goods_img").toString()));
                    }

                }

                // Both values go through string concatenation, so a missing key becomes "null"
                // before GoodsTagHelper picks the tag.
                String is_hwg = goods.get(0).get("is_hwg") + "";
                String source = goods.get(0).get("source") + "";
                GoodsTagHelper.showTag(this, is_hwg, source,
                        GoodsTagHelper.getTagType(is_hwg, source, goods.get(0).get("tag") + "", goods.get(0).get("order_goods_title") + ""),
                        tagView);

                goodsAttrText.setText(goods.get(0).get("order_goods_attr") + "");

                goodsPriceText.setText("￥" + goods.get(0).get("order_goods_pice") + " ");
                goodsAmountText.setText("X" + goods.get(0).get("order_goods_amount"));
                // The header gift count shows the gift_num of the first gift matched to this goods
                // line.
                if (goodsGifts.size() > 0) {
                    giftCountText.setVisibility(View.VISIBLE);
                    giftCountText.setText("X" + goodsGifts.get(0).get("gift_num").toString());
                }
            } else {
                gift.put("goods", goods.get(i));
                gift.put("gifts", goodsGifts.size());
                otherGoods.add(gift);
            }
        }
        // With a single goods line the expandable list is hidden; otherwise it starts with its
        // expand label and expandCount records how many lines it holds.
        if (otherGoods.size() == 0) {
            goodsExpandLayout.setVisibility(View.GONE);
        } else {
            goodsExpandLayout.setVisibility(View.VISIBLE);
            expandText.setText("显示全部");
            expandCount = otherGoods.size();
        }
        // The count adds one for the header line, so three goods lines show 3.
        itemCountText.setText("(共" + (otherGoods.size() + 1) + "件)");
        goodsAdapter = new SubOrderGoodsListAdapter(context, otherGoods);
        this.goodsListView.setAdapter(goodsAdapter);

        ChannelUtils.setListViewHeight(this.goodsListView, true);

        bindInvoiceCheckListener();

        // Coupon names are rebuilt on each reload; the coupon row only gets its click listener
        // when the order has coupons.
        couponNames = new ArrayList<String>();

        if (order.getCoupons().size() > 0) {
            couponHintText.setText("选择优惠券");
            couponLayout.setOnClickListener(this);
        } else {
            couponHintText.setText("暂无可用优惠券");
        }

        for (int i = 0; i < order.getCoupons().size(); i++) {
            couponNames.add("" + order.getCoupons().get(i).get("name"));
        }
        // A coupon chosen before the reload is replayed: clicking the coupon row rebuilds the
        // dialog and its list, then clicking the stored row lets CouponItemClickListener handle it
        // again.
        if (selectedCouponIndex != -1) {
            couponLayout.performClick();
            couponListView.performItemClick(null, selectedCouponIndex, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the placeholder and the filled address block open AddressListActivity with "data"
        // set to "choose".
        if (v.getId() == R.id.activity_submit_orders_layout_no_address) {
            Intent intent = new Intent(this, AddressListActivity.class).putExtra("data", "choose");
            startActivity(intent);
        } else if (v.getId() == R.id.activity_submit_orders_layout_address) {
            Intent intent = new Intent(this, AddressListActivity.class).putExtra("data", "choose");
            startActivity(intent);
        } else if (v.getId() == R.id.activity_submit_orders_submit_coupon_layout) {
            // A new dialog and adapter are built on each tap; the cancel image is routed back to
            // this onClick and row taps to CouponItemClickListener.
            if (couponNames.size() > 0) {
                View done = View.inflate(context, R.layout.dialog_bank, null);
                couponDialog = DialogUtils.createBottomDialog(context, done);
                ((TextView) couponDialog
                        .findViewById(R.id.dialog_bank_title)).setText("请选择优惠券");
                ((ImageView) couponDialog.findViewById(R.id.dialog_img_cancel)).setOnClickListener(this);
                couponListView = (ListView) couponDialog.findViewById(R.id.dialog_bank_listview);

                ArrayAdapter adapter = new ArrayAdapter(context, R.layout.textview_spinner, couponNames);
                couponListView.setAdapter(adapter);

                couponListView.setOnItemClickListener(new CouponItemClickListener(this));
                couponDialog.show();
            }
        } else if (v.getId() == R.id.activity_submit_orders_submit_button) {
            // A visible no-address placeholder means no receiver address is loaded, so submission
            // is refused.
            if (noAddressLayout.isShown()) {
                this.DisplayToast("请选择收获地址");
            } else {
                submitOrder();
            }
        } else if (v.getId() == R.id.dialog_img_cancel) {
            if (couponDialog.isShowing()) {
                couponDialog.dismiss();
            }
        }
    }

    private void submitOrder() {
        // Remarks longer than 150 characters are refused; exactly 150 is accepted.
        if (remarkInput.getText().length() > 150) {
            this.DisplayToast("留言字数不要超过150字！");
        } else {

            // Sends the user name, VIP level, order key, remark, invoice text, the UMENG_CHANNEL
            // metadata value and the device token; the response is handled by SubmitOrderCallback.
            RequstClient.subOrder(AppTools.NAME , AppTools.VIPLV,orderKey,
                    "0",remarkInput.getText()+"", invoiceInput.getText()+"",
                    "" + ChannelUtils.getMetaData(this, "UMENG_CHANNEL"),
                    AppTools.deviceToken,   "", new SubmitOrderCallback(this, this) );
        }
    }

    @Override
    protected void findViewById() {

        // context is set first because initView and the coupon dialog use it; this method must run
        // before initView, which reads every view assigned here.
        context = this;
        new TitleBar(this, "提交订单", 3);
        addressLayout = (LinearLayout) findViewById(R.id.activity_submit_orders_layout_address);
        totalMoneyText = (TextView) findViewById(R.id.activity_submit_orders_total_price);

        //收货人地址栏
        addressLayout.setOnClickListener(this);
        receiverText = (TextView) findViewById(R.id.activity_submit_orders_receiver);
        addressDetailText = (TextView) findViewById(R.id.activity_submit_orders_address);

        freightText = (TextView) findViewById(R.id.activity_submit_orders_amount_freight);
        payAmountText = (TextView) findViewById(R.id.activity_submit_orders_amount_need_pay);
        prefMoneyText = (TextView) findViewById(R.id.activity_submit_orders_amount_pref);
        goodsNumText = (TextView) findViewById(R.id.activity_submit_orders_goods_num);
        giftNumText = (TextView) findViewById(R.id.activity_submit_orders_gift_num);
        pointsText = (TextView) findViewById(R.id.activity_submit_orders_submit_points);
        invoiceInput = (EditText) findViewById(R.id.activity_submit_orders_submit_invoice);

        //提交按钮
        submitButton = (Button) findViewById(R.id.activity_submit_orders_submit_button);
        submitButton.setOnClickListener(this);

        noAddressLayout = (RelativeLayout) findViewById(R.id.activity_submit_orders_layout_no_address);
        couponLayout = (RelativeLayout) findViewById(R.id.activity_submit_orders_submit_coupon_layout);
        payTotalText = (TextView) findViewById(R.id.activity_submit_orders_total_money);
        noAddressLayout.setOnClickListener(this);
        couponHintText = (TextView) findViewById(R.id.activity_submit_orders_submit_coupon_hint);
        // Assigned to a public static field, so the views of the most recently created instance
        // are the ones shared.
        expandIcon = (ImageView) findViewById(R.id.activity_submit_orders_expand_attr);

        giftCountText = (TextView) findViewById(R.id.activity_submit_orders_gift_count);
        goodsHeaderLayout = (RelativeLayout) findViewById(R.id.activity_submit_orders_header_layout);
        goodsHeaderTitle = (TextView) findViewById(R.id.activity_submit_orders_item_name);
        goodsHeaderCount = (TextView) findViewById(R.id.activity_submit_orders_header_count);
        goodsHeaderPrice = (TextView) findViewById(R.id.activity_submit_orders_header_price);
        goodsExpandLayout = (ExpandableLayout) findViewById(R.id.subOrder_expandable_layout);
        goodsListView = (ListView) findViewById(R.id.exandablelayout_children);
        goodsImage = (SimpleDraweeView) findViewById(R.id.activity_submit_orders_item_image);
        itemCountText = (TextView) findViewById(R.id.activity_submit_orders_item_count);

        tagView = (TextView) findViewById(R.id.activity_submit_orders_item_tag);

        goodsAttrText = (TextView) findViewById(R.id.activity_submit_orders_item_attr);
        goodsPriceText = (TextView) findViewById(R.id.activity_submit_orders_item_price);
        goodsAmountText = (TextView) findViewById(R.id.activity_submit_orders_item_amount);
        giftLayout = (LinearLayout) findViewById(R.id.activity_submit_orders_gift_layout);
        // Also a public static, overwritten by each new instance and relabelled by initView when
        // the expandable list shows.
        expandText = (TextView) findViewById(R.id.activity_submit_orders_expand_text);
        // Its listener is bound only later, in initView, once the order has loaded.
        invoiceCheckBox = (CheckBox) findViewById(R.id.IsNeedInvoice);
        remarkInput = (EditText) findViewById(R.id.activity_submit_orders_remark_edit);
    }
}
