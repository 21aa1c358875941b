/*
 * Binds a list of coupon records to list rows, where each record is a string-keyed map and a
 * single status string, fixed at construction, styles every row. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the row's tag, and fills them from the record
 * at that position on each call. Colors, arrow and background images depend on the status through
 * getStatusColor and getBackgroundRes. The label and the amount text depend on the record's coupon
 * type, range type and act range.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店优惠券适配器类
 */
public class CouponStoreAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to load drawables, text styles and resources.
     */
    private Context context; // 运行上下文
    /**
     * Each map must hold coupon_type, range_type, act_range, brand_logo, range_type_text,
     * CompanyID, start_time, end_time and denomination, plus use_condition for the 优惠券 type.
     */
    private ArrayList<HashMap<String, Object>> items; // 优惠卷
    /**
     * Shared by every row, so one adapter shows coupons of a single status only.
     */
    private String status = ""; // 记录VIEW的状态：未使用、已使用、已过期

    /**
     * 实例化CouponStoreAdapter
     */
    public CouponStoreAdapter(Context context, ArrayList<HashMap<String, Object>> list, String str) {
        this.context = context;
        this.items = list;
        this.status = str;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    /**
     * 重写getView方法
     */
    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 优惠券项目实例
        ViewHolder viewHolder = null;
        // 没有可复用的视图时新建
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the item's root are not applied
            // against the list.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coupon_store_apdapter_item, null);
            viewHolder = new ViewHolder(convertView);

            // The holder rides on the view's tag so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);

        } else {
            // A recycled view still shows the previous record's content until the fields below
            // overwrite it.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 取得优惠券类型
        String couponType = items.get(position).get("coupon_type").toString();
        String rangeType = items.get(position).get("range_type").toString();
        // Splitting on commas gives one element per listed range entry, so "12" yields length 1
        // and "12,15" yields length 2.
        String[] actRangeStr = items.get(position).get("act_range").toString().split(",");

        String productType = items.get(position).get("brand_logo").toString();
        String rangeTypeText = items.get(position).get("range_type_text").toString();
        // Read as a string and compared to fixed ids below to choose the area label.
        String companyID = items.get(position).get("CompanyID").toString();
        //优惠券类型需要根据优惠券的使用状态来设置：
        //未使用；
        //已使用；
        //已过期；
        if (status.equals("未使用") || status.equals("已使用") || status.equals("已过期")) {
            // Any status outside the three known values skips this whole block, so no field of the
            // row is written.
            viewHolder.moneyText.setBackgroundColor(Color.parseColor(getStatusColor(status)));
            viewHolder.infoText.setTextColor(Color.parseColor(getStatusColor(status)));

            viewHolder.explainText.setTextColor(Color.parseColor(getStatusColor(status)));
            viewHolder.explainText.setText(rangeTypeText);
            viewHolder.explainArrow.setTextColor(Color.parseColor(getStatusColor(status)));
            viewHolder.hintText.setTextColor(Color.parseColor(getStatusColor(status)));

            // Only the unused status gets the red arrow, and the used and expired statuses share
            // the plain one.
            Drawable drawable = context.getResources().getDrawable(status.equals("未使用") ? R.drawable.btn_arrow_right_red : R.drawable.btn_arrow_right);
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.explainArrow.setCompoundDrawables(null, null, drawable, null);

            Drawable drawableBgNew = context.getResources().getDrawable(status.equals("未使用") ? R.drawable.bg_store_coopon_04 : R.drawable.bg_store_coopon_5);
            viewHolder.picView.setBackground(drawableBgNew);

            // Ids 5 and anything unlisted fall through to an empty area label, which also clears
            // text left on a recycled row.
            if ("1".equals(companyID)) {
                viewHolder.areaText.setText("深圳");
            } else if ("2".equals(companyID)) {
                viewHolder.areaText.setText("南宁");
            } else if ("3".equals(companyID)) {
                viewHolder.areaText.setText("南昌");
            } else if ("4".equals(companyID)) {
                viewHolder.areaText.setText("西安");
            } else if ("6".equals(companyID)) {
                viewHolder.areaText.setText("哈尔滨");
            } else if ("7".equals(companyID)) {
                viewHolder.areaText.setText("郑州");
            } else if ("8".equals(companyID)) {
                viewHolder.areaText.setText("合肥");
            } else if ("9".equals(companyID)) {
                viewHolder.areaText.setText("德州");
            } else if ("10".equals(companyID)) {
                viewHolder.areaText.setText("重庆");
            } else {
                viewHolder.areaText.setText("");
            }

            // The area text is dark only for unused coupons and grey otherwise, independent of
            // getStatusColor.
            viewHolder.areaText.setTextColor(Color.parseColor(status.equals("未使用") ? "#1a1a1a" : "#b5b5b5"));

            // Any coupon_type other than 优惠券 is treated as a cash coupon.
            if (couponType.equals("优惠券")) {
                // A range type of "7" with exactly one act_range entry is shown as a brand coupon,
                // whatever the coupon_type.
                if ("7".equals(rangeType) && actRangeStr.length == 1) {
                    viewHolder.moneyText.setText("品牌券-门店");
                    viewHolder.layoutItem.setBackgroundResource(getBackgroundRes(status, "品牌券", "优惠券列表"));
                } else {
                    viewHolder.moneyText.setText("优惠券-门店");
                    viewHolder.layoutItem.setBackgroundResource(getBackgroundRes(status, couponType, "优惠券列表"));
                }
                // Cast directly rather than via toString, so these two values are expected to be
                // stored as strings.
                String conditionStr = (String) items.get(position).get("use_condition");
                String moneyStr = (String) items.get(position).get("denomination");
                // 填写满100减50
                viewHolder.infoText.setText("满" + conditionStr + "减" + moneyStr);
                // The unit is sp, which is the default for TextView.setTextSize(float).
                viewHolder.infoText.setTextSize(28);
                viewHolder.validText.setText("有效期:" + items.get(position).get("start_time") + "--" + items.get(position).get("end_time"));
            } else {
                if ("7".equals(rangeType) && actRangeStr.length == 1) {
                    viewHolder.moneyText.setText("品牌券-门店");
                    viewHolder.layoutItem.setBackgroundResource(getBackgroundRes(status, "品牌券", "优惠券列表"));
                } else {
                    viewHolder.moneyText.setText("现金券-门店");
                    viewHolder.layoutItem.setBackgroundResource(getBackgroundRes(status, couponType, "优惠券列表"));
                }
                viewHolder.validText.setText("有效期:" + items.get(position).get("start_time") + "--" + items.get(position).get("end_time"));

                // The currency sign is prepended, so denomination "50" gives "¥50", three
                // characters long.
                SpannableString sp = new SpannableString("¥" + items.get(position).get("denomination"));

                // Covers only index 0, the currency sign.
                sp.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The end index is the denomination length plus one to offset the sign, so "¥50"
                // gets the big style on indices 1 to 3.
                sp.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_big), 1, items.get(position).get("denomination").toString().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.infoText.setText(sp, TextView.BufferType.SPANNABLE);
            }
        }

        // 返回优惠券项目
        return convertView;
    }

    /**
     * Holds one lookup of each child view, made when its row view is first inflated.
     */
    public final class ViewHolder {
        private LinearLayout layoutItem;    //背景
        private TextView infoText;    //面值
        private TextView moneyText;    //现金券_门店:
        private TextView validText;    //有效期
        private TextView areaText;    //地区
        private TextView explainText;    //说明
        private TextView explainArrow;    //箭头
        private TextView hintText;    //温馨提示
        private ImageView picView;

        public ViewHolder(View view) {
            layoutItem = (LinearLayout) view.findViewById(R.id.coupon_item_layout);
            infoText = (TextView) view.findViewById(R.id.textView_info);
            moneyText = (TextView) view.findViewById(R.id.textView_money);
            validText = (TextView) view.findViewById(R.id.textView_validate);

            areaText = (TextView) view.findViewById(R.id.tv_area);
            explainText = (TextView) view.findViewById(R.id.tv_explain);
            explainArrow = (TextView) view.findViewById(R.id.tv_explain_arrow);
            hintText = (TextView) view.findViewById(R.id.tv_coupon_hint);
            picView = (ImageView) view.findViewById(R.id.iv_pic);

        }
    }

    /**
     * 背景选择，只取决于使用状态
     */
    public int getBackgroundRes(String status, String couponType, String title) {
        // Stays 0 for an unknown status, though getView only calls this for the three known ones.
        int res = 0;
        if (status.equals("未使用")) {
            res = R.drawable.bg_store_coopon;
        } else if (status.equals("已使用")) {
            res = R.drawable.bg_store_coopon_02;
        } else if (status.equals("已过期")) {
            res = R.drawable.bg_store_coopon_03;
        }
        return res;
    }

    /**
     * 根据使用状态返回颜色值
     */
    public String getStatusColor(String status) {
        // Unused maps to red and used or expired map to grey, and any other status keeps the red
        // default.
        String color = "#f8274e";
        if (status.equals("未使用")) {
            color = "#f8274e";
        } else if (status.equals("已使用") || status.equals("已过期")) {
            color = "#c2c2c2";
        }
        return color;
    }
}
