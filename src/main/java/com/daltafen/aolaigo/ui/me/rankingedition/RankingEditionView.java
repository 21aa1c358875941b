/*
 * Contract shared by the ranking screens: view setup, an href, and a showData callback for loaded
 * results.
 */
package com.daltafen.aolaigo.ui.me.rankingedition;

import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;

public interface RankingEditionView {

    void findViewById();

    void initView();

    String getHref();

    void showData(RankingBean comData);
}
