/*
 * Shows a single order's sub-orders (split orders) as one list row per purchased goods item, built
 * from a JSON array of sub-orders that each hold a nested goods array. The constructor flattens
 * that JSON into `items`, one map per goods item. Each map repeats its sub-order's fields and
 * carries a flag for the first goods of the sub-order. `getView` uses that flag so the status,
 * split-order header and overseas identity bar are drawn only once per sub-order. Clicks go to a
 * per-row `ItemClickListener`, which opens goods or sub-order details, or calls the re-add-to-cart
 * and confirm-receipt requests and then refreshes the host activity.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.identitycard.IdentityCardInfoActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquirysActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over the flattened goods rows; the parent order id passed in is forwarded when a
 * sub-order detail screen is opened.
 */
public class OrderChildListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * These fields hold values copied from whichever row `getView` bound last; they are
     * overwritten on every bind and are not tied to any one position.
     */
    private String subOrderId;
    private String goodsAttr;
    private String goodsAmount;

    private String goodsTitle;
    private String goodsPrice;
    private String parentId; //父订单id

    private String orderStatus;
    private String splitOrderId; //分拆子订单号
    private String goodsColor;
    private String goodsSize;
    private OrderListAdapter.OrderClickListener listener;
    private ArrayList<HashMap<String, Object>> items;

    /**
     * `parent` must be a JSON array string of sub-orders, each with a `goods` array; malformed
     * JSON throws `JSONException` out of the constructor. For example, two sub-orders holding 3
     * and 1 goods give 4 rows, with `firstNumber` true at rows 0 and 3 and `orderArrayLength` 2 on
     * every row.
     */
    public OrderChildListAdapter(Context context, String parent, String parentId) throws JSONException {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.parentId = parentId;
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

        JSONArray jOrderArray = new JSONArray(parent);

        long startTime = System.currentTimeMillis();
        Logger.getInstance().error("startTime"+startTime);

        //第一重循环 获取子订单字段
        for (int i = 0; i < jOrderArray.length(); i++) {
            // Sub-order level values read here are copied into every goods row of this sub-order
            // below, so any row can later reach its sub-order id, status and totals.
            String suborder_id = jOrderArray.getJSONObject(i).optString("suborder_id");
            int id_pass = jOrderArray.getJSONObject(i).optInt("id_pass");
            int is_hwg = jOrderArray.getJSONObject(i).optInt("is_hwg");
            String order_status = jOrderArray.getJSONObject(i).optString("order_status");
            int order_status_value = jOrderArray.getJSONObject(i).optInt("order_status_value");
            String receipt_end_time = jOrderArray.getJSONObject(i).optString("receipt_end_time");
            double total_money = jOrderArray.getJSONObject(i).optDouble("total_money");
            int freight = jOrderArray.getJSONObject(i).optInt("freight");
            double pay_money = jOrderArray.getJSONObject(i).optDouble("pay_money");
            String goods = jOrderArray.getJSONObject(i).optString("goods");
            int good_amount = jOrderArray.getJSONObject(i).optInt("goods_amount");
            int gift_amount = jOrderArray.getJSONObject(i).optInt("gift_amount");

            // `optString` returns the `goods` value as text, so it is parsed again here into the
            // goods array; a missing `goods` field gives text that `JSONArray` cannot parse, and
            // the constructor throws.
            JSONArray jArray = new JSONArray(goods);
            //第二重循环 获取商品字段
            for (int j = 0; j < jArray.length(); j++) {
                HashMap<String, Object> item = new HashMap<String, Object>();

                // True only for the first goods of each sub-order; `getView` draws the sub-order
                // header only on such rows.
                boolean firstNumber = j == 0;

                // 商品字段
                String detail_id = jArray.getJSONObject(j).optString("detail_id");
                String goods_id = jArray.getJSONObject(j).optString("goods_id");
                String goods_img = jArray.getJSONObject(j).optString("goods_img");
                String goods_title = jArray.getJSONObject(j).optString("goods_title");
                String goods_attr = jArray.getJSONObject(j).optString("goods_attr");
                double goods_pice = jArray.getJSONObject(j).optDouble("goods_pice");
                int goods_amount = jArray.getJSONObject(j).optInt("goods_amount");
                int is_hwg_goods = jArray.getJSONObject(j).optInt("is_hwg");
                int source = jArray.getJSONObject(j).optInt("source");
                String tag = jArray.getJSONObject(j).optString("tag");
                int is_gift = jArray.getJSONObject(j).optInt("is_gift");

                item.put("suborder_id", suborder_id);
                item.put("id_pass", id_pass);
                item.put("is_hwg", is_hwg);
                // 订单状态字段
                item.put("order_status", order_status);
                item.put("order_status_value", order_status_value);
                item.put("receipt_end_time", receipt_end_time);
                item.put("total_money", total_money);
                item.put("freight", freight);
                item.put("pay_money", pay_money);
                // Stored under a `child_` prefix so the sub-order goods count does not collide
                // with the per-goods `goods_amount` key; `getView` compares it with "0" to decide
                // how gifts are shown.
                item.put("child_goods_amount", good_amount);
                item.put("child_gift_amount", gift_amount);

                // 商品字段
                item.put("detail_id", detail_id);
                item.put("goods_id", goods_id);
                item.put("goods_img", goods_img);
                item.put("goods_title", goods_title);
                item.put("goods_attr", goods_attr);
                item.put("goods_pice", goods_pice);
                item.put("goods_amount", goods_amount);
                item.put("goods_pice", goods_pice);
                item.put("goods_is_hwg", is_hwg_goods);
                item.put("source", source);
                item.put("tag", tag);
                item.put("is_gift", is_gift);

                item.put("firstNumber", firstNumber);
                // Total number of sub-orders in the parent order, the same on every row; a value
                // of 1 means the order was not split.
                item.put("orderArrayLength", jOrderArray.length());
                items.add(item);
            }
        }
        // Elapsed time is logged in whole seconds by integer division, so 1500 ms logs as 1.
        Logger.getInstance().error("endTime"+(System.currentTimeMillis()-startTime)/1000);
        this.items = items;
    }


    /**
     * Stores the click listener given by the caller.
     */
    public void setListener(OrderListAdapter.OrderClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever `items` changes.
        return position;
    }


    /**
     * Binds one goods row, reusing `convertView` and its cached `ViewHolder` when the list
     * recycles a row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh view gets its holder stored as the tag; recycled views read it back, so every
        // view passed in must have come from this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_child_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Header parts are set only on the first goods of a sub-order. The split-order bar shows
        // only when there is more than one sub-order, so for `orderArrayLength` 2 it is VISIBLE
        // and for 1 it is GONE.
        if ((boolean) items.get(position).get("firstNumber")) {
            int orderArrayLength = (int) items.get(position).get("orderArrayLength");
            // 订单状态显示
            bindOrderStatus(holder, items.get(position).get("order_status_value").toString());

            // 分拆子订单隐藏或显示
            if (orderArrayLength != 1) {
                holder.childOrderLayout.setVisibility(View.VISIBLE);
            } else {
                holder.childOrderLayout.setVisibility(View.GONE);
            }
            //海外购身份证状态
            bindIdentityState(holder, items.get(position).get("is_hwg").toString(), items.get(position).get("id_pass").toString());

        } else {
            // Later goods of the same sub-order hide the split header and the identity bar,
            // because a recycled view may still show them from an earlier first row.
            holder.childOrderLayout.setVisibility(View.GONE);
            holder.hwgStateLayout.setVisibility(View.GONE);
        }
        // A gift (`is_gift` 1) is drawn as a normal goods block with a gift badge when its
        // sub-order has 0 regular goods. Otherwise it is moved into the separate gift layout.
        // Non-gift goods always use the normal goods block without the badge.
        if ("1".equals(items.get(position).get("is_gift").toString())) {//1为赠品
            if ("0".equals(items.get(position).get("child_goods_amount").toString())) { //正品数量为0
                holder.goodsGiftsLayout.setVisibility(View.GONE);
                holder.goodsContextLayout.setVisibility(View.VISIBLE);
                holder.giftPic.setVisibility(View.VISIBLE);
            } else {
                holder.goodsGiftsLayout.setVisibility(View.VISIBLE);
                holder.goodsContextLayout.setVisibility(View.GONE);
                holder.giftPic.setVisibility(View.GONE);
            }
        } else {
            holder.goodsGiftsLayout.setVisibility(View.GONE);
            holder.goodsContextLayout.setVisibility(View.VISIBLE);
            holder.giftPic.setVisibility(View.GONE);
        }

        // The values below are read as strings with `toString`, so a map value of an int prints as
        // "2" and a double price prints as, for example, "19.9".
        holder.linearRight.setVisibility(View.VISIBLE);
        subOrderId = items.get(position).get("suborder_id").toString();
        goodsAttr = items.get(position).get("goods_attr").toString();
        goodsAmount = items.get(position).get("goods_amount").toString();
        goodsTitle = items.get(position).get("goods_title").toString();
        goodsPrice = items.get(position).get("goods_pice").toString();
        orderStatus = items.get(position).get("order_status").toString();
        splitOrderId = items.get(position).get("suborder_id").toString();
        // An image value containing "http" is used as a full URL; any other value is treated as a
        // path and prefixed with `AppTools.icon_img_url`.
        if (null != items.get(position).get("goods_img")) {
            if (items.get(position).get("goods_img").toString().contains("http")) {
                holder.orderChildImg.setImageURI(Uri.parse(items.get(position).get("goods_img").toString()));
            } else {
                holder.orderChildImg.setImageURI(Uri.parse(AppTools.icon_img_url + items.get(position).get("goods_img").toString()));
            }
        }
        //进行字符的拆分，拿到商品的颜色和尺码
        String[] sourceStrArray = goodsAttr.split(";");
        // Attributes are split on ";" into color and size, so "red;XL" gives color "red" and size
        // "XL", while "red" alone gives size "".
        goodsColor = sourceStrArray[0];
        if (sourceStrArray.length > 1) {
            goodsSize = sourceStrArray[1];
        } else {
            goodsSize = "";
        }
        //这里注意传递的值
        bindGoodsTitle(holder.orderTitle, items, position);
        // Color, size and quantity fill the normal goods block; the quantity is shown with a " X "
        // prefix, so an amount of 3 reads " X 3".
        holder.orderColor.setText(goodsColor);
        holder.orderSize.setText(goodsSize);
        holder.orderFee.setText(" X " + goodsAmount);


        // The sub-order id is shown with its label in the split header and the raw status text
        // from the server goes next to it; for the four known status codes, `bindOrderStatus` then
        // controls whether that status view is shown.
        holder.childOrderName.setText("分拆子单：" + splitOrderId);
        holder.childOrderState.setText(orderStatus);
        //赠品商品张数和商品张数
        holder.goodsCounts.setText(" X " + goodsAmount);
        holder.goodsContent.setText(goodsTitle);
        // A new listener is made per bind, so each row's clicks resolve against the position set
        // below; one instance handles all five views and branches on view id.
        ItemClickListener listener = new ItemClickListener();
        //设置监听事件，跳转到商品详情
        holder.goodsContextLayout.setOnClickListener(listener);
        //分拆子单
        holder.childOrderName.setOnClickListener(listener);
        //去购买
        holder.buyAgainButton.setOnClickListener(listener);
        //确认收货
        holder.confirmButton.setOnClickListener(listener);
        //设置监听点击跳转商品详情
        holder.goodsGiftsLayout.setOnClickListener(listener);
        // Setting the position after the listener is attached is fine, because clicks only happen
        // after `getView` returns.
        listener.setPosition(position);
        return convertView;
    }

    /**
     * Handles the overseas-purchase identity bar; only `is_hwg` "1" shows it. `id_pass` 0, 1 or 2
     * shows the upload link with a matching note, -1 or 3 hides both while keeping their space,
     * and other values leave them as they were.
     */
    public void bindIdentityState(ViewHolder holder, String is_hwg, String id_pass) {//海外购身份证状态
        if ("1".equals(is_hwg)) {
            holder.hwgStateContainer.setVisibility(View.VISIBLE);
            if ("0".equals(id_pass) || "2".equals(id_pass) || "1".equals(id_pass)) {
                holder.identityUp.setVisibility(View.VISIBLE);
                holder.identityDescript.setVisibility(View.VISIBLE);
                //去审核
                holder.identityUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the upload link opens the identity card screen, with no extras.
                        Intent fIntent = new Intent(context, IdentityCardInfoActivity.class);
                        context.startActivity(fIntent);
                    }
                });
                if ("0".equals(id_pass)) {
                    holder.identityDescript.setText("(中国海关查验需要)");
                } else if ("2".equals(id_pass)) {
                    holder.identityDescript.setText("(审核未通过)");
                } else if ("1".equals(id_pass)) {
                    holder.identityDescript.setText("(已上传待审核)");
                }
            } else if ("-1".equals(id_pass) || "3".equals(id_pass)) {
                holder.identityUp.setVisibility(View.INVISIBLE);
                holder.identityDescript.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.hwgStateContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Maps the numeric sub-order status to the header: 2 and 4 show an orange status label and no
     * action buttons. 8 shows only a blue confirm-receipt button, and 32 shows only the buy-again
     * button. Any other value hides both the label and the button area.
     */
    private void bindOrderStatus(ViewHolder holder, String status) {//显示订单状态
        if ("2".equals(status)) {//待付款,隐藏‘收货与再次购买’按钮
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("待支付");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else if ("4".equals(status)) {//待发货，隐藏‘收货与再次购买’按钮
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("待发货");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else if ("8".equals(status)) {//已发货,显示收货按钮颜色为蓝色
            // Status 8 hides the text label because the confirm button takes its place.
            holder.childOrderState.setVisibility(View.GONE);
            holder.buyOrOkLayout.setVisibility(View.VISIBLE);
            holder.buyAgainButton.setVisibility(View.GONE);
            holder.confirmButton.setVisibility(View.VISIBLE);

            holder.confirmButton.setText("确认收货");
            holder.confirmButton.setTextColor(Color.parseColor("#ffffff"));
            holder.confirmButton.setBackgroundColor(Color.parseColor("#6D9EFB"));
        } else if ("32".equals(status)) {//已完成,再次购物按钮
            // Status 32 uses the drawable background for buy-again, unlike the flat color set for
            // the confirm button.
            holder.childOrderState.setVisibility(View.GONE);
            holder.buyOrOkLayout.setVisibility(View.VISIBLE);
            holder.buyAgainButton.setVisibility(View.VISIBLE);
            holder.confirmButton.setVisibility(View.GONE);

            holder.buyAgainButton.setText("再次购买");
            holder.buyAgainButton.setTextColor(Color.parseColor("#ff7800"));
            holder.buyAgainButton.setBackgroundResource(R.drawable.order_again_buy_shape);
        } else {
            // Both the label and the button area are hidden for unknown statuses so a recycled
            // view does not keep an earlier row's buttons.
            holder.childOrderState.setVisibility(View.GONE);
            holder.buyOrOkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the goods title from HTML so the tag can be colored, then may cover the first
     * character with a badge icon. Overseas goods get the outbound badge whatever the source.
     * Otherwise source 1 gets the self-operated badge, source 3 or 5 the counter badge, and source
     * 2 or any other value gets none.
     */
    public void setGoodsTitle(TextView OrderChildGoodTitle, String tag, String isHwg, String source, String goodsTitle) {
        // `Html.fromHtml` turns each `&nbsp;` into a single non-breaking space character, so the
        // HTML built by `getHtmlString` becomes plain text plus a colored span for the tag.
        Spanned span = Html.fromHtml(getHtmlString(tag, isHwg, source, goodsTitle));
        SpannableString spannableString = new SpannableString(span);

        if ("1".equals(isHwg)) {
            VerticalImageSpan imgspan = new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound);
            // The image span covers character 0 to 1, replacing the first visible character with
            // the badge. For hwg goods and source 1 or 3, getHtmlString starts the text with
            // &nbsp; so that space is what gets covered.
            spannableString.setSpan(imgspan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if ("1".equals(source)) {
                VerticalImageSpan imgspan = new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport);
                spannableString.setSpan(imgspan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("2".equals(source)) {
            } else if ("3".equals(source) || "5".equals(source)) {
                VerticalImageSpan imgspan = new VerticalImageSpan(context, R.drawable.icon_goodlist_counter);
                spannableString.setSpan(imgspan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        OrderChildGoodTitle.setText(spannableString);
        // Vertical centering keeps the badge image and the text aligned in the title view.
        OrderChildGoodTitle.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns the tag and title as an HTML fragment, with spacing chosen by whether a badge will
     * be drawn. A tag that is empty or the literal text "null" is dropped.
     */
    private String getHtmlString(String tag, String isHwg, String source, String goodsTitle) {
        String tagStrings = "";
        String titleStrings = "";
        if (!(TextUtils.isEmpty(tag) || "null".equals(tag))) {
            tagStrings = "<font color='#d61518'>" + tag + "</font>";
        }

        // The badge cases need a leading space for the icon to cover. For example, with tag 新品 and
        // title T this gives "&nbsp;&nbsp;<font color='#d61518'>新品</font>&nbsp;T". Without a badge
        // it gives "<font…>新品</font>&nbsp;T&nbsp;".
        if ("1".equals(isHwg) || "1".equals(source) || "3".equals(source)) {//全球购在前面加两个空格，
            // With no tag the badge case starts with one `&nbsp;`. With title T this gives
            // "&nbsp;&nbsp;T", and the badge covers the first space.
            if (TextUtils.isEmpty(tagStrings) || "null".equals(tagStrings)) {
                tagStrings = "&nbsp;";
            } else {
                tagStrings = "&nbsp;&nbsp;" + tagStrings;
            }
            if (TextUtils.isEmpty(goodsTitle)) {
                titleStrings = "";
            } else {
                titleStrings = "&nbsp;" + goodsTitle;
            }
        } else {
            // Without a badge a missing tag adds nothing, so title T alone gives "T&nbsp;".
            if (TextUtils.isEmpty(tagStrings) || "null".equals(tagStrings)) {
                tagStrings = "";
            } else {
                tagStrings = tagStrings + "&nbsp;";
            }
            if (TextUtils.isEmpty(goodsTitle)) {
                titleStrings = "";
            } else {
                titleStrings = goodsTitle + "&nbsp;";
            }
        }
        return tagStrings + titleStrings;
    }

    /**
     * Reads tag, goods-level overseas flag, source and title from the row's map and passes them to
     * `setGoodsTitle`; the goods-level `goods_is_hwg` is used here, not the sub-order `is_hwg`
     * used by the identity bar.
     */
    public void bindGoodsTitle(TextView OrderChildTitle, ArrayList<HashMap<String, Object>> items, int position) {

        setGoodsTitle(OrderChildTitle, items.get(position).get("tag").toString(), items.get(position).get("goods_is_hwg").toString(), items.get(position).get("source").toString(), items.get(position).get("goods_title").toString());
    }


    /**
     * Caches the row's child views so a recycled row skips repeated `findViewById` lookups.
     */
    class ViewHolder {
        LinearLayout lvOrderChild;
        LinearLayout linearRight;
        TextView orderTitle;
        TextView orderColor;
        TextView orderSize;
        TextView orderFee;
        SimpleDraweeView orderChildImg; //主图
        RelativeLayout childOrderLayout;// 分拆子订单
        RelativeLayout hwgStateLayout; // 海外购布局
        RelativeLayout goodsGiftsLayout; //赠品布局
        TextView childOrderName; // 订单名称
        TextView childOrderState; // 子订单状态
        TextView identityUp;//上传身份证
        TextView importedIcon;//海外购标识
        TextView identityDescript;//海外购描述
        TextView goodsGiftsText;//赠品显示文字
        TextView goodsCounts;  //商品张数
        TextView goodsContent; // 商品标题
        TextView giftPic; //赠品标识
        LinearLayout goodsContextLayout; //商品布局
        FrameLayout buyOrOkLayout; //再次购买或者确认收货布局
        Button buyAgainButton; //再次购买
        Button confirmButton; //确认收货
        RelativeLayout hwgStateContainer;

        public ViewHolder(View v) {
            lvOrderChild = (LinearLayout) v.findViewById(R.id.lv_order_child);
            linearRight = (LinearLayout) v.findViewById(R.id.linear_right);
            orderTitle = (TextView) v.findViewById(R.id.order_title);
            orderColor = (TextView) v.findViewById(R.id.order_color);
            orderSize = (TextView) v.findViewById(R.id.order_size);
            orderFee = (TextView) v.findViewById(R.id.order_fee);
            orderChildImg = (SimpleDraweeView) v.findViewById(R.id.order_child_img);
            childOrderLayout = (RelativeLayout) v.findViewById(R.id.rl_child_order_layout);
            hwgStateLayout = (RelativeLayout) v.findViewById(R.id.rl_hwg_state_layout);
            goodsGiftsLayout = (RelativeLayout) v.findViewById(R.id.rl_goods_gifts_layout);
            childOrderName = (TextView) v.findViewById(R.id.tv_child_order_name);
            childOrderState = (TextView) v.findViewById(R.id.tv_child_order_state);
            identityUp = (TextView) v.findViewById(R.id.order_identity_up);
            importedIcon = (TextView) v.findViewById(R.id.order_icon_imported);
            identityDescript = (TextView) v.findViewById(R.id.order_identity_descript);
            goodsGiftsText = (TextView) v.findViewById(R.id.tv_goods_gitfs);
            goodsCounts = (TextView) v.findViewById(R.id.tv_goods_counts);
            goodsContent = (TextView) v.findViewById(R.id.tv_goods_content);
            giftPic = (TextView) v.findViewById(R.id.order_gift_pic);
            goodsContextLayout = (LinearLayout) v.findViewById(R.id.ll_goods_context_layout);
            buyOrOkLayout = (FrameLayout) v.findViewById(R.id.fl_buy_or_ok);
            buyAgainButton = (Button) v.findViewById(R.id.btn_to_buy);
            confirmButton = (Button) v.findViewById(R.id.btn_to_ok);
            lvOrderChild = (LinearLayout) v.findViewById(R.id.lv_order_child);
            // This looks up the same id as `hwgStateLayout`, so both fields refer to one view;
            // hiding either one hides the identity bar.
            hwgStateContainer = (RelativeLayout) v.findViewById(R.id.rl_hwg_state_layout);
        }

    }

    /**
     * One instance serves one bound row; `position` must be set before any click so the right map
     * in `items` is read.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only views that `getView` registered can reach this switch, and the click target's
            // id picks the action.
            switch (v.getId()) {
                case R.id.order_child_img: //点击图片进行跳转
                case R.id.ll_goods_context_layout: //点击商品具体内容跳转进入商品具体页面
                case R.id.rl_goods_gifts_layout: //进入赠品的界面的跳转
                    // Goods and gift blocks open the goods detail screen with type 2 and the goods
                    // id passed as "skuid".
                    Intent cIntent = new Intent(context, GoodsDetailActivity.class);
                    cIntent.putExtra("type", 2);
                    cIntent.putExtra("skuid", items.get(position).get("goods_id").toString());
                    context.startActivity(cIntent);
                    break;
                case R.id.tv_child_order_name: //点击子订单名称进行跳转
                    // The split-order label opens that sub-order's detail screen and passes both
                    // the sub-order id and the parent order id.
                    Intent aIntent = new Intent(context, OrderDetailChildActivity.class);
                    aIntent.putExtra("childId", items.get(position).get("suborder_id").toString());
                    aIntent.putExtra("parentId", parentId);
                    context.startActivity(aIntent);
                    break;
                // Buy-again sends the sub-order id to the re-add-to-cart request; the result is
                // reported only through toasts.
                case R.id.btn_to_buy: //子订单的再次购买功能
                    //订单列表 子订单 再次购买接口
                    RequstClient.doAgainAddCart(items.get(position).get("suborder_id").toString(), new CustomResponseHandler(context, false) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content) {
                            super.onSuccess(statusCode, headers, content);
                            // The reply has an `error` field where "0" means success. The server
                            // `msg` is shown when present, otherwise a default success or failure
                            // text, and an empty body is reported as a timeout.
                            if (content != null && !content.equals("")) {
                                try {
                                    JSONObject totalObject = new JSONObject(content);
                                    String errString = totalObject.optString("error");
                                    if (errString.equals("0")) {
                                        if (TextUtils.isEmpty(totalObject.optString("msg"))) {
                                            Toast.makeText(context, "添加购物车成功！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            ToastUtils2.showToast(context, totalObject.optString("msg"));
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(totalObject.optString("msg"))) {
                                            ToastUtils2.showToast(context, "网络异常，添加购物车失败！");
                                        } else {
                                            ToastUtils2.showToast(context, totalObject.optString("msg"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils2.showToast(context, "网络异常,请求超时");
                            }
                        }
                    });
                    break;
                case R.id.btn_to_ok:
                    //确认收货 订单列表 子订单 确认收货接口
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    // Receipt is confirmed only after the user accepts this dialog; cancelling
                    // does nothing.
                    alertDialog.setMessage("确定已经收到商品吗？");
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirm request carries the sub-order id of the row that was
                            // tapped.
                            RequstClient.sureOrder(items.get(position).get("suborder_id").toString(), new CustomResponseHandler(context, false) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content) {
                                    super.onSuccess(statusCode, headers, content);
                                    if (content != null && !content.equals("")) {
                                        try {
                                            JSONObject totalObject = new JSONObject(content);
                                            String errString = totalObject.optString("error");
                                            if (errString.equals("0")) {
                                                // On success the host screen is refreshed. In one
                                                // list activity this is done by calling its
                                                // `onActivityResult` directly with request and
                                                // result code 2, and in the other by
                                                // `reloadFragment`. Any other host context gets no
                                                // refresh.
                                                if (context instanceof OrderInquiryActivity) {
                                                    ((OrderInquiryActivity) context).onActivityResult(2, 2, null);
                                                } else if (context instanceof OrderInquirysActivity) {
                                                    ((OrderInquirysActivity) context).reloadFragment();
                                                }
                                            } else {
                                                ToastUtils2.showToast(context, totalObject.optString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils2.showToast(context, "网络异常,请求超时");
                                    }
                                }
                            });
                        }
                    });
                    // Passing null as the listener makes the cancel button just close the dialog.
                    alertDialog.setNegativeButton("取消", null);
                    alertDialog.create().show();
                    break;
            }
        }
    }
}
