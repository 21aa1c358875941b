/*
 * After a payment, fetches lottery promotions and shows a bottom dialog for each one that is
 * active at the server's time and matches the caller's font colour. It then fetches a safety
 * notice and shows it when flagged. Both replies arrive through Handler callbacks. The notice
 * request is issued only from inside the lottery callback, after a reply with code 1. compareTime
 * and parseTimeMillis supply the time-window check applied to each entry.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.order.bean.PayLotteryBean;
import com.daltafen.aolaigo.ui.me.order.bean.SafeNoticeBean;
import com.daltafen.aolaigo.ui.me.order.dialog.SafeNoticeDialog;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PayLotteryDialogHelper {

    @SuppressLint("HandlerLeak")
    public void showPayLottery(final Context context, final String fontColor) {
        final OrderRequest request = new OrderRequest();
        request.requestPayLottery(context, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        PayLotteryBean payLotteryBean = (PayLotteryBean) msg.obj;
                        // A null bean, an error value other than "0", or an empty entry list skips
                        // every dialog, but still falls through to the notice request below.
                        if (payLotteryBean != null && "0".equals(payLotteryBean.getError())) {
                            List<PayLotteryBean.DataEntity> payLotteryBeanData = payLotteryBean.getData();
                            if (payLotteryBeanData != null && payLotteryBeanData.size() > 0) {
                                for (final PayLotteryBean.DataEntity dataEntity : payLotteryBeanData) {
                                    String fontcolor = dataEntity.getFontcolor();
                                    String src = dataEntity.getSrc();
                                    String msSTime = dataEntity.getMs_s_time();
                                    String msETime = dataEntity.getMs_e_time();
                                    // Long.parseLong throws on a non-numeric value. The resulting
                                    // number is compared directly against the millisecond values
                                    // from parseTimeMillis.
                                    String time = payLotteryBean.getTime();
                                    if (compareTime(Long.parseLong(time), parseTimeMillis(msSTime), parseTimeMillis(msETime)) == 1) {
                                        // Every entry that passes both checks opens its own
                                        // dialog, so several matches stack several dialogs.
                                        // fontcolor must be non-null at this point.
                                        if (fontcolor.equals(fontColor)) {
                                            View view = LayoutInflater.from(context).inflate(R.layout.pay_sucess_lottery_layout, null);
                                            ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
                                            SimpleDraweeView lotteryView = (SimpleDraweeView) view.findViewById(R.id.lottery_view);
                                            // A src that contains http is used as it is; any other
                                            // value is treated as a path under
                                            // AppTools.icon_img_url.
                                            lotteryView.setImageURI(Uri.parse(src.contains("http") ? src : AppTools.icon_img_url + src));
                                            final Dialog dialog = DialogUtils.createBottomDialog(context, view);
                                            imgClose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            lotteryView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Tapping the image navigates using the entry's
                                                    // title, type name and second link. The context must
                                                    // therefore be a BaseActivity, or the cast throws.
                                                    // The dialog is dismissed after navigation starts.
                                                    HomeCons cons = new HomeCons();
                                                    cons.setTitle(dataEntity.getTitle());
                                                    cons.setTypeName(dataEntity.getTypeName());
                                                    cons.setHref2(dataEntity.getHref2());
                                                    ((BaseActivity) context).goToActivityByType(cons,"");
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }
                        // The notice is fetched after every lottery reply with code 1, whether or
                        // not any dialog was shown.
                        request.requestSafeNotice(context, new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 1:
                                        SafeNoticeBean safeNoticeBean = (SafeNoticeBean) msg.obj;
                                        if (safeNoticeBean != null && safeNoticeBean.getError() != null &&  safeNoticeBean.getError().equals("0")) {
                                            SafeNoticeBean.DataBean data = safeNoticeBean.getData();
                                            if(data!=null) {
                                                String is_show = data.getIs_show();
                                                // Only an is_show value of "0" shows the notice.
                                                if(is_show!=null&&is_show.equals("0")) {
                                                    showSafeNotice(context, data);
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * Places time against the window (start, end], which excludes start and includes end. With
     * start=100 and end=200, the times 150 and 200 give 1, 50 gives 2 and 250 gives 3. A time of
     * exactly 100 matches no branch and gives 4.
     */
    public int compareTime(long time, long start, long end) {
        if (time > start && time <= end) {
            return 1;
        } else if (time < start) {
            return 2;
        } else if (time > end) {
            return 3;
        }
        return 4;
    }

    /**
     * Parses the yyyy/MM/dd HH:mm:ss pattern in the default time zone. A string that does not
     * match logs the exception and returns 0. Used as a start bound, that 0 lets almost any later
     * time pass.
     */
    public long parseTimeMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long millis = 0L;
        try {
            millis = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Shows the notice dialog with the overduestyle theme; touching outside the dialog does not
     * close it.
     */
    private void showSafeNotice(final Context context, SafeNoticeBean.DataBean data) {
        SafeNoticeDialog dialog = new SafeNoticeDialog(context, R.style.overduestyle,data);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
