/*
 * Binds the back, title and right-hand views already present in an Activity's layout and gives
 * them click behavior. Back hides the keyboard and finishes the page. The right icon finishes the
 * page, opens MainActivity and broadcasts a tab-position request with flag 0. The six-argument
 * constructor also controls a delete icon: when confirmed in a dialog, it sends a delete-address
 * request and, on success, returns to the address list. Every constructor chains to the
 * four-argument one, which must run first so the shared views exist.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.coupon.view.KeyboardHeightObserver;

import org.apache.http.Header;

/**
 * 旧版页面的顶部导航栏：返回、标题、右侧图标（默认回首页）
 * 页面的布局里须已有 s_back、textView_content、s_return_home、title_delete_icon。
 */
public class TitleBar {
	private final Activity activity;
	private TextView backButton;
	private TextView titleView;
	private ImageView rightView;

	/**
	 * showHome defaults to true.
	 */
	public TitleBar(Activity activity, String title, int mode) {
		this(activity, title, mode, true);
	}

	/**
	 * mode is passed as 0.
	 */
	public TitleBar(Activity activity, String title, boolean showHome) {
		this(activity, title, 0, showHome);
	}

	public TitleBar(Activity activity, String title, int mode, boolean showHome) {
		this.activity = activity;
		// These lookups are cast with no null check, so the layout must contain all three ids.
		backButton = (TextView) activity.findViewById(R.id.s_back);
		titleView = (TextView) activity.findViewById(R.id.textView_content);
		rightView = (ImageView) activity.findViewById(R.id.s_return_home);
		titleView.setText(title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finish so that it doesn't stay open over the
				// previous page.
				KeyboardHeightObserver.hideKeyboardFromActivity(TitleBar.this.activity);
				TitleBar.this.activity.finish();
			}
		});
		// 右侧图标默认回到首页
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitleBar.this.activity.finish();
				// The broadcast after the start asks MainActivity to switch to tab 0.
				TitleBar.this.activity.startActivity(new Intent(TitleBar.this.activity, MainActivity.class));
				TitleBar.this.activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
			}
		});
		// INVISIBLE keeps the icon's space in the bar, so the title doesn't shift.
		rightView.setVisibility(showHome ? View.VISIBLE : View.INVISIBLE);
	}

	/** 编辑地址页：showDelete 时显示删除图标，确认后删除 addressId 并回到地址列表 */
	public TitleBar(Activity activity, String title, int mode, boolean showHome, boolean showDelete, final String addressId) {
		this(activity, title, mode, showHome);
		// title_delete_icon must exist in the layout as well; when showDelete is false it is
		// hidden with GONE.
		ImageView deleteIcon = (ImageView) activity.findViewById(R.id.title_delete_icon);
		if (!showDelete) {
			deleteIcon.setVisibility(View.GONE);
			return;
		}
		deleteIcon.setVisibility(View.VISIBLE);
		deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(TitleBar.this.activity).setMessage("确定要删除地址吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The delete runs only when "确定" is pressed; "取消" only closes the
								// dialog.
								deleteAddress(addressId);
							}
						}).setNegativeButton("取消", null).create().show();
			}
		});
	}

	private void deleteAddress(String addressId) {
		// With no connection a toast is shown and no request is sent.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			ToastUtils2.showToast(activity, "网络异常,请检查网络");
			return;
		}
		// 102 is the request code passed to RequstClient; on success, super's handling runs first,
		// then AddressListActivity is opened and this page is finished.
		RequstClient.doDelAddress(102, addressId, new CustomResponseHandler(activity) {
			@Override
			public void onSuccess(int i, Header[] headers, String s) {
				super.onSuccess(i, headers, s);
				activity.startActivity(new Intent(activity, AddressListActivity.class));
				activity.finish();
			}
		});
	}

	/**
	 * Returns the right-hand home icon, so callers can change its image or click behavior.
	 */
	public View getView() {
		return rightView;
	}

	public TextView getTitleView() {
		return titleView;
	}
}
