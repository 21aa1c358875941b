/*
 * Supplies identity card rows to an AdapterView from a list the adapter keeps by reference.
 * replaceData empties and refills that same list object, so the caller's list changes too, and
 * then asks the view to redraw. getView reuses recycled rows through a ViewHolder kept in the view
 * tag and fills in the name, the number and a state icon.
 */
package com.daltafen.aolaigo.ui.me.identitycard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityData;

import java.util.List;

public class IdentityCardAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<IdentityData> identityList;

    public IdentityCardAdapter(Context context, List<IdentityData> list) {
        this.context = context;
        this.identityList = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void replaceData(List<IdentityData> newData) {
        // A null newData leaves the list as it is but still triggers notifyDataSetChanged.
        if (newData != null) {
            // This changes the list passed to the constructor. If newData is that same list, clear
            // empties it first and addAll then adds nothing.
            identityList.clear();
            identityList.addAll(newData);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return identityList.size();
    }

    @Override
    public Object getItem(int i) {
        return getIdentityData(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow the order of rows and change when
        // replaceData reorders the data.
        return i;
    }


    public IdentityData getIdentityData(int position) {
        return identityList.get(position);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row creates a ViewHolder. Recycled rows bring theirs in the tag,
        // which avoids repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.me_identity_card_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        IdentityData data = getIdentityData(i);
        if (data != null) {
            viewHolder.nameView.setText(data.getCardName());

            String state = data.getCardState();
            // States "1", "2" and "3" select three different audit icons. Any other value sets no
            // icon, so a recycled row keeps the image of the row it last showed.
            if ("1".equals(state)) {
                viewHolder.stateView.setImageResource(R.drawable.icon_id_card_information_page_in_auditing);
            } else if ("2".equals (state)) {
                viewHolder.stateView.setImageResource(R.drawable.icon_id_card_information_page_audit_not_pass);
            } else if ("3".equals (state)) {
                viewHolder.stateView.setImageResource(R.drawable.icon_id_card_information_page_audit_pass);
            }
            viewHolder.numberView.setText(data.getCardNumber());
        }
        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView numberView;
        ImageView stateView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_card_name);
            stateView = (ImageView) view.findViewById(R.id.tv_card_state);
            numberView = (TextView) view.findViewById(R.id.tv_card_number);
        }
    }

}
