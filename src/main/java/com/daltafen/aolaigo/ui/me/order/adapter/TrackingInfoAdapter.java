/*
 * Supplies an ExpandableListView with shipment tracking rows. Each group is a title string, and
 * its children are maps read for "time" and "content", with childData ordered like groupTitles.
 * getGroupView and getChildView reuse rows through holders kept in the view tag. They style each
 * row by position so the first group and the first child of each group stand apart from the rest.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import java.util.List;
import java.util.Map;

public class TrackingInfoAdapter extends BaseExpandableListAdapter {

    /**
     * groupTitles sets the group count, while childData is indexed by the same group position. A
     * childData list shorter than the titles throws when a group's children are counted.
     */
    private List<String> groupTitles;
    private Context context;
    List<List<Map<String, String>>> childData;

    /**
     * Both lists stay null here, so the adapter cannot be used until built with the other
     * constructor.
     */
    public TrackingInfoAdapter() {
    }

    public TrackingInfoAdapter(Context context, List<List<Map<String, String>>> childData, List<String> groupTitles) {
        this.groupTitles = groupTitles;
        this.context = context;
        this.childData = childData;
    }

    /**
     * Returns the whole map for the row, holding its "time" and "content" entries.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }
    //ExpandableListView组包含的子项数量

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }
//返回某个指定的组所包含的子项数量

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.size();
    }
//返回指定组的ID

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }
//返回在给定组中的给定子项的ID

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;

    }
//组和子项Id是否在基础的数据改变的时候保持稳定

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;

        // A new row is inflated only when there is no view to recycle; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trackinginfo_listview_group_item, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.titleText.setText(groupTitles.get(groupPosition));
        // The first group hides its divider line, and setting background resource 0 clears its
        // arrow. Other groups show the down arrow when expanded and the up arrow when collapsed.
        groupViewHolder.lineView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);

        if (groupPosition == 0) {
            groupViewHolder.arrowImage.setBackgroundResource(0);
        } else if (isExpanded) {
            groupViewHolder.arrowImage.setBackgroundResource(R.drawable.btn_the_logistics_page_arrow_down);
        } else {
            groupViewHolder.arrowImage.setBackgroundResource(R.drawable.btn_the_logistics_page_arrow_up);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trackinginfo_listview_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        List<Map<String, String>> map = childData.get(groupPosition);
        Map<String, String> stringStringMap = map.get(childPosition);
        // A missing time key returns null, which is not "". So the date view stays visible with
        // empty text, and only an explicit empty string hides it.
        if (!"".equals(stringStringMap.get("time"))) {
            childViewHolder.dateText.setVisibility(View.VISIBLE);
            childViewHolder.dateText.setText(stringStringMap.get("time"));
        } else {
            childViewHolder.dateText.setVisibility(View.GONE);
        }
        childViewHolder.contentText.setText(stringStringMap.get("content"));
        // The first child hides its top connector, so the timeline starts at the first dot.
        if (childPosition == 0) {
            childViewHolder.topLineText.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.topLineText.setVisibility(View.VISIBLE);
        }
        // The first child gets an 18 by 18 orange dot and a red date. Later children get a 14 by
        // 14 icon with grey text. Layout params take raw pixels, so these sizes are not scaled by
        // density.
        if (childPosition == 0) {
            childViewHolder.circleImage.setImageResource(R.drawable.circle_orange);
            ViewGroup.LayoutParams layoutParams = childViewHolder.circleImage.getLayoutParams();
            layoutParams.width = 18;
            layoutParams.height = 18;
            childViewHolder.circleImage.setLayoutParams(layoutParams);
            childViewHolder.dateText.setTextColor(context.getResources().getColor(R.color.main_color_red));
            // The first child's content turns grey instead of red only when it is the group's sole
            // entry and its date is hidden.
            if (map.size() <= 1 && childViewHolder.dateText.getVisibility() == View.GONE) {
                childViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else {
                childViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.main_color_red));
            }
        } else {
            childViewHolder.circleImage.setImageResource(R.drawable.order_delivery_icon2);
            ViewGroup.LayoutParams layoutParams = childViewHolder.circleImage.getLayoutParams();
            layoutParams.width = 14;
            layoutParams.height = 14;
            childViewHolder.circleImage.setLayoutParams(layoutParams);
            childViewHolder.dateText.setTextColor(context.getResources().getColor(R.color.lightgrey));
            childViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.lightgrey));
        }

        // The bottom line shows only under the last child of a group. For example, in a group of 3
        // children only position 2 shows it.
        childViewHolder.lineView.setVisibility(childPosition == map.size() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Tracking rows are display-only and cannot be selected.
        return false;
    }


    /**
     * The holder caches the three group row views so findViewById runs once per inflated row.
     */
    class GroupViewHolder {
        public ImageView arrowImage;
        public TextView titleText;
        public View lineView;

        public GroupViewHolder(View view) {
            arrowImage = (ImageView) view.findViewById(R.id.trackinginfo_arrow);
            titleText = (TextView) view.findViewById(R.id.trackinginfo_title);
            lineView = view.findViewById(R.id.view_line);
        }
    }

    /**
     * The holder caches the child row views. Every field is reassigned in getChildView, so
     * recycled rows carry no styling from a previous position.
     */
    class ChildViewHolder {
        public ImageView circleImage;
        public TextView dateText;
        public TextView topLineText;
        public TextView contentText;
        public View lineView;

        public ChildViewHolder(View view) {
            circleImage = (ImageView) view.findViewById(R.id.tracking_circle);
            dateText = (TextView) view.findViewById(R.id.trackinginfo_date);
            topLineText = (TextView) view.findViewById(R.id.tv_topline);
            contentText = (TextView) view.findViewById(R.id.trackinginfo_content);
            lineView = view.findViewById(R.id.view_line);
        }

    }
}
