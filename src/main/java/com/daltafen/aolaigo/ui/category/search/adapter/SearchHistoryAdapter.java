/*
 * Shows saved search history entries, each an "&"-separated string whose first field marks its
 * kind. Deleting a row is handed to the hosting `SearchActivity`, so the context must be one, and
 * then the list is redrawn.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> historys;
    private int resResourceId;
    private LayoutInflater mLayoutInflater;

    public SearchHistoryAdapter(Context mContext, int resId, List<String> historys) {
        this.mContext = mContext;
        this.resResourceId = resId;
        this.historys = historys;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public int getCount() {
        return historys.size();
    }

    @Override
    public Object getItem(int position) {
        return historys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Entries entries;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(resResourceId, null);
            entries = new Entries(convertView);
            convertView.setTag(entries);
        } else {
            entries = (Entries) convertView.getTag();
        }
        String[] str = historys.get(position).split("&");
        // Type "0" displays field 1, so "0&phone" shows "phone". Type "1" displays field 3,
        // matching entries such as "1&1&0&Shoes&12" and showing "Shoes". Other types display an
        // empty string.
        String type = str[0];
        String showName = "";
        if ("0".equals(type)) { //混搜记录
            showName = str[1];
        } else if ("1".equals(type)) { //分类记录
            showName = str[3];
        }

        entries.txtHistory.setText(showName);
        // Passes the full stored string to the activity for removal. The row disappears on redraw
        // only if that removal changes this same list instance.
        entries.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) mContext).remomeHistory(historys.get(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class Entries {
        TextView txtHistory, txtDelete;

        public Entries(View view) {
            txtHistory = (TextView) view.findViewById(R.id.txt_history);
            txtDelete = (TextView) view.findViewById(R.id.txt_delete);
        }
    }
}
