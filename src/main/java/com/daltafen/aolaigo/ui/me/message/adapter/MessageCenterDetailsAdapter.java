/*
 * Shows a RecyclerView of message-center entries in one of two modes, chosen by the type field.
 * With type 4 it lists reply entries from replyContentLists, all in one row layout. Otherwise it
 * lists notification entries from mList, and each row gets a logistics, coupon, cart-price or
 * activity layout from the entry's item type. getItemCount, getItemViewType, onCreateViewHolder
 * and onBindViewHolder all branch on type, so type should be set before the matching list is
 * supplied and the adapter refreshed. Optional click, long-click and reply listeners are attached
 * to rows during binding, and static helpers format millisecond strings for display.
 */
package com.daltafen.aolaigo.ui.me.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.message.bean.MessageCenterDetailsBean;
import com.daltafen.aolaigo.ui.me.message.bean.MessageInteractBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageCenterDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Notification entries, read only when type is not 4. This may be null, and then the item
     * count is zero.
     */
    private List<MessageCenterDetailsBean.DataEntity> mList;

    private LayoutInflater mLayoutInflater;

    private Context context;

    /**
     * Reply entries, read only when type is 4. This may be null, and then the item count is zero.
     */
    private List<MessageInteractBean.ReplyContentBean> replyContentLists;

    /**
     * Mode switch that starts at 0. The value 4 selects the reply list and layout; any other value
     * selects the notification list.
     */
    private int type = 0;

    /**
     * This constructor leaves mList null, so nothing shows until a list is supplied.
     */
    public MessageCenterDetailsAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public MessageCenterDetailsAdapter(Context context, List<MessageCenterDetailsBean.DataEntity> list) {
        this.context = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the notification list without notifying RecyclerView, so the new entries appear
     * only on the next refresh the caller triggers.
     */
    public void setMessageDetailList(List<MessageCenterDetailsBean.DataEntity> messageDetailList) {
        this.mList = messageDetailList;
    }

    /**
     * Unlike setMessageDetailList, this rebinds every row at once.
     */
    public void setReplyContentLists(List<MessageInteractBean.ReplyContentBean> replyContentLists) {
        this.replyContentLists = replyContentLists;
        this.notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    /**
     * Does not refresh, so holders already created keep the previous mode's layout until the
     * adapter is notified.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mLayoutView;
        RecyclerView.ViewHolder mViewholder = null;
        // In reply mode viewType is ignored, and getItemViewType returns 0 for that mode anyway.
        if (type == 4) {
            // Inflated against the parent without attaching it, so the root's XML layout
            // parameters are resolved for the RecyclerView, which attaches the view itself.
            mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_interact_item_layout, parent, false);
            mViewholder = new InteractMessageViewHolder(mLayoutView);
        } else {
            // viewType is the entry's item type from getItemViewType. Sign-date entries reuse the
            // coupon layout and holder, so they bind exactly like coupon rows.
            switch (viewType) {
                case MessageCenterDetailsBean.ITEM_TYPE_LOGISTICS:
                    // Inflated with no parent, so the root view's XML layout parameters are not
                    // resolved against the RecyclerView.
                    mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_logistics_item_layout, null);
                    mViewholder = new TradeLogisticsViewHolder(mLayoutView);
                    break;
                case MessageCenterDetailsBean.ITEM_TYPE_COUPON:
                    mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_coupon_item_layout, null);
                    mViewholder = new NotifyMessageCoupponViewHolder(mLayoutView);
                    break;
                case MessageCenterDetailsBean.ITEM_TYPE_CARTCUTPRICE:
                    mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_cartcutprice_item_layout, null);
                    mViewholder = new NotifyMessageCartPriceViewHolder(mLayoutView);
                    break;
                case MessageCenterDetailsBean.ITEM_TYPE_ACTIVITY:
                    mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_activity_item_layout, null);
                    mViewholder = new ActivityMessageViewHolder(mLayoutView);
                    break;
                case MessageCenterDetailsBean.ITEM_TYPE_SIGN_DATE:
                    mLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_detai_coupon_item_layout, null);
                    mViewholder = new NotifyMessageCoupponViewHolder(mLayoutView);
                    break;
            }
        }
        return mViewholder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception thrown while binding is caught and printed, so a malformed entry leaves
        // its row partly filled instead of stopping the list.
        try {
            if (type == 4) {
                // A holder built for the other mode fails this check and gets no reply content.
                if (holder instanceof InteractMessageViewHolder){
                    final InteractMessageViewHolder interactMessageViewHolder = (InteractMessageViewHolder) holder;
                    String logoUrl = replyContentLists.get(position).getImage_url();
                    final String replyName = replyContentLists.get(position).getRevert_name();
                    String replyContent = replyContentLists.get(position).getRevert_comment();
                    String ownAssessContent = replyContentLists.get(position).getComment();
                    final String createTime = replyContentLists.get(position).getCreated_time();
                    final String goodImgUrl = replyContentLists.get(position).getFigure();
                    final int isRead = replyContentLists.get(position).getIs_read();
                    // Type 1 gets the first origin label, and every other type gets the
                    // product-review label.
                    if(replyContentLists.get(position).getType() == 1){
                        interactMessageViewHolder.msgOrigin.setText("来自好物秀秀");
                    }else{
                        interactMessageViewHolder.msgOrigin.setText("来自商品评价");
                    }
                    // Reply timestamps are text, unlike the millisecond strings of notifications.
                    // A value shaped "YYYY-MM-DDThh:mm:ss" splits into "YYYY-MM-DD" and
                    // "hh:mm:ss".
                    String createT = createTime.replace("T", " ");
                    String[] times = createT.split(" ");
                    if (DateUtils.isToday(createT)) {
                        // A reply from today shows "hh:mm", the first five characters of the time
                        // part.
                        interactMessageViewHolder.replyTime.setText(times[1].substring(0, 5));
                    } else {
                        // An older reply drops the first two year digits and swaps dashes for
                        // slashes, so "YYYY-MM-DD" becomes "YY/MM/DD".
                        interactMessageViewHolder.replyTime.setText(times[0].substring(2, times[0].length()).replace("-", "/"));
                    }
                    interactMessageViewHolder.replyContent.setText(replyName + "回复了你：" + replyContent);
                    interactMessageViewHolder.ownAssessContent.setText(ownAssessContent);
                    // is_read 0 shows the unread marker and any other value hides it. Setting both
                    // cases also resets a recycled row.
                    if (isRead == 0) {
                        interactMessageViewHolder.msgState.setVisibility(View.VISIBLE);
                    } else {
                        interactMessageViewHolder.msgState.setVisibility(View.GONE);
                    }
                    // A URL containing "http" loads as is; any other value is treated as a path
                    // appended to AppTools.icon_img_url. A null URL leaves the image the row
                    // already had.
                    if (logoUrl != null) {
                        if (logoUrl.contains("http")) {
                            interactMessageViewHolder.interactorLogo.setImageURI(Uri.parse(logoUrl));
                        } else {
                            interactMessageViewHolder.interactorLogo.setImageURI(Uri.parse(AppTools.icon_img_url + logoUrl));
                        }
                    }
                    if (goodImgUrl != null) {
                        if (goodImgUrl.contains("http")) {
                            interactMessageViewHolder.goodImg.setImageURI(Uri.parse(goodImgUrl));
                        } else {
                            interactMessageViewHolder.goodImg.setImageURI(Uri.parse(AppTools.icon_img_url + goodImgUrl));
                        }
                    }

                    // position is captured at bind time, so the callback receives the bound
                    // position, the replier's name and the button itself.
                    interactMessageViewHolder.replyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnReplyClickListener.onReplyClick(replyName, interactMessageViewHolder.replyBtn, position);
                        }
                    });
                }
            } else {
                // Notification rows are told apart by holder class, which onCreateViewHolder
                // picked from the entry's item type.
                if (holder instanceof TradeLogisticsViewHolder) {

                    // common_time is a millisecond count held as text and is parsed by the time
                    // helpers below.
                    int common_status = mList.get(position).getCommon_status();
                    String msg_time = mList.get(position).getCommon_time();
                    String msg_title = mList.get(position).getCommon_title();
                    String msg_content = mList.get(position).getCommon_content();
                    String msg_icon = mList.get(position).getCommon_img();
                    String msg_expresName = mList.get(position).getCommon_express_name();
                    String msg_orderCode = mList.get(position).getCommon_orderCode();
                    // common_status chooses the prefix for msg_orderCode below. Statuses 10000 and
                    // 10001 label it a waybill number, 10002 through 10008 label it an order
                    // number, and any other status leaves mTvCommonCode untouched.
                    String common_sub_type = mList.get(position).getCommon_sub_type();

                    // A message from today shows only "HH:mm"; an older one shows the full date
                    // and time.
                    if(isToday(msg_time)){
                        ((TradeLogisticsViewHolder) holder).mTvMsgTime.setText(getStrTime(msg_time));
                    }else{
                        ((TradeLogisticsViewHolder) holder).mTvMsgTime.setText(getDate(msg_time));
                    }
                    ((TradeLogisticsViewHolder) holder).mTvCommonTitle.setText(msg_title);
                    ((TradeLogisticsViewHolder) holder).mTvExpreesName.setText(msg_expresName);
                    // An icon path without "http" is prefixed with AppTools.icon_img_url. A null
                    // icon keeps the previous image.
                    if (msg_icon != null) {
                        if (msg_icon.contains("http")) {
                            ((TradeLogisticsViewHolder) holder).mImgCommonIcon.setImageURI(Uri.parse(msg_icon));
                        } else {
                            ((TradeLogisticsViewHolder) holder).mImgCommonIcon.setImageURI(Uri.parse(AppTools.icon_img_url + msg_icon));
                        }
                    }
                    ((TradeLogisticsViewHolder) holder).mTvCommonContent.setText(msg_content);
                    //通知消息类型-交易物流
                    if (common_status == 10000) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("运单编号:" + msg_orderCode);
                    } else if (common_status == 10001) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("运单编号:" + msg_orderCode);
                    } else if (common_status == 10002) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10003) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10004) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10005) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10006) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10007) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    } else if (common_status == 10008) {
                        ((TradeLogisticsViewHolder) holder).mTvCommonCode.setText("订单编号:" + msg_orderCode);
                    }
                } else if (holder instanceof NotifyMessageCoupponViewHolder) {
                    //通知消息类型-优惠券
                    String msg_time = mList.get(position).getCommon_time();
                    // Coupon and sign-date rows fill only time, title and content, with no icon or
                    // status.
                    String msg_title = mList.get(position).getCommon_title();
                    String msg_content = mList.get(position).getCommon_content();
                    if(isToday(msg_time)){
                        ((NotifyMessageCoupponViewHolder) holder).mTvMsgTime.setText(getStrTime(msg_time));
                    }else{
                        ((NotifyMessageCoupponViewHolder) holder).mTvMsgTime.setText(getDate(msg_time));
                    }
                    ((NotifyMessageCoupponViewHolder) holder).mTvCommonTitle.setText(msg_title);
                    ((NotifyMessageCoupponViewHolder) holder).mTvCommonContent.setText(msg_content);
                } else if (holder instanceof NotifyMessageCartPriceViewHolder) {
                    //通知消息类型-购物车降价
                    String msg_time = mList.get(position).getCommon_time();
                    String msg_title = mList.get(position).getCommon_title();
                    String msg_content = mList.get(position).getCommon_content();
                    String msg_icon = mList.get(position).getCommon_img();
                    // The old price is read from the express-name field, and the current price
                    // from common_now.
                    String oldPrice = mList.get(position).getCommon_express_name();
                    String newPrice = mList.get(position).getCommon_now();

                    // Both prices must be integer strings. A null or non-numeric value throws
                    // here, and the outer catch then skips the rest of this row, including
                    // listener setup.
                    Long old_price = Long.parseLong(oldPrice);
                    Long new_price = Long.parseLong(newPrice);

                    String commoid_code = mList.get(position).getCommon_orderCode();
                    String common_sub_type = mList.get(position).getCommon_sub_type();
                    if(isToday(msg_time)){
                        ((NotifyMessageCartPriceViewHolder) holder).mTvMsgTime.setText(getStrTime(msg_time));
                    }else{
                        ((NotifyMessageCartPriceViewHolder) holder).mTvMsgTime.setText(getDate(msg_time));
                    }

                    ((NotifyMessageCartPriceViewHolder) holder).mTvCommonTitle.setText(msg_title);
                    ((NotifyMessageCartPriceViewHolder) holder).mTvCommonContent.setText(msg_content);
                    if (msg_icon != null) {
                        if (msg_icon.contains("http")) {
                            ((NotifyMessageCartPriceViewHolder) holder).mImgCommonIcon.setImageURI(Uri.parse(msg_icon));
                        } else {
                            ((NotifyMessageCartPriceViewHolder) holder).mImgCommonIcon.setImageURI(Uri.parse(AppTools.icon_img_url + msg_icon));
                        }
                    }
                    // For example, old 1200 and new 999 give 201 > 0, so the row gets dark text
                    // (#333333) and a visible status image. An equal or higher new price greys the
                    // text (#cccccc) and hides the image while keeping its space.
                    if (old_price - new_price > 0) {
                        ((NotifyMessageCartPriceViewHolder) holder).mTvCommonTitle.setTextColor(Color.parseColor("#333333"));
                        ((NotifyMessageCartPriceViewHolder) holder).mTvCommonContent.setTextColor(Color.parseColor("#333333"));
                        ((NotifyMessageCartPriceViewHolder) holder).mImgCommonStatus.setVisibility(View.VISIBLE);
                    } else {
                        ((NotifyMessageCartPriceViewHolder) holder).mTvCommonTitle.setTextColor(Color.parseColor("#cccccc"));
                        ((NotifyMessageCartPriceViewHolder) holder).mTvCommonContent.setTextColor(Color.parseColor("#cccccc"));
                        ((NotifyMessageCartPriceViewHolder) holder).mImgCommonStatus.setVisibility(View.INVISIBLE);
                    }
                } else if (holder instanceof ActivityMessageViewHolder) {
                    // This inner try keeps a parse failure in an activity row from skipping the
                    // listener setup below.
                    try {
                        //通知消息类型-活动
                        String msg_time = mList.get(position).getCommon_time();
                        String msg_title = mList.get(position).getCommon_title();
                        String msg_content = mList.get(position).getCommon_content();
                        String endTime = mList.get(position).getCommon_expire_time();
                        String nowTime = mList.get(position).getCommon_now();
                        // End time and current time must both be integer strings and are compared
                        // as longs.
                        Long end_time = Long.parseLong(endTime);
                        Long now_time = Long.parseLong(nowTime);
                        if(isToday(msg_time)){
                            ((ActivityMessageViewHolder) holder).mTvMsgTime.setText(getStrTime(msg_time));
                        }else{
                            ((ActivityMessageViewHolder) holder).mTvMsgTime.setText(getDate(msg_time));
                        }
                        ((ActivityMessageViewHolder) holder).mTvCommonTitle.setText(msg_title);
                        ((ActivityMessageViewHolder) holder).mTvCommonContent.setText(msg_content);

                        // A positive difference means the end lies after now, which gives dark
                        // text and a visible status image. Zero or less greys the text and hides
                        // the image.
                        if (end_time - now_time > 0) {

                            ((ActivityMessageViewHolder) holder).mTvCommonTitle.setTextColor(Color.parseColor("#333333"));
                            ((ActivityMessageViewHolder) holder).mTvCommonContent.setTextColor(Color.parseColor("#333333"));
                            ((ActivityMessageViewHolder) holder).mImgActivityStatus.setVisibility(View.VISIBLE);
                        } else {
                            ((ActivityMessageViewHolder) holder).mTvCommonTitle.setTextColor(Color.parseColor("#cccccc"));
                            ((ActivityMessageViewHolder) holder).mTvCommonContent.setTextColor(Color.parseColor("#cccccc"));
                            ((ActivityMessageViewHolder) holder).mImgActivityStatus.setVisibility(View.INVISIBLE);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Listeners are attached only if they were set before this row binds, so one set later
            // reaches only rows bound afterwards.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured at bind time, so
                        // it follows moves made since binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        int pos = holder.getLayoutPosition();
                        mOnItemLongClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats a millisecond string as "HH:mm" in the default time zone. A null or non-numeric
     * string throws NumberFormatException.
     */
    public static String getStrTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(time);
        return sdf.format(new Date(lcc));
    }


    /**
     * 消息时间显示
     */

    public static String getStrDate(String time) {
        // Same parsing as getStrTime, giving month and day without the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long date = Long.valueOf(time);
        return sdf.format(new Date(date));
    }

    /**
     * 消息时间显示
     */

    public static String getStrDates(String time) {
        // Year-month-day form, which isToday compares against today's date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long date = Long.valueOf(time);
        return sdf.format(new Date(date));
    }

    /**
     * Full date plus "HH:mm", shown for notification messages not from today.
     */
    public static String getDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long date = Long.valueOf(time);
        return sdf.format(new Date(date));
    }

    public static String getTodayDate() {
        // Formatted with the same pattern as getStrDates, so the two strings match exactly when
        // they fall on the same calendar day.
        long appointmentDate = System.currentTimeMillis();// 今天的时间啊
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(appointmentDate);
        return sdf.format(date);
    }

    /**
     * Compares formatted day strings rather than numbers, so any time on the current calendar day
     * in the default time zone counts, and earlier or later days do not.
     */
    public boolean isToday(String time) {
        return getTodayDate().equals(getStrDates(time));
    }


    @Override
    public int getItemCount() {
        // Counts only the list for the current mode.
        int count = 0;
        if (type == 4) {
            if (replyContentLists != null)
                count = replyContentLists.size();
        } else {
            if (mList != null)
                count = mList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (type == 4) {
            viewType = 0;
        } else {
            // The entry's item type must match one of the ITEM_TYPE constants handled in
            // onCreateViewHolder for a holder to be built.
            viewType = mList.get(position).getCommon_itemType();
        }
        return viewType;
    }


    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Invoked only by the reply button of reply rows.
     */
    private OnReplyClickListener mOnReplyClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public void setmOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.mOnReplyClickListener = onReplyClickListener;
    }


    /**
     * layoutPosition is the holder's position when the click happens.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int layoutPosition);
    }


    public static interface OnItemLongClickListener {
        void onItemLongClick(View view, int layoutPosition);
    }

    public static interface OnReplyClickListener {
        /**
         * position is the bound position, and replyButton is the view that was tapped.
         */
        void onReplyClick(String replyName, TextView replyButton, int position);
    }


    /**
     * 回复
     */
    public static class InteractMessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled through the generated binding, so each id must exist in the
         * reply layout or holder creation throws.
         */
        @BindView(R.id.interact_message_img)
        SimpleDraweeView interactorLogo;
        @BindView(R.id.interact_message_state)
        TextView msgState;
        @BindView(R.id.interact_msg_reply_content)
        TextView replyContent;
        @BindView(R.id.interact_msg_reply_time)
        TextView replyTime;
        @BindView(R.id.interact_msg_other_reply)
        TextView ownAssessContent;
        @BindView(R.id.interact_msg_origin)
        TextView msgOrigin;
        @BindView(R.id.interact_msg_reply_button)
        TextView replyBtn;
        @BindView(R.id.interact_message_good_img)
        SimpleDraweeView goodImg;

        public InteractMessageViewHolder(View view) {
            super(view);
            // All eight views are looked up once here, so binding a row only changes their
            // contents.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 交易物流ViewHolder
     */
    public static class TradeLogisticsViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvMsgTime;
        public TextView mTvCommonTitle;
        public SimpleDraweeView mImgCommonIcon;
        public TextView mTvCommonContent;
        public TextView mTvCommonCode;
        public TextView mTvExpreesName;


        public RelativeLayout rv_common_item_layout;

        public TradeLogisticsViewHolder(View view) {
            super(view);
            rv_common_item_layout = (RelativeLayout) view.findViewById(R.id.rv_common_item_layout);
            mTvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            mTvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
            mTvExpreesName = (TextView) view.findViewById(R.id.tv_common_express_name);
            mImgCommonIcon = (SimpleDraweeView) view.findViewById(R.id.common_img);
            mTvCommonContent = (TextView) view.findViewById(R.id.tv_mesage_content);
            mTvCommonCode = (TextView) view.findViewById(R.id.tv_mesage_code);
        }
    }


    /***
     * 通知消息Viewholder-优惠券
     */
    public static class NotifyMessageCoupponViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvMsgTime;
        public TextView mTvCommonTitle;
        public TextView mTvCommonContent;


        public NotifyMessageCoupponViewHolder(View view) {
            super(view);
            mTvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            mTvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
            mTvCommonContent = (TextView) view.findViewById(R.id.tv_mesage_content);
            // An empty listener makes the row clickable; onBindViewHolder replaces it whenever an
            // item click listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * 通知消息Viewholder-购物车降价
     */
    public static class NotifyMessageCartPriceViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvMsgTime;
        public TextView mTvCommonTitle;
        public SimpleDraweeView mImgCommonIcon;
        public TextView mTvCommonContent;
        public ImageView mImgCommonStatus;
        public RelativeLayout rv_common_item_layout;

        public NotifyMessageCartPriceViewHolder(View view) {
            super(view);
            rv_common_item_layout = (RelativeLayout) view.findViewById(R.id.rv_common_item_layout);
            mTvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            mTvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
            mImgCommonIcon = (SimpleDraweeView) view.findViewById(R.id.common_img);
            mTvCommonContent = (TextView) view.findViewById(R.id.tv_mesage_content);
            // Shown only while the old price is above the current one.
            mImgCommonStatus = (ImageView) view.findViewById(R.id.img_common_status);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * 活动ViewHolder
     */
    public static class ActivityMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvMsgTime;
        public TextView mTvCommonTitle;
        public TextView mTvCommonContent;
        public ImageView mImgActivityStatus;

        public ActivityMessageViewHolder(View view) {
            super(view);
            mTvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            mTvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
            mTvCommonContent = (TextView) view.findViewById(R.id.tv_mesage_content);
            // Shown only while the activity's end time is after the current time.
            mImgActivityStatus = (ImageView) view.findViewById(R.id.img_activity_status);
            // As with the other notification holders, this placeholder listener is replaced when
            // an item click listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

}
