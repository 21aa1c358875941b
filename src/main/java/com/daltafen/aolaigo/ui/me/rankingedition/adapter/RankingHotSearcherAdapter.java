/*
 * Feeds the hot-search ranking ListView. Each row shows a component's title wrapped in # marks,
 * its remark, its order number, and a horizontal RecyclerView of its products backed by a new
 * HotSearcherSecondAdapter. The first three list positions are coloured red and the rest black.
 * Rows are reused through the convertView tag, and updateItems swaps the list and redraws.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingTimedResponse;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.SyLinearLayoutManager;

import java.util.List;

public class RankingHotSearcherAdapter extends BaseAdapter {
    private Context context;
    private List<RankingTimedResponse.RankingTimedComponent> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRankingItem(position);
    }

    public RankingTimedResponse.RankingTimedComponent getRankingItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public RankingHotSearcherAdapter(Context context, List<RankingTimedResponse.RankingTimedComponent> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Stores the given list reference and asks the ListView to redraw; getCount then reads that
     * list's size.
     */
    public void updateItems(List<RankingTimedResponse.RankingTimedComponent> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotSearcherViewHolder rankingHolder;
        // A fresh row is inflated and tagged with its holder; a recycled row reads the holder back
        // from its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.me_ranking_hotsearcher_first_item, null);
            rankingHolder = new HotSearcherViewHolder(convertView);
            convertView.setTag(rankingHolder);
        } else {
            rankingHolder = (HotSearcherViewHolder) convertView.getTag();
        }
        String comTilte = getRankingItem(position).getTitle();
        String comRemark = getRankingItem(position).getRemark();
        int orderId = getRankingItem(position).getOrderId();
        // A title of Shoes shows as #Shoes#.
        rankingHolder.title.setText("#" + comTilte + "#");
        rankingHolder.remark.setText(comRemark);

        // The highlight follows list position, not orderId: positions 0, 1 and 2 get #d61518 and
        // later rows black. Both branches set both colours, so a recycled top-three row does not
        // stay red.
        if (position >= 0 && position <= 2) {
            rankingHolder.title.setTextColor(Color.parseColor("#d61518"));
            rankingHolder.orderNumber.setTextColor(Color.parseColor("#d61518"));
        } else {
            rankingHolder.title.setTextColor(Color.parseColor("#000000"));
            rankingHolder.orderNumber.setTextColor(Color.parseColor("#000000"));
        }
        // orderId comes from the component and is shown as-is, so it need not equal position+1.
        rankingHolder.orderNumber.setText(orderId + "");
        Logger.getInstance().error("rankingAdapter comTilte:" + comTilte + " comContent:" + comRemark);

        // recyclerview second
        HotSearcherSecondAdapter rankingSecondRecyclerAdapter = new HotSearcherSecondAdapter(context, getRankingItem(position));
        Logger.getInstance().error("rankingAdapter rankingSecondRecyclerAdapter:" + rankingSecondRecyclerAdapter);
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rankingHolder.recycler.setLayoutManager(linearLayoutManager);
        rankingHolder.recycler.setAdapter(rankingSecondRecyclerAdapter);
        return convertView;
    }


    /**
     * Views are found once per inflated row and kept in the tag.
     */
    class HotSearcherViewHolder {
        TextView title;
        TextView remark;
        TextView orderNumber;
        RecyclerView recycler;

        HotSearcherViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_ranking_name);
            remark = (TextView) view.findViewById(R.id.tv_ranking_comremark);
            orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            recycler = (RecyclerView) view.findViewById(R.id.ranking_recyclerView);
        }
    }

}
