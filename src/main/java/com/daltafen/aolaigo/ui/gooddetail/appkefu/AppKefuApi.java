/*
 * Wraps the appkefu chat SDK for the goods detail screen. init stores the context that every other
 * call uses, so it must come first. onCreate logs in as a visitor, and onStart and onStop register
 * and unregister one receiver for the SDK's XMPP broadcasts. That receiver passes connection-state
 * changes to updateStatus, which re-checks whether the support workgroup is online. It also logs
 * incoming messages and the workgroup status. startChat and startECChat open the SDK chat screen
 * with a greeting built from user and product data, using callbacks that only log or show a toast.
 */
package com.daltafen.aolaigo.ui.gooddetail.appkefu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.interfaces.KFCallBack;
import com.appkefu.lib.utils.KFLog;
import com.appkefu.smack.util.StringUtils;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.LogUtil;

public class AppKefuApi {
	
	/**
	 * Set only by init; until then every other method would pass null to the SDK or Android.
	 */
	Context mContext;
	
	public void onCreate(){
		KFAPIs.visitorLogin(mContext);
	}
	
	public void onStart(){
		final IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED"); //xmpp连接状态变化
		intentfilter.addAction("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED"); //收到消息
		intentfilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS"); //工作组在线状态
		// The receiver stays registered until onStop, so each onStart needs a matching onStop.
		mContext.registerReceiver(mXmppreceiver, intentfilter);

	}
	
	public void onStop(){
		// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so call this only after onStart.
		mContext.unregisterReceiver(mXmppreceiver);
	}
	
	/**
	 * Created with the object, so onStart and onStop register and unregister the same instance.
	 */
	private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")) //xmpp连接状态变化
			{
				// A broadcast without new_state gives 0, which updateStatus ignores.
				int new_state = intent.getIntExtra("new_state", 0);
				updateStatus(new_state);
			} else if (action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")) { //收到消息
				String body = intent.getStringExtra("body");
				// Smack's parseName keeps the part of an XMPP address before "@", so
				// "user@host/res" logs as "user".
				String from = StringUtils.parseName(intent.getStringExtra("from"));
				LogUtil.getInstance().info("body:" + body + " from:" + from);
				
				
			} else if (action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS")) { //工作组在线状态
				String onlinestatus = intent.getStringExtra("onlinestatus");
				KFLog.d("客服工作组:" + onlinestatus);
				// Both branches only log; nothing else reacts to the workgroup status.
				if(onlinestatus.equals("online")){
					KFLog.d("online");
				}else{
					KFLog.d("offline");
				}

			}
		}
	};
	
	
	/**
	 * Only states 1 to 6 are handled; anything else, including 0, is ignored.
	 */
	final void updateStatus(final int status) {
		// 只有状态 3 时重新检查客服工作组是否在线，未知状态忽略
		switch (status) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			break;
			// Uses the fixed workgroup from AppTools and the stored context, unlike the public
			// check, which takes both from its caller.
			case 3:
			{
				KFAPIs.checkKeFuIsOnlineAsync(AppTools.APP_KEFU_WORK, mContext);
			}
			break;
			default:
			break;
		}
	}
	
	public void init(Context cc){
		this.mContext = cc;
		
	}
	
	/*** 检查客服工作组是否在线(按照客服工作组ID)***/
	public void checkKeFuIsOnlineAsync(final String kfworkgroup, final Context context){
		// Delegates directly to the SDK with the caller's workgroup and context, so it does not
		// depend on init.
		KFAPIs.checkKeFuIsOnlineAsync(kfworkgroup, context);
	}
	
	/*****
	 * 发起消息聊天
	 *****/
	public void startChat(final String phone ,final String productInfo){
		
			// The greeting puts the phone and product info on separate lines; for phone "123" and
			// product "X" it reads the user label with 123, then the goods label with X. The other
			// literal arguments are passed to the SDK unchanged.
			KFAPIs.startChat(
					mContext,
					AppTools.APP_KEFU_WORK,
					"示例商城客服",
					"\n\r用户："+phone+" \n\n商品信息："+productInfo,
					true,
					5,
					"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/kefu-avatar.png",
					"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/user-avatar.png",
					false,
					false,
					new KFCallBack(){

						@Override
						public Boolean useTopRightBtnDefaultAction() {
							// Returning true leaves the top-right button's default action in
							// place.
							return true;
						}

						@Override
						public void OnEcGoodsInfoClicked(String entinfo) {
							LogUtil.getInstance().info("OnEcGoodsInfoClicked" + entinfo);
						}

						@Override
						public void OnECGoodsImageViewClicked(String goodsId) {
							LogUtil.getInstance().info("OnECGoodsImageViewClicked" + goodsId);
						}

						@Override
						public void OnECGoodsPriceClicked(String goodspricehtml) {
							LogUtil.getInstance().info("OnECGoodsPriceClicked" + goodspricehtml);
						}

						@Override
						public void OnECGoodsTitleDetailClicked(String goodsId) {
							LogUtil.getInstance().info("OnECGoodsIntroductionClicked" + goodsId);
						}

						@Override
						public void OnChatActivityTopRightButtonClicked() {
							LogUtil.getInstance().info("右上角回调接口调用");
							// The toast is shown with the context stored by init, not with a
							// context supplied by the SDK.
							Toast.makeText(mContext, "右上角回调接口调用", Toast.LENGTH_SHORT).show();
						}

						
					}
					
					);
		
		
	}
	
	/*****
	 * 发起电商聊天
	 *****/
	public void startECChat(final String uname ,final String entName,final String entCode,final String entImg,final String entPrice,final String entUrl){
		
			// The greeting is HTML: br line breaks, the user name, entName and entCode, then
			// entImg wrapped in a link to the shop item page built from entCode. The image, price
			// and URL are also passed as separate arguments, along with the fixed callback id
			// "goodsCallbackId".
			KFAPIs.startECChat(
					mContext,
					AppTools.APP_KEFU_WORK,
					"示例商城客服",
					"<br/>用户："+uname+"<br/>商品信息："+entName+" "+entCode+"<br/>"+"<a href=\"http://item.shop.example/"+entCode+".html\"><img src=\""+entImg+"\"></a>",
													
					true,
					5,
					"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/kefu-avatar.png",
					"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/user-avatar.png",
					false,
					true,
					entImg,
					entPrice,
					entUrl,
					"goodsCallbackId",
					false,
					new KFCallBack(){

						@Override
						public Boolean useTopRightBtnDefaultAction() {
							// Same as in startChat: the SDK keeps its default top-right action.
							return true;
						}

						@Override
						public void OnEcGoodsInfoClicked(String entinfo) {
							LogUtil.getInstance().info("OnEcGoodsInfoClicked" + entinfo);
						}

						@Override
						public void OnECGoodsImageViewClicked(String goodsId) {
							LogUtil.getInstance().info("OnECGoodsImageViewClicked" + goodsId);
						}

						@Override
						public void OnECGoodsPriceClicked(String goodspricehtml) {
							LogUtil.getInstance().info("OnECGoodsPriceClicked" + goodspricehtml);
						}

						@Override
						public void OnECGoodsTitleDetailClicked(String goodsId) {
							LogUtil.getInstance().info("OnECGoodsIntroductionClicked" + goodsId);
						}

						@Override
						public void OnChatActivityTopRightButtonClicked() {
							LogUtil.getInstance().info("右上角回调接口调用");
							Toast.makeText(mContext, "右上角回调接口调用", Toast.LENGTH_SHORT).show();
						}

						
					}
					
					);
		
		
	}
}
