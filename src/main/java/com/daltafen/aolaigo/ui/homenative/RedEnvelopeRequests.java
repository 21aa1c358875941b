/*
 * Builds parameter maps for red-envelope server calls and sends them to
 * AppTools.RED_ENVELOPES_PATH through the inherited okRequest. Each reply is parsed into
 * RedEnvelopesBean and delivered to the caller's Handler, tagged with the caller's requestType.
 * The two methods differ only in the cmd value.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.homenative.bean.RedEnvelopesBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

/**
 * 红包
 *
 */
public class RedEnvelopeRequests extends RequestParamInitializer {

 /**
  * Sends cmd 15 with the given code under the "kouling" key.
  */
 public static void requestRedEnvelopeByCode(Context mContext, String code, Handler handler, int requestType, boolean isUpdate){
    HashMap<String, Object> paramsMap = new HashMap<String, Object>();
    // Base parameters go in first, so the puts below replace any same-named key it set.
    initCartParam(paramsMap);
    paramsMap.put("opt", "6");
    paramsMap.put("cmd", "15");
    paramsMap.put("kouling", code);
    okRequest.requestData(mContext, AppTools.RED_ENVELOPES_PATH, paramsMap, RedEnvelopesBean.class, handler, requestType, isUpdate);
}

   /**
    * Same request as requestRedEnvelopeByCode, but with cmd 11 and redID placed under the same
    * "kouling" key.
    */
   public static void requestRedEnvelopeInfo(Context mContext, String redID, Handler handler, int requestType, boolean isUpdate) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        initCartParam(paramsMap);
        paramsMap.put("opt", "6");
        paramsMap.put("cmd", "11");
        paramsMap.put("kouling", redID);
        okRequest.requestData(mContext, AppTools.RED_ENVELOPES_PATH, paramsMap, RedEnvelopesBean.class, handler, requestType, isUpdate);
    }
}
