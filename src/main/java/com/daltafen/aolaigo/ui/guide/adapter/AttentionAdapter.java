/*
 * Fills a grid of categories, each cell showing an icon, a name and a checkbox, and records which
 * categories the user ticked. Tick state is kept twice. checkedStates holds a flag for each list
 * index, and selectedIds holds category ids in the order they were ticked. The click listener set
 * in getView updates both and then redraws. setAllUnchecked resets both, and the constructor calls
 * it, so every index has a flag before getView unboxes it.
 */
package com.daltafen.aolaigo.ui.guide.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.guide.bean.PrefsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 引导页：关注界面的GridView 适配器
 *
 */

public class AttentionAdapter extends BaseAdapter {

    private Context context;
    private List<PrefsBean.CategoryList> categories;
    /**
     * Position to checked flag. getView unboxes these values, so every shown position needs an
     * entry; setAllUnchecked puts one in for each index.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Ids of ticked categories in tick order; getSelectedIds hands out this same list object, so
     * later ticks and resets show up in it.
     */
    private List<String> selectedIds = new ArrayList<>();

    public AttentionAdapter(Context context, List<PrefsBean.CategoryList> categories) {
        this.context = context;
        this.categories = categories;
        setAllUnchecked(false);
    }


    /**
     * Puts false for each index from 0 to size-1 and empties selectedIds; with a null or empty
     * category list the map is left as it was. Passing true also redraws the grid, which the
     * constructor skips since nothing is attached yet.
     */
    public void setAllUnchecked(boolean isNotifyDataSet) {
        if (null != categories && categories.size() > 0) {
            if (null != checkedStates && checkedStates.size() > 0) {
                checkedStates.clear();
            }
            for (int i = 0; i < categories.size(); i++) {
                checkedStates.put(i, false);
            }
        }
        // unchecked items are no longer selected
        if (null != selectedIds) {
            selectedIds.clear();
        }
        if (isNotifyDataSet) {
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectedIds() {
        if (null != selectedIds) {
            return selectedIds;
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
        return null != categories ? categories.size() : 0;
    }

    public PrefsBean.CategoryList getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // A recycled cell keeps its holder in the view tag, so the ButterKnife lookup runs once
        // per inflated cell.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guide_attention, parent, false);
            mHolder = new ViewHolder(convertView);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final PrefsBean.CategoryList category = getCategory(position);
        if (null != category) {
            mHolder.mCatergyName.setText(category.getShow_name());

            // An icon containing "http" anywhere is used as a full URL; any other value is
            // appended to AppTools.icon_img_url, e.g. "a.png" becomes icon_img_url + "a.png". A
            // null or empty icon sets no image.
            if (null != category.getCategory_icon() && !"".equals(category.getCategory_icon())) {
                if (category.getCategory_icon().contains("http")) {
                    mHolder.mGoodIcon.setImageURI(Uri.parse(category.getCategory_icon()));
                } else {
                    mHolder.mGoodIcon.setImageURI(Uri.parse(AppTools.icon_img_url +category.getCategory_icon()));
                }
            }
            // A new listener is set on every bind, so a recycled checkbox always acts on the
            // position it currently shows.
            mHolder.mCheckBox.setChecked(checkedStates.get(position));
            mHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the map, not from the checkbox: ticking position 2 with id "7"
                    // sets flag 2 to true and appends "7"; a second click sets it back to false
                    // and removes "7".
                    if (checkedStates.get(position).booleanValue()) {
                        checkedStates.put(position, false);
                        if (selectedIds.contains(category.getCategory_id())) {
                            selectedIds.remove(category.getCategory_id());
                        }
                    } else {
                        checkedStates.put(position, true);
                        selectedIds.add(category.getCategory_id());
                    }
                    // Redraw so every checkbox is reset from checkedStates.
                    notifyDataSetChanged();
                }
            });
            mHolder.mCheckBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.guide_checkbox)
        CheckBox mCheckBox;

        @BindView(R.id.guide_good_icon)
        SimpleDraweeView mGoodIcon;

        @BindView(R.id.guide_catergy_name)
        TextView mCatergyName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
