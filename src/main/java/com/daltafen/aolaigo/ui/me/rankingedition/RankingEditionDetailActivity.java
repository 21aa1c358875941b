/*
 * Shows the goods of one ranking as a search-style result list and opens a goods detail page for a
 * tapped row. The intent supplies a title for the header, a comType, and an href that getHref
 * returns through the view interface. The loader attached in initView delivers a search response
 * to showData. showData refills the shared skuList, which both the adapter and the click handler
 * read.
 */
package com.daltafen.aolaigo.ui.me.rankingedition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.me.rankingedition.adapter.RankingDeatilAdapter;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.SearchRankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingListResponse;

import java.util.ArrayList;
import java.util.List;

public class RankingEditionDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener ,RankingEditionView{
    private String title;
    private String comType;
    private String href;
    private TextView backButton,titleView;
    private ListView listView;
    private SearchRankingLoader presenter;
    private RankingDeatilAdapter detailAdapter;
    private List<RankingListResponse.RankingListItem> detailItems;
    /**
     * The single list backing both the adapter and onItemClick, so positions in the list view map
     * directly to indices here.
     */
    private List<OutputSkuInfoVMsBean> skuList;
    private SearchResultAdapter resultAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rankingedtion_detail_layout);
        title = getIntent().getStringExtra("title");
        comType=getIntent().getStringExtra("comType");
        href=getIntent().getStringExtra("href");
        findViewById();
        initView();
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public void findViewById() {
        backButton= (TextView) findViewById(R.id.ranking_detail_page_pre);
        backButton.setOnClickListener(this);
        titleView= (TextView) findViewById(R.id.tv_ranking_detail_title);
        titleView.setText(title);
        listView= (ListView) findViewById(R.id.ranking_detail_listview);
        skuList = new ArrayList<>();
        // Created with an empty list so the list view has an adapter before any data arrives.
        resultAdapter = new SearchResultAdapter(this, skuList, 1, new Handler());
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void initView() {
        presenter =new SearchRankingLoader();
        presenter.attachView(this);
    }

    @Override
    public void showData(RankingBean comData) {
        SearchBaseResponse searchBaseResponse = (SearchBaseResponse) comData;
        // Appending an empty string turns the code into text whatever its declared type, so the
        // check passes only when the code prints as 0.
        String code = searchBaseResponse.getCode() + "";
        if (code.equals("0")) {
            // Cleared and refilled in place rather than replaced, so the adapter's reference stays
            // valid. A response with any other code leaves the previous rows untouched.
            skuList.clear();
            skuList.addAll(searchBaseResponse.getData().getMainOutputVM().getOutputSkuInfoVMs());
            if(resultAdapter==null){
                resultAdapter = new SearchResultAdapter(this, skuList, 1, new Handler());
                listView.setAdapter(resultAdapter);
            }else {
                resultAdapter.changeData(skuList);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ranking_detail_page_pre:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes skuList directly, and the goods' wcode becomes the pid extra
        // for the detail page.
        String pid = skuList.get(i).getWcode();
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("pid", pid);
        startActivity(intent);
    }
}
