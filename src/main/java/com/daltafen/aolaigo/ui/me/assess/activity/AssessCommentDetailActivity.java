/*
 * Shows the comments for one item, identified by the "code" intent extra, in a paged list, and
 * lets a logged-in user post a top-level comment or a reply. Each request is sent through
 * loadComments or postComment and passes a message code, and the result comes back to the shared
 * handler with that code. Code 110 replaces the list, 111 appends the next page and 112 reports a
 * post. For 110 and 111, refreshList merges the returned page into comments and updates the
 * adapter and the load-more state. onReplyClick stores the reply target, and the send click reads
 * it; a hint containing "回复" marks reply mode.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.assess.adapter.CommentAdapter;
import com.daltafen.aolaigo.ui.me.assess.bean.CommentDetailBean;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价评论详情页
 */
public class AssessCommentDetailActivity extends BaseActivity implements View.OnClickListener, CommentAdapter.ReplyListener {

    private TextView titleView;
    private EditText editText;
    private TextView sendView;
    private ImageView avatarView;
    private LinearLayout sendLayout;
    private RelativeLayout rootLayout;
    private LRecyclerView recyclerView;
    private CommentAdapter adapter;
    private InputMethodManager inputMethodManager;
    private String pendingText;
    private ImageView backView;

    private String itemCode, itemSize, skuId;
    private String replyUserCode;
    /**
     * Parent id sent with a post: the send click sets it to the first comment's pc_id for a
     * top-level comment, and onReplyClick sets it to the clicked comment's pc_id.
     */
    private String replyParentId = "0";
    /**
     * Remembers the top-level parent id chosen on send, so the handler can restore replyParentId
     * after a successful post.
     */
    private String lastParentId;
    /**
     * Accumulates pages across load-more calls; only a 110 response clears it before new data is
     * added.
     */
    List<CommentDetailBean.DataEntity.PCommentVMListEntity> comments = new ArrayList<CommentDetailBean.DataEntity.PCommentVMListEntity>();//加载到视图上的数据
    private List<CommentDetailBean.DataEntity.PCommentVMListEntity> currentComments;//每次服务器返回的数据
    CommentDetailBean commentDetail;
    /**
     * Incremented before each load-more request, decremented again if that request fails, and
     * reset to 1 after a post or once everything is loaded.
     */
    private int pageIndex = 1;//当前页下标
    private int totalCount = 0;//后台的数据总条数
    /**
     * Sent as page_size and also passed to refreshComplete to finish the loading footer.
     */
    private int pageSize = 40;//加载的数据条数
    LRecyclerViewAdapter wrapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_comment_homepage_detail_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        sendLayout = (LinearLayout) findViewById(R.id.ll_send_layout);
        editText = (EditText) findViewById(R.id.et_editText);
        sendView = (TextView) findViewById(R.id.tv_send);
        backView = (ImageView) findViewById(R.id.personal_homepage_return);
        recyclerView = (LRecyclerView) findViewById(R.id.irc_comment_detail_layout);
        adapter = new CommentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", " ", "网络不给力啊，点击再试一次吧");
        recyclerView.H();
        // Pull-to-refresh is off, so the list only grows through load-more paging.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops once every server row is shown; e.g. totalCount 95 with pages of 40 gives
                // 40, 80, then 95, and 95 >= 95 ends paging.
                if (comments.size() >= totalCount) {
                    recyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShortToast(AssessCommentDetailActivity.this, "没有更多数据");
                    pageIndex = 1;
                } else {
                    // Pre-increment so the request asks for the next page; a failed 111 response
                    // decrements it so the same page is asked for again.
                    int page = ++pageIndex;
                    loadComments(page, 111, false);
                    recyclerView.setLoadMoreEnabled(true);
                }

            }
        });
        // itemCode is the "code" parameter for both the list and post requests; itemSize is only
        // handed to the adapter.
        itemCode = getIntent().getStringExtra("code");
        itemSize = getIntent().getStringExtra("size");
        // The first load uses code 110 so the list is replaced rather than appended.
        loadComments(pageIndex, 110, true);//加载最新数据
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Any scroll state change hides the soft keyboard.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        });
        sendView.setOnClickListener(this);
        editText.setOnClickListener(this);
        backView.setOnClickListener(this);

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Appends the page held in commentDetail to comments, updates totalCount from the server's
     * string count, and enables load-more only while fewer rows are shown than the server reports;
     * with no data, nothing is added.
     */
    public void refreshList() {
        if (commentDetail.getData() != null) {
            currentComments = commentDetail.getData().getPCommentVMList();
            totalCount = Integer.parseInt(commentDetail.getData().getTotalCount());
            // skuId comes from the first entry of each returned page and is overwritten on every
            // page; postComment sends it as sku_id.
            skuId = commentDetail.getData().getPCommentVMList().get(0).getSku_id();
        } else {
            currentComments = new ArrayList<CommentDetailBean.DataEntity.PCommentVMListEntity>();
        }
        comments.addAll(currentComments);
        adapter.setData(comments,totalCount,itemSize);
        recyclerView.setLoadMoreEnabled(comments.size() < totalCount ? true : false);
    }

    /**
     * Receives every network result on the thread that created the activity, keyed by the message
     * code each request was sent with.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                case 111:
                    commentDetail = (CommentDetailBean) msg.obj;
                    // An error value of "0" means success; any other value shows the server
                    // message, or a network toast if that message is empty.
                    if ("0".equals(commentDetail.getError())) {
                        if (msg.what == 110) {
                            // 110 (initial load and reload after posting) starts from an empty
                            // list; 111 keeps the earlier pages.
                            comments.clear();
                        }
                        refreshList();
                    } else {
                        if (msg.what == 111) {
                            pageIndex--;
                        }
                        DisplayToast(TextUtils.isEmpty(commentDetail.getMsg()) ? "网络异常,请检查网络" : commentDetail.getMsg());
                    }
                    // Runs on both success and failure so the loading footer always ends.
                    recyclerView.refreshComplete(pageSize);
                    break;
                case 112:
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (conmentBean != null) {
                        if ("0".equals(conmentBean.getError())) {
                            DisplayToast(TextUtils.isEmpty(conmentBean.getMsg()) ? "发表成功" : conmentBean.getMsg());
                            editText.setText("");
                            editText.setHint("写评论");
                            editText.clearFocus();
                            // Returns the parent id to the last top-level parent, replacing any
                            // reply target set by onReplyClick.
                            replyParentId = lastParentId;
                            pageIndex = 1;
                            // Reloads page 1 with code 110 so the list is rebuilt and the new
                            // comment can appear.
                            loadComments(pageIndex, 110, false);
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        } else {
                            DisplayToast(TextUtils.isEmpty(conmentBean.getMsg()) ? "网络异常,请检查网络" : conmentBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_homepage_return:
                finish();
                break;
            case R.id.et_editText:
                // A user who is not logged in is sent to LoginActivity, and the field does not get
                // focus.
                if (!PreferenceUtil.getInstance(AssessCommentDetailActivity.this).getLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Focus and the keyboard toggle are applied only while the field is not yet
                    // focusable; once it is focusable, later taps skip this block.
                    if (!editText.isFocusable()) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case R.id.tv_send:
                // ClickGuard.isFastClick filters out rapid repeat taps so one comment is not
                // posted twice.
                if (!ClickGuard.isFastClick()) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        // Without "回复" in the hint this is a top-level comment: its parent is the
                        // first comment and there is no reply user; with an empty list nothing is
                        // sent.
                        if (!editText.getHint().toString().contains("回复")) {
                            if(comments.size()>0){
                                replyParentId = comments.get(0).getPc_id();
                                lastParentId=replyParentId;
                                replyUserCode = null;
                            }else{
                                break;
                            }

                        }
                        // pid and comment_code always come from the first loaded comment, whether
                        // the post is a comment or a reply.
                        postComment(replyParentId, replyUserCode,skuId, editText.getText().toString(),comments.get(0).getPid(),comments.get(0).getComment_code());
                    } else {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    // 发表评论或回复
    public void postComment( String id,  String sreplyUserCode, String skuId, String pendingText, Object pid, String comment_code) {
        HashMap<String, Object> parmas = new HashMap<>();
        RequestParamInitializer.initCartParam(parmas);
        parmas.put("opt", "5");
        parmas.put("cmd", "12");
        parmas.put("sku_id", skuId);
        parmas.put("treads_content", pendingText);
        parmas.put("parent_id", id);
        parmas.put("parent_code", sreplyUserCode);
        parmas.put("code", itemCode);
        parmas.put("is_anonymity", "1");
        parmas.put("pid", pid);
        parmas.put("SynchronousType", "0");
        parmas.put("comment_code", comment_code);
        RequestParamInitializer.okRequest.requestData(this, AppTools.ME_RECOMMAND_URL, parmas,ConmentBean.class, handler, 112, true);
    }

    /**
     * Requests one page of comments with opt 5 and cmd 4. The what value decides whether the
     * handler replaces the list (110) or appends to it (111), and cancelable is forwarded to
     * requestData.
     */
    public void loadComments(int page, int what, boolean cancelable) {
        HashMap<String, Object> parmas = new HashMap<>();
        RequestParamInitializer.initCartParam(parmas);
        parmas.put("opt", "5");
        parmas.put("cmd", "4");
        parmas.put("code", itemCode);
        parmas.put("page_index", page);
        parmas.put("page_size", pageSize);
        RequestParamInitializer.okRequest.requestData(this, AppTools.ZONE_PATH, parmas, CommentDetailBean.class, handler, what, cancelable);
    }

    /**
     * Switches the input to reply mode for the tapped entry. The "回复 name:" hint is what the send
     * click checks, and the entry's pc_id and user_code become the parent and reply-user codes;
     * concatenating with "" turns them into strings.
     */
    @Override
    public void onReplyClick(List<CommentDetailBean.DataEntity.PCommentVMListEntity> list, int position) {
        editText.setHint("回复 " + list.get(position).getUser_name() + ":");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyParentId = list.get(position).getPc_id() + "";
        replyUserCode = list.get(position).getUser_code() + "";
    }
}
