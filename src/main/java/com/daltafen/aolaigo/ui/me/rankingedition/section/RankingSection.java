/*
 * Base for the ranking blocks: it holds the views, data and adapter each subclass assigns, reveals
 * a block, and opens the full ranking for one component. openRanking picks the target screen from
 * the component's numeric type and passes the title and the first product's link. It then reports
 * an analytics event through the hosting activity.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.section;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionDetailActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingHotSeacherActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.adapter.RankingSecondAdapter;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse;

import java.util.List;

public class RankingSection {
    public Context context;
    /**
     * Package-private views assigned by subclass constructors; show needs rootLayout to be set
     * first.
     */
    RelativeLayout rootLayout;
    TextView nameView;
    TextView remarkView;
    RecyclerView recyclerView;
    public List<RankingPageResponse.RankingPageComponent> items;
    public RankingSecondAdapter adapter;
    public View itemView;

    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Event names indexed by component type, 0 through 4.
     */
    public String[] eventNames = {"排行榜_热卖榜", "排行榜_折扣榜", "排行榜_品牌热搜榜", "排行榜_类目热搜榜", "排行榜_运营榜"};

    /**
     * context must be a RankingEditionActivity, because the event is reported through a cast after
     * the screen starts. For example, type 7 starts ChannelActivity and reports eventNames[4].
     */
    public void openRanking(int position) {
        // The type arrives as a string; a non-numeric value throws NumberFormatException before
        // any screen opens.
        int comType = Integer.parseInt(items.get(position).getType());
        // Types 0 and 1 open the same detail screen, and types 2 and 3 the same hot-search screen.
        // Each passes the title, the raw type string and the link.
        if (comType == 0) {
            Intent hotSaleIntent = new Intent(context, RankingEditionDetailActivity.class);
            hotSaleIntent.putExtra("title", items.get(position).getTitle());
            hotSaleIntent.putExtra("comType", items.get(position).getType());
            // Every branch reads the first product's link, so a component with no products throws
            // here.
            hotSaleIntent.putExtra("href", items.get(position).getProducts().get(0).getLink());
            context.startActivity(hotSaleIntent);
        } else if (comType == 1) {
            Intent hotSaleIntent = new Intent(context, RankingEditionDetailActivity.class);
            hotSaleIntent.putExtra("title", items.get(position).getTitle());
            hotSaleIntent.putExtra("comType", items.get(position).getType());
            hotSaleIntent.putExtra("href", items.get(position).getProducts().get(0).getLink());
            context.startActivity(hotSaleIntent);
        } else if (comType == 2) {
            Intent hotSaleIntent = new Intent(context, RankingHotSeacherActivity.class);
            hotSaleIntent.putExtra("title", items.get(position).getTitle());
            hotSaleIntent.putExtra("comType", items.get(position).getType());
            hotSaleIntent.putExtra("href", items.get(position).getProducts().get(0).getLink());
            context.startActivity(hotSaleIntent);
        } else if (comType == 3) {
            Intent hotSaleIntent = new Intent(context, RankingHotSeacherActivity.class);
            hotSaleIntent.putExtra("title", items.get(position).getTitle());
            hotSaleIntent.putExtra("comType", items.get(position).getType());
            hotSaleIntent.putExtra("href", items.get(position).getProducts().get(0).getLink());
            context.startActivity(hotSaleIntent);
        } else if (comType >= 4) {
            // Types 4 and above open the channel screen with a where tag instead of a comType
            // extra.
            Intent intent = new Intent(context, ChannelActivity.class);
            intent.putExtra("where", "ranking_various_edtion");
            intent.putExtra("title", items.get(position).getTitle());
            intent.putExtra("href", items.get(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        }
        // all types from 4 upwards share the last event name
        ((RankingEditionActivity) context).eventAnalysisParameter(eventNames[Math.min(comType, eventNames.length - 1)]);
    }
}
