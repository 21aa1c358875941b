/*
 * Shows one store's detail above a paged list of its coupons. onCreate reads the store and shoppe
 * ids from the Intent, starts the detail request and the first coupon-page request, then builds
 * the views. Replies come back to dataHandler, where code 110 fills the header and title, and code
 * 120 appends coupons and decides whether load-more stays on. pageIndex, hasMore and couponList
 * are shared between the load-more listener and the handler, which together drive paging.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.CouponDataListBean;
import com.daltafen.aolaigo.ui.findmall.Beam.FindMallCouponBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDetailBean;
import com.daltafen.aolaigo.ui.findmall.View.BaseDetailView;
import com.daltafen.aolaigo.ui.findmall.View.StoreDetailCouponView;
import com.daltafen.aolaigo.ui.findmall.adapter.CouponAdapter2;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleFoodMallActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private LRecyclerView recyclerView;
    private CouponAdapter2 couponAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    private BaseDetailView storeView;

    /**
     * Page number of the next request: set back to 1 on refresh and once all coupons are in, and
     * incremented before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Starts false, so load-more does nothing until a coupon reply shows that fewer items are held
     * than the total.
     */
    private boolean hasMore = false;
    private String storeId;
    private String shoppeId;
    /**
     * Every page reply is appended here, and this same list is passed to the adapter; no code here
     * clears it.
     */
    private List<CouponDataListBean> couponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_single_food_mall);
        storeId = getIntent().getStringExtra("storeid");
        shoppeId = getIntent().getStringExtra("shoppeid");
        // The requests go out before the views exist. dataHandler is bound to the thread that
        // created the activity, so replies delivered through it on the main thread run only after
        // onCreate returns and the views are set.
        loadStoreData();
        findViewById();
        initView();
    }

    private void loadStoreData() {
        // The int argument (110 here, 120 below) is the msg.what value that handleMessage switches
        // on.
        ZoneApi.getStoreDetail(this, storeId, dataHandler, 110, false);
        ZoneApi.getFindMallCoupons(this, "1", storeId, dataHandler, 120, true);
    }

    @Override
    protected void findViewById() {
        backButton = (ImageView) findViewById(R.id.title_second);
        titleView = (TextView) findViewById(R.id.tv_title_brank);
        backButton.setOnClickListener(this);
        recyclerView = (LRecyclerView) findViewById(R.id.rv_classify_food);
    }

    @Override
    protected void initView() {
        // CouponViewFactory returns null on failure, and the code below uses storeView without a
        // null check, so StoreDetailCouponView must keep a public Context constructor.
        storeView = CouponViewFactory.createView(StoreDetailCouponView.class, this);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        couponAdapter = new CouponAdapter2(this);
        // 设置空视图
        recyclerView.setEmptyView(findViewById(R.id.empty_view));
        recyclerAdapter = new LRecyclerViewAdapter(couponAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        // Added as a header so the store detail scrolls above the coupon rows inside the same
        // list.
        recyclerAdapter.addHeaderView(storeView.getView());

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);

        recyclerView.setFooterViewHint("拼命加载中", "~~~已经全部为你呈现了~~~", "网络不给力啊，点击再试一次吧");
        recyclerView.H();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from page 1.
                pageIndex = 1;
                ZoneApi.getFindMallCoupons(SingleFoodMallActivity.this, "1", storeId, dataHandler, 120, true);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With hasMore false no request is sent and pageIndex is left unchanged.
                if (hasMore) {
                    pageIndex++;
                    ZoneApi.getFindMallCoupons(SingleFoodMallActivity.this, pageIndex + "", storeId, dataHandler, 120, true);
                }
            }
        });
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_second:// 返回
                finish();
                break;
        }
    }

    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:// 主宾详情
                    StoreDetailBean flagDatas = (StoreDetailBean) msg.obj;
                    if (flagDatas != null) {
                        titleView.setText(flagDatas.getData().getStore_name());
                        storeView.initData(flagDatas.getData());
                        ((StoreDetailCouponView) storeView).setStoreid(storeId);
                    }
                    break;
                case 120:// 优惠券
                    FindMallCouponBean couponBean = (FindMallCouponBean) msg.obj;
                    // Only an error value of "0" counts as success; any other value, or a null
                    // reply, shows a toast instead.
                    if (couponBean != null && "0".equals(couponBean.getError())) {
                        if (couponBean.getData() != null) {
                            couponList.addAll(couponBean.getData().getDataList());
                            couponAdapter.setCoupons(couponList);
                            // 控制优惠券容器显示
                            ((StoreDetailCouponView) storeView).setVisiable(couponBean.getData().getTotalCount() > 0 ? true : false);
                            // Paging stops once every coupon in the total has been loaded. For
                            // example, with a total of 7 and a page size of 10, load-more is
                            // switched off after the first page and pageIndex goes back to 1.
                            if (couponList.size() >= couponBean.getData().getTotalCount()) {
                                hasMore = false;
                                recyclerView.setLoadMoreEnabled(false);
                                pageIndex = 1;
                            } else {
                                // For example, with a total of 25 and 10 coupons held, hasMore
                                // turns true, so the next load-more requests page 2.
                                hasMore = true;
                                recyclerView.setLoadMoreEnabled(true);
                                recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                                recyclerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A success reply without data is treated as the end of the list:
                            // paging stops and the adapter is refreshed with the coupons already
                            // held.
                            hasMore = false;
                            pageIndex = 1;
                            recyclerView.setLoadMoreEnabled(false);
                            couponAdapter.setCoupons(couponList);
                            recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Falls back to a fixed network-error text when no reply object was
                        // received.
                        ToastUtils.showShortToast(SingleFoodMallActivity.this, couponBean != null ? couponBean.getMsg() : "网络不给力啊，点击再试一次吧");
                    }
                    break;
            }
        }
    };
}
