/*
 * Fills a list with open group-buy entries: each row shows the starter's avatar and name, how many
 * people are still missing, a countdown and a button. getView reads the three server time strings
 * with parseTime and classifies them with getActivityState. remainingTime turns the server's time
 * left into a local deadline, stored per bean in localEndTimes, so that re-binding a row continues
 * the countdown instead of restarting it. The button opens the share view for the user's own
 * group. For anyone else's group it starts the join flow through the hosting GoodsDetailActivity,
 * which later calls GroupSubmitCallback.addGroup to open settlement. A user who is not logged in
 * is sent to login.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupJoinBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.OrderActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.CountdownViews;
import com.daltafen.aolaigo.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class GooddetailParticipationAdapter extends BaseAdapter {

    private List<FrightGroupJoinBean.DataEntity> items;
    private LayoutInflater inflater;
    private Context context;
    private String shareText = "";
    private String joinText = "";
    private String groupText = "";
    private String hintText = "";
    private String titleText = "";
    private String statusText = "";
    /**
     * Keyed by object identity, so each bean instance in items gets its own deadline even if two
     * beans are equal. Beans supplied later through setItems are new keys and get fresh deadlines
     * from their own server times.
     */
    private Map<Object, Long> localEndTimes = new IdentityHashMap<Object, Long>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Records the row whose join button was last pressed on the non-owner path; it is set just
     * before submitGroupData is called.
     */
    private int position;



    public GooddetailParticipationAdapter(Context context,List<FrightGroupJoinBean.DataEntity> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ParticipationHolder holder = null;
        // Rows are recycled: a new view is inflated and tagged with its holder only once, and
        // later binds reuse that holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.activity_gooddetail_frightgroup_more_participation_item_layout,null);
            holder = new ParticipationHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ParticipationHolder)convertView.getTag();
        }
        //展示数据
        String imgUrl = items.get(position).getPerson_img();
        String name = items.get(position).getPerson_name();
        String lackCount = items.get(position).getLack_person_count();
        String endTime = items.get(position).getEnd_time();
        String startTime = items.get(position).getStart_time();
        String currentTime = items.get(position).getCurrent_time();
        // An URL containing "http" is used as is; anything else, including null, is prefixed with
        // AppTools.icon_img_url, so a null becomes the prefix plus "null".
        if(imgUrl!= null && imgUrl.contains("http")){
            ImageUrlUtils.loadImage(context, imgUrl, holder.image);
        }else{
            ImageUrlUtils.loadImage(context, AppTools.icon_img_url+imgUrl, holder.image);
        }
        //给lackCount加进颜色
        String countText = "<span>差<font color=\"#d61518\">"+lackCount+"</font>人就成团啦!</span>";
        // fromHtml renders the font tag, so only the missing count appears in red inside the
        // sentence.
        holder.lackCountText.setText(Html.fromHtml(countText));
        // A group counts as the user's own when the logged-in AppTools.NAME equals the bean's
        // uname; the click handler repeats the same test.
        if(AppTools.NAME!=null&&AppTools.NAME.equals(items.get(position).getUname())){//是本人发起的团购
            holder.joinButton.setText("立即分享");
        }else{
            holder.joinButton.setText("立即加入");
        }
        // parseTime yields 0 for an unparsable string, so a bad end time makes endT 0, which
        // usually puts the row in state 3.
        long currentT = parseTime(currentTime);
        long startT = parseTime(startTime);
        long endT = parseTime(endTime);
        //判断是否开时,未开始是2,开进行中是1,结束了是3
        int states = getActivityState(currentT,startT,endT);
        // Remaining milliseconds, counted on the local clock from when this row was first shown.
        long timers = remainingTime(items.get(position), endT - currentT);
        // Example: current 10:00:00 and end 10:05:00 give 300000 ms; the first bind stores
        // now+300000, and a re-bind 60 s later gets 240000, so the countdown carries on.
        if(states == 1 && timers > 0){//活动进行中默认已经开始了
            holder.timeLabel.setText("倒计时:");
            holder.countdown.startCountdown(timers);
            // When the countdown ends, every row is re-bound; remainingTime is then at or below
            // zero, so this row switches to the ended label.
            holder.countdown.setOnCountdownEndListener(new CountdownViews.OnCountdownEndListener() {
                @Override
                public void onCountdownEnd() {
                    notifyDataSetChanged();
                }
            });
            holder.countdown.setVisibility(View.VISIBLE);
        }else{
            // Reached for not started (2), ended (3), the boundary case 4, and rows still running
            // on server time whose local deadline has passed.
            holder.timeLabel.setText("活动已结束");
            holder.countdown.setVisibility(View.GONE);
        }
        holder.personName.setText(""+name);
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PreferenceUtil.getInstance(context).getLogin()){
                    if(AppTools.NAME!=null&&AppTools.NAME.equals(items.get(position).getUname())){
                        //如果本人发起了参团
                        if(context instanceof GoodsDetailActivity){
                            ((GoodsDetailActivity) context).showGroupShareView(items.get(position).getGroup_id());
                        }
                    }else {
                        // The position and the group id are stored before submitting, so they are
                        // in place when the host activity runs the callback.
                        setPosition(position);
                        GoodDetailState.getInstance().setGroupId(items.get(position).getGroup_id());
                        ((GoodsDetailActivity)context).submitGroupData(new GroupSubmitCallback() {
                            @Override
                            public void addGroup() {
                                // Builds the order's activity info from this row's act code and
                                // group id, plus SKU, act type and buy count taken from the
                                // GoodDetailState singleton, then opens settlement with type
                                // "detail".
                                String activityCode = items.get(position).getAct_code();
                                String groupCode = items.get(position).getGroup_id();
                                String comnCode  = GoodDetailState.getInstance().getSkuId();
                                String actType ="" + GoodDetailState.getInstance().getActType();
                                String buyNum = GoodDetailState.getInstance().getBuyCount();
                                OrderActInfo activityinfo = new OrderActInfo();
                                activityinfo.setAct_type(actType);
                                activityinfo.setAct_code(activityCode);
                                activityinfo.setCommon_code(comnCode);
                                activityinfo.setGroup_id(groupCode);
                                activityinfo.setBuy_num(buyNum);
                                Intent buyIntent = new Intent(context, SettlementActivity.class);
                                buyIntent.putExtra("type", "detail");
                                buyIntent.putExtra("actInfo", activityinfo);
                                context.startActivity(buyIntent);
                            }

                            @Override
                            public int getType() {
                                return 1;
                            }
                        });
                    }
                }else{
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ParticipationHolder{
        private ImageView image;
        private TextView personName;
        private TextView lackCountText;
        private TextView timeLabel;
        private CountdownViews countdown;
        private TextView joinButton;
        public ParticipationHolder(View v){
            image = (RoundImageView)v.findViewById(R.id.fright_group_img);
            personName = (TextView)v.findViewById(R.id.tv_fright_person_name);
            lackCountText = (TextView)v.findViewById(R.id.lack_person_count);
            timeLabel = (TextView)v.findViewById(R.id.tv_paricipation_time);
            countdown = (CountdownViews)v.findViewById(R.id.countdownView_paricipation_time);
            joinButton = (TextView)v.findViewById(R.id.tv_join_immediately);
        }
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds; on a
     * ParseException it logs and returns 0.
     */
    public long parseTime(String day) {
        long time = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(day);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * 判断活动的时间
     * @param currentT
     * @param startT
     * @param endT
     * @return
     */
    public int getActivityState(long currentT,long startT,long endT){
        // Running (1) needs current strictly after start and at or before end. Example: current
        // equal to start satisfies none of the three tests, so it returns 4.
        int state;
        if(currentT>startT&&currentT<=endT){
            state = 1;
        }else if(currentT<startT){
            state = 2;
        }else if(currentT>endT){
            state = 3;
        }else{
            state = 4;
        }
        return state;
    }

    /**
     * On the first call for an item, it stores now + serverRemaining as a fixed local deadline;
     * every call returns the deadline minus the current local time, which can be negative.
     */
    private long remainingTime(Object item, long serverRemaining) {
        Long localEnd = localEndTimes.get(item);
        if (localEnd == null) {
            localEnd = System.currentTimeMillis() + serverRemaining;
            localEndTimes.put(item, localEnd);
        }
        return localEnd - System.currentTimeMillis();
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
     * update.
     */
    public void setItems(List<FrightGroupJoinBean.DataEntity> items) {
        this.items = items;
    }
    /**
     * Passed to the host activity's submitGroupData; addGroup runs the settlement step after the
     * join is submitted, and getType here always returns 1.
     */
    public interface GroupSubmitCallback{
        //参团提交后的处理
        void addGroup();
        int getType();
    }
}
