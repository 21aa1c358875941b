/*
 * Same comment list as NewAllCommentFragment, but pages come from GoodDetailApi.fetchCommentPage
 * without a user id and a different title string wraps the count.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.fragment;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;

public class YouTuCommentFragment extends NewAllCommentFragment {
    @Override
    public void loadComments() {
        GoodDetailApi.fetchCommentPage(getActivity(), getGoodsId(), "" + pageNum, "" + filter, handler);
    }

    @Override
    protected Integer getTitleResId() {
        return R.string.goods_youtu_comment;
    }
}
