/*
 * Shows a timed ranking list whose loader is chosen by the comType intent extra. findViewById sets
 * the title and gives the list view an adapter over an empty list. initView then attaches a theme
 * loader for comType 2 or a brand loader for comType 3. Results arriving in showData replace the
 * adapter's items.
 */
package com.daltafen.aolaigo.ui.me.rankingedition;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.adapter.RankingHotSearcherAdapter;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.BrandRankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.RankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.loader.ThemeRankingLoader;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingTimedResponse;

import java.util.ArrayList;
import java.util.List;

public class RankingHotSeacherActivity extends BaseActivity implements View.OnClickListener, RankingEditionView {
    private String title;
    private String comType;
    private TextView backButton,titleView;
    private ListView listView;
    private RankingLoader presenter;
    private RankingHotSearcherAdapter hotAdapter,listAdapter;
    private List<RankingTimedResponse.RankingTimedComponent> hotItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rankingedtion_hotsearch_layout);
        title = getIntent().getStringExtra("title");
        comType=getIntent().getStringExtra("comType");
        findViewById();
        initView();
    }

    @Override
    public void findViewById() {
        backButton= (TextView) findViewById(R.id.ranking_hotseacher_page_pre);
        backButton.setOnClickListener(this);
        titleView= (TextView) findViewById(R.id.tv_ranking_hotseacher_title);
        titleView.setText(title);
        listView= (ListView) findViewById(R.id.ranking_hotseacher_listview);
        hotItems=new ArrayList<>();
        listAdapter=new RankingHotSearcherAdapter(this,hotItems);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void initView() {
        // comType must be present in the intent, since equals is called on it. Any value other
        // than 2 or 3 leaves presenter null, with no loader attached.
        if(comType.equals("2")){
            presenter=new ThemeRankingLoader();
            presenter.attachView(this);
        }
        else if(comType.equals("3")){
            presenter=new BrandRankingLoader();
            presenter.attachView(this);
        }
    }

    @Override
    public String getHref() {
        // Returns null, so no href is offered through the view interface.
        return null;
    }

    @Override
    public void showData(RankingBean comData) {
        // The cast assumes a RankingTimedResponse. The new list is passed to the existing adapter
        // instead of being copied into the old one.
        hotItems=((RankingTimedResponse)comData).getData();
        if(listAdapter==null){
            listAdapter=new RankingHotSearcherAdapter(this,hotItems);
            listView.setAdapter(listAdapter);
        }else{
            listAdapter.updateItems(hotItems);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the activity.
        switch (view.getId()){
            case R.id.ranking_hotseacher_page_pre:
                finish();
                break;
        }
    }
}
