/*
 * Drives the ranking page list. Each row shows a component's title and remark, plus a horizontal
 * RecyclerView of its products fed by RankingSecondAdapter. Tapping a row, or letting the inner
 * list come to rest with its last product visible, calls openRankingTarget, which picks the
 * destination activity from the component's numeric type string. Rows are reused through the
 * convertView tag, so each getView rebinds the inner adapter, the click listener and the scroll
 * listener for the current position. updateItems swaps the whole list and refreshes.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionDetailActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingHotSeacherActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse.RankingPageComponent;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.SyLinearLayoutManager;

import java.util.List;

public class RankingAdapter extends BaseAdapter {

    private Context context;
    private List<RankingPageComponent> items;
    private RankingPageResponse rankingResponse;
    /**
     * Refers only to the adapter made in the latest getView call; each row's RecyclerView keeps
     * its own instance.
     */
    private RankingSecondAdapter secondAdapter;

    public RankingAdapter(Context context, List<RankingPageComponent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRankingItem(position);
    }

    public RankingPageComponent getRankingItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the passed list reference rather than a copy, so later outside changes to that list
     * appear at the next redraw.
     */
    public void updateItems(List<RankingPageComponent> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RankingViewHolder rankingHolder;
        // A null convertView means a fresh row: inflate it and store the holder as its tag. A
        // recycled row reuses its tag, so the holder's fields always match this layout.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.me_ranking_edition_first_item, null);
            rankingHolder = new RankingViewHolder(convertView);
            convertView.setTag(rankingHolder);
        } else {
            rankingHolder = (RankingViewHolder) convertView.getTag();
        }
        String comTilte = getRankingItem(position).getTitle();
        String comRemark = getRankingItem(position).getRemark();
        rankingHolder.name.setText(comTilte);
        rankingHolder.remark.setText(comRemark);
        Logger.getInstance().error("rankingAdapter comTilte:" + comTilte + " comContent:" + comRemark);

        // recyclerview second
        secondAdapter = new RankingSecondAdapter(context, getRankingItem(position));
        Logger.getInstance().error("rankingAdapter rankingSecondRecyclerAdapter:" + secondAdapter);
        // Declared final so the scroll listener below can query the same manager the recycler
        // uses.
        final SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rankingHolder.recycler.setLayoutManager(linearLayoutManager);
        rankingHolder.recycler.setAdapter(secondAdapter);

        // set for each
        rankingHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openRankingTarget(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // jump page
        rankingHolder.recycler.clearOnScrollListeners();
        rankingHolder.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated from onScrolled; it stays 0 until the first scroll event.
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // itemCount counts the attached child views and lastItem is the total item count.
                // The jump fires when scrolling settles to IDLE and the last visible index equals
                // lastItem-1; with 6 products, stopping with index 5 visible opens the target.
                // Since the tracker starts at 0, a one-product strip matches at its first idle
                // state.
                int itemCount = linearLayoutManager.getChildCount();
                int lastItem = linearLayoutManager.getItemCount();
                if (itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition == lastItem - 1) {
                        try {
                            openRankingTarget(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        return convertView;
    }

    /**
     * Integer.parseInt throws on a non-numeric type, and get(0) throws on an empty product list;
     * both callers catch and print. Types 0 and 1 open RankingEditionDetailActivity, and 2 and 3
     * open RankingHotSeacherActivity, each with title, comType and the first product's link as
     * href. Type 4 and up opens ChannelActivity with a fixed where value and no comType. Negative
     * types start nothing.
     */
    private void openRankingTarget(int position) {
        int type = Integer.parseInt(getRankingItem(position).getType());
        if (type == 0) {
            Intent intent = new Intent(context, RankingEditionDetailActivity.class);
            intent.putExtra("title", getRankingItem(position).getTitle());
            intent.putExtra("comType", getRankingItem(position).getType());
            intent.putExtra("href", getRankingItem(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(context, RankingEditionDetailActivity.class);
            intent.putExtra("title", getRankingItem(position).getTitle());
            intent.putExtra("comType", getRankingItem(position).getType());
            intent.putExtra("href", getRankingItem(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(context, RankingHotSeacherActivity.class);
            intent.putExtra("title", getRankingItem(position).getTitle());
            intent.putExtra("comType", getRankingItem(position).getType());
            intent.putExtra("href", getRankingItem(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        }else if (type == 3) {
            Intent intent = new Intent(context, RankingHotSeacherActivity.class);
            intent.putExtra("title", getRankingItem(position).getTitle());
            intent.putExtra("comType", getRankingItem(position).getType());
            intent.putExtra("href", getRankingItem(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        } else if (type >= 4) {
            Intent intent = new Intent(context, ChannelActivity.class);
            intent.putExtra("where", "ranking_various_edtion");
            intent.putExtra("title", getRankingItem(position).getTitle());
            intent.putExtra("href", getRankingItem(position).getProducts().get(0).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * Views are found once per inflated row and reused through the tag; row is the click target
     * and recycler hosts the product strip.
     */
    class RankingViewHolder {
        RelativeLayout row;
        TextView name;
        TextView remark;
        RecyclerView recycler;

        RankingViewHolder(View view) {
            row = (RelativeLayout) view.findViewById(R.id.rv_rangking);
            name = (TextView) view.findViewById(R.id.tv_ranking_name);
            remark = (TextView) view.findViewById(R.id.tv_ranking_comremark);
            recycler = (RecyclerView) view.findViewById(R.id.ranking_recyclerView);
        }
    }
}
