/*
 * Shows a list of red-pocket records as rows of one shared layout, styled all alike by one status
 * string given at construction. getView inflates a row only when no recycled view is passed in,
 * caching its bound views in a ViewHolder kept as the row's tag. It then copies the record's
 * amount, name, product type, date range and initial amount into the row and picks icons and
 * colours for the unused, used or expired status. getColorForStatus maps the same three statuses
 * to a text colour.
 */
package com.daltafen.aolaigo.ui.me.redpocket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.redpocket.bean.DataListBean;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

import java.util.List;

/**
 * 红包列表适配器
 */
public class RedPocketAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> dataList;
    /**
     * Set once in the constructor and never changed here, so every row of one adapter takes the
     * same styling branch in getView.
     */
    private String couponStatus = "";
    public RedPocketAdapter(Context context, List<DataListBean> dataList,String status) {
        this.context = context;
        this.dataList = dataList;
        couponStatus=status;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows; getItem and getView do
        // not repeat this check.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list's contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse: inflate one, bind it and store
        // the holder in the tag so later reuse of this row skips the id lookups.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params from the XML are not
            // applied against the list.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.red_pocket_apdapter_items, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DataListBean dataListBean =dataList.get(position);
        //显示数据
        viewHolder.tvMoneyValue.setText(dataListBean.getAmount());
        viewHolder. tvInfoName.setText(dataListBean.getRedPacketName());
        viewHolder.tvCondition.setText(dataListBean.getProductType());
        // The range is the two values joined by a hyphen, e.g. a start of 2020.01.01 and an end of
        // 2020.02.01 show as 2020.01.01-2020.02.01.
        viewHolder.tvInfoTime.setText(dataListBean.getStartTime()+"-"+dataListBean.getEndTime());
        // Appending an empty string turns the value into a String, so the CharSequence form of
        // setText is used whatever type the getter returns.
        viewHolder.tvMoneyValue2.setText(dataListBean.getInitialAmount()+"");
            // Each branch sets the flag icon's visibility and every colour and background it
            // touches, so a recycled row shows only the current status's styling; a status
            // matching none of the three leaves the row as inflated or as last styled.
            if(couponStatus.equals("未使用")){
                // Unused red pockets show no corner flag and use the red #d61518 for amount and
                // currency sign.
                viewHolder.ivFlagPic.setVisibility(View.GONE);
                viewHolder.ivRedPocketPic.setBackgroundResource(R.drawable.icon_red_pocket);
                viewHolder.tvInfoName.setTextColor(Color.parseColor("#1a1a1a"));
                viewHolder.tvMoneyValue.setTextColor(Color.parseColor("#d61518"));
                viewHolder.tvMoneyIcon.setTextColor(Color.parseColor("#d61518"));
                viewHolder.tvCondition.setBackgroundResource(R.drawable.red_pocket_not_use_shape);
            }else if(couponStatus.equals("已使用")){
                // Used and expired rows differ only in the flag image; both share the greyed icon,
                // the #888888 text and the used-shape background.
                viewHolder.ivFlagPic.setBackgroundResource(R.drawable.icon_used);
                viewHolder.ivRedPocketPic.setBackgroundResource(R.drawable.icon_red_pocket_no_uned);
                viewHolder.ivFlagPic.setVisibility(View.VISIBLE);
                viewHolder.tvInfoName.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvMoneyValue.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvMoneyIcon.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvCondition.setBackgroundResource(R.drawable.red_pocket_use_shape);
            }else if(couponStatus.equals("已过期")){
                viewHolder.ivFlagPic.setBackgroundResource(R.drawable.icon_expired2);
                viewHolder.ivRedPocketPic.setBackgroundResource(R.drawable.icon_red_pocket_no_uned);
                viewHolder.ivFlagPic.setVisibility(View.VISIBLE);
                viewHolder.tvInfoName.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvMoneyValue.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvMoneyIcon.setTextColor(Color.parseColor("#888888"));
                viewHolder.tvCondition.setBackgroundResource(R.drawable.red_pocket_use_shape);
            }

        Logger.getInstance().error("getCouponType:"+position+"***"+dataListBean.getProductType() +"****");
        // INVISIBLE rather than GONE keeps the condition label's space, so rows with and without a
        // product type keep the same layout.
        if(TextUtils.isEmpty(dataListBean.getProductType())) {
            viewHolder.tvCondition.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvCondition.setVisibility(View.VISIBLE);
        }

        return convertView;

    }
    /**
     * 按状态返回颜色
     * @param  couponStatus 状态
     * @return 颜色值
     */
    public  String getColorForStatus(String couponStatus) {
        // Unused and any unrecognised status both give #f8274e, and the used and expired statuses
        // give #888888.
        String color = "#f8274e";
        if (couponStatus.equals("未使用")) {
            color = "#f8274e";
        } else if (couponStatus.equals( "已使用")) {
            color = "#888888";
        } else if (couponStatus.equals("已过期")) {
            color = "#888888";
        } else {
            color = "#f8274e";
        }
        return color;
    }

    /**
     * 创建置灰滤镜（未应用到View）
     * @param viewHolder
     */
    private  void applyGrayFilter(final ViewHolder viewHolder){
        // setSaturation(0) builds a matrix that maps every colour to its grey level.
        final ColorMatrix matrix=new ColorMatrix();
        matrix.setSaturation(0);//饱和度为0即灰度
        ColorMatrixColorFilter colorMatrixColorFilter=new ColorMatrixColorFilter(matrix);

    }

    /**
     * Inner class, one per inflated row, holding its views so getView can restyle a reused row
     * without searching by id again.
     */
    class ViewHolder {
        @BindView(R.id.iv_red_pocket_pic)
        ImageView ivRedPocketPic;
        @BindView(R.id.tv_money_value)
        TextView tvMoneyValue;
        @BindView(R.id.tv_money_value2)
        TextView tvMoneyValue2;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.tv_info_name)
        AlwaysMarqueeScrollView tvInfoName;
        @BindView(R.id.tv_info_time)
        AlwaysMarqueeScrollView tvInfoTime;
        @BindView(R.id.iv_flag_pic)
        ImageView ivFlagPic;
        @BindView(R.id.coupon_item_layout)
        LinearLayout couponItemLayout;
        @BindView(R.id.tv_money_icon)
        TextView tvMoneyIcon;
        ViewHolder(View param) {
            // Fills the annotated fields through RedPocketAdapter$ViewHolder_ViewBinding; the
            // returned unbinder is not kept, so these bindings are never cleared.
            ButterKnife.bind(this, param);
        }
    }
}
