/*
 * Shows one order's sub-orders as ExpandableListView groups, with each sub-order's goods as the
 * group's children, all read from the ReturnExchangeDetailData passed in. Group rows show the
 * sub-order id, the order time and a whole-order return button. Child rows show the goods image,
 * labelled name, attributes, quantity and an after-sales button. Both buttons are enabled only
 * when the group's apply_flag is 1. They send a return-eligibility request through
 * ReturnExchangeRequests, and the reply is handled by the one shared ApplyReturnHandler. Tapping a
 * goods name, image or attributes opens that product's detail page.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeDetailData;
import com.daltafen.aolaigo.ui.me.returnchangegoods.request.ReturnExchangeRequests;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReturnOrAfterSaleExpandDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so ApplyReturnHandler can use it for toasts and for starting activities.
     */
    Context context;
    private ReturnExchangeDetailData detailData;
    /**
     * A single handler, created in the constructor, receives the replies for every button in every
     * row.
     */
    private MyHandler handler;

    public ReturnOrAfterSaleExpandDetailAdapter(Context context, ReturnExchangeDetailData detailData) {
        handler = new ApplyReturnHandler(this);
        this.context = context;
        this.detailData = detailData;
    }

    /**
     * Observers are not stored, so a list registering here gets no data-change callbacks from this
     * adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        // One group per sub-order in detailData.
        return detailData.getChilds().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return detailData.getChilds().get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return detailData.getChilds().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return detailData.getChilds().get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are group positions and child ids are positions within the group. Because
        // getCombinedChildId passes the child id through, child 1 of group 0 and child 1 of group
        // 2 both get id 1.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Each time a group row is built, this clears the default group indicator and expands every
     * group, so the list is shown fully open.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //设置分组的标识，必须为null ，不然分组默认的图标会一直存在
        ((ExpandableListView) parent).setGroupIndicator(null);
        //实现全部展开
        for (int i = 0; i < getGroupCount(); i++) {
            ((ExpandableListView) parent).expandGroup(i);  //expandGroup(i)表示展开某个组
        }
        final GroupViewHolder holder;
        // Inflates a row only when there is no recycled one; a recycled row's holder comes back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.returnexchange_returnoraftersale_group_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture it; it is both the shown label and the
        // key sent with the whole-order return request.
        final String subOrderId = detailData.getChilds().get(groupPosition).getSuborder_id();
        String order_time = detailData.getOrder_time();
        int order_status_value = detailData.getChilds().get(groupPosition).getOrder_status_value();
        int apply_flag = detailData.getChilds().get(groupPosition).getApply_flag();
        holder.orderIdText.setText("订单编号: " + subOrderId);
        holder.applyTimeText.setText("下单时间: " + order_time);
        // With apply_flag 1 the button is enabled, with orange text and the active background; any
        // other value disables it, with grey text and the plain background.
        if (apply_flag == 1) {
            holder.returnAllButton.setEnabled(true);
            holder.returnAllButton.setText("申请整单退货");
            holder.returnAllButton.setCompoundDrawables(null, null, null, null);
            holder.returnAllButton.setCompoundDrawablePadding(0);
            holder.returnAllButton.setTextColor(Color.parseColor("#ff7800"));
            holder.returnAllButton.setBackgroundResource(R.drawable.return_good_shape);
            holder.returnAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The eligibility reply arrives later as a Message on the shared handler.
                    ReturnExchangeRequests.requestIsApplyReturn(context, subOrderId, handler);
                }
            });
        } else {
            holder.returnAllButton.setEnabled(false);
            holder.returnAllButton.setText("申请整单退货");
            holder.returnAllButton.setCompoundDrawables(null, null, null, null);
            holder.returnAllButton.setCompoundDrawablePadding(0);
            holder.returnAllButton.setTextColor(Color.parseColor("#999999"));
            holder.returnAllButton.setBackgroundResource(R.drawable.return_good_shape_normal);
            holder.returnAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnExchangeRequests.requestIsApplyReturn(context, subOrderId, handler);
                }
            });
        }
        // Setting a listener makes the submit-time row clickable, so taps on it are consumed here
        // with no action.
        holder.submitTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.returnexchange_returnoraftersale_child_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Numeric fields are turned into strings by concatenating them with "".
        final String detailId = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getDetail_id();
        final String name = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getName();
        String img = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getImg();
        String attrs = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getAttrs();
        String numText = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getNum() + "";
        String isHwg = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getIs_hwg() + "";
        String channel = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getTag() + "";
        String source = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getSource() + "";
        // is_overseas 1 becomes "true" and any other value becomes "false", because ImageUrlUtils
        // takes it as a string.
        String is_overseas = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getIs_overseas() == 1 ? "true" : "false";
        final String skuId = detailData.getChilds().get(groupPosition).getGoods().get(childPosition).getSkuid();
        String selectLabel = ImageUrlUtils.getSelectLabel(isHwg, source, channel, name);
        ImageUrlUtils.setLabeledName(context, is_overseas, isHwg, source, selectLabel, holder.nameText);
        // A path without "http" is treated as relative, so "pic/1.jpg" becomes icon_img_url +
        // "pic/1.jpg"; any value containing "http" is used unchanged.
        if (!img.contains("http")) {
            img = AppTools.icon_img_url + img;
        }
        Uri uri = Uri.parse(img);
        holder.goodsImage.setImageURI(uri);
        holder.attrsText.setText(attrs);
        holder.numText.setText("数量: " + numText);
        // The divider shows only under the last child; with 3 goods, only childPosition 2 gets it.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        // The after-sales state follows the group's apply_flag, so all goods of one sub-order
        // share it. This request is keyed by the goods detail id, not the sub-order id.
        if (detailData.getChilds().get(groupPosition).getApply_flag() == 1) {
            holder.applyAfterSalesText.setEnabled(true);
            holder.applyAfterSalesText.setText("申请售后");
            holder.applyAfterSalesText.setBackgroundResource(R.drawable.return_good_shape);
            holder.applyAfterSalesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnExchangeRequests.requestIsApplyReturn(context, detailId, handler);
                }
            });
        } else {
            holder.applyAfterSalesText.setEnabled(false);
            holder.applyAfterSalesText.setTextColor(Color.parseColor("#999999"));
            holder.applyAfterSalesText.setText("申请售后");
            holder.applyAfterSalesText.setBackgroundResource(R.drawable.return_good_shape_normal);
        }
        final String finalSkuId = skuId;
        // Name, image and attributes each get a listener opening the same SKU's detail page.
        holder.nameText.setOnClickListener(new SkuClickListener(finalSkuId));
        holder.goodsImage.setOnClickListener(new SkuClickListener(finalSkuId));
        holder.attrsText.setOnClickListener(new SkuClickListener(finalSkuId));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always reports non-empty, even when there are no groups.
     */
    @Override
    public boolean isEmpty() {
        return false;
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

    /**
     * Caches the view lookups of an inflated group row so recycled rows skip findViewById.
     */
    class GroupViewHolder {

        TextView orderIdText;
        TextView applyTimeText;
        TextView returnAllButton;
        LinearLayout submitTimeLayout;

        GroupViewHolder(View view) {
            this.orderIdText = (TextView) view.findViewById(R.id.order_id);
            this.submitTimeLayout = (LinearLayout) view.findViewById(R.id.lv_submit_time);
            this.applyTimeText = (TextView) view.findViewById(R.id.tv_apply_time);
            this.returnAllButton = (TextView) view.findViewById(R.id.order_all_reuturn);
        }
    }


    /**
     * The constructor forces the after-sales button visible and hides the bottom line;
     * getChildView then shows the line only for the last child.
     */
    class ChildViewHolder {
        SimpleDraweeView goodsImage;
        TextView nameText;
        TextView attrsText;
        TextView numText;
        TextView applyAfterSalesText;
        View bottomLine;

        ChildViewHolder(View view) {
            this.goodsImage = (SimpleDraweeView) view.findViewById(R.id.order_child_img);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.attrsText = (TextView) view.findViewById(R.id.attrs);
            this.numText = (TextView) view.findViewById(R.id.num);
            this.applyAfterSalesText = (TextView) view.findViewById(R.id.txt_apply_after_sales);
            this.applyAfterSalesText.setVisibility(View.VISIBLE);
            this.bottomLine = view.findViewById(R.id.bottom_line);
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Base handler holding the order code that ApplyReturnHandler puts in the after-sales intent;
     * setOrderCode must run before a reply arrives for that extra to carry a value.
     */
    public class MyHandler extends Handler {
        String orderCode;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }

    /**
     * Opens GoodsDetailActivity with type 2, url "product-detail" and the captured skuid as
     * extras.
     */
    public class SkuClickListener implements View.OnClickListener {
        private String skuId;

        public SkuClickListener(String skuId) {

            this.skuId = skuId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("url", "product-detail");
            intent.putExtra("skuid", skuId);
            context.startActivity(intent);

        }
    }
}
