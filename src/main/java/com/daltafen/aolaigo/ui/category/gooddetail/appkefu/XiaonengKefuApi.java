// Stand-in for the Xiaoneng customer-service chat SDK, which cannot be had: login does nothing
// and every chat entry only tells the user that chat is not available.
package com.daltafen.aolaigo.ui.category.gooddetail.appkefu;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;

/**
 * 客服聊天
 */
public class XiaonengKefuApi {
	/**
	 * Created lazily, and only inside the synchronized getInstance.
	 */
	private static XiaonengKefuApi instance;
	private UnReaderMessageListener mUnReaderMessageListener;

	public interface UnReaderMessageListener {
		void messageNum(int num);
	}

	/**
	 * Because the method is synchronized, concurrent first calls still create exactly one
	 * instance.
	 */
	public static synchronized XiaonengKefuApi getInstance() {
		if (instance == null) {
			instance = new XiaonengKefuApi();
		}
		return instance;
	}

	/**
	 * init, login, setOrderid and setReturnExchangeData accept their arguments and return without
	 * any effect.
	 */
	public void init(Activity activity) {
	}

	public void login() {
	}

	/** 没有聊天服务，也就没有未读消息 */
	public void setmUnReaderMessageListener(UnReaderMessageListener listener) {
		mUnReaderMessageListener = listener;
	}

	public void setOrderid(String orderId, String price) {
	}

	public void setReturnExchangeData(Context context, String skuName) {
	}

	/**
	 * Both product chat entries, the return-exchange entry and the home entry show the same short
	 * toast.
	 */
	public void setStartChat(Activity activity, GoodDetailData data, GoodDetailState state) {
		notAvailable(activity);
	}

	public void setStartChat2(Activity activity, com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData data,
			GoodDetailState state) {
		notAvailable(activity);
	}

	public void setReturnExchangeStartChat(Context context, String skuName) {
		notAvailable(context);
	}

	public void startEchartFromHome(Context context) {
		notAvailable(context);
	}

	/**
	 * Toast.show needs a thread with a Looper, so these entries should be called from the main
	 * thread.
	 */
	private void notAvailable(Context context) {
		Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
	}
}
