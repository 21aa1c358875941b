/*
 * Checks for an app update in two steps and keeps one shared instance. A context setter must run
 * first, because mContext is used for both the backend request and the XUpdate build. A check
 * method sends the request with opt 8 and cmd 13, and the response arrives in mHandler, which
 * copies the version fields into instance fields and calls update. update reads is_update from the
 * UpdateBean and starts XUpdate with CustomUpdateParser. parseJson only logs the JSON it receives:
 * it builds the UpdateEntity from fields that earlier steps stored, so the request must finish
 * before the parser runs.
 */
package com.daltafen.aolaigo.ui.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.ui.update.bean.UpdateAppEntity;
import com.daltafen.aolaigo.ui.update.bean.UpdateBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.HashMap;

public class AolaigoUpdateView {
    private Context mContext;
    private Intent updateIntent;
    private static AolaigoUpdateView aolaigoUpdateView;
    /**
     * Filled by mHandler from the backend response and read later by CustomUpdateParser. href,
     * versions, remark and appsize become the download URL, version name, update text and size.
     */
    private String error, appchannel, appsize, is_update_version, remark, href, versions, time;//后台版本更新相关变量
    private UpdateAppEntity updateEntity;
    /**
     * Update mode taken from the UpdateBean in update(), not from the backend response. "0" means
     * none, "1" means optional and "2" means forced.
     */
    private String is_update;
    private Context personCenterContext, homeContext;
    private boolean isMuals;
    private NetworkUtils netWorkUtils;
    private CustomUpdateDialog homeBuilder, personCenterBuilder, builder;
    private UpdateAppEntity.DataEntity data;
    /**
     * These codes go to requestData as the request type, and mHandler switches on the same values.
     */
    private final static int UPDATE_HOME = 0;
    private final static int UPDATE_PERSON_CENTER = 1;
    private int type;
    public static UpdateBean bean;

    private AolaigoUpdateView() {
    }

    /**
     * Creates the instance on the first call. Later calls return it with any fields left over from
     * earlier checks.
     */
    public static AolaigoUpdateView getInstance() {
        if (aolaigoUpdateView == null) {
            aolaigoUpdateView = new AolaigoUpdateView();
        }
        return aolaigoUpdateView;
    }

    /**
     * The last setter called decides mContext. It returns the shared instance for chaining.
     */
    public AolaigoUpdateView setHomeContext(Context context) {
        this.homeContext = context;
        this.mContext = this.homeContext;
        return aolaigoUpdateView;
    }

    public AolaigoUpdateView setPersonCenterContext(Context context) {
        this.personCenterContext = context;
        this.mContext = this.personCenterContext;
        return aolaigoUpdateView;
    }

    /**
     * isMuals marks a manual check. Only a manual check shows the "no new version" toast when
     * is_update is "0".
     */
    public void checkPersonCenterUpdate(boolean isMuals){
        this.isMuals = isMuals;
        setHttpRequest(UPDATE_PERSON_CENTER);
    }

    /**
     * The assignment writes the static bean field, so every caller sees the same bean.
     */
    public void checkHomeUpdate(UpdateBean bean) {
        this.bean = bean;
        setHttpRequest(UPDATE_HOME);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_HOME://首页检查更新
                    updateEntity = ((UpdateAppEntity) msg.obj);
                    data = updateEntity.getData();
                    error = updateEntity.getError();
                    // update only runs when data is present and error is "0". Any other response
                    // does nothing, with no message to the user.
                    if (data != null && "0".equals(error)) {
                        appchannel = data.getAppchannel();
                        appsize = data.getAppsize();
                        href = data.getHref();
                        is_update_version = data.getIs_update();
                        remark = data.getRemark();
                        versions = data.getVersions();
                        time = updateEntity.getTime();
                        update(homeContext, bean, false);
                    }
                    break;
                case UPDATE_PERSON_CENTER://个人中心检查更新
                    updateEntity = ((UpdateAppEntity) msg.obj);
                    data = updateEntity.getData();
                    error = updateEntity.getError();
                    if (data != null && error.equals("0")) {
                        appchannel = data.getAppchannel();
                        appsize = data.getAppsize();
                        href = data.getHref();
                        is_update_version = data.getIs_update();
                        remark = data.getRemark();
                        versions = data.getVersions();
                        time = updateEntity.getTime();
                        update(homeContext, bean, isMuals);
                    }
                    break;
            }
        }
    };

    /**
     * Exceptions here are only printed, so a failed request means mHandler never runs and no
     * update UI appears.
     */
    private void setHttpRequest(int type) {
        Logger.getInstance().error("UpdateEntity:网络请求");
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("opt", "8");
            params.put("cmd", "13");
            params.put("channel", "" + ImageUrlUtils.getChannelName(mContext));
            RequestParamInitializer.initParam(params);
            OkHttpRequest<UpdateAppEntity> request = new OkHttpRequest<>();
            request.requestData(mContext, AppTools.HOME_URL, params, UpdateAppEntity.class, mHandler, type, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getIs_update_version() {
        return is_update_version;
    }

    /**
     * With a null bean or bean data, only a warning is logged and is_update keeps its earlier
     * value. On a first call it stays null, so no branch in parseJson matches and hasUpdate stays
     * false.
     */
    public void update(Context context, UpdateBean bean, boolean isMuals) {
        Logger.getInstance().error("UpdateEntity:更新入口");
        this.isMuals = isMuals;
        if (bean != null && bean.getData() != null) {
            is_update = bean.getData().getIs_update();
        } else {
            Logger.getInstance().warn("更新数据异常");
        }

        // The XUpdate builder uses mContext, not the context argument.
        XUpdate.newBuild(
                mContext)
                .updateUrl(AppTools.HOME_URL)
                .updateParser(new CustomUpdateParser())
                .update();
    }

    /**
     * This is a non-static inner class, so it reads the outer instance's fields as they are when
     * parsing happens.
     */
    public class CustomUpdateParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String s) {
            Logger.getInstance().error("UpdateEntity:parseJson json =" + s);
            boolean hasUpdate = false;
            boolean isForce = false;//是否强制更新
            // Worked cases: with is_update "1" and is_update_version "1", hasUpdate is true and
            // the update is not forced. With is_update "2" and is_update_version "1", the update
            // is both present and forced. With is_update "2" and is_update_version "0", both flags
            // are false.
            if ("0".equals(is_update)) {//无更新
                if (isMuals) {
                    //切换到主线程显示提示
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "没有发现新版本", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else if ("1".equals(is_update)) {//后台更新
                hasUpdate = "1".equals(is_update_version);
            } else if (("2").equals(is_update)) {//强制更新
                isForce = "1".equals(is_update_version);
                hasUpdate = isForce;

            }
            // versionCode is the installed app's own code, not the server's. The server version
            // only becomes the version name.
            int versionCode = UpdateUtils.getVersionCode(mContext);
            // Long.parseLong throws NumberFormatException if appsize is null or not a plain
            // integer, and that happens here before the entity is built.
            Logger.getInstance().error("UpdateEntity:" + hasUpdate+"     "+versionCode+"   "+versions+"   "+Long.parseLong(appsize)+"   "+href+"  "+ remark);
            return new UpdateEntity()
                    .setHasUpdate(hasUpdate)
                    .setIsIgnorable(false)
                    .setForce(isForce)
                    .setVersionCode(versionCode)
                    .setVersionName(versions)
                    .setUpdateContent(remark)
                    .setDownloadUrl(href)
                    .setSize(Long.parseLong(appsize));
        }
    }
}
