/*
 * Shows browse records in a grid fed from records through BrowseRecordAdapter, with a load-more
 * footer view added under the grid. onCreate sets the layout and stores the context. It then binds
 * the views, attaches the adapter and scroll listener, and requests the first page with refresh
 * set to true. Scrolling and request results are handed to BrowseScrollListener and
 * BrowseRecordCallback, each built with this activity, which can reach its package-private and
 * public fields. Clearing the history first shows a confirm dialog with ClearConfirmListener and
 * ClearCancelListener.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.personal.adapter.BrowseRecordAdapter;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordActivity extends BaseActivity implements View.OnClickListener {

	ImageView backToTopButton;
	public RelativeLayout headerLayout;
	public LinearLayout bottomLayout;
	GridViewWithHeaderAndFooter gridView;
	/**
	 * List handed to BrowseRecordAdapter in initView; it starts empty, so the grid shows nothing
	 * until records are added.
	 */
	List<BrowseRecordItem> records = new ArrayList<BrowseRecordItem>();
	BrowseRecordAdapter adapter;
	Context context;
	int pendingCount;
	boolean isLoading = false;
	int firstPage = 0;
	/**
	 * Sent as text together with pageSize, so the first request asks for page "1" with size "10".
	 */
	int pageIndex = 1;// 当前页

	private int pageSize = 10;// 每页数量

	ImageView clearButton;
	View loadMoreView;
	public RelativeLayout loadMoreLayout;
	ProgressBar loadProgressBar;
	TextView loadMoreText;
	ImageView menuButton;
	private Button goHomeButton;
	private ImageView homeButton;
	private TextView backButton;

	@Override
	protected void findViewById() {
		gridView = (GridViewWithHeaderAndFooter)findViewById(R.id.browse_gridview);
		// Inflated with a null parent, so the layout params on the footer's root are not resolved
		// against the grid.
		loadMoreView = LayoutInflater.from(this).inflate(R.layout.loadmore, null);
		loadMoreLayout = (RelativeLayout)loadMoreView.findViewById(R.id.loadmore_layout);
		loadProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.loadmore_progressbar);
		loadMoreText = (TextView)loadMoreView.findViewById(R.id.loadmore_text);
		menuButton = (ImageView)loadMoreView.findViewById(R.id.loadmore_menu);
		// Added here in findViewById, which onCreate runs before initView sets the adapter.
		gridView.addFooterView(loadMoreView);

		homeButton = (ImageView)findViewById(R.id.iv_title_bar_home);
		backButton = (TextView)findViewById(R.id.iv_title_bar_back);
		goHomeButton = (Button)findViewById(R.id.browse_gohomepage);
		backToTopButton = (ImageView)findViewById(R.id.browse_back_to_top);
		clearButton = (ImageView)findViewById(R.id.browse_clear_button);
		headerLayout = (RelativeLayout)findViewById(R.id.browse_header_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.browse_bottom_layout);

		goHomeButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backToTopButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		adapter = new BrowseRecordAdapter(this, records);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new BrowseScrollListener(this));
	}

	/**
	 * When online, requests page pageIndex with pageSize records and passes refresh on to
	 * BrowseRecordCallback. When offline, it only shows the no-network toast and sends nothing.
	 */
	final void loadBrowseRecords(boolean refresh){
		if(NetworkUtils.isNetworkAvailable(context)){
			RequstClient.doRequestBrowseProduct(pageIndex + "", pageSize + "", new BrowseRecordCallback(this,this,refresh));
		}else{
			ToastUtils.showToast(context, getString(R.string.no_network));
		}
	}


	/**
	 * When online, asks the server to clear the browse records and hands the reply to
	 * ClearBrowseCallback. Offline, only the toast is shown.
	 */
	final void clearBrowseHistory(){
		if(NetworkUtils.isNetworkAvailable(context)){
			RequstClient.doClearBrowseProduct(new ClearBrowseCallback(this,this));
		}else{
			ToastUtils.showToast(context, getString(R.string.no_network));
		}
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.iv_title_bar_back:
			finish();
			break;
		case R.id.browse_back_to_top:
			// Jumps to the first item and hides the back-to-top button.
			gridView.setSelection(0);
			backToTopButton.setVisibility(View.GONE);
			break;
		case R.id.iv_title_bar_home:
			// Opens the main screen, closes this one, then calls MainActivity.setHomeActivity; the
			// go-home button below takes the same three steps.
			startActivity(new Intent(BrowseRecordActivity.this, MainActivity.class));
			finish();
			MainActivity.setHomeActivity();
			break;
		case R.id.browse_clear_button:
			// Nothing is cleared on this click; the choice is acted on by the two listener
			// objects, which get this activity.
			DialogUtils.showConfirmDialog(this, getString(R.string.clear_browse_history), 
					getString(R.string.clear_browse_history_message),
					getString(R.string.confirm), new ClearConfirmListener(this),
					getString(R.string.cancel), new ClearCancelListener(this));
			break;
		case R.id.browse_gohomepage:
			startActivity(new Intent(BrowseRecordActivity.this, MainActivity.class));
			finish();
			MainActivity.setHomeActivity();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: context must be set before loadBrowseRecords uses it for the network
		// check, and views must be bound before initView attaches the adapter to gridView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browserecord_layout);
		context = this;
		findViewById();
		initView();
		loadBrowseRecords(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
