/*
 * Supplies the horizontal strip of product tiles inside one hot-search ranking component. Each
 * tile loads an image built from the product's src, only the final tile shows the lookupMore
 * strip, and tapping any tile opens SearchResultActivity2 with a JSON-shaped params string. The
 * component and its product list are fixed at construction and read again at every bind and click.
 * When DeviceScreenUtil returns a size, the tile sizes are applied once per holder, at creation.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingTimedResponse;
import com.daltafen.aolaigo.ui.me.rankingedition.section.DeviceScreenUtil;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotSearcherSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The whole component is kept so the click handler can read its type at click time; products
     * is its product list, cached once.
     */
    private RankingTimedResponse.RankingTimedComponent component;
    private List<RankingTimedResponse.RankingTimedComponent.RankingTimedProduct> products;

    public HotSearcherSecondAdapter(Context context, RankingTimedResponse.RankingTimedComponent component) {
        this.context = context;
        this.component = component;
        // The list reference is taken once, so the adapter never sees a different list the
        // component is later given.
        this.products = component.getProducts();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.getInstance().error("rankingSecondRecyclerAdapter viewType:" + viewType);
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the RecyclerView; the holder constructor sets frame, image and brand sizes
        // itself. The cast requires the context to be an Activity.
        View convertView = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.me_ranking_hotsearcher_second_item, null);
        RecyclerView.ViewHolder holder = new HotViewHolder(convertView);
        return holder;
    }


    /**
     * RecyclerView.Adapter's default returns 0, so every tile uses the one HotViewHolder layout,
     * and the viewType logged in onCreateViewHolder is always 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guard before indexing into products; with an empty list the count is zero, so no
        // position is bound anyway.
        if (products == null || products.size() == 0) {
            return;
        }
        Logger.getInstance().error("rankingSecondRecyclerAdapter onBindViewHolder: HotViewHolder");
        try {
            // A dot in the source is replaced with AppTools.dpToPxRanking, so a.jpg becomes a,
            // then dpToPxRanking, then jpg. For "http" values only the file name's last dot is
            // replaced; other values have every dot replaced and are prefixed with
            // AppTools.icon_img_url. Any failure here is printed and binding carries on.
            if (products.get(position).getSrc().contains("http")) {
                ((HotViewHolder) holder).image.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(products.get(position).getSrc(), AppTools.dpToPxRanking)));
            } else {
                ((HotViewHolder) holder).image.setImageURI(Uri.parse(AppTools.icon_img_url + products.get(position).getSrc().replace(("."), AppTools.dpToPxRanking)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only index size-1 shows lookupMore: with 5 products, position 4 is VISIBLE and 0 to 3
        // are GONE. GONE is set explicitly because a recycled holder would otherwise keep VISIBLE.
        if (position == products.size() - 1) {
            ((HotViewHolder) holder).lookupMore.setVisibility(View.VISIBLE);
        } else {
            ((HotViewHolder) holder).lookupMore.setVisibility(View.GONE);
        }

        // set for each
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener replaces the recycled itemView's old one on each bind and
                // captures this bind's position. params stays empty when type is neither "2" nor
                // "3", and type keeps "2" only if getType throws. The activity is started in every
                // case.
                String params = "";
                String type = "2";
                try {
                    type = component.getType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type "2" searches by brand id; type "3" searches by product id when sourceType
                // is "2" and by category id otherwise. Values are concatenated raw, e.g. brand 17
                // titled Shoes gives {"order":"4_2","sc":"2","bid":"17","title":"Shoes"}.
                if (type.equals("2")) {
                    params = "{\"order\":\"4_2\",\"sc\":\"2\",\"bid\":\"" + products.get(position).getBrandId() + "\",\"title\":\"" + products.get(position).getTitle() + "\"}";
                } else if (type.equals("3")) {
                    String sourceType = products.get(position).getSourceType();
                    if (sourceType.equals("2")) {
                        params = "{\"order\":\"4_2\",\"sc\":\"2\"," + "\"opid\":\"" + products.get(position).getProductId() + "\",\"title\":\"" + products.get(position).getTitle() + "\"}";
                    } else {
                        params = "{\"order\":\"4_2\",\"sc\":\"2\"," + "\"pcid\":\"" + products.get(position).getCategoryId() + "\",\"title\":\"" + products.get(position).getTitle() + "\"}";
                    }
                }
                // SearchResultActivity2 receives the params text and an integer type of 1. The
                // context is the one cast to Activity in onCreateViewHolder.
                Intent intent = new Intent(context, SearchResultActivity2.class);
                intent.putExtra("params", params);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Holds the image, the discount, market and sale price views, and the lookup strip, each found
     * by id in the tile view.
     */
    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView discount;
        TextView marketPrice;
        TextView salePrice;
        LinearLayout lookupMore;

        public DiscountViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.img_ranking);
            discount = (TextView) view.findViewById(R.id.tv_discount);
            marketPrice = (TextView) view.findViewById(R.id.tv_ranking_mprice);
            salePrice = (TextView) view.findViewById(R.id.tv_ranking_sprice);
            lookupMore = (LinearLayout) view.findViewById(R.id.linear_lookup_more);

        }
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's context to size the
     * views.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView rankingContent;
        FrameLayout frame;
        TextView brandName;
        LinearLayout lookupMore;

        public HotViewHolder(View view) {
            super(view);
            frame = (FrameLayout) view.findViewById(R.id.framelayout_1);
            rankingContent = (TextView) view.findViewById(R.id.tv_ranking_content);
            brandName = (TextView) view.findViewById(R.id.tv_brand_name);
            image = (SimpleDraweeView) view.findViewById(R.id.img_ranking);
            lookupMore = (LinearLayout) view.findViewById(R.id.linear_lookup_more);

            // Index 0 is the width and index 1 the height set on the frame; the image gets each
            // one pixel less, e.g. 200x300 gives a 199x299 image. When null is returned, the XML
            // sizes stay.
            int[] screenSize = DeviceScreenUtil.getNubiaScreenSize(context);
            if (screenSize != null) {
                // Get the Layout Params of Frame Layout.
                ViewGroup.LayoutParams frameparams = frame.getLayoutParams();
                frameparams.width = screenSize[0];
                frameparams.height = screenSize[1];
                frame.setLayoutParams(frameparams);

                ViewGroup.LayoutParams imageparams = image.getLayoutParams();
                imageparams.width = screenSize[0] - 1;
                imageparams.height = screenSize[1] - 1;
                image.setLayoutParams(imageparams);

                ViewGroup.LayoutParams brandparams = brandName.getLayoutParams();
                // The brand name height is 42 times scaledDensity, truncated, e.g. 42 × 2.75 =
                // 115.5 gives 115 px. Because scaledDensity is used, the height follows the user's
                // font scale as well as screen density.
                float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                int padding = (int) (42 * scaledDensity);
                brandparams.height = padding;//设置高
                brandName.setLayoutParams(brandparams);
            }

        }
    }

}
