/*
 * Fills the ranking block whose view ids end in 2 with the component at index 2 of the ranking
 * list. The constructor finds the block's views and hides the block. bindData sets the title, the
 * remark and a horizontal product list, and the inherited show makes the block visible. A tap on
 * the block opens the full ranking for index 2, and so does a scroll that stops with the list's
 * last item in view.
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

public class BrandRankingSection extends RankingSection{

    public BrandRankingSection(Context context, List<RankingPageResponse.RankingPageComponent> items, View itemView) {
        this.context = context;
        this.items = items;
        this.itemView = itemView;
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_rangking2);
        // The block stays invisible after construction; only show in RankingSection reveals it, so
        // it can be filled first.
        rootLayout.setVisibility(View.INVISIBLE);
        nameView = (TextView) itemView.findViewById(R.id.tv_ranking_name2);
        remarkView = (TextView) itemView.findViewById(R.id.tv_ranking_comremark2);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ranking_recyclerView2);
    }

    /**
     * Reads index 2 directly, so the list needs at least three components or this throws
     * IndexOutOfBoundsException.
     */
    public void bindData(List<RankingPageResponse.RankingPageComponent> items){
        this.items = items;

        String title = items.get(2).getTitle();
        String remark = items.get(2).getRemark();
        nameView.setText(title);
        remarkView.setText(remark);
        adapter = new RankingSecondAdapter(context, items.get(2));
        Logger.getInstance().warn("rankingAdapter rankingSecondRecyclerAdapter:" + adapter);
        // Declared final so the scroll listener below can ask it for child counts, item counts and
        // the last visible position.
        final SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(context, SyLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRanking(2);
            }
        });
        // opens the full ranking once the list has been scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible adapter position; it is refreshed on every scroll movement and is 0
            // until the first one.
            int lastVisible=0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount();

                // Despite the names, totalItemCount holds the attached child views and
                // lastVisibleItem the adapter's item count. With 6 products, stopping while
                // position 5 is visible gives 5 == 6 - 1 and opens the ranking. With one product,
                // any stop qualifies because lastVisible starts at 0.
                if (totalItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == lastVisibleItem - 1) {
                    openRanking(2);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();

            }
        });
    }
}
