/*
 * Shows a checkout order's goods as an expandable list in which each group is a list of goods
 * sharing one delivery type, and every group is expanded as it is drawn. The group header shows a
 * message for that type, taken from the group's first item. Each child row shows the good's name
 * with its source icon, image, attributes, prices and a pickup or express row. Tapping a pickup
 * row for a type-1 item with a cached area calls the listener set through setSinceListener, which
 * must be set before such a tap. The other public methods build gift and act rows, product labels,
 * the select-all icons and the window alpha on request.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Acts;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Gifts;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupNewBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupsBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.ProAreasBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

public class SettlementDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Outer list holds the groups, inner lists hold a group's items; every inner list is expected
     * to have at least one item, because the headers and select-all state read index 0.
     */
    private List<List<GoodGroupNewBean>> groups;

    private Context context;

    private int selectedGroup = -1;
    private int selectedChild = -1;
    private OnSinceItemClickListener sinceListener;

    public SettlementDetailAdapter(Context context, List<List<GoodGroupNewBean>> groups) {
        this.context = context;
        this.groups = groups;
    }

    public SettlementDetailAdapter(Context context) {
        this.context = context;
    }
    public void setGroups( List<List<GoodGroupNewBean>> groups){
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups, so the list shows nothing until setGroups
        // supplies data.
        return null != groups && groups.size() >0 ?groups.size() : 0 ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this reads groups without a null check; it is only reached for
        // positions that getGroupCount reported.
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
       return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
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
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ExpandableListView elv = (ExpandableListView) parent;
        // Expanding on each bind keeps every group open, so the user never has to tap a header to
        // see its goods.
        elv.expandGroup(groupPosition);

        GroupViewHolder holder;
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_detail_list_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The whole group shares one delivery type, so the first item's type picks the header
        // message.
        int dataType = groups.get(groupPosition).get(0).getDataType();

        holder.selectAllText.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
        holder.zitiLayout.setVisibility(View.VISIBLE);

        // Only types 1 to 4 set a message; each case also clears the compound drawables that
        // bindSelectAll may have put on this recycled header.
        switch (dataType){
            case 1:
                holder.selectAllText.setCompoundDrawables(null,null,null,null);
                holder.selectAllText.setText("以下商品支持自提，你可到指定的地点提取！");
                break;
            case 2:
                holder.selectAllText.setCompoundDrawables(null,null,null,null);
                holder.selectAllText.setText("以下商品不可在指定地点自提，将以快递方式寄送。");
                break;
            case 3:
                holder.selectAllText.setCompoundDrawables(null,null,null,null);
                holder.selectAllText.setText("以下商品暂不支持自提，将以快递发货给您，谢谢！");
                break;
                case 4:
                holder.selectAllText.setCompoundDrawables(null,null,null,null);
                holder.selectAllText.setText("以下商品支持自提但库存不足，将以快递发货给您，谢谢！");
                break;
        }

        return convertView;


    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_detail_list_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Good details come from the wrapped goods bean, while the pickup row needs the outer item
        // for its delivery type and cached area.
        bindGoodInfo(holder,groups.get(groupPosition).get(childPosition).getGoodGroupsBean());
        bindSinceInfo(holder,groups.get(groupPosition).get(childPosition),groupPosition,childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fills a child row's name, image, attributes and the three money fields from one goods bean.
     */
    private void bindGoodInfo(ChildViewHolder holder, GoodGroupsBean goodData){

        setTagText(holder.nameText,goodData);

        // Full URLs go through ImageUrlUtils; bare paths get the icon host prefix and a size
        // marker. For "a/b.jpg" the path becomes "a/b=400x400.jpg"; String.replace changes every
        // dot, so any other dot in the path is marked too.
        if( goodData.getImg().contains("http")){
            holder.goodImage.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(goodData.getImg())));
        }else{
            holder.goodImage.setImageURI(Uri.parse(AppTools.icon_img_url+ goodData.getImg().replace(".","=400x400.")));
        }

        String[] attrs = null;
        if (null !=goodData.getAttrs())
            attrs = goodData.getAttrs().split(";");

        // Attributes are ";"-separated as colour then size: "Red;XL" shows Red and XL, "Red" shows
        // Red with no size, and three or more parts show only the first.
        if(attrs !=null && attrs.length == 2){
            holder.colorText.setText(attrs[0]);
            holder.sizeText.setText(attrs[1]);
        }else if(null !=attrs &&   attrs.length == 1) {
            holder.colorText.setText(attrs[0]);
            holder.sizeText.setText("");
        }else{
            holder.colorText.setText(attrs != null && attrs.length > 0 ? attrs[0] : "");
            holder.sizeText.setText("");
        }

        // BigDecimal built from the double is rounded half-up to two places; price 12.5 with num 3
        // shows "¥12.50×3".
        String amount = "¥" + new BigDecimal(goodData.getPrice()).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        amount = amount  + "×" + goodData.getNum();
        holder.priceAmountText.setText(amount);

        // The discount line is hidden when the discount is zero or less, but its text is still set
        // below so a recycled row never keeps a stale amount.
        if(goodData.getPref_money() <=0.00d){
            holder.priceText.setVisibility(View.GONE);
        }else{
            holder.priceText.setVisibility(View.VISIBLE);
        }

        String price = "-¥" + new BigDecimal(goodData.getPref_money()).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        holder.priceText.setText(price);

        SpannableString total = new SpannableString("计：¥" + new BigDecimal(goodData.getLast_money()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
        // Index 2 skips the two-character "计：" prefix, so the total style covers the currency sign
        // and the amount only.
        total.setSpan(new TextAppearanceSpan(context,R.style.settle_good_total),2,total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.totalText.setText(total);
    }

    /**
     * Rebuilds the act and gift rows inside a container whose first and last children are fixed
     * and kept; anything between them is removed first, so calling it again on a reused container
     * does not stack rows.
     */
    public void addGiftViews(ViewGroup group, GoodGroupsBean bean ){

        if(group.getChildCount() >2){
            group.removeViews(1,group.getChildCount()-2);
        }

        int actsNum = 0;

        if(bean.getActs() !=null && bean.getActs().size() >0 ){
            for(int i = 0; i < bean.getActs().size();  i++ ){
                Acts acts = bean.getActs().get(i);

                View giftLayout = LayoutInflater.from(context).inflate(R.layout.settle_gifts_layout,null);

                TextView tag = giftLayout.findViewById(R.id.gift_tag);
                TextView giftName = giftLayout.findViewById(R.id.gift_name);

                tag.setText(acts.getActtype());
                tag.setTextColor(context.getResources().getColor(R.color.main_color_red));
                giftName.setText(acts.getActname());
                giftName.setTextColor(context.getResources().getColor(R.color.main_color_red));
                // Acts go in order right after the first child: with two acts they land at indexes
                // 1 and 2.
                group.addView(giftLayout,i+1);

                actsNum += 1;
            }
        }

        if(bean.getGifts() != null && bean.getGifts().size() >0){
            for(int i = 0; i < bean.getGifts().size();  i++ ){
                Gifts gifts = bean.getGifts().get(i);

                View giftLayout = LayoutInflater.from(context).inflate(R.layout.settle_gifts_layout,null);

                TextView tag = giftLayout.findViewById(R.id.gift_tag);
                TextView giftName = giftLayout.findViewById(R.id.gift_name);
                TextView gifNum = giftLayout.findViewById(R.id.gift_amount);

                tag.setText("[赠品]");
                giftName.setText(gifts.getName());
                gifNum.setText("x " + gifts.getNum());

                // Gifts follow the acts; with two acts the first gift lands at index 3, keeping
                // the fixed last child at the end.
                group.addView(giftLayout,i+1  +actsNum);


            }
        }

    }

    /**
     * Fills the pickup or express row for one item by its delivery type and sets the click handler
     * that reports pickup-area taps.
     */
    public void bindSinceInfo(final ChildViewHolder holder, final GoodGroupNewBean bean, final int groupPoaition, final int childPosition){

        int dataType = bean.getDataType();
        holder.sinceLayout.setVisibility(View.VISIBLE);
        // The cached area is the pickup area chosen for this item; when empty, the row falls back
        // to express delivery.
        String area = bean.getCache_area();

        int total = bean.getGoodGroupsBean().getNum();
        switch (dataType){
            // Type 1 supports pickup: with an area it shows the area name with the suffix and the
            // expand arrow; without one it shows express delivery and hides the arrow while
            // keeping its space.
            case 1:

                holder.sinceText.setText(total + "件");
                if(!TextUtils.isEmpty(area)){
                    holder.sinceAddressText.setText(area +"示例商城");
                    holder.sinceExpand.setVisibility(View.VISIBLE);
                }else{
                    holder.sinceAddressText.setText("快递配送");
                    holder.sinceExpand.setVisibility(View.INVISIBLE);
                }

                holder.sinceAddressText.setTextColor(context.getResources().getColor(R.color.main_color_red));
                break;
            case 2:
            // Types 2 and 4 ship by express, but the quantity line warns when the chosen area has
            // some stock yet less than the count ordered.
            case 4:
                String textTotal = total +"件";
                if(!TextUtils.isEmpty(area)){
                    long stock = findStock(bean,area);
                    // No stock record, or enough stock, shows just the count. With total 5 and
                    // stock 2 in area X the text is "5件 (X自提仅剩2件)", with "5件" in grey and the rest
                    // in red.
                    if(findStock(bean,area) == 0 || stock >= total){
                        holder.sinceText.setText(textTotal);
                    }else{
                        String text =  textTotal + " (" + area + "自提仅剩" + stock + "件)";
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lightgrey)),0,textTotal.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_red)),textTotal.length(),text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.sinceText.setText(spannableString);
                    }
                }else{
                    holder.sinceText.setText(textTotal);
                }
                holder.sinceAddressText.setText("快递配送");

                holder.sinceAddressText.setTextColor(context.getResources().getColor(R.color.main_color_red));
                holder.sinceExpand.setVisibility(View.INVISIBLE);
                break;
            // Type 3 cannot be picked up, so the express text is grey instead of red.
            case 3:
                holder.sinceText.setText(total + "件");
                holder.sinceAddressText.setText("快递配送");
                holder.sinceAddressText.setTextColor(context.getResources().getColor(R.color.lightgrey));
                holder.sinceExpand.setVisibility(View.INVISIBLE);

                break;
        }

        holder.sinceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type and area are read from the bean at click time, not at bind time, so a
                // change to the bean after binding is seen here.
                switch (bean.getDataType()){
                    case 1:
                        if(!TextUtils.isEmpty(bean.getCache_area())){
                            sinceListener.onSinceItemClick(groupPoaition,childPosition);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the stock listed for the given area among the good's pickup areas, or 0 if no entry
     * matches; if several entries match, the last one wins. Entries with an empty area name are
     * skipped.
     */
    private long findStock(GoodGroupNewBean bean, String area){
        long stock = 0;

        for(ProAreasBean areasBean : bean.getGoodGroupsBean().getPro_areas()){
            if(!TextUtils.isEmpty(areasBean.getPro_area())){
                if(area.equals(areasBean.getPro_area())){
                    stock = areasBean.getStock();
                }
            }

        }

        return stock;
    }

    private void resetSelection(int group, int child, PopupWindow window){

        notifyDataSetChanged();
        groups.get(group).get(child).setType(0);
        groups.get(group).get(0).setAll(false);
        window.dismiss();
    }


    /**
     * Changes the whole window's alpha, as used to dim the screen behind a popup; the context must
     * be an Activity or the cast fails.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;

        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    public void setTagText(TextView view, GoodGroupsBean goodsBean) {
        String tag = goodsBean.getTag();
        String isHwg = goodsBean.getIs_hwg();
        String source =goodsBean.getSource();
        String goods_name = goodsBean.getName();
        String pro_area = goodsBean.getPro_area();
        setProductLabel(view,tag,isHwg,source,goods_name,goodsBean.getIs_overseas(),pro_area);
    }

    /**
     * Sets a good's label text and replaces its first character with a source icon. isHwg "1"
     * takes priority over source; among those, isOverseas 1 picks the first overseas icon and
     * anything else the second. Source "1", "3" or "5" gets its own icon and "2" gets none.
     */
    public void setProductLabel(TextView view,String tag,String isHwg,String source,String goodsName,int isOverseas,String pro_area) {

        // fromHtml turns each &nbsp; into a real character, so position 0 holds the space that the
        // icon span covers.
        Spanned spanned = Html.fromHtml(buildLabelHtml(tag, isHwg, source, goodsName, pro_area));
        SpannableString spannableString = new SpannableString(spanned);

        if ("1".equals(isHwg)){
            if (isOverseas==1){//海外自营
                VerticalImageSpan span = new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {//海外直供
                VerticalImageSpan span = new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if("1".equals(source)){//国内自营
            VerticalImageSpan span = new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if ("2".equals(source)){//国内直供：无标签
        }else if("3".equals(source) || "5".equals(source)){//专柜
            VerticalImageSpan span = new VerticalImageSpan(context, R.drawable.icon_goodlist_counter);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableString);
        view.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Builds the HTML for the label: an optional red tag, then the name, which source "5" with a
     * pickup area prefixes with a pickup note. A tag that is empty or the literal text "null" is
     * dropped.
     */
    private String buildLabelHtml(String tag, String isHwg, String source, String goodsName, String pro_area) {
        String textTag = "";
        String textName = "";
        if ("5".equals(source) && !TextUtils.isEmpty(pro_area)){
            textName = "[支持"+pro_area+"自提] "+goodsName;
        }else {
            textName = goodsName;
        }
        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
            textTag = "<font color="
                    + context.getResources().getString(R.string.main_color_red_str)+ ">"
                    + tag
                    + "</font>";
        }
        // These are the sources that get an icon, so the text starts with a space for the icon to
        // replace. With tag "hot" the text becomes "&nbsp;&nbsp;<font…>hot</font>&nbsp;name".
        // Without a tag it is "&nbsp;&nbsp;name".
        if ("1".equals(isHwg) || "1".equals(source) || "3".equals(source) || "5".equals(source)) {
            if (!TextUtils.isEmpty(textTag) && !"null".equals(textTag)) {
                textTag = "&nbsp;&nbsp;" + textTag;
            }else {
                textTag = "&nbsp;";
            }
            if (!TextUtils.isEmpty(textName)) {
                textName = "&nbsp;" + textName;
            }else {
                textName = "";
            }
        } else {
            if (!TextUtils.isEmpty(textTag) && !"null".equals(textTag)) {
                textTag = textTag + "&nbsp;";
            }
            if (!TextUtils.isEmpty(textName)) {
                textName = textName + "&nbsp;";
            }else {
                textName = "";
            }
        }
        return textTag + textName;
    }


    /**
     * Sets the header's left check icon from the group's first item's all-selected flag, plus a
     * right arrow. setCompoundDrawables uses each drawable's bounds, so both are sized to their
     * minimum size first or they would not appear.
     */
    public void bindSelectAll(GroupViewHolder holder, int groupPosition) {

        Drawable drawableCheck;
        if (groups.get(groupPosition).get(0).isAll()) {
            drawableCheck = context.getResources().getDrawable(R.drawable.btn_check_pressed);
        } else {
            drawableCheck = context.getResources().getDrawable(R.drawable.btn_check_normal);
        }

        drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
        Drawable right = context.getResources().getDrawable(R.drawable.btn_arrow_down_999);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        holder.selectAllText.setCompoundDrawables(drawableCheck, null, right, null);
    }

    public void setSinceListener( OnSinceItemClickListener listener){
        this.sinceListener = listener;
    }

    /**
     * Caches the header views so a recycled group view skips repeated findViewById lookups.
     */
    public static class GroupViewHolder {

        public LinearLayout zitiLayout;
        public TextView selectAllText;

        public GroupViewHolder(View convertView) {

            selectAllText = convertView.findViewById(R.id.select_all_text);
            zitiLayout = convertView.findViewById(R.id.group_ziti_layout);
        }
    }

    /**
     * Caches every child-row view looked up once when the row layout is inflated and reused while
     * the row is recycled.
     */
    public static class ChildViewHolder {
        public View rootView;
        public View splitLine;
        public TextView nameText;
        public SimpleDraweeView goodImage;
        public RelativeLayout textContext;
        public TextView colorText;
        public TextView sizeText;
        public TextView priceAmountText;
        public RelativeLayout colorAmountLayout;
        public TextView priceText;
        public TextView totalText;
        public RelativeLayout priceLayout;
        public LinearLayout detailLayout;
        public TextView giftTagText;
        public TextView giftNameText;
        public TextView giftAmountText;
        public RelativeLayout giftNameLayout;

        public TextView sinceText;
        public ImageView sinceExpand;
        public TextView sinceAddressText;
        public RelativeLayout sinceLayout;

        public ChildViewHolder(View convertView) {
            rootView = convertView;
            splitLine = convertView.findViewById(R.id.split_line);

            goodImage = (SimpleDraweeView) convertView.findViewById(R.id.img_search_goods);
            nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            textContext = (RelativeLayout) convertView.findViewById(R.id.ll_text_context);
            colorText = (TextView) convertView.findViewById(R.id.tv_color);
            sizeText = (TextView) convertView.findViewById(R.id.tv_size);
            priceAmountText = (TextView) convertView.findViewById(R.id.price_amount);
            colorAmountLayout = (RelativeLayout) convertView.findViewById(R.id.color_amount_layout);
            priceText = (TextView) convertView.findViewById(R.id.tv_price);
            totalText = convertView.findViewById(R.id.total_price);
            priceLayout = (RelativeLayout) convertView.findViewById(R.id.layout_price);
            detailLayout = (LinearLayout) convertView.findViewById(R.id.gooddetail_layout);
            giftTagText = (TextView) convertView.findViewById(R.id.gift_tag);
            giftNameText = (TextView) convertView.findViewById(R.id.gift_name);
            giftAmountText = (TextView) convertView.findViewById(R.id.gift_amount);
            giftNameLayout = (RelativeLayout) convertView.findViewById(R.id.gift_name_layout);

            sinceText = convertView.findViewById(R.id.support_since);
            sinceExpand = convertView.findViewById(R.id.since_expand);
            sinceAddressText = convertView.findViewById(R.id.since_address);
            sinceLayout = convertView.findViewById(R.id.support_since_layout);
        }

    }
    /**
     * Receives the group and child position of a tapped pickup row for a type-1 item that has a
     * cached area.
     */
    public interface OnSinceItemClickListener{
        void onSinceItemClick(int group, int item);
    }
}
