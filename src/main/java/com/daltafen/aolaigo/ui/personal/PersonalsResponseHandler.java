/*
 * Runs on the Looper of the thread that created it and dispatches by msg.what. A what of 0 carries
 * an OrderNumber whose counts go to PersonalsActivity.showPersonalCounts and the unread badge. A
 * what of 1 carries a PersonalInfoBean from an avatar upload. Other what values match no case and
 * are ignored.
 */
package com.daltafen.aolaigo.ui.personal;

import android.os.Handler;
import android.os.Message;

import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderCount;
import com.daltafen.aolaigo.ui.me.order.bean.OrderNumber;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ListViewUtils;

/**
 * 个人中心的请求结果：0 订单统计，1 头像上传
 */
class PersonalsResponseHandler extends Handler {
	private final PersonalsActivity activity;

	PersonalsResponseHandler(PersonalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			OrderNumber number = (OrderNumber) msg.obj;
			// Any failure, whether a null object, a non-"0" error or missing data, resets the
			// counts to blanks and zeros. The unread badge keeps its state in that case, because
			// the method returns first.
			if (number == null || !"0".equals(number.getError()) || number.getData() == null) {
				activity.showPersonalCounts("", "", "", "", "0", "0", "0");
				return;
			}
			OrderCount count = number.getData();
			// The score comes from AppTools.SCORE, not from the response, and the last argument is
			// fixed at "0".
			activity.showPersonalCounts(count.getWaitPay(), count.getWaitDelivery(), count.getWaitRecipt(),
					AppTools.SCORE, count.getCollectCount(), count.getViewCount(), "0");
			String unread = count.getUnreadMsgCount();
			// The badge shows only for a non-empty value other than "0". For example, "3" shows
			// it, while null, "" or "0" hides it.
			activity.setMessageBadgeVisible(unread != null && !unread.equals("") && !unread.equals("0"));
			break;
		case 1:
			PersonalInfoBean bean = (PersonalInfoBean) msg.obj;
			if (bean != null && "0".equals(bean.getError())) {
				if (bean.getData() != null && bean.getData().getIco_img() != null) {
					AppTools.ICONIMG = bean.getData().getIco_img();
					// A value without "http" is treated as relative and prefixed with
					// AppTools.icon_img_url.
					String url = AppTools.ICONIMG.contains("http") ? AppTools.ICONIMG : AppTools.icon_img_url + AppTools.ICONIMG;
					ListViewUtils.getImageLoader(activity.context).displayImage(url, activity.avatarImage,
							ListViewUtils.getDisplayOptions());
				}
				activity.showToast("头像上传成功");
			} else {
				// A null bean gets the fixed failure text; otherwise the bean's own msg is shown
				// as it is.
				activity.showToast(bean == null ? "头像上传失败" : bean.getMsg());
			}
			break;
		}
	}
}
