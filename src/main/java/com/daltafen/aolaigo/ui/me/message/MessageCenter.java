/*
 * Shows the user's message center: pages of Message objects fetched from the server into one list
 * that backs MessageAdapter, with an empty-state view when that list is empty. onCreate calls
 * findViewById before initView, which creates the Gson used by every request and starts the first
 * page load. After each load or clear, isEmpty notifies the adapter and toggles between the list
 * and the empty-state views. Tapping a row asks the server to mark it read and opens a screen
 * chosen from the message URL; a checkbox stores a notification preference and turns push on or
 * off, and a delete button clears all messages after confirmation.
 */
package com.daltafen.aolaigo.ui.me.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter extends BaseActivity {
    private CheckBox ckNoti;
    private ImageView iv_hua;
    private ListView listView;
    private Button bt_go;
    private MessageAdapter adapter;
    private Gson gson;
    private ArrayList<Message> list = new ArrayList<>();
    /**
     * pageIndex is the next page to request, starting at 1; allPage stays 0 until a load succeeds
     * and is then read from the first message's totalPageCount.
     */
    private int pageIndex = 1, allPage;
    private Button delete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Must run before initView, which uses listView, bt_go and iv_hua assigned here.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        ckNoti = (CheckBox) findViewById(R.id.checkBox);
        // Called only after ckNoti is assigned, since it sets the checkbox state and listener.
        isReceiveMessage();
        iv_hua = (ImageView) findViewById(R.id.imageView_hua);
        bt_go = (Button) findViewById(R.id.bt_go);
        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Sends the SET_TAB_POSITION broadcast with flag 0 after finishing; which tab that
                // selects is up to the receiver.
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
            }
        });
        listView = (ListView) findViewById(R.id.listView2);
        TextView sback = (TextView) findViewById(R.id.s_back);
        sback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete = (Button) findViewById(R.id.bt_message_del);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage();
            }
        });
    }

    /**
     * Only the positive button sends anything; without a network nothing is sent and the list is
     * left as is. The request uses the gson built in initView.
     */
    private void deleteMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要清空所有消息吗？");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, String> map = new HashMap<>();
                map.put("opt", "8");
                map.put("cmd", "4");
                map.put("uid", AppTools.UID);
                if(NetworkUtils.isNetworkAvailable(MessageCenter.this)) {
                    RequstClient.deleteMessageCenter(gson.toJson(map), new CustomResponseHandler(MessageCenter.this) {
                        @Override
                        public void onSuccess(int httpCode, Header[] headerArray, String content) {
                            super.onSuccess(httpCode, headerArray, content);
                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject json = new JSONObject(content);
                                    // Only a data value of "succ" empties the local list; any
                                    // other reply or a parse failure leaves it, and isEmpty still
                                    // runs to refresh the views.
                                    if(json.optString("data").equals("succ")){
                                        list.clear();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isEmpty();
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("取消",null);
        builder.create().show();
    }

    private void isReceiveMessage() {
        // Stored under the "aolaigo" preferences with the key "notifcation", spelled as it stands;
        // the default true shows the box checked before any choice is saved.
        final SharedPreferences sp = getSharedPreferences("aolaigo", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // The checked state is set before the listener is attached, so restoring it does not
        // toggle push or show a toast.
        if (sp.getBoolean("notifcation", true)) {
            ckNoti.setChecked(true);
        } else {
            ckNoti.setChecked(false);
        }
        ckNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//绑定一个监听器
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("notifcation", true);
                    // The push callbacks are empty, so the preference and toast are written at
                    // once, before the push call reports success or failure.
                    PushAgent.getInstance(MessageCenter.this).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    DisplayToast("开启消息接收成功！");
                } else {
                    editor.putBoolean("notifcation", false);
                    PushAgent.getInstance(MessageCenter.this).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    DisplayToast("关闭消息接收成功！");
                }
                // apply saves asynchronously; the same editor is reused for every toggle.
                editor.apply();
            }
        });
    }

    @Override
    protected void initView() {
        gson = new Gson();
        adapter = new MessageAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goTodetail(position);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging trigger: when the scroll state changes while the last item is visible,
                // pageIndex moves on and the next page is fetched if it is within allPage.
                // Example: allPage 3 and one page of 10 loaded, so reaching position 9 sets
                // pageIndex to 2 and loads it.
                if (listView.getLastVisiblePosition() == list.size() - 1) {
                    pageIndex++;
                    if (pageIndex <= allPage) {
                        getMessage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Shows the empty state right away; getMessage then fills the list and calls isEmpty
        // again.
        isEmpty();
        getMessage();
    }

    private void goTodetail(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "8");
        map.put("cmd", "3");
        // cmd 3 marks this message read on the server; the local read flag changes only if the
        // reply's data is boolean true.
        map.put("activityId", "" + list.get(position).getActivityId());
        map.put("uid", AppTools.UID);
        if(NetworkUtils.isNetworkAvailable(this)) {
            RequstClient.markMessageCenter(gson.toJson(map), new CustomResponseHandler(this, false) {
                @Override
                public void onSuccess(int httpCode, Header[] headerArray, String content) {
                    super.onSuccess(httpCode, headerArray, content);
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject json = new JSONObject(content);
                            if (json.optBoolean("data")) {
                                list.get(position).setIsRead(true);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Navigation starts at once, without waiting for the mark-read reply. The first match
        // among "activity", "coupon" and "detail" wins, so a URL containing both "activity" and
        // "detail" opens ChannelActivity; a URL with none of them opens nothing. The params JSON
        // is built by joining the title and paramUrl into a string.
        if(list.get(position).getUrl().contains("activity")){
            Intent intent=new Intent(this, ChannelActivity.class);
            intent.putExtra("params","{\"title\":\"" + list.get(position).getActivityTitle() + "\",\"url\":\""+list.get(position).getParamUrl()+"\"}");
            startActivity(intent);
        }else if(list.get(position).getUrl().contains("coupon")){
            startActivity(new Intent(this, CouponActivity.class));
        }else if(list.get(position).getUrl().contains("detail")){
            // GoodsDetailActivity gets type 2, the fixed url "product-detail" and the message's
            // paramUrl as skuid.
            Intent intent=new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("url", "product-detail");
            intent.putExtra("skuid", list.get(position).getParamUrl());
            startActivity(intent);
        }

    }

    public void getMessage() {
        // cmd 2 requests page pageIndex with 10 items; results are appended, so earlier pages stay
        // in the list.
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "8");
        map.put("cmd", "2");
        map.put("uid", AppTools.UID);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");
        if(NetworkUtils.isNetworkAvailable(this)) {
            RequstClient.getMessageCenter(gson.toJson(map), new CustomResponseHandler(this) {
                @Override
                public void onSuccess(int httpCode, Header[] headerArray, String content) {
                    super.onSuccess(httpCode, headerArray, content);
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject json = new JSONObject(content);
                            // Items are added only when error is "0"; the outer data field is read
                            // as a string and parsed again, and its inner data array holds the
                            // messages, each mapped to Message by Gson.
                            if (json.optString("error").equals("0")) {
                                JSONObject data = new JSONObject(json.optString("data"));
                                JSONArray dataArray = data.optJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    Message message = gson.fromJson(item.toString(), Message.class);
                                    list.add(message);
                                }
                                // allPage is read from the first item in the list, which stays the
                                // first message of page 1 on every later load.
                                allPage = list.get(0).getTotalPageCount();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on every success callback, including empty or unparsable replies, so
                    // the views always match the list.
                    isEmpty();
                }
            });
        }
    }

    /**
     * Notifies the adapter before toggling visibility so the ListView's count matches the list; an
     * empty list hides the ListView and shows bt_go and iv_hua.
     */
    public void isEmpty() {
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            bt_go.setVisibility(View.VISIBLE);
            iv_hua.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            bt_go.setVisibility(View.GONE);
            iv_hua.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
