/*
 * Lists store entries, with each row showing a store's name, phone and address, and tapping a row
 * opens the phone dialer with that store's number. displayMode limits the count: mode 2 shows just
 * the first two stores, and any other mode shows all of them.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoresListEntity;

import java.util.List;

public class CouponAdressAdapter extends BaseAdapter {
    private List<StoresListEntity> stores;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Only the value 2 changes behaviour, and only in getCount.
     */
    private int displayMode;

    public CouponAdressAdapter(List<StoresListEntity> stores, int display,
                               Context context) {
        this.stores = stores;
        this.context = context;
        this.displayMode = display;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getStore(position);
    }

    @Override
    public int getCount() {
        if (stores == null) {
            return 0;
        } else if (displayMode == 2) {
            // Returns 2 whatever the list size. With five stores only two rows appear. With a
            // single store, getView(1) would call stores.get(1) and throw, so mode 2 needs at
            // least two stores.
            return displayMode;
        } else {
            return stores.size();
        }
    }

    public StoresListEntity getStore(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single holder field is shared by all getView calls and reassigned on each one, so it only
     * refers to the row being bound at that moment.
     */
    AddressViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.coupon_store_adress_item,null);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        StoresListEntity item = stores.get(position);
        String address = item.getAddress();
        String name = item.getDeptName();
        final String telephone = item.getTelephone();
        holder.addressView.setText(address);
        holder.nameView.setText(name);
        holder.phoneView.setText(telephone);

        // Set on every bind, so a recycled row dials its current store's number, which the
        // listener captures as a final local; ACTION_DIAL only fills in the dialer and does not
        // place the call.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + telephone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    public final class AddressViewHolder{
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;
        LinearLayout layout;

        public AddressViewHolder(View layout) {
            this.nameView = (TextView) layout.findViewById(R.id.tv_store_name);
            this.phoneView = (TextView) layout.findViewById(R.id.tv_store_phone);
            this.addressView = (TextView) layout.findViewById(R.id.iv_store_adress);
            this.layout = (LinearLayout) layout.findViewById(R.id.coupon_store_layout);
        }
    }
}
