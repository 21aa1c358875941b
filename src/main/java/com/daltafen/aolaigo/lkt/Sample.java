/*
 * Records referral data from an incoming VIEW link into one of two SharedPreferences stores, "lkt"
 * or "yqf", chosen by the link host. Later it sends an order's line items to the matching tracking
 * URL with a GET request. getAuid and yiqifa each handle write, read and time modes over their own
 * store. sendDataToLKT and sendToYQF build RequestParams from a SettlementBean and send them
 * through getDoGetData, which uses the client created in onCreate. The last link host is kept
 * under "host" in PreferenceUtil, and getAdContent uses it to pick a store and to drop data older
 * than 30 days.
 */
package com.daltafen.aolaigo.lkt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.task.AsyncHttpClient;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.StartUtil;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Details;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Groups;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sample类
 *
 */
public class Sample extends BaseActivity {

	/**
	 * Static, so every instance shares it; sendDataToLKT sends only while it equals "3".
	 */
	public static String fromid = "";
	private AsyncHttpClient mClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getDoGetData uses this client without a null check, so requests can only be made after
		// onCreate has run.
		if(mClient==null){
			mClient = new AsyncHttpClient();
		}
	}
	
	/******************************领客通数据处理************************************/
	/**
	 * write：从VIEW意图的链接中保存ltarg、rd及时间；read：返回"ltarg|rd"；time：返回保存的时间
	 */
	public String getAuid(String mode) {
		// Any exception, such as a null action or a non-numeric rd, is caught and gives an empty
		// string. Write mode also returns empty when the action is not VIEW or the host is not
		// "lkt".
		try {
			String result = "";

			SharedPreferences sharedPreferences = getSharedPreferences("lkt", 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			Logger.getInstance().warn("mode:" + mode);

			switch (mode) {
			case "write": {
				Intent intent = getIntent();
				String action = intent.getAction();

				Log.d("TAG", "action == " + action);

				if (action.equals(Intent.ACTION_VIEW)) {
					Uri uri = intent.getData();
					if (uri != null) {
						// The host is saved before it is checked, so a link for any host decides
						// which branch getAdContent takes later.
						PreferenceUtil.getInstance(this).put("host",uri.getHost());
						if (uri.getHost().equals("lkt")) {
							String affid = uri.getQueryParameter("ltarg");
							String rds = uri.getQueryParameter("rd");

							Logger.getInstance().warn("affid:" + affid + " parm:" + rds);

							// A missing or non-numeric rd throws here, before anything is put, so
							// no partial record is committed.
							int rd_id = Integer.parseInt(rds);

							editor.putString("ltarg", affid);
							editor.putInt("rd", rd_id);
							editor.putLong("time", System.currentTimeMillis());
							editor.commit();

							result = "RT-000";
						}
					}else{
						result="RT-001";
					}
				}
			}
				break;
			case "read": {
				// With nothing saved this is "0|0", the value sendDataToLKT treats as no referral.
				// For example, ltarg abc and rd 15 give "abc|15".
				result = sharedPreferences.getString("ltarg", "0") + "|" + sharedPreferences.getInt("rd", 0);
			}
				break;
			case "time": {
				result = sharedPreferences.getLong("time", 0) + "";
			}
				break;
			}

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return "";
	}

	/*******领客通接口*********************/

	public void sendDataToLKT(SettlementBean connectData, String orderCode) {
		if ("3".equals(fromid)) {
			RequestParams params = new RequestParams();
			String auid = getAuid("read");
			if (!auid.equals("0|0")) {
				params.put("a_id", auid);
				params.put("m_id", "your_merchant_id");
				params.put("mbr_id", AppTools.UID);
				params.put("o_cd", orderCode);// 订单号
				StringBuffer p_cdBuffer = new StringBuffer();
				StringBuffer priceBuffer = new StringBuffer();
				StringBuffer it_cntBuffer = new StringBuffer();
				StringBuffer c_cdBuffer = new StringBuffer();
				
				int arraySize=connectData.getGroups().size();
				
				List<Groups> groups=connectData.getGroups();
				for(int i=0;i<arraySize;i++){
					List<Details> details=groups.get(i).getDetails();
					int dsize=details.size();
					for(int j=0;j<dsize;j++){
						
						String pid=details.get(j).getPid();//产品编码
						double price=details.get(j).getPrice();//价格
						int num=details.get(j).getNum();// 商品数量
						// Each buffer gets one entry per detail across all groups, in the same
						// order, so the nth entries of p_cd, price and it_cnt describe the same
						// item. c_cd repeats "android" once per item.
						p_cdBuffer.append(pid + "||");
						priceBuffer.append(price + "||");
						it_cntBuffer.append(num + "||");
						c_cdBuffer.append("android" + "||");
					}
				}
				
				
				// Drops the trailing two-character separator: pids A1 and B2 give "A1||B2||",
				// which becomes "A1||B2".
				StringBuffer p_cdBu = p_cdBuffer.replace(p_cdBuffer.length() - 2,p_cdBuffer.length(), "");
				StringBuffer it_cntBu = it_cntBuffer.replace(it_cntBuffer.length() - 2, it_cntBuffer.length(), "");
				StringBuffer priceBu = priceBuffer.replace(priceBuffer.length() - 2, priceBuffer.length(),"");
				StringBuffer c_cdBu = c_cdBuffer.replace(c_cdBuffer.length() - 2, c_cdBuffer.length(), "");

				params.put("p_cd", p_cdBu.toString());
				params.put("it_cnt", it_cntBu.toString());
				params.put("price", priceBu.toString());
				params.put("c_cd", c_cdBu.toString());
				sendDataToLkT(params);
			}
		}
	}

	/**
	 * 发送买点数据到领客通
	 */
	public void sendDataToLkT(RequestParams params) {
		String url = AppTools.LKT_CPS_URL;
		getDoGetData(this, url, params);

	}

	public void getDoGetData(Context con, String url, Object obj) {
		// The handler's onSuccess ignores the response, so callers get no result back. con must be
		// an Activity because of the cast.
		mClient.get(url, (RequestParams) obj, new CustomResponseHandler((Activity) con) {
			@Override
			public void onSuccess(int which, Header[] h, String jObject) {
				switch (which) {
				default:
					break;
				}
			}
		});
	}

	public void clearData(){
		// Wipes the whole "lkt" store, so a later getAuid("read") returns "0|0".
		getSharedPreferences("lkt", 0).edit().clear().commit();
	}

	public void clearYqfData(){
		// Wipes the whole "yqf" store; afterwards yiqifa("read") returns its defaults, with aid
		// "0".
		getSharedPreferences("yqf", 0).edit().clear().commit();
	}

	@Override
	protected void initView() {}

	@Override
	protected void findViewById() {}

	
	/*********************************易起凡数据处理*********************************/
	public void sendToYQF(SettlementBean connectData,String order){

		StringBuffer pnBuffer = new StringBuffer();//货号、货号、货号……；
		StringBuffer pnaBuffer = new StringBuffer();//商品名称1、商品名称2、商品名称3、、、、；
		StringBuffer tpBuffer = new StringBuffer();//数量1、数量2、数量3、、、、；
		StringBuffer sd= new StringBuffer();//折扣1、折扣2、折扣3、、、、；(商品折扣)
		StringBuffer po= new StringBuffer();//成交价1、成交价2、成交价3、、、、；（商家折扣后的实际销售价格）
		
		int arraySize=connectData.getGroups().size();
		for(int i=0;i<arraySize;i++){
			int dsize=connectData.getGroups().get(i).getDetails().size();
			for(int j=0;j<dsize;j++){
					// Unlike the other sender, this joins with a single "|". Skuids go to pn,
					// names to pna, counts to ta and prices to pp, all in matching order.
					pnBuffer.append(connectData.getGroups().get(i).getDetails().get(j).getSkuid()+"|");
					pnaBuffer.append(connectData.getGroups().get(i).getDetails().get(j).getName()+"|");
					tpBuffer.append(connectData.getGroups().get(i).getDetails().get(j).getNum()+"|");
					po.append(connectData.getGroups().get(i).getDetails().get(j).getPrice()+"|");
			}
		}
		// Removes the one trailing "|": counts 6, 3 and 6 give "6|3|6|", which becomes "6|3|6".
		pnBuffer.replace(pnBuffer.length()-1,pnBuffer.length(),"");
		pnaBuffer.replace(pnaBuffer.length()-1,pnaBuffer.length(),"");
		tpBuffer.replace(tpBuffer.length()-1, tpBuffer.length(), "");
		po.replace(po.length()-1, po.length(), "");
		
		String cid="";
		String wi="";
		String aid="";
		String channel="";
		String rd="";
		try {
			// If the saved text cannot be parsed or lacks a key, the remaining fields keep their
			// empty defaults and the request is still sent.
			JSONObject jsonObject=new JSONObject(yiqifa("read"));
			aid=jsonObject.getString("aid");
			channel=jsonObject.getString("channel");
			cid=jsonObject.getString("cid");
			wi=jsonObject.getString("wi");
			rd=jsonObject.getString("rd");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
			RequestParams params=new RequestParams();
			params.put("cid",cid);//易起凡adid
			params.put("wi",wi);//渠道ID
			params.put("on",order);//电商平台的订单id
			params.put("pn",pnBuffer.toString());//商品代号1|商品代号2|商品代号3   
			try {
				// pna, ta and pp are URL-encoded here before being put, while pn and on are put as
				// they are.
				params.put("pna", URLEncoder.encode(pnaBuffer.toString(), "UTF-8"));//商品名称1|商品名称2
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("ct", "");//类别1|类别2|类别3
			
			try {
				params.put("ta",URLEncoder.encode(tpBuffer.toString(), "UTF-8"));//6|3|6
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			//ta数量和pp价格相关联的
			try {
				params.put("pp",URLEncoder.encode(po.toString(), "UTF-8"));//2|5|6
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			params.put("sd","");//折扣1|折扣2|折扣3
			// dt is always "m", and the keys given empty strings are still included in the
			// request.
			params.put("dt","m");//推广场景input
			params.put("os","");//用于易起凡统一返利的备用
			params.put("ps","");//用于易起凡统一返利的备用
			params.put("pw","");//用于易起凡统一返利的备用
			
			params.put("far","");//用于易起凡统一返利的备用
			params.put("fav","");//用于易起凡统一返利的备用
			params.put("fac","");//用于易起凡统一返利的备用
			
			params.put("encoding","UTF-8");//编码
			
		    sendTOYQF(params);

	}
	
	public void sendTOYQF(RequestParams params){
		String url = AppTools.YQF_CPS_URL;
		getDoGetData(this, url, params);
		
	}
	

	
	/**
	 * write：从VIEW意图的链接中保存aid、channel、cid、wi、rd及时间；read：返回保存的数据；time：返回保存的时间
	 */
	public String yiqifa(String mode) {
		// Every exception is caught and gives an empty string, for example when the intent has no
		// action or cid is not a number.
		try {
			String result = "";

			SharedPreferences sharedPreferences = getSharedPreferences("yqf", 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			Logger.getInstance().warn("mode:" + mode);

			switch (mode) {
			case "write": {
				Intent intent = getIntent();
				String action = intent.getAction();

				Uri uri = intent.getData();

				if (action.equals(Intent.ACTION_VIEW)) {
					if (uri != null) {
						String host=uri.getHost();
						PreferenceUtil.getInstance(this).put("host",host);
						if (host.equals("www.yiqifa.com")) {
							String aid = uri.getQueryParameter("aid");
							String channel = uri.getQueryParameter("channel");
							String cid = uri.getQueryParameter("cid");
							String wi = uri.getQueryParameter("wi");
							String rds = uri.getQueryParameter("rd");
							int rd = 0;
							try {
								// A missing or bad rd only falls back to 0 here, and that 0 is
								// then stored as 30.
								rd = Integer.parseInt(rds);
							} catch (Exception e) {
								e.printStackTrace();
							}

							Logger.getInstance().warn("affid:" + aid + " cid:" + cid);

							// Unlike rd, a missing or non-numeric cid throws and ends the write
							// before commit.
							int rd_id = Integer.parseInt(cid);

							editor.putString("aid", aid);
							editor.putString("channel", channel);
							editor.putInt("cid", rd_id);
							editor.putString("wi", wi);
							if (rd == 0) {
								editor.putInt("rd", 30);
							} else {
								editor.putInt("rd", rd);
							}
							editor.putLong("time", System.currentTimeMillis());
							editor.commit();

							result = "RT-000";
						}
					} else {
						result = "RT-001";
					}
				}
			}
				break;
			case "read": {
				// Builds the JSON text by hand. cid and rd are stored as ints but returned as
				// strings. Unsaved keys take defaults, so with nothing saved this gives aid "0",
				// channel "android", cid "0", wi "0" and rd "0".
				result="{ \"aid\":\""+sharedPreferences.getString("aid", "0")+"\",\"channel\":\""+sharedPreferences.getString("channel","android")
						+"\",\"cid\":\""+sharedPreferences.getInt("cid", 0)+"\",\"wi\":\""
						+sharedPreferences.getString("wi", "0")+"\",\"rd\":\""+sharedPreferences.getInt("rd", 0)+"\"}";
			}
				break;
			case "time": {
				result = sharedPreferences.getLong("time", 0) + "";
			}
				break;
			}

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return "";
	}

	public String getAdContent(){
		String content;
		// Chooses the store by the host of the last VIEW link saved by either write mode.
		if(PreferenceUtil.getInstance(this).get("host").equals("www.yiqifa.com")){
			try {
				String adContetn=yiqifa("read");
				JSONObject jsonObject=new JSONObject(adContetn);
				content=jsonObject.getString("aid");
				String channel=jsonObject.getString("channel");
				String cid=jsonObject.getString("cid");
				String wi=jsonObject.getString("wi");
				int rd=Integer.parseInt(jsonObject.getString("rd"));
				Long time =Long.parseLong(yiqifa("time"));
				Long now=System.currentTimeMillis();
				// Counts whole days since the save. For 31 days, 2678400000 ms divided by 86400000
				// gives 31, which is over 30 and clears the store. A saved time later than now
				// gives a negative count and also clears it.
				int cha=(int) (Long.valueOf(now-time)/(1000*60*60*24));
				if (cha<0||cha>30){
					content="";
					clearYqfData();
				}
				// An aid of "0" is the default when nothing was saved, so it is returned as empty.
				if("0".equals(content)){
					content="";
				}
			} catch (JSONException e) {
				content="";
				e.printStackTrace();
			}
		}else{
			// This branch returns the combined "ltarg|rd" text, not a single id, unless the store
			// is cleared for age.
			content=getAuid("read");
			String[] arr=content.split("\\|");
			int rd=Integer.parseInt(arr[1]);
			Long time =Long.parseLong(getAuid("time"));
			Long now=System.currentTimeMillis();
			int cha=(int) (Long.valueOf(now-time)/(1000*60*60*24));
			if (cha<0||cha>30){
				content="";
				clearData();
			}
		}
		return content;
	}
	
	public void jumpSpecifyPage(){
		Intent intent=getIntent();
		String action=intent.getAction();
		if(action!=null && action.equals(Intent.ACTION_VIEW)){
			// Only VIEW intents with a non-null action reach the deep link handler; any other
			// intent does nothing.
			StartUtil.handleDeepLink(this, intent.getData());
		}
	}
	

}
