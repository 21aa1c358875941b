/*
 * Groups static helpers used across screens: input checks by regular expression, Universal Image
 * Loader setup and display options, height fixing for list views placed inside a scroll container,
 * manifest meta-data lookup, zip extraction, and cache sizing and clearing. Several methods only
 * forward to ImageUrlUtils or ImageLoaderHelper. The height helpers share itemHeight, which
 * inflates a fresh row through the adapter and measures it unconstrained, and applyHeight, which
 * writes the total into the view's existing layout params. clearCache also clears the image memory
 * caches of both UIL and Fresco.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 通用工具：格式校验、图片加载器、列表高度、清单配置、缓存、H5包解压
 */
public class CommonUtils {
	/**
	 * "13912345678" matches; "12912345678" fails on the second digit, and a ten-digit number fails
	 * on length.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * Two lookaheads demand a letter and a digit anywhere, then .{6,} sets the length: "abc123"
	 * passes, while "abcdef" and "ab12" fail.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{6,}$");

	// ---------- 校验与脱敏 ----------

	/** 大陆手机号：1开头，第二位3-9，共11位 */
	public static boolean isPhoneNumber(String phone) {
		// Leading and trailing spaces are trimmed before matching; null returns false instead of
		// throwing.
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	public static boolean isMobileNumber(String phone) { return isPhoneNumber(phone); }

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/** 密码需同时包含字母与数字，长度至少6位 */
	public static boolean isValidPassword(String password) {
		// Unlike the phone and email checks the input is not trimmed, so spaces count toward the
		// six characters.
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static void togglePasswordVisible(CheckBox checkBox, EditText editText) { ImageUrlUtils.togglePasswordVisible(checkBox, editText); }
	public static void setShowPassword(CheckBox checkBox, EditText editText) { ImageUrlUtils.togglePasswordVisible(checkBox, editText); }

	// ---------- 图片 ----------

	/** 全局 UIL ImageLoader，首次使用时以默认配置初始化 */
	public static ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// init runs only on the first call; later calls reuse the loader even when a different
		// context is passed.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	/** 商品图：加载中/失败显示占位图，内存与磁盘缓存 */
	public static DisplayImageOptions getDefaultImageOptions(Context context) {
		// RGB_565 stores two bytes per pixel instead of four, halving decoded bitmap memory at the
		// cost of transparency.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.detail_empt)
				.showImageForEmptyUri(R.drawable.detail_empt).showImageOnFail(R.drawable.detail_empt)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 头像：默认头像占位，圆形显示 */
	public static DisplayImageOptions getProfileImageOptions() {
		// RoundedBitmapDisplayer(100) rounds corners with a 100 px radius, so avatars up to 200 px
		// across show as circles.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eshopsave_avatar)
				.showImageForEmptyUri(R.drawable.eshopsave_avatar).showImageOnFail(R.drawable.eshopsave_avatar)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(100)).build();
	}

	/** 商品详情图片加载器（退出时 release） */
	public static ImageLoaderHelper getInstance(Context context) {
		return ImageLoaderHelper.getInstance(context);
	}

	public static String formatImageUrl(String url) { return ImageUrlUtils.formatImageUrl(url); }
	public static String appendImageSize(String url, String size) { return ImageUrlUtils.getSizedImageUrl(url, size); }
	public static String resizeImageUrl(String url, String size) { return ImageUrlUtils.getSizedImageUrl(url, size); }

	// ---------- 列表高度（嵌在ScrollView中的列表） ----------

	private static int itemHeight(ListAdapter adapter, int position, ViewGroup parent) {
		// Passing null as the recycled view makes the adapter inflate a new row each time, and
		// measure(0, 0) is UNSPECIFIED in both directions, so a row whose size depends on the
		// parent's width can measure differently here than on screen.
		View item = adapter.getView(position, null, parent);
		item.measure(0, 0);
		return item.getMeasuredHeight();
	}

	/** 全部行的高度和（含分隔线） */
	public static int getListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			height += itemHeight(adapter, i, listView);
		}
		// n rows have n - 1 dividers: three 100 px rows with a 2 px divider give 304, and an empty
		// adapter gives 0.
		return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
	}

	private static void applyHeight(View view, int height) {
		// Requires the view to already have layout params, which it gets once it is inflated into
		// or added to a parent.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	/** showAll 为 true 时展开全部行，否则只显示第一行 */
	public static void setListViewHeight(ListView listView, boolean showAll) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// With zero or one row the full height equals the first-row height, so both cases take the
		// sum; this also keeps itemHeight from reading row 0 of an empty adapter.
		if (showAll || adapter.getCount() <= 1) {
			applyHeight(listView, getListViewHeight(listView));
		} else {
			applyHeight(listView, itemHeight(adapter, 0, listView));
		}
	}

	/** 以第一行高度乘行数；showAll 为 false 时只显示一行 */
	public static void setListViewHeightByAverage(ListView listView, boolean showAll) {
		ListAdapter adapter = listView.getAdapter();
		// Returns early on an empty adapter because the height is taken from row 0.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int rows = showAll ? adapter.getCount() : 1;
		// Assumes every row matches row 0: five rows of 120 px with a 1 px divider give 604 with
		// showAll and 120 without.
		applyHeight(listView, itemHeight(adapter, 0, listView) * rows + listView.getDividerHeight() * (rows - 1));
	}

	public static void setGridViewHeight(GridView gridView) {
		// The column count is clamped to at least 1 before it is passed on.
		ImageUrlUtils.setGridViewHeight(gridView, Math.max(1, gridView.getNumColumns()), true);
	}

	/** 所有分组及展开的子项高度之和 */
	public static void setExpandableListViewHeight(ExpandableListView listView) {
		ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		int rows = 0;
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// The group's current expanded state is passed so the measured group view matches what
			// is shown.
			View group = adapter.getGroupView(g, listView.isGroupExpanded(g), null, listView);
			group.measure(0, 0);
			height += group.getMeasuredHeight();
			rows++;
			if (listView.isGroupExpanded(g)) {
				for (int c = 0; c < adapter.getChildrenCount(g); c++) {
					// isLastChild is true only for the final child, so the adapter can return its
					// last-row variant.
					View child = adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, listView);
					child.measure(0, 0);
					height += child.getMeasuredHeight();
					rows++;
				}
			}
		}
		// Every group and every visible child counts as one row for dividers; two groups with
		// three children open under the first give six rows and five dividers.
		applyHeight(listView, height + listView.getDividerHeight() * Math.max(0, rows - 1));
	}

	// ---------- 清单配置与版本 ----------

	/** 清单 application 下 meta-data 的值（文字），没有则为空串 */
	public static String getMetaDataString(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing metaData bundle and a missing key both yield an empty string;
			// String.valueOf turns a numeric value such as the integer 5 into "5".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getConfigValue(Context context, String key) { return getMetaDataString(context, key); }

	public static String getAppVersion(Context context) { return ImageUrlUtils.getVersionName(context); }
	public static String getVersionName(Context context) { return ImageUrlUtils.getVersionName(context); }

	// ---------- 文件与缓存 ----------

	/** 把zip流解压到目录 destDir（以 / 结尾），拒绝跳出目录的条目 */
	public static void unzip(InputStream in, String destDir) throws IOException {
		// Canonical paths resolve ".." and links, so each entry's real target can be compared with
		// the root.
		File root = new File(destDir).getCanonicalFile();
		ZipInputStream zip = new ZipInputStream(in);
		try {
			byte[] buf = new byte[8192];
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				File out = new File(root, entry.getName()).getCanonicalFile();
				// The separator in the prefix keeps a sibling such as dist2 from passing as inside
				// dist; an entry like "../x" resolves above root and aborts the whole extraction
				// with an IOException, leaving files already written in place.
				if (!out.equals(root) && !out.getPath().startsWith(root.getPath() + File.separator)) {
					throw new IOException("bad zip entry " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are created for each file entry because a zip need not list its
				// directory entries first.
				out.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(out);
				for (int n; (n = zip.read(buf)) != -1; ) {
					fos.write(buf, 0, n);
				}
				fos.close();
			}
		} finally {
			// Closing the ZipInputStream also closes the caller's stream in.
			zip.close();
		}
	}

	/** 删除文件或整个目录 */
	public static void deleteFileOrDirectory(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, so only directories recurse; children go first
		// because a non-empty directory cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFileOrDirectory(child);
			}
		}
		file.delete();
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			// A null child list marks a file, whose length counts; a directory's own entry adds
			// nothing.
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	/** 缓存大小，整MB */
	public static long getCacheSize(Context context) {
		// Integer division truncates to whole megabytes, so 1.9 MB reports 1; a null external
		// cache dir counts as 0.
		return (sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir())) / (1024 * 1024);
	}

	/** 清空内部与外部缓存目录及图片内存缓存 */
	public static void clearCache(Context context) {
		// Only the contents are deleted; the cache directories themselves remain, and a null
		// external dir is skipped.
		for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
			File[] children = dir == null ? null : dir.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFileOrDirectory(child);
				}
			}
		}
		// The isInited check skips clearing UIL before it is set up; CacheCleaner applies the same
		// kind of guard to Fresco.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
		CacheCleaner.clear();
	}
}
