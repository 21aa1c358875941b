/*
 * Shows associated goods as RecyclerView rows, each with a picture, name, sale price and
 * struck-through market price. Tapping the picture, either price or the buy label opens
 * GoodsDetailActivity for that row's SKU. The adapter owns the list, which setGoods can swap and
 * clearGoods, removeGoods or addGoods can edit; each call sends the matching RecyclerView notify
 * so only the affected rows are rebound. The row layout is picked when a holder is created: a
 * one-item list gets the single-item layout, any other size the multi-item one.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.zone.bean.AssociatedGoodsEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AssociatedGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int TYPE_TWO=2;
    public static final int TYPE_THREE=3;
    public static final int TYPE_ONE=1;
    public static final int TYPE_ZERO=0;
    private ArrayList<AssociatedGoodsEntity> goods = new ArrayList<>();
    Context context;

    public AssociatedGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later clearGoods, removeGoods and addGoods calls
     * change the caller's list too; every row is then rebound.
     */
    public void setGoods(ArrayList<AssociatedGoodsEntity> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // The layout follows the list size at the moment the holder is created, not viewType, so
        // holders built earlier keep their layout after the size changes.
        if (goods.size() == 1) {
            inflate = LayoutInflater.from(context).inflate(R.layout.zone_item_one_goods_detail_list, parent, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.zone_item_most_goods_detail_list, parent, false);
        }
        return new GoodsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final AssociatedGoodsEntity goodsEntity = goods.get(position);

        // A missing picture falls back to a bundled drawable. Otherwise the URL is passed through
        // ImageUrlUtils with the 180x180 size string, and a value without "http" is treated as a
        // relative path and prefixed with AppTools.icon_img_url.
        if(goodsEntity.getMainPic()==null){
            viewHolder.image.setImageResource(R.drawable.detail_empt);
        }else{
            String url= ImageUrlUtils.resizeImageUrl(goodsEntity.getMainPic(), "=180x180.");
            if(!goodsEntity.getMainPic().contains("http")){
                url=AppTools.icon_img_url+url;
            }
            viewHolder.image.setImageURI(Uri.parse(url));

        }
        viewHolder.title.setText(goodsEntity.getProduct_Name());
        // The buy label's text is set here on every bind, and the label leads to the same detail
        // page as the picture and prices.
        viewHolder.buyButton.setText("去购买");
        // Each price is turned into a string by concatenation before formatPrice sees it, so the
        // field's value reaches it in its string form whatever its type.
        viewHolder.preferentialPrice.setText("¥"+ ImageUrlUtils.formatPrice(""+goodsEntity.getSALE_PRICE()));
        viewHolder.originalPrice.setText("¥"+ ImageUrlUtils.formatPrice(""+goodsEntity.getMARKET_PRICE()));
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Read once per bind so all four listeners below open the same detail page; a null SKU
        // makes every tap do nothing.
        final String skuId = goodsEntity.getSKUID();

        /**
         * 商品图片点击事件
         */
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener starts GoodsDetailActivity with the SKU under "skuid" and type 2;
                // listeners are replaced on every bind, so a recycled holder opens its current
                // row's item.
                if (skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }
            }
        });

        /**
         * 商品原价事件
         */
        viewHolder.originalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }
            }
        });
        /**
         * 商品促销事件
         */
        viewHolder.preferentialPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }
            }
        });
        /**
         * 商品购买事件
         */
        viewHolder. buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    /**
     * Required by the View.OnClickListener interface the adapter declares; taps are handled by the
     * per-view listeners set in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the five views once per holder; both item layouts must define these ids, since the
     * same holder type serves either one.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView originalPrice;
        public TextView preferentialPrice;
        public TextView buyButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_goods_detail_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_detail_title);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            preferentialPrice = (TextView) itemView.findViewById(R.id.tv_goods_preferential_price);
            buyButton = (TextView) itemView.findViewById(R.id.tv_go_to_shopping);
        }
    }

    /**
     * 清空集合
     */
    public void clearGoods() {
        // Empties the list in place, so a list handed to setGoods is emptied for its owner as
        // well.
        goods.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据模型
     */
    public List<AssociatedGoodsEntity> getGoods() {
        return goods;
    }

    /**
     * 删除集合中的一项
     */
    public void removeGoods(int position) {
        goods.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move down a place and are rebound. For example, removing
        // position 1 from four items leaves three and refreshes positions 1 and 2, while removing
        // position 3 leaves nothing after it, so the call is skipped.
        if (position != getGoods().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, goods.size() - position);
        }
    }

    /**
     * 添加数据
     */
    public void addGoods(Collection<AssociatedGoodsEntity> newCircles) {
        // The old size is the first index of the new rows, so adding three items to five inserts
        // positions 5 to 7. ArrayList.addAll returns false for an empty collection, and then no
        // notification is sent.
        int sizeBeforeUpdate = this.goods.size();

        if (this.goods.addAll(newCircles)) {
            notifyItemRangeInserted(sizeBeforeUpdate, newCircles.size());
        }
    }
}
