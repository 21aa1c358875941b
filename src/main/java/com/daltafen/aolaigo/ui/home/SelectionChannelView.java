/*
 * Fills a grid of home-page selection channels from a list of HomeCons and turns a tap on a cell
 * into a launch of ChannelActivity. The constructor copies the list, initView binds the grid to an
 * adapter over that copy, and setListener installs the click handler, which reads the same copy.
 * Each tapped position picks fixed event and page values and builds a JSON-like params string
 * around the item's title. The handler then starts the activity with that string and reports the
 * event through the hosting HomesActivity.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.adapter.SelectionChannelAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.Toolkit;

import java.util.ArrayList;
import java.util.List;

public class SelectionChannelView {

    private View view;
    private Context mContext;
    private GridView mGridSelectionChannel;

    private SelectionChannelAdapter mSelectionChannelAdapter;
    private List<HomeCons> mSelectionChannelList;

    public SelectionChannelView(Context context, View view, List<HomeCons> mSelectionChannelList) {
        this.mContext = context;
        this.view = view;

        // The list is copied so that later changes to the caller's list do not alter what the grid
        // shows or what a click resolves to.
        this.mSelectionChannelList = new ArrayList<>();
        this.mSelectionChannelList.addAll(mSelectionChannelList);
        // initView must run before setListener, because the listener is set on the grid that
        // initView looks up.
        initView();
        setListener();
    }

    private void setListener() {
        mGridSelectionChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // An index past the end of the copied list throws here; the catch below prints
                    // it and nothing starts.
                    HomeCons cons = mSelectionChannelList.get(position);
                    String event_id = "";
                    String params = "";
                    // Positions 0, 2 and 3 all use the local channel page and differ only in a
                    // fixed id ("39", "41", "40") and the event name. Positions 1, 4 and 5 carry a
                    // full page address and no id. For example, position 2 yields
                    // {"title":"<title>","id":"41","event_id":"home_selection_channel_men_clothing","url":"views/channel.html"}.
                    if(position == 0){//有名的好货
                        String title = cons.getTitle();
                        String _id = "39";
                        event_id = "home_selection_channel_famous_hui";
                        String url ="views/channel.html";
                        params = "{\"title\":\""+ title+"\",\"id\":\""+
                                _id+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    }  else if(position == 1){//美妆与生活
                        String title = cons.getTitle();
                        event_id = "home_selection_channel_beauty_life";
                        String url ="http://app.shop.example/channel-meizhuangshenghuo.html";
                        params = "{\"title\":\""+ title+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    } else if(position == 2){//男装
                        String title = cons.getTitle();
                        String _id = "41";
                        event_id = "home_selection_channel_men_clothing";
                        String url ="views/channel.html";
                        params = "{\"title\":\""+ title+"\",\"id\":\""+
                                _id+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    } else if (position == 3) {//女装
                        String title = cons.getTitle();
                        String _id = "40";
                        event_id = "home_selection_channel_women_clothing";
                        String url ="views/channel.html";
                        params = "{\"title\":\""+ title+"\",\"id\":\""+
                                _id+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    } else if (position == 4) {//箱包与鞋靴
                        String title = cons.getTitle();
                        event_id = "home_selection_channel_bags_and_shoes";
                        String url ="http://app.shop.example/channel-xiangbaoxiexue.html";
                        params = "{\"title\":\""+ title+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    } else if (position == 5) {//运动与户外
                        String title = cons.getTitle();
                        event_id = "home_selection_channel_sports_outdoor";
                        String url ="http://app.shop.example/channel-yundonghuwai.html";
                        params = "{\"title\":\""+ title+"\",\"event_id\":\""+event_id+"\",\"url\":\""+url+"\"}";
                    }
                    // A position that matched no branch above still reaches this line, with
                    // event_id and params at their initial values.
                    Intent in = new Intent(mContext,ChannelActivity.class);
                    in.putExtra("params",params);
                    // The activity starts before the event is tracked. The cast to HomesActivity
                    // throws if the context is another type, and the catch below only prints that
                    // exception.
                    mContext.startActivity(in);
                    ((HomesActivity)mContext).trackEvent(event_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        mGridSelectionChannel = (GridView) view.findViewById(R.id.grid_home_selection_channel);
        mSelectionChannelAdapter = new SelectionChannelAdapter(mContext, mSelectionChannelList);
        mGridSelectionChannel.setAdapter(mSelectionChannelAdapter);
        // Runs after setAdapter, once the grid has its items.
        Toolkit.setGridViewHeightBasedOnChildren(mGridSelectionChannel,3,true);
    }
}
