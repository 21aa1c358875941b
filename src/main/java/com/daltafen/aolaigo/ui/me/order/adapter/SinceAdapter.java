/*
 * Lists pickup addresses as rows showing a name, an address, a phone and a checkbox, and forwards
 * each user check change to a listener. Check state is kept per position in a SparseBooleanArray
 * so that recycled row views show the right state. Several rows can be checked at once, because
 * the adapter does not enforce a single choice.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.DeliveryAddress;

import java.util.List;

public class SinceAdapter extends BaseAdapter {

    private Context context;

    private List<DeliveryAddress> addresses;

    /**
     * Must be set before the user toggles any checkbox, since the change callback calls it without
     * a null check.
     */
    private OnAddressCheckedListener listener;

    /**
     * Keyed by list position, and positions never written read as false, so every row starts
     * unchecked. Keys are not shifted if the address list itself changes.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public SinceAdapter(Context context, List<DeliveryAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // The address list must be non-null.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.since_list_item, null);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        DeliveryAddress deliveryAddress = addresses.get(position);
        // A final copy is needed so the anonymous listener can capture the position.
        final int pos = position;

        holder.nameView.setText(deliveryAddress.getName());
        holder.addressView.setText("自提地址：" + deliveryAddress.getAddress());
        holder.phoneView.setText("联系电话：" + deliveryAddress.getTel());

        // A new listener replaces the old one on every bind, so a recycled row reports through the
        // current binding only. The check state is restored with no listener attached, so binding
        // fires no callback.
        holder.selectView.setOnCheckedChangeListener(null);
        holder.selectView.setChecked(checkedStates.get(pos));
        holder.selectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored before notifying the listener. The listener receives only
                // the button and its new state, not the row position.
                checkedStates.put(pos, isChecked);
                listener.onAddressChecked(buttonView, isChecked);
            }
        });

        return convertView;
    }

    public void setOnAddressCheckedListener(OnAddressCheckedListener listener) {
        this.listener = listener;
    }

    class AddressViewHolder {

        TextView nameView;

        TextView addressView;

        TextView phoneView;

        CheckBox selectView;

        public AddressViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.since_name);
            addressView = (TextView) itemView.findViewById(R.id.since_address);
            phoneView = (TextView) itemView.findViewById(R.id.since_phone);
            selectView = (CheckBox) itemView.findViewById(R.id.since_select);
        }
    }

    public interface OnAddressCheckedListener {
        public void onAddressChecked(CompoundButton buttonView, boolean isChecked);
    }
}
