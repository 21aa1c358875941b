/*
 * Shows the user's saved goods in a grid and lets the user remove them. onCreate binds the views
 * and fetches the list. Only when the response parses with error "0" does initView create the
 * CollectAdapter over collectItems and install the scroll, delete-mode and select-all listeners,
 * so until then collectAdapter stays null. Two of the adapter's flag arrays are read here:
 * deleteSelected for bulk delete mode, and collectSelected, whose false entries mark items to drop
 * on exit. Back, the title back view and both home buttons all go through deleteSelectedAndExit,
 * which sends those ids to the delete endpoint and finishes without waiting for the reply.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.adapter.CollectAdapter;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity implements View.OnClickListener {
    public CheckBox enterDeleteCb, deleteAllCb;
    public LinearLayout noCollectionLayout;
    private GridView collectGrid;
    private ImageView returnHomeBtn, topBtn, delCompleteBtn;
    private TextView titleBackView;
    private LinearLayout defaultBtnLayout;
    private CollectAdapter collectAdapter;
    /**
     * Filled by loadCollections before initView hands it to the adapter; its size also decides the
     * empty-state layout and whether the top button comes back after leaving delete mode.
     */
    private ArrayList<CollectItem> collectItems = new ArrayList<CollectItem>();
    public RelativeLayout haveCollectionLayout;
    private RelativeLayout deleteLayout;
    private Button deleteOkBtn, goHomeBtn;
    /**
     * Ids gathered by deleteSelectedAndExit for the delete request.
     */
    public ArrayList<String> selectedIds;

    /**
     * Scroll tracking for the top button: isScrolling is true only during a finger drag,
     * lastFirstVisible is the first visible position at the last direction change, and atBottom
     * records that the grid came to rest on its last item.
     */
    private boolean isScrolling = false;
    private int lastFirstVisible = 0;
    private boolean atBottom = false;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        context=this;
        findViewById();
        // The grid and its listeners are set up only in this request's success path.
        loadCollections();
    }

    @Override
    protected void findViewById() {
        collectGrid = (GridView) findViewById(R.id.collect_grid);
        selectedIds = new ArrayList<String>();
        titleBackView = (TextView) findViewById(R.id.tv_title_back);
        returnHomeBtn = (ImageView) findViewById(R.id.return_home);
        enterDeleteCb = (CheckBox) findViewById(R.id.bt_enter_delete);
        deleteAllCb = (CheckBox) findViewById(R.id.delete_cb_all);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        defaultBtnLayout = (LinearLayout) findViewById(R.id.default_btn);
        delCompleteBtn = (ImageView) findViewById(R.id.del_complete_btn);
        deleteOkBtn = (Button) findViewById(R.id.delete_ok_btn);
        goHomeBtn = (Button) findViewById(R.id.go_home);
        topBtn = (ImageView) findViewById(R.id.top_btn);
        haveCollectionLayout = (RelativeLayout) findViewById(R.id.have_collection);
        noCollectionLayout = (LinearLayout) findViewById(R.id.no_collection);

        goHomeBtn.setOnClickListener(this);
        deleteOkBtn.setOnClickListener(this);
        delCompleteBtn.setOnClickListener(this);
        titleBackView.setOnClickListener(this);
        returnHomeBtn.setOnClickListener(this);
        topBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        collectAdapter = new CollectAdapter(this, collectItems);
        collectGrid.setAdapter(collectAdapter);
        collectGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        atBottom = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        // When the grid comes to rest on the last item, the top button appears; if
                        // the delete bar is showing, the button is lifted by the bar's height so
                        // the bar does not cover it.
                        if (collectGrid.getLastVisiblePosition() == collectGrid.getCount() - 1) {
                            topBtn.setVisibility(View.VISIBLE);
                            atBottom = true;
                            if (deleteLayout.getVisibility() == View.VISIBLE) {
                                topBtn.setTranslationY(-deleteLayout.getHeight());
                            }
                        }
                        // This runs after the bottom test, so when every item fits on screen
                        // (first visible 0 and last visible the final item) the button ends up
                        // hidden.
                        if (collectGrid.getFirstVisiblePosition() == 0) {
                            topBtn.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button toggles only during a drag and only once the grid's bottom edge
                // reaches within 50dp of the screen height. If the first visible position rises
                // (for example from 4 to 6), the button is shown and 6 is recorded; if it falls,
                // the button is hidden; if it is unchanged, the method returns without touching
                // any state.
                if (isScrolling && (collectGrid.getBottom() >= ScreenUtil.getScreenHeight(context) - DensityUtils2.dip2px(context, 50.0F))) {
                    if (firstVisibleItem > lastFirstVisible) {
                        topBtn.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem < lastFirstVisible) {
                        topBtn.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    lastFirstVisible = firstVisibleItem;
                }
            }
        });

        enterDeleteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Entering delete mode swaps the default buttons for the delete bar and hides the
                // top button; leaving it brings the top button back only when there are more than
                // 8 items.
                if (isChecked) {
                    defaultBtnLayout.setVisibility(View.GONE);
                    topBtn.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                    delCompleteBtn.setVisibility(View.VISIBLE);
                } else {
                    defaultBtnLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                    if (collectItems.size() > 8) {
                        topBtn.setVisibility(View.VISIBLE);
                    } else {
                        topBtn.setVisibility(View.GONE);
                    }
                    delCompleteBtn.setVisibility(View.GONE);
                }
                // Clears any lift applied for the delete bar while the grid rested at the bottom,
                // since the bar's visibility has just changed.
                if (atBottom) {
                    topBtn.setTranslationY(0);
                }
                // Redraws the cells so they reflect the mode change.
                collectAdapter.notifyDataSetChanged();
            }
        });

        deleteAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collectAdapter.selectAll();
                } else {
                    // Unchecking clears the selection only if every item is selected and the flag
                    // array matches the list size. For example, with 5 items and all 5 flags set
                    // it deselects all, but with 4 of 5 set the selection is left as it is.
                    int count = 0;
                    for (int i = 0; i < collectAdapter.deleteSelected.length; i++) {
                        if (collectAdapter.deleteSelected[i]) {
                            count += 1;
                        }
                    }
                    if (collectAdapter.deleteSelected.length == collectItems.size() && count == collectItems.size()) {
                        collectAdapter.deselectAll();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int count;
        switch (v.getId()) {
            case R.id.tv_title_back:
                deleteSelectedAndExit();
                break;
            case R.id.return_home:
                deleteSelectedAndExit();
                // Action "com.daltafen.aolaigo.SET_TAB_POSITION" with flag 0 is broadcast for whatever
                // receiver handles tab switching.
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                break;
            case R.id.go_home:
                deleteSelectedAndExit();
                // deleteSelectedAndExit has already called finish; this path then starts
                // MainActivity, calls finish again and sends the same tab broadcast as
                // return_home.
                startActivity(new Intent(CollectActivity.this, MainActivity.class));
                finish();
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                break;
            case R.id.top_btn:
                // Jumps to the first item and hides the button at once instead of waiting for the
                // scroll callbacks.
                collectGrid.setSelection(0);
                topBtn.setVisibility(View.GONE);
                break;
            case R.id.del_complete_btn:
                // Unchecking the mode box runs its listener, which restores the non-delete layout.
                enterDeleteCb.setChecked(false);
                break;
            case R.id.delete_ok_btn:
                // Counts the flagged items over the adapter's count; with none flagged only a
                // toast is shown, otherwise a confirmation dialog calls deleteSelectedItems on the
                // positive button.
                count = 0;
                for (int i = 0; i < collectAdapter.getCount(); i++) {
                    if (collectAdapter.deleteSelected[i]) {
                        count += 1;
                    }
                }
                if (count > 0) {
                    DialogUtils.showTwoButtonAlert(CollectActivity.this, getString(R.string.collect_delete), getString(R.string.collect_confirm_delete), getString(R.string.common_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            collectAdapter.deleteSelectedItems();
                        }
                    }, getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    DisplayToast("请至少选中一个！");
                }
                break;
        }
    }

    private void deleteSelectedAndExit() {
        if (collectAdapter != null) {
            // Walks collectSelected by index into the adapter's items, so the flag array and the
            // items must match in length and order; each item whose flag is false adds its
            // goodsId.
            for (int i = 0; i < collectAdapter.collectSelected.length; i++) {
                if (!collectAdapter.collectSelected[i]) {
                    selectedIds.add(collectAdapter.items.get(i).goodsId);
                }
            }
            if (selectedIds.size() > 0) {
                // Builds a comma-joined id list with a trailing comma; for example, ids "12" and
                // "34" give "12,34,".
                String s = "";
                for (int i = 0; i < selectedIds.size(); i++) {
                    s += selectedIds.get(i).toString().trim() + ",";
                }
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The activity finishes right after this call, so the reply handler can run
                    // after the screen is gone; an error reply only shows the server's msg as a
                    // toast.
                    RequstClient.doDelCollect(3, 13, s, 5, new CustomResponseHandler(CollectActivity.this) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // Any body without the substring "error" is treated as a network
                            // problem; a JSON parse failure only prints the exception.
                            if (responseString.contains("error")) {
                                JSONObject obj;
                                try {
                                    obj = new JSONObject(responseString);
                                    if (!obj.optString("error").equals("0")) {
                                        DisplayToast(obj.optString("msg"));

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                DisplayToast(getString(R.string.network_please_check));
                            }
                        }
                    });

                } else {
                    ToastUtils2.showToast(context, getString(R.string.network_please_check));
                }
            }
        }
        // Runs whether or not a request was sent; when no adapter exists yet, this simply closes
        // the screen.
        finish();
    }

    private void loadCollections() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RequstClient.doRequestCollect(new CustomResponseHandler(CollectActivity.this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    // A null, empty or "-500" body, or one without "error", asks the user to log
                    // in again.
                    if (content != null && !content.equals("") && !content.equals("-500")) {
                        if (content.contains("error")) {
                            JSONObject obj;
                            JSONArray array;
                            try {
                                obj = new JSONObject(content);
                                String error = obj.optString("error");
                                // Only error "0" fills the list and calls initView; "-1" shows the
                                // server's msg, and any other code shows nothing but still falls
                                // through to the layout check below.
                                if (error.equals("0")) {
                                    content = obj.optString("data");
                                    array = new JSONArray(content);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject child = array.getJSONObject(i);
                                        CollectItem item = new CollectItem();
                                        // getString throws on a missing key, which jumps to the
                                        // catch block. Items already added stay in the list and
                                        // initView is skipped, so the grid has no adapter even
                                        // though the layout check below may show the
                                        // have-collection view.
                                        item.goodsId = child.getString("collect_goods_id");
                                        item.goodsImg = child.getString("collect_goods_img");
                                        item.goodsTitle = child.getString("collect_goods_title");
                                        item.goodsPrice = child.getString("collect_goods_pice");
                                        item.goodsOriginalPrice = child.getString("collect_goods_original_pice");
                                        item.tag = child.getString("tag");
                                        item.isHwg = child.getString("is_hwg");
                                        item.isOverseas = child.getString("is_overseas");
                                        item.sourceType = child.getString("source_type");
                                        collectItems.add(item);
                                    }
                                    initView();
                                } else if (error.equals("-1")) {
                                    String msgString = obj.optString("msg");
                                    DisplayToast(msgString);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs after the try whether or not parsing succeeded, so the layout
                            // follows the list's size at that point; the delete-mode checkbox is
                            // revealed only when there is something to delete.
                            if (collectItems.size() == 0) {
                                noCollectionLayout.setVisibility(View.VISIBLE);
                                haveCollectionLayout.setVisibility(View.GONE);
                            } else {
                                noCollectionLayout.setVisibility(View.GONE);
                                haveCollectionLayout.setVisibility(View.VISIBLE);
                                enterDeleteCb.setVisibility(View.VISIBLE);
                            }
                        } else {
                            DisplayToast(getString(R.string.network_please_relogin));

                        }
                    } else {
                        DisplayToast(getString(R.string.network_please_relogin));

                    }

                }
            });
        } else {
            ToastUtils2.showToast(context, getString(R.string.network_please_check));
        }
    }

    /**
     * 单个商品Model
     */
    public class CollectItem {
        /**
         * All fields are the raw strings from the response, including the prices and the flag-like
         * fields.
         */
        public String goodsId, goodsImg, goodsTitle, goodsPrice, goodsOriginalPrice, tag, isHwg, isOverseas, sourceType;
    }

    @Override
    public void onBackPressed() {
        deleteSelectedAndExit();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
