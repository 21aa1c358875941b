/*
 * Runs a bottom-sheet dialog where the shopper picks a product's color and/or size, sets a
 * quantity and adds the matching SKU to the cart. The constructor takes the product's SKU list and
 * reads the shared GooddetailRecord singleton, which holds the product type, status, stock, sale
 * count and selected indexes, and then builds the dialog. Taps on the color and size grids go to
 * selectedColor or selectedSize. Those recompute which chips stay clickable with getSizeBooleans
 * or getColorBooleans, then call updateColorAndSizeSelectedView, which looks up stock and price
 * for the selection, writes them into the record and refreshes the header through updateView. The
 * add-to-cart button runs validate and then AddCartOrLogin, and several paths cast the Context to
 * GoodsDetailActivity, so the dialog must be created from that activity.
 */
package com.daltafen.aolaigo.ui.gooddetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.gooddetail.adapter.GoodsDetailAttrsAdapter;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.gooddetail.dao.GoodsDetailDao;
import com.daltafen.aolaigo.ui.gooddetail.dao.impl.GoodsDetailDaoImpl;
import com.daltafen.aolaigo.ui.gooddetail.utils.GooddetailRecord;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.Toolkit;
import com.daltafen.aolaigo.utils.ToolsManager;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dialog's views and its selection state. selecteColor and selecteSize hold the chosen
 * values, with "" meaning nothing is chosen. preColor and preSize detect a second tap on the same
 * chip. Each change is mirrored into GooddetailRecord so the hosting activity sees the same
 * selection.
 */
public class GoodsDetailColorOrSizeViews {
    private TextView txtProductPrice;// 商品价格
    private GoodsDetailDao mGoodsDetailDao;
    private ImageView imageViewName; // 商品图片
    private ImageView imageClose;
    /**
     * Every color found in the SKU list, filled once in initDailog. Its indexes match the color
     * adapter's positions, so a click position indexes it directly.
     */
    private String[] colors;
    /**
     * Every size found in the SKU list, with the same index-to-position rule as colors.
     */
    private String[] sizes;
    /**
     * The product's full SKU list. Every stock and price lookup in this class searches it.
     */
    private List<GoodsDetailSku> skuList;// 完整sku列表
    private Context mContext;
    private TextView txtProductName;// 商品名称
    private LinearLayout linerColorList;
    private LinearLayout linerSizerList;
    private TextView txtSelectProductColorOrSize;// 颜色及尺码 描述
    private CustomListView mCustomListViewColor;
    private GoodsDetailAttrsAdapter mColorAdapter;
    private CustomListView mCustomListViewSize;// 颜色和尺码GridView
    private GoodsDetailAttrsAdapter mSizeAdapter;
    private TextView txtGoodsDetailCount;
    private Button mBtnAdd;// 添加按钮
    private Button mBtnSub;// 减按钮
    private Button mBtnAddCart;// 加入购物车按钮
    private ImageLoader mImageLoader;
    /**
     * Sum of stock over all SKUs, computed once in initDailog. It is restored as the current limit
     * whenever the selection is fully cleared.
     */
    private int mAllCount = 0;// 所有库存数量
    /**
     * Stock of the current selection: a single SKU, a whole color, a whole size, or everything.
     * The + button clamps the quantity to it.
     */
    private int mCurrentCount = 0;
    private String mCurrentColor; // 当前颜色
    private String mCurrentSize;// 当前尺码
    /**
     * Minimum quantity per order from the DAO. The quantity buttons and validate never let the
     * count go below it.
     */
    private int startCount = 1; // 默认商品起售数量
    private View view;
    private Dialog dialog;
    private TextView txtCount;// 购买数量
    /**
     * SKU id that is sent to the cart. It starts from the record's value and is then overwritten
     * by every updateView call. validate rejects an empty id.
     */
    private String skuId = "";// 该商品SKUID
    /**
     * Chosen quantity kept as a decimal string. validate and updateColorAndSizeSelectedView parse
     * it with Integer.parseInt, so it must always hold digits.
     */
    private String saleCount = "";// 购买数量
    private GooddetailRecord gooddetailRecord;
    private GoodDetailData mData;
    /**
     * Colors available for the currently chosen size, replaced by getColorBooleans.
     */
    private String[] mCurrentcolors;
    /**
     * Sizes available for the currently chosen color, replaced by getSizeBooleans. An empty array
     * or a first entry of "" hides the size section.
     */
    private String[] mCurrentsizes;
    /**
     * Last color picked through selectedColor. A tap on the same color again is treated as a
     * deselect.
     */
    private String preColor = "";
    private String preSize = "";
    /**
     * Currently chosen color and size; "" means none. validate and the branches of selectedColor
     * and selectedSize switch on whether each is empty.
     */
    private String selecteColor = "";// 已经选择颜色
    private String selecteSize = "";// 已经选择尺码
    /**
     * Enable flags that the deselect paths reuse. When an array is null or empty, those paths
     * rebuild the flags from per-color or per-size stock instead.
     */
    boolean[] colorEnable = null;
    boolean[] sizeEnable = null;
    /**
     * SKUs of the chosen color. getSizeBooleans replaces it, and the reset paths point it back at
     * skuList.
     */
    private List<GoodsDetailSku> skuListCopy;

    /**
     * Any exception during setup is printed and swallowed, so the object can be left with no
     * dialog; show() checks for that.
     */
    public GoodsDetailColorOrSizeViews(Context context, GoodDetailData data) {
        try {
            mContext = context;
            mData = data;
            skuList = mData.getSku();
            // Starts as a separate list that holds the same SKU objects as skuList.
            skuListCopy = new ArrayList<GoodsDetailSku>();
            skuListCopy.addAll(skuList);
            // Shared singleton, so the selection, stock and sale count survive between dialog
            // instances and are visible to the activity.
            gooddetailRecord = GooddetailRecord.getInstance();
            // Starts from whatever SKU id the record already holds, which may be "" when nothing
            // was chosen before.
            skuId = gooddetailRecord.getSkuId();
            initDailog(mContext, mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of steps matters. Views are found first, then button state, stock and start count
     * are set, then the adapters are attached, and only after that are the listeners bound and the
     * earlier selection replayed, because selectedColor and selectedSize read the adapters and the
     * colors and sizes arrays.
     */
    private void initDailog(Context context, GoodDetailData data) {
        mGoodsDetailDao = new GoodsDetailDaoImpl();
        view = View.inflate(context, R.layout.goodsdetail_color_or_size_layout, null);
        // The widgets are looked up on the dialog, so the inflated layout must be its content
        // view.
        dialog = DialogUtils.createBottomDialog(context, view);
        imageViewName = (ImageView) dialog.findViewById(R.id.img_product_name);
        imageClose = (ImageView) dialog.findViewById(R.id.img_product_close);
        txtProductName = (TextView) dialog.findViewById(R.id.product_name);
        txtProductPrice = (TextView) dialog.findViewById(R.id.product_price);
        linerColorList = (LinearLayout) dialog.findViewById(R.id.rv_color_list);
        linerSizerList = (LinearLayout) dialog.findViewById(R.id.rv_size_list);
        txtSelectProductColorOrSize = (TextView) dialog.findViewById(R.id.txt_select_product_color_or_size);
        mCustomListViewColor = (CustomListView) dialog.findViewById(R.id.gridView_color);
        // Puts 10 units of spacing between chips in both directions; the size grid below does the
        // same.
        mCustomListViewColor.setDividerHeight(10);
        mCustomListViewColor.setDividerWidth(10);
        mCustomListViewSize = (CustomListView) dialog.findViewById(R.id.gridView_size);
        mCustomListViewSize.setDividerHeight(10);
        mCustomListViewSize.setDividerWidth(10);
        txtGoodsDetailCount = (TextView) dialog.findViewById(R.id.txt_goods_detail_count);
        txtCount = (TextView) dialog.findViewById(R.id.txt_count);
        mBtnAdd = (Button) dialog.findViewById(R.id.btn_add);
        mBtnSub = (Button) dialog.findViewById(R.id.btn_sub);
        mBtnAddCart = (Button) dialog.findViewById(R.id.btn_goods_detail_add_cart);
        // 根据商品状态和库存设置加入购物车按钮
        if (!gooddetailRecord.getStutas().equals("1")) {
            mBtnAddCart.setEnabled(false);
            mBtnAddCart.setBackgroundResource(R.drawable.detail_sale_disable_shape);
            int stock = gooddetailRecord.getAllstock();
            if (stock == 0) {
                mBtnAddCart.setText(context.getText(R.string.detail_sale_completed));
            } else {
                mBtnAddCart.setText(mContext.getText(R.string.detail_undercarriage));
            }
        } else {
            int stock = gooddetailRecord.getAllstock();
            if (stock == 0) {
                mBtnAddCart.setEnabled(false);
                mBtnAddCart.setBackgroundResource(R.drawable.detail_sale_disable_shape);
                mBtnAddCart.setText(context.getText(R.string.detail_sale_completed));
            } else {
                mBtnAddCart.setEnabled(true);
                mBtnAddCart.setSelected(true);
                mBtnAddCart.setText(mContext.getText(R.string.detail_addcart));
            }
        }
        // 获得所有库存
        mAllCount = mGoodsDetailDao.findGoodsDetailAllStock(skuList);
        gooddetailRecord.setAllstock(mAllCount);
        mCurrentCount = mAllCount;
        // The record's sale count is reset to the start count, for example "2" when the minimum
        // order is 2, and the type branches below display it.
        startCount = mGoodsDetailDao.findGoodsDetailStartCount(mData);
        gooddetailRecord.setSaleCount("" + startCount);
        // With no stock, both quantity buttons are disabled, the no-stock prompt is shown and the
        // type-specific setup is skipped.
        if (gooddetailRecord.getAllstock() == 0) {
            txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_no_stores));
            mBtnAdd.setEnabled(false);
            mBtnSub.setEnabled(false);
        } else {
            // Type codes follow the code's own comments: 0 is color only, 1 is size only, 2 is
            // both and 3 is neither. Each hides the sections it does not need. Any other value
            // leaves the prompt and sections as they are.
            int type = gooddetailRecord.getType();
            if (type == 0) { // 只有颜色
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
                linerSizerList.setVisibility(View.GONE);
                saleCount = gooddetailRecord.getSaleCount();// 购买数量
                txtCount.setText(saleCount);
            } else if (type == 1) { // 只有尺码
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
                linerColorList.setVisibility(View.GONE);
                saleCount = gooddetailRecord.getSaleCount();// 购买数量
                txtCount.setText(saleCount);
            } else if (type == 2) { // 颜色尺码都有
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
                saleCount = gooddetailRecord.getSaleCount();// 购买数量
                txtCount.setText(saleCount);
            } else if (type == 3) { // 都没有
                saleCount = gooddetailRecord.getSaleCount();// 购买数量
                txtCount.setText(saleCount);
                // With nothing to choose, the prompt shows the chosen quantity right away through
                // a format string.
                txtSelectProductColorOrSize.setText(String.format(mContext.getString(R.string.detail_selected_pices), saleCount));
                linerColorList.setVisibility(View.GONE);
                linerSizerList.setVisibility(View.GONE);
            }
        }
        // The DAO builds both option arrays from the SKU list. The adapters are created on these
        // arrays, so adapter positions and array indexes line up.
        colors = mGoodsDetailDao.getDetailALLColorSkuList(skuList);
        sizes = mGoodsDetailDao.getDetailALLSizeSkuList(skuList);
        mCurrentcolors = colors;
        mCurrentsizes = sizes;
        mColorAdapter = new GoodsDetailAttrsAdapter(mContext, mCurrentcolors);
        mSizeAdapter = new GoodsDetailAttrsAdapter(mContext, sizes);
        // New flag arrays default to false, so with zero stock every chip is shown disabled.
        boolean[] colorEnable = new boolean[colors.length];
        boolean[] sizeEnable = new boolean[sizes.length];
        if (gooddetailRecord.getAllstock() == 0) {
            mColorAdapter.booleanList = colorEnable;
            mSizeAdapter.booleanList = sizeEnable;
        } else {
            // A color stays enabled when its stock summed over all its SKUs is nonzero. For
            // example, red with SKU stocks 0 and 4 is enabled, and blue with 0 and 0 is disabled.
            // Sizes use the same rule below.
            for (int i = 0; i < colors.length; i++) {
                int colorStock = mGoodsDetailDao.findGoodsDetailColorStock(skuList, colors[i]);
                if (colorStock != 0) {
                    colorEnable[i] = true;
                }
            }
            for (int i = 0; i < sizes.length; i++) {
                int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                if (sizeStock != 0) {
                    sizeEnable[i] = true;
                }
            }
            mColorAdapter.booleanList = colorEnable;
            mSizeAdapter.booleanList = sizeEnable;
        }
        // Adapters are attached before the default selection is replayed, because selectedColor
        // and selectedSize notify and read them.
        mCustomListViewColor.setAdapter(mColorAdapter);
        mCustomListViewSize.setAdapter(mSizeAdapter);
        setViewData(data);
        bindListerner();
        // 初始加载--> 默认选择
        if (gooddetailRecord.getSelectedColorIndex() != -1) {
            selectedColor(gooddetailRecord.getSelectedColorIndex());
        }
        if (gooddetailRecord.getSelectedSizeIndex() != -1) {
            selectedSize(gooddetailRecord.getSelectedSizeIndex());
        }
    }

    /**
     * Attaches every click handler. Grid taps go to selectedColor or selectedSize, and the buttons
     * change the quantity, close the dialog or add to the cart.
     */
    private void bindListerner() {
        mCustomListViewColor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                selectedColor(position);
            }
        });
        mCustomListViewSize.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Logger.getLogger().d("postion:" + position);
                selectedSize(position);
            }
        });
        // Closing only dismisses the dialog and asks the activity to refresh its selection
        // summary. The selection kept in the record stays as it is.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((GoodsDetailActivity) mContext).setTxtSelectColorOrSize();
            }
        });
        // Raises the quantity by one, within the start count, the stock of the selection and a cap
        // of 20 pieces counting what is already in the cart.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {

            // Field of this listener, set when the listener is created. It throttles the over-20
            // toast to one per second, counted from binding time at first.
            long startTime = System.currentTimeMillis();

            @Override
            public void onClick(View v) {
                if (gooddetailRecord.getAllstock() != 0) {
                    // Reads the count from the displayed text, so txtCount must hold an integer
                    // string or parsing throws.
                    int count = Integer.valueOf(txtCount.getText().toString());// 获得用户选择的购买数量
                    count = count + 1; // 点击+号
                    // 判断 count=2>startCount=1
                    if (count <= startCount + 1) {
                        mBtnSub.setEnabled(true);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_normal);
                    }

                    // The cap includes items already in the cart. For example, 18 in the cart and
                    // a new count of 3 gives 21 > 20, so the count stays unchanged and + may be
                    // disabled.
                    if (gooddetailRecord.getCurrentBuyCount() + count > 20) {
                        // 一秒内只提示一次不能超过20件
                        if (System.currentTimeMillis() - startTime >= 1000) {
                            startTime = System.currentTimeMillis();
                            Toast.makeText(mContext, mContext.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                            mBtnAdd.setEnabled(false);
                            mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                        }
                    } else {
                        // Clamps to the stock of the selection. For example, with stock 5 and 5
                        // shown, the new count 6 becomes 5 and + is disabled.
                        if (count >= mCurrentCount) {// 说明selectCount == mCurrentCount 到达临界值
                            count = mCurrentCount;
                            mBtnAdd.setEnabled(false);
                            mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                        }
                        // 到达临界点， 赋值为最小销售件数
                        if (mCurrentCount < startCount) {
                            count = startCount;
                        }
                        saleCount = "" + count;
                        txtCount.setText("" + saleCount);
                        gooddetailRecord.setSaleCount(saleCount); // 用户选择的购买数量
                        // Re-runs the selection refresh with the same choice, so stock, price, SKU
                        // id and the displayed count stay consistent with the new quantity.
                        updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    }
                } else {
                    // With no stock at all, both buttons are disabled and the count is left alone.
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                }
            }
        });
        // Lowers the quantity by one and never goes below startCount.
        mBtnSub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gooddetailRecord.getAllstock() != 0) {
                    // 校验如果count -1< 起售量，设为起售量
                    int count = Integer.valueOf(txtCount.getText().toString());// 获得用户选择的购买数量
                    count = count - 1; // 点击-号
                    // 判断 count=2<allCount =3
                    if (gooddetailRecord.getAllstock() - 1 >= count) {
                        mBtnAdd.setEnabled(true);
                        mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                    }
                    // Floors at the minimum. For example, with startCount 1, a shown 1 becomes 0
                    // and is set back to 1, and minus is disabled.
                    if (count <= startCount) {
                        count = startCount;
                        mBtnSub.setEnabled(false);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    }
                    // As with +, a selection whose stock is below the minimum keeps the count at
                    // startCount.
                    if (mCurrentCount < startCount) {
                        count = startCount;
                    }
                    saleCount = "" + count;
                    txtCount.setText("" + saleCount);
                    gooddetailRecord.setSaleCount(saleCount); // 用户选择的购买数量
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                } else {
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                }
            }
        });
        // Passing flag 1 makes validate show a toast for a missing color or size. Only when every
        // check passes is the cart call made, the activity's summary refreshed and the dialog
        // closed.
        mBtnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 加入购物车按钮及功能
                if (validate(1)) {
                    AddCartOrLogin();
                    ((GoodsDetailActivity) mContext).setTxtSelectColorOrSize();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * @param flag
     *            1: 点击加入购物车按钮，未选择颜色或尺码时给出提示
     * @return 是否可以加入购物车
     */
    public boolean validate(int flag) {
        // Checks run in a fixed order and the first failure shows its toast and returns false. The
        // order is: already 20 in the cart, zero stock, missing attribute for the type, quantity
        // rules, then an empty SKU id. flag only controls the missing-attribute toasts. A null
        // record returns false with no message.
        if (gooddetailRecord != null) {
            // Only exactly 20 pieces already in the cart blocks here. Larger totals are caught by
            // the quantity checks further down.
            if (gooddetailRecord.getCurrentBuyCount() == 20) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_selected_twenty_piece_cannot_join), Toast.LENGTH_SHORT).show();
                return false;
            } else if (gooddetailRecord.getAllstock() == 0) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_low_stocks), Toast.LENGTH_SHORT).show();
                return false;
            }
            int type = gooddetailRecord.getType();
            if (type == 0) { // 只有颜色
                if (selecteColor.equals("")) {
                    if (flag == 1) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            } else if (type == 1) { // 只有尺码
                if (selecteSize.equals("")) {
                    if (flag == 1) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }

            } else if (type == 2) { // 颜色尺码都有
                // For type 2, the three cases give a separate prompt for nothing chosen, only the
                // size chosen and only the color chosen.
                if (selecteColor.equals("") && selecteSize.equals("")) {
                    if (flag == 1) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color_or_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                if (selecteColor.equals("") && !selecteSize.equals("")) {
                    if (flag == 1) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                if (!selecteColor.equals("") && selecteSize.equals("")) {
                    if (flag == 1) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }

            }
            // saleCount is parsed on each test, so it must be numeric. Because the below-minimum
            // test comes first, a count of 0 with startCount 1 gets the below-minimum toast. For
            // example, startCount 2 and saleCount "1" also fails here.
            if (Integer.parseInt(saleCount) >= 0 && Integer.parseInt(saleCount) < startCount) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_less_sale_price), Toast.LENGTH_SHORT).show();
                return false;
            } else if (Integer.parseInt(saleCount) == 0) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_least_buy_one_or_above_produce), Toast.LENGTH_SHORT).show();
                return false;
            } else if (Integer.parseInt(saleCount) > 20) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_buy_product_num_not_exceed_twenty_piece), Toast.LENGTH_SHORT)
                        .show();
                return false;
            } else if (Integer.parseInt(saleCount) > gooddetailRecord.getAllstock()) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_low_stocks), Toast.LENGTH_SHORT).show();
                return false;
            } else if (skuId.equals("")) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_sku_cannot_null), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles a tap on the color chip at position, which must be a valid index into colors. It
     * branches four ways on whether a color and a size are already chosen, and a second tap on the
     * chosen color deselects it. The method is synchronized so a tap and the replay in initDailog
     * cannot interleave on the shared fields.
     */
    public synchronized void selectedColor(int position) {
        // 点击颜色
        if (!selecteColor.equals("") && !selecteSize.equals("")) { // 已经选择颜色和尺码
            // A second tap on the chosen color clears only the color. The size stays chosen, and
            // every size with any stock becomes clickable again.
            if (preColor.equals(colors[position])) { // 重复点击
                mColorAdapter.current = -1;
                selecteColor = "";
                preColor = "";
                mCurrentColor = "";
                boolean[] enable = new boolean[sizes.length];
                for (int i = 0; i < sizes.length; i++) {
                    int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                    if (sizeStock != 0) {
                        enable[i] = true;
                    }
                }
                mSizeAdapter.booleanList = enable;
                mSizeAdapter.notifyDataSetChanged();
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedColorIndex(-1);
                mColorAdapter.notifyDataSetChanged();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else {
                // Switching to another color recomputes the size flags for it. getSizeBooleans may
                // move the chosen size to the first one available in the new color before the
                // views are refreshed.
                mCurrentColor = colors[position];// 切换颜色
                selecteColor = mCurrentColor;
                mColorAdapter.current = position;
                mColorAdapter.notifyDataSetChanged();
                gooddetailRecord.setSelectedColorIndex(position);// 对应点击了颜色组件值的位置
                mSizeAdapter.booleanList = getSizeBooleans(selecteColor);// 选择颜色对应尺码值
                mSizeAdapter.notifyDataSetChanged();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);// 更新用户选择的颜色和尺码
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                preColor = mCurrentColor;
            }
        } else if (selecteColor.equals("") && !selecteSize.equals("")) {// 选择尺码，选择颜色
            mCurrentColor = colors[position];// 切换颜色
            selecteColor = mCurrentColor;
            mColorAdapter.current = position;
            mColorAdapter.notifyDataSetChanged();
            // Points the copy at the full list; getSizeBooleans replaces it with the new color's
            // SKUs right after.
            skuListCopy = skuList;
            mSizeAdapter.booleanList = getSizeBooleans(selecteColor);
            mSizeAdapter.notifyDataSetChanged();
            preColor = mCurrentColor;
            gooddetailRecord.setColor(selecteColor);
            gooddetailRecord.setSize(selecteSize);
            gooddetailRecord.setSelectedColorIndex(position);
            updateColorAndSizeSelectedView(selecteColor, selecteSize);
        } else if (!selecteColor.equals("") && selecteSize.equals("")) { // 选择颜色，选择尺码
            // The extra check for "" keeps an empty preColor from matching and being taken as a
            // second tap.
            if (preColor.equals(colors[position]) && !preColor.equals("")) { // 重复点击
                mColorAdapter.current = -1;
                selecteColor = "";
                preColor = "";
                mCurrentColor = "";
                // Restores the enable flags from the fields, or rebuilds them from per-color and
                // per-size stock when those are null or empty.
                if (colorEnable == null || colorEnable.length == 0) {
                    boolean[] enable = new boolean[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        int colorStock = mGoodsDetailDao.findGoodsDetailColorStock(skuList, colors[i]);
                        if (colorStock != 0) {
                            enable[i] = true;
                        }
                    }
                    mColorAdapter.booleanList = enable;
                } else {
                    mColorAdapter.booleanList = colorEnable;
                }
                mColorAdapter.notifyDataSetChanged();
                if (sizeEnable == null || sizeEnable.length == 0) {
                    boolean[] enable = new boolean[sizes.length];
                    for (int i = 0; i < sizes.length; i++) {
                        int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                        if (sizeStock != 0) {
                            enable[i] = true;
                        }
                    }
                    mSizeAdapter.booleanList = enable;
                } else {
                    mSizeAdapter.booleanList = sizeEnable;
                }
                mSizeAdapter.notifyDataSetChanged();
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedColorIndex(-1);
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else {
                // Switching color while no size is chosen. The size flags are narrowed to the new
                // color, and the record gets the new color index.
                mCurrentColor = colors[position];// 切换颜色
                selecteColor = mCurrentColor;
                mColorAdapter.current = position;
                mColorAdapter.notifyDataSetChanged();
                boolean[] enable = getSizeBooleans(mCurrentColor);
                mSizeAdapter.booleanList = enable;
                mSizeAdapter.notifyDataSetChanged();
                gooddetailRecord.setSelectedColorIndex(position);
                preColor = mCurrentColor;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedColorIndex(position);
            }

        } else if (selecteSize.equals("") && selecteColor.equals("")) {
            // 颜色尺码都没有
            mCurrentColor = colors[position];// 点击颜色
            // The chip is highlighted and its index stored before the code decides whether this is
            // a second tap; the reset branch undoes both.
            mColorAdapter.current = position;
            gooddetailRecord.setSelectedColorIndex(position);
            // Tapping the color that preColor still holds resets everything: selection, option
            // lists, current limit, header data, sale count and SKU id.
            if (preColor.equals(mCurrentColor) && !preColor.equals("")) { // 第二次点击select颜色
                selecteColor = "";
                selecteSize = "";
                preColor = "";
                mCurrentsizes = sizes;
                mCurrentcolors = colors;
                mCurrentCount = mAllCount;
                skuListCopy = skuList;
                // Restores the product-level image, name and price in the header, and reloads
                // saleCount from the record.
                setViewData(mData);
                mColorAdapter.current = -1;
                mSizeAdapter.current = -1;
                mColorAdapter.setList(mCurrentcolors);
                mSizeAdapter.setList(mCurrentsizes);
                boolean[] enable = new boolean[sizes.length];
                for (int i = 0; i < enable.length; i++) {
                    int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                    if (sizeStock != 0) {
                        enable[i] = true;
                    }
                }
                boolean[] colorenable = new boolean[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    int colorStock = mGoodsDetailDao.findGoodsDetailColorStock(skuList, colors[i]);
                    if (colorStock != 0) {
                        colorenable[i] = true;
                    }
                }
                mSizeAdapter.booleanList = enable;
                mColorAdapter.booleanList = colorenable;
                mColorAdapter.notifyDataSetChanged();
                mSizeAdapter.notifyDataSetChanged();
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                // The sale count goes back to the minimum. For example, with startCount 2 it
                // becomes "2", and it becomes "0" when the product has no stock at all.
                gooddetailRecord.setSaleCount(mAllCount == 0 ? "0" : ("" + startCount));
                gooddetailRecord.setSkuId("");
                gooddetailRecord.setSelectedColorIndex(-1);
                gooddetailRecord.setSelectedSizeIndex(-1);
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else {
                // First choice of a color with no size chosen. The size list is narrowed to the
                // sizes of this color that have stock.
                selecteColor = mCurrentColor;
                gooddetailRecord.setColor(selecteColor);
                skuListCopy = skuList;
                mColorAdapter.notifyDataSetChanged();
                preColor = mCurrentColor;
                boolean[] enable = getSizeBooleans(mCurrentColor);
                mSizeAdapter.booleanList = enable;
                // The size section is hidden when this color has no sizes or the first size is "",
                // which is how a product with no sizes appears.
                if ((mCurrentsizes == null) || (mCurrentsizes.length == 0) || (mCurrentsizes[0].equals(""))) { // data的数据为空
                    linerSizerList.setVisibility(View.GONE);
                } else {
                    linerSizerList.setVisibility(View.VISIBLE);
                    mSizeAdapter.notifyDataSetChanged();
                }
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedColorIndex(position);
            }
        }
    }

    /**
     * Handles a tap on the size chip at position, which must be a valid index into sizes. It
     * mirrors selectedColor: four branches on what is already chosen, a second tap deselects, and
     * the color flags are narrowed to the chosen size.
     */
    public synchronized void selectedSize(int position) { // 点击尺码
        // A color is already chosen. getColorBooleans may move the chosen color to the first one
        // in stock for this size.
        if (!selecteColor.equals("") && selecteSize.equals("")) { // 选择颜色，选择尺码
            mCurrentSize = sizes[position];
            selecteSize = mCurrentSize;
            mSizeAdapter.current = position;
            mSizeAdapter.notifyDataSetChanged();
            mColorAdapter.booleanList = getColorBooleans(mCurrentSize);
            mColorAdapter.notifyDataSetChanged();
            preSize = mCurrentSize;
            updateColorAndSizeSelectedView(selecteColor, selecteSize);
            gooddetailRecord.setColor(selecteColor);
            gooddetailRecord.setSize(selecteSize);
            gooddetailRecord.setSelectedSizeIndex(position);
        } else if (selecteColor.equals("") && !selecteSize.equals("")) {

            mCurrentSize = sizes[position];
            // A second tap on the only chosen attribute clears both and resets the record's SKU id
            // and both indexes, so the cart cannot reuse the old SKU.
            if (preSize.equals(mCurrentSize)) {
                mSizeAdapter.current = -1;
                mColorAdapter.current = -1;
                selecteColor = "";
                selecteSize = "";
                preSize = "";
                if (colorEnable == null || colorEnable.length == 0) {
                    boolean[] colorenable = new boolean[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        int colorStock = mGoodsDetailDao.findGoodsDetailColorStock(skuList, colors[i]);
                        if (colorStock != 0) {
                            colorenable[i] = true;
                        }
                    }
                    mColorAdapter.booleanList = colorenable;
                } else {
                    mColorAdapter.booleanList = colorEnable;
                }

                if (sizeEnable == null || sizeEnable.length == 0) {
                    boolean[] sizeenable = new boolean[sizes.length];
                    for (int i = 0; i < sizes.length; i++) {
                        int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                        if (sizeStock != 0) {
                            sizeenable[i] = true;
                        }
                    }
                    mSizeAdapter.booleanList = sizeenable;
                } else {
                    mSizeAdapter.booleanList = sizeEnable;
                }

                mSizeAdapter.notifyDataSetChanged();
                mColorAdapter.notifyDataSetChanged();
                gooddetailRecord.setSkuId("");
                gooddetailRecord.setSize("");
                gooddetailRecord.setColor("");
                gooddetailRecord.setSelectedColorIndex(-1);
                gooddetailRecord.setSelectedSizeIndex(-1);
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else {
                selecteSize = mCurrentSize;
                mSizeAdapter.current = position;
                mColorAdapter.booleanList = getColorBooleans(mCurrentSize);
                mSizeAdapter.notifyDataSetChanged();
                mColorAdapter.notifyDataSetChanged();
                preSize = mCurrentSize;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedSizeIndex(position);
            }
        } else if (!selecteColor.equals("") && !selecteSize.equals("")) {
            mCurrentSize = sizes[position];
            // Deselecting the size while a color stays chosen rebuilds both flag arrays from
            // overall per-color and per-size stock. The record ends with size index -1.
            if (preSize.equals(mCurrentSize)) { // 重复点击
                mSizeAdapter.current = -1;
                selecteSize = "";
                preSize = "";
                boolean[] colorenable = new boolean[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    int colorStock = mGoodsDetailDao.findGoodsDetailColorStock(skuList, colors[i]);
                    if (colorStock != 0) {
                        colorenable[i] = true;
                    }
                }
                boolean[] sizeenable = new boolean[sizes.length];
                for (int i = 0; i < sizes.length; i++) {
                    int sizeStock = mGoodsDetailDao.findGoodsDetailSizeStock(skuList, sizes[i]);
                    if (sizeStock != 0) {
                        sizeenable[i] = true;
                    }
                }
                mColorAdapter.booleanList = colorenable;
                mSizeAdapter.booleanList = sizeenable;
                mColorAdapter.notifyDataSetChanged();
                mSizeAdapter.notifyDataSetChanged();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedSizeIndex(position);
                gooddetailRecord.setSelectedSizeIndex(-1);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
            } else { // 切换尺码
                selecteSize = mCurrentSize;
                mSizeAdapter.current = position;
                mColorAdapter.booleanList = getColorBooleans(mCurrentSize);
                mSizeAdapter.notifyDataSetChanged();
                mColorAdapter.notifyDataSetChanged();
                preSize = mCurrentSize;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedSizeIndex(position);
            }
        } else if (selecteColor.equals("") && selecteSize.equals("")) {
            // 颜色尺码都没有
            mCurrentSize = sizes[position];
            mSizeAdapter.current = position;
            gooddetailRecord.setSelectedSizeIndex(position);
            // Full reset after a second tap on the same size. Here every chip is enabled without a
            // stock check, unlike the matching color path.
            if (preSize.equals(mCurrentSize) && !preSize.equals("")) { // 第二次点击同一尺码
                selecteColor = "";
                selecteSize = "";
                preSize = "";
                mCurrentsizes = sizes;
                mCurrentcolors = colors;
                mCurrentCount = mAllCount;
                skuListCopy = skuList;
                mColorAdapter.current = -1;
                mSizeAdapter.current = -1;
                mColorAdapter.setList(mCurrentcolors);
                mSizeAdapter.setList(mCurrentsizes);
                boolean[] enable = new boolean[sizes.length];
                for (int i = 0; i < enable.length; i++) {
                    enable[i] = true;
                }
                boolean[] colorEnable = new boolean[colors.length];
                for (int i = 0; i < colorEnable.length; i++) {
                    colorEnable[i] = true;
                }
                mSizeAdapter.booleanList = enable;
                Logger.getLogger().d("length:" + enable.length);
                mColorAdapter.booleanList = colorEnable;
                mColorAdapter.notifyDataSetChanged();
                mSizeAdapter.notifyDataSetChanged();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                // The sale count goes back to startCount, or to "0" when the product has no stock
                // at all.
                gooddetailRecord.setSaleCount(mAllCount == 0 ? "0" : ("" + startCount));
                gooddetailRecord.setSkuId("");
                gooddetailRecord.setSelectedSizeIndex(-1);
                gooddetailRecord.setSelectedColorIndex(-1);
            } else {
                // First choice of a size with no color chosen. The color chips are narrowed to
                // colors that have this size in stock.
                selecteSize = mCurrentSize;
                gooddetailRecord.setSize(selecteSize);
                preSize = mCurrentSize;
                mSizeAdapter.notifyDataSetChanged();
                boolean[] enable = getColorBooleans(mCurrentSize);
                mColorAdapter.booleanList = enable;
                // The color section is hidden when this size has no colors or the first color is
                // "", which is how a product with no colors appears.
                if ((mCurrentcolors == null) || (mCurrentcolors.length == 0) || (mCurrentcolors[0].equals(""))) { // data的数据为空
                    linerColorList.setVisibility(View.GONE);
                } else {
                    linerColorList.setVisibility(View.VISIBLE);
                    mColorAdapter.notifyDataSetChanged();
                }
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setColor(selecteColor);
                gooddetailRecord.setSize(selecteSize);
                gooddetailRecord.setSelectedSizeIndex(position);
            }
        }
    }

    /**
     * 设置能够点击的颜色
     */
    public boolean[] getColorBooleans(String size) {
        // Builds the color flags in three passes. Pass one marks colors that exist in this size;
        // pass two clears any whose SKU stock is the string "0"; pass three moves a chosen color
        // that became disabled to the first enabled one and stores it. For example, with colors
        // [red, blue, green], M existing for red and blue, and red/M stock "0", the result is
        // [false, true, false] and a chosen red moves to blue. Replaces mCurrentcolors as a side
        // effect.
        mCurrentcolors = mGoodsDetailDao.getDetailColorFormSize(skuList, size);
        boolean[] enable = new boolean[colors.length];
        for (int i = 0; i < colors.length; i++) {
            for (int j = 0; j < mCurrentcolors.length; j++) {
                if (colors[i].equals(mCurrentcolors[j])) {
                    enable[i] = true;
                    break;
                }
            }
        }
        // 在有库存数量的情况下
        for (int i = 0; i < colors.length; i++) {
            if (enable[i]) { // 规格存在
                // Runs only for combinations that pass one found, so a SKU is expected to exist.
                // Stock is compared as text, so only exactly "0" counts as empty.
                GoodsDetailSku goodsDetailSku = mGoodsDetailDao.findDetailSku(skuList, colors[i], size);
                if (goodsDetailSku.getStock().equals("0")) {
                    enable[i] = false;
                }

            }
        }
        // 已选颜色不可用时改选第一个可用颜色
        for (int i = 0; i < colors.length; i++) {
            // If no color is enabled, the chosen color stays as it is.
            if (!enable[i] && selecteColor.equals(colors[i])) {
                for (int j = 0; j < colors.length; j++) {
                    if (enable[j]) {
                        mColorAdapter.current = j;
                        selecteColor = colors[j];
                        gooddetailRecord.setColor(selecteColor);
                        gooddetailRecord.setSelectedColorIndex(j);
                        break;
                    }
                }
            }
        }
        return enable;
    }

    /**
     * 设置能够点击的尺码
     */
    public boolean[] getSizeBooleans(String color) {
        // Builds the size flags in the same three passes as getColorBooleans, for the given color.
        // It replaces skuListCopy and mCurrentsizes as a side effect.
        skuListCopy = mGoodsDetailDao.getDetailColorSkuList(skuList, color);
        mCurrentsizes = mGoodsDetailDao.getDetailSizeFormColor(skuListCopy, color);
        boolean[] enable = new boolean[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            for (int j = 0; j < mCurrentsizes.length; j++) {
                if (sizes[i].equals(mCurrentsizes[j])) {
                    enable[i] = true;
                    break;
                }
            }
        }
        // 在有库存数量的情况下
        for (int i = 0; i < sizes.length; i++) {
            if (enable[i]) { // 规格存在
                // The stock lookup uses mCurrentColor, and every caller sets it to the same color
                // before calling.
                GoodsDetailSku goodsDetailSku = mGoodsDetailDao.findDetailSku(skuList, mCurrentColor, sizes[i]);
                if (goodsDetailSku.getStock().equals("0")) {
                    enable[i] = false;
                }
            }
        }
        // 已选尺码不可用时改选第一个可用尺码
        for (int i = 0; i < sizes.length; i++) {
            // If no size is enabled, the chosen size stays as it is.
            if (!enable[i] && selecteSize.equals(sizes[i])) {
                for (int j = 0; j < sizes.length; j++) {
                    if (enable[j]) {
                        mSizeAdapter.current = j;
                        selecteSize = sizes[j];
                        gooddetailRecord.setSize(selecteSize);
                        gooddetailRecord.setSelectedSizeIndex(j);
                        break;
                    }
                }
            }
        }
        return enable;
    }

    /**
     * 加入购物车
     */
    public void AddCartOrLogin() {
        // When logged in, sends a JSON body built by concatenation to the activity's cart call and
        // then asks the activity to refresh the cart count. For example, skuId "A1" and saleCount
        // "2" give {"skuId":"A1","count":"2"}. When logged out, it opens the login screen and
        // nothing is added.
        if (PreferenceUtil.getInstance(mContext).getLogin()) {
            String parma = "{\"skuId\":\"" + skuId + "\",\"count\":\"" + saleCount + "\"}";
            Logger.getLogger().d("AddCartOrLogin--->parma:" + parma);
            ((GoodsDetailActivity) mContext).addShoppingCar(parma, "");
            ((GoodsDetailActivity) mContext).getShoppingCarNumber();
        } else {
            Intent intent = new Intent(mContext, LoginsActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns true for null or a zero-length string.
     */
    public boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the header from the given values. The prompt follows the product type; image,
     * price and stock line change only when their argument is non-empty; the shown count comes
     * from the saleCount field. The SKU id is always replaced by skuid, even when it is "".
     */
    public void updateView(String color, String size, String logo, String salePrice, String startcount, String stock, String skuid) {
        int type = gooddetailRecord.getType();
        Logger.getLogger().d("updateView--->type:" + type);
        if (type == 0) {
            if (color.equals("")) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
            } else {
                txtSelectProductColorOrSize.setText("\"" + color + "\"");
            }
        } else if (type == 1) {
            if (size.equals("")) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
            } else {
                txtSelectProductColorOrSize.setText("\"" + size + "\"");
            }
        } else if (type == 2) {
            // For type 2 with both values set, the prompt shows each in quotes followed by a
            // space. If only one is set, the prompt asks for the missing one; if neither is set,
            // it asks for both.
            StringBuffer sb = new StringBuffer();
            if (!color.equals("")) {
                sb.append("\"").append(color).append("\"").append(" ");
            }
            if (!size.equals("")) {
                sb.append("\"").append(size).append("\"").append(" ");
            }
            if (!color.equals("") && !size.equals("")) {
                txtSelectProductColorOrSize.setText(sb.toString());
            } else if (!color.equals("") && color.length() != 0 && (size.equals("") && size.length() == 0)) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
            } else if ((color.equals("") && color.length() == 0) && (!size.equals("") || size.length() != 0)) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
            } else {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
            }
        } else {
            // Type 3 and any other type show the chosen quantity from the record.
            txtSelectProductColorOrSize.setText("已选" + gooddetailRecord.getSaleCount() + "件");
        }
        if (!logo.equals("")) {
            loadImage(logo, imageViewName);
        }
        if (!salePrice.equals("")) {
            txtProductPrice.setText(salePrice);
        }
        if (!stock.equals("")) {
            setBottomSaleCount(startcount, stock);
        }
        if (!saleCount.equals("")) {
            txtCount.setText("" + saleCount);
        }
        // An empty skuid here clears the stored SKU id, and validate then blocks adding to the
        // cart.
        skuId = skuid;
        gooddetailRecord.setSkuId(skuId);
    }

    /**
     * Resolves the current selection into stock, prices and a SKU id, then calls updateView. There
     * are four cases: an exact SKU when both are chosen, a summed color or size when one is
     * chosen, and the whole product when none is. Each case sets mCurrentCount and the record's
     * stock, and all but the exact-SKU miss refresh the header.
     */
    private void updateColorAndSizeSelectedView(String selecteColor, String selecteSize) { // 选择颜色
        // 尺码都存在
        if (!(selecteColor == null || selecteColor.length() == 0) && !(selecteSize == null || selecteSize.length() == 0)) {
            // Both chosen: an exact SKU lookup. If no SKU matches the pair, only a toast is shown
            // and nothing is updated.
            GoodsDetailSku detailSku = mGoodsDetailDao.findDetailSku(skuList, selecteColor, selecteSize);
            if (detailSku != null) {
                String color = detailSku.getColor();
                String size = detailSku.getSize();
                String logo = detailSku.getLogo();
                String discount_Price = detailSku.getDiscount_Price();
                String stock = detailSku.getStock();
                String skuid = detailSku.getSKUID();
                // When logged in, asks the activity to load the in-cart quantity for this SKU, the
                // value behind the 20-piece checks.
                if (PreferenceUtil.getInstance(mContext).getLogin()) {
                    ((GoodsDetailActivity) (GoodsDetailActivity) mContext).loadCurrentBuyCount(skuid);
                }
                mCurrentCount = Integer.parseInt(detailSku.getStock());
                gooddetailRecord.setAllstock(mCurrentCount);
                // Lowers the quantity to the SKU's stock when it is higher, but only if that stock
                // still meets the minimum. For example, count 5, stock 3 and start 1 give 3, while
                // stock 0 leaves the count alone.
                if (Integer.parseInt(saleCount) > mCurrentCount && mCurrentCount >= startCount) {
                    saleCount = "" + mCurrentCount;
                    gooddetailRecord.setSaleCount(saleCount);
                }
                gooddetailRecord.setDiscount_Price(discount_Price);
                gooddetailRecord.setSale_Price(detailSku.getSale_Price());
                gooddetailRecord.setDiscount_Rate(detailSku.getDiscount_Rate());
                gooddetailRecord.setPrivilege(detailSku.getPrivilege());
                updateView(color, size, logo, discount_Price, startCount + "", stock + "", skuid);
                // The + button's look follows whether one more piece fits the stock. For example,
                // count 2 with stock 3 shows the normal plus.
                if (Integer.parseInt(gooddetailRecord.getSaleCount()) <= (mCurrentCount - 1)) {
                    mBtnAdd.setEnabled(true);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                } else {
                    mBtnAdd.setEnabled(true);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                }
            } else {
                Toast.makeText(mContext, "没有这个尺码", Toast.LENGTH_SHORT).show();
            }
            // 如果颜色存在 ，尺码不存在
        } else if (!(selecteColor == null || selecteColor.length() == 0) && (selecteSize == null || selecteSize.length() == 0)) {
            // Color only: stock is summed over the color's SKUs, for example 2 + 0 + 3 = 5. The
            // first SKU supplies price, logo and id, so the list must not be empty.
            List<GoodsDetailSku> skus = mGoodsDetailDao.getDetailColorSkuList(skuList, selecteColor);
            int stock = 0;
            for (int i = 0; i < skus.size(); i++) {
                stock = stock + Integer.parseInt(skus.get(i).getStock());
            }
            StringBuffer sb = new StringBuffer();
            String color = skus.get(0).getColor();
            String size = "";
            mCurrentCount = stock;
            gooddetailRecord.setAllstock(mCurrentCount);
            if (Integer.parseInt(gooddetailRecord.getSaleCount()) <= (mCurrentCount - 1)) {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }
            if (PreferenceUtil.getInstance(mContext).getLogin()) {
                ((GoodsDetailActivity) (GoodsDetailActivity) mContext).loadCurrentBuyCount(skus.get(0).getSKUID());
            }
            gooddetailRecord.setSale_Price(skus.get(0).getSale_Price());
            gooddetailRecord.setDiscount_Price(skus.get(0).getDiscount_Price());
            gooddetailRecord.setDiscount_Rate(skus.get(0).getDiscount_Rate());
            gooddetailRecord.setPrivilege(skus.get(0).getPrivilege());
            updateView(color, size, skus.get(0).getLogo(), skus.get(0).getDiscount_Price(), startCount + "", stock + "", skus.get(0).getSKUID());
            // 如果颜色不存在 ， 尺码存在
        } else if ((selecteColor.equals("") && selecteColor.length() == 0) && !selecteSize.equals("") && selecteSize.length() != 0) {
            String color = "";
            String size = selecteSize;
            // Size only: the same summing over the size's SKUs. Here the skuId field is also set
            // directly to the first SKU's id.
            List<GoodsDetailSku> skus = mGoodsDetailDao.getDetailSizeSkuList(skuList, selecteSize);
            int stock = 0;
            for (int i = 0; i < skus.size(); i++) {
                stock = stock + Integer.parseInt(skus.get(i).getStock());
            }
            skuId = skus.get(0).getSKUID();
            if (PreferenceUtil.getInstance(mContext).getLogin()) {
                ((GoodsDetailActivity) (GoodsDetailActivity) mContext).loadCurrentBuyCount(skuId);
            }
            mCurrentCount = stock;
            gooddetailRecord.setAllstock(mCurrentCount);
            gooddetailRecord.setSale_Price(skus.get(0).getSale_Price());
            gooddetailRecord.setDiscount_Price(skus.get(0).getDiscount_Price());
            gooddetailRecord.setDiscount_Rate(skus.get(0).getDiscount_Rate());
            gooddetailRecord.setPrivilege(skus.get(0).getPrivilege());
            updateView(color, size, skus.get(0).getLogo(), skus.get(0).getDiscount_Price(), startCount + "", stock + "", skus.get(0).getSKUID());
        } else {
            // 未选择颜色和尺码
            if (PreferenceUtil.getInstance(mContext).getLogin()) {
                ((GoodsDetailActivity) (GoodsDetailActivity) mContext).loadCurrentBuyCount(gooddetailRecord.getSkuId());
            }
            // Nothing chosen: the limit goes back to the product total. Empty strings leave the
            // image and price as they are, and the record's SKU id is passed back unchanged.
            mCurrentCount = mAllCount;
            gooddetailRecord.setAllstock(mCurrentCount);
            updateView("", "", "", "", startCount + "", mCurrentCount + "", gooddetailRecord.getSkuId());
            if (Integer.parseInt(gooddetailRecord.getSaleCount()) <= (mCurrentCount - 1)) {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }

        }
    }

    /**
     * Fills the header with product-level data. The name is styled by the activity according to
     * the source type, and the sections are hidden to match the product type. The stock line uses
     * mCurrentCount, so callers reset that first when they want the total.
     */
    private void setViewData(GoodDetailData data) {
        loadImage(data.getLogo(), imageViewName);
        String typeName = ((GoodsDetailActivity) mContext).getSourceType(data.getSource_type());
        ((GoodsDetailActivity) mContext).setDepartColor(typeName, data.getName(), txtProductName);
        txtProductPrice.setText(data.getP_in_alj());
        // Takes the quantity from the record so the field and the record agree after a reset.
        saleCount = gooddetailRecord.getSaleCount(); // 购买数量
        int type = gooddetailRecord.getType();
        if (type == 0) {// 只有颜色
            linerSizerList.setVisibility(View.GONE);
        } else if (type == 1) { // 只有尺码
            linerColorList.setVisibility(View.GONE);
        } else if (type == 2) { // 颜色，尺码都存在
            txtCount.setText("" + saleCount);
        } else if (type == 3) { // 都没有
            linerColorList.setVisibility(View.GONE);
            linerSizerList.setVisibility(View.GONE);
            txtCount.setText("" + saleCount);

        }
        setBottomSaleCount("" + startCount, "" + mCurrentCount);
    }

    /**
     * Writes the stock line in three appended parts: the start count through the format string,
     * the stock number in a fixed highlight color, then a closing bracket. For example, start "1"
     * and stock "25" show the 25 colored.
     */
    public void setBottomSaleCount(String startCount, String stock) {
        String count = "%s件起售(库存";
        Spannable word = new SpannableString(String.format(count, startCount));
        txtGoodsDetailCount.setText(word);
        Spannable wordTwo = new SpannableString("" + stock);
        wordTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#DA3784")), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtGoodsDetailCount.append(wordTwo);
        Spannable wordThree = new SpannableString(")");
        txtGoodsDetailCount.append(wordThree);
        txtGoodsDetailCount.setGravity(Gravity.BOTTOM);
    }

    /**
     * Creates the image loader on first use. A logo without "http" is treated as relative: it gets
     * the icon URL prefix and every "." replaced with AppTools.dpToPxOrder. Full URLs go through
     * Toolkit.replacePoint instead. The logo must not be null.
     */
    public void loadImage(String logo, ImageView v) {
        if (mImageLoader == null) {
            mImageLoader = ToolsManager.imageLoader(mContext);
        }
        String uri = "";
        if (!logo.contains("http")) {
            uri = AppTools.icon_img_url + logo.replace(".", AppTools.dpToPxOrder);
        } else {
            uri = Toolkit.replacePoint(logo, AppTools.dpToPxOrder);
        }
        mImageLoader.displayImage(uri, v, ToolsManager.getOptions(mContext));
    }

    /**
     * The dialog can be null when the constructor swallowed an exception, so showing is skipped in
     * that case.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Only replaces the stored product data. The views change when a full reset calls
     * setViewData(mData).
     */
    public void setData(GoodDetailData data) {
        this.mData = data;
    }
}
