/*
 * Shows a home-page list of HomeCons entries and opens SearchResultActivity2 when a row is tapped.
 * It copies the given entries and shows them through BiggestNameWeekAdapter in the ListView found
 * in the passed view. The constructor builds the list before it attaches the click listener. The
 * adapter and the listener read the same private copy, so a tapped position indexes the entry the
 * adapter was given for that row.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.adapter.BiggestNameWeekAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.search.SearchResultActivity2;
import com.daltafen.aolaigo.utils.ToolsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周最大牌
 */
public class BiggestNameWeekView {

    private Context context;

    private View view;
    private ListView mGridHomeBigstNameWeekday;//商品
    private BiggestNameWeekAdapter mBiggestNameWeekAdapter;

    private List<HomeCons> mHomeConsList;


    public BiggestNameWeekView(Context context, View view, List<HomeCons> mHomeConsList) {
        this.context = context;
        this.view = view;
        // Because the entries are copied, later changes to the caller's list reach neither the
        // adapter nor the click handler. A null list throws on addAll.
        this.mHomeConsList = new ArrayList<>();
        this.mHomeConsList.addAll(mHomeConsList);
        iniView();
        setListener();


    }

    private void setListener() {
        mGridHomeBigstNameWeekday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HomeCons homeCons = mHomeConsList.get(position);
                String skuid = homeCons.getSkuid();
                // A row whose skuid is null or empty does nothing when tapped.
                if (!TextUtils.isEmpty(skuid)) {
                    // 将 key=value&key=value 转成 JSON 键值对
                    skuid = skuid.replaceAll("=", "\":\"").replaceAll("&", "\",\"");
                    String SearchTitle = homeCons.getTitle();
                    String event_id = "home_the_biggest_name_this_week";
                    String url = "views/search-list.html";
                    // For example, skuid "brand=12&cat=3" is rewritten to brand":"12","cat":"3 and
                    // then wrapped as
                    // {"brand":"12","cat":"3","event_id":"home_the_biggest_name_this_week","title":...,"url":"views/search-list.html"},
                    // followed by a newline. Keys, values and the title are inserted without
                    // escaping.
                    String SearchParams = "{\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + SearchTitle + "\",\"url\":\"" + url + "\"}\n";
                    Intent in = new Intent(context, SearchResultActivity2.class);
                    in.putExtra("params", SearchParams);
                    context.startActivity(in);


                }
            }

        });
    }

    private void iniView() {
        mGridHomeBigstNameWeekday = (ListView) view.findViewById(R.id.grid_home_bigst_name_weekday);
        mBiggestNameWeekAdapter = new BiggestNameWeekAdapter(context, mHomeConsList);
        mGridHomeBigstNameWeekday.setAdapter(mBiggestNameWeekAdapter);

        // Runs after setAdapter, so the adapter and its rows are already attached when the list's
        // height is set.
        ToolsManager.setListViewHeightBasedOnChildren(mGridHomeBigstNameWeekday, true);
    }


}
