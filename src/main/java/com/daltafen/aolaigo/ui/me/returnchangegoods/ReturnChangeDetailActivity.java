/*
 * Shows one return or exchange request, identified by the "re_code" intent extra. It fetches the
 * detail through ReturnChangeApi and gets the reply back on the handler as message 110.
 * renderDetail then fills the summary rows, the goods list and a six-step progress bar. The user
 * can confirm receipt (120) or cancel the request (130), and each successful reply refetches the
 * detail as 110. The same refetch runs on return from the logistics-entry screen. Until the first
 * detail arrives, detailEntity stays null and every click is ignored.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.me.AfterService;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnChangeApi;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ExchangeGoodsAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.DetailBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.DetailEntity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.GoodsEntity;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 退换货详情页面
 *
 */
public class ReturnChangeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by resolveReturnType on each render and read later by showStatus. Values 1, 3 and 4 are
     * handled as a return and 2 as an exchange, so resolveReturnType must run before showStatus.
     */
    private int returnType;
    private TextView progressTitle;
    private CustomExpandableListview goodsListView;
    private TextView toConfirmText;//确认收货
    private TextView seeLogisticsText;//查看物流
    private TextView writeLogisticsText;//填写物流
    private TextView contactService1Text;//联系客服
    private TextView cancelApplyText;//取消申请
    private TextView contactService2Text;//联系客服
    private TextView contactService3Text;//联系客服
    /**
     * Latest detail passed to renderDetail; onClick does nothing while it is still null.
     */
    private DetailEntity detailEntity;
    /**
     * Service number from the launching intent; every refetch of the detail (after confirm, cancel
     * or logistics entry) uses it.
     */
    private String reCode;
    /**
     * Parts of status_log split on "^_^"; assigned only when the log contains that marker, and
     * read only by the -3 status branch.
     */
    String[] logParts;
    /**
     * Six progress-step icons, one to six from left to right. showStatus swaps their drawables
     * between untreated, processing, pass and not-pass images to show how far the request has
     * gone.
     */
    private ImageView fiveIcon;
    private ImageView fourIcon;
    private ImageView threeIcon;
    private ImageView twoIcon;
    private ImageView oneIcon;
    private ImageView sixIcon;
    /**
     * Connectors between the step icons; oneLine joins steps one and two, and so on.
     * highlightViews paints them #79bc48 to mark the steps already passed.
     */
    private View oneLine;
    private View twoLine;
    private View threeLine;
    private View fourLine;
    private View fiveLine;
    private LinearLayout progressTextLayout;
    private ScrollView contentScrollView;
    private TextView contentText;
    private TextView returnTypeText;
    private TextView returnAmountText;
    private TextView returnIdText;
    private TextView returnTimeText;
    private TextView returnDescText;
    private LinearLayout toConfirmSeeLogisticsLayout;//确认收货和查看物流父容器
    private LinearLayout writeLogisticsContactLayout;//填写物流或者联系客服
    /**
     * Bar with the cancel-request and contact buttons; setStatusVisibility shows it only for
     * status 1 or 256.
     */
    private LinearLayout cancelApplyContactLayout;
    /**
     * Bar with a contact button only; shown for every status that does not need one of the other
     * three bars.
     */
    private LinearLayout contactServiceLayout;
    private LinearLayout returnContentDescLayout;
    private LinearLayout returnExchangeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after the content is added; super.onCreate sits between them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnexchange_detail_layout);
        // Views must be bound before the request goes out, since the handler's 110 branch renders
        // straight into these fields.
        findViewById();

        reCode = getIntent().getStringExtra("re_code");
        // Reply comes back on the handler as message 110, the same code used for every later
        // refresh.
        ReturnChangeApi.getInstance().requestDetailEntity(this, reCode, handler, 110, true);
    }

    @Override
    protected void initView() {

    }

    /**
     * Receives replies from ReturnChangeApi keyed by the what code passed with each request. 110
     * carries a DetailEntity to render. 120 (confirm receipt) and 130 (cancel request) carry a
     * DetailBean, and success on either only triggers a fresh 110 request. The no-argument Handler
     * binds to the looper of the thread that builds the activity, so rendering runs on the UI
     * thread.
     */
    public Handler handler =new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110://重新获取后的数据刷新
                    DetailEntity detailEntity = (DetailEntity)msg.obj;
                    // An error value of "0" is taken as success; any other value, including null,
                    // falls to the toast branch.
                    if ("0".equals(detailEntity.getError())) {
                        try {
                            renderDetail(detailEntity);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Shows the server message when one is given; a null or empty message
                        // falls back to a generic network-error toast.
                        if (detailEntity.getMsg() != null && !"".equals(detailEntity.getMsg()))
                            ToastUtils.showShortToast(ReturnChangeDetailActivity.this, detailEntity.getMsg());
                        else
                            ToastUtils.showShortToast(ReturnChangeDetailActivity.this, "网络异常,请检查网络");
                    }
                    break;
                // Confirm-receipt and cancel replies share one path: on success the page does not
                // edit itself but refetches the whole detail, so status, buttons and progress come
                // from the server's new state.
                case 120:
                case 130:
                    DetailBean detailBean = (DetailBean)msg.obj;
                    if ("0".equals(detailBean.getError())) {
                        ReturnChangeApi.getInstance().requestDetailEntity(ReturnChangeDetailActivity.this, reCode, handler, 110, true);
                    } else {
                        if (detailBean.getMsg() != null && !"".equals(detailBean.getMsg()))
                            ToastUtils.showShortToast(ReturnChangeDetailActivity.this, detailBean.getMsg());
                        else
                            ToastUtils.showShortToast(ReturnChangeDetailActivity.this, "网络异常,请检查网络");
                    }
                    break;

                default:
                    break;
            }
        };
    };

    /**
     * 把状态文字居中对齐到对应的进度图标下方
     */
    private void showStatusText(final LinearLayout layout,final ImageView imageView,final String text){

        // post defers the work until after the icon is laid out, so getLeft and getWidth hold real
        // values instead of 0.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                float x = imageView.getLeft();


                float textLength =  imageView.getWidth();
                float textPaint = contentText.getPaint().measureText(text);//拿到字的长度
                // Half of how much wider the text is than the icon. Example: icon left 100 and
                // width 40, text width 60 gives num 10. The padding is then 100 - 10 = 90, so the
                // text spans 90 to 150, centred on the icon's centre at 120.
                float num = (textPaint-textLength)/2;
                contentText.setTextSize(9);
                contentText.setTextColor(Color.parseColor("#ff7800"));
                contentText.setText(text);
                // Only left padding moves the text; contentText is a single view, so each call
                // replaces the previous status label.
                contentText.setPadding((int) (x - num), 0, 0, 0);


            }
        });

    }

    public void renderDetail(DetailEntity detailEntity) throws ParseException{
        // Clears the description lines from any earlier render; without this each refresh would
        // stack new lines under the old ones.
        returnContentDescLayout.removeAllViews();
        this.detailEntity = detailEntity;
        // Must run before showStatus, because it sets the returnType field that the status
        // branches use to choose refund or exchange wording and icons.
        String returnTypeString  = resolveReturnType(detailEntity);
        appendColoredText("退换类型：", "#333333", returnTypeString, "#666666", returnTypeText);
        appendColoredText("退换数量：", "#333333", detailEntity.getData().getReturn_num()+"", "#666666", returnAmountText);
        appendColoredText("服务单号：", "#333333", detailEntity.getData().getRe_code()+"", "#666666", returnIdText);
        appendColoredText("申请时间：", "#333333", detailEntity.getData().getApply_time()+"", "#666666", returnTimeText);
        appendColoredText("退换说明：", "#333333", !TextUtils.isEmpty(detailEntity.getData().getReturn_reason()) ? detailEntity.getData().getReturn_reason() : "无", "#666666", returnDescText);
        // Large title above the progress bar comes straight from status_desc, while the small
        // label under the active icon uses status_str.
        progressTitle.setText(detailEntity.getData().getStatus_desc());
        List<GoodsEntity> returngoodsEntities = detailEntity.getData().getReturngoods();
        List<GoodsEntity> replaceGoodsEntities = detailEntity.getData().getReplacegoods();
        List<List<GoodsEntity>> mData = new ArrayList<>();
        ArrayList<String > keys = new ArrayList<>();
        // A non-null replacement list marks an exchange: two groups, the applied goods and the
        // exchange goods. Otherwise there is one group of returned goods. keys and mData stay
        // index-aligned, so group N of the adapter is mData.get(N).
        if(null != replaceGoodsEntities){
            keys.add("申请商品");mData.add(returngoodsEntities);
            keys.add("换货商品");mData.add(replaceGoodsEntities);
        }else{
            keys.add("退货商品");mData.add(returngoodsEntities);
        }

        contentScrollView.setVisibility(View.VISIBLE);
        // Rebuilds the progress icons, connectors, button bars and description lines for the
        // current status.
        showStatus(detailEntity);//动态的处理小的红点

        ExchangeGoodsAdapter exchangeGoodsAdapter = new ExchangeGoodsAdapter(this, mData, keys);
        goodsListView.setAdapter(exchangeGoodsAdapter);
        // Called after setAdapter so the list's height is set from the new adapter's content.
        CommonUtils.setExpandableListViewHeight(goodsListView);
        goodsListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(ReturnChangeDetailActivity.this,GoodsDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "product-detail");
                // groupPosition and childPosition index mData directly, which matches the adapter
                // because both were built from the same lists.
                intent.putExtra("skuid", mData.get(groupPosition).get(childPosition).getSkuid());
                startActivity(intent);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * 获取退换货类型
     */
    private String resolveReturnType(DetailEntity detailEntity){
        String type = "";
        // Any return_type other than 1 to 4 leaves the label empty and leaves the fifth icon
        // unchanged.
        returnType = detailEntity.getData().getReturn_type();
        // For a return the fifth step shows the refund image, and for an exchange the send-goods
        // image, both in their untreated state.
        if(returnType == 1 || returnType == 3 || returnType == 4){
            type = "退货";
            fiveIcon.setImageResource(R.drawable.returnexchange_page_untreated_refund);
        }else if(returnType == 2){
            type = "换货";
            fiveIcon.setImageResource(R.drawable.returnexchange_page_untreated_send);
        }

        return type;
    }

    /**
     * Binds every view of returnexchange_detail_layout to its field and makes this activity the
     * click listener for all action buttons. It must run before any render.
     */
    @Override
    public void findViewById() {
        oneIcon = (ImageView) findViewById(R.id.one_icon);
        twoIcon = (ImageView) findViewById(R.id.two_icon);
        threeIcon = (ImageView) findViewById(R.id.three_icon);
        fourIcon = (ImageView) findViewById(R.id.four_icon);
        fiveIcon = (ImageView) findViewById(R.id.five_icon);
        sixIcon = (ImageView) findViewById(R.id.six_icon);
        oneLine = findViewById(R.id.one_line);
        twoLine = findViewById(R.id.two_line);
        threeLine = findViewById(R.id.three_line);
        fourLine = findViewById(R.id.four_line);
        fiveLine = findViewById(R.id.five_line);

        progressTitle = (TextView) findViewById(R.id.progress_title);
        progressTextLayout = (LinearLayout) findViewById(R.id.ll_progress_text);
        contentText = (TextView) findViewById(R.id.tv_content_text);
        returnTypeText= (TextView) findViewById(R.id.tv_returnexchange_type);
        returnAmountText = (TextView) findViewById(R.id.tv_returnexchange_amount);
        returnIdText = (TextView) findViewById(R.id.tv_returnexchange_id);
        returnTimeText = (TextView) findViewById(R.id.tv_returnexchange_time);
        returnDescText = (TextView) findViewById(R.id.tv_returnexchange_desc);

        toConfirmSeeLogisticsLayout = (LinearLayout) findViewById(R.id.to_confirm_see_logistics);
        writeLogisticsContactLayout = (LinearLayout) findViewById(R.id.write_logistics_contact_service);
        cancelApplyContactLayout = (LinearLayout) findViewById(R.id.cancel_apply_contact_service);
        contactServiceLayout = (LinearLayout) findViewById(R.id.contact_service);
        returnExchangeLayout = (LinearLayout)findViewById(R.id.returnexchange_layout);

        contentScrollView = (ScrollView) findViewById(R.id.sv_returnexchange_layout);
        returnContentDescLayout = (LinearLayout) findViewById(R.id.ll_returnexchange_content_desc);

        goodsListView = (CustomExpandableListview) findViewById(R.id.el_goodslist);

        toConfirmText = (TextView) findViewById(R.id.tv_to_confirm);
        seeLogisticsText = (TextView) findViewById(R.id.tv_see_logistics);
        writeLogisticsText = (TextView) findViewById(R.id.tv_write_logistics);
        cancelApplyText = (TextView) findViewById(R.id.tv_cancel_apply);
        contactService1Text = (TextView) findViewById(R.id.tv_contact_service1);
        contactService2Text = (TextView) findViewById(R.id.tv_contact_service2);
        contactService3Text = (TextView) findViewById(R.id.tv_contact_service3);

        // All seven action buttons share onClick, which dispatches on view id.
        toConfirmText.setOnClickListener(this);
        seeLogisticsText.setOnClickListener(this);
        writeLogisticsText.setOnClickListener(this);
        cancelApplyText.setOnClickListener(this);
        contactService1Text.setOnClickListener(this);
        contactService2Text.setOnClickListener(this);
        contactService3Text.setOnClickListener(this);

        TextView backTextView = (TextView) findViewById(R.id.s_back);
        TextView help = (TextView) findViewById(R.id.s_return_text_des);//帮助
        TextView toStatusLog= (TextView) findViewById(R.id.tv_to_see_status_log);
        RelativeLayout toStatusLog_layout= (RelativeLayout) findViewById(R.id.rl_to_see_status_log_layout);

        // The status-log entry is clickable both as the text and as its whole surrounding row;
        // onClick treats both ids the same.
        backTextView.setOnClickListener(this);
        help.setOnClickListener(this);
        toStatusLog.setOnClickListener(this);
        toStatusLog_layout.setOnClickListener(this);



    }


    /**
     * 利用Spannable设置textview的多颜色
     */
    public void appendColoredText(String title,String title_color,String content,String content_color,TextView tv){
        // Builds one line from a coloured title followed by a differently coloured value. Example:
        // ("退换类型：", "#333333", "退货", "#666666") sets the title with its span, then append adds the
        // value as a second spanned piece, so each part keeps its own colour.
        Spannable WordtoSpan = new SpannableString(title);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(title_color)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(WordtoSpan);
        Spannable WordtoSpan2 = new SpannableString(content);
        WordtoSpan2.setSpan(new ForegroundColorSpan(Color.parseColor(content_color)), 0, WordtoSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(WordtoSpan2);
    }


    /**
     * Maps status_val to the progress bar state. Each branch sets the step icons, highlights the
     * connectors up to the current step and picks one of the four button bars. It then adds
     * description lines and places status_str under the icon of the current step. Unknown status
     * values change nothing.
     */
    private void showStatus(DetailEntity detailEntity2) {
        int status = detailEntity2.getData().getStatus_val();
        String status_str = detailEntity2.getData().getStatus_str();
        String status_time = detailEntity2.getData().getStatus_time();
        String status_log = detailEntity2.getData().getStatus_log();
        int prev_status = detailEntity2.getData().getPrev_status();

        // The delimiter is escaped because ^ is a regex anchor. Example: "reason^_^details" splits
        // into ["reason", "details"].
        if(status_log.contains("^_^")){
            logParts = status_log.split("\\^_\\^");
        }

        // Status values 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024 and 2048 are grouped with the
        // negatives -1, -2 and -3.
        switch (status){
            // Untreated, or 256: only the first connector is highlighted and the second step shows
            // as under review. The cancel bar is shown, so the user can still withdraw the
            // request.
            case 1://未处理
            case 256:
                setStatusVisibility(View.GONE, View.GONE, View.VISIBLE,View.GONE);
                twoIcon.setImageResource(R.drawable.returnexchange_page_processing_audit);
                oneLine.setBackgroundColor(Color.parseColor("#79bc48"));
                addDescLine(getString(R.string.background_review_first));
                addDescLine(getString(R.string.background_review_second));
                addDescLine(getString(R.string.background_review_third));
                showStatusText(progressTextLayout,twoIcon,status_str);
                break;
            // Awaiting the return: the audit step is passed, the return step is in progress, and
            // status_log is shown as the return address. This is the only status that shows the
            // write-logistics bar.
            case 2://待退货
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_processing_return);
                highlightViews(new View[]{oneLine,twoLine});
                setStatusVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                addDescLine(getString(R.string.send_back_goods));
                addDescLine("退货地址:"+status_log);
                showStatusText(progressTextLayout,threeIcon,status_str);
                break;
            // Waiting for the warehouse: three connectors lit and the receive step in progress.
            // Here status_log follows the "returned" prefix.
            case 4://待仓库收货
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_processing_received);
                highlightViews(new View[]{oneLine,twoLine,threeLine});
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                addDescLine(getString(R.string.receive_goods_first));
                addDescLine(getString(R.string.receive_goods_second));
                addDescLine("您已退货，"+status_log);
                showStatusText(progressTextLayout,fourIcon,status_str);
                break;
            // Accepted: the fifth step shows refund-in-progress for returns or sending-in-progress
            // for exchanges, chosen by returnType. A returnType outside 1 to 4 adds no description
            // lines.
            case 8://已受理（也就是待退款）（换货待发货）
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine});
                if(returnType == 1 || returnType == 3 || returnType == 4){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_processing_refund);
                    addDescLine(getString(R.string.return_for_payment));
                    addDescLine("申请退款时间："+status_time);
                }else if(returnType == 2){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_processing_send);
                    addDescLine(getString(R.string.send_goods));
                }
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                showStatusText(progressTextLayout,fiveIcon,status_str);
                break;
            // Handled the same way as status 8.
            case 512://已受理（也就是待退款）（换货待发货）
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine});
                if(returnType == 1 || returnType == 3 || returnType == 4){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_processing_refund);
                    addDescLine(getString(R.string.return_for_payment));
                    addDescLine("申请退款时间："+status_time);
                }else if(returnType == 2){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_processing_send);
                    addDescLine(getString(R.string.send_goods));
                }
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                showStatusText(progressTextLayout,fiveIcon,status_str);
                break;
            // Refund under review (16 or 64): always shown as a refund step in progress, whatever
            // returnType is.
            case 16://退款待审核
            case 64:
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                fiveIcon.setImageResource(R.drawable.returnexchange_page_processing_refund);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine});
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                addDescLine(getString(R.string.return_for_payment));
                addDescLine("申请退款时间："+status_time);
                showStatusText(progressTextLayout,fiveIcon,status_str);
                break;
            // Refund failed: the fifth step gets the not-passed refund image and the reason comes
            // from a string resource rather than from status_log.
            case 32://退款失败(也是待退款状态)
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine});
                fiveIcon.setImageResource(R.drawable.returnexchange_page_not_pass_refund);
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                addDescLine("失败原因："+getString(R.string.return_morey_fail));
                addDescLine("操作时间："+status_time);
                showStatusText(progressTextLayout,fiveIcon,status_str);
                break;
            // Shipped and awaiting the user's receipt: all five connectors lit, the final step in
            // progress. This is the only status that shows the confirm-receipt and view-logistics
            // bar.
            case 1024://已发货（待确认收货）
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                fiveIcon.setImageResource(R.drawable.returnexchange_page_pass_send);
                sixIcon.setImageResource(R.drawable.returnexchange_page_processing_complete);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine,fiveLine});
                setStatusVisibility(View.VISIBLE, View.GONE, View.GONE,View.GONE);
                addDescLine(getString(R.string.awaiting_confirmation_receipt));
                showStatusText(progressTextLayout,sixIcon,status_str);
                break;
            // Completed (128 or 2048): for returns status_log is shown as the refund amount, and
            // for exchanges the time is shown as the receipt-confirmation time.
            case 128://已完成（换货完成）
            case 2048:
                sixIcon.setImageResource(R.drawable.returnexchange_page_processing_complete);
                fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine,fiveLine});
                if(returnType == 1 || returnType == 3 || returnType == 4){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_pass_refund);
                    addDescLine("退款金额："+status_log);
                    addDescLine("退款时间："+status_time);
                    addDescLine(getString(R.string.refund_success));
                }else if(returnType == 2){
                    fiveIcon.setImageResource(R.drawable.returnexchange_page_pass_send);
                    addDescLine("确认收货时间："+status_time);
                    addDescLine(getString(R.string.exchange_goods_success));
                }
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                showStatusText(progressTextLayout,sixIcon,status_str);
                break;
            // Closed by the system: the label sits under the sixth icon, and prev_status decides
            // how far the bar had got before closing. Closing while untreated resets the first
            // connector to #9d9d9d.
            case -1://系统已关闭
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                addDescLine("关闭原因："+status_log);
                addDescLine("操作时间："+status_time);
                showStatusText(progressTextLayout, sixIcon, status_str);
                // Each known previous status marks the steps it had passed and puts the failed
                // image on the sixth icon. An unlisted prev_status leaves all step icons as they
                // were.
                switch(prev_status){
                    case 256:
                    case 1://未处理
                        twoIcon.setImageResource(R.drawable.returnexchange_page_untreated_audit);
                        oneLine.setBackgroundColor(Color.parseColor("#9d9d9d"));
                        sixIcon.setImageResource(R.drawable.returnexchange_page_not_pass_fail);
                        break;
                    case 2://待退货
                        oneLine.setBackgroundColor(Color.parseColor("#79bc48"));
                        twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                        sixIcon.setImageResource(R.drawable.returnexchange_page_not_pass_fail);
                        break;
                    case 4://待仓库收货
                        twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                        threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                        sixIcon.setImageResource(R.drawable.returnexchange_page_not_pass_fail);
                        highlightViews(new View[]{oneLine,twoLine});
                        break;
                    case 8://已受理（也就是待退款） （换货待发货）
                    case 512:
                    case 64://退款待审核
                    case 16:
                        twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                        threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                        fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                        sixIcon.setImageResource(R.drawable.returnexchange_page_not_pass_fail);
                        highlightViews(new View[]{oneLine,twoLine,threeLine});
                        break;
                    case 1024://已发货
                        twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                        threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                        fourIcon.setImageResource(R.drawable.returnexchange_page_pass_received);
                        fiveIcon.setImageResource(R.drawable.returnexchange_page_pass_send);
                        sixIcon.setImageResource(R.drawable.returnexchange_page_not_pass_fail);
                        highlightViews(new View[]{oneLine,twoLine,threeLine,fourLine});
                        break;
                }
                break;
            // Audit rejected: stops at the second step with the not-passed audit image, and
            // status_log is the close reason.
            case -2://审核不通过
                twoIcon.setImageResource(R.drawable.returnexchange_page_not_pass_audit);
                oneLine.setBackgroundColor(Color.parseColor("#79bc48"));
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                addDescLine("关闭原因："+status_log);
                addDescLine("操作时间："+status_time);
                showStatusText(progressTextLayout, twoIcon, status_str);
                break;
            // Rejected after the goods were received: the fourth step shows not-passed.
            case -3://对商家退货，商家已经收到货处理不通过
                twoIcon.setImageResource(R.drawable.returnexchange_page_pass_audit);
                threeIcon.setImageResource(R.drawable.returnexchange_page_pass_return);
                fourIcon.setImageResource(R.drawable.returnexchange_page_not_pass_received);
                highlightViews(new View[]{oneLine,twoLine,threeLine});
                setStatusVisibility(View.GONE, View.GONE, View.GONE,View.VISIBLE);
                // Without a "^_^" marker the whole status_log is shown as the close reason.
                if(logParts == null || logParts.length==0){
                    addDescLine("关闭原因："+status_log);
                }else{
                    // Part 0 is the close reason and part 1 gets the returned-goods prefix. Any
                    // further parts are shown without a prefix. Example: "damaged^_^tracking 123"
                    // gives two lines.
                    for(int i =0 ; i<logParts.length;i++){
                        if(i==0){
                            addDescLine("关闭原因："+logParts[i]);
                        }else if(i==1){
                            addDescLine("示例商城/商家已退货，"+logParts[i]);
                        }else{
                            addDescLine(logParts[i]);
                        }
                    }
                }
                addDescLine("操作时间："+status_time);
                showStatusText(progressTextLayout, fourIcon, status_str);
                break;

            default:
                break;
        }
    }

    /**
     * Paints each given connector with the highlight colour; connectors not passed keep their
     * existing background.
     */
    private void highlightViews(View[] views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundColor(Color.parseColor("#79bc48"));
        }
    }

    /**
     * Appends one description line below the status area, in the shared grey colour with 11sp text
     * and extra line spacing.
     */
    private void addDescLine(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first line after a clear gets a 10dp top margin, separating the block from the
        // content above; later lines get just a 5dp bottom margin.
        if (returnContentDescLayout.getChildCount() == 0){
            layoutParams.setMargins(0, DensityUtils2.dip2px(ReturnChangeDetailActivity.this, 10), 0, DensityUtils2.dip2px(ReturnChangeDetailActivity.this, 5));
        }else {
            layoutParams.setMargins(0, 0, 0, DensityUtils2.dip2px(ReturnChangeDetailActivity.this, 5));
        }
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(text);
        textView.setTextSize(11f);
        textView.setLineSpacing(DensityUtils2.dip2px(ReturnChangeDetailActivity.this, 5), 1);
        returnContentDescLayout.addView(textView);
    }

    /**
     * Arguments in order: confirm/view-logistics bar, write-logistics bar, cancel bar,
     * contact-only bar. Callers pass VISIBLE for exactly one of them.
     */
    private void setStatusVisibility(int toConfirm, int write, int cancel,int contact) {
        toConfirmSeeLogisticsLayout.setVisibility(toConfirm);
        writeLogisticsContactLayout.setVisibility(write);
        cancelApplyContactLayout.setVisibility(cancel);
        contactServiceLayout.setVisibility(contact);
    }

    @Override
    public void onClick(View v) {
        // Guards every action, including back, until a detail has been rendered, because most
        // branches read re_code and related fields from it.
        if (null != detailEntity) {
            final String returnReCode  = detailEntity.getData().getRe_code();
            final String applyTime  = detailEntity.getData().getApply_time();
            Intent intent;
            switch (v.getId()) {
                case R.id.s_back://返回按钮
                    finish();
                    break;
                // Confirm receipt asks first. The request goes out only from the positive button,
                // and its reply arrives as message 120.
                case R.id.tv_to_confirm://去确认收货
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ReturnChangeDetailActivity.this);
                    dialog.setMessage("是否确认收到商品?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ReturnChangeApi.getInstance().requestDetailBean(ReturnChangeDetailActivity.this,returnReCode,handler,120,true);
                        }
                    }).setNegativeButton("取消",null).create();
                    dialog.show();
                    break;
                case R.id.tv_see_logistics://查看物流
                    intent = new Intent();
                    intent.setClass(ReturnChangeDetailActivity.this, LookUpLogisticsActivity.class);
                    intent.putExtra("re_code",returnReCode);
                    intent.putExtra("apply_time",applyTime);
                    startActivity(intent);
                    break;
                // The courier list from the detail is passed on as a Serializable extra. Request
                // code 0 makes onActivityResult refresh this page when that screen closes.
                case R.id.tv_write_logistics://填写物流
                    intent = new Intent();
                    intent.putExtra("expresscoms", (Serializable)detailEntity.getData().getExpresscoms());
                    intent.putExtra("re_code",returnReCode);
                    intent.setClass(ReturnChangeDetailActivity.this, LogisticsDetailActivity.class);
                    startActivityForResult(intent,0);
                    break;
                // Cancelling also asks first; its reply arrives as message 130 and, on success,
                // triggers a refetch.
                case R.id.tv_cancel_apply://取消申请
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(ReturnChangeDetailActivity.this);
                    dialog2.setMessage("是否确认取消售后申请?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ReturnChangeApi.getInstance().requestDetailInfo(ReturnChangeDetailActivity.this,returnReCode,handler,130,true);
                        }
                    }).setNegativeButton("取消",null).create();
                    dialog2.show();
                    break;
                case R.id.tv_contact_service1://联系客服
                case R.id.tv_contact_service2:
                case R.id.tv_contact_service3:
                    // child_code is passed as the skuName argument to both XiaonengKefuApi calls,
                    // data first and then start chat, using the application context.
                    String skuName = detailEntity.getData().getChild_code();

                    XiaonengKefuApi xiaonengKefuApi = XiaonengKefuApi.getInstance();
                    Context context =getApplicationContext();
                    xiaonengKefuApi.setReturnExchangeData(context, skuName);
                    xiaonengKefuApi.setReturnExchangeStartChat(context, skuName);
                    break;
                case R.id.rl_to_see_status_log_layout://（代表整个rl布局）
                case R.id.tv_to_see_status_log://查看日志
                    intent = new Intent();
                    intent.setClass(ReturnChangeDetailActivity.this, StatusLogActivity.class);
                    intent.putExtra("re_code",returnReCode);
                    startActivity(intent);
                    break;
                case R.id.s_return_text_des://服务说明
                    intent = new Intent();
                    intent.setClass(ReturnChangeDetailActivity.this, AfterService.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the logistics-entry screen; the detail is refetched whatever the
        // result code is, so cancelling that screen also refreshes this one.
        if(requestCode == 0){//填写物流返回后刷新详情
            ReturnChangeApi.getInstance().requestDetailEntity(ReturnChangeDetailActivity.this, reCode, handler, 110, true);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
