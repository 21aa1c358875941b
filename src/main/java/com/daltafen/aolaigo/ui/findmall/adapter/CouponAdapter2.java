/*
 * Shows a list of activity coupons in a RecyclerView, one row per CouponDataListBean, and lets a
 * logged-in user claim a coupon from its row. setCoupons stores the list and redraws.
 * onCreateViewHolder and onBindViewHolder forward to createCouponViewHolder and
 * bindCouponViewHolder, which fill the brand icon, amount, threshold, validity and title of each
 * row. The claim button calls ZoneApi.getActivityCoupon with the adapter's own handler, and that
 * handler reports the result as a toast; a user who is not logged in is sent to LoginActivity
 * instead.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.CouponDataListBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

import java.util.List;

/**
 * 活动优惠劵
 */

public class CouponAdapter2 extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, build text spans, read login state, start activities and show toasts.
     */
    private Context context;
    /**
     * Null until setCoupons is first called, which makes getItemCount report zero rows.
     */
    private List<CouponDataListBean> couponList;

    public CouponAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and redraws every row through
     * notifyDataSetChanged.
     */
    public void setCoupons(List<CouponDataListBean> dataBeens) {
        this.couponList = dataBeens;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return couponList == null ? 0 : couponList.size();
    }

    /**
     * Passes the parent only so the row gets its layout params, with attachToRoot false because
     * RecyclerView adds the row itself.
     */
    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R
                .layout.find_shop_item_coupon, parent, false));
    }

    /**
     * Fills a recycled row from the bean at position; a null bean leaves the row's views as they
     * were.
     */
    public void bindCouponViewHolder(CouponViewHolder holder, int position) {
        CouponDataListBean bean = couponList.get(position);
        if (bean != null) {
            String company_logo = bean.getBrand_logo();
            String company_name = bean.getCompany_name();
            // The company name carries a numeric city code, which applyCityBrand turns into a
            // brand icon.
            if (!TextUtils.isEmpty(company_name)) {
                try {
                    applyCityBrand(holder, Integer.valueOf(company_name));
                } catch (NumberFormatException e) {
                    // A name that is not a number is handled like an unknown code.
                    holder.brandIcon.setVisibility(View.GONE);
                }
            }

            if (bean != null) {
                String couponType = bean.getCoupon_type();
                String rangeType = bean.getRange_type_text();
                // Concatenating with an empty string turns both values into text so that trailing
                // zeros can be trimmed by pattern.
                String use_condition = bean.getUse_condition() + "";
                String denomination = bean.getDenomination() + "";
                // Trims only when a dot appears after the first character, so whole numbers such
                // as 100 keep their zeros; 20.50 becomes 20.5, and 20.00 becomes 20. and then 20.
                if (denomination.indexOf(".") > 0) {
                    //正则表达
                    denomination = denomination.replaceAll("0+?$", "");//去掉多余的0
                    denomination = denomination.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                if (use_condition.indexOf(".") > 0) {
                    //正则表达
                    use_condition = use_condition.replaceAll("0+?$", "");//去掉多余的0
                    use_condition = use_condition.replaceAll("[.]$", "");//如最后一位是.则去掉
                }

                // Only the discount branch below reads the rule strings.
                List<String> conditions = bean.getConditions();
                holder.marqueeInfo.setText(rangeType);
                // Full-reduction coupon: the marquee shows the amount and the second line shows
                // the threshold, so a use_condition of 100 reads 满100可用.
                if (couponType.equals("餐饮满减券")) {
                    holder.marqueeInfo.setVisibility(View.VISIBLE);
                    holder.marqueeInfo.setTextSize(18);
                    holder.infoText.setText("满" + use_condition + "可用");
                    // The span from 0 to 1 styles the ¥ sign small and the span from 1 to 1+length
                    // styles the amount normal; for a denomination of 20 the text ¥20 gets spans
                    // 0–1 and 1–3.
                    SpannableString spannableString = new SpannableString("¥" + denomination);
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small),
                            0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal),
                            1, 1 + denomination.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.marqueeInfo.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else if (couponType.equals("餐饮折扣券")) {
                    holder.marqueeInfo.setText("餐饮折扣券");
                    holder.marqueeInfo.setTextSize(18);
                    StringBuilder conditionRulesSb = new StringBuilder();
                    if (conditions != null) {
                        // List.toString gives [A, B]. Quotes and brackets are removed, each ASCII
                        // comma becomes a semicolon with spaces and each full-width comma becomes
                        // an ASCII comma, so [A, B] ends up as A;    B.
                        conditionRulesSb.append(conditions.toString()
                                .replaceAll("\"", "")
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ";   ")
                                .replace("，", ", "));
                    }

                    String conditionRules = conditionRulesSb.toString();
                    conditionRules = TextUtils.isEmpty(conditionRules) ? "" : "" + conditionRules;

                    holder.infoText.setText(conditionRules);
                } else {
                    holder.marqueeInfo.setVisibility(View.VISIBLE);
                    // The threshold is parsed as a float, so 0 and 0.0 both count as having no
                    // minimum spend.
                    if (Float.valueOf(use_condition) == 0) {
                        holder.infoText.setText("无金额门槛");
                    } else {
                        holder.infoText.setText("满" + use_condition + "可用");
                    }
                    SpannableString spannableString = new SpannableString("¥" + denomination);
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small),
                            0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal),
                            1, 1 + denomination.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.marqueeInfo.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
            }

            // The start and end strings are formatted by setValidityText.
            setValidityText(holder, bean.getStart_time(), bean.getEnd_time());

            // Falls back to the coupon type when no activity display name is set.
            if (TextUtils.isEmpty(bean.getAct_show_name())) {
                holder.explainText.setText(bean.getCoupon_type());
            } else {
                holder.explainText.setText(bean.getAct_show_name());
            }

            // The newline splits the label across two lines.
            holder.actionButton.setText("立即\n领取");
            // Captured by the listener so that each row claims the code of the bean it was last
            // bound to.
            String couponCode = bean.getCoupon_code();
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing when the coupon has no code. Otherwise a logged-in user
                    // claims the coupon through ZoneApi with this adapter's handler and the value
                    // 3, which is the only code the handler acts on.
                    if (!TextUtils.isEmpty(couponCode)) {
                        if (PreferenceUtil.getInstance(context).getLogin()) {
                            ZoneApi.getActivityCoupon(context, couponCode, 2, handler, 3, true);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
            });
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * adapter. On what 3 it shows the message of the returned ConmentBean as a toast; a null
     * object or any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    ConmentBean bean = (ConmentBean) msg.obj;
                    if (null != bean) {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    private String stripTrailingZero(String s) {
        if (TextUtils.isEmpty(s) || s.length() <= 0) {
            s = "";
        } else {
            if (s.contains(".00")) {
                s = s.replace(".00", "");
            } else if (s.contains(".0")) {
                s = s.replace(".0", "");
            }
        }

        return s;
    }

    /**
     * Builds a res:// uri for a resource id.
     * @param rid resource id
     */
    private Uri buildResourceUri(int rid) {
        final String prefix = "res://" + context.getPackageName() + "/";
        return Uri.parse(prefix + rid);
    }

    /**
     * Fills the data validity text view.
     * @param holder a view holder of the list item.
     * @param start string of a start time
     * @param end string of an end time
     */
    private void setValidityText(CouponViewHolder holder, String start, String end) {
        // An empty start or end is passed through unchanged. Otherwise every dash becomes a dot,
        // so yyyy-MM-dd is shown as yyyy.MM.dd after the 有效期： prefix.
        String startText = TextUtils.isEmpty(start) ? start : start.replace("-", ".");
        String endText = TextUtils.isEmpty(end) ? end : end.replace("-", ".");
        holder.validateText.setText("有效期：" + startText + "-" + endText);
    }


    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        /**
         * 立即领取
         */
        private TextView actionButton;
        /**
         * 有效时间
         */
        private TextView validateText;
        /**
         * 优惠券类型
         */
        private TextView explainText;
        /**
         * 优惠券名称
         */
        private TextView couponTypeText;
        /**
         * 满60可用
         */
        private TextView infoText;
        /**
         * 满！￥
         */
        private AlwaysMarqueeScrollView marqueeInfo;
        /**
         * 优惠券品牌
         */
        private ImageView brandIcon;

        public CouponViewHolder(View itemView) {
            super(itemView);
            actionButton = (TextView) itemView.findViewById(R.id.quick_button);
            validateText = (TextView) itemView.findViewById(R.id.textView_validate);
            explainText = (TextView) itemView.findViewById(R.id.tv_explain);
            couponTypeText = (TextView) itemView.findViewById(R
                    .id.cash_coupon_type);
            marqueeInfo = (AlwaysMarqueeScrollView) itemView.findViewById(R.id.online_textView_info);
            infoText = (TextView) itemView.findViewById(R.id.online_textView_info2);
            brandIcon = (ImageView) itemView.findViewById(R.id.online_coupon_brand_icon);
        }
    }

    /**
     * Picks the brand drawable for a city code. Code 9, code 5 and any code outside 1 to 10 hide
     * the icon instead. Returns the city name, which is 深圳 for codes that match no case.
     */
    private String applyCityBrand(CouponViewHolder holder, int cityCode) {
        // Made visible first because a recycled row may have hidden the icon for an earlier item.
        holder.brandIcon.setVisibility(View.VISIBLE);
        String cityName = "深圳";
        switch (cityCode) {
            case 1:
                cityName = "深圳";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_shenzhen);
                break;
            case 2:
                cityName = "南宁";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_nanning);
                break;
            case 3:
                cityName = "南昌";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_nanchang);
                break;
            case 4:
                cityName = "西安";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_xian);
                break;
            case 6:
                cityName = "哈尔滨";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_haerbin);
                break;
            case 7:
                cityName = "郑州";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_zhengzhou);
                break;
            case 8:
                cityName = "合肥";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_hefei);
                break;
            case 9:
                cityName = "德州";
                holder.brandIcon.setVisibility(View.GONE);
                break;
            case 10:
                cityName = "重庆";
                holder.brandIcon.setBackgroundResource(R.drawable.icon_chongqing);
                break;
            default:
                holder.brandIcon.setVisibility(View.GONE);
                break;
        }

        return cityName;
    }
}
