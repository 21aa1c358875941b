/*
 * Builds and runs a bottom-sheet dialog in which the user picks a product's color and size, sets a
 * quantity and adds the matching SKU to the cart. The constructor copies the SKU list and calls
 * initDailog, which seeds the GoodDetailState record, inflates the layout, configures the cart
 * button, builds the color and size adapters with per-option enable flags and wires the listeners;
 * show() then displays it. Chip taps go through selectedColor and selectedSize, which narrow the
 * other list through getSizeBooleans or getColorBooleans and then call
 * updateColorAndSizeSelectedView, which resolves stock, price and SKU id and passes them to
 * updateView. Selection, count, stock and SKU id are kept both in this object's fields and in the
 * record, so each step writes both. The cart button runs validate, then AddCartOrLogin, which
 * remembers the SKU with a timestamp in preferences and sends the add-to-cart request through
 * RequstClient.
 */
package com.daltafen.aolaigo.ui.liveplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.GoodDetailHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.impl.GoodDetailHelperImpl;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.liveplayer.bean.CustomSkuidBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.ItemClickListener;
import com.custom.vg.list.ItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields stay null until initDailog completes; show() checks the dialog, but methods such as
 * showPreSaleTips, setGroupCount and setImmediatelyBuyOK use the views directly, so they need a
 * successful construction.
 */
public class VideoGoodsDetailColorOrSizeViews {
    /**
     * Receives the minimum-purchase and stock line composed by setBottomSaleCount.
     */
    private TextView txtGoodsDetailCount;
    private FrameLayout fr_pre_sale_group_tips;
    private ImageView imageViewName;
    private TextView txtProductName;
    private TextView txtProductPrice;

    /**
     * Containers of the color and size chip lists; hidden by sku type in initDailog and
     * setViewData, and toggled when a narrowed list turns out empty.
     */
    private LinearLayout linerColorList;
    private LinearLayout linerSizerList;

    /**
     * Both sit inside fr_pre_sale_group_tips; showGroupCountLayout and showPreSaleTips each hide
     * the other text, so at most one is visible after either call.
     */
    private TextView tv_pre_sale_tips;
    private TextView tv_group_count;


    /**
     * Label above the chips: a prompt for the missing choice, the chosen values in quotes, or the
     * piece count for sku type 3; set in initDailog and updateView.
     */
    private TextView txtSelectProductColorOrSize;
    private CustomListView mCustomListViewColor;
    private CustomListView mCustomListViewSize;
    private ImageView imageClose;
    /**
     * Quantity shown to the user; the add and sub handlers parse its text as the current count, so
     * it must always hold a decimal integer.
     */
    private TextView txtCount;
    private Button mBtnAdd;
    private Button mBtnSub;
    private Button mBtnAddCart;
    private Context mContext;
    private View view;
    /**
     * mAllCount is the stock over every SKU, mCurrentCount the stock of the current selection (one
     * SKU, one color, one size, or all), and startCount the minimum purchase from the helper; the
     * count buttons clamp between startCount and mCurrentCount.
     */
    private int mAllCount = 0, mCurrentCount = 0, startCount = 1;
    private int groupType;
    private Dialog dialog;
    /**
     * Stored in every CustomSkuidBean written by initSaveSkuidData.
     */
    private int livePlayerType;
    private ImageLoader mImageLoader;
    private GoodDetailData mData;
    /**
     * State record from GoodDetailState.getInstance(); selection, stock, prices and buy count are
     * mirrored into it so other readers of the record see the dialog's state.
     */
    private GoodDetailState gooddetailRecord;
    /**
     * skuId is the SKU sent to the cart and is replaced by updateView on each selection change;
     * skuid below keeps the constructor's id and serves as the fallback in validate and the match
     * key in getSalePrice.
     */
    private String skuId = "";
    /**
     * Quantity as text, parsed by validate and sent as the count in AddCartOrLogin.
     */
    private String saleCount = "";
    /**
     * Full color and size lists of the product; indexes match the adapter positions passed to
     * selectedColor and selectedSize, and every enable-flag array is sized to them.
     */
    private String[] colors;
    private String[] sizes;
    private String mCurrentColor, mCurrentSize;//当前色  当前尺码
    /**
     * The pre fields hold the last value tapped so a second tap on the same chip can deselect it;
     * the selecte fields hold the current choice, with the empty string meaning nothing chosen.
     */
    private String preColor = "", preSize = "", selecteColor = "", selecteSize = "", skuid = "";
    /**
     * Optional enable-flag arrays; when non-null and non-empty they replace the stock-based flags
     * on deselection in selectedColor and selectedSize.
     */
    boolean[] colorEnable = null;
    boolean[] sizeEnable = null;
    /**
     * Options still available under the other list's choice, rewritten as a side effect of
     * getColorBooleans and getSizeBooleans.
     */
    private String[] mCurrentcolors;
    private String[] mCurrentsizes;
    private ColorSizeAdapter mColorAdapter;
    private ColorSizeAdapter mSizeAdapter;
    /**
     * Helper used for every stock, color, size and SKU lookup over skuList.
     */
    private GoodDetailHelper mGoodsDetailDao;
    /**
     * skuList is the data object's own SKU list and is used for all lookups; skuListCopy starts as
     * a separate copy but is later pointed at skuList or at a color-filtered list.
     */
    private List<GoodsDetailSku> skuList;
    private List<GoodsDetailSku> skuListCopy;
    /**
     * Serializes the saved-SKU map and its entries in initSaveSkuidData.
     */
    Gson gson = new Gson();

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Keeps the data and SKU list, records the initial SKU id in both skuId and skuid, and builds
     * the dialog; initDailog must run last because it reads every field set here.
     */
    public VideoGoodsDetailColorOrSizeViews(Context mContext, GoodDetailData mData, int livePlayerType) {
        // Any exception during setup, for example a null SKU list or an empty one reaching get(0),
        // is printed and swallowed, leaving the dialog possibly null; show() then does nothing.
        try {
            this.mContext = mContext;
            this.mData = mData;
            // skuList is the same list object as the data's; skuListCopy is a separate ArrayList
            // holding the same elements.
            this.skuList = this.mData.getSku();
            this.skuListCopy = new ArrayList<>();
            this.skuListCopy.addAll(skuList);
            this.gooddetailRecord = GoodDetailState.getInstance();
            this.skuId = mData.getSkuId();
            this.skuid = mData.getSkuId();
            this.livePlayerType = livePlayerType;
            initDailog(this.mContext, this.mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the record from the data, inflates the layout into a bottom dialog, looks up the
     * views, sets the cart button and quantity controls from status and stock, then builds both
     * chip adapters and attaches listeners. All of this happens only when the record exists;
     * otherwise no dialog is built.
     */
    private void initDailog(Context mContext, final GoodDetailData data) {
        // Created first because every stock, color and size lookup below goes through it.
        mGoodsDetailDao = new GoodDetailHelperImpl();
        if (gooddetailRecord != null) {
            gooddetailRecord.setProductCode(data.getPid());
            gooddetailRecord.setSkuId(data.getSkuId());
            gooddetailRecord.updateSkuType(data);
            // Starts from the first SKU's price; an empty SKU list throws here and the
            // constructor's catch stops the setup.
            gooddetailRecord.setSalePrice(data.getSku().get(0).getSale_Price() + "");
            gooddetailRecord.setStatus(data.getStatus() + "");
            gooddetailRecord.setStock(mGoodsDetailDao.getTotalStock(data.getSku()));
            gooddetailRecord.setBuyCount(mGoodsDetailDao.getStartCount(data) + "");
            // -1 means no color chosen; the minBuyCount slot is used throughout this class as the
            // selected size position, with -1 meaning none.
            gooddetailRecord.setSelectedColorPosition(-1);
            gooddetailRecord.setMinBuyCount(-1);
            // The pattern "#.00" always gives two decimals, for example 12.5 becomes "12.50" and
            // 0.5 becomes ".50"; a p_sale_price that is not a number makes Double.valueOf throw.
            DecimalFormat decimal = new DecimalFormat("#.00");
            String buyPrice = decimal.format(Double.valueOf(data.getP_sale_price()));
            gooddetailRecord.setPriceTip(buyPrice + "");

            // Inflates the chip layout and wraps it in a bottom dialog; all following view lookups
            // go through the dialog.
            view = View.inflate(mContext, R.layout.goodsdetail_color_or_size_layout3, null);
            dialog = DialogUtils.createBottomDialog(mContext, view);
            // On back, clears selection, stock count and positions in the record only; field
            // copies such as selecteColor keep their values. Returning false leaves the key
            // unconsumed, so the dialog still handles back as usual. The listener fires for both
            // key down and key up, so the reset runs twice per press.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        gooddetailRecord.setStockCount(0);
                        gooddetailRecord.setSelectedColorPosition(-1);
                        gooddetailRecord.setMinBuyCount(-1);
                        gooddetailRecord.setSelectedColor("");
                        gooddetailRecord.setSelectedSize("");
                    }
                    return false;
                }
            });
            // Views must be looked up before the status and stock checks below, which write to
            // them.
            this.fr_pre_sale_group_tips = dialog.findViewById(R.id.fr_pre_sale_group_tips);
            this.tv_group_count = dialog.findViewById(R.id.tv_group_count);
            this.tv_pre_sale_tips = dialog.findViewById(R.id.tv_pre_sale_tips);
            this.imageViewName = dialog.findViewById(R.id.img_product_name);
            this.imageClose = dialog.findViewById(R.id.img_product_close);
            this.txtProductName = dialog.findViewById(R.id.product_name);
            this.txtProductPrice = dialog.findViewById(R.id.product_price);
            this.linerColorList = dialog.findViewById(R.id.rv_color_list);
            this.linerSizerList = dialog.findViewById(R.id.rv_size_list);
            this.txtSelectProductColorOrSize = dialog.findViewById(R.id.txt_select_product_color_or_size);
            this.mCustomListViewColor = dialog.findViewById(R.id.gridView_color);
            this.mCustomListViewColor.setDividerHeight(10);
            this.mCustomListViewColor.setDividerWidth(10);
            this.mCustomListViewSize = dialog.findViewById(R.id.gridView_size);
            this.mCustomListViewSize.setDividerHeight(10);
            this.mCustomListViewSize.setDividerWidth(10);
            this.txtGoodsDetailCount = dialog.findViewById(R.id.txt_goods_detail_count);
            this.txtCount = dialog.findViewById(R.id.txt_count);
            this.mBtnAdd = dialog.findViewById(R.id.btn_add);
            this.mBtnSub = dialog.findViewById(R.id.btn_sub);
            this.mBtnAddCart = dialog.findViewById(R.id.btn_goods_detail_add_cart);

            // Status "1" with stock gives an enabled, selected cart button with white text; any
            // other status disables it and shows the sold-out text at zero stock or the other
            // disabled text otherwise; status "1" at zero stock also disables it.
            if (!"1".equals(gooddetailRecord.getStatus())) {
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

            // Recomputes the total from skuList, the same list given to getTotalStock above, and
            // starts mCurrentCount at it since nothing is selected yet.
            mAllCount = mGoodsDetailDao.getTotalStock(skuList);
            gooddetailRecord.setStock(mAllCount);
            mCurrentCount = mAllCount;
            // startCount is the minimum purchase; it seeds the buy count and the quantity text in
            // the branches below.
            startCount = mGoodsDetailDao.getStartCount(mData);
            gooddetailRecord.setBuyCount(startCount + "");
            // With zero stock both count buttons are disabled and the quantity shows startCount.
            if (gooddetailRecord.getStock() == 0) {
                txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_no_stores));
                txtCount.setText(startCount + "");
                mBtnAdd.setEnabled(false);
                mBtnSub.setEnabled(false);
            } else {
                // Sku type picks the prompt and which chip lists stay: 0 keeps colors only, 1
                // sizes only, 2 both, 3 neither and shows the piece count instead; other values
                // change nothing here.
                int type = gooddetailRecord.getSkuType();
                if (type == 0) {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
                    linerSizerList.setVisibility(View.GONE);
                    saleCount = gooddetailRecord.getBuyCount();
                    txtCount.setText(saleCount);
                } else if (type == 1) {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
                    linerColorList.setVisibility(View.GONE);
                    saleCount = gooddetailRecord.getBuyCount();
                    txtCount.setText(saleCount);
                } else if (type == 2) {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
                    saleCount = gooddetailRecord.getBuyCount();
                    txtCount.setText(saleCount);
                } else if (type == 3) {
                    saleCount = gooddetailRecord.getBuyCount();
                    txtCount.setText(saleCount);
                    txtSelectProductColorOrSize.setText(String.format(mContext.getString(R.string.detail_selected_pices), saleCount));
                    linerColorList.setVisibility(View.GONE);
                    linerSizerList.setVisibility(View.GONE);
                }
            }
            // colors and sizes are fixed for the dialog's lifetime; the mCurrent arrays start as
            // the same arrays and are narrowed later by the flag helpers.
            this.colors = mGoodsDetailDao.getColors(skuList);
            this.sizes = mGoodsDetailDao.getSizes(skuList);
            this.mCurrentcolors = colors;
            this.mCurrentsizes = sizes;

            mColorAdapter = new ColorSizeAdapter(mContext, mCurrentcolors);
            mSizeAdapter = new ColorSizeAdapter(mContext, sizes);

            // A chip is enabled only when the helper reports non-zero stock for it; with zero
            // total stock the arrays keep their default false, so every chip starts disabled.
            boolean[] colorFlags = new boolean[colors.length];
            boolean[] sizeFlags = new boolean[sizes.length];
            if (gooddetailRecord.getStock() == 0) {
                //库存为0 的情况
                mColorAdapter.enableFlags = colorFlags;
                mSizeAdapter.enableFlags = sizeFlags;
            } else {
                for (int i = 0; i < colors.length; i++) {
                    if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                        colorFlags[i] = true;
                    }
                }
                for (int j = 0; j < sizes.length; j++) {
                    if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                        sizeFlags[j] = true;
                    }
                }
                mColorAdapter.enableFlags = colorFlags;
                mSizeAdapter.enableFlags = sizeFlags;
            }
            // Adapters must be attached before setViewData and bindListerner, and listeners must
            // exist before the restore calls below, which replay a selection through the same path
            // as a tap.
            mCustomListViewColor.setAdapter(mColorAdapter);
            mCustomListViewSize.setAdapter(mSizeAdapter);
            setViewData(data);
            bindListerner();

            // Restores a selection only when the record holds a position other than -1; the size
            // position is read from the minBuyCount slot.
            if (gooddetailRecord.getSelectedColorPosition() != -1) {
                selectedColor(gooddetailRecord.getSelectedColorPosition());
            }
            if (gooddetailRecord.getMinBuyCount() != -1) {
                selectedSize(gooddetailRecord.getMinBuyCount());
            }
        }
    }

    /**
     * Attaches chip, close, count and cart handlers; called once from initDailog after the
     * adapters are set.
     */
    private void bindListerner() {
        // Long presses on either chip list are consumed and do nothing.
        mCustomListViewColor.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });
        mCustomListViewSize.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });
        // A chip tap passes its adapter position, which indexes colors or sizes directly.
        mCustomListViewColor.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                selectedColor(position);
            }
        });
        mCustomListViewSize.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Logger.getInstance().error("postion:" + position);
                selectedSize(position);
            }
        });
        // Close only dismisses; unlike the back key it leaves the record's selection untouched.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Raises the quantity by one within three limits: bought count plus the new count may not
        // exceed 20, the count may not exceed mCurrentCount, and at zero stock both buttons are
        // disabled instead.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            // Set when the listener is created and reset on each toast, so the over-twenty toast
            // and button disabling happen at most once per second.
            long startTime = System.currentTimeMillis();

            @Override
            public void onClick(View view) {
                if (gooddetailRecord != null) {
                    if (gooddetailRecord.getStock() == 0) {
                        mBtnSub.setEnabled(false);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                        mBtnAdd.setEnabled(false);
                        mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                    } else {
                        // The count is read back from the text rather than from a field, so
                        // txtCount is the one place both buttons share the current quantity.
                        int count = Integer.valueOf(txtCount.getText().toString()) + 1;
                        // Any press that yields startCount + 1 or less re-enables sub, because the
                        // count is now above the minimum; for example with startCount 1, going
                        // from 1 to 2 enables it.
                        if (count <= (startCount + 1)) {
                            mBtnSub.setEnabled(true);
                            mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_normal);
                        }
                        // Example: with 17 already bought and the text at 3, count 4 gives 21, so
                        // the count is not applied; within a second of the last toast nothing
                        // happens at all.
                        if (gooddetailRecord.getBoughtCount() + count > 20) {
                            if ((System.currentTimeMillis() - startTime) >= 1000) {
                                startTime = System.currentTimeMillis();
                                Toast.makeText(mContext, mContext.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                                mBtnAdd.setEnabled(false);
                                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                            }
                        } else {
                            // Example: startCount 2, mCurrentCount 5, text 4: count 5 reaches the
                            // stock, stays 5 and add is disabled.
                            if (count >= mCurrentCount) {
                                count = mCurrentCount;
                                mBtnAdd.setEnabled(false);
                                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                            }
                            // When the selection's stock is below the minimum, the count is forced
                            // to startCount regardless of the press.
                            int realCount = (mCurrentCount < startCount ? startCount : count);
                            saleCount = realCount + "";
                            txtCount.setText(saleCount + "");
                            gooddetailRecord.setBuyCount(saleCount);
                            // Re-resolves the current selection so stock, price and the add button
                            // look follow the new count.
                            updateColorAndSizeSelectedView(selecteColor, selecteSize);
                        }
                    }
                }
            }
        });
        // Lowers the quantity by one, never below startCount, and re-enables add when the new
        // count is below the stock held in the record.
        mBtnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gooddetailRecord != null) {
                    if (gooddetailRecord.getStock() == 0) {
                        mBtnSub.setEnabled(false);
                        mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                        mBtnAdd.setEnabled(false);
                        mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
                    } else {
                        int count = Integer.valueOf(txtCount.getText().toString()) - 1;
                        // Example: record stock 5 and text 5: count 4 satisfies 5 - 1 >= 4, so add
                        // is enabled again.
                        if ((gooddetailRecord.getStock() - 1) >= count) {
                            mBtnAdd.setEnabled(true);
                            mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
                        }
                        // Example: startCount 2 and text 3: count 2 hits the minimum, stays 2 and
                        // sub is disabled.
                        if (count <= startCount) {
                            count = startCount;
                            mBtnSub.setEnabled(false);
                            mBtnSub.setBackgroundResource(R.drawable.good_detail_btn_cut_disable);
                        }
                        int realCount = (mCurrentCount < startCount ? startCount : count);
                        saleCount = realCount + "";
                        txtCount.setText(saleCount + "");
                        gooddetailRecord.setBuyCount(saleCount);
                        updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    }
                }
            }
        });
        // Passing 1 to validate makes it show the selection prompts as toasts before the cart
        // request.
        mBtnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate(1) && gooddetailRecord != null) {
                    AddCartOrLogin();
                }
            }
        });
    }

    /**
     * Returns true only when the record exists, the bought count is not exactly 20, stock is
     * non-zero, the selection required by the sku type is complete, saleCount passes the count
     * limits and a SKU id is available. Checks run in that order and the first failure decides;
     * value 1 shows toasts for missing selections, while the other failures always toast.
     */
    public boolean validate(int value) {
        boolean state = false;
        if (gooddetailRecord != null) {
            // Only exactly 20 blocks here; higher bought counts fall through to the summed check
            // below.
            if (gooddetailRecord.getBoughtCount() == 20) {
                Toast.makeText(mContext, mContext.getText(R.string.detail_selected_twenty_piece_cannot_join), Toast.LENGTH_SHORT).show();
            } else {
                if (gooddetailRecord.getStock() == 0) {
                    Toast.makeText(mContext, mContext.getText(R.string.detail_low_stocks), Toast.LENGTH_SHORT).show();
                } else {
                    // Type 0 needs a color, type 1 a size, type 2 both; type 3 and other values
                    // skip the selection check.
                    int type = gooddetailRecord.getSkuType();
                    if (type == 0) {
                        if (selecteColor.equals("")) {
                            if (value == 1) {
                                Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                            }
                            return state;
                        }
                    } else if (type == 1) {
                        if (selecteSize.equals("")) {
                            if (value == 1) {
                                Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                            }
                            return state;
                        }
                    } else if (type == 2) {
                        // For type 2 a half selection prompts for the missing part and no
                        // selection prompts for both.
                        if (!selecteColor.equals("") || !selecteSize.equals("")) {
                            if (selecteColor.equals("") && !selecteSize.equals("")) {
                                if (value == 1) {
                                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color), Toast.LENGTH_SHORT).show();
                                }
                                return state;
                            }
                            if (!selecteColor.equals("") && selecteSize.equals("")) {
                                if (value == 1) {
                                    Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_size), Toast.LENGTH_SHORT).show();
                                }
                                return state;
                            }
                        } else {
                            if (value == 1) {
                                Toast.makeText(mContext, mContext.getText(R.string.detail_please_selected_color_or_size), Toast.LENGTH_SHORT).show();
                            }
                            return state;
                        }
                    }
                    // saleCount must parse as an integer here, since parseInt throws otherwise.
                    // Example with startCount 2: "1" fails the minimum; "21" fails the twenty cap;
                    // "5" with 16 bought gives 21 and fails the total. The zero check is reached
                    // only when startCount is 0 or below.
                    if (Integer.parseInt(saleCount) >= 0 && Integer.parseInt(saleCount) < startCount) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_less_sale_price), Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(saleCount) == 0) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_least_buy_one_or_above_produce), Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(saleCount) > 20) {
                        Toast.makeText(mContext, mContext.getText(R.string.detail_buy_product_num_not_exceed_twenty_piece), Toast.LENGTH_SHORT).show();
                    } else if (gooddetailRecord.getBoughtCount() + Integer.parseInt(saleCount) > 20) {
                        Toast.makeText(mContext, mContext.getText(R.string.your_most_add_twenty_product), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty current id falls back to the constructor's id; only if that is
                        // empty too does the SKU toast appear.
                        if (TextUtils.isEmpty(skuId)) {
                            skuId = skuid;
                        }
                        if ("".equals(skuId)) {
                            Toast.makeText(mContext, mContext.getText(R.string.detail_sku_cannot_null), Toast.LENGTH_SHORT).show();
                        } else {
                            state = true;
                        }
                    }
                }
            }
        }
        return state;
    }

    //无颜色 ，尺寸的处理，只有颜色，只有size，以及颜色和尺寸的情况的处理
    public synchronized void selectedColor(int position) {
        // Handles a color chip tap by the current selection: both chosen, only size, only color,
        // or neither. A tap on the already selected color deselects it; any other tap selects it,
        // narrows the sizes through getSizeBooleans and re-resolves through
        // updateColorAndSizeSelectedView. position must be a valid index into colors.
        if (gooddetailRecord != null) {
            // Both chosen: re-tapping the color clears it and re-enables sizes by stock, keeping
            // the size; a new color narrows the sizes, which may move the size choice to the first
            // enabled size.
            if (!selecteColor.equals("") && !selecteSize.equals("")) {
                if (preColor.equals(colors[position])) {//点击界面上相同颜色取消选中
                    mColorAdapter.selectedPosition = -1;
                    selecteColor = "";
                    preColor = "";
                    mCurrentColor = "";
                    boolean[] sizeFlags = new boolean[sizes.length];
                    for (int j = 0; j < sizes.length; j++) {
                        if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                            sizeFlags[j] = true;
                        }
                    }

                    mSizeAdapter.enableFlags = sizeFlags;
                    mSizeAdapter.refresh();
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setSelectedColorPosition(-1);

                    mColorAdapter.refresh();
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                } else {
                    mCurrentColor = colors[position];
                    selecteColor = mCurrentColor;
                    mColorAdapter.selectedPosition = position;
                    mColorAdapter.refresh();
                    gooddetailRecord.setSelectedColorPosition(position);

                    boolean[] sizeFlags = getSizeBooleans(selecteColor);
                    mSizeAdapter.enableFlags = sizeFlags;
                    mSizeAdapter.refresh();

                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    preColor = mCurrentColor;
                }
            } else if (selecteColor.equals("") && !selecteSize.equals("")) {
                // Only a size chosen: the tapped color is always selected here, with no deselect
                // on a repeat.
                mCurrentColor = colors[position];
                selecteColor = mCurrentColor;
                mColorAdapter.selectedPosition = position;
                mColorAdapter.refresh();

                // Overwritten again inside getSizeBooleans by the color-filtered list.
                skuListCopy = skuList;
                boolean[] sizeFlags = getSizeBooleans(selecteColor);
                mSizeAdapter.enableFlags = sizeFlags;
                mSizeAdapter.refresh();

                preColor = mCurrentColor;
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setSelectedColorPosition(position);
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
            } else if (!selecteColor.equals("") && selecteSize.equals("")) {
                // Only a color chosen: a repeat tap clears it and restores both lists' flags, from
                // colorEnable and sizeEnable when set or from stock otherwise.
                if (preColor.equals(colors[position]) && !preColor.equals("")) {
                    mColorAdapter.selectedPosition = -1;
                    selecteColor = "";
                    preColor = "";
                    mCurrentColor = "";
                    if (colorEnable != null && colorEnable.length != 0) {
                        mColorAdapter.enableFlags = colorEnable;
                    } else {
                        boolean[] colorFlags = new boolean[colors.length];
                        for (int i = 0; i < colors.length; i++) {
                            if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                                colorFlags[i] = true;
                            }
                        }
                        mColorAdapter.enableFlags = colorFlags;
                    }
                    mColorAdapter.refresh();
                    if (sizeEnable != null && sizeEnable.length != 0) {
                        mSizeAdapter.enableFlags = sizeEnable;
                    } else {
                        boolean[] sizeFlags = new boolean[sizes.length];
                        for (int j = 0; j < sizes.length; j++) {
                            if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                                sizeFlags[j] = true;
                            }
                        }
                        mSizeAdapter.enableFlags = sizeFlags;
                    }
                    mSizeAdapter.refresh();
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);

                    gooddetailRecord.setSelectedColorPosition(-1);
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                } else {
                    // A different color replaces the old one; sizes are narrowed to it before the
                    // label is redrawn.
                    mCurrentColor = colors[position];
                    selecteColor = mCurrentColor;
                    mColorAdapter.selectedPosition = position;
                    mColorAdapter.refresh();

                    boolean[] sizeFlags = getSizeBooleans(mCurrentColor);
                    mSizeAdapter.enableFlags = sizeFlags;
                    mSizeAdapter.refresh();
                    gooddetailRecord.setSelectedColorPosition(position);

                    preColor = mCurrentColor;
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setSelectedColorPosition(position);
                }
            } else if (selecteSize.equals("") && selecteColor.equals("")) {
                // Neither chosen: the tap first sets the adapter and record positions, then either
                // resets everything (when it repeats the last tapped color) or selects the color.
                mCurrentColor = colors[position];
                mColorAdapter.selectedPosition = position;
                gooddetailRecord.setSelectedColorPosition(position);
                // Full reset: counts, lists and flags return to their initial state, the header is
                // redrawn from mData, the buy count returns to startCount (or "0" at zero stock)
                // and the record's SKU id is cleared.
                if (preColor.equals(mCurrentColor) && !preColor.equals("")) {
                    selecteColor = "";
                    selecteSize = "";
                    preColor = "";
                    mCurrentsizes = sizes;
                    mCurrentcolors = colors;
                    mCurrentCount = mAllCount;
                    skuListCopy = skuList;
                    // setViewData redraws image, name and price from mData, which setData may have
                    // replaced after construction.
                    setViewData(mData);

                    mColorAdapter.selectedPosition = -1;
                    mSizeAdapter.selectedPosition = -1;
                    // setItems restores the full lists in both adapters; the flags below are
                    // rebuilt to the same lengths.
                    mColorAdapter.setItems(mCurrentcolors);
                    mSizeAdapter.setItems(mCurrentsizes);

                    boolean[] sizeFlags = new boolean[sizes.length];
                    for (int i = 0; i < sizeFlags.length; i++) {
                        if (mGoodsDetailDao.getStockBySize(skuList, sizes[i]) != 0) {
                            sizeFlags[i] = true;
                        }
                    }
                    boolean[] colorFlags = new boolean[colors.length];
                    for (int j = 0; j < colors.length; j++) {
                        if (mGoodsDetailDao.getStockByColor(skuList, colors[j]) != 0) {
                            colorFlags[j] = true;
                        }
                    }
                    mSizeAdapter.enableFlags = sizeFlags;
                    mColorAdapter.enableFlags = colorFlags;
                    mColorAdapter.refresh();
                    mSizeAdapter.refresh();
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setBuyCount((mAllCount == 0 ? "0" : (startCount + "")));
                    gooddetailRecord.setSkuId("");
                    gooddetailRecord.setSelectedColorPosition(-1);
                    gooddetailRecord.setMinBuyCount(-1);
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                } else {//选中了颜色
                    selecteColor = mCurrentColor;
                    gooddetailRecord.setSelectedColor(selecteColor);
                    skuListCopy = skuList;
                    mColorAdapter.refresh();
                    preColor = mCurrentColor;

                    // getSizeBooleans updates mCurrentsizes as a side effect, so the emptiness
                    // check below must come after it.
                    boolean[] sizeFlags = getSizeBooleans(mCurrentColor);
                    mSizeAdapter.enableFlags = sizeFlags;

                    // The size row is hidden when the chosen color has no sizes or its first size
                    // is the empty string.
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
    }

    /**
     * Handles a size chip tap by the current selection, mirroring selectedColor: a repeat tap on
     * the chosen size deselects it, any other tap selects it, narrows the colors through
     * getColorBooleans and re-resolves through updateColorAndSizeSelectedView. The selected size
     * position is stored in the record's minBuyCount slot. position must be a valid index into
     * sizes.
     */
    public synchronized void selectedSize(int position) {
        if (gooddetailRecord != null) {
            // Only a color chosen: the tapped size is always selected, and getColorBooleans may
            // move the color choice if that color lacks stock in this size.
            if (!selecteColor.equals("") && selecteSize.equals("")) {
                mCurrentSize = sizes[position];
                selecteSize = mCurrentSize;
                mSizeAdapter.selectedPosition = position;
                mSizeAdapter.refresh();


                boolean[] colorFlags = getColorBooleans(mCurrentSize);
                mColorAdapter.enableFlags = colorFlags;
                mColorAdapter.refresh();
                preSize = mCurrentSize;
                updateColorAndSizeSelectedView(selecteColor, selecteSize);
                gooddetailRecord.setSelectedColor(selecteColor);
                gooddetailRecord.setSelectedSize(selecteSize);
                gooddetailRecord.setMinBuyCount(position);
            } else if (selecteColor.equals("") && !selecteSize.equals("")) {
                // Only a size chosen: a repeat tap clears both choices, restores flags and clears
                // the record's SKU id and positions; another size replaces the old one.
                mCurrentSize = sizes[position];
                if (preSize.equals(mCurrentSize)) {
                    mSizeAdapter.selectedPosition = -1;
                    mColorAdapter.selectedPosition = -1;
                    selecteColor = "";
                    selecteSize = "";
                    preSize = "";

                    if (colorEnable != null && colorEnable.length != 0) {
                        mColorAdapter.enableFlags = colorEnable;
                    } else {
                        boolean[] colorFlags = new boolean[colors.length];
                        for (int i = 0; i < colors.length; i++) {
                            if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                                colorFlags[i] = true;
                            }
                        }
                        mColorAdapter.enableFlags = colorFlags;
                    }
                    if (sizeEnable != null && sizeEnable.length != 0) {
                        mSizeAdapter.enableFlags = sizeEnable;
                    } else {
                        boolean[] sizeFlags = new boolean[sizes.length];
                        for (int j = 0; j < sizes.length; j++) {
                            if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                                sizeFlags[j] = true;
                            }
                        }
                        mSizeAdapter.enableFlags = sizeFlags;
                    }
                    mSizeAdapter.refresh();
                    mColorAdapter.refresh();
                    gooddetailRecord.setSkuId("");
                    gooddetailRecord.setSelectedSize("");
                    gooddetailRecord.setSelectedColor("");

                    gooddetailRecord.setSelectedColorPosition(-1);
                    gooddetailRecord.setMinBuyCount(-1);
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                } else {
                    selecteSize = mCurrentSize;
                    mSizeAdapter.selectedPosition = position;

                    boolean[] colorFlags = getColorBooleans(mCurrentSize);
                    mColorAdapter.enableFlags = colorFlags;
                    mSizeAdapter.refresh();
                    mColorAdapter.refresh();

                    preSize = mCurrentSize;
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setMinBuyCount(position);
                }
            } else if (!selecteColor.equals("") && !selecteSize.equals("")) {
                // Both chosen: a repeat tap clears only the size and re-enables both lists by
                // stock; another size replaces it and may move the color choice.
                mCurrentSize = sizes[position];
                if (preSize.equals(mCurrentSize)) {
                    mSizeAdapter.selectedPosition = -1;
                    selecteSize = "";
                    preSize = "";

                    // Flags are rebuilt by stock for both lists without regard to the chosen
                    // color, so every color or size with any stock becomes tappable again.
                    boolean[] colorFlags = new boolean[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        if (mGoodsDetailDao.getStockByColor(skuList, colors[i]) != 0) {
                            colorFlags[i] = true;
                        }
                    }
                    boolean[] sizeFlags = new boolean[sizes.length];
                    for (int j = 0; j < sizes.length; j++) {
                        if (mGoodsDetailDao.getStockBySize(skuList, sizes[j]) != 0) {
                            sizeFlags[j] = true;
                        }
                    }
                    mColorAdapter.enableFlags = colorFlags;
                    mSizeAdapter.enableFlags = sizeFlags;
                    mColorAdapter.refresh();
                    mSizeAdapter.refresh();

                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    gooddetailRecord.setMinBuyCount(position);
                    gooddetailRecord.setMinBuyCount(-1);
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                } else {
                    selecteSize = mCurrentSize;
                    mSizeAdapter.selectedPosition = position;

                    boolean[] colorFlags = getColorBooleans(mCurrentSize);
                    mColorAdapter.enableFlags = colorFlags;
                    mSizeAdapter.refresh();
                    mColorAdapter.refresh();
                    preSize = mCurrentSize;

                    updateColorAndSizeSelectedView(selecteColor, selecteSize);
                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setMinBuyCount(position);
                }
            } else if (selecteColor.equals("") && selecteSize.equals("")) {//都没选的情况
                // Neither chosen: adapter and record positions are set first; a tap matching the
                // last tapped size resets everything, otherwise the size is selected.
                mCurrentSize = sizes[position];
                mSizeAdapter.selectedPosition = position;
                gooddetailRecord.setMinBuyCount(position);
                if (preSize.equals(mCurrentSize) && !preSize.equals("")) {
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

                    // In this reset every option is enabled without a stock check, unlike the
                    // color reset, which enables by stock.
                    boolean[] sizeFlags = new boolean[sizes.length];
                    for (int i = 0; i < sizeFlags.length; i++) {
                        sizeFlags[i] = true;
                    }
                    boolean[] colorFlags = new boolean[colors.length];
                    for (int j = 0; j < colorFlags.length; j++) {
                        colorFlags[j] = true;
                    }
                    mSizeAdapter.enableFlags = sizeFlags;
                    Logger.getInstance().error("length:" + sizeFlags.length);
                    mColorAdapter.enableFlags = colorFlags;
                    mColorAdapter.refresh();
                    mSizeAdapter.refresh();
                    updateColorAndSizeSelectedView(selecteColor, selecteSize);

                    gooddetailRecord.setSelectedColor(selecteColor);
                    gooddetailRecord.setSelectedSize(selecteSize);
                    gooddetailRecord.setBuyCount((mAllCount == 0 ? "0" : (startCount + "")));
                    gooddetailRecord.setSkuId("");
                    gooddetailRecord.setMinBuyCount(-1);
                    gooddetailRecord.setSelectedColorPosition(-1);
                } else {
                    selecteSize = mCurrentSize;
                    gooddetailRecord.setSelectedSize(selecteSize);

                    preSize = mCurrentSize;
                    mSizeAdapter.refresh();

                    boolean[] colorFlags = getColorBooleans(mCurrentSize);
                    mColorAdapter.enableFlags = colorFlags;
                    // getColorBooleans has just rewritten mCurrentcolors, so this decides whether
                    // the chosen size leaves any color to show.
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
    }

    /**
     * Returns enable flags for every color given a size: a color is enabled when it has a SKU in
     * that size whose stock text is not "0". If the chosen color ends up disabled, the selection
     * moves to the first enabled color in the adapter and record; if none is enabled it is left as
     * is. Also rewrites mCurrentcolors.
     */
    public boolean[] getColorBooleans(String sizeName) {
        mCurrentcolors = mGoodsDetailDao.getColorsBySize(skuList, sizeName);
        // Example: colors red, blue, green; size M exists for red and blue, and red-M has stock
        // "0": flags end as false, true, false, and a chosen red moves to blue at position 1.
        boolean[] colorFlags = new boolean[colors.length];
        for (int i = 0; i < colors.length; i++) {
            for (int j = 0; j < mCurrentcolors.length; j++) {
                if (colors[i].equals(mCurrentcolors[j])) {
                    colorFlags[i] = true;
                    break;
                }
            }
        }
        for (int i = 0; i < colors.length; i++) {
            // getSkuByColorAndSize is only reached for colours already known to carry this size. Stock is
            // compared as the exact text "0".
            if (colorFlags[i] && mGoodsDetailDao.getSkuByColorAndSize(skuList, colors[i], sizeName).getStock().equals("0")) {
                colorFlags[i] = false;
            }
        }
        for (int k = 0; k < colors.length; k++) {//当之前选中的颜色点击后变成灰色再自动跳转到下一个颜色
            if (!colorFlags[k] && selecteColor.equals(colors[k])) {
                for (int l = 0; l < colors.length; l++) {
                    if (colorFlags[l]) {
                        mColorAdapter.selectedPosition = l;
                        selecteColor = colors[l];
                        if (gooddetailRecord != null) {
                            gooddetailRecord.setSelectedColor(selecteColor);
                            gooddetailRecord.setSelectedColorPosition(l);
                        }
                        break;
                    }
                }
            }
        }
        return colorFlags;
    }

    /**
     * Size counterpart of getColorBooleans: flags a size when the color has a SKU in it whose
     * stock text is not "0", moves a disabled size choice to the first enabled size, and rewrites
     * skuListCopy and mCurrentsizes.
     */
    public boolean[] getSizeBooleans(String colorName) {
        skuListCopy = mGoodsDetailDao.filterByColor(skuList, colorName);
        mCurrentsizes = mGoodsDetailDao.getSizesByColor(skuListCopy, colorName);
        boolean[] sizeFlags = new boolean[sizes.length];
        for (int i = 0; i < sizes.length; i++) {//将可选的size状态改变成可选态
            for (int j = 0; j < mCurrentsizes.length; j++) {
                if (sizes[i].equals(mCurrentsizes[j])) {
                    sizeFlags[i] = true;
                    break;
                }
            }
        }
        for (int k = 0; k < sizes.length; k++) {
            // The stock lookup reads mCurrentColor, not colorName; each caller here sets
            // mCurrentColor to the value it passes before calling.
            if (sizeFlags[k] && mGoodsDetailDao.getSkuByColorAndSize(skuList, mCurrentColor, sizes[k]).getStock().equals("0")) {
                sizeFlags[k] = false;
            }
        }
        // The moved size choice is not priced here; the callers call
        // updateColorAndSizeSelectedView afterwards with the new selecteSize.
        for (int l = 0; l < sizes.length; l++) {
            if (!sizeFlags[l] && selecteSize.equals(sizes[l])) {
                for (int a = 0; a < sizes.length; a++) {
                    if (sizeFlags[a]) {
                        mSizeAdapter.selectedPosition = a;
                        selecteSize = sizes[a];
                        if (gooddetailRecord != null) {
                            gooddetailRecord.setSelectedSize(selecteSize);
                            gooddetailRecord.setMinBuyCount(a);
                        }
                        break;
                    }
                }
            }
        }
        return sizeFlags;
    }

    /**
     * Lets a caller set the SKU id and quantity directly; validate and AddCartOrLogin then use
     * them without any chip selection.
     */
    public void setNOCOLORORSIZE(String skuId, String saleCount) {
        this.skuId = skuId;
        this.saleCount = saleCount;
    }

    /**
     * Sends the current skuId and saleCount to the cart after recording the SKU in preferences;
     * the caller is expected to run validate first, as the cart button does.
     */
    public void AddCartOrLogin() {
        initSaveSkuidData(skuId);
        // Values are concatenated without escaping, so a quote or backslash in either makes the
        // JSONObject parse in addShoppingCar fail, and that method then catches the exception and
        // sends nothing.
        String param = "{\"skuId\":\"" + skuId + "\",\"count\":\"" + saleCount + "\"}";
        Logger.getInstance().error("AddCartOrLogin--->parma:" + param);
        addShoppingCar(param, "");
    }

    /**
     * Keeps a preference map from SKU id to a JSON-encoded CustomSkuidBean; entries older than
     * seven days are dropped on each call and the given SKU is added or overwritten with the
     * current time and livePlayerType.
     */
    private void initSaveSkuidData(String skuid) {
        Map<String, String> maps = new HashMap<>();
        String str = PreferenceUtil.getInstance(mContext).get("LivePlayerSkuidList", "");
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Gson returns null for an empty stored string, so the first call skips the loop and
        // starts a new map.
        HashMap sourceMaps = gson.fromJson(str, type);
        if (sourceMaps != null && sourceMaps.size() != 0) {
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) sourceMaps.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                CustomSkuidBean bean = gson.fromJson(value, CustomSkuidBean.class);
                // Saved times are millisecond strings written by setTime below.
                Long datas = Long.valueOf(bean.getTime());
                // keep only entries saved within the last seven days
                if (System.currentTimeMillis() - datas < 86400000 * 7) {
                    maps.put(key, value);
                }
            }
        }
        CustomSkuidBean bean = new CustomSkuidBean();
        bean.setType(livePlayerType);
        bean.setTime(System.currentTimeMillis() + "");
        bean.setSkuid(skuid);
        // A repeated SKU id overwrites its old entry, refreshing its timestamp.
        maps.put(skuid, gson.toJson(bean));
        PreferenceUtil.getInstance(mContext).put("LivePlayerSkuidList", gson.toJson(maps));
        Logger.getInstance().error("LivePlayerSkuidList:" + gson.toJson(maps));
    }

    /**
     * Returns the price of the SKU whose id equals skuid, the constructor's id, falling back to
     * the first SKU's price; if several match, the last one wins. Any exception, such as a null or
     * empty list, yields "0.00".
     */
    public String getSalePrice() {
        String cost = "0.00";
        try {
            List<GoodsDetailSku> gs = mData.getSku();
            cost = gs.get(0).getSale_Price() + "";
            if (gs != null && gs.size() > 0) {
                for (int i = 0; i < gs.size(); i++) {
                    GoodsDetailSku bean = gs.get(i);
                    cost = (skuid.equals(bean.getSKUID()) ? bean.getSale_Price() + "" : cost);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            cost = "0.00";
        }
        return cost;
    }

    /**
     * Parses the skuId and count back out of the JSON parameter and, only when the network is
     * available, calls RequstClient.doAddCart with the login flag and getSalePrice(). With no
     * network nothing is sent and nothing is shown.
     */
    public void addShoppingCar(String parma, String currentUrl) {
        try {
            JSONObject jsOnobject = new JSONObject(parma);
            final String skuId = jsOnobject.getString("skuId");
            final String count = jsOnobject.getString("count");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                // The login flag is "1" when the preferences report a login and "0" otherwise.
                RequstClient.doAddCart(count, skuId, (PreferenceUtil.getInstance(mContext).getLogin() ? "1" : "0"), getSalePrice(), new CustomResponseHandler(mContext) {
                    @Override
                    public void onSuccess(int sc, Header[] headers, String responseString) {
                        super.onSuccess(sc, headers, responseString);
                        // Empty bodies and the literal "-500" are ignored silently.
                        if (responseString != null && !responseString.equals("") && !responseString.equals("-500")) {
                            try {
                                JSONObject jso = null;
                                jso = new JSONObject(responseString);
                                // error "0" closes the dialog; the server's msg is toasted whether
                                // or not it succeeded.
                                if (jso.optString("error").equals("0")) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(mContext, jso.optString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True for null or a zero-length string; a string of spaces counts as non-empty.
     */
    public boolean isEmpty(String preferenceid) {
        if (preferenceid == null || preferenceid.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Redraws the label, image, price and stock line for a resolved selection and stores skuId in
     * this object and the record. Empty logo or price leaves the current image or price unchanged;
     * count is only used as the start count in the stock line, while the quantity text shows the
     * saleCount field. color and size must be non-null for sku types 0 to 2.
     */
    public void updateView(String color, String size, String logo, String buyPrice, String count, String stockPriceCount, String skuId) {
        if (gooddetailRecord != null) {
            int type = gooddetailRecord.getSkuType();
            Logger.getInstance().error("updateView--->type:" + type);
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
                // Type 2 example: color Red and size M give the label "Red" "M" with quotes and a
                // trailing space; with one side empty the label prompts for the other.
                StringBuffer sb = new StringBuffer();
                if (!color.equals("")) {
                    sb.append("\"").append(color).append("\"").append(" ");
                }
                if (!size.equals("")) {
                    sb.append("\"").append(size).append("\"").append(" ");
                }
                if (!color.equals("") && !size.equals("")) {
                    txtSelectProductColorOrSize.setText(sb.toString());
                } else if (!color.equals("") && color.length() != 0 && size.equals("") && size.length() == 0) {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_size));
                } else if (color.equals("") && color.length() == 0 && (!size.equals("") || size.length() != 0)) {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color));
                } else {
                    txtSelectProductColorOrSize.setText(mContext.getText(R.string.detail_please_selected_color_or_size));
                }
            } else {
                // Any type other than 0, 1 or 2 shows the buy count held in the record.
                txtSelectProductColorOrSize.setText("已选" + gooddetailRecord.getBuyCount() + "件");
            }
            if (logo != null) {
                if (!logo.equals("")) {
                    loadImage(logo, imageViewName);
                }
            }
            if (buyPrice != null) {
                if (!buyPrice.equals("")) {
                    // Price choice by the record's act type: 14 shows the group price while the
                    // record's stock count is 0 and buyPrice otherwise, 13 the presale price, 15
                    // picks by buy type 0, 1 or 2, and any other value buyPrice. A buy type
                    // outside 0 to 2 leaves the price unchanged.
                    if (gooddetailRecord.getActType() == 14) {
                        if (gooddetailRecord.getStockCount() == 0) {
                            txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                        } else {
                            txtProductPrice.setText("¥" + buyPrice);
                        }
                    } else if (gooddetailRecord.getActType() == 13) {
                        txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
                    } else if (gooddetailRecord.getActType() == 15) {
                        if (gooddetailRecord.getBuyType() == 0) {
                            txtProductPrice.setText("¥" + buyPrice);
                        } else if (gooddetailRecord.getBuyType() == 1) {
                            txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
                        } else if (gooddetailRecord.getBuyType() == 2) {
                            txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                        }
                    } else {
                        txtProductPrice.setText("¥" + buyPrice);
                    }
                }
            }
            // The stock line is redrawn only when a stock value is given.
            if (stockPriceCount != null && !stockPriceCount.equals("")) {
                setBottomSaleCount(count, stockPriceCount);
            }
            if (saleCount != null && !saleCount.equals("")) {
                txtCount.setText(saleCount + "");
            }
            // Assigned even when empty; validate then falls back to skuid.
            this.skuId = skuId;
            gooddetailRecord.setSkuId(this.skuId);
        }
    }

    /**
     * Resolves the current choice into stock, price and SKU id, then calls updateView. Both
     * chosen: the exact SKU; color only: the sum over that color's SKUs with the first SKU's
     * price, logo and id; size only: the same by size; neither: the total stock with image and
     * price left unchanged. Sets mCurrentCount, which caps the add button.
     */
    private void updateColorAndSizeSelectedView(String color, String size) {
        if (gooddetailRecord != null && color != null && color.length() != 0 && size != null && size.length() != 0) {  //选中了颜色和尺码
            // The SKU's stock text must parse as an integer; a color and size pair without a SKU
            // only shows a toast and changes nothing.
            GoodsDetailSku good = mGoodsDetailDao.getSkuByColorAndSize(skuList, color, size);
            if (good != null) {
                String name = good.getColor();
                String size_name = good.getSize();
                String logo = good.getLogo();
                String price = good.getSale_Price();
                String stockCount = good.getStock();
                String salecount = good.getSKUID();
                mCurrentCount = Integer.parseInt(good.getStock());
                gooddetailRecord.setStock(mCurrentCount);
                gooddetailRecord.setSalePrice(price);

                gooddetailRecord.setPriceTip(good.getSale_Price());
                gooddetailRecord.setImageUrl(good.getDiscount_Rate());
                gooddetailRecord.setShippingFee(good.getPrivilege());

                // Passes the SKU's own color and size names and its id, so skuId becomes this
                // exact SKU.
                updateView(name, size_name, logo, price, "" + startCount, "" + stockCount, salecount);

                // The button stays enabled in each case here and only its background switches to
                // the disabled look once the buy count reaches the stock; the add handler itself
                // still clamps the count. Example: buy count 4, stock 5 gives 4 <= 4 and the
                // normal look.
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
        } else if (color != null && color.length() != 0 && (size == null || size.length() == 0)) {//只选中了颜色
            // Example: a color whose SKUs hold "3", "0" and "5" gives stock 8. The filtered list
            // must be non-empty because its first SKU supplies name, price and id.
            List<GoodsDetailSku> goods = mGoodsDetailDao.filterByColor(skuList, color);
            int stock = 0;
            for (int i = 0; i < goods.size(); i++) {
                Integer integer = Integer.parseInt(goods.get(i).getStock());
                stock += integer;
            }
            StringBuffer sb = new StringBuffer();
            String name = goods.get(0).getColor();
            mCurrentCount = stock;
            gooddetailRecord.setStock(mCurrentCount);
            if (Integer.parseInt(gooddetailRecord.getBuyCount()) <= mCurrentCount - 1) {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_normal);
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setBackgroundResource(R.drawable.good_detail_btn_plus_disable);
            }
            gooddetailRecord.setPriceTip(goods.get(0).getSale_Price());
            String pricetiss = gooddetailRecord.getPriceTip();
            gooddetailRecord.setImageUrl(pricetiss);
            gooddetailRecord.setShippingFee(goods.get(0).getPrivilege());
            updateView(name, "", goods.get(0).getLogo(), pricetiss, "" + startCount, "" + stock, goods.get(0).getSKUID());
        } else if (color.equals("") && color.length() == 0 && (!size.equals("") && size.length() != 0)) {//只选中了size
            // Same as the color case but by size; skuId is also set directly here, and updateView
            // then sets it again to the same first SKU id.
            List<GoodsDetailSku> goods = mGoodsDetailDao.filterBySize(skuList, size);
            int stock = 0;
            for (int i = 0; i < goods.size(); i++) {
                Integer integer = Integer.parseInt(goods.get(i).getStock());
                stock += integer;
            }
            skuId = goods.get(0).getSKUID();
            mCurrentCount = stock;
            gooddetailRecord.setStock(mCurrentCount);
            gooddetailRecord.setPriceTip(goods.get(0).getSale_Price());
            String pricetiss = gooddetailRecord.getPriceTip();
            gooddetailRecord.setSalePrice(pricetiss);
            gooddetailRecord.setImageUrl(goods.get(0).getDiscount_Rate());
            gooddetailRecord.setShippingFee(goods.get(0).getPrivilege());
            updateView("", size, goods.get(0).getLogo(), pricetiss, "" + startCount, "" + stock, goods.get(0).getSKUID());
        } else {//表示都没选中
            // Nothing chosen: the stock line returns to the total and the record's current SKU id
            // is passed back unchanged.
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
     * Maps source type "3" and "1" to their bracketed labels with a trailing space; null and any
     * other value give the empty string.
     */
    public String getSourceType(String source_type) {
        String sourceType = "";
        if (source_type == null) {
            source_type = "";
        }
        if ("3".equals(source_type)) {
            sourceType = "[ 专柜同步 ] ";
        } else if ("1".equals(source_type)) {
            sourceType = "[ 自营 ] ";
        } else {
            sourceType = "";
        }
        return sourceType;
    }

    /**
     * Writes the label colored #d61518 and then appends the name uncolored; an empty label leaves
     * just the name.
     */
    public void setDepartColor(String sourceType, String productName, TextView view) {
        Spannable spa = new SpannableString(sourceType);
        spa.setSpan(new ForegroundColorSpan(Color.parseColor("#d61518")), 0, spa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spa);
        spa = new SpannableString(productName);
        view.append(spa);
    }

    /**
     * Draws image, name with source label and price from data and the record, hides chip lists by
     * sku type and redraws the stock line with startCount and mCurrentCount. Uses the same
     * act-type price rules as updateView. data.getLogo() must be non-null, since loadImage calls
     * contains on it.
     */
    private void setViewData(GoodDetailData data) {
        loadImage(data.getLogo(), imageViewName);
        setDepartColor(getSourceType(data.getSource_type()), data.getName(), txtProductName);
        if (gooddetailRecord != null) {
            String buyPrice = gooddetailRecord.getPriceTip();
            if (gooddetailRecord.getActType() == 14) {
                if (gooddetailRecord.getStockCount() == 0) {
                    txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                } else {
                    txtProductPrice.setText("¥" + buyPrice);
                }
            } else if (gooddetailRecord.getActType() == 13) {
                txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
            } else if (gooddetailRecord.getActType() == 15) {
                if (gooddetailRecord.getBuyType() == 0) {
                    txtProductPrice.setText("¥" + buyPrice);
                } else if (gooddetailRecord.getBuyType() == 1) {
                    txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());
                } else if (gooddetailRecord.getBuyType() == 2) {
                    txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
                }
            } else {
                txtProductPrice.setText("¥" + buyPrice);
            }
            // Reloads saleCount from the record, so the full reset in selectedColor also restores
            // the quantity field; only types 2 and 3 rewrite the quantity text here.
            saleCount = gooddetailRecord.getBuyCount();
            int type = gooddetailRecord.getSkuType();
            if (type == 0) {
                linerSizerList.setVisibility(View.GONE);
            } else if (type == 1) {
                linerColorList.setVisibility(View.GONE);
            } else if (type == 2) {
                txtCount.setText(saleCount + "");
            } else if (type == 3) {
                linerColorList.setVisibility(View.GONE);
                linerSizerList.setVisibility(View.GONE);
                txtCount.setText(saleCount + "");
            }
            // Uses mCurrentCount, so after a full reset the line shows the total stock.
            setBottomSaleCount(startCount + "", mCurrentCount + "");
        }
    }

    /**
     * Example: start "1" and stock "25" render 1件起售(库存25件) with only 25 in #d61518.
     */
    public void setBottomSaleCount(String startCount, String stockCount) {
        SpannableString spanStr = new SpannableString(String.format("%s件起售(库存", startCount));
        txtGoodsDetailCount.setText(spanStr);
        spanStr = new SpannableString(stockCount + "");
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#d61518")), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtGoodsDetailCount.append(spanStr);
        spanStr = new SpannableString("件)");
        txtGoodsDetailCount.append(spanStr);
        txtGoodsDetailCount.setGravity(Gravity.BOTTOM);
    }

    /**
     * Creates the image loader on first use. A path without "http" has every dot, not only the
     * extension's, replaced by AppTools.dpToPxOrder and is prefixed with AppTools.icon_img_url;
     * full URLs go through ImageUrlUtils.buildImageUrl.
     */
    public void loadImage(String icon_pic_url, ImageView img) {
        if (mImageLoader == null) {
            mImageLoader = CommonUtils.getImageLoader(mContext);
        }
        String url = "";
        if (!icon_pic_url.contains("http")) {
            String picUrlTemp = icon_pic_url.replace(".", AppTools.dpToPxOrder);
            url = AppTools.icon_img_url + picUrlTemp;
        } else {
            url = ImageUrlUtils.buildImageUrl(icon_pic_url, AppTools.dpToPxOrder);
        }
        mImageLoader.displayImage(url, img, CommonUtils.getDefaultImageOptions(mContext));
    }

    /**
     * Does nothing when setup failed and no dialog was built.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Only replaces the data used by getSalePrice and the full reset in selectedColor; the chip
     * lists and skuList keep the constructor's data.
     */
    public void setData(GoodDetailData mData) {
        this.mData = mData;
    }

    /**
     * Shows or hides the group count together with its container and always hides the presale tip.
     */
    public void showGroupCountLayout(boolean isShow) {
        this.tv_group_count.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.tv_pre_sale_tips.setVisibility(View.GONE);
        this.fr_pre_sale_group_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the presale tip with its container, always hides the group count and switches
     * the cart button text between the confirm and add-to-cart labels.
     */
    public void showPreSaleTips(boolean isShow) {
        this.tv_pre_sale_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.tv_group_count.setVisibility(View.GONE);
        this.fr_pre_sale_group_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.mBtnAddCart.setText(isShow ? "确认" : "加入购物车");
    }

    /**
     * Shows the group layout if the count view is not on screen, fills in the group count from
     * actInfo, then sets the price and button text: group price and confirm while the record's
     * stock count is 0, sale price and add-to-cart otherwise.
     */
    public void setGroupCount(ActInfo actInfo) {
        if (!tv_group_count.isShown()) {
            showGroupCountLayout(true);
        }
        String groupCount = String.format(mContext.getString(R.string.detail_fright_group_count), actInfo.getGroup_count() + "");
        tv_group_count.setText(groupCount);
        if (gooddetailRecord.getStockCount() == 0) {
            txtProductPrice.setText("¥" + gooddetailRecord.getGroupPrice());
            mBtnAddCart.setText("确认");
        } else {
            txtProductPrice.setText("¥" + gooddetailRecord.getSalePrice());
            mBtnAddCart.setText("加入购物车");
        }
    }

    /**
     * isPreType 1 shows the presale price and 0 the record's cart tip; other values keep the
     * price. The button text becomes confirm in every case.
     */
    public void setImmediatelyBuyOK(int isPreType) {
        if (isPreType == 1) {
            txtProductPrice.setText("¥" + gooddetailRecord.getPresalePrice());

        } else if (isPreType == 0) {
            txtProductPrice.setText("¥" + gooddetailRecord.getCartTip());
        }
        mBtnAddCart.setText("确认");
    }
}
