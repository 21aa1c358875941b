/*
 * Fills the group-buy section of the goods detail screen: group price, single-buy price,
 * countdown, rules link and the list of joined users. loadGroupJoin sends a request for the
 * activity's participants, then at once shows the price block and binds prices from the ActInfo.
 * The reply arrives in GroupJoinHandler as message 0 and either fills the participant adapter or
 * hides its layout. Times in ActInfo are parsed as "yyyy-MM-dd HH:mm:ss", and the countdown runs
 * only while the server time lies in (start, end]. When it ends, the hosting GoodsDetailActivity
 * reloads its data. Product id and sale price come from the GoodDetailState singleton.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.RulesActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GooddetailParticipationAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupJoinBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.FixListView;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.CountdownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupBuyView implements View.OnClickListener {

    private Context context;


    private GoodDetailCxRate cxRate = null;
    /**
     * 拼团布局
     */
    private RelativeLayout groupPriceLayout = null;
    /**
     * 拼团总价
     */
    private TextView groupMoneyView = null;

    /**
     * 单买总价
     */
    private TextView oneMoneyView = null;

    /**
     * 停止购买提示，提前预约
     */
    private TextView stopTipsView = null;

    /**
     * 拼团规则布局
     */
    private RelativeLayout ruleLayout = null;

    /**
     * 拼团规则按钮
     */
    private TextView ruleView = null;


    /**
     * 活动参与列表布局
     */
    private RelativeLayout participationLayout = null;

    /**
     * Shared GoodDetailState singleton, read here for pid and sale price.
     */
    private GoodDetailState goodsDetailParams;

    /**
     * 参与拼团列表
     */
    private FixListView participationList;

    /**
     * 参与拼团列表适配器
     */
    private GooddetailParticipationAdapter  participationAdapter;
    /**
     * Starts as the same list the adapter was built with; a successful reply replaces it and
     * pushes the new list into the adapter.
     */
    private List<FrightGroupJoinBean.DataEntity> groupJoinList;

    /**
     * 活动ID
     */
    private String  groupCode="";

    /**
     * 拼团倒计时
     */
    private CountdownView countdownView=null;

    /**
     * Receives the participant request reply; the request uses tag 0, which matches the handler's
     * case 0.
     */
    private GroupJoinHandler joinHandler=new GroupJoinHandler();

    /**
     * The context must be the Activity whose layout holds all the ids looked up in initViews.
     */
    public GroupBuyView(Context context) {
        this.context=context;
        initViews(this.context);
    }

    public List<FrightGroupJoinBean.DataEntity> getGroupJoinList() {
        return groupJoinList;
    }

    public void setGroupJoinList(List<FrightGroupJoinBean.DataEntity> groupJoinList) {
        this.groupJoinList = groupJoinList;
    }

    /**
     * Creates the adapter over an empty list, so the participant list shows nothing until a reply
     * arrives.
     */
    public void initViews(Context context){
        goodsDetailParams=GoodDetailState.getInstance();
        /**
         * 初始化 拼团布局
         */
        groupPriceLayout=(RelativeLayout)((Activity)context).findViewById(R.id.rv_fight_group_price_layout);
        groupMoneyView=(TextView)((Activity)context).findViewById(R.id.tv_goods_detail_group_money);
        oneMoneyView=(TextView)((Activity)context).findViewById(R.id.tv_goods_detail_one_money);
        countdownView=(CountdownView) ((Activity)context).findViewById(R.id.countdownView_group_time);
        stopTipsView=(TextView) ((Activity)context).findViewById(R.id.tv_stop_tips);
        ruleLayout=(RelativeLayout) ((Activity)context).findViewById(R.id.rv_fight_group_formation_rules_layout);
        ruleView=(TextView) ((Activity)context).findViewById(R.id.tv_rule);
        ruleView.setOnClickListener(this);

        participationLayout=(RelativeLayout) ((Activity)context).findViewById(R.id.rv_fight_group_partic_layout);

        participationList=(FixListView)((Activity)context).findViewById(R.id.listView_fright_group_more_participation_content);

        groupJoinList=new ArrayList<>();
        participationAdapter=new GooddetailParticipationAdapter(this.context,groupJoinList);
        participationList.setAdapter(participationAdapter);

    }

    /**
     * 是否显示团模块
     */
    public void  setGroupSectionVisible(boolean visible){
        groupPriceLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        ruleLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     *是否显示参与列表
     */
    public void  setParticipationVisible(boolean visible){
        participationLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
    //加载拼团参与
    public void loadGroupJoin(ActInfo actInfo){

        //获取拼团参与用户列表
        String uri= AppTools.order_group_path;
        HttpRequest httpRequest=new HttpRequest();
        // act_code is turned into text with +"", so a null code is sent as the text "null".
        HashMap params=new HashMap();
        params.put("cmd", "1");
        params.put("opt",  "6");
        params.put("pid", goodsDetailParams.getPid());
        params.put("act_code",actInfo.getAct_code()+"");
        // The common request fields are added to the same map before it is sent.
        SearchFactory.initParam(params);
        //发送请求
        httpRequest.requestData(context,uri,params, FrightGroupJoinBean.class,joinHandler, 0, false);

        //显示拼团布局
        setGroupSectionVisible(true);
        bindGroupPrice(actInfo);
    }

    /**
     * 加载拼团参与列表
     */
    class GroupJoinHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    FrightGroupJoinBean bean = (FrightGroupJoinBean) msg.obj;
                    if(bean!=null){
                        // An error value of "0" shows the list with the returned users; any other
                        // value hides it. A null bean leaves visibility unchanged.
                        if("0".equals(bean.getError())){
                            //显示参与列表
                            setParticipationVisible(true);
                            //获取加团用户列表
                            groupJoinList = bean.getData();
                            participationAdapter.setItems(groupJoinList);
                            participationAdapter.notifyDataSetChanged();
                        }else{
                            setParticipationVisible(false);

                        }
                    }
                    break;
            }
        }
    }

    //绑定价格数据
    public void bindGroupPrice(ActInfo actInfo){
        //团购价格
        double price=actInfo.getGroup_price();
        groupMoneyView.setText("¥"+price);

        //单买价格 --- 需要取正常价格/现价格
        oneMoneyView.setText("单价买:¥"+goodsDetailParams.getSalePrice());

        //结束时间、开始时间、服务器当前时间
        String endTimeStr=actInfo.getEnd_time();
        String startTimeStr=actInfo.getStart_time();
        String currentTimeStr=actInfo.getCurrent_time();

        //解析
        long endTime = parseTime(endTimeStr);
        long startTime = parseTime(startTimeStr);
        long currentTime = parseTime(currentTimeStr);

        // Only state 1 (running) starts the countdown; other states leave the countdown view as it
        // was.
        int state = compareTime(currentTime,startTime,endTime);

        if (state == 1) {
            //=========================显示倒计时=========================
            countdownView.start(endTime - currentTime);

            //倒计时完成后，刷新界面
            countdownView.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {
                @Override
                public void onCountdownEnd() {
                    //页面刷新
                    ((GoodsDetailActivity)context).refreshGoodsDetailData();
                }
            });


        }
    }
    //比较时间
    public int compareTime(long currentTime,long startTime,long endTime){
        if (currentTime > startTime && currentTime <= endTime) {
            return 1; //活动正在进行中
        } else if (currentTime < startTime) {
            return 2; //活动未开始
        } else if (currentTime > endTime) {
            return 3; //活动已经结束
        } else {
            return 4; //未定义状态
        }
    }


    //时间格式化
    public String formatTime(String time){
        SimpleDateFormat datformat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Long timestampLong = parseTime(time);
        return datformat.format(new Date(timestampLong));
    }

    public void reset() {
    }

    //获取时间戳
    public long parseTime( String timeStr) {
        long t=0l;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            t= sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rule:
                context.startActivity(new Intent(context, RulesActivity.class));
                break;
        }
    }
}
