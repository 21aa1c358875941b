/*
 * Shows a product's comments in a paged list with pull-to-refresh and like/unlike, plus an
 * empty-state view with a button back to the home tab. loadComments sends the goods id, page
 * number, filter and user id to GoodDetailApi together with the fragment's handler, and the
 * handler appends each returned page to the adapter and updates the shared hasMore/canRefresh
 * flags that later load-more and refresh requests check. A like tap stores the chosen row, its
 * position, its like state and its count in fields. The handler's message 2 reads those fields to
 * flip the row's icon and count. Subclasses change only the fetch call and the title string.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.CommentAllItemAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCommentDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for refresh, the home button, row child clicks and load-more, so every
 * UI event comes back into this one instance.
 */
public class NewAllCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;
    private CommentAllItemAdapter adapter;
    public final static int MESSAGE_GET_EVALUATE = 1;
    /**
     * The adapter is built on this same list instance, so addData grows it page by page.
     */
    private List<CommentBean.DataEntity.PCommentVMListEntity> comments = new ArrayList<>();
    /**
     * Kept as a string because it is sent to the API as text, but loadMore and refreshComments
     * parse it as an int and add one.
     */
    public String pageNum = "";
    /**
     * Set only by the handler: true after a non-empty page, false after an empty or missing one;
     * loadMore unboxes it to decide whether to fetch.
     */
    private Boolean hasMore;
    public String filter = "";
    private RecyclerView recyclerView;
    /**
     * Set together with hasMore; when false, pull-to-refresh just stops the spinner.
     */
    private boolean canRefresh;
    private CommentBean.DataEntity.PCommentVMListEntity selectedComment;
    private String selectedCommentCode;
    private int itemPosition;
    private String likeState;
    private int likeNum;
    private String userId;
    private String userName;
    protected boolean loaded;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private Button toHomeButton;
    protected String goodsId;
    protected TextView countView = null;
    /**
     * Stays true for the fragment's lifetime once any page has shown a backstage name, so later
     * pages never show one again.
     */
    private boolean backstageNameShown = false;
    /**
     * Read once when the fragment is constructed, unlike fillUserInfo, which reads AppTools at
     * like time.
     */
    private String uid = AppTools.UID;


    // Only the first non-empty backstage name is kept; later ones are cleared.
    private void hideRepeatedBackstageName(List<CommentBean.DataEntity.PCommentVMListEntity> comments) {
        if (!backstageNameShown && comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                String backstageName = comments.get(i).getBackstageName();
                if (!backstageNameShown && !TextUtils.isEmpty(backstageName)) {
                    backstageNameShown = true;
                } else if (backstageNameShown) {
                    comments.get(i).setBackstageName("");
                }
            }
        } else if (backstageNameShown && comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                comments.get(i).setBackstageName("");
            }
        }
    }

    /**
     * Adds the page after the rows already shown rather than replacing them.
     */
    private void appendComments(List<CommentBean.DataEntity.PCommentVMListEntity> comments) {
        adapter.addData(comments);
        updateEmptyState();
    }

    /**
     * Only switches to the empty layout and never back to the list, so once hidden the list stays
     * hidden.
     */
    private void updateEmptyState() {
        List<CommentBean.DataEntity.PCommentVMListEntity> comments = adapter.getData();
        if (comments == null || comments.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets other components on the event bus react when this comment list goes away.
        EventBus.getDefault().post(new CommentEvent());
    }

    /**
     * Advances pageNum before fetching, so the request asks for the next page; when there is no
     * more, the adapter shows its end-of-list footer instead.
     */
    private void loadMore() {
        if (hasMore) {
            pageNum = String.valueOf(Integer.parseInt(pageNum) + 1);
            loadComments();
        } else {
            adapter.loadMoreEnd();
        }
    }

    public Handler handler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);
             switch (msg.what) {

                 // Every outcome ends the adapter's load-more state, either complete (more may
                 // follow) or end (none left), so the footer never stays spinning.
                 case MESSAGE_GET_EVALUATE:
                     CommentBean bean = (CommentBean) msg.obj;
                     if (bean != null) {
                         CommentBean.DataEntity data = bean.getData();
                         if (data != null) {
                             showTotalCount(data);
                             List<CommentBean.DataEntity.PCommentVMListEntity> comments = data.getPCommentVMList();
                             // Runs before the size check so names are cleared before the rows
                             // reach the adapter.
                             hideRepeatedBackstageName(comments);
                             if (comments != null && comments.size() > 0) {
                                 appendComments(comments);
                                 hasMore = true;
                                 canRefresh = true;
                                 adapter.loadMoreComplete();
                             } else {
                                 hasMore = false;
                                 canRefresh = false;
                                 adapter.loadMoreEnd();
                                 updateEmptyState();
                             }
                         } else {
                             hasMore = false;
                             canRefresh = false;
                             adapter.loadMoreEnd();
                             updateEmptyState();
                         }
                     } else {
                         adapter.loadMoreEnd();
                         updateEmptyState();
                     }
                     break;
                 // Applies a like change using the row, position, state and count saved by
                 // onItemChildClick, not anything carried in the message.
                 case 2:
                     if (likeState != null && likeState.equals("0")) {//like
                         likeComment(itemPosition, selectedComment, likeNum);
                     } else if (likeState != null && likeState.equals("1")) {//取消点赞
                         unlikeComment(itemPosition, selectedComment, likeNum);
                     }
                     break;
             }
         }
     };

    /**
     * Example: a total of "1500" gives "999+", while "42" stays "42"; the count must parse as an
     * int.
     */
    private void showTotalCount(final CommentBean.DataEntity data) {
        String count = data.getTotalCount();
        if (Integer.parseInt(count) >= 1000) {
            count = "999+";
        }
        showCount(count);
    }

    public TextView getCountView() {
        return countView;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    /**
     * Does nothing until a host has called setCountView or while the fragment is detached; the
     * title resource is formatted with the count as its argument.
     */
    private void showCount(String count) {
        if (countView != null && getActivity() != null) {
            countView.setText(String.format(getActivity().getString(getTitleResId(), count)));
        }
    }

    /**
     * Overridden by subclasses to show a different title around the same count.
     */
    protected Integer getTitleResId() {
        return R.string.goods_all_comment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_rv, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_comment_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.no_content_layout);
        toHomeButton = (Button) rootView.findViewById(R.id.to_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_comment);
        // Passes this fragment to the adapter as well as the shared comments list.
        adapter = new CommentAllItemAdapter(R.layout.item_all_comment_new, comments, this);
        adapter.setOnItemChildClickListener(this);
        toHomeButton.setOnClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the first page once the views exist, using whatever goodsId, pageNum and filter
        // were set before.
        loadComments();
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void loadComments() {
        GoodDetailApi.fetchComments(getActivity(), goodsId, "" + pageNum, "" + filter, handler, uid);
    }

    private void openCommentDetail(CommentBean.DataEntity.PCommentVMListEntity comment) {
        Intent cdIntent = new Intent(getActivity(), AssessCommentDetailActivity.class);
        cdIntent.putExtra("code", comment.getComment_code());
        cdIntent.putExtra("size", comment.getSize());
        getActivity().startActivity(cdIntent);
    }

    public void openCommentDetailByCode(String code) {
        Intent cdIntent = new Intent(getActivity(), AssessCommentDetailActivity.class);
        cdIntent.putExtra("code", code);
        getActivity().startActivity(cdIntent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedComment = (CommentBean.DataEntity.PCommentVMListEntity) this.adapter.getItem(position);
        selectedCommentCode = selectedComment.getComment_code();
        itemPosition = position;
        switch (view.getId()) {
            case R.id.ll_like:
                likeState = selectedComment.getIs_like();
                // The like count must be a numeric string or parseInt throws before any request is
                // sent.
                likeNum = Integer.parseInt(selectedComment.getP_like_num());
                if (likeState != null && likeState.equals("0")) {//like
                    // The current state is sent unchanged: "0" asks to like and "1" asks to
                    // unlike.
                    requestLike("0");
                } else if (likeState != null && likeState.equals("1")) {//取消点赞
                    requestLike("1");
                }
                break;
            case R.id.ll_comment_num:
                openCommentDetail(selectedComment);
                break;
            case R.id.ll_comment_content:
                openCommentDetail(selectedComment);
                break;
        }
    }

    private void unlikeComment(int position, CommentBean.DataEntity.PCommentVMListEntity comment, int likeNum) {
        // Updates both the row's views and the model, so a rebind after scrolling shows the same
        // state; example: count 5 becomes 4 and is_like becomes "0".
        ImageView like = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_like);
        TextView likeNumText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_like_num);
        comment.setIs_like("0");
        likeNum = likeNum - 1;
        like.setImageResource(R.drawable.btn_evaluate_collection_normal);
        likeNumText.setText(String.valueOf(likeNum));
        comment.setP_like_num(String.valueOf(likeNum));
    }

    /**
     * Mirror of unlikeComment: is_like becomes "1", the pressed icon is shown and a count of 5
     * becomes 6.
     */
    private void likeComment(int position, CommentBean.DataEntity.PCommentVMListEntity comment, int likeNum) {
        TextView likeNumText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_like_num);
        ImageView like = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_like);
        comment.setIs_like("1");
        like.setImageResource(R.drawable.btn_evaluate_collection_pressede);
        likeNum = likeNum + 1;
        comment.setP_like_num(String.valueOf(likeNum));
        likeNumText.setText(String.valueOf(likeNum));
    }

    /**
     * Logged-out users are sent to login and no request is made; otherwise the current user is
     * read first so the request carries it.
     */
    private void requestLike(String state) {
        boolean isLogin = PreferenceUtil.getInstance(getActivity()).getLogin();
        if (!isLogin) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            fillUserInfo();
            GoodDetailApi.setCommentLike(getActivity(), selectedCommentCode, userId, handler, userName, state);
        }
    }

    private void fillUserInfo() {
        userId = AppTools.UID;
        userName = AppTools.NAME;
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refreshComments();
    }

    /**
     * Refresh moves on to the next page and, after a 2000 ms delay, fetches it, so its rows are
     * appended like load-more; the spinner is cleared as soon as the request is sent, not when
     * data arrives.
     */
    private void refreshComments() {
        if (canRefresh) {
            pageNum = String.valueOf(Integer.parseInt(pageNum) + 1);
            refreshLayout.setRefreshing(true);
            (refreshLayout).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadComments();
                    refreshLayout.setRefreshing(false);
                }
            }, 2000);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
        getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
