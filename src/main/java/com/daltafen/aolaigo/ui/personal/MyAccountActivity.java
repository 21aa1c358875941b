/*
 * Shows the account screen with the user's name and avatar taken from the launching intent, and
 * lets the user replace the avatar. Tapping the avatar opens a picker dialog. Its album or camera
 * choice starts an external activity (request codes 2 and 1), and that result is passed to the
 * system crop action (code 3). The cropped bitmap is saved as a PNG on external storage, then
 * encoded and posted, and the response goes to the handler. cameraFile is shared between the
 * camera click and its result, and the security row opens only after a login check.
 */
package com.daltafen.aolaigo.ui.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.address.AddressListActivity;
import com.daltafen.aolaigo.ui.personal.bean.PersonalInfoBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Encoder;
import com.daltafen.aolaigo.utils.BitmapCompressor;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的账户
 */
public class MyAccountActivity extends PersonalEventActivity implements OnClickListener {
	private TextView backButton;
	private RelativeLayout addressLayout;
	private RelativeLayout securityLayout;
	private PreferenceUtil preferenceUtil;
	private RelativeLayout albumLayout;
	private RelativeLayout cameraLayout;
	ImageView avatarView;
	private TextView nameView;
	private Dialog pickDialog;
	private TextView cancelButton;
	/**
	 * Set just before the camera is launched so the capture lands at a known path;
	 * onActivityResult rebuilds the same path when the field is null, as after the activity was
	 * recreated.
	 */
	private File cameraFile;
	private String avatarUrl;
	/**
	 * Used both for the name label and as the prefix of the saved avatar file name.
	 */
	private String userName;

	/**
	 * 上传头像处理
	 */
	private Handler handler = new AvatarUploadHandler(MyAccountActivity.this);

	private void initViews() {
		// 获取登录信息
		preferenceUtil = PreferenceUtil.getInstance(this);
		backButton = (TextView) this.findViewById(R.id.title_left);
		backButton.setOnClickListener(this);
		avatarView = (ImageView) this.findViewById(R.id.myaccount_person_head_img);
		avatarView.setOnClickListener(this);
		nameView = (TextView) this.findViewById(R.id.myaccount_person_name);
		addressLayout = (RelativeLayout) this.findViewById(R.id.myaccount_address_re);
		addressLayout.setOnClickListener(this);
		securityLayout = (RelativeLayout) this.findViewById(R.id.myaccount_safe_check_re);
		securityLayout.setOnClickListener(this);
		// 设置头像
		avatarUrl = getIntent().getStringExtra("img_hear_url");
		userName = getIntent().getStringExtra("userName");
		nameView.setText(userName);
		loadAvatar(avatarUrl);
	}

	// 判断是否登陆
	private void openIfLoggedIn(Class<?> targetClass) {
		// Logged-out users are sent to the login screen instead of the requested one.
		if (preferenceUtil.getLogin()) {
			System.out.println("已经登录");
			startActivity(new Intent(this, targetClass));
		} else {
			System.out.println("未登录");
			startActivity(new Intent(this, LoginsActivity.class));
		}
	}

	/**
	 * 头像上传
	 *
	 * @param path
	 * @param name
	 */
	private void uploadAvatar(String path, String name) {
		// Re-reads the saved PNG from disk, then Base64-encodes and URL-encodes it so the image
		// can travel as a text value in the request.
		Bitmap bm = BitmapCompressor.compressImage(path, 1024, 1024);
		String appString = Base64Encoder.encodeBitmap(bm);
		String str = null;
		try {
			str = URLEncoder.encode(appString, "utf-8");
			PostValue postValue = new PostValue(3, 3, str, name, 5);
			// 开始网络请求
			HttpRequest<PersonalInfoBean> request = new HttpRequest<PersonalInfoBean>();
			request.requestData(this, AppTools.personal_path, postValue, PersonalInfoBean.class, 1, true, handler);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片选择器
	 */
	private void showPickDialog() {
		View v = View.inflate(MyAccountActivity.this, R.layout.dialog_picture_photo_select, null);
		// Dialog rows are looked up through the dialog's window, because they live in the inflated
		// dialog layout and not in the activity's content view.
		pickDialog = DialogUtils.createDialog(this, v);
		pickDialog.show();
		cancelButton = (TextView) pickDialog.getWindow().findViewById(R.id.dialog_pic_cancle);
		albumLayout = (RelativeLayout) pickDialog.getWindow().findViewById(R.id.dialog_pick_photo_layout);
		cameraLayout = (RelativeLayout) pickDialog.getWindow().findViewById(R.id.dialog_get_photo_layout);

		cancelButton.setOnClickListener(this);
		albumLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
	}

	/**
	 * 设置头像
	 *
	 * @param avatarUrl
	 */
	private void loadAvatar(String avatarUrl) {
		// 设置头像
		if (avatarUrl != null) {
			// A value containing "http" is used as a full URL; any other value is treated as a
			// relative path, so "u/1.png" becomes AppTools.icon_img_url + "u/1.png".
			if (avatarUrl.contains("http")) {
				ListViewUtils.getImageLoader(this).displayImage(avatarUrl, avatarView,
						ListViewUtils.getDisplayOptions());
			} else {
				ListViewUtils.getImageLoader(this).displayImage(AppTools.icon_img_url + avatarUrl, avatarView,
						ListViewUtils.getDisplayOptions());
			}
		}
	}

	public void cropImage(Uri uri) {
		// Request code 3 routes the result to the crop branch; return-data true makes the cropper
		// return the 64x64 square bitmap in the "data" extra that branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored and leave the picker dialog open.
		if (resultCode == Activity.RESULT_OK) {
			// 相册回调
			if (requestCode == 2) {
				cropImage(data.getData());
			} else if (requestCode == 1) {
				// 摄影机回调
				if (cameraFile == null) cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/_aolaigo_icon.jpg");
				cropImage(Uri.fromFile(cameraFile));
			} else if (requestCode == 3) {
				// 裁剪回调
				Bundle extras = data.getExtras();
				if (extras != null && extras.getParcelable("data") != null) {
					Bitmap bitmap = extras.getParcelable("data");
					File file = new File(android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ "/aolaigo/");
					if (!file.exists()) {
						file.mkdirs();
					}
					// String concatenation turns a null userName into "null_icon.png".
					String picName = file.getPath() + "/"
							+ userName + "_" + "icon.png";
					FileOutputStream b = null;
					try {
						file.createNewFile();
						b = new FileOutputStream(picName);
						// 把数据写入文件
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (b != null) {
								b.flush();
								b.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					Bitmap headerBitmap = BitmapFactory.decodeFile(picName);
					// The upload name joins userName and "icon.png" with no underscore, unlike the
					// saved file name.
					uploadAvatar(picName, userName
							+ "icon.png");
					// The picker is dismissed only after a successful crop; an empty crop result
					// shows a toast instead.
					if (pickDialog != null) pickDialog.dismiss();
				} else {
					showToast("头像选取失败");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Runs for every click before the view-specific handling below.
		onMyEventClick(v);
		switch (v.getId()) {
			case R.id.myaccount_address_re:
				Intent intent = new Intent(this, AddressListActivity.class);
				startActivity(intent);
				break;
			case R.id.myaccount_safe_check_re:
				openIfLoggedIn(AccountSecurityActivity.class);
				break;
			case R.id.title_left:
				finish();
				break;
			case R.id.myaccount_person_head_img:
				showPickDialog();
				break;
			case R.id.dialog_pick_photo_layout:
				// 判断存储卡是否可以用，可用进行存储
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent pickIntent = new Intent(
							Intent.ACTION_PICK, null);
					pickIntent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(pickIntent, 2);
				} else {
					showToast("SD卡不存在！");
				}

				break;
			case R.id.dialog_get_photo_layout:
				// 判断存储卡是否可以用，可用进行存储
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent getIntent1 = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
					File pictureFileDir = new File(path);
					// 删除上一次拍照的临时文件
					if (pictureFileDir != null && pictureFileDir.length() > 0) {
						File[] fileItems = pictureFileDir.listFiles();
						for (File f : fileItems) {
							if (f != null && f.toString().endsWith("_aolaigo_icon.jpg")) {
								f.delete();
							}
						}
					}
					// A fixed name lets onActivityResult find the capture without any data from
					// the camera.
					cameraFile = new File(path + "_aolaigo_icon.jpg");
					getIntent1.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(cameraFile)
					);
					System.out.println("intent1==" + getIntent1);
					startActivityForResult(getIntent1, 1);
				} else {
					showToast("SD卡不存在！");
				}
				break;
			case R.id.dialog_pic_cancle:
			if (pickDialog != null)
				pickDialog.dismiss();
			break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_myaccount_new);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
