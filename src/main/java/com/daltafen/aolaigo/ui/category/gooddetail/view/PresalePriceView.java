/*
 * Drives the pre-sale price panel of the goods detail screen from the activity info inside a
 * GoodDetailCxRate. bindData shows the panel and fills the prices and participant count. It then
 * asks getPresaleStage which payment window the server's current time falls in. Depending on the
 * stage, it shows fixed time ranges, a running countdown for the open window, or ended notices. A
 * countdown reaching zero calls refreshSkillAndOtherData on GoodsDetailActivity, and the rules
 * link opens a bottom dialog listing the four raw times; the Context must therefore be that
 * activity.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.CountdownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PresalePriceView {
    private Context context;
    private RelativeLayout presalePriceLayout;
    /**
     * All views are found once in initViews; the downpayment fields form the deposit row and the
     * balancepayment fields the final-payment row.
     */
    private TextView salePrice,firstMultiple,originalPrice,joinCount,downpaymentPrice,downpaymentTimeTips,
                     downpaymentTime,minPrice,balancepaymentTimeTips,balancepaymentTime,balancepaymentPrice,lookPresaleRule;
    private GoodDetailCxRate goodDetailCxRate;
    private CountdownView downpaymentCountdown,balancepaymentCountdown;
    public PresalePriceView(Context activity) {
        context = activity;
        initViews(context);
    }

    private void initViews(Context context) {
        presalePriceLayout=(RelativeLayout) ((Activity) context).findViewById(R.id.rv_presale_price_layout);
        salePrice=(TextView) ((Activity) context).findViewById(R.id.tv_detail_sale_price);
        firstMultiple=(TextView) ((Activity) context).findViewById(R.id.tv_first_multiple);
        originalPrice=(TextView) ((Activity) context).findViewById(R.id.tv_detail_p_sale_price);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        joinCount=(TextView) ((Activity) context).findViewById(R.id.tv_detail_join_count);
        downpaymentTimeTips=(TextView) ((Activity) context).findViewById(R.id.tv_detail_downpayment_time_tips);
        downpaymentPrice=(TextView) ((Activity) context).findViewById(R.id.tv_detail_downpayment);
        downpaymentTime=(TextView) ((Activity) context).findViewById(R.id.tv_detail_downpayment_time);
        downpaymentCountdown=(CountdownView) ((Activity) context).findViewById(R.id.countdownView_downpayment_time);
        minPrice=(TextView) ((Activity) context).findViewById(R.id.tv_detail_min_price);
        balancepaymentTimeTips=(TextView) ((Activity) context).findViewById(R.id.tv_detail_balancepayment_time_tips);
        balancepaymentPrice=(TextView) ((Activity) context).findViewById(R.id.tv_detail_balancepayment);
        balancepaymentTime=(TextView) ((Activity) context).findViewById(R.id.tv_detail_balancepayment_time);
        balancepaymentCountdown=(CountdownView) ((Activity) context).findViewById(R.id.countdownView_balancepayment_time);
        lookPresaleRule=(TextView) ((Activity) context).findViewById(R.id.tv_detail_look_presale_rule);

    }
    public void bindData(GoodDetailCxRate goodDetailCxRate) {
        this.goodDetailCxRate=goodDetailCxRate;
        setLayoutVisible(true);
        // Prices arrive as doubles and are turned into strings with +"" because formatPrice is
        // called with a String.
        double salePriceValue=goodDetailCxRate.getActinfo().getPre_price();//预售价
        double downpaymentValue=goodDetailCxRate.getActinfo().getFirst_price();//定金
        double firstMultipleValue=goodDetailCxRate.getActinfo().getFirst_multiple_money();//可抵
        double realMoneyValue=goodDetailCxRate.getActinfo().getReal_money();//最低价
        double balancepaymentValue=goodDetailCxRate.getActinfo().getLast_price();//尾款
        // Times are strings in the form yyyy-MM-dd HH:mm:ss, and this server time, not the device
        // clock, is the reference for the stage and the countdowns.
        String current_timeValue=goodDetailCxRate.getActinfo().getCurrent_time();//系统当前时间
        String start_timeValue=goodDetailCxRate.getActinfo().getStart_time();//定金支付开始时间
        String first_end_timeValue=goodDetailCxRate.getActinfo().getFirst_end_time();//定金支付结束时间
        String end_start_timeValue=goodDetailCxRate.getActinfo().getEnd_start_time();//尾款支付开始时间
        String end_timeValue=goodDetailCxRate.getActinfo().getEnd_time();//尾款支付结束时间
        String join_countValue=goodDetailCxRate.getActinfo().getJoin_count();//参与人数
        String htmlLeft="<span><font color='#666666'>预售价:</font><font color='#d61518'>¥"+ImageUrlUtils.formatPrice(salePriceValue+"")+"</font></span>";
        salePrice.setText(toSpannable(htmlLeft));
        firstMultiple.setText("可抵¥"+ImageUrlUtils.formatPrice(firstMultipleValue+""));
        // The original price is read from the GoodDetailState singleton rather than from the
        // pre-sale activity info.
        originalPrice.setText("原价:¥"+ImageUrlUtils.formatPrice(GoodDetailState.getInstance().getSalePrice()));
        String html="<span>已有<font color='#d61518'>"+join_countValue+"</font>人参加<span>";
        joinCount.setText(toSpannable(html));
        downpaymentPrice.setText("¥"+ImageUrlUtils.formatPrice(downpaymentValue+""));
        balancepaymentPrice.setText("¥"+ImageUrlUtils.formatPrice(balancepaymentValue+""));
        minPrice.setText("¥"+ImageUrlUtils.formatPrice(realMoneyValue+""));
        // Stage 2 means no window is open yet, or the time lies between the two windows; both
        // periods are shown as static ranges in MM-dd HH:mm form. Each branch recomputes the stage
        // from the same data, so the result does not change between checks.
        if (getPresaleStage(goodDetailCxRate)==2){
            downpaymentTime.setText(formatTime(start_timeValue)+" 至 "+formatTime(first_end_timeValue));
            balancepaymentTime.setText(formatTime(end_start_timeValue)+" 至 "+formatTime(end_timeValue));
        }else if (getPresaleStage(goodDetailCxRate)==0){
            downpaymentTimeTips.setText("距定金支付结束:");
            balancepaymentTime.setText(formatTime(end_start_timeValue)+" 至 "+formatTime(end_timeValue));
            downpaymentTime.setVisibility(View.GONE);
            downpaymentCountdown.setVisibility(View.VISIBLE);
            // Remaining milliseconds are the deposit end minus the server's current time, e.g. an
            // end two hours later gives 7,200,000.
            long currentTime=parseTimeMillis(first_end_timeValue)-parseTimeMillis(current_timeValue);
            downpaymentCountdown.start(currentTime);
            downpaymentCountdown.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {
                @Override
                public void onCountdownEnd() {
                    ((GoodsDetailActivity)context).refreshSkillAndOtherData();
                }
            });
        }else if (getPresaleStage(goodDetailCxRate)==1){
            // Stage 1, final-payment window open: the deposit row reports that it has ended, and
            // the final-payment time text gives way to a countdown to end_time.
            downpaymentTimeTips.setText("定金支付已结束");
            downpaymentTime.setVisibility(View.GONE);
            balancepaymentTimeTips.setText("距尾款支付结束:");
            balancepaymentTime.setVisibility(View.GONE);
            balancepaymentCountdown.setVisibility(View.VISIBLE);
            long currentTime=parseTimeMillis(end_timeValue)-parseTimeMillis(current_timeValue);
            balancepaymentCountdown.start(currentTime);
            balancepaymentCountdown.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {
                @Override
                public void onCountdownEnd() {
                    ((GoodsDetailActivity)context).refreshSkillAndOtherData();
                }
            });
        }else{
            // Stage 3, both windows over: both rows show ended notices, and all time texts and
            // countdowns are hidden.
            balancepaymentTimeTips.setText("尾款支付已结束");
            downpaymentTimeTips.setText("定金支付已结束");
            downpaymentTime.setVisibility(View.GONE);
            downpaymentCountdown.setVisibility(View.GONE);
            balancepaymentTime.setVisibility(View.GONE);
            balancepaymentCountdown.setVisibility(View.GONE);
        }
        // Each bindData call sets a new listener that replaces the previous one, and the four time
        // strings captured here appear unformatted in the rules text.
        lookPresaleRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog view is inflated afresh on each click, and its close icon dismisses
                // that same dialog.
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_gooddetail_presale_rules_layout,null);
                final Dialog dialog = DialogUtils.createBottomDialog(context, dialogView);
                TextView tv_pre_sale_rules=(TextView)dialogView.findViewById(R.id.tv_pre_sale_rules);
                tv_pre_sale_rules.setText(String.format(context.getString(R.string.detail_presale_rules),start_timeValue,first_end_timeValue,end_start_timeValue,end_timeValue));
                ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_product_close);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
    public long parseTimeMillis(String s){
        // The formatter uses the device's default time zone, so server times are read as local
        // times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time=0;
        try {
            // On a ParseException the stack trace is printed and 0 is returned instead of the
            // exception being thrown.
            time = format.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * The deposit window runs from start_time, exclusive, to first_end_time, inclusive. The final
     * window runs from end_start_time to end_time, both exclusive. Any other time at or before
     * end_start_time is stage 2. With times 10:00, 12:00, 14:00 and 16:00: 11:00 gives 0, 13:00
     * gives 2, 15:00 gives 1, 16:00 gives 3, and exactly 10:00 gives 2.
     */
    public int getPresaleStage(GoodDetailCxRate goodDetailCxRate) {
        int type_stage=0;//0：定金支付时间  1：尾款支付时间  2:定金和尾款支付未开始  3：定金和尾款支付已结束
        ActInfo actInfo=goodDetailCxRate.getActinfo();
        String current_timeValue=actInfo.getCurrent_time();//系统当前时间
        String start_timeValue=actInfo.getStart_time();//定金支付开始时间
        String first_end_timeValue=actInfo.getFirst_end_time();//定金支付结束时间
        String end_start_timeValue=actInfo.getEnd_start_time();//尾款支付开始时间
        String end_timeValue=actInfo.getEnd_time();//尾款支付结束时间
        // The stage uses ImageUrlUtils.toTimeMillis, a different parser from the parseTimeMillis
        // used for the countdown lengths.
        long currentTime = ImageUrlUtils.toTimeMillis(current_timeValue);
        long startTime = ImageUrlUtils.toTimeMillis(start_timeValue);
        long endTime = ImageUrlUtils.toTimeMillis(first_end_timeValue);
        long perStartTime = ImageUrlUtils.toTimeMillis(end_start_timeValue);
        long perEndTime = ImageUrlUtils.toTimeMillis(end_timeValue);
        // The deposit check runs first, so a time that falls in both windows reports stage 0.
        if (currentTime>startTime&&currentTime<=endTime){
            type_stage=0;
        }else if (currentTime>perStartTime&&currentTime<perEndTime){
            type_stage=1;
        }else if (currentTime<=perStartTime){
            type_stage=2;
        }else{
            type_stage=3;
        }
        return type_stage;
    }
    /**
     * 按系统版本把Html文本转成Spannable，API24及以上使用带flags参数的fromHtml()
     */
    public Spannable toSpannable(String html) {
        Spannable spannable;
        // FROM_HTML_MODE_LEGACY keeps the same block spacing that the one-argument form gives on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannable = (Spannable) Html.fromHtml(html,
                    Html.FROM_HTML_MODE_LEGACY);

        } else {
            spannable = (Spannable) Html.fromHtml(html);
        }
        return spannable;

    }
    /**
     * Turns a server time string into the short MM-dd HH:mm display form through formatDate,
     * dropping the year and seconds. A string that fails to parse gives null after its stack trace
     * is printed.
     */
    public String formatTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result;
        try {
            result = formatDate(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;

    }

    public String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);

    }
    /**
     * bindData calls this with true; false collapses the whole pre-sale block.
     */
    public void setLayoutVisible(boolean visible){
        presalePriceLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }
}
