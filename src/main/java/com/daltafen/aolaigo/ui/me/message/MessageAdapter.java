/*
 * Binds a list of Message objects to message_item rows for a ListView, reusing each inflated row
 * through a ViewHolder stored as its view tag. Each bind fills title, time, status, content, a
 * read marker and a remote image, and swaps the background block for an end overlay when the
 * status contains 结束. An identity-keyed set remembers which messages had their content expanded,
 * so expansion survives row recycling and later notifyDataSetChanged calls. The adapter holds the
 * caller's list object itself, so rows show whatever the caller adds or clears before notifying.
 */
package com.daltafen.aolaigo.ui.me.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Message> list;
    /**
     * Keyed by object identity rather than Message.equals, so each Message object expands on its
     * own; entries are never removed, and objects loaded into the list later start collapsed.
     */
    private final Set<Message> expandedItems = Collections.newSetFromMap(new IdentityHashMap<Message, Boolean>());

    public MessageAdapter(Context context, ArrayList<Message> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever the list is cleared or items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate and cache the child lookups only for a new row; a recycled row brings its
        // ViewHolder in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.message_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(list.get(position).getActivityTitle());
        holder.tv_time.setText("活动时间："+list.get(position).getActivityTime());
        holder.tv_status.setText(list.get(position).getStatus());
        holder.tv_content.setText(list.get(position).getActivityContent());
        // Both branches set text, color and icon so a recycled row never keeps the previous row's
        // read state; setCompoundDrawables draws nothing without bounds, hence setBounds to the
        // drawable's minimum size.
        if(list.get(position).isRead()) {
            holder.tv_read.setText("已读");
            holder.tv_read.setTextColor(Color.parseColor("#666666"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_my_message_center_read);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_read.setCompoundDrawables(drawable, null, null, null);
        }else{
            holder.tv_read.setText("未读");
            holder.tv_read.setTextColor(Color.parseColor("#ff3355"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_my_message_center_unread);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_read.setCompoundDrawables(drawable, null, null, null);
        }
        String img=list.get(position).getImgUrl();
        // A value containing "http" anywhere is loaded as is; otherwise it is treated as a path
        // and appended to AppTools.icon_img_url, e.g. "a/b.png" becomes icon_img_url + "a/b.png".
        if(img.contains("http")) {
            holder.iv_bg.setImageURI(Uri.parse(img));
        }else{
            holder.iv_bg.setImageURI(Uri.parse(AppTools.icon_img_url+img));
        }
        // INVISIBLE keeps lin's space in the layout, so the row height stays the same whichever of
        // the two views is shown.
        if(list.get(position).getStatus().contains("结束")){
            holder.lin.setVisibility(View.INVISIBLE);
            holder.iv_end.setVisibility(View.VISIBLE);
        }else{
            holder.lin.setVisibility(View.VISIBLE);
            holder.iv_end.setVisibility(View.INVISIBLE);
        }
        // Each bind starts the content collapsed to two lines with a trailing ellipsis, unless
        // its expand icon was tapped.
        final Message message = list.get(position);
        if (expandedItems.contains(message)) {
            holder.tv_content.setSingleLine(false);
            holder.tv_content.setMaxLines(Integer.MAX_VALUE);
            holder.img_expand.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_content.setMaxLines(2);
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.img_expand.setVisibility(View.VISIBLE);
        }
        // A fresh listener each bind captures this row's message and holder; the tap expands the
        // view at once, then notifyDataSetChanged rebinds so the expandedItems branch above
        // reapplies the same state. Nothing removes an entry, so an expanded message stays
        // expanded.
        holder.img_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedItems.add(message);
                holder.tv_content.setSingleLine(false);
                holder.tv_content.setMaxLines(Integer.MAX_VALUE);
                holder.img_expand.setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so getView does no findViewById on recycled rows.
     */
    final class ViewHolder {
        TextView tv_content,tv_status,tv_title,tv_time,tv_read;
        ImageView iv_end,img_expand;
        SimpleDraweeView iv_bg;
        LinearLayout lin;

        ViewHolder(View view) {
            lin=(LinearLayout)view.findViewById(R.id.lin_bg);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_read=(TextView)view.findViewById(R.id.tv_read);
            // iv_bg is a Fresco SimpleDraweeView, which loads the image from the URI handed to
            // setImageURI in getView.
            iv_bg = (SimpleDraweeView) view.findViewById(R.id.imageView3);
            iv_end = (ImageView) view.findViewById(R.id.iv_end);
            img_expand=(ImageView)view.findViewById(R.id.img_expand);
        }
    }
}
