/*
 * Fills the comment preview on a goods-detail page and handles taps on it. requestComments starts
 * a fetch, and bindComments runs when a COMMENT message reaches the inner Handler: it sets the
 * count label, keeps at most three comments and shows them through CommentItemAdapter. Tapping a
 * row opens the full list, opens one comment's detail, or toggles a like. For a like, the tap
 * stores the row, state and count in fields and sends the request, and a later LIKE message uses
 * those fields to update the row. Views are found in the constructor, so the context must be an
 * Activity whose layout is already set.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailCommentViewActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.CommentItemAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCommentDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListHelper implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;

    private LinearLayout commentLayout;
    private RecyclerView commentRecycler;
    private RelativeLayout moreLayout;
    private TextView moreText;
    private TextView commentCountText;
    private CommentItemAdapter commentAdapter;
    private String userId;
    private String userName;

    private String totalCount;
    private String commentCode;
    private String productId;
    private String likeState;
    /**
     * Message codes the handler dispatches on: LIKE for a like or unlike reply, and COMMENT for a
     * comment list.
     */
    public static final int LIKE = 2;
    public static final int COMMENT = 1;
    /**
     * Captured at tap time and read back when the LIKE message arrives, so a second like tap
     * before that message overwrites them.
     */
    private int clickedPosition;
    private int likeNum;

    /**
     * Read once when the helper is created, so requestComments sends the UID current at that
     * moment, while sendLike rereads AppTools.UID through fetchUserInfo.
     */
    private String uidValue = AppTools.UID;


    private List<CommentBean.DataEntity.PCommentVMListEntity> comments;
    private CommentBean.DataEntity.PCommentVMListEntity selectedComment;
    private List<CommentBean.DataEntity.PCommentVMListEntity> commentList;

    public CommentItemAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public void setCommentAdapter(CommentItemAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    public CommentListHelper(Context context) {
        this.context = context;
        initViews(this.context);
    }

    // 绑定评论列表数据
    private void bindComments(CommentBean commentBean) {
        if (commentBean != null) {
            CommentBean.DataEntity dataEntity = commentBean.getData();
            if (dataEntity != null) {
                totalCount = dataEntity.getTotalCount();
                // totalCount must be a numeric string, because Integer.parseInt throws
                // NumberFormatException otherwise.
                int count = Integer.parseInt(totalCount);
                // Totals of 1000 and up display as "999+", 1 to 999 display as given, and zero or
                // less hides the section. For example, 1500 shows "999+" and 42 shows "42".
                if (count >= 1000) {
                    totalCount = "999+";
                    commentLayout.setVisibility(View.VISIBLE);
                    commentCountText.setText(String.format(context.getString(R.string.comment_count),totalCount));
                } else if (count > 0) {
                    commentCountText.setText(String.format(context.getString(R.string.comment_count),totalCount));
                    commentLayout.setVisibility(View.VISIBLE);
                } else {
                    commentLayout.setVisibility(View.GONE);
                }

                commentList = dataEntity.getPCommentVMList();

                // Shortens the list in place, so the bean's own list also ends up with three
                // entries. For example, 7 comments leave the first 3.
                if (commentList != null && commentList.size() > 3) {
                    trimToThree(commentList);

                }
                if (commentList != null && commentList.size() > 0) {
                    // The adapter is created on the first non-empty result. Later results replace
                    // its data through clear and addData, and the same adapter stays attached.
                    if(commentAdapter==null){
                        commentAdapter = new CommentItemAdapter(R.layout.activity_gooddetail_comment_item_layout, commentList, this);
                        commentRecycler.setAdapter(commentAdapter);
                    } else{
                        commentAdapter.getData().clear();
                        commentAdapter.addData(commentList);
                        commentAdapter.getData();
                    }
                    moreLayout.setOnClickListener(this);
                    // Based on the server total, not the trimmed list, so "more" shows whenever
                    // more than three comments exist even though only three rows are drawn.
                    moreText.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
                    commentAdapter.setOnItemChildClickListener(this);
                }
            }
        }
    }

    /**
     * Reads from the commentList field, not the parameter, so it must be called with that same
     * list, and it needs at least three entries, which the caller's size check ensures.
     */
    private void trimToThree(List<CommentBean.DataEntity.PCommentVMListEntity> commentList) {
        List<CommentBean.DataEntity.PCommentVMListEntity> moreList=new ArrayList<CommentBean.DataEntity.PCommentVMListEntity>();
        for (int i = 0; i < 3; i++) {
            moreList.add(this.commentList.get(i));
        }
        commentList.clear();
        commentList.addAll(moreList);
    }

    private void initViews(Context context) {
        comments = new ArrayList<CommentBean.DataEntity.PCommentVMListEntity>();
        commentLayout = (LinearLayout) ((Activity) context).findViewById(R.id.linearlayout_commont);
        moreLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.rv_commont_more);
        moreText = (TextView) ((Activity) context).findViewById(R.id.tv_more_comment);
        commentCountText = (TextView) ((Activity) context).findViewById(R.id.product_comment_number);
        commentRecycler = (RecyclerView) ((Activity) context).findViewById(R.id.rv_comment_view);
        commentRecycler.setLayoutManager(new LinearLayoutManager(context));

    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void requestComments(String pid) {
        // The handler is handed to the API call, and bindComments runs only when a COMMENT message
        // reaches it.
        GoodDetailApi.fetchComments(context, pid, "", "", handler,uidValue);
    }

    // 启动全部评论页面
    public void openAllComments() {
        // Does nothing until setProductId has supplied an id, because requestComments does not set
        // productId.
        if (productId != null) {
            Intent intent = new Intent(context, GoodsDetailCommentViewActivity.class);
            intent.putExtra("pid", productId);
            intent.putExtra("flag", "");
            context.startActivity(intent);
        }
    }

    // 隐藏评论区域
    public void hideCommentLayout() {
        commentLayout.setVisibility(View.GONE);
    }

    public void showCommentLayout() {
        commentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The comment code is stored before the switch, so sendLike can send it for a like tap.
        selectedComment = (CommentBean.DataEntity.PCommentVMListEntity) commentAdapter.getItem(position);
        commentCode = selectedComment.getComment_code();

        switch (view.getId()) {
            case R.id.scroll_comment:// 滚动评论
            case R.id.goodsdetail_comment_content:
                openAllComments();
                break;
            case R.id.ll_comment_num:
                openCommentDetail(selectedComment);
                break;
            case R.id.ll_like:

                clickedPosition = position;
                likeState = selectedComment.getIs_like();
                // p_like_num must parse as an int, or the tap throws before any request is sent.
                likeNum = Integer.parseInt(selectedComment.getP_like_num());

                // likeComment sets "1" and cancelLike sets "0", so the current state is sent as it
                // is and the reply applies the opposite. A null or any other value sends nothing.
                if (likeState != null && likeState.equals("0")) {
                    sendLike("0");
                } else if (likeState != null && likeState.equals("1")) {
                    sendLike("1");


                }
                break;
            case R.id.rv_commont_more:
                openAllComments();
                break;

            default:
                break;
        }
    }

    /**
     * Lowers the count captured at tap time by one, for example 5 to 4, resets the icon to the
     * normal drawable, and writes the new count to both the row's views and the entry.
     */
    private void cancelLike(int position, CommentBean.DataEntity.PCommentVMListEntity commentItem, int num) {
        ImageView view = (ImageView) commentAdapter.getViewByPosition(commentRecycler, position, R.id.iv_like);
        TextView count = (TextView) commentAdapter.getViewByPosition(commentRecycler, position, R.id.tv_like_num);
        commentItem.setIs_like("0");
        num--;
        Glide.with(context).load(R.drawable.btn_evaluate_collection_normal).into(view);
        count.setText(String.valueOf(num));
        commentItem.setP_like_num(String.valueOf(num));
    }

    /**
     * Counterpart of cancelLike: it sets is_like to "1" and raises the captured count by one, for
     * example 5 to 6, in the entry and on screen.
     */
    private void likeComment(int position, CommentBean.DataEntity.PCommentVMListEntity commentItem, int num) {
        ImageView view = (ImageView) commentAdapter.getViewByPosition(commentRecycler, position, R.id.iv_like);
        TextView count = (TextView) commentAdapter.getViewByPosition(commentRecycler, position, R.id.tv_like_num);
        commentItem.setIs_like("1");
        Glide.with(context).load(R.drawable.btn_evaluate_collection_pressede).into(view);
        num++;
        commentItem.setP_like_num(String.valueOf(num));
        count.setText(String.valueOf(num));

    }

    /**
     * A logged-out user is sent to LoginActivity and no request is made. Otherwise the user id and
     * name are refreshed from AppTools first.
     */
    private void sendLike(String state) {

        boolean isLogin = PreferenceUtil.getInstance(context).getLogin();
        if (!isLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {

            fetchUserInfo();
            GoodDetailApi.setCommentLike(context, commentCode, userId, handler, userName, state);
        }
    }

    private void fetchUserInfo() {

        userId = AppTools.UID;
        userName = AppTools.NAME;

    }

    private void openCommentDetail(CommentBean.DataEntity.PCommentVMListEntity item) {

        Intent intent = new Intent(context, AssessCommentDetailActivity.class);
        intent.putExtra("code", item.getComment_code());
        intent.putExtra("size", item.getSize());
        context.startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        openAllComments();
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the helper. The view updates here rely on that being the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case COMMENT:
                    CommentBean commentBean = (CommentBean) msg.obj;
                    bindComments(commentBean);
                    break;

                case LIKE:
                    // The direction comes from the likeState saved at tap time, and msg.obj is not
                    // read for this case.
                    if (likeState != null && likeState.equals("0")) {
                        likeComment(clickedPosition, selectedComment, likeNum);
                    } else if (likeState != null && likeState.equals("1")) {
                        cancelLike(clickedPosition, selectedComment, likeNum);
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
