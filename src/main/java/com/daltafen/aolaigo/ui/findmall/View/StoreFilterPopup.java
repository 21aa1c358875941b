/*
 * Two-level store filter shown below an anchor view: a one-column category list popup and a
 * three-column child grid popup placed next to the tapped category. setup must run before
 * toggleCategory or updateChildren, because it creates both popups and adapters. One shared
 * instance is kept in a static field that follows the anchor's attachment to its window. Taps at
 * either level go to the StoreFilterListener, and the category callback also decides which popups
 * close and where the child grid appears.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.AllClassifyStoreActivity;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;
import com.daltafen.aolaigo.ui.findmall.adapter.StoreDataAdapter;
import com.daltafen.aolaigo.ui.findmall.adapter.StoreItemAdapter;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.utils.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部店铺筛选弹窗管理类
 * 负责加载两个列表弹窗并协调其显示/内容填充
 */
public class StoreFilterPopup implements StoreItemAdapter.OnItemClickListener {
    /**
     * Shared instance. It is cleared when the anchor given to setup detaches from its window, and
     * restored if that anchor attaches again while no instance is held.
     */
    private static StoreFilterPopup instance;
    
    private Context context;
    // 第一级popup
    private PopupWindow categoryPopup;
    private RecyclerView categoryRecycler;
    private StoreDataAdapter categoryAdapter;
    
    // 第二级popup
    private PopupWindow childPopup;
    private View childView; // 子view
    private RecyclerView childRecycler;
    private StoreItemAdapter childAdapter;
    
    // 父view
    private View anchorView;
    
    /**
     * selectedType is the type last passed to toggleCategory. lastPosition is the category whose
     * child grid was last handled, and it is used to close the grid when the same row is tapped
     * again.
     */
    private int selectedType = 0;
    private int lastPosition = 0;
    private StoreFilterListener listener;

    private StoreFilterPopup() {}

    public static StoreFilterPopup getInstance() {
        if (instance == null) {
            instance = new StoreFilterPopup();
        }
        return instance;
    }

    /**
     * Each call stores the new context and anchor, registers another attach listener and builds
     * fresh popups and adapters.
     */
    public void setup(Context context, View anchor) {
        this.context = context;
        this.anchorView = anchor;
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (instance == null && anchorView == v) {
                    instance = StoreFilterPopup.this;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (instance == StoreFilterPopup.this && anchorView == v) {
                    instance = null;
                }
            }
        });
        
        // 第一级
        View categoryView = LayoutInflater.from(this.context).inflate(R.layout.find_shop_all_store_window_layout, null);
        // Both popups are non-focusable, match the parent width and size their height to their
        // content.
        categoryPopup = new PopupWindow(categoryView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        categoryRecycler = (RecyclerView) categoryView.findViewById(R.id.rv_find_shop_layout);
        FullyGridLayoutManager categoryLayoutManager = new FullyGridLayoutManager(this.context, 1);
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new StoreDataAdapter(this.context);
        categoryRecycler.setAdapter(categoryAdapter);
        
        //第2级
        childView = LayoutInflater.from(this.context).inflate(R.layout.find_shop_all_stores_window_layout, null);
        childPopup = new PopupWindow(childView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        
        childRecycler = (RecyclerView) childView.findViewById(R.id.rv_find_shop_layout);
        FullyGridLayoutManager childRecyclerLayoutManager = new FullyGridLayoutManager(this.context, 3);
        childRecyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childRecycler.setLayoutManager(childRecyclerLayoutManager);
        childAdapter = new StoreItemAdapter(this.context);
        childRecycler.setAdapter(childAdapter);
        childAdapter.setListener(this);
        
        categoryAdapter.setListener(new StoreDataAdapter.OnStoreSelectListener() {
            @Override
            public void onChildClick(int position, int allClassType, String tvValue, CustomStoreDataBean customStoreDataBean,
                                     int dataSize, boolean isItem) {
                // The listener hears every tap before any popup handling, including floor taps and
                // stores without children.
                if (listener != null) {
                    listener.onStoreSelected(position, allClassType, tvValue, customStoreDataBean, isItem);
                }
                if (allClassType == AllClassifyStoreActivity.FLOOR_TYPE) {
                    categoryPopup.dismiss();
                }
                if (allClassType == AllClassifyStoreActivity.STORE_TYPE) {
                    // A store without children closes both popups and does not update
                    // lastPosition.
                    if (customStoreDataBean.getChildlist() == null || customStoreDataBean.getChildlist().size() == 0) {
                        categoryPopup.dismiss();
                        if(childPopup != null && childPopup.isShowing()) {
                            childPopup.dismiss();
                        }
                        return;
                    }
                    // Children are copied into new beans that hold only name and id, each
                    // unselected, so the grid opens with nothing marked.
                    List<CustomStoreDataBean> list = new ArrayList<>();
                    for (int i = 0; i < customStoreDataBean.getChildlist().size(); i++) {
                        CustomStoreDataBean field = new CustomStoreDataBean();
                        field.setName(customStoreDataBean.getChildlist().get(i).getName());
                        field.setId(customStoreDataBean.getChildlist().get(i).getId());
                        field.setSelect(false);
                        list.add(field);
                    }
                    if (isItem) {
                        categoryPopup.dismiss();
                    }
                    
                    //如果弹框已打开，点击相同的就不打开
                    if (childPopup != null && childPopup.isShowing() && position == lastPosition) {
                        childPopup.dismiss();
                        categoryAdapter.setSelection(position, false);
                        return;
                    }
                    
                    if (!isItem) {
                        childAdapter.setData(list, allClassType, categoryPopup, childPopup, position);
                        childRecycler.scrollToPosition(0);
                        
                        // Rows in the first half and the rest use different vertical offsets. In
                        // dp, position 2 of 10 passes 4 <= 10 and gives 40*3 - 14 = 106; position
                        // 8 of 10 fails 16 <= 10 and gives 40*8 - 108 - 10 = 202. A PopupWindow
                        // that is already showing ignores showAsDropDown, so it is dismissed first
                        // to move it.
                        if (position * 2 <= dataSize) {
                            childPopup.dismiss();
                            childPopup.showAsDropDown(anchor, 0, DensityUtils2.dp2px(context, 40f) * (position+1) - DensityUtils2.dp2px(context, Math.abs(16 - position)));
                        } else {
                            final int height =  DensityUtils2.dp2px(context, 108f);
                            childPopup.dismiss();
                            childPopup.showAsDropDown(anchor, 0, DensityUtils2.dp2px(context, 40f) * position - height - DensityUtils2.dp2px(context, 10f));
                        }
                    }
                    lastPosition = position;
                }
            }
        });
    }
    
    /**
     * Tapping the same type while the list is open closes it; otherwise the list is shown under
     * the anchor. In both cases the child grid closes, the list selection returns to row 0 and the
     * type is recorded.
     */
    public void toggleCategory(int type) {
        if (categoryPopup.isShowing() && type == selectedType) {
            categoryPopup.dismiss();
        } else {
            categoryPopup.showAsDropDown(anchorView);
        }
        
        if(childPopup != null && childPopup.isShowing()) {
            childPopup.dismiss();
        }
        
        categoryAdapter.selectedPosition = 0;
        this.selectedType = type;
    }
    
    /**
     * Replaces the category list contents for the given type; setup must have run first.
     */
    public void updateChildren(List<CustomStoreDataBean> items, int type) {
        categoryAdapter.setItems(items, type, true);
    }

    @Override
    public void onItemClick(int position, int type, String item, CustomStoreDataBean entity, boolean isLastPage) {
        if (listener != null) {
            listener.onStoreSelected(position, type, item, entity, isLastPage);
        }
    }
    
    public void setListener(StoreFilterListener listener) {
        this.listener = listener;
    }

    public interface StoreFilterListener {
        void onStoreSelected(int position, int type, String item, CustomStoreDataBean entity, boolean isLastPage);
    }
}
