/*
 * Feeds a RecyclerView with coupon rows of one kind, fixed by the couponType given to the
 * constructor: 1 shows storeCoupons, 2 shows goodsCoupons. Callers fill or reset the active list
 * through the append, add, replace and clear methods, which notify the view. onBindViewHolder then
 * picks the matching bind method, which formats amount, threshold and validity into the shared
 * item_coupon row. Each bind also builds a CouponRulesDetails object and wires two clicks: the
 * action button reports to OnCouponClickListener and the whole row reports the rules to
 * OnRulesClickListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponRulesDetails;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreDetailInfo;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoresListEntity;
import com.daltafen.aolaigo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter {
    /**
     * These are values of couponType, not RecyclerView view types; getItemViewType is not
     * overridden, so every row uses the same layout.
     */
    private static final int TYPE_STORE = 1;
    private static final int TYPE_GOODS = 2;
    private Context context;
    /**
     * Fixed for the adapter's lifetime. It decides which list is counted, bound and cleared, so
     * the other list is ignored even when filled.
     */
    private int couponType;
    /**
     * Must be set before a row's button is clicked, since the click handlers call it directly.
     */
    public  OnCouponClickListener couponClickListener;
    /**
     * Must be set before a row is clicked, since both rules builders call it from the row's click
     * handler.
     */
    private OnRulesClickListener rulesClickListener;

    /**
     * Both lists start empty and are never reassigned, only appended to or cleared, so bind
     * positions index straight into them.
     */
    private List<StoreDetailInfo> storeCoupons = new ArrayList<>();
    private List<GoodsDetailCouponBean> goodsCoupons = new ArrayList<>();

    public CouponsAdapter(Context context, int couponType) {
        this.context = context;
        this.couponType = couponType;
    }

    /**
     * Inserts after the current last store coupon and reports the new range: 10 existing plus 5
     * new notifies positions 10 to 14. A null list is ignored. The notification matches what is
     * shown only when couponType is 1, because getItemCount counts the goods list otherwise.
     */
    public void appendStoreCoupons(List<StoreDetailInfo> list) {
        if (null != list) {
            int start = storeCoupons.size();
            storeCoupons.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * Same as the store variant, but for the goods list, which is the one counted when couponType
     * is 2.
     */
    public void appendGoodsCoupons(List<GoodsDetailCouponBean> list) {
        if (null != list) {
            int start = goodsCoupons.size();
            goodsCoupons.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View custom;
        CouponViewHolder couponViewHolder;
        // Every viewType falls to the default branch, so all rows inflate item_coupon without
        // attaching it to the parent; RecyclerView attaches the view itself.
        switch (viewType) {
            default:
                custom = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
                couponViewHolder = new CouponViewHolder(custom);
                break;
        }
        return couponViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder viewHolder;

        if (holder instanceof CouponViewHolder) {
            viewHolder = (CouponViewHolder) holder;
            // Rows are recycled, so backgrounds are reset on every bind rather than once at
            // creation. In the store case the button background is left to bindStoreCoupon, which
            // sets it per claim or buy state.
            switch (couponType) {
                case TYPE_STORE:    //门店券
                    ((CouponViewHolder) holder).mCommonLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_bg_red));
                    bindStoreCoupon(viewHolder, position);
                    break;

                case TYPE_GOODS:    //线上券
                    ((CouponViewHolder) holder).mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_buy_red));
                    ((CouponViewHolder) holder).mCommonLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_interact_msg_rely_button));
                    bindGoodsCoupon(viewHolder, position);
                    break;
            }
        }
    }

    //绑定线上券
    private void bindGoodsCoupon(final CouponViewHolder holder, int position) {
        // position comes from getItemCount over this same list, so get(position) stays in range as
        // long as the list changes only through the notifying methods.
        if (null != goodsCoupons && goodsCoupons.size() > 0) {
            final GoodsDetailCouponBean goodsCoupon = goodsCoupons.get(position);

            String companyID = goodsCoupon.getCompany_id();
            //判断门店品牌
            String companyName = "";
            // company_id arrives as text. A non-numeric value makes Integer.valueOf throw, while
            // an empty one just hides the brand icon.
            if (!TextUtils.isEmpty(companyID)) {
                companyName = bindCityBrand(holder, Integer.valueOf(companyID));
                Logger.getInstance().error("companyname:1=" + companyName);
            } else {
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                Logger.getInstance().error("companyname:2=" + companyID);
            }

            if (null != goodsCoupon) {
                String type = goodsCoupon.getCoupon_type();
                String rangeTxet = goodsCoupon.getRange_type_text();
                String useCondition = goodsCoupon.getUse_condition();      //使用条件，大于多少金额可用
                // The denomination and threshold are trimmed below only when a dot appears after
                // the first character, so whole numbers such as 100 keep their zeros. For example,
                // 10.50 becomes 10.5, and 10.00 becomes 10. and then 10.
                String denomination = goodsCoupon.getDenomination();
                //去掉后面多余的0
                if (denomination.indexOf(".") > 0) {
                    //正则表达 去掉多余的.0
                    denomination = denomination.replaceAll("0+?$", "");//去掉多余的0
                    // Once all trailing zeros are removed a bare dot may remain, as with 10.00
                    // turning into 10., and this step removes it.
                    denomination = denomination.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                // The threshold gets the same trimming, e.g. 99.0 becomes 99, so it reads
                // naturally inside the condition text.
                if (useCondition.indexOf(".") > 0) {
                    //正则表达 去掉多余的.0
                    useCondition = useCondition.replaceAll("0+?$", "");//去掉多余的0
                    useCondition = useCondition.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                List<String> conditions = goodsCoupon.getConditions();
                holder.tv_info.setText(rangeTxet);
                // The server's type string picks the row layout. Amount-style types show a
                // currency sign plus the value, and the others show a fixed label, in a smaller
                // text size.
                if (type.equals("优惠券")) {
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setTextSize(24);
                    holder.tv_condition.setText("满" + useCondition + "可用");
                    SpannableString spanString = new SpannableString("¥" + denomination);
                    // Index 0 is the currency sign in the small style, and indices 1 up to
                    // length+1 hold the amount in the normal style; for ¥15 that gives spans 0–1
                    // and 1–3.
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(spanString, TextView.BufferType.SPANNABLE);
                } else if (type.equals("免邮券")) {
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setText("免邮券");
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + useCondition + "元可用");
                } else if (type.equals("满免券")) {
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setText("抵扣券");
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + useCondition + "元可用");
                } else if (type.equals("折扣券")) {
                    holder.tv_info.setText("折扣券");
                    holder.tv_info.setTextSize(18);
                    StringBuilder discountStr = new StringBuilder();
                    if (null != conditions) {
                        // List.toString gives bracketed, comma-separated text. Quotes and brackets
                        // are stripped, ASCII commas become semicolon separators, and full-width
                        // commas become an ASCII comma plus a space. The full-width pass runs
                        // second so its commas are not turned into semicolons; [a, b] becomes a;
                        // followed by four spaces and b.
                        String c = conditions.toString().replaceAll("\"", "").replace("[", "").replace("]","");
                        c = c.replace(",", ";   ");
                        c = c.replace("，", ", ");
                        discountStr.append(c);
                    }
                    holder.tv_condition.setText(TextUtils.isEmpty(discountStr.toString()) ? "" : discountStr.toString());
                } else if (type.equals("餐饮满减券")) {
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + useCondition + "可用");
                    SpannableString spanString = new SpannableString("¥" + denomination);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(spanString, TextView.BufferType.SPANNABLE);
                } else if (type.equals("餐饮折扣券")) {
                    holder.tv_info.setText("餐饮折扣券");
                    holder.tv_info.setTextSize(18);
                    StringBuilder discountStr = new StringBuilder();
                    if (null != conditions) {
                        String c = conditions.toString().replaceAll("\"", "");
                        c = c.replace("[", "");
                        c = c.replace("]", "");
                        c = c.replace(",", ";   ");
                        c = c.replace("，", ", ");
                        discountStr.append(c);
                    }
                    holder.tv_condition.setText(TextUtils.isEmpty(discountStr.toString()) ? "" : discountStr.toString());
                } else {
                    holder.tv_info.setVisibility(View.VISIBLE);
                    // A threshold of 0, 0.0 or the trimmed 0 all compare equal to zero here; a
                    // non-numeric threshold makes Float.valueOf throw.
                    if (Float.valueOf(useCondition) == 0f) {
                        holder.tv_condition.setText("无金额门槛");
                    } else {
                        holder.tv_condition.setText("满" + useCondition + "可用");
                    }
                    SpannableString spanString = new SpannableString("¥" + denomination);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, denomination.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(spanString, TextView.BufferType.SPANNABLE);
                }

                String startDate = goodsCoupon.getStart_time();
                String endDate = goodsCoupon.getEnd_time();
                setValidityPeriod(holder, startDate, endDate);
                // The newline splits the label across two lines on the narrow button.
                holder.mQuickButton.setText("立即\n领取");
                final String couponCode = goodsCoupon.getCoupon_code();
                holder.mQuickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty coupon code makes the button do nothing. Both branches pass -1
                        // as the second argument, the slot that store rows use for their
                        // claim-or-buy type.
                        if (!TextUtils.isEmpty(couponCode)) {
                            switch (couponType) {
                                case TYPE_STORE:
                                    couponClickListener.onCouponClick(couponCode, -1);
                                    break;
                                default:
                                    couponClickListener.onCouponClick(couponCode, -1);
                                    break;
                            }
                        }
                    }
                });
                bindGoodsRules(holder, goodsCoupon);

                String actShowName = goodsCoupon.getAct_show_name();
                // Falls back to the coupon type string when no display name is present.
                if (TextUtils.isEmpty(actShowName)) {
                    holder.tvExplainContent.setText(goodsCoupon.getCoupon_type());
                } else {
                    holder.tvExplainContent.setText(actShowName);
                }
            }
        }
    }

    /**
     * Builds the rules object handed to the row click; sort 2 marks an online coupon, and store
     * rows use 1. Announcements and channels are joined with no separator, so a and b become ab.
     * Null or empty lists leave those fields unset rather than empty.
     */
    private void bindGoodsRules(CouponViewHolder holder, GoodsDetailCouponBean goodsCoupon) {
        final CouponRulesDetails rules = new CouponRulesDetails();
        rules.setCoupon_sort(2);
        String rulesStr = "";
        List<String> lists = goodsCoupon.getAnnouncements();
        if (null != lists && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                rulesStr += lists.get(i);
            }
            rules.setNote_items(rulesStr);
        }

        List<String> rangList = goodsCoupon.getUse_channels();
        String rangeStr = "";
        if (null != rangList && rangList.size() > 0) {
            for (int i = 0; i < rangList.size(); i++) {
                rangeStr += rangList.get(i);
            }
            rules.setUse_range(rangeStr);
        }

        // Null or empty range text and code are stored as empty strings, so these two fields are
        // never null.
        rules.setRange_type(TextUtils.isEmpty(goodsCoupon.getRange_type_text()) ? "" : goodsCoupon.getRange_type_text());
        rules.setParam_code(TextUtils.isEmpty(goodsCoupon.getCoupon_code()) ? "" : goodsCoupon.getCoupon_code());
        // A fresh rules object is built and captured on every bind, so a recycled row always opens
        // the rules of the coupon it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulesClickListener.onRulesClick(rules);
            }
        });
    }

    private void bindStoreCoupon(final CouponViewHolder holder, int position) {
        if (null != storeCoupons && storeCoupons.size() > 0) {
            final StoreDetailInfo storeInfo = storeCoupons.get(position);

            int companyID = storeInfo.getCompanyID();           //所属品牌区分
            // Also sets or hides the brand icon for this row according to the company id.
            String companyName = bindCityBrand(holder, companyID);

            String denominationStr = "" + storeInfo.getMoney();
            // For a floating-point amount such as 20.0, the text 20.0 is trimmed below to 20; text
            // with no dot stays as it is.
            String amount = "" + storeInfo.getAmount();
            String typeName2 = storeInfo.getTypeName2();        //优惠券类型
            //去掉后面多余的0
            if (amount.indexOf(".") > 0) {
                //正则表达 去掉多余的.0
                amount = amount.replaceAll("0+?$", "");//去掉多余的0
                amount = amount.replaceAll("[.]$", "");//如最后一位是.则去掉
            }

            // Same span layout as the online rows: the currency sign small at index 0, then the
            // amount in the normal style.
            SpannableString spanString = new SpannableString("¥" + amount);
            spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, amount.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_info.setText(spanString, TextView.BufferType.SPANNABLE);

            // The type label is shown with a store suffix. For the two known type names, the
            // threshold is rendered inside the "满…可用" text, and stripTrailingZero turns 50.0 into
            // 50.
            if (!TextUtils.isEmpty(typeName2)) {
                String typeStr = "";
                holder.mCashCouponType.setText(typeName2 + "-门店");

                double userCondition = storeInfo.getUseCondition();
                switch (typeName2) {
                    case "现金券":
                        typeStr = "¥" + stripTrailingZero(String.valueOf(amount));
                        holder.tv_condition.setText("满" + stripTrailingZero(String.valueOf(userCondition)) + "可用");
                        break;
                    case "优惠券":
                        storeInfo.getDetaileRules();
                        holder.tv_condition.setText("满" + stripTrailingZero(String.valueOf(userCondition)) + "可用");
                        break;
                }
            }

            String couponName = storeInfo.getCouponName();
            if (!TextUtils.isEmpty(couponName)) {
                holder.tvExplainContent.setText(couponName);
            } else {
                holder.tvExplainContent.setText("");
            }

            String startDate = storeInfo.getStartDate();        //线下门店券使用
            String endDate = storeInfo.getEndDate();            //线下门店券使用
            setValidityPeriod(holder, startDate, endDate);

            int createdQty = storeInfo.getCreatedQty();         //已领数量
            int toatal = storeInfo.getToatal();                 //总共数量
            int isGoBuy = storeInfo.getIsGoBuy();               //是否已购买

            // The received count is the created quantity, and the remaining count is total minus
            // created: 30 of 100 gives 70 left.
            String couponCount = !TextUtils.isEmpty(String.valueOf(createdQty)) ? String.valueOf(createdQty) : "xxx";
            holder.mQuantityCouponReceived.setText("已领" + couponCount + "张");
            couponCount = !TextUtils.isEmpty(String.valueOf(toatal - createdQty)) ? String.valueOf(toatal - createdQty) : "xxx";
            holder.mQuantityCouponLeft.setText("还剩" + couponCount + "张");

            final int getType = storeInfo.getGetType(); //0:领取(立即领取)；1:购买（立即购买）
            // getType 0 offers a claim and 1 a purchase. A coupon already bought (isGoBuy 1) gets
            // a disabled, greyed button.
            switch (getType) {
                case 0:
                    holder.mQuickButton.setEnabled(true);
                    holder.mQuickButton.setText("立即\n领取");
                    holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_buy_red));
                    String shareMsg = companyName + "·领取" + stripTrailingZero(String.valueOf(amount)) + "元门店券";
                    break;
                case 1:
                    if (1 == isGoBuy) {
                        holder.mQuickButton.setText("已\n购买");
                        holder.mQuickButton.setEnabled(false);
                        holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_grey));
                    } else {
                        holder.mQuickButton.setText("立即\n购买");
                        holder.mQuickButton.setEnabled(true);
                        holder.mQuickButton.setBackground(context.getResources().getDrawable(R.drawable.shape_get_coupon_imm_buy_red));
                    }
                    break;
                default:
                    break;
            }
            // Sends the config id together with getType so the listener can tell a claim from a
            // purchase; a disabled button does not deliver this click.
            holder.mQuickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponClickListener.onCouponClick(String.valueOf(storeInfo.getConfigID()), getType); //getType:0、领取； 1、购买
                }
            });
            bindStoreRules(holder, storeInfo);
        }
    }

    /**
     * Mirrors bindGoodsRules for store coupons with sort 1, mapping name, range, attention text,
     * config id and detailed rules, and turning empty values into empty strings. Each department
     * area is copied into a StoresListEntity so the rules carry the store list; without areas the
     * list stays unset.
     */
    private void bindStoreRules(CouponViewHolder holder, StoreDetailInfo storeInfo) {
        final CouponRulesDetails rules = new CouponRulesDetails();
        rules.setCoupon_sort(1);
        //优惠券详情
        rules.setCoupon_rules(TextUtils.isEmpty(storeInfo.getCouponName()) ? "" : storeInfo.getCouponName());
        //使用范围
        rules.setRange_type(TextUtils.isEmpty(storeInfo.getRange_type_text()) ? "" : storeInfo.getRange_type_text());
        rules.setNote_items(TextUtils.isEmpty(storeInfo.getAttention()) ? "" : storeInfo.getAttention());
        rules.setParam_code(String.valueOf(storeInfo.getConfigID()));
        rules.setUse_range(TextUtils.isEmpty(storeInfo.getDetaileRules()) ? "" : storeInfo.getDetaileRules());//规则详情
        List<StoresListEntity> list;
        List<StoreDetailInfo.CategoryArea> cateLists = storeInfo.getDepts();    //门店区域下面所有门店
        if (null != cateLists && cateLists.size() > 0) {
            list = new ArrayList<>();
            StoresListEntity entity;
            for (StoreDetailInfo.CategoryArea area : cateLists) {
                entity = new StoresListEntity();
                entity.setAddress(area.getAddress());
                entity.setConfigID(area.getConfigID());
                entity.setDeptID(area.getDeptID());
                entity.setDeptName(area.getDeptName());
                entity.setTelephone(area.getTelephone());
                list.add(entity);
            }
            rules.setStoreList(list);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulesClickListener.onRulesClick(rules);
            }
        });
    }

    /**
     * Styles the first character normal and the rest middle, then sets it as the condition text
     * for either coupon type; any other type leaves the text unchanged.
     */
    private void setSpannedCondition(CouponViewHolder holder, String condition) {
        SpannableString spanString1 = new SpannableString(condition);
        spanString1.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString1.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_middle), 1, condition.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        switch (couponType) {
            case TYPE_STORE:
                holder.tv_condition.setText(spanString1, TextView.BufferType.SPANNABLE);
                break;
            case TYPE_GOODS:
                holder.tv_condition.setText(spanString1, TextView.BufferType.SPANNABLE);
                break;
        }
    }

    /**
     * Removes every ".00" occurrence, or, when there is none, every ".0": 50.0 becomes 50 and
     * 12.00 becomes 12. Null or empty input yields an empty string.
     */
    private String stripTrailingZero(String data) {
        String money = "";
        if (!TextUtils.isEmpty(data) && data.length() > 0) {
            if (data.contains(".00")) {
                money = data.replace(".00", "");
            } else if (data.contains(".0")) {
                money = data.replace(".0", "");
            } else {
                money = data;
            }
        }
        return money;
    }

    /**
     * Hyphens inside each date become dots, so the single hyphen added between start and end reads
     * as the range separator.
     */
    private void setValidityPeriod(CouponViewHolder holder, String startDate, String endDate) {
        if (!TextUtils.isEmpty(startDate)) {
            startDate = startDate.replace("-", ".");
        }

        if (!TextUtils.isEmpty(endDate)) {
            endDate = endDate.replace("-", ".");
        }
        holder.mTimeValidate.setText("有效期：" + startDate + "-" + endDate);
    }

    /**
     * Joins the res scheme, the app's package name and the numeric resource id into one URI.
     */
    private Uri buildResourceUri(int resId) {
        String format = "res://" + context.getPackageName() + "/";
        return Uri.parse(format + resId);
    }

    /**
     * Maps a company id to a city name and shows that city's brand icon; id 9 and unknown ids hide
     * the icon, and unknown ids reuse the name of id 1. The icon is made visible first so a
     * recycled row whose icon was hidden shows it again.
     */
    private String bindCityBrand(CouponViewHolder holder, int companyID) {
        String companyName;
        holder.mOnlineBrandIcon.setVisibility(View.VISIBLE);
        switch (companyID) {
            case 1:
                companyName = "深圳";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_shenzhen);
                break;

            case 2:
                companyName = "南宁";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanning);
                break;

            case 3:
                companyName = "南昌";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanchang);
                break;

            case 4:
                companyName = "西安";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_xian);
                break;

            case 6:
                companyName = "哈尔滨";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_haerbin);
                break;

            case 7:
                companyName = "郑州";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_zhengzhou);
                break;

            case 8:
                companyName = "合肥";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_hefei);
                break;

            case 9:
                companyName = "德州";
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;

            case 10:
                companyName = "重庆";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_chongqing);
                break;

            default:
                companyName = "深圳";
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;
        }
        return companyName;
    }

    @Override
    public int getItemCount() {
        // Counts only the list that matches couponType; any other type value shows no rows.
        int count = 0;
        switch (couponType) {
            case TYPE_STORE:
                if (null != storeCoupons) {
                    count = storeCoupons.size();
                }
                break;
            case TYPE_GOODS:
                if (null != goodsCoupons) {
                    count = goodsCoupons.size();
                }
                break;
        }
        return count;
    }

    public void setCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public interface OnCouponClickListener {
        /**
         * paramCode is the coupon code for online rows and the config id for store rows; the int
         * is -1 for online rows and the claim-or-buy type for store rows.
         */
        void onCouponClick(String paramCode, int paramemter);
    }

    /**
     * Same behaviour as appendStoreCoupons: append after the current end and notify the inserted
     * range.
     */
    public void addStoreCoupons(List<StoreDetailInfo> storeCoupons) {
        if (null != storeCoupons) {
            int start = this.storeCoupons.size();
            this.storeCoupons.addAll(storeCoupons);
            notifyItemRangeInserted(start, storeCoupons.size());
        }
    }

    public void addGoodsCoupons(List<GoodsDetailCouponBean> goodsCoupons) {
        if (null != goodsCoupons) {
            int start = this.goodsCoupons.size();
            this.goodsCoupons.addAll(goodsCoupons);
            notifyItemRangeInserted(start, goodsCoupons.size());
        }
    }

    /**
     * clearCoupons empties the list chosen by couponType, so this replaces cleanly only when that
     * list is the store list. A null argument leaves everything untouched.
     */
    public final void replaceStoreCoupons(List<StoreDetailInfo> storeCoupons) {
        if (null != storeCoupons) {
            clearCoupons();
            addStoreCoupons(storeCoupons);
        }
    }

    public final void replaceGoodsCoupons(List<GoodsDetailCouponBean> goodsCoupons) {
        if (null != goodsCoupons) {
            clearCoupons();
            addGoodsCoupons(goodsCoupons);
        }
    }

    /**
     * Empties only the list for the current couponType and redraws everything, since no item range
     * describes a full clear.
     */
    public final void clearCoupons() {
        if (couponType == TYPE_GOODS) {
            goodsCoupons.clear();
        } else {
            storeCoupons.clear();
        }
        notifyDataSetChanged();
    }

    public void setRulesClickListener(OnRulesClickListener rulesClickListener) {
        this.rulesClickListener = rulesClickListener;
    }

    public interface OnRulesClickListener {
        void onRulesClick(CouponRulesDetails rules);
    }

    /**
     * ButterKnife fills these fields in the constructor from item_coupon, and it throws if any id
     * is missing, so a constructed holder has every view.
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
            ButterKnife.bind(this, view);
        }
    }
}
