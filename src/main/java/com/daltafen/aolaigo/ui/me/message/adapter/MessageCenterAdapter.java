package com.daltafen.aolaigo.ui.me.message.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.message.bean.MessageCenterBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * List adapter for the message center. Each row shows one DataEntity as an icon, title, content,
 * send time and a count badge.
 */
public class MessageCenterAdapter extends BaseAdapter {

    private Context mContext;
    private List<MessageCenterBean.DataEntity> dataEntityList;
    private LayoutInflater mInflater;

    public MessageCenterAdapter(Context context, List<MessageCenterBean.DataEntity> dataEntities) {
        mContext = context;
        dataEntityList = dataEntities;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * This only swaps the reference, so the caller must call notifyDataSetChanged afterwards. The
     * list must not be null, because getCount calls size() on it.
     */
    public void setDataEntityList(List<MessageCenterBean.DataEntity> dataEntityList) {
        this.dataEntityList = dataEntityList;
    }

    @Override
    public int getCount() {
        return dataEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Entries en;
        // Holder pattern: a new row caches its views in an Entries tag, so findViewById runs once
        // per row view and recycled rows reuse the cached views.
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_message_center_item_layout, null);
            en = new Entries(view);
            view.setTag(en);
        } else {
            en = (Entries) view.getTag();
        }

        final MessageCenterBean.DataEntity data = dataEntityList.get(i);
        int msg_type = data.getMsg_type();
        String msg_img = data.getMsg_img();
        int msg_num = data.getMsg_num();
        String msg_title = data.getMsg_title();
        String msg_content = data.getMsg_content();
        String msg_sendtime = data.getMsg_sendtime();

        if (msg_img == null || "".equals(msg_img)) {
            // no image from the server: use the built-in icon for the message type
            switch (msg_type) {

                case 0:
                    en.msg_img.setImageURI(Uri.parse("res://com.daltafen.aolaigo/2130838176"));
                    break;
                case 1:
                    en.msg_img.setImageURI(Uri.parse("res://com.daltafen.aolaigo/2130838197"));
                    break;
                case 2:
                    en.msg_img.setImageURI(Uri.parse("res://com.daltafen.aolaigo/2130838096"));
                    break;
                case 3:
                    en.msg_img.setImageURI(Uri.parse("res://com.daltafen.aolaigo/2130838153"));
                    break;
                case 4:
                    en.msg_img.setImageURI(Uri.parse("res://com.daltafen.aolaigo/2130838141"));
                    break;
                default:
                    break;
            }
        } else {
            // Any value containing "http" (https included) is loaded as a full URL. Anything else
            // is appended to AppTools.icon_img_url.
            if (msg_img.contains("http")) {
                en.msg_img.setImageURI(Uri.parse(msg_img));
            }else{
                en.msg_img.setImageURI(Uri.parse(AppTools.icon_img_url+msg_img));
            }
        }

        en.tv_messageTitile.setText(msg_title);
        en.tv_messageContent.setText(msg_content);

        // msg_sendtime must be a millisecond timestamp in decimal digits, or the formatters throw
        // NumberFormatException. A time on today's date shows as hh:mm; any other day shows as
        // month and day.
        if (msg_sendtime != null && !"".equals(msg_sendtime)) {

            if (isToday(msg_sendtime)) {
                en.tv_messageSendTime.setText(getStrTime(msg_sendtime));
            } else {
                en.tv_messageSendTime.setText(getStrDate(msg_sendtime));
            }
        }

        // INVISIBLE keeps the badge's space in the layout. Counts above 9 are capped, so 12 shows
        // "9+" and 5 shows "5".
        if (msg_num == 0) {
            en.tv_messagenumber.setVisibility(View.INVISIBLE);
        } else if (msg_num > 9) {
            en.tv_messagenumber.setVisibility(View.VISIBLE);
            en.tv_messagenumber.setText(9 + "+");
        } else {
            en.tv_messagenumber.setVisibility(View.VISIBLE);
            en.tv_messagenumber.setText("" + msg_num);
        }

        return view;
    }

    /**
     * Each call builds its own SimpleDateFormat, since instances are not thread-safe. Formatting
     * uses the device's default time zone.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    // 月日
    public static String getStrDate(String cc_date) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(cc_date);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    /**
     * This must use the same pattern as getTodayDate, because isToday compares the two strings for
     * equality.
     */
    public static String getStrDates(String cc_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc_time = Long.valueOf(cc_date);
        return sdf.format(new Date(lcc_time));
    }

    // 获取当前日期的年月日
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date());
    }

    /**
     * 比较时间戳是否跟系统时间的年月日是不是同一天
     *
     * @param time 毫秒时间戳
     * @return 同一天时为 true
     */
    public boolean isToday(String time) {

        return getTodayDate().equals(getStrDates(time));
    }

    class Entries {
        SimpleDraweeView msg_img;//消息图片
        TextView tv_messagenumber;//消息数字
        TextView tv_messageTitile;//消息标题
        TextView tv_messageContent;//消息内容
        TextView tv_messageSendTime;//消息时间

        Entries(View view) {
            msg_img = view.findViewById(R.id.msg_img);
            tv_messagenumber = view.findViewById(R.id.tv_message_num);
            tv_messageTitile = view.findViewById(R.id.tv_mesage_title);
            tv_messageContent = view.findViewById(R.id.tv_mesage_content);
            tv_messageSendTime = view.findViewById(R.id.tv_mesage_time);
        }
    }
}
