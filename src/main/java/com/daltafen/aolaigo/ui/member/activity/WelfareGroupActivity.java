/*
 * Shows the member welfare club screen: a header with the member's name, level, credits and growth
 * progress, above a five-cell grid of privilege entries. onCreate binds the views, sets up the
 * grid and the overscroll effect, and requests member info at once and the gift status 500 ms
 * later. Each MemberRequest call is given messageHandler and the what code (1, 2 or 3) under which
 * its reply is handled. A gift reply may open a gift dialog whose button requests coupons under
 * code 3, and a successful coupon reply with items opens a coupon list dialog. Values stored from
 * earlier replies fill the dialog texts and the privilege page URL.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.adapter.OverdueCouponAdapter;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean;
import com.daltafen.aolaigo.ui.homenative.view.ViewFactory;
import com.daltafen.aolaigo.ui.me.GrowValueActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.member.bean.MemberGiftBean;
import com.daltafen.aolaigo.ui.member.bean.NewMenberBean;
import com.daltafen.aolaigo.ui.member.bean.TaskBean;
import com.daltafen.aolaigo.ui.member.view.UpgradeGrowValueView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利俱乐部-会员特权
 */

public class WelfareGroupActivity extends BaseActivity implements OverdueCouponAdapter.OnCouponClickListener {
    private PrivilegeListAdapter privilegeAdapter;
    /**
     * Built once in initPrivilegeList, and the same list instance is handed to privilegeAdapter.
     */
    private List<TaskBean> privilegeList;
    /**
     * 生日礼包-1，升级礼包-2
     */
    private String privilegeType;

    /**
     * Holds the overscroll decoration around mScrollView; both of its listeners are empty.
     */
    private IOverScrollDecor scrollHelper;
    /**
     * Replaced each time a gift reply shows the dialog, and dismissed by its own buttons and again
     * by a successful coupon reply.
     */
    private AlertDialog giftDialog;
    /**
     * Created only by showOverdueCouponDialog, which is also the only place the coupon adapter
     * gets this activity as listener, so onCouponClick finds it set.
     */
    private AlertDialog overdueDialog;
    /**
     * Set from the member info reply and read when the upgrade gift text is built.
     */
    private String memberLevelName;
    /**
     * Set from the member info reply and appended as the memLevel query value of the privilege
     * page URL.
     */
    private String memberLevel;
    /**
     * 成长值
     */
    private String growthValue;
    /**
     * 成长值时间
     */
    private String growthTime;

    /**
     * privilegeTitles and privilegeIcons are parallel arrays paired by index; icons must be at
     * least as long as titles, or buildPrivilegeList fails with an index error.
     */
    private String[] privilegeTitles = {"优惠特权", "生日特权", "会员礼包", "服务特权", "更多权益"};
    private int[] privilegeIcons = {R.drawable.icon_preferential_privileges, R.drawable.icon_birthday_privileges,
            R.drawable.icon_membership_gift_bag, R.drawable.icon_service_special_authority, R.drawable.icon_more_rights_and_interests};

    @BindView(R.id.img_back)
    TextView mBackBtn;
    @BindView(R.id.member_name)
    TextView mMemberName;
    @BindView(R.id.messageCenter_img)
    ImageView mMessageIcon;
    @BindView(R.id.img_unread_messageCenter)
    ImageView mMessageUnreadIcon;
    @BindView(R.id.member_value)
    TextView mMgrowValue;
    @BindView(R.id.tv_member_peanut_value)
    TextView mMpeanutValue;
    @BindView(R.id.member_privilege_recyclerview)
    RecyclerView mMprivilegeView;
    @BindView(R.id.member_logo)
    SimpleDraweeView mMemberLogo;
    @BindView(R.id.member_level_layout)
    LinearLayout mMlevelLayout;
    @BindView(R.id.member_level_name)
    TextView mMlevelName;
    @BindView(R.id.member_welfare_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.welfare_club_layout)
    ScrollView mScrollView;
    @BindView(R.id.pb_member_grow_rate)
    ProgressBar mMvalueRate;
    /**
     * 升级成长值view
     */
    private UpgradeGrowValueView growValueView;


    /**
     * Item taps in the privilege grid are handled by the adapter, not by this method.
     */
    @OnClick({R.id.img_back, R.id.messageCenter_img, R.id.member_value, R.id.member_privilege_recyclerview, R.id.member_level_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.messageCenter_img:// 消息中心
                // A logged-in user goes to the message center, and anyone else is sent to login.
                if (PreferenceUtil.getInstance(this).getLogin()) {
                    startActivity(new Intent(this, MessageCenterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.member_value:// 成长值
                Intent growValueInt = new Intent(this, GrowValueActivity.class);
                // Extras are added only when both growth value and time came from the member
                // reply; otherwise GrowValueActivity starts without them.
                if (!TextUtils.isEmpty(growthValue) && !TextUtils.isEmpty(growthTime)) {
                    growValueInt.putExtra("value", growthValue);
                    growValueInt.putExtra("time", growthTime);
                    growValueInt.putExtra("first_level", 2);
                    growValueInt.putExtra("member_level", "");
                }
                startActivity(growValueInt);
                break;
            case R.id.member_level_layout:
                openVipPrivilegePage();
                break;
        }
    }

    /**
     * Opens ChannelActivity with a JSON string under "params" that holds a relative page url and a
     * title. For memberLevel "3" the url ends in "privilegeVip.html?memLevel=3".
     */
    public void openVipPrivilegePage() {
        JSONObject obj = new JSONObject();
        Intent MemberPrivilegesIntent = new Intent(this, ChannelActivity.class);
        try {
            obj.put("url", "app/activity/html/privilegeVip.html?memLevel=" + memberLevel);
            obj.put("title", "会员特权");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put failed, the partly filled object is still sent as its JSON text.
        MemberPrivilegesIntent.putExtra("params", obj.toString());
        startActivity(MemberPrivilegesIntent);
    }

    @Override
    public void onCouponClick(String useTypes) {
        overdueDialog.dismiss();
        switch (useTypes) {
            case "0":
                Intent intentNotUse = new Intent(WelfareGroupActivity.this, CouponActivity.class);
                intentNotUse.putExtra("type", "2");
                startActivity(intentNotUse);
                break;
            case "1":
                Intent intentUsed = new Intent(WelfareGroupActivity.this, CouponActivity.class);
                intentUsed.putExtra("type", "3");
                startActivity(intentUsed);
                break;
        }
    }

    /**
     * Created in a field initializer, so it is tied to the main thread's Looper; replies and the
     * delayed gift request therefore run where views can be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The what codes match the ones passed to MemberRequest: 1 member info, 2 gift status,
            // 3 coupon claim.
            switch (message.what) {
                case 1:// 会员信息
                    NewMenberBean bean = (NewMenberBean) message.obj;
                    if (null != bean) {
                        // Only status 200 with data updates the stored values and header; any
                        // other reply leaves the layout as it is.
                        if (200 == bean.getStatusCode()) {
                            NewMenberBean.DataBean dataBean = bean.getData();
                            if (null != dataBean) {
                                // Stored before binding so later gift text and the privilege page
                                // can use them.
                                memberLevelName = dataBean.getMem_levelname();
                                memberLevel = dataBean.getMem_level();
                                bindMemberInfo(dataBean);
                            }
                        }
                    }
                    break;
                case 2:// 会员礼包
                    MemberGiftBean giftBean = (MemberGiftBean) message.obj;
                    if (null != giftBean) {
                        String error = giftBean.getError();
                        // Only an error value of "0" counts as success for the gift reply.
                        if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                            MemberGiftBean.MemGiftInfo data = giftBean.getData();
                            if (null != data) {
                                String isGet = data.getIsget();
                                // privilegeType is stored even when no dialog opens, and
                                // showOverdueCouponDialog reads it later for its title.
                                privilegeType = data.getPrivilege_type();
                                // The dialog appears only when isget is exactly "false" and the
                                // screen is not closing; an empty or any other value shows nothing.
                                if (!TextUtils.isEmpty(isGet) && "false".equals(isGet) && !isFinishing()) {
                                    // Inflated with no parent, because the view becomes the
                                    // dialog's content below.
                                    View giftView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_member_gift_get, null);
                                    giftDialog = new AlertDialog.Builder(WelfareGroupActivity.this, R.style.overduestyle).create();
                                    // show() comes before setContentView, because AlertDialog
                                    // installs its own layout when first shown and would replace
                                    // content set earlier.
                                    giftDialog.show();
                                    // Outside taps do not close it; only the close or claim button
                                    // does.
                                    giftDialog.setCanceledOnTouchOutside(false);
                                    giftDialog.setContentView(giftView);
                                    // Stays empty for a privilegeType other than "1" or "2", which
                                    // leaves the content text blank. With type "2" and level name
                                    // "Gold", the text starts "亲爱的Gold, ".
                                    String giftGetTips = "";
                                    if (!TextUtils.isEmpty(privilegeType)) {
                                        switch (privilegeType) {
                                            case "1":// 生日礼包
                                                giftGetTips = "今年或许我不是第一个送您生日礼物的，但是您的生日我从来不会忘记，请您收下这份为您准备的生日礼包。";
                                                break;
                                            case "2":// 升级礼包
                                                giftGetTips = "亲爱的" + memberLevelName + ", 恭喜您获得每月赠送的升级礼包！";
                                                break;
                                        }
                                    }
                                    ((TextView) giftView.findViewById(R.id.m_gift_content)).setText((TextUtils.isEmpty(giftGetTips) ? "" : giftGetTips));
                                    ((ImageView) giftView.findViewById(R.id.btn_closed)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            giftDialog.dismiss();
                                        }
                                    });
                                    ((TextView) giftView.findViewById(R.id.m_gift_btn)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // 领取礼包优惠券
                                            MemberRequest.getOverdueCoupon(WelfareGroupActivity.this, messageHandler, 3, false);
                                            giftDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
                case 3: // 领取优惠券
                    // The reply message is shown as a toast on both success and failure.
                    OverdueCouponBean overdueBean = (OverdueCouponBean) message.obj;
                    String error = overdueBean.getError();
                    if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                        DisplayToast(overdueBean.getMsg());
                        // The claim button has already dismissed this dialog, and dismissing a
                        // dialog that is not showing does nothing.
                        giftDialog.dismiss();
                        List<OverdueCouponBean.OverdueData> data = overdueBean.getData();
                        // The coupon list dialog opens only for a non-empty list on a screen that
                        // is not closing; an empty success shows just the toast.
                        if (null != data && data.size() > 0 && !isFinishing()) {
                            showOverdueCouponDialog(data);
                        }
                    } else {
                        DisplayToast(overdueBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Builds the coupon list dialog. Its title depends on privilegeType, its see-coupon button
     * opens CouponActivity with type "2", and tapping a row reaches onCouponClick.
     */
    private void showOverdueCouponDialog(List<OverdueCouponBean.OverdueData> bean) {
        overdueDialog = new AlertDialog.Builder(WelfareGroupActivity.this, R.style.overduestyle).create();
        View overdueView = LayoutInflater.from(WelfareGroupActivity.this).inflate(R.layout.dialog_welfare_package, null);
        // Shown before setting content for the same reason as the gift dialog.
        overdueDialog.show();
        overdueDialog.setCanceledOnTouchOutside(false);
        overdueDialog.setContentView(overdueView);
        RecyclerView overdueList = (RecyclerView) overdueView.findViewById(R.id.coupon_overdue_recyclerview);
        ImageView closedBtn = (ImageView) overdueView.findViewById(R.id.btn_closed);
        TextView titleText = (TextView) overdueView.findViewById(R.id.package_name);
        // For any other type the title keeps the text from the layout.
        if (!TextUtils.isEmpty(privilegeType)) {
            if ("1".equals(privilegeType)) {
                titleText.setText("生日礼包领取成功");
            } else if ("2".equals(privilegeType)) {
                titleText.setText("会员升级礼包领取成功");
            }
        }
        overdueView.findViewById(R.id.m_see_coupon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overdueDialog.dismiss();
                Intent intentNotUse = new Intent(WelfareGroupActivity.this, CouponActivity.class);
                intentNotUse.putExtra("type", "2");
                startActivity(intentNotUse);
            }
        });
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overdueDialog.dismiss();
            }
        });
        // Passing this as listener links row taps to onCouponClick, which dismisses overdueDialog.
        OverdueCouponAdapter adapter = new OverdueCouponAdapter(this);
        adapter.setOnCouponClickListener(this);
        adapter.setCoupons(bean);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        overdueList.setLayoutManager(manager);
        overdueList.setAdapter(adapter);
    }

    /**
     * Fills the header from the member data. The nickname is used first, then the name, then empty
     * text.
     */
    private void bindMemberInfo(NewMenberBean.DataBean dataBean) {
        // Member name
        if (!TextUtils.isEmpty(dataBean.getMem_nick())) {
            mMemberName.setText(dataBean.getMem_nick());
        } else if (!TextUtils.isEmpty(dataBean.getMem_name())) {
            mMemberName.setText(dataBean.getMem_name());
        } else {
            mMemberName.setText("");
        }
        // Member level name
        if (TextUtils.isEmpty(dataBean.getMem_levelname())) {
            mMlevelName.setVisibility(View.GONE);
        } else {
            mMlevelName.setVisibility(View.VISIBLE);
            mMlevelName.setText(dataBean.getMem_levelname());
        }
        // Peanut value
        mMpeanutValue.setText(TextUtils.isEmpty(dataBean.getCredits()) ? "" : dataBean.getCredits());
        // Grow value show
        growthTime = dataBean.getGrowth_time();
        growthValue = dataBean.getGrowth();
        String growth_end = dataBean.getGrowth_end();
        // Missing values are shown as "0", so the text never has an empty side.
        growth_end = TextUtils.isEmpty(growth_end) ? "0" : growth_end;
        String growth = TextUtils.isEmpty(growthValue) ? "0" : growthValue;
        // With growth "120" and end "500" the text is "120 / 500": characters 0 to 3 become orange
        // at 16dp, and 3 to 9 (" / 500") grey at 11dp.
        String growthValueText = growth + " / " + growth_end;
        SpannableString spannableString = new SpannableString(growthValueText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_a7)), 0, growth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with dip true reads the size as density-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, growth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lightgrey)), growth.length(), growthValueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), growth.length(), growthValueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMgrowValue.setText(spannableString);
        /**
         * 成长值进度显示
         */
        if (!TextUtils.isEmpty(growth) && !TextUtils.isEmpty(growth_end)) {
            // The animated setProgress(int, boolean) exists only from API 24 (N), so older devices
            // set progress without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMvalueRate.setMax(Integer.parseInt(growth_end));
                mMvalueRate.setProgress(Integer.parseInt(growth), true);
            } else {
                mMvalueRate.setMax(Integer.parseInt(growth_end));
                mMvalueRate.setProgress(Integer.parseInt(growth));
            }
        }
        // 头像
        ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(this);
        if (!TextUtils.isEmpty(dataBean.getImage())) {
            // Image values containing "http" are used as full URLs, and others are prefixed with
            // AppTools.icon_img_url; an empty image leaves the logo unchanged.
            if (dataBean.getImage().contains("http")) {
                imageLoader.displayImage(dataBean.getImage(), mMemberLogo);
            } else {
                imageLoader.displayImage(AppTools.icon_img_url + dataBean.getImage(), mMemberLogo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the init
        // steps that use the bound views.
        setContentView(R.layout.activity_welfare_group);
        ButterKnife.bind(this);
        initScrollHelper();
        initPrivilegeList();
        initGrowValueView();
        loadMemberInfo();
        // The gift request waits 500 ms on the same handler, so the member info request goes out
        // first.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMemberGift();
            }
        },500);
    }

    private void initScrollHelper() {
        // Wraps the scroll view so it gets an overscroll effect at its edges.
        scrollHelper = OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
        scrollHelper.setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor scrollableView, int scrollX, int scrollY) {
            }
        });

        scrollHelper.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor scrollableView, int scrollX, float verticalPercentage) {
            }
        });
    }

    private void loadMemberGift() {
        // Its reply arrives under what 2.
        MemberRequest.getMemberGift(this, messageHandler, 2, false);
    }

    /**
     * 加载用户信息
     */
    private void loadMemberInfo() {
        // Its reply arrives under what 1.
        MemberRequest.getNewMember(this, messageHandler, 1, false);
    }

    /**
     * 初始化UpgradeGrowValue view
     */
    private void initGrowValueView() {
        // Created through ViewFactory with this activity as context.
        growValueView = (UpgradeGrowValueView) ViewFactory.create(UpgradeGrowValueView.class, this);
    }

    private void initPrivilegeList() {
        privilegeList = buildPrivilegeList();
        // Five columns, so the five fixed entries fill one row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        privilegeAdapter = new PrivilegeListAdapter(this, privilegeList);
        mMprivilegeView.setLayoutManager(manager);
        mMprivilegeView.setAdapter(privilegeAdapter);
    }

    /**
     * Creates one TaskBean per title, pairing title i with icon i.
     */
    private List<TaskBean> buildPrivilegeList() {
        List<TaskBean> list = new ArrayList<>();
        for (int i = 0; i < privilegeTitles.length; i++) {
            TaskBean bean = new TaskBean();
            bean.setTitleContent(privilegeTitles[i]);
            bean.setDrawableId(privilegeIcons[i]);
            list.add(bean);
        }
        return list;
    }

    /**
     * Empty; the views this screen uses are bound by ButterKnife.bind in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    /**
     * Empty; all setup runs from onCreate.
     */
    @Override
    protected void initView() {

    }

    /**
     * An inner class, so grid item clicks can call the activity's openVipPrivilegePage.
     */
    public class PrivilegeListAdapter extends RecyclerView.Adapter {
        private List<TaskBean> tasks;
        private Context context;

        public PrivilegeListAdapter(Context context, List<TaskBean> tasks) {
            this.context = context;
            this.tasks = tasks;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_member_privilege, parent, false);
            return new PrivilegeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder creates only PrivilegeViewHolder, so this check always passes.
            if (holder instanceof PrivilegeViewHolder) {
                TaskBean bean = tasks.get(position);
                if (null != bean) {
                    ((PrivilegeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openVipPrivilegePage();
                        }
                    });
                    ((PrivilegeViewHolder) holder).mPrivilegeIcon.setImageResource(bean.getDrawableId());
                    // Only the last cell ("更多权益" in the fixed list) gets the darkorchid_gray text
                    // color.
                    if (position == tasks.size() - 1) {
                        ((PrivilegeViewHolder) holder).mPrivilegeName.setTextColor(context.getResources().getColor(R.color.darkorchid_gray));
                    }
                    ((PrivilegeViewHolder) holder).mPrivilegeName.setText(TextUtils.isEmpty(bean.getTitleContent()) ? "" : bean.getTitleContent());
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, and the list size otherwise.
            return tasks == null ? 0 : tasks.size() > 0 ? tasks.size() : 0;
        }

        public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_privilege_icon)
            SimpleDraweeView mPrivilegeIcon;
            @BindView(R.id.item_privilege_name)
            TextView mPrivilegeName;

            public PrivilegeViewHolder(View itemView) {
                super(itemView);
                // Fills mPrivilegeIcon and mPrivilegeName through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
