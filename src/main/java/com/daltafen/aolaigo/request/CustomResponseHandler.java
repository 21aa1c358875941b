/*
 * Acts as the base response handler for the app's async HTTP calls. It shows a loading dialog when
 * a request starts and closes it on finish and on failure. It turns each network Throwable into a
 * string error code and message, and passes only HTTP 200 bodies to onRefreshData, which
 * subclasses override. The dialog is only touched when the context is an Activity that is not
 * finishing and isShowLoading is true.
 */
package com.daltafen.aolaigo.request;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.daltafen.aolaigo.task.AsyncHttpResponseHandler;
import com.daltafen.aolaigo.utils.LogUtil;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class CustomResponseHandler extends AsyncHttpResponseHandler {

    private Context mContext;

    /**
     * Defaults to true, so the one-argument constructor shows a dialog for Activity contexts. It
     * is public and is read again at close time, so changing it between start and finish can leave
     * a dialog open.
     */
    public boolean isShowLoading = true;

    // 网络不好
    public static final String NETWORK_NOT_GOOD = "7770";

    // 请求超时
    public static final String SERVICE_TIMEOUT = "7771";

    // 不明服务器地址
    public static final String ERROR_UNKNOWN_HOST = "7772";

    // 服务器连接失败
    public static final String ERROR_CONNECT = "7773";

    // 请求响应错误
    public static final String ERROR_HTTP_RESPONSE = "7774";

    public CustomResponseHandler(Context cx, boolean isLoading) {
        isShowLoading = isLoading;
        mContext = cx;
    }

    public CustomResponseHandler(Context cx) {

        mContext = cx;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Non-Activity contexts such as an Application never get a dialog, so the close checks
        // below skip them too.
        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (isShowLoading) {
                    if (!((Activity) mContext).isFinishing()) {

                        // 显示加载进度框
                        UIHelper.showLoadDialog((Activity) mContext, "努力加载中...");
                    }
                }

            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        closeLoad();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.i("Handler", "onFailure:  error ==== " + error);
        Log.i("Handler", "onFailure:  content ==== " + content);
        // Each Throwable maps to exactly one code; anything not matched, such as a plain
        // IOException, falls to NETWORK_NOT_GOOD. For example, a SocketTimeoutException becomes
        // "7771".
        if (error instanceof SocketTimeoutException) {
            // Calls the two-string overload, which subclasses override to see the error code; its
            // default only closes the dialog.
            onFailure(SERVICE_TIMEOUT, "网络异常,请求数据超时");	// 请求超时
        } else if (error instanceof UnknownHostException) {
            onFailure(ERROR_UNKNOWN_HOST, "网络异常,不明主机错误");
        } else if (error instanceof ConnectException) {
            onFailure(ERROR_CONNECT, "网络异常，连接出错");
        } else if (error instanceof HttpResponseException) {
            onFailure(ERROR_HTTP_RESPONSE, "网络异常，请求响应错误");
        } else {
            onFailure(NETWORK_NOT_GOOD, "网络异常,请检查网络");	// 网络异常
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        LogUtil.getInstance().logInfo(responseString);
        // Only status 200 reaches onRefreshData; any other status passed here is logged and then
        // dropped.
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:// 更新界面

                // Exceptions from a subclass's onRefreshData, such as a parse error, are printed
                // here so they do not escape the success callback.
                try {
                    onRefreshData(responseString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            default:
                break;
        }

    }

    /**
     * Hook for subclasses that receive the raw 200 body; it does nothing by default.
     */
    public void onRefreshData(String responseString) {

    }

    /**
     * Overriders should call super, because closing the loading dialog on failure happens here;
     * errorNo is not used by this default.
     */
    public void onFailure(String errorNo, String errorMsg) {
        closeLoad(errorMsg);

    }

    // 关闭加载进度
    private void closeLoad(String errorMsg) {

        if (mContext != null) {
            if (isShowLoading) {
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        UIHelper.cloesLoadDialog();
                    }
                }
            }
        }
    }

    // 关闭加载进度
    private void closeLoad() {

        if (mContext != null) {
            if (isShowLoading) {
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        UIHelper.cloesLoadDialog();
                    }
                }
            }
        }
    }


}
