/*
 * Lists the pickup areas for a store in a spinner, one row per area reading the area name, the
 * store kind and "店自提全选". The store type given at construction picks the kind label for every row.
 * Each row's views are held in a SelectAllHolder kept in its tag.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.ProAreasBean;

import java.util.List;

public class SelectSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<ProAreasBean> areas;
    private String storeType;

    /**
     * The list and store type are kept as given. getCount reads the list directly, so it must not
     * be null.
     */
    public SelectSpinnerAdapter(Context context, List<ProAreasBean> areas, String storeType) {
        this.context = context;
        this.areas = areas;
        this.storeType = storeType;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectAllHolder selectAllHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own size attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_spinner_item, null);
            selectAllHolder = new SelectAllHolder(convertView);
            convertView.setTag(selectAllHolder);
        } else {
            selectAllHolder = (SelectAllHolder) convertView.getTag();
        }

        String shipWay;
        // Type "1" selects "自营", and any other value selects "联营". For area "A" and type "1", the
        // row reads "A自营店自提全选".
        if (storeType.equals("1")) {
            shipWay="自营";
        }else {
            shipWay="联营";
        }
        selectAllHolder.selectAllText.setText(areas.get(position).getPro_area() + shipWay + "店自提全选");
        return convertView;
    }

    public static class SelectAllHolder{

        public View rootView;
        public ImageView selectAllCheck;  //全选按钮
        public TextView selectAllText;  //全选的自营，联营的选项文字

        /**
         * Looks up the check image and the label once per inflated row; getView only sets the
         * label.
         */
        public SelectAllHolder(View itemView) {
            rootView = itemView;
            selectAllCheck =(ImageView) itemView.findViewById(R.id.select_all_cb);
            selectAllText =(TextView) itemView.findViewById(R.id.select_all_text);
        }

    }
}
