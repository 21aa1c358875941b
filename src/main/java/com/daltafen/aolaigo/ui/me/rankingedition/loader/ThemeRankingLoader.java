/*
 * Loads ranking data the same way as BaseRankingLoader, but posts cmd 15 and expects a
 * RankingTimedResponse. attachView, the view field and the handler are inherited, so the reply
 * reaches view.showData through message 0.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.loader;

import android.content.Context;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingTimedResponse;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

public class ThemeRankingLoader extends BaseRankingLoader {
    @Override
    public void loadData() {
        HttpRequest httpRequest = new HttpRequest<RankingTimedResponse>();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("cmd","15");
        hashMap.put("opt","8");
        SearchFactory.initParam(hashMap);
        httpRequest.requestData((Context) view, AppTools.HOME_URL,hashMap,RankingTimedResponse.class,0,true,handler);

    }
}
