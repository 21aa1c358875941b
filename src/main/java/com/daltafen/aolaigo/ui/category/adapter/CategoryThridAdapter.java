/*
 * Feeds a GridView one cell per entry in the given list, each showing the entry's name and image.
 * Cells are reused through a holder kept in the view tag, and the image URL is sized differently
 * for full and relative addresses.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.bean.CategoryThridBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

//	GridView展示adapter
public class CategoryThridAdapter extends BaseAdapter {
    private Context mContext = null;

    /**
     * Caches only the image view. The name text view is looked up again on every getView call.
     */
    class ViewHold {
        SimpleDraweeView image;
    }

    /**
     * Must be non-null, since getCount and getItem read it directly.
     */
    private List<CategoryThridBaseBean> sub;

    public CategoryThridAdapter(Context mContext, List<CategoryThridBaseBean> sub) {
        this.mContext = mContext;
        this.sub = sub;
    }

    @Override
    public int getCount() {
        return sub.size();
    }

    @Override
    public Object getItem(int position) {
        return sub.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            // Inflation goes through an Activity cast, so the context passed to the constructor
            // has to be an Activity.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.grid_item, parent, false);
            holder = new ViewHold();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag, set when it was first
            // inflated.
            holder = (ViewHold) convertView.getTag();
        }
        try {
            TextView name = (TextView) convertView.findViewById(R.id.textView_three);
            name.setText(sub.get(position).getName());
            // Full URLs go through formatImageUrl; relative ones get the icon base URL and have
            // each "." replaced by AppTools.dpToPxCategory.
            if (sub.get(position).getImg().contains("http")) {
                holder.image.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(sub.get(position).getImg(), AppTools.dpToPxCategory)));
            } else {
                holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + sub.get(position).getImg().replace(".", AppTools.dpToPxCategory)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
