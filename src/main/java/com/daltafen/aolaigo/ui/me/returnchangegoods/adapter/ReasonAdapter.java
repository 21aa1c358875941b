/*
 * Lists return reasons, each with a checkbox, and builds the chosen reason text for a selection
 * listener. setData must run first, because it fills the per-row state and the mSelectedTexts list
 * that clicks index into. Clicking a row without detail reports it at once. Clicking a row with
 * comma-separated detail inflates its stub into a four-column SubReasonAdapter grid, and picking a
 * grid option reports the row's text joined to the option's text. Only the grid built last is kept
 * in mSubAdapter.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends BaseAdapter implements SubReasonAdapter.OnReasonSelectedListener {


    private List<ReturnReasonBean.Reason> mReasons = new ArrayList<>();
    /**
     * Row drawn with a checked box, where NO_POSITION (-1) checks none; set by setData and by each
     * row click.
     */
    private int mSelectedPosition = NO_POSITION;
    /**
     * Handed to every grid built by bindSubReasons as its starting selection.
     */
    private int mSubSelectedPosition = NO_POSITION;
    /** Position of the row whose grid the last sub-option was picked in. */
    private int mSubParentPosition = NO_POSITION;
    private SubReasonAdapter mSubAdapter;
    private ReasonSelectionListener mListener;
    /**
     * Per row, setData puts true for rows without detail and false for rows with it. The inflate
     * callback puts true once a row's grid is shown, which blocks a second inflation.
     */
    private SparseBooleanArray mExpanded = new SparseBooleanArray();
    /**
     * Per row, this is true from the click that inflates the stub until setData resets it;
     * StubInflated reads it to decide the mExpanded value.
     */
    private SparseBooleanArray mInflated = new SparseBooleanArray();
    private static final int NO_POSITION = -1;

    private Context mContext;
    /**
     * Holds one entry per row: "" until that row's grid is opened, then the row's text, which
     * becomes the prefix of a sub-option result.
     */
    private List<String> mSelectedTexts;

    public ReasonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return (mReasons != null && mReasons.size() > 0 ? mReasons.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return mReasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ItemClickListener implements View.OnClickListener {

        String msg;
        String detail;
        ViewStub stub;
        LinearLayout mLayout;
        int position;

        public ItemClickListener(String msg, String detail, LinearLayout layout,
                                 ViewStub stub, int position) {
            this.msg = msg;
            this.detail = detail;
            this.stub = stub;
            this.mLayout = layout;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mSelectedPosition = position;

            if (!TextUtils.isEmpty(detail)) {
                // Runs at most once per row: after inflate the stub has left its parent, and
                // StubInflated has marked the row expanded.
                if (!mExpanded.get(position) && stub.getParent() != null) {
                    // Set before inflate because the stub calls StubInflated from inside inflate,
                    // and that callback copies this flag into mExpanded.
                    mInflated.put(position, true);
                    View inflated = stub.inflate();
                    mSelectedTexts.set(position, msg);
                    bindSubReasons(mReasons.get(position), inflated, position);
                    refreshList();
                }
            } else {
                // Rows without detail report at once, with NO_POSITION as the sub index.
                mListener.onReasonSelected(msg, position, NO_POSITION);
            }
        }
    }

    private class StubInflated implements ViewStub.OnInflateListener {
        int position;

        public StubInflated(int position) {
            this.position = position;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            if (mInflated.get(position)) {
                mExpanded.put(position, true);
            } else {
                mExpanded.put(position, false);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReasonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reason_list, parent, false);
            holder = new ReasonHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReasonHolder) convertView.getTag();
        }
        final ReturnReasonBean.Reason data = mReasons.get(position);
        if (data != null) {
            String msg = data.getOption_msg();
            final String detail = data.getOption_detail();
            holder.reasonContent.setText(TextUtils.isEmpty(msg) ? "" : msg);
            holder.checkBox.setChecked(mSelectedPosition == position);
            // Listeners are made anew on each bind, so a recycled row view reports its current
            // position, not the one it was built for.
            holder.mItemLayout.setOnClickListener(new ItemClickListener(msg, detail, holder.mItemLayout, holder.stub, position));
            holder.stub.setOnInflateListener(new StubInflated(position));
        }
        return convertView;
    }

    public void setReasonSelectedListener(ReasonSelectionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onReasonSelected(int position, String content) {
        mSubAdapter.refresh();
        // Needs a row opened first, so that mSubParentPosition indexes mSelectedTexts. The two
        // texts join with no separator, e.g. "A" + "B" gives "AB".
        content = (mSelectedTexts.get(mSubParentPosition) + content);
        // Passes the row and the grid index, so the receiver can tell a sub-option pick from a
        // plain row pick, which carries -1.
        mListener.onReasonSelected(content, mSubParentPosition, position);
    }


    public void refreshList() {
        notifyDataSetChanged();

    }

    public static class ReasonHolder {
        @BindView(R.id.reason_checkbox)
        CheckBox checkBox;

        @BindView(R.id.reason_content)
        TextView reasonContent;

        @BindView(R.id.stub)
        ViewStub stub;

        @BindView(R.id.item_root)
        LinearLayout mItemLayout;

        public ReasonHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ReasonSelectionListener {
        void onReasonSelected(String content, int position, int subPosition);
    }

    public void setOnReasonSelectedListener(ReasonSelectionListener listener) {
        this.mListener = listener;
    }


    public void setSubSelectedPosition(int position) {
        this.mSubSelectedPosition = position;
    }

    /**
     * Splits the row's detail into options and shows them in a four-column grid. The wrapper
     * listener stores parentPosition before delegating, so mSubParentPosition names the row whose
     * grid was tapped.
     */
    private void bindSubReasons(ReturnReasonBean.Reason reason, View view, final int parentPosition) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sub_reason_list);
        String detail = reason.getOption_detail();
        List<String> contents = splitOptions(detail);
        recyclerView.setHasFixedSize(true);
        mSubAdapter = new SubReasonAdapter(mContext, contents);
        recyclerView.setAdapter(mSubAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mSubAdapter.setOnReasonSelectedListener(new SubReasonAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int position, String content) {
                mSubParentPosition = parentPosition;
                ReasonAdapter.this.onReasonSelected(position, content);
            }
        });
        mSubAdapter.setSelectedPosition(mSubSelectedPosition);

    }

    /**
     * 拆分子规格选项
     */
    private List<String> splitOptions(String content) {
        // Cuts at each comma and keeps empty pieces: "a,b,,c" gives [a, b, "", c], and text with
        // no comma gives one item, itself.
        List<String> contents = new ArrayList<>();
        while (content.contains(",")) {
            int index = content.indexOf(",");
            contents.add(content.substring(0, index));
            content = content.substring(index + 1, content.length());
        }
        contents.add(content);
        return contents;
    }

    /**
     * Replaces the rows and resets all per-row state. reasons must be non-null, since its size is
     * read; selectedPosition sets the checked row.
     */
    public void setData(List<ReturnReasonBean.Reason> reasons, int selectedPosition) {
        this.mReasons = reasons;
        this.mSelectedPosition = selectedPosition;
        if (mExpanded != null && mExpanded.size() > 0) {
            mExpanded.clear();
            mInflated.clear();
        }
        if (mSelectedTexts != null && mSelectedTexts.size() > 0) {
            mSelectedTexts.clear();
        }
        mSelectedTexts = new ArrayList<>(reasons.size());
        for (int i = 0; i < reasons.size(); i++) {
            String detail = reasons.get(i).getOption_detail();
            if (!TextUtils.isEmpty(detail)) {
                mExpanded.put(i, false);
            } else {
                mExpanded.put(i, true);
            }
            mInflated.put(i, false);
            // One "" per row keeps mSelectedTexts.set(position, ...) in range for every row.
            mSelectedTexts.add("");
        }
        notifyDataSetChanged();
    }
}
