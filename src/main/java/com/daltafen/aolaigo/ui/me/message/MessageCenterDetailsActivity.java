/*
 * Shows one message-center category passed in through the "msg_data" intent extra. It loads that
 * category page by page into a pull-to-refresh list and opens the matching screen when an entry is
 * tapped. loadData reads the category type and paging totals from that extra and sends a request
 * whose reply arrives on MyHander: what 1 carries notice entries for types 1 to 3, what 2 carries
 * reply entries for type 4, and what 3 carries the result of a delete, mark-read or reply. The
 * shared fields state and currentPage decide whether a reply replaces or extends the list.
 * onResume, pull-down and a successful what-3 result while isClicked is false reset them to page 1
 * before reloading. For type 4 entries a bottom reply bar can be opened, and a layout listener
 * measures the soft keyboard to scroll the chosen entry above that bar.
 */
package com.daltafen.aolaigo.ui.me.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.listeners.LoadMoreListener;
import cn.meltafen.customrecyclerview.listeners.RefreshListener;
import cn.meltafen.customrecyclerview.ptr.CustomRecyclerView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailCommentViewActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.adapter.MessageCenterDetailsAdapter;
import com.daltafen.aolaigo.ui.me.message.bean.MessageCenterBean;
import com.daltafen.aolaigo.ui.me.message.bean.MessageCenterDetailsBean;
import com.daltafen.aolaigo.ui.me.message.bean.MessageInteractBean;
import com.daltafen.aolaigo.ui.me.message.window.EditReplyWindow;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity1;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.MostCommentActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener only for the back text view; every other control gets its own
 * anonymous listener in findViewById.
 */
public class MessageCenterDetailsActivity extends BaseActivity implements View.OnClickListener{

    private CustomRecyclerView mMessageCenterRecyclerView;
    private HeaderFooterAdapter mCustomRecyclerAdapter;
    private MessageCenterDetailsAdapter mMessageCenterDetailsAdapter;
    /**
     * Entries for types 1 to 3; type 4 uses replyContentBeanLists instead, and click positions
     * index whichever list matches type.
     */
    private List<MessageCenterDetailsBean.DataEntity> dataEntityList;
    /**
     * Clear-all button, which loadData makes visible only for type 4.
     */
    private ImageView common_btn;

    private TextView s_back, tv_message_tips;
    private TextView textView1;
    private String msg_data;

    /**
     * Values of stateClick that tell the what-3 handler branch which action its reply answers, and
     * so which toast to show.
     */
    private static final String MESSAGE_READ_STATE_SUCCESS = "3";
    private static final String ACTION_LONG_DELETE = "0";
    private static final String ACTION_ALL_DELETE = "1";
    private static final String ACTION_REPLY_SUCCESS = "2";

    /**
     * Stays -1 until initPageSize reads it from the intent extra; it is then sent as page_size
     * with every request and compared with the list length to stop loading more.
     */
    private int pageSize = -1;
    private ImageView imageView_hua;
    /**
     * Two values of state: refresh mode (0) makes the next reply replace the list, and load-more
     * mode (1) makes it append.
     */
    private int pull_down_refresing = 0;
    private int pull_up_more_load = 1;
    private int state = 0;
    /**
     * Created while the activity is being constructed on the main thread, so its callbacks run on
     * the UI thread where the views are changed.
     */
    private MyHander myHander = new MyHander();

    private List<MessageInteractBean.ReplyContentBean> replyContentBeanLists;
    /**
     * Copied from the tapped reply entry before its comment screen is opened.
     */
    private String mTreadsCode, mPid, mUserCode;

    private static final int REQUEST_CODE_GOOD_COMMENT = 112;
    private static final int REQUEST_CODE_MOST_COMMENT = 111;
    /**
     * Starts true and is set false by the long-press, clear-all and reply-button paths; a
     * successful what-3 result reloads the list only while it is false.
     */
    private boolean isClicked = true;
    /**
     * Type of the reply entry being acted on; 1 sends replies through replyToComment and opens the
     * thread screen, while other values use submitReview and the goods comment screen.
     */
    private int originType;
    /**
     * Last page requested; loadData increments it before each request, so 0 means the next load
     * fetches page 1.
     */
    private int currentPage = 0;
    private cn.meltafen.customrecyclerview.widget.ProgressFooterView simpleFooterView = null;

    private LinearLayoutManager mLinearManager;
    private int selectReplyBtnOffset;
    private RelativeLayout mDataLayout;
    private RelativeLayout mTitleTar;
    /**
     * mSelectMsgItemH and the two fields below feed getListviewOffset; the entry height comes from
     * measureMsgItemHighAndCommentBtnOffset, and the other two are refreshed by the layout
     * listener whenever the keyboard height changes.
     */
    private int mSelectMsgItemH;
    private int screenHeight = 0;
    private int editTextLayoutHeight = 0;

    private LinearLayout mReplyEditLayout, mDataEmptyLayout;
    private TextView mReplyBtn;
    private EditText mEditReply;
    /**
     * Adapter position of the entry whose reply button was tapped; it selects the reply target,
     * the hint and the scroll target.
     */
    private int currentClickPos;
    /**
     * Last keyboard height seen by the layout listener, so that the listener reacts only when the
     * height changes.
     */
    private int currentKeyboardH;
    /**
     * One of the action constants above, set just before the request whose what-3 reply reads it.
     */
    private String stateClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_detail_layout);
        // findViewById must run before initView, which writes the title into the textView1 looked
        // up here.
        findViewById();
        initView();
    }

    /**
     * Every return to the front restarts from page 1 in refresh mode, so the result replaces the
     * list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        state = pull_down_refresing;
        currentPage = 0;
        loadData();
    }


    @Override
    protected void findViewById() {
        textView1 = (TextView) findViewById(R.id.textView1);
        s_back = (TextView) findViewById(R.id.s_back);
        s_back.setOnClickListener(this);
        tv_message_tips = (TextView) findViewById(R.id.tv_message_tips);
        imageView_hua = (ImageView) findViewById(R.id.imageView_hua);
        mDataLayout = (RelativeLayout) findViewById(R.id.data_layout);
        mDataEmptyLayout = (LinearLayout) findViewById(R.id.data_state_empty);
        mTitleTar = (RelativeLayout) findViewById(R.id.id_title);
        mReplyEditLayout = (LinearLayout) findViewById(R.id.reply_edit_layout);
        mEditReply = (EditText) findViewById(R.id.edit_reply_input);
        mReplyBtn = (TextView) findViewById(R.id.reply_btn);
        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before updateEditTextLayoutVisible(GONE) clears the field at
                // the end of this handler.
                String replyText = mEditReply.getText().toString();
                stateClick = ACTION_REPLY_SUCCESS;
                if (replyText == null || replyText.length() <= 0) {
                    ToastUtils2.showToast(getBaseContext(), "请输入你要回复的内容");
                } else {
                    // originType was taken from the entry in onReplyClick; either request targets
                    // the entry at currentClickPos and answers on the handler as what 3.
                    if (originType == 1) {
                        replyShowComment(replyText);
                    } else {
                        replyGoodComment(replyText);
                    }

                    updateEditTextLayoutVisible(View.GONE);
                }
            }
        });

        common_btn = (ImageView) findViewById(R.id.common_btn);
        common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type-4 reply list is checked, matching the button being visible only
                // for type 4.
                if (replyContentBeanLists == null || replyContentBeanLists.size() == 0) {
                    ToastUtils2.showToast(getBaseContext(), "亲，你没有可要删除的信息哦！");
                } else {
                    isClicked = false;
                    stateClick = ACTION_ALL_DELETE;
                    // -1 makes the dialog use clear-all wording and makes deleteMessage omit the
                    // id parameter.
                    popuPromptDialog(-1);
                }

            }
        });

        mMessageCenterRecyclerView = (CustomRecyclerView) findViewById(R.id.list_mssagecenter_detail_recyclerView);
        mLinearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMessageCenterRecyclerView.setLayoutManager(mLinearManager);
        mMessageCenterRecyclerView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mMessageCenterRecyclerView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                state = pull_down_refresing;
                currentPage = 0;
                // Load-more is turned off during the refresh; loadData turns it back on when it
                // sends the page-1 request.
                mMessageCenterRecyclerView.setLoadMoreEnable(false);
                loadData();
            }
        });

        mMessageCenterRecyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage is left as is, so loadData asks for the page after the last one
                // loaded.
                state = pull_up_more_load;
                loadData();
            }
        });

        dataEntityList = new ArrayList<MessageCenterDetailsBean.DataEntity>();

        replyContentBeanLists = new ArrayList<MessageInteractBean.ReplyContentBean>();
        mMessageCenterDetailsAdapter = new MessageCenterDetailsAdapter(this);
        mCustomRecyclerAdapter = new HeaderFooterAdapter(mMessageCenterDetailsAdapter);
        mMessageCenterRecyclerView.setAdapter(mCustomRecyclerAdapter);
        mMessageCenterDetailsAdapter.setOnItemClickListener(new MessageCenterDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on any entry first closes an open reply bar and its keyboard.
                if (mReplyEditLayout.getVisibility() == View.VISIBLE) {
                    updateEditTextLayoutVisible(View.GONE);
                }
                try {
                    // type was set by loadData from the intent extra; for types 1 to 3 the
                    // position indexes dataEntityList, and for type 4 it indexes
                    // replyContentBeanLists.
                    switch (type) {
                        case 1:

                            int status = dataEntityList.get(position ).getCommon_status();
                            String orderCode = dataEntityList.get(position ).getCommon_orderCode();
                            // Codes 10000 and 10001 both open the order through goOrderDetail,
                            // 10002 compares expiry with the server's now value, and 10003 opens
                            // the return screen with type "1"; other codes do nothing.
                            switch (status) {
                                case 10000:
                                    goOrderDetail(orderCode);
                                    break;
                                case 10001:
                                    goOrderDetail(orderCode);
                                    break;
                                case 10002:
                                    Long expiretime = Long.parseLong(dataEntityList.get(position ).getCommon_expire_time());
                                    Long now = Long.parseLong(dataEntityList.get(position ).getCommon_now());
                                    // Both values are parsed from strings, so a malformed one
                                    // throws NumberFormatException, which the outer catch prints.
                                    // Example: expire 1000 and now 1200 give -200, so the inquiry
                                    // screen opens with position 0; a difference of zero or more
                                    // gives 1. openActivity may open the login screen instead.
                                    if (expiretime - now < 0) {
                                        openActivity(MessageCenterDetailsActivity.this, OrderInquiryActivity.class, 0);
                                    } else {
                                        openActivity(MessageCenterDetailsActivity.this, OrderInquiryActivity.class, 1);

                                    }
                                    break;

                                case 10003:
                                    // 售后服务--退货
                                    Intent intent0 = new Intent(MessageCenterDetailsActivity.this, ReturnOrAfterSaleActvity1.class);
                                    intent0.putExtra("type", "1");
                                    startActivity(intent0);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            int isthan = dataEntityList.get(position ).getIsexpire();
                            switch (dataEntityList.get(position ).getCommon_itemType()) {
                                case MessageCenterDetailsBean.ITEM_TYPE_COUPON:
                                    // isexpire 1 opens the coupon screen with type 2; any other
                                    // value opens it with type 0.
                                    if (isthan == 1) {

                                        Intent intent40 = new Intent(MessageCenterDetailsActivity.this, CouponActivity.class);
                                        intent40.putExtra("type", 2);
                                        startActivity(intent40);
                                    } else {
                                        Intent intent41 = new Intent(MessageCenterDetailsActivity.this, CouponActivity.class);
                                        intent41.putExtra("type", 0);
                                        startActivity(intent41);
                                    }
                                    break;
                                case MessageCenterDetailsBean.ITEM_TYPE_CARTCUTPRICE:
                                    // 未过期时候跳入产品详情
                                    Long expiretime1 = Long.parseLong(dataEntityList.get(position ).getCommon_expire_time());
                                    Long now1 = Long.parseLong(dataEntityList.get(position ).getCommon_now());
                                    // Only a strictly positive remaining time opens the goods
                                    // page, and only when the code is non-empty; the code is
                                    // passed as the skuid.
                                    if (expiretime1 - now1 > 0) {
                                        String orderCode1 = dataEntityList.get(position ).getCommon_orderCode();
                                        if (orderCode1 != null && !orderCode1.equals("")) {
                                            Intent intent3 = new Intent(MessageCenterDetailsActivity.this, GoodsDetailActivity.class);
                                            intent3.putExtra("type", 2);
                                            intent3.putExtra("skuid", orderCode1);
                                            startActivity(intent3);
                                        }
                                    }
                                    break;

                                case MessageCenterDetailsBean.ITEM_TYPE_SIGN_DATE:

                                    if (dataEntityList != null && dataEntityList.get(position ) != null) {
                                        // For sign-in entries the order-code field holds the page
                                        // address, which is wrapped with a title into a JSON
                                        // string under the params extra.
                                        String url = dataEntityList.get(position ).getCommon_orderCode();
                                        Intent intent = new Intent(MessageCenterDetailsActivity.this, ChannelActivity.class);
                                        JSONObject json = new JSONObject();
                                        json.put("url", url);
                                        json.put("title", "签到");
                                        intent.putExtra("params", json.toString());
                                        startActivity(intent);
                                    }
                                    break;
                            }

                            break;
                        case 3:

                            Long expiretime2 = Long.parseLong(dataEntityList.get(position ).getCommon_expire_time());
                            Long now2 = Long.parseLong(dataEntityList.get(position ).getCommon_now());
                            // Only unexpired activity entries react. msg_data is URL-decoded as
                            // UTF-8 and parsed by Gson into a HomeCons, which goToActivityByType
                            // uses to choose a screen; bad encoding or JSON throws into the catch
                            // below.
                            if (expiretime2 - now2 > 0) {
                                if (dataEntityList.get(position ).getCommon_itemType() == MessageCenterDetailsBean.ITEM_TYPE_ACTIVITY) {

                                    String data = URLDecoder.decode(dataEntityList.get(position ).getCommon_msg_data(), "UTF-8");
                                    HomeCons homeCons = new Gson().fromJson(data, HomeCons.class);
                                    goToActivityByType(homeCons, "");
                                }
                            }
                            break;
                        case 4:
                            int community_id = replyContentBeanLists.get(position).getId();
                            // originType chooses the destination below and is kept for a later
                            // reply request.
                            originType = replyContentBeanLists.get(position).getType();
                            mPid = replyContentBeanLists.get(position).getPro_pid();
                            mTreadsCode = replyContentBeanLists.get(position).getCom_treadsCode();
                            mUserCode = replyContentBeanLists.get(position).getUser_code();
                            if (originType == 1) {
                                // An empty thread code opens nothing, but the mark-read request
                                // below is still sent.
                                if (mTreadsCode != null && mTreadsCode.length() > 0) {
                                    Intent intent_zone = new Intent(getBaseContext(), MostCommentActivity.class);
                                    intent_zone.putExtra("treadscode", mTreadsCode);
                                    intent_zone.putExtra("flag", "0");
                                    startActivityForResult(intent_zone, REQUEST_CODE_MOST_COMMENT);
                                }
                            } else {
                                // A null pid returns before the mark-read request, so no read
                                // update is sent for that entry.
                                if (mPid == null) return;
                                Intent intent_deatil_comment = new Intent(getBaseContext(), GoodsDetailCommentViewActivity.class);
                                intent_deatil_comment.putExtra("pid", mPid);
                                intent_deatil_comment.putExtra("flag", "1");
                                startActivityForResult(intent_deatil_comment, REQUEST_CODE_GOOD_COMMENT);
                            }
                            // stateClick is set before the request so that the what-3 handler
                            // treats its reply as the silent read action.
                            stateClick = MESSAGE_READ_STATE_SUCCESS;
                            // Both screens are opened for result, and onActivityResult resets
                            // paging on RESULT_OK; onResume then reloads page 1.
                            seeAllAssessForMsg(community_id);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mMessageCenterDetailsAdapter.setOnItemLongClickListener(new MessageCenterDetailsAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Set for every category, but only type 4 entries open the delete dialog.
                isClicked = false;
                if (type == 4) {
                    if (mReplyEditLayout.getVisibility() == View.VISIBLE) {
                        updateEditTextLayoutVisible(View.GONE);
                    }
                    int community_id = replyContentBeanLists.get(position).getId();
                    stateClick = ACTION_LONG_DELETE;
                    // A real id makes the dialog ask for a single delete and makes deleteMessage
                    // send that id.
                    popuPromptDialog(community_id);
                }
            }
        });

        mMessageCenterDetailsAdapter.setmOnReplyClickListener(new MessageCenterDetailsAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String content, TextView mReplyBtn, int position) {
                // The position is saved before updateEditTextLayoutVisible, which reads it to set
                // the hint and to measure the entry.
                currentClickPos = position;
                isClicked = false;
                originType = replyContentBeanLists.get(position).getType();
                updateEditTextLayoutVisible(View.VISIBLE);
            }
        });

        mMessageCenterRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for the touch that closes the reply bar consumes that touch,
                // so it neither scrolls the list nor hits an entry; otherwise the list handles
                // touches normally.
                boolean isReplying = false;
                if (mReplyEditLayout.getVisibility() == View.VISIBLE) {
                    updateEditTextLayoutVisible(View.GONE);
                    isReplying = true;
                }

                return isReplying;
            }
        });

        // The keyboard listener is registered last, after the reply bar and layout manager it uses
        // exist.
        setViewTreeObserver();
    }

    /**
     * Registers a global-layout listener that, on each layout pass, derives the keyboard height
     * from the visible window frame and then closes the reply bar or scrolls the list.
     */
    private void setViewTreeObserver() {

        final ViewTreeObserver swipeRefreshLayoutVTO = mDataLayout.getViewTreeObserver();
        // 根据可见区域计算软键盘高度
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                mDataLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度

                int screenH = mDataLayout.getRootView().getHeight();

                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Keyboard height is the root height minus the visible height. Example: root 1920
                // with frame top 60 and bottom 1100 leaves 1040 visible, so keyboardH is 880; with
                // no keyboard and bottom 1920 it is only the 60 top inset.
                int keyboardH = screenH - (r.bottom - r.top);

                Logger.getInstance().verbose("screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);


                if (keyboardH != currentKeyboardH) {
                    //键盘高度变化时
                    currentKeyboardH = keyboardH;
                    // The root height and the bar height are captured here for getListviewOffset.
                    screenHeight = screenH;
                    editTextLayoutHeight = mReplyEditLayout.getHeight();
                    // Below 150 px is treated as no keyboard, so the bar closes when the keyboard
                    // goes away; otherwise the tapped entry is scrolled to the offset from
                    // getListviewOffset.
                    if (keyboardH < 150) {
                        updateEditTextLayoutVisible(View.GONE);
                    } else {

                        if (mLinearManager != null) {
                            mLinearManager.scrollToPositionWithOffset(currentClickPos, getListviewOffset());
                        }
                    }

                }

            }
        });
    }

    /**
     * Opens or closes the reply bar together with the keyboard. The entry at currentClickPos is
     * measured on every call so that the scroll offset uses its height.
     */
    private void updateEditTextLayoutVisible(int visib) {
        mReplyEditLayout.setVisibility(visib);
        measureMsgItemHighAndCommentBtnOffset();
        if (visib == View.VISIBLE) {
            mEditReply.requestFocus();

            // Requires replyContentBeanLists to hold currentClickPos; only the type-4 reply click
            // opens the bar, and that click comes from an entry of that list. An empty receiver
            // name leaves the previous hint in place.
            String receiver = replyContentBeanLists.get(currentClickPos).getRevert_name();
            if (!TextUtils.isEmpty(receiver)) {
                mEditReply.setHint("回复：" + receiver);
            }
            ScreenUtil.showSoftInput(mEditReply.getContext(), mEditReply);
        } else if (View.GONE == visib) {
            // Closing always clears the draft, so reply text is not carried over to another entry.
            mEditReply.setText("");
            ScreenUtil.hideSoftInput(mEditReply.getContext(), mEditReply);
        }
    }

    /**
     * Finds the on-screen view of the entry at currentClickPos by turning its adapter position
     * into a child index of the layout manager.
     */
    private void measureMsgItemHighAndCommentBtnOffset() {
        int firstFindPos = mLinearManager.findFirstVisibleItemPosition();
        // Example: entry 7 with entry 5 first visible gives child 2. An entry that is off screen
        // yields null, and the previous height is kept.
        View itemView = mLinearManager.getChildAt(currentClickPos - firstFindPos);
        if (itemView != null) {
            mSelectMsgItemH = itemView.getHeight();
            if (itemView.findViewById(R.id.interact_msg_reply_button) != null) {
                selectReplyBtnOffset = 0 ;
            }
        }
    }

    /**
     * Offset from the list top at which the tapped entry should start so that it clears the
     * keyboard, reply bar and title bar. Example: root 1920, entry 200, keyboard 880, bar 120 and
     * title 150 give 570.
     */
    private int getListviewOffset() {
        int offsetValue = screenHeight - mSelectMsgItemH
                - currentKeyboardH
                - editTextLayoutHeight
                - mTitleTar.getHeight();

        Log.i(TAG, "listviewOffset : " + offsetValue);
        return offsetValue;
    }


    /**
     * Asks for confirmation before deleteMessage. msgId -1 selects the clear-all wording and
     * button, and any other value selects single delete; cancel only dismisses, so no request is
     * sent.
     */
    private void popuPromptDialog(final int msgId) {
        new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage(msgId == -1 ? "您确定要清空消息吗?" : "您确定要删除吗?").setPositiveButton(msgId == -1 ? "清空" : "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMessage(msgId);
                dialog.dismiss();

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Sends the delete request with the current user id; the reply reaches the handler as what 3,
     * which shows the result and reloads page 1.
     */
    private void deleteMessage(int id) {
        HttpRequest mHttpRequest = new HttpRequest();
        RequestParams rp = new RequestParams();
        rp.put("action", "dalInteractivity");
        rp.put("uid", AppTools.UID);
        // A negative id sends no id parameter, which is how the -1 from the clear-all button
        // becomes a request without a single target.
        if (id >= 0) {
            rp.put("id", String.valueOf(id));
        }
        mHttpRequest.requestGetData(this
                , AppTools.MESSAGEA_CENTER_URL
                , rp
                , ConmentBean.class
                , 3
                , myHander
                , false);
    }

    /**
     * Marks one reply entry as read with the UpdInteractivity action; unlike deleteMessage it
     * sends no uid, and its what-3 reply shows no toast.
     */
    private void seeAllAssessForMsg(int id) {
        HttpRequest myinvolvementRequest = new HttpRequest();
        RequestParams rp = new RequestParams();
        rp.put("action", "UpdInteractivity");
        rp.put("id", String.valueOf(id));
        myinvolvementRequest.requestGetData(this
                , AppTools.MESSAGEA_CENTER_URL
                , rp
                , ConmentBean.class
                , 3
                , myHander
                , false);
    }

    /**
     * Sends the reply text as a review of the entry at currentClickPos through ZoneApi; the result
     * comes back as what 3 on myHander.
     */
    private void replyGoodComment(String replyText) {
        ZoneApi.submitReview(MessageCenterDetailsActivity.this, replyContentBeanLists.get(currentClickPos), replyText, myHander, 3, false);
    }



    /**
     * Same flow as replyGoodComment, but through replyToComment; it is used when originType is 1.
     */
    private void replyShowComment(String replyText) {
        ZoneApi.replyToComment(MessageCenterDetailsActivity.this, replyContentBeanLists.get(currentClickPos), replyText, myHander, 3, false);

    }

    /**
     * A code with a hyphen names a child order: "123-2" opens the child screen with childId
     * "123-2" and parentId "123". A code without a hyphen opens the parent screen with the whole
     * code, because split returns it as the only element; an empty code opens nothing.
     */
    public void goOrderDetail(String orderCode) {
        String cutString[] = orderCode.split("-");

        if (orderCode != null && orderCode.contains("-") && !orderCode.equals("")) {
            Intent toOrderDetialActivity = new Intent(this, OrderDetailChildActivity.class);
            toOrderDetialActivity.putExtra("childId", orderCode);
            toOrderDetialActivity.putExtra("parentId", cutString[0]);
            startActivity(toOrderDetialActivity);
        } else if (orderCode != null && !orderCode.equals("")) {
            Intent toOrderDetialActivity = new Intent(this, OrderDetailParentActivity.class);
            toOrderDetialActivity.putExtra("parentId", cutString[0]);
            startActivity(toOrderDetialActivity);
        }
    }

    /**
     * Opens cl when the saved login flag is set and the login screen otherwise; key is sent as the
     * position extra in both cases.
     */
    private void openActivity(Context context, Class<?> cl, int key) {
        Intent intent = null;
        if (PreferenceUtil.getInstance(context).getLogin()) {
            intent = new Intent(context, cl);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        intent.putExtra("position", key);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("msg_title");
        textView1.setText(title);
    }

    /**
     * Category of this page, parsed from the intent extra on each loadData; the click and
     * long-click handlers branch on it.
     */
    private int type;
    /**
     * Returns the largest value; an empty array gives Integer.MIN_VALUE because the loop never
     * runs.
     */
    private int getMaxElem(int[] inputArray) {
        int maxValue = Integer.MIN_VALUE;
        for (int i : inputArray) {
            if (i > maxValue) {
                maxValue = i;
            }
        }
        return maxValue;
    }

    /**
     * Reads the msg_data extra on every call, so type and url always follow the intent. For each
     * type it advances currentPage and then either stops at the last page or sends the request for
     * the next page.
     */
    public void loadData() {
        MessageCenterBean.DataEntity.MsgDataEntity data = (MessageCenterBean.DataEntity.MsgDataEntity) getIntent().getSerializableExtra("msg_data");
        try {
            // A missing extra or a non-numeric type throws here, and the catch below leaves the
            // page unchanged.
            type = Integer.parseInt(data.getType());
            String url = data.getUrl();
            // An empty url returns before any paging or adapter change.
            if (url == null || "".equals(url)) return;
            mMessageCenterDetailsAdapter.setType(type);
            HttpRequest request = new HttpRequest();
            switch (type) {
                case 1:
                    // Types 1 to 3 hide the clear-all button and have their replies parsed into
                    // MessageCenterDetailsBean under what 1.
                    common_btn.setVisibility(View.GONE);
                    initPageSize(data);
                    currentPage++;
                    // Example: with pageNum 3, a currentPage of 3 becomes 4 and is clamped back to
                    // 3; then an empty list shows the empty layout and a non-empty one is marked
                    // as having no more pages. Requests go out only for pages 1 to pageNum.
                    if (currentPage > pageNum) {
                        currentPage = pageNum;
                        if (dataEntityList.size() <= 0) {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                            mMessageCenterRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMessageCenterRecyclerView.setNoMore();
                        }
                        return;
                    } else {
                        mMessageCenterRecyclerView.showFooter();
                        mMessageCenterRecyclerView.setLoadMoreEnable(true);
                        RequestParams params = new RequestParams();
                        // Paging values and the user id are sent as strings.
                        params.put("currentPage", "" + currentPage);
                        params.put("page_size", "" + pageSize);
                        params.put("uid", "" + AppTools.UID);
                        request.requestGetData(this, url, params, MessageCenterDetailsBean.class, 1, myHander, false);
                    }
                    break;
                case 2:
                    common_btn.setVisibility(View.GONE);
                    initPageSize(data);
                    currentPage++;
                    if (currentPage > pageNum) {
                        currentPage = pageNum;
                        if (dataEntityList.size() <= 0) {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                            mMessageCenterRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMessageCenterRecyclerView.setNoMore();
                        }
                        return;
                    } else {
                        mMessageCenterRecyclerView.showFooter();
                        mMessageCenterRecyclerView.setLoadMoreEnable(true);
                        RequestParams params = new RequestParams();
                        params.put("currentPage", "" + currentPage);
                        params.put("page_size", "" + pageSize);
                        params.put("uid", "" + AppTools.UID);
                        request.requestGetData(this, url, params, MessageCenterDetailsBean.class, 1, myHander, false);
                    }
                    break;
                case 3:
                    common_btn.setVisibility(View.GONE);
                    initPageSize(data);
                    currentPage++;
                    if (currentPage > pageNum) {
                        currentPage = pageNum;
                        if (dataEntityList.size() <= 0) {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                            mMessageCenterRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMessageCenterRecyclerView.setNoMore();
                        }
                        return;
                    } else {
                        mMessageCenterRecyclerView.showFooter();
                        mMessageCenterRecyclerView.setLoadMoreEnable(true);
                        RequestParams params = new RequestParams();
                        params.put("currentPage", "" + currentPage);
                        params.put("page_size", "" + pageSize);
                        params.put("uid", "" + AppTools.UID);
                        request.requestGetData(this, url, params, MessageCenterDetailsBean.class, 1, myHander, false);
                    }
                    break;
                case 4:
                    // Only the reply category shows the clear-all button, and its replies are
                    // parsed into MessageInteractBean under what 2.
                    common_btn.setVisibility(View.VISIBLE);
                    initPageSize(data);
                    currentPage++;
                    if (currentPage > pageNum) {
                        currentPage = pageNum;
                        if (replyContentBeanLists.size() <= 0) {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                            mMessageCenterRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMessageCenterRecyclerView.setNoMore();
                        }
                        return;
                    } else {
                        mMessageCenterRecyclerView.showFooter();
                        mMessageCenterRecyclerView.setLoadMoreEnable(true);
                        HttpRequest mHttpRequest = new HttpRequest();
                        RequestParams rp = new RequestParams();
                        rp.put("currentPage", "" + currentPage);
                        rp.put("page_size", "" + pageSize);
                        rp.put("uid", AppTools.UID);
                        mHttpRequest.requestGetData(this, url, rp, MessageInteractBean.class, 2, myHander, false);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * totalCount and pageNum both start at -1, and initPageSize fills each only once, so later
     * loads reuse the first values read from the extra.
     */
    private int totalCount = -1;
    //多少页
    private int pageNum = -1;

    /**
     * Computes the page count from the extra's totals by ceiling division; a parse failure is
     * printed and leaves the unfilled fields at -1.
     */
    public void initPageSize(MessageCenterBean.DataEntity.MsgDataEntity entity) {
        try {
            if (totalCount == -1) {
                totalCount = Integer.parseInt(entity.getTotalCount());
            }
            if (pageSize == -1) {
                pageSize = Integer.parseInt(entity.getPageSize());
            }
            // Example: 25 items at 10 per page leave remainder 5, so 25 / 10 = 2 plus 1 gives 3
            // pages, while 20 items give exactly 2. A page size of 0 throws ArithmeticException,
            // which is caught below, and pageNum stays -1.
            if (pageNum == -1) {
                if (totalCount % pageSize == 0) {
                    //正好
                    pageNum = totalCount / pageSize;
                } else {

                    pageNum = ((int) Math.floor(totalCount / pageSize)) + 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives every network reply: what 1 for pages of types 1 to 3, what 2 for reply pages, and
     * what 3 for delete, mark-read and reply results.
     */
    class MyHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int position = 0;
            switch (msg.what) {
                case 1:
                    try {
                        MessageCenterDetailsBean jsonBean = (MessageCenterDetailsBean) msg.obj;
                        String error = jsonBean.getError();

                        // Only the error code "0" counts as success; any other code shows the
                        // empty layout without touching the list.
                        if (error != null && "0".equals(error)) {
                            List<MessageCenterDetailsBean.DataEntity> newsList = jsonBean.getData();
                            // Refresh replaces the whole list, while load-more appends only a
                            // non-empty page. A null page in refresh mode throws inside addAll and
                            // lands in the catch.
                            if (state == pull_down_refresing) {
                                dataEntityList.clear();
                                dataEntityList.addAll(newsList);
                                mMessageCenterRecyclerView.refreshComplete();
                                mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                                mMessageCenterDetailsAdapter.setMessageDetailList(dataEntityList);
                                mMessageCenterDetailsAdapter.notifyDataSetChanged();
                            } else {
                                //pull
                                if (newsList != null && newsList.size() > 0) {
                                    dataEntityList.addAll(newsList);
                                    if (simpleFooterView != null) {
                                        simpleFooterView.setVisibility(View.GONE);
                                    }
                                    mMessageCenterRecyclerView.loadMoreComplete();
                                    mMessageCenterRecyclerView.setLoadMoreEnable(true);
                                    mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                                    mMessageCenterDetailsAdapter.setMessageDetailList(dataEntityList);
                                    mMessageCenterDetailsAdapter.notifyDataSetChanged();
                                }
                            }
                            // Compares the accumulated list size with the page size. Example: a
                            // page size of 10 and a first page of 7 marks the end; once the list
                            // holds 10 or more, the last page is detected by loadData's page count
                            // instead.
                            if (pageSize != 0 && dataEntityList.size() > 0) {
                                if (dataEntityList.size() < pageSize) {
                                    mMessageCenterRecyclerView.setNoMore();
                                }
                            }
                            mDataEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // On any failure load-more is switched off, so the list stops asking for
                        // pages until a refresh turns it back on through loadData.
                        e.printStackTrace();
                        mMessageCenterRecyclerView.loadMoreComplete();
                        mMessageCenterRecyclerView.setLoadMoreEnable(false);
                        mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    try {
                        MessageInteractBean jsonBean = (MessageInteractBean) msg.obj;
                        String error = jsonBean.getError();
                        if (error != null && "0".equals(error)) {
                            List<MessageInteractBean.ReplyContentBean> mReplyContentBeanList = jsonBean.getData().getCommunity_comment();
                            // An empty or missing reply page hides the list and shows the empty
                            // layout in either mode.
                            if (mReplyContentBeanList != null && mReplyContentBeanList.size() > 0) {
                                if (state == pull_down_refresing) {
                                    replyContentBeanLists.clear();
                                    replyContentBeanLists.addAll(mReplyContentBeanList);
                                    mMessageCenterRecyclerView.refreshComplete();
                                    mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                                    mMessageCenterDetailsAdapter.setReplyContentLists(replyContentBeanLists);
                                } else {
                                    //pull
                                    if (replyContentBeanLists != null && replyContentBeanLists.size() > 0) {
                                        replyContentBeanLists.addAll(mReplyContentBeanList);
                                        if (simpleFooterView != null) {
                                            simpleFooterView.setVisibility(View.GONE);
                                        }
                                        mMessageCenterRecyclerView.loadMoreComplete();
                                        mMessageCenterRecyclerView.setLoadMoreEnable(true);
                                        mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                                        mMessageCenterDetailsAdapter.setReplyContentLists(replyContentBeanLists);
                                    }
                                }
                                if (pageSize != 0 && replyContentBeanLists.size() > 0) {
                                    if (replyContentBeanLists.size() < pageSize) {
                                        mMessageCenterRecyclerView.setNoMore();
                                    }
                                }
                                mDataEmptyLayout.setVisibility(View.GONE);
                            } else {
                                mMessageCenterRecyclerView.setVisibility(View.GONE);
                                mDataEmptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mDataEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mMessageCenterRecyclerView.loadMoreComplete();
                        mMessageCenterRecyclerView.setLoadMoreEnable(false);
                        mMessageCenterRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // Result of deleteMessage, seeAllAssessForMsg or a reply. Error "0" is
                    // success, any other non-empty code shows the server message, and a null or
                    // empty code does nothing.
                    ConmentBean jsonBean = (ConmentBean) msg.obj;
                    String error = jsonBean.getError();
                    jsonBean.getData();
                    if (error != null && error.length() > 0) {
                        if (error.equals("0")) {
                            // Only actions that have set isClicked false lead to a reload, which
                            // restarts from page 1 in refresh mode.
                            if (isClicked == false) {
                                state = pull_down_refresing;
                                currentPage = 0;
                                // stateClick is mapped to a number first: both deletes toast a
                                // prefix plus the server message, a reply toasts the message
                                // alone, and a read update stays silent.
                                switch (stateClick) {
                                    case ACTION_ALL_DELETE:
                                        position = 1;
                                        break;
                                    case ACTION_REPLY_SUCCESS:
                                        position = 2;
                                        break;
                                    case ACTION_LONG_DELETE:
                                        position = 0;
                                        break;
                                    case MESSAGE_READ_STATE_SUCCESS:
                                        position = 3;
                                        break;
                                    default:
                                        position = -1;
                                        break;
                                }
                                switch (position) {
                                    case 0:
                                    case 1:
                                        ToastUtils2.showToast(getBaseContext(), "删除" + jsonBean.getMsg());
                                        break;
                                    case 2:
                                        ToastUtils2.showToast(getBaseContext(), jsonBean.getMsg());
                                        break;
                                    case 3:
                                        break;
                                }
                                loadData();
                            }
                        } else {
                            ToastUtils2.showToast(getBaseContext(), jsonBean.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MOST_COMMENT || requestCode == REQUEST_CODE_GOOD_COMMENT) {
                state = pull_down_refresing;
                currentPage = 0;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mReplyEditLayout != null && mReplyEditLayout.getVisibility() == View.VISIBLE) {
                updateEditTextLayoutVisible(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private EditReplyWindow editReplyWindow;

    /**
     * Shows an EditReplyWindow addressed to the receiver at the bottom of the window that holds
     * parent, then toggles the keyboard.
     */
    private void popEditReplyWindow(String receiver,TextView parent) {
        editReplyWindow = new EditReplyWindow(this, receiver);
        editReplyWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        showSoftInput(this,parent);
    }

    /**
     * toggleSoftInput flips the current keyboard state rather than forcing it open, so calling it
     * while the keyboard is up hides it.
     */
    private void showSoftInput(Context context,View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
