/*
 * Shows one store's products in a two-column grid under a store-detail header, loading them page
 * by page from a search query string. onAttach binds the host activity as the
 * FilterRequestListener, then onActivityCreated builds the views and turns the launching intent's
 * extras into searchUrl, mirroring each value into the shared SingleMallActivity.searchParams map.
 * initViews must run before readIntentExtras because loadSearchUrl sets the header's order
 * buttons, and searchFactory exists only after readIntentExtras, so showStoreDetail, searchWithUrl
 * and sorting work only after onActivityCreated. Results come back through searchHandler: what
 * 5000 replaces the list, 5001 appends the next page, and 5003 only forwards the response to the
 * host.
 */
package com.daltafen.aolaigo.ui.findmall.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchResultAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDetailBean;
import com.daltafen.aolaigo.ui.findmall.CouponViewFactory;
import com.daltafen.aolaigo.ui.findmall.SingleMallActivity;
import com.daltafen.aolaigo.ui.findmall.View.BaseDetailView;
import com.daltafen.aolaigo.ui.findmall.View.QuickGridView;
import com.daltafen.aolaigo.ui.findmall.View.StoreDetailView;
import com.daltafen.aolaigo.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindShopSearchResultFragment extends Fragment implements View.OnClickListener {
	public static int DEFAULT_COLUMN_COUNT = 2;
	private static final int MODE_IDLE = 0;
	private static final int MODE_TOUCH = 1;
	private static final int MODE_FLING = 2;
	private static final int MODE_SETTLE = 3;
	private Context context;
	private String searchData = "";
	private String params;
	private String shopId;
	private String storeId;

	public static int DEFAULT_SORT_MODE = 0;
	private List<OutputSkuInfoVMsBean> items;
	private QuickGridView gridView;
	private ImageView topButton;
	private RelativeLayout notFoundLayout;
	private SearchResultAdapter adapter;
	private int lastScrollTop;
	private int lastScrollIndex;
	private int lastFirstVisible = 0;
	private int lastItemCount = 0;
	private int pageSize = 20;
	private int page = 1;
	private String searchUrl;
	private boolean scrolling = false;
	private int scrollState = MODE_IDLE;
	private SearchFactory searchFactory;
	private View footView;
	private ProgressBar footProgressBar;
	private TextView footText;
	private BaseDetailView headerView;
	private FilterRequestListener filterListener;
	private String storeType;
	private StoreDetailView.OnDrawerListener drawerListener;
	private TranslateAnimation backToTopAnimation;

	/**
	 * Loads more only when the grid settles at its last position; if page has been set to -1 (last
	 * page reached), nothing more is requested.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrolling = false;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Past the ninth visible position the back-to-top button appears, lifted by
					// the footer's height so the footer does not cover it.
					if (gridView.getLastVisiblePosition() > 8) {
						topButton.setVisibility(View.VISIBLE);
						topButton.setTranslationY(-footView.getHeight());
					} else {
						topButton.setVisibility(View.GONE);
					}
					if (gridView.getLastVisiblePosition() == (gridView.getCount() - 1)) {
						scrolling = false;
						if (-1 == page) {
							return;
						} else {
							// Paging runs only for an empty or "0" store type, the same condition
							// showStoreDetail uses to start the first search. For example, with
							// page 1 the URL part "page=1" becomes "page=2", and the result
							// arrives as what 5001 so it is appended.
							if (!TextUtils.isEmpty(storeType) && !"0".equals(storeType)) {
								footView.setVisibility(View.GONE);
							} else {
								searchUrl = searchUrl.replace("page=" + page, "page=" + (++page));
								footProgressBar.setVisibility(View.VISIBLE);
								searchFactory.doSearch(context, searchUrl, searchHandler, 5001, false);
							}
						}
					}
					// Checked after the earlier branch, so at the top of the list the button is
					// hidden even when the last-position check showed it.
					if (gridView.getFirstVisiblePosition() == 0) {
						topButton.setVisibility(View.GONE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					scrolling = true;
					break;
				default:
					break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	};
	/**
	 * Runs on the thread whose Looper it was created on, which is the fragment's creating thread,
	 * so it can touch the views directly; the search factory delivers its responses here using the
	 * what code each caller passed.
	 */
	private Handler searchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SearchBaseResponse data;
			switch (msg.what) {
				case 5000:
					data = (SearchBaseResponse) msg.obj;
					// A fresh search (5000) always replaces the list, even when the response
					// carries no SKU data.
					items.clear();
					if (data.getData() != null) {
						if (data.getData().getMainOutputVM() != null) {
							if (data.getData().getMainOutputVM()
									.getOutputSkuInfoVMs() != null) {
								items.addAll(data.getData().getMainOutputVM()
										.getOutputSkuInfoVMs());
							}
						}
					}
					if (data.getData() != null && data.getData().getMainOutputVM() != null) {
						// A short page is the last one. An empty page sets the not-found text,
						// while 1 to 19 items (pageSize 20) rewrite the URL to page=-1 so the
						// scroll listener stops asking. A full page resets page to 1 because a new
						// search always starts from the first page.
						if (items != null && items.size() < pageSize) {
							if (items.size() == 0) {
								footText.setText("暂未查询到商品... \n 如需购买请前往实体店");
							} else {
								searchUrl = searchUrl
										.replace("page=" + page, "page=-1");
								//最后一页
								page = -1;
								footText.setText("~~~无更多商品啦~~~");
								if (topButton.getVisibility() == View.VISIBLE) {
									topButton.setVisibility(View.GONE);
								}
								footView.setVisibility(View.VISIBLE);
							}
						} else {
							page = 1;
							footText.setText("加载中...");
							if (topButton.getVisibility() == View.VISIBLE) {
								topButton.setVisibility(View.GONE);
							}
						}
					}
					refreshList();
					filterListener.onFilterResult(data);
					adapter.changeData(items);
					break;
				case 5001:
					// Appending only happens for a non-empty page; a page under pageSize items
					// also marks the end the same way as for what 5000.
					footProgressBar.setVisibility(View.GONE);
					data = (SearchBaseResponse) msg.obj;
					List<OutputSkuInfoVMsBean> data_temp = (data.getData() != null && data.getData().getMainOutputVM() != null)
							? data.getData().getMainOutputVM().getOutputSkuInfoVMs() : null;
					if (data_temp != null && data_temp.size() > 0) {
						items.addAll(data_temp);
						if (data_temp.size() < pageSize) {
							searchUrl = searchUrl.replace("page=" + page, "page=-1");
							page = -1;
							footText.setText("~~~无更多商品啦~~~");
						}
					}
					refreshList();
					break;
				// Steps the page counter back by one while it is positive; searchUrl is left as it
				// is.
				case -4:
					if (page > 0) {
						page--;
					}
					break;
				// Gives the response to the host for its filter panel without changing the grid.
				case 5003:
					data = (SearchBaseResponse) msg.obj;
					filterListener.onFilterResult(data);
					break;
				default:
					break;
			}
		}

		;
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.find_shop_fragment_search_result, null);
	}

	/**
	 * Errors from reading the extras are printed and swallowed, so the views still exist but
	 * searchUrl may be unset.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		try {
			readIntentExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the header from the store data, then starts the first search only for an empty or "0"
	 * store type; other store types show no products and no footer.
	 */
	public void showStoreDetail(final StoreDetailBean.StoreDetailEntity storeDetailEntity){

		headerView.initData(storeDetailEntity);
		((StoreDetailView)headerView).setStoreid(storeId);
		storeType = storeDetailEntity.getStore_type();
		if (TextUtils.isEmpty(storeType) || "0".equals(storeType)) {
			searchFactory.doSearch(context, searchUrl, searchHandler, 5000,
					true);
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}
	}

	/**
	 * The only view with this listener is the back-to-top button, which jumps the grid to its
	 * first position.
	 */
	@Override
	public void onClick(View v) {
		gridView.setSelection(0);
		topButton.setVisibility(View.GONE);
	}

	private void initViews() {
        /*
        * 动态加载headView
        * */
		headerView = CouponViewFactory.createView(StoreDetailView.class,
				getActivity());
		((StoreDetailView) headerView)
				.setOrderListener(new StoreDetailView.OnOrderListener() {
					@Override
					public void onOrderChanged(String order) {
						FindShopSearchResultFragment.this.onOrderChanged(order);
					}
				});
		((StoreDetailView) headerView).setOnDrawerListener(new StoreDetailView.OnDrawerListener() {
			@Override
			public void onDrawerOpen() {
				if (drawerListener != null) {
					drawerListener.onDrawerOpen();
				}
			}
		});

		items = new ArrayList<>();
		context = getActivity();
		gridView = (QuickGridView) getActivity().findViewById(
				R.id.find_shop_gridview_goods);
		topButton = (ImageView) getActivity().findViewById(R.id.btn_top);
		notFoundLayout = (RelativeLayout) getActivity().findViewById(
				R.id.layout_not_found);
		footView = LayoutInflater.from(context).inflate(
				R.layout.search_result_footview, null);
		footProgressBar = (ProgressBar) footView.findViewById(
				R.id.foot_progressbar);
		footText = (TextView) footView.findViewById(R.id.tv_foot_more);
		topButton.setOnClickListener(this);
		// The adapter holds the same items list that the handler clears and fills, so
		// notifyDataSetChanged is enough to show new results.
		adapter = new SearchResultAdapter(context, items, 2, searchHandler);
		// The header and footer are added before setAdapter.
		gridView.addHeaderView(headerView.getView());
		gridView.addFooterView(footView);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(scrollListener);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (items.size() > 0) {
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("url", "product-detail");
					// Subtracts 2 from the grid position to get an index into items. A negative
					// result skips the SKU extras but still opens the detail screen, while an
					// index past the list opens nothing.
					int pos = position - 2;
					if (pos >= items.size()) {
						return;
					}
					if(pos >= 0) {
						// A product with no SKU list is reported as sold out instead of being
						// opened; otherwise its first SKU supplies the sku id and product id.
						if (items.get(pos).getWskus() == null || items.get(pos).getWskus().isEmpty()){
							Toast.makeText(context,getString(R.string.search_sold_out),Toast.LENGTH_SHORT).show();
							return;
						}
						intent.putExtra("skuid", items.get(pos).getWskus().get(0).getSku_id());
						intent.putExtra("pid", items.get(pos).getWskus().get(0).getPid());
					}
					context.startActivity(intent);
				}
			}
		});
		((StoreDetailView) headerView).setOrderBtnState(0, 0, 0, 0);
	}

	public void setDrawerListener(StoreDetailView.OnDrawerListener drawerListener) {
		this.drawerListener = drawerListener;
	}

	/**
	 * The extras drive loadSearchUrl: a non-null "data" means a keyword or category search,
	 * otherwise "params" holds a JSON object of query fields.
	 */
	private void readIntentExtras() {
		searchData = getActivity().getIntent().getStringExtra("data");
		params = getActivity().getIntent().getStringExtra("params");
		storeId = getActivity().getIntent().getStringExtra("storeid");
		shopId = getActivity().getIntent().getStringExtra("shoppeid");

		loadSearchUrl(searchData, params);
		searchFactory = new SearchFactory();
	}

	/**
	 * Replaces only the first of the listed order patterns found in the URL, so with
	 * "keyword=x&order=5_2&page=1" and "order=2_1" the URL gets order=2_1. If none match, the URL
	 * is left as it is, but "2_1" is still stored as order and resetOrder. The order argument must
	 * contain "=", or the split fails.
	 */
	private void applySortOrder(String order) {
		if (!TextUtils.isEmpty(searchUrl)) {
			if (searchUrl.contains("order=1_1")) {
				searchUrl = searchUrl.replace("order=1_1", order);
			} else if (searchUrl.contains("order=1_2")) {
				searchUrl = searchUrl.replace("order=1_2", order);
			} else if (searchUrl.contains("order=2_1")) {
				searchUrl = searchUrl.replace("order=2_1", order);
			} else if (searchUrl.contains("order=2_2")) {
				searchUrl = searchUrl.replace("order=2_2", order);
			} else if (searchUrl.contains("order=4_1")) {
				searchUrl = searchUrl.replace("order=4_1", order);
			} else if (searchUrl.contains("order=4_2")) {
				searchUrl = searchUrl.replace("order=4_2", order);
			} else if (searchUrl.contains("order=6_1")) {
				searchUrl = searchUrl.replace("order=6_1", order);
			} else if (searchUrl.contains("order=6_2")) {
				searchUrl = searchUrl.replace("order=6_2", order);
			} else if (searchUrl.contains("order=5_2")) {
				searchUrl = searchUrl.replace("order=5_2", order);
			} else if (searchUrl.contains("order=5_1")) {
				searchUrl = searchUrl.replace("order=5_1", order);
			}
			String temp = order.split("=")[1];
			SingleMallActivity.searchParams.put("order", temp);
			SingleMallActivity.searchParams.put("resetOrder", temp);
		}

	}

	/**
	 * When the shared isReset flag's text is "true", the remembered resetOrder is put back into
	 * the new URL, and that URL is saved as resetParam before the search runs. Both keys must
	 * already be in the map, since toString is called on their values.
	 */
	public void searchWithUrl(String url, int what) {
		searchUrl = url;
		if (Boolean.valueOf(SingleMallActivity.searchParams.get("isReset").toString())) {
			applySortOrder("order=" + SingleMallActivity.searchParams.get("resetOrder").toString());
			SingleMallActivity.searchParams.put("resetParam", searchUrl);

		}
		searchFactory.doSearch(context, searchUrl, searchHandler, what, true);
	}

	/**
	 * The host activity must implement FilterRequestListener; any other host fails here with a
	 * ClassCastException that names it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			filterListener = (FilterRequestListener) activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnFilterRequestListener");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void loadSearchUrl(String advInfo, String param) {
		Logger.getInstance().error("searchInfo==" + advInfo);
		Logger.getInstance().error("params==" + param);
		// The title extra picks the query field for a non-null search text: category, brand or
		// product id, or else the URL-encoded keyword. Each of these defaults to order 5_2.
		if (advInfo != null){
			((StoreDetailView) headerView).setOrderBtnState(0, 0, 0, 0);
			try {
				String titleName = getActivity().getIntent().getStringExtra("titleName");
				String id = getActivity().getIntent().getStringExtra("id");
				if ("适用类目".equals(titleName)) {
					searchUrl = "pcid=" + id + "&order=5_2";
					SingleMallActivity.searchParams.put("order", "5_2");
					SingleMallActivity.searchParams.put("resetOrder", "5_2");
				} else if ("适用品牌".equals(titleName)) {
					searchUrl = "bid=" + id + "&order=5_2";
					SingleMallActivity.searchParams.put("order", "5_2");
					SingleMallActivity.searchParams.put("resetOrder", "5_2");
				} else if ("适用商品".equals(titleName)) {
					searchUrl = "pid=" + id + "&order=5_2";
					SingleMallActivity.searchParams.put("order", "5_2");
					SingleMallActivity.searchParams.put("resetOrder", "5_2");
				} else {
					searchUrl = "keyword=" + URLEncoder.encode(advInfo, "utf-8") + "&order=5_2";
					SingleMallActivity.searchParams.put("keyword", URLEncoder.encode(advInfo, "utf-8"));
					SingleMallActivity.searchParams.put("order", "5_2");
					SingleMallActivity.searchParams.put("resetOrder", "5_2");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			((StoreDetailView) headerView).setOrderBtnState(0, 0, 0, 2);
			// Each JSON key becomes "key=value&", with only title URL-encoded, and the last "&" is
			// trimmed. For example {"bid":"7","order":"2_1"} gives "bid=7&order=2_1", with the
			// pairs in the JSON iterator's order. An order key also becomes the resetOrder.
			if (param != null && !param.equals("")) {
				try {
					JSONObject obj = new JSONObject(param);
					Iterator<String> it = obj.keys();
					String params = "";
					String key;
					String value;
					while (it.hasNext()) {
						key = it.next().toString();
						value = obj.getString(key);
						SingleMallActivity.searchParams.put(key,value);
						if (key.equals("order")) {
							SingleMallActivity.searchParams.put("resetOrder", value);

						}
						if (key.equals("title")) {
							try {
								params = params + key + "=" + URLEncoder.encode(value, "utf-8")
										+ "&";
								SingleMallActivity.searchParams.put(key,URLEncoder.encode(value, "utf-8"));

							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							params = params + key + "=" + value + "&";

						}
					}
					String temp = params.isEmpty() ? "" : params.substring(0, params.lastIndexOf("&"));
					// The title read back from the JSON is URL-decoded before the activity shows
					// it.
					if (obj.has("title")) {
						try {
							((SingleMallActivity) getActivity()).setDecodedTitle(URLDecoder.decode(obj.getString("title"), "utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}
					searchUrl = temp;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		// A URL without any order gets 4_2 as its default. Paging fields are added last, with spc
		// only when a shop id was given. For example, page 1 and pageSize 20 add
		// "&page=1&psize=20&stk=0".
		if (!searchUrl.contains("order=")) {
			searchUrl = searchUrl + "&order=4_2";
			SingleMallActivity.searchParams.put("order", "4_2");
			SingleMallActivity.searchParams.put("resetOrder", "4_2");
		}
		if (TextUtils.isEmpty(shopId)) {
			searchUrl = searchUrl + "&page=" + page + "&psize=" + pageSize + "&stk=0";
		} else {
			searchUrl = searchUrl + "&page=" + page + "&psize=" + pageSize + "&stk=0&spc=" + shopId;
		}

		// Fills the shared map with the current paging values and a matching reset* copy, which
		// applySortOrder and searchWithUrl read back later; isReset and isSort both start as
		// false.
		SingleMallActivity.searchParams.put("stk", 0);
		SingleMallActivity.searchParams.put("page", page);
		SingleMallActivity.searchParams.put("psize", pageSize);
		SingleMallActivity.searchParams.put("isReset", false);
		SingleMallActivity.searchParams.put("isSort", false);
		SingleMallActivity.searchParams.put("resetParam", searchUrl);
		SingleMallActivity.searchParams.put("resetStk", 0);
		SingleMallActivity.searchParams.put("resetPage", page);
		SingleMallActivity.searchParams.put("resetPsize", pageSize);
		SingleMallActivity.searchParams.put("resetOv", 2);
		SingleMallActivity.searchParams.put("resetAct", 2);
		SingleMallActivity.searchParams.put("mc", "");
		SingleMallActivity.searchParams.put("spc", shopId);

	}


	public int getFirstVisibleItem() {
		return gridView.getFirstVisiblePosition();
	}

	/**
	 * Always shows the footer. If the grid has lost its adapter, the footer is added and the
	 * adapter attached again; otherwise the shared list is only redrawn.
	 */
	private void refreshList() {
		footView.setVisibility(View.VISIBLE);
		if (gridView.getAdapter() == null) {
			adapter.changeData(items);
			gridView.addFooterView(footView);
			gridView.setAdapter(adapter);
		} else {
			if (items == null) {
				items = new ArrayList<OutputSkuInfoVMsBean>();
				footText.setText("~~~无更多商品啦~~~");
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * A new sort rewrites the order, flags isSort, and sets the URL's current page value to
	 * page=1, so the results arrive as a fresh first page (what 5000).
	 */
	private void onOrderChanged(String order) {
		applySortOrder(order);

		SingleMallActivity.searchParams.put("isSort", true);
		searchUrl = searchUrl.replace("page=" + page, "page=1");
		page = 1;
		searchFactory.doSearch(context, searchUrl, searchHandler, 5000, true);
	}

	public interface DrawerListener {
		void onDrawerOpened();
	}

	/**
	 * Implemented by the host activity, which receives each first-page and filter response so it
	 * can update its own filters.
	 */
	public interface FilterRequestListener {
		void onFilterResult(SearchBaseResponse json);
	}
}
