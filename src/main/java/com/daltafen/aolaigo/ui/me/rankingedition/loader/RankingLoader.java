/*
 * Contract for ranking loaders: attachView supplies the view, and loadData fetches its data.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.loader;

import com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionView;

public interface RankingLoader {

    void loadData();

    void attachView(RankingEditionView view);
}
