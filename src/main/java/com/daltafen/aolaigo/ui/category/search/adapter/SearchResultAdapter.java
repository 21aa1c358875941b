/*
 * Binds search-result products to list rows. The column value picks one of three row layouts: one,
 * two, or any other number per row. For each product, getView fills in a name line, the current
 * and crossed-out prices, a sold-out marker, the product image and an activity tag. The name line
 * is a single HTML string from descString, which setGoodsName then decorates with an origin icon
 * span and an activity background span. Those span offsets only work if they match the spacing
 * descString emits. Tapping the collect button sends message 10 with the row position to the
 * Handler passed in. The list comes from the constructor or changeData, and the adapter reads it
 * by reference.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.view.ActBackgroudSpan;
import com.daltafen.aolaigo.ui.category.search.view.ActTagTextView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    public List<OutputSkuInfoVMsBean> goodsList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 1 and 2 select the one- and two-per-row layouts; any other value falls to the third layout.
     */
    private int column;
    /**
     * A single Animation instance is shared by every row's collect button.
     */
    private Animation mAnimation = null;
    private Handler mHandler;
    /**
     * Overwritten on every getView call, so it only ever holds the discount of the row bound last.
     */
    private String discount;
    public String[] Tips = new String[]{"直降", "赠品", "优惠",
            "折扣", "满减", "组合", "任选", "多买"};
    public int[] Image = new int[]{
            R.drawable.img_goodlist_type_cutprice,
            R.drawable.img_goodlist_type_gift,
            R.drawable.img_goodlist_type_discount,
            R.drawable.img_goodlist_type_off,
            R.drawable.img_goodlist_type_optional_change,
            R.drawable.img_goodlist_type_group,
            R.drawable.img_goodlist_type_optional,
            R.drawable.img_goodlist_type_fullcut,};

    /**
     * The animation is loaded once here rather than per row; mHandler may be null, in which case
     * collect taps only animate.
     */
    public SearchResultAdapter(Context context, List<OutputSkuInfoVMsBean> goodsList,
                               int column, Handler mHandler) {
        inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.column = column;
        this.mHandler = mHandler;
        this.context = context;
        mAnimation = AnimationUtils.loadAnimation(context,
                R.anim.search_collect_anim);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show on the
     * next refresh.
     */
    public void changeData(List<OutputSkuInfoVMsBean> mlist) {
        this.goodsList = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem below does not guard against null.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each branch inflates its own layout into a ViewHolder and stores it as the view's tag;
        // the IDs are the same across the three layouts so the binding code below is shared.
        if (column == 1) {// 每行显示一个条目

            if (convertView == null) {
                // 初始化页面
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_one_list_item,
                        null);
                holder.img_search_goods = (SimpleDraweeView) convertView
                        .findViewById(R.id.img_search_goods);
                holder.tv_goods_name = (TextView) convertView
                        .findViewById(R.id.tv_goods_name);
                holder.tv_price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                holder.tv_old_price = (TextView) convertView
                        .findViewById(R.id.tv_old_price);
                holder.tv_discount = (TextView) convertView
                        .findViewById(R.id.tv_discount);
                holder.rbtn_collection = (RadioButton) convertView
                        .findViewById(R.id.rbtn_collection);
                holder.img_sold_out = (ImageView) convertView
                        .findViewById(R.id.img_sold_out);
                holder.act_tag = (ActTagTextView) convertView
                        .findViewById(R.id.act_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
        } else if (column == 2) {
            if (convertView == null) {
                // 初始化页面
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_two_list_item,
                        null);
                holder.img_search_goods = (SimpleDraweeView) convertView
                        .findViewById(R.id.img_search_goods);
                holder.tv_goods_name = (TextView) convertView
                        .findViewById(R.id.tv_goods_name);
                holder.tv_price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                holder.tv_old_price = (TextView) convertView
                        .findViewById(R.id.tv_old_price);
                holder.tv_discount = (TextView) convertView
                        .findViewById(R.id.tv_discount);
                holder.rbtn_collection = (RadioButton) convertView
                        .findViewById(R.id.rbtn_collection);
                holder.img_sold_out = (ImageView) convertView
                        .findViewById(R.id.img_sold_out);
                holder.act_tag = (ActTagTextView) convertView
                        .findViewById(R.id.act_tag);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled view that carries no ViewHolder tag is thrown away and a fresh row is
                // inflated, so binding never sees a null holder.
                if (holder == null) {
                    // 初始化页面
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.search_two_list_item, null);
                    holder.img_search_goods = (SimpleDraweeView) convertView
                            .findViewById(R.id.img_search_goods);
                    holder.tv_goods_name = (TextView) convertView
                            .findViewById(R.id.tv_goods_name);
                    holder.tv_price = (TextView) convertView
                            .findViewById(R.id.tv_price);
                    holder.tv_old_price = (TextView) convertView
                            .findViewById(R.id.tv_old_price);
                    holder.tv_discount = (TextView) convertView
                            .findViewById(R.id.tv_discount);
                    holder.rbtn_collection = (RadioButton) convertView
                            .findViewById(R.id.rbtn_collection);
                    holder.img_sold_out = (ImageView) convertView
                            .findViewById(R.id.img_sold_out);
                    holder.act_tag = (ActTagTextView) convertView
                            .findViewById(R.id.act_tag);
                    convertView.setTag(holder);

                }
            }
        } else {
            if (convertView == null) {
                // 初始化页面
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.search_third_list_item, null);
                holder.img_search_goods = (SimpleDraweeView) convertView
                        .findViewById(R.id.img_search_goods);
                holder.tv_goods_name = (TextView) convertView
                        .findViewById(R.id.tv_goods_name);
                holder.tv_price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                holder.tv_old_price = (TextView) convertView
                        .findViewById(R.id.tv_old_price);
                holder.tv_discount = (TextView) convertView
                        .findViewById(R.id.tv_discount);
                holder.rbtn_collection = (RadioButton) convertView
                        .findViewById(R.id.rbtn_collection);
                holder.img_sold_out = (ImageView) convertView
                        .findViewById(R.id.img_sold_out);
                holder.act_tag = (ActTagTextView) convertView
                        .findViewById(R.id.act_tag);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
                if (holder == null) {
                    // 初始化页面
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.search_third_list_item, null);
                    holder.img_search_goods = (SimpleDraweeView) convertView
                            .findViewById(R.id.img_search_goods);
                    holder.tv_goods_name = (TextView) convertView
                            .findViewById(R.id.tv_goods_name);
                    holder.tv_price = (TextView) convertView
                            .findViewById(R.id.tv_price);
                    holder.tv_old_price = (TextView) convertView
                            .findViewById(R.id.tv_old_price);
                    holder.tv_discount = (TextView) convertView
                            .findViewById(R.id.tv_discount);
                    holder.rbtn_collection = (RadioButton) convertView
                            .findViewById(R.id.rbtn_collection);
                    holder.img_sold_out = (ImageView) convertView
                            .findViewById(R.id.img_sold_out);
                    holder.act_tag = (ActTagTextView) convertView
                            .findViewById(R.id.act_tag);
                    convertView.setTag(holder);
                }
            }
        }
        // A null entry in the list leaves the row as inflated or recycled, with no fields rebound.
        if (goodsList != null && goodsList.get(position) != null) {
            // 设置商品名称
            setGoodsName(holder.tv_goods_name,goodsList.get(position));
            // 设置商品现价
            holder.tv_price.setText("¥"
                    + ImageUrlUtils.formatPrice(goodsList.get(position)
                    .getSprice()));
            // 设置商品原价
            holder.tv_old_price.setText("¥"
                    + ImageUrlUtils.formatPrice(goodsList.get(position)
                    .getMprice()));
            // setFlags replaces all the paint flags with strike-through alone rather than adding
            // to them.
            holder.tv_old_price.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            discount = getDisCount(goodsList.get(position).getSprice(),
                    goodsList.get(position).getMprice());
            // The discount view is hidden for every row regardless of the value just computed.
            holder.tv_discount.setVisibility(View.GONE);
            // A wstk of "0" marks the item sold out: the overlay shows and the price turns grey;
            // any other value shows the price in the main red. A null wstk throws.
            if (goodsList.get(position).getWstk().equals("0")) {
                // 无货
                holder.img_sold_out.setVisibility(View.VISIBLE);
                holder.tv_price.setTextColor(context.getResources().getColor(
                        R.color.goods_price_soldout_color));
            } else {
                // 有货
                holder.img_sold_out.setVisibility(View.GONE);
                holder.tv_price.setTextColor(context.getResources().getColor(
                        R.color.main_color_red));
            }
            // 收藏
            holder.rbtn_collection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Message what is 10 and obj is the boxed row position; the receiving Handler
                    // must map that position back into goodsList.
                    if (mHandler != null) {
                        mHandler.obtainMessage(10, position).sendToTarget();
                    }
                    v.startAnimation(mAnimation);
                }
            });
            // Full URLs go through normalizeUrl; anything else is treated as a path under
            // AppTools.icon_img_url.
            if (goodsList.get(position).getWmimg().getUrl()
                    .contains("http")) {

                holder.img_search_goods.setImageURI(Uri
                        .parse(ImageUrlUtils.normalizeUrl(goodsList.get(position)
                                .getWmimg().getUrl())));
            } else {
                // String.replace changes every dot, e.g. "p/a.jpg" becomes "p/a=400x400.jpg", and
                // a path with two dots gets the size inserted twice.
                holder.img_search_goods.setImageURI(Uri.parse(
                        AppTools.icon_img_url
                                + goodsList.get(position)
                                .getWmimg().getUrl()
                                .replace(".", "=400x400.")));
            }
            String tips = goodsList.get(position).getTips();

            // Logged at error level for every bound row, even though tips is only informational
            // here.
            Logger.getInstance().error("tips:" + tips);
            setImage(goodsList.get(position), holder.act_tag);
        }
        return convertView;
    }

    /**
     * Shows the activity tag text with a background colour picked from actstyle; an empty tips
     * string hides the tag with INVISIBLE, so it still takes up its space.
     */
    public void setImage(OutputSkuInfoVMsBean imageBean, ActTagTextView mActTagTv) {

        if (!"".equals(imageBean.getTips())) {
            mActTagTv.setVisibility(View.VISIBLE);
            mActTagTv.setText(imageBean.getTips());
            // A null, empty or "0" actstyle falls through to the else branch and uses the first
            // tag colour.
            if (!TextUtils.isEmpty(imageBean.getActstyle()) && !"0".equals(imageBean.getActstyle())) {
                int color = -1;
                // Maps actstyle "1" to "7" onto indexes 0 to 6; any other string leaves color at
                // -1.
                switch (imageBean.getActstyle()) {
                    case "1":
                        color = 0;
                        break;
                    case "2":
                        color = 1;
                        break;
                    case "3":
                        color = 2;
                        break;
                    case "4":
                        color = 3;
                        break;
                    case "5":
                        color = 4;
                        break;
                    case "6":
                        color = 5;
                        break;
                    case "7":
                        color = 6;
                        break;
                }
                // Index n selects act_tag_color_(n+1), e.g. actstyle "4" gives index 3 and
                // act_tag_color_4.
                switch (color) {
                    case 0:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_1));
                        break;
                    case 1:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_2));
                        break;
                    case 2:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_3));
                        break;
                    case 3:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_4));
                        break;
                    case 4:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_5));
                        break;
                    case 5:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_6));
                        break;
                    case 6:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_7));
                        break;
                    // Reached for the -1 left by an unrecognised actstyle such as "8", which uses
                    // the first colour.
                    default:
                        mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_1));
                }
            } else {
                mActTagTv.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_1));
            }
        } else {
            mActTagTv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Ratio of a to b scaled to tenths with one decimal, e.g. a "79" and b "100" give 0.79 × 10 =
     * "7.9折"; an empty b returns "", and a must parse as a number.
     */
    private String getDisCount(String a, String b) {
        if (!TextUtils.isEmpty(b)) {
            double earth_radius = Double.valueOf(a) / Double.valueOf(b) * 10;
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(earth_radius) + "折";
        } else {
            return "";
        }
    }

    /**
     * @param textShow 根据有无标签进行商品名称显示
     */
    public void setGoodsName(TextView textShow, String isovship, String wmlab, String isov
            , String wsty, String wname, String mActtext) {
        // fromHtml turns each &nbsp; into one character, so the span offsets below count positions
        // in the rendered text, not in the HTML.
        Spanned spanHtml = Html.fromHtml(descString(wmlab, isov, wsty, wname, mActtext));
        SpannableString spannableText = new SpannableString(spanHtml);
        // Overseas items take priority over wsty; isovship then chooses between the two overseas
        // icons.
        if ("1".equals(isov)) {
            if ("1".equals(isovship)) {//海外自营
                // The icon replaces character 0, which in this branch is always the first &nbsp;
                // that descString adds, so the visible text is not covered; it relies on
                // descString producing at least one character.
                spannableText.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {//海外直邮
                spannableText.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            if ("1".equals(wsty)) {//国内自营
                spannableText.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("2".equals(wsty)) {
            } else if ("3".equals(wsty) || "5".equals(wsty)) {
                // wsty "3" and "5" share the counter icon; wsty "2" and any other value get no
                // icon, and descString adds no leading space for them.
                spannableText.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_counter), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        // In both branches descString puts the activity text before the label and the name, which
        // is why the span can start at a fixed offset.
        if (!TextUtils.isEmpty(mActtext)) {

            if (("1".equals(isov)) || "1".equals(wsty) || "3".equals(wsty) || "5".equals(wsty)) {

                // Offset 3 skips the three &nbsp; that descString puts before the activity text in
                // this same case (isov "1" or wsty 1, 3, 5). Html.fromHtml turns each of them into
                // one character. Keep this condition in step with descString, or the background
                // covers the wrong characters.
                spannableText.setSpan(new ActBackgroudSpan(context), 3, mActtext.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without a leading icon the activity text starts at 0, e.g. "满减" gets a
                // background over characters 0 to 2, before its three trailing spaces.
                spannableText.setSpan(new ActBackgroudSpan(context), 0, mActtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        // Gravity is set after the text so the icon span and the text line up vertically.
        textShow.setText(spannableText);
        textShow.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adapter from the bean to the field-based overload; the bean's wlab becomes the wmlab
     * argument.
     */
    public void setGoodsName(TextView textShow, OutputSkuInfoVMsBean mData) {
        String wmlab = mData.getWlab();
        String isov = mData.getIsov();
        setGoodsName(textShow, mData.getIsovship(), wmlab, isov, mData.getWsty(), mData.getWname(), mData.getActtext());
    }

    /**
     * Builds the HTML name line as activity text, then label, then name. In the icon case (isov
     * "1" or wsty 1, 3, 5), each part is preceded by spaces; otherwise the parts are followed by
     * them. Example: isov "1", acttext "满减", wlab "新品", wname "奶粉" renders as "   满减   新品  奶粉".
     */
    private String descString(String wmlab, String isov, String wsty, String wname, String mActtext) {
        String isLab = "";
        String actTxt = "";
        String proName = "";
        // The literal string "null" is treated like a missing label, as well as null and "".
        if (TextUtils.isEmpty(wmlab) || "null".equals(wmlab)) {
            isLab = "";
        } else {
            isLab = "<font color='#d61518'>" + wmlab + "</font>";
        }
        // This condition must stay identical to the ones in setGoodsName, since the icon and
        // activity-span offsets there depend on the spacing chosen here.
        if (("1".equals(isov)) || "1".equals(wsty) || "3".equals(wsty) || "5".equals(wsty)) {
            if (TextUtils.isEmpty(mActtext)) {
                actTxt = "";
            } else {
                // Three leading &nbsp; give the icon one character to cover and keep two spaces
                // before the activity text.
                actTxt = "&nbsp;&nbsp;&nbsp;" + mActtext;
            }
            if (TextUtils.isEmpty(isLab) || "null".equals(isLab)) {
                isLab = "";
            } else {
                isLab = "&nbsp;&nbsp;&nbsp;" + isLab;
            }

            if (TextUtils.isEmpty(wname)) {
                proName = "";
            } else {
                // The name gets only two leading spaces, so when it is the first part the icon
                // covers one and leaves a single visible space.
                proName = "&nbsp;&nbsp;<font color='#666666'>" + wname + "</font>";
            }

        } else {
            if (TextUtils.isEmpty(mActtext)) {
                actTxt = "";
            } else {
                // Trailing spaces separate the activity text from the label; with no icon to
                // cover, nothing is placed before it.
                actTxt = mActtext + "&nbsp;&nbsp;&nbsp;";
            }
            if (TextUtils.isEmpty(isLab) || "null".equals(isLab)) {
                isLab = "";
            } else {
                isLab = isLab + "&nbsp;&nbsp;&nbsp;";
            }

            if (TextUtils.isEmpty(wname)) {
                proName = "";
            } else {
                // One trailing &nbsp; follows the grey name in this case only.
                proName = "<font color='#666666'>" + wname + "</font>&nbsp;";
            }
        }
        // Both branches give the same order; when actTxt is empty the concatenation simply omits
        // it.
        if (!TextUtils.isEmpty(actTxt)) {
            return actTxt + isLab + proName;
        } else {
            return isLab + proName;
        }

    }

    /**
     * Shared holder for all three layouts; each field is looked up once per inflated row.
     */
    class ViewHolder {
        private SimpleDraweeView img_search_goods;
        private TextView tv_goods_name;
        private TextView tv_price;
        private TextView tv_old_price;
        private TextView tv_discount;
        private RadioButton rbtn_collection;
        private ImageView img_sold_out;
        private ImageView img_goods_type_flag;
        private ActTagTextView act_tag;
    }
}
