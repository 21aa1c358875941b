/*
 * Runs the bottom action bar of the goods detail screen. It binds the bar's views from the hosting
 * activity and switches the bar between group-buy, presale and sold-out layouts. It writes prices
 * into those views and sends each tap to the host activity, to a server request or to a new
 * screen. Behaviour is shared through the GoodDetailState singleton and the cxRate field.
 * showPresale must run before submitPresale or fillSkuStock can work, and the constructor must run
 * after the activity's layout is inflated. Cart, group and presale actions call back into
 * GoodsDetailActivity; favorite toggles go through requestCollect.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GooddetailParticipationAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupVO;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.OrderActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.ScreenUtilFormat;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view it binds, so onClick tells taps apart by view
 * id. It also hands anonymous callbacks to GoodsDetailActivity, which calls them once its own
 * submission work is done.
 */
public class GoodDetailBottomBar implements View.OnClickListener {

    /**
     * Passed to GoodsDetailActivity.submitPreSaleData so the activity can ask this bar for presale
     * stock and stage data and report back when the submission is ready.
     */
    public interface PresaleSubmitCallback {
        void onPresaleSubmitted();
        List<ActInfo.SkuStockList> getSkuStockList();
        GoodDetailData fillSkuStock(GoodDetailData data);
        int getPresaleStage();
    }

    /**
     * Prepended to every price this bar displays, e.g. group price 59 shows as "¥59".
     */
    private static final String PRICE_PREFIX = "¥";

    private LinearLayout oneYuanLayout;
    private LinearLayout frightGroupLayout;
    private LinearLayout saleCompletedLayout;
    private LinearLayout presaleLayout;
    private LinearLayout bottomLayout;
    private LinearLayout singleCartLayout;
    private LinearLayout frightGroupCartLayout;
    private LinearLayout presaleSingleCartLayout;
    private ImageView kefuView;
    private CheckBox collectBox;
    private TextView singlePriceView;
    private TextView singleCartView;
    private TextView frightGroupCartView;
    private TextView frightGroupPriceView;
    private TextView presaleSinglePriceView;
    private TextView presalePriceView;
    private TextView presaleSingleCartView;
    private TextView payStatusView;
    /**
     * Group-buy activity data, set by showFrightGroup or setActInfo and returned by getActInfo.
     */
    private ActInfo actInfo;
    /**
     * Filled only through setAolaiPrice and read only by setActInfo; showFrightGroup uses the
     * price from its own argument instead.
     */
    private String aolaiPrice;
    /**
     * Process-wide detail state shared with the host activity; its status, stock, SKU and buy/act
     * types drive what this bar shows and submits.
     */
    private GoodDetailState goodDetailState;
    /**
     * Presale rate data from the latest showPresale call; submitPresale returns early while it is
     * null, and fillSkuStock dereferences it directly.
     */
    private GoodDetailCxRate cxRate;
    private Context context;

    /**
     * The context must be the hosting Activity, and more specifically GoodsDetailActivity for most
     * clicks and BaseFragmentActivity for toasts, because both are cast from it later.
     */
    public GoodDetailBottomBar(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Looks up views in the activity's current content view, so setContentView must already have
     * run; a missing id yields null and the following setOnClickListener throws. presalePriceView
     * and payStatusView get no listener, so tapping them reaches onClick only through their parent
     * presale layout.
     */
    private void initViews(Context context) {
        goodDetailState = GoodDetailState.getInstance();
        saleCompletedLayout = (LinearLayout) ((Activity) context).findViewById(R.id.li_detail_sale_completed1);
        oneYuanLayout = (LinearLayout) ((Activity) context).findViewById(R.id.ll_one_yuan_great_present);
        bottomLayout = (LinearLayout) ((Activity) context).findViewById(R.id.id_fright_group_bottom);
        kefuView = (ImageView) ((Activity) context).findViewById(R.id.img_kefu_1);
        kefuView.setOnClickListener(this);
        collectBox = (CheckBox) ((Activity) context).findViewById(R.id.radio_fright_presale_collected);
        collectBox.setOnCheckedChangeListener(new CollectCheckListener());
        singleCartLayout = (LinearLayout) ((Activity) context).findViewById(R.id.lv_single_add_cart);
        singleCartLayout.setOnClickListener(this);
        singlePriceView = (TextView) ((Activity) context).findViewById(R.id.tv_goods_detail_single_price);
        singlePriceView.setOnClickListener(this);
        singleCartView = (TextView) ((Activity) context).findViewById(R.id.tv_goods_detail_single_add_cart);
        singleCartView.setOnClickListener(this);
        frightGroupLayout = (LinearLayout) ((Activity) context).findViewById(R.id.lv_fright_group_layout);
        frightGroupCartLayout = (LinearLayout) ((Activity) context).findViewById(R.id.lv_fright_group_add_cart);
        frightGroupCartLayout.setOnClickListener(this);
        frightGroupPriceView = (TextView) ((Activity) context).findViewById(R.id.tv_goods_detail_fright_group_price);
        frightGroupPriceView.setOnClickListener(this);
        frightGroupCartView = (TextView) ((Activity) context).findViewById(R.id.tv_goods_detail_add_cart);
        frightGroupCartView.setOnClickListener(this);
        presaleLayout = (LinearLayout) ((Activity) context).findViewById(R.id.lv_presale_layout);
        presaleLayout.setOnClickListener(this);
        presaleSingleCartLayout = (LinearLayout) ((Activity) context).findViewById(R.id.lv_presale_single_add_cart);
        presaleSingleCartLayout.setOnClickListener(this);
        presaleSinglePriceView = (TextView) ((Activity) context).findViewById(R.id.tv_presale_goods_detail_single_price);
        presaleSinglePriceView.setOnClickListener(this);
        presalePriceView = (TextView) ((Activity) context).findViewById(R.id.tv_goods_detail_presale_price);
        presaleSingleCartView = (TextView) ((Activity) context).findViewById(R.id.tv_presale_goods_detail_single_add_cart);
        presaleSingleCartView.setOnClickListener(this);
        payStatusView = (TextView) ((Activity) context).findViewById(R.id.detail_pay_status);
    }

    /**
     * Leaves the sale-completed and one-yuan layouts as they were, unlike the other two visibility
     * setters, which hide them.
     */
    public void setFrightGroupVisible(boolean visible) {
        presaleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        frightGroupLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides every other mode layout so only the presale bar can show; visible=false also hides the
     * whole bottom container.
     */
    public void setPresaleVisible(boolean visible) {
        presaleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        frightGroupLayout.setVisibility(View.GONE);
        saleCompletedLayout.setVisibility(View.GONE);
        oneYuanLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the sold-out bar together with its container, hiding the group-buy, presale
     * and one-yuan layouts either way.
     */
    public void setSaleCompletedVisible(boolean visible) {
        presaleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        frightGroupLayout.setVisibility(View.GONE);
        saleCompletedLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        oneYuanLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the activity info, switches to group-buy mode and fills both prices and the
     * participant-count label. It then greys out the group button based on the shared state.
     */
    public void showFrightGroup(FrightGroupVO vo) {
        actInfo = vo.getActInfo();
        setFrightGroupVisible(true);
        // The string resource is a format pattern whose placeholder receives the group count in
        // the String.format call below.
        String cartText = context.getText(R.string.detail_fright_group_count).toString();
        String groupPrice = "" + vo.getActInfo().getGroup_price();
        String aolaiPrice = "" + vo.getAolaiPrice();
        frightGroupPriceView.setText(PRICE_PREFIX + groupPrice);
        singlePriceView.setText(PRICE_PREFIX + aolaiPrice);
        frightGroupCartView.setText(String.format(cartText, vo.getActInfo().getGroup_count()));

        // A status other than "1" always disables and greys the group button. Its label then
        // depends on stock: stock 0 shows the sold-out text, any other stock shows the other
        // unavailable text. With status "1" and stock 0, the button gets the same sold-out look.
        // Otherwise the button's enabled state and background are left untouched.
        GoodDetailState state = GoodDetailState.getInstance();
        if (!"1".equals(state.getStatus())) {
            frightGroupCartLayout.setEnabled(false);
            frightGroupCartLayout.setBackgroundColor(Color.parseColor("#999999"));
            if (state.getStockCount() == 0) {
                frightGroupPriceView.setVisibility(View.GONE);
                frightGroupCartView.setText(context.getText(R.string.detail_sale_completed));
            } else {
                frightGroupPriceView.setVisibility(View.GONE);
                frightGroupCartView.setText(context.getText(R.string.detail_undercarriage));
            }
        } else if (state.getStockCount() == 0) {
            frightGroupPriceView.setVisibility(View.GONE);
            frightGroupCartView.setText(context.getText(R.string.detail_sale_completed));
            frightGroupCartLayout.setEnabled(false);
            frightGroupCartLayout.setBackgroundColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Caches the rate so later clicks can use it, then labels the bar by presale stage. Stage 0
     * shows the first price and hides the single-purchase button. Stage 1 shows the last price,
     * reveals that button and tells the activity not to select color and size. Stage 2 matches
     * neither branch, so the price and status text keep whatever was there before.
     */
    public void showPresale(GoodDetailCxRate rate) {
        cxRate = rate;
        int stage = getPresaleStage(cxRate);
        if (stage == 0) {
            String price = PRICE_PREFIX + ScreenUtilFormat.format(rate.getActinfo().getFirst_price() + "");
            presalePriceView.setText(price);
            payStatusView.setText("支付定金");
            presaleSingleCartLayout.setVisibility(View.GONE);
        } else if (stage == 1) {
            String price = PRICE_PREFIX + ScreenUtilFormat.format(rate.getActinfo().getLast_price() + "");
            presalePriceView.setText(price);
            payStatusView.setText("支付尾款");
            presaleSingleCartLayout.setVisibility(View.VISIBLE);
            ((GoodsDetailActivity) context).setSelectColorSize(false);
        }

        // The single-purchase price comes from the shared state's cart tip, not from the rate, and
        // is written in every stage.
        String singlePrice = PRICE_PREFIX + ScreenUtilFormat.format(goodDetailState.getCartTip() + "");
        presaleSinglePriceView.setText(singlePrice);
    }

    public ActInfo getActInfo() {
        return actInfo;
    }

    /**
     * Refreshes the group-buy texts without changing visibility or button state. The single price
     * uses the aolaiPrice field, so setAolaiPrice must be called first, or the text ends in
     * "null".
     */
    public void setActInfo(ActInfo actInfo) {
        this.actInfo = actInfo;
        String cartText = context.getText(R.string.detail_fright_group_count).toString();
        String groupPrice = "" + actInfo.getGroup_price();
        frightGroupPriceView.setText(PRICE_PREFIX + groupPrice);
        singlePriceView.setText(PRICE_PREFIX + aolaiPrice);
        frightGroupCartView.setText(String.format(cartText, actInfo.getGroup_count()));
    }

    /**
     * Sorts the current server time into a window: 0 means first payment, 1 means final payment, 2
     * means outside both. The first window excludes its start and includes its end; the second
     * window excludes both ends. Example: start 100, first end 200, second window 300–400; current
     * 200 gives 0, current 250 gives 2, current 300 gives 2, current 301 gives 1.
     */
    public int getPresaleStage(GoodDetailCxRate rate) {
        ActInfo actinfo = rate.getActinfo();
        String current = actinfo.getCurrent_time();
        String start = actinfo.getStart_time();
        String firstEnd = actinfo.getFirst_end_time();
        String secondStart = actinfo.getEnd_start_time();
        String secondEnd = actinfo.getEnd_time();

        // All five timestamps are parsed with the same helper, so they compare as plain longs.
        long currentTime = ScreenUtilFormat.parse(current);
        long startTime = ScreenUtilFormat.parse(start);
        long firstEndTime = ScreenUtilFormat.parse(firstEnd);
        long secondStartTime = ScreenUtilFormat.parse(secondStart);
        long secondEndTime = ScreenUtilFormat.parse(secondEnd);

        if (currentTime > startTime && currentTime <= firstEndTime) {
            return 0;
        }
        if (currentTime > secondStartTime && currentTime < secondEndTime) {
            return 1;
        }
        // Also reached when the two windows overlap, but only if neither check passes; the first
        // window wins any overlap.
        return 2;
    }

    /**
     * Logged-out users are sent to login. Logged-in users go on only when a rate has been shown
     * and its type is "13"; any other case returns without feedback. The callback below is then
     * handed to the activity, which invokes it once its submission is ready.
     */
    public void submitPresale() {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            if (cxRate == null || !"13".equals(cxRate.getType())) {
                return;
            }

            ((GoodsDetailActivity) context).submitPreSaleData(new PresaleSubmitCallback() {
                @Override
                public void onPresaleSubmitted() {
                    // The stage is computed again at callback time rather than reused from
                    // showPresale, so a window that closes between the two calls changes the
                    // branch taken.
                    int stage = GoodDetailBottomBar.this.getPresaleStage(cxRate);
                    if (stage == 0) {
                        // First-payment stage: the presale details in the shared state are packed
                        // into an OrderActInfo and passed to the settlement screen, tagged as
                        // coming from detail.
                        OrderActInfo orderActInfo = new OrderActInfo();
                        orderActInfo.saveOrderPresaleActInfo(goodDetailState);
                        Intent intent = new Intent(context, SettlementActivity.class);
                        intent.putExtra("type", "detail");
                        intent.putExtra("actInfo", orderActInfo);
                        context.startActivity(intent);
                    } else if (stage == 1) {
                        // Final-payment stage: the server is asked whether a final payment can be
                        // made for this product. The sku parameter is filled with the state's pid,
                        // and act_code comes from the rate.
                        String actCode = (String) cxRate.getActinfo().getAct_code();
                        goodDetailState.getSkuId();
                        String showSkuCode = goodDetailState.getPid();
                        String url = AppTools.order_presell_path;
                        HashMap<String, String> params = new HashMap<>();
                        HttpRequest request = new HttpRequest<>();
                        params.put("cmd", "1");
                        params.put("opt", "6");
                        params.put("sku", showSkuCode);
                        params.put("act_code", actCode);
                        // Adds the shared base request parameters to the map before sending.
                        SearchFactory.initParam(params);

                        request.requestData(context, url, params, true, new HttpRequest.Callback() {
                            @Override
                            public void refreshData(String json) {
                                try {
                                    // An empty or null reply does nothing. A reply without an
                                    // "error" key throws JSONException, which is caught below, so
                                    // no dialog opens.
                                    if (json != null && !json.equals("")) {
                                        JSONObject obj = new JSONObject(json);
                                        String error = obj.getString("error");
                                        // error "0" points the user to their orders, and error
                                        // "-1" shows the server message with a direct-buy option;
                                        // any other code gives no feedback.
                                        if ("0".equals(error)) {
                                            DialogUtils.showCommonGroupDialog(context, "请到【我的订单】中支付尾款", "去支付", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens the order inquiry screen with position 1, or
                                                    // the login screen if the session has ended since
                                                    // the click.
                                                    startActivityChecked(context, OrderInquiryActivity.class, 1);
                                                }
                                            }, "放弃", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                        } else if ("-1".equals(error)) {
                                            DialogUtils.showCommonGroupDialog(context, obj.getString("msg"), "直接购买", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Direct buy sets act type 15 and buy type 1, the
                                                    // same switch the presale single-purchase button
                                                    // makes in onClick.
                                                    goodDetailState.setActType(15);
                                                    goodDetailState.setBuyType(1);
                                                    ((GoodsDetailActivity) context).immediatelyBuy(1);
                                                }
                                            }, "放弃", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public List<ActInfo.SkuStockList> getSkuStockList() {
                    // Returns the rate's own list, not a copy, so changes made by the caller show
                    // up in cxRate.
                    return cxRate.getActinfo().getSku_stock_list();
                }

                @Override
                public GoodDetailData fillSkuStock(GoodDetailData data) {
                    // Same stock merge as the outer fillSkuStock, bound to the cxRate field at
                    // call time.
                    List<ActInfo.SkuStockList> stockList = cxRate.getActinfo().getSku_stock_list();
                    List<GoodsDetailSku> skuList = data.getSku();
                    // Every SKU is reset to "0" first, so a SKU with no entry in the presale stock
                    // list ends up out of stock rather than keeping its normal stock.
                    for (int i = 0; i < skuList.size(); i++) {
                        skuList.get(i).setStock("0");
                    }

                    // Nested scan, lists' size multiplied. Example: SKUs A and B, stock list [B→7]
                    // gives A "0" and B "7"; if B appears twice, the later entry wins.
                    for (int i = 0; i < stockList.size(); i++) {
                        for (int j = 0; j < skuList.size(); j++) {
                            if (stockList.get(i).getSkuid()
                                    .equals(skuList.get(j).getSKUID())) {
                                skuList.get(j).setStock(stockList.get(i).getStock_count() + "");
                            }
                        }
                    }
                    // Sets the same list object back and returns the same data instance, so the
                    // caller's object is changed in place.
                    data.setSku(skuList);
                    return data;
                }

                @Override
                public int getPresaleStage() {
                    return GoodDetailBottomBar.this.getPresaleStage(cxRate);
                }
            });
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Overwrites each SKU's stock in place with the presale stock for the matching SKU id, setting
     * "0" where there is no match. cxRate must be set by showPresale first. The stock list must
     * also be non-null, or the method throws.
     */
    public GoodDetailData fillSkuStock(GoodDetailData data) {
        List<ActInfo.SkuStockList> stockList = cxRate.getActinfo().getSku_stock_list();
        List<GoodsDetailSku> skuList = data.getSku();
        for (int i = 0; i < skuList.size(); i++) {
            skuList.get(i).setStock("0");
        }

        for (int i = 0; i < stockList.size(); i++) {
            for (int j = 0; j < skuList.size(); j++) {
                if (stockList.get(i).getSkuid()
                        .equals(skuList.get(j).getSKUID())) {
                    skuList.get(j).setStock(stockList.get(i).getStock_count() + "");
                }
            }
        }
        data.setSku(skuList);
        return data;
    }

    /**
     * The three views of each button group share one handler, so tapping the price or the label
     * acts like tapping the whole button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_kefu_1:
                ((GoodsDetailActivity) context).startAolaigoECChat();
                break;
            case R.id.lv_single_add_cart:
            case R.id.tv_goods_detail_single_price:
            case R.id.tv_goods_detail_single_add_cart:
                // Buy type 2 is set before the activity adds to the cart.
                goodDetailState.setBuyType(2);
                ((GoodsDetailActivity) context).addSingleCart(new GoodsDetailActivity.OnAddCartListerner() {
                    @Override
                    public void addCartSucess(String status) {
                        // Only status "0" counts as success; anything else, including null, shows
                        // nothing. The dialog is posted to the UI thread because this callback is
                        // not guaranteed to arrive on it.
                        if (status != null && "0".equals(status)) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.showCommonGroupDialog(context, "添加购物车成功", "去结算", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, CartActivity.class);
                                            intent.putExtra("detail", "detail");
                                            context.startActivity(intent);
                                        }
                                    }, "再看看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.lv_fright_group_add_cart:
            case R.id.tv_goods_detail_fright_group_price:
            case R.id.tv_goods_detail_add_cart:
                // Checks login first; the submit callback then builds the group order from the
                // shared state and opens settlement. Any exception thrown along the way is caught
                // and printed, so the tap then has no visible effect.
                try {
                    boolean isLogin = PreferenceUtil.getInstance(context).getLogin();
                    if (isLogin) {
                        ((GoodsDetailActivity) context).submitGroupData(new GooddetailParticipationAdapter.GroupSubmitCallback() {

                            @Override
                            public void addGroup() {
                                OrderActInfo orderActInfo = new OrderActInfo();
                                // Order info is built from the shared state with the type returned
                                // by getType below, so the two must agree.
                                orderActInfo.saveOrderActInfo(goodDetailState, getType());
                                Intent intent = new Intent(context, SettlementActivity.class);
                                intent.putExtra("type", "detail");
                                intent.putExtra("actInfo", orderActInfo);
                                context.startActivity(intent);
                            }

                            @Override
                            public int getType() {
                                // Group submission type 0 is what this bar always reports to both
                                // the activity and OrderActInfo.
                                return 0;
                            }
                        });
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lv_presale_layout:
                // The act type is set to 13 before submitPresale, even when submitPresale then
                // returns early for a logged-out user or a missing rate.
                goodDetailState.setActType(13);
                submitPresale();
                break;
            case R.id.lv_presale_single_add_cart:
            case R.id.tv_presale_goods_detail_single_price:
            case R.id.tv_presale_goods_detail_single_add_cart:
                // Buying outright skips the presale flow. It sets act type 15 and buy type 1, then
                // asks the activity for immediate purchase.
                if (PreferenceUtil.getInstance(context).getLogin()) {
                    goodDetailState.setActType(15);
                    goodDetailState.setBuyType(1);
                    ((GoodsDetailActivity) context).immediatelyBuy(1);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            default:
                break;
        }
    }

    /**
     * Feeds the single price shown by setActInfo; it does not refresh any view by itself.
     */
    public void setAolaiPrice(String price) {
        aolaiPrice = price;
    }

    /**
     * Returns without any request when the shared SKU id is null or empty, so the checkbox keeps
     * its new state with no server call. Otherwise it logs an analytics entry and builds the
     * request body.
     */
    public void onCollectToggled(Boolean isChecked, CheckBox box) {
        if (goodDetailState.getSkuId() == null || goodDetailState.getSkuId().equals("")) {
            return;
        }
        if (isChecked) {
            AnalyticsFacade.persistEntry("商品详情","已收藏" );
            // The box is already checked here, so no new change event fires.
            box.setChecked(true);
            // The SKU id is inserted without quotes, e.g. id 123 gives
            // {"skuId":123,"flag":"true"}. A non-numeric id makes the text invalid JSON, so
            // requestCollect catches the parse error and sends nothing.
            String param = "{\"skuId\":" + goodDetailState.getSkuId() + "," +
                    "\"flag\":" + "\"true\"" + "}";
            requestCollect(param, "method", box);
        } else {
            AnalyticsFacade.persistEntry("商品详情","收藏" );
            String param = "{\"skuId\":" + goodDetailState.getSkuId() + "," +
                    "\"flag\":" + "\"false\"" + "}";
            requestCollect(param, "method", box);
        }
    }

    /**
     * A non-static inner class so it can call onCollectToggled on the enclosing bar.
     */
    class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onCollectToggled(isChecked, (CheckBox)buttonView);
        }
    }

    /**
     * Falls back to the login screen when logged out, but attaches the position extra in either
     * case.
     */
    private void startActivityChecked(Context context, Class<?> clazz, int position) {
        Intent intent;
        if (PreferenceUtil.getInstance(context).getLogin()) {
            intent = new Intent(context, clazz);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * The JSON body is parsed back into a SKU id and a flag to pick the request codes; the method
     * argument is only logged. With no network it shows a toast and leaves the checkbox as
     * toggled.
     */
    public void requestCollect(final String json, String method, final CheckBox box) {
        // 判断网络
        if (!NetworkUtils.isNetworkConnected(context)) {
            ((BaseFragmentActivity) context).DisplayToast("网络未连接！");
            return;
        } else {
            // Defaults are replaced in both branches except type, which stays 3 for adding.
            int opt = 0;
            int cmd = 0;
            int type = 3;
            Log.v("abcd", json + "  " + method);
            // 请求网络

            boolean islogin = PreferenceUtil.getInstance(context).getLogin();
            if (islogin) {
                try {
                    // getString returns the numeric id as text, and getBoolean accepts the quoted
                    // "true"/"false" the caller wrote.
                    JSONObject objects = new JSONObject(json);
                    String resultstr = objects.getString("skuId");
                    final boolean isChecked = objects.getBoolean("flag");
                    if (NetworkUtils.isNetworkConnected((context.getApplicationContext()))) {

                        // Removing a favorite uses opt 3, cmd 13, type 5; adding uses opt 5, cmd
                        // 2, type 3.
                        if (isChecked == false) {
                            opt = 3;
                            cmd = 13;
                            type = 5;
                        } else {
                            opt = 5;
                            cmd = 2;
                        }
                        RequstClient.doDelCollect(opt, cmd, resultstr, type,
                                new CustomResponseHandler((Activity) context, false) {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);

                                        // An empty reply is ignored. Error "0" shows the server
                                        // message and logs analytics from the box's state at reply
                                        // time. Error "-1" shows the server message only, and any
                                        // other code is ignored. The checkbox is never reverted on
                                        // failure.
                                        if (responseString != null && !responseString.equals("")) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(
                                                        responseString);
                                                String resultCode = jsonObject
                                                        .optString("error");
                                                if (resultCode.equals("0")) {
                                                    String resultMessage = jsonObject.optString("msg");
                                                    ((BaseFragmentActivity) context).DisplayToast(resultMessage);
                                                    if (box.isChecked()) {
                                                        AnalyticsFacade.eventAnalysis("商品详情","点击" );
                                                    } else {
                                                        AnalyticsFacade.eventAnalysis("商品详情","取消" );
                                                    }

                                                } else if (resultCode.equals("-1")) {
                                                    ((BaseFragmentActivity) context).DisplayToast(jsonObject.optString("msg"));
                                                } 
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // Unchecking fires the check listener again with false; that nested call reaches
                // this branch too, and there the box is already unchecked, so no further event
                // fires.
                box.setChecked(false);
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * Builds and shows a two-button dialog on the given context; each button runs its listener and
     * then dismisses. The listeners must be non-null, or a tap throws before dismissing.
     */
    public void showTwoButtonDialog(Context context, String message, String ok_left, final View.OnClickListener left, String ok_right, final View.OnClickListener right) {

        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // window size set below controls the dialog.
        final Dialog dailog = new Dialog(context, R.style.MyDialogStyleBottom);

        LinearLayout main = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.activity_common_fright_group_layout, null);

        dailog.setContentView(main);
        // Touching outside closes the dialog without calling either listener.
        dailog.setCanceledOnTouchOutside(true);

        Window dailogWindow = dailog.getWindow();

        WindowManager.LayoutParams lp = dailogWindow.getAttributes();

        // 获取屏幕宽、高度用
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHigh = ScreenUtil.getScreenHeight(context);
        lp.width = screenWidth; // 宽度
        // The dialog spans the full screen width and three quarters of the height, e.g. 1920 px
        // high gives 1920 - 480 = 1440.
        lp.height = screenHigh - (screenHigh / 4); // 高度

        dailogWindow.setGravity(Gravity.CENTER);

        // 提示信息
        TextView counView = (TextView) main.findViewById(R.id.tv_messge_content);
        counView.setText(message);

        TextView okleftView = (TextView) main.findViewById(R.id.tv_ok_left);
        okleftView.setText(ok_left);

        TextView okrightView = (TextView) main.findViewById(R.id.tv_ok_right);

        okrightView.setText(ok_right);


        // Each button runs the caller's listener before dismissing, so the listener still sees the
        // dialog open.
        okleftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left.onClick(v);
                dailog.dismiss();
            }
        });

        okrightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right.onClick(v);
                dailog.dismiss();
            }
        });

        // Shown right away; callers get no handle to the dialog, so it closes only through a
        // button or an outside touch.
        dailog.show();
    }
}
