/*
 * Lists coupons as single text rows. Each row shows the coupon's conditions, each followed by ";
 * ", and then the coupon's name. getView reuses a recycled row when one is given and otherwise
 * inflates the coupon_text layout. That layout's root must be a TextView, since the row is cast to
 * one. A null coupon leaves the row's previous text.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Coupons;

import java.util.List;

public class CouponsListAdapter extends BaseAdapter {

    private Context context;
    private List<Coupons> coupons;

    public CouponsListAdapter(Context context, List<Coupons> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // The list must not be null, because there is no null check here.
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_text, null);

        Coupons coupon = coupons.get(position);
        StringBuilder builder = new StringBuilder();
        if (coupon != null) {
            List<String> list = coupon.getConditions();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Example: conditions ["A", "B"] and name "N" produce "A;  B;  N".
                    builder.append(list.get(i) + ";  ");
                }
            }
            builder.append(coupon.getName());
            ((TextView) convertView).setText(builder.toString());
        }

        return convertView;
    }

}
