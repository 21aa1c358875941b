/*
 * Feeds an ExpandableListView of shipment packages. Each group is a title row with an up or down
 * arrow. Each child is one package showing its goods strip, courier name, tracking number and a
 * nested, always-expanded list of tracking events. Callers supply data through a setter that
 * stores the titles and data and triggers a redraw, and the list view then pulls counts and rows
 * through the overrides. getChildView fetches the package via getChild, then fills the goods and
 * tracking areas through the two load helpers, each of which builds a fresh inner adapter on every
 * bind.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.activity.PackageDetailActivity;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.ui.me.order.bean.PackageInfoBean;
import com.daltafen.aolaigo.ui.me.order.view.NestExpandableListView;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageTrackInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, resolve colors and launch the goods detail screen.
     */
    private Context context;
    private List<PackageInfoBean.PackageBean> packageList;
    /**
     * Maps group position to the packages under that group. getChildrenCount and getChild read
     * only this map, so child rows come from setPackageMap.
     */
    private Map<Integer,List<PackageInfoBean.PackageBean>> packageMap;
    private List<String> groupTitles;

    public PackageTrackInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {

        // Null or empty titles give zero groups, so nothing is drawn until a setter has run.
        return groupTitles != null && groupTitles.size() > 0 ? groupTitles.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The map is keyed by group position, so a group's child count is the size of the list
        // stored under that index.
        return packageMap != null && packageMap.size() > 0 ? packageMap.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return packageMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list view does not rely on
     * them across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupPackgeHolder groupPackgeHolder;
        // A row is inflated only when no recycled view is offered. The holder is stored as the tag
        // so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_package_tracking, parent, false);
            groupPackgeHolder = new GroupPackgeHolder(convertView);
            convertView.setTag(groupPackgeHolder);
        } else {
            groupPackgeHolder = (GroupPackgeHolder) convertView.getTag();
        }

        groupPackgeHolder.mPackageTitle.setText(!TextUtils.isEmpty(groupTitles.get(groupPosition)) ? groupTitles.get(groupPosition) : "");
        //根据展开状态切换箭头
        if (isExpanded) {
            groupPackgeHolder.mPackageArrow.setBackgroundResource(R.drawable.btn_the_logistics_page_arrow_up);
        } else {
            groupPackgeHolder.mPackageArrow.setBackgroundResource(R.drawable.btn_the_logistics_page_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PackageInfoBean.PackageBean packageBean;
        ChildPackgeHolder childPackgeHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_package_tracking, parent, false);
            childPackgeHolder = new ChildPackgeHolder(convertView);
            convertView.setTag(childPackgeHolder);
        } else {
            childPackgeHolder = (ChildPackgeHolder) convertView.getTag();
        }

        packageBean = (PackageInfoBean.PackageBean) getChild(groupPosition, childPosition);

        // On a recycled row, every adapter and listener set by the helpers replaces the one left
        // by the previous package.
        loadGoodsList(childPackgeHolder.mGoodLists,childPackgeHolder.mGoodsCounts,childPackgeHolder.mLayoutGoodList,packageBean);

        childPackgeHolder.mCourierCompany.setText(!TextUtils.isEmpty(packageBean.getName()) ? packageBean.getName() : "");
        childPackgeHolder.mTrackingNumber.setText(!TextUtils.isEmpty(packageBean.getNo()) ? packageBean.getNo() : "");

        //加载物流信息数据
        loadLogisticsList(childPackgeHolder.mTrackingInfoListView,childPackgeHolder.mNoCourierInfo,packageBean);

        return convertView;
    }

    /**
     * Converts the package's tracking events into the shape TrackingInfoAdapter takes: a list of
     * groups, each a list of maps with the keys "time", "content" and "flag", plus one title per
     * group. Both branches produce one group titled "物流信息". A null package yields a single
     * placeholder event with an empty time. For a package with three events, dateList holds one
     * list of three maps in event order.
     */
    private void loadLogisticsList(NestExpandableListView nestExpandableListView, LinearLayout noCourierInfo, PackageInfoBean.PackageBean packageBean) {
        List<List<Map<String,String>>> dateList=new ArrayList<>();
        List<String> isTitles=new ArrayList<>();
        if (packageBean !=null){
            List<Map<String,String>> childDateList=new ArrayList<>();
            // A package whose data list is null still gets a group, just with no events.
            if (packageBean.getDatas()!=null){
                List<LogisticsBean> logisticsBeanList=packageBean.getDatas();
                for (int i=0;i<logisticsBeanList.size();i++){
                    Map<String,String> listMap=new HashMap<>();
                    listMap.put("time",logisticsBeanList.get(i).getTime());
                    listMap.put("content",logisticsBeanList.get(i).getTxt());
                    listMap.put("flag","1");
                    childDateList.add(listMap);
                }

            }
            dateList.add(childDateList);
            isTitles.add("物流信息");

        }else{
            List<Map<String,String>> childDateList=new ArrayList<>();
            Map<String,String> listMap=new HashMap<>();
            listMap.put("time","");
            listMap.put("content","暂无物流信息");
            listMap.put("flag","1");
            childDateList.add(listMap);
            dateList.add(childDateList);
            isTitles.add("物流信息");
        }
        if (dateList.size()>0) {
            noCourierInfo.setVisibility(View.GONE);
            nestExpandableListView.setVisibility(View.VISIBLE);
            nestExpandableListView.setAdapter(new TrackingInfoAdapter(context, dateList,isTitles));
            // expandGroup acts on the adapter just set, so expansion has to be redone after every
            // setAdapter.
            for (int i=0;i<dateList.size();i++){
                nestExpandableListView.expandGroup(i);
            }
            //拦截组点击，保持展开
            nestExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        } else {
            noCourierInfo.setVisibility(View.VISIBLE);
            nestExpandableListView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the total quantity of goods and a horizontal strip of product cards. Both the goods
     * area and taps on the strip open the detail screen with the full goods list. Nothing is
     * changed for a null package, so a recycled row keeps its earlier content.
     */
    private void loadGoodsList(RecyclerView goodListRv, TextView goodsTotalCount, LinearLayout layoutGoodList, PackageInfoBean.PackageBean packageBean) {
        if (packageBean!=null){//加载商品数据
            final List<ProductListEntity>goodList=packageBean.getGoods();
            int goodCount = 0;
            // The total is the sum of each item's start-buy number; for example, items with 2 and
            // 3 give 5.
            for (ProductListEntity goodInfo : goodList) {
                goodCount += goodInfo.getStart_Buy_Num();
            }
            String goodCountInfo = "商品:" + goodCount;
            SpannableString spannableString = new SpannableString(goodCountInfo);
            // With a total of 5 the text is "商品:5". Characters 0 to 2 ("商品") turn light grey, and
            // 3 to the end (the digits) turn red. The colon at index 2 keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lightgrey)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_red)), 3, goodCountInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            goodsTotalCount.setText(spannableString);
            goodListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            SettlementProductAdapter zoneProductAdapter=new SettlementProductAdapter(context,goodList);
            goodListRv.setAdapter(zoneProductAdapter);
            // The detail screen is handed an ArrayList, so the goods list is passed as one.
            final ArrayList<ProductListEntity> goodArrayList = (ArrayList<ProductListEntity>) goodList;
            layoutGoodList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageDetailActivity.launch(context, goodArrayList);
                }
            });
            // Taps on the strip land on the RecyclerView, not the outer layout, so this detector
            // turns a single tap there into the same launch.
            final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    PackageDetailActivity.launch(context, goodArrayList);
                    return true;
                }
            });
            //监听touch事件
            goodListRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tapDetector.onTouchEvent(event);
                    // Returning false leaves the event to the RecyclerView, so horizontal
                    // scrolling keeps working alongside tap detection.
                    return false;
                }
            });
        }

    }
    /**
     * Collects each non-null product's main picture URL in list order, using an empty string where
     * the URL is null or empty. Null products are skipped, so the result can be shorter than the
     * input.
     */
    private List<String> collectMainPics(List<ProductListEntity> goodList) {
        List<String> goodUrls = new ArrayList<>();
        for (ProductListEntity productBean : goodList) {
            if (productBean != null) {
                goodUrls.add(!TextUtils.isEmpty(productBean.getMainPic()) ? productBean.getMainPic() : "");
            }
        }
        return goodUrls;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list view reports no child clicks. Taps are handled
        // by the listeners set inside each row.
        return false;
    }


    class GroupPackgeHolder {
        @BindView(R.id.package_title)
        TextView mPackageTitle;
        @BindView(R.id.package_arrow)
        ImageView mPackageArrow;
        public GroupPackgeHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills every annotated field at construction and throws if any id is missing from
     * the child layout.
     */
    class ChildPackgeHolder {
        @BindView(R.id.goods_total_count)
        TextView mGoodsCounts;
        @BindView(R.id.good_list_rv)
        RecyclerView mGoodLists;
        @BindView(R.id.layout_good_list)
        LinearLayout mLayoutGoodList;
        @BindView(R.id.leave_time)
        TextView mLeftTime;
        @BindView(R.id.ship_company)
        TextView mCourierCompany;
        @BindView(R.id.ship_bill)
        TextView mTrackingNumber;
        @BindView(R.id.no_ship_info)
        LinearLayout mNoCourierInfo;
        @BindView(R.id.trackinginfo_date)
        TextView mNoTrackingInfo;
        @BindView(R.id.trackinginfo_lv)
        NestExpandableListView mTrackingInfoListView;

        public ChildPackgeHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the flat package list and the titles, then redraws. Child counts are still read from
     * packageMap.
     */
    public void setPackages(List<String> groupTitles,List<PackageInfoBean.PackageBean> packages) {
        this.packageList = packages;
        this.groupTitles=groupTitles;
        notifyDataSetChanged();
    }
    /**
     * Replaces titles and map together, then redraws. The map's keys must cover 0 up to the title
     * count minus one, since getChildrenCount looks up each group position.
     */
    public void setPackageMap(List<String> groupTitles,Map<Integer,List<PackageInfoBean.PackageBean>> packageMap) {
        this.packageMap = packageMap;
        this.groupTitles=groupTitles;
        notifyDataSetChanged();
    }
}
