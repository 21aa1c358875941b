/*
 * Hosts two RedPocketContentFragment pages for one red-pocket type in a ViewPager, the used list
 * first and the expired list second, with two radio buttons acting as tabs. The buttons and the
 * pager follow each other both ways: a click or a check moves the pager, and a page change checks
 * the matching button. That check calls onRadioCheck again, which only sets the page already
 * shown.
 */
package com.daltafen.aolaigo.ui.me.redpocket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.redpocket.adapter.RedPocketPagerAdapter;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class RedPocketRecordFragment extends Fragment {

    View rootView;
    @BindView(R.id.rd_used_red_pocket)
    RadioButton rdUsedRedPocket;
    @BindView(R.id.rd_not_use_red_pocket)
    RadioButton rdNotUseRedPocket;
    @BindView(R.id.rg_red_pocket_group)
    RadioGroup rgRedPocketGroup;
    @BindView(R.id.title_second)
    RelativeLayout titleSecond;
    @BindView(R.id.vp_red_pocket_content)
    ViewPager vpRedPocketContent;
    private String type;
    private String state;

    /**
     * type is passed to both pages; state is only stored.
     */
    @SuppressLint("ValidFragment")
    public RedPocketRecordFragment(String type, String state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.red_pocket_record_layout, null);
        }
        // Binding runs on every onCreateView, even when rootView is reused. It fills the @BindView
        // fields and connects the annotated handlers through RedPocketRecordFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        // Page 0 is the 已使用 (used) list and page 1 is the 已过期 (expired) list. This order matches
        // rd_used_red_pocket going to 0 and rd_not_use_red_pocket going to 1 in the handlers
        // below.
        RedPocketContentFragment usedFragment = new RedPocketContentFragment(type, "已使用");
        RedPocketContentFragment notUsedFragment = new RedPocketContentFragment(type, "已过期");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(usedFragment);
        fragments.add(notUsedFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        vpRedPocketContent.setAdapter(new RedPocketPagerAdapter(getChildFragmentManager(), fragments));
        vpRedPocketContent.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both pages alive while the user swipes between
        // them.
        vpRedPocketContent.setOffscreenPageLimit(2);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.rd_used_red_pocket, R.id.rd_not_use_red_pocket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rd_used_red_pocket:
                vpRedPocketContent.setCurrentItem(0);
                break;
            case R.id.rd_not_use_red_pocket:
                vpRedPocketContent.setCurrentItem(1);
                break;
        }
    }

    @OnCheckedChanged({R.id.rd_used_red_pocket, R.id.rd_not_use_red_pocket})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rd_used_red_pocket:
                // Only the button being checked acts; the button being unchecked in the same group
                // is ignored.
                if (isChecked) {
                    vpRedPocketContent.setCurrentItem(0);
                }
                break;
            case R.id.rd_not_use_red_pocket:
                if (isChecked) {
                    vpRedPocketContent.setCurrentItem(1);
                }
                break;
        }
    }
    @OnPageChange(R.id.vp_red_pocket_content)
    public void onPageSelected(int position) {
        // Position 0 checks the used button, and every other position checks the second button.
        if(position==0){
            rdUsedRedPocket.setChecked(true);
        }else{
            rdNotUseRedPocket.setChecked(true);
        }
    }
}
