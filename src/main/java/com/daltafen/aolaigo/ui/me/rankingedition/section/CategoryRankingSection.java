/*
 * Drives the ranking block whose view ids end in 3 and shows the component at index 3 of the
 * ranking list in it. After construction the block is hidden. bindData fills in the title and
 * remark, attaches a horizontal product list, and wires a tap and an end-of-list scroll stop to
 * openRanking(3). The block appears only after the inherited show is called.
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

public class CategoryRankingSection extends RankingSection{

    public CategoryRankingSection(Context context, List<RankingPageResponse.RankingPageComponent> items, View itemView) {
        this.context = context;
        this.items = items;
        this.itemView = itemView;
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_rangking3);
        // Hidden until show is called, so an unfilled block is never displayed.
        rootLayout.setVisibility(View.INVISIBLE);
        nameView = (TextView) itemView.findViewById(R.id.tv_ranking_name3);
        remarkView = (TextView) itemView.findViewById(R.id.tv_ranking_comremark3);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ranking_recyclerView3);
    }

    /**
     * Needs at least four components because index 3 is read directly. Each call builds a new
     * adapter and layout manager. addOnScrollListener adds a listener rather than replacing one,
     * so each call registers one more scroll listener.
     */
    public void bindData(List<RankingPageResponse.RankingPageComponent> items){
        this.items = items;

        String title = items.get(3).getTitle();
        String remark = items.get(3).getRemark();
        nameView.setText(title);
        remarkView.setText(remark);
        adapter = new RankingSecondAdapter(context, items.get(3));
        Logger.getInstance().warn("rankingAdapter rankingSecondRecyclerAdapter:" + adapter);
        // Final because the anonymous scroll listener reads from this same manager.
        final SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(context, SyLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRanking(3);
            }
        });

        // opens the full ranking once the list has been scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the position reported by findLastVisibleItemPosition at the last scroll
            // movement; it starts at 0.
            int lastVisible=0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // getChildCount counts the views currently attached and getItemCount counts the
                // adapter's products, the reverse of what the variable names suggest.
                int totalItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount();


                // Opens only when views are attached, scrolling has come to rest, and the last
                // visible position is the final one. For example, 10 products with position 9 in
                // view gives 9 == 10 - 1.
                if (totalItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == lastVisibleItem - 1 ) {
                    openRanking(3);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
