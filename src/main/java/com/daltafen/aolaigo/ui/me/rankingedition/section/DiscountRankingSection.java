/*
 * Binds the ranking block whose view ids end in 1 to the component at index 1 of the ranking list.
 * The constructor resolves and hides the block's views. bindData sets the text and a horizontal
 * RankingSecondAdapter list, then routes both a tap on the block and a scroll stop at the final
 * item to openRanking(1). The inherited show makes the block visible.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.rankingedition.adapter.RankingSecondAdapter;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.SyLinearLayoutManager;

import java.util.List;

public class DiscountRankingSection extends RankingSection{

    public DiscountRankingSection(Context context, List<RankingPageResponse.RankingPageComponent> items, View itemView) {
        this.context = context;
        this.items = items;
        this.itemView = itemView;
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_rangking1);
        // Left invisible; the shared show method is what makes it appear.
        rootLayout.setVisibility(View.INVISIBLE);
        nameView = (TextView) itemView.findViewById(R.id.tv_ranking_name1);
        remarkView = (TextView) itemView.findViewById(R.id.tv_ranking_comremark1);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ranking_recyclerView1);
    }

    /**
     * Index 1 is read directly, so at least two components are required, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void bindData(List<RankingPageResponse.RankingPageComponent> items){
        this.items = items;
        String title = items.get(1).getTitle();
        String remark = items.get(1).getRemark();
        nameView.setText(title);
        remarkView.setText(remark);
        adapter = new RankingSecondAdapter(context, items.get(1));
        Logger.getInstance().warn("rankingAdapter rankingSecondRecyclerAdapter:" + adapter);
        // Kept final for use inside the scroll listener's callbacks.
        final SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(context, SyLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRanking(1);
            }
        });

        // opens the full ranking once the list has been scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated from findLastVisibleItemPosition in onScrolled and 0 before any scroll
            // happens.
            int lastVisible=0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount();

                // totalItemCount is really the number of attached child views and lastVisibleItem
                // the total product count. With 4 products, a stop with position 3 visible
                // satisfies 3 == 4 - 1. With a single product, any stop satisfies it.
                if (totalItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == lastVisibleItem - 1) {
                    openRanking(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();

            }
        });
    }
}
