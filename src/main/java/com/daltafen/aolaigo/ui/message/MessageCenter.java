/*
 * Message center screen. onCreate binds the views and restores the notification checkbox from
 * SharedPreferences, then initView creates the Gson instance, adapter and listeners and requests
 * page pageIndex. Requests are maps serialized with Gson and sent through RequstClient only when
 * the network is available. The list request passes a MessageListCallback holding this activity. A
 * row tap sends a mark-read request and, independently, opens a screen chosen by the message URL.
 * refreshList toggles the clear button, the empty image and the list by whether messages is empty.
 */
package com.daltafen.aolaigo.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心
 */
public class MessageCenter extends BaseActivity {
	/**
	 * loadMessages sends whatever this field holds and never changes it itself.
	 */
	int pageIndex = 1;

	int pageCount;

	MessageAdapter messageAdapter;

	/**
	 * MessageAdapter is built over this instance and refreshList only notifies it, so content
	 * changes must go into this same list.
	 */
	ArrayList<Message> messages = new ArrayList<Message>();
	ListView messageList;

	com.google.gson.Gson gson;

	private Button moreButton;
	private Button clearAllButton;
	private ImageView emptyImage;
	private CheckBox notificationCheck;

	/**
	 * 单项点击事件
	 * 
	 * @param position
	 */
	final void onMessageClick(int position) {
		// The mark-read request uses opt 8, cmd 3, the message's activityId as a string, and the
		// user id.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("opt", "8");
		params.put("cmd", "3");
		params.put("activityId", messages.get(position).getActivityId() + "");
		params.put("uid", AppTools.UID);
		// 标记消息已读取
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequstClient.markMessageCenter(gson.toJson(params),
					new MarkReadCallback(this, this, false, position));
		}
		// 跳转
		if (messages.get(position).getUrl().contains("activity")) {
			Intent toDetail = new Intent(MessageCenter.this,
					ChannelActivity.class);
			// With activityTitle "Sale" and paramUrl "p/1", the extra is
			// {"title":"Sale","url":"p/1"}.
			toDetail.putExtra("params", "{\"title\":\""
					+ messages.get(position).getActivityTitle()
					+ "\",\"url\":\"" + messages.get(position).getParamUrl()
					+ "\"}");
			startActivity(toDetail);
		} else if (messages.get(position).getUrl().contains("coupon")) {
			Intent toDetail = new Intent(MessageCenter.this,
					CouponActivity.class);
			startActivity(toDetail);
		} else if (messages.get(position).getUrl().contains("detail")) {
			Intent toDetail = new Intent(MessageCenter.this,
					GoodsDetailActivity.class);
			toDetail.putExtra("url", "product-detail");
			// For product links, paramUrl is passed as the skuid.
			toDetail.putExtra("skuid", messages.get(position).getParamUrl());
			startActivity(toDetail);
		}
	}

	final void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要清空所有消息吗？");
		builder.setCancelable(true);
		// Only the positive button acts, through ClearConfirmListener; the null negative listener
		// just closes the dialog.
		builder.setPositiveButton("确定", new ClearConfirmListener(this));
		builder.setNegativeButton("取消", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void initNotificationSwitch() {
		final SharedPreferences sp = this.getSharedPreferences("aolaigo",
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		// The value defaults to true when the key has never been saved, so notifications start
		// enabled.
		boolean isOpen = sp.getBoolean("notifcation", true);
		if (isOpen) {
			// The checked state is set before the listener is attached, so restoring it does not
			// trigger a write through the editor.
			notificationCheck.setChecked(true);
		} else {
			notificationCheck.setChecked(false);
		}
		notificationCheck
				.setOnCheckedChangeListener(new NotificationSwitchListener(this,editor));
	}

	public void loadMessages() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("opt", "8");
		params.put("cmd", "2");
		params.put("uid", AppTools.UID);
		// pageIndex is the page requested, and the page size is fixed at 10 messages.
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		// With no network no request is sent, and the list stays as refreshList last showed it.
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequstClient.getMessageCenter(gson.toJson(params),
					new MessageListCallback(this, this));
		}
	}

	public void refreshList() {
		messageAdapter.notifyDataSetChanged();
		// An empty list shows the empty image and hides the clear button and the list view.
		if ((messages.size() == 0)) {
			clearAllButton.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			messageList.setVisibility(View.GONE);
		} else {
			clearAllButton.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
			messageList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void findViewById() {
		notificationCheck = (CheckBox) findViewById(R.id.ckb_notification);
		// This must come after notificationCheck is bound, since initNotificationSwitch sets its
		// state and listener.
		initNotificationSwitch();
		emptyImage = (ImageView) findViewById(R.id.iv_message_no);
		clearAllButton = (Button) findViewById(R.id.btn_btn_title);
		clearAllButton.setOnClickListener(new ClearAllClickListener(this));
		messageList = (ListView) findViewById(R.id.lv_message);

		TextView backimage = (TextView) findViewById(R.id.iv_title_back);

		backimage.setOnClickListener(new BackClickListener(this));
		moreButton = (Button) findViewById(R.id.bt_more);
		moreButton.setOnClickListener(new MoreClickListener(this));

	}

	@Override
	protected void initView() {
		// The Gson instance must exist before loadMessages or onMessageClick serialize their
		// parameters, so it is created before the first load.
		gson = new com.google.gson.Gson();
		messageAdapter = new MessageAdapter(this, messages);
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		messageList.setOnScrollListener(new MessageScrollListener(this));
		// messages is still empty here, so the empty image shows until the first response is
		// handled.
		refreshList();
		loadMessages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagecenter);
		findViewById();
		initView();
	}
}
