/*
 * Builds the filter drawer's summary rows. Each row shows one filter group's name and its current
 * choice, and the row at index `fixedCount - 1` is replaced by a price range seek bar. The list is
 * collapsed to `fixedCount` rows until `addItemNum` expands it. `notifyDataChanged` switches
 * between 3 and 4 fixed rows and collapses the list again. Seek bar moves are forwarded to the
 * `OnSeekBarPriceListener`, and `setReset` resets the bar most recently bound.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;
import com.daltafen.aolaigo.ui.category.search.view.PriceRangSeekBar;

import java.util.List;

public class DrawerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final int VIEW_TYPE = 2;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    private PriceRangSeekBar priceSeekBar;

    /**
     * Rows currently allowed to show. It is set by addItemNum, and by notifyDataChanged back to
     * fixedCount.
     */
    private int itemCount = 3;
    private boolean isFour = false;
    private int fixedCount = 3; //非价格 查看查看更多 未点击 固定个数
    public List<Object> dataList;
    private Context mContext;

    public DrawerListAdapter(Context context, List<Object> dataList) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.dataList = dataList;
    }


    /**
     * Moving the price row to index 3 (isFour) or 2 also resets itemCount, so an expanded list
     * collapses.
     */
    public void notifyDataChanged(boolean isFour) {
        this.isFour = isFour;
        itemCount = isFour ? 4 : 3;
        fixedCount = isFour ? 4 : 3;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int retValue = 0;
        // With fixedCount 3: a list of 2 shows 2 rows. A list of 6 shows 3 rows while collapsed,
        // or 6 after addItemNum(6).
        if (dataList.size() <= fixedCount) {//数据少于固定个数 全部显示
            retValue = dataList.size();
        } else {
            // Any other itemCount, for example addItemNum(5) on 6 items, falls through to showing
            // the full list.
            if (itemCount == dataList.size() || itemCount == fixedCount) {//点击查看更多 或 未点击
                retValue = itemCount;
            } else {
                retValue = dataList.size();
            }

        }
        return retValue;
    }

    @Override
    public int getItemViewType(int position) {//需要两个ItemViewType
        int P = TYPE_1;
        // The price row sits at fixedCount - 1 even when expanded, so the data item at that index
        // is never drawn as text. A list shorter than fixedCount shows no price row at all.
        if (position == fixedCount - 1) {//价格
            P = TYPE_2;
        }
        return P;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int p = getItemViewType(position);
        inflater = LayoutInflater.from(mContext);
        // Both view types inflate the same layout and toggle its content and price sections, so a
        // recycled view of either type can be reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_drawer_item, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.iv_item_top_line = (ImageView) convertView.findViewById(R.id.iv_item_top_line);
            holder.ll_content = (RelativeLayout) convertView.findViewById(R.id.ll_layout_context);
            holder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_layout_price);
            holder.seekbar = (PriceRangSeekBar) convertView.findViewById(R.id.seebar_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty list leaves the view as inflated or recycled, with no section toggled.
        if (dataList != null && dataList.size() > 0) {
            switch (p) {
                case TYPE_1:
                    //第一个item布局不需要画头上的线
                    if (position == 0) {
                        holder.iv_item_top_line.setVisibility(View.GONE);
                    } else {
                        holder.iv_item_top_line.setVisibility(View.VISIBLE);
                    }
                    holder.ll_content.setVisibility(View.VISIBLE);
                    holder.ll_price.setVisibility(View.GONE);
                    if (dataList.get(position) instanceof SubsBean) {
                        SubsBean bean = (SubsBean) dataList.get(position);
                        holder.tv_name.setText(mContext.getString(R.string.search_category));
                        holder.tv_detail.setText(bean.getCname() + "/" + bean.getPcount());
                    } else if (dataList.get(position) instanceof SbvmsBean) {
                        SbvmsBean bean = (SbvmsBean) dataList.get(position);
                        holder.tv_name.setText(mContext.getString(R.string.common_bland));
                        // A checked group shows its confirmed name, and an unchecked one shows the
                        // pending name held in the Temp field.
                        if (bean.isCheck()) {
                            holder.tv_detail.setText(bean.getBname());
                        } else {
                            holder.tv_detail.setText(bean.getBnameTemp());
                        }
                    } else if (dataList.get(position) instanceof ZiTiBean) {
                        ZiTiBean bean = (ZiTiBean) dataList.get(position);
                        if (bean != null) {
                            holder.tv_name.setText(mContext.getString(R.string.common_ziti));
                            if (bean.isCheck()) {
                                holder.tv_detail.setText(bean.getZtname());
                            } else {
                                holder.tv_detail.setText(bean.getZtnameTemp());
                            }
                        }
                    } else if (dataList.get(position) instanceof BspfvmsBean) {
                        //not support

                    } else if (dataList.get(position) instanceof BpafvmsBean) {
                        BpafvmsBean bean = (BpafvmsBean) dataList.get(position);
                        holder.tv_name.setText(bean.getAname());
                        if (bean.isCheck()) {
                            holder.tv_detail.setText(bean.getAvcap());
                        } else {
                            holder.tv_detail.setText(bean.getAvcapTemp());
                        }
                    }

                    break;
                case TYPE_2:

                    holder.ll_content.setVisibility(View.GONE);
                    holder.ll_price.setVisibility(View.VISIBLE);
                    // Kept so setReset can reach the bar, which holds only the last one bound by
                    // getView.
                    priceSeekBar = holder.seekbar;
                    holder.seekbar.setOnSeekBarListener(new PriceRangSeekBar.OnSeekBarListener() {
                        @Override
                        public void OnLeftSeekBarListener(String value) {

                            // The listener must be set before the user drags the bar, because it
                            // is called without a null check.
                            listener.OnLeftSeekBarPriceListener(value);

                        }

                        @Override
                        public void OnRightSeekBarListener(String value) {

                            listener.OnRightSeekBarPriceListener(value);
                        }
                    });
                    break;

            }

        }


        return convertView;
    }


    /**
     * Expands or limits visible rows. getCount uses the value only if it equals fixedCount or the
     * list size.
     */
    public void addItemNum(int num) {
        itemCount = num;
    }

    private OnSeekBarPriceListener listener;

    public void setOnSeekBarPriceListener(OnSeekBarPriceListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarPriceListener {
        void OnLeftSeekBarPriceListener(String value);

        void OnRightSeekBarPriceListener(String value);
    }

    class ViewHolder {
        public TextView tv_name;
        public TextView tv_detail;
        public ImageView iv_item_top_line;
        //价格拨动
        public RelativeLayout ll_content;
        public LinearLayout ll_price;
        public PriceRangSeekBar seekbar;


    }

    //点击重置 重新归位
    public void setReset() {
        // Does nothing until a price row has been bound at least once.
        if (priceSeekBar != null) {
            priceSeekBar.setReset();
        }
    }
}
