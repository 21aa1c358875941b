/*
 * Shows a product detail screen: it loads a product by pid or SKU id, fills the price, stock,
 * shop, tax, CMS, coupon and description sections from the reply, and runs the cart, group-buy,
 * presale and buy-now flows. Each network reply arrives as a Message on mHandler, and its what
 * code selects the branch. The detail reply starts three follow-up requests (seckill, promotions,
 * seckill sold-out status) and a cart count. Quantity, selection and flags live in the
 * GoodDetailState instance from getInstance(). The count buttons, the option selector and the
 * settlement path all read that instance.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.CurrentBuyCountBean;
import com.daltafen.aolaigo.bean.VersionNoticeBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.GoodsDetailEventActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.gooddetail.GoodsDetailColorOrSizeViews;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.FragmentListAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.GoodDetailHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.impl.GoodDetailHelperImpl;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GooddetailParticipationAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCXRatesAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupJoinBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GooddetailActivityData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.OrderActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PosterBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PrefActivitiesBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ShopInfoBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductPostValue;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SkillProductCompletedBean;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.CommentEvent;
import com.daltafen.aolaigo.ui.HuaShengMall.fragment.GoodsDetailDescFragment;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.GoodsDetailSpecsciptFragment;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.FixListView;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CmsBannerHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CmsGroupHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CmsPictureHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CommentListHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CountdownPriceView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.CouponSelectDialog;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GetCouponView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodDetailBottomBar;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodDetailNameView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodDetailPriceView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailActivityPanel;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailBottomBar;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailCouponView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailImageGallery;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailShareHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailTitleController;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GuaranteeView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.MyCustomViewpager;
import com.daltafen.aolaigo.ui.category.gooddetail.view.PromotionView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.RecommandView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.RecommendView;
import com.daltafen.aolaigo.ui.category.gooddetail.view.TaxView;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CacheCleaner;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.TipRelativeLayout;
import com.daltafen.aolaigo.view.dialog.StoreInfoFragment;
import com.facebook.drawee.view.SimpleDraweeView;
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
 * @类 名 ：GoodsDetailActivity
 * @功能描述: 商品详情界面
 */
public class GoodsDetailActivity extends GoodsDetailEventActivity implements View.OnClickListener {
    /**
     * Message what codes. Each request passes one of these so that its reply reaches the matching
     * handleMessage branch. The version notice request uses the literal 200 instead. The -3 branch
     * only shows a load-failure toast.
     */
    public static final int GET_GOODSDETAIL_DATA = 0;//获取商品详情
    public static final int GET_GOODSDETAIL_CART_NUMBER_DATA = 1;//获取购物车数量
    public static final int GET_GOODSDETAIL_QUANTITY_PURCHASED_NUMBER = 2;//商品限购数量
    public static final int GET_GOODSDETAIL_SKILLS_DATA = 3;//获取商品秒杀数据
    public static final int GET_GOODSDETAIL__ACTIVITY_DATA = 4;//获取商品优惠活动
    public static final int GET_GOODSDETAIL__SKILL_COMPLETED_DATA = 5;//获取秒杀完成状态
    public static final int GET_GOODSDETAIL__LODING_FAILURE = -3;//获取数据加载失败
    public static final int GET_TASK_SHARE_GOOD =6 ;//获取分享的任务
    /**
     * Static and public, so its value does not belong to one activity instance. When the first
     * group has no act code and this flag is set, joinToGroup shows a not-started toast.
     */
    public static boolean mIsOneYuanTuan;
    /**
     * The last product detail reply, set in the GET_GOODSDETAIL_DATA branch. The follow-up
     * requests, getSalePrice, setTxtSelectColorOrSize and refreshSkillAndOtherData read it, so
     * they need a detail reply to have arrived first.
     */
    private GoodDetailbean bean;
    /**
     * Pager pages 0 and 1. setViewData and loadDetail cast them back to their concrete fragment
     * types to push description and spec data.
     */
    private BaseFragment goodsDetailDescFragment;
    private BaseFragment goodsDetailSpecsciptFragment;
    private List<BaseFragment> fragments;

    private RecommandView goodsDetailRecommandView;
    private GuaranteeView goodDetailQualityAssuranceView;
    private RecommendView goodDetailRecommandLookOrLookView;
    private GoodsDetailBottomBar goodsDetailBottomCartBarView;

    private ImageView mIvIsWanShui;
    /*私有变量*/
    private List<FrightGroupJoinBean.DataEntity> mDataList;
    /**
     * Section helpers built once in initViews. The handler branches and setViewData call into
     * them, so they must exist before any reply is handled.
     */
    private GoodsDetailTitleController mGoodsDetailTitleView = null;
    private GoodsDetailShareHelper mGoodsDetailShareview = null;
    private CouponSelectDialog mGoodsDetailCouponselectView = null;
    private CountdownPriceView mGoodsDetailSeckillView;
    private PromotionView mGoodsDetailFightGroupsOrPreSaleView;
    private GoodDetailPriceView mGoodsDetailPriceView = null;
    private GetCouponView mGoodsDetailGetCouponView; // 获取优惠券
    private CommentListHelper mGoodsDetailCommentView;
    private GoodsDetailCouponView mGoodsDetailCouponView;
    private TaxView mGoodsDetailTaxView;
    private CmsBannerHelper mGoodsDetailCmsBanner;
    private CmsGroupHelper mGoodsDetailCmsGroup;
    private CmsPictureHelper mGoodsDetailCmsPicture;
    private GoodsDetailImageGallery mGoodsDetailViewPagerProductView;
    private GoodsDetailColorOrSizeViews mGoodsDetailColorOrSizeView = null;
    private GoodDetailNameView mGoodsDetailProductNameView = null;
    private XiaonengKefuApi xiaonengKefuApi;
    /**
     * Computes total stock, start count, colors and sizes from the SKU list for setViewData and
     * the presale stock refresh.
     */
    private GoodDetailHelper mGoodsDetailDao;
    /**
     * Shared state taken from GoodDetailState.getInstance() in initViews. joinToGroup and
     * onBackPressed reach the same object through getInstance(), and the count buttons, the
     * handler and the selection code all read and write it.
     */
    private GoodDetailState gooddetailRecord = null;
    private LinearLayout mLinearPromptUpScroll = null;
    private RelativeLayout mRvAdContent = null;
    /*控件变量*/
    private TextView productBrand = null;
    private TextView diliverCity = null;
    private RelativeLayout mRvProductBrandList = null; //产品同品牌商品
    private RelativeLayout rv_fahuoAddr;
    private LinearLayout mLlOneYuanTuan; //1元团
    private LinearLayout mLlNormalGroup;  //拼团
    private TextView txtSelectColorOrSize = null; //选择颜色  选择规格
    private TextView txtSelectColor = null;// 选择颜色
    private TextView txtSelectSize = null;//选择尺码
    private LinearLayout llStorePhone = null; //客服电话
    private TextView tvStorephone = null; //客服电话号码
    private TextView txtStopDeliveryInfo; //停配信息
    private TextView txtOverseasTags; //标签信息
    private TextView txtAdContent; //广告信息
    private TextView txtActivityAdContent;//活动广告
    private ImageView brand_icon;
    private FixListView listViewContent; // 优惠部分
    private GoodsDetailCXRatesAdapter mGoodsDetailCXRatesAdapter = null;
    /**
     * Backing list for the promotion adapter, holding at most the first two promotions.
     * updateActivity clears and refills it in place, so the adapter bound to it keeps seeing the
     * current entries.
     */
    private List<GoodDetailCxRate> mList = new ArrayList<GoodDetailCxRate>();
    private RelativeLayout rvCxRate = null;//优惠活动
    private RelativeLayout rvSelectColorSize = null;//选择规格
    private LinearLayout mLvCountList = null;//选择数量
    /**
     * Full promotion list from the last promotion reply. The coupon dialog and the more button use
     * every entry, not only the two shown in the row.
     */
    private List<GoodDetailCxRate> cxRates;
    private RadioGroup mRadioGroup;
    private RadioGroup mRadioGroup1;
    private TextView txtGoodsDetailCount;
    private MyCustomViewpager pager;
    private Button mBtnAdd;
    private Button mBtnSub;
    private TextView txtCount;
    /**
     * Gallery image URLs from the detail reply. getPosterBean takes the first one for the poster
     * picture.
     */
    private List<String> imgs = new ArrayList<String>();//轮播图片列表
    /**
     * Option names taken from the SKU list in setViewData. They are reused for the summary text
     * whenever nothing has been chosen for a dimension.
     */
    private String[] sizes;
    private String[] colors;
    /**
     * Total stock over all SKUs, shown in the bottom label. The presale path in onClick recomputes
     * it after refreshing SKU stock.
     */
    private int stock = 0;
    /**
     * Minimum purchase quantity. It is the floor for the minus button and the starting value of
     * the shown quantity.
     */
    private int startcount = 1;
    /**
     * Current quantity as text, kept in step with txtCount and copied into the record's buyCount.
     */
    private String saleCount;
    /**
     * Upper cap for the plus button, set equal to stock in setViewData.
     */
    private int mCurrentCount;
    /**
     * Selected SKU id. It starts as the intent's value, is replaced by the SKU id in the detail
     * reply, and later by the record's SKU id after a selection.
     */
    private String skuid;
    /**
     * Brand id from the detail reply, used by the same-brand search and passed to the coupon
     * dialog.
     */
    private String bid;
    public SpannableString posterName;
    /*商家变量*/
    private String stoname; //店铺名称
    private String stoid;
    private String stotel; //店铺电话
    private ShopInfoBean shopInfo;
    private String cmpname;
    private LinearLayout layout_shop_info;
    private SimpleDraweeView shop_icon;
    private TextView tv_store_title_small;
    private TextView tv_store_content_small;
    private TextView tv_store_kefu;
    private TextView tv_store_go_see;
    private TextView tv_store_title;
    private TipRelativeLayout trl_not_notice;
    /**
     * Store page path. setViewData appends the shop code, and the go-see button sends the result
     * as the url param.
     */
    String uri = "app/activity/html/other/store/storePage.html?stoid=";

    //posterType
    PosterBean posterBean = new PosterBean();
    /**
     * Poster and share price fields. setViewData sets posterNewPrice to the product sale price and
     * clears posterType. getPosterBean copies the prices into the poster.
     */
    public String posterNewPrice = "";
    public String group_price = "";
    public String posterType = "";
    public String posterOldPrice = "";

    private GoodDetailData data = new GoodDetailData();

    private TextView mNotSendGoods;
    private ShareHelper mShareHelper;
    /**
     * Creation time of the activity object, the base that isTimeOut measures from.
     */
    private long time = System.currentTimeMillis();
    /**
     * Read in onBackPressed. A value containing "true" makes a back press only reset it, instead
     * of finishing the screen.
     */
    String isOpen = "";

    public GoodDetailData getData() {
        return data;
    }

    public void setData(GoodDetailData data) {
        this.data = data;
    }

    //刷新活动
    public void updateActivity() {
        // Reapplies the last promotion list, so the row can be redrawn without a new request.
        updateActivity(cxRates);
    }

    /**
     * 显示优惠活动
     */
    private synchronized void updateActivity(List<GoodDetailCxRate> cxRateList) {
        // An absent or empty list hides the whole promotion row. Otherwise at most the first two
        // entries go into mList. For example, five promotions show entries 0 and 1 only, while the
        // coupon dialog still receives all five through cxRates.
        if (cxRateList == null || cxRateList.isEmpty()) {
            this.rvCxRate.setVisibility(View.GONE);
        } else {
            this.rvCxRate.setVisibility(View.VISIBLE);
            mList.clear();
            if (cxRateList.size() <= 2) {
                mList.addAll(cxRateList);
            } else if (cxRateList.size() > 2) {
                for (int i = 0; i < cxRateList.size(); i++) {
                    if (i < 2) {
                        mList.add(cxRateList.get(i));
                    }
                }
            }
            // The adapter is created on first use and bound to mList. Later calls only notify it,
            // which works because mList is cleared and refilled rather than replaced.
            if (mGoodsDetailCXRatesAdapter != null) {
                mGoodsDetailCXRatesAdapter.notifyDataSetChanged();
            } else {
                mGoodsDetailCXRatesAdapter = new GoodsDetailCXRatesAdapter(this, mList);
                listViewContent.setAdapter(mGoodsDetailCXRatesAdapter);
            }
            //显示活动文案
            try {
                // Shows the first non-empty slogan and stops. If none is found, adContent keeps
                // the last entry's slogan. The ad row is then hidden only when the product is not
                // overseas and has no stop-delivery text and no ad content either.
                String adContent = "";
                for (int i = 0; i < cxRateList.size(); i++) {
                    adContent = cxRateList.get(i).getSlogan();
                    if (!"".equals(adContent) && adContent != null) {
                        txtActivityAdContent.setText(adContent);//活动文案
                        mRvAdContent.setVisibility(View.VISIBLE);
                        txtActivityAdContent.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                if (adContent == null || adContent.equals("")) {
                    String stopDelivery_info = bean.getData().getStop_delivery_info();
                    if (bean != null && bean.getData() != null &&
                            bean.getData().getIsOverseas().equals("false") && ((stopDelivery_info == null || "".equals(stopDelivery_info))) && ("".equals(bean.getData().getAdContent()) || bean.getData().getAdContent() == null)) {
                        mRvAdContent.setVisibility(View.GONE);
                    }
                }
                // Recomputes the list height after its rows changed. Any exception in this block
                // is swallowed, so a bad slogan or missing bean leaves the row as it is.
                CommonUtils.setListViewHeight(listViewContent,true);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    //刷新显示的秒杀倒计时
    public void updateView(SingleProductData singleproductdata) {
        // Passes one seckill entry to the countdown view with two prices. old_Price is always the
        // first SKU's sale price; new_Price is the sale price of the selected skuid from
        // getSalePrice.
        String seckillType = singleproductdata.getType();
        String seckillMode = singleproductdata.getMode();
        String seckillValue = singleproductdata.getValue();
        String seckill = singleproductdata.getSeckill();
        String starttime = singleproductdata.getStarttime();
        String endtime = singleproductdata.getEndtime();
        String currentTime = singleproductdata.getDatetime();
        String old_Price = bean.getData().getSku().get(0).getSale_Price();//商品原价
        String new_Price = getSalePrice();//商品活动价
        String iswanshui = bean.getData().getP_in_scj();
        mGoodsDetailSeckillView.updateSeckillPrice(seckillType, seckillMode, seckillValue, seckill, starttime, endtime, currentTime, new_Price, old_Price, iswanshui);
    }

    //按选中的sku返回商品价格
    public String getSalePrice() {
        // Starts from the first SKU's price, scans every SKU and keeps the price of the last one
        // whose id equals skuid. For example, SKUs A at 10.00 and B at 12.00 with skuid B give
        // "12.00", and no match keeps "10.00". Any exception, such as a null skuid or an empty SKU
        // list, returns "0.00".
        String sale_Price = "0.00";
        try {
            List<GoodsDetailSku> sku = bean.getData().getSku();
            sale_Price = sku.get(0).getSale_Price();
            if (sku != null && sku.size() > 0) {
                for (int i = 0; i < sku.size(); i++) {
                    GoodsDetailSku skudata = sku.get(i);
                    sale_Price = skuid.equals(skudata.getSKUID()) ? skudata.getSale_Price() : sale_Price;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sale_Price = "0.00";
        }
        return sale_Price;
    }


    //获取商品秒杀数据
    private SingleProductData skilldata;

    /**
     * 获取秒杀相关信息
     *
     * @param bean
     * @param limit
     * @param page
     * @param what
     */
    private void getSingleProudct(GoodDetailbean bean, int limit, int page, int what) {
        // Takes the last category id from the comma-separated cids. "12,34,56" gives "56". With no
        // comma, lastIndexOf returns -1 and substring(0) keeps the whole string.
        int cidlen = bean.getData().getCids().lastIndexOf(",");
        String cidlast = bean.getData().getCids().substring(cidlen + 1);
        // Each flag becomes "1" only when its text parses as true, which is "true" in any letter
        // case. null or any other text gives "0".
        String is_woolfiber = Boolean.parseBoolean(bean.getData().getIsWanShui()) ? "1" : "0";
        String is_import = Boolean.parseBoolean(bean.getData().getIsImported()) ? "1" : "0";
        String is_shechi = Boolean.parseBoolean(bean.getData().getIsSheChi()) ? "1" : "0";
        String is_overseas = Boolean.parseBoolean(bean.getData().getIsOverseas()) ? "1" : "0";
        String pid = bean.getData().getPid();
        String skuid = bean.getData().getSkuId();
        String source_type = bean.getData().getSource_type();
        String bid = bean.getData().getBrandId();
        // Every shown call passes limit 9. This request gets page 1, the promotion request page 2
        // and the sold-out request page 4; all three post to the same URL.
        SingleProductPostValue singleProductPostValue = new SingleProductPostValue(limit + "", page + "", bid, cidlast, is_woolfiber, is_import, is_shechi, pid, skuid, source_type + "");
        singleProductPostValue.setIs_overseas_send(is_overseas);
        // The reply is posted to mHandler with the caller's what code.
        GoodDetailApi.fetchSingleProduct(this, AppTools.SINGLE_PRODUCT_URL, singleProductPostValue, what, mHandler);
    }

    /**
     * 获取优惠活动相关信息
     *
     * @param bean
     * @param limit
     * @param page
     * @param what
     */
    private void getPrefActivtyProudct(GoodDetailbean bean, int limit, int page, int what) {
        // Builds the same request body as getSingleProudct. Only the GoodDetailApi call differs,
        // and the reply is handled as a PrefActivitiesBean.
        int cidlen = bean.getData().getCids().lastIndexOf(",");
        String cidlast = bean.getData().getCids().substring(cidlen + 1);
        String is_woolfiber = Boolean.parseBoolean(bean.getData().getIsWanShui()) ? "1" : "0";
        String is_import = Boolean.parseBoolean(bean.getData().getIsImported()) ? "1" : "0";
        String is_shechi = Boolean.parseBoolean(bean.getData().getIsSheChi()) ? "1" : "0";
        String is_overseas = Boolean.parseBoolean(bean.getData().getIsOverseas()) ? "1" : "0";
        String pid = bean.getData().getPid();
        String skuid = bean.getData().getSkuId();
        String source_type = bean.getData().getSource_type();
        String bid = bean.getData().getBrandId();
        SingleProductPostValue singleProductPostValue = new SingleProductPostValue(limit + "", page + "", bid, cidlast, is_woolfiber, is_import, is_shechi, pid, skuid, source_type + "");
        singleProductPostValue.setIs_overseas_send(is_overseas);
        GoodDetailApi.fetchPrefActivities(this, AppTools.SINGLE_PRODUCT_URL, singleProductPostValue, what, mHandler);
    }

    /**
     * 获取秒杀完场状态
     *
     * @param bean
     * @param limit
     * @param page
     * @param what
     */
    private void getSkillCompletedActivtyProudct(GoodDetailbean bean, int limit, int page, int what) {
        // Same body again, sent through fetchSkillProductCompleted. Its reply is handled as a
        // SkillProductCompletedBean in the sold-out branch.
        int cidlen = bean.getData().getCids().lastIndexOf(",");
        String cidlast = bean.getData().getCids().substring(cidlen + 1);
        String is_woolfiber = Boolean.parseBoolean(bean.getData().getIsWanShui()) ? "1" : "0";
        String is_import = Boolean.parseBoolean(bean.getData().getIsImported()) ? "1" : "0";
        String is_shechi = Boolean.parseBoolean(bean.getData().getIsSheChi()) ? "1" : "0";
        String is_overseas = Boolean.parseBoolean(bean.getData().getIsOverseas()) ? "1" : "0";
        String pid = bean.getData().getPid();
        String skuid = bean.getData().getSkuId();
        String source_type = bean.getData().getSource_type();
        String bid = bean.getData().getBrandId();
        SingleProductPostValue singleProductPostValue = new SingleProductPostValue(limit + "", page + "", bid, cidlast, is_woolfiber, is_import, is_shechi, pid, skuid, source_type + "");
        singleProductPostValue.setIs_overseas_send(is_overseas);
        GoodDetailApi.fetchSkillProductCompleted(this, AppTools.SINGLE_PRODUCT_URL, singleProductPostValue, what, mHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls look up views in it.
        setContentView(R.layout.activity_gooddetail);
        // Registered here and unregistered in onDestroy, so CommentEvent posts reach
        // onMessageEvent only between the two.
        EventBus.getDefault().register(this);
        initViews();
        // type defaults to 1. Type 1 loads by pid, falling back to the SKU id when pid is empty or
        // that call throws. Any other type loads by SKU id only. With neither id, no detail
        // request is made.
        int type = getIntent().getIntExtra("type", 1);
        skuid = getIntent().getStringExtra("skuid");
        // gooddetailRecord is assigned in initViews, so this line must come after it.
        gooddetailRecord.setSkuId(skuid);
        mShareHelper = new ShareHelper(this);
        if (type == 1) {
            try {
                String pid = getIntent().getStringExtra("pid");
                if (pid != null && !"".equals(pid)) {
                    GoodDetailApi.fetchGoodsDetailByPid(this, pid, mHandler);
                } else if (skuid != null && !skuid.equals("")) {
                    GoodDetailApi.fetchGoodsDetailBySku(this, skuid, mHandler);
                }
            } catch (Exception e) {
                if (skuid != null && !skuid.equals("")) {
                    GoodDetailApi.fetchGoodsDetailBySku(this, skuid, mHandler);
                }
            }
        } else {
            try {
                if (skuid != null && !skuid.equals("")) {
                    GoodDetailApi.fetchGoodsDetailBySku(this, skuid, mHandler);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.getInstance().error(" onCreate----> skuid:" + skuid);
        // Browse logging and analytics use the intent's SKU id, before any reply can replace
        // skuid.
        addBrowseProduct();
        AnalyticsTracker.trackDetail(getApplicationContext(), skuid);
        // Clears the static AppTools.CREDIT at start; setNull clears it again on back. The version
        // notice request that follows replies with what code 200, which drives the banner.
        AppTools.CREDIT = "";
        //版本提醒
        ZoneApi.getVersionNotice(this, "product", mHandler, 200, false);
    }


    /**
     * Created in a field initializer while the activity is built on the main thread, so every
     * branch can touch views directly. Each branch casts message.obj to the bean type of its
     * request, and null replies are handled differently per branch.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {

                case GET_GOODSDETAIL_DATA:

                    try {
                        // A code of "-3" only shows the server message. Any other code makes the
                        // reply's SKU id replace the intent's, then loads the gallery, sends the
                        // follow-up requests, fills the views, logs analytics and requests the
                        // cart count from this bean.
                        bean = (GoodDetailbean) message.obj;
                        if (bean != null) {
                            String code = bean.getCode();
                            Logger.getInstance().warn("errorCode:" + code);
                            if (code.equals("-3")) {
                                DisplayToast(bean.getMessage());
                            } else {
                                imgs = bean.getData().getImgUrls();
                                skuid = bean.getData().getSkuId();
                                gooddetailRecord.setSkuId(skuid);
                                mGoodsDetailViewPagerProductView.loadImages(imgs);
                                // setViewData runs between the requests. It fills status, stock,
                                // colors, sizes and skuType, which the sold-out branch reads when
                                // its reply is handled.
                                getSingleProudct(bean, 9, 1, GET_GOODSDETAIL_SKILLS_DATA);
                                getPrefActivtyProudct(bean, 9, 2, GET_GOODSDETAIL__ACTIVITY_DATA);
                                setViewData(bean);
                                getSkillCompletedActivtyProudct(bean, 9, 4, GET_GOODSDETAIL__SKILL_COMPLETED_DATA);
                                AnalyticsFacade.appViewGoods(bean.getData().getPid(), bean.getData().getName(), bean.getData().getSku().get(0).getSKUID(), "", "", "", bean.getData().getBrand(), AppTools.NAME, bean.getData().getSource_type());
                                getShoppingCarNumber();
                            }
                        } else {
                            DisplayToast("数据加载失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case GET_GOODSDETAIL_CART_NUMBER_DATA://加载购物车数量

                    // error "0" shows the count and hides the badge when the count is "0". "-101"
                    // shows the server message. Other codes and a null reply change nothing.
                    CartNum cartcount = (CartNum) message.obj;
                    if (cartcount != null) {
                        String error = cartcount.getError();
                        if (error.equals("0")) {
                            String count = cartcount.getData();
                            if (goodsDetailBottomCartBarView != null) {
                                goodsDetailBottomCartBarView.setCartCountVisible(!count.equals("0"));
                                goodsDetailBottomCartBarView.setCartCount(count);
                            }
                        } else if (error.equals("-101")) {
                            DisplayToast(cartcount.getMsg());
                        }
                    }

                    break;
                case GET_GOODSDETAIL_QUANTITY_PURCHASED_NUMBER://限购数量

                    // Only error "0" updates boughtCount. A null reply shows the load-failure
                    // toast instead.
                    CurrentBuyCountBean count = (CurrentBuyCountBean) message.obj;
                    if (count != null) {
                        if (count.getError().equals("0")) {
                            String crootCount = count.getData();
                            // The data must be an integer string. It becomes boughtCount, which the
                            // plus button adds to the new quantity against the limit of 20.
                            gooddetailRecord.setBoughtCount(Integer.valueOf(crootCount));
                        }
                    } else {
                        Toast.makeText(GoodsDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_GOODSDETAIL_SKILLS_DATA://获取秒杀活动
                    try {
                        // A non-null list sets the seckill flag to 1 and applies every entry in
                        // turn, so the countdown view ends with the last one; an empty list sets
                        // the flag and changes no view. A null list sets the flag to 0 and hides
                        // the countdown and the discount.
                        SingleProductBean singledata = (SingleProductBean) message.obj;
                        if (singledata != null) {
                            String code = singledata.getError();
                            Logger.getInstance().warn("errorCode:" + code);
                            if ("0".equals(code)) {
                                List<SingleProductData> data = singledata.getData();
                                if(data != null){
                                    gooddetailRecord.setSkillActivityFlag(1);
                                    for (int i = 0; i < data.size(); i++) {
                                        skilldata = data.get(i);
                                        updateView(skilldata);
                                    }
                                }else {
                                    gooddetailRecord.setSkillActivityFlag(0);
                                    mGoodsDetailSeckillView.setLayoutVisible(false); //隐藏秒杀视图
                                    mGoodsDetailPriceView.setDiscountVisible(false);//禁用折扣展示
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_GOODSDETAIL__ACTIVITY_DATA://获取活动
                    // On error "0", a non-empty list stores the promotions, joins their act codes,
                    // lets the promotion view lay out its group and one-yuan sections, and fills
                    // the promotion row. An empty or null list clears the flag and hides the row.
                    PrefActivitiesBean activeData = (PrefActivitiesBean) message.obj;
                    if (activeData != null) {
                        String code = activeData.getError();
                        Logger.getInstance().warn("errorCode:" + code);
                        if ("0".equals(code)) {
                            cxRates = activeData.getData();
                            if (cxRates != null && cxRates.size() > 0) {
                                Logger.getInstance().warn("cxRates-->length:" + cxRates.size());
                                try {

                                    int length = cxRates.size();
                                    String actCodes = "";
                                    // Joins the action codes with commas and no trailing comma.
                                    // For example, A1, B2, C3 gives "A1,B2,C3", stored through
                                    // setActCodes.
                                    for (int i = 0; i < length; i++) {
                                        actCodes += cxRates.get(i).getActcode() + (i == length - 1 ? "" : ",");
                                    }
                                    gooddetailRecord.setActCodes(actCodes);
                                    if (mGoodsDetailFightGroupsOrPreSaleView != null){
                                        mGoodsDetailFightGroupsOrPreSaleView.applyPromotions(cxRates,mLlOneYuanTuan,mLlNormalGroup);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gooddetailRecord.setActivityFlag(1);
                                updateActivity(cxRates);
                            }else{
                                gooddetailRecord.setActivityFlag(0);
                                rvCxRate.setVisibility(View.GONE);

                            }
                            // The second list is handed to a new GoodsDetailActivityPanel built on
                            // each reply.
                            final List<GooddetailActivityData> acts = activeData.getData2();
                            GoodsDetailActivityPanel panel = new GoodsDetailActivityPanel(GoodsDetailActivity.this);
                            if(acts!=null && acts.size()>0){
                                panel.setContainerVisible(true);
                                panel.setActivities(acts);
                            }else{
                                panel.setContainerVisible(false);
                            }
                        }
                        // data3 is applied for any non-null reply, even one whose error code is
                        // not "0".
                        try{
                            mGoodsDetailPriceView.setNewPersonPicVisible(activeData.getData3());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    break;
                case GET_GOODSDETAIL__SKILL_COMPLETED_DATA://获取秒杀完成状态

                    SkillProductCompletedBean skuillData = (SkillProductCompletedBean) message.obj;

                    if (skuillData != null) {
                        String code = skuillData.getError();
                        Logger.getInstance().warn("errorCode:" + code);
                        if ("0".equals(code)) {
                            String status = "1";
                            try {
                                status = skuillData.getData();
                                // Status "2" gives the same sold-out presentation as zero stock in
                                // setViewData and sets seckillSoldOut to 1. Any other status or an
                                // exception gives 0; a non-"0" code leaves it unchanged.
                                if (status != null && status.equals("2")) {
                                    mLvCountList.setVisibility(View.GONE);
                                    rvSelectColorSize.setVisibility(View.VISIBLE);
                                    int skuType = gooddetailRecord.getSkuType();
                                    showColorOrSizeLayout(skuType);
                                    setShowColorOrSize(skuType, colors, sizes);
                                    txtSelectColorOrSize.setText(getText(R.string.detail_sale_completed));//颜色或尺码已经卖完
                                    goodsDetailBottomCartBarView.setSaleCompletedVisible(true);
                                    goodsDetailBottomCartBarView.setSoldOut(R.string.detail_sale_completed);
                                    gooddetailRecord.setSeckillSoldOut(1);
                                } else {
                                    gooddetailRecord.setSeckillSoldOut(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                gooddetailRecord.setSeckillSoldOut(0);
                            }
                        }
                    }
                    break;
                case GET_TASK_SHARE_GOOD:
                    ConmentBean conmentBean= (ConmentBean) message.obj;
                    if(conmentBean!=null){
                        String error=conmentBean.getError();
                        if((!TextUtils.isEmpty(error))&&("0".equals(error))){

                        }else if(!TextUtils.isEmpty(error)){
                            if("-1".equals(error)){

                            }
                        }
                    }

                    break;
                case 200:
                    // Status 1 shows the banner unless the version saved by the banner's dismiss
                    // action equals the running version name. Any other status hides it. A null
                    // bean or null data leaves the banner as it was.
                    final VersionNoticeBean versionNoticeBean = (VersionNoticeBean) message.obj;

                    if (versionNoticeBean != null && versionNoticeBean.getData() != null) {
                        int status = versionNoticeBean.getData().getStatus();
                        trl_not_notice.setTvTipTitle(versionNoticeBean.getData().getMessage());
                        String usedVersion = PreferenceUtil.getInstance(GoodsDetailActivity.this).get("isProductVersion", "");// 不再提醒的版本号
                        String currVersion = ImageUrlUtils.getVersionName(GoodsDetailActivity.this);
                        Logger.getInstance().error("isProductVersion:" + usedVersion + "   ~~~   " + currVersion);
                        if (status == 1) {
                            trl_not_notice.setVisibility(View.VISIBLE);
                            trl_not_notice.setVisibility(currVersion.equals(usedVersion) ? View.GONE : View.VISIBLE);
                        } else {
                            trl_not_notice.setVisibility(View.GONE);
                        }
                    }
                    break;

                case GET_GOODSDETAIL__LODING_FAILURE:
                    Toast.makeText(GoodsDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Colors the whole first string with the fixed color and appends the second unstyled. For
     * ("¥99", " each") the view shows a colored "¥99" followed by a plain " each".
     */
    public void setDepartColor(String content, String content1, TextView txt) {
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan fc = new ForegroundColorSpan(
                Color.parseColor("#d61518"));
        ss.setSpan(fc, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(ss);
        SpannableString content2 = new SpannableString(content1);
        txt.append(content2);
    }

    /**
     * Maps source type "3" and "1" to their bracketed labels. null, empty or any other value gives
     * "".
     */
    public String getSourceType(String sourcetype) {
        String source_type = "";
        if (sourcetype == null) {
            sourcetype = "";
        }
        if ("3".equals(sourcetype)) {// 专柜同步
            source_type = "[ 专柜同步 ] ";
        } else if ("1".equals(sourcetype))// 自营
            source_type = "[ 自营 ] ";
        return source_type;
    }

    /**
     * Builds the name line from the imported flag ("1" or "0", parsed as in getSingleProudct), the
     * source type, the tag and the name. ImageUrlUtils.buildProductDesc does the formatting.
     */
    public String descString(GoodDetailData detaildata) {
        String tag=detaildata.getTag();
        String isImported=Boolean.parseBoolean(detaildata.getIsImported()) ? "1" : "0";
        String sourcetype=detaildata.getSource_type();
        String commayName=detaildata.getName();
        detaildata.getSaleAreaName();
        detaildata.getSource_type();
        return ImageUrlUtils.buildProductDesc("" + isImported, sourcetype, tag, commayName);
    }

    //更新数据
    private void setViewData(GoodDetailbean bean) {
        // Fills every section from one detail reply. The price row is turned on first. The reply
        // data replaces the data field, which the share, chat, cart and selector calls read later.
        if (bean != null) {
            mGoodsDetailPriceView.setPriceLayoutVisible(true);
            data = bean.getData();
            try {
                // Keeps a copy of the data through GroupMementoFactory. A
                // CloneNotSupportedException is only logged, so the screen still fills.
                GroupMementoFactory.getInstance().saveGoodDetaildata(data);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            String pid = data.getPid();
            gooddetailRecord.setPid(pid);
            mGoodsDetailTitleView.setPid(pid);
            // The cart tip starts as the first SKU's price. It is overwritten further down with
            // the product sale price, and that later value is the one kept.
            if (data!= null&&data.getSku()!=null&&data.getSku().size()>0) {
            String price = data.getSku().get(0).getSale_Price();
            gooddetailRecord.setCartTip(price);
            }
            // Tax, claimable coupons and CMS blocks are each skipped when their data is absent;
            // see setTaxData, setGetCouponView and setCmsView.
            setTaxData(data);
            setGetCouponView(data);
            setCmsView(data);
            // Recommendations and comments need a product id, so an empty or null pid leaves them
            // unloaded.
            if (pid != null && !"".equals(pid)) {
                // 更新猜你喜爱
                goodsDetailRecommandView.setProductId(pid);
                goodsDetailRecommandView.load();

                if (mGoodsDetailCommentView != null) {
                    mGoodsDetailCommentView.setProductId(pid);
                    mGoodsDetailCommentView.requestComments(pid);
                }
            }

            bid = data.getBrandId();
            // skuType must be updated here, before the stock branches below pass it to
            // showColorOrSizeLayout and setShowColorOrSize.
            gooddetailRecord.updateSkuType(data);//更新规格状态
            gooddetailRecord.setPriceTip(data.getSku().get(0).getSale_Price());
            // The ship-from row appears only for non-empty text.
            String fahuoAddr = data.getFaHuoAddr();
            if (fahuoAddr != null && !"".equals(fahuoAddr)) {
                rv_fahuoAddr.setVisibility(View.VISIBLE);
                diliverCity.setText(fahuoAddr);
            } else {
                rv_fahuoAddr.setVisibility(View.GONE);
            }

            goodDetailQualityAssuranceView.showGuarantees(data);
            mGoodsDetailProductNameView.setPosterName(data,descString(data));

            //设置停配信息
            String stopDeliveryInfo = data.getStop_delivery_info();
            // Stop-delivery text shows only when non-empty. The else path clears the text, so a
            // repeated call after refreshGoodsDetailData leaves no stale text.
            if (stopDeliveryInfo != null && !"".equals(stopDeliveryInfo) && txtStopDeliveryInfo != null) {
                txtStopDeliveryInfo.setVisibility(View.VISIBLE);
                txtStopDeliveryInfo.setText(stopDeliveryInfo);
            } else {
                txtStopDeliveryInfo.setVisibility(View.GONE);
                txtStopDeliveryInfo.setText("");
            }
            //设置物品标签
            String isOverseas = data.getIsOverseas();
            String overseasTags = data.getOverseasTags();
            // Tags appear only when the overseas flag is exactly "true".
            if ("true".equals(isOverseas)) {
                txtOverseasTags.setVisibility(View.VISIBLE);
                txtOverseasTags.setText(overseasTags);
            } else {
                txtOverseasTags.setVisibility(View.GONE);
                txtOverseasTags.setText("");
            }

            //设置不发货提示
            String isImported = data.getIsImported();
            String isWanShui = data.getIsWanShui();
            if (!"true".equals(isOverseas) && (!"true".equals(isImported) || !"false".equals(isWanShui))) {
                mNotSendGoods.setVisibility(View.GONE);
            } else {
                mNotSendGoods.setVisibility(View.VISIBLE);
            }
            //设置是否为"完税"
            boolean import_overseas = "true".equals(isImported) | "true".equals(isOverseas);
            if (import_overseas && "true".equals(isWanShui)) {
                mIvIsWanShui.setImageResource(R.drawable.icon_ws);
                mIvIsWanShui.setVisibility(View.VISIBLE);
            } else {
                mIvIsWanShui.setVisibility(View.GONE);
            }



            // A null ad text keeps the previous text and leaves the view visible. Only an empty
            // string hides it.
            String adcontent = data.getAdContent();

            if (adcontent != null) {
                txtAdContent.setText(adcontent);
            }

            if ("".equals(adcontent)) {
                txtAdContent.setVisibility(View.GONE);
            } else {
                txtAdContent.setVisibility(View.VISIBLE);
            }

            // Logos whose path contains "http" load as given, and other paths get
            // AppTools.icon_img_url in front. A null or empty logo leaves the icon untouched.
            String iconImg = bean.getData().getBrandLogo();
            if (iconImg == null || "".equals(iconImg)) {
            } else {
                if (iconImg.contains("http")) {
                    ImageLoaderHelper.getInstance(this).displayImage(iconImg, brand_icon);
                } else {
                    ImageLoaderHelper.getInstance(this).displayImage(AppTools.icon_img_url + iconImg, brand_icon);
                }
            }

//******店铺商家展示部分
            shopInfo = bean.getData().getShop_info();
            // Without shop info the whole shop block hides. Otherwise the logo follows the same
            // http rule, and the title and name are set only for a non-empty shop name. The phone
            // and shop code are kept for the contact and store-page buttons.
            if (shopInfo == null) {
                layout_shop_info.setVisibility(View.GONE);
            } else {
                layout_shop_info.setVisibility(View.VISIBLE);
                if (shopInfo.getShop_logo().contains("http")) {
                    shop_icon.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(shopInfo.getShop_logo())));
                } else {
                    shop_icon.setImageURI(Uri.parse(AppTools.icon_img_url + shopInfo.getShop_logo()));
                }
                stoname = shopInfo.getShop_name();
                if (!TextUtils.isEmpty(stoname)) {
                    tv_store_title.setText("由 " + stoname + " 提供咨询、发货、售后等服务");
                    tv_store_title_small.setText(stoname);
                }
                cmpname = shopInfo.getProject_name();
                tv_store_content_small.setText(!TextUtils.isEmpty(cmpname) ? cmpname : "");
                stotel = shopInfo.getShop_phone();
                stoid = shopInfo.getShop_code();
                uri = uri + stoid;
            }
//******店铺商家展示部分
            String price = data.getP_sale_price();
            posterNewPrice = price + "";
            Logger.getInstance().error("posterNewPrice1:" + posterNewPrice);
            posterType = "";
            mGoodsDetailFightGroupsOrPreSaleView.setGroupTip(price);
            gooddetailRecord.setCartTip(price);
            gooddetailRecord.setSalePrice(price);
            mGoodsDetailPriceView.setPriceFromData(data);
            productBrand.setText(data.getBrand());
            // The phone row and its dial action exist only when a seller mobile is present.
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            // The number is read from data at click time.
            if (TextUtils.isEmpty(data.getSellerMobile())) {
                llStorePhone.setVisibility(View.GONE);
            } else {
                llStorePhone.setVisibility(View.VISIBLE);
                tvStorephone.setText(data.getSellerMobile());
                llStorePhone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 指定intent的动作：拨号
                        Uri uri = Uri.parse("tel:" + GoodsDetailActivity.this.data.getSellerMobile());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);

                    }
                });
            }
            data.getCx_rate();
            String status = data.getStatus();
            // GoodDetailState reuses its setters for unrelated values. status holds this
            // status, stock the total stock, buyCount the quantity, and skuId
            // (set elsewhere) the SKU id.
            stock = mGoodsDetailDao.getTotalStock(data.getSku());
            // The plus button caps the quantity at this value.
            mCurrentCount = stock;
            // The quantity starts at the start count. For example, start count 2 and stock 30 give
            // the label "2件起售(库存30件)" and a shown quantity of 2.
            startcount = mGoodsDetailDao.getStartCount(data);
            saleCount = startcount + "";
            //设置底部库存显示和起售件数显示
            setBottomSaleCount("" + startcount, "" + stock);
            gooddetailRecord.setStatus(status);
            // A stock of 0 is what the plus and minus handlers and setTxtSelectColorOrSize
            // read as sold out.
            gooddetailRecord.setStock(stock);
            gooddetailRecord.setBuyCount(startcount + "");
            colors = mGoodsDetailDao.getColors(data.getSku());
            sizes = mGoodsDetailDao.getSizes(data.getSku());
            // Status "1" takes the on-sale path: zero stock shows the sold-out option row and
            // bottom bar, and stock above zero shows the option summary with a normal cart button.
            // Any other status shows the off-shelf text in the option row and on the bottom bar.
            if ("1".equals(status)) {
                if (stock == 0) {
                    mLvCountList.setVisibility(View.GONE);
                    rvSelectColorSize.setVisibility(View.VISIBLE);
                    int skuType = gooddetailRecord.getSkuType();
                    showColorOrSizeLayout(skuType);
                    setShowColorOrSize(skuType, colors, sizes);
                    txtSelectColorOrSize.setText(getText(R.string.detail_sale_completed));//颜色或尺码已经卖完
                    goodsDetailBottomCartBarView.setSaleCompletedVisible(true);
                    goodsDetailBottomCartBarView.setSoldOut(R.string.detail_sale_completed);
                } else {
                    setShowColorOrSize(gooddetailRecord.getSkuType(), colors, sizes);
                    goodsDetailBottomCartBarView.resetAddCartButton();
                }
            } else {
                int skuType = gooddetailRecord.getSkuType();
                showColorOrSizeLayout(skuType);
                setShowColorOrSize(skuType, colors, sizes);
                CharSequence text = getText(R.string.detail_undercarriage);
                txtSelectColorOrSize.setText(text);
                goodsDetailBottomCartBarView.setSoldOut(R.string.detail_undercarriage);
            }
            if (goodsDetailRecommandView != null) {
                goodsDetailRecommandView.setGoodDetail(bean.getData());
            }
            //如果详情界面没有数据则切换到第二页
            if ("".equals(bean.getData().getDesc()) || bean.getData().getDesc() == null || bean.getData().getDesc().size() <= 0) {
                // Reached when the description list is null or empty. Both tab groups switch to
                // the second page, so the spec page is shown first.
                mRadioGroup.check(R.id.radio_product_descripter);
                mRadioGroup1.check(R.id.radio_product_descripter);
            }

            // The offline prompt shows connectivity at the moment the data is applied; it is not
            // updated later.
            if (NetworkUtils.isOnline(this)) {//网络在线状态
                mLinearPromptUpScroll.setVisibility(View.GONE);
            } else {//网络离线状态
                mLinearPromptUpScroll.setVisibility(View.VISIBLE);
            }

            // Pushes the description and specs into the pager fragments. Any exception is only
            // logged, and loadDetail can push the same data again.
            try {
                ((GoodsDetailDescFragment) goodsDetailDescFragment).showDescList(bean.getData().getDesc());
                ((GoodsDetailSpecsciptFragment) goodsDetailSpecsciptFragment).updateSpecs(bean.getData().getSpec());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 设置关税数据
     *
     * @param detailData
     */
    private void setTaxData(GoodDetailData detailData) {
        // A null or "0" tax type hides the tax section. Any other value binds this data and shows
        // the section.
        String tax_type = detailData.getTax_type();
        if (tax_type == null || tax_type.equals("0")) {
            mGoodsDetailTaxView.hideTaxLayout();
        } else {
            mGoodsDetailTaxView.setGoodDetail(detailData);
            mGoodsDetailTaxView.bindTax();
            mGoodsDetailTaxView.showTaxLayout();

        }
    }

    public void loadDetail(){

        // Repeats the fragment update from setViewData. It does nothing until both fragments and a
        // detail reply exist.
        if(goodsDetailDescFragment!=null&&goodsDetailSpecsciptFragment!=null&&bean!=null){
            ((GoodsDetailDescFragment) goodsDetailDescFragment).showDescList(bean.getData().getDesc());
            ((GoodsDetailSpecsciptFragment) goodsDetailSpecsciptFragment).updateSpecs(bean.getData().getSpec());
        }

    }
    /**
     * 显示选择颜色和尺寸的布局 input 数据类型
     */
    public void showColorOrSizeLayout(int input) {

        // input is the SKU type from GoodDetailState. 3 shows only the quantity row. 0, 1, 2 and 4
        // show the option row with the color label, the size label, both, or the generic label.
        // Any other value shows the option row and leaves the three labels as they were.
        if (input == 3) {
            //显示选择数量
            mLvCountList.setVisibility(View.VISIBLE);
            rvSelectColorSize.setVisibility(View.GONE);
        } else {
            mLvCountList.setVisibility(View.GONE);
            rvSelectColorSize.setVisibility(View.VISIBLE);
            if (input == 0) {
                //颜色模式
                txtSelectColorOrSize.setVisibility(View.GONE);
                txtSelectColor.setVisibility(View.VISIBLE);
                txtSelectSize.setVisibility(View.GONE);
            } else if (input == 1) {
                //尺码模式
                txtSelectColorOrSize.setVisibility(View.GONE);
                txtSelectColor.setVisibility(View.GONE);
                txtSelectSize.setVisibility(View.VISIBLE);
            } else if (input == 2) {
                //两者都有模式
                txtSelectColorOrSize.setVisibility(View.GONE);
                txtSelectColor.setVisibility(View.VISIBLE);
                txtSelectSize.setVisibility(View.VISIBLE);
            } else if (input == 4) {
                //无颜色无尺码模式
                txtSelectColorOrSize.setVisibility(View.VISIBLE);
                txtSelectColor.setVisibility(View.GONE);
                txtSelectSize.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置商品显示的颜色和尺码 inpiut 数据类型
     *
     * @param inpiut
     * @param colorsparam
     * @param sizesparam
     */
    public void setShowColorOrSize(int inpiut, String[] colorsparam, String[] sizesparam) {
        // Sets the layout first, then the text. Type 3 resets the shown quantity to startcount,
        // types 0 to 2 list every option, and type 4 sets no text.
        showColorOrSizeLayout(inpiut);
        if (inpiut == 3) {
            //需要显示购买数量
            txtCount.setText(startcount + "");
        } else if (inpiut == 0) {
            String color = stringArrayCoventString(colorsparam, "颜色 ");
            txtSelectColor.setText(color);
        } else if (inpiut == 1) {
            String size = stringArrayCoventString(sizesparam, "尺码 ");
            txtSelectSize.setText(size);
        } else if (inpiut == 2) {
            String color = stringArrayCoventString(colorsparam, "颜色 ");
            txtSelectColor.setText(color);
            String size = stringArrayCoventString(sizesparam, "尺码 ");
            txtSelectSize.setText(size);
        }


    }

    /*
     * 字符串数组的转字符串
     */
    public String stringArrayCoventString(String[] arry, String appendStr) {
        // Needs a non-empty array. Each item is followed by "、", then the text is cut at the last
        // one. For example, {"Red", "Blue"} with "颜色 " gives "颜色 :Red、Blue".
        String colorandsize = appendStr + ":";
        for (int i = 0; i < arry.length; i++) {
            colorandsize += arry[i] + "、";
        }
        colorandsize = colorandsize.substring(0, colorandsize.lastIndexOf("、"));
        return colorandsize;
    }/*
     * 将默认颜色显示在第一个
     */

    public String[] orderList(String[] orderarry, String defaultStr) {
        // Moves the first item equal to defaultStr to index 0 and shifts the items before it one
        // place right. The array is changed in place and returned. For example, {"S","M","L"} with
        // "L" becomes {"L","S","M"}; no match leaves it unchanged.
        for (int i = 0; i < orderarry.length; i++) {
            if (orderarry[i].equals(defaultStr)) {
                String currentStr = orderarry[i];
                for (int j = i; j >= 1; j--) {
                    orderarry[j] = orderarry[j - 1];
                }
                orderarry[0] = currentStr;
                break;
            }
        }

        return orderarry;
    }

    /**
     * 设置颜色或尺寸选项的属性
     *
     * @param input:   用来展示数据的控件
     * @param array：字符串数组
     * @param data:默认显示的字符串
     */
    public void setColorOrSizeView(TextView input, String[] array, String data, String match) {
        // Puts data first, builds the summary, and keeps the label up to and including ":" as the
        // prefix. Every caller here passes a one-element array, which takes the first branch. For
        // "Red" with label "颜色", the view shows "颜色 :" followed by Red in the fixed color through
        // Html.fromHtml.
        array = orderList(array, data);
        String colorandsize = stringArrayCoventString(array, match + " ");
        String colorandsizeone = colorandsize.substring(0, colorandsize.indexOf(":") + 1);
        if (array.length == 1) {
            colorandsize = colorandsizeone + "<font color='#d61518'>" + array[0] + "</font>";
            input.setText(Html.fromHtml(colorandsize));
        } else {
            String colorsize = colorandsize.substring(colorandsize.indexOf(":"), colorandsize.indexOf("、"));
            colorsize = "<font color='#d61518'>" + colorsize + "</font>";
            colorandsize = colorandsizeone + colorsize + colorandsize.substring(colorandsize.indexOf("、"));
            input.setText(Html.fromHtml(colorandsize));
        }
    }

    /**
     * 当从选择颜色尺寸页面返回展示选择过的数据
     */
    public void setTxtSelectColorOrSize() {
        // Called when the selector returns. The seckill and promotion requests are sent again, so
        // price and promotions follow the SKU id that the selection stored in the record.
        String p_sale_price = bean.getData().getP_sale_price();
        mGoodsDetailFightGroupsOrPreSaleView.setGroupTip(p_sale_price);
        skuid = gooddetailRecord.getSkuId();
        getSingleProudct(bean, 9, 1, GET_GOODSDETAIL_SKILLS_DATA);
        getPrefActivtyProudct(bean, 9, 2, GET_GOODSDETAIL__ACTIVITY_DATA);
        // Only status "1" updates the text. Price type 1 is used when every option the SKU type
        // needs is chosen, otherwise 0. With SKU type 2 and only a color chosen, the color is
        // highlighted, the sizes are listed in full and the price view gets 0.
        if ("1".equals(gooddetailRecord.getStatus())) {
            // selectedColor holds the chosen colour and selectedSize the chosen size. An empty
            // string means nothing was picked for that dimension.
            String colorString = gooddetailRecord.getSelectedColor();
            String sizeString = gooddetailRecord.getSelectedSize();
            // Zero stock shows the sold-out text in place of any choice.
            if (gooddetailRecord.getStock() == 0) {
                txtSelectColorOrSize.setText(getText(R.string.detail_sale_completed));//颜色或尺码已经卖完
            } else {
                int skuType = gooddetailRecord.getSkuType();
                showColorOrSizeLayout(skuType);
                if (skuType == 0) {
                    if ("".equals(colorString)) {
                        String colorAr = stringArrayCoventString(colors, "颜色 ");
                        txtSelectColor.setText(colorAr);
                        mGoodsDetailPriceView.setPriceByType(0, gooddetailRecord);
                    } else {
                        setColorOrSizeView(txtSelectColor, new String[]{colorString}, colorString, "颜色");
                        mGoodsDetailPriceView.setPriceByType(1, gooddetailRecord);
                    }
                } else if (skuType == 1) {
                    if ("".equals(sizeString)) {
                        String sizesAr = stringArrayCoventString(sizes, "尺码 ");
                        txtSelectSize.setText(sizesAr);
                        mGoodsDetailPriceView.setPriceByType(0, gooddetailRecord);
                    } else {
                        setColorOrSizeView(txtSelectSize, new String[]{sizeString}, sizeString, "尺码");
                        mGoodsDetailPriceView.setPriceByType(1, gooddetailRecord);
                    }

                } else if (skuType == 2) {
                    if ("".equals(colorString) && "".equals(sizeString)) {
                        String colorAr = stringArrayCoventString(colors, "颜色 ");
                        txtSelectColor.setText(colorAr);
                        String sizesAr = stringArrayCoventString(sizes, "尺码 ");
                        txtSelectSize.setText(sizesAr);
                        mGoodsDetailPriceView.setPriceByType(0, gooddetailRecord);
                    } else if ("".equals(colorString) && !"".equals(sizeString)) {
                        String colorAr = stringArrayCoventString(colors, "颜色 ");
                        txtSelectColor.setText(colorAr);
                        setColorOrSizeView(txtSelectSize, new String[]{sizeString}, sizeString, "尺码");
                        mGoodsDetailPriceView.setPriceByType(0, gooddetailRecord);
                    } else if (!"".equals(colorString) && "".equals(sizeString)) {
                        setColorOrSizeView(txtSelectColor, new String[]{colorString}, colorString, "颜色");
                        String sizesAr = stringArrayCoventString(sizes, "尺码 ");
                        txtSelectSize.setText(sizesAr);
                        mGoodsDetailPriceView.setPriceByType(0, gooddetailRecord);
                    } else {
                        setColorOrSizeView(txtSelectColor, new String[]{colorString}, colorString, "颜色");
                        setColorOrSizeView(txtSelectSize, new String[]{sizeString}, sizeString, "尺码");
                        mGoodsDetailPriceView.setPriceByType(1, gooddetailRecord);
                    }

                }
            }
        }
    }

    private void initViews() {
        // Builds the section helpers before the view lookups. initViewRecommandOrDescript later
        // reads the title controller's layouts, so mGoodsDetailTitleView must exist before it
        // runs.
        mGoodsDetailGetCouponView = new GetCouponView(this);
        mGoodsDetailCouponView = new GoodsDetailCouponView(this);
        mGoodsDetailCmsGroup = new CmsGroupHelper(this);
        mGoodsDetailCmsPicture = new CmsPictureHelper(this);
        mGoodsDetailCmsBanner = new CmsBannerHelper(this);
        mGoodsDetailShareview = new GoodsDetailShareHelper(this);
        mGoodsDetailTaxView = new TaxView(this);
        mGoodsDetailTitleView = new GoodsDetailTitleController(this, mHandler);
        xiaonengKefuApi = XiaonengKefuApi.getInstance();
        xiaonengKefuApi.init(GoodsDetailActivity.this);
        mGoodsDetailDao = new GoodDetailHelperImpl();
        // resetDefaults runs on the shared state before any reply is handled, so each detail page
        // starts from the same defaults.
        gooddetailRecord = GoodDetailState.getInstance();
        gooddetailRecord.resetDefaults();
        mGoodsDetailSeckillView = new CountdownPriceView(this); //倒计时
        mGoodsDetailFightGroupsOrPreSaleView = new PromotionView(this);
        mGoodsDetailPriceView = new GoodDetailPriceView(this);
        // The countdown view reports prices to the price view through this callback.
        mGoodsDetailSeckillView.setPriceCallback(mGoodsDetailPriceView);
        mGoodsDetailViewPagerProductView = new GoodsDetailImageGallery(this);
        mGoodsDetailCommentView=new CommentListHelper(this);
        mLinearPromptUpScroll = (LinearLayout) findViewById(R.id.linear_prompt_up_scroll);/*网络连接提示*/
        mLinearPromptUpScroll.setVisibility(View.GONE);
        rv_fahuoAddr = (RelativeLayout) findViewById(R.id.rv_fahuoAddr);
        diliverCity = (TextView) findViewById(R.id.diliver_city);
        mLlOneYuanTuan = (LinearLayout) findViewById(R.id.ll_one_yuan_great_present);//1元团
        mLlOneYuanTuan.setOnClickListener(this);
        mLlNormalGroup = (LinearLayout) findViewById(R.id.lv_fright_group_layout);
        goodDetailQualityAssuranceView = new GuaranteeView(this);
        goodsDetailRecommandView = new RecommandView(this);
        goodDetailRecommandLookOrLookView = new RecommendView(this);

        // The recommendation block is loaded only for a logged-in user; otherwise it is hidden.
        Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();
        if (isLogin) {
            goodDetailRecommandLookOrLookView.loadRecommend();
        } else {
            goodDetailRecommandLookOrLookView.setLayoutVisible(false);
        }
        mGoodsDetailProductNameView = new GoodDetailNameView(this);
        mGoodsDetailFightGroupsOrPreSaleView.setCxView(mGoodsDetailProductNameView);
        txtStopDeliveryInfo = (TextView) findViewById(R.id.txt_stop_delivery_info);
        txtOverseasTags = (TextView) findViewById(R.id.txt_overseasTags);
        txtAdContent = (TextView) findViewById(R.id.txt_AdContent);
        txtActivityAdContent = (TextView) findViewById(R.id.txt_activity_AdContent);
        mRvAdContent = (RelativeLayout) findViewById(R.id.rv_AdContent);

        brand_icon = (ImageView) findViewById(R.id.brand_icon);
        brand_icon.setAdjustViewBounds(true);
        goodsDetailBottomCartBarView = new GoodsDetailBottomBar(this);
        ((ImageView) findViewById(R.id.img_more)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The more button and a tap on any promotion row open the same coupon dialog, and
                // only when promotions exist. The dialog is built on first use and then reused, so
                // it keeps the promotion list, brand id and brand name it was built with.
                if (cxRates != null && cxRates.size() > 0) {
                    if (mGoodsDetailCouponselectView == null) {
                        mGoodsDetailCouponselectView = new CouponSelectDialog(GoodsDetailActivity.this, cxRates, bid, productBrand.getText()
                                .toString());
                    }
                    mGoodsDetailCouponselectView.showDialog(true);
                }

            }
        });
        listViewContent = (FixListView) findViewById(R.id.listView_content);
        listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (cxRates != null && cxRates.size() > 0) {
                    if (mGoodsDetailCouponselectView == null) {
                        mGoodsDetailCouponselectView = new CouponSelectDialog(GoodsDetailActivity.this, cxRates, bid, productBrand.getText()
                                .toString());
                    }
                    mGoodsDetailCouponselectView.showDialog(true);
                }
            }
        });

        rvCxRate = (RelativeLayout) findViewById(R.id.rv_cx_Rate);
        productBrand = (TextView) findViewById(R.id.product_brand);
        mRvProductBrandList = (RelativeLayout) findViewById(R.id.rv_product_brandList);
        mRvProductBrandList.setOnClickListener(this);
        llStorePhone = (LinearLayout) findViewById(R.id.ll_store_phone);
        tvStorephone = (TextView) findViewById(R.id.tv_store_phone_content);
        rvSelectColorSize = (RelativeLayout) findViewById(R.id.rv_select_color_or_size);
        rvSelectColorSize.setOnClickListener(this);
        mLvCountList = (LinearLayout) findViewById(R.id.lv_count_list);
        txtGoodsDetailCount = (TextView) findViewById(R.id.txt_goods_detail_count);
        txtCount = (TextView) findViewById(R.id.txt_count);
        mBtnAdd = (Button) findViewById(R.id.btn_add);
        mBtnSub = (Button) findViewById(R.id.btn_sub);
        mNotSendGoods = (TextView) findViewById(R.id.donot_send_goods_overseas);
        mIvIsWanShui = (ImageView) findViewById(R.id.iv_iswanshui);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            // Shared by every tap on this listener. It limits the limit toast to one per second.
            long startTime = System.currentTimeMillis();

            @Override
            public void onClick(View v) {
                if (gooddetailRecord.getStock() == 0) {
                    //商品无库存
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                } else {
                    // The next quantity is read back from txtCount, so that text must always hold
                    // an integer.
                    int count = Integer.valueOf(txtCount.getText().toString()) + 1;
                    // Leaving the floor re-enables minus. With start count 1, going from 1 to 2
                    // gives 2 <= 2.
                    if (count <= startcount + 1) { // 减数量按钮处于可点击状态
                        mBtnSub.setEnabled(true);
                        mBtnSub.setBackgroundResource(R.drawable.cart_btn_cut_normal);
                    }
                    int limitcount = gooddetailRecord.getBoughtCount();//已购买数量
                    int countclk = count;
                    int unLeftTime = 1000;
                    // The limit counts units already bought (boughtCount, loaded in onStart) plus
                    // the new quantity. For example, 18 bought and 2 shown gives 18 + 3 = 21 > 20,
                    // so the tap is refused and the quantity stays at 2.
                    if ((limitcount + countclk) > 20) {
                        // Within one second of the last limit toast a tap does nothing. After
                        // that, the toast shows again and plus is disabled.
                        if (System.currentTimeMillis() - startTime >= unLeftTime) {
                            startTime = System.currentTimeMillis();
                            Toast.makeText(GoodsDetailActivity.this, getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                            mBtnAdd.setEnabled(false);
                            mBtnAdd.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        }
                    } else {
                        // The quantity is capped at mCurrentCount and plus is disabled there. With
                        // stock 5 and 5 shown, the tap gives 6, which is reset to 5. If stock is
                        // below the start count, the start count is shown instead.
                        if (count >= mCurrentCount) { // 库存不够时，禁用加
                            count = mCurrentCount;
                            mBtnAdd.setEnabled(false);
                            mBtnAdd.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        }
                        count = mCurrentCount < startcount ? startcount : count;
                        saleCount = count + "";
                        txtCount.setText("" + saleCount);
                        gooddetailRecord.setBuyCount(saleCount);
                        //修改底部起售及库存显示
                        setBottomSaleCount((startcount + ""), ("" + stock));
                    }
                }
            }
        });
        mBtnSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (gooddetailRecord.getStock() == 0) {
                    //商品无库存
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                } else {
                    int count = Integer.valueOf(txtCount.getText().toString()) - 1;
                    // getStock() holds the total stock set in setViewData. For example, with
                    // stock 5, going from 5 to 4 gives 4 <= 4 and re-enables the plus button.
                    if ((gooddetailRecord.getStock() - 1) >= count) {//库存有余
                        mBtnAdd.setEnabled(true);
                        mBtnAdd.setBackgroundResource(R.drawable.cart_btn_plus_normal);
                    }

                    // The start count is the floor, and reaching it disables minus. For example,
                    // start count 2 with 3 shown gives 2 and disables minus.
                    if (count <= startcount) {
                        count = startcount;
                        mBtnSub.setEnabled(false);
                        mBtnSub.setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    }
                    count = mCurrentCount < startcount ? startcount : count;
                    saleCount = count + "";
                    txtCount.setText("" + saleCount);
                    gooddetailRecord.setBuyCount(saleCount);
                    setBottomSaleCount((startcount + ""), ("" + stock));
                }
            }
        });
        txtSelectColorOrSize = (TextView) findViewById(R.id.txt_select_color_or_size);
        txtSelectColor = (TextView) findViewById(R.id.txt_select_color);
        txtSelectSize = (TextView) findViewById(R.id.txt_select_size);
        // Must follow the creation of mGoodsDetailTitleView, whose layouts hold the tab radio
        // groups.
        initViewRecommandOrDescript();
        /*************  版本提醒  ******************/
        trl_not_notice = (TipRelativeLayout) findViewById(R.id.trl_not_notice);
        // Dismissing the banner stores the running version name. The 200 branch compares against
        // it and keeps the banner hidden for this version.
        trl_not_notice.setOnNewVersionNotNoticeListener(new TipRelativeLayout.NewVersionNoticeListener() {
            @Override
            public void onNewVersionNotNotice() {
                trl_not_notice.setVisibility(View.GONE);
                PreferenceUtil.getInstance(GoodsDetailActivity.this).put("isProductVersion", ImageUrlUtils.getVersionName(GoodsDetailActivity.this));
            }
        });

        shop_icon = (SimpleDraweeView) findViewById(R.id.shop_icon);
        tv_store_title_small = (TextView) findViewById(R.id.tv_store_title_small);
        tv_store_content_small = (TextView) findViewById(R.id.tv_store_content_small);
        tv_store_kefu = (TextView) findViewById(R.id.tv_store_kefu);
        tv_store_go_see = (TextView) findViewById(R.id.tv_store_go_see);
        tv_store_title = (TextView) findViewById(R.id.tv_store_title);
        layout_shop_info = (LinearLayout) findViewById(R.id.layout_shop_info);

        tv_store_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the shop phone taken from the last shop info. stotel stays null until shop
                // info has arrived.
                StoreInfoFragment
                        .newInstance(stotel)
                        .show(getFragmentManager(), "StoreInfoFragment");
            }
        });
        tv_store_go_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page in ChannelActivity with uri, which has the shop code added
                // in setViewData. A JSONException here only shows a toast.
                try {
                    JSONObject params = new JSONObject();
                    Intent intent = new Intent(GoodsDetailActivity.this, ChannelActivity.class);
                    params.put("url", uri);
                    params.put("title", stoname);
                    intent.putExtra("where", "native_home");
                    intent.putExtra("typeName", "noShowTitle");
                    intent.putExtra("params", params.toString());

                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(GoodsDetailActivity.this, "数据异常");
                }

            }
        });
    }


    /**
     * Builds the stock label in three pieces so only the stock number takes the fixed color. For
     * example, ("1", "30") shows "1件起售(库存30件)" with 30 colored, aligned to the bottom of the view.
     */
    public void setBottomSaleCount(String startcount, String stock) {
        SpannableString sctrStartBuy = new SpannableString(String.format("%s件起售(库存", startcount));
        txtGoodsDetailCount.setText(sctrStartBuy);
        Spannable sctrnum = new SpannableString("" + stock);
        sctrnum.setSpan(new ForegroundColorSpan(Color.parseColor("#D61518")), 0, sctrnum.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtGoodsDetailCount.append(sctrnum);
        SpannableString sctrStock = new SpannableString("件)");
        txtGoodsDetailCount.append(sctrStock);
        txtGoodsDetailCount.setGravity(Gravity.BOTTOM);
    }

    /**
     * 判断界面创建后是否还未满一秒
     *
     * @return
     */
    private boolean isTimeOut() {
        // True during the first 1000 ms after the activity object was created; the option row
        // ignores taps in that window. For example, a tap at 600 ms is dropped and one at 1200 ms
        // opens the selector.
        long unTime = 1000;
        return System.currentTimeMillis() - time < unTime ? true : false;
    }

    private void initViewRecommandOrDescript() {
        // The pager holds the description fragment at 0 and the spec fragment at 1. Both stay in
        // fields so setViewData and loadDetail can update them.
        fragments = new ArrayList<BaseFragment>();
        goodsDetailDescFragment = new GoodsDetailDescFragment();
        goodsDetailSpecsciptFragment = new GoodsDetailSpecsciptFragment();
        fragments.add(goodsDetailDescFragment);
        fragments.add(goodsDetailSpecsciptFragment);

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(this, getSupportFragmentManager(), fragments);

        pager = (MyCustomViewpager) findViewById(R.id.pager_recommand_or_descript);
        pager.setAdapter(fragmentListAdapter);
        pager.setCurrentItem(0);
        // Two radio groups come from two title layouts, and both drive the same pager. A page
        // swipe resyncs the pager height and checks only mRadioGroup.
        mRadioGroup = (RadioGroup) mGoodsDetailTitleView.getSaleLatersLayout().findViewById(R.id.radio_group);
        mRadioGroup1 = (RadioGroup) mGoodsDetailTitleView.getSaleLaterLayout().findViewById(R.id.radio_group);
        mRadioGroup.check(R.id.radio_product_recommand);
        mRadioGroup1.check(R.id.radio_product_recommand);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_product_recommand) {
                    pager.setCurrentItem(0);
                } else  {
                    pager.setCurrentItem(1);
                }
            }
        });
        mRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_product_recommand) {
                    pager.setCurrentItem(0);
                } else  {
                    pager.setCurrentItem(1);
                }
            }
         });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.syncHeightToChild(position);
                if (position == 0) {
                    mRadioGroup.check(R.id.radio_product_recommand);
                } else {
                    mRadioGroup.check(R.id.radio_product_descripter);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // On every start, a logged-in user's bought count is reloaded for the intent's SKU id, not
        // for one a reply or selection may have set. The reply sets the plus button's purchase
        // limit.
        super.onStart();
        Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();
        if (isLogin) {
            String skuid = getIntent().getStringExtra("skuid");
            loadCurrentBuyCount(skuid);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void loadCurrentBuyCount(String skuid) {
        GoodDetailApi.fetchCurrentBuyCount(this, skuid, this.mHandler);
    }

    /**
     * Shares the current skuid and data with the gallery's image URLs. showGroupShareView adds the
     * group id and group_price.
     */
    public void showShareView() {
        mGoodsDetailShareview.shareProductWithCallback(skuid, data, mGoodsDetailViewPagerProductView.getImageUrls(), mShareHelper);
    }

    public void showGroupShareView(String sharePersonGroupId) {
        mGoodsDetailShareview.shareGroupBuy(skuid, data, mGoodsDetailViewPagerProductView.getImageUrls(), mShareHelper, sharePersonGroupId, group_price);
    }

    @Override
    protected void findViewById() {

    }

    /**
     * Starts customer chat with the current data and shared state.
     */
    public void startAolaigoECChat() {
        xiaonengKefuApi.setStartChat(GoodsDetailActivity.this, data, gooddetailRecord);
    }

    @Override
    protected void initView() {

    }


    //添加访问过的商品
    private void addBrowseProduct() {
        // Logged-in users with a network connection report the intent's SKU as browsed. "-101"
        // shows the server message, and an unparsable reply is dropped.
        Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();

        if (isLogin) {
            String addskuID = getIntent().getStringExtra("skuid");
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
                RequstClient.doAddBrowseProduct(addskuID, new CustomResponseHandler(this, false) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        if (responseString != null && !responseString.equals("")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(responseString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            String error = jsonObject.optString("error");
                            if (error.equals("0")) {
                                jsonObject.optString("msg");
                            } else if (error.equals("-101")) {
                                String msg = jsonObject.optString("msg");
                                DisplayToast(msg);
                            }

                        }

                    }

                });
            }

        }

    }

    /**
     * 添加购物车
     */
    public void addShoppingCar(String analysisParameter,String isTopic) {
        // Adds without a success listener.
        addShoppingCar(analysisParameter,isTopic,null);
    }
    /*
    拼团
     */
    public void submitGroupData(GooddetailParticipationAdapter.GroupSubmitCallback callback) {
        // Clears stockCount and builds a fresh selector from data. Unchosen options open the
        // selector, with the group-size row only for act type 14. Chosen options copy skuid and
        // saleCount into the record for a quantity-only SKU (type 3), then the callback's addGroup
        // runs.
        gooddetailRecord.setStockCount(0);
        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
        if (mGoodsDetailColorOrSizeView != null) {
            //判断规格颜色是否已选择
            if (!mGoodsDetailColorOrSizeView.validate(0)) {//跳转规格颜色选择界面

                if (gooddetailRecord.getActType() == 14) {//拼团显示数量
                    mGoodsDetailColorOrSizeView.showGroupCountLayout(true);
                    //设置拼团人数
                    ActInfo actInfo = new ActInfo();
                    actInfo.setGroup_count(gooddetailRecord.getGroupCount());
                    mGoodsDetailColorOrSizeView.setGroupCount(actInfo);

                } else {
                    mGoodsDetailColorOrSizeView.showGroupCountLayout(false);
                }
                mGoodsDetailColorOrSizeView.setGroupType(callback.getType());
                mGoodsDetailColorOrSizeView.show();
            } else {
                //已选择规格颜色
                if (gooddetailRecord != null && ("" + 3).equals("" + gooddetailRecord.getSkuType())) {
                    gooddetailRecord.setSkuId(String.valueOf(skuid));
                    gooddetailRecord.setBuyCount(String.valueOf(saleCount));
                }
                if (callback != null) {
                    callback.addGroup();
                }
            }} }

    /*
    * 预售
    * */
    public void submitPreSaleData(GoodDetailBottomBar.PresaleSubmitCallback callback) {
        // Clears stockCount, then lets the callback refresh SKU stock in data.
        gooddetailRecord.setStockCount(0);
        //更新库存
        if (callback != null) {
            data = callback.fillSkuStock(data);
        }
        // At presale stage 0 with unchosen options, the selector opens with presale tips only for
        // act type 13, and the submit stops there. In every other case onPresaleSubmitted runs.
        if (callback.getPresaleStage() == 0) {
        // The quantity is read before the selector is constructed and written back after it.
        // Whatever the constructor stores in buyCount, the earlier quantity survives.
        String count = gooddetailRecord.getBuyCount();
        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
        gooddetailRecord.setBuyCount(count);
            //判断规格颜色是否已选择
            if (mGoodsDetailColorOrSizeView != null && !mGoodsDetailColorOrSizeView.validate(0)) {//跳转规格颜色选择界面

            if (gooddetailRecord.getActType() == 13) {//预售
                mGoodsDetailColorOrSizeView.showPreSaleTips(true);
            } else {
                mGoodsDetailColorOrSizeView.showPreSaleTips(false);
            }
            mGoodsDetailColorOrSizeView.show();
                return;
        }
        }
        if (callback!=null){
            callback.onPresaleSubmitted();
        }
    }


    /**
     * 添加购物车
     */
    public void addShoppingCar(final String analysisParameter,final String isTopic, final OnAddCartListerner onAddCartListerner) {

        // Needs a network connection. analysisParameter must be JSON with string fields skuId and
        // count, such as {"skuId":"123","count":"2"}. A missing field throws JSONException, which
        // is logged, and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DisplayToast("网络未连接！");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(analysisParameter);
            final    String skuid = jsonObject.getString("skuId");
           final String num   = jsonObject.getString("count");
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // login is "1" for a logged-in user. The price sent is getSalePrice() for the
                    // activity's skuid, while the SKU id and count come from the JSON.
                    String login = "0";
                    Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();
                    if (isLogin) {
                        Log.v("abcd", analysisParameter + "  "+isTopic);
                        login = "1";
                    }
                    RequstClient.doAddCart(num, skuid, login, getSalePrice(), new CustomResponseHandler(this) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // An empty reply or one equal to "-500" is ignored. error "0" calls
                            // the listener, logs analytics, shows the message and refreshes the
                            // cart badge. "-101" only shows the message.
                            if (responseString != null && !responseString.equals("")) {
                                if (!responseString.equals("-500")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responseString);
                                        String error = jsonObject.optString("error");
                                        if (error.equals("0")) {
                                            try {
                                                if(onAddCartListerner!=null){
                                                    onAddCartListerner.addCartSucess(error);
                                                }
                                                eventcount("goodsdetail_add_cart", skuid, num);
                                                eventAnalysisParameter("添加购物车成功");
                                            }catch (Exception e){
                                                e.printStackTrace();

                                            }
                                            String msg = jsonObject.optString("msg");
                                            DisplayToast(msg);
                                            getShoppingCarNumber();
                                        } else if (error.equals("-101")) {
                                            String msg = jsonObject.optString("msg");
                                            DisplayToast(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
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
     * 所有需要跳转展示大图都放这里  param:为json数据  isvideo:为标识
     */
    public void showPics(String param, String isvideo) {
        // Opens the picture viewer with the JSON params under request code 0; onActivityResult
        // hands its OK result to the gallery. A null param does nothing.
        Intent intent;
        if (param != null) {
            intent = new Intent(this, LookPicturesActivity.class);
            intent.putExtra("params", param);
            startActivityForResult(intent, 0);
        }

    }

    /**
     * 获取购物车数量
     */
    public void getShoppingCarNumber() {
        // The reply arrives in the GET_GOODSDETAIL_CART_NUMBER_DATA branch.
        GoodDetailApi.fetchCartNum(this, this.mHandler);
    }


    /**
     * Called by addShoppingCar after a successful add, with the error code "0" as its argument.
     */
    public interface OnAddCartListerner {
        void addCartSucess(String msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 0 with RESULT_OK goes to the gallery. Everything else, including a
        // cancelled request 0, goes to the share SDK's result handling.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //大图页面返回的数据交给轮播图处理
            mGoodsDetailViewPagerProductView.onActivityResult(requestCode, resultCode, data);
        } else {
            //友盟分享回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        Log.v("abc", requestCode + "--" + resultCode);

    }

    @Override
    public void onBackPressed() {
        // Static values are cleared on every back press. When isOpen contains "true", the press
        // only sets it to "false" and the screen stays. Otherwise the shared state, the memento
        // copy and the image loader are released and the activity finishes.
        setNull();

        if (isOpen.contains("true")) {
            isOpen = "false";
        } else {
            GoodDetailState.getInstance().reset();
            GroupMementoFactory.getInstance().finish();
            ImageLoaderHelper.getInstance(this).release();
            finish();
        }
    }

    /**
     * 静态成员置空
     */
    private void setNull() {
        AppTools.ZITI_CITY = "";
        AppTools.ZITI_SKUID = "";
        AppTools.CREDIT = "";
    }

    @Override
    protected void onDestroy() {

        // Cancels requests made for this activity through HttpRequest. It unregisters from
        // EventBus to match the register call in onCreate, and releases the share SDK.
        super.onDestroy();
        mGoodsDetailSeckillView.startCountdown();
        mGoodsDetailViewPagerProductView.recycle(); //回收资源
        Field[] fields = getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            try {
                fields[i].get(this);
            } catch (IllegalAccessException err) {
                err.printStackTrace();
            }
        }
        HttpRequest.cancelRequests(this);
        CacheCleaner.clear();
        System.gc();
        //注销事件总线监听
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onRestart() {
        // Refreshes the cart badge each time the activity comes back from being stopped.
        super.onRestart();
        getShoppingCarNumber();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mShareHelper.closeShareBoard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentEvent event){
        String productId = mGoodsDetailCommentView.getProductId();
        mGoodsDetailCommentView.requestComments(productId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mGoodsDetailTitleView.restoreScrollPosition(savedInstanceState);
    }
    public void addCart() {
        // Act type 0 marks a plain cart add. Unchosen options open a fresh selector. Otherwise a
        // quantity-only SKU (type 3) first passes skuid and saleCount to the selector, which then
        // adds to the cart or asks for login.
        gooddetailRecord.setActType(0);
        //执行加入购物车逻辑
        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
        if (mGoodsDetailColorOrSizeView != null) {
            //判断规格颜色是否已选择
            if (!mGoodsDetailColorOrSizeView.validate(0)) {//跳转规格颜色选择界面
                mGoodsDetailColorOrSizeView.show();
            } else {
                //已选择规格颜色、调用添加购物车接口
                if (gooddetailRecord != null && ("" + 3).equals("" + gooddetailRecord.getSkuType())) {
                    mGoodsDetailColorOrSizeView.setNOCOLORORSIZE(skuid, saleCount);
                }
                mGoodsDetailColorOrSizeView.AddCartOrLogin();
            }
        }
    }

    public void addSingleCart(OnAddCartListerner onAddCartListerner) {


        // Unchosen options open the selector with stockCount 1, showing presale tips for act type
        // 13 and the group-size row for any other type. Chosen options call addShoppingCar with
        // JSON built by hand: skuid "123" and saleCount "2" give {"skuId":"123","count":"2"}.
        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
        if (mGoodsDetailColorOrSizeView != null) {
            //判断规格颜色是否已选择
            if (!mGoodsDetailColorOrSizeView.validate(0)) {//跳转规格颜色选择界面
                gooddetailRecord.setStockCount(1);
                if (gooddetailRecord.getActType() == 13){
                    if(gooddetailRecord.getActType() == 13){
                        mGoodsDetailColorOrSizeView.showPreSaleTips(true);
                    }else{
                        mGoodsDetailColorOrSizeView.showPreSaleTips(false);
                    }
                }else{
                    mGoodsDetailColorOrSizeView.showGroupCountLayout(true);
                    //设置拼团人数
                    ActInfo actInfo = new ActInfo();
                    actInfo.setGroup_count(gooddetailRecord.getGroupCount());
                    mGoodsDetailColorOrSizeView.setGroupCount(actInfo);
                }
                mGoodsDetailColorOrSizeView.show();
            } else {
                //已选择规格颜色、调用添加购物车接口
                if (gooddetailRecord != null && ("" + 3).equals("" + gooddetailRecord.getSkuType())) {
                    mGoodsDetailColorOrSizeView.setNOCOLORORSIZE(skuid, saleCount);
                }
                addShoppingCar("{\"skuId\":\"" + skuid +"\",\"count\":\""+saleCount+"\"}", "",onAddCartListerner);
            }
        }

    }
    public void immediatelyBuy(int immediatelyBuy) {
        // Opens a fresh selector when data has a non-empty status other than "0". Otherwise it
        // shows the off-shelf toast.
        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
        if (mGoodsDetailColorOrSizeView != null && gooddetailRecord != null) {
            if(data!=null&&data.getStatus()!=null&&!data.getStatus().isEmpty()&&!data.getStatus().equals("0") ){
                mGoodsDetailColorOrSizeView.show();
            }
            else{

                DisplayToast(getString(R.string.has_offline));
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one_yuan_great_present://参与拼团
                joinToGroup();
                break;
            case R.id.rv_product_brandList: //产品同品牌商品
                // Opens a same-brand search only when both the brand name and bid are non-empty.
                // With bid "88" and brand "X", the params are
                // {"order":"4_2","bid":"88","title":"X"}.
                String brand = (String) productBrand.getText();
                String keys = "order\":\"4_2\",\"bid\":\"" + bid;
                if (!"".equals(brand) && brand != null && !"".equals(bid) && bid != null) {
                    String dataParam = "{\"" + keys + "\",\"title\":\"" + brand + "\"}";
                    Logger.getInstance().debug("params=" + dataParam);
                    Intent intent = new Intent(GoodsDetailActivity.this, SearchResultActivity2.class);
                    intent.putExtra("params", dataParam);
                    startActivity(intent);
                }
                break;
            case R.id.rv_select_color_or_size://弹出选择颜色和规格的选择框
                // Taps in the first second after creation are ignored. Act type 14 opens the
                // selector with the group-size row, and act type 13 refreshes stock first. Any
                // other type resets the act type to 0 for a plain selection.
                if (isTimeOut()) {
                    return;
                }
                if (gooddetailRecord.getActType() == 14) {
                    mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
                    gooddetailRecord.setStockCount(0);
                    mGoodsDetailColorOrSizeView.showGroupCountLayout(true);
                    //设置拼团人数
                    ActInfo actInfo = new ActInfo();
                    actInfo.setGroup_count(gooddetailRecord.getGroupCount());
                    mGoodsDetailColorOrSizeView.setGroupCount(actInfo);
                    mGoodsDetailColorOrSizeView.show();
                } else {
                    boolean ispreSale = gooddetailRecord.getActType() == 13;
                    // For presale, SKU stock is refreshed from the stock view first. Total stock
                    // and stock are then recomputed so the selector and the count buttons
                    // use the new figures.
                    if(ispreSale){
                        data = mGoodsDetailFightGroupsOrPreSaleView.getStockView().fillSkuStock(data);
                        stock = mGoodsDetailDao.getTotalStock(data.getSku());
                        gooddetailRecord.setStock(stock); //变更库存
                        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
                        gooddetailRecord.setStockCount(0);
                        mGoodsDetailColorOrSizeView.showPreSaleTips(true);
                        mGoodsDetailColorOrSizeView.show();
                    }else {
                        gooddetailRecord.setActType(0);
                        mGoodsDetailColorOrSizeView = new GoodsDetailColorOrSizeViews(this, data);
                        mGoodsDetailColorOrSizeView.show();
                    }

                }
                break;

        }


    }

    /**
     * Needs a logged-in user and at least one joinable group; the first group is used. Its group
     * id is stored through setGroupId.
     */
    private void joinToGroup() {
        //执行加入拼团逻辑
        Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();
        // Only the first joinable group from the promotion view is used. An empty list shows a
        // not-started toast, and a logged-out user is sent to login.
        if (isLogin) {
            mDataList = mGoodsDetailFightGroupsOrPreSaleView.getGroupView().getGroupJoinList();
            if (mDataList.size() > 0) {
                GoodDetailState.getInstance().setGroupId(mDataList.get(0).getGroup_id());
                submitGroupData(new GooddetailParticipationAdapter.GroupSubmitCallback() {
                    private String mAct_code;
                    private String mGroup_id;

                    @Override
                    public void addGroup() {
                        if (mDataList != null || mDataList.size() > 0) {
                            mAct_code = mDataList.get(0).getAct_code();
                            mGroup_id = mDataList.get(0).getGroup_id();
                        }

                        // With no act code and the static one-yuan flag set, a not-started toast
                        // shows. Otherwise an OrderActInfo built from the shared state and the
                        // first group's codes goes to settlement with type "detail".
                        if (mAct_code == null && mIsOneYuanTuan) {
                            DisplayToast("活动还未开始");
                        } else {
                            // common_code is the SKU id held in skuId, and buy_num is the
                            // quantity held in buyCount.
                            String allPromotionext = GoodDetailState.getInstance().getSkuId();

                            String act_type = GoodDetailState.getInstance().getActType() + "";
                            String buy_num = GoodDetailState.getInstance().getBuyCount();
                            OrderActInfo orderActInfo = new OrderActInfo();
                            orderActInfo.setAct_type(act_type);
                            orderActInfo.setAct_code(mAct_code);
                            orderActInfo.setCommon_code(allPromotionext);
                            orderActInfo.setGroup_id(mGroup_id);
                            orderActInfo.setBuy_num(buy_num);
                            Intent settlementIntent = new Intent(GoodsDetailActivity.this, SettlementActivity.class);
                            settlementIntent.putExtra("type", "detail");
                            settlementIntent.putExtra("actInfo", orderActInfo);
                            startActivity(settlementIntent);
                        }

                    }

                    // submitGroupData passes this type to the selector through setGroupType.
                    @Override
                    public int getType() {
                        return 1;
                    }
                });
            } else {
                DisplayToast("拼团活动未开始");

            }
        } else {
            //跳转登录界面
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void setSelectColorSize(boolean supportOrNot) {
        // Enables or disables the option row; a disabled row gets no click callbacks.
        rvSelectColorSize.setEnabled(supportOrNot);
    }


    public void refreshGoodsDetailData() {
        // Fetches the detail again by the current skuid. The reply goes through the same
        // GET_GOODSDETAIL_DATA branch, which redoes every section and follow-up request.
        GoodDetailApi.fetchGoodsDetailBySku(GoodsDetailActivity.this, skuid, mHandler);
    }
    public void refreshSkillAndOtherData() {
        // Needs a loaded bean. Re-sends the seckill and promotion requests with the same pages as
        // the first load.
        getSingleProudct(bean, 9, 1, GET_GOODSDETAIL_SKILLS_DATA);
        getPrefActivtyProudct(bean, 9, 2, GET_GOODSDETAIL__ACTIVITY_DATA);
    }


    /**
     * Cms结构内容
     */
    private List<GoodsDetailCmsBean.ParticularsBean> mParticulars;
    /**
     * mParticulars and mContent_type hold the last CMS block that setCmsView processed.
     */
    private String mContent_type;
    public void setCmsView(GoodDetailData detailData) {
        // Walks the CMS blocks in order and hands each non-empty one to its helper by content
        // type: "1" banner, "2" coupons, "3" picture, "4" group picture. Other types are skipped.
        // Several blocks of one type reach the same helper one after another.
        List<GoodsDetailCmsBean> beanList = detailData.getCmsBeanList();
        if (beanList != null && beanList.size() > 0) {
            for (GoodsDetailCmsBean goodsDetailCmsBean : beanList) {
                mContent_type = goodsDetailCmsBean.getContent_type();
                mParticulars = goodsDetailCmsBean.getParticulars();
                if (mParticulars != null && mParticulars.size() > 0) {
                    switch (mContent_type) {
                        case "1": //轮播图
                            setBannerView(mParticulars);
                            break;
                        case "2": //优惠券
                            setCouponView(mParticulars);
                            break;
                        case "3": //图片
                            setPictureView(mParticulars);
                            break;
                        case "4": //拼团图片
                            setGroupPicture(mParticulars);
                            break;
                    }
                }

            }
        }
    }
    public void setBannerView(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        // Each of these four setters repeats the non-empty check, then sets the items before
        // calling the helper's init method.
        if (particulars != null && particulars.size() > 0) {
            mGoodsDetailCmsBanner.setParticulars(particulars);
            mGoodsDetailCmsBanner.initBanner();
        }
    }

    public void setCouponView(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        if (particulars != null && particulars.size() > 0) {
            mGoodsDetailCouponView.setParticulars(particulars);
            mGoodsDetailCouponView.initCoupons();
        }
    }
    public void setPictureView(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        if (particulars != null && particulars.size() > 0) {
            mGoodsDetailCmsPicture.setParticulars(particulars);
            mGoodsDetailCmsPicture.initPicture();
        }
    }
    public void setGroupPicture(List<GoodsDetailCmsBean.ParticularsBean> particulars) {
        if (particulars != null && particulars.size() > 0) {
            mGoodsDetailCmsGroup.setParticulars(particulars);
            mGoodsDetailCmsGroup.initGroup();
        }
    }



    public void setGetCouponView(GoodDetailData detailData) {
        // Without claimable coupons the coupon section is left untouched.
        List<GoodsDetailCouponBean> couponBeanList = detailData.getCouponBeanList();
        if(couponBeanList == null || couponBeanList.size() == 0){
            return;
        }
            mGoodsDetailGetCouponView.setCoupons(couponBeanList);
            mGoodsDetailGetCouponView.initCoupons();
    }

    /**
     * 获取产品详情海报所需内容
     *
     * @return
     */
    public PosterBean getPosterBean() {
        // Fills the poster fields: the first gallery image if there is one, and a share link
        // carrying the skuid. The user's id is added as shareId when logged in and AppTools.UID is
        // non-empty. The poster prices, name and skuid follow. The same posterBean object is
        // filled and returned on each call.
        if (imgs.size() > 0) {
            posterBean.setGoodsDetailPicUrl(imgs.get(0));
        }
        String goodsDetailShareurl = "";
        Boolean isLogin = PreferenceUtil.getInstance(this).getLogin();
        if (isLogin && !TextUtils.isEmpty(AppTools.UID)) {
            goodsDetailShareurl = String.format("http://wx.shop.example/app/static/html/product-detail.html?skuId=%s",skuid);
            goodsDetailShareurl = goodsDetailShareurl + "&shareId=" + AppTools.UID;
        } else {
            goodsDetailShareurl = String.format("http://wx.shop.example/app/static/html/product-detail.html?skuId=%s", skuid);
        }
        posterBean.setGoodsDetailShareUrl(goodsDetailShareurl);
        posterBean.setGoodsOldPrice(posterOldPrice);
        posterBean.setGoodsNewPrice(posterNewPrice);
        posterBean.setGoodsName(posterName);
        posterBean.setGoodsSkuid(skuid);
        return posterBean;
    }

    public PromotionView getmGoodsDetailFightGroupsOrPreSaleView() {
        return mGoodsDetailFightGroupsOrPreSaleView;
    }

    public GoodDetailPriceView getmGoodsDetailPriceView() {
        return mGoodsDetailPriceView;
    }


}
