/*
 * Runs the order checkout screen. It asks the server for a settlement quote built from intent
 * extras and the buyer's current choices: coupon, free-shipping coupon, red packets, peanut
 * points, activity toggles, pickup split and add-on gifts. It then shows the goods, discounts and
 * totals, and posts the order. Every reply lands in messageHandler, keyed by msg.what; a good
 * quote fills settlementBean, and then setGroups, initView and refreshPriceViews redraw the
 * screen. Choice handlers change a field, usually clear the peanut and red-packet picks, and call
 * requestSettlement again rather than patching totals locally. Pickup state is also kept in static
 * AppTools fields, which are cleared on back press and after a submit reply.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.bean.VersionNoticeBean;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.SubmitOrderEventActivity;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.lkt.Sample;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.BargainIntentData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.OrderActInfo;
import com.daltafen.aolaigo.ui.home.CaptureActivity;
import com.daltafen.aolaigo.ui.homenative.QrCodeStore;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.liveplayer.bean.CustomSkuidBean;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;
import com.daltafen.aolaigo.ui.me.bean.SharePersonBean;
import com.daltafen.aolaigo.ui.me.order.adapter.CouponsListAdapter;
import com.daltafen.aolaigo.ui.me.order.adapter.SettleGiftAdapter;
import com.daltafen.aolaigo.ui.me.order.adapter.SettlementImageAdapter;
import com.daltafen.aolaigo.ui.me.order.adapter.SettlementListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Acts;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Coupons;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.DeliveryAddress;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Details;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.FilterAct;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Gifts;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupNewBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupsBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodListBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Groups;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.IdCardBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.InviterBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.PointDetails;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.ProAreasBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketDataBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Selects;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementResponse;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SharePesonDataBean;
import com.daltafen.aolaigo.ui.me.order.dialog.FreeCouponFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.CouponActSelectFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.RedPocketSelectFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.SelectedPeanutFragment;
import com.daltafen.aolaigo.ui.me.order.view.SubListView;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AesCrypto;
import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TextInputFilter;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.TipRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridenia.sdk.ad.open.PYOrder;
import com.bridenia.sdk.ad.open.PYProduct;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单结算
 */
public class SettlementActivity extends SubmitOrderEventActivity implements View.OnClickListener,
        FreeCouponFragment.OnCouponItemClickListener, CouponActSelectFragment.CouponSelectionListener, RedPocketSelectFragment.RedPocketChosenListener, SelectedPeanutFragment.SelectedPeanutListener {

    /******************收货人信息部分******************/
    private TextView consumerValue; //收货人信息
    private ImageView consumerEditIcon;
    private RelativeLayout addressInfoLayout; //地址信息
    private RelativeLayout addAddressLayout;
    private TextView receivingInfo; // 收货地址
    /**
     * Shows the unit count as "(商品： n)" with n in red. updateAddressAndGoods writes it, and add-on
     * units from addCount are already included in n.
     */
    private TextView goodListAmount; // 商品数量

    private TextView firstBillText; //首单文本
    private TextView consumerName; //订单实名认证姓名
    private ImageView consumerEditIcon2;
    /**
     * Typed ID number. submitOrder uses it only when the id-card lookup (reply code 4) returned no
     * stored number for the consignee.
     */
    private EditText idContentEdit; //身份证号码

    /********************送货清单*************************/
    private RelativeLayout goodListLayout; //商品清单
    private SubListView settlementListView;
    private RecyclerView settlementList2;
    private SettlementListAdapter settlementAdapter;
    /**
     * Horizontal thumbnail adapter, used when isSingleGroup is false. Tapping an image opens
     * SettlementGoodListDetailActivity with request code 2, where the pickup and express split is
     * chosen.
     */
    private SettlementImageAdapter goodListAdapter;

    /******************配送选填*************************/
    private LinearLayout reminderLayout;
    private RadioButton personRadio; //个人
    private RadioButton companyRadio; //公司
    private LinearLayout invoiceLayout; //发票布局
    private RadioGroup invoiceRadioGroup;

    /******************发票信息部分******************/
    private CheckBox invoiceCheckBox; //开发票
    private EditText invoiceInfoValue; //发票信息内容
    private EditText leaveMsgEdit; //买家留言

    /********************邀请人****************************/
    private View inviteRootLayout; //邀请的根布局
    private EditText inviteEdit; //输入邀请
    private RelativeLayout normalInvitLayout; //没有邀请人的时候显示扫码与输入
    private TextView scanCodeText; //扫码按钮
    private RelativeLayout inviterLayout;
    private TextView inviterValue;
    /**
     * Built anew on each tap of inviteRootLayout. Its close and confirm buttons are routed back to
     * onClick as address_close and address_confirm.
     */
    private PopupWindow inviterPopup;
    private WheelView inviterWheel;
    private List<InviterBean> inviters;
    private String[] inviterNames;
    /**
     * Index shared by inviters and inviterNames, which are filled in the same order in initView.
     * It also sets the wheel's starting row when the picker is reopened, so the last choice stays
     * selected.
     */
    private int selectedInviterIndex;
    private String selectedInviterName;
    private String selectedUcode;
    private String scannedCode;
    /**
     * Inviter uid from the share-person lookup (code 110), or the scanned code, decrypted when it
     * is 20 characters or longer. When non-empty it takes precedence as fromval on submit over a
     * picked or typed inviter.
     */
    private String inviteCode = "";

    /******************配送方式*************************/
    private TextView couponValue;
    private RelativeLayout couponLayout;
    private TextView discountValue;
    private TextView receiveMethodText;
    private TextView receiveValueText;
    private TextView receiveTips;
    private RelativeLayout receiveMethodLayout; //送货方式布局
    private View settleTaxLayout;//个税布局
    private TextView incomeTaxAmount;//个税金额
    private TextView taxValue;//个税文本
    private RelativeLayout sinceInfoLayout; // 自提信息
    private ImageView sinceEditIcon; // 修改自提信息
    private TextView sinceInfoText; // 自提信息显示
    private LinearLayout rootSelfLift;
    private RelativeLayout selfLiftContainer;
    //自提选择
    private TextView selfLiftText;
    //快递选择
    private TextView transportText;

    /*********************提交部分**********************/
    private TextView goodTotalMoney; //商品总金额
    private TextView freightText; //快递费
    private TextView sumText;
    private Button settleButton; //去结算按钮

    private ScrollView scrollView;
    private PopupWindow popupWindow;

    private SettlementBean settlementBean;
    /**
     * Whole last quote reply, kept besides settlementBean because the red packet picker is created
     * from the full response object.
     */
    SettlementResponse settlementResponse;
    private Dialog dialog;
    private IdCardBean idCardBean;
    /**
     * Coupon picked in the coupon dialog. It becomes null after the cancel entry is picked or when
     * an activity is switched on; its getCode() goes out as select_coupon in quotes and as
     * couponCode on submit.
     */
    private Coupons selectedCoupon;
    private List<Coupons> couponList = new ArrayList<>();
    private String couponHint;
    private double couponMoney;
    /**
     * Activity code of the picked coupon (getAct_code), sent as coupon_code in quotes and as
     * couponActCode on submit. It is emptied by the cancel entry and by switching an activity on.
     */
    private String couponCode;
    private double couponPrefMoney;
    /**
     * Stacking flag copied from the picked coupon. 0 means it does not stack with activities: the
     * add-on price is then left out of the total, and initView resets the gift selection. The
     * cancel entry sets -1.
     */
    private int couponSuperposition;
    private boolean couponChecked;
    /**
     * Becomes true on the first pick in the coupon dialog and is not reset afterwards. Together
     * with couponSuperposition == 0 it changes how refreshPriceViews and initView treat add-on
     * goods.
     */
    private boolean hasCouponChoice;

    private double newTotalMoney;
    /**
     * Freight from the latest quote. When it is 0 but oldFreight is not, refreshPriceViews adds
     * oldFreight into it, so the gross freight is shown and the free-shipping line subtracts it
     * again.
     */
    private double freight;
    private double totalDiscount;
    /**
     * Amount the buyer pays, taken from the quote. It is the base of the bottom total, the "元"
     * part of a points order, and the amount handed to AppConfig and the conversion report after
     * submit.
     */
    private double payMoney;
    /**
     * Peanut amount of a points exchange order. Above 0 it switches the totals to the "n花生" form,
     * drops pref_money from the goods total and the discount, and routes the submit button through
     * the confirm dialog.
     */
    private int credits;
    private int isOverseas;

    private ArrayList<GoodListBean> goodListItems;
    private List<GoodListBean> goodBeans;
    /**
     * Gift and goods rows built by setGroups (row types 2, 3, 5 and 7). After a successful submit
     * they are handed to AppConfig.goodList and to reportOrderCount.
     */
    private ArrayList<GoodListBean> allGoodBeans;
    private List<Gifts> giftsList;
    /**
     * Add-on goods chosen in the list, stored by setGoodsAndGifts. initView prefers them over the
     * server lists when both these goods and selectedGifts are non-empty.
     */
    private List<GoodListBean> selectedGoodList = new ArrayList<>();
    private List<Gifts> selectedGifts = new ArrayList<>();

    private OrderActInfo orderActInfo;
    private BargainIntentData bargainData;
    /**
     * Intent extra "flag", -1 when absent and re-read on every quote. A value of 1 turns off the
     * add-on gift arithmetic (addGiftDiff, gift prices in the goods total, selected_gif on
     * submit).
     */
    private int settleFlag;
    private String pid;
    private String orderFlag = "0";

    private LinearLayout titleActLayout;
    private LinearLayout giftShowLayout;
    private RelativeLayout giftNameLayout;
    private boolean giftExpanded = false;
    private RecyclerView multipleGiftRecycler;
    private ImageView giftExpandIcon;
    private ImageView discountIcon;
    private AutofitTextView actsName;
    private TextView titleArrow;
    private TextView giftTag;
    private TextView giftAmount;
    private TextView giftName;
    private TextView exchangeGiftPrice;
    private int giftNum;

    private TextView allCouponValue; //总优惠金额
    private TextView goodsTotalPrice;
    private TextView goodFreight;
    private TextView firstMinusMoney;
    private TextView fullReductionText;
    private TextView goodTotalDiscount;
    private TextView goodTotalDiscountTitle;
    private LinearLayout fullReductionLayout;
    private LinearLayout totalDiscountLayout;
    private LinearLayout firstSingleMinusLayout;
    private RelativeLayout firstSingleMinusSubLayout;
    private LinearLayout peanutLayout;
    private TextView peanutText;
    private TextView totalMoneyTitle;

    private RelativeLayout couponActLayout, usePeanutLayout, checkPointLayout;
    private TextView peanutTotalValue, peanutLessThanValue, checkedPeanutValue, reachPeanutValue, peanutExchangeValue, couponActValue;
    private CheckBox peanutCheckBox;
    private LinearLayout peanutLayoutBox;
    /**
     * Which peanut dialog to open. 1 is the point list, opened from checkedPeanutValue; 0 is the
     * explanation text, opened from reachPeanutValue; -1 means no dialog has been asked for yet.
     */
    private int peanutMode = -1;
    private String peanutDisplay = "";
    private ArrayList<String> peanutOptions = new ArrayList<>();
    private String peanutPoint = "";
    /**
     * Index of the last entry of the server's point list. The list dialog starts on it when the
     * buyer has not picked an entry yet (peanutIndex is -1).
     */
    private int peanutLastIndex;
    /**
     * Entry picked in the point list dialog, or -1 when none is picked. resetPeanutState puts it
     * back to -1, so the next dialog opens on peanutLastIndex.
     */
    private int peanutIndex = -1;
    /**
     * Point code picked in the dialog. It is sent as point while the peanut box is unticked; when
     * the box is ticked, peanutPoint is sent instead.
     */
    private String peanutCode = "";
    /**
     * Mirrors the peanut checkbox. When true, quotes and the submit send peanutPoint, the last
     * entry of the server's list, as point.
     */
    private boolean peanutChecked = false;

    private RelativeLayout freeShippingLayout;
    private TextView freeShippingValue;
    private FreeCouponFragment freeCouponFragment;
    private List<Coupons> freeShipCoupons;
    private LinearLayout couponFreightLayout;
    private TextView freightCouponText;
    private Coupons selectedFreeCoupon;
    /**
     * Free-shipping coupon sent as select_free_ship_coupon. An empty value lets updateFreeShipping
     * adopt the coupon the server marked checked; "0" comes from the cancel entry and keeps that
     * auto-pick from running.
     */
    private String freeShipCouponCode = "";
    private String freeShipText;
    private int freeCouponSuperposition;
    /**
     * Written only by requestFreight. The quote path in initView reads the status straight from
     * settlementBean instead.
     */
    private int freeShipCouponStatus;
    /**
     * Freight covered by a free-shipping coupon. When non-zero, refreshPriceViews shows it as a
     * minus line, and updateDiscountView counts it as part of the discount.
     */
    private double oldFreight;

    RelativeLayout redPocketLayout;
    TextView redPocketValue; //红包
    TextView redPocketText;
    ImageView redPocketIcon;
    List<RedpacketBean> redPacketList;
    LinearLayout goodRedPocketLayout;
    TextView goodRedPocketDiscount;
    /**
     * Comma-joined red packet ids sent as select_redpacket. An empty value lets
     * updateRedPocketView fill in the ids the server checked; the value "0" is left as is there,
     * so it survives new quotes.
     */
    String redPocketIds = "";
    double redPocketMoney = 0.0;
    private List<RedpacketDataBean> redPacketData;

    /**
     * Address returned by the address chooser (request code 1). When set, refreshAddressVisibility
     * always shows the address block for any express part of the order.
     */
    private Serializable selectedAddressData;
    private String sinceAddress;
    /**
     * Skus collected for pickup, sent as proSkus in quotes and as ziti_skus on submit. They come
     * from the detail screen's result, from AppTools.ZITI_SKUID, or from the act info's common
     * code.
     */
    private String zitiSkus = "";//传递给后台的skus
    private String zitiAreas = "";
    /**
     * Goods for the detail screen: items with a pickup area form the first inner list and items
     * without one the second. onActivityResult clears it once the screen returns its own grouping
     * in goodGroupsSelected.
     */
    private List<List<GoodGroupNewBean>> goodGroups = new ArrayList<>();
    private List<List<GoodGroupNewBean>> goodGroupsCache = new ArrayList<>();
    private List<List<GoodGroupNewBean>> goodGroupsSelected = new ArrayList<>();
    private List<DeliveryAddress> deliveryAddresses;
    /**
     * Units sent to pickup and units sent by express, both from the detail screen's result. The
     * four combinations decide the button labels and which address block is shown.
     */
    private int zitiCount;
    private int deliveryCount;
    private int cachePosition = 0;
    /**
     * 1 while a default address exists. It becomes 2 when the quote has no address name or the
     * chooser returns nothing, so refreshAddressVisibility shows the add-address entry instead.
     */
    private int addressType = 1;
    private boolean isSelfLiftSelected = false;
    private boolean hasProArea = false;
    /**
     * Skus of all goods groups, appended on each updateAddressAndGoods call. getLiveType uses it
     * only to test whether a saved live-player sku belongs to this order.
     */
    private ArrayList<String> skuids = new ArrayList<>();

    private String fromId = "";
    private String fromValue = "";

    /**
     * Sum of the regular activity amounts, plus addGiftDiff when it applies. It is stored only
     * while selectedAct1 is 1 and is passed to the activity dialog together with actNames.
     */
    private double actMoneyTotal = 0.0;
    private String actNames = "";
    private String firstActNames = "";
    private int actSuperposition;
    /**
     * Activity toggles: 1 applies the regular activity (selectedAct1) or the first-order activity
     * (selectedAct2), 0 skips it. Both are sent as "a,b", for example "1,0", in select_act.
     */
    private int selectedAct1 = 1;
    private int selectedAct2 = 1;

    private double addPrice;
    /**
     * Selected gift prices minus the add-on price, set in refreshPriceViews. Example: gifts worth
     * 30 with addPrice 25 give 5, which is added to the full-reduction line and to the activity
     * amount.
     */
    private double addGiftDiff = 0.0;
    private int addCount;
    private String addedGiftId;

    /**
     * Kind of the last action, so the error path knows what to undo. 1 closes the screen if
     * shouldReset is still true, 2 (submit) clears static pickup state, and 3 (peanut toggle)
     * unticks the peanut box.
     */
    private int requestType = 1;
    /**
     * True only from onCreate until the first user choice. While true, a failed or broken quote
     * closes the screen, and some paths clear the peanut code before use.
     */
    private boolean shouldReset = false;
    private boolean needScrollToTop = true;
    /**
     * Exchange confirm dialog of points orders. It stays open while the order posts and is
     * cancelled once a submit reply containing "falg" arrives.
     */
    private AlertDialog loadingDialog;
    private TipRelativeLayout tipLayout;

    Gson gson = new Gson();

    /**
     * Single callback target for every request made here, switched on msg.what. 1 is the quote, 4
     * the id-card lookup, 11 the submit, 110 and 120 the inviter lookups, 200 the version notice,
     * and 3 a failure carrying a Throwable.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both negative codes are handled alike, by undoing the last action recorded in
                // requestType.
                case -4:
                case -3:
                    switch (requestType) {
                        case 1:
                            if (shouldReset) {
                                finish();
                            }
                            break;
                        case 2:
                            clearZitiState();
                            break;
                        case 3:
                            peanutCheckBox.setChecked(false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    try {
                        // Order matters: the cached money fields and red packets are set first,
                        // setGroups builds the row lists that initView binds, and
                        // refreshPriceViews reads values that initView and setGroups have just
                        // updated.
                        settlementResponse = (SettlementResponse) msg.obj;
                        if ("0".equals(settlementResponse.getError())) {
                            settlementBean = settlementResponse.getData();
                            if (settlementBean != null) {
                                newTotalMoney = settlementBean.getNew_total_money();
                                freight = settlementBean.getFreight(); //基础运费
                                payMoney = settlementBean.getPay_money();
                                credits = settlementBean.getCredits();
                                oldFreight = settlementBean.getOld_freight();
                                couponMoney = settlementBean.getCoupon_money();
                                redPacketList = settlementBean.getRedpacket();
                                updateRedPocketView();
                                setGroups(settlementBean.getGroups());
                                initView();
                                refreshPriceViews();
                                // address_name holds name and phone joined by a full-width comma,
                                // so element 0 is the name used for the ID lookup. An empty
                                // address name gives an empty name, and queryIdCard then just
                                // shows the ID tip.
                                queryIdCard(settlementBean.getAddress_name().split("，")[0]);
                                if (settlementBean.getIs_group_leader()) {
                                    goodTotalDiscountTitle.setText("团长优惠:");
                                } else {
                                    goodTotalDiscountTitle.setText("优惠:");
                                }
                            }
                        } else {
                            // A server error closes the screen whatever shouldReset says, so a
                            // rejected quote after a user choice also ends checkout.
                            ToastUtils2.showToast(SettlementActivity.this, settlementResponse.getMsg());
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.showToast(SettlementActivity.this, "亲，没获取到数据！");
                        if (shouldReset) {
                            finish();
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(SettlementActivity.this, "网络异常，请求数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Sent by requestFreight's failure callback. A socket timeout gets its own
                    // timeout message; any other error gets the general network message.
                    Throwable error = (Throwable) msg.obj;
                    if (error instanceof SocketTimeoutException) {
                        Toast.makeText(SettlementActivity.this, "网络异常，请求数据超时", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SettlementActivity.this, "网络异常,请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    idCardBean = (IdCardBean) msg.obj;
                    if ("0".equals(idCardBean.getError())) {
                        // Empty data means no ID number is on file for this consignee, so the ID
                        // entry tip is shown.
                        if (idCardBean.getData() == null || "".equals(idCardBean.getData())) {
                            findViewById(R.id.hwg_tip_layout).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.hwg_tip_layout).setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils2.showToast(SettlementActivity.this, idCardBean.getMsg());
                    }
                    break;
                case 11:
                    // Static pickup state is cleared before the reply is read, so it is gone
                    // whether the submit succeeded or failed.
                    clearZitiState();
                    String result = (String) msg.obj;
                    handleSubmitResult(result);
                    break;
                case 110:
                    SharePersonBean sharePersonBean = (SharePersonBean) msg.obj;
                    if ("0".equals(sharePersonBean.getError())) {
                        // A uid is required before the inviter is locked in. The edit shows
                        // "name(mobile)", or just the mobile when the name is empty, and is
                        // disabled so it cannot be retyped.
                        if (sharePersonBean.getData() != null && !TextUtils.isEmpty(sharePersonBean.getData().getUid())) {
                            inviteCode = sharePersonBean.getData().getUid();
                            if (TextUtils.isEmpty(sharePersonBean.getData().getName())) {
                                inviteEdit.setText("" + sharePersonBean.getData().getMobile());
                            } else {
                                inviteEdit.setText(sharePersonBean.getData().getName() + "(" + sharePersonBean.getData().getMobile() + ")");
                            }
                            inviteEdit.setEnabled(false);
                            scanCodeText.setVisibility(View.GONE);
                            // The scroll to top happens only once per screen, even if both inviter
                            // lookups answer.
                            if (needScrollToTop) {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                                needScrollToTop = false;
                            }
                        }
                    }
                    break;
                case 120:
                    // Reply to the lookup made after a scan. It fills and locks the inviter edit
                    // the same way as code 110, but leaves the scan button visible.
                    SharePesonDataBean sharePesonDataBean = (SharePesonDataBean) msg.obj;
                    if ("0".equals(sharePesonDataBean.getError())) {
                        if (sharePesonDataBean.getData() != null) {
                            if (TextUtils.isEmpty(sharePesonDataBean.getData().getNickName())) {
                                inviteEdit.setText("" + sharePesonDataBean.getData().getPhone());
                            } else {
                                inviteEdit.setText(sharePesonDataBean.getData().getNickName() + "(" + sharePesonDataBean.getData().getPhone() + ")");
                            }
                            inviteEdit.setEnabled(false);
                            if (needScrollToTop) {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                                needScrollToTop = false;
                            }
                        }
                    }
                    break;
                case 200:
                    VersionNoticeBean noticeBean = (VersionNoticeBean) msg.obj;
                    if (noticeBean != null) {
                        if (noticeBean.getData() != null) {
                            int messageStatus = noticeBean.getData().getStatus();
                            tipLayout.setTvTipTitle(noticeBean.getData().getMessage());
                            String isOrderVersion = PreferenceUtil.getInstance(SettlementActivity.this).get("isOrderVersion", "");
                            String cId = ImageUrlUtils.getVersionName(SettlementActivity.this);
                            Logger.getInstance().error("isOrderVersion:" + isOrderVersion + "   ~~~   " + cId);
                            // The second visibility call decides the outcome: with status 1, the
                            // tip stays hidden only when the stored isOrderVersion equals the
                            // current version name, which the tip's dismiss listener saves.
                            if (messageStatus == 1) {
                                tipLayout.setVisibility(View.VISIBLE);
                                tipLayout.setVisibility(cId.equals(isOrderVersion) ? View.GONE : View.VISIBLE);
                            } else {
                                tipLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the add-on goods and gifts picked in the list by reference. resetGiftSelection clears
     * these same list objects, so the caller's lists are emptied too.
     */
    public void setGoodsAndGifts(List<GoodListBean> goods, List<Gifts> gifts) {
        selectedGoodList = goods;
        selectedGifts = gifts;
    }

    /**
     * 设置红包view
     */
    private void updateRedPocketView() {
        // Reads the server's red packet groups. A null list hides both rows and zeroes the money,
        // while an empty list hides the rows but still runs the rest.
        if (redPacketList != null) {
            if (0 == redPacketList.size()) {
                redPocketLayout.setVisibility(View.GONE);
                goodRedPocketLayout.setVisibility(View.GONE);
            } else {
                redPocketLayout.setVisibility(View.VISIBLE);
                goodRedPocketLayout.setVisibility(View.VISIBLE);
            }

            boolean isDefault = false;
            // If several groups are checked, the last one's current_use_money wins. With none
            // checked, the money and the id data are both cleared.
            for (int i = 0; i < redPacketList.size(); i++) {
                if (1 == redPacketList.get(i).getIs_checked()) {
                    redPocketMoney = redPacketList.get(i).getCurrent_use_money();
                    isDefault = true;
                }
            }
            if (!isDefault) {
                redPocketMoney = 0;
                redPacketData = null;
            }
            //设置商品清单
            if (redPocketMoney == 0) {
                goodRedPocketLayout.setVisibility(View.GONE);
                redPocketValue.setText("未使用");
                redPocketValue.setTextColor(Color.parseColor("#666666"));
            } else {
                goodRedPocketLayout.setVisibility(View.VISIBLE);
                String f = String.format("%.2f", redPocketMoney);
                redPocketValue.setText("-" + f + "元");
                goodRedPocketDiscount.setText("-\u00a5" + f);
                redPocketValue.setTextColor(Color.parseColor("#d61518"));
            }

            //设置红包id
            StringBuffer stringBuffer = new StringBuffer();
            // Ids come from the last checked group's packets, joined with commas. Checked packets
            // 11 and 12 give "11,12".
            for (int i1 = 0; i1 < redPacketList.size(); i1++) {
                if (1 == redPacketList.get(i1).getIs_checked()) {
                    redPacketData = redPacketList.get(i1).getRedpacket_data();
                }
            }

            if (null != redPacketData) {
                for (int i = 0; i < redPacketData.size(); i++) {
                    if (1 == redPacketData.get(i).getIs_checked()) {
                        if (TextUtils.isEmpty(stringBuffer.toString())) {
                            stringBuffer.append(redPacketData.get(i).getRedpacket_id());
                        } else {
                            stringBuffer.append("," + redPacketData.get(i).getRedpacket_id());
                        }
                    }
                }
            }
            // A value of "0" is kept as it is; any other value, including the empty string set by
            // the reset paths, is replaced by the server's checked ids.
            if (!"0".equals(redPocketIds)) {
                redPocketIds = stringBuffer.toString();
            }
        } else {
            redPocketMoney = 0;
            redPocketLayout.setVisibility(View.GONE);
            goodRedPocketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the static pickup city, sku and credit values that requestSettlement and
     * updateAddressAndGoods read on the next quote.
     */
    private void clearZitiState() {
        AppTools.ZITI_CITY = "";
        AppTools.ZITI_SKUID = "";
        AppTools.CREDIT = "";
    }

    /**
     * tax_type 0 hides the tax row. 1 shows "+ ¥" and the tax rounded half up to two places, so
     * 12.5 shows "+ ¥12.50". 2 shows that the merchant bears it. Any other value leaves the row
     * unchanged.
     */
    private void updateTaxView() {
        if (settlementBean != null) {
            double tax_money = settlementBean.getTax_money();
            switch (settlementBean.getTax_type()) {
                case 0:
                    settleTaxLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    incomeTaxAmount.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">+ \u00a5" + new BigDecimal(tax_money).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
                    settleTaxLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    incomeTaxAmount.setText("商家承担");
                    settleTaxLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * shouldReset is set before the first quote so a failed first load closes the screen. Views
     * are looked up first because the quote reply binds them. The version notice comes back as
     * code 200.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement);
        shouldReset = true;
        findViewById();
        setInputFilter();
        requestSettlement();
        ZoneApi.getVersionNotice(this, "order", messageHandler, 200, false);
    }

    /**
     * Blocks emoji in the four free-text fields whose contents go into the submit request.
     */
    private void setInputFilter() {
        TextInputFilter.getInstance().applyEmojiFilter(leaveMsgEdit, this);
        TextInputFilter.getInstance().applyEmojiFilter(invoiceInfoValue, this);
        TextInputFilter.getInstance().applyEmojiFilter(idContentEdit, this);
        TextInputFilter.getInstance().applyEmojiFilter(inviteEdit, this);
    }

    /**
     * The scroll view is hidden until initView shows it after the first good quote, so a
     * half-filled form is never visible.
     */
    @Override
    protected void findViewById() {
        findViewById(R.id.scrollView).setVisibility(View.GONE);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);

        consumerValue = (TextView) findViewById(R.id.settlement_consumer_value);
        consumerEditIcon = (ImageView) findViewById(R.id.consumer_edit);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.address_info_layout);
        addAddressLayout = (RelativeLayout) findViewById(R.id.add_new_address);
        receivingInfo = (TextView) findViewById(R.id.receiving_info);
        goodListAmount = (TextView) findViewById(R.id.good_list_amount);
        settlementListView = (SubListView) findViewById(R.id.settlement_listview);
        couponValue = (TextView) findViewById(R.id.coupon_value);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        invoiceInfoValue = (EditText) findViewById(R.id.invoice_info_value);
        invoiceCheckBox = (CheckBox) findViewById(R.id.invoice_checkbox);
        leaveMsgEdit = (EditText) findViewById(R.id.leavemsg_content);
        goodTotalMoney = (TextView) findViewById(R.id.good_total_money);
        freightText = (TextView) findViewById(R.id.freight);
        discountValue = (TextView) findViewById(R.id.discount_value);
        sumText = (TextView) findViewById(R.id.sum);
        settleButton = (Button) findViewById(R.id.to_settle);
        consumerName = (TextView) findViewById(R.id.consumer_name);
        consumerEditIcon2 = (ImageView) findViewById(R.id.consumer_edit2);
        idContentEdit = (EditText) findViewById(R.id.id_content);
        firstBillText = (TextView) findViewById(R.id.first_bill);
        settlementList2 = (RecyclerView) findViewById(R.id.settlement_list2);
        goodListLayout = (RelativeLayout) findViewById(R.id.good_list_layout);
        receiveMethodText = (TextView) findViewById(R.id.receive_method);
        receiveValueText = (TextView) findViewById(R.id.receive_value);
        receiveTips = (TextView) findViewById(R.id.receive_tips);
        receiveMethodLayout = (RelativeLayout) findViewById(R.id.receive_method_layout);
        sinceInfoLayout = (RelativeLayout) findViewById(R.id.since_info_layout);
        sinceEditIcon = (ImageView) findViewById(R.id.since_edit);
        sinceInfoText = (TextView) findViewById(R.id.since_info);
        inviterLayout = (RelativeLayout) findViewById(R.id.inviter_layout);
        inviterValue = (TextView) findViewById(R.id.inviter_value);

        new TitleBarHelper(this, "提交订单", 21).getHomeIcon().setVisibility(View.INVISIBLE);
        // 底部选填项目相关
        personRadio = (RadioButton) findViewById(R.id.rb_person);
        companyRadio = (RadioButton) findViewById(R.id.rb_company);
        reminderLayout = (LinearLayout) findViewById(R.id.ll_reminder);
        invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);
        invoiceRadioGroup = (RadioGroup) findViewById(R.id.rg_invoice);

        incomeTaxAmount = (TextView) findViewById(R.id.income_tax_amount);
        taxValue = (TextView) findViewById(R.id.tax_value);
        settleTaxLayout = findViewById(R.id.settle_tax_layout);

        inviteRootLayout = findViewById(R.id.invite_root_layout);
        inviteEdit = (EditText) findViewById(R.id.invit_edit);
        normalInvitLayout = (RelativeLayout) findViewById(R.id.normal_invit_layout);
        scanCodeText = (TextView) findViewById(R.id.scan_code_tv);

        allCouponValue = (TextView) findViewById(R.id.all_coupon_value);

        titleActLayout = (LinearLayout) findViewById(R.id.title_act_layout);
        discountIcon = (ImageView) findViewById(R.id.discount_icon);
        actsName = (AutofitTextView) findViewById(R.id.acts_name);
        titleArrow = (TextView) findViewById(R.id.title_arrow);
        giftNameLayout = (RelativeLayout) findViewById(R.id.gift_name_layout);
        giftTag = (TextView) findViewById(R.id.gift_tag);
        giftAmount = (TextView) findViewById(R.id.gift_amount);
        giftName = (TextView) findViewById(R.id.gift_name);
        exchangeGiftPrice = (TextView) findViewById(R.id.exchange_gift_price);
        giftShowLayout = (LinearLayout) findViewById(R.id.gift_show_layout);
        multipleGiftRecycler = (RecyclerView) findViewById(R.id.multiple_gift_recyclerview);
        giftExpandIcon = (ImageView) findViewById(R.id.gift_expand_icon);

        firstSingleMinusLayout = (LinearLayout) findViewById(R.id.first_single_minus_layout);
        fullReductionLayout = (LinearLayout) findViewById(R.id.good_full_reduction_layout);
        totalDiscountLayout = (LinearLayout) findViewById(R.id.good_total_discount_layout);
        firstSingleMinusSubLayout = (RelativeLayout) findViewById(R.id.first_single_minus_sub_layout);
        goodsTotalPrice = (TextView) findViewById(R.id.goods_total_price);
        goodFreight = (TextView) findViewById(R.id.good_freight);
        firstMinusMoney = (TextView) findViewById(R.id.first_minus_money);
        fullReductionText = (TextView) findViewById(R.id.full_reduction);
        goodTotalDiscount = (TextView) findViewById(R.id.good_total_discount);
        goodTotalDiscountTitle = (TextView) findViewById(R.id.tv_good_total_discount);

        peanutLayout = (LinearLayout) findViewById(R.id.peanut_layout);
        peanutText = (TextView) findViewById(R.id.peanut_tv);

        totalMoneyTitle = (TextView) findViewById(R.id.total_money_title);
        couponActLayout = (RelativeLayout) findViewById(R.id.coupon_act_layout);
        couponActValue = (TextView) findViewById(R.id.coupon_act_value);
        usePeanutLayout = (RelativeLayout) findViewById(R.id.layout_use_peanut);
        checkPointLayout = (RelativeLayout) findViewById(R.id.layout_check_point);

        peanutTotalValue = (TextView) findViewById(R.id.peanut_total_value);
        peanutLessThanValue = (TextView) findViewById(R.id.peanut_less_than_value);
        checkedPeanutValue = (TextView) findViewById(R.id.checked_peanut_value);
        reachPeanutValue = (TextView) findViewById(R.id.reach_peanut_value);
        peanutCheckBox = (CheckBox) findViewById(R.id.peanut_checkbox);
        peanutExchangeValue = (TextView) findViewById(R.id.peanut_exchange_value);
        peanutLayoutBox = (LinearLayout) findViewById(R.id.layout_peanut);
        rootSelfLift = (LinearLayout) findViewById(R.id.root_self_lift);
        selfLiftContainer = (RelativeLayout) findViewById(R.id.self_lift_container);
        transportText = (TextView) findViewById(R.id.transport_text);
        selfLiftText = (TextView) findViewById(R.id.self_lift_text);
        freeShippingLayout = (RelativeLayout) findViewById(R.id.free_shipping_layout);
        freeShippingValue = (TextView) findViewById(R.id.free_shipping_value);
        couponFreightLayout = (LinearLayout) findViewById(R.id.coupon_freight_layout);
        freightCouponText = (TextView) findViewById(R.id.freight_coupon);
        redPocketLayout = (RelativeLayout) findViewById(R.id.red_pocket_layout);
        redPocketValue = (TextView) findViewById(R.id.red_pocket_value);
        redPocketIcon = (ImageView) findViewById(R.id.red_pocket_icon);
        redPocketText = (TextView) findViewById(R.id.red_pocket);
        goodRedPocketLayout = (LinearLayout) findViewById(R.id.good_red_pocket_layout);
        goodRedPocketDiscount = (TextView) findViewById(R.id.good_red_pocket_discount);

        tipLayout = (TipRelativeLayout) findViewById(R.id.trl_not_notice);
        // Dismissing the tip saves the current version name, which the code 200 handler compares
        // to keep the tip hidden for this version.
        tipLayout.setOnNewVersionNotNoticeListener(new TipRelativeLayout.NewVersionNoticeListener() {
            @Override
            public void onNewVersionNotNotice() {
                tipLayout.setVisibility(View.GONE);
                PreferenceUtil.getInstance(SettlementActivity.this).put("isOrderVersion", ImageUrlUtils.getVersionName(SettlementActivity.this));
            }
        });
    }

    /**
     * Also resets ZITI_NUMS and has_ziti, which handleSubmitResult reads, so a later checkout does
     * not start in pickup mode.
     */
    @Override
    public void onBackPressed() {
        AppTools.ZITI_NUMS = 0;
        AppTools.ZITI_CITY = "";
        AppTools.CREDIT = "";
        AppTools.ZITI_SKUID = "";
        AppTools.has_ziti = false;
        super.onBackPressed();
    }

    /**
     * Runs after every good quote, so adapters are rebuilt and all listeners bound again each
     * time. getGroups() must hold at least one group, since the first group's gift count is read
     * unguarded.
     */
    @Override
    protected void initView() {
        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);

        int free_ship_coupon_status = settlementBean.getFree_ship_coupon_status();

        if (settlementBean.getHas_fenxiao() == 1) {
            scanCodeText.setVisibility(View.VISIBLE);
        } else {
            scanCodeText.setVisibility(View.GONE);
        }

        updateAddressAndGoods();

        //自提点名字和电话等
        if (!TextUtils.isEmpty(sinceAddress)) {
            sinceInfoText.setText(sinceAddress);
        }

        giftNum = settlementBean.getGroups().get(0).getGobuy_gifnum();

        if (isSingleGroup()) {
            // A coupon that does not stack with activities drops any chosen add-on goods and the
            // add-on price before the list is built.
            if (couponSuperposition == 0 && hasCouponChoice) {
                resetGiftSelection();
            }

            if (giftsList != null && giftsList.size() > 0) {
                // With the regular activity off, gifts are left out of the list. Otherwise the
                // buyer's add-on pick is used when both its lists are non-empty, and the server's
                // options are used when not.
                if (selectedAct1 == 0) {
                    settlementAdapter = new SettlementListAdapter(SettlementActivity.this, goodListItems, settleFlag);
                } else if ((selectedGoodList != null && selectedGoodList.size() > 0) && (selectedGifts != null && selectedGifts.size() > 0)) {
                    settlementAdapter = new SettlementListAdapter(SettlementActivity.this, selectedGoodList, selectedGifts, giftNum, settleFlag);
                } else {
                    settlementAdapter = new SettlementListAdapter(SettlementActivity.this, goodListItems, giftsList, giftNum, settleFlag);
                }
            } else {
                settlementAdapter = new SettlementListAdapter(SettlementActivity.this, goodListItems, settleFlag);
            }
            settlementListView.setAdapter(settlementAdapter);
            settlementListView.setVisibility(View.VISIBLE);
            goodListLayout.setVisibility(View.GONE);
            titleActLayout.setVisibility(View.GONE);
            giftNameLayout.setVisibility(View.GONE);
            giftShowLayout.setVisibility(View.GONE);
        } else {
            // Several items or groups: only thumbnails are shown, plus an activity or gift header
            // built from the groups.
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
            fullyLinearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
            settlementList2.setLayoutManager(fullyLinearLayoutManager);
            goodListAdapter = new SettlementImageAdapter(this, goodBeans);
            settlementList2.setAdapter(goodListAdapter);
            goodListAdapter.setListener(new SettlementImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick() {
                    Intent intent = new Intent(SettlementActivity.this, SettlementGoodListDetailActivity.class);
                    // The grouping returned by the detail screen is preferred, so a reopened
                    // screen shows the buyer's last split.
                    if (goodGroupsSelected != null && goodGroupsSelected.size() > 0) {
                        intent.putExtra("goods_group", (Serializable) goodGroupsSelected);
                    } else {
                        intent.putExtra("goods_group", (Serializable) goodGroups);
                    }
                    intent.putExtra("delivery_list", (Serializable) deliveryAddresses);
                    intent.putExtra("cache_group", (Serializable) goodGroupsCache);
                    intent.putExtra("title", "商品清单");
                    intent.putExtra("cache_pos", cachePosition);
                    startActivityForResult(intent, 2);
                }
            });

            goodListLayout.setVisibility(View.VISIBLE);
            settlementListView.setVisibility(View.GONE);
            if (settlementBean.getGroups().size() == 1) {
                setupSingleGroupView();
            } else {
                setupMultiGroupView();
            }
        }
        // Coupon and free-shipping rows are redrawn after the lists, since both append a cancel
        // entry to the coupon lists that setGroups loaded.
        updateCouponView();

        updateFreeShipping(free_ship_coupon_status);

        // The reminder row appears only when an invoice is wanted and the company radio is on; the
        // radio group listener covers later switches.
        invoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceInfoValue.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                invoiceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked && companyRadio.isChecked()) {
                    reminderLayout.setVisibility(View.VISIBLE);
                } else {
                    reminderLayout.setVisibility(View.GONE);
                }
            }
        });
        invoiceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_person:
                        reminderLayout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_company:
                        reminderLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // A point value of 0 hides both peanut rows; otherwise showPointDetail fills them from
        // use_point_detail.
        int point = settlementBean.getPoint();
        if (point == 0) {
            checkPointLayout.setVisibility(View.GONE);
            peanutLayoutBox.setVisibility(View.GONE);
        } else {
            checkPointLayout.setVisibility(View.VISIBLE);
            showPointDetail(point);
        }

        // With server inviters, the buyer picks one in a wheel; without them, the manual and scan
        // entry is shown.
        if (settlementBean.getInviters() != null && settlementBean.getInviters().size() > 0) {
            inviters = settlementBean.getInviters();
            inviterNames = new String[inviters.size()];
            for (int i = 0; i < inviters.size(); i++) {
                inviterNames[i] = inviters.get(i).getUname();
            }
            inviteRootLayout.setVisibility(View.VISIBLE);
            normalInvitLayout.setVisibility(View.GONE);
        } else {
            inviteRootLayout.setVisibility(View.GONE);
            normalInvitLayout.setVisibility(View.VISIBLE);
        }

        consumerEditIcon.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        invoiceCheckBox.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        consumerEditIcon2.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        receiveMethodLayout.setOnClickListener(this);
        goodListLayout.setOnClickListener(this);
        sinceEditIcon.setOnClickListener(this);
        inviteRootLayout.setOnClickListener(this);
        scanCodeText.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        sinceInfoLayout.setOnClickListener(this);
        couponActLayout.setOnClickListener(this);
        freeShippingLayout.setOnClickListener(this);
        redPocketLayout.setOnClickListener(this);
        // Sets requestType to 3 so a failed quote unticks the box again. Other handlers call
        // setChecked(false); if the box was ticked, this listener also runs and sends its own
        // quote.
        peanutCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shouldReset = false;
                requestType = 3;
                if (isChecked) {
                    peanutChecked = true;
                    showPeanutDeduction(0.0);
                    checkedPeanutValue.setText("0");
                    usePeanutLayout.setVisibility(View.VISIBLE);
                } else {
                    peanutChecked = false;
                    resetPeanutState();
                    usePeanutLayout.setVisibility(View.GONE);
                }
                requestSettlement();
            }
        });
        checkedPeanutValue.setOnClickListener(this);
        reachPeanutValue.setOnClickListener(this);
        selfLiftContainer.setOnClickListener(this);
        selfLiftText.setOnClickListener(this);
        transportText.setOnClickListener(this);

        // Asks for the buyer's existing sharer; the reply (code 110) may fill and lock the inviter
        // field.
        ZoneApi.getSharePersons(this, messageHandler, 110, false);
    }

    /**
     * With coupons present, a missing or "none available" hint becomes "有可用的优惠券哦", and a synthetic
     * "取消优惠券" entry is appended. For 2 server coupons the dialog then has 3 rows, and row 2
     * cancels.
     */
    private void updateCouponView() {
        if (couponList != null && couponList.size() != 0) {
            if (TextUtils.isEmpty(couponHint)) {
                couponHint = "有可用的优惠券哦";
            } else if ("暂无可用优惠券".equals(couponHint)) {
                couponHint = "有可用的优惠券哦";
            }
            Coupons cancelCoupon = new Coupons();
            cancelCoupon.setName("取消优惠券");
            couponList.add(cancelCoupon);
        } else {
            couponHint = "暂无可用优惠券";
        }
        // Only a hint that names a coupon counts as a selection; then the row shows couponMoney,
        // so 8 shows "-8.00元".
        if (!"有可用的优惠券哦".equals(couponHint) && !"暂无可用优惠券".equals(couponHint)) {
            couponValue.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">-" +
                    new BigDecimal(couponMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元</font>"));
        } else {
            couponValue.setText(couponHint);
        }
    }

    /**
     * Status 0 hides the row and clears the code; 1 shows it if coupons exist; other values hide
     * it without touching the code.
     */
    private void updateFreeShipping(int free_ship_coupon_status) {
        switch (free_ship_coupon_status) {
            case 0:
                freeShippingLayout.setVisibility(View.GONE);
                freeShipCouponCode = "";
                break;
            case 1:
                freeShippingLayout.setVisibility(View.VISIBLE);
                if (freeShipCoupons != null && freeShipCoupons.size() > 0) {
                    // With no choice made yet, the first coupon the server marked checked is
                    // adopted. Its conditions and name form the text, so condition "满99" and name
                    // "免邮券" give "满99;  免邮券".
                    if ("".equals(freeShipCouponCode)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Coupons coupon : freeShipCoupons) {
                            if (coupon.is_checked()) {
                                List<String> conditions = coupon.getConditions();
                                if (conditions != null && conditions.size() > 0) {
                                    for (int i = 0; i < conditions.size(); i++) {
                                        stringBuilder.append(conditions.get(i) + ";  ");
                                    }
                                }
                                stringBuilder.append(coupon.getName());
                                freeShipCouponCode = coupon.getCode();
                                break;
                            }
                        }
                        freeShipText = stringBuilder.toString();
                    }

                    if (TextUtils.isEmpty(freeShipText)) {
                        freeShipText = "有可用的免邮券哦";
                    }
                    // The synthetic last entry is what onCouponItemClick treats as cancel, so it
                    // must stay at the end of the list.
                    Coupons cancelCoupon = new Coupons();
                    cancelCoupon.setName("取消免邮券");
                    freeShipCoupons.add(cancelCoupon);
                    freeShippingValue.setText(freeShipText);
                } else {
                    freeShippingLayout.setVisibility(View.GONE);
                    freeShipCouponCode = "";
                }
                break;
            default:
                freeShippingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The point list replaces peanutOptions, and its last entry is the default when the box is
     * ticked. A zero highest deduction hides the pick row even though the total is shown.
     */
    private void showPointDetail(int point) {
        String pointText = "共" + point + "花生";
        peanutTotalValue.setText(pointText);
        PointDetails detail = settlementBean.getUse_point_detail();
        settlementBean.getPoint();
        if (detail != null) {
            if (detail.getHighest_point_pref_money() == 0) {
                checkPointLayout.setVisibility(View.GONE);
            }
            if (detail.getSelect_point_list() != null && detail.getSelect_point_list().size() > 0) {
                if (peanutOptions != null && peanutOptions.size() > 0) {
                    peanutOptions.clear();
                }
                peanutOptions = (ArrayList<String>) detail.getSelect_point_list();
                peanutPoint = detail.getSelect_point_list().get(detail.getSelect_point_list().size() - 1);
                peanutLastIndex = detail.getSelect_point_list().size() - 1;
            }

            if (peanutChecked) {
                checkedPeanutValue.setText(peanutPoint);
            } else {
                checkedPeanutValue.setText(peanutCode);
            }

            if (!TextUtils.isEmpty(detail.getDisplay())) {
                peanutDisplay = detail.getDisplay();
            }
            showPeanutMaxDeduction(detail.getHighest_point_pref_money());
            double point_pref_money = detail.getPoint_pref_money();
            // A non-zero applied deduction shows the exchange row with "-￥", so 5 shows "-￥5.00".
            if (point_pref_money != 0) {
                peanutLayoutBox.setVisibility(View.VISIBLE);
                showPeanutDeduction(point_pref_money);
                peanutExchangeValue.setText("-\uffe5" + new BigDecimal(point_pref_money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                peanutLayoutBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds to whole yuan half up, so 12.6 shows "抵￥13". The first character is grey and the rest
     * red.
     */
    private void showPeanutDeduction(double point) {
        String disc = "抵\uffe5" + new BigDecimal(point).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        SpannableString sp = new SpannableString(disc);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lightgrey)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_red)), 1, disc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reachPeanutValue.setText(sp);
    }

    /**
     * Same form as showPeanutDeduction, but the four-character prefix "最多可抵" is grey.
     */
    private void showPeanutMaxDeduction(double point) {
        String disc = "最多可抵\uffe5" + new BigDecimal(point).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        SpannableString sp = new SpannableString(disc);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lightgrey)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_red)), 4, disc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peanutLessThanValue.setText(sp);
    }

    /**
     * Collects each group's activities by group index, and each group's first gift. No activities
     * hide the header; one activity group shows its name and first gift; more show a gift list.
     */
    private void setupMultiGroupView() {
        final List<Gifts> topGiftList = new ArrayList<>();
        Map<Integer, List<Acts>> selectedActs = new HashMap<>();
        for (int i = 0; i < settlementBean.getGroups().size(); i++) {
            if (settlementBean.getGroups().get(i).getActs() != null && settlementBean.getGroups().get(i).getActs().size() > 0) {
                selectedActs.put(i, settlementBean.getGroups().get(i).getActs());
            }
            if (settlementBean.getGroups().get(i).getGifts() != null && settlementBean.getGroups().get(i).getGifts().size() > 0) {
                topGiftList.add(settlementBean.getGroups().get(i).getGifts().get(0));
            }
        }
        if (selectedActs.size() == 0) {
            titleActLayout.setVisibility(View.GONE);
            giftNameLayout.setVisibility(View.GONE);
            giftShowLayout.setVisibility(View.GONE);
        } else if (selectedActs.size() == 1) {
            titleActLayout.setVisibility(View.VISIBLE);
            giftShowLayout.setVisibility(View.GONE);
            for (Map.Entry<Integer, List<Acts>> entry : selectedActs.entrySet()) {
                int position = entry.getKey();
                List<Acts> list = entry.getValue();
                if (list != null && list.size() > 0) {
                    if (settlementBean.getGroups().get(position).getGifts() != null && settlementBean.getGroups().get(position).getGifts().size() > 0) {
                        giftNameLayout.setVisibility(View.VISIBLE);
                        showGiftInfo(settlementBean.getGroups().get(position).getGifts());
                    } else {
                        giftNameLayout.setVisibility(View.GONE);
                    }
                    titleArrow.setVisibility(View.GONE);
                }
                showActName(list);
            }
        } else {
            // Example: three activity groups, two with gifts. The list first shows one gift, and
            // the arrow toggles between that one and both, since topGiftList is captured for the
            // click handler.
            if (topGiftList.size() > 0) {
                giftShowLayout.setVisibility(View.VISIBLE);
                if (topGiftList.size() > 1) {
                    giftExpandIcon.setVisibility(View.VISIBLE);
                } else if (topGiftList.size() == 1) {
                    giftExpandIcon.setVisibility(View.GONE);
                }
                List<Gifts> giftInfos = new ArrayList<>();
                giftInfos.add(topGiftList.get(0));
                showSettleGifts(giftInfos);
                giftExpandIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftExpanded = !giftExpanded;
                        if (giftExpanded) {
                            showSettleGifts(topGiftList);
                            giftExpandIcon.setImageResource(R.drawable.btn_place_order_page_arrow_up);
                        } else {
                            giftExpandIcon.setImageResource(R.drawable.btn_place_order_page_arrow_down);
                            List<Gifts> giftInfos = new ArrayList<>();
                            giftInfos.add(topGiftList.get(0));
                            showSettleGifts(giftInfos);
                        }
                    }
                });
            } else {
                giftShowLayout.setVisibility(View.GONE);
            }
            titleActLayout.setVisibility(View.GONE);
            giftNameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One group with several items. The activity header shows when the group has activities, and
     * the first gift only when it also has gifts.
     */
    private void setupSingleGroupView() {
        if (settlementBean.getGroups().get(0).getActs() != null && settlementBean.getGroups().get(0).getActs().size() > 0) {
            if (settlementBean.getGroups().get(0).getGifts() != null && settlementBean.getGroups().get(0).getGifts().size() > 0) {
                giftNameLayout.setVisibility(View.VISIBLE);
                titleActLayout.setVisibility(View.VISIBLE);
                showGiftInfo(settlementBean.getGroups().get(0).getGifts());
            } else {
                giftNameLayout.setVisibility(View.GONE);
                titleActLayout.setVisibility(View.VISIBLE);
            }
            titleArrow.setVisibility(View.GONE);
            showActName(settlementBean.getGroups().get(0).getActs());
        } else {
            titleArrow.setVisibility(View.GONE);
            giftNameLayout.setVisibility(View.GONE);
            titleActLayout.setVisibility(View.GONE);
        }
        giftShowLayout.setVisibility(View.GONE);
    }

    /**
     * 重置换购商品选择
     */
    private void resetGiftSelection() {
        // The lists are cleared only when both hold entries, but the add-on id, price and count
        // are always zeroed.
        if (selectedGoodList != null && selectedGoodList.size() > 0 && selectedGifts != null && selectedGifts.size() > 0) {
            selectedGoodList.clear();
            selectedGifts.clear();
        }

        addedGiftId = "";
        addPrice = 0;
        addCount = 0;
    }

    /**
     * 只有一组且只有一件商品（直接明细或唯一的选购明细）时返回true
     */
    private boolean isSingleGroup() {
        // True for one group that has exactly one direct detail and no selects, or exactly one
        // select holding one detail and no direct details. A group with two details returns false.
        List<Groups> group = settlementBean.getGroups();
        List<Selects> selects = settlementBean.getGroups().get(0).getSelects();
        List<Details> details = settlementBean.getGroups().get(0).getDetails();
        if (group != null && group.size() == 1 && ((details != null && details.size() == 1 && (selects == null || selects.size() == 0)) || (selects != null && selects.size() == 1 && selects.get(0).getDetails().size() == 1 && (details == null || details.size() == 0)))) {
            return true;
        }
        return false;
    }

    /**
     * Counts units and pickup-capable items over all goods groups. Example: items with 2 and 1
     * units, one with pickup areas, give goods_counts 3 and hasProArea true.
     */
    private void updateAddressAndGoods() {
        int goods_num = settlementBean.getGoods_num();

        int goods_counts = 0;
        int needProAreaCount = 0;

        for (int i = 0; i < settlementBean.getGoods_groups().size(); i++) {
            for (int j = 0; j < settlementBean.getGoods_groups().get(i).size(); j++) {
                goods_counts += settlementBean.getGoods_groups().get(i).get(j).getNum();
                List<ProAreasBean> pro_areas = settlementBean.getGoods_groups().get(i).get(j).getPro_areas();
                skuids.add(settlementBean.getGoods_groups().get(i).get(j).getSkuid());
                if (pro_areas != null && pro_areas.size() > 0) {
                    needProAreaCount++;
                }
            }
        }
        if (needProAreaCount == 0) {
            hasProArea = false;
        } else {
            hasProArea = true;
        }

        if (addCount != 0) {
            goods_counts += addCount;
            goods_num = goods_num + addCount;
        }

        // 自提：地址信息都隐藏，自提信息显示，快递不可选择
        if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
            rootSelfLift.setVisibility(View.VISIBLE);
            sinceInfoLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
            sinceAddress = "花生米," + AppTools.TEL;
            zitiAreas = AppTools.ZITI_CITY;
            zitiCount = 1;
            selfLiftText.setEnabled(false);
            showSelfLiftAddress(zitiAreas);
            transportText.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(sinceAddress)) {
                sinceAddress = settlementBean.getZiti_address();
            }
            if (hasProArea) {
                rootSelfLift.setVisibility(View.VISIBLE);
                // zitiCount 0 means everything goes by express, so the express button shows all
                // units and cannot be chosen again.
                if (zitiCount == 0) {
                    transportText.setEnabled(false);
                    showDeliveryCount(goods_num);
                } else {
                    transportText.setEnabled(true);
                    if (deliveryCount == 0) {
                        showSelfLiftAddress(zitiAreas);
                    } else {
                        // For a mixed split, add-on units are added to the express count before
                        // the labels are drawn.
                        if (addCount != 0) {
                            deliveryCount += addCount;
                        }
                        showDeliveryAddress(zitiAreas);
                    }
                }
            } else {
                rootSelfLift.setVisibility(View.GONE);
                receiveTips.setText("快递(" + goods_counts + "件)");
            }
            if (!isSelfLiftSelected) {
                if (!TextUtils.isEmpty(settlementBean.getAddress_name())) {
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    addAddressLayout.setVisibility(View.GONE);
                    sinceInfoLayout.setVisibility(View.GONE);
                    selfLiftContainer.setVisibility(View.GONE);

                    consumerValue.setText(settlementBean.getAddress_name());
                    SpannableString sp = new SpannableString("收货地址：" + settlementBean.getAddress_detail());
                    receivingInfo.setText(sp);
                } else {
                    // Without an address name, the add-address entry is shown, and addressType 2
                    // keeps it shown in refreshAddressVisibility.
                    addressType = 2;
                    selfLiftContainer.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                    addAddressLayout.setVisibility(View.GONE);
                    sinceInfoLayout.setVisibility(View.GONE);
                }
            } else {
                refreshAddressVisibility();
            }
        }

        // The delivery method and pickup info stay locked while a static pickup city is set, and
        // are usable otherwise.
        if (hasProArea) {
            if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                receiveMethodLayout.setEnabled(false);
                sinceInfoLayout.setEnabled(false);
                sinceEditIcon.setEnabled(false);
            } else {
                receiveMethodLayout.setEnabled(true);
                sinceInfoLayout.setEnabled(true);
                sinceEditIcon.setEnabled(true);
            }
        } else {
            receiveMethodLayout.setEnabled(true);
        }

        Spanned disc = Html.fromHtml("(商品： <font color=#d61518>" + goods_num + "</font>)");
        goodListAmount.setText(disc);
    }

    /**
     * Pickup chosen for all units: the pickup button is highlighted with the first area segment
     * and count, and express is greyed with "快递(0件)".
     */
    private void showSelfLiftAddress(String address) {
        selfLiftText.setText(firstSegment(address) + "自提" + "(" + zitiCount + "件)");
        selfLiftText.setBackground(getResources().getDrawable(R.drawable.btn_place_order_select));
        selfLiftText.setTextColor(getResources().getColor(R.color.main_color_red));
        transportText.setText("快递(0件)");
        transportText.setBackground(getResources().getDrawable(R.drawable.shape_grow_gray_btn));
        transportText.setTextColor(getResources().getColor(R.color.dimgrey));
    }

    /**
     * Mixed split: both buttons are highlighted with their counts.
     */
    private void showDeliveryAddress(String address) {
        transportText.setText("快递(" + deliveryCount + "件)");
        transportText.setBackground(getResources().getDrawable(R.drawable.btn_place_order_select));
        transportText.setTextColor(getResources().getColor(R.color.main_color_red));
        selfLiftText.setText(firstSegment(address) + "自提" + "(" + zitiCount + "件)");
        selfLiftText.setBackground(getResources().getDrawable(R.drawable.btn_place_order_select));
        selfLiftText.setTextColor(getResources().getColor(R.color.main_color_red));
    }

    /**
     * All express: the pickup button is greyed and reset to its prompt text.
     */
    private void showDeliveryCount(int goods_num) {
        transportText.setText("快递(" + goods_num + "件)");
        transportText.setBackground(getResources().getDrawable(R.drawable.btn_place_order_select));
        transportText.setTextColor(getResources().getColor(R.color.main_color_red));
        selfLiftText.setBackground(getResources().getDrawable(R.drawable.shape_grow_gray_btn));
        selfLiftText.setTextColor(getResources().getColor(R.color.dimgrey));
        selfLiftText.setText("选择自提点");
    }

    /**
     * Keeps the part before the first ASCII comma: "A,B" gives "A", and text without a comma is
     * returned whole.
     */
    private String firstSegment(String address) {
        if (address.contains(",")) {
            return address.split(",")[0];
        }
        return address;
    }

    /**
     * A new adapter is built on every call, so toggling the gift list swaps the whole list.
     */
    private void showSettleGifts(List<Gifts> topGiftList) {
        SettleGiftAdapter adapter = new SettleGiftAdapter(this, topGiftList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        multipleGiftRecycler.setLayoutManager(linearLayoutManager);
        multipleGiftRecycler.setAdapter(adapter);
    }

    /**
     * Only the first activity is shown; its name is rendered as HTML.
     */
    private void showActName(List<Acts> acts) {
        Acts acts1 = acts.get(0);
        actsName.setText(Html.fromHtml(acts1.getActname()));
    }

    /**
     * buy_type 3 is shown as a free gift without a price; any other value is shown as an exchange
     * item with its price, for example "￥9.9".
     */
    private void showGiftInfo(List<Gifts> gifts) {
        Gifts gift = gifts.get(0);
        giftAmount.setText("× " + gift.getNum());
        giftName.setText(gift.getName());
        if (gift.getBuy_type() == 3) {
            giftTag.setText("[赠品]");
            exchangeGiftPrice.setVisibility(View.GONE);
        } else {
            giftTag.setText("[换购商品]");
            exchangeGiftPrice.setVisibility(View.VISIBLE);
            exchangeGiftPrice.setText(String.valueOf("\uffe5" + String.valueOf(gift.getPrice())));
        }
    }

    /**
     * Entry point for an add-on pick. For non-flag-1 orders it clears addGiftDiff so
     * refreshPriceViews works it out again, and it drops peanut and red-packet picks before
     * re-quoting.
     */
    public void setAddGoods(double addPrice, String addedGiftId, int number) {
        this.addedGiftId = addedGiftId;
        this.addPrice = addPrice;
        this.addCount = number;
        if (settleFlag != 1) {
            if (addGiftDiff != 0) {
                addGiftDiff = 0;
            }
        }
        shouldReset = false;
        resetPeanutState();
        showPeanutDeduction(0.0);
        checkedPeanutValue.setText("0");
        redPocketIds = "";
        peanutCheckBox.setChecked(false);
        requestSettlement();//加购
    }

    public void refreshPriceViews() {
        // 商品总金额和邮费一开始就有
        double good_total_money = settlementBean.getTotal_money();
        double fullMinus = settlementBean.getManjian_money();
        DecimalFormat format = new DecimalFormat("0.00");
        BigDecimal bg;
        // Points orders show the goods total minus pref_money, so 100 and 20 show "¥80.00".
        if (credits > 0) {
            goodsTotalPrice.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">\u00a5" + format.format(good_total_money - settlementBean.getPref_money()) + "</font>"));
        } else {
            if (settleFlag == 1) {
                goodsTotalPrice.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">\u00a5" + format.format(good_total_money) + "</font>"));
            } else {
                // Selected add-on gifts are added at their full price, and the difference to
                // addPrice becomes addGiftDiff, applied below as extra reduction.
                if (addPrice != 0 && selectedAct1 == 1 && selectedGifts != null && selectedGifts.size() > 0) {
                    double sumGifts = 0;
                    for (Gifts g : selectedGifts) {
                        if (g.isSelect()) {
                            sumGifts += g.getPrice();
                        }
                    }
                    good_total_money += sumGifts;
                    addGiftDiff = sumGifts - addPrice;
                }
                goodsTotalPrice.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">\u00a5" + format.format(good_total_money) + "</font>"));
            }
        }

        double full_reduction = fullMinus;
        // Example: reduction 20 with addGiftDiff 5 shows "- ¥25.00".
        if (full_reduction > 0 && full_reduction != 0) {
            if (settleFlag != 1 && addGiftDiff != 0) {
                full_reduction += addGiftDiff;
            }
            fullReductionLayout.setVisibility(View.VISIBLE);
            fullReductionText.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">- \u00a5" + format.format(full_reduction) + "</font>"));
        } else {
            fullReductionLayout.setVisibility(View.GONE);
        }
        //个税
        updateTaxView();

        // Example: oldFreight 10 with freight 0 shows "+ ¥10.00" and a free-shipping line "-
        // ¥10.00".
        if (freight == 0 && oldFreight != 0) {
            freight = freight + oldFreight;
        }

        goodFreight.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">+ \u00a5" + new BigDecimal(freight).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));

        if (oldFreight != 0) {
            couponFreightLayout.setVisibility(View.VISIBLE);
            freightCouponText.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">- \u00a5" + new BigDecimal(oldFreight).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
        } else {
            couponFreightLayout.setVisibility(View.GONE);
        }

        if (settlementBean.getIs_first() == 1) {
            firstSingleMinusLayout.setVisibility(View.VISIBLE);
            if (settlementBean.getFirst_pref_condition() == 0) { //没有再选购条件
                firstBillText.setVisibility(View.GONE);
                firstSingleMinusSubLayout.setVisibility(View.VISIBLE);
                firstMinusMoney.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">- \u00a5" + new BigDecimal(settlementBean.getFirst_order_pref()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
            } else {
                firstBillText.setVisibility(View.VISIBLE);
                firstSingleMinusSubLayout.setVisibility(View.GONE);
                String type;
                // 1 or more is an amount ("¥10.0"); between 0 and 1 is a rate, so 0.8 gives
                // "8.0折"; 0 or less gives an empty suffix.
                if (settlementBean.getFirst_order_pref() >= 1) {
                    type = "\u00a5" + settlementBean.getFirst_order_pref();
                } else if (settlementBean.getFirst_order_pref() > 0) {
                    type = settlementBean.getFirst_order_pref() * 10 + "折";
                } else {
                    type = "";
                }
                Spanned sp = Html.fromHtml("<font color=#ff9518>只需再选购 </font><font color=" + getResources().getString(R.string.main_color_red_str) + ">\u00a5" + settlementBean.getFirst_pref_condition() + " </font><font color=#ff9518>元即可享受 首单立减</font><font color=#333> " + type + "</font>");
                firstBillText.setText(sp);
            }
        } else {
            firstSingleMinusLayout.setVisibility(View.GONE);
        }

        double allCouponMoney = payMoney;
        Logger.getInstance().error("allCouponMoney=活动金额+payMoney=" + payMoney);

        // A non-stacking coupon keeps the add-on price out of the total; otherwise, with the
        // activity on, payMoney 80 and addPrice 25 show ¥105.00.
        if (hasCouponChoice && couponSuperposition == 0) {
            bg = new BigDecimal(allCouponMoney);
        } else {
            //加购金额活动金额判断
            if (addPrice != 0 && selectedAct1 != 0) {
                allCouponMoney += addPrice;
                Logger.getInstance().error("allCouponMoney=活动金额+payMoney=" + payMoney + "  addPrice=" + addPrice);
            }
            bg = new BigDecimal(allCouponMoney);
        }
        if (credits > 0) { //积分兑换
            totalMoneyTitle.setText("金额:");
            peanutLayout.setVisibility(View.VISIBLE);
            peanutText.setText(String.valueOf(credits));
            // Example: 50 credits and payMoney 12 show "50花生+12元", and payMoney 0 shows "50花生".
            sumText.setTextSize(16.0F);
            //如果 payMoney不为0 提交按钮需要兑换积分+元
            sumText.setText(payMoney > 0 ? credits + "花生+" + getPayMoneyText() + "元" : credits + "花生");
        } else {
            totalMoneyTitle.setText("商品金额:");
            peanutLayout.setVisibility(View.GONE);
            SpannableString spannableString = new SpannableString("\u00a5" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.sum_money), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sumText.setText(spannableString);
        }

        // Either act list being non-empty shows the row. Both lists are walked in the else branch,
        // where a null list is skipped.
        List<FilterAct> act_data_list = settlementBean.getAct_data_list();
        List<FilterAct> act_frist_order_data_list = settlementBean.getAct_frist_order_data_list();
        if ((act_data_list != null && act_data_list.size() > 0) || (act_frist_order_data_list != null && act_frist_order_data_list.size() > 0)) {
            couponActLayout.setVisibility(View.VISIBLE);
            // With both activities off, a grey hint replaces the amount.
            if (selectedAct1 == 0 && selectedAct2 == 0) {
                couponActValue.setText("有活动可参与哦");
                couponActValue.setTextColor(getResources().getColor(R.color.lightgrey));
            } else {
                String activeName = "";
                firstActNames = "";
                double activeMoney = 0;

                // Names are joined with a comma and two spaces, so "满减" and "折扣" give "满减,  折扣".
                for (int i = 0; act_data_list != null && i < act_data_list.size(); i++) {
                    if (i == act_data_list.size() - 1) {
                        activeName += act_data_list.get(i).getAct_type_name();
                    } else {
                        activeName += act_data_list.get(i).getAct_type_name() + ",  ";
                    }
                    activeMoney += act_data_list.get(i).getAct_money();
                }
                if (selectedAct1 == 1) {
                    if (settleFlag != 1 && addGiftDiff != 0) {
                        activeMoney += addGiftDiff;
                    }
                    actMoneyTotal = activeMoney;
                    actNames = activeName;
                } else {
                    // Turning the regular activity off keeps actMoneyTotal and actNames from the
                    // last time it was on, for the selection dialog.
                    activeMoney = 0;//不是选中，不能再计算金额
                }
                //首单活动
                double firstActMoney = 0;
                for (int i = 0; act_frist_order_data_list != null && i < act_frist_order_data_list.size(); i++) {
                    if (i == act_frist_order_data_list.size() - 1) {
                        firstActNames += act_frist_order_data_list.get(i).getAct_type_name();
                    } else {
                        firstActNames += act_frist_order_data_list.get(i).getAct_type_name() + ",  ";
                    }
                    // The first-order stacking flag passed to the dialog is the last entry's
                    // value.
                    actSuperposition = act_frist_order_data_list.get(i).getIs_superposition();
                    firstActMoney += act_frist_order_data_list.get(i).getAct_money();
                }
                // Example: regular 10 and first-order 5 show "-15.00元" when both are on, and
                // "-10.00元" when the first-order activity is off.
                double shownActMoney = selectedAct2 == 1 ? activeMoney + firstActMoney : activeMoney;

                couponActValue.setTextColor(getResources().getColor(R.color.main_color_red));
                couponActValue.setText("-" + new BigDecimal(shownActMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
            }
        } else {
            couponActLayout.setVisibility(View.GONE);
        }

        updateDiscountView(allCouponMoney);
    }

    @NonNull
    private String getPayMoneyText() {
        String payMoneyStr = new BigDecimal(payMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        if (payMoney > 0) {
            if (payMoneyStr.endsWith("0") && payMoneyStr.contains(".0")) {
                payMoneyStr = payMoneyStr.substring(0, payMoneyStr.indexOf("."));
            }
        } else {
            payMoneyStr = "0";
        }
        return payMoneyStr;
    }

    /**
     * The discount is the gross total minus what is paid and minus the items listed separately.
     * Example: goods 100, freight 10, reduction 20, pay 75, red packets 5 give 10.
     */
    private void updateDiscountView(double allCouponMoney) {
        double totalMoney = settlementBean.getTotal_money();
        settlementBean.getNew_total_money();
        double fullReduction = settlementBean.getManjian_money();//满减
        PointDetails detail = settlementBean.getUse_point_detail(); //积分抵现
        double totalDiscount2 = settlementBean.getTax_money() + totalMoney + freight - fullReduction -
                settlementBean.getFirst_order_pref() - allCouponMoney - redPocketMoney;
        Logger.getInstance().error("allCouponMoney=" + totalDiscount2 + "===" + totalMoney + "**+" + settlementBean.getTax_money() + "##+" + freight + "&&-" + fullReduction +
                "**-" + settlementBean.getFirst_order_pref() + "$--" + allCouponMoney + "@@--" + redPocketMoney);

        // The add-on price was added into allCouponMoney, so it is added back here to keep it from
        // counting as discount.
        if (settleFlag != 1 && selectedAct1 == 1 && addPrice != 0) {
            totalDiscount2 += addPrice;
            Logger.getInstance().error("allCouponMoney=" + totalDiscount2 + "+加购+" + addPrice);
        }

        if (detail != null) {
            double point_pref_money = detail.getPoint_pref_money(); //积分金额
            if (point_pref_money != 0) {
                totalDiscount2 = totalDiscount2 - point_pref_money;
                Logger.getInstance().error("allCouponMoney=" + totalDiscount2 + "+-抵现-+" + point_pref_money);
            }
        }

        double freeFreight = oldFreight;
        if (freeFreight > 0) {
            totalDiscount2 = totalDiscount2 - freeFreight;
            Logger.getInstance().error("allCouponMoney=" + totalDiscount2 + "+-免邮-+" + freeFreight);
        }

        // For points orders, pref_money is already taken off the goods total, so it is removed
        // from the discount as well.
        if (credits > 0) {
            totalDiscount2 = totalDiscount2 - settlementBean.getPref_money();
            Logger.getInstance().error("allCouponMoney=" + totalDiscount2 + "+-积分-+" + settlementBean.getPref_money());
        }

        DecimalFormat format = new DecimalFormat("0.00");
        double newTotalDiscount = new BigDecimal(totalDiscount2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The figure is rounded half up first, so a tiny float residue shows no discount row.
        if (newTotalDiscount > 0) {
            totalDiscountLayout.setVisibility(View.VISIBLE);
            goodTotalDiscount.setText(Html.fromHtml("<font color=" + getResources().getString(R.string.main_color_red_str) + ">- \u00a5" + format.format(newTotalDiscount) + "</font>"));
        } else {
            totalDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the intent extras on every call. type "detail" loads act info and "html" loads
     * bargain data; the request fields then mirror the current choices, and the reply comes back
     * as code 1.
     */
    public void requestSettlement() {
        Intent intent = getIntent();
        settleFlag = intent.getIntExtra("flag", -1);
        pid = intent.getStringExtra("pid");//积分兑换参数
        String type = intent.getStringExtra("type");
        int a = -1;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "detail":
                    a = 0;
                    break;
                case "html":
                    a = 1;
                    break;
                default:
                    break;
            }
            switch (a) {
                case 0:
                    orderActInfo = (OrderActInfo) intent.getSerializableExtra("actInfo");
                    break;
                case 1:
                    bargainData = (BargainIntentData) intent.getParcelableExtra("b_data");
                    break;
                default:
                    break;
            }
        }

        // A static pickup city sends either the act info's common code or the static sku as
        // proSkus; otherwise the last detail-screen value is kept.
        if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
            if (orderActInfo != null) {
                zitiSkus = orderActInfo.getCommon_code();
            } else {
                zitiSkus = AppTools.ZITI_SKUID;
            }
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            UIHelper.showLoadDialog(this);
            OkHttpRequest<SettlementResponse> okHttpRequest = new OkHttpRequest<>();
            HashMap<String, String> map = new HashMap<>();
            RequestParamInitializer.initParam(map);
            map.put("opt", "6");
            map.put("cmd", "0");
            if (orderActInfo != null) {
                map.put("act_code", orderActInfo.getAct_code());
                map.put("common_code", orderActInfo.getCommon_code());
                map.put("act_type", orderActInfo.getAct_type());
                map.put("buy_num", orderActInfo.getBuy_num());
                map.put("group_id", orderActInfo.getGroup_id());
                map.put("isGoBuy", "" + orderActInfo.getIsGoBuy());
            }
            map.put("proSkus", zitiSkus);
            if (!TextUtils.isEmpty(couponCode)) {
                map.put("coupon_code", couponCode);
            }
            if (selectedCoupon != null) {
                map.put("select_coupon", selectedCoupon.getCode());
            }
            if (!TextUtils.isEmpty(pid)) {
                map.put("jifenpro", pid);
            }
            // Bargain fields are put after the act info fields, so when both exist the bargain
            // values win for the shared keys.
            if (bargainData != null) {
                map.put("act_code", bargainData.getAct_code());
                map.put("common_code", bargainData.getCommon_code());
                map.put("act_type", bargainData.getAct_type());
                map.put("buy_num", bargainData.getBuy_num());
                map.put("kanjia_id", bargainData.getBargain_id());
            }

            // The add-on price is only sent while the regular activity is on; otherwise an empty
            // value is sent.
            map.put("select_act", selectedAct1 + "," + selectedAct2);
            //加购换购金额
            if (selectedAct1 == 1) {
                map.put("add_go_money", String.valueOf(addPrice));
            } else {
                map.put("add_go_money", "");
            }

            if (peanutChecked) {
                map.put("point", peanutPoint);
            } else {
                map.put("point", peanutCode);
            }
            map.put("select_free_ship_coupon", freeShipCouponCode);
            map.put("select_redpacket", redPocketIds);
            Logger.getInstance().error("redpacketDataBeanList:==加载==" + redPocketIds);

            okHttpRequest.requestOkHttpPost(this, AppTools.order_settlement_new_path, map, SettlementResponse.class, 1, true, messageHandler);
        } else {
            ToastUtils2.showToast(this, getResources().getString(R.string.network_please_check));
        }
    }

    /**
     * Runs only when the quote needs an ID. An empty name shows the tip without a request;
     * otherwise the name is shown and looked up, with the reply arriving as code 4.
     */
    public void queryIdCard(String name) {
        if (settlementBean != null && settlementBean.getNeed_idcard() == 1) { //需要输入身份证信息
            if (!TextUtils.isEmpty(name)) {
                OkHttpRequest okHttpRequest = new OkHttpRequest<>();
                PostValue postValue = new PostValue(6, 23, name, 10);
                consumerName.setText(name);
                okHttpRequest.requestData(this, AppTools.order_get_idcard, postValue, IdCardBean.class, messageHandler, 4, true);
            } else {
                findViewById(R.id.hwg_tip_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 解析请求回来的数据（商品清单和自提点列表信息都在这里面）
     *
     * @param groups
     */
    public void setGroups(List<Groups> groups) {
        // Rebuilds every row list from the new quote. Row types are 1 group activity, 2 group
        // gift, 3 detail, 4 detail activity, 5 detail gift, 6 select activity, 7 select detail,
        // and 8 a delivery row after each detail.
        if (couponList != null && couponList.size() > 0) {
            couponList.clear();
        }
        if (freeShipCoupons != null && freeShipCoupons.size() > 0) {
            freeShipCoupons.clear();
        }
        isOverseas = settlementBean.getIs_overseas();
        // The server lists replace the old ones; updateCouponView and updateFreeShipping later
        // append the cancel entries to these new lists.
        couponList = settlementBean.getCoupons();
        freeShipCoupons = settlementBean.getFree_ship_coupon();

        goodListItems = new ArrayList<>();
        goodBeans = new ArrayList<>();
        allGoodBeans = new ArrayList<>();
        giftsList = new ArrayList<>();
        for (int j = 0; j < groups.size(); j++) {
            Groups gg = groups.get(j);
            if (gg.getActs() != null && gg.getActs().size() > 0) {
                GoodListBean goodListBean = new GoodListBean();
                if (gg.getGifts() == null || gg.getGifts().size() == 0) {
                    goodListBean.setEmpty(true);
                } else {
                    goodListBean.setEmpty(false);
                }
                goodListBean.setType(1);
                goodListBean.setIndex(j);
                goodListBean.setActtype(gg.getActs().get(0).getActtype());
                goodListBean.setActname(gg.getActs().get(0).getActname());
                goodListBean.setActwhere(gg.getActs().get(0).getActwhere());
                // The bid is set on the activity header only for a single group with exactly one
                // detail.
                if (groups.size() == 1 && gg.getDetails() != null && gg.getDetails().size() == 1) {
                    goodListBean.setBid(gg.getDetails().get(0).getBid());
                }
                goodListBean.setHuanMoney(gg.getActs().get(0).getHuan());
                goodListItems.add(goodListBean);
            }

            if (gg.getGifts() != null && gg.getGifts().size() > 0) {
                for (int i = 0; i < gg.getGifts().size(); i++) {
                    GoodListBean goodListBean = new GoodListBean();
                    goodListBean.setType(2);
                    goodListBean.setName(gg.getGifts().get(i).getName());
                    goodListBean.setBuy_type(gg.getGifts().get(i).getBuy_type());
                    goodListBean.setNum(gg.getGifts().get(i).getNum());
                    goodListBean.setIndex(i);
                    goodListBean.setPrice(gg.getGifts().get(i).getPrice());
                    goodListItems.add(goodListBean);
                    allGoodBeans.add(goodListBean);
                }
            }
            if (gg.getGifts_List() != null && gg.getGifts_List().size() > 0) {
                for (int i = 0; i < gg.getGifts_List().size(); i++) {
                    Gifts giftItem = gg.getGifts_List().get(i);
                    if (gg.getGifts() != null && gg.getGifts().size() > 0) {
                        for (int k = 0; k < gg.getGifts().size(); k++) {
                            if (gg.getGifts().get(k).getSkuid().equals(giftItem.getSkuid())) {
                                giftItem.setSelect(true);
                            } else {
                                giftItem.setSelect(false);
                            }
                        }
                    }

                    // For orders whose flag is not 1, every exchange option starts unselected with
                    // count 1, whatever the skuid match set.
                    if (settleFlag != 1) {
                        //加购商品
                        giftItem.setSelectedGiftCount(1);
                        giftItem.setSelect(false);
                    }
                    giftsList.add(giftItem);
                }
            }

            if (gg.getDetails() != null && gg.getDetails().size() > 0) {
                for (int n = 0; n < gg.getDetails().size(); n++) {
                    Details details = gg.getDetails().get(n);
                    GoodListBean goodListBean = new GoodListBean();
                    goodListBean.setType(3);
                    goodListBean.setIndex(n);
                    goodListBean.setName(details.getName());
                    goodListBean.setNum(details.getNum());
                    goodListBean.setBuy_type(details.getBuy_type());
                    goodListBean.setAttrs(details.getAttrs());
                    goodListBean.setBid(details.getBid());
                    goodListBean.setCid(details.getCid());
                    goodListBean.setImg(details.getImg());
                    goodListBean.setMpref(details.getMpref());
                    goodListBean.setSpref(details.getSpref());
                    goodListBean.setPid(details.getPid());
                    goodListBean.setIs_hwg(details.getIs_hwg());
                    goodListBean.setTag(details.getTag());
                    goodListBean.setSource(details.getSource());
                    goodListBean.setSkuid(details.getSkuid());
                    goodListBean.setPref_money(details.getPref_money());
                    goodListBean.setPrice(details.getPrice());
                    goodListBean.setTotal_money(details.getTotal_money());
                    goodListBean.setLast_money(details.getLast_money());
                    goodListBean.setIs_overseas(details.getIs_overseas());
                    goodListBean.setPro_area(details.getPro_area());

                    // A non-zero isGoBuy from the act info overrides each detail's own type; 0
                    // falls back to the detail's type.
                    if (orderActInfo != null) {
                        int goodType = orderActInfo.getIsGoBuy();
                        if (goodType == 0) {
                            goodType = details.getType();
                        }
                        goodListBean.setGoodType(goodType);
                    } else {
                        goodListBean.setGoodType(details.getType());
                    }
                    goodListBean.setDownpayment(details.getDownpayment());
                    goodListBean.setTailpayment(details.getTailpayment());
                    goodListBean.setCredit(credits);
                    goodListItems.add(goodListBean);
                    goodBeans.add(goodListBean);
                    allGoodBeans.add(goodListBean);

                    //商品对应的优惠和赠品
                    if (details.getActs() != null && details.getActs().size() > 0) {
                        for (int j1 = 0; j1 < details.getActs().size(); j1++) {
                            GoodListBean goodListBean1 = new GoodListBean();
                            goodListBean1.setType(4);
                            goodListBean1.setActname(details.getActs().get(j1).getActname());
                            goodListBean1.setActtype(details.getActs().get(j1).getActtype());
                            goodListBean1.setIndex(j1);
                            goodListItems.add(goodListBean1);
                        }
                    }

                    if (details.getGifts() != null && details.getGifts().size() > 0) {
                        for (int j1 = 0; j1 < details.getGifts().size(); j1++) {
                            GoodListBean goodListBean1 = new GoodListBean();
                            goodListBean1.setType(5);
                            goodListBean1.setName(details.getGifts().get(j1).getName());
                            goodListBean1.setBuy_type(details.getGifts().get(j1).getBuy_type());
                            goodListBean1.setNum(details.getGifts().get(j1).getNum());
                            goodListBean1.setIndex(j1);
                            goodListItems.add(goodListBean1);
                            allGoodBeans.add(goodListBean1);
                        }
                    }
                    GoodListBean goodListBean1 = new GoodListBean();
                    goodListBean1.setType(8);
                    goodListBean1.setSkuid(details.getSkuid());
                    goodListBean1.setPro_area(details.getPro_area());
                    goodListBean1.setSource(details.getSource());
                    goodListBean1.setDelivery_address(details.getDelivery_address());
                    goodListItems.add(goodListBean1);
                }
            }

            if (gg.getSelects() != null && gg.getSelects().size() > 0) {
                for (int j1 = 0; j1 < gg.getSelects().size(); j1++) {
                    Selects selects = gg.getSelects().get(j1);
                    if (selects.getActs() != null && selects.getActs().size() > 0) {
                        for (int a = 0; a < selects.getActs().size(); a++) {
                            GoodListBean goodListBean1 = new GoodListBean();
                            goodListBean1.setType(6);
                            goodListBean1.setActname(selects.getActs().get(a).getActname());
                            goodListBean1.setActtype(selects.getActs().get(a).getActtype());
                            goodListBean1.setIndex(a);
                            goodListItems.add(goodListBean1);
                        }
                    }

                    if (selects.getDetails() != null && selects.getDetails().size() > 0) {
                        for (int b = 0; b < selects.getDetails().size(); b++) {
                            Details details = selects.getDetails().get(b);
                            GoodListBean goodListBean1 = new GoodListBean();
                            goodListBean1.setType(7);
                            goodListBean1.setIndex(b);
                            goodListBean1.setName(details.getName());
                            goodListBean1.setNum(details.getNum());
                            goodListBean1.setBuy_type(details.getBuy_type());
                            goodListBean1.setAttrs(details.getAttrs());
                            goodListBean1.setBid(details.getBid());
                            goodListBean1.setCid(details.getCid());
                            goodListBean1.setImg(details.getImg());
                            goodListBean1.setMpref(details.getMpref());
                            goodListBean1.setSpref(details.getSpref());
                            goodListBean1.setPid(details.getPid());
                            goodListBean1.setIs_hwg(details.getIs_hwg());
                            goodListBean1.setTag(details.getTag());
                            goodListBean1.setSource(details.getSource());
                            goodListBean1.setSkuid(details.getSkuid());
                            goodListBean1.setPref_money(details.getPref_money());
                            goodListBean1.setPrice(details.getPrice());
                            goodListBean1.setTotal_money(details.getTotal_money());
                            goodListBean1.setLast_money(details.getLast_money());
                            goodListBean1.setIs_overseas(details.getIs_overseas());
                            goodListBean1.setPro_area(details.getPro_area());
                            goodListBean1.setCredit(credits);

                            goodListItems.add(goodListBean1);
                            goodBeans.add(goodListBean1);
                            allGoodBeans.add(goodListBean1);
                            GoodListBean goodListBean2 = new GoodListBean();
                            goodListBean2.setType(8);
                            goodListBean2.setSkuid(details.getSkuid());
                            goodListBean2.setPro_area(details.getPro_area());
                            goodListBean2.setSource(details.getSource());
                            goodListBean2.setDelivery_address(details.getDelivery_address());
                            goodListItems.add(goodListBean2);
                        }
                    }
                }
            }
        }

        if (goodGroups != null && goodGroups.size() > 0) {
            goodGroups.clear();
        }

        if (goodGroupsCache != null && goodGroupsCache.size() > 0) {
            goodGroupsCache.clear();
        }
        // Items with a pickup area go first (data type 1) and the rest second (data type 3).
        // Example: two with areas and one without give [[a, b], [c]]; an empty side is left out.
        if (settlementBean.getGoods_groups() != null) {
            List<GoodGroupNewBean> goodsAddress = new ArrayList<>();
            List<GoodGroupNewBean> goodsWithoutArea = new ArrayList<>();
            for (int a = 0; a < settlementBean.getGoods_groups().size(); a++) {
                for (int b = 0; b < settlementBean.getGoods_groups().get(a).size(); b++) {
                    GoodGroupNewBean goodGroupNewBean = new GoodGroupNewBean();
                    GoodGroupsBean goodGroupsBean = settlementBean.getGoods_groups().get(a).get(b);
                    goodGroupNewBean.setGoodGroupsBean(goodGroupsBean);
                    goodGroupNewBean.setSelect_area(goodGroupsBean.getPro_area());
                    if (!TextUtils.isEmpty(goodGroupsBean.getPro_area())) {
                        goodGroupNewBean.setDataType(1);
                        goodsAddress.add(goodGroupNewBean);
                    } else {
                        goodGroupNewBean.setDataType(3);
                        goodsWithoutArea.add(goodGroupNewBean);
                    }
                }
            }
            if (goodsAddress.size() > 0) {
                goodGroups.add(goodsAddress);
                goodGroupsCache.add(goodsAddress);
            }
            if (goodsWithoutArea.size() > 0) {
                goodGroups.add(goodsWithoutArea);
                goodGroupsCache.add(goodsWithoutArea);
            }
        }
        // 去掉区域重复的自提点
        deliveryAddresses = settlementBean.getDelivery_addresss();
        for (int i = 0; i < deliveryAddresses.size() - 1; i++) {
            for (int j = deliveryAddresses.size() - 1; j > i; j--) {
                if (deliveryAddresses.get(j).getArea().equals(deliveryAddresses.get(i).getArea())) {
                    deliveryAddresses.remove(j);
                }
            }
        }
    }

    /**
     * Dispatches every tap registered in initView, plus the dialog and popup buttons built on
     * demand.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_close:
                inviterPopup.dismiss();
                break;
            case R.id.address_confirm:
                // Reads the wheel position and maps it to the name and ucode at that index.
                selectedInviterIndex = inviterWheel.getCurrentItem();
                selectedInviterName = inviterNames[selectedInviterIndex];
                selectedUcode = inviters.get(selectedInviterIndex).getUcode();
                inviterValue.setText(selectedInviterName);
                inviterPopup.dismiss();
                break;
            case R.id.icon_cancel_btn:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            // "是" sends everything by express: pickup state is cleared and a new quote is
            // requested.
            case R.id.transport_text:
                new AlertDialog.Builder(this).setMessage("是否全选为快递").setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSelfLiftSelected = false;
                        clearSelfLiftState();
                        requestSettlement();
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.self_lift_text:
            case R.id.good_list_layout:
                // While no choice has been made yet, the peanut code is cleared before the detail
                // screen opens.
                if (shouldReset) {
                    peanutCode = "";
                }
                Intent intent = new Intent(this, SettlementGoodListDetailActivity.class);
                if (goodGroupsSelected != null && goodGroupsSelected.size() > 0) {
                    intent.putExtra("goods_group", (Serializable) goodGroupsSelected);
                } else {
                    intent.putExtra("goods_group", (Serializable) goodGroups);
                }
                intent.putExtra("delivery_list", (Serializable) deliveryAddresses);
                intent.putExtra("cache_group", (Serializable) goodGroupsCache);
                intent.putExtra("cache_pos", cachePosition);
                String title = "商品清单";
                if (v.getId() == R.id.self_lift_text) {
                    title = "配送方式";
                }
                intent.putExtra("title", title);
                startActivityForResult(intent, 2);
                break;
            case R.id.to_settle:
                if (credits > 0) {
                    showExchangeConfirmDialog();
                } else {
                    checkBeforeSubmit();
                }
                break;
            case R.id.self_lift_container:
            // All address taps open the chooser in choose mode; the pick comes back as request
            // code 1.
            case R.id.add_new_address:
            case R.id.address_info_layout:
            case R.id.consumer_edit:
            case R.id.consumer_edit2:
                Intent intent1 = new Intent(this, AddressListActivity.class);
                intent1.putExtra("data", "choose");
                startActivityForResult(intent1, 1);
                break;
            case R.id.since_info_layout:
            case R.id.since_edit:
                Intent intent2 = new Intent(this, SinceInfoActivity.class);
                intent2.putExtra("sinceAddress", sinceAddress);
                startActivityForResult(intent2, 3);
                break;
            case R.id.coupon_act_layout:
                // The dialog gets the saved regular amount rounded to two places, both name
                // strings, both toggles and the first-order stacking flag; the answer arrives in
                // onSelectionConfirmed.
                CouponActSelectFragment.newInstance(new BigDecimal(actMoneyTotal).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), actNames, selectedAct1, firstActNames, selectedAct2, actSuperposition).show(getFragmentManager(), "CouponActSelectFragment");
                break;
            case R.id.coupon_layout:
                if (couponList != null && couponList.size() > 0) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.kuaidi_choose, null);
                    dialog = DialogUtils.createBottomDialog(this, view);
                    TextView titleTextView = (TextView) dialog.findViewById(R.id.dia_title);
                    titleTextView.setText("请选择优惠券");
                    ImageView kuaidiCanelButton = (ImageView) dialog.findViewById(R.id.icon_cancel_btn);
                    kuaidiCanelButton.setOnClickListener(this);
                    ListView kuaidiChooseListView = (ListView) dialog.findViewById(R.id.listView_kuaidi);
                    CouponsListAdapter couponAdapte = new CouponsListAdapter(this, couponList);
                    kuaidiChooseListView.setAdapter(couponAdapte);
                    kuaidiChooseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            hasCouponChoice = true;
                            // 最后一项为"取消优惠券"
                            if (position == couponList.size() - 1) {
                                couponSuperposition = -1;
                                selectedCoupon = null;
                                couponCode = "";
                                couponPrefMoney = 0;
                                couponHint = "有可用的优惠券哦";
                            } else {
                                selectedCoupon = couponList.get(position);
                                couponHint = selectedCoupon.getName();
                                couponCode = selectedCoupon.getAct_code();
                                couponSuperposition = selectedCoupon.getIs_act_superposition();
                                // A non-stacking coupon drops the add-on price at once, matching
                                // how refreshPriceViews leaves it out.
                                if (couponSuperposition == 0) {
                                    addPrice = 0;
                                }
                                couponChecked = selectedCoupon.is_checked();
                                couponPrefMoney = selectedCoupon.getPref_money();
                            }
                            // Any coupon change drops peanut and red-packet picks, because both
                            // depend on the new total.
                            shouldReset = false;
                            checkedPeanutValue.setText("0");
                            showPeanutDeduction(0.0);
                            resetPeanutState();
                            redPocketIds = "";
                            peanutCheckBox.setChecked(false);
                            requestSettlement();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.free_shipping_layout:
                if (freeShipCoupons != null && freeShipCoupons.size() > 0) {
                    freeCouponFragment = FreeCouponFragment.newInstance(freeShipCoupons);
                    freeCouponFragment.show(getFragmentManager(), "FreeCouponFragment");
                }
                break;
            case R.id.red_pocket_layout:
                // Guards against opening the red packet picker twice on quick taps.
                if (!ClickGuard.isFastClick()) {
                    RedPocketSelectFragment.newInstance(settlementResponse).show(getFragmentManager(), "RedPocketSelectFragment");
                }
                break;
            case R.id.checked_peanut_value:
                peanutMode = 1;
                showPeanutDialog();
                break;
            case R.id.reach_peanut_value:
                peanutMode = 0;
                showPeanutDialog();
                break;
            case R.id.scan_code_tv:
                Intent scanCodeIntent = new Intent(this, CaptureActivity.class);
                scanCodeIntent.putExtra("ScanFrom", "SettleScan");
                startActivityForResult(scanCodeIntent, 4);
                EventTracker.trackEvent(this, "settle_scan");
                break;
            case R.id.invite_root_layout:
                View inviteView = View.inflate(this, R.layout.shoppingcart_popupwindow_layout, null);
                inviterPopup = new PopupWindow(inviteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView inviteCancel = (TextView) inviteView.findViewById(R.id.address_close);
                TextView inviteConfirm = (TextView) inviteView.findViewById(R.id.address_confirm);
                TextView titleView = (TextView) inviteView.findViewById(R.id.address_title);
                titleView.setText("请选择邀请人");
                inviteCancel.setOnClickListener(this);
                inviteConfirm.setOnClickListener(this);
                // The wheel starts on the last confirmed inviter, and the popup is anchored under
                // the coupon row.
                inviterWheel = (WheelView) inviteView.findViewById(R.id.id_address_street);
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, inviterNames);
                inviterWheel.setViewAdapter(adapter);
                inviterWheel.setVisibleItems(7);
                inviterWheel.setCurrentItem(selectedInviterIndex);
                inviterPopup.setOutsideTouchable(true);
                inviterPopup.showAsDropDown(couponLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Forgets the pickup split so the next quote and detail screen start from all-express.
     * goodGroups itself is left in place.
     */
    private void clearSelfLiftState() {
        if (goodGroupsSelected != null && goodGroupsSelected.size() > 0) {
            goodGroupsSelected.clear();
        }

        if (goodGroupsCache != null && goodGroupsCache.size() > 0) {
            goodGroupsCache.clear();
        }
        cachePosition = 0;
        zitiCount = 0;
        zitiSkus = "";
        zitiAreas = "";
        deliveryCount = 0;
        AppTools.ZITI_NUMS = 0;
    }

    private void showPeanutDialog() {
        SelectedPeanutFragment fragment = null;
        // The list dialog opens on the picked entry, or on the last entry when none is picked;
        // mode 0 shows the explanation text.
        if (peanutMode == 1) {
            if (peanutIndex == -1) {
                peanutIndex = peanutLastIndex;
            }
            fragment = SelectedPeanutFragment.newInstance(peanutOptions, "", peanutIndex);
        } else if (peanutMode == 0) {
            fragment = SelectedPeanutFragment.newInstance(null, peanutDisplay, 0);
        }

        if (fragment != null) {
            fragment.show(getFragmentManager(), "SelectedPeanutFragment");
        }
    }

    private void checkBeforeSubmit() {
        if (ImageUrlUtils.isClickAllowed()) {
            submitOrder();
        } else {
            ToastUtils.showShortToast(getBaseContext(), "您点太快啦！");
        }
    }

    /**
     * Handles results from the address chooser (1), goods detail (2), pickup contact (3) and
     * scanner (4); each is acted on only when the result code is 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            selectedAddressData = data.getExtras().getSerializable("address");
            if (selectedAddressData != null) {
                Address address = (Address) selectedAddressData;
                addressInfoLayout.setVisibility(View.VISIBLE);
                selfLiftContainer.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.GONE);
                sinceInfoLayout.setVisibility(View.GONE);
                consumerValue.setText(address.getName() + "," + address.getPhone());
                SpannableString sp = new SpannableString("收货地址：" + address.getProvince() + address.getCity() + address.getDistrict() + address.getStreet() + address.getDetailAddress());
                sp.setSpan(new TextAppearanceSpan(this, R.style.address_style), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                receivingInfo.setText(sp);
                // A new consignee may need a different ID, so the lookup runs again with the new
                // name.
                queryIdCard(address.getName());
            } else {
                addressType = 2;
                addressInfoLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.GONE);
                sinceInfoLayout.setVisibility(View.GONE);
                selfLiftContainer.setVisibility(View.VISIBLE);
            }
        }

        if (requestCode == 2 && resultCode == 1) {
            zitiSkus = data.getStringExtra("sinceSkuids");
            zitiAreas = data.getStringExtra("sinceAreas");
            zitiCount = data.getIntExtra("sinceCount", 0); //自提商品
            deliveryCount = data.getIntExtra("deliveryCount", 0);//非自提商品
            cachePosition = data.getIntExtra("cache_position", 0);

            if (goodGroups != null && goodGroups.size() > 0) {
                goodGroups.clear();
            }
            if (goodGroupsSelected != null && goodGroupsSelected.size() > 0) {
                goodGroupsSelected.clear();
            }
            // The returned grouping replaces the cleared lists and is reused the next time the
            // detail screen opens.
            goodGroupsSelected = (List<List<GoodGroupNewBean>>) data.getSerializableExtra("good_group");
            if (zitiCount != 0) {
                isSelfLiftSelected = true;
                transportText.setEnabled(true);
                if (deliveryCount == 0) {
                    String zitiSkusTxt = zitiSkus;
                    if (!TextUtils.isEmpty(zitiSkusTxt)) {
                        String[] skuIds = zitiSkusTxt.split(",");
                        // A single pickup sku with no express units sets ZITI_NUMS to 1: "s1" sets
                        // it, while "s1,s2" leaves it unchanged.
                        if (skuIds.length == 1) {
                            AppTools.ZITI_NUMS = skuIds.length;
                        }
                    }
                } else {
                    showDeliveryAddress(zitiAreas);
                }
            } else {
                isSelfLiftSelected = false;
                transportText.setEnabled(false);
                showDeliveryCount(deliveryCount);
            }

            // Address blocks are refreshed before the new quote, so the right block shows while it
            // loads.
            refreshAddressVisibility();
            requestSettlement();
        }

        if (requestCode == 3 && resultCode == 1) {
            String stringSinceAddress = data.getStringExtra("sinceAddress");
            if (!TextUtils.isEmpty(stringSinceAddress)) {
                // A non-empty result replaces the saved pickup contact; an empty one keeps the old
                // text.
                if (!TextUtils.isEmpty(sinceAddress)) {
                    if (!sinceAddress.equals(stringSinceAddress)) {
                        sinceAddress = stringSinceAddress;
                    }
                } else {
                    sinceAddress = stringSinceAddress;
                }
            }
            sinceInfoText.setText(sinceAddress);
        }

        if (requestCode == 4 && resultCode == 1) {
            try {
                scannedCode = data.getStringExtra("scanCode");
                Logger.getInstance().error("iniviteCode:***" + scannedCode);
                // Codes shorter than 20 characters are used as they are; longer ones are decrypted
                // with AesCrypto. Any failure is only logged.
                if (scannedCode.length() < 20) {
                    inviteCode = scannedCode;
                } else {
                    inviteCode = AesCrypto.decrypt(scannedCode);
                }
                Logger.getInstance().error("iniviteCode:===" + inviteCode);
                ZoneApi.getShareData(this, inviteCode, fromValue, messageHandler, 120, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All-pickup shows only the pickup contact. Otherwise a chosen address, or addressType 1,
     * shows the address block, and addressType 2 shows the add-address entry.
     */
    private void refreshAddressVisibility() {
        if (zitiCount > 0 && deliveryCount == 0) {
            sinceInfoLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
            selfLiftContainer.setVisibility(View.GONE);
        } else {
            sinceInfoLayout.setVisibility(View.GONE);
            if (selectedAddressData == null) {
                if (addressType == 1) {
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    addAddressLayout.setVisibility(View.GONE);
                    selfLiftContainer.setVisibility(View.GONE);
                } else {
                    addressInfoLayout.setVisibility(View.GONE);
                    addAddressLayout.setVisibility(View.GONE);
                    selfLiftContainer.setVisibility(View.VISIBLE);
                }
            } else {
                addressInfoLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);
                selfLiftContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 从保存的直播商品记录中取出与本单商品匹配的直播类型
     */
    private int getLiveType() {
        // Reads a saved map from sku to a JSON record holding a time and a type. Any record whose
        // sku is in this order sets the result, and a later match overwrites an earlier one.
        int liveType = 0;
        HashMap<String, String> recentMap = new HashMap<>();
        String savedJson = PreferenceUtil.getInstance(this).get("LivePlayerSkuidList", "");
        Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
        HashMap<String, String> liveSkuMap = gson.fromJson(savedJson, mapType);
        if (liveSkuMap != null && liveSkuMap.size() != 0) {
            liveType = 0;
            for (Map.Entry<String, String> entry : liveSkuMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                CustomSkuidBean bean = gson.fromJson(value, CustomSkuidBean.class);
                Long time = Long.valueOf(bean.getTime());
                // 7天之内的记录
                if (System.currentTimeMillis() - time < 604800000L) {
                    recentMap.put(key, value);
                }
                for (int i = 0; i < skuids.size(); i++) {
                    liveType = !TextUtils.isEmpty(key) && key.equals(skuids.get(i)) ? bean.getType() : liveType;
                }
            }
        }
        return liveType;
    }

    /**
     * Checks run in order and stop at the first failure: address, invoice title, company tax note,
     * then message length, where 151 characters is rejected. requestType 2 makes an error reply
     * clear pickup state.
     */
    private void submitOrder() {
        requestType = 2;
        if (addAddressLayout.getVisibility() == View.VISIBLE) {
            DisplayToast("请填写地址信息");
        } else if (invoiceCheckBox.isChecked() && TextUtils.isEmpty(invoiceInfoValue.getText().toString().trim())) {
            DisplayToast("请填写发票信息");
        } else if (invoiceCheckBox.isChecked() && companyRadio.isChecked() && TextUtils.isEmpty(leaveMsgEdit.getText().toString().trim())) {
            ToastUtils2.showToast(this, "请在买家留言中输入公司的税务登记号");
        } else if (leaveMsgEdit.getText().length() > 150) {
            DisplayToast("留言字数不要超过150字！");
        } else {
            String couponCodeValue = selectedCoupon != null ? selectedCoupon.getCode() : "";
            // The ID number on file is preferred; the typed one is only used when the lookup
            // returned nothing.
            String idCard = idCardBean != null && idCardBean.getData() != null && !idCardBean.getData().equals("") ? idCardBean.getData()
                    : idContentEdit.getText().toString();
            String zitiMobile;
            String zitiConsignee;
            if (sinceInfoLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(sinceAddress)) {
                    Toast.makeText(this, "请填写收货人信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Contact text is split on an ASCII comma, else a full-width one, into name and
                // phone. "张三,13800000000" gives the name and the number. With neither comma, the
                // whole text is the name and the phone is empty.
                String[] parts = new String[]{sinceAddress, ""};
                if (sinceAddress.contains(",")) {
                    parts = sinceAddress.split(",", -1);
                } else if (sinceAddress.contains("，")) {
                    parts = sinceAddress.split("，", -1);
                }
                zitiConsignee = parts[0];
                zitiMobile = parts[1];
            } else {
                zitiMobile = "";
                zitiConsignee = "";
            }
            // Without server inviters, the typed text counts as the inviter name.
            if (settlementBean.getInviters() == null || settlementBean.getInviters().size() == 0) {
                selectedInviterName = inviteEdit.getText().toString();
            }
            // Order source precedence: looked-up or scanned code, then picked or typed name (both
            // with fromid "10"), then prepareFromInfo.
            if (!TextUtils.isEmpty(inviteCode)) {
                fromId = "10";
                fromValue = inviteCode;
            } else if (!TextUtils.isEmpty(selectedInviterName)) {
                fromId = "10";
                fromValue = selectedInviterName;
            } else {
                prepareFromInfo();
            }
            UIHelper.showLoadDialog(this);
            OkHttpRequest okHttpRequest = new OkHttpRequest<>();
            HashMap<String, String> map = new HashMap<>();
            RequestParamInitializer.initParam(map);
            map.put("opt", "6");
            map.put("cmd", "1");
            map.put("uname", AppTools.NAME);
            map.put("level", AppTools.VIPLV);
            map.put("couponCode", couponCodeValue);
            map.put("couponActCode", couponCode);
            // point is put again below from the peanut state, and that later value is what is
            // sent.
            map.put("point", "0");
            map.put("msg", leaveMsgEdit.getText().toString());
            map.put("invoiceHead", invoiceCheckBox.isChecked() ? invoiceInfoValue.getText().toString() : "");
            map.put("channel", "" + ImageUrlUtils.getChannel(this));
            map.put("deviceToken", AppTools.deviceToken);
            map.put("idcard", idCard);
            map.put("ziti_skus", zitiSkus);
            map.put("ziti_area", zitiAreas);
            map.put("ziti_consignee", zitiConsignee);
            map.put("ziti_mobile", zitiMobile);
            map.put("fromid", fromId);
            map.put("fromval", fromValue);
            if (orderActInfo != null) {
                map.put("act_code", orderActInfo.getAct_code());
                map.put("common_code", orderActInfo.getCommon_code());
                map.put("act_type", orderActInfo.getAct_type());
                map.put("buy_num", orderActInfo.getBuy_num());
                map.put("group_id", orderActInfo.getGroup_id());
                map.put("isGoBuy", "" + orderActInfo.getIsGoBuy());
            }
            if (bargainData != null) {
                map.put("act_code", bargainData.getAct_code());
                map.put("common_code", bargainData.getCommon_code());
                map.put("act_type", bargainData.getAct_type());
                map.put("buy_num", bargainData.getBuy_num());
                map.put("kanjia_id", bargainData.getBargain_id());
            }
            if (!TextUtils.isEmpty(pid)) {
                map.put("jifenpro", pid);
            }
            // Sent as "id:count", for example "g1:2", only for orders whose flag is not 1.
            if (settleFlag != 1 && !TextUtils.isEmpty(addedGiftId)) {
                map.put("selected_gif", addedGiftId + ":" + addCount);
            }
            map.put("select_act", selectedAct1 + "," + selectedAct2);
            if (peanutChecked) {
                map.put("point", peanutPoint);
            } else {
                map.put("point", peanutCode);
            }
            map.put("select_free_ship_coupon", freeShipCouponCode);
            map.put("select_redpacket", redPocketIds);
            Logger.getInstance().error("redpacketDataBeanList:==提交==" + redPocketIds);
            // A broken saved live record must not block the order, so any failure sends "0".
            try {
                map.put("is_live", "" + getLiveType());
            } catch (Exception e) {
                map.put("is_live", "0");
            }
            okHttpRequest.requestOkHttpPost(this, AppTools.sub_order_path, map, 11, true, messageHandler);
        }
    }

    /**
     * The success flag key is "falg". A reply without it, or an empty one, only shows the network
     * error.
     */
    private void handleSubmitResult(String json) {
        Logger.getInstance().verbose("requestData: content ==== " + json);
        if (!TextUtils.isEmpty(json) && json.contains("falg")) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            try {
                JSONObject jo = new JSONObject(json);
                String flag = jo.optString("falg");
                String paramValues = jo.optString("order_code");
                JSONArray ja = jo.getJSONArray("data");
                if (flag.equals("true")) {
                    //将商品集合传递到需要的页面
                    AppConfig.goodList = allGoodBeans;
                    AppConfig.money = payMoney;

                    String address;
                    // The pickup contact is shown on the next screen only for the single-sku
                    // pickup case with pickup units; otherwise the consignee text is used.
                    if (AppTools.ZITI_NUMS == 1) {
                        if (zitiCount == 0) {
                            AppTools.has_ziti = false;
                            address = consumerValue.getText().toString();
                        } else {
                            AppTools.has_ziti = true;
                            address = sinceAddress;
                        }
                    } else {
                        address = consumerValue.getText().toString();
                    }
                    // Payable orders open a screen picked by the first data entry's dtype: "7" the
                    // pay screen, "8" the success screen; free orders go straight to the success
                    // screen.
                    if (payMoney > 0) {
                        if (ja != null && ja.getJSONObject(0) != null) {
                            String dtype = ja.getJSONObject(0).getString("dtype");
                            if ("7".equals(dtype)) {
                                String[] strArray = {paramValues, address, receivingInfo.getText().toString(), "" + settlementBean.getHas_hwg(), orderFlag};
                                startActivity(new Intent(this, OrderPayActivity.class).putExtra("order_id",
                                        strArray).putExtra("isOverseas", isOverseas));
                            } else if ("8".equals(dtype)) {
                                String[] strArray = {paramValues, "0.0", address, receivingInfo.getText().toString(), "" + settlementBean.getHas_hwg(), orderFlag};
                                startActivity(new Intent(this, SubmitOrderSuccActivity.class).putExtra("info",
                                        strArray));
                            }
                        }
                    } else {
                        String[] strArray = {paramValues, "0.0", address, receivingInfo.getText().toString(), "" + settlementBean.getHas_hwg(), orderFlag};
                        startActivity(new Intent(this, SubmitOrderSuccActivity.class).putExtra("info",
                                strArray));
                    }
                    // The report path is chosen by the stored host preference. Failures here are
                    // only logged, so they never block closing the screen.
                    try {
                        if (PreferenceUtil.getInstance(this).get("host").equals("www.yiqifa.com")) {
                            sendToYQF(settlementBean, paramValues);
                        } else {
                            sendDataToLKT(settlementBean, paramValues);
                        }

                        AnalyticsFacade.appAddOrder(paramValues, "" + newTotalMoney, "", "" + totalDiscount, "" + settlementBean.getGoods_num(), AppTools.NAME, "");
                        trackOrder("order_to_pay", "" + newTotalMoney, "" + totalDiscount, "" + settlementBean.getGoods_num(), AppTools.NAME);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reportOrderCount(paramValues);

                    ImageUrlUtils.lastClickTime = 0L;

                    finish();
                } else if (ja != null && ja.getJSONObject(0) != null) {
                    DisplayToast(ja.getJSONObject(0).getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DisplayToast("网络异常，订单提交失败");
        }
    }

    /**
     * 根据广告内容和二维码记录确定订单来源 fromid / fromval
     */
    public void prepareFromInfo() {
        // Saved promotion entries are "key,value,time" separated by ";". Example:
        // "k1,v1,t1;k2,v2,t2", both within 72 hours, gives "k1,v1;k2,v2". Expired entries are
        // dropped from the map that is saved back.
        String adContent = getAdContent();
        String[] keyArray = null;

        QrCodeStore store = QrCodeStore.getInstance(getApplicationContext());
        String readSavedFile = store.readSavedFile();
        StringBuilder contentList = new StringBuilder();
        if (!TextUtils.isEmpty(readSavedFile)) {
            if (readSavedFile.contains(";")) {
                keyArray = readSavedFile.split(";");
            } else {
                keyArray = new String[]{readSavedFile};
            }
        }
        List<String> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();

        if (keyArray != null) {
            for (int i = 0; i < keyArray.length; i++) {
                if (keyArray[i].contains(",")) {
                    String[] values = keyArray[i].split(",");
                    long now = System.currentTimeMillis();
                    if (72 * 60 * 60 * 1000L + Long.valueOf(values[2]) >= now) { //判断是否在72小时之内
                        list.add(values[0] + "," + values[1]);
                        map.put(values[0], values[1] + "," + values[2]);
                    }
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            contentList.append(list.get(i) + ";");
        }
        String promoKeys = String.valueOf(contentList);
        if (promoKeys.contains(";")) {
            promoKeys = promoKeys.substring(0, promoKeys.lastIndexOf(";"));
        }
        boolean linShiStoreEmpty = TextUtils.isEmpty(promoKeys);
        // Source rules: a matching host preference gives "5" with the ad content; ad content alone
        // gives "3"; any saved keys give "2" with those keys; otherwise "0".
        if (PreferenceUtil.getInstance(this).get("host").equals("www.yiqifa.com")) {
            fromId = "5";
            fromValue = adContent;
        } else if (adContent != null && !adContent.equals("") && linShiStoreEmpty) {
            fromId = "3";
            fromValue = adContent;
        } else if (adContent != null && !adContent.equals("") && !linShiStoreEmpty) {
            fromId = "2";
            fromValue = promoKeys;
        } else if (!linShiStoreEmpty && (adContent == null || adContent.equals(""))) {
            fromId = "2";
            fromValue = promoKeys;
        } else {
            fromId = "0";
            fromValue = "";
        }
        Sample.fromid = fromId;
        store.saveMap(map);
    }

    /**
     * Separate quote path using HttpRequest and manual JSON parsing. It updates only money fields,
     * the status and coupon lists, then redraws the coupon, free-shipping and price views, without
     * rebuilding goods rows.
     */
    public void requestFreight() {
        HttpRequest<SettlementResponse> orderFreightHttpRequest = new HttpRequest<>();
        if (NetworkUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            RequestParamInitializer.initParam(map);
            map.put("opt", "6");
            map.put("cmd", "0");
            map.put("proSkus", zitiSkus);
            map.put("coupon_money", selectedCoupon != null ? String.valueOf(selectedCoupon.getPref_money()) : "0");
            map.put("range", selectedCoupon != null ? selectedCoupon.getRange() : "");
            if (orderActInfo != null) {
                map.put("act_code", orderActInfo.getAct_code());
                map.put("common_code", orderActInfo.getCommon_code());
                map.put("act_type", orderActInfo.getAct_type());
                map.put("buy_num", orderActInfo.getBuy_num());
                map.put("group_id", orderActInfo.getGroup_id());
                map.put("isGoBuy", "" + orderActInfo.getIsGoBuy());
            }
            if (couponCode != null) {
                map.put("coupon_code", couponCode);
            }
            if (!TextUtils.isEmpty(pid)) {
                map.put("jifenpro", pid);
            }
            if (selectedCoupon != null) {
                map.put("select_coupon", selectedCoupon.getCode());
            }
            if (bargainData != null) {
                map.put("act_code", bargainData.getAct_code());
                map.put("common_code", bargainData.getCommon_code());
                map.put("act_type", bargainData.getAct_type());
                map.put("buy_num", bargainData.getBuy_num());
                map.put("kanjia_id", bargainData.getBargain_id());
            }
            map.put("select_act", selectedAct1 + "," + selectedAct2);

            if (selectedAct1 == 1) {
                map.put("add_go_money", String.valueOf(addPrice));
            } else {
                map.put("add_go_money", "");
            }
            if (peanutChecked) {
                map.put("point", peanutPoint);
            } else {
                map.put("point", peanutCode);
            }
            map.put("select_free_ship_coupon", freeShipCouponCode);

            CustomResponseHandler mCustomResponseHandler = new CustomResponseHandler(this, true) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    switch (statusCode) {
                        case 200:
                            try {
                                JSONObject ja = new JSONObject(responseString).getJSONObject("data");

                                // Only non-empty fields overwrite the cached values; a parse error
                                // stops the remaining updates.
                                if (!TextUtils.isEmpty(ja.optString("total_money"))) {
                                    newTotalMoney = Double.parseDouble(ja.optString("total_money"));
                                }
                                if (!TextUtils.isEmpty(ja.optString("pay_money"))) {
                                    payMoney = Double.parseDouble(ja.optString("pay_money"));
                                }
                                if (!TextUtils.isEmpty(ja.optString("freight"))) {
                                    freight = Double.parseDouble(ja.optString("freight"));
                                }
                                if (!TextUtils.isEmpty(ja.optString("credits"))) {
                                    credits = Integer.parseInt(ja.optString("credits"));
                                }
                                if (!TextUtils.isEmpty(ja.optString("free_ship_coupon_status"))) {
                                    freeShipCouponStatus = Integer.parseInt(ja.optString("free_ship_coupon_status"));
                                }
                                if (!TextUtils.isEmpty(ja.optString("old_freight"))) {
                                    oldFreight = Double.parseDouble(ja.optString("old_freight"));
                                }
                                JSONArray couponsObjArray = ja.optJSONArray("coupons");
                                JSONArray freeShipObjArray = ja.optJSONArray("free_ship_coupons");
                                // A non-empty coupon array rebuilds the list from the listed
                                // fields; an empty or missing array keeps the old list, cancel
                                // entry included.
                                if (couponsObjArray != null && couponsObjArray.length() > 0) {
                                    if (couponList != null && couponList.size() > 0) {
                                        couponList.clear();
                                    }
                                    List<Coupons> couponSet = new ArrayList<>();
                                    for (int i = 0; i < couponsObjArray.length(); i++) {
                                        Coupons couponItem = new Coupons();
                                        JSONObject couponsObj = couponsObjArray.getJSONObject(i);
                                        couponItem.setAct_code(couponsObj.optString("act_code"));
                                        couponItem.setName(couponsObj.optString("name"));
                                        couponItem.setPref_money(couponsObj.optDouble("pref_money"));
                                        couponItem.setCode(couponsObj.optString("code"));
                                        couponItem.setRange(couponsObj.optString("range"));
                                        couponItem.setIs_checked(couponsObj.optBoolean("is_checked"));
                                        couponItem.setIs_act_superposition(couponsObj.optInt("is_act_superposition"));
                                        couponSet.add(couponItem);
                                    }
                                    couponList = couponSet;
                                }
                                if (freeShipObjArray != null && freeShipObjArray.length() > 0) {
                                    if (freeShipCoupons != null && freeShipCoupons.size() > 0) {
                                        freeShipCoupons.clear();
                                    }
                                    List<Coupons> freeSet = new ArrayList<>();
                                    for (int i = 0; i < freeShipObjArray.length(); i++) {
                                        Coupons couponItem = new Coupons();
                                        JSONObject couponsObj = freeShipObjArray.getJSONObject(i);
                                        couponItem.setAct_code(couponsObj.optString("act_code"));
                                        couponItem.setName(couponsObj.optString("name"));
                                        couponItem.setPref_money(couponsObj.optDouble("pref_money"));
                                        couponItem.setCode(couponsObj.optString("code"));
                                        couponItem.setRange(couponsObj.optString("range"));
                                        couponItem.setIs_checked(couponsObj.optBoolean("is_checked"));
                                        couponItem.setIs_act_superposition(couponsObj.optInt("is_act_superposition"));
                                        freeSet.add(couponItem);
                                    }
                                    freeShipCoupons = freeSet;
                                }

                                updateCouponView();
                                updateFreeShipping(freeShipCouponStatus);
                                refreshPriceViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // Failures reach the handler as code 3, where a timeout gets its own message.
                    Message msg = messageHandler.obtainMessage(3, error);
                    messageHandler.sendMessage(msg);
                }
            };
            orderFreightHttpRequest.requestData(this, AppTools.ORDER_FREIGHT_URL, map, mCustomResponseHandler);
        } else {
            ToastUtils2.showToast(this, getResources().getString(R.string.network_please_check));
        }
    }

    /**
     * 上传累加订单量
     */
    private void reportOrderCount(String order_code) {
        // Every row in allGoodBeans becomes a product with its count, price and sku, gift rows
        // included. Any failure is ignored so the success flow continues.
        try {
            List<PYProduct> goodList = new ArrayList<>();
            for (int j = 0; j < allGoodBeans.size(); j++) {
                GoodListBean good = allGoodBeans.get(j);
                PYProduct product = new PYProduct();
                product.setNum(good.getNum());
                product.setPrice(good.getPrice());
                product.setProductId(good.getSkuid());
                goodList.add(product);
            }
            PYOrder order = new PYOrder();
            order.setPlist(goodList);
            order.setMoney(payMoney);
            order.setUniqueId(order_code);
            AnalyticsTracker.trackOrderConversionSecondary(getApplicationContext(), order);
        } catch (Exception e) {
        }
    }

    /**
     * The confirm button resets the peanut pick only while no choice has been made, then submits.
     * The dialog is cancelled by the submit reply or by the cancel button.
     */
    private void showExchangeConfirmDialog() {
        loadingDialog = new AlertDialog.Builder(this,
                R.style.overduestyle).create();
        View view1 = LayoutInflater.from(this).inflate(
                R.layout.dialog_exchange, null);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view1);
        view1.findViewById(R.id.tab_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldReset) {
                    resetPeanutState();
                }
                checkBeforeSubmit();
            }
        });
        view1.findViewById(R.id.tab_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * Unticks the logical peanut flag so the chosen code, not the default last entry, is sent as
     * point.
     */
    @Override
    public void onPeanutSelected(String code, int index) {
        peanutIndex = index;
        peanutCode = code;
        shouldReset = false;
        peanutChecked = false;
        requestSettlement();
    }

    /**
     * Clears the peanut pick so the next list dialog opens on the default last entry.
     */
    private void resetPeanutState() {
        peanutCode = "";
        peanutIndex = -1;
    }

    /**
     * The last entry is the cancel entry appended by updateFreeShipping. Cancelling sends "0", so
     * updateFreeShipping does not adopt a server-checked coupon again.
     */
    @Override
    public void onCouponItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 最后一项为"取消免邮券"
        if (position == freeShipCoupons.size() - 1) {
            selectedFreeCoupon = null;
            freeShipText = "";
            freeShipCouponCode = "0";
        } else {
            selectedFreeCoupon = freeShipCoupons.get(position);
            freeShipText = selectedFreeCoupon.getName();
            freeShipCouponCode = selectedFreeCoupon.getCode();
            //是否叠加
            freeCouponSuperposition = selectedFreeCoupon.getIs_coupon_superposition();
        }
        shouldReset = false;
        checkedPeanutValue.setText("0");
        peanutCheckBox.setChecked(false);
        showPeanutDeduction(0.0);
        resetPeanutState();
        requestSettlement();
        freeCouponFragment.dismiss();
    }

    @Override
    public void onRedPocketsChosen(String ids) {
        redPocketIds = ids;
        shouldReset = false;
        checkedPeanutValue.setText("0");
        peanutCheckBox.setChecked(false);
        showPeanutDeduction(0.0);
        resetPeanutState();
        requestSettlement();
        Logger.getInstance().error("redpacketDataBeanList:===" + ids);
    }

    /**
     * Switching either activity on drops the coupon choice, since couponCode and selectedCoupon
     * are cleared before the new quote.
     */
    @Override
    public void onSelectionConfirmed(int activity1, int activity2) {
        selectedAct1 = activity1;
        selectedAct2 = activity2;
        shouldReset = false;
        if (activity1 == 1 || selectedAct2 == 1) {
            couponCode = "";
            selectedCoupon = null;
            couponHint = "有可用的优惠券哦";
        }
        resetPeanutState();
        showPeanutDeduction(0.0);
        checkedPeanutValue.setText("0");
        redPocketIds = "";
        peanutCheckBox.setChecked(false);
        requestSettlement();
    }
}
