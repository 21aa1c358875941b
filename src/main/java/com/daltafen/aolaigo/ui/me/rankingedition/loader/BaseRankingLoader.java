/*
 * Fetches ranking data for a RankingEditionView. attachView stores the view and at once calls
 * loadData. loadData posts cmd 14 and opt 8, plus the parameters that SearchFactory.initParam
 * adds, to the home URL. The reply reaches the handler as message 0 and is passed to view.showData
 * when it is non-null. Subclasses replace only loadData and reuse the view field and the handler.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionView;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;
import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingPageResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;

import java.util.HashMap;

public class BaseRankingLoader implements RankingLoader {
    protected RankingEditionView view;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the loader, so
     * showData runs on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 0:
                    RankingBean rankingbean = (RankingBean) msg.obj;
                    Logger.getInstance().warn("rankingbean is empty:"+(rankingbean == null));
                    // A null result is logged and dropped without notifying the view.
                    if (rankingbean!=null) {
                        view.showData(rankingbean);
                    }
                    break;
            }

        }

    };

    @Override
    public void attachView(RankingEditionView view) {
        // The view must be set before loadData, because every loadData casts it to Context.
        this.view = view;
        loadData();
    }


    @Override
    public void loadData() {

        HttpRequest httpRequest = new HttpRequest<RankingPageResponse>();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("cmd","14");
        hashMap.put("opt","8");
        SearchFactory.initParam(hashMap);
        // The 0 passed here is the message code that the handler's case 0 consumes.
        httpRequest.requestData((Context) view, AppTools.HOME_URL,hashMap,RankingPageResponse.class,0,true,handler);


    }
}
