/*
 * Scans a code with ZXing from three sources: one-shot camera preview frames, an image chosen from
 * the gallery, or a file path passed as the imagePath extra. Every source goes through decode(),
 * and the first text found goes to onResult(). onResult() releases the camera, delivers the text
 * according to the ScanFrom extra and finishes. The camera opens when the preview surface appears,
 * and releaseCamera() nulls the field so its repeated calls are harmless.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: 相机预览帧交给 ZXing 解码; 没有相机帧时可从相册选图, 或由 Intent 的 imagePath 给出图片.
 * 结果: 默认 setResult(1) 带 "result"; ScanFrom=SettleScan 带 "scanCode"; H5 扫码 (RichScan/H5RichScan) 以 UrlDataBean 事件发给 H5 页面.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {

	/**
	 * Request code for the gallery pick, checked in onActivityResult.
	 */
	private static final int PICK_IMAGE = 2;
	private final MultiFormatReader reader = new MultiFormatReader();
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		findViewById();
		String path = getIntent().getStringExtra("imagePath");
		if (path != null) {
			// decodeFile returns null for an unreadable path, which decodeBitmap reports as no
			// code found.
			decodeBitmap(BitmapFactory.decodeFile(path));
		}
	}

	@Override
	protected void findViewById() {
		SurfaceView preview = (SurfaceView) findViewById(R.id.capture_preview);
		preview.getHolder().addCallback(this);
		((TextView) findViewById(R.id.capture_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.capture_album)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.capture_album) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled pick and a result without a content URI.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		// try-with-resources closes the stream; any open or decode exception shows the
		// read-failure toast.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			decodeBitmap(BitmapFactory.decodeStream(in));
		} catch (Exception e) {
			DisplayToast("图片读取失败");
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// One-shot callback: only the next frame is delivered, and onPreviewFrame re-arms it
			// after each failed decode.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			// Any failure releases whatever was opened, leaving gallery picking as the remaining
			// way to scan.
			releaseCamera();
			DisplayToast("无法打开相机, 请从相册选择二维码图片");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The preview bytes start with the luminance plane, which is read over the full preview
		// size without horizontal reversal.
		String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false), false);
		if (text != null) {
			onResult(text);
		} else if (camera != null) {
			// Re-arms the callback only while the camera is still open, so no frames are requested
			// after release.
			camera.setOneShotPreviewCallback(this);
		}
	}

	private void decodeBitmap(Bitmap bitmap) {
		String text = null;
		if (bitmap != null) {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			// Still images get TRY_HARDER because there is a single attempt, while camera frames
			// are retried on the next frame.
			text = decode(new RGBLuminanceSource(w, h, pixels), true);
		}
		if (text != null) {
			onResult(text);
		} else {
			DisplayToast("未识别到二维码");
		}
	}

	private String decode(LuminanceSource source, boolean tryHarder) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		if (tryHarder) {
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		}
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	private void onResult(String text) {
		releaseCamera();
		String from = getIntent().getStringExtra("ScanFrom");
		// Any ScanFrom ending in RichScan, e.g. RichScan or H5RichScan, posts an event and sets no
		// activity result.
		if (from != null && from.endsWith("RichScan")) {
			EventBus.getDefault().post(new UrlDataBean(text));
		} else {
			// Result code is 1, not RESULT_OK; the extra key is scanCode for SettleScan and result
			// for anything else, including no ScanFrom.
			setResult(1, new Intent().putExtra("SettleScan".equals(from) ? "scanCode" : "result", text));
		}
		finish();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		super.onDestroy();
	}
}
