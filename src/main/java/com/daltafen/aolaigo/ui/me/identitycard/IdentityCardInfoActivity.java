/*
 * Lets a logged-in user enter an identity card's name, number and phone, attach front and back
 * photos, and see saved cards in a list. When the user is logged in, onCreate requests the card
 * list, and each reply, whether to that query or to a save, arrives in responseHandler, which
 * clears the form and refills the list. Tapping a card image records the side in cardSide and
 * opens a bottom dialog for a gallery pick or a camera capture. onActivityResult then scales the
 * picture, shows it, writes it as a PNG and keeps its path and Base64 text for that side. Checking
 * the save box validates the form and sends the save request.
 */
package com.daltafen.aolaigo.ui.me.identitycard;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.identitycard.adapter.IdentityCardAdapter;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityCardRequest;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityData;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityListResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class IdentityCardInfoActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private CheckBox saveCheckBox;
	private ImageView frontImageView;
	private ImageView backImageView;
	private EditText nameEdit;
	private EditText cardNumberEdit;
	private EditText phoneEdit;
	public final static int REQUEST_CAPTURE = 1;
	public final static int REQUEST_PICK = 2;
	public final static String EXTRA_PHOTO_PATH = "photo_path";
	private Intent resultIntent;
	private static final int CAPTURE_REQUEST_CODE = 1;
	private static final int PICK_REQUEST_CODE = 2;
	/**
	 * Request code for gallery picks started from the photo dialog; onActivityResult handles only
	 * this code and CAPTURE_REQUEST_CODE.
	 */
	private static final int PICK_CONTENT_REQUEST_CODE = 3;
	private static final String IMAGE_MIME_TYPE = "image/*";
	private String imagePath;
	private RelativeLayout nativeLayout;
	private RelativeLayout photographLayout;
	private TextView cancelButton;
	/** 获取到的图片路径 */
	private Uri imageUri;
	private HttpRequest<IdentityListResponse> httpRequest;
	private List<IdentityData> identityList;
	private IdentityCardAdapter identityAdapter;
	private Dialog iconDialog;
	private String cachedValue;
	private ListView listView;
	private TextView backButton;
	private File photoFile;
	// "Z" for the front side of the card, "F" for the back side
	private String cardSide = "Z";
	/**
	 * Per-side results of the last image chosen: the local PNG path and the URL-encoded Base64
	 * text, filled from onActivityResult or loadCapturedPhoto.
	 */
	private String frontImagePath;
	private String frontImageUrl;
	private String backImagePath;
	private String backImageUrl;
	private IdentityCardRequest requestBean;
	private IdCardGenerator model;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_personal_identity_cart_layout);
		findViewById();
		initView();
		bindListeners();
		// Created before the list request below, which sends through it; when not logged in no
		// request is made and the list stays empty.
		httpRequest = new HttpRequest<IdentityListResponse>();
		if (PreferenceUtil.getInstance(this).getLogin()) {
			loadIdentityCards();
		} 
	}

	/**
	 * Resets the form, restores the upload placeholders and unchecks the save box; unchecking
	 * calls onCheckedChanged with false, which does nothing.
	 */
	public void clearInputs() {
		nameEdit.setText("");
		cardNumberEdit.setText("");
		phoneEdit.setText("");
		frontImagePath = "";
		backImagePath = "";
		frontImageView
				.setImageResource(R.drawable.btn_id_card_information_page_upload_front);
		backImageView
				.setImageResource(R.drawable.btn_id_card_information_page_upload_back);
		saveCheckBox.setChecked(false);
	}

	public void loadIdentityCards() {
		// List query: the command and option codes go to the server as given, with no card fields
		// set.
		requestBean = new IdentityCardRequest();
		requestBean.setCmd("22");
		requestBean.setOpt("3");
		sendRequest(requestBean);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void sendRequest(IdentityCardRequest idRequest) {
		// Every request goes to the same endpoint; the 1 passed here comes back as msg.what, the
		// only case responseHandler acts on.
		String url = AppTools.personal_path;
		httpRequest.requestData(this, url, idRequest,
				IdentityListResponse.class, 1, true, responseHandler);
	}

	/**
	 * Receives both list and save replies. Error "0" means success: the form is cleared and, if
	 * the reply carries cards, the adapter is refilled and the list resized. An empty or null list
	 * returns early and keeps the previous rows. Any other error shows the server message and
	 * clears the form, and a null reply does nothing.
	 */
	private Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					IdentityListResponse response = (IdentityListResponse) msg.obj;
					if (response != null) {
						if ("0".equals(response.getError())) {
							clearInputs();
							identityList = response.getData();
							if (identityList == null
									|| identityList.size() <= 0) {
								return;
							}
							identityAdapter.replaceData(identityList);
							CommonUtils.setListViewHeightByAverage(listView,
									true);
						} else {
							String msgInfo = response.getMsg();
							Toast.makeText(IdentityCardInfoActivity.this,
									msgInfo, Toast.LENGTH_SHORT).show();
							clearInputs();
						}
					}
				} catch (Exception e) {
					// Any failure while handling the reply, such as a cast error, ends in a
					// generic failure toast.
					e.printStackTrace();
					Toast.makeText(IdentityCardInfoActivity.this, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void findViewById() {
		model = new IdCardGenerator();
		backButton = (TextView) findViewById(R.id.personal_me_page_pre);
		saveCheckBox = (CheckBox) findViewById(R.id.personal_me_save);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		cardNumberEdit = (EditText) findViewById(R.id.edit_cardnumber);
		phoneEdit = (EditText) findViewById(R.id.edit_phonenumber);
		frontImageView = (ImageView) findViewById(R.id.img_posIdentity_card);
		backImageView = (ImageView) findViewById(R.id.img_theOpposite_idcard);
		listView = (ListView) findViewById(R.id.grid_cardinfo_view);
	}

	@Override
	protected void initView() {
		// The adapter starts on an empty list, and the handler later swaps in server data through
		// replaceData.
		identityList = new ArrayList<IdentityData>();
		identityAdapter = new IdentityCardAdapter(this, identityList);
		listView.setAdapter(identityAdapter);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		frontImageView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		saveCheckBox.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Handles both the page buttons and the dialog rows, since showPhotoDialog registers this
		// activity on each row.
		switch (v.getId()) {
		case R.id.personal_me_page_pre:
			finish();
			break;
		case R.id.img_posIdentity_card:
			// cardSide must be set before the dialog opens, because the result callbacks read it
			// to decide which image view and which fields get the picture.
			cardSide = "Z";
			showPhotoDialog();
			break;
		case R.id.img_theOpposite_idcard:
			cardSide = "F";
			showPhotoDialog();
			break;
		case R.id.icon_cancel_btn:
			if (iconDialog != null) {
				iconDialog.dismiss();
			}
			break;
		case R.id.icon_native_layout:
			// The pick only starts with external storage mounted, where processPickedImage later
			// writes the PNG.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent imageIntent = new Intent();
				imageIntent.setType("image/*");
				imageIntent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(imageIntent, PICK_CONTENT_REQUEST_CODE);
			} else {
				DisplayToast("SD卡不存在！");
			}
			break;
		case R.id.icon_photograph_layout:
			openCamera();
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a fresh bottom dialog on each tap and keeps it in iconDialog, which the image-saving
	 * methods dismiss once a picture is processed. The row views are looked up through the dialog
	 * window after show().
	 */
	private void showPhotoDialog() {
		iconDialog = DialogUtils.createBottomDialog(this, View.inflate(this,
				R.layout.personal_set_icon, null));
		iconDialog.show();
		cancelButton = (TextView) iconDialog.getWindow().findViewById(
				R.id.icon_cancel_btn);
		nativeLayout = (RelativeLayout) iconDialog.getWindow().findViewById(
				R.id.icon_native_layout);
		photographLayout = (RelativeLayout) iconDialog.getWindow().findViewById(
				R.id.icon_photograph_layout);
		cancelButton.setOnClickListener(this);
		nativeLayout.setOnClickListener(this);
		photographLayout.setOnClickListener(this);
	}

	/**
	 * Handles a camera result by looking up the file path of the MediaStore entry that openCamera
	 * created. It decodes that file at full size (sample size 1) and saves it for the current side
	 * through saveCardBitmap. Only names ending in .png, .PNG, .jpg or .JPG are accepted, so
	 * photo.jpeg or a missing path gives the error toast.
	 */
	public void loadCapturedPhoto() {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(imageUri, filePathColumn,
				null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			cursor.moveToFirst();
			imagePath = cursor.getString(columnIndex);
			if (Integer.parseInt(android.os.Build.VERSION.SDK) < 14) {
				cursor.close();
			}
		}
		if (imagePath != null
				&& (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
						|| imagePath.endsWith(".jpg") || imagePath
							.endsWith(".JPG"))) {
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inSampleSize = 1;
			Bitmap bm = BitmapFactory.decodeFile(imagePath, option);
			if ("Z".equals(cardSide)) {
				String[] urls = saveCardBitmap(bm, cardSide);
				if (urls != null) {
					frontImagePath = urls[0];
					frontImageUrl = urls[1];
				}
			} else if ("F".equals(cardSide)) {
				String[] urls = saveCardBitmap(bm, cardSide);
				if (urls != null) {
					backImagePath = urls[0];
					backImageUrl = urls[1];
				}
			}
		} else {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Handles a gallery result: decodes the picked URI, scales it, shows it on the side's image
	 * and closes the dialog, then writes a PNG and URL-encodes its Base64 text. Returns {path,
	 * encoded text}, where the text is null if writing fails. The method returns null only when
	 * the URI cannot be opened.
	 */
	public String[] processPickedImage(Intent data, String side) {
		Uri originalUri = data.getData();
		Log.e("uri", originalUri.toString());
		ContentResolver resolver = getContentResolver();
		try {
			Bitmap originalBitmap = BitmapFactory.decodeStream(resolver
					.openInputStream(originalUri));
			Bitmap newBitmap = ImageUrlUtils.scaleBitmap(originalBitmap);
			if (side.equals("Z")) {
				frontImageView.setImageBitmap(newBitmap);
			} else {
				backImageView.setImageBitmap(newBitmap);
			}
			iconDialog.dismiss();
			File dir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/aolaigo/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// java.io.File drops the trailing slash, so the name is appended to the folder path
			// rather than placed inside it. With storage at /sdcard, the front image goes to
			// /sdcard/aolaigo_card_iconZ.png, one fixed file per side that each new pick
			// overwrites.
			String path = dir.getPath() + "_card_icon" + side + ".png";
			String newIcon = null;
			FileOutputStream out = null;
			try {
				dir.createNewFile();
				out = new FileOutputStream(path);
				newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				String bts = Base64Utils.bitmapToBase64(newBitmap);
				// URL-encoding turns the Base64 characters +, / and = into percent escapes, for
				// example + becomes %2B.
				newIcon = URLEncoder.encode(bts, "utf-8");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return new String[] { path, newIcon };
		} catch (FileNotFoundException e) {
			Log.e("Exception", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Same scaling, display, dismissal and PNG/Base64 steps as processPickedImage, starting from
	 * an already decoded bitmap. Any exception is logged and yields null, leaving the side's
	 * stored path and text unchanged.
	 */
	public String[] saveCardBitmap(Bitmap bitmap, String side) {
		try {
			Bitmap b = ImageUrlUtils.scaleBitmap(bitmap);
			if (side.equals("Z")) {
				frontImageView.setImageBitmap(b);
			} else {
				backImageView.setImageBitmap(b);
			}
			iconDialog.dismiss();
			File dir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/aolaigo/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String path = dir.getPath() + "_card_icon" + side + ".png";
			FileOutputStream out = null;
			String iconUrl = null;
			try {
				dir.createNewFile();
				out = new FileOutputStream(path);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
				String bts = Base64Utils.bitmapToBase64(b);
				iconUrl = URLEncoder.encode(bts, "utf-8");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return new String[] { path, iconUrl };
		} catch (Exception e) {
			Log.e("Exception", e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled results are ignored, and the super call runs in every case.
		if (resultCode == RESULT_OK) {
			if (requestCode == PICK_CONTENT_REQUEST_CODE) {
				// Both branches pass cardSide, so the picture goes to whichever side was tapped
				// before the dialog opened.
				if (cardSide.equals("Z")) {
					String[] urls = processPickedImage(data, cardSide);
					if (urls != null) {
						frontImagePath = urls[0];
						frontImageUrl = urls[1];
					}
				} else {
					String[] urls = processPickedImage(data, cardSide);
					if (urls != null) {
						backImagePath = urls[0];
						backImageUrl = urls[1];
					}
				}
			} else if (requestCode == CAPTURE_REQUEST_CODE) {
				loadCapturedPhoto();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Inserts an empty MediaStore image row and passes its URI as the camera's output, so the
	 * photo is written there; loadCapturedPhoto later reads that same imageUri.
	 */
	private void openCamera() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			imageUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, CAPTURE_REQUEST_CODE);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	private void openGallery() {
		Intent intent = new Intent();
		intent.setType(IMAGE_MIME_TYPE);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PICK_REQUEST_CODE);
	}

	/**
	 * For PICK_REQUEST_CODE, takes the URI from the returned intent and stops with a toast if the
	 * intent or its data is null; other codes reuse the stored imageUri. The path is then read
	 * from MediaStore. If it has one of the four accepted extensions, it is returned under
	 * EXTRA_PHOTO_PATH and the activity finishes.
	 */
	private void handlePickResult(int requestCode, Intent intent) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		/** 系统图库 */
		if (requestCode == PICK_REQUEST_CODE) {
			if (null == intent) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			} else {
				imageUri = intent.getData();
				if (null == imageUri) {
					Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		Cursor cursor = managedQuery(imageUri, filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			cursor.moveToFirst();
			imagePath = cursor.getString(columnIndex);
			cursor.close();
		}
		Log.i(TAG, "imagePath = " + imagePath);
		if (imagePath != null
				&& (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
						|| imagePath.endsWith(".jpg") || imagePath
							.endsWith(".JPG"))) {
			resultIntent.putExtra(EXTRA_PHOTO_PATH, imagePath);
			setResult(RESULT_OK, resultIntent);
			finish();
		} else {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (!PreferenceUtil.getInstance(this).getLogin()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				saveCheckBox.setChecked(false);
			} else {
				String name = nameEdit.getText().toString();
				String cardNumber = cardNumberEdit.getText().toString();
				String phone = phoneEdit.getText().toString();
				// Checks run in the order name, card number, then ImageUrlUtils.isValidIdCard, and
				// the first failure shows its toast and unchecks the box. The phone is not checked
				// and may be empty.
				if (name.equals("") || name == null) {
					DisplayToast("请输入姓名");
					saveCheckBox.setChecked(false);
				} else if (cardNumber.equals("") || cardNumber == null) {
					DisplayToast("请输入身份证号码");
					saveCheckBox.setChecked(false);
				} else {
					boolean cardState = ImageUrlUtils
							.isValidIdCard(cardNumber);
					if (!cardState) {
						DisplayToast("请输入有效的身份证号码");
						saveCheckBox.setChecked(false);
					} else {
						// Save request with empty image path and data fields, so only name, number
						// and phone are submitted. On success responseHandler clears the form,
						// which unchecks the box, and refills the list from the reply.
						requestBean = new IdentityCardRequest();
						requestBean.setCmd("21");
						requestBean.setOpt("3");
						requestBean.setCardPathZ("");
						requestBean.setImgDataZ("");
						requestBean.setCardPathF("");
						requestBean.setImgDataF("");
						requestBean.setIdCardName(name);
						requestBean.setIdCard(cardNumber);
						requestBean.setPhone(phone);
						sendRequest(requestBean);
					}
				}
			}
		}
	}
}
