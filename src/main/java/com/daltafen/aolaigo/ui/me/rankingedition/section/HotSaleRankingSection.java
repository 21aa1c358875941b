/*
 * Handles the ranking block whose view ids carry no number suffix, using the component at index 0
 * of the ranking list. Construction looks up and hides the block. bindData shows the title, the
 * remark and a horizontal product list. A tap on the block, or a scroll that settles on the list's
 * last item, calls openRanking(0). The block becomes visible through the inherited show.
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

public class HotSaleRankingSection extends RankingSection{

    public HotSaleRankingSection(Context context, List<RankingPageResponse.RankingPageComponent> items, View itemView) {
        this.context = context;
        this.items = items;
        this.itemView = itemView;
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_rangking);
        // Stays hidden until RankingSection.show runs.
        rootLayout.setVisibility(View.INVISIBLE);
        nameView = (TextView) itemView.findViewById(R.id.tv_ranking_name);
        remarkView = (TextView) itemView.findViewById(R.id.tv_ranking_comremark);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ranking_recyclerView);
    }

    /**
     * Reads index 0, so an empty list throws IndexOutOfBoundsException here.
     */
    public void bindData(List<RankingPageResponse.RankingPageComponent> items){
        this.items = items;

        String title = items.get(0).getTitle();
        String remark = items.get(0).getRemark();
        nameView.setText(title);
        remarkView.setText(remark);
        adapter = new RankingSecondAdapter(context, items.get(0));
        Logger.getInstance().warn("rankingAdapter rankingSecondRecyclerAdapter:" + adapter);
        // Final so the listener below shares this manager instance.
        final SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(context, SyLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRanking(0);
            }
        });

        // opens the full ranking once the list has been scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Position of the last visible item as of the latest onScrolled call; 0 before that.
            int lastVisible=0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount();

                // Here getChildCount gives the attached views and getItemCount the product count.
                // For example, 5 products with position 4 in view and the scroll idle gives 4 == 5
                // - 1, which opens the ranking.
                if (totalItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == lastVisibleItem - 1) {
                    openRanking(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();

            }
        });
    }
}
