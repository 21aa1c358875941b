/*
 * Shows claimable coupons in a RecyclerView and hands a tapped coupon's code back to the host.
 * setData stores the list and refreshes it. onBindViewHolder then fills each row: it picks the
 * large face text and the condition line by the coupon type string, sets a city badge from the
 * company id, writes the validity line and wires the claim button. A tap reports the code and an
 * ERP flag through the OnCouponListener set with setCouponListener when the user is logged in, and
 * opens the login screen otherwise. Every row uses one layout and CouponViewHolder.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailCouponListBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponRulesDetails;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.Logger;

import java.util.List;

public class VideoCouponAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<VideoDetailCouponListBean> goodsDetailCouponList;
    /**
     * Receives claim taps. It may stay null, and then taps by logged-in users do nothing.
     */
    public OnCouponListener onListener;

    /**
     * dataFlag is 1 for ERP coupons and -1 otherwise, as set in the click handler.
     */
    public interface OnCouponListener {
        /**
         * 回传优惠券信息
         */
        void onGetCouponData(String couponNo, int dataFlag);
    }


    public VideoCouponAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The adapter's
        // Context is used rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_coupon_class, parent, false);
        return new CouponViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter only creates CouponViewHolder instances, so the cast holds for its own
        // holders.
        onBindOnlineViewHolder((CouponViewHolder) holder, position);
    }

    private void onBindOnlineViewHolder(final CouponViewHolder holder, final int position) {
        // Guards an unset or empty list. getItemCount returns 0 in that case, so no row should be
        // bound.
        if (null == goodsDetailCouponList || goodsDetailCouponList.size() <= 0)
            return;
        final VideoDetailCouponListBean goodsDetailCouponBean = goodsDetailCouponList.get(position);
        // A non-empty company id is parsed as an int to pick the badge. An empty id hides the
        // badge so a recycled row does not keep the previous coupon's icon.
        if (!TextUtils.isEmpty(goodsDetailCouponBean.getCompany_id())) {
            String companyName = getCompanyNameByID(holder, Integer.valueOf(goodsDetailCouponBean.getCompany_id()));
            Logger.getInstance().error("companyname:1=" + companyName);
        } else {
            holder.mOnlineBrandIcon.setVisibility(View.GONE);
            Logger.getInstance().error("companyname:2=" + goodsDetailCouponBean.getCompany_id());
        }

        if (null == goodsDetailCouponBean)
            return;
        String coupon_type = goodsDetailCouponBean.getCoupon_type();
        String range_type_text = goodsDetailCouponBean.getRange_type_text();
        // Appending "" turns the numeric getter values into strings so their trailing zeros can be
        // trimmed below.
        String use_condition = goodsDetailCouponBean.getUse_condition() + "";
        String Denomination = goodsDetailCouponBean.getDenomination() + "";

        //优惠券面值和限制金额去掉末尾多余的"0"和"."
        if (Denomination.indexOf(".") > 0) {
            // Only values containing a dot are trimmed, so "100" keeps its zeros. "12.50" becomes
            // "12.5", and "12.00" becomes "12." and then "12". The lazy 0+? still removes every
            // trailing zero, because the match has to reach the end of the string.
            Denomination = Denomination.replaceAll("0+?$", "");//去掉多余的0
            Denomination = Denomination.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // Same trimming for the spend threshold, so "99.0" becomes "99".
        if (use_condition.indexOf(".") > 0) {
            use_condition = use_condition.replaceAll("0+?$", "");//去掉多余的0
            use_condition = use_condition.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        //綁定数据
        List<String> list = goodsDetailCouponBean.getConditions();
        holder.tv_info.setText(range_type_text);
        SpannableString spanText = null;
        // The branches compare the exact type text from the data. Any type that matches none of
        // them falls through to the plain amount layout at the end.
        if (coupon_type.equals("优惠券")) {
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.tv_info.setTextSize(24);
            holder.tv_condition.setText("满" + use_condition + "可用");
            spanText = new SpannableString("¥" + Denomination);
            // The currency sign at index 0 gets the small style and the digits from 1 to length+1
            // get the normal style. For "¥20" the spans are [0,1) and [1,3).
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_normal), 1, Denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_info.setText(spanText, TextView.BufferType.SPANNABLE);

        } else if (coupon_type.equals("免邮券")) {
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.tv_info.setText("免邮券");
            holder.tv_info.setTextSize(18);
            holder.tv_condition.setText("满" + use_condition + "元可用");

        } else if (coupon_type.equals("满免券")) {
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.tv_info.setText("抵扣券");
            holder.tv_info.setTextSize(18);
            holder.tv_condition.setText("满" + use_condition + "元可用");
        } else if (coupon_type.equals("折扣券"))//折扣券
        {
            holder.tv_info.setText("折扣券");
            holder.tv_info.setTextSize(18);
            StringBuilder conditionText = new StringBuilder();
            if (list != null) {
                // list.toString gives "[a, b]". Quotes and brackets are stripped, each ASCII comma
                // becomes a semicolon plus spaces, and full-width commas inside items become ", ".
                // So the items a and b show as "a;    b".
                String string = list.toString().replaceAll("\"", "").replace("[", "").replace("]", "").replace(",", ";   ").replace("，", ", ");
                conditionText.append(string);
            }
            // Ends up empty when the list is null, and also when it is empty, since "[]" strips to
            // nothing.
            holder.tv_condition.setText(TextUtils.isEmpty(conditionText.toString()) ? "" : conditionText.toString());
        } else if (coupon_type.equals("餐饮满减券"))//餐饮满减券
        {
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.tv_info.setTextSize(18);
            holder.tv_condition.setText("满" + use_condition + "可用");
            spanText = new SpannableString("¥" + Denomination);
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_normal), 1, Denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_info.setText(spanText, TextView.BufferType.SPANNABLE);

        } else if (coupon_type.equals("餐饮折扣券"))//餐饮折扣券
        {
            holder.tv_info.setText("餐饮折扣券");
            holder.tv_info.setTextSize(18);
            StringBuilder conditionText = new StringBuilder();
            if (list != null) {
                String string = list.toString().replaceAll("\"", "").replace("[", "").replace("]", "").replace(",", ";   ").replace("，", ", ");
                conditionText.append(string);
            }
            holder.tv_condition.setText(TextUtils.isEmpty(conditionText.toString()) ? "" : conditionText.toString());
        } else {
            //优惠券
            holder.tv_info.setVisibility(View.VISIBLE);
            // A threshold of "0" shows the no-minimum text instead of a "spend 0" condition. The
            // trimmed string is parsed as a float to test this.
            if (Float.valueOf(use_condition) == 0)
                holder.tv_condition.setText("无金额门槛");
            else
                holder.tv_condition.setText("满" + use_condition + "可用");

            spanText = new SpannableString("¥" + Denomination);
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_style_normal), 1, Denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_info.setText(spanText, TextView.BufferType.SPANNABLE);

        }

        // Both dates come straight from the bean and are reformatted in setValidDate.
        setValidDate(holder, goodsDetailCouponBean.getStart_time(), goodsDetailCouponBean.getEnd_time());

        holder.mQuickButton.setText("立即\n领取");
        final String coupon_code = goodsDetailCouponBean.getCoupon_code();//优惠券号码
        // The listener is replaced on every bind, so a recycled button always claims the coupon it
        // currently shows. coupon_code and the bean are captured at bind time.
        holder.mQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(coupon_code))
                    return;
                int isERPCode = -1;
                // Any is_erp value other than "0", null included, marks the coupon as ERP.
                if (!"0".equals(goodsDetailCouponBean.getIs_erp())) {
                    isERPCode = 1;//ERP券
                }
                // Login state is read at tap time, so a login made after the list was shown takes
                // effect without rebinding.
                if (PreferenceUtil.getInstance(mContext).getLogin()) {
                    if (onListener != null) {
                        onListener.onGetCouponData(coupon_code, isERPCode);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        setOnlineDetails(holder, goodsDetailCouponBean);
        // Falls back to the coupon type text when the bean has no activity name.
        if (TextUtils.isEmpty(goodsDetailCouponBean.getAct_show_name())) {
            holder.tvExplainContent.setText(goodsDetailCouponBean.getCoupon_type());
        } else {
            holder.tvExplainContent.setText(goodsDetailCouponBean.getAct_show_name());
        }
    }

    /**
     * Copies the bean's announcements, channels, range text and code into a CouponRulesDetails.
     * List items are joined with no separator, and a missing range text or code becomes "" rather
     * than null.
     */
    private void setOnlineDetails(CouponViewHolder holder, VideoDetailCouponListBean s) {
        CouponRulesDetails onlineCouponDetails = new CouponRulesDetails();
        List<String> announcements = s.getAnnouncements();
        String note_items = "";
        if (announcements != null && announcements.size() > 0) {
            for (int i = 0; i < announcements.size(); i++) {
                note_items += announcements.get(i);
            }
            onlineCouponDetails.setNote_items(note_items);
        }

        List<String> use_channels = s.getUse_channels();

        if (use_channels != null && use_channels.size() > 0) {
            String use_range = "";
            for (int i = 0; i < use_channels.size(); i++) {
                use_range += use_channels.get(i);
            }
            onlineCouponDetails.setUse_range(use_range);
        }

        String range_type_text = "";
        if (!TextUtils.isEmpty(s.getRange_type_text())) {
            range_type_text = s.getRange_type_text();
        }

        onlineCouponDetails.setRange_type(range_type_text);
        String coupon_code = "";
        if (!TextUtils.isEmpty(s.getCoupon_code())) {
            coupon_code = s.getCoupon_code();
        }
        onlineCouponDetails.setParam_code(coupon_code);

    }

    /**
     * 去0处理
     */
    private String removeZero(String string) {
        // Returns "" for null or empty input. ".00" is tested before ".0", so "5.00" becomes "5"
        // rather than "50".
        String sTemp = "";
        if (TextUtils.isEmpty(string) || !(string.length() > 0))
            return sTemp;
        sTemp = string;
        if (sTemp.contains(".00"))
            sTemp = sTemp.replace(".00", "");
        else if (sTemp.contains(".0"))
            sTemp = sTemp.replace(".0", "");
        return sTemp;
    }

    /**
     * 设置有效期
     */
    private void setValidDate(CouponViewHolder holder, String start, String end) {
        // Each hyphen in a date becomes a dot, so the single hyphen added between the two dates
        // reads as the range separator.
        if (!TextUtils.isEmpty(start)) {
            start = start.replace("-", ".");
        }

        if (!TextUtils.isEmpty(end)) {
            end = end.replace("-", ".");
        }

        holder.mTimeValidate.setText("有效期：" + start + "-" + end);
    }

    /**
     * 获取本地图片存放路径
     */
    private Uri loadLocalDrawable(int id) {
        String localString = "res://" + mContext.getPackageName() + "/";
        return Uri.parse(localString + id);
    }

    private String getCompanyNameByID(CouponViewHolder holder, int CouponFlag) {
        String defaultName = "深圳";
        // Made visible first because rows are recycled and several branches below hide it. An id
        // with no case, such as 5, hides it and returns the initial name.
        holder.mOnlineBrandIcon.setVisibility(View.VISIBLE);
        switch (CouponFlag) {
            case 1:
                defaultName = "深圳";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_shenzhen);
                break;
            case 2:
                defaultName = "南宁";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanning);
                break;
            case 3:
                defaultName = "南昌";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanchang);
                break;
            case 4:
                defaultName = "西安";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_xian);
                break;
            case 6:
                defaultName = "哈尔滨";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_haerbin);
                break;
            case 7:
                defaultName = "郑州";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_zhengzhou);
                break;
            case 8:
                defaultName = "合肥";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_hefei);

                break;
            case 9:
                defaultName = "德州";
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;
            case 10:
                defaultName = "重庆";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_chongqing);

                break;
            default:
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;
        }
        // The name only feeds the caller's log line.
        return defaultName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (goodsDetailCouponList != null)
            return goodsDetailCouponList.size();
        return 0;
    }

    public void setData(List<VideoDetailCouponListBean> mGoodsDetailCouponListBeans) {
        // Stores the caller's list itself, not a copy, and rebinds every row. Later changes to
        // that list show only after another notify.
        this.goodsDetailCouponList = mGoodsDetailCouponListBeans;
        notifyDataSetChanged();
    }

    public void setCouponListener(OnCouponListener listener) {
        this.onListener = listener;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.common_get_coupon_layout)
        LinearLayout mCommonLayout;

        @BindView(R.id.coupon_refund)
        TextView mCouponRefund;

        @BindView(R.id.quick_button)
        Button mQuickButton;

        @BindView(R.id.quantity_coupon_left)
        TextView mQuantityCouponLeft;

        @BindView(R.id.quantity_coupon_received)
        TextView mQuantityCouponReceived;

        @BindView(R.id.use_rate_bar)
        ProgressBar mUseRatePb;

        @BindView(R.id.textView_validate)
        TextView mTimeValidate;

        @BindView(R.id.tv_explain)
        TextView tv_condition;

        @BindView(R.id.cash_coupon_type)
        TextView mCashCouponType;

        @BindView(R.id.textView_info)
        TextView tv_info;

        @BindView(R.id.online_coupon_brand_icon)
        ImageView mOnlineBrandIcon;


        @BindView(R.id.tv_explain_content)
        TextView tvExplainContent;

        public CouponViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view. This has to run before
            // onBindViewHolder touches the holder.
            ButterKnife.bind(this, view);
        }

    }

}
