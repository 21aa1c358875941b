package com.daltafen.aolaigo.ui.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.me.message.adapter.MessageCenterAdapter;
import com.daltafen.aolaigo.ui.me.message.bean.MessageCenterBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshView.OnHeaderRefreshListener {
    private ListView mlistMssagecenterListView;
    private List<MessageCenterBean.DataEntity> dataEntityList;
    private MessageCenterAdapter messageCenterAdapter;
    private ImageView iv_hua;
    private Button bt_go;
    private PullToRefreshView mPullToRefreshView;
    private MyHander myHander = new MyHander();

    private XiaonengKefuApi xiaonengKefuApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With message_type 1 the extra user_code must equal the current UID. finish() does not
        // return from onCreate, so the layout is still set up and the activity closes afterwards.
        int message_type = getIntent().getIntExtra("message_type",0);
        if(message_type==1){
            String user_code = getIntent().getStringExtra("user_code");
            if(!user_code.equals(AppTools.UID)) {
                DisplayToast("该消息不属于当前用户！");
                finish();
            }
        }
        setContentView(R.layout.activity_message_center_layout);
        findViewById();
        initView();

    }

    @Override
    protected void findViewById() {
        TextView back = (TextView) findViewById(R.id.s_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        iv_hua = (ImageView) findViewById(R.id.imageView_hua);
        bt_go = (Button) findViewById(R.id.bt_go);
        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
            }
        });
        dataEntityList = new ArrayList<>();
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mlistMssagecenterListView = (ListView) findViewById(R.id.list_mssagecenter_listView);
        // The adapter starts with an empty list. Each successful load hands it a new list through
        // setDataEntityList.
        messageCenterAdapter = new MessageCenterAdapter(MessageCenterActivity.this, dataEntityList);
        mlistMssagecenterListView.setAdapter(messageCenterAdapter);
        mlistMssagecenterListView.setOnItemClickListener(this);

        xiaonengKefuApi = XiaonengKefuApi.getInstance();
        xiaonengKefuApi.setmUnReaderMessageListener(new XiaonengKefuApi.UnReaderMessageListener() {
            @Override
            public void messageNum(int num) {
                // The callback count is added to the stored "messgeCount" and the total is written
                // back. Example: stored 2, callback 3, so 5 is stored and shown on every msg_type
                // 0 row.
                int messgeCount = PreferenceUtil.getInstance(MessageCenterActivity.this).get("messgeCount", 0);
                num = num+messgeCount;
                PreferenceUtil.getInstance(MessageCenterActivity.this).put("messgeCount",num);

                for(int i=0;i<dataEntityList.size();i++){
                    if(dataEntityList.get(i).getMsg_type()==0){
                        dataEntityList.get(i).setMsg_num(num);
                    }
                }
                messageCenterAdapter.setDataEntityList(dataEntityList);
                messageCenterAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list loads in onResume, so it refreshes when the user returns from a detail screen.
        loadData();
    }

    public void loadData() {
        try {
            HttpRequest<MessageCenterBean> httpRequest = new HttpRequest<MessageCenterBean>();
            String url = AppTools.MESSAGEA_CENTER_URL;
            RequestParams requestParams = new RequestParams();
            requestParams.put("action", "GetMessageList");
            requestParams.put("uid", AppTools.UID);
            // what = 1 must match case 1 in MyHander.
            httpRequest.requestGetData(this, url, requestParams, MessageCenterBean.class, 1, myHander);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        //下拉刷新
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadData();
        } else {
            // Without a network the refresh indicator stops at once, because no reply will arrive
            // to stop it.
            mPullToRefreshView.onHeaderRefreshComplete();
        }
    }

    /**
     * This handler is created during field initialisation on the main thread, so handleMessage
     * runs there and can update views.
     */
    class MyHander extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        MessageCenterBean messageCenterBean = (MessageCenterBean) msg.obj;
                        String error = messageCenterBean.getError();
                        // The refresh indicator is stopped for any reply, before the error code is
                        // checked.
                        mPullToRefreshView.onHeaderRefreshComplete();
                        if (error != null) {
                            if ("0".equals(error)) {
                                // This replaces the field, and onItemClick and the unread listener
                                // then read the new list.
                                dataEntityList = messageCenterBean.getData();
                                if (dataEntityList != null && dataEntityList.size() > 0) {
                                    mlistMssagecenterListView.setVisibility(View.VISIBLE);
                                    messageCenterAdapter.setDataEntityList(dataEntityList);
                                    messageCenterAdapter.notifyDataSetChanged();
                                }
                                isEmpty(dataEntityList);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(dataEntityList.get(position).getMsg_type()==0){
            // Opening the chat resets the stored unread count to 0, so the next callback starts
            // counting from zero.
            PreferenceUtil.getInstance(MessageCenterActivity.this).put("messgeCount", 0);
            xiaonengKefuApi.startEchartFromHome(getApplicationContext());
        }else {
            MessageCenterBean.DataEntity.MsgDataEntity msg_data = dataEntityList.get(position).getMsg_data();
            String msg_title = dataEntityList.get(position).getMsg_title();
            Intent intent = new Intent(MessageCenterActivity.this, MessageCenterDetailsActivity.class);
            intent.putExtra("msg_data", msg_data);
            intent.putExtra("msg_title", msg_title);
            startActivity(intent);
        }

    }


    /**
     * The parameter shadows the field of the same name, so only the passed list is checked.
     */
    public void isEmpty(List<MessageCenterBean.DataEntity> dataEntityList) {
        if (dataEntityList.size() == 0) {
            bt_go.setVisibility(View.VISIBLE);
            iv_hua.setVisibility(View.VISIBLE);
            mlistMssagecenterListView.setVisibility(View.GONE);
        } else {
            bt_go.setVisibility(View.GONE);
            iv_hua.setVisibility(View.GONE);
            mlistMssagecenterListView.setVisibility(View.VISIBLE);
        }
    }
}
