/*
 * Receives JPush broadcasts and, when the user opens a notification, turns that notification's
 * JSON extra into an activity launch. onReceive branches on the action: a registration broadcast
 * stores the ID, an opened notification goes to handleOpenedExtras, and the other actions do
 * nothing. handleOpenedExtras checks four payload keys (msg_type, treads_code, H5Page,
 * SeckillPage). For each non-empty one it builds an AppStateCallback and passes it to
 * dispatchAppState. dispatchAppState reads the running-task list and calls onForeground,
 * onBackground or onClosed. The closed branch starts the package's launch intent with a pushType
 * extra instead of the target screen.
 */
package com.daltafen.aolaigo.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理极光推送的广播
 */
public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JpushReceiver";
	/**
	 * Application context taken when the receiver is created; the direct activity starts from it
	 * set FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
	 */
	private Context appContext = BaseApplication.getAppContext();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as a null bundle on the registration branch, is swallowed below
		// without logging, so a malformed broadcast is simply dropped.
		try {
			Bundle bundle = intent.getExtras();// 捕获信息

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) { // 获取用户的唯一标识
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				// Reads the key a second time into a static field, so the ID outlives this call.
				AppTools.Jpush_ID = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				// 自定义消息不做处理
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {// 通知已收到，不做处理
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				// 用户点击打开了通知
				handleOpenedExtras(bundle);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				// 富媒体回调不做处理
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			}
		} catch (Exception e) {
			// 忽略异常
		}

	}

	// 拼接所有的 intent extra 数据
	private static String describeBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// Notification ID and connection flag are read with typed getters; every other key
			// falls through to the generic get.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An absent or empty extra is logged and skipped; otherwise each JSON key gets its
				// own line, and a parse error logs but keeps the lines built so far.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void ignoreExtras(Context context, Bundle bundle) {
	}

	// 处理点击事件
	private void handleOpenedExtras(Bundle bundle) {
		String extra = bundle.getString("cn.jpush.android.EXTRA");
		// A notification with no extra opens nothing.
		if (TextUtils.isEmpty(extra)) {
			return;
		}
		try {
			final JSONObject rootJson = new JSONObject(extra);
			// optString returns an empty string for a missing key, so the isEmpty checks also
			// cover absence.
			String msgType = rootJson.optString("msg_type");
			if (!TextUtils.isEmpty(msgType)) {
				routeMessage(rootJson, msgType);
			}
			// The four checks are independent: a payload with both msg_type and H5Page runs two
			// dispatches and can start two activities.
			if (!TextUtils.isEmpty(rootJson.optString("treads_code"))) {
				// Example: {"treads_code":"42"} builds a PersonalDetailCallback for "42", which
				// opens that detail page for a logged-in user.
				dispatchAppState(appContext, new PersonalDetailCallback(appContext, rootJson.optString("treads_code")));
			}
			final String h5Page = rootJson.optString("H5Page");
			if (!TextUtils.isEmpty(h5Page)) {
				dispatchAppState(appContext, new AppStateCallback() {
					@Override
					public void onForeground() {
						openH5Page(h5Page);
					}

					@Override
					public void onBackground() {
						openH5Page(h5Page);

					}

					@Override
					public void onClosed() {
						launchWithPushType("H5Page", h5Page);
					}
				});
			}
			// Only the presence of SeckillPage matters; its value is never passed on.
			if (!TextUtils.isEmpty(rootJson.optString("SeckillPage"))) {// 判断是秒杀页面的推送
				dispatchAppState(appContext, new AppStateCallback() {
					@Override
					public void onForeground() {
						openSeckillPage();
					}

					@Override
					public void onBackground() {
						openSeckillPage();

					}

					@Override
					public void onClosed() {
						launchWithPushType("SeckillPage", "SeckillPage");
					}
				});
			}
		} catch (JSONException e) {
			// A payload that is not a JSON object stops here, before any dispatch.
			e.printStackTrace();
			Log.e(TAG, "Get message extra JSON error!");
		}

	}

	private void routeMessage(JSONObject rootJson, String msgType) {
		// Example: msg_type "1", or any value other than "3", takes the message-center route; "3"
		// sends msg_data toward the coupon handling.
		if (!"3".equals(msgType)) {
			final String userCode = rootJson.optString("user_code");
			dispatchAppState(appContext, new AppStateCallback() {
				@Override
				public void onForeground() {
					try {
						// The stored login flag picks the screen; a logged-out user gets
						// LoginActivity with message_type 1 but no user_code.
						if (PreferenceUtil.getInstance(appContext).getLogin()) {
							Intent intent = new Intent(appContext, MessageCenterActivity.class);
							intent.putExtra("user_code", userCode);
							intent.putExtra("message_type", 1);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							appContext.startActivity(intent);
						} else {
							Intent intent = new Intent(appContext, LoginActivity.class);
							intent.putExtra("message_type", 1);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							appContext.startActivity(intent);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onBackground() {
					try {
						if (PreferenceUtil.getInstance(appContext).getLogin()) {
							Intent intent = new Intent(appContext, MessageCenterActivity.class);
							intent.putExtra("message_type", 1);
							intent.putExtra("user_code", userCode);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							appContext.startActivity(intent);
						} else {
							Intent intent = new Intent(appContext, LoginActivity.class);
							intent.putExtra("message_type", 1);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							appContext.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onClosed() {
					try {
						// getLaunchIntentForPackage can return null; the resulting exception is
						// caught here and nothing opens.
						Intent launchIntent = appContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appContext.getApplicationContext().getPackageName());
						launchIntent.putExtra("pushType", "messageCenter");
						launchIntent.putExtra("user_code", userCode);
						appContext.startActivity(launchIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		} else {
			// 放入优惠券页面
			try {
				final String msgData = rootJson.optString("msg_data");
				// The callbacks run synchronously inside dispatchAppState, so an exception in any
				// of them reaches the catch around this dispatch.
				dispatchAppState(appContext, new AppStateCallback() {
					@Override
					public void onForeground() {
						// Goes through StartActivity even while the app is running, with pushType
						// messageCenterCouppon and the raw msg_data.
						Intent intent = new Intent(appContext, StartActivity.class);
						intent.putExtra("pushType", "messageCenterCouppon");
						intent.putExtra("msg_data", msgData);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(intent);
					}

					@Override
					public void onBackground() {
						Intent intent = new Intent(appContext, StartActivity.class);
						intent.putExtra("pushType", "messageCenterCouppon");
						intent.putExtra("msg_data", msgData);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(intent);
					}

					@Override
					public void onClosed() {
						Intent launchIntent = appContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appContext.getApplicationContext().getPackageName());
						launchIntent.putExtra("pushType", "messageCenterCouppon");
						launchIntent.putExtra("msg_data", msgData);
						appContext.startActivity(launchIntent);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开H5页面
	 * @param h5Page
	 */
	public void openH5Page(String h5Page) {
		// Passes the payload's H5Page value to ChannelActivity under H5Page, with where also set
		// to H5Page.
		Intent intent = new Intent(appContext, ChannelActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("where", "H5Page");
		intent.putExtra("H5Page", h5Page);
		appContext.startActivity(intent);
	}

	/**
	 * 打开秒杀页面
	 */
	public void openSeckillPage() {
		try {
			Intent intent = new Intent(appContext.getApplicationContext(), ChannelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Only the entity's title is read back, giving the params title 特价秒杀; the params url
			// is a fixed relative path.
			HomeCons entity = new HomeCons();
			entity.setTypeName("activityChannel");
			entity.setHref2(AppTools.SECOND_KILL_URL);
			entity.setTitle("特价秒杀");
			JSONObject param = new JSONObject();
			param.put("url", "app/activity/html/newModel.html?id=2750");
			param.put("title", entity.getTitle() != null ? entity.getTitle() : "");
			intent.putExtra("where", "native_home");
			intent.putExtra("params", param.toString());
			appContext.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 启动应用并带上推送类型
	 * @param pushType
	 * @param h5Page
	 */
	public void launchWithPushType(String pushType, String h5Page) {
		Intent launchIntent = appContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appContext.getApplicationContext().getPackageName());
		// Only the two known types add extras; any other value starts the launch intent with no
		// pushType. The second argument is used only for H5Page.
		switch (pushType) {
			case "H5Page":
				launchIntent.putExtra("pushType", "H5Page");
				launchIntent.putExtra("H5Page", h5Page);
				break;
			case "SeckillPage":
				launchIntent.putExtra("pushType", "SeckillPage");
				break;
		}
		appContext.startActivity(launchIntent);
	}

	/**
	 * 判断所属应用程序当前的状态并回调
	 * @param context
	 * @param callback
	 */
	public void dispatchAppState(Context context, AppStateCallback callback) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Lists up to 100 tasks, most recent first. If the first task's top activity belongs to
		// this package, the app counts as foreground.
		List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(100);
		if (!appProcesses.isEmpty() && appProcesses.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
			// A null callback still runs the state check but triggers nothing.
			if (callback != null) {
				callback.onForeground();
			}
		} else {
			// Otherwise, the first task whose top activity is from this package makes the app
			// count as background and returns. No match means the app counts as closed.
			for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
				if (appProcess.topActivity.getPackageName().equals(context.getPackageName())) {

					if (callback != null) {
						callback.onBackground();
					}
					return;
				}
			}
			// Example: tasks [launcher, this app] give onBackground, and [launcher] alone gives
			// onClosed.
			if (callback != null) {
				callback.onClosed();
			}
		}
	}

	/**
	 * 状态回调
	 */
	interface AppStateCallback {
		/**
		 * The app was foreground
		 * <p>
		 * 在前台
		 */
		void onForeground();

		/**
		 * The app run in background
		 * <p>
		 * 在后台
		 */
		void onBackground();

		/**
		 * The app was closed
		 * <p>
		 * 应用程序关闭
		 */
		void onClosed();
	}
}
