/*
 * Shows a product detail screen and keeps its buy controls in step with a shared state object.
 * onCreate binds the views, reads the "type", "skuid" and "pid" extras and requests the detail;
 * responses come back through a Handler whose what code picks detail, cart-count or bought-count
 * handling. showGoodsDetail copies the detail into the GoodDetailState singleton and the helper
 * views, then chooses between a count stepper, a colour/size selector, or a sold-out or off-shelf
 * state. The stepper, SKU dialog, add-to-cart and sharing all read skuId, minCount, maxCount,
 * totalStock and that shared state, so they act on real numbers only after showGoodsDetail has
 * run.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.CurrentBuyCountBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.GoodsDetailEventActivity;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.HuaShengMall.SkuDataSource;
import com.daltafen.aolaigo.ui.HuaShengMall.SkuDataSourceImpl;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.BottomActionBar;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.GoodsDetailScrollHeader;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.GoodsImageBanner;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.PriceView;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.ProductInfoView;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.ServiceAssuranceHelper;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.SkuSelectDialog;
import com.daltafen.aolaigo.ui.HuaShengMall.detail.TaxInfoView;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodsDetailbean;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.ui.HuaShengMall.fragment.GoodsDetailDescFragment;
import com.daltafen.aolaigo.ui.HuaShengMall.fragment.GoodsDetailSpecsciptFragment;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GroupMementoFactory;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.LookPicturesActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.FragmentListAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCXRatesAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupJoinBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PosterBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductData;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.CommentEvent;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.FixListView;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CommentListHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CountdownPriceView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.MyCustomViewpager;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CacheCleaner;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for the brand row and the colour/size row through onClick; the stepper
 * buttons and tab groups get their own anonymous listeners in initViews and initViewPager.
 */
public class IntegrationGoodsDetailActivity extends GoodsDetailEventActivity implements View.OnClickListener {

    /**
     * Layout types compared against goodDetailState.getSkuType(). STATE_COUNT shows the quantity
     * stepper; the others show the selector row with colour text, size text, both, or only the
     * status text for STATE_SOLD_OUT. updateSelectState matches no inner branch for STATE_OTHER,
     * so for it only the row swap happens.
     */
    public static final int STATE_COLOR = 0;
    public static final int STATE_SIZE = 1;
    public static final int STATE_COLOR_AND_SIZE = 2;
    public static final int STATE_COUNT = 3;
    public static final int STATE_SOLD_OUT = 4;
    public static final int STATE_OTHER = 5;
    /**
     * Extra what codes for the handler: MSG_ERROR carries no payload and only shows a toast, while
     * a MSG_COMMENT payload is cast to ConmentBean.
     */
    public static final int MSG_ERROR = -3;
    public static final int MSG_COMMENT = 6;

    private String pendingSkuId;
    private TaxInfoView taxInfoView;
    private TextView goodsCountText;
    private TextView stopDeliveryText;
    private TextView overseasText;
    private TextView adText;
    private ShareHelper shareHelper;
    private TextView activityAdText;
    private TextView countText;
    private Button subButton;
    private Button addButton;
    private List<BaseFragment> fragments;
    private RadioGroup topRadioGroup;
    private RadioGroup bottomRadioGroup;
    private BaseFragment descFragment;
    private BaseFragment specFragment;
    private MyCustomViewpager pager;
    /**
     * Current SKU id. It is set from the "skuid" extra in onCreate and replaced by
     * goodDetailState.getProductCode() in restoreSelectionText, and it feeds pricing, sharing,
     * reload and the poster.
     */
    private String skuId;
    private String brandId;
    private SkuDataSource skuDataSource;
    private XiaonengKefuApi kefuApi;
    private String[] colorNames;
    private String[] sizeNames;
    /**
     * Quantity bounds for the stepper. showGoodsDetail gives totalStock and maxCount the stock
     * reported by skuDataSource, and gives minCount the start count. Until then minCount is 1 and
     * maxCount is 0.
     */
    private int totalStock = 0;
    private int minCount = 1;
    private int maxCount;
    /**
     * Current buy count as text, kept equal to what countText shows and to goodDetailState's buy
     * count.
     */
    private String countValue;
    private GoodsDetailbean goodsDetail;
    private SingleProductData singleProduct;
    private List<GoodDetailCxRate> cxRates;
    private RelativeLayout shipAddrLayout;

    /**
     * buildPosterBean copies goodsName and the public price and credit strings below as they
     * stand, so they must be filled before a poster is built.
     */
    public SpannableString goodsName;
    private GoodsImageBanner imageBanner;
    private CountdownPriceView countdownView;
    private ServiceAssuranceHelper serviceAssuranceHelper;
    private BottomActionBar bottomActionBar;
    private TextView donotSendText;
    private PriceView priceView;
    private ImageView wanShuiIcon;
    private List<FrightGroupJoinBean.DataEntity> frightGroups;

    private List<GoodsDetailCmsBean.ParticularsBean> particulars;
    private GoodsDetailScrollHeader scrollHeader = null;
    private com.daltafen.aolaigo.ui.HuaShengMall.detail.ShareHelper productShareHelper = null;
    /**
     * Starts as an empty object so share, chat and the SKU dialog get a non-null value before the
     * response arrives; showGoodsDetail replaces it with bean.getData().
     */
    private GoodDetailData goodDetailData = new GoodDetailData();
    private LinearLayout promptLayout = null;
    private RelativeLayout adLayout = null;
    private GoodDetailState goodDetailState = null;
    private SkuSelectDialog skuDialog = null;
    private ProductInfoView productInfoView = null;
    private CommentListHelper commentHelper = null;

    private TextView brandText = null, shipFromText;
    private RelativeLayout brandListLayout = null;
    private TextView selectColorOrSizeText = null;
    private TextView colorText = null;
    private TextView sizeText = null;
    private ImageView brandIcon = null;
    private FixListView cxRateList = null;
    private GoodsDetailCXRatesAdapter cxRatesAdapter = null;
    private List<GoodDetailCxRate> cxRateItems = new ArrayList<GoodDetailCxRate>();

    private RelativeLayout cxRateLayout = null;

    private RelativeLayout selectLayout = null;
    private LinearLayout countLayout = null;
    /**
     * Starts empty so buildPosterBean skips the picture before the detail arrives; the handler
     * replaces it with the response's image list.
     */
    private List<String> imageUrls = new ArrayList<String>();


    /**
     * A single instance reused by every buildPosterBean call; when imageUrls is empty, the picture
     * URL from an earlier call stays in it.
     */
    PosterBean posterBean = new PosterBean();
    public String newPrice = "";
    public String credit = "";
    public String shareText = "";
    public String oldPrice = "";

    public GoodDetailData getGoodDetailData() {
        return goodDetailData;
    }

    public void setGoodDetailData(GoodDetailData goodDetailData) {
        this.goodDetailData = goodDetailData;
    }

    /**
     * Picks the sale price of the SKU whose id equals skuId and falls back to the first SKU's
     * price. Any exception, such as no detail yet, an empty SKU list or a null skuId, returns an
     * empty string. Example: SKU A priced 10 and SKU B priced 12 with skuId B returns B's price;
     * with skuId C it returns A's.
     */
    public String getCurrentSalePrice() {
        String salePrice = "";
        try {
            List<SkuEntity> sku = goodsDetail.getData().getSku();
            salePrice = sku.get(0).getSale_Price() + "";
            if (sku != null && sku.size() > 0) {
                for (int i = 0; i < sku.size(); i++) {
                    SkuEntity entity = sku.get(i);
                    // On a mismatch the ternary keeps the current value, so if several SKUs share
                    // the id, the last match wins.
                    salePrice = skuId.equals(entity.getSKUID()) ? entity.getSale_Price() + "" : salePrice;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            salePrice = "";
        }
        return salePrice;
    }

    /**
     * Receives the results of the GoodDetailApi calls that are given this handler. The what code
     * decides how msg.obj is cast: 0 to GoodsDetailbean, 1 to CartNum, 2 to CurrentBuyCountBean,
     * MSG_COMMENT to ConmentBean. It is built during field initialisation, so it uses the looper
     * of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case IntegrationGoodsDetailActivity.MSG_ERROR:
                    Toast.makeText(IntegrationGoodsDetailActivity.this, "", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    try {
                        // Cached so that getCurrentSalePrice, refreshDescAndSpec and
                        // restoreSelectionText can read it later.
                        goodsDetail = (GoodsDetailbean) msg.obj;
                        if (goodsDetail != null) {
                            String error = goodsDetail.getError();
                            Logger.getInstance().warn("errorCode:" + error);
                            // Only error "0" counts as success; any other code shows the server's
                            // msg and leaves the screen unfilled.
                            if (!"0".equals(error)) {
                                DisplayToast(goodsDetail.getMsg());
                            } else {
                                // Order matters. The state takes the server's skuId and the banner
                                // its images before showGoodsDetail fills the rest. The view event
                                // is then logged with the first SKU's id, and the cart badge is
                                // refreshed.
                                imageUrls = goodsDetail.getData().getImgUrls();
                                Logger.getInstance().error("detail_skuid2=" + skuId);
                                goodDetailState.setSkuId(goodsDetail.getData().getSkuId());
                                imageBanner.setImages(imageUrls);
                                showGoodsDetail(goodsDetail);
                                AnalyticsFacade.appViewGoods(goodsDetail.getData().getPid(),
                                        goodsDetail.getData().getName(),
                                        goodsDetail.getData().getSku().get(0).getSKUID(), "", "",
                                        "",
                                        goodsDetail.getData().getBrand(),
                                        AppTools.NAME, goodsDetail.getData().getSource_type() + "");
                                refreshCartCount();
                            }
                        } else {
                            DisplayToast("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // For the cart badge, error "0" shows the count and hides the badge when the
                    // count is "0"; "-101" shows the server msg; other codes are ignored.
                    CartNum num = (CartNum) msg.obj;
                    if (num != null) {
                        String errorCode = num.getError();
                        if (errorCode.equals("0")) {
                            String cartNum = num.getData();
                            if (bottomActionBar != null) {
                                bottomActionBar.setCountVisible(!cartNum.equals("0"));
                                bottomActionBar.setCount(cartNum);
                            }
                        } else if (errorCode.equals("-101")) {
                            DisplayToast(num.getMsg());
                        }
                    }
                    break;
                case 2:
                    // The data string must be a whole number, because Integer.valueOf is not
                    // guarded here and any failure would propagate.
                    CurrentBuyCountBean countbean = (CurrentBuyCountBean) msg.obj;
                    if (countbean != null) {
                        if (countbean.getError().equals("0")) {
                            String count = countbean.getData();
                            int int_count = Integer.valueOf(count);
                            goodDetailState.setBoughtCount(int_count);
                        }
                    } else {
                        Toast.makeText(IntegrationGoodsDetailActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case IntegrationGoodsDetailActivity.MSG_COMMENT:
                    ConmentBean bean = (ConmentBean) msg.obj;
                    if (bean != null) {
                        String errorCode = bean.getError();
                        if (!TextUtils.isEmpty(errorCode) && "0".equals(errorCode)) {
                        } else if (!TextUtils.isEmpty(errorCode) && "-1".equals(errorCode)) {
                        } else {
                        }

                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * isRecentClick measures its 1000 ms window from this value, which is set when the activity
     * object is created.
     */
    private long lastClickTime = System.currentTimeMillis();
    /**
     * While it contains "true", the next back press only resets it to "false" and the screen stays
     * open.
     */
    String backFlag = "";

    /**
     * EventBus registration here is paired with unregister in onDestroy. initViews runs first
     * because goodDetailState is null until initViews fetches the singleton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooddetail2);
        EventBus.getDefault().register(this);
        initViews();
        // type defaults to 1. Type 1 prefers a non-empty "pid" extra as the fetch key and falls
        // back to skuId; other types use skuId only. When both keys are missing or empty, no
        // request is sent.
        int type = getIntent().getIntExtra("type", 1);
        skuId = getIntent().getStringExtra("skuid");
        Logger.getInstance().error("detail_skuid3=" + skuId);
        goodDetailState.setSkuId(skuId);
        shareHelper = new ShareHelper(this);

        if (type == 1) {
            try {
                String activityPid = getIntent().getStringExtra("pid");
                if (activityPid != null && !"".equals(activityPid)) {

                    GoodDetailApi.fetchCrmGoodsDetail(IntegrationGoodsDetailActivity.this, activityPid, handler);
                } else {
                    if (skuId != null && !skuId.equals("")) {

                        GoodDetailApi.fetchCrmGoodsDetail(IntegrationGoodsDetailActivity.this, skuId,
                                handler);
                    }
                }
            } catch (Exception e) {
                // If the pid path throws, the fetch is retried with skuId.
                if (skuId != null && !skuId.equals("")) {
                    GoodDetailApi.fetchCrmGoodsDetail(IntegrationGoodsDetailActivity.this, skuId,
                            handler);
                }

            }
        } else {
            try {
                if (skuId != null && !skuId.equals("")) {

                    GoodDetailApi.fetchCrmGoodsDetail(IntegrationGoodsDetailActivity.this, skuId,
                            handler);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        Logger.getInstance().error(" onCreate----> skuid:" + skuId);
        // The browse record and the detail tracker run whether or not a fetch was sent.
        addBrowseRecord();
        AnalyticsTracker.trackDetail(getApplicationContext(), skuId);
    }

    /**
     * setText puts in the coloured span, which covers all of coloredPart, and append then adds
     * plainPart unstyled, so the coloured part always comes first.
     */
    public void setColoredText(String coloredPart, String plainPart, TextView textView) {
        Spannable textSpan = new SpannableString(coloredPart);
        textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0,
                textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpan);
        Spannable textSpans = new SpannableString(plainPart);
        textView.append(textSpans);
    }

    /**
     * Delegates to the detail ShareHelper with the current skuId, the data, the banner's image
     * URLs and the shareHelper created in onCreate.
     */
    public void shareProduct() {
        productShareHelper.shareProductWithCallback(skuId, goodDetailData, imageBanner.getImageUrls(), shareHelper);
    }

    /**
     * Closes the share board on any configuration change the activity handles itself; shareHelper
     * exists from onCreate onward.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        shareHelper.closeShareBoard();
    }

    /**
     * A null key is turned into an empty string so the equals checks never see null.
     */
    public String getStatusLabel(String key) {
        if (key==null){
            key="";
        }
        return "3".equals(key) ? "" :
                "1".equals(key) ? "" : "";
    }

    /**
     * Combines the imported flag as "1" or "0", the source type, the tag and the name through
     * ImageUrlUtils.build. The flag goes through text into Boolean.valueOf(String), which is true
     * only for "true", ignoring case.
     */
    public String buildShareImageUrl(GoodDetailData data) {
        String imageTags = data.getTag();
        String checkImported = Boolean.valueOf(data.isIsImported() + "") ? "1" : "0";
        String sourceType = data.getSource_type() + "";
        String image = data.getName();
        String saleId = data.getSaleAreaName();
        String sourceId = data.getSource_type() + "";
        return ImageUrlUtils.build(checkImported + "",sourceType,imageTags,image);
    }

    /**
     * Does nothing for a null bean. It fills every detail section from bean.getData(), then sets
     * the quantity bounds and the buy-controls state. The SKU list must have at least one entry,
     * because the first SKU's price becomes the price tip.
     */
    private void showGoodsDetail(GoodsDetailbean bean) {
        if (bean != null) {
            priceView.setPriceVisible(true);
            goodDetailData = bean.getData();
            String pid = goodDetailData.getPid();
            goodDetailState.setPid(pid);
            scrollHeader.setPid(pid);


            updateTaxInfo(goodDetailData);

            // Comments are requested only with a non-empty pid, and the pid is stored so
            // onMessageEvent can reload them later.
            if (pid != null && !"".equals(pid) && commentHelper != null) {
                commentHelper.setProductId(pid);
                commentHelper.requestComments(pid);
            }
            // Kept as text for the brand search params that onClick builds.
            brandId = goodDetailData.getBrandId() + "";
            goodDetailState.updateSkuType(goodDetailData);
            goodDetailState.setPriceTip(goodDetailData.getSku().get(0).getSale_Price() + "");
            String fahuoAddr = goodDetailData.getFaHuoAddr();
            if (fahuoAddr != null && !"".equals(fahuoAddr)) {
                shipAddrLayout.setVisibility(View.VISIBLE);
                shipFromText.setText(fahuoAddr);
            } else {
                shipAddrLayout.setVisibility(View.GONE);
            }
            serviceAssuranceHelper.updateFromData(goodDetailData);
            productInfoView.bindTitle(goodDetailData, buildShareImageUrl(goodDetailData));
            String stopDeliveryInfo = goodDetailData.getStop_delivery_info();
            if (stopDeliveryInfo != null && !"".equals(stopDeliveryInfo) && stopDeliveryText != null) {
                stopDeliveryText.setVisibility(View.VISIBLE);
                stopDeliveryText.setText(stopDeliveryInfo);
            } else {
                stopDeliveryText.setVisibility(View.GONE);
                stopDeliveryText.setText("");
            }

            // These flags are compared as text, so only the exact value "true" counts as set.
            String isOverseas = goodDetailData.isIsOverseas() + "";
            String overseasTags = goodDetailData.getOverseasTags();
            if ("true".equals(isOverseas)) {
                overseasText.setVisibility(View.VISIBLE);
                overseasText.setText(overseasTags);
            } else {
                overseasText.setVisibility(View.GONE);
                overseasText.setText("");
            }
            String isImported = goodDetailData.isIsImported() + "";// 是否进口商品
            String isWanShui =  goodDetailData.isIsWanShui() + "";// 是否完税
            // The no-ship notice shows for overseas goods, or for imported goods that are not
            // tax-paid. Example: overseas false, imported true and wanShui false shows it;
            // imported true with wanShui true hides it.
            if ("true".equals(isOverseas) || ("true".equals(isImported) && "false".equals(isWanShui))) {
                donotSendText.setVisibility(View.VISIBLE);
            } else {
                donotSendText.setVisibility(View.GONE);
            }
            boolean b = "true".equals(isImported);
            // The tax-paid icon needs overseas or imported, plus tax-paid; the non-short-circuit |
            // evaluates both sides, which gives the same result here. Example: imported true and
            // wanShui true shows the icon.
            if (("true".equals(isOverseas) | b) && "true".equals(isWanShui)) {
                wanShuiIcon.setImageResource(R.drawable.icon_ws);
                wanShuiIcon.setVisibility(View.VISIBLE);
            } else {
                wanShuiIcon.setVisibility(View.GONE);
            }
            String adContent = goodDetailData.getAdContent();
            // Text is assigned only when non-null, so a null value keeps whatever the view already
            // held.
            if (adContent != null) {
                adText.setText(adContent);
            }
            if ("".equals(adContent)) {
                adText.setVisibility(View.GONE);
            } else {
                adText.setVisibility(View.VISIBLE);
            }
            String brandLogo = bean.getData().getBrandLogo();
            if (brandLogo != null && !"".equals(brandLogo)) {

                // A logo containing "http" is loaded as a full URL; any other value is prefixed
                // with AppTools.icon_img_url.
                if (brandLogo.contains("http")) {
                    ImageLoaderHelper.getInstance(this).displayImage(brandLogo, brandIcon);
                } else {
                    ImageLoaderHelper.getInstance(this).displayImage(AppTools.icon_img_url + brandLogo, brandIcon);
                }
            }

            // The state's sale price takes the product-level p_sale_price, while the price tip
            // above uses the first SKU's price.
            goodDetailState.setSalePrice(goodDetailData.getP_sale_price() + "");
            priceView.bindPrice(goodDetailData);
            brandText.setText(goodDetailData.getBrand());
            String status = goodDetailData.getStatus() + "";
            // The count label, the stepper fields and the state all get the same bounds here, so
            // they start in sync. Example: a reported stock of 8 and a start count of 2 make the
            // label show 2 and 8, and the stepper starts at 2 and can climb to 8.
            totalStock = skuDataSource.getTotalStock(goodDetailData.getSku());
            maxCount = totalStock;
            minCount = skuDataSource.getStartCount(goodDetailData);
            countValue = "" + minCount;

            setCountText("" + minCount, "" + totalStock);
            goodDetailState.setStatus(status);
            goodDetailState.setStock(totalStock);
            goodDetailState.setBuyCount("" + minCount);
            colorNames = skuDataSource.getColors(goodDetailData.getSku());
            sizeNames = skuDataSource.getSizes(goodDetailData.getSku());

            // Status "1" with stock shows the selector text and resets add-to-cart. Status "1"
            // with zero stock shows the sale-completed text and disables buying. Any other status
            // shows the off-shelf text and disables buying.
            if ("1".equals(status)) {
                if (totalStock == 0) {
                    countLayout.setVisibility(View.GONE);
                    selectLayout.setVisibility(View.VISIBLE);
                    int type = goodDetailState.getSkuType();
                    updateSelectState(type);
                    updateSelectText(type, colorNames, sizeNames);
                    CharSequence text = getText(R.string.detail_sale_completed);
                    selectColorOrSizeText.setText(text);
                    bottomActionBar.setSaleCompletedVisible(true);
                    bottomActionBar.setBuyDisabled(R.string.detail_sale_completed);
                } else {
                    updateSelectText(goodDetailState.getSkuType(), colorNames, sizeNames);
                    bottomActionBar.resetAddCartButton();
                }
            } else {
                int type = goodDetailState.getSkuType();
                updateSelectState(type);
                updateSelectText(type, colorNames, sizeNames);
                CharSequence text = getText(R.string.detail_undercarriage);
                selectColorOrSizeText.setText(text);
                bottomActionBar.setBuyDisabled(R.string.detail_undercarriage);
            }
            // When the description list is null or empty, both tab groups are switched to the
            // description radio; the null test runs before size().
            if ("".equals(bean.getData().getDesc()) || bean.getData().getDesc() == null || bean.getData().getDesc().size() <= 0) {
                topRadioGroup.check(R.id.radio_product_descripter);
                bottomRadioGroup.check(R.id.radio_product_descripter);
            }
            // The network prompt shows only while no network is available at the moment the detail
            // is drawn.
            if (NetworkUtils.isAvailable(IntegrationGoodsDetailActivity.this)) {
                promptLayout.setVisibility(View.GONE);
            } else {
                promptLayout.setVisibility(View.VISIBLE);
            }
            // The casts assume the two fragments created in initViewPager; any failure here is
            // printed and ignored.
            try {
                ((GoodsDetailDescFragment) descFragment).showDescList(bean.getData().getDesc());
                ((GoodsDetailSpecsciptFragment) specFragment).updateSpecs(bean.getData().getSpec());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tax section shows for any tax_type other than null or "0", in this order: set the data,
     * build its views, then show the layout.
     */
    private void updateTaxInfo(GoodDetailData data) {
        String taxType = data.getTax_type();
        if (taxType != null && !taxType.equals("0")) {
            taxInfoView.setGoodDetail(data);
            taxInfoView.initViews();
            taxInfoView.showTaxLayout();
        } else {
            taxInfoView.hideTaxLayout();
        }
    }

    /**
     * Pushes desc and spec again from the cached response; it does nothing until both fragments
     * and goodsDetail exist.
     */
    public void refreshDescAndSpec() {
        if (descFragment != null && specFragment != null && goodsDetail != null) {
            ((GoodsDetailDescFragment) descFragment).showDescList(goodsDetail.getData().getDesc());
            ((GoodsDetailSpecsciptFragment) specFragment).updateSpecs(goodsDetail.getData().getSpec());
        }
    }

    /**
     * STATE_COUNT swaps in the count row. Every other type shows the selector row and then sets
     * which of the status, colour and size texts are visible.
     */
    public void updateSelectState(int type) {
        if (type == STATE_COUNT) {
            countLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            if (type == STATE_COLOR) {
                selectColorOrSizeText.setVisibility(View.GONE);
                colorText.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.GONE);
            } else if (type == STATE_SIZE) {
                selectColorOrSizeText.setVisibility(View.GONE);
                colorText.setVisibility(View.GONE);
                sizeText.setVisibility(View.VISIBLE);
            } else if (type == STATE_COLOR_AND_SIZE) {
                selectColorOrSizeText.setVisibility(View.GONE);
                colorText.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.VISIBLE);
            } else if (type == STATE_SOLD_OUT) {
                selectColorOrSizeText.setVisibility(View.VISIBLE);
                colorText.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls updateSelectState first, so visibility and text always change together. STATE_COUNT
     * shows minCount, the colour and size types list every name through joinStrings, and other
     * types leave the text unchanged.
     */
    public void updateSelectText(int type, String[] colorNames, String[] sizeNames) {
        updateSelectState(type);
        if (type == STATE_COUNT) {
            countText.setText("" + minCount);// 默认显示的购买数量
        } else if (type == STATE_COLOR) {
            String textShow = joinStrings(colorNames, "");
            colorText.setText(textShow);
        } else if (type == STATE_SIZE) {
            String textShow = joinStrings(sizeNames, "");
            sizeText.setText(textShow);
        } else if (type == STATE_COLOR_AND_SIZE) {
            String colorTextShow = joinStrings(colorNames, "");
            colorText.setText(colorTextShow);
            String sizeTextShow = joinStrings(sizeNames, "");
            sizeText.setText(sizeTextShow);
        }
    }

    /**
     * Starts with the title followed by a colon, appends every element in order, then trims at the
     * last occurrence of the separator. A null array throws.
     */
    public String joinStrings(String[] array, String title) {
        String text = title + ":";
        for (int i = 0; i < array.length; i++) {
            text += array[i] + "";
        }
        return text.substring(0, text.lastIndexOf(""));
    }

    /**
     * Moves the first element equal to str to index 0 and shifts the earlier ones right by one, in
     * place; it returns the same array. Example: {A,B,C} with C gives {C,A,B}. No match leaves the
     * order unchanged, and a null element throws.
     */
    public String[] moveToFront(String[] ary, String str) {
        for (int i = 0; i < ary.length; i++) {
            if (ary[i].equals(str)) {
                String one = ary[i];
                for (int n = i; n >= 1; n--) {
                    ary[n] = ary[n - 1];
                }
                ary[0] = one;
                break;
            }
        }
        return ary;
    }

    /**
     * Moves the chosen name to the front, joins with the title, keeps the text up to and including
     * the first colon, and wraps the chosen part in a font colour tag rendered by Html.fromHtml.
     * Every caller here passes a one-element array, so the result is that prefix plus the coloured
     * name.
     */
    public void showSelectedHtml(TextView textView, String[] array, String selectedname, String title) {
        array = moveToFront(array, selectedname);
        String selectedText = joinStrings(array, title + " ");
        String startStr = selectedText.substring(0, selectedText.indexOf(":") + 1);
        String endStr = "";
        if (array.length == 1) {
            endStr = startStr + "<font color='#d61518'>" + array[0] + "</font>";
        } else {
            String tempStr = "<font color='#d61518'>" + (selectedText.substring(selectedText.indexOf(":"), selectedText.indexOf(""))) + "</font>";
            endStr = startStr + tempStr + selectedText.substring(selectedText.indexOf(""));
        }
        textView.setText(Html.fromHtml(endStr));
    }

    /**
     * Redraws the selector row from goodDetailState after a SKU choice. skuId is replaced by the
     * state's product code; for status "1" with stock, each dimension shows either the full list
     * or the chosen value highlighted. goodsDetail must already be loaded, because its price is
     * read first.
     */
    public void restoreSelectionText() {
        String salePrice = "" + goodsDetail.getData().getP_sale_price();
        skuId = goodDetailState.getProductCode();
        Logger.getInstance().error("detail_skuid1=" + skuId);
        String activityTime = goodDetailState.getStatus();
        if ("1".equals(activityTime)) {
            String selectedSkuColor = goodDetailState.getSelectedColor();
            String selectedSkuSize = goodDetailState.getSelectedSize();
            int totalStock = goodDetailState.getStock();
            // Zero stock only sets the sold-out text, and the visibility of the colour and size
            // texts stays as it was.
            if (totalStock == 0) {
                CharSequence text = getText(R.string.detail_sale_completed);
                selectColorOrSizeText.setText(text);
            } else {
                int type = goodDetailState.getSkuType();
                updateSelectState(type);
                // 0, 1 and 2 are STATE_COLOR, STATE_SIZE and STATE_COLOR_AND_SIZE.
                // bindDetailManager gets 1 only when every dimension of the type has a choice, and
                // 0 otherwise.
                if (type == 0) {
                    if ("".equals(selectedSkuColor)) {
                        String colorTxt = joinStrings(colorNames, "");
                        colorText.setText(colorTxt);
                        int count = 0;
                        priceView.bindDetailManager(count, goodDetailState);
                    } else {
                        String[] colorTxt = new String[1];
                        colorTxt[0] = selectedSkuColor;
                        showSelectedHtml(colorText, colorTxt, selectedSkuColor, "");
                        int count = 1;
                        priceView.bindDetailManager(count, goodDetailState);
                    }
                } else if (type == 1) {
                    if ("".equals(selectedSkuSize)) {
                        String sizeTxt = joinStrings(sizeNames, "");
                        sizeText.setText(sizeTxt);
                        int count = 0;
                        priceView.bindDetailManager(count, goodDetailState);
                    } else {
                        String[] sizeTxt = new String[1];
                        sizeTxt[0] = selectedSkuSize;
                        showSelectedHtml(sizeText, sizeTxt, selectedSkuSize, "");
                        int count = 1;
                        priceView.bindDetailManager(count, goodDetailState);
                    }
                } else if (type == 2) {
                    // Example: for colour and size with only the colour chosen, the colour is
                    // highlighted, the full size list is shown, and the price view gets 0.
                    if ("".equals(selectedSkuColor) && "".equals(selectedSkuSize)) {
                        String colorTxt = joinStrings(colorNames, "");
                        colorText.setText(colorTxt);
                        String sizeTxt = joinStrings(sizeNames, "");
                        sizeText.setText(sizeTxt);
                        int count = 0;
                        priceView.bindDetailManager(count, goodDetailState);
                    } else if ("".equals(selectedSkuColor) && !"".equals(selectedSkuSize)) {
                        String colorTxt = joinStrings(colorNames, "");
                        colorText.setText(colorTxt);
                        String sizeTx[] = new String[1];
                        sizeTx[0] = selectedSkuSize;
                        showSelectedHtml(sizeText, sizeTx, selectedSkuSize, "");
                        int count = 0;
                        priceView.bindDetailManager(count, goodDetailState);
                    } else if (!"".equals(selectedSkuColor) && "".equals(selectedSkuSize)) {
                        String colorTxt1[] = new String[1];
                        colorTxt1[0] = selectedSkuColor;
                        showSelectedHtml(colorText, colorTxt1, selectedSkuColor, "");
                        String sizeTxt = joinStrings(sizeNames, "");
                        sizeText.setText(sizeTxt);
                        int count = 0;
                        priceView.bindDetailManager(count, goodDetailState);
                    } else {
                        String colorTxt1[] = new String[1];
                        colorTxt1[0] = selectedSkuColor;
                        showSelectedHtml(colorText, colorTxt1, selectedSkuColor, "");
                        String sizeTx[] = new String[1];
                        sizeTx[0] = selectedSkuSize;
                        showSelectedHtml(sizeText, sizeTx, selectedSkuSize, "");
                        int count = 1;
                        priceView.bindDetailManager(count, goodDetailState);
                    }
                }
            }
        }
    }

    /**
     * Builds the helpers and binds the views in a fixed order. goodDetailState is fetched and
     * reset here, scrollHeader is created with the handler before initViewPager reads its tab
     * layouts, and the colour/size texts are bound last, so nothing may use them before this
     * method returns.
     */
    private void initViews() {
        productShareHelper = new com.daltafen.aolaigo.ui.HuaShengMall.detail.ShareHelper(this);
        taxInfoView = new TaxInfoView(this);
        scrollHeader = new GoodsDetailScrollHeader(this, handler);
        kefuApi = XiaonengKefuApi.getInstance();
        kefuApi.init(this);
        skuDataSource = new SkuDataSourceImpl();
        // The state object is a singleton that the dialogs and helpers share; resetDefaults runs
        // on every new screen before onCreate stores the skuId.
        goodDetailState = GoodDetailState.getInstance();
        goodDetailState.resetDefaults();
        priceView = new PriceView(this);
        imageBanner = new GoodsImageBanner(this);
        commentHelper = new CommentListHelper(this);
        promptLayout = (LinearLayout) findViewById(R.id.linear_prompt_up_scroll);
        promptLayout.setVisibility(View.GONE);
        shipAddrLayout = (RelativeLayout) findViewById(R.id.rv_fahuoAddr);
        shipFromText = (TextView) findViewById(R.id.diliver_city);
        serviceAssuranceHelper = new ServiceAssuranceHelper(this);
        productInfoView = new ProductInfoView(this);
        stopDeliveryText = (TextView) findViewById(R.id.txt_stop_delivery_info);
        overseasText = (TextView) findViewById(R.id.txt_overseasTags);
        adText = (TextView) findViewById(R.id.txt_AdContent);
        activityAdText = (TextView) findViewById(R.id.txt_activity_AdContent);
        adLayout = (RelativeLayout) findViewById(R.id.rv_AdContent);
        brandIcon = (ImageView) findViewById(R.id.brand_icon);
        brandIcon.setAdjustViewBounds(true);
        bottomActionBar = new BottomActionBar(this);
        ImageView imgMore = (ImageView) findViewById(R.id.img_more);
        cxRateLayout = (RelativeLayout) findViewById(R.id.rv_cx_Rate);
        brandText = (TextView) findViewById(R.id.product_brand);
        brandListLayout = (RelativeLayout) findViewById(R.id.rv_product_brandList);
        brandListLayout.setOnClickListener(this);
        selectLayout = (RelativeLayout) findViewById(R.id.rv_select_color_or_size);
        selectLayout.setOnClickListener(this);
        countLayout = (LinearLayout) findViewById(R.id.lv_count_list);
        goodsCountText = (TextView) findViewById(R.id.txt_goods_detail_count);
        countText = (TextView) findViewById(R.id.txt_count);
        addButton = (Button) findViewById(R.id.btn_add);
        subButton = (Button) findViewById(R.id.btn_sub);
        donotSendText = (TextView) findViewById(R.id.donot_send_goods_overseas);
        wanShuiIcon = (ImageView) findViewById(R.id.iv_iswanshui);
        // The plus button increments the shown count and re-enables minus once the count rises
        // just above minCount. It refuses when the state's min buy count plus the new count passes
        // 20, and at maxCount it clamps and disables plus. Example: minCount 1, maxCount 3, shown
        // 2 becomes 3, and plus is disabled.
        addButton.setOnClickListener(new View.OnClickListener() {
            // Limits the toast to one per 1000 ms. It starts at creation, so a limit hit within
            // the first second shows no toast and keeps plus enabled.
            long lastToastTime = System.currentTimeMillis();

            @Override
            public void onClick(View v) {

                if (goodDetailState.getStock() == 0) {

                    subButton.setEnabled(false);
                    subButton.setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    addButton.setEnabled(false);
                    addButton.setBackgroundResource(R.drawable.cart_btn_plus_disable);

                } else {
                    // The count is read back from the TextView, so countText must always hold a
                    // plain integer.
                    int intCount = Integer.valueOf(countText.getText().toString()) + 1;

                    if (intCount <= minCount + 1) {
                        subButton.setEnabled(true);
                        subButton.setBackgroundResource(R.drawable.cart_btn_cut_normal);
                    }
                    // Example: a min buy count of 18 with 2 shown gives 18 + 3 = 21 > 20, so the
                    // method returns and the count stays 2.
                    int id = goodDetailState.getMinBuyCount();
                    // At most 20 pieces in total
                    if (id + intCount > 20) {
                        if (System.currentTimeMillis() - lastToastTime >= 1000) {
                            lastToastTime = System.currentTimeMillis();
                            Toast.makeText(IntegrationGoodsDetailActivity.this,
                                    getText(R.string.your_most_add_twenty_product),
                                    Toast.LENGTH_SHORT).show();
                            addButton.setEnabled(false);
                            addButton.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        }

                        return;
                    }

                    // Clamping happens before the minCount check below, so a stock under the start
                    // count still settles on minCount.
                    if (intCount >= maxCount) {
                        addButton.setEnabled(false);
                        addButton.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        intCount = maxCount;
                    }

                    int realCount = intCount;
                    // When stock is below the start count, the count is forced to minCount.
                    // Example: maxCount 0, minCount 1, shown 1 becomes 2, is clamped to 0, and
                    // ends as 1.
                    if (maxCount < minCount) {
                        realCount = minCount;
                    }
                    countValue = "" + realCount;
                    countText.setText("" + countValue);
                    goodDetailState.setBuyCount(countValue);
                    setCountText("" + minCount, "" + totalStock);


                }
			}
		});

		// The minus button decrements the count, re-enables plus while stock minus one is at least
		// the new count, and stops at minCount, disabling minus there. Example: stock 5, minCount
		// 1, shown 2 becomes 1; plus is re-enabled because 4 >= 1, and minus is disabled.
		subButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (goodDetailState.getStock() == 0) {
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.cart_btn_cut_disable);
					addButton.setEnabled(false);
					addButton.setBackgroundResource(R.drawable.cart_btn_plus_disable);

				} else {

					// Both buttons do nothing to the count while the state reports zero stock;
					// they only disable themselves.
					int intCount = Integer.valueOf(countText.getText().toString()) - 1;
					if (goodDetailState.getStock() - 1 >= intCount) {
						addButton.setEnabled(true);
						addButton.setBackgroundResource(R.drawable.cart_btn_plus_normal);
					}
					if (intCount <= minCount) {
						intCount = minCount;
						subButton.setEnabled(false);
						subButton.setBackgroundResource(R.drawable.cart_btn_cut_disable);
					}

					int realCount = intCount;

					if (maxCount < minCount) {
						realCount = minCount;
					}

					countValue = "" + realCount;
					countText.setText("" + countValue);
					goodDetailState.setBuyCount(countValue);
					setCountText("" + minCount, "" + totalStock);

				}

			}
		});

		selectColorOrSizeText = (TextView) findViewById(R.id.txt_select_color_or_size);
		colorText = (TextView) findViewById(R.id.txt_select_color);
		sizeText = (TextView) findViewById(R.id.txt_select_size);
		initViewPager();
	}

	/**
	 * Rebuilds the label from scratch on each call: setText replaces the text, then the coloured
	 * stock span and a trailing part are appended, so repeated calls do not pile up text.
	 */
	public void setCountText(String minCount, String totalStock) {

		SpannableString spannableString00 = new SpannableString(String.format("", minCount));

		goodsCountText.setText(spannableString00);

        Spannable span = new SpannableString(totalStock + "");
        span.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, span
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodsCountText.append(span);

        SpannableString spannableString04 = new SpannableString("");
        goodsCountText.append(spannableString04);
        goodsCountText.setGravity(Gravity.BOTTOM);
	}

	/**
	 * True within 1000 ms of lastClickTime; only the colour/size row tap checks it.
	 */
	private boolean isRecentClick() {
		return System.currentTimeMillis() - lastClickTime < 1000;
	}

	/**
	 * Two pages: index 0 holds the description fragment and index 1 the spec fragment. In both
	 * radio groups, radio_product_recommand selects page 0 and any other radio selects page 1.
	 * scrollHeader must already exist, because both groups are looked up inside its layouts.
	 */
	private void initViewPager() {
		fragments = new ArrayList<BaseFragment>();
        descFragment = new GoodsDetailDescFragment();
        specFragment = new GoodsDetailSpecsciptFragment();
		fragments.add(descFragment);
		fragments.add(specFragment);
		FragmentListAdapter adapter = new FragmentListAdapter(IntegrationGoodsDetailActivity.this,
				getSupportFragmentManager(), fragments);
		pager = (MyCustomViewpager) findViewById(R.id.pager_recommand_or_descript);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// Both groups use the same radio_group id but are found in two different header layouts,
		// so they are separate widgets that have to be kept in step by hand.
		topRadioGroup = (RadioGroup) scrollHeader.getSaleLatersLayout().findViewById(R.id.radio_group);
		bottomRadioGroup = (RadioGroup) scrollHeader.getSaleLaterLayout().findViewById(R.id.radio_group);
		topRadioGroup.check(R.id.radio_product_recommand);
		bottomRadioGroup.check(R.id.radio_product_recommand);
		topRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_product_recommand) {
                    pager.setCurrentItem(0);
                } else {
                    pager.setCurrentItem(1);
                }
            }
        });
        bottomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_product_recommand) {
                    pager.setCurrentItem(0);
                } else {
                    pager.setCurrentItem(1);
                }
            }
        });
        // A swipe updates only the top group; the bottom group keeps its last checked radio.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int pager_num) {
                // Resizes the pager for the selected page before the top tab is synced.
                pager.syncHeightToChild(pager_num);
				if (pager_num == 0) {
					topRadioGroup.check(R.id.radio_product_recommand);
				} else {
					topRadioGroup.check(R.id.radio_product_descripter);
				}
			}

		});
	}

    /**
     * While logged in, fetches the bought count on every start, using the original "skuid" extra
     * rather than the current skuId field.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PreferenceUtil.getInstance(this).getLogin()) {
            fetchBuyCount(getIntent().getStringExtra("skuid"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The request is given the activity's handler, so its result is handled on the handler's
     * thread.
     */
    public void fetchBuyCount(String paramsterManager) {
        GoodDetailApi.fetchCurrentBuyCount(IntegrationGoodsDetailActivity.this, paramsterManager, handler);
    }

	@Override
	protected void findViewById() {

	}

	/**
	 * Passes the current data and the shared state to the chat API that initViews initialised.
	 */
	public void openKefuChat() {
		kefuApi.setStartChat2(this, goodDetailData, goodDetailState);
	}

	@Override
	protected void initView() {

	}

	/**
	 * Records a browse of the "skuid" extra only when logged in and connected. The reply is parsed
	 * as JSON: "-101" shows its msg, "0" and other codes are silent, and unparsable content is
	 * dropped.
	 */
	private void addBrowseRecord() {

		if (PreferenceUtil.getInstance(IntegrationGoodsDetailActivity.this).getLogin()) {
			String skuid = getIntent().getStringExtra("skuid");
			if (NetworkUtils.isNetworkConnected(this.getApplicationContext())) {
				RequstClient.doAddBrowseProduct(skuid, new CustomResponseHandler(this, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						if (null != content && !content.equals("")) {
							JSONObject joson = null;
							try {
								joson = new JSONObject(content);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (joson == null) {
								return;
							}
							String flag = joson.optString("error");
							if (flag.equals("0")) {
								String datastr = joson.optString("msg");
							} else if (flag.equals("-101")) {
								String msg = joson.optString("msg");

								IntegrationGoodsDetailActivity.this.DisplayToast(msg);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Called with the error flag, and only after a "0" add-to-cart reply.
	 */
	public interface AddCartCallback {
		public void onAddCart(String status);
	}

	/**
	 * Overload for callers that need no callback.
	 */
	public void addToCart(final String skuID, String countToCart) {
		addToCart(skuID, countToCart, null);
	}

	/**
	 * 加入购物车
	 *
	 */
	public void addToCart(String sku, String countToCart, final AddCartCallback callback) {

		// sku is a JSON object string rather than a plain id: the SKU id and "count" are read from
		// it, while countToCart is only logged. A JSON error aborts without a request or a toast.
		if (!NetworkUtils.isNetworkConnected(this)) {
			DisplayToast("");
		} else {
			try {
				JSONObject json = new JSONObject(sku);
				final String skuID = json.getString("");
				final String count = json.getString("count");
				if (NetworkUtils.isNetworkConnected(this.getApplicationContext())) {
					String isLogin = "0";
					if (PreferenceUtil.getInstance(IntegrationGoodsDetailActivity.this).getLogin()) {
						isLogin = "1";
						Log.v("abcd", sku + "  " + countToCart);
					}

					// isLogin is sent as "1" or "0". The price sent comes from
					// getCurrentSalePrice() for the current skuId field, which need not be the SKU
					// named in the JSON.
					RequstClient.doAddCart(count, skuID, isLogin, getCurrentSalePrice(), new CustomResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String content) {
							super.onSuccess(statusCode, headers, content);
							if (null != content && !content.equals("")) {
								// A body of exactly "-500" is skipped without parsing. On "0" the
								// callback runs, events are logged, the server msg is shown and
								// the cart badge is refreshed; "-101" only shows the msg.
								boolean hasError = content.equals("-500");
								try {
									if (!hasError) {
										JSONObject joson = new JSONObject(content);
										String flag = joson.optString("error");
										if (flag.equals("0")) {
											// Failures in the callback or in event logging are
											// only printed, so the toast and the badge refresh
											// still happen.
											try {
												if (callback != null) {
													callback.onAddCart(flag);
												}
												eventcount("goodsdetail_add_cart", skuID, count);
												eventAnalysisParameter("添加购物车成功");
											} catch (Exception e) {

												e.printStackTrace();
											}
											String msg = joson.optString("msg");
											IntegrationGoodsDetailActivity.this.DisplayToast(msg);
											refreshCartCount();
										} else if (flag.equals("-101")) {
											String msg = joson.optString("msg");
											IntegrationGoodsDetailActivity.this.DisplayToast(msg);
										}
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

        }

	}

	/**
	 * Starts the picture viewer for a non-null skuid with request code 0, which onActivityResult
	 * routes back to the banner.
	 */
	public void openPictures(String skuid, String pictures) {
		if (skuid != null) {
			Intent intent = new Intent(this, LookPicturesActivity.class);
			intent.putExtra("params", skuid);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Called after the detail loads, after a successful add and on restart, so the badge follows
	 * cart changes made elsewhere.
	 */
	public void refreshCartCount() {
        GoodDetailApi.fetchCartNum(this, handler);
    }

	/**
	 * Request 0 with RESULT_OK goes to the image banner. Every other result, including a cancelled
	 * picture viewer, goes to the Umeng share API so share callbacks can complete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            imageBanner.onActivityResult(requestCode, resultCode, data);
        } else {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		}
		Log.v("", requestCode + "--" + resultCode);
	}

	/**
	 * Clears the pickup globals on every back press. When backFlag holds "true" it is only reset;
	 * otherwise the shared state, the group memento and the image loader are released before
	 * finish. super.onBackPressed is not called.
	 */
	@Override
	public void onBackPressed() {
		clearZitiCache();
        if (backFlag.contains("true")) {
			backFlag = "false";
		} else {
            GoodDetailState.getInstance().reset();
            GroupMementoFactory.getInstance().finish();
            ImageLoaderHelper.getInstance(this).release();
            finish();
		}
	}

	/**
	 * Resets three process-wide AppTools fields so a later screen does not see this product's
	 * values.
	 */
	private void clearZitiCache() {
		AppTools.ZITI_CITY = "";
		AppTools.ZITI_SKUID = "";
		AppTools.CREDIT = "";
	}

	/**
	 * Recycles the banner, cancels pending requests tied to this activity, clears caches, and
	 * unregisters from EventBus to match the registration in onCreate.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

        imageBanner.recycle();

		Field f[] = this.getClass().getFields(); // 获得Class所有的公共字段

		for (int j = 0; j < f.length; j++) {
			f[j].setAccessible(true);
			try {
				f[j].get(this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

        HttpRequest.cancelRequests(this);
        CacheCleaner.clear();
        System.gc();
        EventBus.getDefault().unregister(this);
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshCartCount();
	}

    /**
     * Delivered on the main thread; reloads comments for the product id that showGoodsDetail
     * stored in commentHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentEvent event) {
        String productId = commentHelper.getProductId();
        commentHelper.requestComments(productId);
    }

    /**
     * Lets the header put back its saved scroll position; scrollHeader exists because onCreate
     * already ran initViews.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        scrollHeader.restoreScrollState(savedInstanceState);
    }

	/**
	 * Creates a fresh dialog on each call. The cart tip takes the first SKU's price when any SKU
	 * exists. The dialog opens only when the status is non-zero; otherwise an offline toast shows,
	 * and a null goodDetailData also falls to the toast.
	 */
	public void showSkuDialog(int type) {
		skuDialog = new SkuSelectDialog(this, goodDetailData);
		if (skuDialog != null && goodDetailState != null) {
			if (goodDetailData != null && goodDetailData.getSku() != null && goodDetailData.getSku().size() > 0) {
				String cartTip = goodDetailData.getSku().get(0).getSale_Price()+"";
				goodDetailState.setCartTip(cartTip);
			}
			if (goodDetailData != null && goodDetailData.getStatus() != 0) {
				skuDialog.showCrmPrice(type, goodDetailData);
				skuDialog.show();
			} else {
				DisplayToast(getString(R.string.has_offline));
			}
		}
	}

	/**
	 * The brand row opens a search only when both the brand title and brandId are non-empty. The
	 * colour/size row opens the SKU dialog directly, without the status check that showSkuDialog
	 * makes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rv_product_brandList:
			// 商品品牌点击
			String brand = (String) brandText.getText();
			String brandIdName = "" + brandId;
			if (!"".equals(brand) && brand != null && !"".equals(brandId) && brandId != null) {
				// Example: brandId "12" and title "X" give the string {"12","title":"X"}.
				String params = "{" + "\"" + brandIdName + "\"" + ",\"title\":\"" + brand + "\"}";
				Logger.getInstance().debug("params=" + params);
				Intent intent = new Intent(this, SearchResultActivity2.class);
				intent.putExtra("params", params);
				startActivity(intent);
			}
			break;
		case R.id.rv_select_color_or_size:
			// Taps within 1000 ms of lastClickTime are ignored; otherwise act type 15 is stored in
			// the state before the dialog opens.
			if (!isRecentClick()) {
				goodDetailState.setActType(15);
				skuDialog = new SkuSelectDialog(this, goodDetailData);
				skuDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Enables or disables the whole colour/size row, which also decides whether its onClick can
	 * fire.
	 */
	public void setSelectEnabled(boolean enabled) {
		selectLayout.setEnabled(enabled);
	}

    /**
     * Fetches again with the current skuId field, which restoreSelectionText may have replaced
     * since onCreate.
     */
    public void reloadGoodsDetail() {
        GoodDetailApi.fetchCrmGoodsDetail(IntegrationGoodsDetailActivity.this, skuId, handler);
    }

    public PriceView getPriceView() {
        return priceView;
    }

    /**
     * Fills the reused posterBean: the first image if there is one, a share link made from a fixed
     * product-page template and skuId, then prices, credit, name and skuId taken from the public
     * fields.
     */
    public PosterBean buildPosterBean() {

        if (imageUrls.size() > 0) {
            posterBean.setGoodsDetailPicUrl(imageUrls.get(0));
        }
        // A shareId equal to AppTools.UID is appended only when logged in with a non-empty UID;
        // otherwise the link carries the skuId alone.
        String share_image = PreferenceUtil.getInstance(this).getLogin() &&!TextUtils.isEmpty(AppTools.UID) ?
                String.format("http://wx.mall.example/app/static/html/product-detail.html?skuId=%s", skuId)+"&shareId="+AppTools.UID :
                String.format("http://wx.mall.example/app/static/html/product-detail.html?skuId=%s", skuId);
        posterBean.setGoodsDetailShareUrl(share_image);
        posterBean.setGoodsOldPrice(oldPrice);
        posterBean.setGoodsNewPrice(newPrice);
        posterBean.setPosterCredit(credit);
        posterBean.setGoodsName(goodsName);
        posterBean.setGoodsSkuid(skuId);
        return posterBean;
    }

}
