/*
 * Shows the recommended-products list. findViewById binds the ListView to an adapter over an
 * initially empty list. Each onStart sends a request to AppTools.cms, and the reply goes to
 * RecommendResponseHandler, which is given this activity.
 */
package com.daltafen.aolaigo.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.RecommandProductsAdapter;
import com.daltafen.aolaigo.bean.RecommandProductBean;
import com.daltafen.aolaigo.bean.Recommend;
import com.daltafen.aolaigo.bean.RecommendPostValue;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是个人中心——精品推荐页面
 */
public class RecommandProductActivity extends BaseActivity {

    private ListView recommendList;

    RecommandProductsAdapter adapter;

    List<Recommend> recommends;

    /**
     * Receives the reply of each recommendation request sent from onStart.
     */
    private Handler responseHandler = new RecommendResponseHandler(this);

    /**
     * 请求精品推荐数据并显示
     */
    private List<Recommend> loadRecommendProducts() {
        // The request body is built with the strings 8 and 5. The method returns the recommends
        // field as it stands when the request is sent, while the reply goes to responseHandler.
        HttpRequest<RecommandProductBean> http = new HttpRequest<RecommandProductBean>();
        RecommendPostValue p = new RecommendPostValue("8", "5");
        http.requestData(RecommandProductActivity.this, AppTools.cms, p, RecommandProductBean.class,
                0, true, responseHandler);

        return recommends;
    }

    @Override
    protected void findViewById() {
        // This is the parameterless BaseActivity hook, not Activity.findViewById(int). onCreate
        // calls it after setContentView because the lookup needs the inflated layout, and the
        // adapter receives the same list object that recommends holds.
        this.recommendList = (ListView) this.findViewById(R.id.customer_recommend_listview);
        recommends = new ArrayList<Recommend>();
        adapter = new RecommandProductsAdapter(this, recommends);
        recommendList.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_recommend);
        new TitleBar(this, "精品推荐", 2);
        findViewById();
        initView();

    }

    @Override
    protected void onStart() {
        // The request is repeated on every start, including when returning to this page.
        super.onStart();
        loadRecommendProducts();
    }

}
