/*
 * Parses the JSON body of the upload response for PersonalActivity. On error code "0" it stores
 * the returned icon in AppTools.ICONIMG and loads it into the activity's avatar view. A toast with
 * the result text follows on every path, parse failures included.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.widget.Toast;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ListViewUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 头像上传结果：成功时记下新头像并显示
 */
class AvatarUploadCallback extends CustomResponseHandler {
	private final PersonalActivity activity;

	AvatarUploadCallback(PersonalActivity activity, Context context, boolean isLoading) {
		super(context, isLoading);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		// This is the default failure text. It stays when parsing throws, or when the error branch
		// brings an empty msg.
		String msg = "头像上传失败";
		try {
			JSONObject json = new JSONObject(content);
			if ("0".equals(json.optString("error"))) {
				// data is itself a JSON string, so it is parsed a second time. An empty icon_img
				// skips the image update but still counts as success.
				String icon = new JSONObject(json.optString("data")).optString("icon_img");
				if (icon.length() > 0) {
					AppTools.ICONIMG = icon;
					// A path without "http" is treated as relative and prefixed with
					// AppTools.icon_img_url. For example, "a.png" becomes icon_img_url followed by
					// "a.png".
					ListViewUtils.getImageLoader(activity.context).displayImage(
							icon.contains("http") ? icon : AppTools.icon_img_url + icon, activity.avatarImage,
							ListViewUtils.getDisplayOptions());
				}
				msg = "头像上传成功";
			} else if (json.optString("msg").length() > 0) {
				msg = json.optString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
