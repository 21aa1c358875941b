/*
 * Binds the goods rows of one order into a RecyclerView in one of three layouts, chosen once by
 * the orderType string: "0" normal rows from contentBeans, "3" presale rows from presaleBeans, "4"
 * group rows from groupBeans. onCreateViewHolder and getItemCount switch on orderType, while
 * onBindViewHolder dispatches on the holder class, so the list matching orderType must be set
 * before layout. Every row shares the image, attribute and title steps; the title runs through
 * setGoodsTagFromBean, setGoodsTag and buildTagHtml. Group and presale rows then set status views
 * from order_status_ext, and row taps go to the adapter's OnItemActionListener with the row
 * position.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.BaseContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.GroupContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PresaleContentOrderBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemActionListener itemClickListener;
    /**
     * Rows for orderType "0" and the only list a constructor can fill; presaleBeans and groupBeans
     * start null and are filled only through their setters.
     */
    private List<BaseContentOrderBean> contentBeans;
    private List<PresaleContentOrderBean> presaleBeans;
    private List<GroupContentOrderBean> groupBeans;

    /**
     * The constructor taking a String sets this; the list constructor sets "0". Both
     * onCreateViewHolder and getItemCount switch on it.
     */
    private String orderType;

    /**
     * Each setter replaces the list reference and calls notifyDataSetChanged so every row is
     * rebound; only the setter matching orderType changes what is shown, since getItemCount reads
     * just that list.
     */
    public void setGroupBeans(List<GroupContentOrderBean> groupBeans) {
        this.groupBeans = groupBeans;
        notifyDataSetChanged();
    }

    public void setContentBeans(List<BaseContentOrderBean> contentBeans) {
        this.contentBeans = contentBeans;
        this.notifyDataSetChanged();
    }

    public void setPresaleBeans(List<PresaleContentOrderBean> presaleBeans) {
        this.presaleBeans = presaleBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Sets orderType to "0", the normal rows.
     */
    public OrderContentAdapter(Context context, OnItemActionListener itemClickListener, List<BaseContentOrderBean> contentBeans) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.contentBeans = contentBeans;
        this.orderType = "0";
    }

    /**
     * Leaves all three lists null, so the setter for the list matching orderType has to run before
     * the RecyclerView asks for a count, because getItemCount calls size() on that list.
     */
    public OrderContentAdapter(Context context, OnItemActionListener itemClickListener, String orderType) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.orderType = orderType;
    }

    /**
     * Holders read the adapter's field when tapped rather than keeping their own copy, so a
     * listener set here also applies to rows that already exist.
     */
    public void setItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (orderType) {
            case "0":
                View normalView = View.inflate(context, R.layout.activity_order_item_content_childitem_layout, null);
                viewHolder = new ContentItemViewHolder(normalView, itemClickListener);
                break;
            case "3"://预售
                View presaleView = View.inflate(context, R.layout.activity_order_item_presalescontent_layout, null);
                viewHolder = new PresaleItemViewHolder(presaleView, itemClickListener);
                break;
            case "4"://拼团
                View groupView = View.inflate(context, R.layout.activity_order_item_isgroupcontent_layout, null);
                viewHolder = new GroupItemViewHolder(groupView, itemClickListener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof ContentItemViewHolder) {
            BaseContentOrderBean normalBean = contentBeans.get(position);
            // The right-side layout shows only when the order has exactly one item: with 1 item it
            // is VISIBLE, with 2 or more it is GONE on every row.
            if (contentBeans.size() == 1) {
                ((ContentItemViewHolder) holder).rightLayout.setVisibility(View.VISIBLE);
            } else {
                ((ContentItemViewHolder) holder).rightLayout.setVisibility(View.GONE);
            }
            String url = normalBean.getGoods_img();
            String goods_title = normalBean.getGoods_title();
            String goods_attr = normalBean.getGoods_attr();
            int goods_amount = normalBean.getGoods_amount();
            int is_gift = normalBean.getIs_gift();
            // goods_attr holds up to two values joined by ";": "Red;XL" gives attr1 "Red" and
            // attr2 "XL", "Red" gives attr1 "Red" and attr2 "", and any part after the second is
            // dropped.
            String attr1 = "", attr2 = "";
            String[] split = goods_attr.split(";");
            if (split.length > 1) {
                attr1 = split[0];
                attr2 = split[1];
            } else {
                attr1 = split[0];
            }
            // A value containing "http" is used as a full URL; anything else is treated as a path
            // and prefixed with AppTools.icon_img_url.
            if (url.contains("http")) {
                ((ContentItemViewHolder) holder).goodsImage.setImageURI(Uri.parse(url));
            } else {
                ((ContentItemViewHolder) holder).goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + url));
            }
            // INVISIBLE rather than GONE keeps the gift icon's space, so the row layout does not
            // shift between gift and non-gift items.
            if (is_gift == 1) {
                ((ContentItemViewHolder) holder).giftIcon.setVisibility(View.VISIBLE);
            } else {
                ((ContentItemViewHolder) holder).giftIcon.setVisibility(View.INVISIBLE);
            }
            // The group and presale beans are passed to this same method, so all three row kinds
            // build the title the same way.
            setGoodsTagFromBean(((ContentItemViewHolder) holder).titleText, normalBean);
            ((ContentItemViewHolder) holder).colorText.setText(attr1);
            ((ContentItemViewHolder) holder).sizeText.setText(attr2);
            ((ContentItemViewHolder) holder).amountText.setText("x" + goods_amount);
        }else if(holder instanceof  PresaleItemViewHolder){
            bindPresaleItem(holder, position);
        }else if(holder instanceof  GroupItemViewHolder){
            bindGroupItem(holder,position);
        }
    }

    /**
     * 团购订单状态item
     * @param holder
     * @param position
     */
    private void bindGroupItem(RecyclerView.ViewHolder holder, int position) {
        // Group rows are bound only when groupBeans holds at least one entry; otherwise the holder
        // keeps whatever it showed before.
        if(groupBeans!=null && groupBeans.size()!=0){
            if (groupBeans.size() == 1) {
                ((GroupItemViewHolder) holder).rightLayout.setVisibility(View.VISIBLE);
            } else {
                ((GroupItemViewHolder) holder).rightLayout.setVisibility(View.GONE);
            }
            // final so the click listener below can capture this row's bean.
            final GroupContentOrderBean groupContentOrderBean = groupBeans.get(position);
            int order_status_value = groupContentOrderBean.getOrder_status_value();
            int order_status_ext = groupContentOrderBean.getOrder_status_ext();
            String goods_img = groupContentOrderBean.getGoods_img();
            String goods_title = groupContentOrderBean.getGoods_title();
            String goods_attr = groupContentOrderBean.getGoods_attr();
            int goods_amount = groupContentOrderBean.getGoods_amount();

            String attr1="",attr2="";
            String[] split = goods_attr.split(";");
            if(split.length>1){
                attr1 = split[0];
                attr2 = split[1];
            }else{
                attr1 = split[0];
            }
            ((GroupItemViewHolder)holder).groupStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every bind installs a new listener on the status text, replacing the one
                    // from the row this recycled holder showed before, so the tap opens the group
                    // of the row now shown.
                    openGroupDetail(groupContentOrderBean);
                }
            });

            if(goods_img.contains("http")){
                ((GroupItemViewHolder)holder).goodsImage.setImageURI(Uri.parse(goods_img));
            }else{
                ((GroupItemViewHolder)holder).goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url+goods_img));
            }

            setGoodsTagFromBean(((GroupItemViewHolder) holder).titleText, groupContentOrderBean);

            ((GroupItemViewHolder) holder).colorText.setText(attr1);
            ((GroupItemViewHolder) holder).sizeText.setText(attr2);
            ((GroupItemViewHolder) holder).amountText.setText("x" + goods_amount);

            // Runs after the common fields so the status label is the last thing set on the row.
            applyGroupStatus(order_status_ext, (GroupItemViewHolder) holder);
        }
    }

    /**
     * 拼团订单状态处理
     * @param order_status_ext
     * @param holder
     */
    private void applyGroupStatus(int order_status_ext, GroupItemViewHolder holder) {
        // Cases 0 and 1 set the same text, but 0 hides it while keeping its space; 3 and 4 share
        // one text. A value outside 0 to 4 changes nothing, so the label keeps what the last bind
        // of this holder set.
        switch (order_status_ext){
            case 0:
                holder.groupStatusText.setVisibility(View.INVISIBLE);
                holder.groupStatusText.setText("未成团");
                break;
            case 1:
                holder.groupStatusText.setVisibility(View.VISIBLE);
                holder.groupStatusText.setText("未成团");
                break;
            case 2:
                holder.groupStatusText.setVisibility(View.VISIBLE);
                holder.groupStatusText.setText("拼团成功");
                break;
            case 3:
            case 4:
                holder.groupStatusText.setVisibility(View.VISIBLE);
                holder.groupStatusText.setText("拼团失败");
                break;
        }
    }

    /**
     * 打开团购详情页
     * @param groupContentOrderBean
     */
    private void openGroupDetail(GroupContentOrderBean groupContentOrderBean) {
        // getGroup_id()+"" turns the id into text: id 57 gives "57".
        String gid = groupContentOrderBean.getGroup_id()+"";
        Intent intent = new Intent(context,ChannelActivity.class);
        // The extra "params" is a hand-built JSON object with a fixed title, the page path and the
        // group id as a string; for id 57 it ends with "groupid":"57"}.
        intent.putExtra("params", "{\"title\":\"团购详情\",\"url\":\"app/activity/html/group-buy-detail.html\",\"groupid\":\""+gid+"\"}");
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's value, which is 0 for every position; holder selection relies
        // on orderType instead.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports the size of the list matching orderType; any other orderType gives 0 rows.
        int itemCount = 0;
        switch (orderType) {
            case "0":
                itemCount = contentBeans.size();
                break;
            case "3"://预售
                itemCount = presaleBeans.size();
                break;
            case "4"://拼团
                itemCount = groupBeans.size();
                break;
            default:
                break;
        }
        return itemCount;
    }

    class ContentItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rightLayout;
        SimpleDraweeView goodsImage;
        TextView giftIcon;
        TextView titleText;
        TextView colorText;
        TextView sizeText;
        TextView amountText;

        public ContentItemViewHolder(View itemView, OnItemActionListener itemClickListener) {
            super(itemView);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.linear_right);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.order_child_img);
            giftIcon = (TextView) itemView.findViewById(R.id.order_gift_pic);
            titleText = (TextView) itemView.findViewById(R.id.order_title);
            colorText = (TextView) itemView.findViewById(R.id.order_color);
            sizeText = (TextView) itemView.findViewById(R.id.order_size);
            amountText = (TextView) itemView.findViewById(R.id.order_goods_mount);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // itemClickListener here is the adapter's field, read at tap time, not the constructor
            // argument; with no listener set the tap does nothing.
            if (itemClickListener != null) {
                // getPosition gives the row's position in the adapter, the same index used to read
                // the matching bean list.
                itemClickListener.onItemAction(v, getPosition());
            }
        }

    }

    class GroupItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rootLayout;
        LinearLayout rightLayout;
        SimpleDraweeView goodsImage;
        TextView giftIcon;
        TextView titleText;
        TextView colorText;
        TextView sizeText;
        TextView amountText;
        TextView groupStatusText;

        public GroupItemViewHolder(View itemView,OnItemActionListener itemClickListener) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.ll_goods_context_layout);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.linear_right);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.order_child_img);
            giftIcon = (TextView) itemView.findViewById(R.id.order_gift_pic);
            titleText = (TextView) itemView.findViewById(R.id.order_title);
            colorText = (TextView) itemView.findViewById(R.id.order_color);
            sizeText = (TextView) itemView.findViewById(R.id.order_size);
            amountText = (TextView) itemView.findViewById(R.id.order_goods_mount);
            // The label applyGroupStatus fills and bindGroupItem makes clickable; taps on it open
            // the group detail and are not passed to the row listener.
            groupStatusText = (TextView) itemView.findViewById(R.id.tv_goods_isgroup);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemAction(v, getPosition());
            }
        }

    }

    class PresaleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rightLayout;
        RelativeLayout rootLayout;
        SimpleDraweeView goodsImage;
        TextView giftIcon;
        TextView titleText;
        TextView colorText;
        TextView sizeText;
        TextView amountText;
        TextView downpaymentText;
        TextView tailpaymentText;
        TextView downpaymentDayText;
        TextView downpaymentTimeText;
        TextView endTimeStatusText;
        TextView overtimeStatusText;
        RelativeLayout downpaymentLayout;
        RelativeLayout completedLayout;
        RelativeLayout overtimeLayout;

        public PresaleItemViewHolder(View itemView,OnItemActionListener itemClickListener) {
            super(itemView);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.linear_right);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.ll_goods_context_layout);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.order_child_img);
            giftIcon = (TextView) itemView.findViewById(R.id.order_gift_pic);
            titleText = (TextView) itemView.findViewById(R.id.order_title);
            colorText = (TextView) itemView.findViewById(R.id.order_color);
            sizeText = (TextView) itemView.findViewById(R.id.order_size);
            amountText = (TextView) itemView.findViewById(R.id.order_goods_mount);
            downpaymentText = (TextView) itemView.findViewById(R.id.tv_goods_downpayment_value);
            tailpaymentText = (TextView) itemView.findViewById(R.id.tv_goods_tailpayment_value);
            downpaymentDayText = (TextView) itemView.findViewById(R.id.tv_goods_downpayment_day);
            downpaymentTimeText = (TextView) itemView.findViewById(R.id.tv_goods_downpayment_time);
            endTimeStatusText = (TextView) itemView.findViewById(R.id.tv_payment_end_time_status);
            overtimeStatusText = (TextView) itemView.findViewById(R.id.tv_payment_tailpayment_overtime_status);
            // Of these three layouts applyPresaleStatus shows exactly one for order_status_ext 0,
            // 1, 3 and 4: the deposit-deadline layout, the completed layout or the overtime
            // layout.
            downpaymentLayout = (RelativeLayout) itemView.findViewById(R.id.rv_downpayment_time);
            completedLayout = (RelativeLayout) itemView.findViewById(R.id.rv_presales_pay_completed_layout);
            overtimeLayout = (RelativeLayout) itemView.findViewById(R.id.rv_presales_pay_tailpayment_overtime_status_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemAction(v, getPosition());
            }
        }
    }

    /**
     * Unlike bindGroupItem there is no check on the list; presaleBeans must already hold the entry
     * at position.
     */
    private void bindPresaleItem(RecyclerView.ViewHolder holder,int position){
        PresaleContentOrderBean presaleContentOrderBean = presaleBeans.get(position);

        if (presaleBeans.size() == 1) {//数量为1则显示右侧布局
            ((PresaleItemViewHolder) holder).rightLayout.setVisibility(View.VISIBLE);
        } else {
            ((PresaleItemViewHolder) holder).rightLayout.setVisibility(View.GONE);
        }

        String goods_img = presaleContentOrderBean.getGoods_img();
        String goods_title = presaleContentOrderBean.getGoods_title();
        String goods_attr = presaleContentOrderBean.getGoods_attr();
        int goods_amount = presaleContentOrderBean.getGoods_amount();
        // Both status values go to applyPresaleStatus: order_status_ext picks the stage and
        // order_status_value is read only in stage 2.
        int order_status_ext = presaleContentOrderBean.getOrder_status_ext();
        int order_status_value = presaleContentOrderBean.getOrder_status_value();

        String attr1="",attr2="";
        String[] split = goods_attr.split(";");
        if(split.length>1){
            attr1 = split[0];
            attr2 = split[1];
        }else{
            attr1 = split[0];
        }

        if(goods_img.contains("http")){
            ((PresaleItemViewHolder)holder).goodsImage.setImageURI(Uri.parse(goods_img));
        }else{
            ((PresaleItemViewHolder)holder).goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url+goods_img));
        }

        setGoodsTagFromBean(((PresaleItemViewHolder) holder).titleText, presaleContentOrderBean);

        ((PresaleItemViewHolder) holder).colorText.setText(attr1);
        ((PresaleItemViewHolder) holder).sizeText.setText(attr2);
        ((PresaleItemViewHolder) holder).amountText.setText("x" + goods_amount);

        // Runs last so the stage-dependent colours, texts and layout visibility replace anything
        // left from the previous row in this holder.
        applyPresaleStatus(presaleContentOrderBean, holder, order_status_ext, order_status_value);
    }

    /**
     * 预售状态切换
     * @param presaleContentOrderBean
     * @param holder
     * @param order_status_ext
     * @param order_status_value
     */
    private void applyPresaleStatus(PresaleContentOrderBean presaleContentOrderBean, RecyclerView.ViewHolder holder, int order_status_ext, int order_status_value) {
        // A null bean leaves every status view as the last bind set it.
        if(presaleContentOrderBean==null)return;
        switch (order_status_ext){
            // Stage 0 shows the deposit-deadline layout with the deposit price highlighted in red
            // and the tail price grey; stage 1 is the same layout with the colours swapped and a
            // different deadline label.
            case 0:
                ((PresaleItemViewHolder)holder).downpaymentLayout.setVisibility(View.VISIBLE);
                ((PresaleItemViewHolder)holder).completedLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).overtimeLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).downpaymentText.setTextColor(Color.parseColor("#d61518"));
                ((PresaleItemViewHolder)holder).tailpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder) holder).downpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getDownpayment() + ""));
                ((PresaleItemViewHolder) holder).tailpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getTailpayment() + ""));
                ((PresaleItemViewHolder)holder).downpaymentDayText.setText( DateUtils.formatChineseDate(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).downpaymentTimeText.setText(DateUtils.formatHourMinute(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).endTimeStatusText.setText("截止支付定金");
                break;
            case 1:
                ((PresaleItemViewHolder)holder).downpaymentLayout.setVisibility(View.VISIBLE);
                ((PresaleItemViewHolder)holder).completedLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).overtimeLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).downpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder)holder).tailpaymentText.setTextColor(Color.parseColor("#d61518"));
                ((PresaleItemViewHolder) holder).downpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getDownpayment() + ""));
                ((PresaleItemViewHolder) holder).tailpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getTailpayment() + ""));
                ((PresaleItemViewHolder)holder).downpaymentDayText.setText( DateUtils.formatChineseDate(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).downpaymentTimeText.setText(DateUtils.formatHourMinute(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).endTimeStatusText.setText("截止支付尾款");
                break;
            // Stage 2 uses order_status_value as well: only -2, -1, 4, 8, 16 and 32 switch to the
            // completed layout with both prices grey; any other value leaves the row unchanged.
            case 2:
                switch (order_status_value){
                    case -2:
                    case -1:
                    case 4:
                    case 8:
                    case 16:
                    case 32:
                        ((PresaleItemViewHolder)holder).downpaymentLayout.setVisibility(View.GONE);
                        ((PresaleItemViewHolder)holder).completedLayout.setVisibility(View.VISIBLE);
                        ((PresaleItemViewHolder)holder).overtimeLayout.setVisibility(View.GONE);
                        ((PresaleItemViewHolder)holder).downpaymentText.setTextColor(Color.parseColor("#999999"));
                        ((PresaleItemViewHolder)holder).tailpaymentText.setTextColor(Color.parseColor("#999999"));
                        ((PresaleItemViewHolder) holder).downpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getDownpayment() + ""));
                        ((PresaleItemViewHolder) holder).tailpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getTailpayment() + ""));
                        ((PresaleItemViewHolder)holder).downpaymentDayText.setText( DateUtils.formatChineseDate(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                        ((PresaleItemViewHolder)holder).downpaymentTimeText.setText(DateUtils.formatHourMinute(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                        break;
                }
                break;
            // Stages 3 and 4 both show the overtime layout with both prices grey and differ only
            // in the overtime status text.
            case 3:
                ((PresaleItemViewHolder)holder).downpaymentLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).completedLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).overtimeLayout.setVisibility(View.VISIBLE);
                ((PresaleItemViewHolder)holder).downpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder)holder).tailpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder) holder).downpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getDownpayment() + ""));
                ((PresaleItemViewHolder) holder).tailpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getTailpayment() + ""));
                ((PresaleItemViewHolder)holder).downpaymentDayText.setText( DateUtils.formatChineseDate(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).downpaymentTimeText.setText(DateUtils.formatHourMinute(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).overtimeStatusText.setText("尾款支付超时 , 定金自动退还中");
                break;
            case 4:
                ((PresaleItemViewHolder)holder).downpaymentLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).completedLayout.setVisibility(View.GONE);
                ((PresaleItemViewHolder)holder).overtimeLayout.setVisibility(View.VISIBLE);
                ((PresaleItemViewHolder)holder).downpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder)holder).tailpaymentText.setTextColor(Color.parseColor("#999999"));
                ((PresaleItemViewHolder) holder).downpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getDownpayment() + ""));
                ((PresaleItemViewHolder) holder).tailpaymentText.setText("¥" + ImageUrlUtils.formatPrice(presaleContentOrderBean.getTailpayment() + ""));
                ((PresaleItemViewHolder)holder).downpaymentDayText.setText( DateUtils.formatChineseDate(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).downpaymentTimeText.setText(DateUtils.formatHourMinute(DateUtils.parseDateTime(presaleContentOrderBean.getEndtime()!=null?presaleContentOrderBean.getEndtime():"")));
                ((PresaleItemViewHolder)holder).overtimeStatusText.setText("尾款支付超时 , 定金已退还");
                break;
        }
    }

    /**
     * Builds the title HTML, converts it to a Spanned, and when an icon applies replaces its first
     * character with a TagImageSpan; isHwg "1" picks one of two icons by isOverseas, otherwise
     * refer "1", "3" or "5" picks an icon and "2" or any other value gets none.
     */
    public void setGoodsTag(TextView addBrandTv, String tag, String isHwg, String refer,String goodsTitle, String isOverseas) {
        Spanned spanned = Html.fromHtml(buildTagHtml(tag, isHwg, refer, goodsTitle));
        // Wrapped in a SpannableString because the Spanned from Html.fromHtml cannot take new
        // spans.
        SpannableString spannable = new SpannableString(spanned);
        if("1".equals(isHwg)){
            if("1".equals(isOverseas)){
                // Span 0 to 1 covers the leading &nbsp; that buildTagHtml adds only in the icon
                // cases, so the icon takes the place of that space rather than the first letter of
                // the tag or title.
                spannable.setSpan(new TagImageSpan(context, R.drawable.img_product_tag_hwzy), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannable.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_outbound), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            // refer "2" sets no icon and is also left out of buildTagHtml's icon test, so its
            // title gets no leading space.
            if("1".equals(refer)){
                spannable.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_selfsupport), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if("2".equals(refer)){

            }else if("3".equals(refer) || "5".equals(refer)){
                spannable.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_counter), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        addBrandTv.setText(spannable);
    }

    /**
     * Converts each bean field to text with +"", so a null value becomes "null"; buildTagHtml
     * treats a tag equal to "null" as no tag.
     */
    public void setGoodsTagFromBean(TextView addBrandTv,BaseContentOrderBean baseContentOrderBean){
        String tag = baseContentOrderBean.getTag();
        String isHwg = baseContentOrderBean.getIs_hwg()+"";
        String refer = baseContentOrderBean.getSource()+"";
        String goodsTitle = baseContentOrderBean.getGoods_title()+"";
        String isOverseas = baseContentOrderBean.getIs_overseas()+"";
        setGoodsTag(addBrandTv, tag, isHwg, refer, goodsTitle, isOverseas);
    }

    /**
     * Builds the HTML before any icon is set. With an icon, tag "New" and title "Bag", the result
     * is "&nbsp;&nbsp;<font color='#d61518'>New</font>&nbsp;Bag": one space for the icon, a gap,
     * the red tag, a gap, then the title. Without an icon it is "<font
     * color='#d61518'>New</font>&nbsp;Bag&nbsp;".
     */
    private String buildTagHtml(String tag, String isHwg, String refer, String goodsTitle) {

        String mTag = "";
        // An empty tag or the text "null" gives no tag; any other tag is wrapped in a red font
        // element.
        if (TextUtils.isEmpty(tag) || "null".equals(tag)) {
            mTag = "";
        } else {
            mTag = "<font color='#d61518'>" + tag + "</font>";
        }

        String tagPart;
        String titlePart;
        // This test must match the icon cases in setGoodsTag (isHwg "1", or refer "1", "3" or
        // "5"); if they differ, the icon covers a real character or a spare space is left.
        if ("1".equals(isHwg) || "1".equals(refer) || "3".equals(refer) || "5".equals(refer)) {//有图标的，前面留出图标位置
            // With an icon the result always starts with at least one &nbsp;, even when tag and
            // title are empty, so setSpan(0, 1) always has a character to cover.
            tagPart = !TextUtils.isEmpty(mTag) && !"null".equals(mTag) ? "&nbsp;&nbsp;" + mTag : "&nbsp;";
            // An empty title adds nothing; otherwise one &nbsp; separates the title from the tag
            // or icon.
            titlePart = TextUtils.isEmpty(goodsTitle) ? "" : "&nbsp;" + goodsTitle;
        } else {//无图标就各跟一个空格
            // Without an icon each non-empty part is followed by a &nbsp; instead, so tag "New"
            // with an empty title gives just the red tag and one space.
            tagPart = !TextUtils.isEmpty(mTag) && !"null".equals(mTag) ? mTag + "&nbsp;" : "";
            titlePart = TextUtils.isEmpty(goodsTitle) ? "" : goodsTitle + "&nbsp;";
        }

        return tagPart + titlePart;
    }
}
