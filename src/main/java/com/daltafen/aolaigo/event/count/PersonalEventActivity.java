/*
 * Title-less fragment-activity for the personal screen that maps clicked view ids to analytics
 * events through three click handlers. eventClick and onMyEventClick both send fixed MobclickAgent
 * event ids through trackEvent, and the second covers more views. onClickEvent sends an escaped
 * label through eventAnalysisParameter for most views and uses MobclickAgent ids only for the
 * about, clear-cache and feedback entries. Clicks on views without a case are ignored in all three
 * handlers.
 */
package com.daltafen.aolaigo.event.count;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class PersonalEventActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before content is set, so this takes effect only if
		// super.onCreate has not already set a content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}
	@Override
	protected  void findViewById() {
		
	}

	@Override
	protected  void initView() {
		
	}
	
	/**
	 * Seven of these eight ids also appear in onMyEventClick with the same event names;
	 * tv_my_collect here and rv_my_collect there both send personal_click_myCollected_count.
	 */
	public void eventClick(View v){
		switch (v.getId()) {
		case R.id.all_bill_layout:
			trackEvent("personal_click_allorder_count");
			break;
		case R.id.amount_outstanding_layout:
			trackEvent("personal_click_goodspay_count");
			break;
		case R.id.undelivery_layout:
			trackEvent("personal_click_goodsshipped_count");
			break;
		case R.id.unreceived_layout:
			trackEvent("personal_click_goodsreciver_count");
			break;
		case R.id.rv_mycoupon:
			trackEvent("personal_click_mycoupon_count");
			break;
		case R.id.tv_my_collect:
			trackEvent("personal_click_myCollected_count");
			break;
		case R.id.rv_about_aolaigo:
			trackEvent("personal_click_aboutaolaigo_count");
			break;
		case R.id.rv_feedback:
			trackEvent("personal_click_feedback_count");
			break;
		default:
			break;
		}
	}

	public void onMyEventClick(View v){
		switch (v.getId()) {
		case R.id.img_settting:
			trackEvent("personal_click_setting");
			break;
		// user_logo and user_name fall through to a single case, so a click on either sends the
		// same account event.
		case R.id.user_logo:
		case R.id.user_name:
			trackEvent("personal_click_accountsecurity_count");
            break;
			case R.id.txt_register:
				trackEvent("personal_click_register_count");
				break;
		case R.id.personal_messageCenter_img:
			trackEvent("personal_click_messagecenter_count");
			break;
		case R.id.user_level_root:
			trackEvent("personal_click_growvalue_count");
			break;
		case R.id.all_bill_layout:
			trackEvent("personal_click_allorder_count");
			break;
		case R.id.amount_outstanding_layout:
			trackEvent("personal_click_goodspay_count");
			break;
		case R.id.undelivery_layout:
			trackEvent("personal_click_goodsshipped_count");
			break;
		case R.id.unreceived_layout:
			trackEvent("personal_click_goodsreciver_count");
			break;
		case R.id.rv_mycoupon:
			trackEvent("personal_click_mycoupon_count");
			break;
		case R.id.rv_my_footsteps:
			trackEvent("personal_click_screen_count");
			break;
		case R.id.rv_help_advisory:
				trackEvent("personal_click_lasterservice_count");
			break;
		case R.id.rv_my_collect:
			trackEvent("personal_click_myCollected_count");
			break;
		case R.id.rv_about_aolaigo:
			trackEvent("personal_click_aboutaolaigo_count");
			break;
		case R.id.rv_clear:
			trackEvent("personal_click_clearcache_count");
			break;
		case R.id.rv_feedback:
			trackEvent("personal_click_feedback_count");
			break;
		default:
			break;
		}
	}

	/**
	 * Every MobclickAgent case in the three click handlers passes through here, with this activity
	 * as the context.
	 */
	public  void trackEvent(String event) {
		MobclickAgent.onEvent(this, event);
	}


	/**
	 * Views with a label go through eventAnalysisParameter rather than MobclickAgent, and
	 * rv_address, rv_myreturnexchange_service and rv_ranking_edition are handled only in this
	 * method.
	 */
	public void onClickEvent(View v) {
		switch (v.getId()) {

			case R.id.img_settting:
				eventAnalysisParameter("\u6211\u7684_\u8bbe\u7f6e");
				break;
			// As in onMyEventClick, both ids share one case and one label.
			case R.id.user_logo:
			case R.id.user_name:
				eventAnalysisParameter("\u6211\u7684_\u8d26\u6237\u7ba1\u7406");
				break;
			case R.id.txt_register:
				eventAnalysisParameter("\u6211\u7684_\u6ce8\u518c");
				break;
			case R.id.rv_address:
				eventAnalysisParameter("\u6211\u7684_\u6536\u8d27\u5730\u5740\u7ba1\u7406");
				break;
			case R.id.personal_messageCenter_img:
				eventAnalysisParameter("\u6211\u7684_\u6d88\u606f\u4e2d\u5fc3");
				break;
			case R.id.user_level_root:
				eventAnalysisParameter("\u6211\u7684_\u6210\u957f\u89e3\u8bfb");
				break;
			case R.id.all_bill_layout:
				eventAnalysisParameter("\u6211\u7684_\u6211\u7684\u6240\u6709\u8ba2\u5355");
				break;
			case R.id.amount_outstanding_layout:
				eventAnalysisParameter("\u6211\u7684_\u5f85\u652f\u4ed8");
				break;
			case R.id.undelivery_layout:
				eventAnalysisParameter("\u6211\u7684_\u5f85\u53d1\u8d27");
				break;
			case R.id.unreceived_layout:
				eventAnalysisParameter("\u6211\u7684_\u5f85\u6536\u8d27");
				break;
			case R.id.rv_myreturnexchange_service:
	    		eventAnalysisParameter("\u6211\u7684_\u9000\u6362\u8d27");
				break;
			case R.id.rv_mycoupon:
				eventAnalysisParameter("\u6211\u7684_\u6211\u7684\u4f18\u60e0");
				break;
			case R.id.rv_my_footsteps:
				eventAnalysisParameter("\u6211\u7684_\u6211\u7684\u8db3\u8ff9");
				break;
			case R.id.rv_help_advisory:
				eventAnalysisParameter("\u6211\u7684_\u5ba2\u670d\u4e0e\u53cd\u9988");
				break;
			case R.id.rv_my_collect:
				eventAnalysisParameter("\u6211\u7684_\u6211\u7684\u6536\u85cf");
				break;
			case R.id.rv_ranking_edition:
				eventAnalysisParameter("\u6211\u7684_\u6392\u884c\u699c");
				break;
			// These last three cases switch back to trackEvent, so from this method they reach
			// MobclickAgent and not eventAnalysisParameter.
			case R.id.rv_about_aolaigo:
				trackEvent("personal_click_aboutaolaigo_count");
				break;
			case R.id.rv_clear:
				trackEvent("personal_click_clearcache_count");
				break;
			case R.id.rv_feedback:
				trackEvent("personal_click_feedback_count");
				break;
			default:
				break;
		}
	}



}
