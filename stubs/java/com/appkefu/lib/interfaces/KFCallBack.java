// Stand-in for AppKefu (not served): callbacks from the chat screen.
package com.appkefu.lib.interfaces;

public interface KFCallBack {
    Boolean useTopRightBtnDefaultAction();

    void OnChatActivityTopRightButtonClicked();

    void OnECGoodsImageViewClicked(String goodsId);

    void OnECGoodsTitleDetailClicked(String goodsId);

    void OnECGoodsPriceClicked(String goodsPrice);

    void OnEcGoodsInfoClicked(String goodsInfo);
}
