/*
 * Shows a growth-value task page: two fixed rows for shopping and for buying pickup goods,
 * followed by a list of tasks built from TaskData records. initView inflates the layout, binds the
 * fields and then builds the list. The task list must therefore be set through setTaskDataLists
 * first, because the adapter receives the field's value at that moment and later assignments do
 * not reach it. Each row's button either shows a finished state or, when tapped, turns the task's
 * action string and JSON parameters into a screen to open, falling back to the main screen.
 * Several click paths cast the host Context to Activity, so it must be one.
 */
package com.daltafen.aolaigo.ui.member.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.view.BaseHomeView;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.VerifiedActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCenterActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.member.bean.TaskData;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpgradeGrowValueView extends BaseHomeView {
    /**
     * Task records for the list; a null or empty list yields no rows.
     */
    private List<TaskData> taskDataLists;
    @BindView(R.id.task_more_recyclerview)
    RecyclerView mMoreRecyclerView;
    /**
     * Created in getData; it keeps its own reference to the list it is given.
     */
    private GrowTaskAdapter mAdapter;
    @BindView(R.id.shopping_layout)
    RelativeLayout msLayout;
    @BindView(R.id.buy_ziti_layout)
    RelativeLayout mbLayout;

    public UpgradeGrowValueView(Context context) {
        super(context);
    }

    public void setTaskDataLists(List<TaskData> taskDataLists) {
        this.taskDataLists = taskDataLists;
    }

    @Override
    public void initView() {
        // Inflated with no parent, so the root view's own layout attributes are not applied here.
        // ButterKnife then fills the three bound fields, which getData needs.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_improve_grow_value, null);
        ButterKnife.bind(this, mRootView);
        getData();
    }

    private void getData() {
        // The fixed rows are filled before the adapter exists; they live in msLayout and mbLayout,
        // not in the RecyclerView.
        setConsumeData();

        mAdapter = new GrowTaskAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMoreRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        // Rows are separated by the grey line drawable instead of the default divider.
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_line));
        mMoreRecyclerView.addItemDecoration(itemDecoration);
        mMoreRecyclerView.setAdapter(mAdapter);
        // Passes the list as it is at this moment; a null list leaves the adapter with zero items.
        mAdapter.setGrowTaskInfo(taskDataLists);
    }

    private void setConsumeData() {
        // Both fixed layouts reuse the task row's ids, so each view is looked up inside its own
        // layout rather than bound on the class.
        ImageView mShopIcon = (ImageView) msLayout.findViewById(R.id.tv_task_category_icon);
        mShopIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_shopping));
        TextView textView = (TextView) msLayout.findViewById(R.id.tv_task_attendance);
        textView.setText("购物");
        TextView mTaskAwards = (TextView) msLayout.findViewById(R.id.tv_task_attendance_awards);
        // The HTML font tag renders '+1' in the accent colour and leaves the rest in the default
        // colour.
        mTaskAwards.setText(Html.fromHtml("每消费10元<font color='#ffa726'>+1</font>成长值和积分"));
        final Button go_complete = (Button) msLayout.findViewById(R.id.tv_task_complete);

        go_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen and then finishes the current one; the cast needs mContext
                // to be an Activity, and a plain Context would throw ClassCastException.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                ((Activity) mContext).finish();
            }
        });

        // The pickup row repeats the same steps inside mbLayout with its own icon, title and '+5'
        // reward, and its button behaves the same.
        ImageView mShopIcon_ = (ImageView) mbLayout.findViewById(R.id.tv_task_category_icon);
        mShopIcon_.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_since));
        TextView textView_ = (TextView) mbLayout.findViewById(R.id.tv_task_attendance);
        textView_.setText("购买自提商品");
        TextView mTaskAwards_ = (TextView) mbLayout.findViewById(R.id.tv_task_attendance_awards);
        mTaskAwards_.setText(Html.fromHtml("<font color='#ffa726'>+5</font>成长值"));
        Button go_complete_ = (Button) mbLayout.findViewById(R.id.tv_task_complete);

        go_complete_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                ((Activity) mContext).finish();
            }
        });

    }

    @Override
    public void initData(HomeData api) {

    }

    /**
     * Creates a single view type, so every row is a GrowTaskHolder.
     */
    public class GrowTaskAdapter extends RecyclerView.Adapter {
        private List<TaskData> taskDataLists;
        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_BOTTOM = 1;
        private Context mContext;

        public GrowTaskAdapter(Context context) {
            this.mContext = context;
        }

        public class GrowTaskHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_task_category_icon)
            ImageView mTaskIcon;
            @BindView(R.id.tv_task_attendance)
            TextView mTaskAttendance;
            @BindView(R.id.tv_task_attendance_awards)
            TextView mTaskAttendanceAwards;
            @BindView(R.id.tv_task_complete)
            Button mGoComplete;

            @SuppressLint("ClickableViewAccessibility")
            public GrowTaskHolder(View itemView) {
                super(itemView);
                // Binds the four row views through the generated binding class, so the fields are
                // set before onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }

        public void setGrowTaskInfo(List<TaskData> taskDataLists) {
            this.taskDataLists = taskDataLists;
            // Redraws all rows, since no finer change is known.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the RecyclerView can add the
            // row itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_privilege_task, parent, false);
            return new GrowTaskHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.getItemViewType();
            if (holder instanceof GrowTaskHolder) {
                ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance(mContext);
                // position is below getItemCount, so the list is non-null here. A null entry skips
                // all updates, and the recycled row keeps its previous content.
                final TaskData taskData = taskDataLists.get(position);
                if (taskData != null) {
                    String task_logo_url = taskData.getTask_logo();
                    String task_name = taskData.getTask_name();

                    // An empty logo leaves the icon as it was. A value containing 'http' is used
                    // as a full URL; any other value is treated as a path and appended to
                    // AppTools.icon_img_url.
                    if (!TextUtils.isEmpty(task_logo_url)) {
                        if (task_logo_url.contains("http")) {
                            imageLoaderHelper.displayImage(task_logo_url, ((GrowTaskHolder) holder).mTaskIcon);
                        } else {
                            String imageUrl = AppTools.icon_img_url + task_logo_url;
                            imageLoaderHelper.displayImage(imageUrl, ((GrowTaskHolder) holder).mTaskIcon);
                        }
                    }
                    ((GrowTaskHolder) holder).mTaskAttendance.setText(!TextUtils.isEmpty(task_name) ? task_name : "");

                    // Status 1 means done: the button is shown greyed and disabled. Any other
                    // status re-enables the button and shows it only when the task has an action.
                    // This matters because rows are recycled and must undo a previous done state.
                    int task_status = taskData.getTask_statu();
                    if (task_status == 1) {
                        ((GrowTaskHolder) holder).mGoComplete.setVisibility(View.VISIBLE);
                        ((GrowTaskHolder) holder).mGoComplete.setText("已完成");
                        ((GrowTaskHolder) holder).mGoComplete.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grow_gray_btn));
                        ((GrowTaskHolder) holder).mGoComplete.setEnabled(false);
                    } else {
                        if (!TextUtils.isEmpty(taskData.getTask_action())) {
                            ((GrowTaskHolder) holder).mGoComplete.setVisibility(View.VISIBLE);
                        } else {
                            ((GrowTaskHolder) holder).mGoComplete.setVisibility(View.GONE);
                        }
                        ((GrowTaskHolder) holder).mGoComplete.setText("去完成");
                        ((GrowTaskHolder) holder).mGoComplete.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grow_intro_btn));
                        ((GrowTaskHolder) holder).mGoComplete.setEnabled(true);
                    }
                    int get_credit = taskData.getGet_credit();
                    String task_memo = taskData.getTask_memo();

                    // Coloured only when the memo contains the credit's digits. For example,
                    // credit 10 and memo "每消费10元+1" colour '1', '0', '+' and '1'. Otherwise the
                    // awards text is cleared.
                    if (!TextUtils.isEmpty(task_memo) && task_memo.contains(String.valueOf(get_credit))) {
                        SpannableStringBuilder builder = setDigitalTextColor(task_memo);
                        ((GrowTaskHolder) holder).mTaskAttendanceAwards.setText(builder);
                    } else {
                        ((GrowTaskHolder) holder).mTaskAttendanceAwards.setText("");
                    }
                    ((GrowTaskHolder) holder).mGoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String task_action = taskData.getTask_action();
                            String task_param = taskData.getTask_param();
                            // An empty action goes straight to the main screen, so
                            // popActivityByAction's empty-string case is never reached from here.
                            if (!TextUtils.isEmpty(task_action)) {
                                popActivityByAction(task_action, task_param);
                            } else {
                                popMainActivity();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return taskDataLists != null && taskDataLists.size() > 0 ? taskDataLists.size() : 0;
        }

        /**
         * Builds a footer row from a bare TextView. It styles the text, adds the view to the given
         * group, and only then sets full width (-1, MATCH_PARENT) and a height of 240 pixels. The
         * size comes last because the layout params exist only after addView.
         */
        public class BottomHolder extends RecyclerView.ViewHolder {
            public BottomHolder(ViewGroup group, View view) {
                super(view);
                TextView textView = (TextView) view;
                textView.setText("不定时发布任务，更多好玩的任务敬请期待！");
                textView.setTextColor(GrowTaskAdapter.this.mContext.getResources().getColor(R.color.grey_88));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                textView.setGravity(Gravity.CENTER);
                group.addView(textView);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = 240;
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    // Opens the screen that belongs to a task's action, using its JSON parameters where needed
    private void popActivityByAction(String actionFlag, String param) {
        // Stays -1 for any action not listed below, which falls to the default branch and opens
        // the main screen.
        int actionIndex = -1;
        try {
            // The first switch maps the action string to an index, and the second opens the screen
            // for that index. For example, 'orderList' gives 12, and a param of {"position":"2"}
            // then opens the order screen at position 2.
            switch (actionFlag) {
                case "":
                    actionIndex = 2;
                    break;
                case "search":
                    actionIndex = 1;
                    break;
                case "product_detail":
                    actionIndex = 0;
                    break;
                case "coupon":
                    actionIndex = 4;
                    break;
                case "mycoupon":
                    actionIndex = 3;
                    break;
                case "custom":
                    actionIndex = 5;
                    break;
                case "activite":
                    actionIndex = 6;
                    break;
                case "product_introduce":
                    actionIndex = 7;
                    break;
                case "activityChannel":
                    actionIndex = 8;
                    break;
                case "messageCenter":
                    actionIndex = 9;
                    break;
                case "realName":
                    actionIndex = 10;
                    break;
                case "deanList":
                    actionIndex = 11;
                    break;
                case "orderList":
                    actionIndex = 12;
                    break;
                case "mine":
                    actionIndex = 13;
                    break;
                case "search-list":
                    actionIndex = 14;
                    break;
            }

            switch (actionIndex) {
                case 0:
                    if (!TextUtils.isEmpty(param)) {
                        // Expects a JSON object with a string skuId. Bad JSON or a missing key
                        // throws, the exception is caught at the end, and nothing opens.
                        final JSONObject json = new JSONObject(param);
                        Intent i = new Intent(mContext, GoodsDetailActivity.class);
                        i.putExtra("type", 2);
                        i.putExtra("url", "product-detail");
                        i.putExtra("skuid", json.getString("skuId"));
                        mContext.startActivity(i);
                    } else {
                        popMainActivity();
                    }
                    break;
                case 1:
                    Intent intent = new Intent(mContext, SearchResultActivity2.class);
                    // The param text is forwarded unparsed as the search parameters.
                    intent.putExtra("params", param.toString());
                    mContext.startActivity(intent);
                    break;
                // Cases 2 and 3 open nothing.
                case 2:
                    break;

                case 3:
                    break;
                case 4:
                    // Coupons need a login; users who are logged out go to the registration screen
                    // instead.
                    if (PreferenceUtil.getInstance(mContext).getLogin()) {
                        mContext.startActivity(new Intent(mContext, CouponActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                    }
                    break;

                case 5:
                    Intent intenta = new Intent(mContext, ChannelActivity.class);
                    mContext.startActivity(intenta);
                    break;

                case 6:
                case 7:
                case 8:
                    // Actions 6, 7 and 8 all open the channel screen, marked as coming from the
                    // native home and given the raw param.
                    Intent intentd = new Intent(mContext, ChannelActivity.class);
                    intentd.putExtra("where", "native_home");
                    intentd.putExtra("params", param.toString());
                    mContext.startActivity(intentd);
                    break;
                case 9:
                    // Logged-out users go to login tagged 'start_activity'. Logged-in users get
                    // the message centre, and the current Activity is finished.
                    if (!PreferenceUtil.getInstance(mContext).getLogin()) {
                        Intent intent_ = new Intent(mContext, LoginActivity.class);
                        intent_.putExtra("type", "start_activity");
                        mContext.startActivity(intent_);
                        break;
                    } else {
                        Intent i = new Intent(mContext, MessageCenterActivity.class);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                        break;
                    }
                case 10:
                    mContext.startActivity(new Intent(mContext, VerifiedActivity.class));
                    break;

                case 11:
                    // Opens the main screen on tab index '3', passed as a String extra; case 13
                    // does the same with '5'.
                    Intent intent_deanlist_ = new Intent(mContext, MainActivity.class);
                    intent_deanlist_.putExtra("index", "3");
                    mContext.startActivity(intent_deanlist_);
                    break;

                case 12:
                    if (!TextUtils.isEmpty(param)) {
                        final JSONObject json = new JSONObject(param);
                        Intent go_order_ = new Intent(mContext, OrderInquiryActivity.class);
                        // position arrives as a JSON string and is parsed to an Integer. A
                        // non-numeric value throws NumberFormatException, which is caught below.
                        go_order_.putExtra("position", Integer.valueOf(json.getString("position")));
                        mContext.startActivity(go_order_);
                    } else {
                        popMainActivity();
                    }
                    break;
                case 13:
                    Intent intent_stubble_ = new Intent(mContext, MainActivity.class);
                    intent_stubble_.putExtra("index", "5");
                    mContext.startActivity(intent_stubble_);
                    break;
                case 14:
                    if (!TextUtils.isEmpty(param)) {
                        final JSONObject json = new JSONObject(param);
                        Intent go_search = new Intent(mContext, SearchResultActivity2.class);
                        // The keyword is passed as the 'data' extra, while case 1 passes the whole
                        // param as 'params'.
                        go_search.putExtra("data", json.getString("keyword"));
                        mContext.startActivity(go_search);
                    } else {
                        popMainActivity();
                    }
                    break;
                default:
                    popMainActivity();
                    break;
            }
        } catch (Exception e) {
            // Any failure in either step is only printed, and the user stays on the current
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Starts the main screen without finishing the current one, unlike the fixed rows' buttons.
     */
    private void popMainActivity() {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Chooses a screen by substrings of the link, checked in order so the first match wins. For
     * example, a link containing both 'realName' and 'product-detail' opens the verification
     * screen.
     */
    private void popActivityByLink(String url) {
        if (url.contains("order_return_list")) {
            Intent intent = new Intent(mContext, AssessCenterActivity.class);
            mContext.startActivity(intent);
        } else if (url.contains("realName")) {
            Intent intent = new Intent(mContext, VerifiedActivity.class);
            mContext.startActivity(intent);
        } else if (url.contains("product-detail")) {
            String skuId = "";
            // For 'p?skuId=9&from=home' the map is {skuId=9, from=home}, so skuId becomes '9'. A
            // query with a single pair gives an empty map, and skuId stays empty.
            Map<String, String> maptUrltoMap = splitUrltoMap(url);
            Iterator<String> iterator = maptUrltoMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("skuId")) {
                    skuId = maptUrltoMap.get(key);
                    break;
                }
            }
            Intent i = new Intent(mContext, GoodsDetailActivity.class);
            i.putExtra("type", 2);
            i.putExtra("skuid", skuId);
            mContext.startActivity(i);
        } else {
            popMainActivity();
        }
    }

    // Reads the query's key=value pairs into a map (only when the query has more than one pair)
    private Map<String, String> splitUrltoMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (url.contains("?")) {
            // Only the text between the first '?' and any second '?' is read.
            String query = url.split("\\?")[1];
            if (query.contains("&")) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    if (pair.contains("=")) {
                        // The limit of 2 keeps any later '=' in the value, so 'k=a=b' gives key
                        // 'k' and value 'a=b'. A repeated key keeps its last value.
                        String[] keyValue = pair.split("=", 2);
                        map.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }

        return map;
    }

    /**
     * Colours each digit and each '+' one character at a time, and leaves every other character in
     * the default colour.
     */
    private SpannableStringBuilder setDigitalTextColor(String txt) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        for (int i = 0; i < txt.length(); i++) {
            char c = txt.charAt(i);
            //匹配数字
            if (Character.isDigit(c) || c == '+') {
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the character would
                // take the colour too.
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_a7)), i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return ssb;
    }
}
