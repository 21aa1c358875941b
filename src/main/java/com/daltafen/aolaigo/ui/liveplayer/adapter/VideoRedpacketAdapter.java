/*
 * Lists a live room's red packets in a RecyclerView and hands a claim request to a listener.
 * setData supplies the list, each row inflates one item layout, and binding shows the amount with
 * two decimals, the name, and an optional condition text, all in fixed colors. A tap on the row's
 * button reads the login flag from preferences at that moment. When the user is logged in, the
 * packet's act code goes to the registered listener; otherwise LoginActivity is started and no
 * listener is called.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailRedPacketListBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：红包
 */
public class VideoRedpacketAdapter extends RecyclerView.Adapter {


    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    private List<VideoDetailRedPacketListBean> goodsDetailRedPacketListList;

    public OnRedPacketListener mRedPacketListener;

    private Context mContext;

    public VideoRedpacketAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_redpacket_class, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CouponViewHolder) holder, position);
    }

    private void onBindViewHolder(CouponViewHolder holder, final int position) {

        // Position indexes straight into the list given to setData, so that list must not change
        // size without a new setData call.
        final VideoDetailRedPacketListBean bean = goodsDetailRedPacketListList.get(position);

        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // The amount is parsed with Double.valueOf and formatted to two fixed decimals; for
        // example 5 gives "5.00" and 0.5 gives ".50".
        String redPostMoney = decimalFormat.format(Double.valueOf(bean.getMoney()));//红包金额
        Logger.getInstance().error("VideoDetailRedPacketListBean:red_pocket_money=" + redPostMoney);
        holder.tvMoneyValue.setText(redPostMoney + "");
        holder.tvInfoName.setText(bean.getName());
        holder.tvCondition.setText(bean.getProductDescribe());
        holder.ivRedPocketPic.setBackgroundResource(R.drawable.icon_red_pocket);

        holder.tvInfoName.setTextColor(Color.parseColor("#1a1a1a"));
        holder.tvMoneyValue.setTextColor(Color.parseColor("#d61518"));
        holder.tvMoneyIcon.setTextColor(Color.parseColor("#d61518"));
        holder.tvCondition.setBackgroundResource(R.drawable.red_pocket_not_use_shape);
        // INVISIBLE keeps the condition's space in the row when its text is null or empty, so rows
        // keep the same layout whether or not they have a condition.
        holder.tvCondition.setVisibility(TextUtils.isEmpty(bean.getProductDescribe())?
                View.INVISIBLE:View.VISIBLE);
        holder.quickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read inside onClick rather than at bind time, so a login finished after the row
                // was drawn is picked up on the next tap.
                boolean loginState = PreferenceUtil.getInstance(mContext).getLogin();
                if (loginState) {

                    // With no listener set, a tap from a logged-in user does nothing.
                    if (mRedPacketListener != null) {
                        mRedPacketListener.onRedPacket(bean.getActCode());
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsDetailRedPacketListList != null ? goodsDetailRedPacketListList.size() : 0;
    }

    public void setData(List<VideoDetailRedPacketListBean> list) {
        // Keeps the given list reference and redraws every row.
        this.goodsDetailRedPacketListList = list;
        notifyDataSetChanged();
    }


    public void setmQuickListener(OnRedPacketListener listener) {
        this.mRedPacketListener = listener;
    }

    public interface OnRedPacketListener {
      /**
       * Receives the act code of the tapped red packet, and only when the user is logged in.
       */
      void onRedPacket(String actCode);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_red_pocket_pic)
        ImageView ivRedPocketPic;
        @BindView(R.id.tv_money_value)
        TextView tvMoneyValue;
        @BindView(R.id.tv_condition)
        TextView tvCondition;

        @BindView(R.id.tv_info_name)
        AlwaysMarqueeScrollView tvInfoName;
        @BindView(R.id.coupon_item_layout)
        LinearLayout couponItemLayout;
        @BindView(R.id.tv_money_icon)
        TextView tvMoneyIcon;
        @BindView(R.id.quick_button)
        Button quickButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, which assigns
            // them directly, so they must stay visible within this package.
            ButterKnife.bind(this, itemView);
        }
    }
}
