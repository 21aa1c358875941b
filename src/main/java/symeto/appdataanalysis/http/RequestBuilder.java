/*
 * Each public send method maps its arguments to fixed form keys and an action name, then hands
 * them to send. send puts action first, then website, uniquecode and mobiletype, then the method's
 * own pairs, URL-encoding each value with null sent as empty. request then issues a GET when the
 * body is null or a form POST otherwise, with 10-second timeouts. It returns the response text on
 * status 200 and null on any other status or on an exception. Every method is static, and the
 * class keeps no state between calls.
 */
package symeto.appdataanalysis.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import symeto.appdataanalysis.util.Logger;

/**
 * 组装统计数据并以表单POST到appurl，返回服务器应答（JSON数组，第一项为"ok"表示已收下）。
 * 出错或非200时返回null，数据留在本地下次再发。
 */
public class RequestBuilder {

	/** 取统计配置（android_appurl、android_periodtime、android_website） */
	public static String requestConfig(String linkurl) {
		// A null body makes request use GET, so no form is sent.
		return request(linkurl, null);
	}

	public static String sendStartApp(String url, String website, String uniqueCode, String mobileType, String ipAddress,
			String time, String returnCount, String version, String channel, String models, String systems,
			String screenSize, String operators, String internet, String appFirstTime, String appLastTime) {
		// The body begins "action=startapp&website=…&uniquecode=…&mobiletype=…&ipaddress=…", with
		// the keys in the order written here.
		return send(url, "startapp", website, uniqueCode, mobileType, "ipaddress", ipAddress, "time", time,
				"returncount", returnCount, "version", version, "channel", channel, "models", models, "systems", systems,
				"screensize", screenSize, "operators", operators, "internet", internet, "firsttime", appFirstTime,
				"lasttime", appLastTime);
	}

	public static String sendCloseApp(String url, String website, String uniqueCode, String mobileType, String ipAddress,
			String returnCount, String version, String time, String channel, String models, String systems,
			String screenSize, String operators, String internet, String appFirstTime, String appLastTime) {
		// This method's parameters list returnCount and version before time, unlike sendStartApp,
		// but the keys are still emitted in the same order as the start request.
		return send(url, "closeapp", website, uniqueCode, mobileType, "ipaddress", ipAddress, "time", time,
				"returncount", returnCount, "version", version, "channel", channel, "models", models, "systems", systems,
				"screensize", screenSize, "operators", operators, "internet", internet, "firsttime", appFirstTime,
				"lasttime", appLastTime);
	}

	public static String sendPageEntry(String url, String website, String uniqueCode, String mobileType,
			String returnCount, String activityName, String pageName, String time) {
		// Page entry sends returncount; page leave below does not.
		return send(url, "pageentry", website, uniqueCode, mobileType, "returncount", returnCount,
				"activityname", activityName, "pagename", pageName, "time", time);
	}

	public static String sendPageLeave(String url, String website, String uniqueCode, String mobileType,
			String activityName, String pageName, String time) {
		return send(url, "pageleave", website, uniqueCode, mobileType, "activityname", activityName,
				"pagename", pageName, "time", time);
	}

	public static String sendTouchEvent(String url, String website, String uniqueCode, String mobileType,
			String returnCount, String activityName, String pageName, String time) {
		return send(url, "touchevent", website, uniqueCode, mobileType, "returncount", returnCount,
				"activityname", activityName, "pagename", pageName, "time", time);
	}

	public static String sendSustainEntry(String url, String website, String uniqueCode, String mobileType,
			String returnCount, String activityName, String pageName, String time) {
		return send(url, "sustainentry", website, uniqueCode, mobileType, "returncount", returnCount,
				"activityname", activityName, "pagename", pageName, "time", time);
	}

	public static String sendSustainLeave(String url, String website, String uniqueCode, String mobileType,
			String activityName, String pageName, String time) {
		return send(url, "sustainleave", website, uniqueCode, mobileType, "activityname", activityName,
				"pagename", pageName, "time", time);
	}

	public static String sendUserName(String url, String website, String uniqueCode, String mobileType, String userName) {
		// Only the three common fields plus the user name are sent.
		return send(url, "username", website, uniqueCode, mobileType, "username", userName);
	}

	public static String sendViewGoods(String url, String website, String uniqueCode, String mobileType, String goodsId,
			String goodsName, String goodsCode, String goodsCate, String goodsSubcate, String goodsThreecate,
			String goodsBrand, String userName, String referfer, String time) {
		return send(url, "viewgoods", website, uniqueCode, mobileType, "goodsid", goodsId, "goodsname", goodsName,
				"goodscode", goodsCode, "goodscate", goodsCate, "goodssubcate", goodsSubcate, "goodsthreecate",
				goodsThreecate, "goodsbrand", goodsBrand, "username", userName, "referfer", referfer, "time", time);
	}

	public static String sendAddCartItem(String url, String website, String uniqueCode, String mobileType,
			String goodsId, String goodsPrice, String goodsNum, String userName, String time) {
		// Price and count go out as the strings given; no number format is checked.
		return send(url, "addcartitem", website, uniqueCode, mobileType, "goodsid", goodsId, "goodsprice", goodsPrice,
				"goodsnum", goodsNum, "username", userName, "time", time);
	}

	public static String sendCheckoutCart(String url, String website, String uniqueCode, String mobileType, String time) {
		// Checkout carries only the common fields and a time.
		return send(url, "checkoutcart", website, uniqueCode, mobileType, "time", time);
	}

	public static String sendAddOrder(String url, String website, String uniqueCode, String mobileType, String orderId,
			String orderTotal, String orderTax, String orderOffer, String orderNum, String userName, String payMethod,
			String time) {
		// The order total is sent under the key ordertotal, with seven more pairs after it.
		return send(url, "addorder", website, uniqueCode, mobileType, "orderid", orderId, "ordertotal", orderTotal,
				"ordertax", orderTax, "orderoffer", orderOffer, "ordernum", orderNum, "username", userName,
				"paymethod", payMethod, "time", time);
	}

	public static String sendAddOrderItem(String url, String website, String uniqueCode, String mobileType,
			String orderId, String goodsId, String goodsPrice, String goodsOffer, String goodsNum, String time) {
		return send(url, "addorderitem", website, uniqueCode, mobileType, "orderid", orderId, "goodsid", goodsId,
				"goodsprice", goodsPrice, "goodsoffer", goodsOffer, "goodsnum", goodsNum, "time", time);
	}

	public static String sendOrderPay(String url, String website, String uniqueCode, String mobileType, String orderId,
			String payMethod, String time) {
		return send(url, "orderpay", website, uniqueCode, mobileType, "orderid", orderId, "paymethod", payMethod,
				"time", time);
	}

	public static String sendOrderComplete(String url, String website, String uniqueCode, String mobileType,
			String orderId, String time) {
		// Completion, payment deletion and order deletion below all send just orderid and time
		// after the common fields.
		return send(url, "ordercomplete", website, uniqueCode, mobileType, "orderid", orderId, "time", time);
	}

	public static String sendDelCartItem(String url, String website, String uniqueCode, String mobileType,
			String goodsId, String time) {
		return send(url, "delcartitem", website, uniqueCode, mobileType, "goodsid", goodsId, "time", time);
	}

	public static String sendEmptyCart(String url, String website, String uniqueCode, String mobileType, String time) {
		// Emptying the cart sends only a time, with no goods id.
		return send(url, "emptycart", website, uniqueCode, mobileType, "time", time);
	}

	public static String sendDelOrderItem(String url, String website, String uniqueCode, String mobileType,
			String orderId, String goodsId, String time) {
		return send(url, "delorderitem", website, uniqueCode, mobileType, "orderid", orderId, "goodsid", goodsId,
				"time", time);
	}

	public static String sendDelOrderPay(String url, String website, String uniqueCode, String mobileType,
			String orderId, String time) {
		return send(url, "delorderpay", website, uniqueCode, mobileType, "orderid", orderId, "time", time);
	}

	public static String sendDelOrder(String url, String website, String uniqueCode, String mobileType,
			String orderId, String time) {
		return send(url, "delorder", website, uniqueCode, mobileType, "orderid", orderId, "time", time);
	}

	public static String sendError(String url, String website, String uniqueCode, String mobileType, String error,
			String time) {
		// The error text is URL-encoded like any other value, so line breaks and spaces survive
		// the form body.
		return send(url, "error", website, uniqueCode, mobileType, "error", error, "time", time);
	}

	public static String sendDeviceData(String url, String website, String uniqueCode, String mobileType,
			String models, String systems, String time) {
		// Device data reuses the models and systems keys that the start and close requests also
		// send.
		return send(url, "devicedata", website, uniqueCode, mobileType, "models", models, "systems", systems,
				"time", time);
	}

	/** 公共参数在前，其余按 名,值 成对 */
	private static String send(String url, String action, String website, String uniqueCode, String mobileType,
			String... pairs) {
		try {
			// Only values are encoded; the action and every key are used as written, so they must
			// already be form-safe.
			StringBuilder body = new StringBuilder("action=" + action);
			// The common fields go first, so each request carries them in the same leading
			// positions.
			String[] common = {"website", website, "uniquecode", uniqueCode, "mobiletype", mobileType};
			for (String[] kv : new String[][]{common, pairs}) {
				// Reads names and values two at a time; an odd trailing name has no value and is
				// dropped. For example, with five entries, indexes 0–1 and 2–3 are sent and index
				// 4 is skipped.
				for (int i = 0; i + 1 < kv.length; i += 2) {
					// URLEncoder uses form encoding, so a space becomes '+', and a null value is
					// sent as "key=".
					body.append('&').append(kv[i]).append('=')
							.append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
				}
			}
			return request(url, body.toString());
		} catch (Exception e) {
			// Any failure while the body is built gives null, the same result as a failed request.
			return null;
		}
	}

	/** body为null时GET，否则POST表单 */
	private static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both the connect and read timeouts are 10 000 ms, so a stalled server ends the call
			// with an exception and null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (body != null) {
				// setDoOutput must come before getOutputStream, or the connection refuses to open
				// a body stream.
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				// After encoding, the body is plain ASCII, so UTF-8 bytes match the characters one
				// for one.
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, even another 2xx, returns null without reading the body.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			// The loop ends when read returns -1 at end of stream; with a 1024-byte buffer, read
			// returns at least one byte otherwise.
			for (int n; (n = in.read(b)) > 0; ) {
				buf.write(b, 0, n);
			}
			in.close();
			// The collected bytes are decoded as UTF-8, whatever charset the server declares.
			return buf.toString("UTF-8");
		} catch (Exception e) {
			// Logs the URL and the exception through Logger, then reports failure as null like the
			// other paths.
			Logger.error("", "请求失败 " + url, e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, the early null returns included, so each call releases its
				// connection.
				conn.disconnect();
			}
		}
	}
}
