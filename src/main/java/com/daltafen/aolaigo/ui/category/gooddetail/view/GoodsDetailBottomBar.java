/*
 * Wires the bottom action bar of the goods-detail screen: customer service, cart, add to cart, buy
 * now and a collect checkbox, plus a cart-count badge and a sold-out state. Views are found in the
 * constructor, and most taps are forwarded to GoodsDetailActivity, so the context must be that
 * activity. Toggling the checkbox builds a request string around the SKU id held by the shared
 * GoodDetailState singleton, checks network and login, then sends a collect or uncollect call and
 * shows the server's message. Buy now writes purchase types into the same singleton before asking
 * the activity to buy.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailBottomBar implements View.OnClickListener {

	private Context context;

	private ImageView kefuButton;

	private FrameLayout cartLayout = null;
    /**
     * Process-wide GoodDetailState instance: toggleCollect reads its SKU id and the buy-now tap
     * writes act and buy types to it.
     */
    private GoodDetailState detailData = null;
	private Button addCartButton;

	private LinearLayout saleCompletedLayout;

	private Button buyNowButton;

	private CheckBox collectCheckBox = null;

	private TextView cartCountText = null;

	public GoodsDetailBottomBar(Context context) {
		this.context = context;

		initViews(this.context);
	}

	private void initViews(Context context) {
		detailData = GoodDetailState.getInstance();		
		kefuButton = (ImageView) ((Activity) context).findViewById(R.id.img_kefu_1);
		kefuButton.setOnClickListener(this);

		cartLayout = (FrameLayout) ((Activity) context).findViewById(R.id.frameLayout_cart);
		cartLayout.setOnClickListener(this);

		saleCompletedLayout = (LinearLayout) ((Activity) context).findViewById(R.id.li_detail_sale_completed);
		addCartButton = (Button) ((Activity) context).findViewById(R.id.goods_detail_add_cart);
		addCartButton.setOnClickListener(this);

		buyNowButton = (Button) ((Activity) context).findViewById(R.id.detail_immediately_buy);
		buyNowButton.setOnClickListener(this);

		collectCheckBox = (CheckBox) ((Activity) context).findViewById(R.id.radio_collected);
		collectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0,boolean isChecked) {
				toggleCollect(isChecked, collectCheckBox);
			}
		});

		cartCountText = (TextView) ((Activity) context).findViewById(R.id.goods_detail_count);
		// The badge starts hidden and appears only after setCartCountVisible(true).
		cartCountText.setVisibility(View.INVISIBLE);
	}

	public void setCartCount(String cartCount) {
		// cartCount must be a numeric string, since formatCount parses it.
		cartCountText.setText("" + formatCount(cartCount));
	}

	public void setCartCountVisible(boolean visible) {
    	if (visible) {
			cartCountText.setVisibility(View.VISIBLE);
    	} else {
			cartCountText.setVisibility(View.INVISIBLE);
    	}
	}
	
	// 格式化显示个数
	public String formatCount(String number) {
		// Values above 99 collapse to "99+", so "120" shows "99+" and "8" stays "8". A non-numeric
		// string throws NumberFormatException.
		if (Integer.parseInt(number) > 99)
			number = "99" + "+";
		return number;
	}

	public void toggleCollect(Boolean isCollect, CheckBox collectCheckbox) {

		// Without a SKU id nothing is sent, and the checkbox keeps the state the user gave it.
		if (detailData.getSkuId() == null || detailData.getSkuId().equals("")) {
			return;
		}
		String param = "";
		if (isCollect) {
			AnalyticsFacade.persistEntry("", "");
			// The box is already checked when this runs from the listener, so setting it again
			// fires no second change event.
			collectCheckbox.setChecked(true);

			// sendCollectRequest parses the whole string as JSON, so the SKU id part must form the
			// start of that object. A parse failure is caught there and nothing is sent.
			param = detailData.getSkuId() + ",\"flag\":\"true\"}";
			sendCollectRequest(param, "method",collectCheckbox);
		} else {
			AnalyticsFacade.persistEntry("", "");
			param = detailData.getSkuId() + ",\"flag\":\"false\"}";
			sendCollectRequest(param, "method",collectCheckbox);
		}
	}

	public void sendCollectRequest(String param, String method, final CheckBox collectCheckbox) {

		// When offline, a toast is shown and the checkbox is left as the user toggled it.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			((BaseFragmentActivity) context).DisplayToast("");
			return;
		}

		Log.v("abcd", param + "  " + method);

		boolean isLogin = PreferenceUtil.getInstance(context).getLogin();

		if (isLogin) {
			try {
				JSONObject object = new JSONObject(param);
				String pid = object.getString("");
				boolean isCollect = object.getBoolean("flag");
				// 去收藏
				if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
					int module = 0;
					int type = 0;
					int action = 0;
					// Both directions go through doDelCollect, and only these three numbers tell a
					// collect from an uncollect.
					if (!isCollect) {
						module = 3;
						action = 13;
						type = 5;
					} else {
						module = 5;
						action = 2;
						type = 3;
					}

					RequstClient.doDelCollect(module, action, pid, type,new CustomResponseHandler((Activity) context, false) {
									@Override
									public void onSuccess(int statusCode,
											Header[] headers, String responseString) {
										super.onSuccess(statusCode, headers,
												responseString);
										// Empty or null bodies are ignored. An error of "0" or
										// "-1" toasts the server msg, and any other value shows
										// nothing.
										if (responseString != null && !responseString.equals("")) {
											JSONObject jo;
											try {
												jo = new JSONObject(responseString);
												String error = jo.optString("error");
												if (error.equals("0")) { // 收藏或是取消收藏成功
													String msg = jo.optString("msg");
													((BaseFragmentActivity) context).DisplayToast(msg);
													if (collectCheckbox.isChecked()) {
														AnalyticsFacade.persistExit("", "");
													} else
														AnalyticsFacade.persistExit("", "");

												} else if (error.equals("-1")) {
													String msg = jo.optString("msg");
													((BaseFragmentActivity) context).DisplayToast(msg);
												}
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
		} else {
			// A logged-out user has the box cleared and is sent to the login screen instead of the
			// request.
			collectCheckbox.setChecked(false);
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.goods_detail_add_cart:
			((GoodsDetailActivity) context).addCart();
			break;
		case R.id.img_kefu_1:
			((GoodsDetailActivity) context).startAolaigoECChat();
			break;
		case R.id.frameLayout_cart:
			Intent intent = new Intent(context, CartActivity.class);
			// Started for a result with request code 1, so the outcome returns to
			// GoodsDetailActivity's onActivityResult.
			intent.putExtra("detail", "detail");
			((GoodsDetailActivity) context).startActivityForResult(intent, 1);
			break;
		case R.id.detail_immediately_buy:
			try {
				// Both types are set on the shared singleton before immediatelyBuy runs. Any
				// exception from these steps is printed, and the tap is otherwise ignored.
				detailData.setActType(15);
				detailData.setBuyType(0);
				((GoodsDetailActivity) context).immediatelyBuy(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	public void setSaleCompletedVisible(boolean isVisent) {
		// Tolerates a layout without li_detail_sale_completed, since findViewById returns null in
		// that case.
		if (saleCompletedLayout != null) {
			saleCompletedLayout.setVisibility(isVisent ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Disables the button and swaps its background and its label to the given string resource.
	 */
	public void setSoldOut(int resId) {
		addCartButton.setEnabled(false);
		addCartButton.setBackgroundResource(R.drawable.detail_sale_disable_shape);
		addCartButton.setText(context.getText(resId));
		addCartButton.setTextColor(Color.parseColor(""));
	}

	/**
	 * Restores only the label and text colour, and leaves the enabled flag and background set by
	 * setSoldOut as they are.
	 */
	public void resetAddCartButton() {
		addCartButton.setText(context.getText(R.string.detail_addcart));
		addCartButton.setTextColor(Color.parseColor(""));
	}

}
