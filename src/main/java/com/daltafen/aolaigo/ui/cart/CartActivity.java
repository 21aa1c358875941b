/*
 * The cart screen loads the cart through CartRequest, and each result comes back to the shared
 * handler: 110 for loading, selecting, deleting and updating quantities, 111 for collecting goods
 * and 200 for the version notice. bindCartData turns each server response into three parallel
 * lists that the CartGoodsAdapter reads in place: shopGroups, goodsGroups and exchangeGroups, all
 * indexed by the same group position. It also caches the response in preferences with the user id
 * in front, so onCreate can show the last cart before the network answers. An edit mode swaps the
 * checkout footer for a delete and collect footer, and leaving edit mode sends the edited
 * quantities back to the server.
 */
package com.daltafen.aolaigo.ui.cart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.VersionNoticeBean;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.CartEventCountActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.cart.request.CartRequest;
import com.daltafen.aolaigo.ui.cart.adapter.CartGoodsAdapter;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.cart.bean.GoodsCode;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.CartEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.DataEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.ExchangeGoodsEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListTypeEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.ListEntity;
import com.daltafen.aolaigo.ui.cart.popup.ListPopup;
import com.daltafen.aolaigo.ui.home.bean.NotificationBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.NetworkErrorView;
import com.daltafen.aolaigo.view.PullToRefreshView;
import com.daltafen.aolaigo.view.TipRelativeLayout;
import com.bridenia.sdk.ad.open.PYOrder;
import com.bridenia.sdk.ad.open.PYProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Handles the clicks on its own views and the pull-to-refresh header, and reports events through
 * the CartEventCountActivity base class.
 */
public class CartActivity extends CartEventCountActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener {
    
	// 编辑模式的状态值
	public static final String EDIT_MODE_ON = "1";// 编辑模式开
	/**
	 * editState holds one of these two values, and the same string is passed to the adapter
	 * through setCartMode so the rows draw in the matching mode.
	 */
	public static final String EDIT_MODE_OFF = "0";// 编辑模式关
    /**
     * Holds the raw price string from the server, shown in the savings popup when it parses to a
     * value other than zero.
     */
    private String youhuiPrice;//直减优惠
    private String manjianPrice;//满减优惠
    /**
     * Holds one map per server list entry, with keys such as "cart_main_code" and "full_act_type".
     * Entry i always belongs with goodsGroups.get(i) and exchangeGroups.get(i), and every loop
     * here walks shopGroups.size() and indexes goodsGroups with the same i.
     */
    private ArrayList<Map<String, String>> shopGroups;
    private ArrayList<ArrayList<GoodsListTypeEntity>> goodsGroups;
    /**
     * Holds the exchange rows of each group, built at the end of each group pass in bindCartData.
     */
    public ArrayList<ArrayList<GoodsListTypeEntity>> exchangeGroups;
    /**
     * Set once per group while binding, so after a bind it holds the value computed for the last
     * group.
     */
    private boolean hasFullAct;
    // 编辑状态
    private String editState = EDIT_MODE_OFF;
    // 控件
    private ExpandableListView cartListView;
    private CartGoodsAdapter cartAdapter;
    private TextView headerTitle, backText, editText,sumTitleText;
    private TextView payAllText, saveTitleText,saveSumText;
    private LinearLayout payAllLayout,savePriceLayout;
    private Button collectButton, deleteButton;
    private RelativeLayout checkAllDeleteLayout;
    private CheckBox selectAllCheckBox, editSelectAllCheckBox;
    View notLoginView;
    private Button loginButton;
    View emptyCartView;
    private Button marketButton;
    private RelativeLayout emptyLayout;
    // 请求
    private CartRequest cartRequest;
    // 数据
    private String checkedCount = "", detailFrom;
    /**
     * Rebuilt in place by collectSelectedCodes. The delete confirmation listener reads this same
     * list when the user confirms.
     */
    public ArrayList<CartCode> selectedCodes = new ArrayList<CartCode>();
    /**
     * Rebuilt by requestCheckGoods just before it is sent to the server.
     */
    public ArrayList<CartCode> pendingCodes = new ArrayList<CartCode>();
    /**
     * The last bound DataEntity. It is null until a bind has run, and requestCheckGoods and
     * sendAdOrder read it.
     */
    private DataEntity cartData;
    /**
     * Scratch slot: addGoodsEntry writes the row it builds here, and bindCartData fills in the end
     * time and activity type before adding it.
     */
    private GoodsListTypeEntity currentGoods;
    private List<GoodsListEntity> giftGoodsList;
    /**
     * These are filled only from groups whose full_act_type is "17" and reset to "" at the start
     * of every bind. The checkout checks read them.
     */
    private String consumePrice,actEndTime,fullActType;
    /**
     * Becomes "1" when any row of a type 17 group reports goods_selected "1". Otherwise it stays
     * "" after a bind.
     */
    private String selectedFlag;
    private String realPrice;
    private LinearLayout cartLayout;
    // 下拉刷新控件
    private PullToRefreshView pullToRefreshView;
    private NetworkErrorView networkErrorView;
    private TipRelativeLayout newVersionTip;

	/**
	 * Builds the screen, styles it by entry point, shows the cached cart when the user is logged
	 * in and online, then asks for the version notice.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_goods_layout);
        //观察者  
        ((BaseApplication) getApplication()).addObserver(this);
        // Registration lets onUpdateUI receive NotificationBean events. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // findViewById must run before initView, because initView sets the adapter on cartListView
        // and adds header and footer views to it.
        findViewById();
        initView();

        // A value of "detail" means the screen was opened on its own: it gets the second title
        // background, black title text and a visible back button. Any other entry gets top padding
        // equal to the status bar height on KitKat and later.
        detailFrom = getIntent().getStringExtra("detail");
        if (detailFrom != null && detailFrom.equals("detail")) {
            findViewById(R.id.id_title).setBackgroundResource(R.drawable.head_bg2);
            TextView textView = (TextView) findViewById(R.id.textView1);
            textView.setTextColor(Color.BLACK);
            backText = (TextView) findViewById(R.id.s_back);
            backText.setVisibility(View.VISIBLE);
            backText.setOnClickListener(this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout1);
                layout.setPadding(0, ImageUrlUtils.getStatusBarHeight(this), 0, 0);
            }
        }

       // 只有登录后，才显示缓存的购物车商品
        if (ImageUrlUtils.isNetworkAvailable(this)){
            // Only the error view or the cart layout is visible at a time, and the same pairing is
            // repeated in onResume and reloadCart.
            networkErrorView.setVisibility(View.GONE);
            cartLayout.setVisibility(View.VISIBLE);
            // When logged out, nothing is bound here and the list keeps the empty state that
            // initView set up.
            if (!PreferenceUtil.getInstance(this).getLogin()){//未登录，不查找数据
    
            }else {
                // The cached value is "uid@#@json". When nothing is stored, splitting the default
                // "" gives a single-element array whose first item is "", so the cache is skipped.
                String[] strings = getCartIds();
                if (!strings[0].equals("")) {//有购物车内容
                    // The cache is shown only when its stored uid matches the current
                    // AppTools.UID, so one account never sees another's cached cart.
                    if (strings[0].equals(AppTools.UID)) {//是否为同一个人
                        Gson jsonHelper = new Gson();
                        CartEntity cartEntity = jsonHelper.fromJson(strings[1], CartEntity.class);
                        // The cached cart is drawn right away. The fresh load started in onResume
                        // replaces it when reply 110 arrives.
                        bindCartData(cartEntity);
                    }
                }
            }
        }
        else {
            networkErrorView.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);
        }

        // The reply arrives at the handler as what 200 and decides whether newVersionTip is shown.
        ZoneApi.getVersionNotice(this, "cart", handler, 200,false);
    }

    /**
     * The "detail" extra is read here again because onCreate calls setContentView before it
     * assigns detailFrom. Detail entry uses the base class's two-argument form with 0.
     */
    @Override
    public void setContentView(int layoutResID) {
        String value = getIntent().getStringExtra("detail");
        if (value != null && value.equals("detail")) {
            super.setContentView(layoutResID, 0);
        } else {
            super.setContentView(layoutResID);
        }

    }

    /**
     * Reloads on every return to the screen, which also covers the first start because onResume
     * follows onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
         // cartRequest is first created here. reloadCart, onHeaderRefresh, the click actions and
         // requestCheckGoods all use it afterwards.
         if (cartRequest == null)
			cartRequest = new CartRequest();
        // No reload happens in edit mode, so local selections and quantity edits are not replaced
        // by server data before the user leaves edit mode.
        if (editState.equals(EDIT_MODE_OFF)) {
            if (ImageUrlUtils.isNetworkAvailable(this)){
                networkErrorView.setVisibility(View.GONE);
                cartLayout.setVisibility(View.VISIBLE);
                // The result arrives as message 110, which binds the cart and ends any running
                // pull-to-refresh.
                cartRequest.loadCart(CartActivity.this, "1", handler, 110, true, false);
            }

        }
    }
    
    /**
     * 重新加载购物车信息
     */
    private void reloadCart(){
    	// Called from the network error view's retry button. Unlike onResume, it also shows the
    	// error view when still offline, and it does not check the edit state.
    	if (ImageUrlUtils.isNetworkAvailable(this)){
			networkErrorView.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			cartRequest.loadCart(CartActivity.this, "1", handler, 110, true, false);
		}else {
			networkErrorView.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
		}
    	
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds the views and attaches this activity as the click listener for the footer buttons,
     * checkboxes and savings views.
     */
    @Override
    protected void findViewById() {
        deleteButton = (Button) findViewById(R.id.bt_enter_delete);
        deleteButton.setOnClickListener(this);
        editText = (TextView) findViewById(R.id.text_editer);
        editText.setOnClickListener(this);
        cartListView = (ExpandableListView) findViewById(R.id.expandableListView_cart);
        savePriceLayout = (LinearLayout) findViewById(R.id.ll_save_price);
        saveSumText = (TextView) findViewById(R.id.atv_save_sum);
        savePriceLayout.setOnClickListener(this);
        payAllText = (TextView) findViewById(R.id.btn_sum_pay_all);
        payAllText.setOnClickListener(this);
        
        saveTitleText = (TextView) findViewById(R.id.tv_save_title);
        saveTitleText.setOnClickListener(this);
        sumTitleText = (TextView) findViewById(R.id.tv_sum_title);
        
        selectAllCheckBox = (CheckBox) findViewById(R.id.sum_cbox);
        selectAllCheckBox.setOnClickListener(this);
        editSelectAllCheckBox = (CheckBox) findViewById(R.id.sum_cboxedit);
        editSelectAllCheckBox.setOnClickListener(this);

        payAllLayout = (LinearLayout) findViewById(R.id.rl_pay_all_layout);
        checkAllDeleteLayout = (RelativeLayout) findViewById(R.id.rl_check_all_delete_layout);

        collectButton = (Button) findViewById(R.id.bt_enter_collect);
        collectButton.setOnClickListener(this);
        
        
        
        cartLayout = (LinearLayout) findViewById(R.id.ll_cart_layout);
        networkErrorView = (NetworkErrorView) findViewById(R.id.networkerror_layout);
        // Retry goes through reloadCart, so a successful retry hides the error view before the
        // load starts.
        networkErrorView.setOnRetryRefreshNetwork(new NetworkErrorView.OnRetryRefreshListener() {
			
			@Override
			public void onRetryRefresh() {
				reloadCart();
			}
		});
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        
        newVersionTip = (TipRelativeLayout) findViewById(R.id.trl_not_notice);
    	// Dismissing the tip stores the current version name under "isCartVersion". Message 200
    	// compares against it and keeps the tip hidden until the app version changes.
    	newVersionTip.setOnNewVersionNotNoticeListener(new TipRelativeLayout.NewVersionNoticeListener() {
			
			@Override
			public void onNewVersionNotNotice() {
	        	newVersionTip.setVisibility(View.GONE);
	        	PreferenceUtil.getInstance(CartActivity.this).put("isCartVersion", ImageUrlUtils.getVersionName(CartActivity.this));
			}
		});
    }


    /**
     * Created on first use and reused by all three checkout checks.
     */
    private TipDialog tipDialog;
    /**
     * Dispatches all click actions of the screen by view id. Checkout, delete, edit and collect
     * start requests whose replies arrive at the handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.btn_sum_pay_all:
            	// The AppTools.ZITI_* fields and has_ziti are reset whenever ZITI_CITY is set,
            	// before every checkout attempt.
            	if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
            		AppTools.ZITI_CITY = "";
            		AppTools.ZITI_SKUID = "";
            		AppTools.ZITI_NUMS = 0;
            		AppTools.has_ziti = false;
				}
            	
                // ClickGuard.isFastClick filters rapid repeat taps, so one tap starts at most one
                // goToPay request.
                if (!ClickGuard.isFastClick()) {
                    // 去结算
                    if ((TextUtils.isEmpty(consumePrice) || TextUtils.isEmpty(realPrice))) {
                        // Reached only when consumePrice or realPrice is empty. It blocks checkout
                        // when a type 17 group has a selected row and that group's act_end_time
                        // came back null, because bindCartData copies that value into actEndTime.
                        if (null == actEndTime && "17".equals(fullActType) && "1".equals(selectedFlag)) {
                            if (tipDialog == null) {
                                tipDialog = new TipDialog(CartActivity.this,
                                        R.style.update_custom_dialog);
                            }
                            tipDialog.show();
                            tipDialog.setTipText("活动已结束 赠品无法提交");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(consumePrice) && !TextUtils.isEmpty(realPrice)){
                        // Blocks checkout while the selected type 17 goods have not met the spend
                        // threshold. For example, consumePrice "99" and realPrice "50.00" gives 99
                        // > 50, so the tip asks for 99. The second branch covers a real price of
                        // 0: with consumePrice "0" and realPrice "0", the first test fails (0 > 0)
                        // but the second passes.
                        if (Double.valueOf(consumePrice) > Double.valueOf(realPrice) && "1".equals(selectedFlag)){
                            if (tipDialog == null) {
                                tipDialog = new TipDialog(CartActivity.this,
                                        R.style.update_custom_dialog);
                            }
                            tipDialog.show();
                            tipDialog.setTipText(""+consumePrice+"元才可以免费带走");
                            break;
                        }
                        else if (Double.valueOf(consumePrice) >= Double.valueOf(realPrice) && Double.valueOf(realPrice) == 0 && "1".equals(selectedFlag)){
                            if (tipDialog == null) {
                                tipDialog = new TipDialog(CartActivity.this,
                                        R.style.update_custom_dialog);
                            }
                            tipDialog.show();
                            tipDialog.setTipText(""+consumePrice+"元才可以免费带走");
                            break;
                        }
                    }

                    Logger.getInstance().error("checked_count："+checkedCount);
                    // An empty count or a count of "0" skips the request and only shows a toast.
                    if (!TextUtils.isEmpty(checkedCount) && Integer.parseInt(checkedCount)>0){
                        RequstClient.goToPay(new CustomResponseHandler(this) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {
                                super.onSuccess(statusCode, headers, content);
                                Logger.getInstance().verbose("requestData: content ==== " + content);
                                // A reply that is empty, "-500", or has no "error" text anywhere
                                // returns without any feedback.
                                if (content == null || content.equals("") || content.equals("-500") || !content.contains("error")) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String error = jsonObject.optString("error");
                                    // On "0", data.OverseasCount decides the next step. "0" opens
                                    // SettlementActivity with flag 1, and any other count shows
                                    // OverseasDialog with both counts.
                                    if (error.equals("0")) {
                                        /**
                                         * 去结算
                                         */
                                        AnalyticsFacade.appCheckoutCart();

                                        trackEvent("cart_to_Pay");
                                        JSONObject jData = jsonObject.getJSONObject("data");
                                        String OverseasCount = jData.getString("OverseasCount");
                                        String OtherCount = jData.getString("OtherCount");
                                        if (OverseasCount.equals("0")){
                                            Intent intent = new Intent(CartActivity.this, SettlementActivity.class);
                                            intent.putExtra("flag", 1);
                                            startActivity(intent);
                                        }else {
                                            OverseasDialog mOverseasDialog = new OverseasDialog(CartActivity.this, R.style.update_custom_dialog);
                                            mOverseasDialog.show();
                                            mOverseasDialog.setCounts(mOverseasDialog,OverseasCount,OtherCount);
                                        }

                                    } else if (error.equals("-101")) {
                                        // Only code "-101" shows the server's msg. Any other error
                                        // code ends here silently.
                                        String errorMsg = jsonObject.optString("msg");
                                        DisplayToast(errorMsg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(String error, String msg) {
                                DisplayToast(msg);
                            }
                        });
                    }else {
                    	DisplayToast("");
                    }
                }
                break;
            case R.id.bt_enter_delete:
                // Rebuilds selectedCodes from the current row selections before the size check, so
                // the dialog acts on what is ticked right now.
                collectSelectedCodes();
                if (selectedCodes.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("确定要删除已选中的商品吗？");
                    builder.setPositiveButton("",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The delete reply comes back as 110 and rebinds the whole
                                    // cart. One analytics event per deleted goods id follows.
                                    cartRequest.deleteGoods(CartActivity.this, selectedCodes, handler, 110, true);
                                    for(int a = 0;a < selectedCodes.size();a++){
                                    	AnalyticsFacade.appDelCartItem(selectedCodes.get(a).getGoods_id());

                                    	// 点击删除
                                        trackEventWithGoods("cart_to_delete", selectedCodes.get(a).getGoods_id());
                                    }
                                }
                            });
                    builder.setNegativeButton("", null);
                    builder.create().show();
                } else {
                    DisplayToast("");
                }
                break;
            case R.id.text_editer:
                // Entering edit mode swaps the footers, unticks the edit select-all box, and lets
                // applySelectAll clear the selection of every type 1 and 2 row locally.
                if (editState.equals(EDIT_MODE_OFF)) {
                    editText.setText("");
                    payAllLayout.setVisibility(View.GONE);
                    checkAllDeleteLayout.setVisibility(View.VISIBLE);
                    Logger.getInstance().error("");
                    editState = EDIT_MODE_ON;
                    editSelectAllCheckBox.setChecked(false);
                    applySelectAll();
                } else {
                    // Leaving edit mode restores the checkout footer and sends every edited
                    // quantity in one updateGoodsQuantity call.
                    editText.setText("");
                    payAllLayout.setVisibility(View.VISIBLE);
                    checkAllDeleteLayout.setVisibility(View.GONE);
                    editState = EDIT_MODE_OFF;
                    // num is carried across loop passes, and a row of a type other than "1" or "2"
                    // does not assign it.
                    String num = "";
                    //重新设置数量
                    String acttype = "";
                    String goodscartCode = "";
                    // This local list of GoodsCode shadows the selectedCodes field of CartCode,
                    // which stays untouched here.
                    ArrayList<GoodsCode> selectedCodes = new ArrayList<GoodsCode>();
                    List<String> code = new ArrayList<String>();
                	// code is declared outside both loops, so an activity code already sent for
                	// one group is skipped in every later group too.
                	for(int j = 0;j < goodsGroups.size();j++){
                		// Walks each group from its last row to its first. For type "2" rows,
                		// which share a good_act_detail_code, only the first row met per code is
                		// sent, with the group count from getSelect_act_group_num.
                		for (int a = goodsGroups.get(j).size() - 1; a >= 0; a--) {
                            GoodsListTypeEntity aGoodsListTypeEntity = goodsGroups.get(j).get(a);
                            acttype = aGoodsListTypeEntity.getGoods_Acts_Type();

                            if ("2".equals(acttype)) {
                            	if (code.contains(aGoodsListTypeEntity.getGood_act_detail_code())) {
									continue;
								}
                            	num = aGoodsListTypeEntity.getSelect_act_group_num();
                            	code.add(aGoodsListTypeEntity.getGood_act_detail_code());
                            } else if ("1".equals(acttype)) {
                                // Type "1" rows send their own goods_amount.
                                num = aGoodsListTypeEntity.getGoods_amount()+"";
                            }
                            String maincode = shopGroups.get(j).get("cart_main_code");
                            goodscartCode = aGoodsListTypeEntity.getCart_detail_code();
                            
                            // Rows without a group main code, without a detail code, or with
                            // detail code "0" are left out of the update.
                            if (!TextUtils.isEmpty(maincode)
                                    && !TextUtils.isEmpty(goodscartCode)
                                    && !"0".equals(goodscartCode)) {
                                selectedCodes.add(new GoodsCode(maincode, goodscartCode,
                                		num));
                            }
                        }
                	}
                	// The reply is message 110, which rebinds the list with the server's
                	// quantities.
                	cartRequest.updateGoodsQuantity(CartActivity.this, selectedCodes,
                            handler, 110, true);
                }
                // Runs for both directions so the rows redraw in the new mode.
                cartAdapter.setCartMode(editState);
                cartAdapter.notifyDataSetChanged();
                break;
            case R.id.sum_cbox:
                Logger.getInstance().error("");
                // Outside edit mode, the select-all box asks the server to flip the whole
                // selection, and the checkbox is then set from checked_all in the reply.
                requestCheckGoods();
                
                break;
            case R.id.sum_cboxedit:
                Logger.getInstance().error("");
                // In edit mode, select-all only changes local row state and sends nothing.
                applySelectAll();
                break;
                
            case R.id.tv_save_title:
            case R.id.ll_save_price:
            	
            	// The popup is anchored to sumTitleText and created once. The adapter wraps
            	// priceItems itself, so each refill by updatePriceItems shows the next time the
            	// popup opens.
            	if (pricePopup == null) {
            		pricePopup = new ListPopup(CartActivity.this, sumTitleText);
				}
            	if (priceAdapter == null) {
	            	priceAdapter = new ArrayAdapter<String>(CartActivity.this, R.layout.shopppingcart_price_item, priceItems);
				}
            	
            	pricePopup.setAdapter(priceAdapter);
            	pricePopup.showAbove();
            	
            	break;
                
            case R.id.bt_enter_collect:
                // Collecting needs a login. Logged-out users get a dialog whose positive button
                // opens LoginActivity.
                if (PreferenceUtil.getInstance(CartActivity.this).getLogin()){//登陆状态
                    collectSelectedCodes();
                    ArrayList<String> ids = new ArrayList<>();
                    for (int a = 0; a < selectedCodes.size(); a++){
                        ids.add(selectedCodes.get(a).getGoods_id());
                    }            
                    if (ids.size() == 0){
                    	DisplayToast("");
                    }                        
                        // The ids come from the selected type 1 and 2 rows, and the result arrives
                        // as message 111.
                        cartRequest.collectGoods(CartActivity.this, ids, handler, 111);
                   
                }else {//去登陆
                    DialogUtils.showTwoButtonAlert(this, "", "", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }, "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
                
                break;
            case R.id.cart_market:
                // From a detail entry, a new MainActivity is started. As a tab, the
                // SET_TAB_POSITION broadcast with flag 0 switches tabs instead.
                if (detailFrom != null && detailFrom.equals("detail")) {
                    startActivity(new Intent(CartActivity.this, MainActivity.class));
                } else {
                    sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                }
                break;
            case R.id.cart_login:
                startActivity(new Intent(CartActivity.this, LoginActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Ticks the edit select-all box only when every type 1 and 2 row is selected. For example,
     * with 3 such rows, 3 selected ticks it and 2 selected unticks it.
     */
    public void updateSelectAllState() {//设置全选选项
        boolean isSelectPast = false;
        int goodsCount = 0;
        for (int i = 0; i < shopGroups.size(); i++) {
            // 组的数量
            for (int j = 0; j < goodsGroups.get(i).size(); j++) {
                // 组里有几个元素 多少个
                GoodsListTypeEntity aGoodsListTypeEntity = goodsGroups.get(i).get(j);
                String actType = aGoodsListTypeEntity.getGoods_Acts_Type();
                if ("1".equals(actType) || "2".equals(actType)) {
                    goodsCount++;
                }
            }
        }
        // collectSelectedCodes also refills the selectedCodes field as a side effect of this
        // count.
        boolean allSelected = collectSelectedCodes().size() == goodsCount;
        editSelectAllCheckBox.setChecked(allSelected ? true : isSelectPast);
    }

    /**
     * Clears and refills the selectedCodes field with one CartCode per selected type 1 or 2 row,
     * taking the main code from the row's group map, and returns that same list.
     */
    private ArrayList<CartCode> collectSelectedCodes() {// 收集选中的商品

        selectedCodes.clear();
        for (int i = 0; i < shopGroups.size(); i++) {

            for (int j = 0; j < goodsGroups.get(i).size(); j++) {
                // 组里有几个元素 第几个
                GoodsListTypeEntity aGoodsListTypeEntity = goodsGroups.get(i).get(j);
                boolean isSelect = aGoodsListTypeEntity.getSelectOrCancal();
                if (isSelect) {
                    String actType = aGoodsListTypeEntity.getGoods_Acts_Type();
                    if ("1".equals(actType) || "2".equals(actType)) {
                        CartCode selectedCode = new CartCode();
                        selectedCode.setCart_main_code(shopGroups.get(i).get("cart_main_code"));
                        selectedCode.setCart_detail_code(aGoodsListTypeEntity.getCart_detail_code());
                        selectedCode.setGoods_id(aGoodsListTypeEntity.getGoods_id());
                        selectedCodes.add(selectedCode);
                    }
                }
            }

        }
        return selectedCodes;
    }

    /**
     * Copies the edit select-all state onto every type 1 and 2 row. Message 110 also calls this
     * after each bind, so every load resets local selections to the checkbox state.
     */
    public void applySelectAll() {// 设置全选选项
        for (int i = 0; i < shopGroups.size(); i++) {
            // 店铺的数量
            for (int j = 0; j < goodsGroups.get(i).size(); j++) {
                // 组里有几个元素 第几个
                GoodsListTypeEntity aGoodsListTypeEntity = goodsGroups.get(i).get(j);
                String actType = aGoodsListTypeEntity.getGoods_Acts_Type();
                if ("1".equals(actType) || "2".equals(actType)) {
                    boolean isSelected = editSelectAllCheckBox.isChecked();
                    goodsGroups.get(i).get(j).setSelectOrCancal(isSelected);
                }
            }

        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a request that flips the server's select-all state. checked_all "0" marks every sent
     * row as selected ("1"), and any other value marks them unselected ("0").
     */
    public void requestCheckGoods() {
        pendingCodes.clear();
        ArrayList<String> actCodes = new ArrayList<String>();
        for (int i = 0; i < shopGroups.size(); i++) {
            for (int j = 0; j < goodsGroups.get(i).size(); j++) {
                CartCode bb = new CartCode();
                // cartData must already be bound. The same flip value goes on every code in this
                // request.
                if ("0".equals(cartData.getChecked_all())) {// 0是未全选
                    bb.setGoods_selected("1");
                } else {
                    bb.setGoods_selected("0");
                }
                bb.setCart_main_code(shopGroups.get(i).get("cart_main_code"));

                GoodsListTypeEntity aGoodsListTypeEntity = goodsGroups.get(i).get(j);
                bb.setCart_detail_code(aGoodsListTypeEntity.getCart_detail_code());
                bb.setGoods_id(aGoodsListTypeEntity.getGoods_id());

                // Type "1" rows are sent only when their store is not "0" and goods_status is "1".
                // Type "2" rows need getIsClick. Rows of any other type are never sent.
                String store = aGoodsListTypeEntity.getGoods_status();
                String actType = aGoodsListTypeEntity.getGoods_Acts_Type();
                if ("1".equals(actType)) {
                    if (!aGoodsListTypeEntity.getStore().equals("0") && store.equals("1")) {
                        pendingCodes.add(bb);
                    }
                } else if ("2".equals(actType)) {
                    if (!actCodes.contains(aGoodsListTypeEntity.getGood_act_detail_code()) && aGoodsListTypeEntity.getIsClick()) {
                        pendingCodes.add(bb);
                    }
                }
            }
        }
        // The reply arrives as 110 and rebinds the cart.
        cartRequest.selectGoods(this, pendingCodes, handler, 110, true);
    }

    /**
     * Creates the three shared lists and hands the same references to the adapter. bindCartData
     * therefore clears and refills them instead of replacing them.
     */
    @Override
    protected void initView() {
        
        shopGroups = new ArrayList<Map<String, String>>();
        goodsGroups = new ArrayList<ArrayList<GoodsListTypeEntity>>();
        exchangeGroups = new ArrayList<ArrayList<GoodsListTypeEntity>>();
        cartAdapter = new CartGoodsAdapter(CartActivity.this, shopGroups, goodsGroups, exchangeGroups);
        cartAdapter.setCartMode(editState);
        // Attaches the login header and the empty footer for the current state before the adapter
        // is set.
        updateFooterViews(isCartEmpty());
        cartListView.setAdapter(cartAdapter);

        // When one row is toggled, every row in the same group with the same activity detail code
        // gets the same state, so the rows of a package change together.
        cartAdapter.setSelectListener(new CartGoodsAdapter.SelectListener() {

            @Override
            public void onSelectChanged(int groupPosition, int childPosition, boolean isSelected) {
                String actCode = goodsGroups.get(groupPosition).get(childPosition).getGood_act_detail_code();
                for (int a = 0; a<goodsGroups.get(groupPosition).size(); a++){
                    if (actCode.equals(goodsGroups.get(groupPosition).get(a).getGood_act_detail_code())){
                        goodsGroups.get(groupPosition).get(a).setSelectOrCancal(isSelected);
                    }
                }
            }
        });
        
    }

    /**
     * Splits the cached value on "@#@". For example, "42@#@{...}" gives ["42", "{...}"], the user
     * id and the cached JSON.
     */
    public String[] getCartIds() {
        String cart_id = PreferenceUtil.getInstance(CartActivity.this).get("cart_id", "");//取出数据 id@#@
        return cart_id.split("@#@");
    }

    /**
     * Rechecks emptiness after each bind and after failed loads. The edit button is hidden for an
     * empty cart, and an empty cart shows neither footer.
     */
    public void updateEmptyState() {//更新是否为空购物车

        boolean isReload = isCartEmpty();
        editText.setVisibility(isReload ? View.GONE : View.VISIBLE);
        // When the cart is not empty, the edit state alone decides which footer is shown.
        if (isReload || editState.equals(EDIT_MODE_OFF)) {
            payAllLayout.setVisibility(isReload ? View.GONE : View.VISIBLE);
            checkAllDeleteLayout.setVisibility(View.GONE);
        } else {
            payAllLayout.setVisibility(View.GONE);
            checkAllDeleteLayout.setVisibility(View.VISIBLE);
        }
        this.updateFooterViews(isReload);
    }

    /**
     * Counts the rows across all goodsGroups. Exchange rows are not counted, so a cart with only
     * exchange rows counts as empty.
     */
    private boolean isCartEmpty() {
        int datasSize = 0;
        boolean isNull = false;
        for (int i = 0; i < goodsGroups.size(); i++) {
            datasSize += goodsGroups.get(i).size();
        }
        return datasSize == 0 ? true : isNull;
    }

    /**
     * Both views are inflated once and reused. The header and footer counts stop the same view
     * from being added twice, and the click listeners are attached again on each call.
     */
    private void updateFooterViews(boolean isDataNull) {//登陆是否为空的footer
        if (notLoginView == null) {
            notLoginView = View.inflate(CartActivity.this, R.layout.cart_notlogin_layout, null);
        }
        loginButton = (Button) notLoginView.findViewById(R.id.cart_login);//登陆按钮
        loginButton.setOnClickListener(this);

        // The login prompt header is present only while logged out and is removed after login.
        int headerSize = cartListView.getHeaderViewsCount();
        if (!PreferenceUtil.getInstance(this).getLogin()) {// 没有登录
            if (headerSize == 0) {
                cartListView.addHeaderView(notLoginView);
            }
        } else {
            if (headerSize > 0) {
                cartListView.removeHeaderView(notLoginView);
            }
        }

        if (emptyCartView == null) {
            emptyCartView = View.inflate(CartActivity.this, R.layout.cart_notdata_view_layout, null);
        }
        marketButton = (Button) emptyCartView.findViewById(R.id.cart_market);
        marketButton.setOnClickListener(this);
        // The empty-cart footer is shown only when isDataNull is true.
        int footerSize = cartListView.getFooterViewsCount();
        if (isDataNull) {// 空购物车
            if (footerSize == 0) {
                cartListView.addFooterView(emptyCartView);
            }
        } else {
            if (footerSize > 0) {
                cartListView.removeFooterView(emptyCartView);
            }
        }
    }

    /**
     * As a tab, Back switches tabs through the broadcast and leaves the activity open. Any
     * non-null detailFrom finishes it without an animation.
     */
    @Override
    public void onBackPressed() {
        if (detailFrom == null) {
            sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
    /**
     * Backs the savings popup. updatePriceItems refills it on every bind.
     */
    private ArrayList<String> priceItems = new ArrayList<String>();
    /**
     * Caches the response, then rebuilds all three group lists from it. Each server list entry
     * becomes one group map, its goods rows (gift rows first, then goods with their attached
     * gifts) and its exchange rows.
     */
    private void bindCartData(CartEntity cartEntity) {

        // Resets the type 17 checkout fields, so a cart without such a group leaves all four
        // empty.
        consumePrice = "";
        actEndTime = "";
        fullActType = "";
        selectedFlag = "";
        Gson jsonHelper = new Gson();
        // Stores "uid@#@json" so onCreate can show this cart again for the same user.
        String cart_id = jsonHelper.toJson(cartEntity);
        PreferenceUtil.getInstance(CartActivity.this).put("cart_id", AppTools.UID + "@#@" + cart_id);
        cartData = cartEntity.getData();
        // Cleared in place because the adapter holds these same list objects.
        shopGroups.clear();
        goodsGroups.clear();
        exchangeGroups.clear();
        // A response without data leaves the lists empty and skips the adapter refresh and the
        // footer update.
        if (cartData != null) {
            
            youhuiPrice = cartData.getYouhui_price();//直减优惠
            manjianPrice = cartData.getManjian_youhui_price();//满减优惠
            
            
            // An empty price counts as 0. For example, "5.5" and "10" give a total of 15.5, shown
            // as "15.50", and two zeros hide the savings layout.
            Double youhuiSum = TextUtils.isEmpty(youhuiPrice) ? 0.0 : Double.valueOf(youhuiPrice);
            Double manjianSum = TextUtils.isEmpty(manjianPrice) ? 0.0 : Double.valueOf(manjianPrice);
            Double saveSum = youhuiSum + manjianSum;//优惠总和
            
            DecimalFormat df   = new DecimalFormat("0.00"); 
            savePriceLayout.setVisibility(saveSum == 0?View.GONE:View.VISIBLE);
            saveSumText.setText(""+df.format(saveSum));
            
            
            updatePriceItems(youhuiSum, manjianSum);
            
            cartData.getTotal_sale_price();// 总价格
            // realPrice is shown in sumTitleText and is compared with consumePrice during
            // checkout.
            realPrice = cartData.getReal_price();

            // The count is drawn through setCountSuffix, which appends ")" and shrinks its tail.
            checkedCount = cartData.getChecked_count();
            sumTitleText.setText(""+realPrice);
            this.setCountSuffix(checkedCount, payAllText);
            // checked_all "1" ticks the checkout select-all box. requestCheckGoods reads the same
            // field to decide the flip.
            boolean isSelect = cartData.getChecked_all().equals("1");
            selectAllCheckBox.setChecked(isSelect);// 设置checkbox

            List<ListEntity> listdata = cartData.getList();
            boolean isGive;
            // Declared outside the group loop. A group whose full_add_amount is null keeps the
            // previous group's value, and it starts at -1.
            double full_add_amount = -1;
            for (int i = 0; i < listdata.size(); i++) {
                Map<String, String> groupMap = new HashMap<String, String>();
                listdata.get(i).getIs_full_act();

                isGive = "1".equals(listdata.get(i).getFull_is_trade_gift());

                String giveAddAcount = listdata.get(i).getFull_add_amount();
                String actendtime = listdata.get(i).getAct_end_time();
                if (giveAddAcount != null) {
                    full_add_amount = Double.valueOf(giveAddAcount);
                }
                String actType = listdata.get(i).getFull_act_type();
                // Activity types 1, 2, 3, 4, 5, 12 and 17 count as full-amount activities. For
                // those, the group title comes from full_act_atrr, and the flag is passed on to
                // every row built for the group.
                boolean exchangeWithAmount = "1".equals(actType) || "2".equals(actType) || "3".equals(actType)
                        || "4".equals(actType) || "5".equals(actType) || "12".equals(actType)
                        || "17".equals(actType);
                ArrayList<GoodsListTypeEntity> goodsGroupDatas = new ArrayList<GoodsListTypeEntity>();
                List<GoodsListEntity> selected_goods = listdata.get(i).getSelected_goods();
                hasFullAct = exchangeWithAmount;
                groupMap.put("manjian_title", exchangeWithAmount ? listdata.get(i).getFull_act_atrr() : "");//满减文字
                groupMap.put("full_act_type", listdata.get(i).getFull_act_type());//满减type
                groupMap.put("is_full_act", listdata.get(i).getIs_full_act());
                groupMap.put("full_is_trade_gift", listdata.get(i).getFull_is_trade_gift());
                groupMap.put("cart_main_code", listdata.get(i).getCart_main_code());
                groupMap.put("full_consume_money", listdata.get(i).getFull_consume_money());
                groupMap.put("full_reduce_money", listdata.get(i).getFull_reduce_money());
                groupMap.put("full_add_amount", listdata.get(i).getFull_add_amount());
                groupMap.put("act_select_num", listdata.get(i).getAct_select_num());
                // Stored as a string like every other map value, and "0" when the server sent no
                // selected goods.
                groupMap.put("selected_goods_size", selected_goods != null ? String.valueOf(selected_goods.size()) : String.valueOf(0));

                groupMap.put("act_url", listdata.get(i).getAct_url());
                groupMap.put("url_type", listdata.get(i).getUrl_type());
                groupMap.put("search_type", listdata.get(i).getSearch_type());
                groupMap.put("brand_id", listdata.get(i).getBrand_id());

                groupMap.put("act_end_time", actendtime);
                groupMap.put("nowtime", listdata.get(i).getNowtime());

                String split;
                String itemType;
                String actCode;
                // When full_is_trade_gift is "1", the selected goods go first as gift rows. Their
                // status is "3" when full_add_amount is above 0, otherwise "4". For example,
                // "2.00" gives "3" and "0" gives "4".
                if (isGive && selected_goods != null) {//if 赠品数据添加
                    split = full_add_amount > 0 ? "3" : "4";
                    for (int j = 0; j < selected_goods.size(); j++) {
                        addGoodsEntry(selected_goods, j, selected_goods.get(j), split, exchangeWithAmount);
                        currentGoods.setAct_end_time(actendtime);
                        currentGoods.setFull_act_type(actType);
                        goodsGroupDatas.add(currentGoods);
                    }
                }
                // Collects the item_type of every goods section in the group, which later sets
                // hava_act_dinger.
                HashSet<String> typeSet = new HashSet<String>();
                List<GoodsEntity> goodsList = listdata.get(i).getGoods();
                for (int j = 0; j < goodsList.size(); j++) {//if商品属性添加
                    List<GoodsListEntity> goodsDataList = goodsList.get(j).getGoods_list();
                    itemType = goodsList.get(j).getItem_type();
                    typeSet.add(itemType);
                    // Package sections (item_type "2") build rows with status "2", and all other
                    // sections use "1".
                    split = "2".equals(itemType) ? "2" : "1";
                    if (goodsDataList != null) {
                        // giftGoodsList keeps the last type 17 goods list met during the bind.
                        if ("17".equals(actType)){
                            giftGoodsList = goodsDataList;
                        }
                        for (int m = 0; m < goodsDataList.size(); m++) {
                            GoodsListEntity aGoodsListEntity = goodsDataList.get(m);
                            addGoodsEntry(goodsDataList, m, aGoodsListEntity, split, exchangeWithAmount);
                            currentGoods.setAct_end_time(actendtime);
                            currentGoods.setFull_act_type(actType);
                            goodsGroupDatas.add(currentGoods);
                            // In type 17 groups, consumePrice is overwritten by each row, so the
                            // last row's value wins. selectedFlag only ever moves to "1" within a
                            // bind.
                            if ("17".equals(actType)){
                                consumePrice = aGoodsListEntity.getAct_consume_price();
                                actEndTime = actendtime;
                                fullActType = actType;
                                if ("1".equals(aGoodsListEntity.getGoods_selected())){
                                    selectedFlag = aGoodsListEntity.getGoods_selected();
                                }
                            }
                            // Gifts attached to a goods row are added right after it with status
                            // "5".
                            List<GoodsListEntity> giftList = aGoodsListEntity.getGoods_gift_list();
                            if (giftList != null) {
                                for (int k = 0; k < giftList.size(); k++) {
                                    addGoodsEntry(giftList, k, giftList.get(k), "5", exchangeWithAmount);
                                    currentGoods.setAct_end_time(actendtime);
                                    currentGoods.setFull_act_type(actType);
                                    goodsGroupDatas.add(currentGoods);
                                }
                            }
                        }
                    }
                }
                // This add, together with the shopGroups add below, happens exactly once per list
                // entry, which keeps the three lists the same length.
                goodsGroups.add(goodsGroupDatas);
                // Set to "yes" when any section is a package. The break makes the HashSet's
                // unordered iteration irrelevant, and an entry with no sections never gets this
                // key.
                for (String type : typeSet) {
                    if ("2".equals(type)) {                                    // 2表示套装列表
                        actCode = "yes";
                        groupMap.put("hava_act_dinger", actCode);
                        break;
                    } else {
                        actCode = "";
                        groupMap.put("hava_act_dinger", actCode);
                    }
                }

                shopGroups.add(groupMap);
                // Each exchange offer becomes a row. A match in selected_goods copies that amount
                // and marks the row selected, and with no selected goods the amount is "1".
                ArrayList<GoodsListTypeEntity> exchangeGroupDatas = new ArrayList<GoodsListTypeEntity>();
                ArrayList<String> exchangeGoodsIds = new ArrayList<String>();
                List<ExchangeGoodsEntity> exchangeList = listdata.get(i).getExchange_goods();
                if (exchangeList != null) {
                    for (int k = 0; k < exchangeList.size(); k++) {
                        currentGoods = GoodsItemFactory.fromExchangeGoods(exchangeList.get(k));
                        // exchangeGoodsIds stops a later non-matching entry from resetting an
                        // amount that was already matched. For example, with selected [A×3, B×1],
                        // offer A gets 3 at m=0 and keeps it at m=1, while offer B is set to "1"
                        // at m=0 and then matched at m=1 with amount 1.
                        if (selected_goods != null && selected_goods.size() > 0) {
                            for (int m = 0; m < selected_goods.size(); m++) {
                                if (selected_goods.get(m).getGoods_id().equals(currentGoods.getGoods_id())) {
                                    exchangeGoodsIds.add(selected_goods.get(m).getGoods_id());
                                    currentGoods.setGoods_amount(selected_goods.get(m).getGoods_amount());
                                    currentGoods.setSelectOrCancal(true);
                                } else {
                                    if (!exchangeGoodsIds.contains(currentGoods.getGoods_id())) {
                                        currentGoods.setGoods_amount("1");
                                    }
                                }
                            }
                        } else {
                            currentGoods.setGoods_amount("1");
                        }
                        exchangeGroupDatas.add(currentGoods);
                    }
                }
                // Added even when there are no exchange offers, so the group index stays aligned.
                exchangeGroups.add(exchangeGroupDatas);
            }

            // Redraws the rows and then updates the footers and the empty views from the new
            // lists.
            cartAdapter.notifyDataSetChanged();
            updateEmptyState();

            // After each bind, the cart count is fetched, and a reply with what 1 passes the
            // CartNum to every registered observer with true.
            GoodDetailApi.fetchCartNum(CartActivity.this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    switch (msg.what) {
                        case 1:
                            CartNum temp = (CartNum) msg.obj;
                            for (CartNumListener observer : ((BaseApplication) getApplication()).getObserverList()) {
                                observer.notifiy(temp, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private ListPopup pricePopup;
    private ArrayAdapter<String> priceAdapter;
	/**
	 * Adds the direct-discount string and then the full-reduction string, each only when its
	 * parsed sum is not 0. Both parameters are the separate sums, not the total.
	 */
	private void updatePriceItems(Double saveSum, Double saveSum2) {
		priceItems.clear();
		if (saveSum != 0) {
			priceItems.add(""+youhuiPrice);
		}
		if (saveSum2 != 0) {
			priceItems.add(""+manjianPrice);
		}
    }
    /**
     * Every branch makes the same GoodsItemFactory.create call with the same arguments, so the row
     * built does not depend on n. The row is left in currentGoods for the caller.
     */
    private void addGoodsEntry(List<GoodsListEntity> goodsList, int n, GoodsListEntity goods, String itemStatus, boolean exchangeWithAmount) {
        if (goodsList.size() == 1) {//if 判断数组长度过滤
            currentGoods = GoodsItemFactory.create(goodsList, goods, itemStatus, "", exchangeWithAmount);
        } else {
            if (n == 0) {
                currentGoods = GoodsItemFactory.create(goodsList, goods, itemStatus, "", exchangeWithAmount);
            } else if (n == goodsList.size() - 1) {
                currentGoods = GoodsItemFactory.create(goodsList, goods, itemStatus, "", exchangeWithAmount);
            } else {
                currentGoods = GoodsItemFactory.create(goodsList, goods, itemStatus, "", exchangeWithAmount);
            }
        }
    }

    /**
     * Shows text1 in color1 followed by text2 in color2. Color.parseColor expects strings like
     * "#RRGGBB" and throws IllegalArgumentException on anything it cannot parse.
     */
    public void setTwoColorText(String text1,String color1,String text2,String color2,TextView text) {      
        android.text.Spannable span = new SpannableString(text1);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), 0, span.length(),     
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      
        text.setText(span);
        android.text.Spannable span2 = new SpannableString(text2);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor(color2)), 0, span2.length(),     
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      
        text.append(span2);
        
    }
    /**
     * Draws the first character at 156 pixels, because the int AbsoluteSizeSpan constructor is in
     * pixels. The text needs at least one character for the 0 to 1 span.
     */
    public void setFirstCharLarge(String text,TextView textview) {      
        android.text.Spannable span1 = new SpannableString(""+text);   
        span1.setSpan(new AbsoluteSizeSpan(156), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第一个字符的大小  
        textview.setText(span1);
        
    }
    /**
     * Appends ")" and draws everything from index 3 to the end at 10dp. setSpan needs the built
     * string to be at least three characters long.
     */
    public void setCountSuffix(String text, TextView textview) {// 改变末尾字号
        Spannable span1 = new SpannableString("" + text + ")");
        span1.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(this, 10.0F)), 3, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置末尾字符的大小
        textview.setText(span1);
    }


    /**
     * Always false. This screen shows and hides its own networkErrorView in onCreate, onResume and
     * reloadCart.
     */
    @Override
    public boolean getShowNoNetworkErrorFlag() {
        
        return false;
    }
    
    /**
     * Offline, the refresh indicator is closed right away. Online, it stays open until message 110
     * closes it.
     */
    @Override
	public void onHeaderRefresh(PullToRefreshView view) {
			if (NetworkUtils.isConnected(this)) {
				cartRequest.loadCart(CartActivity.this, "1", handler, 110, true, false);
			} else {
    		pullToRefreshView.onHeaderRefreshComplete();
    	}
	}


    /**
     * Delivered on the main thread, and it reuses onResume's reload, so a notification during edit
     * mode does not reload the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUI(NotificationBean bean) {
        onResume();
    }

    /**
     * Created when the activity is constructed on the main thread, so every request reply is
     * handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The refresh indicator is closed first, whether the load succeeded or not.
                case 110:
                	pullToRefreshView.onHeaderRefreshComplete();
                    CartEntity cartEntity = (CartEntity) msg.obj;
                    // On success, the cart is bound, the rows get the select-all state and the
                    // rows are reported. The early return skips updateEmptyState, which
                    // bindCartData has already called.
                    if ("0".equals(cartEntity.getError())) {
                        bindCartData(cartEntity);
                        applySelectAll();
                        sendAdOrder(goodsGroups);
                        return;
                    }
                    if (cartEntity.getMsg() != null) {
                        if ("".equals(cartEntity.getMsg())) {
                        } else {
                        }
                    }
                    // A failed load keeps the previous lists and only rechecks the empty state.
                    updateEmptyState();
                    break;
                // Result of collecting goods. A server message, if any, replaces the default
                // success toast.
                case 111:
                    CartEntity cartEntity1 = (CartEntity) msg.obj;
                    boolean ismsg = cartEntity1.getMsg() == null || "".equals(cartEntity1.getMsg());

                    if ("0".equals(cartEntity1.getError())) {
                        if (ismsg) {
                            DisplayToast("商品收藏成功");

                        } else {
                            DisplayToast(cartEntity1.getMsg());

                        }
                        return;
                    }

                    if (ismsg) {
                        DisplayToast("");

                    } else {
                        DisplayToast(cartEntity1.getMsg());
                    }
                    break;
                // Status 1 shows the tip unless the stored "isCartVersion" equals the current
                // version name. Any other status hides it.
                case 200: // 版本公告
                	VersionNoticeBean bean = (VersionNoticeBean) msg.obj;
                	if (bean != null && bean.getData() != null) {
                		int status = bean.getData().getStatus();
                		newVersionTip.setTvTipTitle(bean.getData().getMessage());
                		String version = PreferenceUtil.getInstance(CartActivity.this).get("isCartVersion", "");
                		String versionName = ImageUrlUtils.getVersionName(CartActivity.this);
                		Logger.getInstance().error("isCartVersion:" + version + "   ~~~   " + versionName);
                		if (status == 1) {
                			newVersionTip.setVisibility(View.VISIBLE);
                			newVersionTip.setVisibility(versionName.equals(version)?View.GONE:View.VISIBLE);
						} else {
							newVersionTip.setVisibility(View.GONE);
						}
					}
                	break;
                default:
                    break;
            }
        }

    };
    
    @Override
    protected void onDestroy() {
    	// Removes this activity from the observer list and unregisters from EventBus, undoing both
    	// registrations made in onCreate.
    	super.onDestroy();
        ((BaseApplication) getApplication()).getObserverList().remove(this);
        EventBus.getDefault().unregister(this);
        finish();
    }
    
    /**
	 * 上报购物车商品给广告平台
	 */
    
    private void sendAdOrder(ArrayList<ArrayList<GoodsListTypeEntity>> datas){
		// Reports every row of every group, gift rows included, with its amount, unit price and
		// goods id, plus the cart's real price as the order total. Any parse failure or null value
		// aborts the report silently without affecting the cart.
		try {
		        // 如果是在购物车
		        List<PYProduct> yAdProducts = new ArrayList<PYProduct>();

		        ArrayList<GoodsListTypeEntity> goodsDatas;
		        for (int i = 0; i < datas.size(); i++) {
		            goodsDatas = datas.get(i);
		            for (int j = 0; j < goodsDatas.size(); j++) {
		                GoodsListTypeEntity product = goodsDatas.get(j);
		                PYProduct yAdProduct = new PYProduct();
		                // The amount and the price must be numeric strings. A single bad row stops
		                // the whole report.
		                yAdProduct.setNum(Integer.parseInt(product.getGoods_amount()));
		                yAdProduct.setPrice(Double.parseDouble(product.getGoods_pice()));
		                yAdProduct.setProductId(product.getGoods_id());
		                yAdProducts.add(yAdProduct);
		            }
		        }

		        PYOrder yAdOrder = new PYOrder();
		        yAdOrder.setPlist(yAdProducts);
		        // Reads cartData from the bind that ran just before this call in message 110.
		        yAdOrder.setMoney(Double.parseDouble(cartData.getReal_price()));

		        // Sends the assembled order through the analytics tracker with the application
		        // context.
		        AnalyticsTracker.trackOrderConversionPrimary(getApplicationContext(), yAdOrder);
		    } catch (Exception e) {

		    }
	}
}
