/*
 * Shows a row of text tabs as CheckBoxes, with at most one highlighted. The selection lives only
 * in selectedPosition: setSelectedPosition and a tap both change it and redraw every row.
 * onBindViewHolder derives each box's checked state, text color and background from it, and a tap
 * also reports the new position to the OnTabSelectedListener.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;

public class TabListsAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private OnTabSelectedListener listener;
    /**
     * Kept by reference from the constructor; a null list gives zero rows.
     */
    private ArrayList<String> tabs;

    @SuppressLint("UseSparseArrays")
    public TabListsAdapter(Context context,ArrayList<String> tabs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.tabs = tabs;
    }
    /**
     * -1 matches no row, so nothing is highlighted until a position is set or a tab is tapped.
     */
    private int selectedPosition = -1;// 选中的位置

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TabViewHolder) {
            String content = tabs.get(position);
            final CheckBox name = ((TabViewHolder) viewHolder).mTabName;
            ((TabViewHolder) viewHolder).mTabName.setText(TextUtils.isEmpty(content) ? "" : content);
            // The checked state is set from selectedPosition on every bind. This overrides both a
            // recycled view's state and the toggle the CheckBox applies to itself when tapped.
            if (selectedPosition == position) {
                name.setChecked(true);

            } else {
                name.setChecked(false);
            }
            // A checked box gets the highlight color and background; every other box gets grey
            // text and no background.
            if (name.isChecked()) {
                name.setTextColor(this.context.getResources().getColor(R.color.home_statue_color));
                name.setBackground(this.context.getResources().getDrawable(R.drawable.shape_interact_msg_rely_button));
            }else {
                name.setTextColor(this.context.getResources().getColor(R.color.lightgrey));
                name.setBackground(null);

            }
            ((TabViewHolder) viewHolder).mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already selected tab keeps it selected, since the position is
                    // set rather than toggled. The listener is called before the redraw.
                    selectedPosition = viewHolder.getAdapterPosition();
                    listener.onGridTabSelected(viewHolder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tabs!=null ?tabs.size() : 0;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_category_text)
        CheckBox mTabName;
        public TabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnTabSelectedListener {
        void onGridTabSelected(int position);
    }

}
