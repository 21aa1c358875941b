/*
 * Lists mall stores in a RecyclerView from PopShopBean.DataEntity items, using the same
 * find_shop_store_list row as FoodShopAdapter but never touching an activity tip label. The data
 * is copied into the adapter's own list by setShops or the list constructor. Binding loads the
 * logo through Fresco, fills the text fields and attaches the click handlers. The go button and
 * the row body open SingleMallActivity for the store, and the phone number opens the dialer.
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
import com.daltafen.aolaigo.ui.findmall.SingleMallActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class MallShopAdapter extends RecyclerView.Adapter{
    /**
     * Used to inflate rows and to start the mall and dialer activities.
     */
    private Context context;
    /**
     * Never reassigned, only cleared and refilled, so rows come from the adapter's own copy and
     * the count is zero before any data is set.
     */
    private List<PopShopBean.DataEntity> shops = new ArrayList<>();

    public MallShopAdapter(Context context){
        this.context = context;
    }

    /**
     * Fills the list the same way setShops does, before the adapter is attached to a view.
     */
    public MallShopAdapter(Context context, List<PopShopBean.DataEntity> shops){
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
     * Null input leaves the rows as they are and only redraws them. Otherwise the current items
     * are replaced by copies of the new list's elements, and the whole list is redrawn at the end.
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
        bindStoreViewHolder((MallShopViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }

    public MallShopViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        return new MallShopViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.find_shop_store_list, null));
    }

    /**
     * The captured position is used by the listeners to look the shop up again when a click
     * happens.
     */
    public void bindStoreViewHolder(final MallShopViewHolder holder, final int position) {
        PopShopBean.DataEntity dataEntity = shops.get(position);
        String logo_img = dataEntity.getLogo_img();

        if(!TextUtils.isEmpty(logo_img)){
            // Relative logo paths, meaning those without http, get the AppTools.icon_img_url
            // prefix, while absolute URLs are used as they are.
            logo_img =logo_img.contains("http")? logo_img: AppTools.icon_img_url + logo_img;
            // The decode is requested at roughly 300 by 300 pixels, with EXIF rotation applied.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(logo_img))
                    .setResizeOptions(new ResizeOptions(300, 300))
                    .setAutoRotateEnabled(true)
                    .build();
            // Reusing the recycled view's old controller through setOldController avoids building
            // a fresh controller for each bind.
            PipelineDraweeController controller =(PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.logoImage.getController())
                    .setImageRequest(request)
                    .build();
            holder.logoImage.setController(controller);
        }else{
            // Without a logo the view is reset, so it does not keep the previous item's picture.
            holder.logoImage.setImageURI((Uri) null);
        }

        holder.nameText.setText(dataEntity.getStore_name());
        holder.addressText.setText(dataEntity.getAddress());
        holder.businessTimeText.setText(dataEntity.getBusiness_time());
        holder.phoneText.setText(dataEntity.getStore_phone());
        // The visitor count is followed by 人有逛, so 5 reads 5人有逛.
        holder.countText.setText(dataEntity.getShop_count()+"人有逛");

        // Both this button and the row body open SingleMallActivity with the store id, the shoppe
        // id and the params string {"order":"4_2"}.
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleMallActivity.class);
                intent.putExtra("storeid", shops.get(position).getStore_id());
                intent.putExtra("shoppeid", shops.get(position).getShoppe_id());
                intent.putExtra("params", "{"+"\"order\":\"4_2\""+"}");
                context.startActivity(intent);
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleMallActivity.class);
                intent.putExtra("storeid", shops.get(position).getStore_id());
                intent.putExtra("shoppeid", shops.get(position).getShoppe_id());
                intent.putExtra("params", "{"+"\"order\":\"4_2\""+"}");
                context.startActivity(intent);
            }
        });
        // Opens the dialer with the store's number prefilled; ACTION_DIAL leaves placing the call
        // to the user.
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + shops.get(position).getStore_phone());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(it);
            }
        });

    }

    /**
     * Keeps the row's views found once at inflation.
     */
    public class MallShopViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public TextView addressText;
        public TextView businessTimeText;
        public TextView phoneText;
        public SimpleDraweeView logoImage;
        public Button goButton;
        public LinearLayout contentLayout;

        public MallShopViewHolder(View itemView) {
            super(itemView);
            logoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_sotre_list_pic);
            nameText = (TextView) itemView.findViewById(R.id.sotre_list_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            businessTimeText = (TextView) itemView.findViewById(R.id.tv_sotre_list_time);
            phoneText = (TextView) itemView.findViewById(R.id.tv_sotre_list_phone);
            countText = (TextView) itemView.findViewById(R.id.sotre_list_count);
            goButton = (Button) itemView.findViewById(R.id.bt_go_see);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content_layout);
        }
    }
}
