/*
 * Binds a shared title bar inside an activity's layout: the back text, the title text, a home icon
 * and a delete icon are looked up by id. The back button applies cleanup or returns a result
 * according to mode, then closes the activity. The home icon opens a two-item popup that goes to
 * the main screen or to search. The delete icon, when enabled, confirms and sends a delete-address
 * request. The activity's content view must be set before construction, and setAddress must be
 * called before back is pressed in mode 2 so the result carries an address.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.coupon.view.KeyboardHeightObserver;
import com.daltafen.aolaigo.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Utility class for managing title bar interactions
 */
public class TitleBarHelper {
	private Activity activity;
	private RelativeLayout titleLayout;
	private TextView backButton;
	private TextView contentText;
	private ImageView homeIcon;
	private ImageView deleteIcon;
	private SharePopupWindow sharePopup;
	private boolean showHome = true;
	private boolean showDelete = false;
	private String title;
	private Address address;
	/**
	 * Picks the back-button behaviour: 21 clears the AppTools pickup fields, 2 returns the
	 * address, and any other value only closes; the title-and-flag constructor leaves it at 0.
	 */
	private int mode;
	/**
	 * Sent as the id in the delete request; only the six-argument constructor sets it.
	 */
	private String addressId;

	/**
	 * Does not call updateHomeVisibility or setupDeleteButton, so both icons keep the visibility
	 * set in the layout.
	 */
	public TitleBarHelper(Activity activity, String title, int mode) {
		this.activity = activity;
		this.title = title;
		this.mode = mode;
		initViews();
	}

	public TitleBarHelper(Activity activity, String title, int mode, boolean showHome) {
		this.activity = activity;
		this.title = title;
		this.mode = mode;
		this.showHome = showHome;
		initViews();
		updateHomeVisibility();
	}

	/**
	 * The only constructor that enables the delete icon; it calls setupDeleteButton after
	 * initViews, since the icon must be looked up first.
	 */
	public TitleBarHelper(Activity activity, String title, int mode, boolean showHome, boolean showDelete, String addressId) {
		this.activity = activity;
		this.title = title;
		this.mode = mode;
		this.showHome = showHome;
		this.showDelete = showDelete;
		this.addressId = addressId;
		initViews();
		updateHomeVisibility();
		setupDeleteButton();
	}

	public TitleBarHelper(Activity activity, String title, boolean showHome) {
		this.activity = activity;
		this.showHome = showHome;
		this.title = title;
		initViews();
		updateHomeVisibility();
	}

	/**
	 * Sets the visibility of the entire title bar
	 * @param visibility Use View.VISIBLE or View.GONE
	 */
	public void setTitleVisibility(int visibility) {
		titleLayout.setVisibility(visibility);
	}

	private void initViews() {
		// Each id must exist in the activity's current content view, or the later calls on these
		// fields throw.
		titleLayout = (RelativeLayout) activity.findViewById(R.id.title_second);
		contentText = (TextView) activity.findViewById(R.id.textView_content);
		backButton = (TextView) activity.findViewById(R.id.s_back);
		homeIcon = (ImageView) activity.findViewById(R.id.s_return_home);
		deleteIcon = (ImageView) activity.findViewById(R.id.title_delete_icon);

		// Runs after the lookups because SharePopupWindow is anchored to homeIcon.
		setupSharePopup();

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mode 21 resets the shared pickup count, city, SKU id, credit and flag in
				// AppTools before leaving.
				if (mode == 21) {
					AppTools.ZITI_NUMS = 0;
					AppTools.ZITI_CITY = "";
					AppTools.ZITI_SKUID = "";
					AppTools.CREDIT = "";
					AppTools.has_ziti = false;
				} else if (mode == 2) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("address", address);
					intent.putExtras(bundle);
					// Returns result code 1 with the address under "address"; it is null if
					// setAddress was never called.
					activity.setResult(1, intent);
				}

				KeyboardHeightObserver.hideKeyboardFromActivity(activity);

				// Clears the home and restore red-url pair together, but only when the home one
				// holds a value.
				if (!TextUtils.isEmpty(AppTools.from_home_cache_red_url)) {
					AppTools.from_home_cache_red_url = "";
					AppTools.restore_cache_red_url = "";
				}

				activity.finish();
			}
		});

		contentText.setText(title);

		// Default home action; setHomeClickListener replaces it.
		homeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sharePopup.show();
			}
		});
	}

	/**
	 * Updates the visibility of the home icon based on the showHome flag
	 */
	private void updateHomeVisibility() {
		if (showHome) {
			homeIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the icon still takes its space in the layout.
			homeIcon.setVisibility(View.INVISIBLE);
		}
	}

	private void setupDeleteButton() {
		if (showDelete) {
			deleteIcon.setVisibility(View.VISIBLE);
			deleteIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage("确定要删除地址吗？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							if (NetworkUtils.isNetworkConnected(activity)) {
								// Sends request code 102 with addressId; only on success does it
								// open the address list and finish this screen.
								RequstClient.doDelAddress(102, addressId, new CustomResponseHandler(activity) {
									@Override
									public void onSuccess(int i, Header[] headers, String s) {
										super.onSuccess(i, headers, s);
										Intent intent = new Intent(activity, AddressListActivity.class);
										activity.startActivity(intent);
										activity.finish();
									}
								});
							} else {
								ToastUtils2.showToast(activity, "网络异常,请检查网络");
							}
						}
					});
					// A null listener makes Cancel just close the dialog.
					builder.setNegativeButton("取消", null);
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			});
		} else {
			deleteIcon.setVisibility(View.GONE);
		}
	}

	private void setupSharePopup() {
		List sharePopupMaps = new ArrayList();
		// The order of this array sets the popup positions the click handler checks: 0 is the
		// first drawable, 1 the second.
		int[] drawable = new int[]{R.drawable.share_1, R.drawable.share_2};
		for (int i = 0; i < drawable.length; i++) {
			Map<String, Integer> map = new HashMap<>();
			map.put("key", drawable[i]);
			sharePopupMaps.add(map);
		}

		SimpleAdapter shareAdapter = new SimpleAdapter(activity, sharePopupMaps, R.layout.spinner_iv,
				new String[]{"key"}, new int[]{R.id.iv_share});

		sharePopup = new SharePopupWindow(activity, homeIcon);
		// The 90 dp height is converted to pixels for the current screen density.
		sharePopup.setHeight(DensityUtils2.dip2px(activity, 90.0F));
		sharePopup.setAdapter(shareAdapter);

		sharePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				sharePopup.dismiss();
				if (i == 0) {
					// Position 0 finishes this screen, opens MainActivity and broadcasts
					// SET_TAB_POSITION with flag 0.
					activity.finish();
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
				} else if (i == 1) {
					activity.startActivity(new Intent(activity, SearchActivity.class));
				}
			}
		});
	}

	/**
	 * Sets a custom click listener for the home icon,
	 * replacing the default one that shows the share popup.
	 * @param listener The OnClickListener to set
	 */
	public void setHomeClickListener(View.OnClickListener listener) {
		homeIcon.setOnClickListener(listener);
	}

	/**
	 * Gets the home icon view for custom operations
	 * @return The home icon view
	 */
	public View getHomeIcon() {
		return homeIcon;
	}

	public TextView getBackButton() {
		return backButton;
	}

	/**
	 * Sets a custom click listener for the back button.
	 * @param listener The OnClickListener to set
	 */
	public void setBackClickListener(View.OnClickListener listener) {
		// Replaces the default listener, so the mode-based cleanup, keyboard hiding and finish no
		// longer run unless the new listener does them.
		backButton.setOnClickListener(listener);
	}

	public void setAddress(Address address) {
		this.address = address;
	}

}
