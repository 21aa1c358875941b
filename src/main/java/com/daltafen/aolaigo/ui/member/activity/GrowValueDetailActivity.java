/*
 * Shows a member's current growth value, taken from an intent extra, above a paged pull-to-refresh
 * list of growth changes. onCreate binds the views, styles the value text, then posts a first
 * refresh. onRefresh clears the adapter and requests page 1, and onLoadMore requests the next
 * page. Both pass the handler with what = 1, and the handler appends the rows or steps the page
 * counter back, then ends the refresh indicator. The page counter, the refreshing flag and the
 * adapter's rows and load state are shared by these paths, and the adapter's trailing footer row
 * shows text that follows its load state.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.member.bean.GrowDetailsBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长值明细列表
 */
public class GrowValueDetailActivity extends BaseActivity implements RecyclerRefreshLayout.SuperRefreshLayoutListener{
    /**
     * These four views are filled when ButterKnife.bind(this) runs in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.grow_value_back)
    ImageView mBackBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mGrowRecyclerView;
    @BindView(R.id.grow_value_total)
    TextView mGrowValueText;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    /**
     * page is the 1-based page number last requested. It steps back after a reply with no rows or
     * a failed request, and it never goes below 1.
     */
    private int page = 1;
    /**
     * Created in initRecyclerView; the handler and both refresh callbacks use it, so they must not
     * run before onCreate finishes.
     */
    private GrowDetailsAdapter adapter;
    private String growValue;
    /**
     * True from onRefresh until stopRefreshing. While it is set, onLoadMore keeps the footer
     * hidden rather than showing the loading text.
     */
    protected boolean refreshing;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null reply object is ignored; the refresh indicator and page counter are
                    // then left as they are.
                    GrowDetailsBean bean = (GrowDetailsBean) msg.obj;
                    if (bean != null) {
                        // A reply counts as success only when its error field is the string "0".
                        // Any other value, including null or empty, shows msg as a toast and takes
                        // the failure branch.
                        if (!TextUtils.isEmpty(bean.getError()) && "0".equals(bean.getError())) {
                            stopRefreshing();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                adapter.appendData(bean.getData());
                            } else {
                                // A page with no rows moves page back so the next load-more asks
                                // for the same page again. For example, with pages 1 and 2 loaded,
                                // onLoadMore asks for 3; if it comes back empty, page returns to
                                // 2, and the next scroll asks for 3 again. stopRefreshing above
                                // has already cleared refreshing, so the footer here shows the
                                // no-more text.
                                page = page > 1 ? page - 1 : 1;
                                adapter.appendData(bean.getData());
                                adapter.setLoadState(refreshing ? GrowDetailsAdapter.STATE_HIDDEN : GrowDetailsAdapter.STATE_NO_MORE, true);
                            }
                        } else {
                            DisplayToast(bean.getMsg());
                            page = page > 1 ? page - 1 : 1;
                            stopRefreshing();
                        }
                    }
                    break;
                case -4:
                    // A -4 message ends the refresh indicator and steps page back. Loaded rows
                    // stay as they were.
                    page = page > 1 ? page - 1 : 1;
                    stopRefreshing();
                    break;
            }
        }
    };

    @OnClick( R.id.grow_value_back)
    public void Onclick(View v) {
        finish();
    }

    /**
     * Called for both refresh and load-more replies, because one RecyclerRefreshLayout indicator
     * covers both.
     */
    private void stopRefreshing() {
        refreshing = false;
        mRefreshLayout.onComplete();
    }

    /**
     * Appends second onto first in place and returns first, creating a new list only when first is
     * null. For example, first null and second [a, b] gives a new [a, b]; a null or empty second
     * returns first unchanged.
     */
    private List<GrowDetailsBean.GrowDetailsInfo> mergeLists(List<GrowDetailsBean.GrowDetailsInfo> first, List<GrowDetailsBean.GrowDetailsInfo> second) {
        if (first == null) {
            first = new ArrayList<>();
        }
        if (second != null && second.size() > 0) {
            first.addAll(second);
        }
        return first;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_value_details);
        // Binding must come before showGrowValue and initRecyclerView, since both use the bound
        // views.
        ButterKnife.bind(this);
        showGrowValue();
        initRecyclerView();
    }


    private void initRecyclerView() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setCanLoadMore(true);
        // Load-more is enabled here, so scrolling to the end calls onLoadMore through the listener
        // set above.
        mRefreshLayout.setOnLoading(true);
        //设置adapter
        adapter = new GrowDetailsAdapter(this, GrowDetailsAdapter.TYPE_DEFAULT);
        // No notify is needed, because the adapter is not attached to the list yet.
        adapter.setLoadState(GrowDetailsAdapter.STATE_HIDDEN, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mGrowRecyclerView.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mGrowRecyclerView.getContext(), manager.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_grey_line));
        mGrowRecyclerView.addItemDecoration(divider);
        mGrowRecyclerView.setAdapter(adapter);
        // Posting defers the first load until the layout can run it. setRefreshing(true) shows the
        // spinner, and onRefresh then fetches page 1.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                GrowValueDetailActivity.this.onRefresh();
            }
        });
    }

    /**
     * Example: the extra "120" gives "当前成长值  120". Characters 0 to 5, the label and the first
     * space, are drawn at 13dp. From index 6 to the end, the second space and "120" are drawn at
     * 24dp and bold. A missing or empty extra leaves the text view as the layout set it.
     */
    private void showGrowValue() {
        growValue = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(growValue)) {
            String grow_value = "当前成长值  " + growValue;
            SpannableString spannableString = new SpannableString(grow_value);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
            spannableString.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(24, true);
            spannableString.setSpan(span1, 6, grow_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span2 = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span2, 6, grow_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGrowValueText.setText(spannableString);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void findViewById() {
    }

    /**
     * Clears the rows and hides the footer before page 1 is asked for, so the reply's rows start a
     * fresh list.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        adapter.resetItems();
        page = 1;
        MemberRequest.getGrowDetails(this, page, handler, 1, false);
    }

    @Override
    public void onLoadMore() {
        // The footer shows the loading text unless a refresh is still in flight.
        adapter.setLoadState(refreshing ? GrowDetailsAdapter.STATE_HIDDEN : GrowDetailsAdapter.STATE_LOADING_MORE, true);
        // page moves forward before the request, and a reply with no rows or a failure moves it back.
        page ++;
        MemberRequest.getGrowDetails(this, page, handler, 1, false);

    }

    /**
     * Holds the loaded rows. In TYPE_DEFAULT mode it adds one footer row at the last position, and
     * the footer's text and progress bar follow loadState.
     */
    public static class GrowDetailsAdapter extends RecyclerView.Adapter {
        public static final int TYPE_ITEM = 0;
        public static final int STATE_NO_MORE = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_NET_ERROR = 3;

        public static final int STATE_HIDDEN = 5;
        private static final int STATE_REFRESHING = 6;
        public static final int STATE_LOAD_FAILED = 7;
        public static final int STATE_LOADING_MORE = 8;
        /**
         * TYPE_ADD and TYPE_SUB classify a row's type string while binding. TYPE_DEFAULT and
         * TYPE_OTHER are values for mode. Their numbers overlap with TYPE_ITEM and the STATE
         * values, so each is compared only within its own group.
         */
        public static final int TYPE_ADD = 0;  //添加成长值
        public static final int TYPE_SUB = 1;  //扣除成长值
        public static final int TYPE_DEFAULT = 2;   //列表中增加默认Item
        public static final int TYPE_OTHER = 3; //默认，无特殊处理
        private static final int TYPE_UNKNOWN = -1;
        private static final int TYPE_FOOTER = -2;
        /**
         * Only TYPE_DEFAULT adds the footer row; any other mode shows rows alone.
         */
        private final int mode;
        protected int loadState;
        private List<GrowDetailsBean.GrowDetailsInfo> items;
        private Context context;

        public GrowDetailsAdapter(Context context, int mode) {
            this.context = context;
            this.mode = mode;
            loadState = STATE_HIDDEN;
            items = new ArrayList<>();
        }

        /**
         * Keeps the passed list itself, so later appendData and resetItems change the caller's
         * list.
         */
        public void setData(List<GrowDetailsBean.GrowDetailsInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View itemView;
            // TYPE_FOOTER inflates the footer layout; every other view type inflates a detail row.
            switch (viewType) {
                case TYPE_FOOTER:
                    itemView = LayoutInflater.from(context).inflate(R.layout.recycler_footer_view, parent, false);
                    holder = new FooterViewHolder(itemView);
                    break;
                default:
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_grow_details_info, parent, false);
                    holder = new GrowDetailHolder(itemView);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // Visibility is reset on each bind because holders are reused, and an earlier
                    // STATE_HIDDEN bind may have set this view to GONE.
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    switch (loadState) {
                        case STATE_LOADING:
                        case STATE_LOADING_MORE: {
                            footerViewHolder.tv_footer.setText("正在加载…");
                            footerViewHolder.pb_footer.setVisibility(View.VISIBLE);
                            break;
                        }
                        case STATE_HIDDEN:
                            footerViewHolder.itemView.setVisibility(View.GONE);
                            break;
                        case STATE_NO_MORE:
                            footerViewHolder.tv_footer.setText("没有更多数据");
                            footerViewHolder.pb_footer.setVisibility(View.GONE);
                            break;
                        case STATE_REFRESHING:
                            footerViewHolder.tv_footer.setText("正在刷新");
                            footerViewHolder.pb_footer.setVisibility(View.GONE);
                            break;
                        case STATE_NET_ERROR:
                            footerViewHolder.tv_footer.setText("网络错误");
                            footerViewHolder.pb_footer.setVisibility(View.GONE);
                            break;
                        case STATE_LOAD_FAILED:
                            footerViewHolder.tv_footer.setText("加载失败");
                            footerViewHolder.pb_footer.setVisibility(View.GONE);
                            break;
                    }
                    break;
                default:
                    if (holder instanceof GrowDetailHolder) {
                        // The position indexes items directly, which holds because the footer is
                        // only ever the last position.
                        GrowDetailsBean.GrowDetailsInfo growDetailsInfo = items.get(position);
                        ((GrowDetailHolder) holder).mActionName.setText(TextUtils.isEmpty(growDetailsInfo.getMome()) ? "" : growDetailsInfo.getMome());
                        ((GrowDetailHolder) holder).mTaskTime.setText(TextUtils.isEmpty(growDetailsInfo.getDate()) ? "" : growDetailsInfo.getDate());
                        // "add" shows "+" before the growth in orange, and "sub" shows the growth
                        // as given in green. For example, growth "10" shows "+10" for add and "10"
                        // for sub. Any other non-empty type leaves growth null, so the value text
                        // is set to "".
                        String type = growDetailsInfo.getType();
                        if (!TextUtils.isEmpty(type)) {
                            int itemtype;
                            switch (type) {
                                case "add":
                                    itemtype = TYPE_ADD;
                                    break;
                                case "sub":
                                    itemtype = TYPE_SUB;
                                    break;
                                default:
                                    itemtype = TYPE_UNKNOWN;
                                    break;
                            }

                            String growth = null;
                            switch (itemtype) {
                                case TYPE_ADD:
                                    growth = "+" + growDetailsInfo.getGrowth();
                                    ((GrowDetailHolder) holder).mTaskValue.setTextColor(context.getResources().getColor(R.color.orange_a7));
                                    break;
                                case TYPE_SUB:
                                    growth = growDetailsInfo.getGrowth();
                                    ((GrowDetailHolder) holder).mTaskValue.setTextColor(context.getResources().getColor(R.color.green_o2));
                                    break;
                            }

                            ((GrowDetailHolder) holder).mTaskValue.setText(TextUtils.isEmpty(growth) ? "" : growth);
                        }
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 rows in TYPE_DEFAULT mode the count is 4 and position 3 is the
            // footer. With no rows the count is 1 and position 0 is the footer.
            return (position + 1 == getItemCount() && mode == TYPE_DEFAULT) ? TYPE_FOOTER : TYPE_ITEM;
        }


        @Override
        public int getItemCount() {
            return mode == TYPE_DEFAULT ? items.size() + 1 : items.size();
        }

        /**
         * Inserts at the old row count, so in TYPE_DEFAULT mode the footer moves down below the
         * new rows. A null list is ignored, and an empty one inserts nothing.
         */
        public void appendData(List<GrowDetailsBean.GrowDetailsInfo> items) {

            if (items != null) {
                int start = this.items.size();
                this.items.addAll(items);
                notifyItemRangeInserted(start, items.size());
            }
        }


        /**
         * With notify set, only the last position is rebound; in TYPE_DEFAULT mode that is the
         * footer.
         */
        public void setLoadState(int loadState, boolean notify) {
            this.loadState = loadState;
            if (notify)
                refreshItemAt(getItemCount() - 1);
        }

        /**
         * The load state is set without its own notify, because notifyDataSetChanged rebinds every
         * position, footer included.
         */
        public final void resetItems() {
            this.items.clear();
            setLoadState(STATE_HIDDEN, false);
            notifyDataSetChanged();
        }

        public int getLoadState() {
            return loadState;
        }


        /**
         * Positions at or beyond the item count are ignored rather than passed to
         * notifyItemChanged.
         */
        public void refreshItemAt(int position) {
            if (getItemCount() > position)
                notifyItemChanged(position);
        }


        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pb_footer)
            ProgressBar pb_footer;
            @BindView(R.id.tv_footer)
            TextView tv_footer;

            FooterViewHolder(View itemView) {
                super(itemView);
                // Fills pb_footer and tv_footer through the footer binding class; the footer
                // layout must contain both ids.
                ButterKnife.bind(this, itemView);
            }
        }


        public static class GrowDetailHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.task_aciton_name)
            TextView mActionName;

            @BindView(R.id.task_time)
            TextView mTaskTime;

            @BindView(R.id.task_value)
            TextView mTaskValue;

            public GrowDetailHolder(View itemView) {
                super(itemView);
                // Fills the three text views through the row binding class; the row layout must
                // contain all three ids.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
