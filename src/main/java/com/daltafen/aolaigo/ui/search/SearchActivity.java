/*
 * Lets the user type a keyword or pick a past one, then opens SearchResultActivity2 for a result
 * and closes itself when that screen returns RESULT_OK. Past keywords live in this activity's
 * preferences under "searchHistory" as one '#'-joined string, mirrored in listHistory, and each
 * change rewrites the whole string. onCreate calls findViewById and initView, then pre-fills the
 * box from the "key" extra and sets man. The click handlers set up earlier use man, so they rely
 * on it being set before any click arrives. New keywords go to the front, and the list is trimmed
 * to 10.
 */
package com.daltafen.aolaigo.ui.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.search.adapter.SearchHistoryAdapter;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout lin;
	private Button removeAll;
	private ListView lvHistory;
	private RelativeLayout relHistory;
	private SearchHistoryAdapter adapter;
	ArrayList<String> listHistory;
	EditText search_edit;
	private ImageView back, search_button;
	InputMethodManager man;
	Intent intent;
	private SharedPreferences sharedPref;

	@Override
	protected void findViewById() {
		back = (ImageView) findViewById(R.id.activity_search_back);
		back.setOnClickListener(this);
		// The remove-all footer is inflated without a parent and attached to the history list in
		// initView.
		lin = (LinearLayout) getLayoutInflater().inflate(
				R.layout.search_history_bottom, null);
		removeAll = (Button) lin.findViewById(R.id.btn_remove);
		removeAll.setOnClickListener(this);
		lvHistory = (ListView) findViewById(R.id.lvHistory);
		relHistory = (RelativeLayout) findViewById(R.id.relHistory);
		search_button = (ImageView) findViewById(R.id.main_title_search_buttons);
		search_button.setOnClickListener(this);
		search_edit = (EditText) findViewById(R.id.activity_search_edit);

	}

	@Override
	protected void initView() {

		// One Intent is reused for every search; its "data" extra is overwritten before each
		// start.
		intent = new Intent(SearchActivity.this, SearchResultActivity2.class);
		listHistory = new ArrayList<String>();
		// getPreferences uses the preferences file tied to this activity, so other screens do not
		// share this history.
		sharedPref = this.getPreferences(Context.MODE_PRIVATE);

		String history = sharedPref.getString("searchHistory", "");
		// Empty pieces are skipped, e.g. "shoes##bag#" gives [shoes, bag], and a missing value
		// ("") gives an empty list.
		String[] datas = history.split("#");
		for (String data : datas) {
			if (!data.equals("")) {
				listHistory.add(data);
			}
		}

		adapter = new SearchHistoryAdapter(SearchActivity.this,
				R.layout.search_historys, listHistory);
		// The footer is added before setAdapter, which older ListView versions require.
		lvHistory.addFooterView(lin);
		lvHistory.setAdapter(adapter);

		lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (!NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
					DisplayToast("网络未连接！");
				} else {
					man.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
					intent.putExtra("data", listHistory.get(position));
					// Request code 1 is the one onActivityResult checks to close this screen.
					startActivityForResult(intent, 1);
				}

			}
		});

		if (listHistory.size() == 0) {
			lvHistory.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the result screen returns RESULT_OK, this screen closes too.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_search_back:
			man.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
			finish();
			break;
		case R.id.btn_remove:
			// Clearing empties both the stored string and the in-memory list, then hides the
			// history views.
			saveHistory("");
			listHistory.clear();
			adapter.notifyDataSetChanged();
			lvHistory.setVisibility(View.GONE);
			relHistory.setVisibility(View.GONE);
			break;
		case R.id.main_title_search_buttons:
			searchGoods();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		findViewById();
		initView();
		String key = "";
		// A missing "key" extra becomes "", and a non-empty key puts the caret at its end.
		if (getIntent().getStringExtra("key") == null) {
			key = "";
		} else {
			key = getIntent().getStringExtra("key");
		}
		search_edit.setText(key);
		int index = key.length();
		if (index > 0) {
			search_edit.setSelection(index);
		}
		man = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		man.showSoftInput(search_edit, 2);
		man.toggleSoftInput(2, 1);
		inputMethodEnter(this, search_edit);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-shows the history views when entries exist, since they are hidden once the list
		// becomes empty.
		adapter.notifyDataSetChanged();
		if (listHistory.size() > 0) {
			relHistory.setVisibility(View.VISIBLE);
			lvHistory.setVisibility(View.VISIBLE);
		}
		// onResume also runs right after onCreate, so any text in the box is cleared here,
		// including a keyword set from the "key" extra.
		if (!TextUtils.isEmpty(search_edit.getText().toString())) {
			search_edit.setText("");
		}
	}

	/**
	 * Removes the first equal entry, then rebuilds the stored string from what remains, in list
	 * order, each entry followed by '#', e.g. [a, b] gives "a#b#".
	 */
	public void remomeHistory(String data) {
		listHistory.remove(data);
		Iterator iterator = listHistory.iterator();
		String value = "";
		while (iterator.hasNext()) {
			value += iterator.next() + "#";
		}

		saveHistory(value);
		if (listHistory == null || listHistory.size() == 0) {
			lvHistory.setVisibility(View.GONE);
			relHistory.setVisibility(View.GONE);
		}
	}

	public void saveHistory(String value) {
		SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

		sharedPrefEditor.putString("searchHistory", value);
		sharedPrefEditor.commit();
	}

	/**
	 * Flag "0" puts value before the stored history, any other flag after it, e.g. "bag" with
	 * "shoes#" and flag "0" gives "bag#shoes#".
	 */
	public void saveHistory(String value, String flag) {
		String history = sharedPref.getString("searchHistory", "");
		if ("0".equals(flag)) {
			saveHistory(value + "#" + history);
		} else {
			saveHistory(history + "#" + value);
		}

	}

	public void searchGoods() {
		if (!NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
			DisplayToast("网络未连接！");
		} else {
			String data = search_edit.getText().toString().trim();
			if (!TextUtils.isEmpty(data)) {
				man.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
				boolean isExist = false;
				// A keyword already in the history is neither saved again nor moved to the front.
				for (String list : listHistory) {
					if (list.equals(data)) {
						isExist = true;
					}
				}
				if (!isExist) {
					saveHistory(data, "0");
					listHistory.add(0, data);
				}
				// 多了，就删除
				if (listHistory.size() > 10) {
					listHistory.remove(listHistory.size() - 1);
					Iterator iterator = listHistory.iterator();
					String value = "";
					while (iterator.hasNext()) {
						value += iterator.next() + "#";
					}
					saveHistory(value);
				}
				intent.putExtra("data", data);
				startActivityForResult(intent, 1);
			}

		}
	}

}
