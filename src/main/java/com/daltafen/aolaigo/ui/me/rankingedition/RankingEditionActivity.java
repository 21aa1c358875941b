/*
 * Shows a ranking page made of four fixed sections followed by a list of further ranking entries.
 * onCreate must call findViewById before initView, because the sections are built with the items
 * list that the first call creates. A loader is attached to the activity as its view. When a page
 * response arrives through showData, all four sections receive the whole component list, entries
 * from the fifth onward go into the list view, and the content layout is revealed.
 */
package com.daltafen.aolaigo.ui.me.rankingedition;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.adapter.RankingAdapter;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.BaseRankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.RankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse;
import com.daltafen.aolaigo.ui.me.rankingedition.section.BrandRankingSection;
import com.daltafen.aolaigo.ui.me.rankingedition.section.CategoryRankingSection;
import com.daltafen.aolaigo.ui.me.rankingedition.section.DiscountRankingSection;
import com.daltafen.aolaigo.ui.me.rankingedition.section.HotSaleRankingSection;
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingEditionActivity extends BaseActivity implements View.OnClickListener, RankingEditionView {

    private TextView backButton;
    private ListView rankingListView;
    /**
     * Declared as the RankingLoader interface; initView picks BaseRankingLoader as the concrete
     * type.
     */
    private RankingLoader presenter;
    private LinearLayout contentLayout;
    private RankingAdapter rankingAdapter;
    /**
     * Starts as the empty list handed to the adapter and the sections. showData then replaces it
     * with the response list rather than filling it in place.
     */
    private List<RankingPageResponse.RankingPageComponent> items;
    private HotSaleRankingSection titleSection;
    private DiscountRankingSection saleSection;
    private BrandRankingSection bannerSection;
    private CategoryRankingSection priceSection;
    private ScrollView       scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking_edition_layout);
        findViewById();
        initView();
    }

    @Override
    public String getHref() {
        // Returns null, so this page supplies no href through the view interface.
        return null;
    }

    @Override
    public void findViewById() {
        items = new ArrayList<>();
        backButton= (TextView) findViewById(R.id.tv_ranking_edition_page_pre);
        backButton.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        rankingListView = (ListView) findViewById(R.id.ranking_listview);
        contentLayout= (LinearLayout) findViewById(R.id.linearLayout1);
        rankingAdapter=new RankingAdapter(this,items);
        rankingListView.setAdapter(rankingAdapter);
    }

    @Override
    public void initView() {
        presenter = new BaseRankingLoader();
        presenter.attachView(this);
        titleSection=new HotSaleRankingSection(this,items,getWindow().getDecorView());
        saleSection=new DiscountRankingSection(this,items,getWindow().getDecorView());
        bannerSection=new BrandRankingSection(this,items,getWindow().getDecorView());
        priceSection=new CategoryRankingSection(this,items,getWindow().getDecorView());
    }

    @Override
    public void showData(RankingBean rankingBean) {
        // The cast assumes a RankingPageResponse; any other RankingBean subtype throws
        // ClassCastException here. showData is not called from within this activity.
        items = ((RankingPageResponse) rankingBean).getData();
        titleSection.bindData(items);
        saleSection.bindData(items);
        bannerSection.bindData(items);
        priceSection.bindData(items);
        // With null data or four or fewer entries, the list view keeps whatever it last showed.
        // For example, six entries put the items at indices 4 and 5 into the list.
        if (items != null && items.size() > 4) {
            // only the entries after the fourth go into the list view
            List<RankingPageResponse.RankingPageComponent> lists = new ArrayList<>();
            lists.clear();
            for (int i = 0; i < items.size(); i++) {
                if (i > 3) {
                    lists.add(items.get(i));
                }
            }
            if(rankingAdapter==null){
                rankingAdapter=new RankingAdapter(this,lists);
                rankingListView.setAdapter(rankingAdapter);
            }else{
                rankingAdapter.updateItems(lists);
            }
            // Runs after the adapter holds the new items, so the height helper works from the
            // updated list.
            CommonUtils.setListViewHeight(rankingListView, true);
        }
        // The sections are shown after each has been bound, even when the data is null.
        titleSection.show();
        saleSection.show();
        bannerSection.show();
        priceSection.show();
        contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_ranking_edition_page_pre:
                finish();
                break;
        }
    }
}
