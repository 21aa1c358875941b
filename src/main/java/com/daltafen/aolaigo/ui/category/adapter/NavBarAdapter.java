/*
 * Shows a vertical list of category tabs and highlights the one last tapped. The tab list is set
 * through setTabList. A tap records the position, redraws all rows so only that row is red, then
 * tells the registered listener. Row tags remember which item a row last showed, so redraws after
 * a tap skip reloading unchanged icons.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.model.CategoryItem;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

public class NavBarAdapter extends RecyclerView.Adapter<NavBarAdapter.NavBarHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CategoryItem.CategoryItemDetail> tabDatas;
    private onRecyclerListener mListener;
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int currentP = 0;
    private boolean isFirstLoad; // 是否第一次加载数据
    private String currentSrc;

    public NavBarAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the list forces every row to reload its name and icon on the next redraw.
     */
    public void setTabList(List<CategoryItem.CategoryItemDetail> data) {
        this.tabDatas = data;
        isFirstLoad = true; // 只第一次加载栏目图片名称,后面在点击更改文字颜色
        notifyDataSetChanged();
    }

    @Override
    public NavBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nav_bar, parent, false);
        return new NavBarHolder(view);
    }

    @Override
    public void onBindViewHolder(NavBarHolder holder, final int position) {

        ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(mContext);

        CategoryItem.CategoryItemDetail tabData = tabDatas.get(position);

        if (null != tabData) {
            // Name and icon are set while isFirstLoad is true or the row shows another tab; after a
            // tap, rebinds of the same row only recolor the text.
            if(isFirstLoad || holder.itemView.getTag() != tabData){
                // The tag stores the item object itself, and the check above compares by identity,
                // not equals().
                holder.itemView.setTag(tabData);
                String tabName = tabData.getTitle();
                holder.mTabName.setText(null == tabName ? "" : tabName);

                String src = tabData.getSrc();

                if (src.contains("http")) {
                    imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(src, AppTools.dpToPxDetail), holder.mTabIcon);
                } else {
                    imageLoader.displayImage(AppTools.icon_img_url + src.replace(".", AppTools.dpToPxDetail), holder.mTabIcon);
                }
            }

            // Only the row at currentP is drawn red; every other rebound row is reset to grey,
            // which also clears old highlights on recycled rows.
            if (currentP == position) {
                holder.mTabName.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
            } else {
                holder.mTabName.setTextColor(mContext.getResources().getColor(R.color.dimgrey));
            }

            holder.mTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the full redraw below rebinds
                    // every row, so all listeners are refreshed.
                    currentP = position;
                    isFirstLoad = false;
                    notifyDataSetChanged();
                    // The listener is called after the redraw is requested, so it sees the new
                    // highlight position, and it must be set through setmListener before any tap.
                    mListener.onRecyclerClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null != tabDatas ? tabDatas.size() : 0;
    }

    class NavBarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tab_category_icon)
        ImageView mTabIcon;
        @BindView(R.id.tab_category_name)
        TextView mTabName;
        @BindView(R.id.tab_layout)
        View mTabLayout;

        public NavBarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface onRecyclerListener {
        void onRecyclerClick(int position);
    }

    public void setmListener(onRecyclerListener l) {
        this.mListener = l;
    }
}
