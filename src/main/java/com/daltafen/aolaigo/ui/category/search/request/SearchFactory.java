/*
 * Builds search and collect requests and sends them through the okRequest helper inherited from
 * RequestParamInitializer. Each result is parsed into the response class given and delivered to
 * the caller's handler, tagged with threadFlag. doSearch sends a full URL with no parameters, and
 * getParams turns a query string into RequestParams.
 */
package com.daltafen.aolaigo.ui.category.search.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.bean.CommonResponse;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;

import java.util.HashMap;

public class SearchFactory extends RequestParamInitializer {

    public void doSearch(Context context, String requestUrl, Handler handler, int threadFlag, boolean isshowLoading) {
        // requestUrl must already hold any query string, because an empty parameter string is
        // passed below.
        String string = AppTools.search_basepath + requestUrl;
        Logger.getInstance().warn("allPath==" + string);
        okRequest.requestData(context, string, "", SearchBaseResponse.class, handler, threadFlag, isshowLoading);
    }


    public RequestParams getParams(String param) {

        RequestParams params = new RequestParams();
        params.put("cmd", "GetAppSearchResult");
        // Example: "kw=a&page=2" yields cmd, kw=a and page=2. The limit of 2 keeps later '=' signs
        // inside the value, so "x=b=c" maps x to "b=c". Every segment must contain '='; otherwise
        // temp has length 1 and temp[1] throws ArrayIndexOutOfBoundsException, and the same
        // happens for an empty param.
        String[] split = param.split("&");
        for (int i = 0; i < split.length; i++) {
            String[] temp = split[i].split("=", 2);
            params.put(temp[0], temp[1]);
        }
        return params;
    }

    public void doAddCollect(Context context, String itemgoodsid, Handler handler, int threadFlag) {
        HashMap<String, String> hashMap = new HashMap<>();
        // initParam fills the common parameters first, so the puts below replace any of its
        // entries that share a key.
        initParam(hashMap);
        hashMap.put("opt", "5");
        hashMap.put("cmd", "2");
        hashMap.put("collect_goods_id", itemgoodsid);
        okRequest.requestData(context, AppTools.personal_path, hashMap, CommonResponse.class, handler, threadFlag, false);

    }

}
