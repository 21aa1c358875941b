/*
 * Shows one community post with its author, pictures, linked products, comments and a grid of
 * recommended products, and lets a logged-in user like, share and comment on it. onCreate reads
 * the post code from the Intent and asks ZoneApi for the detail, and every network reply comes
 * back through messageHandler, routed by msg.what. A successful detail reply makes bindDetail
 * rebuild contentLayout from inflated blocks, and then recommendations are requested;
 * bindRecommend appends their block last. Posting a comment fetches the detail again, so the page
 * is rebuilt rather than patched in place. The reply target chosen in onCommentReply is held in
 * fields that the send button reads later.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.ui.zone.ContainsEmojiEditText;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.zone.HomeBannerFrameLayout;
import com.daltafen.aolaigo.ui.zone.HomeBannerFrameLayout2;
import com.daltafen.aolaigo.ui.zone.SharePopup;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.adapter.DynamicCommentAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.GoodsListAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.RecommendProductAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalDetailBean;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.ui.zone.view.ExpandableTextView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CacheCleaner;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈贴详情页
 */

public class PersonalDetailActivity extends BaseActivity implements View.OnClickListener, DynamicCommentAdapter.OnCommentReplyListener {
    private LinearLayout contentLayout;
    private RelativeLayout loveShareLayout;
    private RelativeLayout rootLayout;
    private LinearLayout sendLayout;
    private ScrollView contentScroll;
    private ImageView shareButton;
    private ImageView returnButton;
    private CheckBox loveCheckBox;
    /**
     * Set once in onCreate from the "treads_code" extra that start writes, and sent with every
     * detail request.
     */
    private String detailTreadsCode;
    private HomeBannerFrameLayout2 bannerLayout;
    private SimpleDraweeView avatarImage;
    private TextView nameText;
    private TextView timeText;
    private ExpandableTextView contentText;
    private TextView favorText;
    private RecyclerView commentRecycler;
    private CheckBox commentLoveCheckBox;
    private RecommendProductAdapter recommendAdapter;
    private RecyclerView recommendRecycler;
    private List<RecommendBean.DataEntity.Data> recommendList;
    private ContainsEmojiEditText commentEditText;
    private TextView sendButton;
    /**
     * This list is reused across rebinds. bindDetail clears it before filling it again, so the
     * refetch after a posted comment does not duplicate rows.
     */
    private ArrayList<ValueHolder> commentItems = new ArrayList<>();
    private List<CommentEntity> commentEntities;
    private DynamicCommentAdapter commentAdapter;
    private SharePopup dataHelper;
    /**
     * A local like count, seeded from like_num at the end of bindDetail. Each like toggle moves it
     * by one, so the label changes before any server reply arrives.
     */
    private int likeCount;
    private String activityTitle;
    private String title;
    private String inviteTitle;
    private String treadsCode;
    private String treadsContent;
    private String firstPic;
    /**
     * Holds the post author's code after bindDetail. onCommentReply overwrites it with the
     * replied-to comment's code, and the next bindDetail restores the author.
     */
    private String userCode;
    private InputMethodManager inputMethodManager;
    /**
     * The reply target for the next comment. "0" with an empty code and an empty name marks a
     * top-level comment, which is what the send button resets to when the hint lacks "回复".
     */
    private String replyParentId = "0";
    private String replyToCode = "";
    private String replyToName = "";
    /**
     * Text of the last sent comment. onClick captures it, and the 112 branch reads it to send the
     * notification.
     */
    private String commentText;
    private PersonalDetailBean detailBean;
    private GetcommunityEntity treadsEntity;
    private List<ProductListEntity> productList;

    /**
     * Tag passed to sendCommentNotify after a comment is accepted.
     */
    private static final String commentMessageTag = "AppCommentMessage";

    /**
     * Left empty because the views are looked up in onCreate and in the bind methods.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_homepage_detail_layout);
        contentLayout = (LinearLayout)this.findViewById(R.id.ll_personal_detail_layout);
        loveShareLayout = (RelativeLayout)this.findViewById(R.id.rl_love_share_layout);
        rootLayout = (RelativeLayout)this.findViewById(R.id.rl_layout);
        sendLayout = (LinearLayout)this.findViewById(R.id.ll_send_layout);
        contentScroll = (ScrollView)this.findViewById(R.id.sv_content_layout);
        commentEditText = (ContainsEmojiEditText) this.findViewById(R.id.et_editText);
        sendButton = (TextView)this.findViewById(R.id.tv_send);
        loveCheckBox = (CheckBox)this.findViewById(R.id.cb_love_pic);
        shareButton = (ImageView)this.findViewById(R.id.iv_share);
        returnButton = (ImageView)this.findViewById(R.id.personal_homepage_return);
        // start writes this key, and the value goes out with every detail request.
        detailTreadsCode = getIntent().getStringExtra("treads_code");
        requestDetail();
        inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Swaps the bottom bar. Gaining focus shows the send bar and hides like and share. Losing
        // focus brings them back and makes the editor unfocusable again, so the next tap reaches
        // the login check in onClick instead of focusing directly. The keyboard is hidden on every
        // change, and onClick and onCommentReply reopen it after requestFocus.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    loveShareLayout.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);
                    commentEditText.setFocusable(true);
                    commentEditText.setFocusableInTouchMode(true);
                }else{
                    loveShareLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.GONE);
                    commentEditText.setFocusable(false);
                    commentEditText.setFocusableInTouchMode(false);
                }
                inputMethodManager.hideSoftInputFromWindow(contentScroll.getWindowToken(), 0);
            }
        });
        // Any touch on the scroll area hands focus to the root layout. This takes focus from the
        // editor and triggers the restore branch above, and returning false lets the ScrollView
        // still scroll.
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rootLayout.setFocusable(true);
                rootLayout.setFocusableInTouchMode(true);
                rootLayout.requestFocus();
                return false;
            }
        });
        sendButton.setOnClickListener(this);
        commentEditText.setOnClickListener(this);
        loveCheckBox.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * Reads the code taken from the Intent in onCreate. The reply arrives on messageHandler as
     * what 110.
     */
    public void requestDetail(){
        ZoneApi.getPersonalDetail(this, detailTreadsCode, messageHandler, 110, true);
    }

    /**
     * Rebuilds the page from one detail reply. removeAllViews comes first because this runs again
     * after every posted comment; it also drops any earlier recommend block until onDetailLoaded
     * requests a new one. Both getcommunity and the first post's picture list are read with
     * get(0), so each needs at least one entry.
     */
    private void bindDetail(PersonalDetailBean bean) {
        contentLayout.removeAllViews();
        activityTitle = bean.getData().getActivity_title();
        title = bean.getData().getTitle();
        inviteTitle = bean.getData().getInvite_title();
        treadsEntity = bean.getData().getGetcommunity().get(0);
        treadsCode = treadsEntity.getTreads_code();
        userCode = treadsEntity.getUser_code();
        int is_like = treadsEntity.getIs_like();
        // A server is_like of 0 means liked, so 0 checks the box and any other value leaves it
        // unchecked.
        loveCheckBox.setChecked((is_like == 0) ? true : false);
        getLayoutInflater();
        View itemView = LayoutInflater.from(this).inflate(R.layout.zone_homepage_detail_top_item, null);
        bannerLayout = (HomeBannerFrameLayout2)itemView.findViewById(R.id.zone_home_banner_viewPager);
        contentText = (ExpandableTextView)itemView.findViewById(R.id.tv_content);
        avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        nameText = (TextView)itemView.findViewById(R.id.tv_name);
        timeText = (TextView)itemView.findViewById(R.id.tv_time);
        bannerLayout.setContext(this);
        bannerLayout.setData(bean);
        bannerLayout.setDotOrCountVisibility(HomeBannerFrameLayout.INDICATOR_MODE);
        String iconUrl =  treadsEntity.getUser_img();
        // A null or empty URL shows a bundled placeholder. A value with no "http" anywhere in it
        // is treated as a relative path and prefixed, so "a.jpg" becomes AppTools.icon_img_url +
        // "a.jpg".
        if (TextUtils.isEmpty(iconUrl)){
            avatarImage.setImageResource(R.drawable.icon_assessment_center_name);
        }else {
            if (!iconUrl.contains("http")) {
                iconUrl = AppTools.icon_img_url +iconUrl;

            }
            avatarImage.setImageURI(Uri.parse(iconUrl));
        }
        nameText.setText(treadsEntity.getUser_name());
        String time = treadsEntity.getCreated_time();
        String newTime = "";
        // Reformats created_time from slashes to dashes with the same field order. If parsing
        // fails, the stack trace is printed and timeText keeps the text from its layout.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        java.util.Date svrDate=null;
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            svrDate = sdf.parse(time);
            newTime = sdf2.format(svrDate);
            timeText.setText(newTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reads the userCode field when tapped, not when bound, so it uses whatever value the
        // field holds at that moment.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalHomepageActivity.start(PersonalDetailActivity.this, userCode);
            }
        });
        treadsContent = bean.getData().getGetcommunity().get(0).getTreads_content();
        firstPic = bean.getData().getGetcommunity().get(0).getPicture().get(0);
        // The leading spaces indent the first line of the expandable text.
        contentText.setText("       " + treadsContent);
        contentLayout.addView(itemView);
        getLayoutInflater();
        View itemView2 = LayoutInflater.from(this).inflate(R.layout.zone_homepage_detail_goods_item, null);
        RecyclerView recyclerview = (RecyclerView)itemView2.findViewById(R.id.rv_goods);
        LinearLayout moreLayout = (LinearLayout)itemView2.findViewById(R.id.ll_more_goods_layout);
        GoodsListAdapter goodsAdapter = new GoodsListAdapter(this);
        FullyLinearLayoutManager layoutManager= new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(goodsAdapter);
        ArrayList<ValueHolder> items = new ArrayList<>();
        productList = bean.getData().getProductList();
        // A null list becomes empty, so size is 0, the loop never runs and the "more" row stays
        // hidden.
        if (productList==null){
            productList = new ArrayList<>();
        }
        int size = productList.size();
        // show at most six products here
        int limit = size > 6 ? 6 : size;
        // Each row wraps one product tagged with index 0. With 9 products, limit is 6, rows 0 to 5
        // are shown, and the more row opens MostGoodsActivity with all 9.
        for (int i = 0; i < limit; i++) {
            ValueHolder<ProductListEntity> z = new ValueHolder<>();
            z.setValue(bean.getData().getProductList().get(i));
            z.setIndex(0);
            items.add(z);
        }
        goodsAdapter.setItems(items);
        if (size > 6){
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MostGoodsActivity.open(PersonalDetailActivity.this, productList);
                }
            });
        }else {
            moreLayout.setVisibility(View.GONE);
        }
        contentLayout.addView(itemView2);
        contentScroll.smoothScrollBy(0, 0);
        getLayoutInflater();
        View itemView3 = LayoutInflater.from(this).inflate(R.layout.zone_homepage_detail_comment_item, null);
        favorText = (TextView)itemView3.findViewById(R.id.tv_favort);
        TextView commentText = (TextView)itemView3.findViewById(R.id.tv_comment);
        TextView forwardText = (TextView)itemView3.findViewById(R.id.tv_forward);
        commentRecycler = (RecyclerView)itemView3.findViewById(R.id.rv_commentList);
        TextView moreCommentText = (TextView)itemView3.findViewById(R.id.tv_more_comment);
        commentLoveCheckBox = (CheckBox)itemView3.findViewById(R.id.cb_comment_love_pic);
        LinearLayout moreLayout2 = (LinearLayout)itemView3.findViewById(R.id.ll_more_comment_layout);
        // Each count caps its label at "999+". A like_num of 1200 shows "点赞:999+", while 999 shows
        // "点赞:999".
        favorText.setText("点赞:" + (treadsEntity.getLike_num() > 999 ? "999+" : treadsEntity.getLike_num()));
        commentText.setText("评论:" + (treadsEntity.getComment_num() > 999 ? "999+" : treadsEntity.getComment_num()));
        forwardText.setText("分享:" + (treadsEntity.getTransmit_num() > 999 ? "999+" : treadsEntity.getTransmit_num()));
        // This second heart only mirrors the like state. It cannot be focused or clicked, and the
        // like branch in onClick keeps it in step.
        commentLoveCheckBox.setChecked((is_like == 0) ? true : false);
        commentLoveCheckBox.setFocusable(false);
        commentLoveCheckBox.setClickable(false);
        FullyLinearLayoutManager layoutManager2 = new FullyLinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        commentEntities = treadsEntity.getComment();
        if (commentEntities==null){
            commentEntities = new ArrayList<>();
        }
        commentAdapter = new DynamicCommentAdapter(this);
        commentRecycler.setLayoutManager(layoutManager2);
        commentRecycler.setAdapter(commentAdapter);
        if (commentEntities != null){
            // Cleared before filling because commentItems outlives a single bind. Each comment is
            // tagged with index 2.
            commentItems.clear();
            for (int i = 0; i < commentEntities.size(); i++) {
                ValueHolder<CommentEntity> z = new ValueHolder<>();
                z.setIndex(2);
                z.setValue(commentEntities.get(i));
                commentItems.add(z);
            }
        }
        commentAdapter.setItems(commentItems);
        // Whether the more-comments row shows depends on the server's comment_num, not on how many
        // comments arrived. A count of 7 shows it even when fewer rows are listed.
        if (treadsEntity.getComment_num() > 6){
            moreLayout2.setVisibility(View.VISIBLE);
            moreLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MostCommentActivity.open(PersonalDetailActivity.this, treadsEntity.getTreads_code()+"", treadsEntity.getUser_code());
                }
            });
        }else {
            moreLayout2.setVisibility(View.GONE);
        }
        contentLayout.addView(itemView3);
        // Seeds the counter that the like toggle adjusts.
        likeCount = treadsEntity.getLike_num();
    }

    /**
     * Recommendations are requested only after a successful detail bind, so their block always
     * lands below the comments.
     */
    private void onDetailLoaded(PersonalDetailBean bean) {
        bindDetail(bean);
        ZoneApi.getRecommend(this, messageHandler, 111, true);
    }

    /**
     * Appends a two-column grid of recommendList as the last block. It is called only from the 111
     * branch, and only with a non-empty list.
     */
    private void bindRecommend() {
        getLayoutInflater();
        View itemView4 = LayoutInflater.from(this).inflate(R.layout.zone_homepage_detail_recommand_item, null);
        recommendRecycler = (RecyclerView)itemView4.findViewById(R.id.rv_recommand_you);
        FullyGridLayoutManager layoutManager= new FullyGridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendProductAdapter(this, recommendList);
        recommendRecycler.setAdapter(recommendAdapter);
        contentLayout.addView(itemView4);
    }

    /**
     * One receiver for all ZoneApi replies, routed by msg.what: 110 is the detail, 111
     * recommendations, 112 a posted comment and 113 a like. Each case casts msg.obj to its bean
     * type.
     */
    public Handler messageHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:   //帖子详情
                    PersonalDetailBean detailBean = (PersonalDetailBean) msg.obj;
                    // An error code of "0" means success. Otherwise the server message is toasted,
                    // or a network-error text when that message is null or empty.
                    if ("0".equals(detailBean.getError())) {
                        onDetailLoaded(detailBean);
                    }else {
                        String string = null;
                        if (detailBean.getMsg() == null ||"".equals(detailBean.getMsg())){
                            string = "网络异常,请检查网络";
                        }else {
                            string = detailBean.getMsg();
                        }
                        DisplayToast(string);
                    }
                    break;
                case 111:   //热销推荐list
                    RecommendBean bean = (RecommendBean)msg.obj;
                    // A failure, missing data or an empty list leaves the page without a recommend
                    // block and shows no message.
                    if (bean != null && bean.getError().equals("0")) {
                        if (bean.getData()!=null) {
                            recommendList = bean.getData().getData();
                            if (recommendList != null && recommendList.size() > 0) {
                                bindRecommend();
                            }
                        }
                    }
                    break;
                case 112:   //发表评论
                    ConmentBean conmentBean = (ConmentBean)msg.obj;
                    if (conmentBean!=null){
                        if ("0".equals(conmentBean.getError())){
                            String string = null;
                            if (conmentBean.getMsg() == null ||"".equals(conmentBean.getMsg())){
                                string = "发表成功";
                            }else {
                                string = conmentBean.getMsg();
                            }
                            DisplayToast(string);
                            // Resets the editor to its default hint and drops focus, which the
                            // focus listener turns back into the like and share bar. It then sends
                            // the notification with commentText and userCode, and fetches the
                            // detail again so the new comment appears after the rebuild.
                            commentEditText.setText("");
                            commentEditText.setHint("写评论");
                            commentEditText.clearFocus();
                            sendReply(commentMessageTag, commentText, userCode, treadsCode);
                            requestDetail();
                        }else {
                            String string = null;
                            if (conmentBean.getMsg() == null ||"".equals(conmentBean.getMsg())){
                                string = "网络异常,请检查网络";
                            }else {
                                string = conmentBean.getMsg();
                            }
                            DisplayToast(string);
                        }
                    }
                    break;
                case 113:   //点赞
                    ConmentBean loveBean = (ConmentBean)msg.obj;
                    if (loveBean!=null){
                        if ("0".equals(loveBean.getError())){
                            if (loveBean.getMsg() != null && "".equals(loveBean.getMsg())){
                            }
                        }else {
                            if (loveBean.getMsg() != null && "".equals(loveBean.getMsg())){
                            }
                        }
                    }
                    break;
            }
        };
    };

    /**
     * Opens the page for one post and stores its code under the key that onCreate reads.
     */
    public static void start(Context context, String treadsCode){
        Intent starter = new Intent(context, PersonalDetailActivity.class);
        starter.putExtra("treads_code", treadsCode);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_send:  //发送
                // Taps for which ClickGuard.isFastClick returns true are ignored.
                if (!ClickGuard.isFastClick()) {
                    if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }else {
                        // A hint without "回复" means no reply target is active, so the fields are
                        // reset to a top-level comment. When onCommentReply has set the hint to
                        // "回复 name:", the stored pid, code and name are sent instead.
                        if (!commentEditText.getHint().toString().contains("回复")){
                            replyParentId = "0";
                            replyToCode = "";
                            replyToName = "";
                        }
                        sendComment(replyParentId, replyToCode, replyToName);
                        // Captured after the request has started; the 112 branch reads it when the
                        // reply is handled.
                        commentText = commentEditText.getText().toString();
                    }
                }
                break;
            case R.id.et_editText:  //点击评论框
                // Logged-out users are sent to LoginActivity instead of typing. Focusability is
                // restored only when the focus listener had turned it off. requestFocus runs that
                // listener, which hides the keyboard, so toggleSoftInput comes after it to show
                // the keyboard.
                if (!PreferenceUtil.getInstance(this).getLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    if (!commentEditText.isFocusable()) {
                        commentEditText.setFocusable(true);  //焦点属性获取
                        commentEditText.setFocusableInTouchMode(true);
                        commentEditText.requestFocus();
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case R.id.cb_love_pic:  //点赞
                if (!ClickGuard.isFastClick()) {
                    // treadsEntity is null until the first detail bind, so taps before then do
                    // nothing.
                    if (treadsEntity != null) {
                        // A logged-out tap undoes the check and opens LoginActivity.
                        if (!PreferenceUtil.getInstance(this).getLogin()) {
                            loveCheckBox.setChecked(false);
                            startActivity(new Intent(this, LoginActivity.class));
                        }else {
                            // The CheckBox has already flipped when the click arrives. Checked
                            // means the user just liked, so action "0" is sent and likeCount goes
                            // up; unchecked sends "1" and counts down. At 999, a like makes 1000,
                            // shown as "999+".
                            if (loveCheckBox.isChecked()) {
                                ZoneApi.likeComment(this, detailTreadsCode, AppTools.NICK_NAME, "0", messageHandler, 113, false);
                                likeCount++;
                                favorText.setText("点赞:" + (likeCount > 999?"999+":(likeCount+"")));
                            }else {
                                ZoneApi.likeComment(this, detailTreadsCode, AppTools.NICK_NAME, "1", messageHandler, 113, false);
                                likeCount--;
                                favorText.setText("点赞:" + (likeCount > 999?"999+":(likeCount+"")));
                            }
                            // Keeps the display-only heart in the comment block matching this one.
                            commentLoveCheckBox.setChecked(loveCheckBox.isChecked());
                        }
                    }

                }
                break;
            case R.id.iv_share: //分享
                if (!PreferenceUtil.getInstance(this).getLogin()) {
                    loveCheckBox.setChecked(false);
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    // Passes the fields saved by bindDetail; before the first bind they are all
                    // null.
                    Intent intent = new Intent(PersonalDetailActivity.this, ZoneShareAcitivity.class);
                    intent.putExtra("activity_title", activityTitle);
                    intent.putExtra("title", title);
                    intent.putExtra("invite_title", inviteTitle);
                    intent.putExtra("treads_content", treadsContent);
                    intent.putExtra("firstPic", firstPic);
                    intent.putExtra("treads_code", treadsCode);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open,0);
                }
                break;
            case R.id.personal_homepage_return: //返回
                finish();
                break;
        }
    }

    /**
     * Reports the posted comment through ZoneApi, with what 114.
     */
    private void sendReply(String messageTag, String commentText, String userCode, String treadsCode) {
        ZoneApi.sendCommentNotify(this, messageTag, commentText, userCode, treadsCode, messageHandler, 114, false);
    }

    public void sendComment(String replayParent, String replayedPersonCode,String replayedPersonName){
        // Appending "" turns the editor's text into a String. The post code comes from the bound
        // entity, while the like request uses the detailTreadsCode field.
        ZoneApi.postComment(this, treadsEntity.getTreads_code(), AppTools.NICK_NAME, (commentEditText.getText()) + "", replayParent, replayedPersonCode, replayedPersonName, messageHandler, 112, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheCleaner.clear();
    }

    @Override
    public void onCommentReply(String name, String pid, String cid) {
        commentEditText.setHint("回复 " + name + ":");
        commentEditText.setFocusable(true);  //焦点属性获取
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyParentId = pid;
        replyToCode = cid;
        replyToName = name;
        userCode = replyToCode;
    }
}
