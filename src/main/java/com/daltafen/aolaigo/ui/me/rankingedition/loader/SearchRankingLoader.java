/*
 * Fetches ranking results through search. The view's href is inserted as query parameters into a
 * first-page, 50-item request, and the result reaches the inherited handler as message 0.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.loader;

import android.content.Context;

import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;

public class SearchRankingLoader extends BaseRankingLoader {
    @Override
    public void loadData() {
        SearchFactory searchFactory = new SearchFactory();
        String request = "cmd=GetAppSearchResult&"+view.getHref()+"&page=1&psize=50&stk=0";
        searchFactory.doSearch((Context) view,request,handler,0,true);

    }
}
