/*
 * Shows and edits the signed-in user's account page: avatar, name, phone and email binding,
 * password-strength icon, birthday, sex, verification state and followed categories. onCreate
 * binds views, requests the followed categories, builds the date picker and applies the
 * verification state; onResume refreshes the name and phone text from the static AppTools fields.
 * Clicks go through onClick to other screens, the birthday and sex pickers, or the avatar dialog,
 * whose flow runs camera or gallery, then crop, then PNG save, then base64 upload. Every network
 * reply comes back to the one handler, keyed by the msg.what code passed with each request, and
 * successful replies write the new value back into AppTools.
 */
package com.daltafen.aolaigo.ui.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.account.View.DatePicker;
import com.daltafen.aolaigo.ui.me.account.View.SexPicker;
import com.daltafen.aolaigo.ui.me.account.adapter.MyCategoryAdapter;
import com.daltafen.aolaigo.ui.me.account.bean.MyCategoryBean;
import com.daltafen.aolaigo.ui.me.account.bean.SuccessBean;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.PermissionHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every click passes to onMyEventClick and onClickEvent before this class's own switch on the view
 * id.
 */
public class MyAccountActivity extends PersonalEventActivity implements
		View.OnClickListener {
	private TextView mBackBtn;
	private ImageView mHearIcon;
	private TextView mUserName;
	private RelativeLayout mNickName;
	private RelativeLayout mChangePsw;
	private RelativeLayout mAddress;
	private RelativeLayout mBindingTelRelativeLayout;
	private RelativeLayout mBindingEmailRelativeLayout;

	private LinearLayout mBirthday;
	private TextView mBirthdayTXT;
	private LinearLayout mSex;
	private TextView mSexTXT;
	private TextView mAttentionTXT;

	private ScrollView mScrollView;
	private GridView mCategoryGridView;

	private TextView mTelTXT;
	private TextView mEmailTXT;

	private MyCategoryAdapter myCategoryAdapter;
	private ImageView mImgPswLV;

	private PreferenceUtil preferenceUtil;

	/**
	 * Bottom dialog from showIconDialog; kept so the cancel button and a finished crop can dismiss
	 * it.
	 */
	private Dialog dialog;
	private TextView mCancelBtn;
	/**
	 * File the camera writes the full photo into; onActivityResult rebuilds the same path if this
	 * is null when the capture result arrives.
	 */
	private File temp;
	private RelativeLayout mNativeLayout;
	private RelativeLayout mPhotographLayout;

	private DatePicker datePicker;
	private SexPicker sexPicker;

	/**
	 * Date in "yyyy/MM/dd HH:mm" form used to preset the date picker; a stored date without a time
	 * gets " 00:00" appended in initDatePicker.
	 */
	private String birthdayValue;
	@BindView(R.id.rv_verified)
	RelativeLayout mVerifiedLayout;
	@BindView(R.id.verified_bubble)
	ImageView mVerifiedBubble;
	@BindView(R.id.verified_content)
	TextView mVerifiedStatus;
	/*控制生日，性别图片显示*/
	@BindView(R.id.txt_birthday_arrow)
	ImageView mBornArrow;
	@BindView(R.id.txt_sex_arrow)
	ImageView mSexArrow;

	/**
	 * Code 1 also launches the nickname screen, whose reply is told apart by its result code of 1
	 * rather than RESULT_OK.
	 */
	private static final int REQUEST_CODE_CAPTURE = 1;// 拍照

	private static final int REQUEST_CODE_GALLERY = 2;// 相册

	private static final int REQUEST_CODE_CROP = 3;// 裁剪

	private static final String IMAGE_MIME_TYPE = "image/*";// 图库类型

	private String userName;
	/**
	 * birthday and sex hold the chosen value while its save request is pending; the handler shows
	 * and stores them only after the server accepts.
	 */
	private String mImgHeadUrl;
	private String birthday;
	private String sex;

	@OnClick({R.id.rv_verified})
	public void OnClick(View view){
		Intent intent;
		switch (view.getId()){
			case R.id.rv_verified:
				intent = new Intent(this, VerifiedActivity.class);
				startActivity(intent);
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		// Must run before updateVerifiedStatus, which uses the @BindView fields, and initView must
		// run before initDatePicker, which writes mBirthdayTXT.
		ButterKnife.bind(this);
		initView();
		getCategoryData();
		initDatePicker();
		updateVerifiedStatus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus goes to the scroll view and the grid is made unfocusable so the page opens at the
		// top.
		mScrollView.requestFocus();
		mCategoryGridView.setFocusable(false);
		mScrollView.scrollTo(0, 0);
		// Nickname wins over phone; if both are empty, userName keeps the intent extra read in
		// initView.
		if (!TextUtils.isEmpty(AppTools.NICK_NAME)) {
			userName = AppTools.NICK_NAME;
		} else if (!TextUtils.isEmpty(AppTools.TEL)) {
			userName = AppTools.TEL;
		}
		mUserName.setText(userName);
		// An empty phone shows the unbound text, and telBindState 0 sends the row click to the
		// binding screen instead of the change-number screen.
		if ("".equals(AppTools.TEL)) {
			mTelTXT.setTextColor(getResources().getColor(R.color.light_red));
			mTelTXT.setText(getString(R.string.account_unbounded));
			telBindState = 0;
		} else {
			mTelTXT.setTextColor(getResources().getColor(R.color.lightgrey));

			// The formatted number is grey and the three spaces plus the label are red; with an
			// 11-character formatted number the spans cover 0–11 and 11–16.
			String tel = ImageUrlUtils.formatPhone(AppTools.TEL) + "   变更";
			SpannableString spannableString = new SpannableString(tel);
			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(
					getResources().getColor(R.color.dimgrey));
			ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
					getResources().getColor(R.color.main_color_red));
			spannableString.setSpan(colorSpan1, 0, ImageUrlUtils.formatPhone(AppTools.TEL)
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(colorSpan2, ImageUrlUtils.formatPhone(AppTools.TEL)
					.length(), tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTelTXT.setText(spannableString);

			telBindState = 1;
		}
	}
	/*
	* 根据认证状态更新界面*/
	private void updateVerifiedStatus() {
		//状态码 :0 已认证
		int code = PreferenceUtil.getInstance(this).get("verified_status", -1);
		String sexStatus = PreferenceUtil.getInstance(this).get("sex");
		String bornStatus= PreferenceUtil.getInstance(this).get("born");
		switch (code){
			case 0:
				// Verified users see the stored birthday and sex, the arrows are hidden and
				// replaced by 50dp of right padding, and both rows are disabled so no picker
				// opens.
				mVerifiedStatus.setText("已认证");
				mVerifiedBubble.setVisibility(View.GONE);
				mBirthdayTXT.setText(bornStatus);
				mBirthdayTXT.setPadding(0,0,DensityUtils2.dpToPx(this, 50.0F),0);
				mSexTXT.setPadding(0,0,DensityUtils2.dpToPx(this, 50.0F),0);
				mSexTXT.setText(sexStatus);
				mSexArrow.setVisibility(View.GONE);
				mBornArrow.setVisibility(View.GONE);
				mBirthday.setClickable(false);
				mBirthday.setEnabled(false);
				mSex.setEnabled(false);
				mSex.setClickable(false);
				break;
			case 1:
				mVerifiedStatus.setText("可享受生日特权等权益");
				mVerifiedBubble.setVisibility(View.VISIBLE);
				mSexArrow.setVisibility(View.VISIBLE);
				mBornArrow.setVisibility(View.VISIBLE);
				mBirthday.setClickable(true);
				mBirthday.setEnabled(true);
				mSex.setEnabled(true);
				mSex.setClickable(true);
				break;
			default:
				mVerifiedStatus.setText("可享受生日特权等权益");
				mVerifiedBubble.setVisibility(View.VISIBLE);
				mSexArrow.setVisibility(View.VISIBLE);
				mBornArrow.setVisibility(View.VISIBLE);
				mBirthday.setClickable(true);
				mBirthday.setEnabled(true);
				mSex.setEnabled(true);
				mSex.setClickable(true);
				break;
		}
	}

	private void initDatePicker() {
		// beginTimeStr is now; it is both the picker's upper bound and the preset when no birthday
		// is stored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
		String beginTimeStr = sdf.format(new Date());
		if (!TextUtils.isEmpty(AppTools.birthday)) {
			// A stored "1990/05/01" becomes "1990/05/01 00:00" so the picker gets the full
			// pattern.
			birthdayValue = AppTools.birthday.contains(":") ? AppTools.birthday : AppTools.birthday + " 00:00";
			mBirthdayTXT.setText(AppTools.birthday);
		} else {
			birthdayValue = beginTimeStr;
		}
		datePicker = new DatePicker(this, new DatePicker.OnDateSelectListener() {
			@Override
			public void onDateSelected(String time) {
				// Keeps the date part, so "1990/05/01 00:00" sends "1990/05/01"; birthdayValue
				// changes at once, but the label changes only in handler case 2.
				birthday = time.split(" ")[0];
				birthdayValue = time;
				updateBirthday(birthday);
			}
		}, "1900/01/01 00:00", beginTimeStr);
		datePicker.setTimeVisible(false);
		datePicker.setScrollLoop(false);
		datePicker.setCancelable(false);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void initView() {
		preferenceUtil = PreferenceUtil.getInstance(this);

		mBackBtn = (TextView) findViewById(R.id.personal_me_page_pre);
		mBackBtn.setOnClickListener(this);
		mHearIcon = (ImageView) findViewById(R.id.img_login_header_icon);
		mHearIcon.setOnClickListener(this);

		mUserName = (TextView) findViewById(R.id.txt_user_name);
		mNickName = (RelativeLayout) findViewById(R.id.rv_nick);
		mNickName.setOnClickListener(this);

		mAddress = (RelativeLayout) findViewById(R.id.rv_address);
		mAddress.setOnClickListener(this);

		mChangePsw = (RelativeLayout) findViewById(R.id.change_psw_layout);
		mChangePsw.setOnClickListener(this);

		mImgPswLV = (ImageView) findViewById(R.id.psw_lv);

		mTelTXT = (TextView) findViewById(R.id.tel_txt);
		mEmailTXT = (TextView) findViewById(R.id.email_txt);

		mBindingTelRelativeLayout = (RelativeLayout) findViewById(R.id.binding_tel_layout);
		mBindingEmailRelativeLayout = (RelativeLayout) findViewById(R.id.binding_email_layout);

		mBirthday = (LinearLayout) findViewById(R.id.rv_birthday);
		mBirthdayTXT = (TextView) findViewById(R.id.txt_birthday);
		mBirthday.setOnClickListener(this);

		mSex = (LinearLayout) findViewById(R.id.rv_sex);
		mSexTXT = (TextView) findViewById(R.id.txt_sex);
		mSex.setOnClickListener(this);
		// Verified users later get this replaced by the stored sex in updateVerifiedStatus.
		mSexTXT.setText(AppTools.sex);

		sexPicker = new SexPicker(this);
		sexPicker.setOnSexSelectListener(new SexPicker.OnSexSelectListener() {
			@Override
			public void onSexSelected(String sex) {
				// Handler case 3 reads the sex field to show and store the accepted value.
				updateSex(sex);
				MyAccountActivity.this.sex = sex;
			}
		});

		mAttentionTXT = (TextView) findViewById(R.id.txt_attention);
		// This label doubles as the save button for followed categories and is reset to the saved
		// text after a successful save.
		mAttentionTXT.setText("已保存");
		mAttentionTXT.setOnClickListener(this);

		mScrollView = (ScrollView) findViewById(R.id.sc_myaccount_layout);
		mCategoryGridView = (GridView) findViewById(R.id.grid_category_view);
		// Levels "1", "2" and "3" pick low, middle and high icons; any other value clears the
		// background.
		if (AppTools.PSWLV.equals("1")) {
			mImgPswLV.setBackgroundResource(R.drawable.img_my_security_low);
		} else if (AppTools.PSWLV.equals("2")) {
			mImgPswLV.setBackgroundResource(R.drawable.img_my_security_middle);
		} else if (AppTools.PSWLV.equals("3")) {
			mImgPswLV.setBackgroundResource(R.drawable.img_my_security_high);
		} else {
			mImgPswLV.setBackground(null);
		}

		mBindingTelRelativeLayout.setOnClickListener(this);

		myCategoryAdapter = new MyCategoryAdapter(this);
		mCategoryGridView.setAdapter(myCategoryAdapter);

		// The email row is only clickable while no email is bound.
		if (AppTools.EMAIL.equals("")) {
			mEmailTXT.setTextColor(getResources().getColor(R.color.light_red));
			mEmailTXT.setText(getString(R.string.account_unbounded));
			mBindingEmailRelativeLayout.setOnClickListener(this);
		} else {
			mEmailTXT.setTextColor(getResources().getColor(R.color.lightgrey));
			mEmailTXT.setText(ImageUrlUtils.formatEmail(AppTools.EMAIL));
		}
		// Avatar URL and user name come from the starting intent's extras.
		mImgHeadUrl = getIntent().getStringExtra("img_hear_url");
		userName = getIntent().getStringExtra("userName");
		loadHeadImage(mImgHeadUrl);
	}

	// 加载头像
	private void loadHeadImage(String imgheadurl) {
		// A null URL leaves the view untouched; a URL containing "http" is used as is, otherwise
		// it is joined to AppTools.icon_img_url, so "a.png" loads icon_img_url + "a.png".
		if (imgheadurl != null) {
			if (imgheadurl.contains("http")) {
				CommonUtils.getImageLoader(this).displayImage(imgheadurl,
						mHearIcon, CommonUtils.getProfileImageOptions());
			} else {
				CommonUtils.getImageLoader(this).displayImage(
						AppTools.icon_img_url + imgheadurl, mHearIcon,
						CommonUtils.getProfileImageOptions());
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {
		onMyEventClick(view);
		onClickEvent(view);

		switch (view.getId()) {
			case R.id.change_psw_layout:
				openActivity(ChangePswActivity.class);
				break;
			case R.id.binding_tel_layout:
				// State 0 opens the binding screen with data "phone"; state 1 opens the
				// change-number screen.
				switch (telBindState) {
					case 0:
						startActivity(new Intent(this,
								SettingChangeActivity.class).putExtra("data",
								"phone"));
						break;
					case 1:
						startActivity(new Intent(this,
								ChangePhoneNumberActivity.class));
						break;
				}
				break;
			case R.id.binding_email_layout:
				startActivity(new Intent(this, SettingChangeActivity.class)
						.putExtra("data", "email"));
				break;
			case R.id.personal_me_page_pre:
				finish();
				break;
			case R.id.img_login_header_icon:
				// The storage check runs only if the camera check passes, and the dialog opens
				// only when both return true.
				if (PermissionHelper.checkPermissionWithTip(this, Manifest.permission.CAMERA, "相机和存储")
						&& PermissionHelper.checkPermissionWithTip(this, Manifest.permission.READ_EXTERNAL_STORAGE, "相机和存储")) {
					showIconDialog();
				}
				break;
			case R.id.rv_nick:
				// The nickname result arrives in onActivityResult's non-OK branch with result code
				// 1.
				startActivityForResult(new Intent(this,
						ModifiedNickNameActivity.class), REQUEST_CODE_CAPTURE);
				break;

			case R.id.rv_address:
				startActivity(new Intent(this, AddressListActivity.class));
				break;
			case R.id.rv_birthday:
				datePicker.show(birthdayValue);
				break;
			case R.id.rv_sex:
				sexPicker.show(AppTools.sex);
				break;
			case R.id.txt_attention:
				// The adapter map holds category id to state; only ids mapped to 1 are sent.
				saveCategories(myCategoryAdapter.getCheckedStates());
				break;

			// These three ids belong to the dialog views wired in showIconDialog.
			case R.id.icon_cancel_btn:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			case R.id.icon_native_layout:
				// Gallery pick needs mounted external storage; otherwise a toast is shown and
				// nothing starts.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent imgIntent = new Intent(Intent.ACTION_PICK, null);
					imgIntent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							IMAGE_MIME_TYPE);
					startActivityForResult(imgIntent, REQUEST_CODE_GALLERY);
				} else {
					DisplayToast("SD卡不存在！");
				}
				break;
			case R.id.icon_photograph_layout:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// Earlier files ending in "_aolaigo_icon.jpg" in DCIM/Camera are deleted
					// before the camera is told to write a fresh one there via EXTRA_OUTPUT.
					String path = Environment.getExternalStorageDirectory()
							+ "/DCIM/Camera/";
					File file = new File(path);
					if (null != file && file.length() > 0) {
						for (File file2 : file.listFiles()) {
							if (null != file2
									&& file2.toString().endsWith(
									"_aolaigo_icon.jpg")) {
								file2.delete();
							}
						}
					}
					temp = new File(path + "_aolaigo_icon.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
					startActivityForResult(intent, REQUEST_CODE_CAPTURE);
				} else {
					DisplayToast("SD卡不存在！");
				}
				break;
			default:
				break;
		}
	}

	private void startActivityIfLoggedIn(Class<?> clazz) {
		// Opens clazz when the stored login flag is set, else the login screen.
		if (preferenceUtil.getLogin()) {
			System.out.println("已经登录");
			startActivity(new Intent(this, clazz));
		} else {
			System.out.println("未登录");
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	private void showIconDialog() {
		View view = View.inflate(this, R.layout.personal_set_icon, null);
		// The dialog's views are looked up through its window after show, and their clicks go to
		// the same onClick switch.
		dialog = DialogUtils.createBottomDialog(this, view);
		dialog.show();
		mCancelBtn = (TextView) dialog.getWindow().findViewById(
				R.id.icon_cancel_btn);
		mNativeLayout = (RelativeLayout) dialog.getWindow().findViewById(
				R.id.icon_native_layout);
		mPhotographLayout = (RelativeLayout) dialog.getWindow().findViewById(
				R.id.icon_photograph_layout);
		mCancelBtn.setOnClickListener(this);
		mNativeLayout.setOnClickListener(this);
		mPhotographLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_GALLERY) {// 相册
				// The gallery reply carries the picked image's URI, which goes straight to
				// cropping.
				cropImage(data.getData());
			} else if (requestCode == REQUEST_CODE_CAPTURE) { // 拍照
				if (temp == null) temp = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/_aolaigo_icon.jpg");
				cropImage(Uri.fromFile(temp));
			} else if (requestCode == REQUEST_CODE_CROP) { // 裁剪结果
				// The crop intent asks for return-data, so the cropped bitmap comes back in the
				// "data" extra.
				final Bundle extras = data.getExtras();
				if (null != extras && null != extras.getParcelable("data")) {
					// A missing extras bundle or bitmap means no cropped image came back, so the user is
					// told the pick failed.
					final Bitmap photo = extras.getParcelable("data");

					FileOutputStream b = null;
					File file = null;
					// The crop is written as a full-quality PNG to aolaigo/<userName>_icon.png on
					// external storage, creating the folder if needed.
					file = new File(Environment.getExternalStorageDirectory()
							.getPath() + "/aolaigo/");
					if (!file.exists()) {
						file.mkdirs();
					}
					String filePath = file.getPath() + "/" + userName
							+ "_icon.png";
					File bitmapFile = new File(filePath);
					// Write errors are only printed, and the upload below still runs with whatever
					// file exists.
					try {
						bitmapFile.createNewFile();
						b = new FileOutputStream(bitmapFile);
						photo.compress(Bitmap.CompressFormat.PNG, 100, b);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Flush and close happen in finally so the stream is closed even after a
						// failed compress.
						try {
							if (b != null) {
								b.flush();
								b.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					BitmapFactory.decodeFile(filePath);
					// Upload starts, then the avatar dialog is closed.
					uploadIcon(filePath, userName + "icon.png");
					if (dialog != null) dialog.dismiss();
				} else {
					DisplayToast("头像选取失败");
				}
			}
		} else {
			// The nickname screen replies with result code 1 and the new name in "nick_name",
			// which only updates the label.
			if (requestCode == REQUEST_CODE_CAPTURE && resultCode == 1) {
				String name = data.getStringExtra("nick_name");
				mUserName.setText(name);

			}
		}
	}

	private void uploadIcon(String filepath, String filename) {
		// The file is decoded, base64-encoded, then URL-encoded as UTF-8; an empty or null string
		// sends nothing, and the reply arrives as handler code 1.
		Bitmap bitmap = ImageUtils.decodeScaledBitmap(filepath, 1024, 1024);
		String base64 = Base64Utils.bitmapToBase64(bitmap);
		try {
			if (!"".equals(base64) && null != base64) {
				base64 = URLEncoder.encode(base64, "utf-8");
				PostValue postValue = new PostValue(3,
						3, base64, filename, 5);
				new HttpRequest<PersonalInfoBean>().requestData(this,
						AppTools.personal_path, postValue,
						PersonalInfoBean.class, 1, true, handler);
			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
	}

	public void cropImage(Uri uri) {
		// Asks for a square 1:1 crop at 192x192 returned as a bitmap, answered with request code
		// 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_MIME_TYPE);
		intent.putExtra("crop", "true");
		// 设置宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 设置裁剪图片宽高
		intent.putExtra("outputX", 192);
		intent.putExtra("outputY", 192);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CODE_CROP);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					PersonalInfoBean personalInfoBean = (PersonalInfoBean) msg.obj;
					if (null != personalInfoBean) {
						if (null != personalInfoBean.getError()
								&& personalInfoBean.getError().equals("0")) {
							Personal personal = personalInfoBean.getData();
							if (null != personal
									&& !personal.getIco_img().equals("")) {
								String url = personal.getIco_img();// 头像地址
								ImageUrlUtils.loadImage(MyAccountActivity.this, url,
										mHearIcon);
							}
						} else {
							String message = personalInfoBean
									.getMsg();
							MyAccountActivity.this.DisplayToast(message);
						}
					}
					break;

				case 2:// 选择生日
					SuccessBean successBean = (SuccessBean) msg.obj;
					// Only an accepted reply commits the pending birthday to the label and
					// AppTools; a failure shows the server message or "修改失败".
					if (successBean != null && "0".equals(successBean.getError())) {
						mBirthdayTXT.setText(birthday);
						AppTools.birthday = birthday;
					} else {
						DisplayToast(successBean == null || TextUtils.isEmpty(successBean.getMsg()) ? "修改失败" : successBean.getMsg());
					}

					break;
				case 3:// 选择性别
					SuccessBean sexBean = (SuccessBean) msg.obj;
					// Same pattern for sex, committing the sex field set by the picker callback.
					if (sexBean != null && "0".equals(sexBean.getError())) {
						mSexTXT.setText(MyAccountActivity.this.sex);
						AppTools.sex = MyAccountActivity.this.sex;
					} else {
						DisplayToast(sexBean == null || TextUtils.isEmpty(sexBean.getMsg()) ? "修改失败" : sexBean.getMsg());
					}

					break;
				case 4:// 获取我的关注
					MyCategoryBean myCategoryBean = (MyCategoryBean) msg.obj;
					if (myCategoryBean != null && "0".equals(myCategoryBean.getError())) {
						// Filling the grid can move the page, so it is scrolled back to the top.
						myCategoryAdapter.setItems(myCategoryBean.getData());
						mScrollView.scrollTo(0, 0);
					}

					break;

				case 5:// 保存关注内容
					SuccessBean successBean1 = (SuccessBean) msg.obj;
					if (successBean1 != null && "0".equals(successBean1.getError())) {
						// The success toast falls back to "关注成功" when the server sends no message.
						DisplayToast(TextUtils.isEmpty(successBean1.getMsg()) ? "关注成功" : successBean1.getMsg());
						mAttentionTXT.setText("已保存");
					} else {
						DisplayToast(successBean1 == null || TextUtils.isEmpty(successBean1.getMsg()) ? "关注失败" : successBean1.getMsg());
					}

					break;

				default:
					break;
			}
		}
	};
	/**
	 * Set in onResume: 0 when no phone is bound, 1 when one is.
	 */
	private int telBindState = 0;

	@Override
	public void DisplayToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 选择生日
	 * @param brith
	 */
	private void updateBirthday(String brith) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Shared request fields come from initCartParam, then opt and cmd select the action; the
		// reply returns as handler code 2.
		RequestParamInitializer.initCartParam(params);
		params.put("opt", "3");
		params.put("cmd", "26");
		params.put("Birthday", brith);
		RequestParamInitializer.okRequest.requestData(this, AppTools.PERSON_ATTENTION_PATH, params,
				SuccessBean.class, handler, 2, true);
	}

	/**
	 * 获取我的关注
	 */
	private void getCategoryData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Reply returns as handler code 4 and fills the category grid.
		RequestParamInitializer.initCartParam(params);
		params.put("opt", "3");
		params.put("cmd", "28");
		RequestParamInitializer.okRequest.requestData(this, AppTools.PERSON_ATTENTION_PATH, params,
				MyCategoryBean.class, handler, 4, false);
	}

	/**
	 * 保存性别
	 */
	private void updateSex(String sex) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Reply returns as handler code 3.
		RequestParamInitializer.initCartParam(params);
		params.put("opt", "3");
		params.put("cmd", "27");
		params.put("sex", sex);
		RequestParamInitializer.okRequest.requestData(this, AppTools.PERSON_ATTENTION_PATH, params,
				SuccessBean.class, handler, 3, true);
	}
	/**
	 * 保存关注的分类
	 */
	private void saveCategories(Map<Integer, Integer> map) {
		HashMap<String, Object> params = new HashMap<>();
		List<Integer> list = new ArrayList<>();
		StringBuffer sb = new StringBuffer();
		RequestParamInitializer.initCartParam(params);
		params.put("opt", "3");
		params.put("cmd", "32");
		// Collects the ids marked 1, in the map's key order.
		for (Integer categoryId : map.keySet()) {
			Integer isLiked = map.get(categoryId);
			if (isLiked == 1) {
				list.add(categoryId);
			}

		}
		// Joins ids with commas, so 3, 7 and 12 give "3,7,12"; with none marked the buffer stays
		// empty.
		for (int i = 0; i < list.size(); i++) {
			sb.append(i == 0 ? list.get(i) : "," + list.get(i));
		}
		params.put("categList", sb);
		// Reply returns as handler code 5.
		RequestParamInitializer.okRequest.requestData(this, AppTools.PERSON_ATTENTION_PATH, params,
				SuccessBean.class, handler, 5, true);
	}
}
