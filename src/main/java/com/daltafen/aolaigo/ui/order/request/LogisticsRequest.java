package com.daltafen.aolaigo.ui.order.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.order.bean.LogisticsResponse;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

/**
 * 查看物流请求
 */
public class LogisticsRequest extends RequestParamInitializer {

    public void requestLogistics(Context context, String orderID, Handler h, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        initParam(map);
        map.put("opt", "6");
        map.put("cmd", "11");
        map.put("orderID", orderID);
        okRequest.requestData(context, AppTools.order_detail_path, map, LogisticsResponse.class, h, requestCode, true);
    }
}
