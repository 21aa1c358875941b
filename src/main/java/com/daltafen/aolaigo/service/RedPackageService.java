/*
 * Polls for a red-envelope rain schedule and opens RedEnvelopeRainActivity when the next session
 * begins. onCreate starts a background HandlerThread, and each onStartCommand queues one message
 * that makes WorkerHandler request the schedule through MemberRequest.getRedEnvelopeRain, naming
 * handler as the callback. handler parses the reply, drops sessions already begun by server time
 * and arms a RedEnvelopeTimer for the next one. When that timer finishes, it may open the activity
 * and requests the schedule again. The cycle repeats until no sessions remain and the service
 * stops itself.
 */
package com.daltafen.aolaigo.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.daltafen.aolaigo.ui.home.RedEnvelopeRainActivity;
import com.daltafen.aolaigo.ui.home.bean.RedEnvelopeData;
import com.daltafen.aolaigo.ui.home.bean.RedEnvelopeRainBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 红包雨服务
 */
public class RedPackageService extends Service {

    /**
     * Created while the service is constructed, so replies and timer callbacks run on that
     * thread's looper; what 1 carries a RedEnvelopeRainBean in obj, while -3 and -4 only request
     * the schedule again.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        final RedEnvelopeRainBean redEnvelopeRainBean = (RedEnvelopeRainBean) msg.obj;
                        if (redEnvelopeRainBean != null) {
                            String code = redEnvelopeRainBean.getCode();
                            if (!TextUtils.isEmpty(code)) {
                                // Only code "0" is acted on; any other code leaves the current
                                // timer as it is and makes no new request.
                                if ("0".equals(code)) {
                                    // A new reply replaces any pending countdown, so at most one
                                    // timer from this handler is counting down afterwards.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    String url = redEnvelopeRainBean.getDescription();

                                    final RedEnvelopeData data = redEnvelopeRainBean.getData();
                                    if (data != null) {
                                        final String stime = data.getStart_time();
                                        final String etime = data.getEnd_time();
                                        final String systime = data.getSys_time();

                                        final long startTime = DateUtils.parseSlashDateTimeFromDash(stime);
                                        final long endTime = DateUtils.parseSlashDateTimeFromDash(etime);
                                        // Sessions are judged against the server's clock stored in
                                        // this field, not the device clock.
                                        serverTime = DateUtils.parseSlashDateTimeFromDash(systime);

                                        // Sessions are scheduled only while server time lies
                                        // strictly inside the event window; otherwise no timer is
                                        // armed and nothing here asks again.
                                        if (serverTime < endTime && serverTime > startTime) {
                                            List<RedEnvelopeData.TimeInfo> time = data.getTimes();
                                            if (time != null && time.size() > 0) {
                                                scheduleNextRain(url, serverTime, time);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or cast failure is handled by requesting the schedule again.
                        e.printStackTrace();
                        MemberRequest.getRedEnvelopeRain(getApplicationContext(), null, handler, 1, false);
                    }
                    break;
                case -4:
                case -3:
                    MemberRequest.getRedEnvelopeRain(getApplicationContext(), null, handler, 1, false);
                    break;
            }
        }

        // Removes each session whose begin time is at or before currentTime, then times the first
        // remaining entry in list order, not the earliest by time. Example: at 10:00 with sessions
        // at 09:30, 10:00 and 10:20, the first two are dropped and a 20-minute timer is armed.
        private void scheduleNextRain(String url, long currentTime, List<RedEnvelopeData.TimeInfo> times) {
            Iterator<RedEnvelopeData.TimeInfo> iterator = times.iterator();
            while (iterator.hasNext()) {
                RedEnvelopeData.TimeInfo timeInfo = iterator.next();
                if (currentTime >= DateUtils.parseSlashDateTimeFromDash(timeInfo.getBeginTime())) {
                    iterator.remove();
                }
            }

            // With no future session left, the service stops itself, and the size check below
            // skips creating a timer.
            if (times.size() == 0) {
                stopSelf();
            }

            if (times.size() > 0) {
                RedEnvelopeData.TimeInfo first = times.get(0);
                long startTime = DateUtils.parseSlashDateTimeFromDash(first.getBeginTime());
                long duration = startTime - currentTime;
                if (duration > 0) {
                    // Ticks every 1000 ms, but only onFinish does any work; the reply's
                    // description string is handed over as the page url.
                    countDownTimer = new RedEnvelopeTimer(duration, 1000, url);
                    countDownTimer.start();
                }
            }
        }
    };

    private long serverTime;

    private CountDownTimer countDownTimer;

    private Looper looper;
    private WorkerHandler workerHandler;

    private IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = workerHandler.obtainMessage();
        workerHandler.sendMessage(message);
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // another request.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the worker thread created in onCreate.
        looper.quit();
    }

    @Override
    public void onCreate() {
        // This thread only issues the request; the reply is delivered to handler, not to this
        // thread.
        HandlerThread handlerThread = new HandlerThread("RedPackageService", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        looper = handlerThread.getLooper();
        workerHandler = new WorkerHandler(looper);
    }

    private void requestRedEnvelope() {
        MemberRequest.getRedEnvelopeRain(getApplicationContext(), null, handler, 1, false);
    }

    private final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            requestRedEnvelope();
        }
    }

    private class RedEnvelopeTimer extends CountDownTimer {
        private String url;

        public RedEnvelopeTimer(long millisInFuture, long countDownInterval, String url) {
            super(millisInFuture, countDownInterval);

            this.url = url;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // If the home page has cached a red-envelope url, the activity opens only when this
            // url is non-empty and does not contain it; with no cached url it opens every time.
            // Either way the schedule is requested again so the next session can be timed.
            if (!TextUtils.isEmpty(AppTools.from_home_cache_red_url)) {
                if (!TextUtils.isEmpty(url) && !url.contains(AppTools.from_home_cache_red_url)) {
                    startRedEnvelopeActivity();
                }
            } else {
                startRedEnvelopeActivity();
            }
            MemberRequest.getRedEnvelopeRain(getApplicationContext(), null, handler, 1, false);
        }

        private void startRedEnvelopeActivity() {
            Intent intent = new Intent(getApplicationContext(), RedEnvelopeRainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("title", "红包雨");
            startActivity(intent);
        }
    }

    /**
     * Lets a client bound in the same process get the service instance directly.
     */
    public class LocalBinder extends Binder {
        public RedPackageService getService() {
            return RedPackageService.this;
        }
    }
}
