/*
 * Builds search and add-to-collection requests and hands them to the inherited request object,
 * which parses the reply and delivers it to the given Handler tagged with eventCode.
 */
package com.daltafen.aolaigo.ui.search.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.common.bean.CommonResponse;
import com.daltafen.aolaigo.ui.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.LogUtil;

import java.util.HashMap;

public class SearchFactory extends RequestParamInitializer {
    // pathKey is appended to the search base path
    public void doSearch(Context context, String pathKey, Handler handler, int eventCode, boolean isNeedSave) {
        String allPath = AppTools.search_basepath + pathKey;
        LogUtil.getInstance().debug("allPath==" + allPath);
        // Sends an empty parameter string, so everything the search needs must already be in
        // pathKey; the reply is parsed as SearchBaseResponse and isNeedSave is passed through
        // unchanged.
        request.requestData(context, allPath, "", SearchBaseResponse.class, handler, eventCode, isNeedSave);
    }

    public void doAddCollect(Context context, String goodsId, Handler handler, int eventCode) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Runs before the specific keys are put, so opt, cmd and collect_goods_id replace any
        // same-named entries initParam added.
        initParam(param);
        param.put("opt", "5");
        param.put("cmd", "2");
        param.put("collect_goods_id", goodsId);

        // Always passes false for the save flag, unlike doSearch, and parses the reply as
        // CommonResponse.
        request.requestData(context, AppTools.personal_path, param, CommonResponse.class, handler, eventCode, false);
    }

}
