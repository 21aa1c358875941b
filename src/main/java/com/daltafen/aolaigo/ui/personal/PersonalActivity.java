/*
 * Shows the user's profile area with a three-tab order pager, and lets the user replace the avatar
 * through a bottom dialog. onCreate finds the views and builds the tabs. onResume switches between
 * the login prompt and the profile using the stored login flag and the global AppTools.UID, fills
 * the profile from AppTools and requests fresh info. Avatar changes run as a chain of activity
 * results: the dialog starts the gallery (request 2) or the camera (request 1), both lead to
 * cropImage (request 3), and the cropped bitmap is written to external storage and uploaded
 * Base64-encoded. Tab clicks and selectTab keep tabSelectionState, tabTexts and currentTab in step
 * with the ViewPager.
 */
package com.daltafen.aolaigo.ui.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.personal.fragment.PersonalOrderFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Encoder;
import com.daltafen.aolaigo.utils.BitmapCompressor;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.RoundImageView;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 个人中心页面。
 */
@Deprecated
public class PersonalActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so these two layouts belong to the class rather than to one instance; each run of
     * initViews overwrites them with the views of the activity being created.
     */
    private static RelativeLayout userInfoLayout;
    private static LinearLayout loginPromptLayout;
    /**
     * Index of the highlighted tab (0 to 2), used by onClick to skip a tab click that would not
     * change anything.
     */
    private int currentTab = 0;
    RoundImageView avatarImage;
    ImageView settingsButton;
    private ImageView settingsIcon;
    private TextView tabOneText, tabTwoText, tabThreeText, nameText, vipLevelText, scoreText;
    private TextView editLinkText, cancelText;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter = new PersonalPagerAdapter(this, getSupportFragmentManager());
    private ViewPager.OnPageChangeListener pageChangeListener = new PersonalPageChangeListener(this);
    /**
     * Per-tab flag where 0 marks the selected tab and 1 marks the others; it starts as {0, 1, 1}
     * in initTabs.
     */
    int[] tabSelectionState;
    private TextView[] tabTexts;
    private Button loginButton;
    private Dialog photoDialog;
    /**
     * Target file the camera writes into. It is kept across recreation through onSaveInstanceState
     * and onCreate, because request 1 reads it once the camera returns.
     */
    private File cameraFile;
    private RelativeLayout albumLayout, cameraLayout;
    Context context;

    /**
     * Runs on every onStart, so the Umeng update check repeats each time the screen becomes
     * visible, and the listener is registered after the check is started.
     */
    private void checkAppUpdate() {
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateListener(new PersonalUpdateListener(this));
    }

    /**
     * Clears every entry still marked 0 and deselects its text, then marks index i. For example,
     * {0, 1, 1} with i = 2 becomes {1, 1, 0}, tab one is deselected, tab three is selected and
     * currentTab is 2. An i outside 0 to 2 throws ArrayIndexOutOfBoundsException, and tabTexts
     * must already be built by initTabs.
     */
    private void selectTab(int i) {
        for (int i2 = 0; i2 < this.tabSelectionState.length; i2++) {
            if (this.tabSelectionState[i2] == 0) {
                this.tabSelectionState[i2] = 1;
                this.tabTexts[i2].setSelected(false);
            }
        }
        this.tabSelectionState[i] = 0;
        this.tabTexts[i].setSelected(true);
        this.currentTab = i;
    }

    // Static entry point for selecting a tab from outside this class.
    static void changeTab(PersonalActivity activity, int index) {
        // Only updates the tab highlight and currentTab; it does not move the ViewPager.
        activity.selectTab(index);
    }

    /**
     * Shrinks the image file with 1024 by 1024 limits, Base64-encodes the bitmap and URL-encodes
     * that text as UTF-8 before sending it with imageName. The server reply goes to
     * AvatarUploadCallback.
     */
    private void uploadAvatar(String imagePath, String imageName) {
        Bitmap bitmap = BitmapCompressor.compress(imagePath, 1024, 1024);
        String encoded = Base64Encoder.encode(bitmap);
        try {
            RequstClient.imgUpload(URLEncoder.encode(encoded, "utf-8"), imageName, new AvatarUploadCallback(this, this, false));
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding fails, the trace is printed and no upload request is made.
            e.printStackTrace();
        }
    }

    /**
     * Passes the four badge strings straight to the static PersonalOrderFragment.updateBadges, in
     * the same order.
     */
    final void updateOrderFragment(String payBadge, String receiveBadge, String commentBadge, String afterSaleBadge) {
        PersonalOrderFragment.updateBadges(payBadge, receiveBadge, commentBadge, afterSaleBadge);
    }

    private void refreshUserInfo() {
        // A value that contains "http" is loaded as a full URL; any other value is treated as a
        // relative path and appended to AppTools.icon_img_url. For example, "a.png" becomes
        // icon_img_url + "a.png". A null value leaves the current avatar in place.
        if (AppTools.ICONIMG != null) {
            if (AppTools.ICONIMG.contains("http")) {
                // The default avatar drawable is shown while loading, for an empty URI and on
                // failure, and the result is cached in memory and on disc and drawn with rounded
                // corners of radius 100.
                ListViewUtils.getImageLoader(context).displayImage(AppTools.ICONIMG, avatarImage,
                        new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eshopsave_avatar).showImageForEmptyUri(R.drawable.eshopsave_avatar).showImageOnFail(R.drawable.eshopsave_avatar).resetViewBeforeLoading(false).cacheOnDisc(true).cacheInMemory(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100)).build());
            } else {
                ListViewUtils.getImageLoader(context).displayImage(AppTools.icon_img_url + AppTools.ICONIMG, avatarImage,
                        new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eshopsave_avatar).showImageForEmptyUri(R.drawable.eshopsave_avatar).showImageOnFail(R.drawable.eshopsave_avatar).resetViewBeforeLoading(false).cacheOnDisc(true).cacheInMemory(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100)).build());
            }
        }

        nameText.setText(AppTools.NAME);
        scoreText.setText(AppTools.SCORE);
        // VIPLV must be non-null here because equals is called on it. Values "1" to "4" each pick
        // a fixed label, and any other value leaves the previous text unchanged.
        String vipLevel = AppTools.VIPLV;
        if (vipLevel.equals("1")) {
            vipLevelText.setText("普通会员");
        } else if (vipLevel.equals("2")) {
            vipLevelText.setText("白银会员");
        } else if (vipLevel.equals("3")) {
            vipLevelText.setText("黄金会员");
        } else if (vipLevel.equals("4")) {
            vipLevelText.setText("钻石会员");
        }
    }

    /**
     * A new dialog is inflated on each call, and its three rows are looked up through the dialog
     * window because they are not part of the activity layout. Their clicks come back to onClick.
     */
    private void showPhotoDialog() {
        photoDialog = DialogUtils.createBottomDialog(this, View.inflate(this, R.layout.dialog_photo, null));
        photoDialog.show();
        cancelText = (TextView) photoDialog.getWindow().findViewById(R.id.cancel_text);
        albumLayout = (RelativeLayout) photoDialog.getWindow().findViewById(R.id.photo_album_layout);
        cameraLayout = (RelativeLayout) photoDialog.getWindow().findViewById(R.id.photo_camera_layout);
        cancelText.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
    }

    private void requestPersonalInfo() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        // Requests info only when the stored login flag is set and a network is available;
        // otherwise the cached AppTools values shown by refreshUserInfo stay on screen.
        if (preferenceUtil.getLogin() && NetworkUtils.isNetworkAvailable(context)) {
            RequstClient.doRequestPersonalInfo1(new PersonalInfoCallback(this, this, false));
        }
    }

    private void initViews() {
        loginPromptLayout = (LinearLayout) findViewById(R.id.personal_login_prompt_layout);
        userInfoLayout = (RelativeLayout) findViewById(R.id.person_user_info_layout);
        avatarImage = (RoundImageView) findViewById(R.id.user_ico);
        settingsButton = (ImageView) findViewById(R.id.setting);
        settingsIcon = (ImageView) findViewById(R.id.pic_add_order_setting);
        tabOneText = (TextView) findViewById(R.id.personal_tab_one_text);
        tabTwoText = (TextView) findViewById(R.id.personal_tab_two_text);
        tabThreeText = (TextView) findViewById(R.id.personal_tab_three_text);
        nameText = (TextView) findViewById(R.id.person_user_name);
        vipLevelText = (TextView) findViewById(R.id.user_level);
        scoreText = (TextView) findViewById(R.id.user_profit);
        editLinkText = (TextView) findViewById(R.id.edit_link);
        viewPager = (ViewPager) findViewById(R.id.personal_viewpager);
        // With a limit of 3, all three order pages stay alive, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        loginButton = (Button) findViewById(R.id.personal_login_btn);
        // setFlags replaces the paint's flags with the underline flag alone, which gives the edit
        // link its underlined look.
        editLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tabOneText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);
        tabThreeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        editLinkText.setOnClickListener(this);
        editLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Must run after initViews, because the tab texts must exist before they are placed in
     * tabTexts. The first tab is highlighted before the adapter is attached, so the highlight
     * matches page 0.
     */
    private void initTabs() {
        tabSelectionState = new int[]{0, 1, 1};
        tabTexts = new TextView[]{tabOneText, tabTwoText, tabThreeText};
        selectTab(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Asks a crop activity for a 1:1 square scaled to 64 by 64 pixels. Because return-data is
     * true, the bitmap comes back in the result extras under "data", which the request 3 branch of
     * onActivityResult reads.
     */
    public void cropImage(Uri uri) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // Gallery result: the picked image URI is sent on to cropping.
                Uri uri = data.getData();
                cropImage(uri);
            } else if (requestCode == 1) {
                // Camera result: the photo is read from cameraFile, which the camera was told to
                // write to, so the returned data intent is not used.
                cropImage(Uri.fromFile(cameraFile));
            } else if (requestCode == 3) {
                // Crop result: the bitmap is taken from the extras, saved as a PNG under the
                // external-storage "aolaigo" folder, and uploaded. Missing extras show the failure
                // toast.
                Bundle extras = data.getExtras();
                FileOutputStream fos = null;
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    String saveDir = Environment.getExternalStorageDirectory().getPath() + "/aolaigo/";
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file path joins the folder path, the user's displayed name and
                    // "_icon.png".
                    String imagePath = dir.getPath() + nameText.getText() + "_icon.png";
                    try {
                        dir.createNewFile();
                        fos = new FileOutputStream(imagePath);
                        photo.compress(Bitmap.CompressFormat.PNG, 20, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(PersonalActivity.this, "头像选取失败", Toast.LENGTH_SHORT).show();
                        // Any write failure shows the toast and returns, so no upload is
                        // attempted. The finally block still flushes and closes the stream.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PersonalActivity.this, "头像选取失败", Toast.LENGTH_SHORT).show();
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    BitmapFactory.decodeFile(imagePath);
                    // The upload name is the displayed name followed by "icon.png". The photo
                    // dialog is closed only after the upload is sent.
                    uploadAvatar(imagePath, nameText.getText() + "icon.png");
                    if (photoDialog != null) photoDialog.dismiss();
                } else {
                    Toast.makeText(PersonalActivity.this, "头像选取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        ((MainActivity) getParent()).setHomeActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_login_btn:
                startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                break;
            // The settings icon and the settings button open the same screen.
            case R.id.pic_add_order_setting:
            case R.id.setting:
                startActivity(new Intent(PersonalActivity.this, SettingActivity.class));
                break;
            case R.id.edit_link:
                startActivity(new Intent(PersonalActivity.this, AddressListActivity.class));
                break;
            case R.id.user_ico:
                showPhotoDialog();
                break;
            case R.id.personal_tab_one_text:
                // Each tab click does nothing when that tab is already current. Otherwise it
                // updates the highlight first and then jumps the pager without animation.
                if (currentTab != 0) {
                    selectTab(0);
                    viewPager.setCurrentItem(0, false);
                }
                break;
            case R.id.personal_tab_two_text:
                if (currentTab != 1) {
                    selectTab(1);
                    viewPager.setCurrentItem(1, false);
                }
                break;
            case R.id.personal_tab_three_text:
                if (currentTab != 2) {
                    selectTab(2);
                    viewPager.setCurrentItem(2, false);
                }
                break;
            case R.id.photo_album_layout:
                // Both photo sources need mounted external storage; otherwise a toast is shown and
                // nothing is started.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, (Uri) null);
                    choosePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(choosePictureIntent, 2);
                } else {
                    Toast.makeText(PersonalActivity.this, "SD卡不存在！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo_camera_layout:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String cameraPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
                    File dir = new File(cameraPath);
                    // Before a new capture, files in the camera folder whose names end in
                    // "_aolaigo_icon.jpg" are deleted, so earlier avatar photos do not pile up
                    // there.
                    if (dir != null && dir.length() > 0) {
                        for (File f : dir.listFiles()) {
                            if (f != null && f.toString().endsWith("_aolaigo_icon.jpg")) {
                                f.delete();
                            }
                        }
                    }
                    // cameraPath already ends with a slash, so the photo goes to
                    // DCIM/Camera/_aolaigo_icon.jpg.
                    cameraFile = new File(cameraPath + "_aolaigo_icon.jpg");
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    System.out.println("intent1==" + takePhotoIntent);
                    startActivityForResult(takePhotoIntent, 1);
                } else {
                    Toast.makeText(PersonalActivity.this, "SD卡不存在！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_text:
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // context is used later by the image loader, PreferenceUtil and NetworkUtils.
        context = this;
        // Restores the camera target saved by onSaveInstanceState, so a camera result that arrives
        // after the activity was recreated can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        initViews();
        initTabs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is shown only when the login flag is set and AppTools.UID is non-null and
        // non-empty. Cached values are drawn first, then fresh info is requested.
        if (PreferenceUtil.getInstance(context).getLogin() && AppTools.UID != null && !AppTools.UID.equals("")) {
            loginPromptLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            refreshUserInfo();
            requestPersonalInfo();
        } else {
            loginPromptLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            // Logged-out state clears all four order badges by passing empty strings.
            PersonalOrderFragment.updateBadges("", "", "", "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkAppUpdate();
    }
}
