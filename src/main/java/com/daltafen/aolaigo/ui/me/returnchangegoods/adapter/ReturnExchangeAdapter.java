/*
 * Lists after-sales service orders in an expandable list, with one group per ReturnExChangeBean
 * and one child row per goods item it holds. Each group row shows the service code, submit time
 * and status. Tapping the status, the time or the time row opens ReturnChangeDetailActivity for
 * that code. Child rows show the goods, and unless the return type is "7", tapping the name, image
 * or attributes opens the goods detail screen. Each of these navigations first calls
 * sendRefreshBroadcast. All groups are expanded whenever any group view is drawn, and no child is
 * selectable.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnChangeDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReturnExchangeAdapter extends BaseExpandableListAdapter {
    private List<ReturnExChangeBean> returns;
    private Context context;

    public ReturnExchangeAdapter(Context context, List<ReturnExChangeBean> returns) {
        this.context = context;
        this.returns = returns;
    }

    @Override
    public int getGroupCount() {
        return returns.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Each bean's goods list must be non-null, because its size is read directly.
        return returns.get(groupPosition).getGoods().size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return returns.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return returns.get(groupPosition).getGoods().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, and getCombinedChildId returns them unchanged.
        // Ids are therefore not unique across groups, and hasStableIds returns false.
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        ((ExpandableListView) parent).setGroupIndicator(null);
        // Every group is expanded on each group draw, so a group the user collapses reopens at the
        // next redraw.
        for (int i = 0; i < getGroupCount(); i++) {
            ((ExpandableListView) parent).expandGroup(i);
        }

        final GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.returnexchange_returnoraftersale_group_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();

        }

        // reCode is final so the click listeners below can capture it.
        final String reCode = returns.get(groupPosition).getRe_code();
        final String time = returns.get(groupPosition).getApply_time();
        returns.get(groupPosition).getStatus_val();
        final String status_str = returns.get(groupPosition).getStatus_str();
        returns.get(groupPosition).getReturn_type();
        holder.orderId.setText("服务单号: " + reCode);
        holder.applyTime.setText("提交时间: " + time);
        holder.allReturnView.setVisibility(View.VISIBLE);
        holder.allReturnView.setText(status_str);
        // All three tap targets run the same steps: send the refresh broadcast first, then open
        // the detail screen with the service code as "re_code".
        holder.allReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRefreshBroadcast();
                Intent intent = new Intent(context, ReturnChangeDetailActivity.class);
                intent.putExtra("re_code", reCode);
                context.startActivity(intent);
            }
        });


        holder.applyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRefreshBroadcast();
                Intent intent = new Intent(context, ReturnChangeDetailActivity.class);
                intent.putExtra("re_code", reCode);
                context.startActivity(intent);
            }
        });

        holder.submitTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRefreshBroadcast();
                Intent intent = new Intent(context, ReturnChangeDetailActivity.class);
                intent.putExtra("re_code", reCode);
                context.startActivity(intent);
            }
        });


        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.returnexchange_returnoraftersale_child_item, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        String name = returns.get(groupPosition).getGoods().get(childPosition).getName();
        String img = returns.get(groupPosition).getGoods().get(childPosition).getImg();
        String attrs = returns.get(groupPosition).getGoods().get(childPosition).getAttrs();
        String num = returns.get(groupPosition).getGoods().get(childPosition).getNum() + "";
        String ishwg = "" + returns.get(groupPosition).getGoods().get(childPosition).getIs_hwg();
        String tag = "" + returns.get(groupPosition).getGoods().get(childPosition).getTag();
        String source = "" + returns.get(groupPosition).getGoods().get(childPosition).getSource();
        String skuId = "" + returns.get(groupPosition).getGoods().get(childPosition).getSkuid();
        int is_overseas = returns.get(groupPosition).getGoods().get(childPosition).getIs_overseas();
        String return_type = returns.get(groupPosition).getReturn_type();
        // The int flag becomes text: 1 gives "true" and any other value gives "false".
        String isOverseas = (is_overseas == 1) ? "true" : "false";
        // The name text is built and styled through ImageUrlUtils, not through the tag helpers
        // that ExchangeGoodsAdapter uses.
        String goodname = ImageUrlUtils.buildTagName(ishwg, source, tag, name);
        ImageUrlUtils.setTagText(context, isOverseas, ishwg, source, goodname, holder.name);

        String imgUrl;
        // A path without "http" is prefixed with AppTools.icon_img_url.
        if (!img.contains("http")) {
            imgUrl = AppTools.icon_img_url + img;
        } else {
            imgUrl = img;
        }
        holder.image.setImageURI(Uri.parse(imgUrl));
        holder.attrs.setText(attrs);
        holder.num.setText("数量: " + num);


        // Only the last child of a group shows the bottom line. Both branches set the visibility
        // because a recycled row keeps its previous one.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        // return type "7" gets no product detail links
        if (!("7".equals(return_type))) {
            holder.name.setOnClickListener(new SkuClickListener(skuId));
            holder.image.setOnClickListener(new SkuClickListener(skuId));
            holder.attrs.setOnClickListener(new SkuClickListener(skuId));
        } else {
            // Clears listeners that a recycled row may keep from goods of another return type.
            holder.name.setOnClickListener(null);
            holder.image.setOnClickListener(null);
            holder.attrs.setOnClickListener(null);
        }


        return convertView;
    }

    /**
     * Called before every navigation in this adapter, so receivers of this action are notified
     * before the next screen starts.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent().setAction("com.daltafen.aolaigo.refresh.change");
        context.sendBroadcast(intent);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupHolder {
        TextView orderId;
        TextView applyTime;
        TextView allReturnView;
        LinearLayout submitTimeLayout;

        GroupHolder(View convertView) {
            orderId = (TextView) convertView.findViewById(R.id.order_id);
            submitTimeLayout = (LinearLayout) convertView.findViewById(R.id.lv_submit_time);
            applyTime = (TextView) convertView.findViewById(R.id.tv_apply_time);
            allReturnView = (TextView) convertView.findViewById(R.id.order_all_reuturn);

        }
    }

    class ChildHolder {
        SimpleDraweeView image;
        TextView name;
        TextView attrs;
        TextView num;
        LinearLayout timeLayout;
        TextView afterSalesView;
        View bottomLine;

        ChildHolder(View convertView) {
            image = (SimpleDraweeView) convertView.findViewById(R.id.order_child_img);
            name = (TextView) convertView.findViewById(R.id.name);
            attrs = (TextView) convertView.findViewById(R.id.attrs);
            num = (TextView) convertView.findViewById(R.id.num);
            timeLayout = (LinearLayout) convertView.findViewById(R.id.lv_submit_time);
            afterSalesView = (TextView) convertView.findViewById(R.id.txt_apply_after_sales);
            bottomLine = convertView.findViewById(R.id.bottom_line);
            // Hidden by default; getChildView shows it only on a group's last child.
            bottomLine.setVisibility(View.GONE);

        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return childId;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return groupId;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when returns is empty.
        return false;
    }

    /**
     * Opens the goods detail screen for one SKU. Each bind creates a new instance for each of the
     * three tap targets, and each instance holds the SKU id as text.
     */
    public class SkuClickListener implements View.OnClickListener {
        private String skuid;

        public SkuClickListener(String skuid) {
            this.skuid = skuid;
        }

        @Override
        public void onClick(View view) {
            sendRefreshBroadcast();
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            // Sends "type" 2 and "url" "product-detail" along with the skuid. The skuid was built
            // by concatenation, so it travels as a String extra.
            intent.putExtra("type", 2);
            intent.putExtra("url", "product-detail");
            intent.putExtra("skuid", skuid);
            context.startActivity(intent);
        }
    }
}
