/*
 * Lists searchable coupons in one row layout, styled as either an in-store or an online coupon,
 * and passes claim taps to a listener. getItemViewType picks the style from each coupon's
 * coupon_index. onBindViewHolder applies that style's visibility and backgrounds, then
 * bindCouponData fills texts, icons, counts and the validity line from the SearchCouponBean.
 * removeDecimalZeros, getCityName, setAmountSpan and getResourceUri turn bean fields into display
 * strings, styled text and image URIs. The list is replaced by setCoupons or replaceCoupons, grown
 * by appendCoupons and emptied by clearCoupons.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.bean.SearchCouponBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Both view types inflate the same item_coupon layout; the type only decides which parts are
     * hidden, which backgrounds are used and which amount view gets text.
     */
    private static final int VIEW_TYPE_STORE = 1;
    private static final int VIEW_TYPE_ONLINE = 2;
    /**
     * Starts empty rather than null so appendCoupons works before any list is set. setCoupons
     * stores the caller's own list, so later append and clear calls change that same list.
     */
    private List<SearchCouponBean> coupons = new ArrayList<>();
    /**
     * Every claim button's click handler calls this directly, so it is expected to be set before
     * rows can be tapped.
     */
    public  SearchAdapter.OnCouponGetListener listener;

    public SearchAdapter(Context context){
        this.context = context;
    }

    public void setCoupons(List<SearchCouponBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CouponViewHolder) {
            CouponViewHolder holder = (CouponViewHolder) viewHolder;
            // The type comes from getItemViewType, so coupon_index 1 takes the store case and
            // every other index takes the online case.
            switch (viewHolder.getItemViewType()) {
                case VIEW_TYPE_STORE:
                    ((CouponViewHolder) viewHolder).mUseRatePb.setVisibility(View.INVISIBLE);
                    ((CouponViewHolder) viewHolder).mCommonLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_bg_red));
                    break;
                case VIEW_TYPE_ONLINE:
                    ((CouponViewHolder) viewHolder).mQuantityCouponReceived.setVisibility(View.INVISIBLE);
                    ((CouponViewHolder) viewHolder).mQuantityCouponLeft.setVisibility(View.INVISIBLE);
                    ((CouponViewHolder) viewHolder).mUseRatePb.setVisibility(View.INVISIBLE);
                    ((CouponViewHolder) viewHolder).mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_receive));
                    ((CouponViewHolder) viewHolder).mCommonLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_interact_msg_rely_button));
                    break;
                default:
                    break;
            }
            // Styling runs first and data second, so bindCouponData works on a holder whose
            // visibility and backgrounds already match its type.
            bindCouponData(holder, position);
        }
    }

    /**
     * 绑定优惠券数据
     */
    private void bindCouponData(final CouponViewHolder holder, int position) {
        final SearchCouponBean coupon = coupons.get(position);
        String coupon_type = coupon.getCoupon_type(); //券类型
        //前台展示渠道
        if(coupon.getCoupon_index()==2){
            holder.mCashCouponType.setText(coupon_type+"-网购");

            // Made visible again because a recycled holder may come from a 折扣券 row, which hides
            // this view.
            holder.mOnlineCouponAmount.setVisibility(View.VISIBLE);
            holder.mDiscountName.setText("");
            if(!TextUtils.isEmpty(coupon_type)){
                if("优惠券".equals(coupon_type)){
                    //满减=满-减
                    String confition = coupon.getCoupon_confition();
                    String denomination = coupon.getDenomination();
                    StringBuilder sb = new StringBuilder();
                    // Builds the spend-and-save text: for example, condition "100.00" and
                    // denomination "10.00" give "满100减10".
                    sb.append("满"+removeDecimalZeros(confition)).append("减"+removeDecimalZeros(denomination));
                    holder.mOnlineCouponAmount.setText(sb.toString());
                    holder.mOnlineCouponAmount.setTextSize(28f);
                    holder.mOnlineBrandIcon.setImageURI(getResourceUri(R.drawable.icon_discount_coupon_unused));

                }else if("满免券".equals(coupon_type)){
                    holder.mOnlineCouponAmount.setText("抵用券");
                    holder.mOnlineCouponAmount.setTextSize(28f);
                    holder.mOnlineBrandIcon.setImageURI(getResourceUri(R.drawable.icon_cash_coupon_unused));

                }else if("折扣券".equals(coupon_type)){
                    holder.mOnlineCouponAmount.setVisibility(View.GONE);
                    String confitions = coupon.getConfitions();

                    holder.mDiscountName.setText(coupon_type);
                    holder.mOnlineBrandIcon.setImageURI(getResourceUri(R.drawable.icon_discount_coupon_unused1));

                }else {
                    // Any other online type shows the denomination with a styled ¥ prefix, for
                    // example "50.00" becomes "¥50".
                    setAmountSpan(holder, "¥"+removeDecimalZeros(coupon.getDenomination()));
                    holder.mOnlineBrandIcon.setImageURI(getResourceUri(R.drawable.icon_cash_coupon_unused));
                }
            }

            //品牌图标
            String brand_logo = coupon.getBrand_logo();
            // A non-empty brand logo replaces the type icon set above, so this must run after the
            // type switch. An address containing "http" is used as is; anything else is appended
            // to AppTools.icon_img_url.
            if(!TextUtils.isEmpty(brand_logo)){
                if(brand_logo.contains("http")){
                    holder.mOnlineBrandIcon.setImageURI(Uri.parse(brand_logo));
                }else{
                    holder.mOnlineBrandIcon.setImageURI(Uri.parse(AppTools.icon_img_url + brand_logo));
                }

            }

            holder.mQuickButton.setText("立即\n领取");

        }else{
            holder.mCashCouponType.setText(coupon_type+"-门店");

            int company_id = coupon.getCompany_id();
            int getType = coupon.getGetType();
            // Company ids not in getCityName give an empty city, so the description then begins
            // with "·".
            String getCityName = getCityName(company_id);
            // The emptiness check also keeps a null type out of the string switch below, where it
            // would throw NullPointerException.
            if (!TextUtils.isEmpty(coupon_type)) {
                holder.mCashCouponType.setText(coupon_type+"-门店");

                // Only 现金券 and 优惠券 set the store amount. Other types clear mCouponAmount.
                switch (coupon_type) {
                    case "现金券":

                        setAmountSpan(holder, "¥"+removeDecimalZeros(coupon.getDenomination()));
                        break;
                    case "优惠券":
                        String confition = coupon.getCoupon_confition();
                        String explain = coupon.getExplain();
                        holder.mCouponAmount.setText("满"+removeDecimalZeros(confition)+"减"+removeDecimalZeros(coupon.getDenomination()));
                        holder.mCouponAmount.setTextSize(28f);
                        break;
                    default:
                        holder.mCouponAmount.setText("");
                        break;

                }
            }


            int status = coupon.getCoupon_status();
            //领取方式getType
            switch (getType) {
                case 0://立即领取
                    holder.mQuickButton.setEnabled(true);
                    holder.mQuickButton.setText("立即\n领取");
                    holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_receive));
                    // For example, company 1 with denomination "50.00" gives "深圳·领取50元门店券".
                    String receive = getCityName + "·领取" + removeDecimalZeros(coupon.getDenomination()) + "元"
                            + "门店券";
                    holder.mCouponDescrible.setText(receive);
                    break;
                case 1://立即购买
                    // Status 1 marks a coupon already bought: the button is disabled and greyed.
                    // Otherwise it stays an enabled red buy button.
                    if (status == 1) {
                        holder.mQuickButton.setText("已\n购买");
                        holder.mQuickButton.setEnabled(false);
                        holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_grey));

                    } else {
                        holder.mQuickButton.setText("立即\n购买");
                        holder.mQuickButton.setEnabled(true);
                        holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_buy_red));
                    }
                    // The price is the condition field and the face value is the denomination.
                    // Only an exact ".00" is removed, so company 1 with condition "9.90" and
                    // denomination "20.00" gives "深圳·9.90元购买20元门店券".
                    String buy = getCityName
                            + "·"
                            + removeDecimalZeros(coupon.getCoupon_confition())
                            + "元"
                            + "购买"
                            + removeDecimalZeros(coupon.getDenomination())
                            + "元"
                            + "门店券";
                    holder.mCouponDescrible.setText(buy);
                    break;
            }
            //优惠券总数、领取数量
            int received = coupon.getReceive_quantity();
            int total = coupon.getTotal_quantity();
            // For example, 30 received out of 100 total shows "已领30张" and "还剩70张"; the remainder
            // is total minus received.
            holder.mQuantityCouponReceived.setText("已领" + (!TextUtils.isEmpty(String.valueOf(received)) ? String.valueOf(received) : "xxx") + "张");
            holder.mQuantityCouponLeft.setText("还剩" + (!TextUtils.isEmpty(String.valueOf(total - received)) ? String.valueOf(total - received) : "xxx") + "张");
        }

        // The coupon captured here is the one bound at this time, so the listener gets that
        // coupon's config id, index and getType.
        holder.mQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGetCoupon(coupon.getConfigId(),coupon.getCoupon_index(),coupon.getGetType());
            }
        });
        // A null or empty explanation shows as blank text.
        holder.mExplain.setText(!TextUtils.isEmpty(coupon.getExplain())?coupon.getExplain():"");
        //有效期
        setValidity(holder, coupon.getStart_date(), coupon.getEnd_date());

    }

    private Uri getResourceUri(int res) {
        String resourcePath = "res://"
                + context.getPackageName() + "/"
                + res;
        return Uri.parse(resourcePath);
    }

    /**
     * textview 设置 ¥符号和 价格
     */
    private void setAmountSpan(SearchAdapter.CouponViewHolder holder, String content) {
        // The first character, the ¥ sign, gets the normal style and the rest gets the middle
        // style. content needs at least one character because the first span always covers index 0
        // to 1; every caller passes a string starting with "¥".
        SpannableString spannableString = new SpannableString(content);

        spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_middle), 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int viewType = holder.getItemViewType();
        // The target view follows the holder's type: store rows write to mCouponAmount and online
        // rows to mOnlineCouponAmount.
        switch (viewType) {
            case VIEW_TYPE_STORE:
                holder.mCouponAmount.setText(spannableString, TextView.BufferType.SPANNABLE);
                break;
            case VIEW_TYPE_ONLINE:
                holder.mOnlineCouponAmount.setText(spannableString, TextView.BufferType.SPANNABLE);
                break;
        }
    }

    /**
     * 设置优惠券有效期
     */
    private void setValidity(CouponViewHolder holder, String begin, String end) {
        // Each "-" in a non-empty date becomes ".", so the two dates can still be joined by a
        // single "-" in the text below.
        begin = !TextUtils.isEmpty(begin) ? begin.replace("-", ".") : begin;
        end = !TextUtils.isEmpty(end) ? end.replace("-", ".") : end;

        holder.mTimeValidate.setText("有效期：" + begin + "-" + end);
    }

    /**
     * 获取城市名
     */
    private String getCityName(int company_id) {
        // Maps company ids to city names; ids that are not listed, such as 0 or 5, return an empty
        // string.
        String getCityName = "";
        switch (company_id) {
            case 1:
                getCityName = "深圳";
                break;
            case 2:
                getCityName = "南宁";
                break;
            case 3:
                getCityName = "南昌";
                break;
            case 4:
                getCityName = "西安";
                break;
            case 6:
                getCityName = "哈尔滨";
                break;
            case 7:
                getCityName = "郑州";
                break;
            case 8:
                getCityName = "合肥";
                break;
            case 9:
                getCityName = "德州";
                break;
            case 10:
                getCityName = "重庆";
                break;
        }
        return getCityName;
    }

    /**
     * 过滤两位小数后的零 eg：10.00去零为10
     */
    private String removeDecimalZeros(String number) {
        // Removes every ".00" substring, not just a trailing one: "10.00" becomes "10" while
        // "10.50" stays as it is. Null or empty input yields an empty string.
        if(!TextUtils.isEmpty(number)){
            if (number.contains(".00")) {
                return number.replace(".00", "");}
        }else{
            return "";}
        return number;
    }

    /**
     * Only coupon_index 1 maps to the store type; any other value, including 2, maps to online.
     */
    @Override
    public int getItemViewType(int position) {
        return coupons.get(position).getCoupon_index() == 1 ? VIEW_TYPE_STORE : VIEW_TYPE_ONLINE;
    }
    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * Holds every view of the shared item_coupon layout, store and online parts alike, bound by
     * ButterKnife in the constructor.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.common_get_coupon_layout)
        LinearLayout mCommonLayout;
        @BindView(R.id.coupon_refund)
        TextView mCouponRefund;
        @BindView(R.id.quick_button)
        TextView mQuickButton;
        @BindView(R.id.quantity_coupon_left)
        TextView mQuantityCouponLeft;
        @BindView(R.id.quantity_coupon_received)
        TextView mQuantityCouponReceived;
        @BindView(R.id.use_rate_bar)
        ProgressBar mUseRatePb;
        @BindView(R.id.textView_validate)
        TextView mTimeValidate;
        @BindView(R.id.tv_explain)
        TextView mExplain;
        @BindView(R.id.cash_coupon_type)
        TextView mCashCouponType;
        @BindView(R.id.coupon_info_describle)
        TextView mCouponDescrible;
        @BindView(R.id.coupon_brand_icon)
        SimpleDraweeView mCouponBrandIcon;
        @BindView(R.id.textView_info)
        TextView mCouponAmount;

        @BindView(R.id.online_coupon_brand_icon)
        SimpleDraweeView mOnlineBrandIcon;
        @BindView(R.id.online_textView_info)
        TextView mOnlineCouponAmount;
        @BindView(R.id.discount_name)
        TextView mDiscountName;

        public CouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public  void setOnCouponGetListener(SearchAdapter.OnCouponGetListener listener){
        this.listener = listener;
    }

    /**
     * Receives a claim tap with the coupon's config id, coupon_index and getType, so the caller
     * can tell store from online and claim from buy.
     */
    public interface OnCouponGetListener {
        void onGetCoupon(String Configid,int coupIndex,int GetType);
    }

    /**
     * Appends after the current last row and notifies only the inserted range: 10 rows plus 5 new
     * ones notify positions 10 to 14. A null list is ignored.
     */
    public void appendCoupons(List<SearchCouponBean> list) {
        if(list!=null) {
            int start = coupons.size();
            coupons.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * A null list leaves the current rows in place. Otherwise the rows are cleared and redrawn,
     * then the new ones are inserted from position 0.
     */
    public final void replaceCoupons(List<SearchCouponBean> list) {
        if(list!=null) {
            clearCoupons();
            appendCoupons(list);
        }
    }

    public final void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }
}
