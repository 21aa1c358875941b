/*
 * Shows one order-status list in a single fragment container rather than in tabs; the list is
 * chosen by the "position" extra. initView wires the header buttons and sets the heading from that
 * same index. It adds the matching fragment only if the container is still empty, so a fragment
 * the FragmentManager has already restored is reused. reloadFragment lets callers refresh
 * whichever fragment is showing.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.fragment.MyBaseFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabAllOrderFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabDispatchedFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabUndispatchedFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabUnpaidFragment;

/**
 * @描述: 按订单状态显示订单列表的界面
 */
public class OrderInquirysActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * These values match showTab's cases and index into titles.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_UNPAID = 1;
    private static final int TAB_UNDISPATCHED = 2;
    private static final int TAB_DISPATCHED = 3;

    private ImageView homeButton;
    private TextView backButton, titleText;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private MyBaseFragment currentFragment;
    /**
     * Looked up by position, so only 0–3 are valid for setTitle.
     */
    private final String[] titles = new String[]{"全部订单", "待付款", "待发货",
            "待收货"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_inquirys);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        backButton = (TextView) findViewById(R.id.s_back);
        titleText = (TextView) findViewById(R.id.textView_content);
        homeButton = (ImageView) findViewById(R.id.s_return_home);
    }

    @Override
    protected void initView() {
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();

        int position = getIntent().getIntExtra("position", 0);

        setTitle(position);
        // After recreation, the manager has already put the old fragment back. It is picked up
        // here so that a second fragment is not added on top of it.
        currentFragment = (MyBaseFragment) fragmentManager.findFragmentById(R.id.view_content);
        if (currentFragment == null) {
            showTab(position);
        }
    }

    /**
     * Each case creates a new fragment, stores it in currentFragment and commits an add to the
     * container. An unknown position adds nothing and leaves currentFragment as it was.
     */
    public void showTab(int position) {
        switch (position) {
            case TAB_ALL:// 全部订单
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.view_content, (currentFragment = new TabAllOrderFragment()));
                transaction.commit();
                break;
            case TAB_UNPAID:// 待付款订单
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.view_content,
                        (currentFragment = new TabUnpaidFragment()));
                transaction.commit();
                break;
            case TAB_UNDISPATCHED:// 待发货订单
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.view_content,
                        (currentFragment = new TabUndispatchedFragment()));
                transaction.commit();
                break;
            case TAB_DISPATCHED:// 待收货
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.view_content,
                        (currentFragment = new TabDispatchedFragment()));
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(int position) {
        if (titleText != null) {
            titleText.setText(titles[position]);
        }
    }

    /**
     * 重新加载Fragment
     */
    public void reloadFragment() {
        // Nothing happens if no fragment has been added or restored yet.
        if (currentFragment != null) {
            currentFragment.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The title text is also registered with this listener but has no case here, so tapping it
        // does nothing.
        switch (v.getId()) {
            case R.id.s_back:
                finish();
                break;

            case R.id.s_return_home:
                // Sends a broadcast with flag 0 on this action and leaves this screen open.
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                break;

            default:
                break;
        }
    }
}
