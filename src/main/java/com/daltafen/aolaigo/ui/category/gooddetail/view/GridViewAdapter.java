/*
 * Shows one page of a product list in a grid: the adapter is given the whole list plus a page
 * number and page size, and every position it reports is an offset into that page's slice. getView
 * reuses row views through a holder, then fills in the name, prices, image and an activity badge
 * for the matching item. buildTagHtml assembles the name line as HTML. bindSpannedText parses it
 * and may overlay a leading icon and a background behind the activity text, so the span offsets
 * there depend on the text order buildTagHtml produces. Errors while binding a row are caught and
 * printed, and the row is still returned.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class GridViewAdapter extends BaseAdapter {
    /**
     * Full product list from the caller; the adapter keeps this reference and reads only the slice
     * for the current page.
     */
    private List<OutputSkuInfoVMsBean> items;
    private LayoutInflater inflater;
    /**
     * Zero-based page number and items per page; together they select the items from page*pageSize
     * up to the next page boundary.
     */
    private int page, pageSize;
    public String[] tags = {"", "", "", "", "", "", "", ""};
    private Context context;
    public int[] tagIcons = {R.drawable.img_goodlist_type_cutprice, R.drawable.img_goodlist_type_gift,
            R.drawable.img_goodlist_type_discount, R.drawable.img_goodlist_type_off, R.drawable.img_goodlist_type_optional_change,
            R.drawable.img_goodlist_type_group, R.drawable.img_goodlist_type_optional, R.drawable.img_goodlist_type_fullcut};


    /**
     * The context is kept for colour resources and image spans as well as for building the
     * inflater.
     */
    public GridViewAdapter(Context cx, List<OutputSkuInfoVMsBean> result, int page, int pageSize) {
        this.inflater = LayoutInflater.from(cx);
        this.items = result;
        this.page = page;
        this.pageSize = pageSize;
        this.context = cx;
    }

    /**
     * Caches a row's child views so reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        private SimpleDraweeView goodsImage;
        private TextView goodsName;
        private TextView price;
        private TextView oldPrice;
        private TextView discount;
        private ActTagTextView actTag;
    }

    /**
     * Reports a full page while more items lie beyond this page, otherwise the remainder. With 25
     * items and pageSize 10, page 1 gives 10 (25 > 20) and page 2 gives 25 - 20 = 5; with exactly
     * 20 items, page 1 takes the else branch and still gives 10.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (items.size() > (page + 1) * pageSize) {
            count = pageSize;
        } else {
            count = items.size() - page * pageSize;
        }
        return count;
    }

    /**
     * Positions are page-relative, so they are shifted by page*pageSize into the full list;
     * getItemId returns that same absolute index.
     */
    @Override
    public Object getItem(int position) {
        return items.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        GridViewAdapter.ViewHolder holder;
        try {
            // A fresh row is inflated without a parent, and its holder is stored as the view tag
            // for later reuse.
            if (convertView == null) {
                holder = new GridViewAdapter.ViewHolder();
                v = inflater.inflate(R.layout.gooddetails_item_gridview, null);

                holder.goodsImage = (SimpleDraweeView) v.findViewById(R.id.img_search_goods);
                holder.goodsName = (TextView) v.findViewById(R.id.tv_goods_name);
                holder.price = (TextView) v.findViewById(R.id.tv_price);
                holder.oldPrice = (TextView) v.findViewById(R.id.tv_old_price);
                holder.discount = (TextView) v.findViewById(R.id.tv_discount);
                holder.actTag = (ActTagTextView) v.findViewById(R.id.act_tag);

                v.setTag(holder);
            } else {
                holder = (GridViewAdapter.ViewHolder) v.getTag();
                // A recycled view with no holder tag is treated as if there were no view: a new
                // row is inflated instead of reusing it.
                if (holder == null) {
                    holder = new GridViewAdapter.ViewHolder();
                    v = inflater.inflate(R.layout.gooddetails_item_gridview, null);

                    holder.goodsImage = (SimpleDraweeView) v.findViewById(R.id.img_search_goods);
                    holder.goodsName = (TextView) v.findViewById(R.id.tv_goods_name);
                    holder.price = (TextView) v.findViewById(R.id.tv_price);
                    holder.oldPrice = (TextView) v.findViewById(R.id.tv_old_price);
                    holder.discount = (TextView) v.findViewById(R.id.tv_discount);
                    holder.actTag = (ActTagTextView) v.findViewById(R.id.act_tag);

                    v.setTag(holder);
                }
            }

            // Absolute index of this row in the full list; for example, position 3 on page 2 with
            // pageSize 10 is item 23.
            int index = position + page * pageSize;

            if (items != null && items.get(index) != null) {

                bindSkuName(holder.goodsName, items.get(index));
                holder.price.setText("" + ImageUrlUtils.formatPrice(items.get(index).getSprice()));
                holder.oldPrice.setText("" + ImageUrlUtils.formatPrice(items.get(index).getMprice()));
                // The market price is drawn struck through, next to the sale price.
                holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A stock value of "0" marks the item as sold out and switches the sale price to
                // the sold-out colour; any other value uses the main red.
                if (items.get(index).getWstk().equals("0"))
                    holder.price.setTextColor(context.getResources().getColor(R.color.goods_price_soldout_color));
                else
                    holder.price.setTextColor(context.getResources().getColor(R.color.main_color_red));

                // URLs containing "http" go through ImageUrlUtils.formatImageUrl; other values are
                // treated as relative paths and joined to AppTools.icon_img_url.
                if (items.get(index).getWmimg().getUrl().contains("http")) {
                    holder.goodsImage.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(items.get(index).getWmimg().getUrl())));
                } else {
                    holder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + items.get(index).getWmimg().getUrl().replace(".", "")));
                }

                String tips = items.get(index).getTips();
                Logger.getInstance().error("tips:" + tips);
                // The tips value is logged, then shown in the badge view with a colour chosen by
                // activity style.
                bindActTag(items.get(index), holder.actTag);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Builds the styled product-name text. The first character of the parsed HTML is covered by an
     * icon: with isov "1" the icon is chosen by isovship; otherwise wsty "1" gives one icon, "3"
     * or "5" another, and "2" or any other value leaves the text plain.
     */
    public void bindSpannedText(TextView view, String isovship, String wlab, String isov, String wsty,
                                String wname, String acttext) {
        Spanned spanned = Html.fromHtml(buildTagHtml(wlab, isov, wsty, wname, acttext));
        SpannableString sps = new SpannableString(spanned);

        if ("1".equals(isov)) {
            if ("1".equals(isovship)) {
                sps.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sps.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("1".equals(wsty)) {
            sps.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(wsty)) {
        } else if ("3".equals(wsty) || "5".equals(wsty)) {
            sps.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_counter),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When acttext is present it gets a background span as long as itself. If one of the icon
        // conditions above holds (isov "1", or wsty 1, 3 or 5) the span starts at 3, otherwise at
        // 0; for acttext "ABCD" that is 3 to 7 or 0 to 4.
        if (!TextUtils.isEmpty(acttext)) {
            // 活动文字背景
            if ("1".equals(isov) || "1".equals(wsty) || "3".equals(wsty) || "5".equals(wsty)) {
                sps.setSpan(new ActBackgroudSpan(context), 3, acttext.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sps.setSpan(new ActBackgroudSpan(context), 0, acttext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        view.setText(sps);
        view.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Pulls the name-related fields off the bean and delegates to bindSpannedText, which holds all
     * the styling rules.
     */
    public void bindSkuName(TextView view, OutputSkuInfoVMsBean bean) {
        String wlab = bean.getWlab();
        String isov = bean.getIsov();
        bindSpannedText(view, bean.getIsovship(), wlab, isov, bean.getWsty(),
                bean.getWname(), bean.getActtext());
    }

    /**
     * Returns the HTML for the name line as activity text, then label, then product name, in that
     * order. For acttext "A", wlab "B", wname "C" and wsty "2" it yields A, then B wrapped in the
     * red font tag, then C after an opening grey font tag.
     */
    private String buildTagHtml(String wlab, String isov, String wsty, String wname, String acttext) {
        String labelHtml = "";
        // The label is skipped when it is empty, null or the literal text "null".
        if (!TextUtils.isEmpty(wlab) && !"null".equals(wlab)) {
            labelHtml = "<font color=\'#d61518\'>" + wlab + "</font>";
        }

        String headTag = "";
        String mdTag = "";
        String endxTag = "";

        // Same condition that bindSpannedText uses to place an icon and to shift the activity
        // background.
        if ("1".equals(isov) || "1".equals(wsty) || "3".equals(wsty) || "5".equals(wsty)) {
            if (TextUtils.isEmpty(acttext)) {
                headTag = "";
            } else {
                headTag = acttext + "";  // 活动标签
            }

            if (TextUtils.isEmpty(labelHtml) || "null".equals(labelHtml)) {
                mdTag = "";
            } else {
                mdTag = labelHtml + "";
            }

            if (TextUtils.isEmpty(wname)) {
                endxTag = "";
            } else {
                endxTag = "" + wname + "</font>";
            }
        } else {
            if (TextUtils.isEmpty(acttext)) {
                headTag = "";
            } else {
                headTag = "" + acttext + "";
            }

            if (TextUtils.isEmpty(labelHtml) || "null".equals(labelHtml)) {
                mdTag = "";
            } else {
                mdTag = "" + labelHtml + "";
            }

            if (TextUtils.isEmpty(wname)) {
                endxTag = "";
            } else {
                endxTag = "<font color=\'#666666\'>" + wname + "";
            }
        }

        if (!TextUtils.isEmpty(headTag)) {
            return headTag + mdTag + endxTag;
        } else {
            return mdTag + endxTag;
        }
    }

    /**
     * Sets up the activity badge. INVISIBLE rather than GONE keeps the badge's space, so rows with
     * and without a badge keep the same layout.
     */
    public void bindActTag(OutputSkuInfoVMsBean bean, ActTagTextView actTagTextView) {
        // A tips value of exactly "", or an actstyle that is empty, null or "0", hides the badge.
        if ("".equals(bean.getTips()) || TextUtils.isEmpty(bean.getActstyle()) || "0".equals(bean.getActstyle())) { // 0 也代表无活动
            actTagTextView.setVisibility(View.INVISIBLE);
            return;
        }
        actTagTextView.setVisibility(View.VISIBLE);
        actTagTextView.setText(bean.getTips());
        // Styles "1" to "7" each pick their own badge colour; any other non-empty style falls back
        // to the colour for "1".
        switch (bean.getActstyle()) {
            case "1":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_1));
                break;
            case "2":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_2));
                break;
            case "3":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_3));
                break;
            case "4":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_4));
                break;
            case "5":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_5));
                break;
            case "6":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_6));
                break;
            case "7":
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_7));
                break;
            default:
                actTagTextView.setBgIconColor(context.getResources().getColor(R.color.act_tag_color_1));
                break;
        }
    }


    private String calcDiscount(String sprice, String mprice) {

        String discount = "";
        if (!TextUtils.isEmpty(mprice)) {
            DecimalFormat df = new DecimalFormat("0.0");
            double dis = Double.parseDouble(sprice) / Double.parseDouble(mprice);
            discount = df.format(dis * 10) + "";

        }

        return discount;
    }
}
