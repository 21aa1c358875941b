/*
 * Shows one status tab of the user's coupons in a paged grid and opens a detail screen for a
 * tapped coupon. onCreateView picks a server command from doorNet and filterStatus. refresh runs
 * from onResume and whenever the tab becomes visible; it resets to page 1 and goes through
 * loadCoupons to requestCoupons, with messageHandler as the callback. The handler turns a
 * successful CouponBean back into JSON for parseCoupons, which flattens each coupon into a map
 * appended to couponData, the list both adapters share, and then shows either the grid or the
 * empty view. Scrolling to the bottom after a full page raises pageIndex and loads the next page.
 */
package com.daltafen.aolaigo.ui.me.coupon.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponDetailActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponStoreDetailActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券 内容fragment
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends Fragment implements OnClickListener {
	/**
	 * 为 "1" 时使用多品牌优惠券详情，否则使用门店优惠券详情
	 */
	private String doorNet;
	/**
	 * Kept across onCreateView calls: once inflated it is reused, so a recreated view gets the
	 * same widgets and initViews runs on them again.
	 */
	private View rootView;
	/**
	 * All rows loaded so far, one map per coupon keyed by the server field names; both adapters
	 * are built on this same list, and refresh or a first-page answer empties it.
	 */
	private ArrayList<HashMap<String, Object>> couponData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Holds only the rows of the latest successful answer; its size decides whether another page
	 * is asked for.
	 */
	private ArrayList<HashMap<String, Object>> pageData = new ArrayList<HashMap<String, Object>>();
	/**
	 * 选中的item数据
	 */
	private ArrayList<String> selectedDetails = new ArrayList<String>();
	private String filterStatus = "";
	private CouponAdapter couponAdapter;
	private CouponAdapter storeCouponAdapter;
	public RelativeLayout footMoreLayout;
	public RelativeLayout haveCouponLayout;

	private View footView;
	private TextView footMoreText;
	private ProgressBar footProgressBar;
	private ImageView footEndImage;
	private GridViewWithHeaderAndFooter gridView;
	private ImageView topButton;// 返回顶部
	private boolean isScrolling = false;
	private int lastFirstVisible = 0;
	/**
	 * The 1-based page sent as page_index. The scroll listener raises it before a load-more, a
	 * failed answer lowers it again, and refresh resets it to 1.
	 */
	private int pageIndex = 1;
	/**
	 * Rows asked for per page; an answer shorter than this ends paging and removes the footer.
	 */
	private int pageSize = 40;
	private Context context;
	/**
	 * Server command chosen in onCreateView from doorNet and filterStatus: 145, 146 or 147. Any
	 * other filter leaves the previous value, which is 0 on a new instance.
	 */
	private int cmd = 0;// 命令
	private ImageView emptyImage;
	private Button lookButton;

	public CouponFragment() {

	}

	public CouponFragment(String doorNet, String filterStatus) {
		this.doorNet = doorNet;
		this.filterStatus = filterStatus;
		// Kept in the arguments too: a fragment the system recreates with the empty constructor
		// reads them back in onCreateView.
		Bundle args = new Bundle();
		args.putString("doorNet", doorNet);
		args.putString("filterStatus", filterStatus);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			doorNet = getArguments().getString("doorNet");
			filterStatus = getArguments().getString("filterStatus");
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.coupon_content_layout, null);
		}
		initViews();
		initListeners();
		// Both doorNet values map the three filters to the same commands; doorNet still differs in
		// the request parameters and in which detail screen opens.
		if ("1".equals(doorNet)) {
			if ("未使用".equals(filterStatus)) {
				cmd = 145;// 获取优惠券未使用优惠券
			} else if ("已使用".equals(filterStatus)) {
				cmd = 146;// 已使用优惠券
			} else if ("已过期".equals(filterStatus)) {
				cmd = 147;// 已过期优惠券
			}
		} else if ("2".equals(doorNet)) {
			if ("未使用".equals(filterStatus)) {
				cmd = 145;// 获取优惠券未使用优惠券
			} else if ("已使用".equals(filterStatus)) {
				cmd = 146;// 已使用优惠券
			} else if ("已过期".equals(filterStatus)) {
				cmd = 147;// 已过期优惠券
			}
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// When this runs before onCreateView, rootView and context are still null, so loadCoupons
		// does nothing and onResume does the first load.
		if (isVisibleToUser) {
			refresh();
		}
	}

	/**
	 * Starts over from page 1: both lists are emptied and the adapters told before the new request
	 * goes out, so old rows leave the grid first.
	 */
	private void refresh(){
		pageIndex = 1;
		if (couponData != null) {
			couponData.clear();
		}
		if (pageData != null) {
			pageData.clear();
		}
		if (couponAdapter != null) {
			couponAdapter.notifyDataSetChanged();
		}
		if (storeCouponAdapter != null) {
			storeCouponAdapter.notifyDataSetChanged();
		}
		loadCoupons(context);
	}
	/**
	 * Sends a request only when the view exists, a context is set and NetworkUtils reports a
	 * network; with no network it shows a toast instead. The 110 passed on is the message code
	 * messageHandler switches on.
	 */
	private void loadCoupons(Context context) {
			if (rootView != null) {
				if (context != null) {
					if (NetworkUtils.isNetworkAvailable(context)) {
						requestCoupons(context, cmd, messageHandler, 110, true);
					} else {
						Toast.makeText(context, "网络异常,请检查网络", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from a detail screen reloads page 1. Together with
		// setUserVisibleHint this can ask twice, which parseCoupons absorbs by clearing on page 1.
		refresh();
	}

	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);		
			switch (msg.what) {
			case 110:
				// Only the success case reaches parseCoupons, after Gson turns the bean back into
				// JSON. A JSONException there is printed, and rows parsed before it stay in the
				// list.
				CouponBean couponBean = (CouponBean) msg.obj;
				if ("0".equals(couponBean.getError())) {
					try {
						parseCoupons(new Gson().toJson(couponBean));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// The failed page is asked for again on the next load-more.
					if (pageIndex > 1) pageIndex--;
					Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT)
							.show();
				}
				// Runs after success and failure alike. With no rows, for example after a failed
				// first page, the empty image and a button back to the main screen replace the
				// grid.
				if (couponData.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
					lookButton.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
					haveCouponLayout.setVisibility(View.GONE);
				} else {
					emptyImage.setVisibility(View.GONE);
					lookButton.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
					haveCouponLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	/**
	 * 将时间字符串格式化为 yyyy.MM.dd HH:mm
	 */
	public String formatTime(String time) {
		// Uses the device's default locale and time zone. The input goes through the Date(String)
		// parser, so "05/01/2018 08:30" becomes "2018.05.01 08:30", and an unreadable string
		// throws IllegalArgumentException out of this method.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

		return sdf.format(new Date(time));
	}

	/**
	 * 解析数据
	 */
	public void parseCoupons(String json) throws JSONException {
		// The error field is checked again here; any value other than "0" shows the server's msg
		// in a toast and changes neither list.
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject.optString("error").equals("0")) {
			// pageData holds only the page just answered, so load-more stops after a short page.
			pageData.clear();
			// A first page replaces the list: a restored fragment asks for it twice (onResume and
			// setUserVisibleHint), and the second answer must not add the rows again.
			if (pageIndex == 1) couponData.clear();
			String json1 = jsonObject.optString("data");
			String json2 = jsonObject.optString("data1");
			// A JSON null data, which optString renders as the text "null", adds no rows and
			// removes the footer, which ends load-more.
			if (!json1.equals("null")) {
				JSONArray jsonArray = new JSONArray(json1);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					HashMap<String, Object> dataMap = new HashMap<String, Object>();
					// getString and getInt throw JSONException when a key is missing, which aborts
					// the rest of the page. Keys read with an opt method fall back to empty text
					// or null instead.
					dataMap.put("coupon_type", object.getString("coupon_type"));
					String denomination=object.getString("denomination");
					// Trailing zeros are trimmed only when a dot sits past the first character, so
					// "100" stays whole. "20.00" becomes "20." and then "20", and "10.50" becomes
					// "10.5".
					if (denomination.indexOf(".")>0){//判断是否有小数点
						denomination=denomination.replaceAll("0+?$", "");//去掉多余的0
						denomination=denomination.replaceAll("[.]$", "");//如最后一位是.则去掉
					}
					dataMap.put("denomination", denomination);
					dataMap.put("range_type_text",
							object.getString("range_type_text"));
					String use_condition=object.getString("use_condition");
					if (use_condition.indexOf(".")>0){//判断是否有小数点
						use_condition=use_condition.replaceAll("0+?$", "");//去掉多余的0
						use_condition=use_condition.replaceAll("[.]$", "");//如最后一位是.则去掉
					}
					dataMap.put("pre_zhekou_type",
							object.getInt("pre_zhekou_type"));
					if (object.optJSONArray("conditions")!=null){
						dataMap.put("conditions", object.optJSONArray("conditions"));
					}
					dataMap.put("use_condition",use_condition );
					dataMap.put("coupon_code",
							object.getString("coupon_code"));
					dataMap.put("announcements",
							object.getString("announcements"));
					dataMap.put("act_range_text",
							object.getString("act_range_text"));
					dataMap.put("use_channels_text",
							object.getString("use_channels_text"));
					dataMap.put("act_range", object.getString("act_range"));
					dataMap.put("start_time",
							formatTime(object.getString("start_time")));
					dataMap.put("end_time", formatTime(object.getString("end_time")));
					dataMap.put("brand_logo", object.getString("brand_logo"));
					dataMap.put("range_type", object.getString("range_type"));
					// act_code alone may be missing without aborting the row; the map then lacks
					// the key, and the detail list receives the text "null" for it.
					try {
						dataMap.put("act_code",
								object.getString("act_code"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					dataMap.put("CompanyID",
							object.getString("CompanyID"));
					dataMap.put("CompanyName",
							object.optString("CompanyName",""));
					dataMap.put("QRImg",
							object.optString("QRImg",""));
					dataMap.put("QRCode",
							object.optString("QRCode",""));
					dataMap.put("status",
							object.optString("status",""));//优惠券状态
					dataMap.put("storesList",
							object.optJSONArray("storesList"));
					dataMap.put("productsList",
							object.optJSONArray("productsList"));
					dataMap.put("attention",
							object.optString("attention"));//注意事项		
					dataMap.put("detaileRules",
							object.optString("detaileRules"));//活动细则
					dataMap.put("RangeType_brand",
							object.optString("RangeType_brand"));
					dataMap.put("RangeType_stores",
							object.optString("RangeType_stores"));
					dataMap.put("configID",
							object.optString("configID"));//配置ID
					dataMap.put("act_name",
							object.optString("act_name"));//活动名称
					dataMap.put("system_time",json2);//当前时间
					dataMap.put("get_time",
							object.optString("get_time"));//领取时间
					dataMap.put("QRCodeImg",
							object.optString("QRCodeImg"));//二维码图片
					dataMap.put("act_show_name",
							object.optString("act_show_name"));//活动显示名称
					couponData.add(dataMap);
					pageData.add(dataMap);
				}
				// 如果返回数量少于一页，则去掉底部的视图
				if (jsonArray.length() < pageSize) {
					gridView.removeFooterView(footView);
				}
				// Both adapters wrap couponData, so both are told whichever one the grid holds.
				couponAdapter.notifyDataSetChanged();
				storeCouponAdapter.notifyDataSetChanged();
			} else {
				gridView.removeFooterView(footView);
			}
		} else {
			Toast.makeText(getActivity(), jsonObject.optString("msg"),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected void initViews() {
		context = getActivity();
		emptyImage = (ImageView) rootView.findViewById(R.id.imageView_empty);
		lookButton = (Button) rootView.findViewById(R.id.button_look);
		lookButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().finish();
				startActivity(new Intent(getActivity(), MainActivity.class));
				getActivity().sendBroadcast(new Intent(
						"com.daltafen.aolaigo.SET_TAB_POSITION")
						.putExtra("flag", 0));
			}
		});
		haveCouponLayout = (RelativeLayout) rootView
				.findViewById(R.id.have_coupon);
		topButton = (ImageView) rootView.findViewById(R.id.top_btn);
		topButton.setOnClickListener(this);
		gridView = (GridViewWithHeaderAndFooter) rootView
				.findViewById(R.id.gridView_coupon);

		// A retained rootView keeps the footer of its last view; it goes before the new one comes.
		gridView.removeFooterView(footView);
		footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_browse_record_footview, null);
		footMoreLayout = (RelativeLayout) footView
				.findViewById(R.id.foot_more_layout);
		footProgressBar = (ProgressBar) footView
				.findViewById(R.id.foot_progressbar);
		footMoreText = (TextView) footView.findViewById(R.id.foot_more_txt);
		footEndImage = (ImageView) footView.findViewById(R.id.foot_end_img);
		gridView.addFooterView(footView);
	}

	protected void initListeners() {
		// Both adapters are rebuilt on each onCreateView over the same couponData list and filter.
		// Only one is attached to the grid, chosen by doorNet.
		couponAdapter = new CouponAdapter(getActivity(), couponData,
				filterStatus);
		storeCouponAdapter = new CouponAdapter(getActivity(), couponData,
				filterStatus);
		// 多品牌 门店,判断不同的adapter
		gridView.setAdapter("1".equals(doorNet) ? couponAdapter
				: storeCouponAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Taps on the footer fall past the last data row and are ignored.
				if (position >= couponData.size()) return;
				// The detail extras are a plain positional list: index 0 is coupon_type, 1 is
				// denomination and 4 is the start and end joined by "--". Inserting or moving an
				// entry shifts every later index the detail screen receives. Values go through ""
				// +, so a missing or null value arrives as the text "null".
				selectedDetails = new ArrayList<String>();
				selectedDetails
						.add("" + couponData.get(position).get("coupon_type"));
				selectedDetails
						.add("" + couponData.get(position).get("denomination"));
				selectedDetails
						.add("" + couponData.get(position).get("range_type_text"));
				selectedDetails
						.add("" + couponData.get(position).get("coupon_code"));
				selectedDetails
						.add("" + couponData.get(position).get("start_time") + "--" + couponData.get(position).get("end_time"));
				String announcements="" + couponData.get(position).get("announcements");
				if (announcements.equals("[]")){
					announcements="";
				}
				selectedDetails
						.add(announcements);
				selectedDetails.add("" + couponData.get(position).get(
						"act_range_text"));
				selectedDetails.add("" + couponData.get(position).get(
						"use_channels_text"));
				selectedDetails.add("" + couponData.get(position).get(
						"use_condition"));
				selectedDetails
						.add("" + couponData.get(position).get("act_range"));
				selectedDetails
						.add("" + couponData.get(position).get("act_code"));
				selectedDetails
						.add("" + couponData.get(position).get("brand_logo"));
				selectedDetails
						.add("" + couponData.get(position).get("range_type"));
				selectedDetails.add("" + couponData.get(position).get(
						"CompanyID"));
				selectedDetails.add("" + couponData.get(position).get(
						"CompanyName"));
				selectedDetails.add("" + couponData.get(position).get(
						"QRImg"));
				selectedDetails.add("" + couponData.get(position).get(
						"QRCode"));
				selectedDetails.add("" + couponData.get(position).get(
						"status"));
				selectedDetails.add("" + couponData.get(position).get(
						"storesList"));
				selectedDetails.add("" + couponData.get(position).get(
						"productsList"));
				selectedDetails.add("" + couponData.get(position).get(
						"attention"));
				selectedDetails.add("" + couponData.get(position).get(
						"detaileRules"));
				selectedDetails.add("" + couponData.get(position).get(
						"RangeType_brand"));
				selectedDetails.add("" + couponData.get(position).get(
						"RangeType_stores"));
				selectedDetails.add("" + couponData.get(position).get(
						"configID"));

				//选中的item几个额外的参数
				selectedDetails.add("" + couponData.get(position).get(
						"pre_zhekou_type"));
				// conditions is stored only when the server sent an array, so a missing one is
				// passed as an empty string rather than as "null".
				if (couponData.get(position).get("conditions")!=null){
					selectedDetails.add(TextUtils.isEmpty(couponData
							.get(position).get("conditions").toString()) ?
							"" :couponData.get(position).get("conditions").toString());
				}else {
					selectedDetails.add("");
				}
				selectedDetails.add("" + couponData.get(position).get("act_name"));
				selectedDetails.add("" + couponData.get(position).get(
						"system_time"));
				selectedDetails.add("" + couponData.get(position).get(
						"start_time"));
				selectedDetails.add("" + couponData.get(position).get(
						"end_time"));
				selectedDetails.add("" + couponData.get(position).get(
						"get_time"));
				selectedDetails.add("" + couponData.get(position).get(
						"QRCodeImg"));
				selectedDetails.add("" + couponData.get(position).get(
						"act_show_name"));

				// doorNet "1" opens CouponDetailActivity and any other value opens
				// CouponStoreDetailActivity; filterStatus goes along as info.
				Intent intent = new Intent(getActivity(),
						"1".equals(doorNet) ? CouponDetailActivity.class
								: CouponStoreDetailActivity.class);
				intent.putStringArrayListExtra("data", selectedDetails);
				intent.putExtra("info", filterStatus);
				startActivity(intent);
			}
		});

		gridView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The values 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states.
				switch (scrollState) {
					case 0:
						isScrolling = false;
						// At rest with the last position on screen, which is the footer while it
						// is attached: past 8 coupons the top button appears, raised by the
						// footer's height so it sits above it.
						if (gridView.getLastVisiblePosition() == gridView
								.getCount() - 1) {
							if (couponData.size() > 8) {
								topButton.setVisibility(View.VISIBLE);
								topButton.setTranslationY(-footView
										.getHeight());
							}
							// 加载更多功能的代码
							if (pageData.size() >= pageSize) {
								pageIndex++;
								footProgressBar.setVisibility(View.VISIBLE);
								loadCoupons(context);
							}
						}
						if (gridView.getFirstVisiblePosition() == 0) {
							topButton.setVisibility(View.GONE);
						}
						break;
					case 1:
						isScrolling = true;
						break;
					case 2:
						isScrolling = false;
						break;
					default:
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 根据滚动方向显示或隐藏返回顶部按钮
				if (isScrolling
						&& (gridView.getBottom() >= (ScreenUtil
						.getScreenHeight(context) - DensityUtils2.dip2px(context, 50.0F)))) {
					if (firstVisibleItem > lastFirstVisible) {
						if (couponData.size() > 8) {
							topButton.setVisibility(View.VISIBLE);
						}
					} else if (firstVisibleItem < lastFirstVisible) {
						topButton.setVisibility(View.GONE);
					} else {
						return;
					}
					lastFirstVisible = firstVisibleItem;
				}
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_btn:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					gridView.smoothScrollToPosition(0);
				} else {
					gridView.setSelection(0);
				}
				break;

			default:
				break;
		}
	}

	public void requestCoupons(Context context, int cmd, Handler callBack,
			int flag, boolean showLoading) {
		// initCartParam adds the common keys first, and the puts after it overwrite any key of the
		// same name. The page comes from the pageIndex field rather than an argument, so callers
		// set it before calling.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		RequestParamInitializer.initCartParam(paramsMap);
		paramsMap.put("opt", "3");
		paramsMap.put("cmd", cmd);
		paramsMap.put("page_index", pageIndex);
		paramsMap.put("page_size", pageSize);
		paramsMap.put("doornet", doorNet);

		/** 加载网络工具类进行请求 */
		RequestParamInitializer.okRequest.requestData(context,
				AppTools.ZONE_PATH, paramsMap, CouponBean.class, callBack,
				flag, showLoading);
	}
}
