/*
 * Base for order-list tabs: it pages order data through the subclass's loadPage, flattens each
 * JSON page into a typed row list for NewOrderListAdapter, and switches between the list and an
 * empty-state view. Loading starts in onActivityCreated and again whenever the tab becomes
 * visible, and pull-down, pull-up and refresh() all call the same loadPage with a page size of 12.
 * The shared flag refreshing decides whether the next parseResult clears orderList first, and
 * pageIndex holds the last page asked for. parseResult, updateEmptyView, finishRefresh and
 * hideLoadDialog are left for callers to run on a reply; nothing here calls them.
 */
package com.daltafen.aolaigo.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.NewOrderListAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.BaseContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.BaseOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ChildOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.GroupContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ParentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PayLookOkResetButtonOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PresaleContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PriceOrderBean;
import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的基类的Fragment，通用的数据处理
 */

public abstract class MyBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag used by parseResult, which logs each full response body at info level.
     */
    private static final String TAG = "MyBaseFragment";

    /**
     * Created in onCreateView, so parseResult must not run before the view has been created, or it
     * dereferences null.
     */
    protected Gson jsonParser;
    /**
     * Flat row list the adapter displays. Each order becomes a parent row, optional child rows,
     * goods rows, button rows and a closing price row, told apart by orderType 0 to 4. This class
     * changes the list in place and never reassigns it, so the instance given to the adapter in
     * initView is the one that gets filled.
     */
    protected ArrayList<BaseOrderBean> orderList = new ArrayList<>();
    /**
     * Null until initView builds it; the scroll listener installed there is the only other user in
     * this class.
     */
    protected NewOrderListAdapter orderAdapter;
    /**
     * 1-based number of the last page requested. Every reload sets it back to 1 and each pull-up
     * adds one; for example, after two pull-ups from a fresh load it is 3.
     */
    protected int pageIndex = 1;
    /**
     * Only read here, in onPullUpToRefresh. It starts false and nothing in this class sets it, so
     * until a subclass does, a pull-up never loads and only marks the list as having no more data.
     */
    protected boolean hasMoreData;
    /**
     * When true, the next parseResult replaces orderList instead of appending to it. A pull-down,
     * refresh() and requestData set it, and a pull-up clears it.
     */
    protected boolean refreshing;
    /**
     * Inner ListView that receives the adapter. initView and updateEmptyView use it without a null
     * check, so it must be assigned before onActivityCreated reaches initView.
     */
    protected ListView listView;
    /**
     * Pull-to-refresh wrapper whose listeners initView installs; it follows the same assignment
     * rule as listView, and refresh() and finishRefresh also use it directly.
     */
    protected PullToRefreshListView refreshListView;
    /**
     * Found in onViewCreated by the id base_button_look and left null if the layout lacks that id;
     * updateEmptyView shows it only while orderList is empty.
     */
    public Button lookButton;
    /**
     * Empty-state image. This class never assigns it, so updateEmptyView relies on a subclass
     * having set it before the first call.
     */
    protected ImageView emptyImage;

    /**
     * Each time the fragment is reported visible, a fresh page-1 load starts. This can arrive
     * before the view exists; requestData then does nothing if activity is still null, and
     * onActivityCreated makes the first request instead. If both paths fire, parsing both replies
     * still leaves one copy of page 1, because refreshing stays true and each parse clears
     * orderList first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super just stored, so it matches isVisibleToUser.
        if (getUserVisibleHint()) {
            requestData();
        }
    }

    /**
     * Creates the Gson parser and shows the loading dialog before the subclass inflates its
     * layout. Within this class, only hideLoadDialog closes that dialog again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        jsonParser = new Gson();
        UIHelper.showLoadDialog(getContext());
        return createContentView(inflater, container);
    }

    /**
     * Runs initData and initListener before initView, then requestData. initView needs listView
     * and refreshListView to be assigned and creates the adapter. requestData comes last, so the
     * adapter already exists before any reply fills orderList.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
        initView();

        requestData();
    }

    /**
     * Loads page 1 with 12 rows in place of the list and skips the request while activity is null.
     */
    private void requestData() {
        // Guard on the inherited activity field. When it is null nothing changes at all, so
        // refreshing and pageIndex keep their old values and no request goes out.
        if (activity != null) {
            // Same reset as a pull-down, except that scroll loading is left as it is.
            refreshing = true;
            pageIndex = 1;
            loadPage(1, 12, false);
        }
    }

    /**
     * Wires the adapter and the two list listeners over the shared orderList. It must run after
     * listView and refreshListView are set, and only once, since each run replaces the adapter.
     */
    @Override
    protected void initView() {
        orderAdapter = new NewOrderListAdapter(activity, orderList);
        listView.setAdapter(orderAdapter);

        // Pull-down reloads page 1 in replace mode and turns scroll loading back on each time.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                refreshListView.setScrollLoadEnabled(true);
                pageIndex = 1;
                loadPage(1, 12, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Append mode: when the reply for the next page is parsed, its rows are added
                // after those already in orderList.
                refreshing = false;
                // pageIndex is advanced before the hasMoreData check, so it moves on even when no
                // request goes out; the next reload resets it. For example, at page 2 with
                // hasMoreData false, a pull-up leaves pageIndex at 3 and sends nothing.
                pageIndex++;
                if (hasMoreData) {
                    loadPage(pageIndex, 12, false);
                } else {
                    // Instead of loading, tells the wrapper that the end of the data has been
                    // reached.
                    refreshListView.setHasMoreData(false);
                }
            }
        });
        // Every scroll state change, idle included, calls scheduleRender on the adapter. onScroll
        // is left empty, so continuous scrolling does no work here.
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                orderAdapter.scheduleRender();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * The subclass inflates and returns its layout; this runs inside onCreateView after the dialog
     * is shown. listView and refreshListView must be assigned by the time initView runs, either
     * here or in initData or initListener.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Subclass request hook. Every call in this class passes pageSize 12 and flag false, with page
     * 1 for reloads and pageIndex for a pull-up.
     */
    protected abstract void loadPage(int page, int pageSize, boolean flag);

    /**
     * Parses one page reply into rows. Returns true when the page had orders or Gson produced
     * null, and false when error is not "0" or data is null or empty. Malformed JSON makes Gson
     * throw out of this method. It only fills orderList and does not touch the adapter or the
     * views; showing the new rows is left to the caller.
     */
    public boolean parseResult(String data) throws Exception {
        boolean result;
        Log.i(TAG, "result = " + data);
        // The clear happens before the reply is even checked. On every call made while refreshing,
        // the old rows are gone whatever the outcome, so a failed or empty reload leaves an empty
        // list for updateEmptyView.
        if (refreshing) {
            orderList.clear();
        }
        // Gson maps the whole body onto OrderListVO. Fields absent from the JSON keep the values
        // the bean starts with, such as 0 for numeric primitives.
        OrderListVO orderVO = jsonParser.fromJson(data, OrderListVO.class);

        if (null != orderVO) {
            // Only error "0" counts as success; any other code, null included, returns false
            // without adding rows.
            if ("0".equals(orderVO.getError())) {
                List<OrderListVO.DataEntity> dateBeans = orderVO.getData();
                // A successful reply with no orders also returns false, the same as an error code.
                if (null != dateBeans && dateBeans.size() > 0) {
                    // Per-order values are read once per order and reused by every row that order
                    // produces.
                    String orderId;
                    String order_status;
                    int child_num;
                    int child_size;
                    double total_money;
                    double pay_money;
                    double freight;
                    double sum_paymoney;
                    int sum_num;
                    double sum_totalmoney;
                    double taxrate_money, freight_taxrate_money;
                    int taxrate_type, order_status_value;
                    double sum_pay_credits;

                    // Each order appends one unbroken run of rows. First comes a parent row
                    // (orderType 0). Then each sub-order adds an optional child header (1), a
                    // goods row (2) and possibly a button row (4). A single price row (3) closes
                    // the run. Rows from earlier orders and earlier pages stay in front, so orders
                    // keep the reply order.
                    for (int i = 0; i < dateBeans.size(); i++) {
                        orderId = dateBeans.get(i).getOrder_id();
                        order_status = dateBeans.get(i).getOrder_type();
                        child_num = dateBeans.get(i).getChild_num();
                        // child_size is the number of sub-order entries this reply actually
                        // carries, while child_num is read from the same entry; the "0" case
                        // compares the two. getChilds() must be non-null here, since its size is
                        // read at once.
                        child_size = dateBeans.get(i).getChilds().size();
                        total_money = dateBeans.get(i).getTotal_money();
                        pay_money = dateBeans.get(i).getPay_money();
                        freight = dateBeans.get(i).getFreight();
                        sum_paymoney = dateBeans.get(i).getSum_paymoney();
                        sum_num = dateBeans.get(i).getSum_num();
                        sum_totalmoney = dateBeans.get(i).getSum_totalmoney();
                        taxrate_money = dateBeans.get(i).getTaxrate_money();
                        freight_taxrate_money = dateBeans.get(i).getFreight_taxrate_money();
                        taxrate_type = dateBeans.get(i).getTaxrate_type();
                        sum_pay_credits = dateBeans.get(i).getSum_pay_credits();
                        // Only "3" and "4" keep their own layout. Any other type, null included,
                        // is folded into "0", so the switch always receives "0", "3" or "4" and
                        // its default branch is never taken.
                        if (!"3".equals(order_status) && !"4".equals(order_status)) {
                            order_status = "0";
                        }
                        switch (order_status) {
                            // Regular order. With two sub-orders it adds parent, child, goods,
                            // button, child, goods, button and price, eight rows. With one
                            // sub-order and child_num 1 it adds parent, goods, button and price.
                            // With one sub-order and child_num 3 it adds parent, child, goods,
                            // button and price, because child_size 1 differs from child_num.
                            case "0":
                                ParentOrderBean parentOrderBean = new ParentOrderBean();
                                parentOrderBean.setOrderType(0);
                                parentOrderBean.setOrder_type(order_status);
                                parentOrderBean.setOrder_id(orderId);
                                parentOrderBean.setChild_num(child_num);
                                parentOrderBean.setChild_size(child_size);
                                // The parent row carries the order-level credit figure; the price
                                // row later gets the sum over the sub-orders instead.
                                parentOrderBean.setCredit_flag(sum_pay_credits);
                                List<OrderListVO.DataEntity.ChildsEntity> childs = dateBeans.get(i).getChilds();

                                // These locals are declared inside case "0" but stay in scope for
                                // the later case labels, because the whole switch body is one
                                // block. Cases "4" and "3" assign the ones they use before reading
                                // them.
                                int deliveryMethod = 0, orderStatusExt = 0;
                                String status = null;
                                int status_value = 0, goods_amount, gift_amount, pay_goods_amount;
                                // With exactly one sub-order, its delivery method, status, status
                                // value and extended status are copied onto the parent row. With
                                // several, the parent keeps its defaults and each child row
                                // carries its own status.
                                if (childs.size() == 1) {
                                    status = childs.get(0).getDelivery_status() + "";
                                    deliveryMethod = childs.get(0).getDelivery_method();
                                    orderStatusExt = childs.get(0).getOrder_status_ext();
                                    status = childs.get(0).getOrder_status();
                                    status_value = childs.get(0).getOrder_status_value();
                                    goods_amount = childs.get(0).getGoods_amount();
                                    gift_amount = childs.get(0).getGift_amount();
                                    pay_goods_amount = goods_amount + gift_amount;
                                    parentOrderBean.setDelivery_method(deliveryMethod);
                                    parentOrderBean.setOrder_status_ext(orderStatusExt);
                                    parentOrderBean.setOrder_status(status);
                                    parentOrderBean.setOrder_status_value(status_value);

                                }
                                orderList.add(parentOrderBean);

                                // Sums sum_pay_credits over all sub-orders for the price row; for
                                // example, sub-orders with 10.0 and 5.5 give 15.5.
                                double credit = 0;
                                // Walks the sub-orders in reply order, so the rows each one adds
                                // stay grouped together.
                                for (int Index = 0; Index < childs.size(); Index++) {
                                    String suborder_id = childs.get(Index).getSuborder_id();
                                    String orderstatus = childs.get(Index).getOrder_status();
                                    int orderstatusvalue = childs.get(Index).getOrder_status_value();
                                    int delivery_status = childs.get(Index).getDelivery_status();
                                    deliveryMethod = childs.get(Index).getDelivery_method();
                                    orderStatusExt = dateBeans.get(i).getChilds().get(Index).getOrder_status_ext();
                                    int group_id = childs.get(Index).getGroup_id();
                                    goods_amount = childs.get(0).getGoods_amount();
                                    gift_amount = childs.get(0).getGift_amount();
                                    pay_goods_amount = goods_amount + gift_amount;
                                    double sum_pay_credit = childs.get(Index).getSum_pay_credits();
                                    credit += sum_pay_credit;

                                    // A child header row is added for each sub-order when there
                                    // are several. It is also added for a single sub-order when
                                    // child_size differs from a positive child_num. Otherwise the
                                    // parent row already shows that sub-order's status.
                                    if (childs.size() > 1) {
                                        ChildOrderBean childOrderBean = new ChildOrderBean();
                                        childOrderBean.setOrderType(1);
                                        childOrderBean.setOrder_type(order_status);
                                        childOrderBean.setOrder_id(orderId);
                                        childOrderBean.setSuborder_id(suborder_id);
                                        childOrderBean.setDelivery_method(deliveryMethod);
                                        childOrderBean.setOrder_status_value(orderstatusvalue);
                                        childOrderBean.setOrder_status_ext(delivery_status);
                                        childOrderBean.setOrder_status(orderstatus);
                                        // This second setOrder_status_ext call runs last, so the
                                        // row ends up with orderStatusExt rather than
                                        // delivery_status.
                                        childOrderBean.setOrder_status_ext(orderStatusExt);
                                        orderList.add(childOrderBean);

                                    } else if (child_num > 0 && child_size != child_num) {
                                        ChildOrderBean childOrderBean = new ChildOrderBean();
                                        childOrderBean.setOrderType(1);
                                        childOrderBean.setOrder_type(order_status);
                                        childOrderBean.setOrder_id(orderId);
                                        childOrderBean.setSuborder_id(suborder_id);
                                        childOrderBean.setDelivery_method(deliveryMethod);
                                        childOrderBean.setOrder_status_value(orderstatusvalue);
                                        childOrderBean.setOrder_status_ext(delivery_status);
                                        childOrderBean.setOrder_status(orderstatus);
                                        childOrderBean.setOrder_status_ext(orderStatusExt);

                                        orderList.add(childOrderBean);
                                    }

                                    // In this case a goods row is added for every sub-order, even
                                    // when its goods list is empty. goods must be non-null,
                                    // because its size is read directly.
                                    List<OrderListVO.DataEntity.ChildsEntity.GoodsEntity> goods = childs.get(Index).getGoods();
                                    int simpsize = goods.size();
                                    ContentOrderBean contentOrderBean = new ContentOrderBean();
                                    contentOrderBean.setOrderType(2);
                                    contentOrderBean.setOrder_type(order_status);
                                    contentOrderBean.setOrder_id(orderId);
                                    contentOrderBean.setSuborder_id(suborder_id);
                                    contentOrderBean.setChild_num(child_num);
                                    contentOrderBean.setChild_size(child_size);
                                    List<BaseContentOrderBean> goods_imgs = new ArrayList<>();
                                    for (int j = 0; j < simpsize; j++) {
                                        String detailId = goods.get(j).getDetail_id();
                                        String goodsId = goods.get(j).getGoods_id();
                                        String goodsImg = goods.get(j).getGoods_img();
                                        String goodsTitle = goods.get(j).getGoods_title();
                                        String goodsAttr = goods.get(j).getGoods_attr();
                                        double goodsPrice = goods.get(j).getGoods_price();
                                        int goodsAmount = goods.get(j).getGoods_amount();
                                        int is_hwg = goods.get(j).getIs_hwg();
                                        int isOverseas = goods.get(j).getIs_overseas();
                                        int source = goods.get(j).getSource();
                                        String tag = goods.get(j).getTag();
                                        int isGift = goods.get(j).getIs_gift();

                                        BaseContentOrderBean contentBean = new BaseContentOrderBean();
                                        contentBean.setOrder_id(orderId);
                                        contentBean.setSuborder_id(suborder_id);
                                        contentBean.setDetail_id(detailId);
                                        contentBean.setGoods_id(goodsId);
                                        contentBean.setGoods_img(goodsImg);
                                        contentBean.setGoods_title(goodsTitle);
                                        contentBean.setGoods_attr(goodsAttr);
                                        contentBean.setGoods_price(goodsPrice);
                                        contentBean.setGoods_amount(goodsAmount);
                                        contentBean.setIs_hwg(is_hwg);
                                        contentBean.setIs_overseas(isOverseas);
                                        contentBean.setSource(source);
                                        contentBean.setTag(tag);
                                        contentBean.setIs_gift(isGift);
                                        goods_imgs.add(contentBean);
                                        // setGoodsImgList receives the same growing list on every
                                        // pass, so after the loop the row holds all goods of this
                                        // sub-order.
                                        contentOrderBean.setGoodsImgList(goods_imgs);

                                    }

                                    orderList.add(contentOrderBean);
                                    // With several sub-orders, each one gets its own button row
                                    // right after its goods row. The single-sub-order button row
                                    // is added after the loop instead, and it also gets
                                    // child_size.
                                    if (childs.size() > 1) {
                                        PayLookOkResetButtonOrderBean payLookOkResetButtonOrderBean = new PayLookOkResetButtonOrderBean();
                                        payLookOkResetButtonOrderBean.setOrderType(4);
                                        payLookOkResetButtonOrderBean.setOrder_type(order_status);
                                        payLookOkResetButtonOrderBean.setOrderId(orderId);
                                        payLookOkResetButtonOrderBean.setGroup_id(group_id);
                                        payLookOkResetButtonOrderBean.setSuborder_id(suborder_id);
                                        payLookOkResetButtonOrderBean.setOrder_status_value(orderstatusvalue);
                                        payLookOkResetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                        payLookOkResetButtonOrderBean.setChild_num(child_num);
                                        payLookOkResetButtonOrderBean.setChildsEntity(childs.get(Index));
                                        payLookOkResetButtonOrderBean.setDelivery_method(deliveryMethod);
                                        orderList.add(payLookOkResetButtonOrderBean);
                                    }

                                }
                                // With exactly one sub-order, one button row built from child 0
                                // goes between its goods row and the price row. With no sub-orders
                                // the loop adds nothing, so the order shows only parent and price
                                // rows.
                                if (childs.size() == 1) {
                                    order_status_value = childs.get(0).getOrder_status_value();
                                    orderStatusExt = childs.get(0).getOrder_status_ext();
                                    String suborder_id = childs.get(0).getSuborder_id();
                                    int group_id = childs.get(0).getGroup_id();
                                    deliveryMethod = childs.get(0).getDelivery_method();
                                    PayLookOkResetButtonOrderBean payLookOkResetButtonOrderBean = new PayLookOkResetButtonOrderBean();
                                    payLookOkResetButtonOrderBean.setOrderType(4);
                                    payLookOkResetButtonOrderBean.setOrder_type(order_status);
                                    payLookOkResetButtonOrderBean.setOrderId(orderId);
                                    payLookOkResetButtonOrderBean.setGroup_id(group_id);
                                    payLookOkResetButtonOrderBean.setSuborder_id(suborder_id);
                                    payLookOkResetButtonOrderBean.setOrder_status_value(order_status_value);
                                    payLookOkResetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                    payLookOkResetButtonOrderBean.setChild_num(child_num);
                                    payLookOkResetButtonOrderBean.setChildsEntity(childs.get(0));
                                    payLookOkResetButtonOrderBean.setChild_size(child_size);
                                    payLookOkResetButtonOrderBean.setDelivery_method(deliveryMethod);
                                    orderList.add(payLookOkResetButtonOrderBean);
                                }

                                // Closing row of every order. The order-level sums come straight
                                // from the reply; only total_credit is computed, from the loop
                                // above. goods_amount and sum_num both receive sum_num.
                                PriceOrderBean priceOrderBean = new PriceOrderBean();
                                priceOrderBean.setOrderType(3);
                                priceOrderBean.setOrder_type(order_status);
                                priceOrderBean.setChild_num(child_num);
                                priceOrderBean.setChild_size(child_size);
                                priceOrderBean.setPay_money(sum_paymoney);
                                priceOrderBean.setTotal_money(sum_totalmoney);
                                priceOrderBean.setFreight(freight);
                                priceOrderBean.setGoods_amount(sum_num);
                                priceOrderBean.setSum_num(sum_num);
                                priceOrderBean.setSum_paymoney(sum_paymoney);
                                priceOrderBean.setSum_totalmoney(sum_totalmoney);
                                priceOrderBean.setTotal_credit(credit);
                                priceOrderBean.setTaxType(taxrate_type);
                                priceOrderBean.setFreight_money(freight_taxrate_money);
                                priceOrderBean.setTax_money(taxrate_money);
                                orderList.add(priceOrderBean);
                                break;
                            // Same skeleton as the "0" case, with three differences. Goods rows
                            // hold GroupContentOrderBean items that also carry status, delivery
                            // method and group_id. A goods row is added only when the sub-order
                            // has goods. Every sub-order gets a button row inside the loop. With
                            // two sub-orders where the second has no goods, the rows are parent,
                            // child, goods, button, child, button and price.
                            case "4":
                                ParentOrderBean parentGroupOrderBean = new ParentOrderBean();
                                parentGroupOrderBean.setOrderType(0);
                                parentGroupOrderBean.setOrder_type(order_status);
                                parentGroupOrderBean.setOrder_id(orderId);
                                parentGroupOrderBean.setChild_num(child_num);
                                parentGroupOrderBean.setChild_size(child_size);
                                parentGroupOrderBean.setCredit_flag(sum_pay_credits);
                                List<OrderListVO.DataEntity.ChildsEntity> childsEntityGroup = dateBeans.get(i).getChilds();

                                double totalCreditGroup = 0;
                                // With a non-null list the first operand is already true, so this
                                // block runs even for an empty list, which then yields only the
                                // parent and price rows.
                                if (childsEntityGroup != null || childsEntityGroup.size() != 0) {
                                    int deliveryMethodGroup = 0, orderStatusExtGroup = 0;
                                    String statusGroup = null;
                                    int status_value_group = 0, goods_amountGroup, gift_amountGroup, total_goodsGroup;

                                    // For a single sub-order, its status fields go onto the parent
                                    // row, as in the "0" case.
                                    if (childsEntityGroup.size() == 1) {
                                        statusGroup = childsEntityGroup.get(0).getDelivery_status() + "";
                                        deliveryMethodGroup = childsEntityGroup.get(0).getDelivery_method();
                                        orderStatusExtGroup = childsEntityGroup.get(0).getOrder_status_ext();
                                        statusGroup = childsEntityGroup.get(0).getOrder_status();
                                        status_value_group = childsEntityGroup.get(0).getOrder_status_value();
                                        goods_amountGroup = childsEntityGroup.get(0).getGoods_amount();
                                        gift_amountGroup = childsEntityGroup.get(0).getGift_amount();
                                        total_goodsGroup = goods_amountGroup + gift_amountGroup;
                                        parentGroupOrderBean.setDelivery_method(deliveryMethodGroup);
                                        parentGroupOrderBean.setOrder_status_ext(orderStatusExtGroup);
                                        parentGroupOrderBean.setOrder_status(statusGroup);
                                        parentGroupOrderBean.setOrder_status_value(status_value_group);
                                    }
                                    orderList.add(parentGroupOrderBean);

                                    // Rows for one sub-order: a child header when there are
                                    // several, a goods row if it has goods, then its button row.
                                    for (int groupIndex = 0; groupIndex < childsEntityGroup.size(); groupIndex++) {
                                        String suborder_id = childsEntityGroup.get(groupIndex).getSuborder_id();
                                        String orderstatus = childsEntityGroup.get(groupIndex).getOrder_status();
                                        int orderstatusvalue = childsEntityGroup.get(groupIndex).getOrder_status_value();
                                        int delivery_status = childsEntityGroup.get(groupIndex).getDelivery_status();
                                        deliveryMethod = childsEntityGroup.get(groupIndex).getDelivery_method();
                                        orderStatusExt = dateBeans.get(i).getChilds().get(groupIndex).getOrder_status_ext();
                                        double down_payment = childsEntityGroup.get(groupIndex).getDownpayment();
                                        String tail_payment_start_time = childsEntityGroup.get(groupIndex).getTailpayment_starttime();
                                        // The down-payment end time and tail-payment start time
                                        // read here go onto the button row when there are several
                                        // sub-orders.
                                        String down_payment_end_time = childsEntityGroup.get(groupIndex).getDownpayment_endtime();
                                        String end_time = childsEntityGroup.get(groupIndex).getEndtime();
                                        double tail_payment = childsEntityGroup.get(groupIndex).getTailpayment();
                                        double group_all_pay_money = childsEntityGroup.get(groupIndex).getTotal_money();
                                        double group_all_money = childsEntityGroup.get(groupIndex).getPay_money();
                                        int group_id = childsEntityGroup.get(groupIndex).getGroup_id();
                                        goods_amount = childsEntityGroup.get(0).getGoods_amount();
                                        gift_amount = childsEntityGroup.get(0).getGift_amount();
                                        pay_goods_amount = goods_amount + gift_amount;
                                        double childCredit = childsEntityGroup.get(groupIndex).getSum_pay_credits();
                                        // totalCreditGroup sums the sub-orders' credits for this
                                        // order's price row.
                                        totalCreditGroup += childCredit;

                                        if (childsEntityGroup.size() > 1) {
                                            ChildOrderBean orderBean = new ChildOrderBean();
                                            orderBean.setOrderType(1);
                                            orderBean.setOrder_type(order_status);
                                            orderBean.setOrder_id(orderId);
                                            orderBean.setSuborder_id(suborder_id);
                                            orderBean.setDelivery_method(deliveryMethod);
                                            orderBean.setOrder_status_value(orderstatusvalue);
                                            orderBean.setOrder_status_ext(delivery_status);
                                            orderBean.setOrder_status(orderstatus);
                                            orderBean.setOrder_status_ext(orderStatusExt);
                                            orderList.add(orderBean);
                                        }

                                        List<OrderListVO.DataEntity.ChildsEntity.GoodsEntity> goods = childsEntityGroup.get(groupIndex).getGoods();
                                        int goodsSize = goods.size();
                                        // A sub-order without goods gets no goods row in this
                                        // case. goods itself must be non-null, since its size is
                                        // read on the line above.
                                        if (goodsSize != 0 && null != goods) {
                                            ContentOrderBean contentBean = new ContentOrderBean();
                                            contentBean.setOrderType(2);
                                            contentBean.setOrder_type(order_status);
                                            contentBean.setOrder_id(orderId);
                                            contentBean.setSuborder_id(suborder_id);
                                            contentBean.setChild_num(child_num);
                                            contentBean.setChild_size(child_size);

                                            List<GroupContentOrderBean> goodsList = new ArrayList<>();
                                            for (int j = 0; j < goodsSize; j++) {
                                                String detailId = goods.get(j).getDetail_id();
                                                String goodsId = goods.get(j).getGoods_id();
                                                String goodsImg = goods.get(j).getGoods_img();
                                                String goodsTitle = goods.get(j).getGoods_title();
                                                String goodsAttr = goods.get(j).getGoods_attr();
                                                double goodsPrice = goods.get(j).getGoods_price();
                                                int goodsAmount = goods.get(j).getGoods_amount();
                                                int is_hwg = goods.get(j).getIs_hwg();
                                                int isOverseas = goods.get(j).getIs_overseas();
                                                int source = goods.get(j).getSource();
                                                String tag = goods.get(j).getTag();
                                                int isGift = goods.get(j).getIs_gift();

                                                GroupContentOrderBean contentOrderBean = new GroupContentOrderBean();
                                                contentOrderBean.setOrder_type(order_status);
                                                contentOrderBean.setOrder_id(orderId);
                                                contentOrderBean.setSuborder_id(suborder_id);
                                                contentOrderBean.setOrder_status_ext(orderStatusExt);
                                                contentOrderBean.setOrder_status_value(orderstatusvalue);
                                                contentOrderBean.setDelivery_method(deliveryMethod);
                                                contentOrderBean.setDetail_id(detailId);
                                                contentOrderBean.setGoods_id(goodsId);
                                                contentOrderBean.setGoods_img(goodsImg);
                                                contentOrderBean.setGoods_title(goodsTitle);
                                                contentOrderBean.setGoods_attr(goodsAttr);
                                                contentOrderBean.setGoods_price(goodsPrice);
                                                contentOrderBean.setGoods_amount(goodsAmount);
                                                contentOrderBean.setIs_hwg(is_hwg);
                                                contentOrderBean.setIs_overseas(isOverseas);
                                                contentOrderBean.setSource(source);
                                                contentOrderBean.setTag(tag);
                                                contentOrderBean.setIs_gift(isGift);
                                                contentOrderBean.setGroup_id(group_id);

                                                goodsList.add(contentOrderBean);

                                            }
                                            // Group items go into the group goods list of the row,
                                            // not the plain goods list used by the "0" case.
                                            contentBean.setGroupGoodsImgList(goodsList);

                                            orderList.add(contentBean);
                                        }
                                        // A button row is added for every sub-order. With several,
                                        // it is filled from the current sub-order, and the time
                                        // strings are passed as read, null included. With one, it
                                        // is filled from child 0, null times become "", and
                                        // child_size is set as well.
                                        PayLookOkResetButtonOrderBean resetButtonOrderBean = new PayLookOkResetButtonOrderBean();
                                        resetButtonOrderBean.setOrderType(4);
                                        if (childsEntityGroup.size() > 1) {
                                            resetButtonOrderBean.setOrder_type(order_status);
                                            resetButtonOrderBean.setOrderId(orderId);
                                            resetButtonOrderBean.setGroup_id(group_id);
                                            resetButtonOrderBean.setSuborder_id(suborder_id);
                                            resetButtonOrderBean.setOrder_status_value(orderstatusvalue);
                                            resetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                            resetButtonOrderBean.setChild_num(child_num);
                                            resetButtonOrderBean.setDownpayment_endtime(down_payment_end_time);
                                            resetButtonOrderBean.setTailpayment_starttime(tail_payment_start_time);
                                            resetButtonOrderBean.setChildsEntity(childsEntityGroup.get(groupIndex));
                                            resetButtonOrderBean.setDelivery_method(deliveryMethod);

                                        } else if (childsEntityGroup.size() == 1) {
                                            order_status_value = childsEntityGroup.get(0).getOrder_status_value();
                                            orderStatusExt = childsEntityGroup.get(0).getOrder_status_ext();
                                            String suborder_id_1 = childsEntityGroup.get(0).getSuborder_id();
                                            String tail_payment_start_ = childsEntityGroup.get(0).getTailpayment_starttime();
                                            String down_payment_end_time_ = childsEntityGroup.get(0).getDownpayment_endtime();
                                            resetButtonOrderBean.setOrder_type(order_status);
                                            resetButtonOrderBean.setOrderId(orderId);
                                            resetButtonOrderBean.setGroup_id(group_id);
                                            resetButtonOrderBean.setSuborder_id(suborder_id_1);
                                            resetButtonOrderBean.setOrder_status_value(order_status_value);
                                            resetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                            resetButtonOrderBean.setChild_num(child_num);
                                            resetButtonOrderBean.setDownpayment_endtime(down_payment_end_time_ != null ? down_payment_end_time_ : "");
                                            resetButtonOrderBean.setTailpayment_starttime(tail_payment_start_ != null ? tail_payment_start_ : "");
                                            resetButtonOrderBean.setChildsEntity(childsEntityGroup.get(0));
                                            resetButtonOrderBean.setChild_size(child_size);
                                            resetButtonOrderBean.setDelivery_method(deliveryMethod);
                                        }

                                        orderList.add(resetButtonOrderBean);
                                    }
                                }
                                // Price row as in the "0" case, with total_credit taken from
                                // totalCreditGroup.
                                PriceOrderBean priceOrderBean1 = new PriceOrderBean();
                                priceOrderBean1.setOrderType(3);
                                priceOrderBean1.setOrder_type(order_status);
                                priceOrderBean1.setChild_num(child_num);
                                priceOrderBean1.setChild_size(child_size);
                                priceOrderBean1.setPay_money(sum_paymoney);
                                priceOrderBean1.setTotal_money(sum_totalmoney);
                                priceOrderBean1.setFreight(freight);
                                priceOrderBean1.setGoods_amount(sum_num);
                                priceOrderBean1.setSum_num(sum_num);
                                priceOrderBean1.setSum_paymoney(sum_paymoney);
                                priceOrderBean1.setSum_totalmoney(sum_totalmoney);
                                priceOrderBean1.setTotal_credit(totalCreditGroup);
                                priceOrderBean1.setTaxType(taxrate_type);
                                priceOrderBean1.setFreight_money(freight_taxrate_money);
                                priceOrderBean1.setTax_money(taxrate_money);
                                orderList.add(priceOrderBean1);

                                break;
                            // Presale order with the same row layout as the "4" case. Its goods
                            // rows hold PresaleContentOrderBean items that also carry the down
                            // payment, tail payment, their times and the sub-order's end time,
                            // stored in the presale list of the goods row.
                            case "3":
                                ParentOrderBean parentOrderPre = new ParentOrderBean();
                                parentOrderPre.setOrderType(0);
                                parentOrderPre.setOrder_type(order_status);
                                parentOrderPre.setOrder_id(orderId);
                                parentOrderPre.setChild_num(child_num);
                                parentOrderPre.setChild_size(child_size);
                                parentOrderPre.setCredit_flag(sum_pay_credits);
                                List<OrderListVO.DataEntity.ChildsEntity> childsEntityPre = dateBeans.get(i).getChilds();

                                double totalCreditPre = 0;
                                // As in the "4" case, a non-null list always enters this block.
                                if (childsEntityPre != null || childsEntityPre.size() != 0) {
                                    int deliveryMethodPre = 0, orderStatusExtPre = 0;
                                    String status_pre = null;
                                    int status_value_pre = 0, goods_amountPre;
                                    if (childsEntityPre.size() == 1) {
                                        status_pre = childsEntityPre.get(0).getDelivery_status() + "";
                                        deliveryMethodPre = childsEntityPre.get(0).getDelivery_method();
                                        orderStatusExtPre = childsEntityPre.get(0).getOrder_status_ext();
                                        status_pre = childsEntityPre.get(0).getOrder_status();
                                        status_value_pre = childsEntityPre.get(0).getOrder_status_value();
                                        goods_amountPre = childsEntityPre.get(0).getGoods_amount();
                                        int gift_amountPre = childsEntityPre.get(0).getGift_amount();
                                        int total_goodsPre = goods_amountPre + gift_amountPre;
                                        parentOrderPre.setDelivery_method(deliveryMethodPre);
                                        parentOrderPre.setOrder_status_ext(orderStatusExtPre);
                                        parentOrderPre.setOrder_status(status_pre);
                                        parentOrderPre.setOrder_status_value(status_value_pre);

                                    }

                                    orderList.add(parentOrderPre);

                                    for (int preIndex = 0; preIndex < childsEntityPre.size(); preIndex++) {
                                        String suborder_id = childsEntityPre.get(preIndex).getSuborder_id();
                                        String orderstatus = childsEntityPre.get(preIndex).getOrder_status();
                                        int orderstatusvalue = childsEntityPre.get(preIndex).getOrder_status_value();
                                        int delivery_status = childsEntityPre.get(preIndex).getDelivery_status();
                                        deliveryMethod = childsEntityPre.get(preIndex).getDelivery_method();
                                        orderStatusExt = dateBeans.get(i).getChilds().get(preIndex).getOrder_status_ext();
                                        double down_payment = childsEntityPre.get(preIndex).getDownpayment();
                                        String tail_payment_start_time = childsEntityPre.get(preIndex).getTailpayment_starttime();
                                        String down_payment_end_time = childsEntityPre.get(preIndex).getDownpayment_endtime();
                                        String end_time = childsEntityPre.get(preIndex).getEndtime();
                                        double tail_payment = childsEntityPre.get(preIndex).getTailpayment();
                                        double group_all_pay_money = childsEntityPre.get(preIndex).getTotal_money();
                                        double group_all_money = childsEntityPre.get(preIndex).getPay_money();
                                        int group_id = childsEntityPre.get(preIndex).getGroup_id();
                                        goods_amountPre = childsEntityPre.get(0).getGoods_amount();
                                        int gift_amountPre = childsEntityPre.get(0).getGift_amount();
                                        pay_goods_amount = goods_amountPre + gift_amountPre;
                                        double childCredit = childsEntityPre.get(preIndex).getSum_pay_credits();
                                        totalCreditPre += childCredit;

                                        if (childsEntityPre.size() > 1) {
                                            ChildOrderBean orderBean = new ChildOrderBean();
                                            orderBean.setOrderType(1);
                                            orderBean.setOrder_type(order_status);
                                            orderBean.setOrder_id(orderId);
                                            orderBean.setSuborder_id(suborder_id);
                                            orderBean.setDelivery_method(deliveryMethod);
                                            orderBean.setOrder_status_value(orderstatusvalue);
                                            orderBean.setOrder_status_ext(delivery_status);
                                            orderBean.setOrder_status(orderstatus);
                                            orderBean.setOrder_status_ext(orderStatusExt);
                                            orderList.add(orderBean);
                                        }

                                        List<OrderListVO.DataEntity.ChildsEntity.GoodsEntity> goods = childsEntityPre.get(preIndex).getGoods();
                                        int goodSize = goods.size();
                                        // Sub-orders without goods get no goods row. Each goods
                                        // item copies its sub-order's payment schedule, so all
                                        // items of one sub-order share the same down-payment and
                                        // tail-payment values.
                                        if (goodSize != 0 && null != goods) {
                                            ContentOrderBean contentOrderBean = new ContentOrderBean();
                                            contentOrderBean.setOrderType(2);
                                            contentOrderBean.setOrder_type(order_status);
                                            contentOrderBean.setOrder_id(orderId);
                                            contentOrderBean.setSuborder_id(suborder_id);
                                            contentOrderBean.setChild_num(child_num);
                                            contentOrderBean.setChild_size(child_size);

                                            List<PresaleContentOrderBean> goodslist = new ArrayList<>();
                                            for (int j = 0; j < goodSize; j++) {
                                                String detailId = goods.get(j).getDetail_id();
                                                String goodsId = goods.get(j).getGoods_id();
                                                String goodsImg = goods.get(j).getGoods_img();
                                                String goodsTitle = goods.get(j).getGoods_title();
                                                String goodsAttr = goods.get(j).getGoods_attr();
                                                double goodsPrice = goods.get(j).getGoods_price();
                                                int goodsAmount = goods.get(j).getGoods_amount();
                                                int is_hwg = goods.get(j).getIs_hwg();
                                                int isOverseas = goods.get(j).getIs_overseas();
                                                int source = goods.get(j).getSource();
                                                String tag = goods.get(j).getTag();
                                                int isGift = goods.get(j).getIs_gift();

                                                PresaleContentOrderBean presaleBean = new PresaleContentOrderBean();
                                                presaleBean.setOrder_type(order_status);
                                                presaleBean.setOrder_id(orderId);
                                                presaleBean.setSuborder_id(suborder_id);
                                                presaleBean.setOrder_status_ext(orderStatusExt);
                                                presaleBean.setOrder_status_value(orderstatusvalue);
                                                presaleBean.setDelivery_method(deliveryMethod);
                                                presaleBean.setDetail_id(detailId);
                                                presaleBean.setGoods_id(goodsId);
                                                presaleBean.setGoods_img(goodsImg);
                                                presaleBean.setGoods_title(goodsTitle);
                                                presaleBean.setGoods_attr(goodsAttr);
                                                presaleBean.setDownpayment(down_payment);
                                                presaleBean.setDownpayment_endtime(down_payment_end_time);
                                                presaleBean.setTailpayment(tail_payment);
                                                presaleBean.setTailpayment_starttime(tail_payment_start_time);
                                                presaleBean.setEndtime(end_time);
                                                presaleBean.setGoods_price(goodsPrice);
                                                presaleBean.setGoods_amount(goodsAmount);
                                                presaleBean.setIs_hwg(is_hwg);
                                                presaleBean.setIs_overseas(isOverseas);
                                                presaleBean.setSource(source);
                                                presaleBean.setTag(tag);
                                                presaleBean.setIs_gift(isGift);
                                                goodslist.add(presaleBean);

                                            }
                                            contentOrderBean.setPreGoodsImgList(goodslist);
                                            orderList.add(contentOrderBean);
                                        }

                                        // A button row for every sub-order, built the same way as
                                        // in the "4" case.
                                        PayLookOkResetButtonOrderBean payLookOkResetButtonOrderBean = new PayLookOkResetButtonOrderBean();
                                        payLookOkResetButtonOrderBean.setOrderType(4);
                                        if (childsEntityPre.size() > 1) {
                                            payLookOkResetButtonOrderBean.setOrder_type(order_status);
                                            payLookOkResetButtonOrderBean.setOrderId(orderId);
                                            payLookOkResetButtonOrderBean.setGroup_id(group_id);
                                            payLookOkResetButtonOrderBean.setSuborder_id(suborder_id);
                                            payLookOkResetButtonOrderBean.setOrder_status_value(orderstatusvalue);
                                            payLookOkResetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                            payLookOkResetButtonOrderBean.setChild_num(child_num);
                                            payLookOkResetButtonOrderBean.setDownpayment_endtime(down_payment_end_time);
                                            payLookOkResetButtonOrderBean.setTailpayment_starttime(tail_payment_start_time);
                                            payLookOkResetButtonOrderBean.setChildsEntity(childsEntityPre.get(preIndex));
                                            payLookOkResetButtonOrderBean.setDelivery_method(deliveryMethod);

                                        } else if (childsEntityPre.size() == 1) {
                                            order_status_value = childsEntityPre.get(0).getOrder_status_value();
                                            orderStatusExt = childsEntityPre.get(0).getOrder_status_ext();
                                            String suborder_id_1 = childsEntityPre.get(0).getSuborder_id();
                                            String tail_payment_start_ = childsEntityPre.get(0).getTailpayment_starttime();
                                            String down_payment_end_time_ = childsEntityPre.get(0).getDownpayment_endtime();
                                            payLookOkResetButtonOrderBean.setOrder_type(order_status);
                                            payLookOkResetButtonOrderBean.setOrderId(orderId);
                                            payLookOkResetButtonOrderBean.setGroup_id(group_id);
                                            payLookOkResetButtonOrderBean.setSuborder_id(suborder_id_1);
                                            payLookOkResetButtonOrderBean.setOrder_status_value(order_status_value);
                                            payLookOkResetButtonOrderBean.setOrder_status_ext(orderStatusExt);
                                            payLookOkResetButtonOrderBean.setChild_num(child_num);
                                            payLookOkResetButtonOrderBean.setDownpayment_endtime(down_payment_end_time_ != null ? down_payment_end_time_ : "");
                                            payLookOkResetButtonOrderBean.setTailpayment_starttime(tail_payment_start_ != null ? tail_payment_start_ : "");
                                            payLookOkResetButtonOrderBean.setChildsEntity(childsEntityPre.get(0));
                                            payLookOkResetButtonOrderBean.setChild_size(child_size);
                                            payLookOkResetButtonOrderBean.setDelivery_method(deliveryMethod);
                                        }

                                        orderList.add(payLookOkResetButtonOrderBean);
                                    }
                                }
                                // Price row with total_credit taken from totalCreditPre.
                                PriceOrderBean priceOrderBean2 = new PriceOrderBean();
                                priceOrderBean2.setOrderType(3);
                                priceOrderBean2.setOrder_type(order_status);
                                priceOrderBean2.setChild_num(child_num);
                                priceOrderBean2.setChild_size(child_size);
                                priceOrderBean2.setPay_money(sum_paymoney);
                                priceOrderBean2.setTotal_money(sum_totalmoney);
                                priceOrderBean2.setFreight(freight);
                                priceOrderBean2.setGoods_amount(sum_num);
                                priceOrderBean2.setSum_num(sum_num);
                                priceOrderBean2.setSum_paymoney(sum_paymoney);
                                priceOrderBean2.setSum_totalmoney(sum_totalmoney);
                                priceOrderBean2.setTotal_credit(totalCreditPre);
                                priceOrderBean2.setTaxType(taxrate_type);
                                priceOrderBean2.setFreight_money(freight_taxrate_money);
                                priceOrderBean2.setTax_money(taxrate_money);
                                orderList.add(priceOrderBean2);

                                break;
                            default:
                                break;

                        }

                    }

                    // Set only after every order has been appended. An exception partway through
                    // leaves the rows added so far in orderList.
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

        } else {
            // A null parse result counts as success and adds nothing; if refreshing was true, the
            // list is already empty.
            result = true;
        }
        return result;
    }

    /**
     * Public trigger with the same effect as a pull-down: replace mode, scroll loading turned back
     * on, page 1 of 12. Unlike requestData it does not check activity, and it needs
     * refreshListView to be set.
     */
    public void refresh() {
        refreshing = true;
        refreshListView.setScrollLoadEnabled(true);
        pageIndex = 1;
        loadPage(1, 12, false);
    }

    /**
     * Chooses between the empty state and the list based only on the current size of orderList, so
     * it belongs after parseResult. The wrapper becomes INVISIBLE, keeping its layout space, while
     * the inner list becomes GONE. lookButton and emptyImage are used here without null checks.
     */
    protected void updateEmptyView() {
        if (orderList.size() == 0) {
            lookButton.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            refreshListView.setVisibility(View.INVISIBLE);
        } else {
            lookButton.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sleeps the calling thread for 500 ms, then closes the dialog shown in onCreateView. If the
     * sleep is interrupted, the stack trace is printed and the dialog still closes.
     */
    public void hideLoadDialog() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        UIHelper.cloesLoadDialog();
    }

    /**
     * Ends both the pull-down and the pull-up indicators, whichever one started the load, then
     * stamps the header label with RspBodyBaseBean.getTime().
     */
    protected void finishRefresh() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setLastUpdatedLabel(RspBodyBaseBean.getTime());
    }

    /**
     * Runs after onCreateView and before onActivityCreated. It looks up the empty-state button in
     * the inflated view and, when the layout has one, routes its clicks to onClick.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lookButton = (Button) view.findViewById(R.id.base_button_look);
        if (null != lookButton) {
            lookButton.setOnClickListener(this);
        }
    }

    /**
     * This class registers onClick only on lookButton; a click closes the host activity, starts
     * MainActivity and sends the SET_TAB_POSITION broadcast with extra flag 0. finish() only
     * requests the close, so getActivity() still returns the activity for the two calls that
     * follow it.
     */
    @Override
    public void onClick(View v) {
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
    }

}
