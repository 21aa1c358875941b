/*
 * Shows the orders the user can apply to return or repair, loaded from the server page by page.
 * requestData sends a page request with this fragment's handler. The handler's case 1 turns each
 * order into typed rows (order head, optional sub-order head, product rows, order footer) and adds
 * them to dataList, which the adapter built in initView renders. isRefresh, page and hasMore are
 * shared by the pull listeners, the broadcast receiver and the handler: pull-down or a refresh
 * broadcast restarts at page 1 so the next response replaces the list, while pull-up appends. When
 * nothing has loaded, setContentVisible shows the empty layout instead.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.PreReturnOrAfterSaleListViewAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.BaseReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.BottomPreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.HeadChildOrderBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.HeadPreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.MiddlePreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.PreApplyReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnExchangeRequests;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.refresh.ILoadingLayout;
import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//*==============================================================================================================================
//* 申请退换货页面
//*==============================================================================================================================

public class PreApplyReturnFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private LinearLayout returnExchangeLayout;//申请退换货页面
    private RelativeLayout emptyLayout;//没有申请退换货记录时的页面布局
    private PullToRefreshListView refreshListView;
    private ListView contentListView;
    private PreReturnOrAfterSaleListViewAdapter adapter;
    private Button lookApplyButton;//查看订单中的申请退货返修

    /**
     * True when the next successful response should replace dataList instead of being appended.
     * Pull-down and both refresh broadcasts set it; pull-up clears it.
     */
    protected boolean isRefresh = true;
    /**
     * Set false when a page comes back with no orders. Pull-up then sends no request and only
     * marks the footer as having no more data.
     */
    protected boolean hasMore = true;
    /**
     * Page number sent with the next list request, starting at 1. Pull-down and the refresh
     * broadcast reset it to 1; pull-up raises it when the network is up.
     */
    protected int page = 1;

    /**
     * The adapter is given this same list, so it is cleared and filled in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<BaseReturnBean> dataList = new ArrayList<BaseReturnBean>();
    /**
     * Holds the rows built from one response before they are merged into dataList; it is cleared
     * at the start of each non-empty response.
     */
    private List<BaseReturnBean> pendingList = new ArrayList<>();

    //*==============================================================================================================================
    //* Fragment接受请求信息的Handler
    //*==============================================================================================================================
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1, the pre-apply list response, is handled; any other message code is
            // ignored.
            switch (msg.what) {
                case 1:
                    PreApplyReturnBean data = (PreApplyReturnBean) msg.obj;
                    if (data != null) {
                        // Error "0" means success. "-1" while rows are already shown is treated as
                        // the end of paging. Any other result, or a null body, shows the empty
                        // layout.
                        if (data.getError().equals("0")) {
                            List<PreApplyReturnBean.DataEntity.OrdersEntity> orders = data.getData().getOrders();
                            // An empty page ends paging. The empty layout appears only if nothing
                            // was loaded before, so earlier pages stay on screen.
                            if (orders == null || orders.isEmpty() || orders.size() <= 0) {
                                hasMore = false;
                                if (dataList.size() == 0) {
                                    setContentVisible(false);
                                }
                                return;
                            }
                            //有数据就逐个拆出子订单、商品、可退返修数量
                            pendingList.clear();

                            //拆到中间层订单商品，需要确定从哪里拆起，是订单、子单还是商品
                            for (int i = 0; i < orders.size(); i++) {
                                String parent_code = orders.get(i).getParent_code();
                                int order_status = orders.get(i).getOrder_status();
                                double pay_money = orders.get(i).getPay_money();
                                double total_money = orders.get(i).getTotal_money();
                                List<PreApplyReturnBean.DataEntity.OrdersEntity.ChildsEntity> childs = orders.get(i).getChilds();
                                //子订单运费总和
                                double freightTotal = 0.00;
                                if (childs != null && childs.size() > 0) {
                                    for (int j = 0; j < childs.size(); j++) {
                                        freightTotal += childs.get(j).getExpress_money();
                                    }
                                }
                                //物流费
                                orders.get(i).getFreight_taxrate_money();
                                // Tax amount and tax type are passed to the footer row unchanged.
                                double taxPrice = orders.get(i).getTaxrate_money();
                                int taxType = orders.get(i).getTaxrate_type();
                                //订单操作添加到顶层订单列表
                                HeadPreReturnBean topReturnBean = new HeadPreReturnBean();
                                topReturnBean.setItemType(0);
                                topReturnBean.setParent_code(parent_code);
                                topReturnBean.setOrder_status(order_status);
                                topReturnBean.setPay_money(pay_money);
                                topReturnBean.setTotal_money(total_money);
                                // A null sub-order list counts as 0, so the loop below adds no
                                // sub-order or product rows and the order shows only its head and
                                // footer.
                                int child_order_size = childs == null ? 0 : childs.size();
                                topReturnBean.setChild_order_size(child_order_size);
                                //订单操作
                                pendingList.add(topReturnBean);
                                for (int j = 0; j < child_order_size; j++) {
                                    //子订单含有自己的一套订单状态，相关申请操作
                                    if (child_order_size != 1) {
                                        HeadChildOrderBean childBean = new HeadChildOrderBean();
                                        childBean.setItemType(1);
                                        childBean.setParent_code(parent_code);
                                        String child_code = orders.get(i).getChilds().get(j).getChild_code();
                                        int order_status_child = orders.get(i).getChilds().get(j).getOrder_status();
                                        //子订单
                                        childBean.setChild_code(child_code);
                                        childBean.setOrder_status(order_status_child);
                                        //子订单操作添加到顶层订单列表
                                        pendingList.add(childBean);
                                    }
                                    List<PreApplyReturnBean.DataEntity.OrdersEntity.ChildsEntity.DetailsEntity> details = orders.get(i).getChilds().get(j).getDetails();
                                    for (int k = 0; k < details.size(); k++) {
                                        MiddlePreReturnBean middleReturnBean = new MiddlePreReturnBean();
                                        middleReturnBean.setParent_orderid(parent_code);
                                        middleReturnBean.setChild_orderid(orders.get(i).getChilds().get(j).getChild_code());
                                        // Each product row carries the parent code, sub-order code
                                        // and sub-order count, so the adapter can act on it
                                        // without looking back at the head rows.
                                        middleReturnBean.setChild_order_num(child_order_size);
                                        String main_sku = details.get(k).getMain_sku();
                                        int buy_type = details.get(k).getBuy_type();
                                        String detail_code = details.get(k).getDetail_code();
                                        String product_name = details.get(k).getProduct_name();
                                        String skuid_inner = details.get(k).getSkuid_inner();
                                        String sku_attributes = details.get(k).getSku_attributes();
                                        int buy_num = details.get(k).getBuy_num();
                                        String logo = details.get(k).getLogo();
                                        double original_price = details.get(k).getOriginal_price();
                                        int is_hwg = details.get(k).getIs_hwg();
                                        int is_overseas = details.get(k).getIs_overseas();

                                        String pro_tag = details.get(k).getPro_tag();
                                        int pro_source = details.get(k).getPro_source();
                                        String brand_name = details.get(k).getBrand_name();
                                        int apply_type = details.get(k).getApply_type();

                                        middleReturnBean.setItemType(2);
                                        middleReturnBean.setMain_sku(main_sku);
                                        middleReturnBean.setBuy_type(buy_type);
                                        middleReturnBean.setDetail_code(detail_code);
                                        middleReturnBean.setProduct_name(product_name);
                                        middleReturnBean.setSkuid_inner(skuid_inner);
                                        middleReturnBean.setSku_attributes(sku_attributes);
                                        middleReturnBean.setBuy_num(buy_num);
                                        middleReturnBean.setLogo(logo);
                                        middleReturnBean.setOriginal_price(original_price);
                                        middleReturnBean.setIs_hwg(is_hwg);
                                        middleReturnBean.setIs_overseas(is_overseas);

                                        middleReturnBean.setPro_tag(pro_tag);
                                        middleReturnBean.setPro_source(pro_source);
                                        middleReturnBean.setBrand_name(brand_name);
                                        middleReturnBean.setApply_type(apply_type);
                                        //订单中商品信息，退货商品名称、信息、金额、数量
                                        pendingList.add(middleReturnBean);
                                    }

                                }
                                //最底层 订单数，商品数量
                                int pro_sum_num = orders.get(i).getPro_sum_num();
                                BottomPreReturnBean bottomReturnBean = new BottomPreReturnBean();
                                bottomReturnBean.setItemType(3);
                                bottomReturnBean.setPay_money(pay_money);
                                bottomReturnBean.setTotal_money(total_money);
                                bottomReturnBean.setPro_sum_num(pro_sum_num);
                                bottomReturnBean.setTaxType(taxType);
                                bottomReturnBean.setFreightPrice(freightTotal);
                                bottomReturnBean.setTaxPrice(taxPrice);
                                //总金额、退货、运费等金额总和，商品数量
                                pendingList.add(bottomReturnBean);
                            }
                            // Any non-empty page turns paging back on.
                            hasMore = true;
                            setContentVisible(true);
                            // Replace on refresh, append on pull-up. pendingList is copied in only
                            // after the whole response has been turned into rows.
                            if (isRefresh) {
                                dataList.clear();
                            }
                            dataList.addAll(pendingList);
                            adapter.notifyDataSetChanged();
                        } else if (data.getError().equals("-1") && dataList.size() > 0) {
                            // The list stays as it is; only the footer switches to its
                            // no-more-data state.
                            refreshListView.getFooterLoadingLayout().setState(ILoadingLayout.State.NO_MORE_DATA);
                        } else {
                            setContentVisible(false);
                        }
                    } else {
                        setContentVisible(false);
                    }
                    break;
            }
        }
    };
    /**
     * The refresh broadcast reloads page 1 only when it carries position 1; other positions are
     * ignored. The change broadcast only sets isRefresh, so the next response replaces the list
     * instead of appending to it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int pos = intent.getIntExtra("position", -1);
            if ("com.daltafen.aolaigo.refresh".equals(action)) {
                if (pos == 1) {
                    isRefresh = true;
                    refreshListView.setScrollLoadEnabled(true);
                    page = 1;
                    requestData(page, 10, false);
                }
            } else if ("com.daltafen.aolaigo.refresh.change".equals(action)) {
                isRefresh = true;
            }
        }
    };

    //*==============================================================================================================================
    //* 广播接收器
    //*==============================================================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daltafen.aolaigo.refresh");
        filter.addAction("com.daltafen.aolaigo.refresh.change");
        // Registered on the activity here and unregistered in onDestroy, so the receiver lasts
        // from the fragment's creation to its destruction, not just while its view exists.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    //*==============================================================================================================================
    //* Fragment生命周期
    //*==============================================================================================================================
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from container are not applied to the root.
        rootView = inflater.inflate(R.layout.returnchange_pre_apply_fragment, null);
        //申请退换货布局
        returnExchangeLayout = (LinearLayout) rootView.findViewById(R.id.linear_returnExchange_layout);
        //申请为空页面
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rv_no_returnExchange_layout);
        //***页面列表
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.exchange_expandableListView);
        refreshListView.setScrollLoadEnabled(true);
        contentListView = refreshListView.getRefreshableView();
        contentListView.setDivider(null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Fragment", "PreApplyReturnFragment1  -->  onResume");
        // initView runs on every resume, so each return to this screen builds a new adapter and
        // reloads from page 1, dropping earlier pages.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    //*==============================================================================================================================
    //* 布局初始化
    //*==============================================================================================================================
    @Override
    public void initView() {
        // A new adapter over the same dataList each time; the list is cleared below before the
        // first request.
        adapter = new PreReturnOrAfterSaleListViewAdapter(getActivity(), dataList);
        contentListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                refreshListView.setScrollLoadEnabled(true);
                page = 1;
                requestData(page, 10, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // page advances only with a network, so an offline pull-up asks for the same page
                // again. When hasMore is false, no request is sent and the footer is told there is
                // no more data.
                if (NetworkUtils.isNetworkAvailable(getActivity()))
                    page++;
                if (hasMore)
                    requestData(page, 10, false);
                else
                    refreshListView.setHasMoreData(false);
            }
        });
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        // The first load asks for page 1 with 10 rows and shows the loading indicator.
        // Pull-to-refresh loads use 10 rows without it.
        page = 1;
        // Resetting hasMore lets pull-up request pages again after an earlier empty page.
        hasMore = true;
        refreshListView.setScrollLoadEnabled(true);
        requestData(1, 10, true);
    }

    private void requestData(int page, int pageSize, boolean isShowLoading) {
        // When offline, only a toast is shown and no request is sent. In both cases
        // onRefreshComplete runs straight away, so the pull indicators stop once the request is
        // dispatched, not when the handler receives the response.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ReturnExchangeRequests.requestPreApplyList(getActivity(), handler, pageSize, page, isShowLoading);
        } else {
            ToastUtils2.showToast(getActivity(), "网络异常,请检查网络");
        }
        onRefreshComplete();
    }

    protected void onRefreshComplete() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setLastUpdatedLabel(RspBodyBaseBean.getTime());
    }

    //*==============================================================================================================================
    //* OnClick事件接收监听
    //*==============================================================================================================================
    @Override
    public void onClick(View v) {
        // personal_me_page_pre closes the hosting activity; the empty layout's button leads to the
        // main screen.
        switch (v.getId()) {
            case R.id.personal_me_page_pre:
                getActivity().finish();
                break;
            case R.id.button_look_apply_return_pre:
                goToMainTab();
                break;
        }
    }

    //是否为空页面
    public void setContentVisible(boolean hasData) {
        // Exactly one of the list layout and the empty layout is visible. The button listener is
        // attached each time the empty state is shown, and this is the only place lookApplyButton
        // is assigned.
        if (hasData) {
            returnExchangeLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            returnExchangeLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            //布局View
            lookApplyButton = (Button) emptyLayout.findViewById(R.id.button_look_apply_return_pre);
            lookApplyButton.setOnClickListener(this);

        }
    }

    /**
     * Fragment重刷Page
     */
    public void refresh() {
        // Requests page 1 with 12 rows and the loading indicator, without changing page, hasMore
        // or isRefresh. Whether the result replaces the list or is appended therefore depends on
        // the current isRefresh.
        requestData(1, 12, true);
    }

    /**
     * 修改tab状态
     */
    private void goToMainTab() {
        //返回功能
        getActivity().finish();
        // Finishes this activity, opens MainActivity, then broadcasts SET_TAB_POSITION with flag 0
        // for whatever receiver sets the tab.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION")
                .putExtra("flag", 0));//发广播
    }
}
