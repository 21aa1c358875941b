/*
 * Shows a live room's product list in a RecyclerView and reports row taps to a listener. setData
 * supplies the list, each row inflates one item layout into a CouponViewHolder, and binding fills
 * in the image, the name and two prices formatted to two decimals. A tap on the add-cart button or
 * on the row body passes the product's PID to the registered listener. It then records the
 * product's SKUID, with the current time and the play type, in a JSON map kept in preferences, and
 * drops records older than seven days. Nothing is recorded while no listener is set.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.bean.CustomSkuidBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailPruductListBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：直播间商品
 */
public class VideoProductAdapter extends RecyclerView.Adapter {


    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound while it is
     * null.
     */
    private List<VideoDetailPruductListBean> videoDetailPruductList;

    public OnAddCartButtonListener addCartListener;

    private Context mContext;
    /**
     * One Gson instance reads and writes both the outer SKUID map and each record stored inside
     * it.
     */
    private Gson gson = new Gson();
    /**
     * Stored as the type of each SKUID record this adapter writes.
     */
    private final int livePlayType;

    public VideoProductAdapter(Context mContext,int livePlayType) {
        this.mContext = mContext;
        this.livePlayType=livePlayType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_product_class, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CouponViewHolder) holder, position);
    }

    /**
     * Position indexes straight into the list given to setData, so that list must not change size
     * without a new setData call.
     */
    private void onBindViewHolder(CouponViewHolder holder, final int position) {

        final VideoDetailPruductListBean bean = videoDetailPruductList.get(position);
        if (bean != null) {
            String mainPic = bean.getMainPic();

            Logger.getInstance().error("mainPic:" + mainPic);
            if (!TextUtils.isEmpty(mainPic)) {
                // A picture path without "http" is treated as relative and prefixed with
                // AppTools.icon_img_url; for example "a/b.jpg" becomes that prefix followed by
                // "a/b.jpg". An empty or null path shows the detail_empt drawable instead.
                if (!mainPic.contains("http")) {
                    mainPic = AppTools.icon_img_url + mainPic;
                }
                holder.sdvProductGoodsImg.setImageURI(Uri.parse(mainPic));
            } else {
                holder.sdvProductGoodsImg.setImageResource(R.drawable.detail_empt);
            }
        }

        holder.tvGoodsName.setText(bean.getProduct_Name() + "");


        // Both prices are parsed with Double.valueOf and formatted with two fixed decimals: 12.5
        // gives "12.50", and 0.5 gives ".50" because the integer digit in the pattern is optional.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String aolai_Price = decimalFormat.format(Double.valueOf(bean.getAolai_Price()));//aolai净价
        String MARKET_PRICE = decimalFormat.format(Double.valueOf(bean.getMARKET_PRICE()));//价格
        Logger.getInstance().error("VideoDetailRedPacketListBean:aolai_Price=" + aolai_Price);
        Logger.getInstance().error("VideoDetailRedPacketListBean:MARKET_PRICE=" + MARKET_PRICE);

        holder.tvAolaiPrice.setText(aolai_Price + "");
        holder.tvMarketPrice.setText(MARKET_PRICE + "");
        //加删除线的
        holder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is called first and the SKUID is recorded after; when no listener is set,
        // neither happens.
        holder.btAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCartListener != null) {
                    addCartListener.onAddCartGoodsColorSizeData(bean.getPID());

                    initSaveSkuidData(bean.getSKUID());

                }
            }
        });
        holder.llProductContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCartListener != null) {
                    addCartListener.onToGoodsDetailsData(bean.getPID());//PID
                    // Here any exception thrown while recording is swallowed, so the detail
                    // navigation already requested still goes ahead; the add-cart path has no such
                    // guard.
                    try {

                        initSaveSkuidData(bean.getSKUID());

                    }catch (Exception e){
                    }

                }
            }
        });
    }


    /**
     * Rebuilds the SKUID record map in preferences. It reads the value under key
     * "LivePlayerSkuidList", a JSON object mapping each SKUID to a JSON-encoded CustomSkuidBean,
     * and keeps only the records younger than seven days. It then adds or replaces the record for
     * skuid with the current time and writes the whole map back. When nothing is stored yet, or
     * the parse yields null or an empty map, the old-record pass is skipped and the map holds only
     * the new record.
     */
    private void initSaveSkuidData(String skuid){

        HashMap<String, String> saveHashMap = new HashMap<>();

        String skuidLiveListJson = PreferenceUtil.getInstance(mContext).
                get("LivePlayerSkuidList", "");

        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();

        HashMap<String, String> asHashMap = (HashMap<String, String>) gson.fromJson(skuidLiveListJson, type);

        if (asHashMap != null && asHashMap.size() != 0){

            Set<Map.Entry<String, String>> set = asHashMap.entrySet();
            //循环遍历map集合  把时间大于7天的skuid删掉
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();

                CustomSkuidBean entityValue = gson.fromJson(value, CustomSkuidBean.class);
                // The time is stored as a decimal string of epoch milliseconds (see setTime
                // below), so it parses back with Long.valueOf.
                Long saveTime = Long.valueOf(entityValue.getTime());
                Long currentTime = System.currentTimeMillis();
                long diff = currentTime - saveTime;
                // 604800000 ms is 7 × 24 × 3600 × 1000, so a record saved at time T is kept only
                // while the current time is below T + 604800000.
                if (diff < 604800000L){
                    saveHashMap.put(key,value);
                }
            }
        }


        CustomSkuidBean customSkuidBean = new CustomSkuidBean();
        customSkuidBean.setType(livePlayType);
        customSkuidBean.setTime(System.currentTimeMillis()+"");
        customSkuidBean.setSkuid(skuid);

        String jsonString = gson.toJson(customSkuidBean);

        // Keyed by skuid, so a repeated tap on the same product overwrites its record and restarts
        // its seven-day window instead of adding a duplicate.
        saveHashMap.put(skuid,jsonString);

        String saveString = gson.toJson(saveHashMap);
        PreferenceUtil.getInstance(mContext).put("LivePlayerSkuidList",saveString);
        Logger.getInstance().error("LivePlayerSkuidList:"+saveString);
    }

    @Override
    public int getItemCount() {
        return videoDetailPruductList != null ? videoDetailPruductList.size() : 0;
    }

    public void setData(List<VideoDetailPruductListBean> list) {
        this.videoDetailPruductList = list;
        // Keeps the given list reference and redraws every row.
        notifyDataSetChanged();
    }


    public void setaddCartListener(OnAddCartButtonListener listener) {
        this.addCartListener = listener;
    }

    /**
     * Both callbacks receive the product's PID; onAddCartGoodsColorSizeData comes from the
     * add-cart button and onToGoodsDetailsData from the row body.
     */
    public interface OnAddCartButtonListener {

        void onToGoodsDetailsData(String PID);

        void onAddCartGoodsColorSizeData(String PID);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_product_goods_img)
        SimpleDraweeView sdvProductGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.bt_add_cart)
        Button btAddCart;

        @BindView(R.id.tv_aolai_title)
        TextView tvAolaiTitle;
        @BindView(R.id.tv_aolai_price)
        TextView tvAolaiPrice;
        @BindView(R.id.tv_market_title)
        TextView tvMarketTitle;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        @BindView(R.id.ll_product_content_layout)
        LinearLayout llProductContentLayout;


        public CouponViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, which assigns
            // them directly, so they must stay visible within this package.
            ButterKnife.bind(this, itemView);
        }
    }
}
