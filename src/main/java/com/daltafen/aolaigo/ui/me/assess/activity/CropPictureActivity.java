/*
 * Lets the user crop a series of images one after another and hands back the saved crops. initView
 * reads the "imgPaths" extra and loads the first image. Each confirm writes the current crop as a
 * PNG into the app's files directory, records its path and loads the next image. After the last
 * image, the saved paths go back under "savePaths" with RESULT_OK. Back closes the screen without
 * setting a result.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.view.CropImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CropPictureActivity extends BaseActivity implements View.OnClickListener{

	private TextView backText,titleText;
	private Button confirmButton;
	private CropImageView cropImageView;
	/**
	 * currentIndex is 1-based for the title, while imgPaths is 0-based, so the next image is read
	 * at currentIndex - 1.
	 */
	private int currentIndex = 1,totalCount;
	private float cropRatio;
	private int screenWidth;
	private ArrayList<String> imgPaths = new ArrayList<String>();
	private ArrayList<String> savePaths = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_picture_layout);
		initView();
		
	}

	@Override
	protected void initView() {
		backText = (TextView) findViewById(R.id.tv_back);
		confirmButton = (Button) findViewById(R.id.tv_confirm);
		titleText = (TextView) findViewById(R.id.tv_title);
		cropImageView = (CropImageView) findViewById(R.id.crop_image);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		imgPaths = getIntent().getStringArrayListExtra("imgPaths");
		// At least one path is needed, because the first image is loaded at once.
		totalCount = imgPaths.size();
		titleText.setText("图片裁剪" + "(" + currentIndex + "/" + totalCount + ")");
		cropImageView.loadSampledImage(imgPaths.get(0),screenWidth);

		confirmButton.setOnClickListener(this);
		backText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_confirm:
			Bitmap mCropBitmap = cropImageView.getCropBitmap();
			// The file is named by the current millisecond timestamp inside the app's private
			// files directory.
			String path = getFilesDir().getAbsoluteFile() + "/"
					+ System.currentTimeMillis();
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// If the file could not be opened, this crop is skipped but the index still advances.
			// As a result, savePaths can end up shorter than imgPaths.
			if (null != fos) {
				mCropBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (mCropBitmap != null && !mCropBitmap.isRecycled()) {
					// The bitmap is recycled once it has been written, which frees its pixels
					// before the next image is loaded.
					mCropBitmap.recycle();
				}
				savePaths.add(path);

			}
			currentIndex++;
			// With three images, the confirms move the title to 2/3 and then 3/3. The third
			// confirm makes currentIndex 4, which is more than the count, so the result is
			// returned.
			if (currentIndex <= totalCount) {
				cropImageView.loadSampledImage(imgPaths.get(currentIndex - 1),
						screenWidth);
				titleText.setText("图片裁剪" + "(" + currentIndex + "/"
						+ totalCount + ")");
			} else {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("savePaths", savePaths);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}

	}

}
