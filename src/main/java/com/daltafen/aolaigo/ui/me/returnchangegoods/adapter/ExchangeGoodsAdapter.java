/*
 * Lists the goods of a return or exchange in an expandable list, with one group per title and one
 * child row per GoodsEntity. Groups are expanded as their views are drawn, and group taps are
 * consumed. Each child row shows the goods image, name, attributes and quantity. For the name,
 * bindGoodsTags reads the entity fields, buildTagHtml joins tag and name as HTML, and
 * applyTagSpans parses that HTML and lays a source icon over its leading space.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.GoodsEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodsAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Indexed in step with groupTitles: entry i holds the children of group i. The list therefore
     * needs at least as many inner lists as there are titles.
     */
    private List<List<GoodsEntity>> childItems;
    private ArrayList<String> groupTitles;

    public ExchangeGoodsAdapter(Context context, List<List<GoodsEntity>> childItems, ArrayList<String> groupTitles) {
        this.context = context;
        this.childItems = childItems;
        this.groupTitles = groupTitles;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableListView expandableListView = (ExpandableListView) parent;
        // Each group expands as its view is drawn. The listener set below returns true to consume
        // group taps, so a tap never collapses a group.
        expandableListView.expandGroup(groupPosition);
        expandableListView.setGroupIndicator(null);

        TitleHolder holder;
        // Reuses the TitleHolder stored as the row's tag, which avoids repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.returnexchange_goods_title_item, null);
            holder = new TitleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        String groupTitle = groupTitles.get(groupPosition);
        holder.titleView.setText(groupTitle);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.returnexchange_goods_item, null);
            holder = new GoodsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        GoodsEntity entity = childItems.get(groupPosition).get(childPosition);

        String imgUrl = entity.getImg();
        // Only a value containing "http" is used as is. Any other value is prefixed with
        // AppTools.icon_img_url.
        if (imgUrl.contains("http")) {
            holder.image.setImageURI(Uri.parse(imgUrl));
        } else {
            holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + imgUrl));
        }

        bindGoodsTags(holder.title, entity);
        holder.attrs.setText(entity.getAttrs());
        holder.num.setText("数量: " + entity.getNum());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * 商品名称前自定义标签图片
     */
    public void applyTagSpans(TextView textView, String is_overseas,
                              String tag, String ishwg, String source, String goodname) {
        // The image span covers the first character only (0 to 1). buildTagHtml starts the text
        // with &nbsp; in exactly the cases that get a span (ishwg "1", or source "1", "3" or "5"),
        // so the icon replaces that space and not text from the tag or the name.
        Spanned spanned = Html.fromHtml(
                buildTagHtml(tag, ishwg, source, goodname));
        SpannableString spannableString = new SpannableString(spanned);
        // An ishwg of "1" takes precedence over source. An is_overseas of "1" then picks the hwzy
        // icon, and any other value picks the outbound icon.
        if ("1".equals(ishwg)) {
            if ("1".equals(is_overseas)) {
                spannableString.setSpan(
                        new TagImageSpan(context,
                                R.drawable.img_product_tag_hwzy),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(
                        new TagImageSpan(context,
                                R.drawable.icon_goodlist_outbound),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            // Source "2" and unknown sources get no icon. This matches buildTagHtml, which gives
            // them no leading space.
            if ("1".equals(source)) {//自营
                spannableString.setSpan(
                        new TagImageSpan(context,
                                R.drawable.icon_goodlist_selfsupport),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("2".equals(source)) {//跨境

            } else if ("3".equals(source) || "5".equals(source)) {//专柜
                spannableString
                        .setSpan(
                                new TagImageSpan(context,
                                        R.drawable.icon_goodlist_counter),
                                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableString);
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 子条目商品名称
     */
    public void bindGoodsTags(TextView textView, GoodsEntity goodsEntity) {
        String tag = goodsEntity.getTag();
        // The flags are turned into text by concatenation so that the "1", "3" and "5" comparisons
        // in the tag helpers apply to them.
        String ishwg = goodsEntity.getIs_hwg() + "";
        String source = goodsEntity.getSource() + "";

        String goodname = goodsEntity.getName();
        String isOverseas = goodsEntity.getIs_overseas();
        applyTagSpans(textView, isOverseas, tag, ishwg, source, goodname);
    }

    /**
     * 拼接标签和商品名称
     */
    private String buildTagHtml(String tag, String ishwg, String source, String goodname) {
        // The tag text "null" counts as no tag. For example, with ishwg "1", tag "T" and name "N"
        // the result is "&nbsp;&nbsp;<font color='#d61518'>T</font>&nbsp;N". With source "2" and
        // the same tag and name it is "<font color='#d61518'>T</font>&nbsp;N&nbsp;".
        String labelText = "";
        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
            String negMark = "<font color='" + "#d61518" + "'>";
            labelText = negMark + tag + "</font>";
        }

        String pre;
        String sub;
        // Sources that get an icon start with one &nbsp; for the span to cover. A tag adds a
        // second space before it.
        if ("1".equals(ishwg) || "1".equals(source)
                || "3".equals(source) || "5".equals(source)) {
            pre = "&nbsp;";
            if (!TextUtils.isEmpty(labelText) && !"null".equals(labelText)) {
                pre = "&nbsp;" + "&nbsp;" + labelText;
            }
            // An empty name adds nothing, so tag "T" with no name gives "&nbsp;&nbsp;<font
            // color='#d61518'>T</font>".
            sub = TextUtils.isEmpty(goodname) ? "" : "&nbsp;" + goodname;
        } else {
            // Without an icon, spaces follow each part instead, so no tag and name "N" give
            // "N&nbsp;".
            pre = "";
            if (!TextUtils.isEmpty(labelText) && !"null".equals(labelText)) {
                pre = labelText + "&nbsp;";
            }

            sub = TextUtils.isEmpty(goodname) ? "" : goodname + "&nbsp;";
        }
        return pre + sub;
    }
    /**
     * Holds the group title view; it is reused through the row's tag.
     */
    class TitleHolder {
        TextView titleView;

        TitleHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.tv_goodslist_title);
        }
    }

    /**
     * Holds the child row's image, name, attribute and quantity views; they are reused through the
     * row's tag.
     */
    class GoodsHolder {
        SimpleDraweeView image;
        TextView title;
        TextView attrs;
        TextView num;

        GoodsHolder(View convertView) {
            image = (SimpleDraweeView) convertView.findViewById(R.id.goods_child_img);
            title = (TextView) convertView.findViewById(R.id.goods_title);
            attrs = (TextView) convertView.findViewById(R.id.goods_attr);
            num = (TextView) convertView.findViewById(R.id.goods_num);
        }
    }
}
