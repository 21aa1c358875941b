/*
 * Builds and drives a bottom-sheet dialog where the user picks a product's color and size SKU and
 * a quantity, then either opens settlement or adds the item to the cart. The constructor copies
 * the SKU list and reads the shared GoodDetailState singleton. initViews inflates the layout, sets
 * the confirm button from status and stock, computes per-name enable flags, replays earlier
 * selections and binds the listeners. Taps go through onColorSelected and onSizeSelected, which
 * toggle selections, recompute the other list's flags with getEnabledSizes or getEnabledColors,
 * and call updateSku, which looks up stock and price and redraws the header through updateView.
 * Selections, buy count, stock and SKU id are mirrored into GoodDetailState for the host screen,
 * and many calls cast context to IntegrationGoodsDetailActivity, so the dialog must be built with
 * that activity.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.SkuDataSource;
import com.daltafen.aolaigo.ui.HuaShengMall.SkuDataSourceImpl;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.OrderActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.ItemClickListener;
import com.custom.vg.list.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectDialog {

    private Context context;
    private Dialog skuDialog;
    /**
     * Process-wide singleton shared with the host activity; nearly every method reads or writes
     * selection, stock, buy count and SKU id through it, so its values outlive this dialog.
     */
    private GoodDetailState goodDetailStore;
    /**
     * Created in initViews; every stock, name and SKU lookup on skuList goes through it.
     */
    private SkuDataSource skuHelper;

    private View dialogView;

    private GoodDetailData goodDetail; //商品信息

    private ImageView closeImage;
    private TextView selectHintText;
    private Button cartButton;
    private ImageView productImage;
    private TextView productNameText;
    private TextView priceText;

    private CustomListView colorList;
    private CustomListView sizeList;
    private ColorSizeAdapter colorAdapter;
    private ColorSizeAdapter sizeAdapter;
    private LinearLayout colorLayout;
    private LinearLayout sizeLayout;

    private int position;
    private Button addButton;
    private Button subButton;
    private TextView stockText;
    private TextView countText;
    private FrameLayout groupTipsLayout; //拼团提示布局
    private TextView groupCountText;
    private TextView preSaleTipsText;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    /**
     * Every distinct color and size name in the SKU list, fixed after initViews; indexes into
     * these arrays are the positions the adapters report and the store keeps.
     */
    private String[] colorNames;
    private String[] sizeNames;
    /**
     * Names offered for the current selection, overwritten as a side effect of getEnabledColors
     * and getEnabledSizes; the both-empty branches test their first entry to decide whether to
     * show the other list.
     */
    private String[] shownColorNames;
    private String[] shownSizeNames;

    private List<SkuEntity> skuList;//库存集合
    /**
     * Starts as a copy of skuList, is narrowed to one color by getEnabledSizes, and is set back to
     * the full list on reset.
     */
    private List<SkuEntity> filteredSkus; //筛选过后的库存集合

    /**
     * Latest tapped names; getEnabledSizes looks SKUs up by selectedColorTemp rather than by its
     * parameter, so this must be assigned before that call.
     */
    private String selectedColorTemp; //被选择的颜色
    private String selectedSizeTemp; //被选择的尺码
    /**
     * Sum of all SKU stock, set once in initViews and used to restore currentStock when both
     * selections are cleared.
     */
    private int totalStock = 0; // 库存量
    /**
     * Stock of the current selection: one SKU when color and size are set, a per-color or per-size
     * sum when only one is, otherwise totalStock; the plus and minus buttons clamp against it.
     */
    private int currentStock = 0; // 该尺码颜色的库存量
    /**
     * Minimum order quantity from skuHelper.getStartCount; the minus button never goes below it
     * and canAddToCart rejects less.
     */
    private int minCount = 1; // 起售量
    /**
     * SKU id sent by addToCart; canAddToCart refuses while it is empty, and updateView overwrites
     * it on every updateSku call.
     */
    private String skuId = "";
    /**
     * Quantity kept as a string; it is what addToCart sends and what canAddToCart parses, so it
     * must hold an integer before confirm is pressed.
     */
    private String countValue = "";
    /**
     * Last chosen color and size; tapping an entry equal to them is treated as deselecting it.
     */
    private String previousColor = ""; //选择颜色的上一状态
    private String previousSize = ""; //选择尺码的上一状态
    /**
     * Current selections; an empty string means nothing is chosen, and the pair decides which
     * branch onColorSelected, onSizeSelected and updateSku take.
     */
    private String selectedColor = ""; //选择的颜色
    private String selectedSize = ""; //选择尺码
    //缓存颜色上一次的状态
    boolean[] colorEnabledCache = null;
    boolean[] sizeEnabledCache = null;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Any exception during setup is only printed. The dialog may then be half built, and show
     * does nothing while skuDialog is null.
     */
    public SkuSelectDialog(Context context, GoodDetailData goodDetail) {
        // Any failure below, such as a null SKU list, is caught, which leaves skuDialog null when
        // inflation was never reached.
        try {
            this.context = context;
            this.goodDetail = goodDetail;
            skuList = goodDetail.getSku();
            filteredSkus = new ArrayList<>();
            // A separate list, so later narrowing of filteredSkus does not touch the product's own
            // SKU list.
            filteredSkus.addAll(skuList);
            goodDetailStore = GoodDetailState.getInstance();
            // Taking the SKU id from the shared store lets a SKU chosen in an earlier dialog still
            // count for canAddToCart.
            skuId = goodDetailStore.getSkuId();
            initViews(context, goodDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(Context context, GoodDetailData goodDetail) {
        // Without the shared store no view is built, skuDialog stays null and show does nothing.
        if (goodDetailStore == null)
            return;
        skuHelper = new SkuDataSourceImpl();
        dialogView = View.inflate(context, R.layout.goodsdetail_color_or_size_layout2, null);
        skuDialog = DialogUtils.createBottomDialog(context, dialogView);
        // Pressing back clears the selection, stock count and stored positions in the shared store
        // so the next dialog starts fresh; returning false lets the dialog still handle the key
        // and close.
        skuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goodDetailStore.setStockCount(0);
                    goodDetailStore.setSelectedColorPosition(-1);
                    goodDetailStore.setMinBuyCount(-1);
                    goodDetailStore.setSelectedColor("");
                    goodDetailStore.setSelectedSize("");
                    ((IntegrationGoodsDetailActivity) context).restoreSelectionText();
                }
                return false;
            }
        });
        groupTipsLayout = (FrameLayout) skuDialog.findViewById(R.id.fr_pre_sale_group_tips);
        groupCountText = (TextView) skuDialog.findViewById(R.id.tv_group_count);
        preSaleTipsText = (TextView) skuDialog.findViewById(R.id.tv_pre_sale_tips);
        productImage = (ImageView) skuDialog.findViewById(R.id.img_product_name);
        closeImage = (ImageView) skuDialog.findViewById(R.id.img_product_close);
        productNameText = (TextView) skuDialog.findViewById(R.id.product_name);
        priceText = (TextView) skuDialog.findViewById(R.id.product_price);
        colorLayout = (LinearLayout) skuDialog.findViewById(R.id.rv_color_list);
        sizeLayout = (LinearLayout) skuDialog.findViewById(R.id.rv_size_list);
        selectHintText = (TextView) skuDialog.findViewById(R.id.txt_select_product_color_or_size);
        colorList = (CustomListView) skuDialog.findViewById(R.id.gridView_color);
        colorList.setDividerHeight(10);
        colorList.setDividerWidth(10);
        sizeList = (CustomListView) skuDialog.findViewById(R.id.gridView_size);
        sizeList.setDividerHeight(10);
        sizeList.setDividerWidth(10);
        stockText = (TextView) skuDialog.findViewById(R.id.txt_goods_detail_count);
        countText = (TextView) skuDialog.findViewById(R.id.txt_count);
        addButton = (Button) skuDialog.findViewById(R.id.btn_add);
        subButton = (Button) skuDialog.findViewById(R.id.btn_sub);

        cartButton = (Button) skuDialog.findViewById(R.id.btn_goods_detail_add_cart);
        // Any status other than "1" disables confirm and labels it sold out when stored stock is
        // zero, otherwise with the undercarriage text; status "1" enables it unless stock is zero.
        if (!"1".equals(goodDetailStore.getStatus())) {
            cartButton.setEnabled(false);
            cartButton.setBackgroundResource(R.drawable.detail_sale_disable_shape);
            // These checks read the stock the store held before this dialog ran, because
            // totalStock is written into the store only further down.
            if (goodDetailStore.getStock() == 0) {
                cartButton.setText(context.getText(R.string.detail_sale_completed));
            } else {
                cartButton.setText(this.context.getText(R.string.detail_undercarriage));
            }
            cartButton.setTextColor(Color.parseColor("#666666"));
        } else {
            if (goodDetailStore.getStock() == 0) {
                cartButton.setEnabled(false);
                cartButton.setBackgroundResource(R.drawable.detail_sale_disable_shape);
                cartButton.setText(context.getText(R.string.detail_sale_completed));
                cartButton.setTextColor(Color.parseColor("#666666"));
            } else {
                cartButton.setEnabled(true);
                cartButton.setSelected(true);
                cartButton.setText("确认");
                cartButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // The store's stock becomes the whole product total, and currentStock starts there so
        // quantity limits apply to the entire product until a SKU is picked.
        totalStock = skuHelper.getTotalStock(skuList);
        goodDetailStore.setStock(totalStock);
        currentStock = totalStock;
        minCount = skuHelper.getStartCount(goodDetail); // 起售量
        // The buy count is reset to the minimum on every construction, so a quantity left by an
        // earlier dialog is not kept.
        goodDetailStore.setBuyCount("" + minCount);

        // With no stock the hint says so, the count shows the minimum, and both quantity buttons
        // are disabled.
        if (goodDetailStore.getStock() == 0) {
            selectHintText.setText(context.getText(R.string.detail_no_stores));
            countText.setText("" + minCount);
            addButton.setEnabled(false);
            subButton.setEnabled(false);
        } else {
            // Sku type picks the layout: 0 hides sizes, 1 hides colors, 2 keeps both, and 3 hides
            // both and shows a selected-pieces hint built from the buy count.
            int type = goodDetailStore.getSkuType();
            if (type == 0) {
                selectHintText.setText(context.getText(R.string.detail_please_selected_color));
                sizeLayout.setVisibility(View.GONE);
                countValue = goodDetailStore.getBuyCount();
                countText.setText(countValue);
            } else if (type == 1) {
                selectHintText.setText(context.getText(R.string.detail_please_selected_size));
                colorLayout.setVisibility(View.GONE);
                countValue = goodDetailStore.getBuyCount();
                countText.setText(countValue);
            } else if (type == 2) {
                selectHintText.setText(context.getText(R.string.detail_please_selected_color_or_size));
                countValue = goodDetailStore.getBuyCount();
                countText.setText(countValue);
            } else if (type == 3) {
                countValue = goodDetailStore.getBuyCount();
                countText.setText(countValue);
                selectHintText.setText(String.format(this.context.getString(R.string.detail_selected_pices), countValue));
                colorLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
            }
        }
        colorNames = skuHelper.getColors(skuList);
        sizeNames = skuHelper.getSizes(skuList);
        shownColorNames = colorNames;
        shownSizeNames = sizeNames;
        colorAdapter = new ColorSizeAdapter(this.context, shownColorNames);
        sizeAdapter = new ColorSizeAdapter(this.context, sizeNames);
        // A name is enabled when any SKU carrying it has nonzero stock; for colors red and blue
        // with red stocks 0 and 0 and blue stock 3 the flags are false, true. With zero total
        // stock every flag stays false.
        boolean[] colorEnabledCache = new boolean[colorNames.length];
        boolean[] sizeEnabledCache = new boolean[sizeNames.length];
        if (goodDetailStore.getStock() == 0) {
            colorAdapter.enableFlags = colorEnabledCache;
            sizeAdapter.enableFlags = sizeEnabledCache;
        } else {
            for (int i = 0; i < colorNames.length; i++) {
                if (skuHelper.getStockByColor(skuList, colorNames[i]) != 0) {
                    colorEnabledCache[i] = true;
                }
            }
            for (int i = 0; i < sizeNames.length; i++) {
                if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                    sizeEnabledCache[i] = true;
                }
            }
            colorAdapter.enableFlags = colorEnabledCache;
            sizeAdapter.enableFlags = sizeEnabledCache;
        }
        colorList.setAdapter(colorAdapter);
        sizeList.setAdapter(sizeAdapter);
        // Header, price, count and stock text must exist before listeners are bound and before the
        // replayed taps below call updateSku.
        initPriceAndCount(goodDetail);
        bindListeners();
        // The store's min-buy-count slot holds the chosen size index, written by onSizeSelected,
        // so it is replayed here as a size tap; color is replayed first so the size tap takes the
        // color-already-chosen branch.
        if (goodDetailStore.getSelectedColorPosition() != -1) {
            onColorSelected(goodDetailStore.getSelectedColorPosition());
        }
        if (goodDetailStore.getMinBuyCount() != -1) {
            onSizeSelected(goodDetailStore.getMinBuyCount());
        }
    }

    private void bindListeners() {
        // Returning true consumes long presses on both lists so they do nothing.
        colorList.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                return true;
            }
        });
        sizeList.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                return true;
            }
        });
        colorList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onColorSelected(position);
            }
        });
        sizeList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.getInstance().error("postion:" + position);
                onSizeSelected(position);
            }
        });

        // Closing by the image skips the store reset done by the back key, so the selection and
        // positions stay for the next dialog.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
                ((IntegrationGoodsDetailActivity) context).restoreSelectionText();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            // Set when the listener is created; it only limits the over-20 toast and disable to at
            // most one per second.
            long lastClickTime = System.currentTimeMillis();

            @Override
            public void onClick(View v) {
                if (goodDetailStore == null)
                    return;
                if (goodDetailStore.getStock() == 0) {
                    subButton.setEnabled(false);
                    subButton.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    addButton.setEnabled(false);
                    addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                } else {
                    // The displayed count is the source of truth for the next value, so it must
                    // always hold an integer.
                    int increase = Integer.valueOf(countText.getText().toString()) + 1;
                    // Moving one step above the minimum re-enables minus; with minimum 1, going
                    // from 1 to 2 passes this test.
                    if (increase <= minCount + 1) {
                        subButton.setEnabled(true);
                        subButton.setBackgroundResource(R.drawable.good_detail_btn_cut_normal);
                    }
                    // Already bought plus the new count may not pass 20; with 18 bought and count
                    // 2, the next press gives 21, so the count stays 2 and plus is disabled.
                    if (goodDetailStore.getBoughtCount() + increase > 20) {
                        if (System.currentTimeMillis() - lastClickTime >= 1000) {
                            lastClickTime = System.currentTimeMillis();
                            Toast.makeText(context, context.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                            addButton.setEnabled(false);
                            addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                        }
                    } else {
                        // Check stock
                        if (increase >= currentStock) {
                            increase = currentStock;
                            addButton.setEnabled(false);
                            addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                        }
                        // Check sale count
                        if (currentStock < minCount) {
                            increase = minCount;
                        }
                        countValue = "" + increase;
                        countText.setText("" + countValue);
                        goodDetailStore.setBuyCount(countValue);
                        // Refreshes stock, price and button looks for the new count under the
                        // current selection.
                        updateSku(selectedColor, selectedSize);
                    }
                }
            }
        });

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodDetailStore == null)
                    return;
                if (goodDetailStore.getStock() == 0) {
                    subButton.setEnabled(false);
                    subButton.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    addButton.setEnabled(false);
                    addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                } else {
                    int decrease = Integer.valueOf(countText.getText().toString()) - 1;
                    // Plus comes back once the new count is below the stored stock, which
                    // updateSku keeps equal to currentStock.
                    if (goodDetailStore.getStock() - 1 >= decrease) {
                        addButton.setEnabled(true);
                        addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                    }
                    // Check sale count
                    if (decrease <= minCount) {
                        decrease = minCount;
                        subButton.setEnabled(false);
                        subButton.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    }
                    if (currentStock < minCount) {
                        decrease = minCount;
                    }
                    countValue = "" + decrease;
                    countText.setText("" + countValue);

                    goodDetailStore.setBuyCount(countValue);
                    updateSku(selectedColor, selectedSize); // 根据颜色和尺码筛选
                }
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the dialog stays open.
                if (!PreferenceUtil.getInstance(context).getLogin()) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } else {
                    // Passing 1 makes canAddToCart explain a missing color or size in a toast.
                    if (!canAddToCart(1))
                        return;
                    if (goodDetailStore == null)
                        return;

                    // Activity type 15 goes straight to settlement with an OrderActInfo filled
                    // from the store; every other type adds to the cart.
                    if (goodDetailStore.getActType() == 15) {
                        OrderActInfo info = new OrderActInfo();
                        int maxCount = Integer.valueOf(goodDetail.getMax_count());
                        // A positive max_count caps a single purchase; zero or negative means no
                        // cap. The value is parsed as an integer.
                        if (maxCount < Integer.valueOf(countText.getText().toString()) && maxCount > 0) {
                            Toast.makeText(context, "超过单次最大购买数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Buy type 0 saves plain immediate-buy info and 1 saves pre-sale info; any
                        // other value passes an unfilled OrderActInfo.
                        if (goodDetailStore.getBuyType() == 0) {
                            info.saveOrderImmediatelyBuyActInfo(goodDetailStore);
                        } else if (goodDetailStore.getBuyType() == 1) {
                            info.saveOrderPresaleImmediatelyBuyActInfo(goodDetailStore);
                        }

                        Intent intent = new Intent(context, SettlementActivity.class);
                        intent.putExtra("type", "detail");
                        intent.putExtra("pid", goodDetail.getPid());
                        intent.putExtra("actInfo", info);
                        context.startActivity(intent);
                        // When AppTools.ZITI_CITY is set, the detail activity is finished after
                        // settlement opens.
                        if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                            ((IntegrationGoodsDetailActivity) context).finish();
                        }
                    } else {
                        addToCart();
                    }
                    ((IntegrationGoodsDetailActivity) context).restoreSelectionText();
                    skuDialog.dismiss();
                }
            }
        });
    }

    /**
     * Test if the item could be added to cart
     */
    public boolean canAddToCart(int testType) {
        // Checks run in order and the first failure shows its toast: 20 already bought, zero
        // stock, a missing selection for the sku type, then quantity and SKU id. testType 1
        // enables only the missing-selection toasts; the others always show.
        boolean flag = false;
        if (goodDetailStore == null)
            return false;
        if (goodDetailStore.getBoughtCount() == 20) {
            Toast.makeText(context, context.getText(R.string.detail_selected_twenty_piece_cannot_join), Toast.LENGTH_SHORT).show();
        } else if (goodDetailStore.getStock() == 0) {
            Toast.makeText(context, context.getText(R.string.detail_low_stocks), Toast.LENGTH_SHORT).show();
        } else {
            int type = goodDetailStore.getSkuType();
            if (type == 0) {
                // Type 0 needs a color, type 1 a size, type 2 both; type 3 needs neither.
                if (selectedColor.equals("")) {
                    if (testType == 1) {
                        Toast.makeText(context, context.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            } else if (type == 1) {
                if (selectedSize.equals("")) {
                    if (testType == 1) {
                        Toast.makeText(context, context.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            } else if (type == 2) {
                if (selectedColor.equals("") && selectedSize.equals("")) {
                    if (testType == 1) {
                        Toast.makeText(context, context.getText(R.string.detail_please_selected_color_or_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                } else if (selectedColor.equals("") && !selectedSize.equals("")) {
                    if (testType == 1) {
                        Toast.makeText(context, context.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                } else if (!selectedColor.equals("") && selectedSize.equals("")) {
                    if (testType == 1) {
                        Toast.makeText(context, context.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
            // With minimum 1 a count of 0 hits this first branch, so the zero-count branch below
            // is reached only when the minimum is 0 or less.
            if (Integer.parseInt(countValue) >= 0 && Integer.parseInt(countValue) < minCount) {
                Toast.makeText(context, context.getText(R.string.detail_less_sale_price), Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(countValue) == 0) {
                Toast.makeText(context, context.getText(R.string.detail_least_buy_one_or_above_produce), Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(countValue) > 20) {
                Toast.makeText(context, context.getText(R.string.detail_buy_product_num_not_exceed_twenty_piece), Toast.LENGTH_SHORT).show();
            } else if (goodDetailStore.getBoughtCount() + Integer.parseInt(countValue) > 20) {
                Toast.makeText(context, context.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
            } else if (skuId.equals("")) {
                Toast.makeText(context, context.getText(R.string.detail_sku_cannot_null), Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Color has been selected, change the corresponding sizes
     *
     * @param selectedColorSizePosition
     */
    public synchronized void onColorSelected(int selectedColorSizePosition) {
        if (goodDetailStore == null)
            return;

//        判断用户是否是取消选中的情况
        if (!selectedColor.equals("") && !selectedSize.equals("")) {
            if (previousColor.equals(colorNames[selectedColorSizePosition])) {
                colorAdapter.selectedPosition = -1;
                selectedColor = "";
                previousColor = "";
                selectedColorTemp = "";
                boolean sizeEnableds[] = new boolean[sizeNames.length];
                for (int i = 0; i < sizeNames.length; i++) {
                    if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                        sizeEnableds[i] = true;
                    }
                }
                sizeAdapter.enableFlags = sizeEnableds;
                sizeAdapter.refresh();
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setSelectedColorPosition(-1);
                colorAdapter.refresh();
                // With color now empty, updateSku takes its size-only branch and sums stock over
                // the chosen size.
                updateSku(selectedColor, selectedSize);// 选择颜色之后需要用尺码筛选获取库存等信息
            } else {
                // selectedColorTemp is set before getEnabledSizes because that method looks SKUs
                // up by this field.
                selectedColorTemp = colorNames[selectedColorSizePosition];
                selectedColor = selectedColorTemp;
                colorAdapter.selectedPosition = selectedColorSizePosition;
                colorAdapter.refresh();
                goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);
                sizeAdapter.enableFlags = getEnabledSizes(selectedColor);
                sizeAdapter.refresh();
                previousColor = selectedColorTemp;
                updateSku(selectedColor, selectedSize);// 选择颜色之后需要用尺码筛选获取库存等信息
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
            }
        } else if (selectedColor.equals("") && !selectedSize.equals("")) {
            selectedColorTemp = colorNames[selectedColorSizePosition];
            selectedColor = selectedColorTemp;
            colorAdapter.selectedPosition = selectedColorSizePosition;
            colorAdapter.refresh();
            filteredSkus = skuList;
            sizeAdapter.enableFlags = getEnabledSizes(selectedColor);
            sizeAdapter.refresh();
            previousColor = selectedColorTemp;
            goodDetailStore.setSelectedColor(selectedColor);
            goodDetailStore.setSelectedSize(selectedSize);
            goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);
            updateSku(selectedColor, selectedSize); //根据颜色和尺码筛选

        } else if (!selectedColor.equals("") && selectedSize.equals("")) {
            //如果选中的不是上一次选择的颜色，或上一次选择的颜色为空
            if (!previousColor.equals(colorNames[selectedColorSizePosition]) || previousColor.equals("")) {
                selectedColorTemp = colorNames[selectedColorSizePosition];
                selectedColor = selectedColorTemp;
                colorAdapter.selectedPosition = selectedColorSizePosition;
                colorAdapter.refresh();
                boolean[] enableds = getEnabledSizes(selectedColorTemp); //根据选择的颜色显示相应的尺码
                sizeAdapter.enableFlags = enableds;
                sizeAdapter.refresh();
                previousColor = selectedColorTemp;
                goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);
                updateSku(selectedColor, selectedSize);
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);
            } else {
                colorAdapter.selectedPosition = -1;
                selectedColor = "";
                previousColor = "";
                selectedColorTemp = "";
                // The cache fields are null here, so flags are rebuilt from per-color and per-size
                // stock.
                if (colorEnabledCache != null && colorEnabledCache.length != 0) {
                    colorAdapter.enableFlags = colorEnabledCache;
                } else {
                    boolean[] enableds = new boolean[colorNames.length];
                    for (int i = 0; i < colorNames.length; i++) {
                        if (skuHelper.getStockByColor(skuList, colorNames[i]) != 0) {
                            enableds[i] = true;
                        }
                    }
                    colorAdapter.enableFlags = enableds;
                }
                colorAdapter.refresh();
                if (sizeEnabledCache != null && sizeEnabledCache.length != 0) {
                    sizeAdapter.enableFlags = sizeEnabledCache;
                } else {
                    boolean[] enableds = new boolean[sizeNames.length];
                    for (int i = 0; i < sizeNames.length; i++) {
                        if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                            enableds[i] = true;
                        }
                    }
                    sizeAdapter.enableFlags = enableds;
                }
                sizeAdapter.refresh();
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setSelectedColorPosition(-1);
                updateSku(selectedColor, selectedSize);// 选择颜色之后需要用尺码筛选获取库存等信息
            }
        } else if (selectedSize.equals("") && selectedColor.equals("")) {
            // Nothing chosen: the position is recorded first, then a tap matching a non-empty
            // previousColor resets the whole dialog, and any other tap selects the color.
            selectedColorTemp = colorNames[selectedColorSizePosition];
            colorAdapter.selectedPosition = selectedColorSizePosition;
            goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);

            if (previousColor.equals(selectedColorTemp) && !previousColor.equals("")) {
                selectedColor = "";
                selectedSize = "";
                previousColor = "";
                // Full reset: all names back, stock back to the product total, header redrawn from
                // the product, and flags rebuilt from stock so sold-out names stay disabled.
                shownSizeNames = sizeNames;
                shownColorNames = colorNames;
                currentStock = totalStock;
                filteredSkus = skuList;
                initPriceAndCount(goodDetail);
                colorAdapter.selectedPosition = -1;
                sizeAdapter.selectedPosition = -1;
                colorAdapter.setItems(shownColorNames);
                sizeAdapter.setItems(shownSizeNames);
                //判断尺寸哪些有货，允许点击
                boolean sizeCanPushs[] = new boolean[sizeNames.length];
                for (int i = 0; i < sizeCanPushs.length; i++) {
                    if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                        sizeCanPushs[i] = true;
                    }
                }
                //判断颜色哪些有货，允许点击
                boolean colorCanPushs[] = new boolean[colorNames.length];
                for (int i = 0; i < colorNames.length; i++) {
                    if (skuHelper.getStockByColor(skuList, colorNames[i]) != 0) {
                        colorCanPushs[i] = true;
                    }
                }
                sizeAdapter.enableFlags = sizeCanPushs;
                colorAdapter.enableFlags = colorCanPushs;
                colorAdapter.refresh();
                sizeAdapter.refresh();
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                // The buy count goes back to the minimum, or to "0" when the product has no stock
                // at all.
                goodDetailStore.setBuyCount(totalStock == 0 ? "0" : "" + minCount);
                goodDetailStore.setSkuId("");
                goodDetailStore.setSelectedColorPosition(-1);
                goodDetailStore.setMinBuyCount(-1);
                updateSku(selectedColor, selectedSize);// 选择颜色之后需要用尺码筛选获取库存等信息
            } else {
                // Selecting a color narrows sizes; the size list is shown only when
                // getEnabledSizes left a non-empty first name in shownSizeNames, otherwise it is
                // hidden.
                selectedColor = selectedColorTemp;
                goodDetailStore.setSelectedColor(selectedColor);
                filteredSkus = skuList;
                colorAdapter.refresh();
                previousColor = selectedColorTemp;
                boolean[] enableds = getEnabledSizes(selectedColorTemp);
                sizeAdapter.enableFlags = enableds;
                if (shownSizeNames != null && shownSizeNames.length != 0 && !shownSizeNames[0].equals("")) {
                    sizeLayout.setVisibility(View.VISIBLE);
                    sizeAdapter.refresh();
                } else {
                    sizeLayout.setVisibility(View.GONE);
                }
                updateSku(selectedColor, selectedSize);// 选择颜色之后需要用尺码筛选获取库存等信息
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setSelectedColorPosition(selectedColorSizePosition);
            }
        }
    }

    /**
     * Size has been selected, change the corresponding colors
     *
     * @param selectedColorSizePosition
     */
    public synchronized void onSizeSelected(int selectedColorSizePosition) {
        if (goodDetailStore == null)
            return;
        // Only a color chosen: select the size and narrow the colors, which may move the chosen
        // color if it has no stock in this size.
        if (!selectedColor.equals("") && selectedSize.equals("")) {//如果颜色不为空，尺寸为空，即上次选择的
            selectedSizeTemp = sizeNames[selectedColorSizePosition];
            selectedSize = selectedSizeTemp;
            sizeAdapter.selectedPosition = selectedColorSizePosition;
            sizeAdapter.refresh();
            colorAdapter.enableFlags = getEnabledColors(selectedSizeTemp);
            colorAdapter.refresh();
            previousSize = selectedSizeTemp;
            updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
            goodDetailStore.setSelectedColor(selectedColor);
            goodDetailStore.setSelectedSize(selectedSize);
            goodDetailStore.setMinBuyCount(selectedColorSizePosition);
        } else if (selectedColor.equals("") && !selectedSize.equals("")) {//如果颜色为空，尺码不为空
            selectedSizeTemp = sizeNames[selectedColorSizePosition];
            if (previousSize.equals(selectedSizeTemp)) {
                sizeAdapter.selectedPosition = -1;
                colorAdapter.selectedPosition = -1;
                selectedColor = "";
                selectedSize = "";
                previousSize = "";
                if (colorEnabledCache != null && colorEnabledCache.length != 0) {
                    colorAdapter.enableFlags = colorEnabledCache;
                } else {
                    boolean[] enableds = new boolean[colorNames.length];
                    for (int i = 0; i < colorNames.length; i++) {
                        if (skuHelper.getStockByColor(skuList, colorNames[i]) != 0) {
                            enableds[i] = true;
                        }
                    }
                    colorAdapter.enableFlags = enableds;
                }
                if (sizeEnabledCache != null && sizeEnabledCache.length != 0) {
                    sizeAdapter.enableFlags = sizeEnabledCache;
                } else {
                    boolean[] enableds = new boolean[sizeNames.length];
                    for (int i = 0; i < sizeNames.length; i++) {
                        if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                            enableds[i] = true;
                        }
                    }
                    sizeAdapter.enableFlags = enableds;
                }
                sizeAdapter.refresh();
                colorAdapter.refresh();
                goodDetailStore.setSkuId("");
                goodDetailStore.setSelectedSize("");
                goodDetailStore.setSelectedColor("");
                goodDetailStore.setSelectedColorPosition(-1);
                goodDetailStore.setMinBuyCount(-1);
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
            } else {
                selectedSize = selectedSizeTemp;
                sizeAdapter.selectedPosition = selectedColorSizePosition;
                boolean[] enableds = getEnabledColors(selectedSizeTemp);
                colorAdapter.enableFlags = enableds;
                sizeAdapter.refresh();
                colorAdapter.refresh();
                previousSize = selectedSizeTemp;
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setMinBuyCount(selectedColorSizePosition);
            }
        } else if (!selectedColor.equals("") && !selectedSize.equals("")) {//如果颜色和尺码均不为空,即两个都有可用的状态
            selectedSizeTemp = sizeNames[selectedColorSizePosition];
            if (previousSize.equals(selectedSizeTemp)) {//如果尺码和取消的尺码相同
                sizeAdapter.selectedPosition = -1;
                selectedSize = "";
                previousSize = "";
                boolean[] enableds = new boolean[colorNames.length];
                for (int i = 0; i < colorNames.length; i++) {
                    if (skuHelper.getStockByColor(skuList, colorNames[i]) != 0) {
                        enableds[i] = true;
                    }
                }
                boolean[] sizeEnableds = new boolean[sizeNames.length];
                for (int i = 0; i < sizeNames.length; i++) {
                    if (skuHelper.getStockBySize(skuList, sizeNames[i]) != 0) {
                        sizeEnableds[i] = true;
                    }
                }
                colorAdapter.enableFlags = enableds;
                sizeAdapter.enableFlags = sizeEnableds;
                colorAdapter.refresh();
                sizeAdapter.refresh();
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
                goodDetailStore.setMinBuyCount(selectedColorSizePosition);
                // The second call wins, so -1 is stored and no size is replayed when the dialog is
                // rebuilt.
                goodDetailStore.setMinBuyCount(-1);
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
            } else {//如果尺码和选择的尺码不同
                selectedSize = selectedSizeTemp;
                sizeAdapter.selectedPosition = selectedColorSizePosition;
                boolean[] enableds = getEnabledColors(selectedSizeTemp);
                colorAdapter.enableFlags = enableds;
                sizeAdapter.refresh();
                colorAdapter.refresh();
                previousSize = selectedSizeTemp;
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setMinBuyCount(selectedColorSizePosition);
            }
        } else if (selectedColor.equals("") && selectedSize.equals("")) {//颜色和尺码都为空
            selectedSizeTemp = sizeNames[selectedColorSizePosition];
            sizeAdapter.selectedPosition = selectedColorSizePosition;
            goodDetailStore.setMinBuyCount(selectedColorSizePosition);
            if (previousSize.equals(selectedSizeTemp) && !previousSize.equals("")) {
                selectedColor = "";
                selectedSize = "";
                previousSize = "";
                shownSizeNames = sizeNames;
                shownColorNames = colorNames;
                currentStock = totalStock;
                filteredSkus = skuList;
                colorAdapter.selectedPosition = -1;
                sizeAdapter.selectedPosition = -1;
                colorAdapter.setItems(shownColorNames);
                sizeAdapter.setItems(shownSizeNames);
                // Unlike the color reset, every color and size is enabled here without checking
                // stock.
                boolean sizeCanPushs[] = new boolean[sizeNames.length];
                for (int i = 0; i < sizeCanPushs.length; i++) {
                    sizeCanPushs[i] = true;
                }
                boolean colorCanPushs[] = new boolean[colorNames.length];
                for (int i = 0; i < colorCanPushs.length; i++) {
                    colorCanPushs[i] = true;
                }
                sizeAdapter.enableFlags = sizeCanPushs;
                Logger.getInstance().error("length:" + sizeCanPushs.length);
                colorAdapter.enableFlags = colorCanPushs;
                colorAdapter.refresh();
                sizeAdapter.refresh();
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息
                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setBuyCount(totalStock == 0 ? "0" : "" + minCount);
                goodDetailStore.setSkuId("");
                goodDetailStore.setMinBuyCount(-1);
                goodDetailStore.setSelectedColorPosition(-1);
            } else {
                selectedSize = selectedSizeTemp;
                goodDetailStore.setSelectedSize(selectedSize);
                previousSize = selectedSizeTemp;
                sizeAdapter.refresh();
                // Selecting a size narrows colors; the color list is shown only when
                // getEnabledColors left a non-empty first name in shownColorNames, otherwise it is
                // hidden.
                boolean[] enableds = getEnabledColors(selectedSizeTemp);
                colorAdapter.enableFlags = enableds;
                if (shownColorNames != null && shownColorNames.length != 0 && !shownColorNames[0].equals("")) {
                    colorLayout.setVisibility(View.VISIBLE);
                    colorAdapter.refresh();
                } else {
                    colorLayout.setVisibility(View.GONE);
                }
                updateSku(selectedColor, selectedSize);// 选择尺码之后需要用颜色筛选获取库存等信息

                goodDetailStore.setSelectedColor(selectedColor);
                goodDetailStore.setSelectedSize(selectedSize);
                goodDetailStore.setMinBuyCount(selectedColorSizePosition);
            }
        }
    }

    /**
     * Three passes over colorNames: mark colors that occur with the size, drop those whose SKU for
     * that pair has zero stock, then move the chosen color to the first enabled one if it was
     * dropped. For colors red, blue and green where size M exists in red and blue and red M has
     * stock 0, the flags are false, true, false and a chosen red becomes blue. It also overwrites
     * shownColorNames.
     */
    public boolean[] getEnabledColors(String size) {
        shownColorNames = skuHelper.getColorsBySize(skuList, size);
        boolean[] enableds = new boolean[colorNames.length];
        for (int i = 0; i < colorNames.length; i++) {
            for (int j = 0; j < shownColorNames.length; j++) {
                if (colorNames[i].equals(shownColorNames[j])) {
                    enableds[i] = true;
                    break;
                }
            }
        }
        for (int i = 0; i < colorNames.length; i++) {
            if (enableds[i]) {
                SkuEntity sku = skuHelper.findSku(skuList, colorNames[i], size);
                // Stock is compared as its text form, so only a value printing as "0" disables the
                // color.
                if (("" + sku.getStock()).equals("0")) {
                    enableds[i] = false;
                }
            }
        }
        for (int i = 0; i < colorNames.length; i++) {
            // When the chosen color has no stock in this size, the first enabled color becomes the
            // selection and is written to the store; if none is enabled the selection stays.
            if (!enableds[i] && selectedColor.equals(colorNames[i])) {
                for (int j = 0; j < colorNames.length; j++) {
                    if (enableds[j]) {
                        colorAdapter.selectedPosition = j;
                        selectedColor = colorNames[j];
                        if (goodDetailStore != null) {
                            goodDetailStore.setSelectedColor(selectedColor);
                            goodDetailStore.setSelectedColorPosition(i);
                        }
                        break;
                    }
                }
            }
        }
        return enableds;
    }

    /**
     * Same three passes as getEnabledColors for sizes under a color, also setting filteredSkus and
     * shownSizeNames. The stock check looks SKUs up by selectedColorTemp, not by the color
     * argument, so callers set that field first.
     */
    public boolean[] getEnabledSizes(String color) {
        filteredSkus = skuHelper.filterByColor(skuList, color);
        shownSizeNames = skuHelper.getSizesByColor(filteredSkus, color);
        boolean[] enableds = new boolean[sizeNames.length];
        for (int j = 0; j < sizeNames.length; j++) {
            for (int k = 0; k < shownSizeNames.length; k++) {
                if (sizeNames[j].equals(shownSizeNames[k])) {
                    enableds[j] = true;
                    break;
                }
            }
        }
        for (int i = 0; i < sizeNames.length; i++) {
            if (enableds[i]) {
                SkuEntity sku = skuHelper.findSku(skuList, selectedColorTemp, sizeNames[i]);
                if (("" + sku.getStock()).equals("0")) {
                    enableds[i] = false;
                }
            }
        }
        for (int i = 0; i < sizeNames.length; i++) {
            // When the chosen size has no stock in this color, the first enabled size becomes the
            // selection and is written to the store.
            if (!enableds[i] && selectedSize.equals(sizeNames[i])) {
                for (int j = 0; j < sizeNames.length; j++) {
                    if (enableds[j]) {
                        sizeAdapter.selectedPosition = j;
                        selectedSize = sizeNames[j];
                        if (goodDetailStore != null) {
                            goodDetailStore.setSelectedSize(selectedSize);
                            goodDetailStore.setMinBuyCount(i);
                        }
                        break;
                    }
                }
            }
        }
        return enableds;
    }

    /**
     * Overrides the SKU id and quantity that addToCart sends and canAddToCart checks; the next
     * updateSku call overwrites skuId again.
     */
    public void setSkuAndCount(String skuID, String countValue) {
        this.skuId = skuID;
        this.countValue = countValue;
    }

    /**
     * Add to cart or direct buy
     */
    public void addToCart() {
        // Builds the request body by string joining; skuId "A1" with count "2" gives
        // {"skuId":"A1","count":"2"}. The host activity sends it, with an empty second argument.
        String param = "{\"skuId\":\"" + skuId + "\",\"count\":\"" + countValue + "\"}";
        Logger.getInstance().error("AddCartOrLogin--->parma:" + param);
        ((IntegrationGoodsDetailActivity) context).addToCart(param, "");
    }

    /**
     * True for null or zero-length input, false otherwise.
     */
    public boolean isEmptyString(String loginString) {
        if (loginString == null || loginString.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Redraws the hint, image, price, stock text and count for a selection, then stores
     * currentSkuId as the dialog's and the store's SKU id.
     */
    public void updateView(String color, String size, String imagePath, String priceString,
                           String promoteCount, String stockCount, String currentSkuId) {
        if (goodDetailStore == null)
            return;
        int type = goodDetailStore.getSkuType();
        Logger.getInstance().error("updateView--->type:" + type);
        if (type == 0) {
            if (color.equals("")) {
                selectHintText.setText(context.getText(R.string.detail_please_selected_color));
            } else {
                selectHintText.setText("\"" + color + "\"");
            }
        } else if (type == 1) {
            if (size.equals("")) {
                selectHintText.setText(context.getText(R.string.detail_please_selected_size));
            } else {
                selectHintText.setText("\"" + size + "\"");
            }
        } else if (type == 2) {
            // Type 2 shows both quoted names only when both are set; with color "Red" and no size
            // it asks for a size, and with neither it asks for color or size.
            StringBuffer sb = new StringBuffer();
            if (!color.equals("")) {
                sb.append("\"").append(color).append("\"").append(" ");
            }
            if (!size.equals("")) {
                sb.append("\"").append(size).append("\"").append(" ");
            }
            if (color.equals("") || size.equals("")) {
                if (!color.equals("") && !color.equals("") && size.equals("") && size.length() == 0) {
                    selectHintText.setText(context.getText(R.string.detail_please_selected_size));
                } else if (color.equals("") && color.length() == 0 && !size.equals("") && size.length() != 0) {
                    selectHintText.setText(context.getText(R.string.detail_please_selected_color));
                } else {
                    selectHintText.setText(context.getText(R.string.detail_please_selected_color_or_size));
                }
            } else {
                selectHintText.setText(sb.toString());
            }
        } else {
            // Type 3 and any other type show the selected piece count taken from the store.
            selectHintText.setText("已选" + goodDetailStore.getBuyCount() + "件");
        }
        // An empty image path keeps whatever image is already shown.
        if (imagePath == null || imagePath.equals("")) {

        } else {
            loadImage(imagePath, productImage);
        }
        // The priceString argument is not used; the label comes from the product's CRM credit and
        // cost. Credit 100 and cost 5 give "100花生+5元", credit 0 and cost 0 give "0元", and credit 0
        // with cost 9 gives "9元".
        String creIncome = "";
        if (goodDetail.getCrmproduct().getCredit() == 0 && goodDetail.getCrmproduct().getCosts() == 0) {//仅需要0花生0元
            creIncome = goodDetail.getCrmproduct().getCosts() + "元";
        } else if (goodDetail.getCrmproduct().getCredit() == 0) {//仅需要n元
            creIncome = goodDetail.getCrmproduct().getCosts() + "元";
        } else if (goodDetail.getCrmproduct().getCosts() == 0) {//仅需要n花生
            creIncome = goodDetail.getCrmproduct().getCredit() + "花生";
        } else {
            creIncome = goodDetail.getCrmproduct().getCredit() + "花生" + "+" + goodDetail.getCrmproduct().getCosts() + "元";
        }
        priceText.setText(creIncome);
        // Stock text is redrawn only when a stock value is given.
        if (stockCount != null && !stockCount.equals("")) {
            setStockText(promoteCount, stockCount);
        }
        // The count comes from this dialog's countValue, not from the arguments.
        if (this.countValue != null && !this.countValue.equals("")) {
            countText.setText("" + this.countValue);
        }
        this.skuId = currentSkuId;
        goodDetailStore.setSkuId(skuId);
    }

    /**
     * Four cases: color and size set use the single SKU, only color or only size sum stock over
     * the matching SKUs and take id, price and image from the first match, and neither falls back
     * to the product total and the stored SKU id.
     */
    private void updateSku(String color, String size) {
        if (goodDetailStore != null && color != null && color.length() != 0 && size != null && size.length() != 0) {
            SkuEntity sku = skuHelper.findSku(skuList, color, size);
            if (sku != null) {
                String skuColor = sku.getColor();
                String skuSize = sku.getSize();
                String logo = sku.getLogo();
                String price = "";
                // An active promotion keeps the store's price tip; otherwise the SKU's sale price
                // is used.
                if (goodDetailStore.isPromotionActive()) {
                    price = goodDetailStore.getPriceTip();
                } else {
                    price = "" + sku.getSale_Price();
                }
                String stockCount = "" + sku.getStock();
                String skuId = sku.getSKUID();
                // When logged in, the host activity is asked to fetch the buy count for this SKU
                // id.
                if (PreferenceUtil.getInstance(context).getLogin()) {
                    ((IntegrationGoodsDetailActivity) context).fetchBuyCount(skuId);
                }
                currentStock = Integer.parseInt("" + sku.getStock());
                goodDetailStore.setStock(currentStock);
                goodDetailStore.setPriceTip(price);
                goodDetailStore.setCartTip("" + sku.getSale_Price());
                goodDetailStore.setImageUrl("" + sku.getDiscount_Rate());
                goodDetailStore.setShippingFee("" + sku.getPrivilege());
                updateView(skuColor, skuSize, logo, price, "" + minCount, "" + stockCount, skuId);
                // Both outcomes leave plus enabled; only its drawable changes. With stock 5, a buy
                // count of 4 shows the normal look and 5 shows the disabled look.
                if (Integer.parseInt(goodDetailStore.getBuyCount()) <= (currentStock - 1)) {
                    addButton.setEnabled(true);
                    addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                } else {
                    addButton.setEnabled(true);
                    addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                }
            } else {
                // No SKU for this color and size pair; only a toast is shown and all state is left
                // unchanged.
                Toast.makeText(context, "没有这个尺码", Toast.LENGTH_SHORT).show();
            }
        } else if (color != null && color.length() != 0 && (size == null || size.length() == 0)) {
            List<SkuEntity> colorList = skuHelper.filterByColor(skuList, color);
            int stock = 0;
            // Stock is the sum over the color's SKUs; red S 2, red M 0 and red L 3 give 5.
            for (int i = 0; i < colorList.size(); i++) {
                String st = "" + colorList.get(i).getStock();
                int stc = Integer.parseInt(st);
                stock += stc;
            }
            StringBuffer sb = new StringBuffer();
            String skuColor = colorList.get(0).getColor();
            currentStock = stock;
            goodDetailStore.setStock(currentStock);
            if (Integer.parseInt(goodDetailStore.getBuyCount()) <= (currentStock - 1)) {
                addButton.setEnabled(true);
                addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                addButton.setEnabled(true);
                addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }
            if (PreferenceUtil.getInstance(context).getLogin()) {
                ((IntegrationGoodsDetailActivity) context).fetchBuyCount(colorList.get(0).getSKUID());
            }
            goodDetailStore.setCartTip("" + colorList.get(0).getSale_Price());
            String price = "";
            if (goodDetailStore.isPromotionActive()) {
                price = goodDetailStore.getPriceTip();
            } else {
                price = "" + colorList.get(0).getSale_Price();
            }
            // In this branch setImageUrl receives the price string, while the other branches pass
            // the SKU's discount rate.
            goodDetailStore.setImageUrl(price);
            goodDetailStore.setShippingFee("" + colorList.get(0).getPrivilege());
            updateView(skuColor, "", colorList.get(0).getLogo(), price, "" + minCount, "" + stock, colorList.get(0).getSKUID());

        } else if ((color.equals("")) && (color.length() == 0) && (!size.equals("")) && (size.length() != 0)) {
            List<SkuEntity> sizeList = skuHelper.filterBySize(skuList, size);
            int stock = 0;
            for (int i = 0; i < sizeList.size(); i++) {
                String skuColor = "" + sizeList.get(i).getStock();
                int st = Integer.parseInt(skuColor);
                stock += st;
            }
            skuId = sizeList.get(0).getSKUID();
            if (PreferenceUtil.getInstance(context).getLogin()) {
                ((IntegrationGoodsDetailActivity) context).fetchBuyCount(skuId);
            }
            currentStock = stock;
            goodDetailStore.setStock(currentStock);
            goodDetailStore.setCartTip("" + sizeList.get(0).getSale_Price());
            String price = "";
            if (goodDetailStore.isPromotionActive()) {
                price = goodDetailStore.getPriceTip();
            } else {
                price = "" + sizeList.get(0).getSale_Price();
            }
            goodDetailStore.setPriceTip(price);
            goodDetailStore.setImageUrl("" + sizeList.get(0).getDiscount_Rate());
            goodDetailStore.setShippingFee("" + sizeList.get(0).getPrivilege());
            updateView("", size, sizeList.get(0).getLogo(), price, "" + minCount, "" + stock, sizeList.get(0).getSKUID());
        } else {
            // Nothing selected: empty names make updateView show the prompt text, and the empty
            // image path keeps the current picture.
            if (PreferenceUtil.getInstance(context).getLogin()) {
                ((IntegrationGoodsDetailActivity) context).fetchBuyCount(goodDetailStore.getSkuId());
            }
            currentStock = totalStock;
            goodDetailStore.setStock(currentStock);
            updateView("", "", "", "", "" + minCount, "" + currentStock, goodDetailStore.getSkuId());
            if (Integer.parseInt(goodDetailStore.getBuyCount()) <= (currentStock - 1)) {
                addButton.setEnabled(true);
                addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                addButton.setEnabled(true);
                addButton.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }
        }
    }

    /**
     * Draws the product-level header from the product object and the store: logo, name with the
     * activity's status label, CRM price label, count, layouts for the sku type, and stock text
     * from currentStock.
     */
    private void initPriceAndCount(GoodDetailData goodDetail) {
        loadImage(goodDetail.getLogo(), productImage);// 加载图片
//        获取图标类型
        String icon = ((IntegrationGoodsDetailActivity) context).getStatusLabel("" + goodDetail.getSource_type());
        ((IntegrationGoodsDetailActivity) context).setColoredText(icon, goodDetail.getName(), productNameText);
        if (goodDetailStore == null)
            return;

        String salePrice = "";
        if (goodDetailStore.isPromotionActive()) {
            salePrice = goodDetailStore.getPriceTip();
        } else {
            salePrice = "" + goodDetail.getSku().get(0).getSale_Price();
        }
        String creIncome = "";
        if (goodDetail.getCrmproduct().getCredit() == 0 && goodDetail.getCrmproduct().getCosts() == 0) {//仅需要0花生0元
            creIncome = goodDetail.getCrmproduct().getCosts() + "元";
        } else if (goodDetail.getCrmproduct().getCredit() == 0) {//仅需要n元
            creIncome = goodDetail.getCrmproduct().getCosts() + "元";
        } else if (goodDetail.getCrmproduct().getCosts() == 0) {//仅需要n花生
            creIncome = goodDetail.getCrmproduct().getCredit() + "花生";
        } else {
            creIncome = goodDetail.getCrmproduct().getCredit() + "花生" + "+" + goodDetail.getCrmproduct().getCosts() + "元";
        }
        priceText.setText(creIncome);
        // Reads the buy count back from the store, which the caller has already set, so the dialog
        // and store agree.
        countValue = goodDetailStore.getBuyCount();
        int type = goodDetailStore.getSkuType();
        if (type == 0) {
            sizeLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            colorLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            countText.setText("" + countValue);
        } else if (type == 3) {
            colorLayout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);
            countText.setText("" + countValue);
        }
        setStockText("" + minCount, "" + currentStock);
    }

    /**
     * Builds "N件起售(库存" followed by the stock count in red and "件)"; promoteCount 1 and stockCount
     * 35 read 1件起售(库存35件) with 35 in red.
     */
    public void setStockText(String promoteCount, String stockCount) {
        SpannableString countStr = new SpannableString(String.format("%s件起售(库存", promoteCount));
        stockText.setText(countStr);

        SpannableString stockCountStr = new SpannableString("" + stockCount);
        stockCountStr.setSpan(new ForegroundColorSpan(Color.parseColor("#d61518")), 0,
                stockCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stockText.append(stockCountStr);

        SpannableString stockCountStr1 = new SpannableString("件)");
        stockText.append(stockCountStr1);
        stockText.setGravity(Gravity.BOTTOM);

    }

    /**
     * The image loader is created on first use. A path without "http" anywhere has every "."
     * replaced by AppTools.dpToPxOrder and is prefixed with AppTools.icon_img_url; any path
     * containing "http", https included, goes through ImageUrlUtils.buildSizedUrl.
     */
    public void loadImage(String imgURL, ImageView imageView) {
        if (imageLoader == null) {
            imageLoader = CommonUtils.getImageLoader(context);
        }
        String url = "";
        if (!imgURL.contains("http")) {
            String temImgURL = imgURL.replace(".", AppTools.dpToPxOrder);
            url = AppTools.icon_img_url + temImgURL;
        } else {
            url = ImageUrlUtils.buildSizedUrl(imgURL, AppTools.dpToPxOrder);
        }
        imageLoader.displayImage(url, imageView, CommonUtils.getDefaultImageOptions(context));
    }

    /**
     * 显示对话框
     */
    public void show() {
        // skuDialog is null when construction failed or the store was missing, and show then does
        // nothing.
        if (skuDialog != null) {
            skuDialog.show();
        }
    }

    /**
     * Only replaces the product object; names, flags and labels built in initViews stay as they
     * were, while later updateView calls and the cart button read the new object.
     */
    public void setGoodDetail(GoodDetailData product) {
        this.goodDetail = product;
    }

    /**
     * 显示：拼团信息、隐藏预售信息
     *
     * @param visible
     */
    public void setGroupTipsVisible(boolean visible) {
        // Group tips always hide the pre-sale text, whatever the flag.
        groupCountText.setVisibility(visible ? View.VISIBLE : View.GONE);
        preSaleTipsText.setVisibility(View.GONE);
        groupTipsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示：预售信息、隐藏拼团信息
     *
     * @param visible
     */
    public void setPreSaleVisible(boolean visible) {
        // Pre-sale tips always hide the group count; the confirm button reads "确认" when shown and
        // "加入购物车" when hidden.
        preSaleTipsText.setVisibility(visible ? View.VISIBLE : View.GONE);
        groupCountText.setVisibility(View.GONE);
        groupTipsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        cartButton.setText(visible ? "确认" : "加入购物车");
    }

    /**
     * 显示拼团信息
     *
     * @param actInfo
     */
    public void showGroupInfo(ActInfo actInfo) {
        // isShown is false when the view or any ancestor is hidden, so the tip block is made
        // visible before the text is set.
        if (!groupCountText.isShown()) {
            setGroupTipsVisible(true);
        }
        // The group count fills the format placeholder of the group-count string resource.
        String tip = String.format(context.getString(R.string.detail_fright_group_count), actInfo.getGroup_count() + "");
        groupCountText.setText(tip);
        // A stored stock count of 0 shows the group price with a confirm button; otherwise it shows
        // the sale price with add-to-cart.
        if (goodDetailStore.getStockCount() == 0) {
            priceText.setText("¥" + goodDetailStore.getGroupPrice());
            cartButton.setText("确认");
        } else {
            priceText.setText("¥" + goodDetailStore.getSalePrice());
            cartButton.setText("加入购物车");
        }
    }

    /**
     * 展示crm价格
     *
     * @param type
     * @param goodDetailData
     */
    public void showCrmPrice(int type, GoodDetailData goodDetailData) {
        // Always shows both parts, even zero ones: credit 0 and cost 9 give "0花生+9元". The type
        // argument is not used.
        priceText.setText(goodDetailData.getCrmproduct().getCredit() + "花生" + "+" + goodDetailData.getCrmproduct().getCosts() + "元");
        cartButton.setText("确认");
    }
}
