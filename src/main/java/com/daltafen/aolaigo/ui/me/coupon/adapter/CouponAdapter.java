/*
 * Binds coupon rows for a list in which every row shares one status; each row is a map of server
 * fields, drawn into a cached holder. getView picks a style from the "coupon_type" value and
 * builds an amount or label and a condition line. It then sets expiry or new badges for unused
 * coupons, or greys the row for used or expired ones. Every row map must hold non-null values for
 * each key getView reads, since each value is read with toString(). The status given to the
 * constructor decides the mode of every row.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class CouponAdapter extends BaseAdapter {
    /**
     * Compared against the literals "未使用", "已使用" and "已过期"; the constructor overwrites this
     * default, and a null status makes getView throw on its first equals call.
     */
    private String status = "";

    /**
     * Holds the caller's list by reference, so later changes to that list show after
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> data;
    private Context context;

    public CouponAdapter(Context _context,
                         ArrayList<HashMap<String, Object>> _data, String status) {
        this.context = _context;
        this.data = _data;
        this.status = status;

    }

    @Override
    public int getCount() {
        // A null list gives an empty list view; getItem and getView do not make that check.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a view property set in one branch below and not in another keeps
        // the value from whichever row last used this view.
        CouponViewHolder holder = null;
        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.coupon_apdapter_items, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Each get(...).toString() throws NullPointerException if its key is missing or null, so
        // every map must carry all nine of these keys.
        String item_id = data.get(position).get("coupon_type").toString();
        String desc = data.get(position).get("act_name").toString();
        String _scope = data.get(position).get("range_type_text").toString();
        String time = data.get(position).get("system_time").toString();
        String starttime = data.get(position).get("start_time").toString();
        String endtime = data.get(position).get("end_time").toString();
        String getTime = data.get(position).get("get_time").toString();
        String condition = data.get(position).get("use_condition").toString();
        String act_show_name = data.get(position).get("act_show_name").toString();
        // system_time and get_time go through one DateUtils parser, and start_time and end_time
        // through another; the badge logic below subtracts these longs as millisecond values.
        long current_time = DateUtils.parseDashDateTimeFromSlash(time);
        long get_date = DateUtils.parseDashDateTimeFromSlash(getTime);
        long startDate = DateUtils.parseDotDateTimeToMillis(starttime);
        long endDate = DateUtils.parseDotDateTimeToMillis(endtime);

        // Any other status skips all binding, so the row shows the inflated layout's defaults or a
        // recycled row's values.
        if (status.equals("未使用") || status.equals("已使用") || status.equals("已过期")) {
            holder.infoView.setText(_scope);
            if (item_id.equals("优惠券")) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setTextSize(28f);
                holder.infoView.setTextColor(Color.parseColor("#d61518"));
                holder.conditionView.setText("满" + condition + "可用");
                holder.conditionView.setTextColor(Color.parseColor("#d61518"));
                // Builds "¥" plus the denomination and styles the two parts separately: the symbol
                // gets coupon_style_normal over [0,1) and the amount gets coupon_style_middle over
                // [1, length+1). For a denomination of 50 the text is "¥50", with spans [0,1) and
                // [1,3).
                SpannableString ss = new SpannableString("¥"
                        + data.get(position).get("denomination"));
                ss.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal),
                        0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(context,
                                R.style.coupon_style_middle), 1,
                        data.get(position).get("denomination")
                                .toString().length() + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.infoView.setText(ss, TextView.BufferType.SPANNABLE);
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));

            } else if (item_id.equals("免邮券")) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));
                holder.infoView.setText("免邮券");

                holder.infoView.setTextSize(28f);
                holder.conditionView.setText("满" + condition + "元可用");
                holder.infoView.setTextColor(Color.parseColor("#f000ff"));
                holder.conditionView.setTextColor(Color.parseColor("#f000ff"));
            } else if (item_id.equals("满免券")) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));
                // The "满免券" type is shown with the label "抵扣券" in its own orange colour.
                holder.infoView.setText("抵扣券");

                holder.infoView.setTextSize(28f);
                holder.conditionView.setText("满" + condition + "元可用");
                holder.infoView.setTextColor(Color.parseColor("#ff4800"));
                holder.conditionView.setTextColor(Color.parseColor("#ff4800"));
            } else if (item_id.equals("折扣券")) {
                holder.infoView.setText("折扣券");
                holder.infoView.setTextSize(28f);
                holder.conditionView.setTextColor(Color.parseColor("#ee8c00"));
                holder.infoView.setTextColor(Color.parseColor("#ee8c00"));
                // The value under "conditions" must be a JSONArray or null; any other type makes
                // this cast throw ClassCastException.
                JSONArray con = (JSONArray) data.get(position).get("conditions");
                StringBuilder sBuilder = new StringBuilder();
                if (con != null) {
                    // Turns the array text into one line. Quotes and brackets are removed, ASCII
                    // commas between entries become ";   ", and then full-width commas inside
                    // entries become ", ". The full-width replacement runs last, so the commas it
                    // adds are not turned into separators: ["a","b，c"] becomes "a;   b, c".
                    sBuilder.append(con.toString().replaceAll("\"", "").replace("[", "").replace("]", "").replace(",", ";   ").replace("，", ", "));
                }
                holder.conditionView
                        .setText(TextUtils.isEmpty(sBuilder.toString()) ? "" : sBuilder.toString());
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));
            } else if (item_id.equals("餐饮满减券")) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setTextSize(28f);
                holder.infoView.setTextColor(Color.parseColor("#d61518"));
                holder.conditionView.setText("满" + condition + "可用");
                holder.conditionView.setTextColor(Color.parseColor("#d61518"));
                SpannableString ss = new SpannableString("¥"
                        + data.get(position).get("denomination"));
                ss.setSpan(new TextAppearanceSpan(context,
                                R.style.coupon_style_normal), 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(context,
                                R.style.coupon_style_middle), 1,
                        data.get(position).get("denomination")
                                .toString().length() + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.infoView.setText(ss, TextView.BufferType.SPANNABLE);
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));

            } else if (item_id.equals("餐饮折扣券")) {
                holder.infoView.setText("餐饮折扣券");
                holder.infoView.setTextSize(28f);
                holder.conditionView.setTextColor(Color.parseColor("#ee8c00"));
                holder.infoView.setTextColor(Color.parseColor("#ee8c00"));
                JSONArray con = (JSONArray) data.get(position).get("conditions");
                StringBuilder sBuilder = new StringBuilder();
                if (con != null) {
                    sBuilder.append(con.toString().replaceAll("\"", "").replace("[", "").replace("]", "").replace(",", ";   ").replace("，", ", "));
                }
                holder.conditionView
                        .setText(TextUtils.isEmpty(sBuilder.toString()) ? "" : sBuilder.toString());
                holder.validateView.setText(data.get(position).get("start_time") + "--" + data.get(position).get("end_time"));
            } else {
                holder.infoView.setVisibility(View.VISIBLE);

                // use_condition must parse as a float here. "0" or "0.00" shows "无金额门槛", any other
                // number shows the threshold text, and a non-numeric value makes Float.valueOf
                // throw NumberFormatException.
                if (Float.valueOf(condition) == 0) {
                    holder.conditionView.setText("无金额门槛");
                } else {
                    holder.conditionView.setText("满" + condition + "可用");
                }
                holder.conditionView.setTextColor(Color.parseColor("#41a9f9"));
                holder.infoView.setTextColor(Color.parseColor("#41a9f9"));
                holder.validateView.setText(data.get(position).get("start_time")
                        + "--" + data.get(position).get("end_time"));

                SpannableString ss = new SpannableString("¥"
                        + data.get(position).get("denomination"));
                ss.setSpan(new TextAppearanceSpan(context,
                                R.style.coupon_style_normal), 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(context,
                                R.style.coupon_style_middle), 1,
                        data.get(position).get("denomination")
                                .toString().length() + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.infoView.setText(ss, TextView.BufferType.SPANNABLE);
            }
            JSONArray con = (JSONArray)data.get(position).get("conditions");
            StringBuilder sBuilder = new StringBuilder();
            if (con != null){
                sBuilder.append( con.toString().replaceAll("\"" , "").replace("[", "").replace("]", "").replace(",", ";   ").replace("，", ", "));
            }

            // Only the "未使用" status reaches this branch, because the outer check admits just the
            // three statuses; the badge depends on the time left until end_time.
            if (!"已使用".equals(status) && !"已过期".equals(status)) {
                holder.expireFlagView.setVisibility(View.GONE);
                holder.explainArrowView.setVisibility(View.VISIBLE);
                // Time left is in milliseconds, and a day is 86,400,000. Under one day shows the
                // one-day badge, two to three days the _3 badge, and one to two days the _2 badge.
                // The bounds are strict, so exactly one or two days left falls to the else. For 36
                // hours left, 129,600,000 lies between 86,400,000 and 172,800,000 and picks
                // bg_coopon_not_used_time_2. The largest product, three days, is 259,200,000 and
                // fits in an int.
                if ((endDate - current_time) > 0 && (endDate - current_time) < 1000 * 60 * 60 * 24) {
                    holder.remainFlagView.setVisibility(View.VISIBLE);
                    holder.newFlagView.setVisibility(View.GONE);
                    holder.remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time);
                } else if ((endDate - current_time) > 1000 * 60 * 60 * 24 * 2 && (endDate - current_time) < 1000 * 60 * 60 * 24 * 3) {
                    holder.remainFlagView.setVisibility(View.VISIBLE);
                    holder.newFlagView.setVisibility(View.GONE);
                    holder.remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time_3);
                } else if ((endDate - current_time) > 1000 * 60 * 60 * 24 && (endDate - current_time) < 1000 * 60 * 60 * 24 * 2) {
                    holder.remainFlagView.setVisibility(View.VISIBLE);
                    holder.newFlagView.setVisibility(View.GONE);
                    holder.remainFlagView.setImageResource(R.drawable.bg_coopon_not_used_time_2);
                } else {
                    // Without an expiry badge, a coupon received less than a day before
                    // system_time shows the new badge; a zero or negative time left also lands
                    // here.
                    if ((current_time - get_date) < 1000 * 60 * 60 * 24) {
                        holder.remainFlagView.setVisibility(View.GONE);
                        holder.newFlagView.setVisibility(View.VISIBLE);
                    } else {
                        holder.newFlagView.setVisibility(View.GONE);
                        holder.remainFlagView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Used and expired rows are greyed, and a stamp image replaces the badges and the
                // explain arrow.
                holder.infoView.setTextColor(Color.parseColor("#c2c2c2"));
                holder.conditionView.setTextColor(Color.parseColor("#c2c2c2"));
                holder.explainView.setTextColor(Color.parseColor("#c2c2c2"));
                holder.validateView.setTextColor(Color.parseColor("#c2c2c2"));
                holder.newFlagView.setVisibility(View.GONE);
                holder.remainFlagView.setVisibility(View.GONE);
                holder.explainArrowView.setVisibility(View.GONE);
                holder.expireFlagView.setVisibility(View.VISIBLE);
                if ("已使用".equals(status)) {
                    holder.expireFlagView.setImageResource(R.drawable.bg_coopon_used);
                } else {
                    holder.expireFlagView.setImageResource(R.drawable.bg_coopon_expired);
                }
            }
            // Shows act_show_name when it is non-empty, and otherwise falls back to act_name.
            if(TextUtils.isEmpty(act_show_name)){
                holder.explainView.setText(desc);
            }else{
                holder.explainView.setText(act_show_name);
            }

        }
        return convertView;
    }

    /**
     * Maps a status to a hex colour string: grey "#c2c2c2" for used and expired, and "#f8274e" for
     * unused and for any unknown status; a null status throws on the first equals.
     */
    public String getColorForStatus(String status) {
        if (status.equals("未使用")) {
            return "#f8274e";
        } else if (status.equals("已使用") || status.equals("已过期")) {

            return "#c2c2c2";
        }
        return "#f8274e";
    }

    // Builds a grayscale filter; the filter is not applied to any view.
    private void applyGrayFilter(CouponViewHolder holder) {
        ColorMatrix grayColorMatrix = new ColorMatrix();
        grayColorMatrix.setSaturation(0f);
        new ColorMatrixColorFilter(grayColorMatrix);
    }

    /**
     * Caches the eight child views of one inflated coupon row; the holder is stored as that row's
     * tag and fetched back when the row is recycled.
     */
    public final class CouponViewHolder {
        private TextView infoView;
        private TextView conditionView;
        private TextView validateView;
        private TextView explainView;
        private TextView explainArrowView;
        private ImageView newFlagView;
        private ImageView remainFlagView;
        private ImageView expireFlagView;

        public CouponViewHolder(View parent) {
            this.infoView = (TextView) parent.findViewById(R.id.textView_info);
            this.conditionView = (TextView) parent.findViewById(R.id.tv_condition);
            this.validateView = (TextView) parent.findViewById(R.id.textView_validate);
            this.explainView = (TextView) parent.findViewById(R.id.tv_explain);
            this.explainArrowView = (TextView) parent.findViewById(R.id.tv_explain_arrow);
            this.newFlagView = (ImageView) parent.findViewById(R.id.iv_flag_new);
            this.remainFlagView = (ImageView) parent.findViewById(R.id.iv_flag_remain);
            this.expireFlagView = (ImageView) parent.findViewById(R.id.iv_flag_expire);
        }
    }
}
