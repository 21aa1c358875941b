/*
 * Search screen that takes a typed keyword or a tapped list entry and opens a result screen:
 * ZoneSearchResultActivity when searchType is "haowuhaoyu", SearchResultActivity2 otherwise.
 * History lives in the activity's private preferences under "searchHistory" as entries joined by
 * '#', newest first and capped at 10. Each entry is "0&text" for a plain keyword or
 * "1&type&bc&id&text" for an item handed to SearchLenvosFeature. When there is no history,
 * showListView requests hot brands and mHandler fills the same list with them. The activity
 * finishes whenever it pauses.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchHistoryAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.RecommendedBrandBean;
import com.daltafen.aolaigo.ui.zone.activity.ZoneSearchResultActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText search_edit;
	private ImageView search_button, back;
	private LinearLayout lin;
	private ListView lvHistory;
	/**
	 * Hot brand titles, each prefixed with "0&" so they parse like plain keyword entries; only
	 * mHandler fills this list.
	 */
	private ArrayList<String> brandList;
	private SearchHistoryAdapter adapter;
	private Intent intent;
	private Intent zoneIntent;
	/**
	 * In-memory copy of the stored history in the same order, shared by the history adapter and
	 * the item clicks.
	 */
	private ArrayList<String> listHistory;
	private SharedPreferences sharedPref;
	// 热门品牌
	private RelativeLayout relHot;
	// 历史搜索
	private RelativeLayout relHistory;
	private TextView deleteAll;
	private TextView textView_hot;

	private InputMethodManager man;

	// 专区：haowuhaoyu 
	private String searchType;

	private SearchLenvosFeature mSearchLenvosFeature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findViewById();
		initView();

		String keyword = getIntent().getStringExtra("key") == null ? "" : getIntent().getStringExtra("key");
		searchType = getIntent().getStringExtra("searchType") == null ? "" :  getIntent().getStringExtra("searchType");
		// The keyword is set before SearchLenvosFeature receives the field, and the cursor then
		// moves to its end.
		search_edit.setText(keyword);

		mSearchLenvosFeature = new SearchLenvosFeature(this, searchType);
		mSearchLenvosFeature.setEditText(search_edit);
		mSearchLenvosFeature.init();

		int length = keyword.length();
		if (length > 0) 
			search_edit.setSelection(length);
		inputMethodEnter(this, search_edit);
	}

	@Override
	protected void findViewById() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		deleteAll = (TextView) findViewById(R.id.txt_delete);
		deleteAll.setOnClickListener(this);
		lvHistory = (ListView) findViewById(R.id.listView_history);
		relHistory = (RelativeLayout) findViewById(R.id.rel_his);
		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(this);
		search_edit = (EditText) findViewById(R.id.search_edit);
		relHot = (RelativeLayout) findViewById(R.id.rel_hot);
		textView_hot = (TextView) findViewById(R.id.textView_hot);
	}

	@Override
	protected void initView() {
		intent = new Intent(this, SearchResultActivity2.class);
		zoneIntent = new Intent(this, ZoneSearchResultActivity.class);

		listHistory = new ArrayList<String>();
		sharedPref = this.getPreferences(Context.MODE_PRIVATE);
		String history = sharedPref.getString("searchHistory", "");
		// Empty pieces, as from an empty store or a leading or doubled '#', are skipped; e.g.
		// "0&b#0&a#" yields two entries.
		String[] historys = history.split("#");

		// 把搜索历史添加到集合中
		for (int i = 0; i < historys.length; i++) {
			String str = historys[i];
			if (!str.equals("")) {
				listHistory.add(str);
			}

		}
		adapter = new SearchHistoryAdapter(this, R.layout.simple_list_item_1, listHistory);

		lvHistory.setAdapter(adapter);

		lvHistory.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (!NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
					DisplayToast("网络未连接！");
				} else {
					// A non-empty history means the list shows history; otherwise it shows brands,
					// which are loaded only when history is empty.
					if (listHistory.size() > 0) {
						String str = listHistory.get(position);

						// Plain entries split into at most two parts, so keyword text containing
						// '&' stays whole; other entries need five parts for the indexes below.
						String[] arrStrSearchs = str.split("&", str.startsWith("0&") ? 2 : 5);
						String sTag = arrStrSearchs[0];
						if (arrStrSearchs.length > 0) {
							if (sTag.equals("0")) {

								String strShow = arrStrSearchs[1];
								if ("haowuhaoyu".equals(searchType)) {
									SearchActivity.this.zoneIntent.putExtra("data", strShow);
									startActivityForResult(SearchActivity.this.zoneIntent, 1);
								} else {
									SearchActivity.this.intent.putExtra("data", strShow);
									startActivityForResult(SearchActivity.this.intent, 1);
								}
								AnalyticsTracker.trackSearch(getApplicationContext(), listHistory.get(position));

							} else if (sTag.equals("1")) {
								String sType = arrStrSearchs[1];
								String sBC = arrStrSearchs[2];
								String sId = arrStrSearchs[3];
								String strText = arrStrSearchs[4];

								// E.g. "1&1&0&42&Shoes" goes to searchPcid with id 42,
								// "1&0&1&42&Shoes" goes to searchBid, and any other type pair
								// falls back to a search on the field's text.
								if (sType.equals("1") && sBC.equals("0")) {
									if (mSearchLenvosFeature != null) {
										if ("haowuhaoyu".equals(searchType)) {
											mSearchLenvosFeature.searchPcid(sId, strText, searchType);
										} else {
											mSearchLenvosFeature.searchPcid(sId, strText);
										}
									}
								} else if (sType.equals("0") && sBC.equals("1")) {
									if (mSearchLenvosFeature != null) {
										if ("haowuhaoyu".equals(searchType)) {
											mSearchLenvosFeature.searchBid(sId, strText, searchType);
										} else {
											mSearchLenvosFeature.searchBid(sId, strText);
										}
									}
								} else {
									searchGoods();
								}
							}
						}
					} else {
						String[] arrStrBrands = brandList.get(position).split("&", 2);
						String strShowBrand = arrStrBrands[1];
						// Storing the brand in history also puts its text in the "data" extra of
						// both intents before the result screen starts.
						searchContent(brandList.get(position));
						if ("haowuhaoyu".equals(searchType)) {
							zoneIntent.putExtra("data", strShowBrand);
							// Request code 2 is not handled in onActivityResult, so returning from
							// a brand search does not finish this screen.
							startActivityForResult(SearchActivity.this.zoneIntent, 2);
						} else {
							intent.putExtra("data", strShowBrand);
							startActivityForResult(SearchActivity.this.intent, 2);
						}
						AnalyticsTracker.trackSearch(getApplicationContext(), strShowBrand);
					}
				}
			}
		});
		if (listHistory.size() == 0) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each time the screen comes back, the history is refreshed or the brands are loaded, and
		// the field is then cleared.
		showListView();

		if (!TextUtils.isEmpty(search_edit.getText().toString())) {
			search_edit.setText("");
		}
	}

	/**
	 * 展示历史搜索，没有历史时加载热门品牌
	 */
	private void showListView() {

		adapter.notifyDataSetChanged();
		if (listHistory.size() > 0) {
			relHistory.setVisibility(View.VISIBLE);
			relHot.setVisibility(View.GONE);
			lvHistory.setVisibility(View.VISIBLE);
			// Setting a fresh adapter over listHistory replaces any brand adapter that mHandler
			// may have installed.
			adapter = new SearchHistoryAdapter(this, R.layout.simple_list_item_1, listHistory);
			lvHistory.setAdapter(adapter);
		} else {
			// 如果listHistory为空，加载热门品牌
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("opt", "2");
				params.put("cmd", "1");
				// The response arrives in mHandler with what 0; exceptions thrown while building
				// the request are only printed.
				RequestParamInitializer.initParam(params);
				HttpRequest<RecommendedBrandBean> request = new HttpRequest<RecommendedBrandBean>();
				request.requestData(this, AppTools.HOME_URL, params, RecommendedBrandBean.class,
						0, false, mHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 点击搜索按钮触发
			case R.id.search_button:
				searchGoods();
				break;
			// 返回
			case R.id.back:
				finish();
				break;
			// 删除历史搜索
			case R.id.txt_delete:
				// Clears both the stored and the in-memory history, then showListView falls
				// through to loading brands.
				saveHistory("");
				listHistory.clear();
				lvHistory.setVisibility(View.GONE);
				relHistory.setVisibility(View.GONE);
				showListView();
				break;
		}
	}

	/**
	 * 点击搜索触发的方法
	 */
	public void searchGoods() {
		// 网络是否连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			DisplayToast("网络未连接！");
		} else {
			// 去除空格
			String strText = search_edit.getText().toString().replaceAll(" ", "");
			if (strText.length() > 0) {
				// 保存历史
				searchContent("0&" + strText);
				// searchContent has just written the "data" extra on both intents, so it must stay
				// before these starts.
				if ("haowuhaoyu".equals(searchType)) {
					startActivityForResult(zoneIntent, 1);
				} else {
					startActivityForResult(intent, 1);
				}

				AnalyticsTracker.trackSearch(getApplicationContext(), strText);
			}
		}

	}

	/**
	 * 实现搜索后把内容放到历史搜索中的方法
	 */
	public void searchContent(String content) {
		// 判断输入内容是否为空
		if (!TextUtils.isEmpty(content)) {
			// 判断数据中是否存在这一搜素历史
			boolean isFound = false;
			for (String str : listHistory) {
				if (str.equals(content)) {
					isFound = true;
				}
			}

			// A repeated search is not added again and keeps its old position.
			if (!isFound) {
				// The preferences and the list both get the new entry at the front, keeping their
				// order aligned.
				saveHistory(content, "0");
				listHistory.add(0, content);
			}

			// 当查询记录大于10的时候删除最后一条记录
			if (listHistory.size() > 10) {
				// Adding an eleventh entry drops the oldest one and rewrites the whole stored
				// string from the list.
				listHistory.remove(listHistory.size() - 1);
				String history = "";
				for (String str : listHistory) {
					history += str + "#";
				}
				saveHistory(history);
			}
			String strs[] = content.split("&", content.startsWith("0&") ? 2 : 5);
			String sType = strs[0];
			if ("0".equals(sType))
				content = strs[1];
			else if ("1".equals(sType))
				content = strs[3];
			// For a "1" entry the extra is the id field, e.g. "42" for "1&1&0&42&Shoes".
			intent.putExtra("data", content);
			zoneIntent.putExtra("data", content);
		}
	}

	/**
	 * 删除历史记录
	 */
	public void remomeHistory(String str) {

		// 删除点击搜索记录的索引
		listHistory.remove(str);
		// After the first entry equal to str is removed, storage is rewritten from the list with
		// each entry followed by '#'.
		String history = "";
		for (String s : listHistory) {
			history += s + "#";
		}
		saveHistory(history);

		if (listHistory == null || listHistory.size() == 0) {

			lvHistory.setVisibility(View.GONE);
			relHistory.setVisibility(View.GONE);
			showListView();
		}
	}

	/**
	 * 保存历史
	 */
	public void saveHistory(String str, String isAdd) {
		String history = sharedPref.getString("searchHistory", "");
		// With isAdd "0" the entry is prepended, so "0&b" onto "0&a#" gives "0&b#0&a#"; any other
		// value appends the entry after a '#'.
		if ("0".equals(isAdd)) {
			str += "#" + history;
		} else {
			history += "#" + str;
			str = history;
		}
		saveHistory(str);
	}

	public void saveHistory(String value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("searchHistory", value);
		// commit writes synchronously, so the new history is stored before the method returns.
		editor.commit();
	}

	/**
	 * 设置品牌内容的handle
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// brandList is replaced on every message, so a second response does not append to the
			// first.
			brandList = new ArrayList<>();
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:

					RecommendedBrandBean recommendBean = (RecommendedBrandBean) msg.obj;
					if (recommendBean != null && recommendBean.getData().getCon() != null) {
						List<RecommendedBrandBean.DataEntity.ConEntity> mList = recommendBean.getData().getCon();
						// An empty brand list hides every section; otherwise only the hot-brand
						// header and the list are shown.
						if (mList.size() == 0) {
							relHistory.setVisibility(View.GONE);
							relHot.setVisibility(View.GONE);
							lvHistory.setVisibility(View.GONE);
						} else {
							relHistory.setVisibility(View.GONE);
							relHot.setVisibility(View.VISIBLE);
							lvHistory.setVisibility(View.VISIBLE);
						}

						for (int i = 0; i < mList.size(); i++) {
							brandList.add("0&" + mList.get(i).getTitle());
						}


						RecommendedBrandBean.DataEntity datas = recommendBean.getData();
						textView_hot.setText(datas.getTitle());

						// Brands use a different row layout from history entries.
						adapter = new SearchHistoryAdapter(SearchActivity.this, R.layout.simple_list_item_2, brandList);

						lvHistory.setAdapter(adapter);

					}

					break;
				default:
					break;
			}


		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					finish();
				}
				break;
			default:
				break;
		}
	}
}
