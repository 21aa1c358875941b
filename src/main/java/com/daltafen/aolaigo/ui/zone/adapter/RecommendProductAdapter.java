/*
 * Lists recommended products, each with an image, a labelled name, the current price, the original
 * price struck through, and a collect checkbox. Tapping the image, the price or the row opens
 * GoodsDetailActivity for the product's sku. Checking or unchecking the box records the sku in
 * collectedSkus and calls toggleCollect. toggleCollect checks the network and login, maps the
 * requested state to request codes for RequstClient.doDelCollect, and shows the server's message
 * as a toast. getProductTag builds the name text, and bindLabel renders it through ImageUrlUtils.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecommendBean.DataEntity.Data> products;
    // Sku ids whose collect box is checked, so recycled rows show each product's own state.
    private Set<String> collectedSkus = new HashSet<String>();
    /**
     * Each onCreateViewHolder overwrites this, so it only ever refers to the last row inflated.
     */
    private View itemView;
    private LayoutInflater inflater;

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter. A null list makes addAll throw NullPointerException.
     */
    public RecommendProductAdapter(Context context, List<RecommendBean.DataEntity.Data> products) {

        this.context = context;
        this.products = new ArrayList<>();
        this.products.addAll(products);
    }

    /**
     * 0 by default; 1 makes onBindViewHolder hide the collect box.
     */
    private int displayType =0;
    public RecommendProductAdapter(Context context, List<RecommendBean.DataEntity.Data> products,int displayType) {

        this.context = context;
        this.products = new ArrayList<>();
        this.products.addAll(products);
        this.displayType = displayType;
    }

     @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

             itemView = LayoutInflater.from(context).inflate(R.layout.zone_recommand_product_item_layout,null);
        return new ProductViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        try {
            if (!products.isEmpty()) {
                if (products.size()>0) {
                    String pImageUrl = products.get(position).getProduct_image();
                    // A null URL shows a bundled resource URI. A URL containing "http" is sized
                    // and used as is. Any other value is sized and prefixed with
                    // AppTools.icon_img_url.
                    if (pImageUrl == null) {
                        holder.imageView.setImageURI(Uri.parse("res://2130837976"));
                    } else if (pImageUrl.contains("http")) {
                        holder.imageView.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(pImageUrl, AppTools.dpToPxSearch)));
                    } else {
                        holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.getSizedImageUrl(pImageUrl, AppTools.dpToPxSearch)));
                    }
                }
            }
            // The image, the price and the whole row each open GoodsDetailActivity with the
            // "skuid" extra and "type" set to 2. Nothing happens when the sku is null.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sku_id = products.get(position).getSku_id();
                    if(sku_id !=null){
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("skuid",sku_id);
                        intent.putExtra("type",2);
                        context.startActivity(intent);
                    }

                }
            });
            holder.priceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sku_id = products.get(position).getSku_id();
                    if(sku_id !=null){
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("skuid",sku_id);
                        intent.putExtra("type",2);
                        context.startActivity(intent);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sku_id = products.get(position).getSku_id();
                    if(sku_id !=null){
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("skuid",sku_id);
                        intent.putExtra("type",2);
                        context.startActivity(intent);
                    }
                }
            });


            // getProductTag's title string is passed as the label text, so the text set on
            // nameView comes from ImageUrlUtils.bindProductLabel.
            bindLabel(products.get(position), this.getProductTag(products.get(position)), holder.nameView);
            holder.priceView.setText("¥" + ImageUrlUtils.formatPrice(products.get(position).getP_price()));
            holder.originalPriceView.setText("¥" + ImageUrlUtils.formatPrice(products.get(position).getM_price()));
            holder.originalPriceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
            // INVISIBLE hides the box but keeps the space it takes in the layout.
            if (displayType==1){
              holder.collectBox.setVisibility(View.INVISIBLE);
            }
            // The old listener is removed before the state is restored from collectedSkus, so
            // setting a recycled row's box does not trigger a collect request.
            holder.collectBox.setOnCheckedChangeListener(null);
            holder.collectBox.setChecked(collectedSkus.contains(products.get(position).getSku_id()));
            holder.collectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                    String sku_id = null;
                    sku_id = products.get(position).getSku_id();
                    // A null sku leaves the box in its new state but records nothing and sends no
                    // request.
                    if(sku_id != null){
                        if (checked) {
                            collectedSkus.add(sku_id);
                            String sku_id1 = products.get(position).getSku_id();
                                // Builds JSON such as {"skuId":123,"flag":"true"} for sku "123".
                                // skuId is not quoted, and flag is a quoted string that
                                // toggleCollect reads back with getBoolean.
                                String param = "{\"skuId\":" + sku_id1 + ",\"flag\":\"" + true + "\"}";
                                toggleCollect(param, "method", (CheckBox) compoundButton);

                        } else {
                            collectedSkus.remove(sku_id);

                            String sku_id1 = products.get(position).getSku_id();
                            String param = "{\"skuId\":" + sku_id1 + ",\"flag\":\"" + false + "\"}";
                            toggleCollect(param, "method", (CheckBox) compoundButton);

                        }

                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return products.size();
    }
    public void toggleCollect(String param, String method, final CheckBox checkBox) {
        int pouli_code_Type = 3;
        // With no network, only a toast is shown; the box keeps its new state and collectedSkus
        // keeps the change.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("网络未连接！");
        } else {
            if (!PreferenceUtil.getInstance(context).getLogin()) {
                // Unchecking here goes back through the box's change listener with false, which
                // drops the sku from collectedSkus before LoginActivity starts.
                checkBox.setChecked(false);
                checkBox.setText("收藏");
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                JSONObject jobj;
                try {
                    jobj = new JSONObject(param);
                    // getString also accepts the unquoted number form of skuId, and getBoolean
                    // accepts the quoted "true" or "false".
                    String goodsID = jobj.getString("skuId");
                    boolean flag = jobj.getBoolean("flag");

                    if (NetworkUtils.isNetworkAvailable(context)) {

                        int pouli_body_type;
                        int pouli_collect_type;

                        // flag false (remove) sends collect type 13, body type 3 and code type 5.
                        // flag true (add) sends collect type 2, body type 5 and keeps code type 3.
                        if (!flag) {
                            pouli_collect_type = 13;
                            pouli_body_type = 3;
                            pouli_code_Type = 5;
                        } else {
                            pouli_collect_type = 2;
                            pouli_body_type = 5;
                        }
                        // The context must be an Activity here, or this cast throws
                        // ClassCastException.
                        RequstClient.doDelCollect(pouli_body_type, pouli_collect_type, goodsID, pouli_code_Type,new CustomResponseHandler(((Activity)context), false) {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  String content) {
                                super.onSuccess(statusCode, headers, content);
                                // A null or empty response body is ignored without any toast.
                                if (content == null
                                        || content.equals("")) {

                                } else {
                                    try {
                                        JSONObject j = new JSONObject(content);
                                        String error = j.optString("error");
                                        // An error of "0" shows the server's message and logs an
                                        // analytics event whose label follows the box's checked
                                        // state when the reply arrives. An error of "-1" only
                                        // shows the message, and other codes show nothing.
                                        if (error.equals("0")) {
                                            String msg = j.optString("msg");
                                            showToast(msg);
                                            if (checkBox.isChecked()) {
                                                AnalyticsFacade
                                                        .persistExit(
                                                                "个人中心_为您推荐",
                                                                "点击收藏");
                                            } else {
                                                AnalyticsFacade
                                                        .persistExit(
                                                                "个人中心_为您推荐",
                                                                "取消收藏");

                                            }


                                        } else if (error.equals("-1")) {
                                            String msg = j.optString("msg");
                                            showToast(msg);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Unlike the constructors, this keeps the caller's list object itself, not a copy.
     */
    public void setProducts(List<RecommendBean.DataEntity.Data> products){
        this.products = products;
         notifyDataSetChanged();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Looks up the product row's views once, so binding does not search the view tree on each
     * pass.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView priceView;
        TextView originalPriceView;
        CheckBox collectBox;
        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_product_image);
            nameView = (TextView) itemView.findViewById(R.id.product_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_p_price);
            originalPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            collectBox = (CheckBox) itemView.findViewById(R.id.checkbox_collected);
        }
    }
    /**
     * Passes the tag, is_hwg as a string, source type and product name to
     * ImageUrlUtils.getProductTitle. Concatenating with "" turns a null is_hwg into the text
     * "null".
     */
    public String getProductTag(RecommendBean.DataEntity.Data bean) {
        String is_overseas_ = bean.getTag();
        String is_hwg_ = bean.getIs_hwg() + "";
        String is_cover_ = bean.getSource_type();
        String is_How_ = bean.getProduct_name();
        return ImageUrlUtils.getProductTitle(is_hwg_, is_cover_,
                is_overseas_, is_How_);
    }
    /**
     * An is_overseas value of "1" is passed on as "true", and anything else, including null, as
     * "false". The label text arrives in the is_overseas_ parameter.
     */
    public void bindLabel(RecommendBean.DataEntity.Data bean, String is_overseas_, final TextView textView) {
        String is_hwg_ = bean.getIs_hwg();
        String is_activity_og_;
        if ("1".equals(bean.getIs_overseas())) {
            is_activity_og_ = "true";
        } else {
            is_activity_og_ = "false";
        }
        String is_cover_ = bean.getSource_type();
        ImageUrlUtils.bindProductLabel(context, is_activity_og_, is_hwg_, is_cover_,
                is_overseas_, textView);
    }

}
