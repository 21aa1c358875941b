/*
 * Shows first-level category titles in a list. The row whose position equals the selected index
 * gets the app's red text on a white background, and every other row gets dark gray text on a
 * transparent background.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;

/**
 * 分类页左侧导航：一行一个一级分类名，选中的一行红字白底。
 */
public class NavCategoryAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> titles;
    /**
     * Position of the highlighted row; an index outside the list highlights nothing.
     */
    private int selectedIndex;

    public NavCategoryAdapter(Activity activity, ArrayList<String> titles, int selectedIndex) {
        this.activity = activity;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
    }

    public void setNavCategoryIndex(int index) {
        selectedIndex = index;
        // Refreshes the rows so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.nav_category_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_nav_category);
        title.setText(titles.get(position));
        boolean selected = position == selectedIndex;
        title.setTextColor(selected ? activity.getResources().getColor(R.color.main_color_red) : Color.DKGRAY);
        // Both colors are set on every bind so a recycled row does not keep an earlier highlight.
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        return convertView;
    }
}
