/*
 * Shows a product list passed in by open. The list is read from an intent extra, each product is
 * wrapped in a ValueHolder with index 0, and the holders are handed to GoodsListAdapter on a
 * vertical RecyclerView. The return button only finishes the screen.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.adapter.GoodsListAdapter;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.view.NetworkErrorView;

import java.util.ArrayList;
import java.util.List;

public class MostGoodsActivity extends BaseActivity {
    private static String code;
    private LinearLayout sendLayout; // 评论布局
    private EditText commentEditText; //输入评论框
    private TextView sendButton; // 发送按钮
    private RecyclerView goodsRecycler; //商品列表
    private InputMethodManager inputManager; //软键盘
    private List<CommentEntity> comments; //评论列表
    private ImageView returnButton; //返回键
    private ImageView infoButton;
    private FullyLinearLayoutManager linearManager;
    private RecyclerView goodsView;
    private NetworkErrorView networkErrorView; //没网页面
    private FullyLinearLayoutManager layoutManager;
    ArrayList<ValueHolder> items = new ArrayList<>();

    private GoodsListAdapter goodsAdapter;
    /**
     * The goods travel in the intent, so a screen the system creates again still has its own list.
     */
    public static void open(Context context, List<ProductListEntity> goodsList) {
        Intent intent = new Intent(context, MostGoodsActivity.class);
        // Copied into an ArrayList so the list can be put as a Serializable extra; its elements
        // must be serializable too for the intent to be delivered.
        intent.putExtra("goodsList", new ArrayList<ProductListEntity>(goodsList));
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_most_goods_layout);
        goodsView = (RecyclerView) findViewById(R.id.rv_goodsList);
        // The adapter is created and attached before showGoods runs, because showGoods hands the
        // items to it.
        goodsAdapter = new GoodsListAdapter(this);
        layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        goodsView.setLayoutManager(layoutManager);
        goodsView.setAdapter(goodsAdapter);
        // The cast is unchecked; a missing extra yields null, which showGoods treats as an empty
        // list.
        showGoods((List<ProductListEntity>) getIntent().getSerializableExtra("goodsList"));
        sendLayout = (LinearLayout) findViewById(R.id.ll_send_layout);
        commentEditText = (EditText) findViewById(R.id.et_editText);
        sendButton = (TextView) findViewById(R.id.tv_send);
        // Uses the same view id as goodsView, so both fields refer to one RecyclerView.
        goodsRecycler = (RecyclerView) findViewById(R.id.rv_goodsList);
        returnButton = (ImageView) findViewById(R.id.zone_most_goods_return);
        infoButton = (ImageView) findViewById(R.id.zone_most_goods_information);
        networkErrorView = (NetworkErrorView) findViewById(R.id.networkerror_layout);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showGoods(List<ProductListEntity> goodsList) {
        if (goodsList == null)
            goodsList = new ArrayList<ProductListEntity>();
        // Items are appended to the field without clearing it first, so any further call would add
        // to what the first call added.
        int number = goodsList.size();
        for (int i = 0; i < number; i++) {
            ValueHolder valueHolder = new ValueHolder();
            valueHolder.setValue(goodsList.get(i));
            // Every product gets index 0 as its item type on this screen.
            valueHolder.setIndex(0);
            items.add(valueHolder);
        }
        goodsAdapter.setItems(items);

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }
}
