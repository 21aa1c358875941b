/*
 * Shows a live room to a viewer: it reads the room and user from the launching intent, fetches the
 * room's detail data through ZoneApi into a main-thread Handler, and joins the room through the
 * shared MLVBLiveRoom, playing it in the full-screen video view. Chat, "entered room", "buying"
 * and "claiming" notices all go out as room text messages built as JSON strings behind a "json__"
 * prefix with a numeric type. Only successful sends of types 3 and 5 are echoed into the local
 * chat list, where incoming room messages also land. Coupon, red-packet and product panels are tab
 * pagers whose fragments the adapters request back through getFragment; the panels receive the
 * lists from the detail response each time they are opened. Leaving goes through onBackPressed,
 * which exits the room and finishes only on success; onDestroy exits again only if that never
 * happened and then detaches the room listener.
 */
package com.daltafen.aolaigo.ui.liveplayer.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.liveplayer.IMLVBLiveRoomListener;
import com.daltafen.aolaigo.ui.liveplayer.LiveRoomActivityInterface;
import com.daltafen.aolaigo.ui.liveplayer.MLVBLiveRoom;
import com.daltafen.aolaigo.ui.liveplayer.adapter.CommonTabPagerAdapter;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailCouponListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailLiveModelBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailPruductListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailRedPacketListBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailStoreModelBean;
import com.daltafen.aolaigo.ui.liveplayer.commondef.AnchorInfo;
import com.daltafen.aolaigo.ui.liveplayer.commondef.AudienceInfo;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.ui.liveplayer.fragment.CouponFragment;
import com.daltafen.aolaigo.ui.liveplayer.fragment.ProductFragment;
import com.daltafen.aolaigo.ui.liveplayer.fragment.RedpacketFragment;
import com.daltafen.aolaigo.ui.liveplayer.misc.HintDialog;
import com.daltafen.aolaigo.ui.liveplayer.widget.RoomListViewAdapter;
import com.daltafen.aolaigo.ui.liveplayer.widget.SwipeAnimationController;
import com.daltafen.aolaigo.ui.liveplayer.widget.TextMsgInputDialog;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.Logger;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LivePlayerActivity extends BaseFragmentActivity implements LiveRoomActivityInterface, CommonTabPagerAdapter.TabPagerListener {
    private final static String TAG = LiveRoomActivity.class.getSimpleName();
    public static final int SDKAPPID = 0; // Tencent Cloud SDK app id placeholder
    private MLVBLiveRoomListener mlvbLiveRoomListener;
    private TabLayout tab_layout2;
    private ViewPager viewpager2;
    private CommonTabPagerAdapter adapter2;
    private LinearLayout ll_redpacket_coupon_layout; //优惠券、红包列表
    private TextMsgInputDialog mTextMsgInputDialog;
    private LinearLayout ll_product_layout;
    private TextView tv_good_count;
    private TextView tv_chat_view;
    private TextView liveroom_store_count;
    private TextView liveroom_store_name;
    private TabLayout tab_layout;
    private ViewPager viewpager;
    private CommonTabPagerAdapter adapter;
    private ImageView iv_full_pause_img;
    private CouponFragment couponFragment;
    private RedpacketFragment redpacketFragment;
    private ProductFragment productFragment;
    private ListView mChatListView;
    private List<VideoDetailCouponListBean> coupon_list;
    private List<VideoDetailPruductListBean> product_list;
    private List<VideoDetailRedPacketListBean> redpacket_list;
    /**
     * Text of the latest chat input; the type-3 send callback rebuilds its local echo from this
     * field rather than from the sent string, and a type-5 success overwrites it with the enter
     * notice.
     */
    private String msgs;
    private RoomListViewAdapter.ChatMessageAdapter mChatMsgAdapter;
    private ArrayList<RoomListViewAdapter.TextChatMsg> mChatMsgList;
    private SwipeAnimationController mSwipeAnimationController;
    /**
     * One of the four hex colour strings in list, chosen once in onCreate and used as textColor
     * for chat and enter messages.
     */
    private String selectColor;
    private VideoDetailStoreModelBean store_model;
    /**
     * Anchors used by the kick button and onAnchorExit; matching is by userID, ignoring case.
     */
    private List<AnchorInfo> mPusherList = new ArrayList<>();
    /**
     * Pool of extra video slots handed out by applyVideoView and released by the recycleVideoView
     * overloads; onDestroy clears it.
     */
    private List<RoomVideoView> mPlayerViews = new ArrayList<>();
    /**
     * Passed to the chat adapter: touching the chat list sets it false, and every added message
     * sets it back to true.
     */
    private boolean is_zhubo_leave = true;
    private VideoDetailLiveModelBean live_model;
    private MLVBLiveRoom liveRoom;
    private Runnable retryInitRoomRunnable;
    private RoomInfo mRoomInfo;
    /**
     * While false, a room-destroy event shows a dialog that leads back out of the activity.
     */
    private boolean mCreateRoom = false;
    private TextView titleTextView;
    /**
     * Set to this in onCreate and nulled in onDestroy; onBackPressed checks it for null, but the
     * other uses rely on it being set.
     */
    private LiveRoomActivityInterface mActivityInterface;
    private String userName;
    private String userid;
    private VideoDetailBean videoDetailBean;
    private String live_count;
    private String live_code;
    private String live_title;
    private SuperPlayerModel model;
    private String userAvatar = "avatar";
    private List<RoomInfo> roomList = new ArrayList<>();
    /**
     * Candidate comment colours; the index chosen in onCreate assumes exactly four entries.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Ensures the enter notice is sent only on the first successful enterRoom callback.
     */
    boolean is_first = true; //是否是第一次进入房间。
    /**
     * Set only after a successful exit in onBackPressed, so onDestroy does not call exitRoom a
     * second time.
     */
    private boolean mRoomExited = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.liveplayer_activity);

        // Binds annotated views after the layout is set; the fields below are still filled by
        // findViewById in initLayout.
        ButterKnife.bind(this);

        live_code = getIntent().getStringExtra("live_code");
        // A missing extra yields 0, so the count text becomes "0" followed by the viewer suffix.
        live_count = getIntent().getIntExtra("live_count", 0) + "";
        // If this extra is missing, enterRoom returns without joining and the screen stays on its
        // initial state.
        mRoomInfo = getIntent().getParcelableExtra("room_data");
        userid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        live_title = getIntent().getStringExtra("live_title");
        // Must run before the store name is set, because it assigns liveroom_store_name along with
        // the other views.
        initLayout();
        liveroom_store_name.setText(live_title);
        // Both requests are asynchronous; their results come back through handler with what codes
        // 100 and 200.
        LoadNetRequestData(live_code);

        // Assigned before enterRoom and any sendMessage call, which reach the room only through
        // this field.
        mActivityInterface = this;

        findViewById(R.id.liveroom_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //领优惠券或者领红包
        findViewById(R.id.fl_coupon_redpacket_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists come from the detail response, so a tap before it arrives hands null
                // lists to the fragments.
                ll_redpacket_coupon_layout.setVisibility(View.VISIBLE);

                if (couponFragment != null)
                    couponFragment.setData(coupon_list);
                if (redpacketFragment != null)
                    redpacketFragment.setData(redpacket_list);
                // Sent as type 6; sendMessage echoes only types 3 and 5, so this notice never
                // appears in the local chat list.
                String message = "json__{\"userMsg\":\"正在去领优惠券和红包\",\"textColor\":\"FFFFFF\",\"type\":6,\"attributedMsgText\":\" 我:正在去领优惠券和红包\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                sendMessage(message, 6);
            }
        });
        //去购买
        findViewById(R.id.fl_goods_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_product_layout.setVisibility(View.VISIBLE);
                if (productFragment != null)
                    productFragment.setData(product_list);
                String message = "json__{\"userMsg\":\"正在去购买商品\",\"textColor\":\"FFFFFF\",\"type\":4,\"attributedMsgText\":\" 我:正在去购买商品\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                // Sent as type 4, which, like type 6, is broadcast to the room but not added to
                // the local list.
                sendMessage(message, 4);
            }
        });
        //关闭优惠券、红包
        findViewById(R.id.iv_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_redpacket_coupon_layout.setVisibility(View.GONE);
            }
        });
        //关闭购买商品列表
        findViewById(R.id.iv_close_img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_product_layout.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.fl_chat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; typing is opened from ll_chat_layout instead.
                Toast.makeText(LivePlayerActivity.this, "聊天", Toast.LENGTH_SHORT).show();

            }
        });
        findViewById(R.id.ll_chat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });

        titleTextView = (TextView) findViewById(R.id.liveroom_title_textview);


        //初始化评论框颜色
        {
            list.add("f82062");
            list.add("c705a4");
            list.add("ff980c");
            list.add("fcca90");
            // Epoch milliseconds are positive, so the remainder is 0 to 3; for example 1234567 % 4
            // = 3 selects "fcca90".
            int index = (int) (System.currentTimeMillis() % 4); //随机颜色值
            selectColor = list.get(index);
        }

        //监听评论框 - 评论框有了输入会接收到这个
        findViewById(R.id.ll_chat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });
        mTextMsgInputDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        mTextMsgInputDialog.setmOnTextSendListener(
                new TextMsgInputDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg, boolean danmuOpen) {
                        LivePlayerActivity.this.msgs = msg;
                        // The user text is escaped so quotes or backslashes cannot end the JSON
                        // string early; the user name and colour are inserted as they are.
                        String message = "json__{\"userMsg\":\"" + escapeJson(msg) + "\",\"textColor\":\"" + selectColor + "\",\"type\":3,\"attributedMsgText\":\" 我:" + escapeJson(msg) + "\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                        sendMessage(message, 3);
                    }
                }
        );

        mChatMsgList = new ArrayList<>();
        mChatMsgAdapter = new RoomListViewAdapter.ChatMessageAdapter(this, mChatMsgList);
        mChatListView = (ListView) findViewById(R.id.chat_list_view);
        mChatListView.setAdapter(mChatMsgAdapter);
        mChatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the list still scroll while the flag is cleared on any
                // touch.
                is_zhubo_leave = false;
                mChatMsgAdapter.setLeave(is_zhubo_leave);
                return false;
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.chat_layout);
        mSwipeAnimationController = new SwipeAnimationController(this);
        // The whole chat_layout, not just the list, is the view the swipe controller animates.
        mSwipeAnimationController.setAnimationView(layout);


        // A single app-wide instance; this activity installs its listener here and removes it in
        // onDestroy.
        liveRoom = MLVBLiveRoom.sharedInstance(this.getApplicationContext());
        mlvbLiveRoomListener = new MLVBLiveRoomListener();
        liveRoom.setListener(mlvbLiveRoomListener);

        // Runs last, after the listener, views and mActivityInterface exist, because the enter
        // callbacks use all of them.
        enterRoom(userid, mRoomInfo);
    }


    private void initLayout() {
        ll_redpacket_coupon_layout = (LinearLayout) findViewById(R.id.ll_redpacket_coupon_layout);
        iv_full_pause_img = (ImageView) findViewById(R.id.iv_full_pause_img);
        ll_product_layout = (LinearLayout) findViewById(R.id.ll_product_layout);
        tv_good_count = (TextView) findViewById(R.id.tv_good_count);
        tv_chat_view = (TextView) findViewById(R.id.tv_chat_view);
        liveroom_store_count = (TextView) findViewById(R.id.liveroom_store_count);
        liveroom_store_name = (TextView) findViewById(R.id.liveroom_store_name);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        tab_layout2 = (TabLayout) findViewById(R.id.tab_layout2);
        viewpager2 = (ViewPager) findViewById(R.id.viewpager2);

        // Registered with tab type 0, so getFragment builds coupon (position 0) and red-packet
        // (position 1) pages for this pager.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(new String[]{"优惠券", "红包"}), this);
        adapter.setListener(this, 0);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so the fragment fields stay valid for setData
        // calls.
        viewpager.setOffscreenPageLimit(2);
        tab_layout.setupWithViewPager(viewpager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);

        adapter2 = new CommonTabPagerAdapter(getSupportFragmentManager(), 1, Arrays.asList(new String[]{"加购商品"}), this);
        // Tab type 1 routes getFragment to the single product page.
        adapter2.setListener(this, 1);
        viewpager2.setAdapter(adapter2);
        viewpager2.setOffscreenPageLimit(1);
        tab_layout2.setupWithViewPager(viewpager2);
        tab_layout2.setTabMode(TabLayout.MODE_FIXED);

        liveroom_store_count.setText(live_count + "观看");
    }

    /**
     * 请求网络数据
     */
    private void LoadNetRequestData(String liveroomid) {
        // Its result arrives in the handler as what 100.
        ZoneApi.getLiveDetail(this, liveroomid, handler, 100, false);
        // Its reply arrives as what 200, which handleMessage does not handle.
        ZoneApi.recordLiveView(this, liveroomid, handler, 200, false);

    }

    /**
     * Created during field initialisation on the UI thread, so the no-arg Handler delivers ZoneApi
     * results on the main looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    videoDetailBean = (VideoDetailBean) msg.obj;
                    // The lists and models stay null until a response with non-null data arrives;
                    // a null data keeps whatever was stored before.
                    if (videoDetailBean.getData() != null && !"".equals(videoDetailBean.getData())) {
                        coupon_list = videoDetailBean.getData().getCoupon_list();
                        live_model = videoDetailBean.getData().getLive_model();
                        product_list = videoDetailBean.getData().getProduct_list();
                        redpacket_list = videoDetailBean.getData().getRedpacket_list();
                        store_model = videoDetailBean.getData().getStore_model();

                    }

                    break;
            }
        }
    };


    /**
     * true shows the full-screen pause image, false removes it from layout.
     */
    public void setVisiable(boolean is) {
        if (is) {
            iv_full_pause_img.setVisibility(View.VISIBLE);
        } else {
            iv_full_pause_img.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Calls exitRoom only if onBackPressed has not already left the room, then detaches the
        // listener so the shared room no longer calls into this destroyed activity.
        super.onDestroy();

        mPlayerViews.clear();

        // Runs before mActivityInterface is nulled at the end of this method.
        mActivityInterface.getLiveRoom().stopLocalPreview();

        if (!mRoomExited) {
            liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG + " onDestroy", "exitRoom Success");
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    Log.e(TAG + " onDestroy", "exitRoom failed, errorCode = " + errCode + " errMessage = " + errInfo);
                }
            });
        }
        liveRoom.setListener(null);

        recycleVideoView();

        // Any later onBackPressed sees null here and skips exitRoom.
        mActivityInterface = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The dialog's OK button finishes the activity; it offers no way to grant the permissions
     * here.
     */
    public void onPermissionDisable() {
        new AlertDialog.Builder(this, R.style.RtmpRoomDialogTheme)
                .setMessage("需要录音和摄像头权限，请到【设置】【应用】打开")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Both checks make the method do nothing when the intent lacked a user id or room data.
     */
    private void enterRoom(String userid, RoomInfo roomInfo) {
        if (userid == null) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.video_view_full_screen);

        // The room renders the stream into the full-screen TXCloudVideoView found just above.
        mActivityInterface.getLiveRoom().enterRoom(roomInfo.roomID, videoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // Any enter error shows the same dialog; dismissing it goes through onBackPressed,
                // which also tries exitRoom.
                new HintDialog.Builder(LivePlayerActivity.this)
                        .setTittle("系统消息")
                        .setContent("直播间未开播")
                        .setButtonText("返回")
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LivePlayerActivity.this.onBackPressed();
                            }
                        })
                        .show();
            }

            @Override
            public void onSuccess() {
                // Hides the pause image and title once playback has joined.
                iv_full_pause_img.setVisibility(View.GONE);
                titleTextView.setVisibility(View.GONE);

                // Later successful enters skip the notice because the flag is cleared after the
                // first send.
                if (is_first) { //进入房间

                    String message = "json__{\"userMsg\":\"进入房间\",\"textColor\":\"FFFFFF\",\"type\":5,\"attributedMsgText\":\" 我:进入房间\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                    sendMessage(message, 5);
                    is_first = false;

                }
            }
        });
    }


    @Override
    public MLVBLiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public String getSelfUserID() {
        return userid;
    }

    @Override
    public String getSelfUserName() {
        return userName;
    }

    @Override
    public void showGlobalLog(boolean isShow) {

    }

    @Override
    public void printGlobalLog(String msg, Object... args) {

    }

    /**
     * Overrides the Activity title call to write into the room title view instead.
     */
    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Called back by both pager adapters: tabtype 0 gives coupon or red-packet, tabtype 1 gives
     * the product page; tabtype 1 with a non-zero position returns null.
     */
    @Override
    public Fragment getFragment(int position, int tabtype) {
        Fragment fragment = null;
        if (tabtype == 0) {
            if (position == 0) {
                // newInstance is called through the field as a static factory, so it works while
                // the field is still null; the field then keeps the page for later setData calls.
                couponFragment = couponFragment.newInstance(position);
                fragment = couponFragment;
            } else {
                redpacketFragment = redpacketFragment.newInstance(position);
                // Each time the red-packet page is built, the coupon/red-packet panel is hidden,
                // so it starts closed.
                ll_redpacket_coupon_layout.setVisibility(View.GONE);
                fragment = redpacketFragment;
            }
        } else {
            if (position == 0) {
                productFragment = productFragment.newInstance(position);
                // Marks the product page as used from a live room and hides its panel in the same
                // way.
                productFragment.setType(ProductFragment.LIVE);
                ll_product_layout.setVisibility(View.GONE);
                fragment = productFragment;
            }

        }


        return fragment;
    }

    /**
     * Does not call super: the activity finishes only when exitRoom succeeds, and on failure it
     * stays open with only a log line.
     */
    @Override
    public void onBackPressed() {
        if (mActivityInterface != null) {
            mActivityInterface.getLiveRoom().exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG + " onBackPressed", "exitRoom Success");
                    mRoomExited = true;
                    LivePlayerActivity.this.finish();
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    Log.e(TAG + " onBackPressed", "exitRoom failed, errorCode = " + errCode + " errMessage = " + errInfo);
                }
            });
        }

        // Frees every video slot at once, before the exit callback has returned.
        recycleVideoView();
    }


    /**
     * Chat messages can come from room callbacks off the main thread, so the list and adapter are
     * changed only inside runOnUiThread.
     */
    private void addMessageItem(final String userName, final String message, final RoomListViewAdapter.TextChatMsg.Aligment aligment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each message is stamped with the local hour and minute at the time it is added,
                // e.g. "14:05".
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Date curDate = new Date(System.currentTimeMillis());//当前时间
                String msgTime = formatter.format(curDate);
                mChatMsgList.add(new RoomListViewAdapter.TextChatMsg(userName, msgTime, message, aligment));
                is_zhubo_leave = true;
                mChatMsgAdapter.setLeave(is_zhubo_leave);
                mChatMsgAdapter.notifyDataSetChanged();
                // The selection runs after the list has processed the data change, so it lands on
                // the newly added last row.
                mChatListView.post(new Runnable() { // scroll to the newest message
                    @Override
                    public void run() {
                        mChatListView.setSelection(mChatMsgList.size() - 1);

                    }
                });
            }
        });
    }

    /**
     * Escapes backslashes and quotes so user text stays inside the JSON string value.
     */
    private static String escapeJson(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // for example a"b\ becomes a\"b\\. A null input returns null, which string concatenation
        // turns into the text null.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 发送聊天消息
     */
    private void sendMessage(final String message, final int mtype) {

        // Errors are ignored silently; nothing is echoed locally unless the send succeeds.
        mActivityInterface.getLiveRoom().sendRoomTextMsg(message, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
                // Type 3 is echoed as type 2 with the same text, colour and user name, so the
                // local copy differs from what was sent only in the type field.
                if (mtype == 3) {
                    String message = "json__{\"userMsg\":\"" + escapeJson(msgs) + "\",\"textColor\":\"" + selectColor + "\",\"type\":2,\"attributedMsgText\":\" 我:" + escapeJson(msgs) + "\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                    addMessageItem(mActivityInterface.getSelfUserName(), message, RoomListViewAdapter.TextChatMsg.Aligment.LEFT);
                } else if (mtype == 5) {
                    // Overwrites the stored chat text before building the type-5 echo, which uses
                    // selectColor instead of the white sent to the room.
                    msgs = "进入房间";

                    String message = "json__{\"userMsg\":\"" + msgs + "\",\"textColor\":\"" + selectColor + "\",\"type\":5,\"attributedMsgText\":\" 我:" + msgs + "\",\"userName\":\"" + userName + "\",\"msgHeight\":21}";
                    addMessageItem(mActivityInterface.getSelfUserName(), message, RoomListViewAdapter.TextChatMsg.Aligment.LEFT);
                }


            }

        });
    }

    /**
     * 弹出输入面板
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The dialog's window is stretched to the full display width and the keyboard is asked to
        // show when it opens.
        WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTextMsgInputDialog.show();

    }

    /**
     * Walks the pool in order and returns the first slot that is either free or already held by
     * userID, marking it used; returns null for a null id or when no slot matches.
     */
    public synchronized RoomVideoView applyVideoView(String userID) {
        if (userID == null) {
            return null;
        }
        for (RoomVideoView videoView : mPlayerViews) {
            if (!videoView.isUsed) {
                videoView.setUsed(true);
                videoView.userID = userID;
                return videoView;
            } else if (videoView.userID != null && videoView.userID.equals(userID)) {
                videoView.setUsed(true);
                return videoView;
            }
        }
        return null;
    }

    /**
     * Frees every slot held by this user id, not just the first.
     */
    public synchronized void recycleVideoView(String userID) {
        for (RoomVideoView videoView : mPlayerViews) {
            if (videoView.userID != null && videoView.userID.equals(userID)) {
                videoView.userID = null;
                videoView.setUsed(false);
            }
        }
    }

    /**
     * Frees every slot regardless of owner; called both when backing out and on destroy.
     */
    public synchronized void recycleVideoView() {
        for (RoomVideoView videoView : mPlayerViews) {
            videoView.userID = null;
            videoView.setUsed(false);
        }
    }

    /**
     * A video slot: its view is visible only while in use, with a loading overlay and a kick
     * button for the user it is assigned to.
     */
    private class RoomVideoView {
        TXCloudVideoView videoView;
        FrameLayout loadingBkg;
        ImageView loadingImg;
        boolean isUsed;
        Button kickButton;
        String userID;

        public RoomVideoView(TXCloudVideoView videoView, Button kickButton,
                             FrameLayout loadingBkg, ImageView loadingImg) {
            this.videoView = videoView;
            this.videoView.setVisibility(View.GONE);
            this.loadingBkg = loadingBkg;
            this.loadingImg = loadingImg;
            this.isUsed = false;
            this.kickButton = kickButton;
            this.kickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button hides itself first so it cannot be pressed twice while the kick
                    // runs.
                    kickButton.setVisibility(View.INVISIBLE);
                    String userID = RoomVideoView.this.userID;
                    if (userID != null) {
                        // onAnchorExit removes the matching anchor from mPusherList, so the loop
                        // breaks right after it to avoid iterating a changed list.
                        for (AnchorInfo anchorInfo : mPusherList) {
                            if (userID.equalsIgnoreCase(anchorInfo.userID)) {
                                mlvbLiveRoomListener.onAnchorExit(anchorInfo);
                                break;
                            }
                        }
                        // Runs even when no anchor in mPusherList matched the slot's user id.
                        mActivityInterface.getLiveRoom().kickoutJoinAnchor(userID);
                    }
                }
            });

        }


        public void startLoading() {
            this.kickButton.setVisibility(View.INVISIBLE);
            this.loadingBkg.setVisibility(View.VISIBLE);
            this.loadingImg.setVisibility(View.VISIBLE);
            this.loadingImg.setImageResource(R.drawable.liveplayer_linkmic_loading);
            // The cast requires the loading drawable to be an animation list; start begins its
            // frames.
            AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingImg.getDrawable();
            animationDrawable.start();
        }

        public void stopLoading(boolean showKickBtn) {
            // true shows the kick button, false removes it from layout; the overlay is hidden
            // either way.
            this.kickButton.setVisibility(showKickBtn ? View.VISIBLE : View.GONE);
            this.loadingBkg.setVisibility(View.GONE);
            this.loadingImg.setVisibility(View.GONE);
            // A null drawable is skipped, so this is safe to call before startLoading ever set
            // one.
            AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingImg.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }

        /**
         * Same as stopLoading(false).
         */
        public void stopLoading() {
            this.kickButton.setVisibility(View.GONE);
            this.loadingBkg.setVisibility(View.GONE);
            this.loadingImg.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingImg.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }

        /**
         * Releasing a slot also hides its view and ends any loading animation before the flag
         * changes.
         */
        private void setUsed(boolean isUsed) {
            this.videoView.setVisibility(isUsed ? View.VISIBLE : View.GONE);
            if (!isUsed) {
                stopLoading(false);
            }
            this.isUsed = isUsed;
        }
    }


    /**
     * Installed on the shared room in onCreate; most callbacks are empty, and the active ones log,
     * end the session or feed the chat list.
     */
    private final class MLVBLiveRoomListener implements IMLVBLiveRoomListener {

        @Override
        public void onError(int errCode, String errInfo, Bundle extraInfo) {
            // Room errors and warnings are only logged, not shown to the user.
            Logger.getInstance().error("iv_full_pause_img  :onError   " + errCode + "  " + errInfo + "  ");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Logger.getInstance().error("iv_full_pause_img  :onWarning   " + warningCode + "  " + warningMsg + "  ");
        }

        @Override
        public void onDebugLog(String log) {
            // Goes to printGlobalLog, whose body in this class is empty.
            printGlobalLog(log);
        }

        @Override
        public void onRoomDestroy(String roomId) {
            // The dismiss listener routes through onBackPressed, so the room is exited before the
            // activity finishes.
            if (!mCreateRoom) {
                new HintDialog.Builder(LivePlayerActivity.this)
                        .setTittle("系统消息")
                        .setContent("直播间解散了")
                        .setButtonText("返回")
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LivePlayerActivity.this.onBackPressed();
                            }
                        })
                        .show();
            }

        }

        @Override
        public void onAnchorEnter(AnchorInfo anchorInfo) {
        }

        @Override
        public void onAnchorExit(AnchorInfo anchorInfo) {
            // Removes the first anchor matching by userID, ignoring case, and breaks at once
            // because the list was changed during iteration.
            if (mPusherList != null) {
                for (AnchorInfo anchor : mPusherList) {
                    if (anchorInfo.userID.equalsIgnoreCase(anchor.userID)) {
                        mPusherList.remove(anchor);
                        break;
                    }
                }
            }
            // The remote view is stopped and the user's slot freed even when no anchor in the list
            // matched.
            mActivityInterface.getLiveRoom().stopRemoteView(anchorInfo);
            recycleVideoView(anchorInfo.userID);
        }

        @Override
        public void onAudienceEnter(AudienceInfo audienceInfo) {

        }

        @Override
        public void onAudienceExit(AudienceInfo audienceInfo) {

        }

        @Override
        public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

        }

        @Override
        public void onKickoutJoinAnchor() {

        }

        @Override
        public void onRequestRoomPK(AnchorInfo anchorInfo) {

        }

        @Override
        public void onQuitRoomPK(AnchorInfo anchorInfo) {

        }

        @Override
        public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
            // Incoming messages are added unparsed, including their json__ prefix, with the sender
            // name from the room.
            addMessageItem(userName, message, RoomListViewAdapter.TextChatMsg.Aligment.LEFT);
        }

        @Override
        public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
            // Custom commands are only logged with all their fields; nothing is shown in the room.
            Logger.getInstance().error("RoomListViewAdapter 自定义*=roomID=" + roomID + "  userID=" + userID + "  userName=" + userName + "  userAvatar=" + userAvatar + "  cmd=" + cmd + "   message=" + message);
        }
    }
}
