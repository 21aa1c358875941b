/*
 * Hosts an image picker: an ImgSelFragment fills the fmImageList container, and this screen adds
 * the title bar, the confirm button and the return of the chosen paths. The picker config and the
 * running selection live in static fields of AppActivityManager, so launch must set the config
 * before the activity starts, and onCreate reads the config and clears the selection. Files
 * reported through the FileCallback methods go to the system crop activity first when
 * config.showCamera is set, and the cropped output is added only on RESULT_OK. Otherwise they are
 * added at once, and finishSelection returns the selection under RESULT_KEY. The confirm button
 * instead forwards the current selection to ZoneCropPictureActivity.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.ImageInfo;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.FileCallback;
import com.daltafen.aolaigo.ui.zone.FileUtils;
import com.daltafen.aolaigo.ui.zone.ImageConfig;
import com.daltafen.aolaigo.ui.zone.ImgSelFragment;
import com.daltafen.aolaigo.ui.zone.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图片选择
 */
public class ImgSelActivity extends BaseFragmentActivity implements View.OnClickListener, FileCallback {

    private static final int REQUEST_PERMISSION = 0x01;
    private static final int REQUEST_CROP = 0x01;
    /**
     * Extra key under which finishSelection returns the list of selected paths to the caller.
     */
    public static final String RESULT_KEY = "result";


    private RelativeLayout titleBar;
    private TextView titleText;
    private Button confirmButton;
    private ImageView backView;

    /**
     * Output file of the crop in progress; cropImage sets it and the REQUEST_CROP result adds it
     * to the selection.
     */
    private String cropPath;

    private List<ImageInfo> imageInfos;
    private ImageConfig config;

    /**
     * Starts the picker from any Context without waiting for a result; FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context start an activity. The config goes through a static field rather than
     * the intent, so the latest launch call wins.
     */
    public static void launch(Context activity, ImageConfig imageConfig) {
         Intent intent = new Intent(activity, ImgSelActivity.class);
         AppActivityManager.imageConfig = imageConfig;
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
         activity.startActivity(intent);
     }

    /**
     * The result set by finishSelection comes back to the calling activity's onActivityResult
     * under requestCode.
     */
    public static void launch(Activity activity, ImageConfig imageConfig, int requestCode) {
        Intent intent = new Intent(activity, ImgSelActivity.class);
        AppActivityManager.imageConfig = imageConfig;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Fragment fragment, ImageConfig imageConfig, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ImgSelActivity.class);
        AppActivityManager.imageConfig = imageConfig;
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_activity_img_sel);
        imageInfos = new ArrayList<>();
        // The selection is shared static state, so it is emptied here to keep paths from an
        // earlier session out of this one's result.
        AppActivityManager.selectedPaths.clear();
        // Later callbacks read config without a null check, so one of the launch methods must have
        // stored it before this screen starts.
        config = AppActivityManager.imageConfig;
        // The image list fragment is added only while storage write permission is held; otherwise
        // it is added from onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION);
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fmImageList, ImgSelFragment.newInstance(config),null)
                    .commit();
        }
        // initView runs after config is read, because it styles the views from config.
        initView();
        if (!FileUtils.isSdCardMounted()) {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
        }
        AppActivityManager.addSecondaryActivity(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {
        titleBar = (RelativeLayout) findViewById(R.id.rlTitleBar);
        titleText = (TextView) findViewById(R.id.tvTitle);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.ivBack);
        backView.setOnClickListener(this);
        // Without a config the layout's own styling stays in place.
        if (null != config) {
            // -1 keeps the layout's back icon; any other value is used as a drawable resource id
            // for it.
            if (-1 != config.selectedCount) {
                backView.setImageResource(config.selectedCount);
            }
            // -1 keeps the default status bar; any other value is passed to StatusBarUtil as the
            // color.
            if (-1 != config.requestCode) {
                StatusBarUtil.setStatusBarColor(this, config.requestCode);
                // Only on API 19 and 20 is the status bar also made translucent.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }

            titleBar.setBackgroundColor(config.titleTextColor);
            titleText.setTextColor(config.titleBarColor);
            titleText.setText(config.title);
            confirmButton.setBackground(getResources().getDrawable(R.drawable.zone_photo_select_shape));
            confirmButton.setTextColor(config.cropHeight);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Confirm does not close this screen: it hands a copy of the selection to
                // ZoneCropPictureActivity in the imgPaths extra. With nothing selected it only
                // shows a toast asking for at least one image.
                if (AppActivityManager.selectedPaths != null && !AppActivityManager.selectedPaths.isEmpty()) {
                    if (AppActivityManager.selectedPaths.size() > 0) {
                        Intent intent = new Intent(this,ZoneCropPictureActivity.class);
                        ArrayList<String> stringlist = new ArrayList();
                        for (String selectedImg :AppActivityManager.selectedPaths) {
                            stringlist.add(selectedImg);
                        }
                        intent.putStringArrayListExtra("imgPaths",stringlist);
                        startActivity(intent);
                    }
                } else {
                    DisplayToast("请至少选择一张图片");
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }




    @Override
    public void onPathReady(String path) {
        // With showCamera the path is cropped first and joins the selection only when the crop
        // returns RESULT_OK; otherwise it is added and the screen closes at once.
        if (config.showCamera) {
            cropImage(path);
        } else {
            AppActivityManager.selectedPaths.add(path);
            finishSelection();
        }
    }


    @Override
    public void onFailed(String msg) {
        // Redraws the confirm label with the count and the limit; for example, 2 selected with a
        // maximum of 9 shows 确定(2/9).
        confirmButton.setText("确定(" + AppActivityManager.selectedPaths.size() + "/" + config.maxSelectCount + ")");
    }

    @Override
    public void onCancelled(String msg) {
        confirmButton.setText("确定(" + AppActivityManager.selectedPaths.size() + "/" + config.maxSelectCount + ")");
    }


    @Override
    public void onFileReady(File file) {
        // A null file is ignored and the screen stays open.
        if (file != null) {
            if (config.showCamera) {
                cropImage(file.getAbsolutePath());
            } else {
                AppActivityManager.selectedPaths.add(file.getAbsolutePath());
                finishSelection();
            }
        }
    }
    /**
     * 剪切图片
     *
     * @param path 原图路径
     */
    private void cropImage(String path) {
        // Each crop writes to a new file in the cache directory, named by the current time in
        // milliseconds, so successive crops do not overwrite each other's output.
        File file = new File(FileUtils.getCachePath(this) + "/" + System.currentTimeMillis() + ".png");
        cropPath = file.getAbsolutePath();
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", config.aspectX);
        cropIntent.putExtra("aspectY", config.aspectY);
        cropIntent.putExtra("outputX", config.outputWidth);
        cropIntent.putExtra("outputY", config.outputHeight);
        // With return-data false the cropper writes the image to the EXTRA_OUTPUT file instead of
        // returning a bitmap in the result intent.
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);// 去黑边
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CROP:
                // Only RESULT_OK closes the screen, with the cropped file at cropPath added to the
                // selection. A missing intent or missing "savePaths" still finishes, just without
                // adding cached paths.
                if (resultCode == RESULT_OK) {
                    AppActivityManager.selectedPaths.add(cropPath);
                    // savePaths, when present, go into the separate cachedPaths list, not into the
                    // returned selection.
                    List<String> paths = data != null ? data.getStringArrayListExtra("savePaths") : null;

                    if (paths != null) {
                        for (String path: paths) {
                            AppActivityManager.cachedPaths.add(path);
                        }
                    }

                    finishSelection();

                }
                break;
            default:
                break;
        }
    }

    public void finishSelection() {
        // The shared selection is copied into a new ArrayList for the result intent before the
        // screen closes.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_KEY, new ArrayList<>(AppActivityManager.selectedPaths)));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty grantResults counts as a denial; the fragment is then never added and
                // the image list stays empty.
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                } else {
                    // commitAllowingStateLoss avoids the exception a plain commit throws if the
                    // activity's state has already been saved when this callback arrives.
                    getSupportFragmentManager().beginTransaction().add(R.id.fmImageList, ImgSelFragment.newInstance(config),null).commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

}
