/*
 * Lists food stores in a RecyclerView from PopShopBean.DataEntity items. Each row shows a logo,
 * name, address, opening hours, phone, visitor count and an optional activity tip. setShops or the
 * list constructor copies the items into the adapter's own list, and binding loads the logo
 * through Fresco and attaches three click handlers. The go button and the row body both open
 * SingleFoodMallActivity for the store, and tapping the phone number opens the dialer.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.SingleFoodMallActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class FoodShopAdapter  extends RecyclerView.Adapter{
    /**
     * Used to inflate rows and to start the store and dialer activities.
     */
    private Context context;
    /**
     * Starts empty and is only cleared and refilled, never replaced, so it holds the adapter's own
     * copy of the elements and getItemCount is zero until data arrives.
     */
    private List<PopShopBean.DataEntity> shops = new ArrayList<>();

    public FoodShopAdapter(Context context){
        this.context = context;
    }

    /**
     * Runs the same refill as setShops, before any RecyclerView observes the adapter.
     */
    public FoodShopAdapter(Context context, List<PopShopBean.DataEntity> shops){
        this.context = context;
        if (shops != null) {
            int size = shops.size();
            this.shops.clear();
            this.notifyItemRangeRemoved(0, size);
            this.shops.addAll(shops);
            this.notifyItemRangeInserted(0, shops.size());
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null list keeps the current rows and only triggers a full redraw. Otherwise the old
     * elements are cleared, the new ones are copied in, and notifyDataSetChanged redraws every row
     * after the range notifications.
     */
    public void setShops(List<PopShopBean.DataEntity> shops) {
        if (shops != null) {
            int size = shops.size();
            this.shops.clear();
            this.notifyItemRangeRemoved(0, size);
            this.shops.addAll(shops);
            this.notifyItemRangeInserted(0, shops.size());
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStoreViewHolder((FoodShopViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }

    public FoodShopViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        return new FoodShopViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.find_shop_store_list, null));
    }

    /**
     * Binds one row. The click listeners capture position and read the shop from the list again at
     * click time.
     */
    public void bindStoreViewHolder(final FoodShopViewHolder holder, final int position) {
        PopShopBean.DataEntity dataEntity = shops.get(position);
        String logo_img = dataEntity.getLogo_img();

        if(!TextUtils.isEmpty(logo_img)){
            // A logo string without http is treated as a relative path and prefixed with
            // AppTools.icon_img_url, so a.png becomes icon_img_url followed by a.png; full URLs
            // pass through unchanged.
            logo_img =logo_img.contains("http")? logo_img: AppTools.icon_img_url + logo_img;
            // Asks Fresco to decode the logo at about 300 by 300 pixels and to rotate it by its
            // EXIF orientation.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(logo_img))
                    .setResizeOptions(new ResizeOptions(300, 300))
                    .setAutoRotateEnabled(true)
                    .build();
            // Passing the view's current controller lets Fresco reuse it for the recycled row
            // instead of building a new one.
            PipelineDraweeController controller =(PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.logoImage.getController())
                    .setImageRequest(request)
                    .build();
            holder.logoImage.setController(controller);
        }else{
            // Clears any image left over from the item this view showed before.
            holder.logoImage.setImageURI((Uri) null);
        }

        holder.nameText.setText(dataEntity.getStore_name());
        holder.addressText.setText(dataEntity.getAddress());
        holder.businessTimeText.setText(dataEntity.getBusiness_time());
        holder.phoneText.setText(dataEntity.getStore_phone());
        // The tip label is hidden when the tip is empty and made visible again otherwise, because
        // the view may come from a row that hid it.
        if(TextUtils.isEmpty(dataEntity.getActivity_tip())) {
            holder.typeText.setVisibility(View.GONE);
        }else{
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(dataEntity.getActivity_tip());

        }
        // Appends 人有逛 to the shop count, so 12 reads 12人有逛.
        holder.countText.setText(dataEntity.getShop_count()+"人有逛");

        // The go button and the row body start the same screen with the store id, the shoppe id
        // and the params string {"order":"4_2"}.
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleFoodMallActivity.class);
                intent.putExtra("storeid", shops.get(position).getStore_id());
                intent.putExtra("shoppeid", shops.get(position).getShoppe_id());
                intent.putExtra("params", "{"+"\"order\":\"4_2\""+"}");
                context.startActivity(intent);
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleFoodMallActivity.class);
                intent.putExtra("storeid", shops.get(position).getStore_id());
                intent.putExtra("shoppeid", shops.get(position).getShoppe_id());
                intent.putExtra("params", "{"+"\"order\":\"4_2\""+"}");
                context.startActivity(intent);
            }
        });
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Uri uri = Uri.parse("tel:" + shops.get(position).getStore_phone());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(it);
            }
        });
    }

    /**
     * Holds one row's views, found once per inflation; typeText is the activity tip label.
     */
    public class FoodShopViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public TextView addressText;
        public TextView businessTimeText;
        public TextView phoneText;
        public TextView typeText;
        public SimpleDraweeView logoImage;
        public Button goButton;
        public LinearLayout contentLayout;

        public FoodShopViewHolder(View itemView) {
            super(itemView);
            logoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_sotre_list_pic);
            nameText = (TextView) itemView.findViewById(R.id.sotre_list_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            businessTimeText = (TextView) itemView.findViewById(R.id.tv_sotre_list_time);
            phoneText = (TextView) itemView.findViewById(R.id.tv_sotre_list_phone);
            countText = (TextView) itemView.findViewById(R.id.sotre_list_count);
            typeText = (TextView) itemView.findViewById(R.id.sotre_list_name_type);
            goButton = (Button) itemView.findViewById(R.id.bt_go_see);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content_layout);
        }
    }
}
