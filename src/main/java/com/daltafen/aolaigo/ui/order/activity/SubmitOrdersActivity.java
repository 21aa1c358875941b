/*
 * Shows the order confirmation screen and sends the confirmed order to the server. onCreate only
 * binds views. Each onResume calls loadOrder, which hands this activity to
 * LoadOrderResponseHandler. initView reads the order field without a null check, so it can run
 * only after that field is set. initView fills in the address, the amounts and freight, the first
 * goods item in the header rows, the remaining goods in an expandable list, and the coupon names.
 * onClick then opens the address picker or the coupon dialog, or submits the order. goodsImage,
 * childCount and expandText are public static, so they hold whatever the most recent instance last
 * assigned.
 */
package com.daltafen.aolaigo.ui.order.activity;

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
import com.daltafen.aolaigo.ui.address.AddressListActivity;
import com.daltafen.aolaigo.ui.order.adapter.SubOrderGoodsListAdapter;
import com.daltafen.aolaigo.ui.order.bean.OrderBySub;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.ExpandableLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单提交页面
 */
public class SubmitOrdersActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Its text is sent as the invoice argument of RequstClient.subOrder.
     */
    EditText invoiceEdit;
    /**
     * 购物清单层次结构
     */
    private ExpandableLayout expandableLayout;
    private LinearLayout giftLayout;
    private ListView goodsListView;
    private TextView receiverAddressText, receiverNameText, totalMoneyText,
            goodsCountText, goodsTitleText, goodsAttrText, goodsPriceText,
            goodsAmountText, giftNumText, goodsNumText, giftCountText,
            pointsText;
    TextView discountText, freightText, payText, payTotalText;
    private SimpleDraweeView goodsImageView;
    /**
     * Bound to R.id.riv_gift_count, the image next to the first item's gift count.
     */
    public static ImageView goodsImage;
    private LinearLayout addressLayout;
    private Button submitButton;
    private Context context;
    private CheckBox checkBox;
    private EditText remarkEdit;
    private RelativeLayout couponLayout;
    Dialog couponDialog;
    private RelativeLayout noAddressLayout;
    /**
     * Holds every goods entry after the first. Each is wrapped in a map whose "goods" key is the
     * item and whose "gifts" key is the number of gifts matched to it, not the gifts themselves.
     */
    private ArrayList<HashMap<String, Object>> childGoodsList;
    private SubOrderGoodsListAdapter goodsAdapter;

    ArrayList<String> couponNames;
    TextView couponText;
    OrderBySub order;
    ListView couponListView;
    String addressId;
    /**
     * totalAmount is total minus discount, formatted with two decimals. payAmount is "￥" plus
     * totalAmount. Neither includes freight.
     */
    String payAmount = "0.00", totalAmount = "0.00";// 应付总金额
    /**
     * Always prints two decimals and at least one integer digit, so 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * -1 means no coupon is selected. Any other value makes initView reopen the coupon dialog and
     * replay the click at that index after each reload.
     */
    int selectedCouponIndex = -1;
    /**
     * Assigned only when extra goods exist. With a single goods item it keeps whatever value it
     * had before.
     */
    public static int childCount = 0;
    public static TextView expandText;

    /**
     * Called at the end of every initView, so each reload installs a fresh listener on the
     * checkbox.
     */
    private void setCheckListener() {
        checkBox.setOnCheckedChangeListener(new SubmitOrderCheckedChangeListener(this));
    }

    //加载订单信息
    private void loadOrder() {
        // The activity is passed twice, once as a context and once as the activity the handler
        // works on.
        RequstClient.requstOrder(new LoadOrderResponseHandler(this, this));
    }

    // 提交订单到服务端
    private void submitOrder() {
        // The limit counts UTF-16 chars as reported by length(). A longer remark only shows a
        // toast and sends nothing.
        if (remarkEdit.getText().length() > 150) {
            DisplayToast("留言字数不要超过150字！");
            return;
        }
        // The remark and invoice are turned into strings with + "". The channel is the
        // UMENG_CHANNEL metadata value concatenated to "", so a null comes through as "null". The
        // fourth argument is always "0".
        RequstClient.subOrder(AppTools.NAME,
                AppTools.VIPLV, addressId, "0", remarkEdit.getText() + "",
                invoiceEdit.getText() + "",
                "" + ListViewUtils.getMetaData(this, "UMENG_CHANNEL"),
                AppTools.deviceToken, new SubmitOrderResponseHandler(this, this));
    }

    /**
     * Binds views and sets click listeners on the address, add-address and submit views only. The
     * coupon row gets its listener later in initView, and only when coupons exist.
     */
    @Override
    protected void findViewById() {
        context = this;
        new TitleBar(this, "提交订单", 3);
        addressLayout = (LinearLayout) findViewById(R.id.submit_order_address);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        addressLayout.setOnClickListener(this);
        receiverNameText = (TextView) findViewById(R.id.tv_consignee_name);
        receiverAddressText = (TextView) findViewById(R.id.tv_consignee_address);
        freightText = (TextView) findViewById(R.id.txt_add_money);
        payText = (TextView) findViewById(R.id.txt_should_money);
        discountText = (TextView) findViewById(R.id.txt_dis_money);
        goodsNumText = (TextView) findViewById(R.id.txt_goods_num);
        giftNumText = (TextView) findViewById(R.id.txt_gift_num);
        pointsText = (TextView) findViewById(R.id.txt_points);
        invoiceEdit = (EditText) findViewById(R.id.et_invoice_name);
        submitButton = (Button) findViewById(R.id.txt_submit);
        submitButton.setOnClickListener(this);
        noAddressLayout = (RelativeLayout) findViewById(R.id.submit_order_add_new_address);
        couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
        payTotalText = (TextView) findViewById(R.id.txt_pay_amount);
        noAddressLayout.setOnClickListener(this);
        couponText = (TextView) findViewById(R.id.txt_coupon);
        goodsImage = (ImageView) findViewById(R.id.riv_gift_count);
        giftCountText = (TextView) findViewById(R.id.txt_gift_count);
        expandableLayout = (ExpandableLayout) findViewById(R.id.expandable_layout);
        goodsListView = (ListView) findViewById(R.id.child_list);
        goodsImageView = (SimpleDraweeView) findViewById(R.id.riv_goods_img);
        goodsCountText = (TextView) findViewById(R.id.txt_goods_count);
        goodsTitleText = (TextView) findViewById(R.id.txt_goods_title);
        goodsAttrText = (TextView) findViewById(R.id.txt_goods_attr);
        goodsPriceText = (TextView) findViewById(R.id.txt_goods_price);
        goodsAmountText = (TextView) findViewById(R.id.txt_goods_amount);
        giftLayout = (LinearLayout) findViewById(R.id.ll_gift_count);
        expandText = (TextView) findViewById(R.id.txt_expand);
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
    }

    @Override
    protected void initView() {
        // 收货地址
        if (!order.getAddress_name().equals("")) {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        }
        receiverNameText.setText("收货人：" + order.getAddress_name());
        receiverAddressText.setText("收货人地址：" + order.getAddress_detail());
        // 积分计算
        int point = order.getPoint();
        // Each point is worth 0.01 yuan. For example, 250 points gives 250 * 0.01 = 2.5. The
        // result is printed with plain double formatting, not priceFormat.
        double pointMoney = Double.parseDouble(0.01 + "");
        double pointTMoney = point * pointMoney;
        pointsText.setText("可用" + point + "积分抵用" + pointTMoney + "元");
        // 优惠金额
        discountText.setText("-￥" + order.getPref_money());
        Log.v("abc", "" + order.getTotal_money());
        totalMoneyText.setText("￥" + order.getTotal_money());
        // 初始化应付总额
        totalAmount = priceFormat.format(order.getTotal_money()
                - order.getPref_money());
        payAmount = "￥" + totalAmount;
        // 初始化配送费
        if ((order.getTotal_money() - order.getPref_money()) >= order.freefreight) {
            freightText.setText("+￥0.0");
            payText.setText(payAmount);
            payTotalText.setText(payAmount);
        } else {
            freightText.setText("+￥" + order.freight);
            payText.setText("￥"
                    + priceFormat.format(order.getTotal_money()
                    - order.getPref_money() + order.freight));
            payTotalText.setText("￥"
                    + priceFormat.format(order.getTotal_money()
                    - order.getPref_money() + order.freight));
        }
        // 商品数量
        goodsNumText.setText("商品数量：" + order.getGoods_num());
        // 赠品数量
        giftNumText.setText("赠品数量：" + order.getGift_num());
        // 提交商品清单
        ArrayList<HashMap<String, Object>> goodsList = order.getGoods();
        ArrayList<HashMap<String, Object>> giftList = order.getGifts();
        childGoodsList = new ArrayList<HashMap<String, Object>>();
        // Every gift whose gift_mainskuid equals the item's skuid is attached to that item.
        // "giftno" is written into the order's own goods map and ends up holding the gift_num of
        // the last match.
        for (int j = 0; j < goodsList.size(); j++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            ArrayList<HashMap<String, Object>> gifts = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < giftList.size(); i++) {
                if (goodsList.get(j).get("skuid")
                        .equals(giftList.get(i).get("gift_mainskuid"))) {
                    gifts.add(giftList.get(i));
                    goodsList.get(j).put("giftno",
                            giftList.get(i).get("gift_num"));
                }
            }
            // The first goods item fills the header views and is kept out of childGoodsList. Its
            // gift count text is only ever made visible here, never hidden.
            if (j == 0) {
                if (goodsList.get(0).get("order_goods_img") != null) {
                    goodsImageView.setImageURI(Uri.parse(goodsList.get(0).get("order_goods_img").toString()));
                }
                // The second check decides the final image. A value containing "http" is used as
                // is, anything else is appended to AppTools.icon_img_url.
                if (goodsList.get(0).get("order_goods_img") != null) {
                    if (goodsList.get(0).get("order_goods_img").toString()
                            .contains("http")) {
                        goodsImageView.setImageURI(Uri.parse(goodsList.get(0).get("order_goods_img").toString()));
                    } else {
                        goodsImageView.setImageURI(Uri.parse(AppTools.icon_img_url + goodsList.get(0).get("order_goods_img").toString()));

                    }
                }

                goodsTitleText.setText("" + goodsList.get(0).get("order_goods_title"));
                goodsAttrText.setText("" + goodsList.get(0).get("order_goods_attr"));
                goodsPriceText.setText("￥" + goodsList.get(0).get("order_goods_pice") + " ");
                goodsAmountText.setText("X" + goodsList.get(0).get("order_goods_amount"));

                if (gifts.size() > 0) {
                    giftCountText.setVisibility(View.VISIBLE);
                    giftCountText.setText("X" + gifts.get(0).get("gift_num").toString());
                }
            } else {
                // Only the count of matched gifts is stored, under "gifts".
                map.put("goods", goodsList.get(j));
                map.put("gifts", gifts.size());
                childGoodsList.add(map);
            }
        }
        // With a single goods item there is nothing to expand, so the expandable section is
        // hidden.
        if (childGoodsList.size() == 0) {
            expandableLayout.setVisibility(View.GONE);
        } else {
            expandableLayout.setVisibility(View.VISIBLE);
            expandText.setText("显示全部");
            childCount = childGoodsList.size();
        }
        // Counts goods lines, not quantities, plus the header item. For example, 3 goods leave 2
        // in childGoodsList and the text reads "(共3件)".
        goodsCountText.setText("(共" + (childGoodsList.size() + 1) + "件)");
        goodsAdapter = new SubOrderGoodsListAdapter(context, childGoodsList);
        goodsListView.setAdapter(goodsAdapter);
        // Called after setAdapter so that the height is measured from the new rows.
        ListViewUtils.setListViewHeight(goodsListView, true);
        setCheckListener();
        // 优惠券信息
        couponNames = new ArrayList<String>();
        // Without coupons the row gets no listener, so the rl_coupon branch of onClick is not
        // reached from it. A listener set by an earlier load stays in place.
        if (order.getCoupons().size() > 0) {
            couponText.setText("选择优惠券");
            couponLayout.setOnClickListener(this);
        } else {
            couponText.setText("暂无可用优惠券");
        }
        // Each coupon is cast to a map and its "name" is taken. A missing name is shown as "null".
        for (int i = 0; i < order.getCoupons().size(); i++) {
            couponNames.add(""
                    + ((HashMap<String, Object>) order.getCoupons().get(i))
                    .get("name"));
        }
        // performClick runs the rl_coupon branch of onClick, which builds the dialog and assigns
        // couponListView. The item click is then replayed at the saved index. When there are no
        // coupon names, no dialog is built and couponListView keeps its earlier value.
        if (selectedCouponIndex != -1) {
            couponLayout.performClick();
            couponListView.performItemClick(null, selectedCouponIndex, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_order_address:
            case R.id.submit_order_add_new_address:
                // Both the address view and the add-address prompt open the picker in "choose"
                // mode. Coming back triggers onResume, which reloads the order.
                startActivity(new Intent(this, AddressListActivity.class)
                        .putExtra("data", "choose"));
                break;
            case R.id.rl_coupon:
                if (couponNames.size() > 0) {
                    View couponView = View.inflate(context, R.layout.coupon_list,
                            null);
                    // Each opening builds a new dialog, replacing couponDialog and couponListView.
                    couponDialog = DialogUtils.createDialog(context, couponView);
                    TextView title = (TextView) couponDialog
                            .findViewById(R.id.coupon_title);
                    title.setText("请选择优惠券");
                    ((ImageView) couponDialog.findViewById(R.id.coupon_close))
                            .setOnClickListener(this);
                    couponListView = (ListView) couponDialog
                            .findViewById(R.id.couponlist);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            context, R.layout.address_list_item, couponNames);
                    couponListView.setAdapter(adapter);
                    couponListView
                            .setOnItemClickListener(new CouponItemClickListener(this));
                    couponDialog.show();// 显示
                }
                break;
            case R.id.txt_submit:
                // isShown is true only when the prompt and all its parents are visible, as set by
                // initView.
                if (noAddressLayout.isShown()) {
                    DisplayToast("请选择收获地址");
                } else {
                    submitOrder();
                }
                break;
            case R.id.coupon_close:
                // couponDialog is assigned by the time this runs, because coupon_close exists only
                // inside that dialog.
                if (couponDialog.isShowing()) {
                    couponDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * No order data is shown until onResume loads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_orders);
        findViewById();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载订单信息
        try {
            loadOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
