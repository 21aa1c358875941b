/*
 * Shows an order's goods as pickup (type 1), delivery (type 2) and other (type 3) groups in an
 * expandable list. The user can pick one pickup point for all goods, or take a single item out of
 * pickup; the resulting grouping is returned to the caller. The goods, a fallback grouping, the
 * address list and the preselected address index arrive as intent extras. Each dialog selection
 * calls onAddressSelected, which rebuilds the groups from originalGroups (mode 1) or currentGroups
 * (mode 2) and refreshes the adapter and pickup label. Confirm walks currentGroups to build the
 * pickup SKU ids, areas and counts, sets result code 1 and finishes.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.SettlementDetailAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.DeliveryAddress;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupNewBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodGroupsBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.ProAreasBean;
import com.daltafen.aolaigo.ui.me.order.dialog.DeliveryDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 进入此页面 有三种情况
 * 1,点击 配送方式  选择自提点。
 * 2, 点击 开关  将当前item 从 其它组  转到 配送组。
 * 3，点击某个item的自提点 ，转型到 配送商品组  这里有个大前提：即使 当前自提点 X市 X区 存在  配送商品组 第二个条件必须满足 库存充足。
 */
public class SettlementGoodListDetailActivity extends BaseActivity implements View.OnClickListener,
        SettlementDetailAdapter.OnSinceItemClickListener, DeliveryDialogFragment.OnAddressSelectListener {

    private ExpandableListView goodsListView;
    private Button confirmButton;
    private TextView backText;
    private ImageView returnHomeIcon;
    private TextView titleText;

    private SettlementDetailAdapter adapter;
    /**
     * Only initView assigns this, and every mode-1 regroup starts from it.
     */
    private List<List<GoodGroupNewBean>> originalGroups;//原始数据
    private RelativeLayout zitiSelectLayout;
    private TextView zitiContentText;
    /**
     * Address list passed to the dialog in mode 1; the per-item dialog gets null instead.
     */
    private List<DeliveryAddress> deliveryList ;
    /**
     * Pickup area applied by regrouping and shown in the label. It is set by updateZitiText and by
     * a mode-1 selection, and in mode 2 it is overwritten by any pickup item that already carries
     * an area.
     */
    private String cacheArea;
    /**
     * Index preselected in the mode-1 dialog. It is reset to 0 when mode 2 leaves no pickup goods,
     * and returned as cache_position.
     */
    private int cachePosition =0 ;
    private DeliveryDialogFragment deliveryDialog;
    /**
     * 1 chooses a pickup point for all goods and 2 for the tapped item; onAddressSelected branches
     * on it, so it must be set before the dialog opens.
     */
    private int dialogMode =1 ;

    /**
     * Group and child index of the tapped item, written by onSinceItemClick and read by
     * regroupAfterSelection.
     */
    private int selectedGroup ;
    private int selectedItem ;
    /**
     * What the adapter shows and what confirm returns; regrouping replaces it with a new list or
     * with cachedGroups.
     */
    private List<List<GoodGroupNewBean>> currentGroups;
    /**
     * Fallback grouping shown when a regroup leaves no pickup goods.
     */
    private List<List<GoodGroupNewBean>> cachedGroups;
    /**
     * Label text chosen in regroupByArea when no goods end up in pickup.
     */
    private String pendingText ;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_good_list_detail);
        findViewById();
        initView();
    }

    /**
     * find 控件
     */
    @Override
    protected void findViewById() {
        goodsListView = (ExpandableListView) findViewById(R.id.detail_expand_list);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        backText = (TextView) findViewById(R.id.s_back);
        backText.setOnClickListener(this);
        returnHomeIcon = (ImageView) findViewById(R.id.s_return_home);
        returnHomeIcon.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.textView_content);
        zitiSelectLayout = ((RelativeLayout) this.findViewById(R.id.ziti_select));
        zitiContentText = ((TextView) this.findViewById(R.id.select_ziti_content));
        zitiSelectLayout.setOnClickListener(this);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        titleText.setText(title);
        cachedGroups = (List<List<GoodGroupNewBean>>) getIntent().getSerializableExtra("cache_group");
        originalGroups = (List<List<GoodGroupNewBean>>) getIntent().getSerializableExtra("goods_group");
        // Both fields start as the same list object, so confirming without any selection returns
        // the incoming groups.
        currentGroups = originalGroups ;
        deliveryList = (List<DeliveryAddress>) getIntent().getSerializableExtra("delivery_list");
        cachePosition = getIntent().getIntExtra("cache_pos", 0);
        // Runs before the adapter is built and reads originalGroups, so the goods_group extra must
        // be present.
        updateZitiText();
        adapter = new SettlementDetailAdapter(this, originalGroups);
        goodsListView.setAdapter(adapter);
        adapter.setSinceListener(this);
        // Opening with the delivery-method title shows the address dialog at once, in the default
        // mode 1.
        if (!TextUtils.isEmpty(title)&&"配送方式".equals(title)){
            showDeliveryDialog();
        }
    }

    /**
     * 设置cache 自提点
     */
    private void updateZitiText() {
        // Only type-1 items that already carry an area add to this count; type-2 items can set the
        // area but never add to the count.
        int sinceTotalGoodsNum =0;
        for (int i = 0 ; i < originalGroups.size();i++){
            List<GoodGroupNewBean> goodGroupNewBeanList = originalGroups.get(i);
            for (int j = 0 ; j < goodGroupNewBeanList.size();j++){
                GoodGroupNewBean goodGroupNewBean = goodGroupNewBeanList.get(j);
                int num = goodGroupNewBean.getGoodGroupsBean().getNum();
                int dataType = goodGroupNewBean.getDataType();
                String cache_area = goodGroupNewBean.getCache_area();
                switch(dataType){
                    // A delivery item's stored area is remembered only when that area's stock is
                    // below the quantity, e.g. num 3 against stock 2.
                    case 2:
                        if (!TextUtils.isEmpty(cache_area)) {
                            List<ProAreasBean> proAreasBeanList = goodGroupNewBean.getGoodGroupsBean().getPro_areas();
                            for (ProAreasBean areas : proAreasBeanList) {
                                // equals is called on each pro_area, so every area entry here must
                                // have a non-null name.
                                if (areas.getPro_area().equals(cache_area)) {
                                    /**
                                     * 当前商品所存在的库存小于购买数量时，仍记录该自提点
                                     */
                                    if ( areas.getStock() < num) {
                                        cacheArea = cache_area;
                                    }
                                }
                            }
                        }

                        break;
                    case 1 :
                        if (!TextUtils.isEmpty(cache_area)){
                            cacheArea = cache_area;
                            sinceTotalGoodsNum+=num;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // With no area found the label asks the user to choose; otherwise it shows the area and
        // the pickup item count.
        if (TextUtils.isEmpty(cacheArea)) {
            zitiContentText.setText("选择自提点 >");
        }else{
            zitiContentText.setText(cacheArea + "示例商城(" + sinceTotalGoodsNum + "件) >");

        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.s_back:
                finish();
                break;
            case R.id.ziti_select:
                dialogMode = 1;
                showDeliveryDialog();
                break;
            case R.id.confirm_btn:

                /**
                 * 核心算法 计算 data，cache_area,sku
                 */
                String sinceSkuids ="";
                String sinceAreas ="";
                int sinceCount = 0;
                int deliveryCount = 0 ;
                for (int i = 0 ; i < currentGroups.size();i++){
                    List<GoodGroupNewBean> goods = currentGroups.get(i);
                    for (int j = 0 ; j < goods.size();j++){
                       GoodGroupNewBean goodGroupNewBean = goods.get(j);
                        // This local shadows the cacheArea field and holds the item's own area.
                        String cacheArea = goodGroupNewBean.getCache_area();
                        int dataType = goodGroupNewBean.getDataType();
                        switch(dataType){
                            case 1:
                                // A type-1 item without an area is counted as delivery, not
                                // pickup.
                                if (!TextUtils.isEmpty(cacheArea)){
                                    sinceSkuids += goodGroupNewBean.getGoodGroupsBean().getSkuid();
                                    sinceAreas += goodGroupNewBean.getCache_area();
                                    sinceSkuids +=",";
                                    sinceAreas +=",";
                                    sinceCount += goodGroupNewBean.getGoodGroupsBean().getNum();
                                }else{
                                    deliveryCount += goodGroupNewBean.getGoodGroupsBean().getNum();
                                }
                                break;
                            case 2:
                            case 3:
                                deliveryCount += goodGroupNewBean.getGoodGroupsBean().getNum();
                                break;
                            default :
                                break;
                        }
                    }
                }
                // Each SKU and area is appended with a trailing comma, which is cut here: ids 11
                // and 12 build "11,12," and become "11,12". With no pickup items both strings stay
                // empty.
                if (sinceSkuids.contains(",")) {
                    sinceSkuids = sinceSkuids.substring(0,sinceSkuids.lastIndexOf(","));
                }
                if (sinceAreas.contains(",")) {
                    sinceAreas = sinceAreas.substring(0,sinceAreas.lastIndexOf(","));
                }
                Intent intent = new Intent();
                intent.putExtra("sinceSkuids", sinceSkuids);
                intent.putExtra("sinceAreas", sinceAreas);
                intent.putExtra("sinceCount", sinceCount);
                intent.putExtra("deliveryCount", deliveryCount);
                // The regroup methods build ArrayLists, which are Serializable, so the cast holds
                // for regrouped data.
                intent.putExtra("good_group", (Serializable) currentGroups);
                intent.putExtra("cache_position", cachePosition);
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Uses the current dialogMode and cachePosition and keeps the fragment so onAddressSelected
     * can dismiss it.
     */
    private void showDeliveryDialog() {
        deliveryDialog  = DeliveryDialogFragment.newInstance(deliveryList,
                cachePosition,dialogMode);
        deliveryDialog.show(
                getFragmentManager(), "DeliveryDialogFragment");
    }

    /**
     *
     * @param position
     * @param address
     * 此回调方法，接收已经选择的地址。
     * 两个模式 ： 1 ：为全部商品选择自提点
     *           2 ：为单个商品选择自提点
     */
    @Override
    public void onAddressSelected(int position, final String address) {
        // Mode 1 stores the chosen index and area first, because regroupByArea and a later confirm
        // read them.
        if (dialogMode==1) {
            cachePosition = position;
            cacheArea = address ;
            regroupByArea();



        }else {
            // Mode 2 works from the stored selectedGroup and selectedItem and the current
            // cacheArea.
            regroupAfterSelection();
        }
        //延时关闭Dialog
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deliveryDialog.dismiss();
            }
        },200);


    }

    /**
     * Rebuilds currentGroups around the tapped item: that item moves to delivery, and the other
     * items are regrouped by their own type.
     */
    private void regroupAfterSelection() {
        // Does nothing when there is no current grouping.
        if (currentGroups !=null && currentGroups.size() >0) {
            List<List<GoodGroupNewBean>> tempGroup = new ArrayList<>();
            List<GoodGroupNewBean> sub_List_0 = new ArrayList<GoodGroupNewBean>();
            List<GoodGroupNewBean> sub_List_1 = new ArrayList<GoodGroupNewBean>();
            List<GoodGroupNewBean> sub_List_2 = new ArrayList<GoodGroupNewBean>();
            int sinceTotalGoodsNum = 0;
            for (int i = 0; i < currentGroups.size(); i++) {
                List<GoodGroupNewBean> goodGroupNewBeanList = currentGroups.get(i);
                for (int j = 0; j < goodGroupNewBeanList.size(); j++) {
                    GoodGroupNewBean goodGroupNewBean = goodGroupNewBeanList.get(j);
                    int num = goodGroupNewBean.getGoodGroupsBean().getNum();
                    int dataType = goodGroupNewBean.getDataType();
                    // The tapped item becomes a delivery item with its area cleared, and continue
                    // keeps it out of the switch below.
                    if (selectedGroup == i && j == selectedItem) {
                        if (dataType == currentGroups.get(selectedGroup).get(selectedItem).getDataType()) {
                            /**
                             * 执行开关的逻辑
                             */
                            goodGroupNewBean.setDataType(2);
                            goodGroupNewBean.setCache_area("");
                            sub_List_1.add(goodGroupNewBean);
                        }
                        continue;
                    }
                    switch (dataType) {
                        case 1:
                                // Pickup items are counted. A missing area is filled from
                                // cacheArea, and an existing area replaces cacheArea, so the label
                                // shows the last pickup area met.
                                sinceTotalGoodsNum += num;
                                if (TextUtils.isEmpty(goodGroupNewBean.getCache_area())) {
                                    goodGroupNewBean.setCache_area(cacheArea);
                                } else {
                                    cacheArea = goodGroupNewBean.getCache_area();
                                }
                                sub_List_0.add(goodGroupNewBean);
                            break;
                        case 2:
                                // Delivery items are stamped with the current cacheArea.
                                goodGroupNewBean.setCache_area(cacheArea);
                                sub_List_1.add(goodGroupNewBean);
                            break;
                        case 3:
                            sub_List_2.add(goodGroupNewBean);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Groups are added in the order pickup, delivery, other, and empty ones are skipped,
            // so group indices shift when a type is absent.
            if (sub_List_0.size() > 0) {
                tempGroup.add(sub_List_0);
            }
            if (sub_List_1.size() > 0) {
                tempGroup.add(sub_List_1);
            }
            if (sub_List_2.size() > 0) {
                tempGroup.add(sub_List_2);
            }

            // With no pickup goods left, the view falls back to cachedGroups, index 0 and the
            // choose-pickup label.
            if (sinceTotalGoodsNum == 0) {
                cachePosition = 0 ;
                currentGroups = cachedGroups ;
                adapter.setGroups(cachedGroups);
                zitiContentText.setText("选择自提点 >");
            }else{
                currentGroups = tempGroup ;
                adapter.setGroups(tempGroup);
                zitiContentText.setText(cacheArea + "示例商城(" + sinceTotalGoodsNum + "件) >");
            }
        }
    }


    /**
     * 当用户选择完地址之后，触发此方法
     */
    private void regroupByArea() {
        // Builds a fresh bean for each item that shares the item's GoodGroupsBean, then sorts it
        // by whether cacheArea is one of its areas and has enough stock.
        List<List<GoodGroupNewBean>> tempGroup = new ArrayList<>();
        List<GoodGroupNewBean> sub_List_0 = new ArrayList<GoodGroupNewBean>();
        List<GoodGroupNewBean> sub_List_1 = new ArrayList<GoodGroupNewBean>();
        List<GoodGroupNewBean> sub_List_2 = new ArrayList<GoodGroupNewBean>();
        /**
         * 1,遍历数据源，按当前cacheArea 将商品分为 自提组(1)、配送组(2)、其它组(3)。
         * 2，更新原数据和 adapter 中的数据
         */
        int num ;
        int sinceTotalGoodsNum = 0;
        String proAreaWithChild ;
        // Turns true for the whole pass once any item's matching area has less stock than the
        // quantity bought.
        boolean judge = false ;
        for (int i = 0; i < originalGroups.size(); i++) {
            List<GoodGroupNewBean> goodGroupNewBeanList = originalGroups.get(i);
            for (int j = 0; j < goodGroupNewBeanList.size(); j++) {
                GoodGroupNewBean goodGroupNewBean = goodGroupNewBeanList.get(j);
                GoodGroupsBean groupsBean = goodGroupNewBean.getGoodGroupsBean();
                // Items without a GoodGroupsBean end up in no group.
                if (groupsBean!=null) {
                    String cache_area = goodGroupNewBean.getSelect_area();
                    num = groupsBean.getNum();
                    GoodGroupNewBean _goodGroupNew = new GoodGroupNewBean();
                    _goodGroupNew.setGoodGroupsBean(groupsBean);
                    _goodGroupNew.setSelect_area(_goodGroupNew.getGoodGroupsBean().getPro_area());
                    // An item whose original bean has no select_area goes to the other group (type
                    // 3).
                    if (TextUtils.isEmpty(cache_area)) {
                        _goodGroupNew.setDataType(3);
                        sub_List_2.add(_goodGroupNew);
                        continue;
                    }
                    List<ProAreasBean> proAreasBeanList = groupsBean.getPro_areas();
                    // Items whose pro_areas is null or empty go to the delivery group.
                    if (proAreasBeanList != null && proAreasBeanList.size() > 0) {
                        // other_area counts entries that are empty or differ from cacheArea;
                        // addBool marks a matching entry short of stock.
                        int other_area = 0;
                        boolean addBool = false ;
                        for (ProAreasBean areas : proAreasBeanList) {
                            proAreaWithChild = areas.getPro_area();
                            long stock = areas.getStock();
                            if (TextUtils.isEmpty(proAreaWithChild)) {
                                other_area++;
                                continue ;
                            }
                                if (!proAreaWithChild.equals(cacheArea)) {
                                    other_area++;
                                }else {
                                    // With cacheArea A and num 3, entries [A stock 5, B stock 0]
                                    // give other_area 1 of 2 and the item goes to pickup; A with
                                    // stock 2 sends it to delivery.
                                    if (num > stock) {
                                        judge = true ;
                                        addBool = true ;
                                    }
                                }
                        }
                        // Every entry differs from cacheArea, so the item is delivered with no
                        // area.
                        if (other_area==proAreasBeanList.size()) {
                            /**
                             *因为整个proAreasBeanList中没有一个和 cacheArea相同
                             * 此商品在sub_list_1
                             */
                            _goodGroupNew.setDataType(2);
                            _goodGroupNew.setCache_area("");
                            sub_List_1.add(_goodGroupNew);
                            continue;
                        }

                        // The area matches but stock is short, so the item goes to delivery and
                        // keeps cacheArea.
                        if (addBool){
                            _goodGroupNew.setDataType(2);
                            _goodGroupNew.setCache_area(cacheArea);
                            sub_List_1.add(_goodGroupNew);
                            continue;
                        }
                        // Only this path adds to the pickup count.
                        sinceTotalGoodsNum += num;
                        _goodGroupNew.setDataType(1);
                        _goodGroupNew.setCache_area(cacheArea);
                        sub_List_0.add(_goodGroupNew);
                    } else {
                        _goodGroupNew.setDataType(2);
                        _goodGroupNew.setCache_area("");
                        sub_List_1.add(_goodGroupNew);
                    }
                }
            }
        }
        if (sub_List_0.size() > 0) {
            tempGroup.add(sub_List_0);
        }
        if (sub_List_1.size() > 0) {
            tempGroup.add(sub_List_1);
        }
        if (sub_List_2.size() > 0) {
            tempGroup.add(sub_List_2);
        }
        // With no pickup goods, a stock shortfall still shows the new grouping with a zero count;
        // otherwise the view reverts to cachedGroups.
        if (sinceTotalGoodsNum == 0) {
            if (judge) {
                currentGroups = tempGroup ;
                pendingText = cacheArea + "示例商城(" + sinceTotalGoodsNum + "件) >";
            }else {
                currentGroups = cachedGroups ;
                pendingText = "选择自提点 >";
            }
            adapter.setGroups(currentGroups);
            zitiContentText.setText(pendingText);
        }else{
            currentGroups = tempGroup ;
            adapter.setGroups(tempGroup);
            zitiContentText.setText(cacheArea + "示例商城(" + sinceTotalGoodsNum + "件) >");
        }

    }


    /**
     * Records the tapped item and opens the dialog in mode 2 with no address list, index -1 and a
     * separate tag.
     */
    @Override
    public void onSinceItemClick(int groupPosition, int childPosition) {
        dialogMode = 2;
        selectedGroup = groupPosition;
        selectedItem = childPosition;
         deliveryDialog  = DeliveryDialogFragment.newInstance(null,
                -1,dialogMode);
        deliveryDialog.show(
                getFragmentManager(), "DeliveryDialogFragmentAdapter");
    }
}
