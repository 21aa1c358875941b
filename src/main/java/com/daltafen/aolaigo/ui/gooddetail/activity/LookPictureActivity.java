/*
 * Shows a swipeable, zoomable gallery of picture URLs passed as a JSON string in the "params"
 * extra. Each page's image is downloaded in the background and the decoded bitmap is kept in an
 * in-memory LRU cache keyed by page position. A page listener keeps currentId on the visible page;
 * the save button writes that page's cached bitmap to external storage, and pressing back returns
 * currentId as "picId". The cache must be built in onCreate before the adapter is set, because the
 * adapter reads and fills it.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LookPictureActivity extends Activity {

	private ViewPager mViewPager;
	String[] url;
	TextView tv;
	private ImageView ivSave;
	/**
	 * Index of the page shown, seeded from "imgindex" and updated on each page selection; it is
	 * both the cache key used when saving and the result sent back.
	 */
	int currentId = 0;
	private String params = "";

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent().putExtra("picId", currentId));
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_pictures);
		getActionBar().hide();
		// Expects {"imgindex": n, "pics": [url, ...]}; a missing key or wrong type raises
		// JSONException, which closes the activity before any view is set up.
		params =getIntent().getStringExtra("params");
		try {
			JSONObject obj=new JSONObject(params);
			currentId=obj.getInt("imgindex");
			JSONArray picResult=obj.getJSONArray("pics");
			url = new String[picResult.length()];
			for(int i=0;i<url.length;i++){
				url[i]=picResult.getString(i);
			}
		} catch (JSONException e) {
			//暂无需提示错误信息
			finish();
			return;
		}

		tv = (TextView) findViewById(R.id.ah_tv_pic_index);
		tv.setText("1/" + url.length);
		ivSave = (ImageView) findViewById(R.id.iv_save);
		ivSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					FileOutputStream fo = null;
					try {
						String path = Environment
								.getExternalStorageDirectory().toString();
						File file = new File(path + "/examplestore/");
						file.mkdirs();
						// File names come from the current time in milliseconds, so each save
						// creates a new file rather than overwriting one.
						File f = new File(path + "/examplestore/", new Date()
								.getTime() + ".jpg");
						f.createNewFile();
						// If the current page's download has not finished, the cache lookup below
						// returns null, the compress call throws, and the catch shows the failure
						// toast.
						fo = new FileOutputStream(f);
						// the bitmap of the current page is taken from the memory cache
						cache.get(currentId+"").compress(Bitmap.CompressFormat.PNG, 100, fo);
						// 最后通知图库更新
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(f));
						LookPictureActivity.this.sendBroadcast(intent);

						Toast.makeText(getApplicationContext(), "图片保存在/examplestore",
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "图片保存失败！",
								Toast.LENGTH_SHORT).show();
						return;
					} finally {
						if (fo != null) {
							try {
								fo.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					Toast.makeText(LookPictureActivity.this, "SD卡不存在！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		int maxMemory = (int) Runtime.getRuntime().maxMemory();

		// an eighth of the available memory is used for the bitmap cache
		int cacheSize = maxMemory / 8;

		// sizeOf measures entries in bytes (row bytes × height), the same unit as the budget: with
		// a 64 MB heap limit the cache holds 8,388,608 bytes, and a 1000×1000 ARGB_8888 bitmap
		// costs 4000 × 1000 = 4,000,000 bytes, so two such pictures fit before the least recently
		// used one is evicted.
		cache = new LruCache<String, Bitmap>(cacheSize) {

			protected int sizeOf(String key, Bitmap Bitmap) {

				return Bitmap.getRowBytes() * Bitmap.getHeight();

			}
		};
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tv.setText((position + 1) + "/" + url.length);
				currentId=position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setAdapter(new SamplePagerAdapter(this));
		mViewPager.setCurrentItem(currentId);
	}

	LruCache<String, Bitmap> cache;
 
	class SamplePagerAdapter extends PagerAdapter {

		public void addBitmapToMemory(String key, Bitmap bitmap) {

			// Stores only when the key is absent and the bitmap is non-null: a failed download
			// yields null, which LruCache rejects, and if two downloads for one page finish, the
			// first bitmap is kept.
			if (cache.get(key) == null) {
				if (bitmap != null) {

					cache.put(key, bitmap);

				}

			}

		}
		final LookPictureActivity activity;

		SamplePagerAdapter(LookPictureActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return url.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			final PhotoView photoView = new PhotoView(
					activity);
			// Keys are page positions as strings, the same keys the save button looks up through
			// currentId.
			Bitmap bit = cache.get("" + position);
			if (bit == null) {
				// not cached yet: download the picture in the background
				new AsyncTask<Void, Void, Bitmap>() {

					@Override
					protected Bitmap doInBackground(Void... params) {
						URL URL;
						Bitmap bmpt = null;
						try {
							// On an IOException, or data BitmapFactory cannot decode, bmpt stays
							// null, so the page stays empty and nothing is cached; the download is
							// tried again the next time the pager creates this position.
							URL = new URL(url[position]);
							InputStream in = URL.openConnection()
									.getInputStream();
							bmpt = BitmapFactory.decodeStream(in);
						} catch (IOException e) {
							e.printStackTrace();
						}
						return bmpt;
					}

					protected void onPostExecute(Bitmap result) {
						super.onPostExecute(result);
						addBitmapToMemory(position + "", result);
						photoView.setImageBitmap(result);
					}

				}.execute();
			} else {
				photoView.setImageBitmap(bit);
			}

			container.addView(photoView,ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is dropped; its bitmap stays cached, so returning to the page needs no
			// new download.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
}
