/*
 * Lets a user ask for a return or an exchange on one order, from loading what the order allows
 * through to submitting the request. onCreate binds the views and asks the server for the order's
 * apply data. Every network reply comes back through messageHandler, keyed by the code given to
 * each request: 1 for apply data, 2 for submit, 3 for the SKU list and 4 for an image upload. Once
 * the apply data is in, it drives which mode is allowed, the quantity limits and the price used
 * for the refund amount. The user then picks a reason through RtRsFragment (reported back via
 * onDialogResult), an exchange SKU in a bottom dialog, an address through AddressListActivity and
 * photos from the gallery. Clicks that read applyData assume the first reply has already arrived,
 * since the content layout stays hidden until then.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.order.view.SubListView;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.CertificateUploadAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnGoodsListAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.SelectGoodsListAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.ApplyResponse;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.SkuListBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.SubmitApplyResponse;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.UploadPictureBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.fragment.RtRsFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.daltafen.aolaigo.utils.TextInputFilter;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 申请售后页面
 */
public class ApplyAfterSalesActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, RtRsFragment.DataCallback {

	/**
	 * Fields marked BindView are filled by ButterKnife.bind in onCreate, so they are null before
	 * that call; findViewById relies on mTypeSelectLayout already being bound.
	 */
	@BindView(R.id.old_return_sale_container)
	LinearLayout mOldReturnTypeLayout;
	@BindView(R.id.tv_return_amount)
	TextView mReturnAmountTv;
	@BindView(R.id.intro_asterisk)
	TextView mIntroAster;
	@BindView(R.id.ll_after_sales_type)
	LinearLayout mAfterSaleTypeLayout;
	@BindView(R.id.rg_root)
	RadioGroup mTypeSelectLayout;
	@BindView(R.id.rb_return)
	RadioButton mReturnGoodRb;
	@BindView(R.id.rb_replacement)
	RadioButton mReplaceGoodRb;
	@BindView(R.id.tv_select_btn)
	TextView mSelectReasonBtn;
	@BindView(R.id.line_amount)
	View aline;
	@BindView(R.id.line_return)
	View rline;
	/**
	 * Both the reason row and its button open the same reason picker; the choice comes back later
	 * through onDialogResult, not through a return value.
	 */
	@OnClick(value = {R.id.rl_return_select_reason,R.id.tv_select_btn})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.rl_return_select_reason:
			case R.id.tv_select_btn:
			 	showReasonDialog();
					break;
			default:
				break;
		}
	}

	@BindView(R.id.tv_note)
	TextView mNote;
	@BindView(R.id.rl_amount_reason)
	RelativeLayout mAmountReasonLayout;
	@BindView(R.id.ed_return_reason)
	TextView mReturnReasonEd;
	@BindView(R.id.rl_return_reason)
	RelativeLayout mReturnReasonLayout;
	@BindView(R.id.rl_return_select_reason)
	RelativeLayout mSelectReasonRl;
	/**
	 * Starts empty and is handed to SelectGoodsListAdapter in initSelectGoodDialog; handler case 3
	 * replaces it with the server list and passes the new list to the adapter with setDataList.
	 */
	private List<SkuListBean.DataBean> skuList = new ArrayList<SkuListBean.DataBean>();
    /**
     * Lower bound for the minus button, so the requested quantity never goes below 1 through it.
     */
    private int minCount = 1;
    /**
     * Requested quantity, sent as apply_num; initView overwrites the starting value with
     * canapply_num before the user can touch it, and it also scales the prices shown in the SKU
     * dialog.
     */
    private int currentNum = 4;
	/**
	 * Uploaded image URLs followed by one trailing null entry seeded in findViewById; uploads go
	 * in just before that null, and submitApply leaves the last entry out.
	 */
	private LinkedList<String> imageList = new LinkedList<String>();
    private String orderCode = "";
    /**
     * Empty until an SKU is confirmed in the select dialog; validateInput refuses an exchange
     * while it is empty.
     */
    private String replaceSkuId = "";
    /**
     * 1 for a return and 2 for an exchange, sent to the server as return_type and checked by
     * validateInput to pick its rule set.
     */
    private int returnType = 1;
	/**
	 * Both stay -1 until a reason is picked; they are handed back to RtRsFragment.newInstance each
	 * time the picker is opened.
	 */
	private  int returnReasonId= -1;
	private  int returnReasonSubId=-1;

    private SimpleDraweeView goodsImage;
	private TextView goodsNameText;
	private RelativeLayout extraLayout;
	private TextView colorText;
	private TextView sizeText;
	private TextView priceAmountText;
	private RelativeLayout colorAmountLayout;
	private TextView selectGoodsText;
	private ImageView addressEditIcon;
	private ImageView addressEditIcon2;
	private TextView addressShowText;
	private TextView consigneeNameValue;
	private TextView addressValue;
	private RelativeLayout consigneeNameLayout;
	private LinearLayout addressLayout;
	private RelativeLayout backGoodsLayout;
	private RelativeLayout exchangeLayout;
	private LinearLayout instructionLayout;
	private LinearLayout selectGoodsLayout;
	private LinearLayout receiptAddressLayout;
    private RecyclerView uploadList;
	private CertificateUploadAdapter uploadAdapter;


	private ImageView dialogBackIcon;
	private ImageView dialogConfirmIcon;
	private ListView selectGoodList;
	private SimpleDraweeView selectGoodImage;
	private TextView selectGoodNameText;
	private TextView selectGoodNumberText;
	private TextView selectGoodPriceText;
	/**
	 * Built once in initSelectGoodDialog, so it is null until the apply data has arrived.
	 */
	private Dialog selectGoodDialog;
	private View selectGoodDialogView;

	/**
	 * Set only by handler case 1; most click handlers read it without a null check, so they depend
	 * on that reply having come first.
	 */
	private ApplyResponse.DataBean applyData;
	private String goodsName;
    private SelectGoodsListAdapter selectGoodsAdapter;
	private Address address;
	/**
	 * Time of the previous tap on submit, used to drop taps less than a second apart.
	 */
	private long lastClickTime;
    private SkuListBean skuListBean;
    private TextView backGoodsText;
	private ImageView backGoodsIcon;
	private TextView changeGoodsText;
	private ImageView changeGoodsIcon;
	private SubListView backGoodsList;
	private TextView backGoodsCountText;
	private Button backGoodsMinusButton;
	private TextView backGoodsNumberText;
	private Button backGoodsAddButton;
	private TextView backGoodsTipsText;
    private Button submitButton;
	private TextView backGoodsInstructionText;
    private EditText backGoodsInstructionInput;

	/**
	 * Per-unit price of the first good, set only in the single-item branch of initView; it stays 0
	 * for a whole-order request.
	 */
	private double unitPrice;
	/**
	 * Reason text picked in RtRsFragment, sent as return_reason_select; validateInput uses a local
	 * of the same name read from the reason view instead.
	 */
	private String returnReason;

	/**
	 * Receives the parsed reply of every HttpRequest made here, with msg.what equal to the code
	 * passed to requestData; it is created with the activity, so it runs on the main thread and
	 * may touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
			@Override
		public void handleMessage(Message msg) {
				super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ApplyResponse response = (ApplyResponse) msg.obj;
                    // An error value of "0" marks success in each reply handled here.
                    if (response.getError().equals("0")) {
                        applyData = response.getData();
						// Flag 0 means this order cannot be applied for; the server's reason is
						// shown and the screen closes before any view is set up.
						if(applyData.getFlag()==0)
						{
							ToastUtils2.showToast(ApplyAfterSalesActivity.this,applyData.getCannot_msg());
							finish();
							return;
						}
						// goodsName must be set before initSelectGoodDialog, which hands it to the
						// SKU adapter; initView also has to run before it so the content is
						// visible.
						goodsName = applyData.getGoods().get(0).getName();
                        initView();
                        initSelectGoodDialog();
                    } else {
                        ToastUtils2.showToast(ApplyAfterSalesActivity.this, response.getMsg());
                    }
                    break;
                case 2:
                    SubmitApplyResponse applyResponse = (SubmitApplyResponse) msg.obj;
                    if (applyResponse.getError().equals("0")) {
						// On success a custom centred toast is shown, then the detail screen opens
						// with the returned code as re_code and this screen finishes.
						View toastRoot = LayoutInflater.from(getApplicationContext()).inflate(R.layout.returnexchange_apply_toast_view, null);
						TextView applySuccessTextView=(TextView)toastRoot.findViewById(R.id.toast_apply_success);
						TextView applyTipTextView=(TextView)toastRoot.findViewById(R.id.toast_tip);
						applySuccessTextView.setText("申请成功");
						applyTipTextView.setText("退换货申请已提交,详细处理进度可在\"个人中心\"中的\"退换货服务\"中查看");
						Toast toast = new Toast(getApplicationContext());
						toast.setView(toastRoot);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
                  	 Intent intent = new Intent(ApplyAfterSalesActivity.this,ReturnChangeDetailActivity.class);
                  	 intent.putExtra("re_code", applyResponse.getData());
					startActivity(intent);
					finish();
                    } else {
                        // submitApply disabled the button before sending, so a failed reply has to
                        // turn it back on or the user could never retry.
                        submitButton.setEnabled(true);
						String errorMessage=applyResponse.getMsg()==null?"服务端异常,申请失败":applyResponse.getMsg();
                        ToastUtils2.showToast(ApplyAfterSalesActivity.this,errorMessage );

                    }
                    break;
                case 3:
                    skuListBean = (SkuListBean) msg.obj;
                // The dialog only opens when the server returns at least one SKU. The total is the
                // first good's price times currentNum as a double, so a price of 59.0 and quantity
                // 2 shows ¥118.0.
                if (skuListBean != null&&skuListBean.getData()!=null&&skuListBean.getData().size()>0) {
                    selectGoodNumberText.setText("数量：" + currentNum);
                    selectGoodPriceText.setText(Html.fromHtml("计:" + "<font color="+ getResources().getString(R.string.main_color_red_str)+">"+"\u00a5"+applyData.getGoods().get(0).getPrice() * currentNum + "</font>"));
                    skuList = skuListBean.getData();
                    selectGoodsAdapter.setDataList(skuList);
                    selectGoodsAdapter.notifyDataSetChanged();
                    selectGoodDialog.show();
                } else {
                    DisplayToast("该商品没有库存了！");
                }
                break;
                case 4:
					UploadPictureBean uploadPictureBean=(UploadPictureBean)msg.obj;
					if (uploadPictureBean!=null&&"0".equals(uploadPictureBean.getError())) {

						// Inserting at size - 1 keeps the null placeholder last: [a, null] becomes
						// [a, b, null].
						imageList.add(imageList.size() - 1, uploadPictureBean.getData().getIcon_img());
						uploadAdapter.notifyDataSetChanged();
					} else {

						ToastUtils2.showToast(getApplicationContext(), uploadPictureBean.getMsg());

                    }
                    break;
                default:
                    break;
            }
        }

    };
	/**
	 * Upper bound for the quantity, taken from canapply_num in initView.
	 */
	private int maxApplyNum;
	/**
	 * 0 for a single-item return, 1 for an exchange and 2 for a whole-order return; submitApply
	 * uses it to decide whether to send the reason and the refund amount.
	 */
	private int applyMode = 0;
	/**
	 * 0 while no exchange SKU is confirmed, and reset to 0 when switching to return; otherwise it
	 * holds the confirmed SKU's stock and caps the add button.
	 */
	private int goodsStock = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returnexchange_apply_after_sales);
		// Binding must come before findViewById, which registers a listener on the bound radio
		// group; the request goes out last so the handler finds the views ready.
		ButterKnife.bind(this);
		findViewById();
		requestApplyData();
	}

	@Override
	protected void findViewById() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(this,"申请售后",2);
		titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        // Content stays hidden until initView shows it after the apply data arrives.
        findViewById(R.id.content_layout).setVisibility(View.GONE);
        submitButton = (Button) findViewById(R.id.submit_apply);
		backGoodsText = (TextView) findViewById(R.id.back_goods);
		backGoodsIcon = (ImageView) findViewById(R.id.back_goods_icon);
		changeGoodsText = (TextView) findViewById(R.id.change_goods);
		changeGoodsIcon = (ImageView) findViewById(R.id.change_goods_icon);
		backGoodsList = (SubListView) findViewById(R.id.back_goods_list);
		backGoodsCountText = (TextView) findViewById(R.id.back_goods_count);
		backGoodsMinusButton = (Button) findViewById(R.id.back_goods_minus);
		backGoodsNumberText = (TextView) findViewById(R.id.back_goods_number);
		backGoodsAddButton = (Button) findViewById(R.id.back_goods_add);
		backGoodsTipsText = (TextView) findViewById(R.id.back_goods_tips);
		backGoodsInstructionText = (TextView) findViewById(R.id.back_goods_instruction);
        backGoodsInstructionInput = (EditText)findViewById(R.id.back_goods_instruction_input);
        goodsImage = (SimpleDraweeView) findViewById(R.id.img_search_goods);
        goodsNameText= (TextView) findViewById(R.id.tv_goods_name);
        extraLayout = (RelativeLayout) findViewById(R.id.ll_text_context);
        colorText  = (TextView) findViewById(R.id.tv_color);
        sizeText = (TextView) findViewById(R.id.tv_size);
        priceAmountText = (TextView) findViewById(R.id.price_amount);
        colorAmountLayout= (RelativeLayout) findViewById(R.id.color_amount_layout);
        selectGoodsText = (TextView) findViewById(R.id.select_goods);
        addressEditIcon = (ImageView)findViewById(R.id.address_edit);
        addressEditIcon2 = (ImageView)findViewById(R.id.address_edit2);
        addressShowText = (TextView)findViewById(R.id.address_show);
		consigneeNameValue = (TextView)findViewById(R.id.consignee_name_value);
        addressValue = (TextView)findViewById(R.id.address_value);
        consigneeNameLayout = (RelativeLayout)findViewById(R.id.consignee_name_layout);
        addressLayout = (LinearLayout)findViewById(R.id.address_layout);
        backGoodsLayout = (RelativeLayout)findViewById(R.id.back_goods_layout);
        exchangeLayout = (RelativeLayout)findViewById(R.id.exchange_layout);
        instructionLayout = (LinearLayout)findViewById(R.id.back_goods_instruction_layout);
        selectGoodsLayout = (LinearLayout)findViewById(R.id.select_goods_layout);
        receiptAddressLayout = (LinearLayout)findViewById(R.id.receipt_address_layout);
        uploadList = (RecyclerView)findViewById(R.id.upload_certificate_list);
        submitButton.setOnClickListener(this);
        backGoodsMinusButton.setOnClickListener(this);
        backGoodsAddButton.setOnClickListener(this);
        selectGoodsText.setOnClickListener(this);
        addressEditIcon.setOnClickListener(this);
        addressEditIcon2.setOnClickListener(this);
        backGoodsLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);//申请换货
        this.findViewById(R.id.address_show).setOnClickListener(this);
        mTypeSelectLayout.setOnCheckedChangeListener(this);
        // Emoji are filtered out of the free-text instruction before it is sent as return_reason.
        TextInputFilter.getInstance().applyEmojiFilter(backGoodsInstructionInput,this);
		uploadList .setLayoutManager(new LinearLayoutManager(this));
		ViewGroup.LayoutParams layoutParams = uploadList.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The upload strip is fixed at 90dp high and full width.
		layoutParams.height = ImageUrlUtils.dip2px(this, 90.0F);
		uploadList.setLayoutParams(layoutParams);
		// Seeds the single null entry that must stay last in the image list; the upload handler
		// and submitApply both depend on it being there.
		imageList.add(null);
		uploadAdapter = new CertificateUploadAdapter(this, imageList);//图片列表
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		uploadList.setLayoutManager(linearLayoutManager);

		uploadList.setAdapter(uploadAdapter);
    }

    /**
     * Sends opt 6, cmd 30 with the order code taken from the ordercode extra; the reply lands in
     * handler case 1. Without network only a toast is shown and the content stays hidden.
     */
    public void requestApplyData() {
        orderCode = getIntent().getStringExtra("ordercode");
		if (NetworkUtils.isNetworkAvailable(this)) {
			HttpRequest request = new HttpRequest();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("opt", "6");
			params.put("cmd", "30");
			params.put("ordercode", orderCode);
			RequestParamInitializer.initParam(params);
			request.requestData(this, AppTools.order_returnchange_url, params, ApplyResponse.class, 1, true, messageHandler);
		} else {
			ToastUtils2.showToast(this, "请检查网络连接!");
		}
	}
	public  void showReasonDialog(){
		// Passing "2" and the current ids opens the shared reason fragment; it reports back
		// through the DataCallback implemented here.
		RtRsFragment.newInstance("2",returnReasonId,returnReasonSubId).show(getFragmentManager(), "RtRsFragment");
	}

    /**
     * 根据服务端的数据,是否是整单退货对界面进行初始化
     */
	@Override
	protected void initView() {
        // Whole-order and single-item requests share this start: content visible, address prompt
        // shown and the chosen-address rows hidden until an address is picked.
        findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
		addressShowText.setVisibility(View.VISIBLE);
        consigneeNameLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        if (applyData != null) {
            List<ApplyResponse.DataBean.GoodsBean> goodsList = applyData.getGoods();
            ReturnGoodsListAdapter returnGoodsListAdapter = new ReturnGoodsListAdapter(this, goodsList);
            backGoodsList.setAdapter(returnGoodsListAdapter);
            // Both the limit and the current quantity start at canapply_num, so the counter opens
            // at its maximum.
            maxApplyNum = applyData.getCanapply_num();
            currentNum = applyData.getCanapply_num();
            backGoodsNumberText.setText("" + currentNum);
            backGoodsTipsText.setText("您最多可以提交的数量为" + currentNum + "个");
            // A whole-order request is always a return (returnType 1, applyMode 2). The quantity,
            // exchange and SKU pickers are hidden, and the back-goods row loses its click listener
            // so the mode cannot be switched.
            if (applyData.getIsapplyall() == 1) { //整单申请
				returnType = 1;
				applyMode = 2;
				mReturnReasonLayout.setVisibility(View.VISIBLE);
				mOldReturnTypeLayout.setVisibility(View.VISIBLE);
				mAfterSaleTypeLayout.setVisibility(View.GONE);
				mAmountReasonLayout.setVisibility(View.GONE);
				exchangeLayout.setVisibility(View.GONE);
                backGoodsText.setText("整单退货");
                backGoodsText.setTextColor(getResources().getColor(R.color.main_color_red));
                findViewById(R.id.back_goods_amount_layout).setVisibility(View.GONE);
                findViewById(R.id.exchange_layout_line).setVisibility(View.GONE);
                receiptAddressLayout.setVisibility(View.GONE);
                selectGoodsLayout.setVisibility(View.GONE);
                backGoodsIcon.setVisibility(View.GONE);
                backGoodsLayout.setOnClickListener(null);
            } else { //单品申请
                // Only the first good is used for single-item pricing and the SKU lookup.
                ApplyResponse.DataBean.GoodsBean goodsBean = goodsList.get(0);//默认申请第一个商品
				unitPrice = goodsBean.getBuy_money_one(); // 默认显示第一个商品的价格
				mOldReturnTypeLayout.setVisibility(View.GONE);
				mAfterSaleTypeLayout.setVisibility(View.VISIBLE);
				showReturnAmount(maxApplyNum);
				// The cap is rounded half up to 2 places: 19.9 times 3 is 59.699999... as a
				// double, which shows as 59.70.
				mNote.setText("最多为￥"+new BigDecimal(goodsBean.getBuy_money_one()*maxApplyNum).setScale( 2,BigDecimal.ROUND_HALF_UP).toString());
				// performClick on a radio button checks it and goes through onCheckedChanged, so
				// flags 1 and 3 start in return mode and flag 2 starts in exchange mode.
				switch (applyData.getFlag()){
					case 0:
						ToastUtils2.showToast(getApplicationContext(),applyData.getCannot_msg());
						break;
					case 1:
						mReturnGoodRb.performClick();
						break;
					case 2:
						mReplaceGoodRb.performClick();
						break;
					case 3:
						mReturnGoodRb.performClick();
						break;
					default:
						break;
				}
            }
        }

	}

	/***
	 * 退款金额为单价与数量相乘
	 * @param count
	 */
	private void showReturnAmount(int count) {
		// Rounded half up to 2 places from the double product; a count of 0 shows ¥0.00.
		String priceBig = new BigDecimal(unitPrice*count).setScale( 2,BigDecimal.ROUND_HALF_UP).toString();
		mReturnAmountTv.setText("￥"+priceBig);
	}

	/**
	 * Builds the SKU dialog once from the first good; it has to exist before a SKU list reply
	 * arrives, because handler case 3 writes into its views and adapter.
	 */
	protected void initSelectGoodDialog() {
        ApplyResponse.DataBean.GoodsBean goodsBean = applyData.getGoods().get(0);
        selectGoodDialogView = LayoutInflater.from(this).inflate(R.layout.returnexchange_select_good_dialog, null);
        dialogBackIcon=(ImageView) selectGoodDialogView.findViewById(R.id.back);
        dialogBackIcon.setOnClickListener(this);
        dialogConfirmIcon=(ImageView) selectGoodDialogView.findViewById(R.id.confirm);
        dialogConfirmIcon.setOnClickListener(this);
        selectGoodList=(ListView) selectGoodDialogView.findViewById(R.id.select_good_list);
        selectGoodImage=(SimpleDraweeView) selectGoodDialogView.findViewById(R.id.select_good_image);
        selectGoodNameText=(TextView) selectGoodDialogView.findViewById(R.id.select_good_name);
        selectGoodNumberText=(TextView) selectGoodDialogView.findViewById(R.id.select_goods_number);
        selectGoodPriceText=(TextView) selectGoodDialogView.findViewById(R.id.select_goods_price);
	// is_overseas "1" becomes the string "true"; any other value, including null, becomes "false".
	String isOversea="1".equals(goodsBean.getIs_overseas())?"true":"false";
	ImageUrlUtils.showGoodsName(this,isOversea,goodsBean.getIs_hwg(),goodsBean.getSource(),
			ImageUrlUtils.buildGoodsName(goodsBean.getIs_hwg(),goodsBean.getSource(),goodsBean.getTag(),goodsBean.getName()),
			selectGoodNameText);
	String logo_s=goodsBean.getImg();
		// A logo containing "http" goes through ImageUrlUtils.getImageUrl; otherwise it is
		// appended to icon_img_url with every "." replaced, so "a.jpg" becomes "a=400x400.jpg".
		if (logo_s.contains("http")) {
			selectGoodImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrl(logo_s)));
		} else {
			selectGoodImage.setImageURI(Uri.parse(AppTools.icon_img_url + logo_s.replace(".", "=400x400.")));
		}
        selectGoodsAdapter = new SelectGoodsListAdapter(this,skuList,goodsName);
        selectGoodList.setAdapter(selectGoodsAdapter);
        // Single choice mode lets the confirm button read the picked row with
        // getCheckedItemPosition.
        selectGoodList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectGoodList.setOnItemClickListener(this);
        selectGoodDialog=DialogUtils.createBottomDialog(this, selectGoodDialogView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}



	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Return mode clears goodsStock so the add button falls back to maxApplyNum, and it
		// refreshes the amount from the displayed quantity. If the switch method refuses the mode,
		// it checks the other button, which re-enters this listener with the other id.
		switch (checkedId) {
			case R.id.rb_return:
				applyMode = 0;
				goodsStock = 0;
				showReturnAmount(Integer.parseInt(backGoodsNumberText.getText().toString()));
				switchToReturn();
				break;
			case R.id.rb_replacement:
				applyMode = 1;
				switchToReplace();
				break;
			default:
				break;
		}


	}

	/***
	 * 点击行为
	 * @param v
     */
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // These rows call the switch methods directly and leave applyMode and goodsStock
            // unchanged.
            case R.id.back_goods_layout://退货数量
				switchToReturn();
				break;
			case R.id.exchange_layout://申请换货
				switchToReplace();
				break;
			// Decrements stop at minCount, and the refund amount is refreshed after each step.
			case R.id.back_goods_minus:
				if (currentNum > minCount) {
                    currentNum--;
                    backGoodsNumberText.setText("" + currentNum);
					updateReturnAmount();
				}
				break;
			case R.id.back_goods_add:
				 // Three caps apply. With no SKU confirmed the limit is maxApplyNum and the amount
				 // refreshes. If the SKU stock is at or below maxApplyNum, the stock is the limit
				 // and a toast appears at the limit (max 5, stock 3, quantity 3 gives the toast).
				 // Otherwise maxApplyNum is the limit. Only the first branch refreshes the amount.
				 if(goodsStock==0)
					  {
					  if (currentNum < maxApplyNum) {
                          currentNum++;
                          backGoodsNumberText.setText("" + currentNum);
						  updateReturnAmount();
                      }
						 }
				else  if(goodsStock<=maxApplyNum) //库存大小小于最大的申请数量
				{
					if (currentNum < goodsStock) {
						currentNum++;
						backGoodsNumberText.setText("" + currentNum);
					}
					else {
						backGoodsNumberText.setText("" + currentNum);
						ToastUtils2.showToast(this,("该款式最大可换货数量为：" + goodsStock));
					}

				}
				  else
				  {
					  if (currentNum < maxApplyNum) {
						  currentNum++;
						  backGoodsNumberText.setText("" + currentNum);
					  }
				  }
				break;
			case R.id.select_goods:
				// The SKU list reply arrives in handler case 3, which opens the dialog.
				if (NetworkUtils.isNetworkAvailable(this)) {
					loadSkuList();
				} else {
					ToastUtils2.showToast(this, "请检查网络连接!");
				}
			break;
            case R.id.address_edit:
            case R.id.address_show:
            case R.id.address_edit2:
                // The extra "choose" and request code 1 are paired with the resultCode 1 check in
                // onActivityResult.
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("data", "choose");
                startActivityForResult(intent, 1);
                break;
			case R.id.back:
				if (selectGoodDialog != null&&selectGoodDialog.isShowing()) {
					selectGoodDialog.dismiss();
				}
			break;
			case R.id.confirm:
				// -1 means no row was picked. A picked SKU whose stock is below currentNum is
				// refused and the dialog stays open (quantity 4, stock 2). Otherwise its stock and
				// id are kept and it is shown on the main view.
				int position=selectGoodList.getCheckedItemPosition();
				if(position>=0)
				{
					SkuListBean.DataBean dataBean=skuList.get(position);
					if(dataBean.getStock()<currentNum)
					{
						Toast.makeText(getApplicationContext(),"该款式库存不足,请选择其他款式",Toast.LENGTH_SHORT).show();
						return;
					}
					if(selectGoodDialog!=null&&selectGoodDialog.isShowing())
					{
						selectGoodDialog.dismiss();
					}
					findViewById(R.id.show_select_good_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.select_good_line).setVisibility(View.VISIBLE);
					String logo=dataBean.getLogo();
					if(logo.contains("http"))
					{
						goodsImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrl(logo)));
					}else
					{
						goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url+logo.replace(".", "=400x400.")));
					}
					ApplyResponse.DataBean.GoodsBean goodsBean=applyData.getGoods().get(0);
					String isOversea=("1").equals(goodsBean.getIs_overseas())?"true":"false";
					ImageUrlUtils.showGoodsName(this,isOversea,goodsBean.getIs_hwg(),goodsBean.getSource(),
							ImageUrlUtils.buildGoodsName(goodsBean.getIs_hwg(),goodsBean.getSource(),goodsBean.getTag(),goodsBean.getName()),
							goodsNameText);
					colorText.setText(dataBean.getColor());
					sizeText.setText(dataBean.getSize());
					goodsStock=dataBean.getStock();
					priceAmountText.setText("库存："+dataBean.getStock());
					replaceSkuId = dataBean.getSKUID();
				}else
				{
					Toast.makeText(getApplicationContext(),"请选择换货商品!",Toast.LENGTH_SHORT).show();
				}
			break;
			case R.id.submit_apply:
				// Taps within 1000 ms of the previous tap are dropped. lastClickTime is updated on
				// every tap, so rapid repeated taps keep being ignored.
				long currentTime=System.currentTimeMillis();
				if((currentTime-lastClickTime)>=1000L)
				{
					if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
						submitApply();
					} else {
						ToastUtils2.showToast(this, "请检查网络连接!");
					}
				}
				lastClickTime=currentTime;
			break;
			case R.id.upload_certificate_icon:
				// The gallery picker uses request code 2 and opens only after PermissionHelper
				// accepts the storage permission.
				if (PermissionHelper.checkPermissionWithTip(this, "android.permission.READ_EXTERNAL_STORAGE", "相机和存储")) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_PICK);
					i.setType("image/*");
					startActivityForResult(i, 2);
				}
				break;
			default:
				break;
		}
	}


	/***
	 * 按当前数量刷新退款金额
	 */
	private void updateReturnAmount(){
		// Same rounding as showReturnAmount, but always uses currentNum.
		String priceBig = new BigDecimal(unitPrice*currentNum).setScale( 2,BigDecimal.ROUND_HALF_UP).toString();
		mReturnAmountTv.setText("￥"+priceBig);
	}
	/***
	 * 切换到换货状态
	 */
	private void switchToReplace() {
		// Exchange is allowed only for flags 2 and 3. It clears the instruction text, hides the
		// reason and amount rows and sets returnType 2. When refused, the radio is put back to
		// return and the server's reason is shown.
		if(applyData.getFlag()==2||applyData.getFlag()==3)
		{
			changeGoodsText.setTextColor(getResources().getColor(R.color.main_color_red));
			changeGoodsIcon.setVisibility(View.VISIBLE);
			backGoodsText.setTextColor(Color.parseColor("#666666"));
			backGoodsIcon.setVisibility(View.INVISIBLE);
			backGoodsCountText.setText("换货数量");
			backGoodsInstructionText.setText("换货说明");
			backGoodsInstructionInput.setText("");
			backGoodsInstructionInput.setHint("请输入换货说明");
			selectGoodsLayout.setVisibility(View.VISIBLE);
			receiptAddressLayout.setVisibility(View.VISIBLE);
			returnType = 2;
			submitButton.setText("下一步");
			mReturnReasonLayout.setVisibility(View.GONE);
			mAmountReasonLayout.setVisibility(View.GONE);
			aline.setVisibility(View.GONE);
			rline.setVisibility(View.GONE);
		}else
		{
			mReplaceGoodRb.setChecked(false);
			mReturnGoodRb.setChecked(true);
			ToastUtils2.showToast(this,"不能申请换货,原因:"+applyData.getCannot_msg());
		}
	}

	/***
	 * 切换到退货状态
	 */
	private void switchToReturn() {
		// Return is allowed only for flags 1 and 3; like the exchange switch, it clears any
		// instruction already typed. When refused, the radio is put back to exchange and the
		// server's reason is shown.
		if(applyData.getFlag()==1||applyData.getFlag()==3)
		{
			backGoodsText.setTextColor(getResources().getColor(R.color.main_color_red));
			backGoodsIcon.setVisibility(View.VISIBLE);
			changeGoodsText.setTextColor(Color.parseColor("#666666"));
			changeGoodsIcon.setVisibility(View.INVISIBLE);
			backGoodsCountText.setText("退货数量");
			backGoodsInstructionText.setText("退货说明");
			backGoodsInstructionInput.setText("");
			backGoodsInstructionInput.setHint("请输入退货说明");


			selectGoodsLayout.setVisibility(View.GONE);
			receiptAddressLayout.setVisibility(View.GONE);
			returnType = 1;
			submitButton.setText("提交申请");
			mReturnReasonLayout.setVisibility(View.VISIBLE);
			mAmountReasonLayout.setVisibility(View.VISIBLE);
			aline.setVisibility(View.VISIBLE);
			rline.setVisibility(View.VISIBLE);

		}else {
			mReturnGoodRb.setChecked(false);
			mReplaceGoodRb.setChecked(true);
			ToastUtils2.showToast(this,"不能申请退货,原因:"+applyData.getCannot_msg());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1:
			// The address screen signals a pick with result code 1 and a Serializable under
			// "address"; a null value restores the empty prompt and clears the shown name and
			// address, which validateInput then rejects for an exchange.
			if (resultCode == 1) {
				Bundle bundle = intent.getExtras();
				Serializable serializable = bundle.getSerializable("address");
				if (serializable!=null) {
					address = (Address) serializable;
                    findViewById(R.id.receipt_address_relativelayout).setVisibility(View.GONE);
                    addressShowText.setVisibility(View.GONE);
                    consigneeNameLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
					consigneeNameValue.setText(address.getName()+"，"+address.getPhone());
                    addressValue.setText(address.getAddressInfo());
                } else {
                    findViewById(R.id.receipt_address_relativelayout).setVisibility(View.VISIBLE);
                    addressShowText.setVisibility(View.VISIBLE);
                    consigneeNameLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
					consigneeNameValue.setText("");
					addressValue.setText("");
                }
            }
			break;
		case 2://image select
			// Only a confirmed gallery pick is processed; a cancelled picker does nothing.
			if (resultCode == RESULT_OK) {
				handlePickedImage(intent);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 处理图片路径
	 * @param intent
     */
	public void handlePickedImage(Intent intent){
		Bitmap bm = null;
		intent.getData();
		String path = "";
		// The URI is first normalised by getImageUri; when it is null, the bitmap is taken from
		// the "data" extra instead.
		Uri imageUri = getImageUri(intent);
		if (imageUri != null) {
			String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
			// The file path and the stored rotation are read from the media row at the cursor's
			// first position.
			Cursor imgCursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
			if (imgCursor != null) {
				imgCursor.moveToFirst();
				int columnIndex = imgCursor.getColumnIndex(MediaStore.Images.Media.DATA);
				int oriColumnIndex = imgCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
				path = imgCursor.getString(columnIndex);
				String orientation = imgCursor.getString(oriColumnIndex);
				imgCursor.close();
				if (path != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path,options);
					int width = options.outWidth;
					int height = options.outHeight;
					// Integer sample size so the longer side lands near 1920: 4000x3000 gives
					// 4000/1920 = 2. Equal width and height match neither branch and keep a size
					// of 1.
					int radio = 1;
					if (width>height && width>1920) {
						radio = width/1920;
					}else if(width<height && height>1920){
						radio = height/1920;
					}
					options.inSampleSize = radio;
					options.inJustDecodeBounds = false;
					bm = BitmapFactory.decodeFile(path,options);//规定宽高缩放
					// An empty or missing orientation counts as 0; any other value is taken as
					// degrees and applied with a matrix.
					int ori = orientation==null||"".equals(orientation)?0:Integer.parseInt(orientation);
					if (ori!=0) { //旋转
						Matrix matrix = new Matrix();
						matrix.setRotate(ori);
						bm = Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,true);
					}
				}
			}
		} else {
			bm = (Bitmap) intent.getExtras().get("data");
		}
		if (bm!=null) {
			try {
				// The bitmap is Base64-encoded and then URL-encoded as UTF-8. The name sent is the
				// file name after the last "/" when the path contains .jpg, png or bmp, so
				// "/sdcard/DCIM/a.jpg" sends "a.jpg". Other paths send an empty name, and having
				// no path sends ".jpg".
				String imgBase64Str = Base64Utils.bitmapToBase64(bm);
				String encoded = URLEncoder.encode(imgBase64Str, "utf-8");
				String type = "";
				if (!TextUtils.isEmpty(path)) {
					if (path.contains(".jpg")||path.contains("png")||path.contains("bmp")) {
						type = path.substring(path.lastIndexOf("/")+1,path.length());
					}
				}else {
					type = ".jpg";
				}
				uploadImage(type,encoded);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Recycled once the encoded string exists, since the bitmap is not used again.
			bm.recycle();
		}
	}

	/**
	 * 获取真实路径
	 * @param intent
	 * @return
     */
	public Uri getImageUri(Intent intent){
		Uri uri = intent.getData();//图片真实路径
		String type = intent.getType();
		if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
			String path = uri.getEncodedPath();
			if (path != null) {
				path = Uri.decode(path);
				ContentResolver cr = this.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=")
						.append("?")
						.append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						buff.toString(), new String[] { path }, null);
				int index = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				}
				if (index == 0) {
					//do nothing
				} else {
					Uri uri_temp = Uri
							.parse("content://media/external/images/media/" + index);
					if (uri_temp != null) {
						uri = uri_temp;
					}
				}
			}
		}
		return uri;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		try {
			// Updates the dialog preview to the tapped SKU, priced as sale price times currentNum;
			// any exception here is swallowed, leaving the preview as it was.
			SkuListBean.DataBean dataBean=skuList.get(position);
			if(dataBean!=null)
			{
				String logo=dataBean.getLogo();
				if(logo.contains("http"))
				{
					selectGoodImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrl(logo)));
				}else
				{
					selectGoodImage.setImageURI(Uri.parse(AppTools.icon_img_url+logo.replace(".", "=400x400.")));
				}
				selectGoodPriceText.setText(Html.fromHtml("计："+"<font color="+ getResources().getString(R.string.main_color_red_str)+">"+"\u00a5"+dataBean.getSale_Price() * currentNum + "</font>"));
			}
		}catch(Exception e){}
	}

    /**
     * 申请提交，校验数据的合法性
     *
     * @return
     */
    private boolean validateInput() {
        // An exchange needs a confirmed SKU, a shown consignee name and address, and an
        // instruction. A return needs a picked reason, and it needs an instruction only when that
        // reason is "其他".
        if (returnType == 2) { //申请换货
            if ((replaceSkuId == null) || replaceSkuId.equals("")) {
                ToastUtils2.showToast(this,"请选择换货商品!");
                return false;
            }
            if (TextUtils.isEmpty(consigneeNameValue.getText().toString().trim()) || TextUtils.isEmpty(addressValue.getText().toString().trim())) {
                ToastUtils2.showToast(this,"请填写收货地址!");
                return false;
            }
            if ((TextUtils.isEmpty(backGoodsInstructionInput.getText().toString().trim()))) {
                ToastUtils2.showToast(this,"请填写换货说明!");
                return false;
            }
        } else {//申请退货

			String returnReason = mReturnReasonEd.getText().toString().trim();
			//验证reason
			if (TextUtils.isEmpty(returnReason)) {
				ToastUtils2.showToast(this, "请选择退款原因!");
				return false;
			}
			//验证说明
			if ("其他".equals(returnReason)) {
				if (TextUtils.isEmpty(backGoodsInstructionInput.getText().toString().trim())) {
					ToastUtils2.showToast(this, "请填写退货说明!");
					return false;
				}
			}
		}
        return true;
    }

	/**
	 * 提交售后申请接口
	 */
    public void submitApply() {
        String imgs = "";
		// Joins every entry except the last, skipping nulls, and adds a comma while i < size - 2:
		// [a, b, null] gives "a,b", and only the placeholder gives "". The string is built before
		// validation runs.
		for (int i = 0; i < imageList.size() - 1; i++) {
			if(imageList.get(i)!=null)
			{
				imgs += imageList.get(i);
				if (i < imageList.size() - 2) {
					imgs += ",";
				}
			}
		}
        if (validateInput()) {
            // Disabled until handler case 2 reports a failure, which keeps a second submit from
            // going out while the first is pending.
            submitButton.setEnabled(false);
            HttpRequest request = new HttpRequest();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("opt", "6");
            params.put("cmd", "31");
            params.put("ordercode", orderCode);
            params.put("return_type", returnType);
            params.put("apply_num", currentNum);
            params.put("replaceid", replaceSkuId);
			params.put("imgs", imgs);
			// return_reason carries the free-text instruction, while return_reason_select carries
			// the reason picked in the dialog.
			params.put("return_reason", backGoodsInstructionInput.getText().toString());
			// A single-item return (mode 0) sends the picked reason and return_money built from
			// unitPrice. A whole-order return (mode 2) sends only the reason, and an exchange
			// (mode 1) sends neither.
			if(applyMode==0) {
				params.put("return_reason_select", returnReason); //退款类型
				params.put("return_money", new BigDecimal(unitPrice));
			}else if(applyMode==2){
				params.put("return_reason_select", returnReason); //退款类型
			}
			// A picked address takes priority over the server's contact_info, and null parts are
			// sent as "". When neither exists, no address fields are sent.
			if (address!=null) {
				params.put("contact", address.getName()==null?"":address.getName());
				params.put("phone", address.getPhone()==null?"":address.getPhone());
				params.put("province_id", address.getpCode()==null?"":address.getpCode());
				params.put("province_name", address.getProvince()==null?"":address.getProvince());
				params.put("city_id", address.getcCode()==null?"":address.getcCode());
				params.put("city_name", address.getCity()==null?"":address.getCity());
				params.put("county_id", address.getdCode()==null?"":address.getdCode());
				params.put("county_name", address.getDistrict()==null?"":address.getDistrict());
				params.put("town_id", address.getsCode()==null? "":address.getsCode());
				params.put("town_name", address.getStreet()==null?"":address.getStreet());
				params.put("add_detail", address.getDetailAddress()==null?"":address.getDetailAddress());
            } else {
				if (applyData.getContact_info()!=null) {
					ApplyResponse.DataBean.ContactInfoBean contactInfoBean = applyData.getContact_info();
					params.put("contact", contactInfoBean.getName()==null?"":contactInfoBean.getName());
					params.put("phone", contactInfoBean.getPhone()==null?"":contactInfoBean.getPhone());
					params.put("province_id", contactInfoBean.getProvince_id()==null?"":contactInfoBean.getProvince_id());
					params.put("province_name", contactInfoBean.getProvince_name()==null?"":contactInfoBean.getProvince_name());
					params.put("city_id", contactInfoBean.getCity_id()==null?"":contactInfoBean.getCity_id());
					params.put("city_name", contactInfoBean.getCity_name()==null?"":contactInfoBean.getCity_name());
					params.put("county_id", contactInfoBean.getCounty_id()==null?"":contactInfoBean.getCounty_id());
					params.put("county_name", contactInfoBean.getCounty_name()==null?"":contactInfoBean.getCounty_name());
					params.put("town_id", contactInfoBean.getTown_id()==null?"":contactInfoBean.getTown_id());
					params.put("town_name", contactInfoBean.getTown_name()==null?"":contactInfoBean.getTown_name());
					params.put("add_detail", contactInfoBean.getAdd_detail()==null? "":contactInfoBean.getAdd_detail());
				}
            }
            // initCartParam is used here rather than initParam, since this map holds Object
            // values.
            RequestParamInitializer.initCartParam(params);
            request.requestData(this, AppTools.order_returnchange_url, params, SubmitApplyResponse.class, 2, true, messageHandler);
        }
    }

	/**
	 * 获取sku 列表
	 */
	public void loadSkuList() {
		// A GET request carrying cmd and pid in the query string; the params map only builds the
		// URL, and null is passed as the body. The reply arrives as code 3.
		HttpRequest request = new HttpRequest();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cmd", "skulist");
		ApplyResponse.DataBean.GoodsBean goodsBean = applyData.getGoods().get(0);
		params.put("pid", goodsBean.getPid());
		Log.i(TAG, "getSkuGoodList: url == " + AppTools.GOODS_DETAIL_URL + "?cmd=" + params.get("cmd") + "&pid=" + params.get("pid"));
		request.requestGetData(this, AppTools.GOODS_DETAIL_URL + "?cmd=" + params.get("cmd") + "&pid=" + params.get("pid"), null, SkuListBean.class, 3, messageHandler);
	}

	/**
	 * 上传图片
	 *
	 */
	public void uploadImage(String imgType, String encoded) {
		// Sends opt 3, cmd 4 with the encoded image and its name to personal_path; the reply
		// arrives as code 4 and adds the returned URL to imageList.
		HttpRequest request = new HttpRequest();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cmd", "4");
		params.put("opt", "3");
		params.put("imgData", encoded);
		params.put("imgName", imgType);
		RequestParamInitializer.initParam(params);
		request.requestData(this, AppTools.personal_path, params, UploadPictureBean.class, 4, true, messageHandler);
	}

	/***
	 * 退款原因选择回调
	 * @param dialog
	 * @param returnReasonStr
	 * @param returnReasonId
	 * @param returnReasonSubId
     */
	@Override
	public void onDialogResult(Dialog dialog, String returnReasonStr, int returnReasonId, int returnReasonSubId) {
		// The ids are kept so that reopening the picker shows the same choice.
		returnReason=returnReasonStr;
		this.returnReasonId=returnReasonId;
		this.returnReasonSubId=returnReasonSubId;
		mReturnReasonEd.setText(returnReasonStr);
		// "其他" makes the instruction required, so the asterisk shows and the label's left padding
		// goes to 0; any other reason hides the asterisk and pads the label by 96 px.
		if(!TextUtils.isEmpty(returnReason)&&"其他".equals(returnReason)) {
			mIntroAster.setVisibility(View.VISIBLE);
			backGoodsInstructionText.setPadding(0,0,0,0);
		}else{
			mIntroAster.setVisibility(View.GONE);
			backGoodsInstructionText.setPadding(96,0,0,0);
		}
	dismissDelayed(dialog);

	}

	private void dismissDelayed(final Dialog dialog){
		// The Handler binds to the calling thread's looper and dismisses the dialog 200 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		},200);
	}
}
