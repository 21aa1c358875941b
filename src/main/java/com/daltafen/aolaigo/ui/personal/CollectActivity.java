/*
 * Shows collected items in a grid backed by CollectAdapter, with an edit mode where items can be
 * checked and deleted. Several views and selectedIds are static, so they can be reached without a
 * reference to this activity. Leaving by back, the title bar or go-home runs deleteSelected. That
 * method gathers the ids of items whose collected flag was turned off, sends them in one delete
 * request, and finishes the page. Loading, scrolling, check changes and dialog choices are handed
 * to helper classes, each given this activity.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.personal.adapter.CollectAdapter;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements View.OnClickListener {
	GridView gridView;
	CollectAdapter adapter;
	Context context;
	ArrayList<CollectItem> collects = new ArrayList<CollectItem>();

	boolean isLoading = false;
	int pageIndex = 0;

	LinearLayout selectLayout;
	ImageView cancelButton;
	public static CheckBox selectAllCheck;
	RelativeLayout emptyLayout;

	private Button deleteButton;
	boolean isEditMode = false;
	private Button goHomeButton;
	ImageView backToTopButton;
	public static CheckBox editCheck;
	public static LinearLayout editBottomLayout;
	public static RelativeLayout deleteBottomLayout;

	/**
	 * Static, so one list is shared by every CollectActivity; it is recreated empty each time
	 * findViewById runs.
	 */
	public static ArrayList<String> selectedIds;
	private ImageView backButton;
	private TextView titleText;
	
	@Override
	protected void findViewById() {
		gridView = (GridView) findViewById(R.id.collect_gridview);
		selectedIds = new ArrayList<String>();
		// titleText holds the title bar's back view and backButton its home view, and onClick
		// matches them by those ids.
		titleText = (TextView) findViewById(R.id.iv_title_bar_back);
		backButton = (ImageView) findViewById(R.id.iv_title_bar_home);
		selectAllCheck = (CheckBox) findViewById(R.id.select_all_check);
		editCheck = (CheckBox) findViewById(R.id.edit_check);
		emptyLayout = (RelativeLayout) findViewById(R.id.collect_empty);

		selectLayout = (LinearLayout) findViewById(R.id.select_all_layout);
		cancelButton = (ImageView) findViewById(R.id.select_all_cancle);
		deleteButton = (Button) findViewById(R.id.collect_delete);
		goHomeButton = (Button) findViewById(R.id.browse_gohomepage);
		backToTopButton = (ImageView) findViewById(R.id.browse_back_to_top);

		deleteBottomLayout = (RelativeLayout) findViewById(R.id.delete_bottom_layout);
		editBottomLayout = (LinearLayout) findViewById(R.id.edit_bottom_layout);
		
		goHomeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		backToTopButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void initView() {
		// The adapter is created here; deleteSelected checks for null, so it skips collecting ids
		// until this has run.
		adapter = new CollectAdapter(this, collects);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new CollectScrollListener(this));
		selectAllCheck.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
		editCheck.setOnCheckedChangeListener(new EditCheckedListener(this));
	}

	// 把已取消收藏的条目提交删除后关闭页面
	private void deleteSelected() {
		// The page is finished in every case: when adapter is null, when nothing was unmarked, or
		// when the network is down. In the offline case no request is sent.
		if (adapter != null) {
			// A false entry in collectedFlags marks an item the user unmarked. Its id is read from
			// the same index in adapter.list, so both must match in length and order.
			for (int i = 0; i < adapter.collectedFlags.length; i++) {
				if (!adapter.collectedFlags[i]) {
					selectedIds.add(adapter.list.get(i).id);
				}
			}

			if (selectedIds.size() > 0) {
				String ids = "";
				// Adds a comma after each id, so ids a and b give "a,b,".
				for (int i = 0; i < selectedIds.size(); i++) {
					ids = ids + selectedIds.get(i).toString().trim() + ",";
				}
				if (NetworkUtils.isNetworkAvailable(context)) {
					// Sends the joined ids in one request; the reply goes to DeleteCollectCallback
					// with this activity.
					RequstClient.doDelCollect(3,13,ids,5, new DeleteCollectCallback(this,this));
				} else {
					ToastUtils.showToast(context, getString(R.string.no_network));
				}
				
			}
		}
		
		finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_title_bar_home:
			// deleteSelected already finishes this page; unlike the go-home button, no new
			// activity is started here.
			deleteSelected();
			MainActivity.setHomeActivity();
			break;
		case R.id.browse_back_to_top:
			gridView.setSelection(0);
			backToTopButton.setVisibility(View.GONE);
			break;
		case R.id.iv_title_bar_back:
			deleteSelected();
			break;
		case R.id.collect_delete:

			// Counts checked items up to adapter.getCount(), so checkedFlags must hold at least
			// that many entries. With none checked, no dialog appears.
			int count = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.checkedFlags[i]) {
					count++;
				}
			}
			if (count > 0) {
				DialogUtils.showConfirmDialog(this, getString(R.string.cm_delete_title), getString(R.string.cm_delete), 
						getString(R.string.confirm),new DeleteConfirmListener(this), getString(R.string.cancel), new DeleteCancelListener(this));
			}
			break;
		case R.id.browse_gohomepage:
			deleteSelected();
			// deleteSelected has already called finish; the main screen still starts, because
			// finish only schedules the close.
			startActivity(new Intent(CollectActivity.this, MainActivity.class));
			finish();
			MainActivity.setHomeActivity();
			break;
		case R.id.select_all_cancle:
			// If select-all was checked, unchecking it fires SelectAllCheckedListener, which is
			// how cancel takes effect.
			selectAllCheck.setChecked(false);
			break;
		default:
			break;
		}
	}

	private void loadCollects() {
		// Requests the whole collect list in one call with no paging arguments; offline, it only
		// shows a toast.
		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doRequestCollect(new CollectRequestCallback(this, this));
		} else {
			ToastUtils.showToast(context, getString(R.string.no_network));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_layout);
		context = this;
		findViewById();
		loadCollects();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	public void onBackPressed() {
		deleteSelected();
	}
}
