/*
 * Fills a ListView of ranking detail entries. Each row shows an image, the sale price and a
 * struck-through market price. Its name TextView goes to ImageUrlUtils.setBadgeImage with a param
 * from ImageUrlUtils.buildParam, built first by buildParamString and then passed through
 * loadBadge. getView reuses rows through the convertView tag and rebinds every view for the
 * position.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingListResponse.RankingListItem;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RankingDeatilAdapter extends BaseAdapter {
    private Context context;
    private List<RankingListItem> items;
    public RankingDeatilAdapter(Context context, List<RankingListItem> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRankingItem(position);
    }
    public RankingListItem getRankingItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ranking_detail_list_item, null);
            holder = new DetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        String img = items.get(position).getImg();
        String hwg =items.get(position).getHwg()+"";
        String tag = items.get(position).getTag();
        String source =items.get(position).getSource()+"";

        // A value containing http is used as-is; any other value is taken as a path and prefixed
        // with AppTools.icon_img_url. A null img throws at contains.
        if (img.contains("http")) {
            holder.image.setImageURI(Uri.parse(img));
        } else {
            holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + img));
        }
        String param = buildParamString(items.get(position));
        loadBadge(items.get(position), param, holder.name);

        // set price
        holder.price.setText("￥" + items.get(position).getSalePrice());
        holder.oldPrice.setText("￥" + items.get(position).getMarketPrice());
        // The strike-through flag is set on every bind, so a recycled row always shows the old
        // price crossed out.
        holder.oldPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }


    /**
     * hwg and source become strings by concatenation and go, with tag and name, to
     * ImageUrlUtils.buildParam; getView hands the result to loadBadge.
     */
    public String buildParamString(RankingListItem item) {
        String tag = item.getTag();
        String hwg = item.getHwg() + "";
        String source = item.getSource() + "";
        String name = item.getName();
        return ImageUrlUtils.buildParam(hwg + "", source, tag, name);
    }
    /**
     * Recomputes the hwg and source strings from the item, then passes them with the prebuilt
     * param, the adapter's context and the row's name view to setBadgeImage.
     */
    public void loadBadge(RankingListItem item, String param,
                          TextView textView) {
        String hwg = item.getHwg() + "";
        String source = item.getSource() + "";
        ImageUrlUtils.setBadgeImage(context, hwg + "", source, param, textView);
    }

    class DetailViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView price;
        TextView oldPrice;

        DetailViewHolder(View view) {
            image = (SimpleDraweeView) view.findViewById(R.id.img_search_goods);
            name = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_price);
            oldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        }
    }

}
