/*
 * Binds a flat list of GoodListBean rows for the settlement screen, picking which sub-layout of a
 * shared OrderGoodsHolder to show from each row's type: activity title, chosen gift, goods detail,
 * promotion line, gift, chosen activity or region pickup. Goods rows go through bindGoodDetail,
 * which builds the name line through bindGoodTags, applyTagSpans and buildTagHtml and formats
 * prices with BigDecimal and formatPrice. Tapping a title row whose actwhere is 1 opens
 * showGiftPicker, a bottom dialog over the shared gifts list. Closing the dialog swaps the type-2
 * row in goodList, sorts the rows by type, hands both lists to the SettlementActivity, refreshes
 * the list and reports the pick through updateGiftSelection. That path casts context to
 * SettlementActivity.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Gifts;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodListBean;
import com.daltafen.aolaigo.ui.me.order.view.OrderGoodsHolder;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettlementListAdapter extends BaseAdapter {
    /**
     * Rows on screen; the gift picker adds and removes rows on this list object itself, not on a
     * copy.
     */
    private  List<GoodListBean> goodList;
    private List<Gifts> giftList=new ArrayList<>();
    /**
     * Gift choices for the picker; only the five-argument constructor sets it, and it is replaced
     * by whatever list GiftListsAdapter reports on each change.
     */
    private  List<Gifts> gifts;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Upper limit shown in the picker's "selected n/max" counter and passed to GiftListsAdapter.
     */
    private int giftMaxCount;
    private SettlementListAdapter.OnGoodActionListener goodActionListener;
    private GiftListsAdapter giftAdapter;
    /**
     * Sum of getSelectedGiftCount over the selected gifts, recomputed when the picker opens and on
     * every gift change; it becomes the chosen row's quantity and the count sent to setAddGoods.
     */
    private int selectedGiftCount=0;
    /**
     * One bean reused for every pick: each confirmation overwrites its fields and appends the same
     * object again after any type-2 row has been removed.
     */
    private GoodListBean selectedGift=new GoodListBean();
    /**
     * Mode 1 hides the gift arrow on title rows and makes their tap do nothing.
     */
    private int mode;
    /**
     * With this constructor gifts stays null, while showGiftPicker and updateGiftSelection both
     * read gifts.size().
     */
    public SettlementListAdapter(Context context, List<GoodListBean> goodList,int mode) {
        this.context = context;
        this.goodList = goodList;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    public SettlementListAdapter(Context context, List<GoodListBean> goodList, List<Gifts> gifts, int giftMaxCount, int mode) {
        this.context = context;
        this.goodList = goodList;
        this.gifts=gifts;
        this.giftMaxCount=giftMaxCount;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The picker passes in the same list it has just edited, so here the call serves only to
     * redraw.
     */
    public void setGoodList(List<GoodListBean> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderGoodsHolder orderGoodsHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout parameters from the XML are not applied.
            convertView = inflater.inflate(R.layout.settlement_list_item, null);
            orderGoodsHolder = new OrderGoodsHolder(convertView);
            convertView.setTag(orderGoodsHolder);
        } else {
            orderGoodsHolder = (OrderGoodsHolder) convertView.getTag();
        }
        final GoodListBean data = goodList.get(position);
        // Final copy of the holder so the click listeners below can reach this row's views.
        final OrderGoodsHolder holderRef=orderGoodsHolder;
        switch (data.getType()) {
            case 1://活动标题
                // Index 0 hides the line above the row; any other index shows it.
                if (data.getIndex() == 0) {
                    orderGoodsHolder.goodListLine.setVisibility(View.GONE);
                } else {
                    orderGoodsHolder.goodListLine.setVisibility(View.VISIBLE);
                }
                // The empty flag is set by updateGiftSelection on row 0 when no gift is selected.
                // For an empty row outside mode 1, actwhere 1 shows the "choose gift" label, 0 and
                // 2 hide the arrow, and any other value leaves the arrow as the recycled view had
                // it.
                if(data.isEmpty()){
                    if(mode==1){
                        orderGoodsHolder.titleArrow.setVisibility(View.GONE);
                    }else {
                        switch (data.getActwhere()) {
                            case 0:
                                orderGoodsHolder.titleArrow.setVisibility(View.GONE);
                                break;
                            case 1:
                                orderGoodsHolder.titleArrow.setText("选择赠品");
                                orderGoodsHolder.titleArrow.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                orderGoodsHolder.titleArrow.setVisibility(View.GONE);
                                break;
                        }
                    }
                }else {
                    // With a gift already chosen, the label reads "choose again" unless mode is 1.
                    if(mode==1){
                        orderGoodsHolder.titleArrow.setVisibility(View.GONE);
                    }else {
                        orderGoodsHolder.titleArrow.setVisibility(View.VISIBLE);
                        orderGoodsHolder.titleArrow.setText("重选赠品");
                    }
                }

                // Listener is replaced on every bind so it captures this row's data and position;
                // only actwhere 1 outside mode 1 opens the picker, and other values do nothing.
                orderGoodsHolder.titleActLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mode!=1){
                            switch (data.getActwhere()){
                                case 1:
                                    showGiftPicker(position,holderRef.titleArrow);
                                    break;
                            }
                        }
                    }
                });
                // Activity name is HTML and is rendered through Html.fromHtml.
                orderGoodsHolder.actsName.setText(Html.fromHtml(data.getActname()));
                orderGoodsHolder.titleActLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            case 2://选择的赠品列表
                // Buy types 2 and 5 share the exchange tag and show a price, while 3 and 6 share
                // the gift tag; unknown values blank the tag and hide the price.
                switch (data.getBuy_type()) {//购买方式[1 普通购买 2 换购 3赠品]
                    case 1:
                        orderGoodsHolder.giftTag.setText("[普通商品]");
                        orderGoodsHolder.exchangeGiftPrice.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 5:
                        orderGoodsHolder.giftTag.setText("[换购商品]");
                        orderGoodsHolder.exchangeGiftPrice.setVisibility(View.VISIBLE);
                        // String.valueOf on the price gives Java's double text, so 9.9 shows as
                        // "￥9.9", not "￥9.90".
                        orderGoodsHolder.exchangeGiftPrice.setText("￥"+String.valueOf(data.getPrice()));
                        break;
                    case 3:
                    case 6:
                        orderGoodsHolder.giftTag.setText("[赠品]");
                        orderGoodsHolder.exchangeGiftPrice.setVisibility(View.GONE);
                        break;
                    default:
                        orderGoodsHolder.giftTag.setText("");
                        orderGoodsHolder.exchangeGiftPrice.setVisibility(View.GONE);
                        break;
                }
                // Only the first row of a run shows its tag; INVISIBLE keeps the tag's space so
                // the following names stay in line.
                if(data.getIndex()==0) {
                    orderGoodsHolder.giftTag.setVisibility(View.VISIBLE);
                }else {
                    orderGoodsHolder.giftTag.setVisibility(View.INVISIBLE);
                }
                orderGoodsHolder.giftName.setText(data.getName());
                orderGoodsHolder.giftAmount.setText("× " + data.getNum());
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            // Types 3 and 7 bind identically: divider by index, then the full goods detail.
            case 3://普通,sku[商品]
                if (data.getIndex() == 0) {
                    orderGoodsHolder.splitLine.setVisibility(View.GONE);
                } else {
                    orderGoodsHolder.splitLine.setVisibility(View.VISIBLE);
                }
                bindGoodDetail(orderGoodsHolder,data);
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            // Sets text and red colour on giftTag and giftName, then hides all five sub-layouts.
            case 4:
                orderGoodsHolder.giftTag.setText(data.getActtype());
                orderGoodsHolder.giftName.setText(data.getActname());
                orderGoodsHolder.giftTag.setTextColor(this.context.getResources().getColor(R.color.main_color_red));
                orderGoodsHolder.giftName.setTextColor(this.context.getResources().getColor(R.color.main_color_red));
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            // Same layout as type 2, with a fixed gift tag and a red name.
            case 5://赠品
                orderGoodsHolder.giftTag.setText("[赠品]");
                if(data.getIndex()==0) {
                    orderGoodsHolder.giftTag.setVisibility(View.VISIBLE);
                }else {
                    orderGoodsHolder.giftTag.setVisibility(View.INVISIBLE);
                }
                orderGoodsHolder.giftName.setText(data.getName());
                orderGoodsHolder.giftName.setTextColor(this.context.getResources().getColor(R.color.main_color_red));
                orderGoodsHolder.giftAmount.setText("× " + data.getNum());
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            case 6://已选择的活动赠品
                Log.i("SettlementListAdapter","66 data.getActname() = "+data.getActname());
                orderGoodsHolder.selectActName.setText(Html.fromHtml(data.getActname()));
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            case 7:
                if (data.getIndex() == 0) {
                    orderGoodsHolder.splitLine.setVisibility(View.GONE);
                } else {
                    orderGoodsHolder.splitLine.setVisibility(View.VISIBLE);
                }
                bindGoodDetail(orderGoodsHolder,data);
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.VISIBLE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                break;
            case 8://区域自提提示ui
                // Pickup text and click only apply when pro_area is non-empty and source is "5";
                // the click hands the row and its holder to goodActionListener if one is set.
                if(!TextUtils.isEmpty(data.getPro_area())&&data.getSource().equals("5")) {
                    orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                    orderGoodsHolder.supportSince.setText("支持"+data.getPro_area()+"自提");
                    orderGoodsHolder.supportSinceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(goodActionListener!=null)
                                goodActionListener.onGoodAction(data,holderRef);
                        }
                    });
                }else {
                    orderGoodsHolder.supportSinceLayout.setVisibility(View.GONE);
                }
                orderGoodsHolder.titleActLayout.setVisibility(View.GONE);
                orderGoodsHolder.giftNameLayout.setVisibility(View.GONE);
                orderGoodsHolder.goodDetailLayout.setVisibility(View.GONE);
                orderGoodsHolder.selectActNameLayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
    /**
     * Each opening inflates a new dialog, counts the current selection into selectedGiftCount, and
     * attaches a new GiftListsAdapter whose change callback keeps gifts and the counter text up to
     * date. Both buttons then run the same commit on goodList before dismissing.
     */
    private void showGiftPicker(final int position, final TextView view) {
        final View contentView = View.inflate(context, R.layout.cart_choose_huan, null);

        final Dialog dialog = DialogUtils.createBottomDialog(context, contentView);
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    // Walks gifts in order. Each unselected gift met before the first selected one
                    // removes one type-2 row; the first selected gift fills selectedGift, removes
                    // one type-2 row, appends selectedGift and stops. Example: gifts [A
                    // unselected, B selected] with one type-2 row present: i=0 removes it, i=1
                    // finds none left and appends a row named B. Only the first selected gift
                    // becomes a row, but its quantity is the total over all selected gifts.
                    for(int i=0;i<gifts.size();i++){
                        if(gifts.get(i).isSelect()){
                            selectedGift.setType(2);
                            selectedGift.setName(gifts.get(i).getName());
                            selectedGift.setBuy_type(gifts.get(i).getBuy_type());
                            selectedGift.setNum(selectedGiftCount);
                            selectedGift.setPrice(gifts.get(i).getPrice());
                            selectedGift.setIndex(0);
                            for(GoodListBean data:goodList){
                                if(data!=null&&data.getType()==2){
                                    // Breaking right after remove stops the for-each before it
                                    // steps the changed list, which would throw
                                    // ConcurrentModificationException.
                                    goodList.remove(data);
                                    break;
                                }
                            }
                            goodList.add(selectedGift);
                            break;
                        }else {
                            for(GoodListBean data:goodList){
                                if(data!=null&&data.getType()==2){
                                    goodList.remove(data);
                                    break;
                                }
                            }
                        }
                    }
                    // Sorting puts the appended type-2 row back among the other rows before the
                    // list goes to the activity and is redrawn. Collections.sort is stable, so
                    // types [1, 3, 3, 2] become [1, 2, 3, 3] with the two type-3 rows in their old
                    // order.
                    sortByType(goodList);
                    ((SettlementActivity)context).setGoodsAndGifts(goodList,gifts);
                    setGoodList(goodList);
                    // Runs after the list edit so the empty flag it sets on row 0 lands on the
                    // sorted list.
                    updateGiftSelection(position);
                    dialog.dismiss();
                }
            }
        });
        // Same commit as the cancel button, without the isShowing check.
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<gifts.size();i++){
                    if(gifts.get(i).isSelect()){
                        selectedGift.setType(2);
                        selectedGift.setName(gifts.get(i).getName());
                        selectedGift.setBuy_type(gifts.get(i).getBuy_type());
                        selectedGift.setNum(selectedGiftCount);
                        selectedGift.setPrice(gifts.get(i).getPrice());
                        selectedGift.setIndex(0);
                        for(GoodListBean data:goodList){
                            if(data!=null&&data.getType()==2){
                                goodList.remove(data);
                                break;
                            }
                        }
                        goodList.add(selectedGift);
                        break;
                    }else {
                        for(GoodListBean data:goodList){
                            if(data!=null&&data.getType()==2){
                                goodList.remove(data);
                                break;
                            }
                        }
                    }
                }
                sortByType(goodList);
                ((SettlementActivity)context).setGoodsAndGifts(goodList,gifts);
                setGoodList(goodList);
                updateGiftSelection(position);
                dialog.dismiss();
            }
        });
        // Seeds the counter from the selection left by an earlier opening.
        int count=0;
        for(Gifts data:gifts){
            if(data.isSelect()){
                count=count+data.getSelectedGiftCount();
            }
        }
        selectedGiftCount=count;
        ((TextView) contentView.findViewById(R.id.dia_goods_choose_count)).setText("已选" + selectedGiftCount +"" + "/" + giftMaxCount + "件");
        // A new adapter per opening, bound to the current gifts list and limit.
        giftAdapter = new GiftListsAdapter(context, gifts, giftMaxCount);
        ((ListView) contentView.findViewById(R.id.listView_kuaidi)).setAdapter(giftAdapter);
        giftAdapter.setListener(new GiftListsAdapter.OnGiftsChangedListener() {
            @Override
            public void onGiftsChanged(List<Gifts> list) {
                // Keeps gifts pointing at the adapter's list so the commit reads the latest
                // selection.
                gifts=list;
                int total=0;
                for(Gifts data:list){
                    if(data.isSelect()){
                        total=total+data.getSelectedGiftCount();
                    }
                }
                selectedGiftCount=total;
                ((TextView) contentView.findViewById(R.id.dia_goods_choose_count)).setText("已选" + total +"" + "/" + giftMaxCount + "件");
            }
        });
        dialog.show();
    }

    /**
     * For each selected gift, calls setAddGoods with the row's huanMoney, that gift's skuid and
     * the total count; when no gift is selected, row 0 is marked empty and setAddGoods(0, "", 0)
     * is sent, otherwise its empty flag is cleared. The last loop repeats the call for the first
     * selected gift, so it is the final call the activity gets. Example: B and D selected gives
     * calls for B, D, then B again.
     */
    private void updateGiftSelection(int position) {
       int unselectedCount=0;
        for(int i=0;i<gifts.size();i++){
            if(gifts.get(i).isSelect()){
                ((SettlementActivity)context).setAddGoods(goodList.get(position).getHuanMoney(),gifts.get(i).getSkuid(), selectedGiftCount);
            }else {
                unselectedCount++;
            }
        }
        // An empty gifts list also counts as nothing selected, since 0 equals 0.
        if(unselectedCount==gifts.size()){
            goodList.get(0).setEmpty(true);
            ((SettlementActivity)context).setAddGoods(0,"", 0);
        }else {
            goodList.get(0).setEmpty(false);
        }
        for(int i=0;i<gifts.size();i++){
            if(gifts.get(i).isSelect()){
                ((SettlementActivity)context).setAddGoods(goodList.get(position).getHuanMoney(),gifts.get(i).getSkuid(), selectedGiftCount);
                break;
            }
        }
    }
    /**
     * Sorts in place by ascending type through a raw Comparator that casts each element to
     * GoodListBean.
     */
    private void sortByType(List<GoodListBean> list){
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByType((GoodListBean) o1,(GoodListBean)o2);
            }

            public  int compareByType(GoodListBean o1, GoodListBean o2) {
                // Returns 1, 0 or -1 by comparison rather than subtracting. Example: types 3 and 2
                // give 1, so the type-2 row sorts first.
                return o1.getType() > o2.getType() ? 1 : (o1.getType() == o2.getType() ? 0 : -1);
            }
        });
    }
    /**
     * Collects the bean's tag, source, overseas and pickup fields for applyTagSpans.
     */
    public void bindGoodTags(TextView goodName,GoodListBean info) {
        String goodsTag = info.getTag();
        String is_hwg = info.getIs_hwg();
        String source = info.getSource();
        String goodsName = info.getName();
        String pro_area = info.getPro_area();
        int is_overseas=info.getIs_overseas();
        applyTagSpans(goodName,goodsTag,is_hwg,source,goodsName,is_overseas,pro_area);
    }
    /**
     * Badge precedence: is_hwg "1" first, using one drawable when is_overseas is 1 and another
     * otherwise, then source "1", then source "3" or "5", which share a drawable. The image span
     * covers character 0, which buildTagHtml makes a non-breaking space whenever a badge applies.
     */
    public void applyTagSpans(TextView goodName,String goodsTag, String is_hwg, String source, String goodsName,int is_overseas, String pro_area) {
        String text = buildTagHtml(goodsTag,is_hwg,source,goodsName,pro_area);
        // Html.fromHtml turns each &nbsp; into one character, so index 0 is the first space and
        // not part of the tag.
        CharSequence html = Html.fromHtml(text);

        SpannableString ss = new SpannableString(html);
        // Comparing on the literal keeps a null is_hwg or source from throwing.
        if ("1".equals(is_hwg)) {
            if(is_overseas==1){
                VerticalImageSpan span0 = new VerticalImageSpan(context,R.drawable.img_product_tag_hwzy);
                ss.setSpan(span0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                VerticalImageSpan span0 = new VerticalImageSpan(context,R.drawable.icon_goodlist_outbound);
                ss.setSpan(span0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("1".equals(source)) {
            VerticalImageSpan span0 = new VerticalImageSpan(context,R.drawable.icon_goodlist_selfsupport);
            ss.setSpan(span0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("3".equals(source)) {
            VerticalImageSpan span0 = new VerticalImageSpan(context,R.drawable.icon_goodlist_counter);
            ss.setSpan(span0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("5".equals(source)) {
            VerticalImageSpan span0 = new VerticalImageSpan(context,R.drawable.icon_goodlist_counter);
            ss.setSpan(span0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        goodName.setText(ss);
        goodName.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Builds the HTML for the name line. For example, tag "新品" with source "1" and name "Tee"
     * gives two &nbsp;, the red tag, one &nbsp;, then "Tee". A tag that is empty or the literal
     * string "null" counts as absent.
     */
    private String buildTagHtml(String goodsTag, String is_hwg, String source, String goodsName,String pro_area) {
        String text = "";
        // Pickup goods (source "5" with a region) get a bracketed pickup note put in front of the
        // name.
        if("5".equals(source)&&!TextUtils.isEmpty(pro_area)){
            goodsName="[支持"+pro_area+"自提] "+goodsName;
        }
        // The tag is wrapped in a font tag whose colour comes from a string resource.
        if(!TextUtils.isEmpty(goodsTag)&&!"null".equals(goodsTag)){
            text = "<font color="+context.getResources().getString(R.string.main_color_red_str)+">"+goodsTag+"</font>";
        }else{
            // Clearing a "null" tag here means the later checks see an empty string.
            goodsTag="";
        }
        if ("1".equals(is_hwg)||"1".equals(source)||"3".equals(source)||"5".equals(source)) {
            if (!TextUtils.isEmpty(goodsTag)&&!"null".equals(goodsTag)){
                text = "&nbsp;&nbsp;" + text;
            }else{
                // With no tag, the text is a single &nbsp; placeholder, so the badge span always
                // has a character to cover.
                text = "&nbsp;";
            }
            if(!TextUtils.isEmpty(goodsName)){
                text = text + "&nbsp;" + goodsName;
            }
        } else {
            // Example without a badge: tag "新品" with source "2" and name "Tee" gives the red tag,
            // one &nbsp;, "Tee", then one &nbsp;.
            if (!TextUtils.isEmpty(goodsTag)&&!"null".equals(goodsTag)){
                text = text+"&nbsp;";
            }else{
                // When neither badge nor tag applies, the text is just the name followed by one
                // &nbsp;.
                text = "";
            }
            if(!TextUtils.isEmpty(goodsName)){
                text = text + goodsName+"&nbsp;";
            }
        }
        return text;
    }
    /**
     * Fills the goods detail block: name line with badge and tag, image, attribute texts, unit and
     * total price, discount text and presale lines.
     */
    private void bindGoodDetail(OrderGoodsHolder orderGoodsHolder,GoodListBean data) {
        bindGoodTags(orderGoodsHolder.goodsName,data);
        // Image paths without "http" get AppTools.icon_img_url in front and every "." replaced, so
        // "a/b.jpg" becomes "a/b=400x400.jpg".
        if(data.getImg().contains("http")){
            orderGoodsHolder.goodsImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrl(data.getImg())));
        }else {
            orderGoodsHolder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + data.getImg().replace(".", "=400x400.")));
        }
        // Attributes split on ";": "Red;XL" fills colour and size, "Red" or "Red;" gives colour
        // only, since split drops trailing empty parts, three or more parts keep just the first,
        // and null blanks both.
        String[] attrs = null;
        if (data.getAttrs() != null) {
            attrs = data.getAttrs().split(";");
        }
        if ( attrs != null&&attrs.length==2) {
            orderGoodsHolder.colorText.setText(attrs[0]);
            orderGoodsHolder.sizeText.setText(attrs[1]);
        }else if(attrs != null&&attrs.length==1){
            orderGoodsHolder.colorText.setText(attrs[0]);
            orderGoodsHolder.sizeText.setText("");
        }else {
            orderGoodsHolder.colorText.setText(attrs != null && attrs.length > 0 ? attrs[0] : "");
            orderGoodsHolder.sizeText.setText("");
        }
        String goodTotalMoneyStr;
        String goodAvgMoneyStr;
        int credit=data.getCredit();
        // Credit goods show points plus money. Example: credit 10, num 3, last_money 20.0 gives
        // total "计：花生10+20元" and unit "花生3+6.67元×3", because credit/num is integer division and
        // the money is rounded half-up to two places.
        if(credit>0){
            goodTotalMoneyStr="计：花生"+data.getCredit()+"+"+formatPrice(data.getLast_money())+"元";
            goodAvgMoneyStr="花生"+data.getCredit()/data.getNum()+"+"+new BigDecimal((data.getLast_money()/data.getNum())).
                    setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"元×"+data.getNum();
            orderGoodsHolder.priceAmount.setTextColor(this.context.getResources().getColor(R.color.main_color_red));
            orderGoodsHolder.totalPrice.setTextColor(this.context.getResources().getColor(R.color.main_color_red));
        }else{
            // Without credit, unit price and total are both rounded half-up to two places, e.g.
            // price 9.9 and num 2 give "¥9.90×2".
            goodAvgMoneyStr="¥" + new BigDecimal(data.getPrice()).
                    setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "×" + data.getNum();
            goodTotalMoneyStr="计：¥" + new BigDecimal(data.getLast_money()).
                    setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        // The style span starts at index 2 to skip the two-character "计：" prefix, so only the
        // amount is restyled; credit rows get no span, only the red text colour set above.
        SpannableString spann = new SpannableString(goodTotalMoneyStr);
        if(credit<=0){
            spann.setSpan(new TextAppearanceSpan(this.context, R.style.settle_good_total), 2,spann.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        orderGoodsHolder.totalPrice.setText(spann);
        orderGoodsHolder.priceAmount.setText(goodAvgMoneyStr);
        // The discount text is filled even though the view is hidden.
        orderGoodsHolder.priceText.setVisibility(View.GONE);
        orderGoodsHolder.priceText.setText("-¥"+new BigDecimal(data.getPref_money()).
                setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // Goods type 3 shows deposit and balance lines, each multiplied by the quantity.
        if (data.getGoodType() == 3) {
            orderGoodsHolder.presaleLayout.setVisibility(View.VISIBLE);
            orderGoodsHolder.depositValue.setText("¥" + data.getDownpayment() + "x" + data.getNum());
            orderGoodsHolder.retainageValue.setText("¥" + data.getTailpayment() + "x" + data.getNum());
        } else {
            orderGoodsHolder.presaleLayout.setVisibility(View.GONE);
        }
    }
    @NonNull
    private String formatPrice(double goods_money) {
        String moneyStr = String.valueOf(goods_money);
        if (goods_money > 0) {
            if (moneyStr.endsWith("0")) {
                if(moneyStr.contains(".0")){
                    moneyStr = moneyStr.substring(0, moneyStr.indexOf("."));
                }
            }
        } else {
            moneyStr = "0";
        }
        return moneyStr;
    }
    public void setGoodActionListener(SettlementListAdapter.OnGoodActionListener goodActionListener) {
        this.goodActionListener = goodActionListener;
    }

    /**
     * Called when a pickup row is tapped, with that row's bean and holder.
     */
    public interface OnGoodActionListener {
        public void onGoodAction(GoodListBean data, OrderGoodsHolder holder);
    }
}
