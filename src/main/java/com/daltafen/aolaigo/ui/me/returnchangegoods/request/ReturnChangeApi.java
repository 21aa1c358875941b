/*
 * Builds request parameters for the return/change endpoint and sends them through the inherited
 * okRequest. The three request methods differ only in the cmd value and the class the reply is
 * parsed into. Each reply goes to the caller's handler under the caller's tag. A single shared
 * instance comes from getInstance.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.DetailBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.DetailEntity;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

public class ReturnChangeApi extends RequestParamInitializer{
    private static ReturnChangeApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ReturnChangeApi getInstance(){
        if(instance == null){
            instance = new ReturnChangeApi();
        }

        return instance;
    }


    public void requestDetailEntity(Context context,String reCode, Handler handler, int tag, boolean isShowWaiting){
        HashMap<String,Object> params = new HashMap<>();
        // The shared parameters go in first, so the opt, cmd and re_code puts below replace any
        // same-named keys they add.
        initCartParam(params);
        params.put("opt","6");
        params.put("cmd","34");
        params.put("re_code",reCode);

        // The reply is parsed as DetailEntity and posted to the handler under the given tag.
        // isShowWaiting is passed through unchanged.
        this.okRequest.requestData(context,AppTools.order_returnchange_url,params, DetailEntity.class,handler,tag,isShowWaiting);

    }

    public void requestDetailBean(Context context,String reCode,Handler handler, int tag,boolean isShowWating){
        HashMap<String,Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt","6");
        params.put("cmd","40");
        params.put("re_code",reCode);

        this.okRequest.requestData(context,AppTools.order_returnchange_url,params, DetailBean.class,handler,tag,isShowWating);

    }

    public void requestDetailInfo(Context context,String reCode,Handler handler, int tag,boolean isShowWating){
        HashMap<String,Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt","6");
        params.put("cmd","32");
        params.put("re_code",reCode);

        // Parses into DetailBean just as requestDetailBean does; only the cmd value separates the
        // two calls.
        this.okRequest.requestData(context,AppTools.order_returnchange_url,params, DetailBean.class,handler,tag,isShowWating);
    }
}
