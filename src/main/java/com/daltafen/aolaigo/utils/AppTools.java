/*
 * Holds the app's process-wide state as public static fields: device and channel info, the
 * signed-in user, values shared between screens, image size suffixes and every server endpoint.
 * init fills them from resources, the package manager and display density, then picks release() or
 * test() from a saved preference; both build each endpoint by appending a fixed relative path to
 * BASE_URL. Until init runs, the endpoint fields are null and the size suffixes are plain dots, so
 * init has to finish before any request URL or sized image URL is built.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.daltafen.aolaigo.R;

/**
 * 全局常量与登录用户信息。所有接口地址都由一个设置 (R.string.server_url) 拼出,
 * BaseApplication.onCreate 调用 init 后生效。
 */
public class AppTools {

	/** 后台根地址, 来自 R.string.server_url (测试可用系统属性 server_url 指向本机另一端口) */
	private static String BASE_URL = "";
	/** 意见反馈邮件服务器 "主机:端口", 来自 R.string.smtp_server (系统属性 smtp_server 可改) */
	public static String SMTP_SERVER = "";

	// 应用与设备
	public static String VERSION = "";
	public static String IMEI = "";
	public static String CHANNEL = "";
	public static String deviceToken = "";
	public static String Jpush_ID = "";
	public static String currentIp = "";
	public static boolean ISWIFI = true;
	public static String FILEPATH = "";

	// 登录用户
	public static String UID = "";
	public static int LOGINTYPE = 0;
	/**
	 * The defaults describe a signed-out user (LOGIN false, empty strings, SCORE "0"); no method
	 * here changes them, so callers set and clear them.
	 */
	public static boolean LOGIN = false;
	public static boolean REGISTERFLAG = false;
	public static String NAME = "";
	public static String NICK_NAME = "";
	public static String ICONIMG = "";
	public static String SCORE = "0";
	public static String VIPLV = "";
	public static String PSWLV = "";
	public static String TEL = "";
	public static String EMAIL = "";
	public static String sex = "";
	public static String birthday = "";
	/** 管理账号 */
	public static String SUPER_ID = "1";

	// 页面间共享的状态
	public static String CREDIT = "";
	public static boolean DITUI = false;
	public static int ISCANBUY = -1;
	public static String ZITI_CITY = "";
	public static String ZITI_SKUID = "";
	public static int ZITI_NUMS = 0;
	public static boolean has_ziti = false;
	public static String killId = "";
	public static String killStoreId = "";
	public static String from_home_cache_red_url = "";
	public static String restore_cache_red_url = "";
	public static String APP_PAGE_ID = "";
	public static String PROJECTCODE = "";
	public static String NAVI_DATA = "";
	public static String haerbing_pageId = "";
	public static String nanchang_pageId = "";
	/** 客服工作组 */
	public static String APP_KEFU_WORK = "aolaigo";

	// 图片尺寸后缀, 按屏幕密度算出 (init)
	public static String dpToPxDetail = ".";
	/**
	 * These suffixes each start as a lone dot and become "_NxN." once init runs, for example
	 * "_990x990." for dpToPxDetail at density 2.75; a URL built before init gets "." instead of a
	 * size.
	 */
	public static String dpToPxOrder = ".";
	public static String dpToPxSearch = ".";
	public static String dpToPxCategory = ".";
	public static String dpToPxRanking = ".";

	// 接口地址
	public static String icon_img_url, personal_path, HOME_URL, cms, cart_path, GOODS_DETAIL_URL,
			SINGLE_PRODUCT_URL, goodsdetail_getcoupon, goodsdetail_setlike, GOODS_EXIST_PATH,
			search_basepath, search_categorypath, search_recommandpath, search_lenvospath,
			order_url, new_order_url, order_path, order_detail_path, requ_order_path, sub_order_path,
			order_pice, order_presell_path, order_group_path, order_returnchange_url,
			order_settlement_new_path, order_get_idcard, ORDER_FREIGHT_URL, SAFE_NOTICE_URL,
			order_abc_bank_url, order_abc_bank_back_url, order_mechant_bank_back_url,
			order_ypl_bank_url, order_ypl_query_url, FUYOU_PAY_URL, AlipayOrderURL, PrepayOrderURL,
			CRM_API_URL, CRM_API_URL_NEW, ME_RECOMMAND_URL, couppon_url, COUPPON_BRAND,
			GET_COUPON_URL, FETCH_COUPON_URL, RED_POCKET_URL, MESSAGEA_CENTER_URL,
			RED_ENVELOPES_PATH, red_rain_path, shake_info_url, VALID_CODE_URL, CODE_URL,
			PERSON_ATTENTION_PATH, ZONE_PATH, ZONE_BUY, ZONE_URL_COMMENT_NOTIFY, CITY_LOCATION_URL,
			STORE_ACT_URL, COMMISSION_URL, SHARE_URL, NEW_VERSION, LKT_CPS_URL, YQF_CPS_URL, IP_URL, NOTICE_URL;
	// H5 页面
	public static String SECOND_KILL_URL, STORE_KILL_URL, GOODS_TIME_SELECTED_URL, HUODONGZHOGNXIN,
			PROTOCOL_PRIVATE_URL, YAOQINGYE, APP_LOGO_URL;
	/** 相对 FILEPATH 的本地页面 */
	public static String ABC_PAY_MODE_DETAIL = "index.html#!views/abc-pay-mode.html";

	/**
	 * 读取后台地址设置、本地 H5 目录、版本与屏幕尺寸, 并按保存的环境 ("aolaigo" 中的 environment) 设置地址
	 */
	public static void init(Context context) {
		// System.getProperty returns the resource value when the property is unset, so a normal
		// run uses R.string.server_url; BASE_URL must be set here before release() or test()
		// below, since setUrls reads it.
		BASE_URL = System.getProperty("server_url", context.getString(R.string.server_url));
		SMTP_SERVER = System.getProperty("smtp_server", context.getString(R.string.smtp_server));
		FILEPATH = "file://" + context.getFilesDir().getAbsolutePath() + "/dist/";
		try {
			// If the package lookup fails, the trace is printed and VERSION keeps its previous
			// value, empty on first run.
			VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		CHANNEL = ImageUrlUtils.getChannel(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Each suffix is a square pixel size for the given dp width at this density; for example
		// 360 dp at density 3.0 gives "_1080x1080.".
		dpToPxDetail = size(density, 360);
		dpToPxOrder = size(density, 80);
		dpToPxSearch = size(density, 170);
		dpToPxCategory = size(density, 80);
		dpToPxRanking = size(density, 100);
		SharedPreferences prefs = context.getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
		// A missing "environment" key counts as true, so a fresh install takes release(); only a
		// stored false selects test().
		if (prefs.getBoolean("environment", true)) {
			release();
		} else {
			test();
		}
	}

	/**
	 * Rounds dp * density to the nearest pixel by adding 0.5 before the truncating int cast: 80 dp
	 * at density 1.5 is 120.0, then 120.5, then 120, while 100 dp at density 2.625 is 262.5, then
	 * 263.0, then 263.
	 */
	private static String size(float density, int dp) {
		int px = (int) (dp * density + 0.5f);
		return "_" + px + "x" + px + ".";
	}

	/** 正式环境 */
	public static void release() {
		// Sets every endpoint from BASE_URL first, then the two page ids for this environment.
		setUrls(BASE_URL);
		haerbing_pageId = "6460";
		nanchang_pageId = "6461";
	}

	/** 测试环境 */
	public static void test() {
		// Builds the same URL set as release(); only the two page ids differ. Called before init,
		// BASE_URL is still empty and every endpoint becomes a bare relative path such as
		// "home.ashx".
		setUrls(BASE_URL);
		haerbing_pageId = "3007";
		nanchang_pageId = "3008";
	}

	/**
	 * Concatenates b with each relative path and adds no separator, so b needs a trailing slash: a
	 * base ending in "/api/" gives "/api/home.ashx", while a base without the slash would run its
	 * last segment into the file name.
	 */
	private static void setUrls(String b) {
		icon_img_url = b + "img/";
		personal_path = b + "personal.ashx";
		HOME_URL = b + "home.ashx";
		cms = b + "cms.ashx";
		cart_path = b + "cart.ashx";
		GOODS_DETAIL_URL = b + "goodsdetail.ashx";
		SINGLE_PRODUCT_URL = b + "goodsdetail/singleproduct.ashx";
		goodsdetail_getcoupon = b + "goodsdetail/getcoupon.ashx";
		goodsdetail_setlike = b + "goodsdetail/setlike.ashx";
		GOODS_EXIST_PATH = b + "goodsdetail/exist.ashx";
		// Ends with "?" so callers append query parameters directly.
		search_basepath = b + "search/search.ashx?";
		search_categorypath = b + "search/category.ashx";
		search_recommandpath = b + "search/recommend.ashx";
		search_lenvospath = b + "search/suggest.ashx";
		// order_url and new_order_url hold the same folder prefix; both end in a slash so a file
		// name can be appended.
		order_url = b + "order/";
		new_order_url = b + "order/";
		order_path = b + "order/orderlist.ashx";
		order_detail_path = b + "order/orderdetail.ashx";
		requ_order_path = b + "order/requestorder.ashx";
		sub_order_path = b + "order/suborder.ashx";
		order_pice = b + "order/orderprice.ashx";
		order_presell_path = b + "order/presell.ashx";
		order_group_path = b + "order/groupbuy.ashx";
		order_returnchange_url = b + "order/returnchange.ashx";
		order_settlement_new_path = b + "order/settlement.ashx";
		order_get_idcard = b + "order/idcard.ashx";
		ORDER_FREIGHT_URL = b + "order/freight.ashx";
		SAFE_NOTICE_URL = b + "order/safenotice.ashx";
		order_abc_bank_url = b + "pay/abcbank.ashx";
		order_abc_bank_back_url = b + "pay/abcbankquery.ashx";
		order_mechant_bank_back_url = b + "pay/cmbquery.ashx";
		order_ypl_bank_url = b + "pay/yplbank.ashx";
		order_ypl_query_url = b + "pay/yplquery.ashx";
		FUYOU_PAY_URL = b + "pay/fuyoupay.ashx";
		AlipayOrderURL = b + "pay/alipay.ashx";
		PrepayOrderURL = b + "pay/wxprepay.ashx";
		CRM_API_URL = b + "crm/member.ashx";
		CRM_API_URL_NEW = b + "crm/newmember.ashx";
		ME_RECOMMAND_URL = b + "recommend.ashx";
		couppon_url = b + "coupon/coupon.ashx";
		COUPPON_BRAND = b + "coupon/brand.ashx";
		GET_COUPON_URL = b + "coupon/get.ashx";
		FETCH_COUPON_URL = b + "coupon/fetch.ashx";
		RED_POCKET_URL = b + "coupon/redpocket.ashx";
		MESSAGEA_CENTER_URL = b + "message.ashx";
		RED_ENVELOPES_PATH = b + "redenvelope.ashx";
		red_rain_path = b + "redrain.ashx";
		shake_info_url = b + "shake.ashx";
		VALID_CODE_URL = b + "validcode.ashx";
		CODE_URL = b + "code.ashx";
		PERSON_ATTENTION_PATH = b + "zone/attention.ashx";
		ZONE_PATH = b + "zone/zone.ashx";
		ZONE_BUY = b + "zone/buy.ashx";
		ZONE_URL_COMMENT_NOTIFY = b + "zone/commentnotify.ashx";
		CITY_LOCATION_URL = b + "city.ashx";
		STORE_ACT_URL = b + "store/act.ashx";
		COMMISSION_URL = b + "commission.ashx";
		SHARE_URL = b + "share.ashx";
		NEW_VERSION = b + "version.ashx";
		LKT_CPS_URL = b + "linktech/purchase_cps.php";
		YQF_CPS_URL = b + "yiqifa/servlet/handleCpsIn";
		IP_URL = b + "ips138.asp";
		NOTICE_URL = b + "index.ashx";
		// These two pages end in "id=" so an id is appended straight after.
		SECOND_KILL_URL = b + "h5/seckill.html?id=";
		STORE_KILL_URL = b + "h5/storekill.html?id=";
		GOODS_TIME_SELECTED_URL = b + "h5/time-selected.html";
		HUODONGZHOGNXIN = b + "h5/activity-center.html";
		PROTOCOL_PRIVATE_URL = b + "h5/privacy.html";
		YAOQINGYE = b + "h5/invite-rules.html";
		// A folder prefix ending in "/", not a page.
		APP_LOGO_URL = b + "h5/";
	}
}
