/*
 * Renders the products of one ranking component in a RecyclerView. The component's type string
 * decides the layout for every row, because getItemViewType ignores the position.
 * onCreateViewHolder inflates the matching layout through the context, which must be an Activity.
 * onBindViewHolder then fills the image, title, brand or price fields and shows the "look up more"
 * layout only on the last row. Each row also gets a click listener that opens a detail, search or
 * channel screen, chosen again from the same type.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionDetailActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingHotSeacherActivity;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse.RankingPageComponent;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse.RankingPageComponent.RankingPageProduct;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class RankingSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity for layout inflation and used to start the next screen on click, so only an
     * Activity may be passed in.
     */
    private Context context;
    /**
     * Read once in the constructor; every bind and getItemCount use this list.
     */
    private List<RankingPageProduct> items;
    /**
     * Supplies the shared type, the title passed to each opened screen, and the product list.
     */
    private RankingPageComponent dataSource;


    public RankingSecondAdapter(Context context, RankingPageComponent dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        // dataSource must be non-null, since getProducts is called on it here.
        this.items = dataSource.getProducts();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.getInstance().error("rankingSecondRecyclerAdapter viewType:"+viewType);

        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 and any unmatched type use the plain hot layout, 1 uses the price and discount
        // layout, and 2 and 3 share the layout that has a brand line.
        if (viewType==0){
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.me_ranking_edition_second_item, null);
            viewHolder = new HotViewHolder(view);
        }else if (viewType==1){
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.me_ranking_edition_second_item_1, null);
            viewHolder = new ThemeVideoViewHolder(view);
        }else if (viewType==2||viewType==3){
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.me_ranking_edition_second_item_2, null);
            viewHolder = new RankingViewHolder(view);
        }else {
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.me_ranking_edition_second_item, null);
            viewHolder = new HotViewHolder(view);
        }
        return viewHolder;


    }

    @Override
    public int getItemViewType(int position) {

        // With a null type every row is 0. For example "3" gives 3 and "abc" gives 4.
        int  type=0;
        try {
            if (dataSource.getType() != null){
                type=Integer.parseInt(dataSource.getType());
                Logger.getInstance().error("getItemViewType:"+type);

            }

        }catch (NumberFormatException e){
            // 4 stands for a non-numeric type; onClick sends any type of 4 or more to
            // ChannelActivity.
            type = 4;
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no products nothing is bound and no click listener is attached.
        if (items==null||items.size()==0){
            return;
        }
        if (holder instanceof HotViewHolder){
            Logger.getInstance().error("rankingSecondRecyclerAdapter onBindViewHolder: HotViewHolder");
            // Absolute links get the size at the file name's last "."; relative ones get it at
            // every "." and icon_img_url prepended.
            if (items.get(position).getImageSrc().contains("http")){
                ((HotViewHolder) holder).rankingImage.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(items.get(position).getImageSrc(),AppTools.dpToPxRanking)));
            }else {
                ((HotViewHolder) holder).rankingImage.setImageURI(Uri.parse(AppTools.icon_img_url+items.get(position).getImageSrc().replace(".",AppTools.dpToPxRanking)));

            }
            ((HotViewHolder) holder).contentText.setText(items.get(position).getTitle());
            // Visibility is set in both branches because holders are reused; a view recycled from
            // the last row must hide the layout again.
            if (position==items.size()-1){
                ((HotViewHolder) holder).lookupMoreLayout.setVisibility(View.VISIBLE);
            }else {
                ((HotViewHolder) holder).lookupMoreLayout.setVisibility(View.GONE);
            }
        }else   if (holder instanceof ThemeVideoViewHolder){
            Logger.getInstance().error("rankingSecondRecyclerAdapter onBindViewHolder: ThemeVideoHolder");
            if (items.get(position).getImageSrc().contains("http")){
                ((ThemeVideoViewHolder) holder).rankingImage.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(items.get(position).getImageSrc(),AppTools.dpToPxRanking)));
            }else {
                ((ThemeVideoViewHolder) holder).rankingImage.setImageURI(Uri.parse(AppTools.icon_img_url+items.get(position).getImageSrc().replace(".",AppTools.dpToPxRanking)));

            }

            // The sale price as a share of the market price on a ten-point scale. For example,
            // sale "59" and market "118" give 59/118*10 = 5.0. Both prices must be numeric strings
            // for parseDouble.
            Double discount=Double.parseDouble(items.get(position).getSalePrice())/Double.parseDouble(items.get(position).getMarketPrice())*10;
            // Keeps exactly one decimal and at least one integer digit, so 4.96 is shown as "5.0"
            // and 0.8 as "0.8".
            DecimalFormat df = new DecimalFormat("######0.0");
            String format = df.format(discount);
            ((ThemeVideoViewHolder) holder).discountText.setText(format+"折");
            ((ThemeVideoViewHolder) holder).salePriceText.setText("¥"+items.get(position).getSalePrice());
            ((ThemeVideoViewHolder) holder).marketPriceText.setText("¥"+items.get(position).getMarketPrice());
            ((ThemeVideoViewHolder) holder).marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//画横线
            ((ThemeVideoViewHolder) holder).marketPriceText.getPaint().setAntiAlias(true);//抗锯齿
            if (position==items.size()-1){
                ((ThemeVideoViewHolder) holder).lookupMoreLayout.setVisibility(View.VISIBLE);
            }else {
                ((ThemeVideoViewHolder) holder).lookupMoreLayout.setVisibility(View.GONE);
            }
        }else     if (holder instanceof RankingViewHolder){
            Logger.getInstance().error("rankingSecondRecyclerAdapter onBindViewHolder: ThemeVideoHolder");
            // Errors while loading the image are printed and skipped, so the brand and title text
            // below are still bound.
            try {

                if (items.get(position).getImageSrc().contains("http")){
                    ((RankingViewHolder) holder).rankingImage.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(items.get(position).getImageSrc(),AppTools.dpToPxRanking)));
                }else {
                    ((RankingViewHolder) holder).rankingImage.setImageURI(Uri.parse(AppTools.icon_img_url+items.get(position).getImageSrc().replace(".",AppTools.dpToPxRanking)));

                }

            }catch (Exception e){
                e.printStackTrace();
            }

            // The type can't be null here, because this holder exists only when a non-null type
            // parsed to 2 or 3. Type 3 shows the product detail between '#' marks and type 2 shows
            // the brand name.
            if (dataSource.getType().equals("3")){
                ((RankingViewHolder) holder).brandNameText.setText("#"+items.get(position).getProductDetail()+"#");
            }else {
                ((RankingViewHolder) holder).brandNameText.setText("#"+items.get(position).getBrandName()+"#");
            }
            ((RankingViewHolder) holder).contentText.setText(items.get(position).getTitle());
            if (position==items.size()-1){
                ((RankingViewHolder) holder).lookupMoreLayout.setVisibility(View.VISIBLE);
            }else {
                ((RankingViewHolder) holder).lookupMoreLayout.setVisibility(View.GONE);
            }

        }

        // A new listener is set on every bind. It captures the position given to this bind call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is computed again at click time from the component, so the screen
                // chosen matches the layout chosen in onCreateViewHolder.
                if (getItemViewType(position) == 0) {
                    // Types 0 and 1 open the detail screen with the component title, its type and
                    // the clicked product's link.
                    Intent intent = new Intent(context, RankingEditionDetailActivity.class);
                    intent.putExtra("title",dataSource.getTitle());
                    intent.putExtra("comType",dataSource.getType());
                    intent.putExtra("href",items.get(position).getLink());
                    context.startActivity(intent);
                } else if (getItemViewType(position) == 1) {
                    Intent intent = new Intent(context, RankingEditionDetailActivity.class);
                    intent.putExtra("title",dataSource.getTitle());
                    intent.putExtra("comType",dataSource.getType());
                    intent.putExtra("href",items.get(position).getLink());
                    context.startActivity(intent);
                } else if (getItemViewType(position) == 2) {
                    // Types 2 and 3 open the hot-search screen with the same three extras.
                    Intent intent = new Intent(context, RankingHotSeacherActivity.class);
                    intent.putExtra("title",dataSource.getTitle());
                    intent.putExtra("comType",dataSource.getType());
                    intent.putExtra("href",items.get(position).getLink());
                    context.startActivity(intent);
                } else if (getItemViewType(position) == 3) {
                    Intent intent = new Intent(context, RankingHotSeacherActivity.class);
                    intent.putExtra("title",dataSource.getTitle());
                    intent.putExtra("href",items.get(position).getLink());
                    intent.putExtra("comType",dataSource.getType());
                    context.startActivity(intent);
                } else if (getItemViewType(position) >= 4) {
                    Intent intent = new Intent(context, ChannelActivity.class);
                    intent.putExtra("where", "ranking_various_edtion");
                    intent.putExtra("title",dataSource.getTitle());
                    intent.putExtra("href",items.get(0).getLink());
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null here; onBindViewHolder's null check does not cover this call.
        return items.size();
    }

    /**
     * Holder for types 2 and 3: image, brand or detail line, title and the "look up more" layout.
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView rankingImage;
        TextView contentText;
        TextView brandNameText;
        LinearLayout lookupMoreLayout;

        public RankingViewHolder(View itemView) {
            super(itemView);
            rankingImage = (SimpleDraweeView) itemView.findViewById(R.id.img_ranking);
            brandNameText = (TextView) itemView.findViewById(R.id.tv_brand_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_ranking_content);
            lookupMoreLayout = (LinearLayout) itemView.findViewById(R.id.linear_lookup_more);

        }
    }
    /**
     * Holder for type 1: image, discount, sale and struck-through market prices, and the "look up
     * more" layout.
     */
    public class ThemeVideoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView rankingImage;
        TextView discountText;
        TextView marketPriceText;
        TextView salePriceText;
        LinearLayout lookupMoreLayout;

        public ThemeVideoViewHolder(View itemView) {
            super(itemView);
            rankingImage = (SimpleDraweeView) itemView.findViewById(R.id.img_ranking);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            marketPriceText = (TextView) itemView.findViewById(R.id.tv_ranking_mprice);
            salePriceText = (TextView) itemView.findViewById(R.id.tv_ranking_sprice);
            lookupMoreLayout = (LinearLayout) itemView.findViewById(R.id.linear_lookup_more);

        }
    }

    /**
     * Holder for type 0 and every unmatched type: image, title and the "look up more" layout.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        SimpleDraweeView rankingImage;
        LinearLayout lookupMoreLayout;

        public HotViewHolder(View itemView) {
            super(itemView);

            contentText = (TextView) itemView.findViewById(R.id.tv_ranking_content);
            rankingImage = (SimpleDraweeView) itemView.findViewById(R.id.img_ranking);
            lookupMoreLayout = (LinearLayout) itemView.findViewById(R.id.linear_lookup_more);

        }


    }
}
