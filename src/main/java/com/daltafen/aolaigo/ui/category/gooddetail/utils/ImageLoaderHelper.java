/*
 * Wraps the shared Universal Image Loader for product-detail images and adds saving an image to
 * external storage. There are two lazily built helpers. getInstance returns one whose options show
 * detail_empt while loading and wait 10 ms, and getSizedInstance returns one with no loading
 * placeholder and a 500 ms delay. Both cache on disk, skip the memory cache and decode as RGB_565.
 * saveImage runs downloadBitmap and readStream on a new thread, writes the file and reports the
 * outcome through toasts. displayFrescoImage records the Resources that getScreenWidth reads, so
 * it must run before getScreenWidth is called directly.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.ImageResizer;
import com.daltafen.aolaigo.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class ImageLoaderHelper {
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageLoaderConfiguration loaderConfig;
	private static ImageLoaderHelper sizedInstance = null;
	private static ImageLoaderHelper instance = null;
	private static Resources resources;

	public ImageLoaderHelper(Context context) {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.detail_empt)
				.showImageOnFail(R.drawable.detail_empt).cacheInMemory(false)
				.cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(10).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageLoader = ImageLoader.getInstance();
		// ImageLoader.getInstance returns one loader shared by both helpers, and Universal Image
		// Loader ignores a second init on an already initialised loader, so the helper built first
		// supplies the configuration.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	/**
	 * sized only selects this constructor; its value is never read.
	 */
	public ImageLoaderHelper(Context context, @SuppressWarnings("unused") int sized) {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading((Drawable) null)
				.showImageOnFail(R.drawable.detail_empt).cacheInMemory(false)
				.cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(500).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept instead of the caller's, so the static helper holds
			// no Activity.
			instance = new ImageLoaderHelper(context.getApplicationContext());
		}
		return instance;
	}

	public static ImageLoaderHelper getSizedInstance(Context context, int sized) {
		// The first call fixes this helper; later calls return it whatever sized is.
		if (sizedInstance == null) {
			sizedInstance = new ImageLoaderHelper(context.getApplicationContext(), sized);
		}
		return sizedInstance;
	}

	public void release() {
		// Clears both static references, whichever helper it is called on; the shared ImageLoader
		// and its caches are left as they are.
		if (sizedInstance != null) {
			sizedInstance = null;
		}
		if (instance != null) {
			instance = null;
		}
	}

	public void displayImage(String uri, ImageView imageView,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		imageLoader.displayImage(uri, imageView, displayOptions, listener);
	}

	public void displayImage(String uri, ImageView imageView) {
		imageLoader.displayImage(uri, imageView, displayOptions);
	}

	// 使用Fresco按屏幕宽度显示图片
	public void displayFrescoImage(String uri, SimpleDraweeView imageView,
			Context context) {
		// Resources is stored in a static field that getScreenWidth reads.
		resources = context.getResources();
		Logger.getInstance().error(
				"MyImageLoader:width=" + getScreenWidth() + "    url==" + uri
						+ "  imageView=" + imageView.hashCode());
		// The target width is the full screen width in pixels, for example 1080 on a display 1080
		// pixels wide.
		ImageResizer.loadImageScaled(imageView, uri, getScreenWidth());
	}

	/**
	 * context must be an Activity, because every outcome is reported through runOnUiThread on a
	 * cast of it; the toasts are posted there because they must be shown from the UI thread.
	 */
	public void saveImage(final Context context, final String bitUrl) {// 这个是保存到相册
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {// 检测sd是否可用
					File file = null;
					File imgFile = null;
					String dir = null;
					FileOutputStream fos = null;
					try {
						String sdCard = Environment.getExternalStorageDirectory()
								.toString();
						dir = sdCard + "/demomall/";
						new File(dir).mkdirs();// 创建文件夹
						// The file name is the current time in milliseconds, so two saves within
						// the same millisecond map to the same file.
						file = new File(dir, new Date().getTime() + ".jpg");
						file.createNewFile();
						imgFile = file;
						fos = new FileOutputStream(file);
						// A failed download makes downloadBitmap either throw or return null. A
						// null result causes a NullPointerException here, so both paths reach the
						// catch and show the failure toast.
						downloadBitmap(bitUrl).compress(Bitmap.CompressFormat.PNG, 100, fos);
						Intent intent = new Intent(
								"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
						Uri uri = Uri.fromFile(imgFile);
						intent.setData(uri);
						context.sendBroadcast(intent);// 这里可以回来更新多媒体库

						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context.getApplicationContext(),
										"图片保存在/demomall", Toast.LENGTH_SHORT).show();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context.getApplicationContext(),
										"图片保存失败！", Toast.LENGTH_SHORT).show();
							}
						});
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "SD卡不存在！", Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			}
		});
		thread.start(); // 启动线程下载图片
	}

	public Bitmap downloadBitmap(String url) throws Exception {
		URL demoURL = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) demoURL.openConnection();
		// Both timeouts are 10 seconds. Any status other than 200 leaves inputStream null and
		// raises the RuntimeException below.
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		InputStream inputStream = null;
		byte[] b = null;
		// 请求的返回状态码
		if (conn.getResponseCode() == 200) {
			inputStream = conn.getInputStream();
		}
		if (inputStream == null) {
			throw new RuntimeException("stream is null");
		}
		// A decode that returns null, or a read that fails, ends at the return null below; on a
		// successful read, readStream has already closed the stream.
		try {
			b = readStream(inputStream);
			if (b != null) {
				return BitmapFactory.decodeByteArray(b, 0, b.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		inputStream.close();
		return null;
	}

	/**
	 * Copies the whole stream into memory in 1024-byte chunks, then closes it. An empty stream
	 * yields a zero-length array, never null.
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		int len = -1;
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		inputStream.close();
		return outputStream.toByteArray();// 把流中的数据转换成字节数组
	}

	public void recycleCachedBitmaps() {
		// Recycles every bitmap in the shared loader's memory cache that is non-null and not yet
		// recycled.
		com.nostra13.universalimageloader.cache.memory.MemoryCache mcache = imageLoader.getMemoryCache();
		Bitmap map = null;
		for (String key : mcache.keys()) {
			map = mcache.get(key);

			if (map != null && !map.isRecycled()) {
				map.recycle();
			}
		}
	}

	// 屏幕宽度（像素）
	public int getScreenWidth() {
		// Returns the width in physical pixels from the display metrics; resources stays null
		// until displayFrescoImage has run once.
		DisplayMetrics dm = resources.getDisplayMetrics();
		float density = dm.density;
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		return width;
	}

}
