/*
 * Shows search results in a SearchResultFragment and drives a two-level filter drawer on the
 * right. The first list has three rows (category, brand, price), and the second list shows the
 * options for whichever row was tapped. All request parameters live in the static paramMap, which
 * also holds bookkeeping keys: resetParam, isReset, isSort, resetStk, resetPage, resetPsize and
 * resetOrder. Picks write into that map, and the confirm, reset and category actions turn it into
 * a query string for the fragment, tagged with a request code. Each response comes back through
 * OnFilterRequestListener, which either only closes the drawer or rebuilds the option lists.
 */
package com.daltafen.aolaigo.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.search.SearchResultFragment.OnFilterRequestListener;
import com.daltafen.aolaigo.ui.search.adapter.DrawerListAdapter;
import com.daltafen.aolaigo.ui.search.adapter.DrawerListAdapter2;
import com.daltafen.aolaigo.ui.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.search.bean.SubsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Registers itself as the click listener for its buttons, the change listener for the stock
 * checkbox and the fragment's filter callback.
 */
public class SearchResultActivity2 extends BaseActivity implements
        OnClickListener, OnCheckedChangeListener,
        OnFilterRequestListener {
    /**
     * 切换展示样式时当前可见的item位置
     */
    public static int currentPosition = 0;
    /**
     * Shown in place of the filter list when the response reports a total count of "0".
     */
    private TextView tv_not_found;
    /**
     * Holds the name of the last non-leaf category entered by getSubsBeanList, used as the prefix
     * for leaf names.
     */
    private String nameTemp = "";
    /**
     * Static so that the static setSearchTXT can reach it, and it is only set once findViewById
     * has run.
     */
    private static TextView tvSearch;
    private ImageView ivBack, ivFilter;
    private Button btn_cancel, btn_reset, btn_search, btn_search2;
    private CheckBox ckView, cb_only_stock;
    private SearchResultFragment goodsFragment;
    /**
     * Static and shared: it holds the query parameters as well as the bookkeeping keys that
     * getFilterParam and getTypeSearchParam skip.
     */
    public static Map<String, Object> paramMap = new HashMap<String, Object>();


    private ListView rightList, rightList2;
    /**
     * Always holds exactly three rows once a response is loaded: index 0 is the category, 1 the
     * brand and 2 the price.
     */
    private List dataList; // filter
    private DrawerListAdapter adapter;

    /**
     * Points at whichever of typeList, brandList or priceList is shown in the second list, so its
     * first element's type tells which filter is open.
     */
    List dataList2;//(listView2 data)
    DrawerListAdapter2 adapter2;

    List<SubsBean> typeList;//分类筛选条件
    List<SbvmsBean> brandList;//品牌筛选条件
    private List<SbvmsBean> selectedBrandList;
    List<BspfvmsBean> priceList;//价格筛选条件

    DrawerLayout drawer;
    private RelativeLayout layout_right1;
    RelativeLayout layout_right2;

    private SubsBean selectedSubsBean;
    private BspfvmsBean selectedPriceBean;

    /**
     * 记录点击listView1的position
     */
    int otherClickPosition = -1;
    /**
     * The last query string built and handed to the fragment.
     */
    private String filteParam;
    private boolean isClickBtnSearch = false; //是否点击了筛选按钮


    @Override
    public void OnFilterRequestListener(SearchBaseResponse response) {

        // Needs an "isSort" entry in paramMap, because toString is called on it directly.
        if (isClickBtnSearch || Boolean.valueOf(paramMap.get("isSort").toString())) {
            // 如果点击了筛选确定按钮就不执行改变rightList的数据
            isClickBtnSearch = false;
            // Both flags are cleared here, so only the single response that follows a confirm or a
            // sort skips the rebuild.
            paramMap.put("isSort", false);
            // 关闭右边筛选条件界面
            if (drawer.isDrawerOpen(layout_right1)) {
                drawer.closeDrawer(layout_right1);
            }
        } else {
            // 加载筛选条件
            if (response.getData().getMainOutputVM().getTotalCount().equals("0")) {
                rightList.setVisibility(View.GONE);
                tv_not_found.setVisibility(View.VISIBLE);
            } else {
                rightList.setVisibility(View.VISIBLE);
                tv_not_found.setVisibility(View.GONE);
            }
            //每次调用接口时需要初始化数据集合
            dataList.clear();

            if (typeList == null)
                typeList = new ArrayList<SubsBean>();
            // Categories are built only when typeList is empty, that is on the first response or
            // after a reset clears it, so a chosen category keeps the list and its check marks.
            if (typeList.size() == 0) {
                if (selectedSubsBean == null) {
                    // 自定义一个分类筛选选项（全部）将不参与递归
                    SubsBean subsBean = new SubsBean();
                    subsBean.setCname(getString(R.string.all_type));
                    subsBean.setIsCheck(true);
                    subsBean.setPcount(response.getData().getMainOutputVM().getTotalCount());
                    typeList.add(subsBean);
                }
                getSubsBeanList(response.getData().getMenuVMs());
            }
            // When the second list is already showing categories, it is pointed at the refreshed
            // typeList so it does not show stale items.
            if (dataList2.size() > 0 && dataList2.get(0) instanceof SubsBean) {
                dataList2 = typeList;
                adapter2.changeData(dataList2);
            }
            if (brandList == null) {
                brandList = new ArrayList<SbvmsBean>();
                // selectedBrandList is created together with brandList, so it exists from the
                // first response on.
                selectedBrandList = new ArrayList<>();
            }
            if (brandList.size() > 0) {
                brandList.clear();
            }
            // 自定义一个品牌筛选选项（全部）将不参与递归
            SbvmsBean sbvmsBean = new SbvmsBean();
            sbvmsBean.setBname(getString(R.string.all));
            sbvmsBean.setIsCheck(true);
            brandList.add(sbvmsBean);
            if (response.getData().getMainVM().getSbvms() != null) {
                // If the server returns exactly one brand and marks it checked, the synthetic
                // "all" entry is unchecked so that only that brand shows as selected.
                if (response.getData().getMainVM().getSbvms().size() == 1 && response.getData().getMainVM().getSbvms().get(0).isCheck())
                    brandList.get(0).setIsCheck(false);
                brandList.addAll(response.getData().getMainVM().getSbvms());
            }

            if (priceList == null)
                priceList = new ArrayList<BspfvmsBean>();
            if (priceList.size() > 0) {
                priceList.clear();
            }
            // 自定义一个价格格筛选选项（全部）将不参与递归
            BspfvmsBean bspfvmsBean = new BspfvmsBean();
            bspfvmsBean.setMPrice(getString(R.string.all));
            bspfvmsBean.setIsCheck(true);
            // The price selection falls back to the "all" entry on every rebuild, so row 2 always
            // shows it after a new response.
            selectedPriceBean = bspfvmsBean;
            priceList.add(bspfvmsBean);
            priceList.addAll(response.getData().getMainVM().getBpufvm()
                    .getBspfvms());

            // listView2 初始化数据集（typeList）
            if (dataList2.size() == 0) {
                dataList2 = typeList;
                adapter2.changeData(dataList2);
            }
            if (selectedSubsBean == null) {
                dataList.add(0, typeList.get(0));
            } else {
                dataList.add(0, selectedSubsBean);
            }
            // For example, brandList ["all" unchecked, one brand checked] has size 2, so row 1
            // shows that brand. Any other shape shows "all".
            if (brandList.size() == 2 && !brandList.get(0).isCheck() && brandList.get(1).isCheck()) {
                dataList.add(1, brandList.get(1));
            } else {
                dataList.add(1, brandList.get(0));
            }
            if (selectedPriceBean == null) {
                dataList.add(2, priceList.get(0));
            } else {
                dataList.add(2, selectedPriceBean);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs in both branches, so the option list closes whenever a response arrives.
        if (drawer.isDrawerOpen(layout_right2)) {
            drawer.closeDrawer(layout_right2);
        }
    }

    /**
     * 递归组装分类列表
     *
     * @param subsBeanList
     */
    private void getSubsBeanList(List<SubsBean> subsBeanList) {
        // Walks the menu tree depth first. Example: a group A with leaves a1 and a2 adds "A/a1"
        // and "A/a2" to typeList. The renaming changes the response's own beans.
        for (SubsBean bean : subsBeanList) {
            if (bean.getSubs().size() > 0) {
                nameTemp = bean.getCname();
                getSubsBeanList(bean.getSubs());

            } else {
                // The prefix is whatever group was entered most recently, so a leaf that follows a
                // nested group gets that inner group's name.
                bean.setCname(nameTemp + "/" + bean.getCname());
                typeList.add(bean);
            }
        }
    }

    /**
     * 组装分类筛选条件
     *
     * @return
     */
    private String getTypeSearchParam() {
        // Builds "key=value&" pairs in HashMap iteration order, so the order of keys is not fixed
        // and the result ends with "&".
        String result = "";
        Set<Entry<String, Object>> mapset = paramMap.entrySet();
        Iterator<Entry<String, Object>> iter = mapset.iterator();
        while (iter.hasNext()) {
            Entry<String, Object> entrys = iter.next();
            Object key = entrys.getKey();
            // Bookkeeping keys are never sent. Price and bid are also left out here, so a category
            // pick starts a query without a brand or price filter.
            if (key.equals("resetParam") || key.equals("isReset") || key.equals("resetStk") ||
                    key.equals("resetPage") || key.equals("resetPsize")
                    || key.equals("resetOrder") || key.equals("isSort") || key.equals("price")
                    || key.equals("bid")) {
                // Setting a value on a key that already exists does not change the map's
                // structure, so the iterator keeps working.
                if (key.equals("price"))
                    paramMap.put("price", "");
                if (key.equals("bid"))
                    paramMap.put("bid", "");
                continue;
            } else if (key.equals("order")) {
                // The value sent for order is taken from resetOrder, not from the order entry
                // itself.
                result += key + "=" + paramMap.get("resetOrder") + "&";
            } else {
                Object value = entrys.getValue();
                // Entries whose value prints as an empty string are dropped. Example: cid=12 and
                // pcid="" give only "cid=12&".
                if (!TextUtils.isEmpty(value.toString()))
                    result += key + "=" + value + "&";
            }
        }
        return result;
    }

    /**
     * 重置参数
     */
    private void resetParam() {
        // Clears the chosen filters, then restores stk, page, psize and order from their reset*
        // copies.
        paramMap.put("price", "");
        paramMap.put("opid", "");
        paramMap.put("bid", "");
        paramMap.put("pcid", "");
        paramMap.put("cid", "");
        paramMap.put("stk", paramMap.get("resetStk"));
        paramMap.put("page", paramMap.get("resetPage"));
        paramMap.put("psize", paramMap.get("resetPsize"));
        paramMap.put("order", paramMap.get("resetOrder"));
        // Parses resetParam as "k=v&k2=v2" and copies each pair over the map. For example,
        // "page=1&stk=0" sets page to "1" and stk to "0". Each piece needs an "=" with a value
        // after it, or indexing [1] fails.
        String[] resetParamSplit = paramMap.get("resetParam").toString().split("&");
        for (int i = 0; i < resetParamSplit.length; i++) {
            String key = resetParamSplit[i].split("=")[0];
            String value = resetParamSplit[i].split("=")[1];
            paramMap.put(key, value);
        }
    }

    /**
     * Shows the search key URL-decoded as UTF-8, so for example "a+b%20c" is shown as "a b c".
     */
    public static void setSearchTXT(String key) {
        try {
            tvSearch.setText(URLDecoder.decode(key, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById() {
        // Binds every view and listener. initView relies on rightList, rightList2 and drawer being
        // set first.
        tvSearch = (TextView) findViewById(R.id.tv_search_result);
        ivBack = (ImageView) findViewById(R.id.iv_back_search_Result);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        ckView = (CheckBox) findViewById(R.id.ck_changetype);

        rightList = (ListView) findViewById(R.id.listView);
        rightList2 = (ListView) findViewById(R.id.listView2);

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        layout_right1 = (RelativeLayout) findViewById(R.id.layout_right1);
        layout_right2 = (RelativeLayout) findViewById(R.id.layout_right2);
        btn_search = (Button) findViewById(R.id.btn_search_selection);
        btn_search2 = (Button) findViewById(R.id.btn_search_selection2);
        btn_cancel = (Button) findViewById(R.id.btn_cancel_selection2);
        btn_reset = (Button) findViewById(R.id.btn_reset_selection);
        tv_not_found = (TextView) findViewById(R.id.tv_not_found); //没有找到数据
        cb_only_stock = (CheckBox) findViewById(R.id.cb_only_stock);

        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        ckView.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search2.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        cb_only_stock.setOnCheckedChangeListener(this);

        // drawerListener is a field initialiser, so it is already built by the time this runs.
        drawer.setDrawerListener(drawerListener);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        goodsFragment = new SearchResultFragment();
        // The fragment is added before the adapters are built, and it is the target of every
        // getSearchFilterData call.
        getFragmentManager().beginTransaction()
                .add(R.id.layout_goods, goodsFragment).commit();
        // 抽屉菜单listView1
        dataList = new ArrayList();
        adapter = new DrawerListAdapter(this, dataList);
        rightList.setAdapter(adapter);
        // Tapping a row opens the second drawer filled with that row's options and records the row
        // in otherClickPosition.
        rightList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果还没有添加，先添加进去
                if (drawer.getChildCount() == 2) {
                    drawer.addView(layout_right2);
                }
                drawer.openDrawer(layout_right2);

                if (position == 0) {
                    // Categories and prices are swapped in only if they are not already shown,
                    // which keeps the adapter's current state. Brands are always reloaded, so the
                    // check marks reflect brandList.
                    if (!(dataList2.get(0) instanceof SubsBean)) {
                        dataList2 = typeList;
                        adapter2.changeData(dataList2);
                    }
                } else if (position == 1) {
                    dataList2 = brandList;
                    adapter2.changeData(dataList2);
                } else if (position == 2) {
                    if (!(dataList2.get(0) instanceof BspfvmsBean)) {
                        dataList2 = priceList;
                        adapter2.changeData(dataList2);
                    }
                }
                otherClickPosition = position;
            }
        });
        // 抽屉菜单listView2
        dataList2 = new ArrayList();
        adapter2 = new DrawerListAdapter2(this, dataList2);
        rightList2.setAdapter(adapter2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_search_Result:
                finish();
                break;
            case R.id.tv_search_result:
                startActivity(new Intent(this, SearchActivity.class).putExtra("key", ""));
                finish();
                break;
            case R.id.ck_changetype:
                // 切换商品展示样式(1:瀑布流、2:listView)
                if (ckView.isChecked()) {
                    // The visible position is saved into the static currentPosition before the
                    // fragment switches layouts.
                    currentPosition = goodsFragment.getCurrentVisiblePosition();
                    goodsFragment.ChangeView(1);

                } else {
                    currentPosition = goodsFragment.getCurrentVisiblePosition();
                    goodsFragment.ChangeView(2);
                }
                break;
            case R.id.iv_filter:
                if (drawer.isDrawerOpen(layout_right1)) {
                    drawer.closeDrawer(layout_right1);
                }else {
                    drawer.openDrawer(layout_right1);
                }
                break;
            case R.id.btn_search_selection: // 筛选条件确定按钮（listView1）
                // Marks the coming response so that OnFilterRequestListener only closes the drawer
                // and keeps the option lists as they are.
                isClickBtnSearch = true;
                // Right after a reset with no later stock or price change, the stored resetParam
                // string is sent once and isReset is cleared. Otherwise the current map is sent.
                if (Boolean.valueOf(paramMap.get("isReset").toString())) {
                    filteParam = paramMap.get("resetParam").toString();
                    paramMap.put("isReset", false);
                } else {
                    filteParam = getFilterParam();
                }

                // Request code 5000 is used for a confirm, and 5003 for the reset and category
                // requests.
                goodsFragment.getSearchFilterData(filteParam, 5000);
                break;
            case R.id.btn_reset_selection: // 抽屉布局listView1重置事件
                // Unchecking fires onCheckedChanged (if the box was checked), which sets stk to
                // "0" and isReset to false. resetParam and the isReset=true below must therefore
                // come after it.
                cb_only_stock.setChecked(false);
                isClickBtnSearch = false;
                // Emptying typeList and clearing selectedSubsBean makes the next response rebuild
                // categories with a fresh "all" entry at the top.
                typeList.clear();
                selectedSubsBean = null;
                // Moves the price check back to the first entry (the "all" entry) and shows it in
                // row 2.
                for (int i = 0; i < priceList.size(); i++) {
                    if (i == 0) {
                        priceList.get(i).setIsCheck(true);
                        dataList.set(2, priceList.get(i));
                    } else {
                        priceList.get(i).setIsCheck(false);
                    }
                }

                selectedBrandList.clear();
                adapter2.changeData(dataList2);
                resetParam();
                paramMap.put("isReset", true);
                // isClickBtnSearch is false at this point, so the response to this reset request
                // rebuilds all the option lists.
                goodsFragment.getSearchFilterData(paramMap.get("resetParam").toString(), 5003);
                break;
            case R.id.btn_cancel_selection2: // 取消抽屉布局listView2
                if (drawer.isDrawerOpen(layout_right2))
                    drawer.closeDrawer(layout_right2);
                break;
            case R.id.btn_search_selection2: // 抽屉布局listView2多项选择点击确定事件(品牌筛选条件)
                // The adapter's check states are read by index and copied onto brandList, so they
                // must be the same length.
                boolean[] checkStateList = adapter2.getCheckStateList();
                int count = 0;
                for (int i = 0; i < checkStateList.length; i++) {
                    if (checkStateList[i])
                        count++;
                }
                // With nothing checked, the method returns early and the drawer stays open.
                if (count == 0) {
                    Toast.makeText(this, getString(R.string.warring_select_at_least_one),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataList2.get(0) instanceof SbvmsBean) {
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setIsCheck(checkStateList[i]);
                    }
                    selectedBrandList.clear();
                    String bnameTemp = "";
                    for (SbvmsBean bean : brandList) {
                        if (bean.isCheck()) {
                            selectedBrandList.add(bean);
                            // Collects names as "A/B/", and the trailing slash is cut below.
                            bnameTemp += bean.getBname() + "/";
                        }

                    }
                    // 如果点击了全品牌将不记录参数只记录品牌名
                    if (selectedBrandList.size() > 0) {
                        String bid = "";
                        // Joins the non-null bids with "_". Example: bids 3 and 7 give "3_7". If
                        // no checked entry has a bid, the bid value in the map is left unchanged.
                        for (SbvmsBean bean : selectedBrandList) {
						    /*
						     * final bid string build
						     * */
                            if (bean.getBid() != null) {
                                bid += bean.getBid() + "_";
                            }
                        }
                        if (bid.length() > 0) {
                            bid = bid.substring(0, bid.length() - 1);
                            // The bid is only stored here. It is sent by the next confirm, through
                            // getFilterParam.
                            paramMap.put("bid", bid);
                        }
                    }
                    // count being above zero means at least one brand was checked, so bnameTemp is
                    // not empty.
                    bnameTemp = bnameTemp.substring(0, bnameTemp.length() - 1);
                    // The row opened last is labelled with the chosen names. This mutates the
                    // brand bean that row 1 holds.
                    if (dataList.get(otherClickPosition) instanceof SbvmsBean) {
                        ((SbvmsBean) dataList.get(otherClickPosition)).setBnameTemp(bnameTemp);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (drawer.isDrawerOpen(layout_right2))
                    drawer.closeDrawer(layout_right2);
                break;
        }
    }

    /**
     * Together with the re-add in the row click handler, this keeps layout_right2 attached only
     * while it is in use: three children when present, two when removed.
     */
    DrawerListener drawerListener = new DrawerListener() {

        @Override
        public void onDrawerStateChanged(int newState) {

        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // 如果点击上级抽屉时发现子抽屉已打开将其关闭移除
            if (drawerView.getId() == R.id.layout_right1) {
                if (drawer.getChildCount() == 3) {
                    // layout_right2 is detached while the parent drawer opens, so the next row tap
                    // re-adds it.
                    drawer.removeView(layout_right2);
                }
            }

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // 关闭子抽屉时移除防止滑动出现一个空白界面
            if (drawerView.getId() == R.id.layout_right2) {
                // Removing the panel also drops the child count back to two, which tells the row
                // click handler to re-add it.
                drawer.removeView(layout_right2);
            }
        }
    };

    /**
     * 单选分类和价格筛选
     *
     * @param position
     */
    public void singleSelectTypeAndPrice(int position) {

        // 点击分类选择通用处理
        if (dataList2.get(position) instanceof SubsBean) {
            // Called with an index into dataList2. Because dataList2 is the same list as typeList
            // or priceList, the same index is used to set the check marks there.
            SubsBean bean = (SubsBean) dataList2.get(position);
            selectedSubsBean = bean;
            // An entry with no cid clears both category parameters, so the query covers every
            // category.
            if (bean.getCid() == null) {
                filteParam = "";
                paramMap.put("pcid", "");
                paramMap.put("cid", "");
            } else {
                paramMap.put("pcid", bean.getPcid());
                paramMap.put("cid", bean.getCid());
            }
            // A new category clears the chosen brands, since getTypeSearchParam also blanks bid
            // and price in the map.
            selectedBrandList.clear();
            for (int i = 0; i < typeList.size(); i++) {
                if (i == position) {
                    typeList.get(position).setIsCheck(true);
                } else {
                    typeList.get(i).setIsCheck(false);
                }
            }
            dataList.set(0, selectedSubsBean);
            adapter.notifyDataSetChanged();
            adapter2.changeData(dataList2);

            filteParam = getTypeSearchParam();
            // A category pick is sent at once with code 5003. The response then rebuilds the brand
            // and price options for that category.
            goodsFragment.getSearchFilterData(filteParam, 5003);

        } else if (dataList2.get(position) instanceof BspfvmsBean) {
            BspfvmsBean bean = (BspfvmsBean) dataList2.get(position);
            for (int i = 0; i < priceList.size(); i++) {
                if (i == position) {
                    priceList.get(position).setIsCheck(true);
                } else {
                    priceList.get(i).setIsCheck(false);
                }

            }
            adapter2.changeData(dataList2);
            selectedPriceBean = priceList.get(position);
            // otherClickPosition is 2 when prices are shown, so this replaces the price row.
            dataList.set(otherClickPosition, selectedPriceBean);
            adapter.notifyDataSetChanged();
            // The synthetic "all" price entry has no lPrice, so it clears price in the map.
            // A price pick is only stored and is sent with the next confirm.
            if (selectedPriceBean.getLPrice() != null) {
                paramMap.put("price", selectedPriceBean.getRangeID());
            } else {
                paramMap.put("price", "");
            }
            // Clearing isReset makes the next confirm send the current map through getFilterParam
            // rather than resetParam.
            paramMap.put("isReset", false);
            if (drawer.isDrawerOpen(layout_right2))
                drawer.closeDrawer(layout_right2);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_only_stock:
                if (isChecked) {
                    // The stock flag is sent as the string "1" or "0".
                    paramMap.put("stk", "1");
                } else {
                    paramMap.put("stk", "0");
                }
                // Any stock change means the next confirm builds its query from the map instead of
                // the stored resetParam.
                paramMap.put("isReset", false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById binds views, and the views before initView
        // attaches adapters to them.
        setContentView(R.layout.activity_search_result2);
        findViewById();
        initView();
    }

    //获取当前的参数
    private String getFilterParam() {
        // Works like getTypeSearchParam but keeps price and bid. Example: stk=1, bid=3_7 and
        // resetOrder=2 give pairs "stk=1&", "bid=3_7&" and "order=2&" in HashMap order, with a
        // trailing "&".
        String result = "";
        Set<Entry<String, Object>> mapset = paramMap.entrySet();
        Iterator<Entry<String, Object>> iter = mapset.iterator();
        while (iter.hasNext()) {
            Entry<String, Object> entrys = iter.next();
            Object key = entrys.getKey();
            if (key.equals("resetParam") || key.equals("isReset") || key.equals("resetStk") ||
                    key.equals("resetPage") || key.equals("resetPsize") || key.equals("resetOrder")
                    || key.equals("isSort")) {
                continue;
            } else if (key.equals("order")) {
                // As in getTypeSearchParam, the value sent for order comes from resetOrder.
                result += key + "=" + paramMap.get("resetOrder") + "&";
            } else {
                Object value = entrys.getValue();
                if (!TextUtils.isEmpty(value.toString()))
                    result += key + "=" + value + "&";
            }
        }
        return result;
    }

}
