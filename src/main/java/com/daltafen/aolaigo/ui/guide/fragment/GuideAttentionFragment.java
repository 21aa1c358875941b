/*
 * Second guide page, where the user picks categories from a grid. setCategories must run before
 * the view is created, because createView hands that list to a new AttentionAdapter. Next copies
 * the adapter's selected ids to the hosting PreferencesActivity and moves to page 2. Back clears
 * the selection and returns to page 0. "Talk later" sends the activity's current preferences
 * through ZoneApi.updatePreferences with code 1, and the handler then opens MainActivity. The
 * fragment assumes its activity is a PreferencesActivity.
 */
package com.daltafen.aolaigo.ui.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.guide.PreferencesActivity;
import com.daltafen.aolaigo.ui.guide.adapter.AttentionAdapter;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesBean;
import com.daltafen.aolaigo.ui.guide.bean.PrefsBean;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;

import java.util.List;

/**
 *
 *  引导页设置：关注品类设置页
 *
 */

public class GuideAttentionFragment extends CommonFragment {

    @BindView(R.id.choose_attention_gv)
    GridView mChooseGv;

    @BindView(R.id.choose_attention_next)
    Button mNextButton;

    @BindView(R.id.btn_talk_later)
    TextView mTalkLaterBtn;

    @BindView(R.id.choose_attention_back)
    ImageView mBackBtn;

    private PreferencesActivity activity;
    private PreferencesBean preferences;
    private AttentionAdapter adapter;

    private List<PrefsBean.CategoryList> categories;

    private Unbinder unbinder;

    /**
     * Receives the updatePreferences result. what 1 matches the code passed on "talk later" and
     * opens MainActivity only when the ConmentBean error is "0", otherwise the user stays here.
     * what -4 opens MainActivity regardless of the reply.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    ConmentBean bean = (ConmentBean) msg.obj;
                    String error = bean.getError();
                    if (!TextUtils.isEmpty(error)) {
                        if ("0".equals(error)) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }

                    break;

                case -4:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    break;

            }
        }
    };

    /**
     * Stored as is and read once in createView, so a later call does not change an adapter already
     * built.
     */
    public void setCategories(List<PrefsBean.CategoryList> categories) {
        this.categories = categories;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_choose_attention, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The cast throws if the fragment is hosted by any other activity; both the page switching
        // and the preferences come from it.
        activity = (PreferencesActivity) getActivity();
        preferences = activity.getPreferences();

        adapter = new AttentionAdapter(getContext(), categories);
        mChooseGv.setAdapter(adapter);

        return root;
    }

    @OnClick({R.id.choose_attention_next, R.id.choose_attention_back, R.id.btn_talk_later})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.choose_attention_next:
                // Passes the adapter's live list, so the activity sees later changes to the
                // selection.
                activity.setSelectIds(adapter.getSelectedIds());
                activity.setCurrentPage(2);

                break;

            case R.id.btn_talk_later:

                ZoneApi.updatePreferences(activity, preferences, handler, 1, true);

                break;

            case R.id.choose_attention_back:
                // Back clears both the activity's ids and the grid's ticks, so coming back to this
                // page shows nothing selected.
                activity.setSelectIds(null);
                adapter.setAllUnchecked(true);
                activity.setCurrentPage(0);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in createView; the next createView binds again.
        unbinder.unbind();
    }
}
