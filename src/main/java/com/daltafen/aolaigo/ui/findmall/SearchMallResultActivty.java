/*
 * Shows shop search results for a keyword within one city code and pages through them as the list
 * is scrolled. onCreate takes the keyword and code from the intent and sends the first query. The
 * handler then either fills the list or, when the keyword finds nothing, falls back to an
 * unfiltered shop list. Scroll-to-bottom requests further pages while hasMore is set, and
 * searching again from the box resets the page and list. All paging state lives in fields shared
 * by the handler, the load-more listener and the editor listener.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.adapter.MallShopAdapter;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMallResultActivty extends PersonalEventActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.lrv_classify_result)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Page number of the next request; reset to 1 for each new search and increased only by
     * load-more.
     */
    private int pageNo = 1;
    private String cityCode;
    private String keyword;
    /**
     * Keyword used for later pages: the search keyword after a hit, or empty after the unfiltered
     * fallback, so paging continues the same list.
     */
    private String moreKeyword = "";
    /**
     * Set from the size of the last reply; load-more does nothing while it is false.
     */
    private boolean hasMore = false;
    private List<PopShopBean.DataEntity> popShopList;
    private List<PopShopBean.DataEntity> resultList = new ArrayList<>();
    private MallShopAdapter resultAdapter;
    private InputMethodManager inputMethodManager;

    /**
     * what 110 is the keyword search reply. 112 is a further page, used both for the unfiltered
     * fallback and for load-more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    PopShopBean sBean = (PopShopBean) msg.obj;
                    if (sBean != null && sBean.getData() != null) {
                        // Search results start resultList, so later pages are appended to them.
                        resultList.clear();
                        resultList.addAll(sBean.getData());
                        resultAdapter.setShops(resultList);
                        // Captured here rather than read from the search box, so editing the box
                        // without searching does not change what later pages ask for.
                        moreKeyword = keyword;
                        // A reply shorter than a full page marks the end; with a page size of 10,
                        // a reply of 7 shops disables load-more, while 10 shops enables it.
                        if (sBean.getData().size() < ZoneApi.defaultPageSize){
                            hasMore = false;
                            mRecyclerView.setLoadMoreEnabled(false);
                        } else {
                            hasMore = true;
                            mRecyclerView.setLoadMoreEnabled(true);
                        }
                    } else {
                        // 无搜索结果时改为请求不带关键字的店铺列表
                        moreKeyword = "";
                        // Reuses the current pageNo, which a fresh search has just set to 1, and
                        // replies as 112 so the result is appended to the cleared list.
                        ZoneApi.getPopShops(SearchMallResultActivty.this,cityCode,pageNo+"","","","",handler,112,false);
                    }
                    break;
                case 112:
                    PopShopBean bean = (PopShopBean) msg.obj;
                    if (bean != null) {
                        if (bean.getData() != null) {
                            // Appends rather than replaces, because 112 carries either the
                            // fallback's first page or a further page of the same list.
                            resultList.addAll(bean.getData());
                            resultAdapter.setShops(resultList);
                            if (bean.getData().size() < ZoneApi.defaultPageSize){
                                hasMore = false;
                                mRecyclerView.setLoadMoreEnabled(false);
                            } else {
                                hasMore = true;
                                mRecyclerView.setLoadMoreEnabled(true);
                            }
                        }
                    }
                    // Runs even when the reply is null, so the loading footer always leaves its
                    // loading state.
                    mRecyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    // The wrapper adapter adds header and footer rows around resultAdapter, so it
                    // is told about the change as well.
                    wrapperAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_shop_activity_search_mall_result);
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("keyword");
        // The "code" extra is the project code sent by FindShopActivity; here it is used as the
        // city code for every query.
        cityCode = getIntent().getStringExtra("code");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The reply uses resultAdapter and the recycler view, which initView creates next, so this
        // order relies on the reply being handled after onCreate returns.
        requestSearchResult();
        initView();
    }

    @Override
    public void initView() {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(fullyGridLayoutManager);
        // The adapter starts from popShopList and receives the shared resultList through setShops
        // on each reply.
        resultAdapter = new MallShopAdapter(this, popShopList);
        wrapperAdapter = new LRecyclerViewAdapter(resultAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "~~~已经全部为你呈现了~~~", "网络不给力啊，点击再试一次吧");
        mRecyclerView.H();

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // The page number goes up only when another page is expected; after a full
                    // first page this requests page 2 with moreKeyword.
                    pageNo ++;
                    ZoneApi.getPopShops(SearchMallResultActivty.this, cityCode, pageNo+"", moreKeyword, "", "", handler, 112, false);
                }
            }
        });
        // Pull-to-refresh is off, so the list changes only through searches and load-more.
        mRecyclerView.setPullRefreshEnabled(false);

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ){
                    keyword = edit_search.getText()+"";
                    // Resetting the page and clearing the list makes the new search start a fresh
                    // list rather than continue the old one.
                    pageNo = 1;
                    resultList.clear();
                    // Toggles the soft keyboard, which is open while typing, so it closes before
                    // results load.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchResult();
                }

                // Returning false leaves the action unconsumed, so the system still runs its
                // default handling.
                return false;
            }
        });
    }

    private void requestSearchResult() {
        // Replies as 110, which replaces the list with the matches or starts the unfiltered
        // fallback.
        ZoneApi.getPopShops(this,cityCode,pageNo+"",keyword,"","",handler,110,false);
    }
    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

}
