/*
 * Shows one thread's comments below a header item and lets a logged-in user post a comment or
 * reply to one. Requests go through ZoneApi, and their replies come back on the handler as message
 * codes: 110 loads page 1 and replaces the list, 111 appends the next page, and 112 reports a
 * posted comment. Paging state lives in pageNo and noMoreData: loadComments and the refresh
 * listener reset it, and the load-more listener advances it. Reply mode is carried by the edit
 * text hint together with parentId, parentCode and replyName. onCommentReply sets them, and a send
 * whose hint lacks 回复 resets them to a top-level comment.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.ContainsEmojiEditText;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.adapter.DynamicCommentAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.MostCommentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.NetworkErrorView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表页面
 */

public class MostCommentActivity extends BaseActivity implements View.OnClickListener, DynamicCommentAdapter.OnCommentReplyListener {

    private LinearLayout sendLayout; // 评论布局
    private ContainsEmojiEditText commentEditText; //输入评论框
    private TextView sendButton; // 发送按钮
    private LRecyclerView commentList; //评论列表
    private InputMethodManager inputManager; //软键盘
    private List<CommentEntity> commentEntities = new ArrayList<>(); //评论列表
    /**
     * Stays "0" for a top-level comment; onCommentReply sets it, and a send outside reply mode
     * puts it back to "0".
     */
    private String parentId = "0"; // 回复的评论编码
    private String parentCode = ""; // 回复个人的编码
    private String replyName = ""; // 回复的名字
    /**
     * Page last requested: reset to 1 on load or refresh, and incremented before each load-more
     * request.
     */
    private int pageNo = 1; // 分页页数
    private int pageCount;
    private ImageView returnButton; //返回键
    private ImageView infoButton;
    private RelativeLayout titleBar;
    private FullyLinearLayoutManager layoutManager; //布局管理者
    private DynamicCommentAdapter adapter; //评论适配器
    /**
     * These belong to this instance. onCreate reads them from the intent extras passed by open(),
     * or from the "treadscode" extra and the logged-in user when flag is "0".
     */
    private String threadsCode;
    private String uid; //uid
    private NetworkErrorView networkErrorView; //没网页面
    /**
     * Set once a page comes back short or empty; while it is true, the load-more listener stops
     * requesting and only keeps the no-more footer.
     */
    boolean noMoreData = false;
    /**
     * Rule type sent with the notification that follows a successful post.
     */
    private static final String COMMENT_MESSAGE = "AppCommentMessage";
    private String flag; //是否需要设置返回呢

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_most_comment_layout);
        flag = getIntent().getStringExtra("flag");
        // With flag "0", the thread code comes from the "treadscode" extra and the uid from the
        // logged-in user. open() passes "", and its values are read from the intent extras.
        if (flag != null && flag.equals("0")) {
            threadsCode = getIntent().getStringExtra("treadscode");
            uid = AppTools.UID;
        } else {
            threadsCode = getIntent().getStringExtra("treadscode");
            uid = getIntent().getStringExtra("uid");
        }
        sendLayout = (LinearLayout) findViewById(R.id.ll_send_layout);
        commentEditText = (ContainsEmojiEditText) findViewById(R.id.et_editText);
        sendButton = (TextView) findViewById(R.id.tv_send);
        commentList = (LRecyclerView) findViewById(R.id.rv_commentList);
        returnButton = (ImageView) findViewById(R.id.zone_most_comment_return);
        infoButton = (ImageView) findViewById(R.id.zone_most_comment_information);
        networkErrorView = (NetworkErrorView) findViewById(R.id.networkerror_layout);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(this);
        commentEditText.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        // 网络监听
        networkErrorView.setOnRetryRefreshNetwork(new NetworkErrorView.OnRetryRefreshListener() {
            @Override
            public void onRetryRefresh() {
                // Retry from the error view reloads page 1 and re-enables load more, as the first
                // load does.
                loadComments();
            }
        });
        //recylerview
        layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new DynamicCommentAdapter(this);
        commentList.setLayoutManager(layoutManager);
        // LRecyclerView takes a wrapper around the comment adapter; the handler calls
        // notifyDataSetChanged on this wrapper after each page arrives.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        commentList.setAdapter(wrapperAdapter);
        commentList.setRefreshProgressStyle(23);
        commentList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        commentList.setLoadingMoreProgressStyle(22);
        commentList.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        commentList.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        commentList.setFooterViewHint("拼命加载中", "", "网络不给力啊，点击再试一次吧");
        commentList.H();
        commentList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载数据的代码

                noMoreData = false;
                // Pull-to-refresh resets paging and requests page 1 under code 110, so the list is
                // replaced rather than appended to.
                pageNo = 1;
                ZoneApi.getMostComments(MostCommentActivity.this, threadsCode, 1, handler, 110, false);
            }
        });

        commentList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //load more data here
                if (noMoreData == false) {
                    // pageNo is advanced before the request, so the 111 reply appends the page
                    // after the last one shown; for example, after pages 1 and 2 this asks for
                    // page 3.
                    pageNo++;
                    ZoneApi.getMostComments(MostCommentActivity.this, threadsCode, pageNo, handler, 111, false);
                } else {
                    // Once noMoreData is set, further load-more events only keep the footer in its
                    // no-more state.
                    commentList.setNoMore(true);
                }
            }
        });


        // First load of page 1, which also clears any no-more state.
        loadComments();
    }

    /**
     * Backing list handed to the adapter: showComments clears and refills it, and appendComments
     * adds to its end.
     */
    private ArrayList<ValueHolder> items = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Both values are passed as intent extras. The empty flag makes onCreate read them from the
     * extras, and means return does not set a result.
     */
    public static void open(Context context, String threadsCode, String uid) {
        Intent intent = new Intent(context, MostCommentActivity.class);
        intent.putExtra("flag", "");
        intent.putExtra("treadscode", threadsCode);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public void loadComments() {
        noMoreData = false;
        pageNo = 1;
        // Clears the footer's no-more state so load more works again after a reload.
        commentList.setNoMore(false);
        ZoneApi.getMostComments(this, threadsCode, 1, handler, 110, true);
    }

    private void submitReply(String ruleType, String msg, String uid, String boardCode) {
        // The handler has no case for 114, so nothing is done with the reply to this call.
        ZoneApi.sendCommentNotify(this, ruleType, msg, uid, boardCode, handler, 114, false);

    }

    private void showComments(MostCommentBean mostCommentBean) {
        // Rebuilds the list from scratch: the first item, with index 1, holds the thread's header
        // data, and each comment follows as an index 2 item.
        commentList.removeAllViews();
        items.clear();
        ValueHolder valueHolder = new ValueHolder();
        valueHolder.setIndex(1);
        valueHolder.setValue(mostCommentBean.getData().getDynamicCommVM());
        items.add(valueHolder);
        // commentEntities is replaced with this page's comments; a null list leaves only the
        // header item.
        commentEntities = mostCommentBean.getData().getCommentEntity();
        if (commentEntities != null) {
            for (int i = 0; i < commentEntities.size(); i++) {
                ValueHolder holder = new ValueHolder();
                holder.setIndex(2);
                holder.setValue(commentEntities.get(i));
                items.add(holder);
            }
        }
        adapter.setItems(items);
    }


    private void appendComments(MostCommentBean mostCommentBean) {
        commentEntities = mostCommentBean.getData().getCommentEntity();
        if (commentEntities != null) {

            if (commentEntities != null) {
                for (int i = 0; i < commentEntities.size(); i++) {
                    ValueHolder holder = new ValueHolder();
                    holder.setIndex(2);
                    holder.setValue(commentEntities.get(i));
                    items.add(holder);
                }
            }
            adapter.setItems(items);


            // A page shorter than ZoneApi.defaultPageSize is taken as the last; for example, 7
            // comments when the page size is 10 stops further loads, and a null list does the
            // same.
            if (commentEntities.size() < ZoneApi.defaultPageSize) {
                commentList.setNoMore(true);
                noMoreData = true;
            }
        } else {
            commentList.setNoMore(true);
            noMoreData = true;
        }
    }


    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 110:
                    MostCommentBean mostCommentBean = (MostCommentBean) msg.obj;
                    // Error "0" means success; any other value hides the list behind the network
                    // error view, whose retry calls loadComments.
                    if ("0".equals(mostCommentBean.getError())) {
                        commentList.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                        showComments(mostCommentBean);
                    } else {
                        DisplayToast(TextUtils.isEmpty(mostCommentBean.getMsg()) ? "网络异常,请检查网络" : mostCommentBean.getMsg());
                        commentList.setVisibility(View.GONE);
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    // Called after success and failure alike, then the wrapper adapter is told the
                    // data changed.
                    commentList.refreshComplete(ZoneApi.defaultPageSize);
                    wrapperAdapter.notifyDataSetChanged();
                    break;
                case 111:
                    MostCommentBean mostCommentBean1 = (MostCommentBean) msg.obj;
                    if ("0".equals(mostCommentBean1.getError())) { // 正确
                        commentList.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                        appendComments(mostCommentBean1);
                    } else {
                        DisplayToast(TextUtils.isEmpty(mostCommentBean1.getMsg()) ? "网络异常,请检查网络" : mostCommentBean1.getMsg());
                        // A failed page only switches the footer to no more; the comments already
                        // shown stay visible.
                        commentList.setNoMore(true);
                    }
                    commentList.refreshComplete(ZoneApi.defaultPageSize);
                    wrapperAdapter.notifyDataSetChanged();
                    break;
                // 发评论
                case 112:
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    // A null result is dropped without any toast.
                    if (conmentBean != null) {
                        if ("0".equals(conmentBean.getError())) { // 正确
                            boolean msgEmpty = conmentBean.getMsg() == null || "".equals(conmentBean.getMsg());
                            DisplayToast(msgEmpty ? "发表成功" : conmentBean.getMsg());
                            // 清空editText内容，清除焦点，还原提示
                            String replyText = commentEditText.getText() + "";
                            // The text was copied into replyText before this clear, because the
                            // notification sent after a successful post carries it.
                            commentEditText.setText("");
                            // Resetting the hint to 写评论 also ends reply mode: the next send finds
                            // no 回复 in the hint and clears the reply ids.
                            commentEditText.setHint("写评论");
                            commentEditText.clearFocus();
                            // 收起软键盘，刷新数据
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // After a successful post, a notification goes out with the reply
                            // text, and then page 1 is reloaded. A reply notifies parentCode, a
                            // top-level comment notifies uid.
                            submitReply(COMMENT_MESSAGE, replyText, TextUtils.isEmpty(parentCode) ? uid : parentCode, threadsCode);
                            loadComments();
                        } else {
                            boolean msgEmpty = conmentBean.getMsg() == null || "".equals(conmentBean.getMsg());
                            DisplayToast(msgEmpty ? "网络异常,请检查网络" : conmentBean.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_editText: // 点击弹出软键盘
                // Only a logged-in user gets focus and the keyboard, and only while the field is
                // not yet focusable; anyone else is sent to LoginActivity.
                if (PreferenceUtil.getInstance(this).getLogin()) {
                    if (!commentEditText.isFocusable()) {
                        commentEditText.setFocusable(true);
                        commentEditText.setFocusableInTouchMode(true);
                        commentEditText.requestFocus();
                        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                } else // 检查是否登录鸟
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_send: // 发表
                if (TextUtils.isEmpty(commentEditText.getText() + "")) {
                    ToastUtils.showShortToast(this, "内容不能为空");
                    return;
                }
                // Reply mode is detected only through the hint, so the hint texts set in
                // onCommentReply and in the 112 handler must keep to this check.
                String hint = "" + commentEditText.getHint();
                // 如果不是回复软键盘的hint应该恢复原样
                if (!hint.contains("回复")) {
                    parentId = "0";
                    parentCode = "";
                    replyName = "";
                }
                sendComment(parentId, parentCode, replyName);
                break;
            case R.id.zone_most_comment_return: // 返回
                // RESULT_OK is set only when the screen was opened with flag "0".
                if (flag.equals("0")) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Switches to reply mode through the hint, and the stored ids are used by the next send. The
     * notification after a successful reply goes to parentCode.
     */
    @Override
    public void onCommentReply(String replyName, String parentId, String parentCode) {
        commentEditText.setHint("回复 " + replyName + ":");
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        this.parentId = parentId;
        this.parentCode = parentCode;
        this.replyName = replyName;
    }

    /***
     * 发表评论
     *
     * @param parentId   父评论ID 默认为0
     * @param parentCode 回复个人的编码
     * @param replyName  回复名字
     */
    public void sendComment(String parentId, String parentCode, String replyName) {
        // Posts the current text under the user's nickname, along with the reply ids; the response
        // comes back as message 112.
        ZoneApi.postComment(this, threadsCode, AppTools.NICK_NAME, commentEditText.getText() + "", parentId, parentCode, replyName, handler, 112, false);
    }
}
