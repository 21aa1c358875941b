/*
 * Shows a rules image taken from the home data endpoint, with a control that closes the screen.
 * initView starts GoodDetailApi.fetchHome, and a Handler receives the result: a message with what
 * 1 carries a HomeBean whose nested HomeData and HomeCons lists are walked for image sources. Each
 * non-empty source is shown in the single img_rules view.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class RulesActivity extends BaseActivity implements View.OnClickListener {

    private TextView rules_page_pre;
    private ImageView img_rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooddetail_rules_activity);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        rules_page_pre = (TextView) findViewById(R.id.rules_page_pre);
        rules_page_pre.setOnClickListener(this);
        img_rules=(ImageView)findViewById(R.id.img_rules);
    }

    @Override
    protected void initView() {
        // The no-argument Handler binds to the looper of the thread running initView, here the
        // main thread, so handleMessage may touch views.
        GoodDetailApi.fetchHome(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try{
                            // A msg.obj that is not a HomeBean throws ClassCastException, which
                            // the catch below prints and ignores like any other failure in this
                            // block.
                            HomeBean bean=(HomeBean) msg.obj;
                            if(bean!=null){
                                List<HomeData> data_list=bean.getData();
                                if(data_list!=null&&data_list.size()>0){
                                    for(HomeData homedata:data_list){
                                        List<HomeCons> homeCons=homedata.getCons();
                                        if(homeCons!=null&&homeCons.size()>0){
                                            // Every non-empty src across all HomeData entries goes
                                            // to the same img_rules view in turn; no single entry
                                            // is picked out.
                                            for(HomeCons home_cons:homeCons){
                                                String img_rules_url=home_cons.getSrc();
                                                if(img_rules_url!=null&&!"".equals(img_rules_url)){
                                                    // A src without "http" is taken as relative and
                                                    // prefixed with AppTools.icon_img_url.
                                                    if (!img_rules_url.contains("http")) {
                                                        img_rules_url=AppTools.icon_img_url+img_rules_url;
                                                    }
                                                    // Adjusting view bounds lets the ImageView keep the
                                                    // loaded image's aspect ratio.
                                                    img_rules.setAdjustViewBounds(true);
                                                    ImageLoaderHelper.getInstance(RulesActivity.this).displayImage(img_rules_url, img_rules);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    // Any what other than 1 is ignored and leaves img_rules unchanged.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rules_page_pre:
                finish();
                break;
        }
    }
}
