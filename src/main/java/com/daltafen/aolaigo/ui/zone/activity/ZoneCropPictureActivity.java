/*
 * Steps through the image paths from the imgPaths extra one at a time. showCurrent loads the
 * current image into the crop view, and each confirm saves the cropped bitmap as a PNG in the
 * app's files directory, records the path, and then either shows the next image or opens
 * RelationGoodsActivity with all the saved paths.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.view.CropImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 发布原创：逐张裁剪"imgPaths"中的图片，保存后记入AppActivityManager.cachedPaths，全部裁完进入关联商品页
 */
public class ZoneCropPictureActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private CropImageView cropImageView;
    /** 从1开始：标题显示(当前/总数) */
    private int currentIndex = 1;
    /**
     * Passed to loadSampledImage with each image.
     */
    private int screenWidth;
    private ArrayList<String> imgPaths;
    private ArrayList<String> savePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_picture_layout);
        initView();
        AppActivityManager.addSecondaryActivity(this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_title);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        ((Button) findViewById(R.id.tv_confirm)).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The extra must be a non-empty list, because showCurrent reads index 0 right away.
        imgPaths = getIntent().getStringArrayListExtra("imgPaths");
        showCurrent();
    }

    private void showCurrent() {
        titleText.setText("图片裁剪(" + currentIndex + "/" + imgPaths.size() + ")");
        // currentIndex is 1-based for the title, hence the minus one.
        cropImageView.loadSampledImage(imgPaths.get(currentIndex - 1), screenWidth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Bitmap cropBitmap = cropImageView.getCropBitmap();
                // File named by the current time in milliseconds, with no extension.
                String path = getFilesDir().getAbsolutePath() + "/" + System.currentTimeMillis();
                try {
                    FileOutputStream fos = new FileOutputStream(path);
                    cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    savePaths.add(path);
                    AppActivityManager.cachedPaths.add(path);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                currentIndex++;
                // Example with 3 images: confirming the third makes currentIndex 4, which exceeds
                // the size, so the relation page opens instead of another crop.
                if (currentIndex <= imgPaths.size()) {
                    showCurrent();
                } else {
                    RelationGoodsActivity.start(this, savePaths);
                }
                break;
            default:
                break;
        }
    }
}
