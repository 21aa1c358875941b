/*
 * Runs a bottom-sheet picker in which a shopper chooses color, size and quantity for one product,
 * then adds it to the cart or goes on to settlement. The constructor reads the SKU list and the
 * shared GoodDetailState singleton. initDailog then builds the views and two ColorSizeAdapter
 * lists with per-item enable flags, and replays any earlier selection. Item clicks go through
 * selectedColor or selectedSize. Each picks a branch from the current selection, recomputes the
 * other list's flags, and calls updateColorAndSizeSelectedView, which works out stock and hands it
 * to updateView. The host Context must be a GoodsDetailActivity, because the code casts it to one
 * throughout.
 */
package com.daltafen.aolaigo.ui.category.gooddetail;

import android.app.Activity;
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
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.GoodDetailHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.impl.GoodDetailHelperImpl;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet dialog for choosing color, size and quantity on the goods detail page. All
 * selection state is mirrored into the shared GoodDetailState record, whose slots are reused under
 * other names: SelectedColor holds the chosen color and SelectedSize the chosen size. SelectedColorPosition
 * and MinBuyCount hold the chosen color and size positions, with -1 for none. Stock holds
 * the current stock, BuyCount the quantity as a string, and SkuId the SKU id.
 */
public class GoodsDetailColorOrSizeViews {
    /**
     * Host context. It is cast to GoodsDetailActivity for page callbacks and to Activity for
     * runOnUiThread, so passing any other kind of Context fails with a ClassCastException on the
     * first such call.
     */
    private Context mContext;

    /**
     * Built by DialogUtils.createBottomDialog in initDailog. It stays null if the constructor
     * throws before that point or returns early, which is why show() checks it.
     */
    private Dialog dialog;
    private ImageView imageViewName;
    private ImageView imageClose;
    private TextView txtProductName;
    private TextView txtProductPrice;
    /**
     * Containers for the two chip lists. initDailog and setViewData hide one or both of them
     * according to the record's SKU type, and the selection methods hide them when a filtered list
     * comes back empty.
     */
    private LinearLayout linerColorList, linerSizerList;   //颜色 尺寸
    private CustomListView mCustomListViewColor;
    private CustomListView mCustomListViewSize;

    /**
     * txtGoodsDetailCount shows the "minimum sale / stock" line built by setBottomSaleCount.
     * txtCount is the quantity counter, whose text the +/- handlers parse back with
     * Integer.valueOf, so it must always hold a plain integer.
     */
    private TextView txtGoodsDetailCount, txtCount;

    private Button mBtnAdd, mBtnSub, mBtnAddCart;

    private GoodDetailData mData;

    //选择尺寸或颜色
    private TextView txtSelectProductColorOrSize;
    /**
     * Full color and size lists taken from every SKU at init. All enable-flag arrays are sized to
     * these, and every list position passed to selectedColor or selectedSize indexes into them.
     */
    private String[] colors, sizes;    //颜色列表 尺码列表
    /**
     * The colors or sizes still offered under the current filter. getColorBooleans and
     * getSizeBooleans replace them. A full reset points them back at the full arrays, and an empty
     * result or an empty first entry hides the matching list.
     */
    private String[] mCurrentcolors, mCurrentsizes;
    /**
     * skuList is the product's SKU list, and every stock lookup and filter reads it. skuListCopy
     * starts as a separate ArrayList with the same entries. It is later reassigned to skuList
     * itself or to a color-filtered list.
     */
    private List<GoodsDetailSku> skuList, skuListCopy;  //默认原始数据  复制一份原始的数据拷贝

    private ImageLoader mImageLoader;
    private GoodDetailHelper mGoodsDetailDao;

    private ColorSizeAdapter mColorAdapter, mSizeAdapter;

    /**
     * The values of the most recent color or size click. getSizeBooleans reads mCurrentColor for
     * its stock lookups, so callers set it before calling.
     */
    private String mCurrentColor, mCurrentSize;

    /**
     * mAllCount is the stock summed over all SKUs and stays fixed after init. mCurrentCount is the
     * stock of whatever is currently selected. It caps the + button and is reset to mAllCount on a
     * full reset.
     */
    private int mAllCount = 0;
    private int mCurrentCount = 0;
    /**
     * Minimum purchase quantity, from getStartCount. The - button never goes below it, and
     * validate rejects any quantity under it.
     */
    private int startCount = 1;      //起售 库存的 多少
    /**
     * SKU id sent when adding to the cart. updateView sets it, as do setNOCOLORORSIZE and the
     * size-only branch of updateColorAndSizeSelectedView. If it is empty, validate refuses.
     */
    private String skuId = "";
    /**
     * Quantity as a string. validate and AddCartOrLogin read it, and validate runs
     * Integer.parseInt on it, so it must be numeric whenever add-to-cart is pressed.
     */
    private String saleCount = "";

    private View view;

    /**
     * The value of the last color or size click. When the next click matches it, the click counts
     * as a deselect. It is cleared to "" so that a later click on the same item selects again.
     */
    private String preColor = "";
    private String preSize = "";

    /**
     * Current selection, with "" meaning none. The selection methods choose their branch from
     * these two values, and validate checks them against the SKU type.
     */
    private String selecteColor = "";
    private String selecteSize = "";

    /**
     * Optional saved flag arrays. When they are null or empty, the deselect paths rebuild the
     * flags from per-color or per-size stock instead.
     */
    boolean[] colorEnable = null;    //当前颜色可点击
    boolean[] sizeEnable = null;     //当前尺码可点击

    /**
     * Passed to OrderActInfo.saveOrderActInfo when activity type 14 goes straight to settlement.
     */
    private int groupType;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int type) {
        groupType = type;
    }

    /**
     * Shared selection record, also read by the detail page. Most methods return early when it is
     * null.
     */
    private GoodDetailState gooddetailRecord;

    /**
     * Frame holding either the group-count text or the presale tip. showGroupCountLayout and
     * showPreSaleTips toggle between them.
     */
    private FrameLayout fr_pre_sale_group_tips; //预售，拼团提示
    private TextView tv_group_count, tv_pre_sale_tips;

    /**
     * Any exception during setup is caught and only printed. In that case the object may have no
     * dialog or adapters, and show() then does nothing.
     */
    public GoodsDetailColorOrSizeViews(Context context, GoodDetailData data) {
        try {
            this.mContext = context;
            this.mData = data;

            // skuList must be set before initDailog, because getTotalStock, getColors and getSizes
            // all read it. A null SKU list makes addAll throw a NullPointerException, which lands
            // in the catch below.
            skuList = mData.getSku();  //默认原始数据
            skuListCopy = new ArrayList<>();//复制一份原始的数据拷贝
            skuListCopy.addAll(skuList);

            gooddetailRecord = GoodDetailState.getInstance();

            // The SKU id starts from whatever the detail page last stored in the record's
            // SkuId slot.
            skuId = gooddetailRecord.getSkuId();

            initDailog(mContext, mData);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * The order of steps matters. Views are looked up before setViewData and bindListerner use
     * them, and the adapters exist before an earlier selection is replayed at the end. If the
     * record is null, nothing is built and dialog stays null.
     */
    private void initDailog(Context mContext, GoodDetailData data) {
        if (gooddetailRecord == null) return;

        // Helper that answers the stock, filter and lookup queries over SKU lists used throughout.
        mGoodsDetailDao = new GoodDetailHelperImpl();
        view = View.inflate(mContext, R.layout.goodsdetail_color_or_size_layout, null);
        dialog = DialogUtils.createBottomDialog(mContext, view);
        // On back, the picked color and size and both stored positions are cleared, and the
        // record's StockCount is set to 0. The detail page then redraws its summary. Returning
        // false lets the dialog's normal back handling run afterwards.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {   //回退的时候恢复上一操作数据

                    gooddetailRecord.setStockCount(0);
                    gooddetailRecord.setSelectedColorPosition(-1);
                    gooddetailRecord.setMinBuyCount(-1);
                    gooddetailRecord.setSelectedColor("");
                    gooddetailRecord.setSelectedSize("");
                    ((GoodsDetailActivity) mContext).setTxtSelectColorOrSize();

                }
                return false;
            }
        });


        // The group/presale tip views start in the layout's own state. Only the show* methods at
        // the end change their visibility.
        fr_pre_sale_group_tips = (FrameLayout) dialog.findViewById(R.id.fr_pre_sale_group_tips);
        tv_group_count = (TextView) dialog.findViewById(R.id.tv_group_count);
        tv_pre_sale_tips = (TextView) dialog.findViewById(R.id.tv_pre_sale_tips);


        imageViewName = (ImageView) dialog.findViewById(R.id.img_product_name);
        imageClose = (ImageView) dialog.findViewById(R.id.img_product_close);
        txtProductName = (TextView) dialog.findViewById(R.id.product_name);
        txtProductPrice = (TextView) dialog.findViewById(R.id.product_price);
        linerColorList = (LinearLayout) dialog.findViewById(R.id.rv_color_list);
        linerSizerList = (LinearLayout) dialog.findViewById(R.id.rv_size_list);
        txtSelectProductColorOrSize = (TextView) dialog.findViewById(R.id.txt_select_product_color_or_size);

        mCustomListViewColor = (CustomListView) dialog.findViewById(R.id.gridView_color);
        // 10-pixel spacing between chips, both across and down, for each list.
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

        // Any status other than "1" disables the button and greys it. The label reads sold-out
        // when stock is 0, otherwise it reads the off-shelf text. With status "1", stock 0 still
        // disables the button, and any stock enables it with the add-to-cart label.
        if (!gooddetailRecord.getStatus().equals("1")) {  //判断下架
            mBtnAddCart.setEnabled(false);
            mBtnAddCart.setBackgroundResource(R.drawable.detail_sale_disable_shape);


            if (gooddetailRecord.getStock() == 0) {
                mBtnAddCart.setText(mContext.getText(R.string.detail_sale_completed));
            } else {
                mBtnAddCart.setText(mContext.getText(R.string.detail_undercarriage));
            }

            mBtnAddCart.setTextColor(Color.parseColor("#666666"));

        } else {
            if (gooddetailRecord.getStock() == 0) {
                mBtnAddCart.setEnabled(false);
                mBtnAddCart.setBackgroundResource(R.drawable.detail_sale_disable_shape);
                mBtnAddCart.setText(mContext.getText(R.string.detail_sale_completed));
                mBtnAddCart.setTextColor(Color.parseColor("#666666"));
            } else {
                mBtnAddCart.setEnabled(true);
                mBtnAddCart.setSelected(true);
                mBtnAddCart.setText(mContext.getText(R.string.detail_addcart));
                mBtnAddCart.setTextColor(Color.parseColor("#FFFFFF"));

            }
        }

        // Total stock over all SKUs. It seeds both the record's Stock slot and mCurrentCount, so
        // nothing is selected and everything is available at the start.
        mAllCount = mGoodsDetailDao.getTotalStock(skuList);
        // From here on Stock means "stock of the current selection". A value of 0 disables
        // +/-, the add-cart checks and all list items.
        gooddetailRecord.setStock(mAllCount);
        mCurrentCount = mAllCount;
        startCount = mGoodsDetailDao.getStartCount(mData);
        // BuyCount becomes the quantity string, starting at the minimum sale count. Example:
        // getStartCount returns 2, so the counter shows "2". validate and the +/- buttons all
        // parse this value.
        gooddetailRecord.setBuyCount("" + startCount);

        // With no stock at all, both +/- buttons are disabled and the prompt shows the no-stock
        // text. The counter still shows the minimum quantity.
        if (gooddetailRecord.getStock() == 0) {
            txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_no_stores));
            txtCount.setText("" + startCount);
            mBtnAdd.setEnabled(false);
            mBtnSub.setEnabled(false);
        } else {
            // SKU types, as the inline notes say: 0 has color only and hides the size list, 1 has
            // size only and hides the color list, 2 shows both, 3 has neither and shows a
            // "selected N pieces" prompt. Example: type 3 with BuyCount "2" formats the prompt
            // with "2". Any other type leaves the prompt and counter unset here.
            int type = gooddetailRecord.getSkuType();
            if (type == 0) {   //颜色
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
                linerSizerList.setVisibility(View.GONE);
                saleCount = gooddetailRecord.getBuyCount();
                txtCount.setText(saleCount);
            } else if (type == 1) {  //尺码
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
                linerColorList.setVisibility(View.GONE);
                saleCount = gooddetailRecord.getBuyCount();
                txtCount.setText(saleCount);
            } else if (type == 2) {  //颜色+尺码
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
                saleCount = gooddetailRecord.getBuyCount();
                txtCount.setText(saleCount);
            } else if (type == 3) {  //无属性
                saleCount = gooddetailRecord.getBuyCount();
                txtCount.setText(saleCount);
                txtSelectProductColorOrSize.setText(String.format(mContext.getString(R.string.detail_selected_pices), saleCount));
                linerColorList.setVisibility(View.GONE);
                linerSizerList.setVisibility(View.GONE);
            }

        }

        //获取所有颜色和尺码列表
        colors = mGoodsDetailDao.getColors(skuList);
        sizes = mGoodsDetailDao.getSizes(skuList);
        // The current lists start as the same array objects as the full ones, until a filter
        // assigns new arrays.
        mCurrentcolors = colors;
        mCurrentsizes = sizes;
        mColorAdapter = new ColorSizeAdapter(mContext, mCurrentcolors);
        mSizeAdapter = new ColorSizeAdapter(mContext, sizes);


        // Java starts boolean arrays as false, so with zero stock every chip stays disabled.
        // Otherwise a chip is enabled only when the stock summed for that color or size is
        // nonzero. Example: colors {red, blue} with red stock 0 gives {false, true}.
        boolean[] colorflag = new boolean[colors.length];
        boolean[] sizeflag = new boolean[sizes.length];

        if (gooddetailRecord.getStock() == 0) {
            mColorAdapter.enableFlags = colorflag;
            mSizeAdapter.enableFlags = sizeflag;
        } else {

            for (int i = 0; i < colors.length; i++) {
                if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                    colorflag[i] = true;
                }
            }

            for (int j = 0; j < sizes.length; j++) {
                if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                    sizeflag[j] = true;
                }
            }


            mColorAdapter.enableFlags = colorflag;
            mSizeAdapter.enableFlags = sizeflag;
        }


        // Adapters are attached only after their enableFlags are set, so the first draw already
        // shows the disabled chips.
        mCustomListViewColor.setAdapter(mColorAdapter);
        mCustomListViewSize.setAdapter(mSizeAdapter);

        // Fills the header, price and stock line, then wires the listeners.
        setViewData(data);    //初始化数据

        bindListerner();  //初始化事件


        // Replays the earlier choice through the same click handlers, so flags, header and stock
        // are rebuilt exactly as if the user had tapped again. Color goes first because
        // selectedSize branches on whether a color is already set.
        if (gooddetailRecord.getSelectedColorPosition() != -1)
            selectedColor(gooddetailRecord.getSelectedColorPosition());   //选中之前选中过的

        if (gooddetailRecord.getMinBuyCount() != -1)
            selectedSize(gooddetailRecord.getMinBuyCount());

    }

    private void bindListerner() {

        //事件
        mCustomListViewColor.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        //事件
        mCustomListViewSize.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });


        mCustomListViewColor.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedColor(position);
            }
        });

        mCustomListViewSize.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.getInstance().error("postion:" + position);
                selectedSize(position);
            }
        });


        // Close dismisses the dialog and refreshes the page summary. Unlike the back key, it keeps
        // the selection in the record, so reopening the dialog restores it.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((GoodsDetailActivity) mContext).setTxtSelectColorOrSize();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            // This is a field of the listener, set when the listener is created. The over-20 toast
            // therefore shows at most once per second, and never during the first second after the
            // dialog is built.
            long lastToastTime = System.currentTimeMillis();

            @Override
            public void onClick(View v) {

                if (gooddetailRecord == null) return;
                if (gooddetailRecord.getStock() == 0) {
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                } else {
                    // The counter text is the source of truth for the current quantity.
                    int temp = Integer.valueOf(txtCount.getText().toString());

                    temp += 1;
                    // Moving above the minimum re-enables minus. Example: startCount 1 and counter
                    // 1 give temp 2, and since 2 <= 2, minus is enabled again.
                    if (temp <= startCount + 1) {
                        mBtnSub.setEnabled(true);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_normal);
                    }


                    //判断购物车当前产品总和是否超过20件
                    if (gooddetailRecord.getBoughtCount() + temp > 20) { //加入总数已经超过20件，最多只能加20件
                        if ((System.currentTimeMillis() - lastToastTime) >= 1000) {
                            lastToastTime = System.currentTimeMillis();
                            Toast.makeText(mContext, mContext.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                            mBtnAdd.setEnabled(false);
                            mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                        }
                        return;
                    }


                    // Clamp to the stock of the current selection. Example: stock 3 and counter 2
                    // give temp 3, which is clamped to 3, and plus is disabled.
                    if (temp >= mCurrentCount) {
                        temp = mCurrentCount;
                        mBtnAdd.setEnabled(false);
                        mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                    }

                    // When stock is below the minimum, the quantity is pinned to the minimum.
                    if (mCurrentCount < startCount) {
                        temp = startCount;
                    }

                    saleCount = "" + temp;
                    txtCount.setText("" + saleCount);

                    // The new quantity goes into BuyCount. The refresh that follows recomputes
                    // stock for the current selection and the + button's look.
                    gooddetailRecord.setBuyCount(saleCount);

                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                }
            }
        });

        mBtnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gooddetailRecord == null) return;
                if (gooddetailRecord.getStock() == 0) {
                    mBtnSub.setEnabled(false);
                    mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    mBtnAdd.setEnabled(false);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                } else {
                    int temp = Integer.valueOf(txtCount.getText().toString());
                    temp -= 1;
                    // Dropping below stock re-enables plus. Example: stock 5 and counter 5 give
                    // temp 4, and since 4 <= 4, plus is enabled again.
                    if (gooddetailRecord.getStock() - 1 >= temp) {
                        mBtnAdd.setEnabled(true);
                        mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                    }
                    // Floor at the minimum. Example: startCount 2 and counter 3 give temp 2, so
                    // minus is disabled and the counter shows 2.
                    if (temp <= startCount) {
                        temp = startCount;
                        mBtnSub.setEnabled(false);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                    }


                    if (mCurrentCount < startCount) {
                        temp = startCount;
                    }

                    saleCount = "" + temp;
                    txtCount.setText("" + saleCount);

                    gooddetailRecord.setBuyCount(saleCount);
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                }
            }
        });

        mBtnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-out users are sent to LoginActivity, and the dialog stays open.
                if (!PreferenceUtil.getInstance(mContext).getLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                // validate(1) shows a toast for the first rule that fails. The record check comes
                // after it because validate itself returns false on a null record.
                if (validate(1)) {
                    if (gooddetailRecord == null) return;

                    // Activity types 15, 14 and 13 each have their own flow. Every other type adds
                    // the SKU to the cart directly through AddCartOrLogin.
                    if (gooddetailRecord.getActType() == 15) {

                        OrderActInfo info = new OrderActInfo();

                        // Max_count must parse as an integer. A value of 0 or below means no
                        // per-order limit. Example: max 5 and counter 6 give the too-many toast,
                        // and the method returns with the dialog still open.
                        int productCount = Integer.valueOf(mData.getMax_count());

                        if (productCount < Integer.valueOf(txtCount.getText().toString()) && productCount > 0) {
                            Toast.makeText(mContext, "超过单次最大购买数量", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // BuyType 0 saves an immediate-buy order and 1 saves a presale
                        // immediate-buy order. Any other value sends an empty OrderActInfo.
                        if (gooddetailRecord.getBuyType() == 0) {
                            info.saveOrderImmediatelyBuyActInfo(gooddetailRecord);  //立即购买
                        } else if (gooddetailRecord.getBuyType() == 1) {
                            info.saveOrderPresaleImmediatelyBuyActInfo(gooddetailRecord);
                        }


                        // Settlement receives the built OrderActInfo under the key "actInfo", with
                        // "type" set to "detail".
                        Intent intent = new Intent(mContext, SettlementActivity.class);
                        intent.putExtra("type", "detail");
                        intent.putExtra("actInfo", info);
                        mContext.startActivity(intent);

                        // The detail page is finished only when AppTools.ZITI_CITY holds a value.
                        if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                            ((GoodsDetailActivity) mContext).finish();
                        }
                    } else if (gooddetailRecord.getActType() == 14) {  //拼团+单买
                        // StockCount 1 adds a single item to the cart through the page. Any other
                        // value builds a group order with groupType and opens settlement.
                        if (gooddetailRecord.getStockCount() == 1) {   //选择了拼团
                            ((GoodsDetailActivity) mContext).addSingleCart(new GoodsDetailActivity.OnAddCartListerner() {
                                @Override
                                public void addCartSucess(String msg) {

                                    // Only the message "0" counts as success. The success dialog
                                    // is posted to the UI thread because the callback may arrive
                                    // on another thread.
                                    if (msg != null && "0".equals(msg)) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // "去结算" opens CartActivity with the extra "detail",
                                                // and the "再看看" listener does nothing itself.
                                                DialogUtils.showCommonGroupDialog(
                                                        mContext, "添加购物车成功", "去结算",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View arg0) {
                                                                Intent intent = new Intent(
                                                                        mContext,
                                                                        CartActivity.class);
                                                                intent.putExtra("detail", "detail");
                                                                mContext.startActivity(intent);
                                                            }
                                                        }, "再看看",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            OrderActInfo info = new OrderActInfo();
                            info.saveOrderActInfo(gooddetailRecord, getGroupType());
                            Intent intent = new Intent(mContext, SettlementActivity.class);
                            intent.putExtra("type", "detail");
                            intent.putExtra("actInfo", info);
                            mContext.startActivity(intent);
                        }

                    } else if (gooddetailRecord.getActType() == 13) {  //预售+单买
                        // StockCount 1 again means a plain cart add. Otherwise the deposit is
                        // submitted through the page's presale stock view.
                        if (gooddetailRecord.getStockCount() == 1) {
                            ((GoodsDetailActivity) mContext).addSingleCart(new GoodsDetailActivity.OnAddCartListerner() {
                                @Override
                                public void addCartSucess(String msg) {

                                    if (msg != null && "0".equals(msg)) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.showCommonGroupDialog(
                                                        mContext, "添加购物车成功", "去结算",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View arg0) {
                                                                Intent intent = new Intent(
                                                                        mContext,
                                                                        CartActivity.class);
                                                                intent.putExtra("detail", "detail");
                                                                mContext.startActivity(intent);
                                                            }
                                                        }, "再看看",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            //支付定金
                            ((GoodsDetailActivity) mContext).getmGoodsDetailFightGroupsOrPreSaleView().getStockView().submitPresale();
                        }
                    } else {
                        AddCartOrLogin();
                    }

                    ((GoodsDetailActivity) mContext).setTxtSelectColorOrSize();
                    dialog.dismiss();

                }
            }
        });

    }


    /**
     * 验证是否通过
     *
     * @param type 为1时提示未选择的颜色或尺码
     */
    public boolean validate(int type) {
        // Checks run in this order: record, cart already holding exactly 20, no stock, required
        // attributes for the SKU type, quantity rules, and SKU id. The first failure returns
        // false. Only type 1 shows the attribute toasts, while the other toasts always show.
        if (gooddetailRecord == null) {
            return false;
        }

        // Only exactly 20 items in the cart blocks here. Cart totals that the chosen quantity
        // would push above 20 are handled by the quantity checks further down.
        if (gooddetailRecord.getBoughtCount() == 20) {
            Toast.makeText(mContext, mContext.getText(R.string.detail_selected_twenty_piece_cannot_join), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (gooddetailRecord.getStock() == 0) {
            Toast.makeText(mContext, mContext.getText(R.string.detail_low_stocks), Toast.LENGTH_SHORT).show();
            return false;
        }

        int skuType = gooddetailRecord.getSkuType();   //有哪些属性
        if (skuType == 0) {  //颜色
            if (selecteColor.equals("")) {
                if (type == 1) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else if (skuType == 1) {  //尺码
            if (selecteSize.equals("")) {
                if (type == 1) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else if (skuType == 2) {  //颜色+尺码
            if (selecteColor.equals("") && selecteSize.equals("")) {
                if (type == 1) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color_or_size), Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (selecteColor.equals("") && !selecteSize.equals("")) {
                if (type == 1) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (!selecteColor.equals("") && selecteSize.equals("")) {
                if (type == 1) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }


        // Any quantity from 0 up to startCount-1 is caught first. The zero branch below is reached
        // only when startCount is 0 or less. Example: startCount 2 and saleCount "1" give the
        // below-minimum toast.
        if (Integer.parseInt(saleCount) >= 0 && Integer.parseInt(saleCount) < startCount) {
            Toast.makeText(mContext, mContext.getText(R.string.detail_less_sale_price), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(saleCount) == 0) {
            Toast.makeText(mContext, mContext.getText(R.string.detail_least_buy_one_or_above_produce), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(saleCount) > 20) {   //购买数量不能超过20件
            Toast.makeText(mContext, mContext.getText(R.string.detail_buy_product_num_not_exceed_twenty_piece), Toast.LENGTH_SHORT).show();
            return false;
        } else if (gooddetailRecord.getBoughtCount() + Integer.parseInt(saleCount) > 20) {   //购物车总数加购买数量不能超过20件
            Toast.makeText(mContext, mContext.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
            return false;
        }


        if (skuId.equals("")) {
            Toast.makeText(mContext, mContext.getText(R.string.detail_sku_cannot_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * 选择颜色
     *
     * @param position
     */
    public synchronized void selectedColor(final int position) {

        if (gooddetailRecord == null) return;

        if (!selecteColor.equals("") && !selecteSize.equals("")) {   //颜色和尺码都已选择

            // Deselecting the color while a size stays picked. The size chips go back to plain
            // per-size stock, without any color filter.
            if (preColor.equals(colors[position])) { //两次点击了同样的颜色

                mColorAdapter.selectedPosition = -1;   //不选中所有
                selecteColor = "";
                preColor = "";
                mCurrentColor = "";


                boolean[] sizeflag = new boolean[sizes.length];
                for (int i = 0; i < sizes.length; i++) {   //获取尺码列表
                    if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                        sizeflag[i] = true;
                    }
                }
                mSizeAdapter.enableFlags = sizeflag;
                mSizeAdapter.refresh();


                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setSelectedColorPosition(-1);

                mColorAdapter.refresh();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);


            } else {  //两次点击不是同一个颜色

                mCurrentColor = colors[position];
                selecteColor = mCurrentColor;

                mColorAdapter.selectedPosition = position;
                mColorAdapter.refresh();

                gooddetailRecord.setSelectedColorPosition(position);

                // getSizeBooleans may move selecteSize to the first available size if the current
                // one has no stock in the new color. The header refresh and the record writes
                // below therefore see the adjusted size.
                boolean[] temp = getSizeBooleans(selecteColor);

                mSizeAdapter.enableFlags = temp;
                mSizeAdapter.refresh();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);

                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                preColor = mCurrentColor;

            }
        } else if (selecteColor.equals("") && !selecteSize.equals("")) {   //选择了尺码 也就是为了判断去掉哪些颜色

            mCurrentColor = colors[position];
            selecteColor = mCurrentColor;

            mColorAdapter.selectedPosition = position;
            mColorAdapter.refresh();

            skuListCopy = skuList;
            boolean[] temp = getSizeBooleans(selecteColor);

            mSizeAdapter.enableFlags = temp;
            mSizeAdapter.refresh();


            preColor = mCurrentColor;
            gooddetailRecord.setSelectedColor(selecteColor);
            gooddetailRecord.setSelectedSize(selecteSize);
            gooddetailRecord.setSelectedColorPosition(position);

            updateColorAndSizeSelectedView(selecteColor, selecteSize);
        } else if (!selecteColor.equals("") && selecteSize.equals("")) {                    //选择了颜色，未选择尺码


            //选择颜色 又再次点击颜色, 将已选择的颜色置空
            if (preColor.equals(colors[position]) && !preColor.equals("")) { //表示两次点击同一个颜色

                mColorAdapter.selectedPosition = -1;
                selecteColor = "";
                preColor = "";
                mCurrentColor = "";

                // Restores the color flags from colorEnable when it is set, otherwise from
                // per-color stock. The same rule follows for sizes.
                if (colorEnable == null || colorEnable.length == 0) {
                    boolean[] colorflag = new boolean[colors.length];
                    //获取颜色列表
                    for (int i = 0; i < colors.length; i++) {
                        if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                            colorflag[i] = true;
                        }
                    }

                    mColorAdapter.enableFlags = colorflag;
                } else {
                    mColorAdapter.enableFlags = colorEnable;
                }

                mColorAdapter.refresh();

                if (sizeEnable == null || sizeEnable.length == 0) {
                    boolean[] sizeflag = new boolean[sizes.length];
                    for (int i = 0; i < sizes.length; i++) {   //获取尺码列表
                        if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                            sizeflag[i] = true;
                        }
                    }
                    mSizeAdapter.enableFlags = sizeflag;
                } else {
                    mSizeAdapter.enableFlags = sizeEnable;
                }

                mSizeAdapter.refresh();

                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setSelectedColorPosition(-1);

                updateColorAndSizeSelectedView(selecteColor, selecteSize);


            } else {  //选择了另外一个颜色
                // The record's color position is written both before and after the header refresh,
                // and ends up as position either way.
                mCurrentColor = colors[position];
                selecteColor = mCurrentColor;
                mColorAdapter.selectedPosition = position;
                mColorAdapter.refresh();

                boolean[] temp = getSizeBooleans(mCurrentColor);
                mSizeAdapter.enableFlags = temp;
                mSizeAdapter.refresh();
                gooddetailRecord.setSelectedColorPosition(position);
                preColor = mCurrentColor;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setSelectedColorPosition(position);
            }

        } else if (selecteSize.equals("") && selecteColor.equals("")) {  //表示颜色 尺码都没有选择


            // The clicked position is stored first. The reset branch overwrites it with -1.
            mCurrentColor = colors[position];
            mColorAdapter.selectedPosition = position;
            gooddetailRecord.setSelectedColorPosition(position);


            // A repeat click with nothing picked is a full reset. Lists and flags return to the
            // unfiltered state, the header is rebuilt through setViewData, and BuyCount, SkuId and
            // both positions are cleared in the record.
            if (preColor.equals(mCurrentColor) && !preColor.equals("")) { //表示两次点击同个颜色

                selecteColor = "";
                selecteSize = "";
                preColor = "";
                mCurrentsizes = sizes;
                mCurrentcolors = colors;
                mCurrentCount = mAllCount;
                skuListCopy = skuList;
                setViewData(mData);

                mColorAdapter.selectedPosition = -1;
                mSizeAdapter.selectedPosition = -1;
                mColorAdapter.setItems(mCurrentcolors);
                mSizeAdapter.setItems(mCurrentsizes);

                boolean[] sizeflag = new boolean[sizes.length];
                for (int i = 0; i < sizeflag.length; i++) {
                    if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                        sizeflag[i] = true;
                    }
                }

                boolean[] colorflag = new boolean[colors.length];
                for (int i = 0; i < colorflag.length; i++) {
                    if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                        colorflag[i] = true;
                    }
                }

                mSizeAdapter.enableFlags = sizeflag;
                mColorAdapter.enableFlags = colorflag;

                mColorAdapter.refresh();
                mSizeAdapter.refresh();
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                // The quantity returns to the minimum, or to "0" when the product has no stock at
                // all. Example: mAllCount 12 and startCount 2 give "2".
                gooddetailRecord.setBuyCount(mAllCount == 0 ? "0" : "" + startCount);
                gooddetailRecord.setSkuId("");
                gooddetailRecord.setSelectedColorPosition(-1);
                gooddetailRecord.setMinBuyCount(-1);
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else {   //表示两次点击不同颜色

                selecteColor = mCurrentColor;
                gooddetailRecord.setSelectedColor(selecteColor);

                skuListCopy = skuList;

                mColorAdapter.refresh();
                preColor = mCurrentColor;   //preColor  保持的值是每次点击颜色

                //根据当前颜色过滤，选择尺码
                boolean[] temp = getSizeBooleans(mCurrentColor);
                mSizeAdapter.enableFlags = temp;
                // The size list is hidden when the color filter leaves no sizes, or when the first
                // entry is an empty string. Otherwise it is shown and redrawn.
                if (mCurrentsizes == null || mCurrentsizes.length == 0 || mCurrentsizes[0].equals("")) {
                    linerSizerList.setVisibility(View.GONE);
                } else {
                    linerSizerList.setVisibility(View.VISIBLE);
                    mSizeAdapter.refresh();
                }


                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setSelectedColorPosition(position);
            }
        }
    }


    /**
     * 选择尺码
     */
    public synchronized void selectedSize(final int position) {
        if (gooddetailRecord == null) return;
        if (!selecteColor.equals("") && selecteSize.equals("")) {   //已选择颜色，未选择尺码
            mCurrentSize = sizes[position];
            selecteSize = mCurrentSize;
            mSizeAdapter.selectedPosition = position;    //选中另外一个尺码

            mSizeAdapter.refresh();
            boolean[] temp = getColorBooleans(mCurrentSize);
            mColorAdapter.enableFlags = temp;
            mColorAdapter.refresh();
            preSize = mCurrentSize;
            updateColorAndSizeSelectedView(selecteColor, selecteSize);
            gooddetailRecord.setSelectedColor(selecteColor);
            gooddetailRecord.setSelectedSize(selecteSize);
            gooddetailRecord.setMinBuyCount(position);
        } else if (selecteColor.equals("") && !selecteSize.equals("")) {   //选择了尺码 也就是为了判断去掉哪些颜色
            mCurrentSize = sizes[position];
            //选择了尺码
            //判断是否为相同的尺码
            if (preSize.equals(mCurrentSize)) {  //若相同的尺码  则为取消点击事件  （注意判断为空）

                mSizeAdapter.selectedPosition = -1;
                mColorAdapter.selectedPosition = -1;
                selecteColor = "";
                selecteSize = "";
                preSize = "";


                if (colorEnable == null || colorEnable.length == 0) {
                    boolean[] colorflag = new boolean[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                            colorflag[i] = true;
                        }
                    }
                    mColorAdapter.enableFlags = colorflag;
                } else {
                    mColorAdapter.enableFlags = colorEnable;
                }
                if (sizeEnable == null || sizeEnable.length == 0) {
                    boolean[] sizeflag = new boolean[sizes.length];
                    //获取尺码列表
                    for (int i = 0; i < sizes.length; i++) {
                        if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                            sizeflag[i] = true;
                        }
                    }
                    mSizeAdapter.enableFlags = sizeflag;
                } else {
                    mSizeAdapter.enableFlags = sizeEnable;
                }

                mSizeAdapter.refresh();
                mColorAdapter.refresh();
                gooddetailRecord.setSkuId("");
                gooddetailRecord.setSelectedSize("");
                gooddetailRecord.setSelectedColor("");
                gooddetailRecord.setSelectedColorPosition(-1);
                gooddetailRecord.setMinBuyCount(-1);


                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else { //选择的是另外一个尺码
                selecteSize = mCurrentSize;
                mSizeAdapter.selectedPosition = position;
                mColorAdapter.enableFlags = getColorBooleans(mCurrentSize);
                mSizeAdapter.refresh();
                mColorAdapter.refresh();
                preSize = mCurrentSize;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setMinBuyCount(position);

            }


        } else if (!selecteColor.equals("") && !selecteSize.equals("")) {
            mCurrentSize = sizes[position];
            // Deselecting the size while a color stays picked. Both lists go back to plain
            // per-color and per-size stock, and the record's size position ends as -1.
            if (preSize.equals(mCurrentSize)) {   //若相同的尺码  则为取消点击事件  （注意判断为空）
                mSizeAdapter.selectedPosition = -1;
                selecteSize = "";
                preSize = "";

                boolean[] colorflag = new boolean[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                        colorflag[i] = true;
                    }
                }
                boolean[] sizeflag = new boolean[sizes.length];
                for (int i = 0; i < sizes.length; i++) {
                    if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                        sizeflag[i] = true;
                    }
                }

                mColorAdapter.enableFlags = colorflag;
                mSizeAdapter.enableFlags = sizeflag;

                mColorAdapter.refresh();
                mSizeAdapter.refresh();
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setMinBuyCount(position);
                gooddetailRecord.setMinBuyCount(-1);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
            } else {  //选择的是另外一个尺码
                selecteSize = mCurrentSize;
                mSizeAdapter.selectedPosition = position;
                mColorAdapter.enableFlags = getColorBooleans(mCurrentSize);
                mSizeAdapter.refresh();
                mColorAdapter.refresh();

                preSize = mCurrentSize;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setMinBuyCount(position);
            }
        } else if (selecteColor.equals("") && selecteSize.equals("")) {
            mCurrentSize = sizes[position];   //当前点击的sku
            mSizeAdapter.selectedPosition = position;
            gooddetailRecord.setMinBuyCount(position);

            // Full reset from the size side. Unlike the color-side reset, every chip is re-enabled
            // here whatever its stock, and setViewData is not called.
            if (preSize.equals(mCurrentSize) && !preSize.equals("")) {   //上次点击的尺码和这次点击同一个尺码时


                selecteColor = "";
                selecteSize = "";
                preSize = "";
                mCurrentsizes = sizes;
                mCurrentcolors = colors;
                mCurrentCount = mAllCount;
                skuListCopy = skuList;

                mColorAdapter.selectedPosition = -1;
                mSizeAdapter.selectedPosition = -1;
                mColorAdapter.setItems(mCurrentcolors);
                mSizeAdapter.setItems(mCurrentsizes);

                boolean[] sizeflag = new boolean[sizes.length];
                for (int i = 0; i < sizeflag.length; i++) {
                    sizeflag[i] = true;
                }

                boolean[] colorflag = new boolean[colors.length];

                for (int i = 0; i < colorflag.length; i++) {
                    colorflag[i] = true;
                }

                mSizeAdapter.enableFlags = sizeflag;
                Logger.getInstance().error("length:" + sizeflag.length);
                mColorAdapter.enableFlags = colorflag;


                mColorAdapter.refresh();
                mSizeAdapter.refresh();


                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setBuyCount(mAllCount == 0 ? "0" : "" + startCount);
                gooddetailRecord.setSkuId("");

                gooddetailRecord.setMinBuyCount(-1);
                gooddetailRecord.setSelectedColorPosition(-1);


            } else {   //表示两次点击不同尺码

                selecteSize = mCurrentSize;
                gooddetailRecord.setSelectedSize(selecteSize);
                preSize = mCurrentSize;
                mSizeAdapter.refresh();   //通知刷新尺码列表
                boolean[] colorflag = getColorBooleans(mCurrentSize);
                //根据当前尺码过滤颜色
                mColorAdapter.enableFlags = colorflag;
                // The color list is hidden when the size filter leaves no colors, or when the
                // first entry is an empty string.
                if (mCurrentcolors == null || mCurrentcolors.length == 0 || mCurrentcolors[0].equals("")) {
                    linerColorList.setVisibility(View.GONE);
                } else {
                    linerColorList.setVisibility(View.VISIBLE);
                    mColorAdapter.refresh();
                }

                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setMinBuyCount(position);
            }
        }

    }


    /**
     * 选择颜色
     *
     * @param colorName
     * @return
     */
    public boolean[] getColorBooleans(String colorName) {
        //选中尺码时获取对应的颜色列表
        mCurrentcolors = mGoodsDetailDao.getColorsBySize(skuList, colorName);
        boolean[] flag = new boolean[colors.length];

        for (int i = 0; i < colors.length; i++) {  //生成颜色列表有哪些的正确状态
            for (int j = 0; j < mCurrentcolors.length; j++) {
                if (colors[i].equals(mCurrentcolors[j])) {
                    flag[i] = true;
                    break;
                }
            }
        }


        for (int i = 0; i < colors.length; i++) { //判断颜色列表中哪些库存对的正确状态
            if (flag[i]) {
                // The lookup pairs each color with the given size, so the flag reflects stock for
                // that exact combination.
                GoodsDetailSku sku = mGoodsDetailDao.getSkuByColorAndSize(skuList, colors[i], colorName);
                if (sku.getStock().equals("0")) {
                    flag[i] = false;
                }
            }
        }

        for (int i = 0; i < colors.length; i++) {  //设置当前选中的颜色
            if (!flag[i]) {
                if (selecteColor.equals(colors[i])) {
                    for (int j = 0; j < colors.length; j++) {
                        if (flag[j]) {
                            mColorAdapter.selectedPosition = j;
                            selecteColor = colors[j];
                            if (gooddetailRecord != null) {
                                gooddetailRecord.setSelectedColor(selecteColor);
                                gooddetailRecord.setSelectedColorPosition(j);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }


    /**
     * 选择尺码
     *
     * @param colorName
     * @return
     */
    public boolean[] getSizeBooleans(String colorName) {
        //重新按照颜色和尺码的顺序进行过滤相应的颜色
        skuListCopy = mGoodsDetailDao.filterByColor(skuList, colorName);
        mCurrentsizes = mGoodsDetailDao.getSizesByColor(skuListCopy, colorName);
        boolean[] sizeflag = new boolean[sizes.length];

        for (int i = 0; i < sizes.length; i++) {
            for (int j = 0; j < mCurrentsizes.length; j++) {
                if (sizes[i].equals(mCurrentsizes[j])) {
                    sizeflag[i] = true;
                    break;
                }
            }
        }

        for (int i = 0; i < sizes.length; i++) {
            if (sizeflag[i]) {                           //表示库存为零 不能点击
                GoodsDetailSku sku = mGoodsDetailDao.getSkuByColorAndSize(skuList, mCurrentColor, sizes[i]);
                if (sku.getStock().equals("0")) {
                    sizeflag[i] = false;
                }
            }
        }

        // If the picked size has no stock in this color, the first size that does becomes
        // selected, both in the adapter and in the record. When none do, the selection is left
        // untouched.
        for (int i = 0; i < sizes.length; i++) {    //设置当前选中的尺码
            if (!sizeflag[i]) {
                if (selecteSize.equals(sizes[i])) {
                    for (int j = 0; j < sizes.length; j++) {
                        if (sizeflag[j]) {
                            mSizeAdapter.selectedPosition = j;
                            selecteSize = sizes[j];
                            if (gooddetailRecord != null) {
                                gooddetailRecord.setSelectedSize(selecteSize);
                                gooddetailRecord.setMinBuyCount(j);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return sizeflag;
    }


    /**
     * skuId  商品规格ID  每个商品规格都有唯一ID标识   saleCount  购买数量  如:3件
     */
    public void setNOCOLORORSIZE(String skuId, String saleCount) {
        this.skuId = skuId;
        this.saleCount = saleCount;
    }


    public void AddCartOrLogin() {
        // Builds the cart request body by string concatenation. Example: skuId "A1" and saleCount
        // "2" give {"skuId":"A1","count":"2"}. It is passed to the page with an empty second
        // argument.
        String parma = "{\"skuId\":\"" + skuId + "\",\"count\":\"" + saleCount + "\"}";
        Logger.getInstance().error("AddCartOrLogin--->parma:" + parma);

        ((GoodsDetailActivity) mContext).addShoppingCar(parma, "");
    }

    public boolean isEmpty(String value) {

        // True for null or a zero-length string. Whitespace counts as content.
        if (value == null || value.length() == 0) {
            return true;
        }

        return false;
    }


    /**
     * Refreshes the header, price, stock line and counter for a selection. The SKU id given here
     * becomes the one validate and add-to-cart use, and it is also stored in the record's
     * SkuId slot.
     */
    public void updateView(String colorName, String sizeName, String logo, String price, String startCountText, String stock, String id) {


        if (gooddetailRecord == null) {
            return;
        }
        // Header by SKU type. For type 2, both names show quoted and space-joined, for example
        // "red" "M" followed by a trailing space. With only one picked, it prompts for the other,
        // and with neither it prompts for both. Types other than 0, 1 and 2 show the BuyCount as a
        // "已选N件" text.
        int skuType = gooddetailRecord.getSkuType();
        Logger.getInstance().error("updateView--->type:" + skuType);
        if (skuType == 0) {  //颜色
            if (colorName.equals("")) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
            } else {
                txtSelectProductColorOrSize.setText("\"" + colorName + "\"");
            }
        } else if (skuType == 1) {  //尺码
            if (sizeName.equals("")) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
            } else {
                txtSelectProductColorOrSize.setText("\"" + sizeName + "\"");
            }
        } else if (skuType == 2) {  //颜色+尺码
            StringBuffer temp = new StringBuffer();
            if (!colorName.equals("")) {
                temp.append("\"").append(colorName).append("\"").append(" ");
            }

            if (!sizeName.equals("")) {
                temp.append("\"").append(sizeName).append("\"").append(" ");
            }


            if (!colorName.equals("") && !sizeName.equals("")) {
                txtSelectProductColorOrSize.setText(temp.toString());
            } else if (!colorName.equals("") && !colorName.isEmpty() && sizeName.equals("") && sizeName.isEmpty()) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
            } else if (colorName.equals("") && colorName.isEmpty() && !sizeName.equals("") && !sizeName.isEmpty()) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
            } else {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
            }

        } else {
            txtSelectProductColorOrSize.setText("已选" + gooddetailRecord.getBuyCount() + "件");
        }

        // The image is reloaded only for a non-empty logo, so the empty logo in the
        // nothing-selected case keeps the current picture.
        if (logo != null && !logo.equals("")) {
            loadImage(logo, imageViewName);
        }

        // Which price shows depends on activity type. Type 14 shows GroupPrice when StockCount is 0,
        // otherwise the given price. Type 13 always shows PresalePrice. Type 15 picks by BuyType: 0 is
        // the given price, 1 is PresalePrice and 2 is GroupPrice. Any other BuyType under type 15 leaves the
        // price text unchanged.
        if (price != null && !price.equals("")) {
            if (gooddetailRecord.getActType() == 14) {
                if (gooddetailRecord.getStockCount() == 0) {   //单买
                    txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                } else {
                    txtProductPrice.setText("¥" + price);
                }
            } else if (gooddetailRecord.getActType() == 13) {
                txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
            } else if (gooddetailRecord.getActType() == 15) {  //单买

                if (gooddetailRecord.getBuyType() == 0) {
                    txtProductPrice.setText("¥" + price);
                } else if (gooddetailRecord.getBuyType() == 1) {  //定金
                    txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
                } else if (gooddetailRecord.getBuyType() == 2) {
                    txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                }
            } else {
                txtProductPrice.setText("¥" + price);
            }

        }

        // The stock line is redrawn only when a stock string is given. The counter then shows the
        // saleCount field, not startCountText.
        if (stock != null && !stock.equals("")) {
            setBottomSaleCount(startCountText, stock);
        }

        if (saleCount != null && !saleCount.equals("")) {
            txtCount.setText("" + saleCount);
        }

        skuId = id;

        gooddetailRecord.setSkuId(skuId);

    }

    /**
     * Works out stock for four cases: both picked uses the exact SKU, color only sums that color's
     * SKUs, size only sums that size's SKUs, and neither uses mAllCount. Each case writes the
     * record's Stock and mCurrentCount, asks the page to load the already-bought count when logged
     * in, and ends in updateView.
     */
    private void updateColorAndSizeSelectedView(String colorName, String sizeName) {

        if (gooddetailRecord != null && colorName != null && colorName.length() != 0 && sizeName != null && sizeName.length() != 0) {      //颜色和尺码都有选择

            // If no SKU matches the pair, only a toast shows. Stock, SKU id and header keep their
            // previous values.
            GoodsDetailSku sku = mGoodsDetailDao.getSkuByColorAndSize(skuList, colorName, sizeName);   //获取对应sku

            if (sku != null) {
                String colorName1 = sku.getColor();
                String sizeName1 = sku.getSize();
                String logo = sku.getLogo();

                String price = gooddetailRecord.getPriceTip();   //广商家显示
                String count = sku.getStock();  //库存数量
                String id = sku.getSKUID();

                //获取购买数量
                if (PreferenceUtil.getInstance(mContext).getLogin())
                    ((GoodsDetailActivity) mContext).loadCurrentBuyCount(id);

                // The exact SKU's stock becomes the ceiling for the + button and the record's
                // Stock value.
                mCurrentCount = Integer.parseInt(sku.getStock());

                gooddetailRecord.setStock(mCurrentCount);

                gooddetailRecord.setPriceTip(price);    //上一次的价格标签

                gooddetailRecord.setCartTip(sku.getSale_Price());    //在售价标签

                gooddetailRecord.setImageUrl(sku.getDiscount_Rate());  //折扣率标签

                gooddetailRecord.setShippingFee(sku.getPrivilege());  //包邮标签

                updateView(colorName1, sizeName1, logo, price, "" + startCount, "" + count, id);


                // Plus stays enabled in both branches, and only its drawable changes. Example:
                // BuyCount "3" with stock 4 gives 3 <= 3, the normal look. With stock 3 it gets
                // the disabled look.
                if (Integer.parseInt(gooddetailRecord.getBuyCount()) <= mCurrentCount - 1) {
                    mBtnAdd.setEnabled(true);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                } else {
                    mBtnAdd.setEnabled(true);
                    mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                }

            } else {
                Toast.makeText(mContext, "没有这个尺码", Toast.LENGTH_SHORT).show();
            }
        } else if (colorName != null && colorName.length() != 0 && (sizeName == null || sizeName.length() == 0)) {

            // Example: red/S has stock 2 and red/M has stock 3, so count is 5, and the first red
            // SKU supplies the logo, id and price labels.
            List<GoodsDetailSku> listTemp = mGoodsDetailDao.filterByColor(skuList, colorName);

            int count = 0;
            for (int i = 0; i < listTemp.size(); i++) {
                count += Integer.parseInt(listTemp.get(i).getStock());
            }

            StringBuffer size = new StringBuffer();
            String firstColor = "";
            // firstColor holds the color of the first SKU for this color and is passed to
            // updateView as the color name.
            for (int i = 0; i < 1; i++) {   //取第一个sku的颜色
                firstColor = listTemp.get(i).getColor();
                break;
            }

            mCurrentCount = count;
            gooddetailRecord.setStock(mCurrentCount);
            if (Integer.parseInt(gooddetailRecord.getBuyCount()) <= mCurrentCount - 1) {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }

            if (PreferenceUtil.getInstance(mContext).getLogin())
                ((GoodsDetailActivity) mContext).loadCurrentBuyCount(listTemp.get(0).getSKUID());

            gooddetailRecord.setCartTip(listTemp.get(0).getSale_Price());  //在售价标签

            String price = gooddetailRecord.getPriceTip();

            gooddetailRecord.setImageUrl(price);  //折扣率标签

            gooddetailRecord.setShippingFee(listTemp.get(0).getPrivilege());  //包邮标签
            updateView(firstColor, "", listTemp.get(0).getLogo(), price, "" + startCount, "" + count, listTemp.get(0).getSKUID());
        } else if (colorName.equals("") && colorName.length() == 0 && !sizeName.equals("") && sizeName.length() != 0) {
            List<GoodsDetailSku> listTemp = mGoodsDetailDao.filterBySize(skuList, sizeName);


            int count = 0;
            for (int i = 0; i < listTemp.size(); i++) {
                count += Integer.parseInt(listTemp.get(i).getStock());
            }

            // The size-only branch also sets skuId here before updateView sets it again to the
            // same first SKU's id.
            skuId = listTemp.get(0).getSKUID();
            //获取购买数量
            if (PreferenceUtil.getInstance(mContext).getLogin())
                ((GoodsDetailActivity) mContext).loadCurrentBuyCount(skuId);

            mCurrentCount = count;
            gooddetailRecord.setStock(mCurrentCount);

            gooddetailRecord.setCartTip(listTemp.get(0).getSale_Price());  //在售价标签
            String price = gooddetailRecord.getPriceTip();
            gooddetailRecord.setPriceTip(price);    //上一次的价格标签
            gooddetailRecord.setImageUrl(listTemp.get(0).getDiscount_Rate());  //折扣率标签
            gooddetailRecord.setShippingFee(listTemp.get(0).getPrivilege());  //包邮标签
            updateView("", sizeName, listTemp.get(0).getLogo(), price, "" + startCount, "" + count, listTemp.get(0).getSKUID());


        } else {

            // With nothing picked, the header falls back to total stock and the SKU id already
            // stored in the record. Empty logo and price leave the image and price text as they
            // were.
            if (PreferenceUtil.getInstance(mContext).getLogin())
                ((GoodsDetailActivity) mContext).loadCurrentBuyCount(gooddetailRecord.getSkuId());

            mCurrentCount = mAllCount;
            gooddetailRecord.setStock(mCurrentCount);
            updateView("", "", "", "", "" + startCount, "" + mCurrentCount, gooddetailRecord.getSkuId());

            if (Integer.parseInt(gooddetailRecord.getBuyCount()) <= mCurrentCount - 1) {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }
        }
    }


    /**
     * Called at init and on the color-side full reset. The image and name are set before the null
     * check on the record, so they draw even when the record is missing. The price follows the
     * same activity-type rules as updateView.
     */
    private void setViewData(GoodDetailData data) {
        //显示图片
        loadImage(data.getLogo(), imageViewName);
        String source = data.getSource_type();

        String sourceName = ((GoodsDetailActivity) mContext).getSourceType(source);

        ((GoodsDetailActivity) mContext).setDepartColor(sourceName, data.getName(), txtProductName);

        if (gooddetailRecord == null)
            return;


        // When the activity type is 15 and BuyType is not 0, 1 or 2, the price text is left
        // untouched.
        String price = gooddetailRecord.getPriceTip();   //广商家显示

        if (gooddetailRecord.getActType() == 14) {
            if (gooddetailRecord.getStockCount() == 0) {   //单买
                txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
            } else {
                txtProductPrice.setText("¥" + price);
            }
        } else if (gooddetailRecord.getActType() == 13) {
            txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
        } else if (gooddetailRecord.getActType() == 15) {  //单买

            if (gooddetailRecord.getBuyType() == 0) {
                txtProductPrice.setText("¥" + price);
            } else if (gooddetailRecord.getBuyType() == 1) {  //定金
                txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
            } else if (gooddetailRecord.getBuyType() == 2) {
                txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
            }
        } else {
            txtProductPrice.setText("¥" + price);
        }


        // saleCount is re-read from BuyCount here, so a reset quantity in the record reaches
        // validate and the cart request.
        saleCount = gooddetailRecord.getBuyCount();
        int skuType = gooddetailRecord.getSkuType();
        if (skuType == 0) {  //颜色
            linerSizerList.setVisibility(View.GONE);

        } else if (skuType == 1) {  //尺码
            linerColorList.setVisibility(View.GONE);

        } else if (skuType == 2) {  //颜色+尺码
            txtCount.setText("" + saleCount);
        } else if (skuType == 3) {  //无属性
            linerColorList.setVisibility(View.GONE);
            linerSizerList.setVisibility(View.GONE);
            txtCount.setText("" + saleCount);
        }


        // The stock line uses mCurrentCount, which equals the total at init and after a reset.
        setBottomSaleCount("" + startCount, "" + mCurrentCount);

    }


    /**
     * Builds a three-part text with the stock number coloured red. Example: startCount "2" and
     * count "15" give 2件起售(库存15件), with only 15 in red.
     */
    public void setBottomSaleCount(String startCount, String count) {
        SpannableString spannableString = new SpannableString(String.format("%s件起售(库存", startCount));
        txtGoodsDetailCount.setText(spannableString);

        SpannableString spannableString1 = new SpannableString("" + count);
        spannableString1.setSpan(
                new ForegroundColorSpan(Color.parseColor("#d61518")), 0,
                spannableString1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtGoodsDetailCount.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("件)");
        txtGoodsDetailCount.append(spannableString2);

        txtGoodsDetailCount.setGravity(Gravity.BOTTOM);
    }


    /**
     * The image loader is created on first use. A URL without "http" is treated as a relative
     * path: every "." in it is replaced with AppTools.dpToPxOrder and the result is prefixed with
     * AppTools.icon_img_url. Full URLs go through ImageUrlUtils.getSizedUrl instead.
     */
    public void loadImage(String url, ImageView image) {
        if (mImageLoader == null) {
            mImageLoader = CommonUtils.getImageLoader(mContext);
        }
        if (!url.contains("http")) {
            url = AppTools.icon_img_url + url.replace(".", AppTools.dpToPxOrder);
        }else{
            url = ImageUrlUtils.getSizedUrl(url,AppTools.dpToPxOrder);
        }
        mImageLoader.displayImage(url, image,
                CommonUtils.getDefaultImageOptions(mContext));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Only swaps the data reference. Lists, adapters and stock computed from the earlier data are
     * not rebuilt.
     */
    public void setData(GoodDetailData data) {
        this.mData = data;
    }


    /**
     * The group count and the presale tip share one frame, so showing either one hides the other.
     */
    public void showGroupCountLayout(boolean isShow) {
        tv_group_count.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_pre_sale_tips.setVisibility(View.GONE);
        fr_pre_sale_group_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showPreSaleTips(boolean isShow) {
        tv_pre_sale_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_group_count.setVisibility(View.GONE);
        fr_pre_sale_group_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The button label becomes "确认" while the presale tip shows and "加入购物车" otherwise.
        mBtnAddCart.setText(isShow ? "确认" : "加入购物车");
    }

    public void setGroupCount(ActInfo item) {
        // The layout is forced visible only when the count text is not already on screen.
        if (!tv_group_count.isShown()) {
            showGroupCountLayout(true);
        }
        String temp = String.format(mContext.getString(R.string.detail_fright_group_count), item.getGroup_count() + "");
        tv_group_count.setText(temp);

        // StockCount 0 shows GroupPrice with "确认". Any other value shows the SalePrice slot as the
        // price, with "加入购物车".
        if (gooddetailRecord.getStockCount() == 0) {
            txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
            mBtnAddCart.setText("确认");
        } else {
            txtProductPrice.setText("¥" + gooddetailRecord.getSalePrice());
            mBtnAddCart.setText("加入购物车");
        }

    }


    /**
     * Sets only the price and button label. The record's BuyType is not touched here.
     */
    public void setImmediatelyBuyOK(int type) {

        // Type 1 shows PresalePrice and type 0 shows CartTip. Other types leave the price unchanged, but
        // the button always becomes "确认".
        if (type == 1) {
            txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
        } else if (type == 0) {
            txtProductPrice.setText("¥" + gooddetailRecord.getCartTip());
        }

        mBtnAddCart.setText("确认");
    }
}
