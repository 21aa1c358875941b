/*
 * Shows product search results in a grid that switches between one and two columns, with a sort
 * bar that slides away while the user scrolls down and slides back when they scroll up. In
 * onActivityCreated it binds views from the host activity, builds the query string from the
 * intent's "data" keyword or "params" JSON, and starts a search. Responses come back to a Handler
 * keyed by message code: 5000 replaces the list for a first page or a new sort, 5001 appends the
 * next page loaded when the grid reaches its end, 5003 only forwards to the host, and 10 adds an
 * item to the collection. searchParam and the static SearchResultActivity2.paramMap are updated
 * together, and page == -1 stops further page loading.
 */
package com.daltafen.aolaigo.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.bean.CommonResponse;
import com.daltafen.aolaigo.ui.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.ui.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.search.bean.WskusBean;
import com.daltafen.aolaigo.ui.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.ButtonClickUtils;
import com.daltafen.aolaigo.utils.DpUtil;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the four sort buttons and on the back-to-top button. The host activity must
 * implement OnFilterRequestListener, which onAttach enforces.
 */
public class SearchResultFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds 1 or 2. The item click handler reads it to choose the position offset, and refreshUI
     * reads it to choose which adapter to notify. Because it is static, onDestroyView sets it back
     * to 2 for any later instance.
     */
    public static int column = 2;
    Context mContext;

    /**
     * Single-column adapter. initView gives it the same goodsList object as the two-column
     * adapter, so changing that list updates both.
     */
    private SearchResultAdapter oneListAdapter;

    private SearchResultAdapter twoListAdapter;

    private LinearLayout layout_discount;
    private LinearLayout layout_sales;
    private LinearLayout layout_price;
    private LinearLayout layout_shelf_time;
    private TextView tv_discount;
    private TextView tv_sales;
    private TextView tv_price;
    private TextView tv_shelf_time;

    TextView tv_foot_more;
    QuickReturnGridView mGridView;

    /**
     * Created in initView. A 5000 reply clears and refills it, and a 5001 reply appends to it. It
     * is indexed directly by collection messages and through a header offset by item clicks.
     */
    List<OutputSkuInfoVMsBean> goodsList;

    private TextView line_discount;
    private TextView line_sales;
    private TextView line_price;
    private TextView line_shelf_time;
    RelativeLayout layout_not_found;
    /**
     * Sort bar states: ONSCREEN scrolls with the content, OFFSCREEN is hidden and tracks the
     * lowest rawY, RETURNING starts the slide-in as the user scrolls up, and EXPANDED holds the
     * bar at the top after the slide-in finishes.
     */
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    private static final int STATE_EXPANDED = 3;
    LinearLayout mQuickReturnView;

    TranslateAnimation anim;
    /**
     * The sort bar's height in pixels, measured by the global layout listener. It is both the
     * scroll distance that hides the bar and the distance each slide animation travels.
     */
    int mQuickReturnHeight;
    int mScrollY;
    int mState = STATE_ONSCREEN;
    /**
     * The lowest rawY seen while the bar is hidden or expanded. Movement above this value is how
     * the scroll listener detects that the user is scrolling up.
     */
    int mMinRawY = 0;
    /**
     * The header placeholder's offset after scrolling, computed in onScroll. It is 0 at the top of
     * the list and negative further down.
     */
    int rawY;
    /**
     * Set to true while a slide animation runs, so that onScroll and showOrderLayout do not start
     * another one. Each animation's end callback clears it.
     */
    boolean noAnimation = false;
    /**
     * Total list height from the grid, refreshed on every layout. It caps the scroll offset used
     * for rawY.
     */
    int mCachedVerticalScrollRange;
    /**
     * A view inside the grid header that takes up the sort bar's space. Its top drives rawY.
     */
    View mPlaceHolder;
    private View mHeader;
    private String searchInfo = "";
    private String params;
    /**
     * Each sort counter starts at 1. An odd count gives the ascending state 1 and the order code
     * ending in _1; an even count gives state 2 and the code ending in _2.
     */
    private int discount_ClickCount = 1;
    private int sales_ClickCount = 1;
    private int price_ClickCount = 1;
    private int shelf_time_ClickCount = 1;
    SearchFactory action;
    /**
     * Page size sent as psize. A reply with fewer items than this marks the last page.
     */
    int psize = 20;
    /**
     * The page number currently written in searchParam. Every change to it is mirrored by
     * replacing the text "page=" + page, so the field and the string must stay in step. A value of
     * -1 stops scroll loading.
     */
    int page = 1;
    /**
     * True only while a finger drags the grid. It is false during a fling and after an idle load
     * at the end. The back-to-top logic in onScroll runs only while it is true.
     */
    boolean scrollFlag = false;
    int lastVisibleItemPosition = 0;
    ImageView btn_top;
    OnFilterRequestListener mListener;
    /**
     * The full query sent to the search: key=value pairs joined by &, including order, page, psize
     * and stk.
     */
    String searchParam;
    View footerView;
    ProgressBar foot_progressbar;

    /**
     * 重新设置订单按钮的点击次数
     */
    private void reSetClickCount(View view) {
        // Switches on the TextView ids. onClick passes tv_discount and the other text views, not
        // the tapped layouts. The three counters other than the tapped one go back to 1, so
        // switching buttons always starts with ascending. For example, three taps on price
        // followed by a tap on sales sends order=1_1.
        switch (view.getId()) {
            case R.id.txt_discount:
                sales_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.txt_sales:
                discount_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.txt_price:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.txt_shelf_time:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                price_ClickCount = 1;
                break;

        }

    }

    /**
     * Receives search, collection and paging results on the main thread, dispatched by msg.what.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Result of doAddCollect. The server message is shown for error 0 and for error
                // -1; any other code shows nothing.
                case 5002:
                    CommonResponse cr = (CommonResponse) msg.obj;
                    if (cr.getError() == 0) {
                        Toast.makeText(mContext, cr.getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (cr.getError() == -1) {
                        Toast.makeText(mContext, cr.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 10:
                    // msg.obj holds the list position as text. It is used as a direct index into
                    // goodsList, with no header offset.
                    int position = Integer.valueOf(msg.obj.toString());
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "网络未连接！", Toast.LENGTH_SHORT).show();
                    } else {
                        // A logged-in user gets the first SKU of the item collected, with the
                        // reply coming back as 5002. Anyone else is sent to the login screen.
                        if (PreferenceUtil.getInstance(mContext).getLogin()) {
                            // Items with no SKU list show the invalid-SKU hint instead.
                            if (goodsList.get(position).getWskus() == null) {
                                Toast.makeText(mContext, getString(R.string.invalid_skuid_hint), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            WskusBean wb = goodsList.get(position).getWskus().get(0);
                            String query = wb.getSku_id();
                            action.doAddCollect(mContext, query, mHandler, 5002);

                        } else {

                            startActivity(new Intent(mContext, LoginsActivity.class));
                        }
                    }

                    break;
                case 5003:
                    SearchBaseResponse seb1 = (SearchBaseResponse) msg.obj;
                    mListener.OnFilterRequestListener(seb1);
                    break;
                case 5000:
                    // A new result set brings a hidden sort bar back into view before the list is
                    // replaced.
                    if (mState == STATE_OFFSCREEN) {
                        showOrderLayout();
                    }
                    SearchBaseResponse seb = (SearchBaseResponse) msg.obj;
                    // The list is cleared before adding, so a 5000 reply replaces the previous
                    // results rather than extending them.
                    goodsList.clear();
                    if (seb.getData().getMainOutputVM() != null && seb.getData().getMainOutputVM().getOutputSkuInfoVMs() != null) {
                        goodsList.addAll(seb.getData().getMainOutputVM().getOutputSkuInfoVMs());
                    }
                    if (seb.getData().getMainOutputVM() != null) {
                        // A full page, at least psize items, means more may follow: page goes back
                        // to 1 and the footer shows the loading text. Only an exact count of psize
                        // also hides the not-found layout and enables the sort buttons.
                        if (goodsList == null || goodsList.size() >= psize) {
                            if (goodsList.size() == psize) {
                                layout_not_found.setVisibility(View.GONE);
                                setOrderBtnClickable(true);
                            }
                            page = 1;//初始化page=1
                            tv_foot_more.setText("加载中...");

                            if (btn_top.getVisibility() == View.VISIBLE) {
                                btn_top.setVisibility(View.GONE);
                            }
                        } else {
                            // No results: the footer is hidden, the not-found layout is shown and
                            // sorting is disabled.
                            if (goodsList.size() == 0) {
                                footerView.setVisibility(View.GONE);

                                layout_not_found.setVisibility(View.VISIBLE);
                                setOrderBtnClickable(false);

                            } else {
                                // A short first page, for example 7 items with psize 20, rewrites
                                // "page=1" to "page=-1". This makes the idle handler skip loading,
                                // and the footer shows the end-of-list text.
                                searchParam = searchParam.replace("page=" + page, "page=" + -1);
                                page = -1;//初始化page=-1，停止滑动加载
                                tv_foot_more.setText("~~~无更多商品啦~~~");

                                if (btn_top.getVisibility() == View.VISIBLE) {
                                    btn_top.setVisibility(View.GONE);
                                }
                                layout_not_found.setVisibility(View.GONE);
                                footerView.setVisibility(View.VISIBLE);
                                setOrderBtnClickable(true);
                            }

                        }
                    }
                    refreshUI();
                    // The host receives every 5000 reply after the grid is refreshed, even when
                    // the response has no main output.
                    mListener.OnFilterRequestListener(seb);
                    break;
                case 5001:
                    foot_progressbar.setVisibility(View.GONE);
                    SearchBaseResponse seb2 = (SearchBaseResponse) msg.obj;

                    // Appends only when the reply has a non-empty list. A batch smaller than
                    // psize, for example 12 of 20, still appends but then marks the last page.
                    if (seb2.getData() != null && seb2.getData().getMainOutputVM() != null && seb2.getData().getMainOutputVM().getOutputSkuInfoVMs() != null && seb2.getData().getMainOutputVM().getOutputSkuInfoVMs().size() > 0) {

                        goodsList.addAll(seb2.getData().getMainOutputVM().getOutputSkuInfoVMs());
                        if (seb2.getData().getMainOutputVM().getOutputSkuInfoVMs().size() < psize) {

                            searchParam = searchParam.replace("page=" + page, "page=" + -1);
                            page = -1;//初始化page=-1，停止滑动加载
                            tv_foot_more.setText("~~~无更多商品啦~~~");
                        }
                    } else {
                        // An empty or missing list also ends paging, with the same -1 marker.
                        searchParam = searchParam.replace("page=" + page, "page=" + -1);
                        page = -1;//初始化page=-1，停止滑动加载
                        tv_foot_more.setText("~~~无更多商品啦~~~");
                    }
                    refreshUI();

                    break;
                case -4:
                    // Lowers page by one only while it is positive, so the -1 end marker is kept.
                    // searchParam is not rewritten here.
                    if (page > 0) {
                        page = page - 1;

                    }
                    break;
            }
        }
    };

    /**
     * Moves the sort bar in step with the scroll and shows or hides the back-to-top button.
     * Reaching the end of the list while idle requests the next page.
     */
    AbsListView.OnScrollListener gridviewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
            mScrollY = 0;
            if (mGridView.scrollYIsComputed()) {
                mScrollY = mGridView.getComputedScrollY();
            }
            // rawY is the placeholder top minus the scroll offset, capped at the maximum scroll
            // distance. With top 0, list height 3000 and grid height 1000: scrollY 300 gives -300,
            // and scrollY 2500 is capped to give -2000.
            rawY = mPlaceHolder.getTop() - Math.min(mCachedVerticalScrollRange
                    - mGridView.getHeight(), mScrollY);
            // With fewer than 5 results the offset is forced to 0, so the bar does not move.
            if (goodsList.size() < 5) {
                rawY = 0;
            }
            // 排序栏的位移
            int yy;
            switch (mState) {
                case STATE_OFFSCREEN:
                    // While hidden, a new lower rawY updates the minimum. Any nonzero rise above
                    // it means the user is scrolling up, so the state becomes RETURNING.
                    if (rawY <= mMinRawY) {
                        mMinRawY = rawY;
                    } else if (rawY != 0) {
                        mState = STATE_RETURNING;
                    }
                    yy = rawY;
                    break;

                case STATE_ONSCREEN:
                    // The bar moves with the content until it has scrolled past its own height.
                    // For example, with a height of 120, rawY -121 switches to OFFSCREEN and
                    // records -121 as the minimum.
                    if (rawY < -mQuickReturnHeight) {
                        System.out.println("test3");
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                    }
                    yy = rawY;
                    break;

                case STATE_RETURNING:
                    // The bar is held at translation 0. Scrolling back above the top returns to
                    // ONSCREEN. Otherwise, if the bar is still translated and no animation is
                    // running, it slides in from -height to 0 over 250 ms and then becomes
                    // EXPANDED.
                    yy = 0;
                    if (rawY > 0) {
                        mState = STATE_ONSCREEN;
                        yy = rawY;
                    } else if (yy < -mQuickReturnHeight) {
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                    } else if (mQuickReturnView.getTranslationY() != 0 && noAnimation == false) {
                        noAnimation = true;
                        anim = new TranslateAnimation(0, 0, -mQuickReturnHeight, 0);
                        anim.setFillAfter(true);
                        anim.setDuration(250);
                        mQuickReturnView.startAnimation(anim);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                noAnimation = false;
                                mMinRawY = rawY;
                                mState = STATE_EXPANDED;
                            }
                        });
                    }

                    break;

                case STATE_EXPANDED:
                    // The bar is held at 0. Scrolling down more than 2 px below the minimum (for
                    // example, minimum -800 and rawY -803) slides it up out of view over 250 ms,
                    // and the state ends as OFFSCREEN.
                    yy = 0;
                    if (rawY < mMinRawY - 2 && noAnimation == false) {
                        noAnimation = true;

                        anim = new TranslateAnimation(0, 0, 0, -mQuickReturnHeight);
                        anim.setFillAfter(true);
                        anim.setDuration(250);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Both branches end in OFFSCREEN. When rawY is 0 and there are
                                // results, the bar is also shifted down by its own height.
                                if (rawY == 0) {
                                    if (goodsList.size() > 0) {
                                        mQuickReturnView.setTranslationY(mQuickReturnView.getHeight());
                                    }
                                    noAnimation = false;
                                    mState = STATE_OFFSCREEN;
                                } else {
                                    noAnimation = false;
                                    mState = STATE_OFFSCREEN;
                                }
                            }
                        });
                        mQuickReturnView.startAnimation(anim);
                    } else if (rawY > 0) {
                        mState = STATE_ONSCREEN;
                        yy = rawY;
                    } else if (yy < -mQuickReturnHeight) {
                        mState = STATE_OFFSCREEN;
                        mMinRawY = rawY;
                    } else {
                        // Keeps the minimum at the latest position, so the 2 px threshold is
                        // measured from where the user last stopped.
                        mMinRawY = rawY;
                    }
                    break;

                default:
                    yy = 0;
                    break;
            }

            // Up to Honeycomb, a zero-length fill-after TranslateAnimation holds the bar at yy.
            // Later versions set translationY directly, and an empty list pins the bar at 0.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                anim = new TranslateAnimation(0, 0, yy, yy);
                anim.setFillAfter(true);
                anim.setDuration(0);

                mQuickReturnView.startAnimation(anim);
            } else {
                if (goodsList.size() == 0) {
                    yy = 0;
                    mQuickReturnView.setTranslationY(yy);
                } else {
                    mQuickReturnView.setTranslationY(yy);

                }
            }

            // 滑动到底部附近时，根据滑动方向显示或隐藏回到顶部按钮
            if (scrollFlag) {
                // Runs only when the grid's bottom is within 50 dp of the screen bottom. A higher
                // first visible item means scrolling down and shows the button if there are more
                // than 8 items. A lower one means scrolling up and hides it. An equal value
                // returns without saving the position.
                if (mGridView.getBottom() >= ButtonClickUtils.getScreenHeight(mContext) - DpUtil.dip2px(mContext, 50)//底部
                ) {
                    if (firstVisibleItem > lastVisibleItemPosition) {//向下滑
                        if (goodsList.size() > 8) {
                            btn_top.setVisibility(View.VISIBLE);
                        }
                    } else if (firstVisibleItem < lastVisibleItemPosition) {//向上滑

                        btn_top.setVisibility(View.GONE);
                    } else {

                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;

                }
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, final int scrollState) {

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // The last visible position is the footer, so the user has reached the end of
                    // the list.
                    if (mGridView.getLastVisiblePosition() == (mGridView.getCount() - 1)) {
                        scrollFlag = false;

                        if (goodsList.size() > 8) {
                            btn_top.setVisibility(View.VISIBLE);
                            // Raises the back-to-top button by the footer's height.
                            btn_top.setTranslationY(-footerView.getHeight());

                        }
                        if (page == -1) {
                            break;
                        }
                        // Unless paging has ended, increments page and rewrites the string, for
                        // example "page=1" becomes "page=2". It then shows the progress bar and
                        // requests the next page as 5001.
                        searchParam = searchParam.replace("page=" + page, "page=" + (++page));

                        foot_progressbar.setVisibility(View.VISIBLE);

                        action.doSearch(mContext, searchParam, mHandler, 5001, false);

                    }
                    // At the top of the list the button is hidden. The bar is animated in if it
                    // was returning, or if it is hidden with no animation running and a nonzero
                    // minimum.
                    if (mGridView.getFirstVisiblePosition() == 0) {
                        btn_top.setVisibility(View.GONE);

                        if (rawY == 0 && mState == STATE_RETURNING) {//向上移动
                            showOrderLayout();
                        } else if (rawY == 0 && mState == STATE_OFFSCREEN && noAnimation == false && mMinRawY != 0) {//向下移动
                            showOrderLayout();
                        }

                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // Only a finger drag turns on the back-to-top tracking. A fling turns it off.
                    scrollFlag = true;

                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    scrollFlag = false;

                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the sort bar is looked up in the inflated layout. The header, with its placeholder,
        // is inflated separately and added to the grid in initView.
        View v = inflater.inflate(R.layout.search_result_fragment, null);


        mHeader = inflater.inflate(R.layout.item_search_result_header, null);
        mQuickReturnView = (LinearLayout) v.findViewById(R.id.layout_order);
        mPlaceHolder = mHeader.findViewById(R.id.view_header);

        return v;
    }

    @Override
    public void onDestroyView() {
        // column is static, so this resets it to 2 and puts the two-column adapter back on the
        // grid.
        super.onDestroyView();
        column = 2;
        mGridView.setNumColumns(2);
        if (twoListAdapter != null) {
            mGridView.setAdapter(twoListAdapter);
            twoListAdapter.notifyDataSetChanged();
        }
    }

    public void ChangeView(int numColumns) {
        // The column count chooses the adapter and sets the column static. Any value other than 1
        // or 2 changes neither, but the grid still jumps to SearchResultActivity2.currentPosition.
        mGridView.smoothScrollBy(0, 0);
        switch (numColumns) {
            case 1:
                column = 1;
                mGridView.setNumColumns(1);
                if (oneListAdapter != null) {
                    mGridView.setAdapter(oneListAdapter);
                    oneListAdapter.notifyDataSetChanged();
                }

                break;
            case 2:
                column = 2;
                mGridView.setNumColumns(2);
                if (twoListAdapter != null) {
                    mGridView.setAdapter(twoListAdapter);
                    twoListAdapter.notifyDataSetChanged();
                }
                break;
        }
        mGridView.setSelection(SearchResultActivity2.currentPosition);
    }

    private void findViewById() {
        // Most views are looked up in the activity rather than in this fragment's view, so this
        // must run after the activity has its content, which is why onActivityCreated calls it. It
        // also sets mContext, which initView uses.
        mContext = getActivity();
        layout_discount = (LinearLayout) getActivity().findViewById(R.id.layout_discount);
        layout_sales = (LinearLayout) getActivity().findViewById(R.id.layout_sales);
        layout_price = (LinearLayout) getActivity().findViewById(R.id.layout_price);
        layout_shelf_time = (LinearLayout) getActivity().findViewById(R.id.layout_shelf_time);
        layout_discount.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_price.setOnClickListener(this);
        layout_shelf_time.setOnClickListener(this);

        tv_discount = (TextView) getActivity().findViewById(R.id.txt_discount);
        tv_sales = (TextView) getActivity().findViewById(R.id.txt_sales);
        tv_price = (TextView) getActivity().findViewById(R.id.txt_price);
        tv_shelf_time = (TextView) getActivity().findViewById(R.id.txt_shelf_time);
        mGridView = (QuickReturnGridView) getActivity().findViewById(R.id.search_result_grid);

        layout_not_found = (RelativeLayout) getActivity().findViewById(R.id.no_connection_layout);

        line_discount = (TextView) getActivity().findViewById(R.id.line_discount);
        line_sales = (TextView) getActivity().findViewById(R.id.line_sales);
        line_price = (TextView) getActivity().findViewById(R.id.line_price);
        line_shelf_time = (TextView) getActivity().findViewById(R.id.line_shelf_time);

        // The footer is only inflated here. initView adds it to the grid.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_foot_more, null);
        foot_progressbar = (ProgressBar) footerView.findViewById(R.id.foot_progressbar);
        tv_foot_more = (TextView) footerView.findViewById(R.id.tv_more);

        btn_top = (ImageView) getActivity().findViewById(R.id.btn_top);
        btn_top.setOnClickListener(this);
        // On every layout, the bar height and list height used by onScroll are measured again, and
        // a bar pushed below its top is snapped back to 0.
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mQuickReturnHeight = mQuickReturnView.getHeight();
                mGridView.computeScrollY();
                mCachedVerticalScrollRange = mGridView.getListHeight();
                if (goodsList != null) {
                    if (mQuickReturnView.getY() > 0) {
                        mQuickReturnView.setTranslationY(0);
                    }
                }

            }

        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mQuickReturnView.getY() > 0) {
                    mQuickReturnView.setTranslationY(0);

                }
                if (goodsList.size() > 0) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("url", "product-detail");
                    // Positions count the header cells. The code subtracts 1 in single-column mode
                    // and 2 otherwise, which maps the first product cell to index 0; for example,
                    // position 2 in two columns opens goodsList[0]. Positions outside the list,
                    // such as header or footer cells, do nothing.
                    if (column == 1) {
                        if ((position - 1) < 0 || (position - 1) >= goodsList.size()) {
                            return;
                        }
                        if (goodsList.get(position - 1).getWskus() == null) {
                            Toast.makeText(mContext, getString(R.string.invalid_skuid_hint), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.putExtra("skuid", goodsList.get(position - 1).getWskus().get(0).getSku_id());

                    } else {
                        if ((position - 2) < 0 || (position - 2) >= goodsList.size()) {
                            return;
                        }

                        if (goodsList.get(position - 2).getWskus() == null) {
                            Toast.makeText(mContext, getString(R.string.invalid_skuid_hint), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.putExtra("skuid", goodsList.get(position - 2).getWskus().get(0).getSku_id());
                    }

                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * 获取筛选条件
     *
     * @param searchInfo
     * @param params
     */
    private void getSearchParam(String searchInfo, String params) {
        // Builds searchParam and mirrors each value into the shared paramMap, which is cleared
        // first.
        LogUtil.getInstance().log("searchInfo==" + searchInfo);
        LogUtil.getInstance().log("params==" + params);
        SearchResultActivity2.paramMap.clear();
        // Keyword search: all sort buttons are turned off, the keyword is URL-encoded, and order
        // 5_2 is used. For example, "shoes" gives "keyword=shoes&order=5_2".
        if (searchInfo != null) {
            setOrderBtnState(0, 0, 0, 0);
            SearchResultActivity2.setSearchTXT(searchInfo);
            try {
                searchParam = "keyword=" + URLEncoder.encode(searchInfo, "utf-8") + "&order=5_2";
                SearchResultActivity2.paramMap.put("keyword", URLEncoder.encode(searchInfo, "utf-8"));
                SearchResultActivity2.paramMap.put("order", "5_2");
                SearchResultActivity2.paramMap.put("resetOrder", "5_2");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Parameter search: the shelf-time button shows the down state. Each JSON key becomes
            // key=value, and only "title" is URL-encoded. An "order" value is also stored as
            // resetOrder.
            setOrderBtnState(0, 0, 0, 2);
            if (params != null && !params.equals("")) {
                try {
                    JSONObject json = new JSONObject(params);
                    Iterator keys = json.keys();

                    String paramsTemp = "";
                    while (keys.hasNext()) {

                        String key = keys.next().toString();
                        String value = json.getString(key);
                        SearchResultActivity2.paramMap.put(key, value);
                        if (key.equals("order")) {
                            SearchResultActivity2.paramMap.put("resetOrder", value);
                        }

                        if (key.equals("title")) {
                            try {
                                paramsTemp += key + "=" + URLEncoder.encode(value, "utf-8") + "&";
                                SearchResultActivity2.paramMap.put(key, URLEncoder.encode(value, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            paramsTemp += key + "=" + value + "&";

                        }
                    }

                    // Removes the trailing &. With no keys the result is empty.
                    String paramsTemp2= paramsTemp.isEmpty() ? "" : paramsTemp.substring(0, paramsTemp.lastIndexOf("&"));
                    System.out.println(paramsTemp2);
                    // The title is decoded before it is shown as the search text.
                    if (json.has("title")) {
                        try {
                            SearchResultActivity2.setSearchTXT(URLDecoder.decode(json.getString("title"), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    searchParam = paramsTemp2;


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any query without an order gets 4_2 appended. A string left empty by a missing or
        // unparseable params value becomes "&order=4_2".
        if (!searchParam.contains("order=")) {
            searchParam += "&order=4_2";
            SearchResultActivity2.paramMap.put("order", "4_2");
            SearchResultActivity2.paramMap.put("resetOrder", "4_2");
        }
        // Adds the paging fields. For example, the keyword case ends as
        // "keyword=shoes&order=5_2&page=1&psize=20&stk=0".
        searchParam += "&page=" + page+"&psize="+ psize+"&stk=0";//分页参数

        SearchResultActivity2.paramMap.put("stk", 0);
        SearchResultActivity2.paramMap.put("page", page);//分页参数
        SearchResultActivity2.paramMap.put("psize", psize);//分页参数

        // The reset entries record the starting query and paging. getSearchFilterData later reads
        // isReset and resetOrder from the same map.
        SearchResultActivity2.paramMap.put("isReset", false);
        SearchResultActivity2.paramMap.put("isSort", false);
        SearchResultActivity2.paramMap.put("resetParam", searchParam);
        SearchResultActivity2.paramMap.put("resetStk", 0);
        SearchResultActivity2.paramMap.put("resetPage", page);
        SearchResultActivity2.paramMap.put("resetPsize", psize);

    }


    private void initView() {
        // Reads the intent extras and builds the query before the list and adapters exist.
        searchInfo = getActivity().getIntent().getStringExtra("data");
        params = getActivity().getIntent().getStringExtra("params");
        getSearchParam(searchInfo, params);
        goodsList = new ArrayList<OutputSkuInfoVMsBean>();
        // Both adapters share goodsList and mHandler. The grid starts with the two-column adapter,
        // below the header and above the footer.
        oneListAdapter = new SearchResultAdapter(mContext, goodsList, 1, mHandler);
        twoListAdapter = new SearchResultAdapter(mContext, goodsList, 2, mHandler);

        mGridView.addHeaderView(mHeader);
        mGridView.addFooterView(footerView);
        mGridView.setAdapter(twoListAdapter);


        mGridView.setOnScrollListener(gridviewScrollListener);


        action = new SearchFactory();
        // Starts the first search. Its reply arrives as 5000.
        action.doSearch(mContext, searchParam, mHandler, 5000, true);//传入固定参数、handler、回传参数
    }

    /**
     * 刷新ui
     */
    final void refreshUI() {
        // Makes the footer visible. With no adapter set, it attaches the footer and the two-column
        // adapter; otherwise it notifies the adapter for the current column.
        footerView.setVisibility(View.VISIBLE);
        if (mGridView.getAdapter() == null) {
            twoListAdapter.changeData(goodsList);
            mGridView.addFooterView(footerView);
            mGridView.setAdapter(twoListAdapter);

        } else {
            if (goodsList == null) {
                goodsList = new ArrayList<OutputSkuInfoVMsBean>();
                tv_foot_more.setText("~~~无更多商品啦~~~");
            }

            if (column == 1) {
                oneListAdapter.notifyDataSetChanged();
            } else {
                twoListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 设置排序按钮是否可点击
     *
     * @param clickable
     */
    final void setOrderBtnClickable(boolean clickable) {
        // Turns off all four sort layouts when there are no results, or back on.
        layout_discount.setClickable(clickable);
        layout_sales.setClickable(clickable);
        layout_price.setClickable(clickable);
        layout_shelf_time.setClickable(clickable);
    }


    /**
     * 设置排序按钮背景状态
     */
    private void setOrderBtnState(int discount, int sales, int price, int shelf_time) {

        // Each argument is 0 for off, 1 for up or 2 for down, applied to the matching sort label.
        clickSelectTitle(discount, tv_discount);
        clickSelectTitle(sales, tv_sales);
        clickSelectTitle(price, tv_price);
        clickSelectTitle(shelf_time, tv_shelf_time);
    }

    /**
     * 设置排序按钮背景状态
     */
    public void clickSelectTitle(int click_flag, TextView tx) {
        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // intrinsic minimum size first. State 1 gets the up arrow, 2 the down arrow, and 0 no
        // arrow with the plain menu color. Any other value leaves the label unchanged.
        Drawable down_drawable = this.getResources().getDrawable(R.drawable.arrow_down);
        down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(), down_drawable.getMinimumHeight());
        Drawable up_drawable = this.getResources().getDrawable(R.drawable.arrow_up);
        up_drawable.setBounds(0, 0, up_drawable.getMinimumWidth(), up_drawable.getMinimumHeight());
        if (click_flag == 1) {
            tx.setCompoundDrawables(null, null, up_drawable, null);
            tx.setTextColor(getResources().getColor(R.color.base_color));
        } else if (click_flag == 2) {
            tx.setCompoundDrawables(null, null, down_drawable, null);
            tx.setTextColor(getResources().getColor(R.color.base_color));
        } else if (click_flag == 0) {
            tx.setCompoundDrawables(null, null, null, null);
            tx.setTextColor(getResources().getColor(R.color.home_menu_text));
        }

    }

    public int getCurrentVisiblePosition() {
        // The position includes header cells.
        return mGridView.getFirstVisiblePosition();
    }

    /**
     * 点击排序的位置
     */
    @Override
    public void onClick(View v) {
        // Until a query exists, every click is ignored, including the back-to-top button.
        if (TextUtils.isEmpty(searchParam)) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_discount:

                // For example, the first tap on discount shows the up state and sends order=6_1,
                // and the second tap shows down and sends order=6_2.
                if (discount_ClickCount % 2 == 0) {
                    setOrderBtnState(2, 0, 0, 0);
                    getNewOrderData("order=6_2");
                } else {
                    setOrderBtnState(1, 0, 0, 0);
                    getNewOrderData("order=6_1");
                }
                discount_ClickCount++;
                reSetClickCount(tv_discount);

                break;
            case R.id.layout_sales:
                if (sales_ClickCount % 2 == 0) {
                    setOrderBtnState(0, 2, 0, 0);
                    getNewOrderData("order=1_2");
                } else {
                    setOrderBtnState(0, 1, 0, 0);
                    getNewOrderData("order=1_1");
                }
                sales_ClickCount++;
                reSetClickCount(tv_sales);
                break;
            case R.id.layout_price:
                if (price_ClickCount % 2 == 0) {
                    setOrderBtnState(0, 0, 2, 0);
                    getNewOrderData("order=2_2");
                } else {
                    setOrderBtnState(0, 0, 1, 0);
                    getNewOrderData("order=2_1");
                }
                price_ClickCount++;
                reSetClickCount(tv_price);
                break;
            case R.id.layout_shelf_time:
                if (shelf_time_ClickCount % 2 == 0) {
                    setOrderBtnState(0, 0, 0, 2);
                    getNewOrderData("order=4_2");
                } else {
                    setOrderBtnState(0, 0, 0, 1);
                    getNewOrderData("order=4_1");
                }
                shelf_time_ClickCount++;
                reSetClickCount(tv_shelf_time);
                break;
            case R.id.btn_top:
                // Jumps to the first position, slides the bar in and hides the button.
                mGridView.setSelection(0);
                showOrderLayout();
                btn_top.setVisibility(View.GONE);
                break;
        }

    }

    final void showOrderLayout() {
        // Slides the bar from -height to 0 over 250 ms. noAnimation blocks the scroll listener's
        // own animations until the end callback sets the state to EXPANDED, with the minimum set
        // to the current rawY.
        noAnimation = true;
        anim = new TranslateAnimation(0, 0, -mQuickReturnHeight, 0);
        anim.setFillAfter(true);
        anim.setDuration(250);
        mQuickReturnView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noAnimation = false;
                mMinRawY = rawY;
                mState = STATE_EXPANDED;
            }
        });
    }


    /**
     * 更改排序参数
     */
    private void changeOrderParam(String order) {
        // Replaces the first known order token found, checked in the order listed. For example,
        // "keyword=x&order=5_2&page=1" with "order=1_1" becomes "keyword=x&order=1_1&page=1". An
        // unknown token leaves the string unchanged, but the map still receives the new code, here
        // "1_1".
        if (!TextUtils.isEmpty(searchParam)) {

            if (searchParam.contains("order=1_1")) {
                searchParam = searchParam.replace("order=1_1", order);
            } else if (searchParam.contains("order=1_2")) {
                searchParam = searchParam.replace("order=1_2", order);
            } else if (searchParam.contains("order=2_1")) {
                searchParam = searchParam.replace("order=2_1", order);
            } else if (searchParam.contains("order=2_2")) {
                searchParam = searchParam.replace("order=2_2", order);
            } else if (searchParam.contains("order=4_1")) {
                searchParam = searchParam.replace("order=4_1", order);
            } else if (searchParam.contains("order=4_2")) {
                searchParam = searchParam.replace("order=4_2", order);
            } else if (searchParam.contains("order=6_1")) {
                searchParam = searchParam.replace("order=6_1", order);
            } else if (searchParam.contains("order=6_2")) {
                searchParam = searchParam.replace("order=6_2", order);
            } else if (searchParam.contains("order=5_2")) {
                searchParam = searchParam.replace("order=5_2", order);
            }

            String orderCode = order.split("=")[1];
            SearchResultActivity2.paramMap.put("order", orderCode);
            SearchResultActivity2.paramMap.put("resetOrder", orderCode);

        }

    }

    public void getSearchFilterData(String str, int tag) {
        // The host supplies the full query and the reply tag. paramMap must already hold isReset,
        // which getSearchParam sets. When isReset is true, the saved resetOrder is put back into
        // the query and stored as resetParam before the search runs.
        searchParam = str;
        if (Boolean.valueOf(SearchResultActivity2.paramMap.get("isReset").toString())) {
            changeOrderParam("order=" + SearchResultActivity2.paramMap.get("resetOrder").toString());
            SearchResultActivity2.paramMap.put("resetParam", searchParam);
        }
        action.doSearch(mContext, searchParam, mHandler, tag, true);//传入固定参数、handler、回传参数

    }

    /**
     * 改变排序参数获取最新数据
     */
    private void getNewOrderData(String order) {
        // Switches the order, marks the query as sorted and rewrites the page to 1, for example
        // "page=3" or "page=-1" becomes "page=1", which turns paging back on. Code 5000 makes the
        // reply replace the list.
        changeOrderParam(order);
        SearchResultActivity2.paramMap.put("isSort", true);
        searchParam = searchParam.replace("page=" + page, "page=" + 1);
        page = 1;
        action.doSearch(mContext, searchParam, mHandler, 5000, true);//传入固定参数、handler、回传参数
    }



    /**
     * The host receives every 5000 and 5003 search response.
     */
    public static interface OnFilterRequestListener {
        public abstract void OnFilterRequestListener(SearchBaseResponse seb);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // naming the activity.
            mListener = (OnFilterRequestListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnFilterRequestListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and mContext must be bound before initView uses them. Exceptions from initView are
        // printed and not rethrown, so the fragment stays shown without starting a search.
        findViewById();

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
