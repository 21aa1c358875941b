/*
 * Gathers shared helpers: size suffixes for image URLs and loading them through Fresco or
 * CommonUtils' loader, BigDecimal price rounding, dp conversion and GridView sizing, inclusive
 * time-window checks, package version and channel lookup, input validation and masking, and
 * product-name HTML with badges. The product-name helpers work in sequence: buildProductTitle
 * reserves a leading &nbsp; whenever hasBadge is true, then setProductName converts the HTML and
 * spans the badge drawable over character 0, which is that reserved space. Many public methods are
 * aliases that only forward to one implementation, so a behaviour change belongs in the
 * implementation.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 通用工具：图片地址尺寸、价格格式、商品标签、版本渠道、时间段判断等
 */
public class ImageUrlUtils {
	public static long lastClickTime = 0L;
	/**
	 * Anchored, 2 to 20 characters from the CJK range U+4E00 to U+9FA5, ASCII letters, digits,
	 * underscore and hyphen.
	 */
	private static final Pattern NICK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_-]{2,20}$");
	private static final Pattern CODE = Pattern.compile("^[A-Za-z0-9]{4,6}$");
	/**
	 * Checks the shape only; isValidIdCard does the checksum for the 18-character form.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	// ---------- 图片地址 ----------

	/** 在文件扩展名前插入尺寸后缀，如 a/b.jpg + "=400x400." → a/b=400x400.jpg */
	public static String getSizedImageUrl(String url, String size) {
		// A null url or size is returned unchanged.
		if (url == null || size == null) {
			return url;
		}
		int dot = url.lastIndexOf('.');
		if (dot < 0 || dot < url.lastIndexOf('/')) {
			return url;
		}
		// The original dot is dropped, so size must supply its own trailing dot: "a/b.jpg" with
		// "=400x400." gives "a/b" + "=400x400." + "jpg".
		return url.substring(0, dot) + size + url.substring(dot + 1);
	}

	/**
	 * These aliases, and the two-argument formatImageUrl, all forward to getSizedImageUrl.
	 */
	public static String resizeImageUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String resizeUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String resize(String url, String size) { return getSizedImageUrl(url, size); }
	public static String getResizedUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String getSizedUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String buildSizedUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String buildImageUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String appendImageSize(String url, String size) { return getSizedImageUrl(url, size); }
	public static String formatUrl(String url, String size) { return getSizedImageUrl(url, size); }
	public static String formatImageUrl(String url, String size) { return getSizedImageUrl(url, size); }

	/** 列表图默认取 400x400 */
	public static String formatImageUrl(String url) { return getSizedImageUrl(url, "=400x400."); }
	/**
	 * These aliases all apply the default "=400x400." suffix.
	 */
	public static String getImageUrl(String url) { return formatImageUrl(url); }
	public static String normalizeUrl(String url) { return formatImageUrl(url); }
	public static String getFullUrl(String url) { return formatImageUrl(url); }

	private static String absolute(String url) {
		// Any url containing "http" anywhere counts as absolute; other urls get
		// AppTools.icon_img_url as a prefix.
		return url == null || url.contains("http") ? url : AppTools.icon_img_url + url;
	}

	/** 按给定像素尺寸解码显示（SimpleDraweeView 用Fresco，其他用UIL） */
	public static void loadImage(ImageView view, String url, int width, int height) {
		// In the Fresco branch, ResizeOptions asks the pipeline to decode near width by height,
		// and setOldController lets a recycled view reuse its previous controller. The other
		// branch ignores width and height.
		url = absolute(url);
		if (view instanceof SimpleDraweeView) {
			SimpleDraweeView dv = (SimpleDraweeView) view;
			dv.setController(Fresco.newDraweeControllerBuilder().setOldController(dv.getController())
					.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
							.setResizeOptions(new ResizeOptions(width, height)).build())
					.build());
		} else {
			CommonUtils.getImageLoader(view.getContext()).displayImage(url, view, CommonUtils.getDefaultImageOptions(view.getContext()));
		}
	}

	/**
	 * Unlike the other overloads, this one does not call absolute, so url must already be
	 * complete.
	 */
	public static void loadImage(Context context, String url, ImageView view) {
		CommonUtils.getImageLoader(context).displayImage(url, view, CommonUtils.getDefaultImageOptions(context));
	}

	public static void loadImage(String url, SimpleDraweeView view) {
		view.setImageURI(Uri.parse(absolute(url)));
	}

	/** 长边超过1024像素时等比缩小 */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// A 2048x1536 bitmap gets s = 0.5 and becomes 1024x768; a bitmap within the limit is
		// returned as the same instance.
		int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (max <= 1024) {
			return bitmap;
		}
		float s = 1024f / max;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * s), Math.round(bitmap.getHeight() * s), true);
	}

	// ---------- 价格与数字 ----------

	/** 保留两位小数，非数字原样返回 */
	public static String formatPrice(String price) {
		try {
			// "12.345" gives "12.35" with HALF_UP; "abc" is returned as is, and a null price
			// returns null through the caught exception. toPlainString avoids exponent notation.
			return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return price;
		}
	}

	public static String formatAmount(String amount) { return formatPrice(amount); }

	/** 最多两位小数，去掉末尾的0（如 15.00 → 15） */
	public static String formatNumber(String number) {
		try {
			// "15.10" gives "15.1". For "1500", stripTrailingZeros gives 1.5E+3, which
			// toPlainString prints back as "1500". Zero is returned as "0" directly, whatever
			// scale it had.
			BigDecimal d = new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
			return d.signum() == 0 ? "0" : d.toPlainString();
		} catch (Exception e) {
			return number;
		}
	}

	public static double round(double value, int scale) {
		// Going through Double.toString rounds the printed decimal: 2.675 becomes "2.675" and then
		// 2.68, whereas new BigDecimal(2.675) holds 2.67499… and would give 2.67.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// ---------- 尺寸 ----------

	public static int dip2px(Context context, float dp) { return DensityUtils2.dip2px(context, dp); }
	/**
	 * These aliases all round through DensityUtils2.dip2px.
	 */
	public static int dp2px(Context context, float dp) { return DensityUtils2.dip2px(context, dp); }
	public static int dpToPx(Context context, float dp) { return DensityUtils2.dip2px(context, dp); }
	public static int dipToPx(Context context, float dp) { return DensityUtils2.dip2px(context, dp); }
	public static int convertSize(Context context, int dp) { return DensityUtils2.dip2px(context, dp); }

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform dimen status_bar_height and returns 0 when it is absent.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** GridView 按行数设高度：showAll 为 false 时只显示一行 */
	public static void setGridViewHeight(GridView gridView, int numColumns, boolean showAll) {
		// A missing or empty adapter leaves the current height untouched.
		if (gridView.getAdapter() == null || gridView.getAdapter().getCount() == 0) {
			return;
		}
		int count = gridView.getAdapter().getCount();
		// This is ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows.
		int rows = showAll ? (count + numColumns - 1) / numColumns : 1;
		// Only the first item is measured, with measure(0, 0) meaning unspecified in both
		// directions, so every row is taken to be that tall. Three 200px rows with 10px spacing
		// give 620px.
		android.view.View item = gridView.getAdapter().getView(0, null, gridView);
		item.measure(0, 0);
		android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
		gridView.setLayoutParams(params);
	}

	public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns, boolean showAll) {
		setGridViewHeight(gridView, numColumns, showAll);
	}

	// ---------- 时间 ----------

	/** 纯数字按毫秒数，否则按 yyyy-MM-dd HH:mm:ss（或斜杠分隔）解析；空或失败为0 */
	public static long toTimeMillis(String time) {
		// Empty input gives 0. A digit string is taken as epoch milliseconds; one too long for a
		// long throws NumberFormatException, which is not caught here.
		if (TextUtils.isEmpty(time)) {
			return 0;
		}
		if (TextUtils.isDigitsOnly(time)) {
			return Long.parseLong(time);
		}
		return DateUtils.parseSlashDateTimeFromDash(time);
	}

	/** now 是否在 [start, end] 内 */
	public static boolean isInTimeRange(String start, String end, String now) {
		// Any empty argument gives false.
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(now)) {
			return false;
		}
		long n = toTimeMillis(now);
		// Both ends are inclusive: start "1000", end "2000" and now "2000" give true.
		return n >= toTimeMillis(start) && n <= toTimeMillis(end);
	}

	/**
	 * These return auto-boxed Booleans, which are never null.
	 */
	public static Boolean isInTime(String start, String end, String now) { return isInTimeRange(start, end, now); }
	public static Boolean isWithinSeckillTime(String start, String end, String now) { return isInTimeRange(start, end, now); }
	public static Boolean isInSaleWindow(String start, String end, String now) { return isInTimeRange(start, end, now); }

	/**
	 * Inverts ClickGuard.isFastClick.
	 */
	public static boolean isClickAllowed() { return !ClickGuard.isFastClick(); }

	// ---------- 应用信息 ----------

	private static PackageInfo packageInfo(Context context) {
		try {
			// Flags 0 fetches the basic package record. If the app's own package is not found,
			// this returns null, and callers fall back to "" or 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getAppVersion(Context context) { return getVersionName(context); }

	/** 去掉点的版本号，如 4.4.0.0 → 4400 */
	public static String getAppVersionFor4400(Context context) {
		// String.valueOf turns a null versionName into the text "null" before the dots are
		// removed.
		return String.valueOf(getVersionName(context)).replace(".", "");
	}

	/** 渠道号：清单 meta-data UMENG_CHANNEL */
	public static String getChannel(Context context) {
		return CommonUtils.getMetaDataString(context, "UMENG_CHANNEL");
	}

	/**
	 * These aliases all read the UMENG_CHANNEL meta-data through getChannel.
	 */
	public static String getAppChannel(Context context) { return getChannel(context); }
	public static String getChannelCode(Context context) { return getChannel(context); }
	public static String getChannelNumber(Context context) { return getChannel(context); }
	public static String getChannelName(Context context) { return getChannel(context); }

	public static String getDeviceId(Context context) {
		// Returns ANDROID_ID from Settings.Secure.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Installation is judged only by whether this lookup throws NameNotFoundException.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isNetworkConnected(Context context) { return NetworkUtils.isNetworkConnected(context); }
	public static boolean isNetworkAvailable(Context context) { return NetworkUtils.isNetworkAvailable(context); }

	/** 用浏览器打开链接 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the view. If no app handles the
		// Uri, ActivityNotFoundException propagates.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 网页里指向别的站点(非本页、非后台主机)的链接用浏览器打开, 返回 true; 否则留在 WebView 里 */
	public static boolean openOutsideLink(Context context, String url, String pageUrl) {
		String host = Uri.parse(url).getHost();
		if (TextUtils.equals(host, Uri.parse(pageUrl).getHost()) || TextUtils.equals(host, Uri.parse(AppTools.HOME_URL).getHost())) {
			return false;
		}
		openUrl(context, url);
		return true;
	}

	/** duration 取 Toast.LENGTH_SHORT(0) / LENGTH_LONG(1) */
	public static void showMessage(Activity activity, int duration, String msg) {
		// The duration is passed through unchecked.
		Toast.makeText(activity, msg, duration).show();
	}

	public static void showTip(Activity activity, int duration, String msg) { showMessage(activity, duration, msg); }

	// ---------- 文本校验与脱敏 ----------

	public static String encodeNickname(String name) {
		try {
			// URL-encodes as UTF-8, so a space becomes '+'; null gives "". UTF-8 is always
			// supported, so the catch returning the input does not run in practice.
			return name == null ? "" : URLEncoder.encode(name, "UTF-8");
		} catch (Exception e) {
			return name;
		}
	}

	public static String encodeText(String text) { return encodeNickname(text); }
	public static String encodeName(String name) { return encodeNickname(name); }

	/** 昵称：2-20位中文、字母、数字、下划线或减号 */
	public static boolean isValidNickName(String name) { return name != null && NICK_NAME.matcher(name).matches(); }

	/** 图形验证码：4-6位字母或数字 */
	public static boolean isValidCode(String code) { return code != null && CODE.matcher(code).matches(); }

	/** 身份证号：15位数字，或18位（末位可为X）且校验位正确 */
	public static boolean isValidIdCard(String id) {
		// The regex runs first, so the loop below only ever sees 17 digits.
		if (id == null || !ID_CARD.matcher(id).matches()) {
			return false;
		}
		// The 15-digit form has no check digit and passes on shape alone.
		if (id.length() == 15) {
			return true;
		}
		// The weighted sum of the first 17 digits, taken mod 11, indexes "10X98765432" to give the
		// expected last character; for example, a remainder of 2 requires X.
		int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * w[i];
		}
		// toUpperCase lets a lowercase x match.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** 手机号中间四位打码：138****1234 */
	public static String formatPhone(String phone) {
		// Strings under 11 characters are returned unmasked. Longer strings keep everything from
		// index 7, so a 12-character input keeps 5 trailing characters.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	public static String formatUserName(String name) {
		// Masks the name only when CommonUtils.isPhoneNumber accepts it.
		return CommonUtils.isPhoneNumber(name) ? formatPhone(name) : name;
	}

	/** 邮箱用户名只留首尾字符：a***b@qq.com */
	public static String formatEmail(String email) {
		int at = email == null ? -1 : email.indexOf('@');
		if (at <= 1) {
			return email;
		}
		return email.charAt(0) + "***" + email.charAt(at - 1) + email.substring(at);
	}

	/** 勾选时明文显示密码 */
	public static void togglePasswordVisible(CheckBox checkBox, final EditText editText) {
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// HideReturnsTransformationMethod shows the text in plain characters.
				editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				// Changing the transformation moves the cursor, so it is put back at the end.
				editText.setSelection(editText.getText().length());
			}
		});
	}

	public static void applyPasswordVisibility(CheckBox checkBox, EditText editText) { togglePasswordVisible(checkBox, editText); }

	// ---------- 商品名与标签 ----------

	/** 换行转为 <br /> */
	public static String prepareHtml(String text) {
		// Null gives "", so callers can pass the result straight to Html.fromHtml.
		return text == null ? "" : text.replace("\n", "<br />");
	}

	public static String buildImageHtml(String imgUrl, String name) {
		// imgUrl and name are inserted into the HTML without escaping.
		return "<img src='" + imgUrl + "'/>" + (name == null ? "" : name);
	}

	/**
	 * 商品名HTML：海外购(is_hwg=1)、自营(source=1)、专柜(source=3)时首位留一个空格放角标，
	 * tag 以红色显示在名称前
	 */
	public static String buildProductTitle(String isHwg, String source, String tag, String name) {
		String tagHtml = "";
		// The literal text "null" is treated as no tag.
		if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
			tagHtml = "<font color='#d61518'>" + tag + "</font>";
		}
		String nameText = TextUtils.isEmpty(name) ? "" : name;
		if (hasBadge(isHwg, source)) {
			// With a badge, tag T and name N, this gives "&nbsp;&nbsp;" + T + "&nbsp;N"; without a
			// tag it gives "&nbsp;&nbsp;N". The first &nbsp; is the character setProductName
			// covers with the badge.
			return (tagHtml.length() > 0 ? "&nbsp;&nbsp;" + tagHtml : "&nbsp;") + (nameText.length() > 0 ? "&nbsp;" + nameText : "");
		}
		// Without a badge, the result is "T&nbsp;N&nbsp;", including the trailing space, and ""
		// when both are empty.
		return (tagHtml.length() > 0 ? tagHtml + "&nbsp;" : "") + (nameText.length() > 0 ? nameText + "&nbsp;" : "");
	}

	/**
	 * These aliases all forward to buildProductTitle.
	 */
	public static String build(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String buildParam(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String buildProductDesc(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String getProductTitle(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String getSelectLabel(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String buildTagName(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }
	public static String buildGoodsName(String isHwg, String source, String tag, String name) { return buildProductTitle(isHwg, source, tag, name); }

	/** 同上，名称后再接 extra（如运费说明、预售标记），为空则不加 */
	public static String buildProductName(String isHwg, String source, String tag, String name, String extra) {
		String html = buildProductTitle(isHwg, source, tag, name);
		// extra is concatenated as raw HTML.
		return TextUtils.isEmpty(extra) ? html : html + extra;
	}

	public static String buildTitleText(String isHwg, String source, String tag, String name, String extra) {
		return buildProductName(isHwg, source, tag, name, extra);
	}

	private static boolean hasBadge(String isHwg, String source) {
		// The equals calls are made on the constants, so null arguments give false.
		return "1".equals(isHwg) || "1".equals(source) || "3".equals(source);
	}

	/**
	 * 把商品名HTML设到 textView，首字符替换为角标：海外购（直邮/海外仓）、自营、专柜
	 */
	public static SpannableString setProductName(Context context, String isOverseas, String isHwg, String source, String html, TextView textView) {
		// Null html becomes empty text. The badge is chosen in priority order: isHwg first, then
		// source "1", then source "3". For isHwg, an overseas flag of "1" or any-case "true" picks
		// the hwzy drawable; anything else, null included, picks the outbound one.
		SpannableString ss = new SpannableString(Html.fromHtml(html == null ? "" : html));
		int badge = 0;
		if ("1".equals(isHwg)) {
			badge = "1".equals(isOverseas) || "true".equalsIgnoreCase(isOverseas) ? R.drawable.img_product_tag_hwzy : R.drawable.icon_goodlist_outbound;
		} else if ("1".equals(source)) {
			badge = R.drawable.icon_goodlist_selfsupport;
		} else if ("3".equals(source)) {
			badge = R.drawable.icon_goodlist_counter;
		}
		// The span covers character 0 only, which is the &nbsp; reserved by buildProductTitle;
		// HTML built without it loses its first real character. The length check stops setSpan on
		// empty text, where 0 to 1 would be out of range.
		if (badge != 0 && ss.length() > 0) {
			ss.setSpan(new VerticalImageSpan(context, badge), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(ss);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		return ss;
	}

	/**
	 * Only this alias returns the SpannableString; the other aliases discard it.
	 */
	public static SpannableString buildTitleSpannable(Context c, String overseas, String hwg, String source, String html, TextView tv) { return setProductName(c, overseas, hwg, source, html, tv); }
	public static void setTagText(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }
	public static void setTitleText(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }
	public static void setProductTitle(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }
	public static void setLabeledName(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }
	public static void bindProductLabel(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }
	public static void showGoodsName(Context c, String overseas, String hwg, String source, String html, TextView tv) { setProductName(c, overseas, hwg, source, html, tv); }

	/** 不区分海外仓 */
	public static void setBadgeImage(Context c, String hwg, String source, String html, TextView tv) { setProductName(c, null, hwg, source, html, tv); }

	/** 角标名称后再接 extra 文本 */
	public static void setProductNameWithText(Context c, String overseas, String hwg, String source, String html, TextView tv, String extra) {
		setProductName(c, overseas, hwg, source, html, tv);
		if (!TextUtils.isEmpty(extra)) {
			// Unlike buildProductName, extra is appended here as plain text after setText, so it
			// is not parsed as HTML.
			tv.append(extra);
		}
	}

	/**
	 * This overload of setTagText takes extra and forwards to setProductNameWithText.
	 */
	public static void setTagText(Context c, String overseas, String hwg, String source, String html, TextView tv, String extra) {
		setProductNameWithText(c, overseas, hwg, source, html, tv, extra);
	}
}
