/*
 * Receives share outcomes from the Umeng share SDK and reacts on the activity it was created with,
 * which is held weakly. A successful share to a platform outside the excluded list shows a toast,
 * requests a coupon when a member code was given, and posts a ShareSuccessBean on the default
 * EventBus. Errors on non-excluded platforms show a toast and log the throwable's message, while
 * cancellations always show a toast. The coupon reply comes back through messageHandler as message
 * what 1, and its toast appears only when the returned code is 0.
 */
package com.daltafen.aolaigo.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.daltafen.aolaigo.ui.home.bean.CommonBean;
import com.daltafen.aolaigo.ui.home.bean.ShareSuccessBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class ShareResultListener implements UMShareListener {
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds this listener; that thread needs a Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonBean commonBean = (CommonBean) msg.obj;
                    int code = commonBean.getCode();
                    if (code == 0) {
                        // The activity is read through the weak reference, so this is null if the
                        // activity has already been collected.
                        ToastUtils.showShortToast(activityRef.get(), commonBean.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Weak, so a pending share callback does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Null with the one-argument constructor, which turns off the coupon request.
     */
    private String memberCode;

    public ShareResultListener(Activity activity) {
        this.activityRef=new WeakReference<>(activity);
    }

public ShareResultListener(Activity activity, String memberCode) {
    this.activityRef=new WeakReference<>(activity);
    this.memberCode = memberCode;
}
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Results from these platforms are ignored entirely: no toast, no coupon request and no
        // event.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            showShareToast(platform, "");
            sendMemberMessage();
            postShareSuccess("");
        }
    }

    private void postShareSuccess(String appShareSource) {
        EventBus.getDefault().post(new ShareSuccessBean(appShareSource));
    }

    /**
     * toast分享结果
     * @param platform
     * @param message
     */
    private void showShareToast(SHARE_MEDIA platform, String message) {
        String pre = "";
        if (platform == SHARE_MEDIA.WEIXIN)
            pre = "";
        else if (platform == SHARE_MEDIA.WEIXIN_FAVORITE)
            pre = "";
        else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE)
            pre = "";
        else if (platform == SHARE_MEDIA.QQ)
            pre = "";
        else if (platform == SHARE_MEDIA.QZONE)
            pre = "";
        else if (platform == SHARE_MEDIA.SMS)
            pre = "";
        else if (platform == SHARE_MEDIA.EMAIL)
            pre = "";
        else
            pre = "";
        Toast.makeText(activityRef.get(), pre + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求优惠券
     */
    private void sendMemberMessage(){
        if(!TextUtils.isEmpty(memberCode)){
            // Passes messageHandler and 1, the what value handleMessage checks, so the reply
            // reaches the case above.
            MemberRequest.getCoupon(activityRef.get(), memberCode,messageHandler, 1, false);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Same kind of exclusion as onResult, but this list also excludes INSTAGRAM, so an
        // Instagram failure is silent while an Instagram success still shows a toast and posts the
        // event.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            showShareToast(platform, "");
            if(t != null)
                Log.d("", "" + t.getMessage());
        }
    }

    /**
     * Cancellation shows a toast for every platform, including those the other callbacks skip.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        showShareToast(platform, "");
    }
}
